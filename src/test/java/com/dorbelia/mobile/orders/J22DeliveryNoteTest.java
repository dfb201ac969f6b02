package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: a delivery note opens and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J22DeliveryNoteTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = createdId(post("/order/delivery/create", "{\"orderNumber\":\"CK00001\",\"orderType\":\"delivery\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class);
        intent.putExtra("orderId", id);
        DeliveryDetailActivity screen = open(DeliveryDetailActivity.class, intent);
        waitFor("order number CK00001", () -> "CK00001".equals(text(screen, R.id.et_order_number)));
    }
}
