package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: a delivery note opens with the intent its list row builds and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J22DeliveryNoteTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = seedOrder("/order/delivery/create", "CK00001", "delivery");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class);
        intent.putExtra("orderId", id);
        DeliveryDetailActivity screen = open(DeliveryDetailActivity.class, intent);
        waitFor("order number CK00001", () -> "CK00001".equals(text(screen, R.id.et_order_number)));
    }
}
