/*
 * Checks the online-shop order screen opened with an order id and a userCodeId, as the sales list
 * opens it. The save and delete buttons carry the accept and reject labels. Accepting starts
 * SalesDetailActivity for the same order, shows the accept tip, closes the shop screen and stores
 * the order with the given user code.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.cloudShop.CloudShopSalesDetailActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J11: an online-shop order opens (as the sales list opens it) with accept and reject; accepting checks the client, saves and opens the sales order. */
@RunWith(RobolectricTestRunner.class)
public class J11CloudShopOrderTest extends OrdersTestBase {

    @Test
    public void acceptSavesTheOrderAndOpensItAsASalesOrder() throws Exception {
        loginToMain();
        String id = seedOrder("/order/cloudshop/create", "XS00009", "cloudShop");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudShopSalesDetailActivity.class);
        intent.putExtra("orderId", id);
        // The value "7" is checked at the end, in the stored order's userCodeId4XS field.
        intent.putExtra("userCodeId", "7");
        CloudShopSalesDetailActivity shop = open(CloudShopSalesDetailActivity.class, intent);
        assertEquals(str(R.string.cloud_shop_accept), text(shop, R.id.tv_save));
        assertEquals(str(R.string.cloud_shop_reject), text(shop, R.id.tv_delete));
        // Accept is tapped only once the seeded order's number shows, so the screen's order data
        // has arrived from the server.
        waitFor("order number", () -> "XS00009".equals(text(shop, R.id.et_order_number)));
        click(shop, R.id.tv_save);
        Intent sales = waitForStart(shop, SalesDetailActivity.class);
        assertEquals(id, sales.getStringExtra("orderId"));
        waitForToastStarting(str(R.string.cloud_shop_accept_tip));
        waitFor("the shop screen to close", shop::isFinishing);
        // The stored order is awaited as well, since the save can finish after the toast and the
        // screen closing.
        waitFor("the accepted order on the server", () -> serverHolds("order/cloudshop", "\"userCodeId4XS\":\"7\""));
    }
}
