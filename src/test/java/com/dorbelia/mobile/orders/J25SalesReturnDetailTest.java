package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: a sales return opens with the intent its list row builds and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J25SalesReturnDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = seedOrder("/order/refund/sales/create", "XT00001", "salesRefund");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesReturnBillDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesReturnBillDetailActivity screen = open(SalesReturnBillDetailActivity.class, intent);
        waitFor("order number XT00001", () -> "XT00001".equals(text(screen, R.id.et_order_number)));
    }
}
