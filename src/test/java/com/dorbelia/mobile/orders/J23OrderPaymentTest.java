package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the paid-amount row of a saved sales order opens the payment editor. */
@RunWith(RobolectricTestRunner.class)
public class J23OrderPaymentTest extends OrdersTestBase {

    @Test
    public void paidAmountOpensPaymentEditor() throws Exception {
        loginToMain();
        String id = createdId(post("/order/sales/create", "{\"orderNumber\":\"XS00011\",\"orderType\":\"sales\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesDetailActivity detail = open(SalesDetailActivity.class, intent);
        waitFor("the order", () -> "XS00011".equals(text(detail, R.id.et_order_number)));
        click(detail, R.id.rl_paid_amt);
        waitForStart(detail, EditPaymentActivity.class);
    }
}
