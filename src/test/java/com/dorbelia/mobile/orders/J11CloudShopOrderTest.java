package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.cloudShop.CloudShopSalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: an online-shop order opens with accept and reject actions and the order the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J11CloudShopOrderTest extends OrdersTestBase {

    @Test
    public void showsAcceptAndRejectForTheHeldOrder() throws Exception {
        loginToMain();
        String id = createdId(post("/order/cloudshop/create", "{\"orderNumber\":\"XS00009\",\"orderType\":\"sales\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudShopSalesDetailActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("userCodeId", id);
        CloudShopSalesDetailActivity shop = open(CloudShopSalesDetailActivity.class, intent);
        assertEquals(str(R.string.cloud_shop_accept), text(shop, R.id.tv_save));
        assertEquals(str(R.string.cloud_shop_reject), text(shop, R.id.tv_delete));
        waitFor("order number", () -> "XS00009".equals(text(shop, R.id.et_order_number)));
    }
}
