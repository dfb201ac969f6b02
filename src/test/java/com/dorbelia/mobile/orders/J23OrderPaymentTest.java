package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: the paid-amount row of an unchanged order opens the payment editor. */
@RunWith(RobolectricTestRunner.class)
public class J23OrderPaymentTest extends OrdersTestBase {

    @Test
    public void paidAmountOpensPaymentEditor() throws Exception {
        loginToMain();
        String id = seedOrder("/order/sales/create", "XS00011", "sales");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesDetailActivity detail = open(SalesDetailActivity.class, intent);
        waitFor("the order", () -> "XS00011".equals(text(detail, R.id.et_order_number)));
        click(detail, R.id.rl_paid_amt);
        waitForStart(detail, EditPaymentActivity.class);
    }
}
