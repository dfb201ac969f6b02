package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.cloudShop.CloudShopSalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J11: an online-shop order opens (as the sales list opens it) with accept and reject on the order the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J11CloudShopOrderTest extends OrdersTestBase {

    @Test
    public void showsAcceptAndRejectForTheHeldOrder() throws Exception {
        loginToMain();
        String id = seedOrder("/order/cloudshop/create", "XS00009", "cloudShop");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudShopSalesDetailActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("userCodeId", id);
        CloudShopSalesDetailActivity shop = open(CloudShopSalesDetailActivity.class, intent);
        assertEquals(str(R.string.cloud_shop_accept), text(shop, R.id.tv_save));
        assertEquals(str(R.string.cloud_shop_reject), text(shop, R.id.tv_delete));
        waitFor("order number", () -> "XS00009".equals(text(shop, R.id.et_order_number)));
    }
}
