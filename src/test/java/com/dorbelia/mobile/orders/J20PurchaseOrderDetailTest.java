/*
 * Robolectric tests for purchase orders and for orders derived from a sales order. Each test seeds
 * or builds an order on the stub server, drives the detail or cart screens with the OrdersTestBase
 * helpers, and passes pickers' results back with receiveResult. The tests then check either what
 * the screen shows or the JSON StubServer stored.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.ProcessTypeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: a purchase order opens as its list row opens it; a sales order derives a purchase order or a processing order. */
@RunWith(RobolectricTestRunner.class)
public class J20PurchaseOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        // seedOrder stores the order on the server and returns its id, which is the only extra the
        // detail screen is given.
        String id = seedOrder("/order/purchase/create", "CG00001", "purchase");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class);
        intent.putExtra("orderId", id);
        PurchaseDetailActivity screen = open(PurchaseDetailActivity.class, intent);
        // The order loads in the background, so the test waits until the number field is filled.
        waitFor("order number CG00001", () -> "CG00001".equals(text(screen, R.id.et_order_number)));
    }

    /** The supplier row of a saved purchase order lists the suppliers, and the one picked is shown. */
    @Test
    public void supplierRowPicksASupplierForTheOrder() throws Exception {
        loginToMain();
        // A vendor client is created so that the supplier list has exactly one known entry to
        // pick.
        post("/crm/client/create", "{\"clientType\":\"vendor\",\"userInfoVO\":{\"id\":7,\"name\":\"Test Works\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class);
        intent.putExtra("orderId", seedOrder("/order/purchase/create", "CG00001", "purchase"));
        PurchaseDetailActivity screen = open(PurchaseDetailActivity.class, intent);
        waitFor("order number CG00001", () -> "CG00001".equals(text(screen, R.id.et_order_number)));
        click(screen, R.id.rl_client);
        Intent pickIntent = waitForStart(screen, SelectClientSupplierActivity2.class);
        SelectClientSupplierActivity2 pick = open(SelectClientSupplierActivity2.class, pickIntent);
        // The one-element array lets the lambda keep the list it finds, since a lambda cannot
        // assign a local variable.
        final ListView[] list = new ListView[1];
        waitFor("the supplier list", () -> (list[0] = pick.findViewById(R.id.lv_data)) != null && list[0].getCount() > 0);
        list[0].performItemClick(list[0].getAdapter().getView(0, null, list[0]), 0, 0);
        waitFor("the picker to close", pick::isFinishing);
        // The picker's start intent is passed as the request so the detail screen applies the
        // chosen supplier.
        shadowOf(screen).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor("the supplier's name", () -> "Test Works".equals(text(screen, R.id.tv_client_name)));
    }

    @Test
    public void salesOrderDerivesAPurchaseOrderWithItsLinesAndNoCustomer() throws Exception {
        SalesDetailActivity sales = openSalesOrder("XS00009");
        // switchText starts the purchase cart with the sales order copied in as
        // purchaseReturnModel.
        click(sales, R.id.switchText);
        Intent intent = waitForStart(sales, PurchaseActivity.class);
        // The sale's customer must not be carried into the purchase order.
        assertNull(((OrderVO) intent.getSerializableExtra("purchaseReturnModel")).getClient());
        PurchaseActivity cart = open(PurchaseActivity.class, intent);
        // The cart's product label ends in "(1)" when the one line of the sales order is in the
        // cart.
        waitFor("the sales order's line", () -> showsText(cart.getWindow().getDecorView(), str(R.string.select_product) + "(1)"));
    }

    @Test
    public void purchaseOrderFromASalesOrderIsSaved() throws Exception {
        SalesDetailActivity sales = openSalesOrder("XS00009");
        click(sales, R.id.switchText);
        PurchaseActivity cart = open(PurchaseActivity.class, waitForStart(sales, PurchaseActivity.class));
        J13SalesOrderTest.pickClient(this, cart, "vendor");
        click(cart, R.id.tv_commit);
        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class, waitForStart(cart, PurchaseDetailActivity.class));
        // CG00001 is expected as the server's first purchase number.
        waitFor("the new order number", () -> "CG00001".equals(text(detail, R.id.et_order_number)));
        click(detail, R.id.tv_save);
        waitFor("the stored purchase order", () -> serverHolds("order/purchase", "\"orderNumber\":\"CG00001\""));
        // The stored purchase order must hold the line for product 7.
        J13SalesOrderTest.assertHoldsLine(StubServer.stored("order/purchase").get(0), "7");
    }

    @Test
    public void salesOrderDerivesAProcessingOrderOfTheChosenType() throws Exception {
        SalesDetailActivity sales = openSalesOrder("XS00009");
        click(sales, R.id.tv_create_process);
        waitFor("the processing type question", () -> ShadowDialog.getLatestDialog() instanceof ProcessTypeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent intent = waitForStart(sales, ProcessActivity.class);
        OrderVO derived = (OrderVO) intent.getSerializableExtra("orderVO");
        assertEquals("processing", derived.getProcessType());
        assertTrue(derived.getProcessed());
        // The sales screen finishes itself once it has started the processing screen.
        assertTrue(sales.isFinishing());
        ProcessActivity process = open(ProcessActivity.class, intent);
        RecyclerView inLines = process.findViewById(R.id.rv_product_data);
        // More than one item is needed because the header row comes before the lines.
        waitFor("the sales order's line", () -> inLines.getAdapter() != null && inLines.getAdapter().getItemCount() > 1);
        // Robolectric lays the list out at its window size; the header row (company, products) is bound on layout
        inLines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        inLines.layout(0, 0, 1080, inLines.getMeasuredHeight());
        // the processing company, picked from the suppliers (the sale's customer is not carried over)
        String works = createdId(post("/crm/client/create", "{\"clientType\":\"vendor\",\"userInfoVO\":{\"id\":7,\"name\":\"Test Works\"},\"addressVOs\":[]}"));
        J13SalesOrderTest.pickClient(this, process, "vendor");
        click(process, R.id.tv_commit);
        ProcessDetailActivity2 detail = open(ProcessDetailActivity2.class, waitForStart(process, ProcessDetailActivity2.class));
        // JG00001 is expected as the server's first processing number.
        waitFor("the order number", () -> showsText(detail.getWindow().getDecorView(), "JG00001"));
        click(detail, R.id.tv_common_save);
        waitFor("the stored processing order", () -> !StubServer.stored("order/process").isEmpty());
        JsonObject stored = new Gson().fromJson(StubServer.stored("order/process").get(0), JsonObject.class);
        // The first input line must keep product 7 from the sales order.
        assertEquals("7", stored.getAsJsonArray("inDetails").get(0).getAsJsonObject().get("prodId").getAsString());
        // The stored clientId must be the vendor created above, which shows the company was chosen
        // in the picker.
        assertEquals(works, stored.get("clientId").getAsString());
    }
}
