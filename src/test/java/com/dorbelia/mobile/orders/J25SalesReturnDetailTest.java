package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: a sales return opens and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J25SalesReturnDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = createdId(post("/order/refund/sales/create", "{\"orderNumber\":\"XT00001\",\"orderType\":\"salesRefund\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesReturnBillDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesReturnBillDetailActivity screen = open(SalesReturnBillDetailActivity.class, intent);
        waitFor("order number XT00001", () -> "XT00001".equals(text(screen, R.id.et_order_number)));
    }
}
