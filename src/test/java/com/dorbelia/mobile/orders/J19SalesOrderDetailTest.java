package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: a sales order opens with the intent its list row builds and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J19SalesOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = seedOrder("/order/sales/create", "XS00001", "sales");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        waitFor("order number XS00001", () -> "XS00001".equals(text(screen, R.id.et_order_number)));
    }
}
