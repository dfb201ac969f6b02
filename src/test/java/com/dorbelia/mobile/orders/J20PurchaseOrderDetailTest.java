package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: a purchase order opens and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J20PurchaseOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = createdId(post("/order/purchase/create", "{\"orderNumber\":\"CG00001\",\"orderType\":\"purchase\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class);
        intent.putExtra("orderId", id);
        PurchaseDetailActivity screen = open(PurchaseDetailActivity.class, intent);
        waitFor("order number CG00001", () -> "CG00001".equals(text(screen, R.id.et_order_number)));
    }
}
