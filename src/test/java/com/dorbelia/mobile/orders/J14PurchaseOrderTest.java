/*
 * Drives the purchase flow through the app's own screens against StubServer, using the log-in and
 * navigation helpers of OrdersTestBase and the shared cart routines of J13SalesOrderTest. Each
 * test logs in, opens PurchaseActivity from the purchase grid cell, and then does one of three
 * things: saves an empty cart and expects a prompt, orders through the cart with a vendor and
 * checks the order stored under order/purchase, or checks the worked-out total.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the purchase grid cell opens the new-order cart; saving needs a supplier, and with one and a line the order is stored. */
@RunWith(RobolectricTestRunner.class)
public class J14PurchaseOrderTest extends OrdersTestBase {

    @Test
    public void saveWithoutClientAsksForOne() {
        MainActivity2 main = loginToMain();
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_purchase, PurchaseActivity.class);
        PurchaseActivity screen = open(PurchaseActivity.class, intent);
        // The test waits for tv_commit to exist so the click does not run before the cart's layout
        // is present; with no supplier picked, the only outcome checked is a toast starting with
        // the select_priority string.
        waitFor("the cart", () -> screen.findViewById(R.id.tv_commit) != null);
        click(screen, R.id.tv_commit);
        waitForToastStarting(str(R.string.select_priority));
    }

    @Test
    public void saveWithSupplierAndLineStoresTheOrder() throws Exception {
        MainActivity2 main = loginToMain();
        PurchaseActivity cart = open(PurchaseActivity.class, openCell(main, R.mipmap.v26_icon_main_business_purchase, PurchaseActivity.class));
        // orderThroughCart is given the vendor client type and the purchase screens, and should
        // leave an order numbered CG00001. It returns the product id it put on the line, which
        // assertHoldsLine then looks for in the first stored purchase order.
        String prodId = J13SalesOrderTest.orderThroughCart(this, cart, "vendor", NewSalesPurchaseOrderProductActivity.class, PurchaseDetailActivity.class, "CG00001");
        waitFor("the stored order", () -> serverHolds("order/purchase", "\"orderNumber\":\"CG00001\""));
        J13SalesOrderTest.assertHoldsLine(StubServer.stored("order/purchase").get(0), prodId);
    }

    /** Lines 3 × 12.50 and 2 × 40.00 typed in the line editor: the new order shows 117.50 and the save posts it as contractAmt. */
    @Test
    public void totalIsWorkedOutFromTheLinesShownAndPosted() throws Exception {
        MainActivity2 main = loginToMain();
        PurchaseActivity cart = open(PurchaseActivity.class, openCell(main, R.mipmap.v26_icon_main_business_purchase, PurchaseActivity.class));
        // The "purchase" argument makes the shared total check read the posted contractAmt from
        // the purchase store: 3 × 12.50 + 2 × 40.00 = 117.50.
        J13SalesOrderTest.assertTotalShownAndPosted(this, cart, "vendor", PurchaseDetailActivity.class, "purchase");
    }
}
