package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: a purchase order opens with the intent its list row builds and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J20PurchaseOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = seedOrder("/order/purchase/create", "CG00001", "purchase");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class);
        intent.putExtra("orderId", id);
        PurchaseDetailActivity screen = open(PurchaseDetailActivity.class, intent);
        waitFor("order number CG00001", () -> "CG00001".equals(text(screen, R.id.et_order_number)));
    }
}
