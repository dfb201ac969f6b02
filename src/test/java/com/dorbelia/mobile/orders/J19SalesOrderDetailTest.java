/*
 * Drives SalesDetailActivity opened with an orderId extra, as its list row opens it, and checks
 * what it shows and what its save, delete, reject and copy post under order/sales. openOrder seeds
 * an order with J13SalesOrderTest.TWO_LINES (Cotton 3 × 12.50 and Linen 2 × 40.00, 117.50), a
 * chosen received amount and tax fields, then waits for the order number before any test acts. Row
 * menus edit lines in place. Totals are read first from the screen's text views and then from the
 * stored JSON after tv_save. confirm answers the TipDialog question that delete and reject raise
 * first.
 */
package com.dorbelia.mobile.orders;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity2;
import com.dorbelia.mobile.product.ui.activity.ProductSubActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: a sales order opens with the intent its list row builds and shows what the server holds (a saved one its lines' product names); delete, reject and copy. */
@RunWith(RobolectricTestRunner.class)
public class J19SalesOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHoldsAndDeletesIt() throws Exception {
        loginToMain();
        String id = seedOrder("/order/sales/create", "XS00001", "sales");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        // The order number is waited for before acting, so the delete applies to a loaded order.
        waitFor("order number XS00001", () -> "XS00001".equals(text(screen, R.id.et_order_number)));
        click(screen, R.id.delete);
        confirm();
        waitForToastStarting(str(R.string.delete_ok));
        assertTrue(screen.isFinishing());
        // The toast, the finishing screen and an empty order/sales store together show that the
        // delete reached the server.
        assertTrue(StubServer.stored("order/sales").isEmpty());
    }

    @Test
    public void aSavedOrderReopensWithItsProductNames() throws Exception {
        SaleActivity cart = open(SaleActivity.class, openCell(loginToMain(), R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        J13SalesOrderTest.orderThroughCart(this, cart, "customer", NewSalesPurchaseOrderProductActivity.class, SalesDetailActivity.class, "XS00001");
        waitFor("the stored order", () -> serverHolds("order/sales", "\"orderNumber\":\"XS00001\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        // The stored order's id, taken from its JSON, is what the list row would pass as orderId.
        intent.putExtra("orderId", new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class).get("id").getAsString());
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        waitFor("the row of Cotton", () -> showsText(screen.findViewById(R.id.recycler_product), "Cotton"));
    }

    @Test
    public void rejectAsksThenStopsTheOrder() throws Exception {
        SalesDetailActivity screen = openSalesOrder("XS00009");
        // The reject switch is blocked: a touch asks before the order is rejected.
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough to raise the question; no drag of the switch is
        // simulated.
        screen.findViewById(R.id.slide_reject).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        confirm();
        waitForToastStarting(str(R.string.reject_ok));
        // The stored order's orderStatus reads stop only once the question has been confirmed.
        assertTrue(serverHolds("order/sales", "\"orderStatus\":\"stop\""));
    }

    @Test
    public void copyOpensANewOrderWithTheLinesAndSavesIt() throws Exception {
        SalesDetailActivity screen = openSalesOrder("XS00009");
        click(screen, R.id.copyadd);
        SaleActivity cart = open(SaleActivity.class, waitForStart(screen, SaleActivity.class));
        // The cart counts the copied line in its product row ("Select product(1)").
        waitFor("the copied line", () -> showsText(cart.getWindow().getDecorView(), str(R.string.select_product) + "(1)"));
        click(cart, R.id.tv_commit);
        SalesDetailActivity copy = open(SalesDetailActivity.class, waitForStart(cart, SalesDetailActivity.class));
        // The copy does not reuse the seeded number XS00009; it waits for the number the server
        // gives, XS00001.
        waitFor("the new order number", () -> "XS00001".equals(text(copy, R.id.et_order_number)));
        click(copy, R.id.tv_save);
        waitFor("the stored copy", () -> serverHolds("order/sales", "\"orderNumber\":\"XS00001\""));
        // Two orders are stored, the original and the copy, and only the copy is checked for
        // product 7's line.
        assertEquals(2, StubServer.stored("order/sales").size());
        for (String json : StubServer.stored("order/sales")) {
            if (json.contains("XS00001")) J13SalesOrderTest.assertHoldsLine(json, "7");
        }
    }

    @Test
    public void deletesOneLineCopiesAnotherAndSavesBoth() throws Exception {
        SalesDetailActivity screen = openOrder("XS00007", 0);
        RecyclerView rows = screen.findViewById(R.id.recycler_product);
        waitFor("two rows", () -> rows.getChildCount() == 2);
        // A row's delete menu drops Cotton, then Linen's copy menu adds a second Linen line.
        rows.getChildAt(0).findViewById(R.id.delete_menu).performClick();
        // tv_product_list ends with the line count in brackets, so (1) confirms the count was
        // updated and not only the rows.
        waitFor("one row", () -> rows.getChildCount() == 1 && text(screen, R.id.tv_product_list).endsWith("(1)"));
        rows.getChildAt(0).findViewById(R.id.copy_menu).performClick();
        // With Cotton gone, Linen is row 0, and its copy adds a second line of the same product.
        // That is why both stored lines carry prodId 8.
        waitFor("the copy shown", () -> rows.getChildCount() == 2 && text(screen, R.id.tv_product_list).endsWith("(2)"));
        click(screen, R.id.tv_save);
        waitFor("the stored lines", () -> {
            JsonArray details = new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class).getAsJsonArray("details");
            return details.size() == 2 && "8".equals(details.get(0).getAsJsonObject().get("prodId").getAsString())
                    && "8".equals(details.get(1).getAsJsonObject().get("prodId").getAsString());
        });
    }

    /** Cotton 3 × 12.50 and Linen 2 × 40.00 (117.50): Delete on each leaves no line, and 0.00 is shown and posted. */
    @Test
    public void deletingEveryLineLeavesNoughtTotals() throws Exception {
        SalesDetailActivity screen = openOrder("XS00007", 0);
        RecyclerView rows = screen.findViewById(R.id.recycler_product);
        waitFor("two rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.delete_menu).performClick();
        // Removing Cotton (3 × 12.50 = 37.50) leaves Linen's 2 × 40.00 = 80.00.
        waitFor("Linen's 80.00", () -> rows.getChildCount() == 1 && "80.00".equals(text(screen, R.id.tv_contract_amt)));
        rows.getChildAt(0).findViewById(R.id.delete_menu).performClick();
        waitFor("no line and 0.00", () -> text(screen, R.id.tv_product_list).endsWith("(0)")
                && "0.00".equals(text(screen, R.id.tv_contract_amt)) && "0.00".equals(text(screen, R.id.tv_order_amt)));
        click(screen, R.id.tv_save);
        waitFor("the stored 0.00", () -> {
            JsonObject stored = new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class);
            // signum is used so that 0, 0.0 and 0.00 all count as zero whatever scale is posted.
            return stored.getAsJsonArray("details").size() == 0 && stored.get("contractAmt").getAsBigDecimal().signum() == 0;
        });
    }

    /** Under a comma-decimal locale (de-DE) saving keeps Cotton's 12.50 as the number 12.5 in what is posted. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void savingUnderACommaLocaleKeepsTheFractionalPrice() throws Exception {
        SalesDetailActivity screen = openOrder("XS00007", 0);
        RecyclerView rows = screen.findViewById(R.id.recycler_product);
        waitFor("two rows", () -> rows.getChildCount() == 2);
        click(screen, R.id.tv_save);
        // The wait ends once the first stored line has a sequence field, which the test takes as
        // the save's write having landed.
        waitFor("the saved lines", () -> new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class)
                .getAsJsonArray("details").get(0).getAsJsonObject().has("sequence"));
        JsonObject cotton = new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class).getAsJsonArray("details").get(0).getAsJsonObject();
        // getAsString of the posted number must read 12.5 with a dot, so the de-DE comma format
        // did not leak into the posted JSON.
        assertEquals("12.5", cotton.get("unitPrice").getAsString());
    }

    /** At 13% (117.50 + the stored 15.28): Delete on Cotton leaves Linen's 80.00 + 10.40 tax = 90.40, shown and posted. */
    @Test
    public void deletingALineMovesTheTax() throws Exception {
        // At 13%, 117.50 × 0.13 = 15.275, held as 15.28 in the seeded tax.
        SalesDetailActivity screen = openOrder("XS00007", 0, "\"taxRate\":13,\"taxAmt\":15.28");
        RecyclerView rows = screen.findViewById(R.id.recycler_product);
        waitFor("two rows and 15.28", () -> rows.getChildCount() == 2 && text(screen, R.id.tv_vat_amt).endsWith("15.28"));
        rows.getChildAt(0).findViewById(R.id.delete_menu).performClick();
        // 80.00 × 0.13 = 10.40 tax, and 80.00 + 10.40 = 90.40 as the contract amount.
        waitFor("90.40 with 10.40 tax", () -> rows.getChildCount() == 1 && "90.40".equals(text(screen, R.id.tv_contract_amt))
                && text(screen, R.id.tv_vat_amt).endsWith("10.40"));
        click(screen, R.id.tv_save);
        waitFor("the stored 10.40 and 90.40", () -> {
            JsonObject stored = new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class);
            // setScale(2) makes 10.4 and 90.4 compare as 10.40 and 90.40. Without a rounding mode
            // it throws ArithmeticException if more than two decimals were posted.
            return stored.getAsJsonArray("details").size() == 1 && "10.40 90.40".equals(stored.get("taxAmt").getAsBigDecimal().setScale(2)
                    + " " + stored.get("contractAmt").getAsBigDecimal().setScale(2));
        });
    }

    /** Composite processing on: a line's "Product combination" opens its parts; the line back with the part Button is saved. */
    @Test
    public void productCombinationOpensThePartsAndTheReturnedLineLands() throws Exception {
        businessSettings("\"compositeProcessingFlag\":true");
        post("/prod/create", "{\"name\":\"Button\",\"available\":true}");
        SalesDetailActivity screen = openOrder("XS00007", 0);
        RecyclerView rows = screen.findViewById(R.id.recycler_product);
        // The wait covers Cotton's combination menu being shown, not only the two rows being
        // bound.
        waitFor("Cotton's Product combination", () -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.child_product_menu).isShown());
        rows.getChildAt(0).findViewById(R.id.child_product_menu).performClick();
        Intent partsIntent = waitForStart(screen, ProcessProductCombinationActivity2.class);
        ProcessProductCombinationActivity2 parts = open(ProcessProductCombinationActivity2.class, partsIntent);
        // Submitting on the parts screen starts ProductSubActivity, where the part is picked.
        click(parts, R.id.ll_submit);
        Intent pickIntent = waitForStart(parts, ProductSubActivity.class);
        ProductSubActivity picker = open(ProductSubActivity.class, pickIntent);
        ListView products = picker.findViewById(R.id.lv_data);
        waitFor("Button", () -> products.getAdapter() != null && products.getAdapter().getCount() > products.getHeaderViewsCount());
        products.getAdapter().getView(products.getHeaderViewsCount(), null, products).findViewById(R.id.ll_lay).performClick();
        // picking fetches the part's attributes under a loading dialog
        waitFor("Button's attributes", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        click(picker, R.id.productSubmit);
        waitFor("the picker to close", picker::isFinishing);
        // Results are passed on by hand: from the picker to the parts screen here, and from the
        // parts screen, closed with back, to the order screen below.
        shadowOf(parts).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ListView partRows = parts.findViewById(R.id.list_view);
        waitFor("the part", () -> partRows.getAdapter() != null && partRows.getAdapter().getCount() == 1);
        parts.onBackPressed();
        shadowOf(screen).receiveResult(partsIntent, shadowOf(parts).getResultCode(), shadowOf(parts).getResultIntent());
        // The total stays at 117.50, so adding the part changes no amount.
        waitFor("the totals", () -> "117.50".equals(text(screen, R.id.tv_contract_amt)));
        click(screen, R.id.tv_save);
        waitFor("Cotton saved with its part", () -> {
            JsonObject cotton = new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class).getAsJsonArray("details").get(0).getAsJsonObject();
            // The part travels on Cotton's line as a one-entry decompdDetail array.
            return cotton.has("decompdDetail") && cotton.getAsJsonArray("decompdDetail").size() == 1;
        });
    }

    @Test
    public void savingWithMoreReceivedThanTheTotalWarns() throws Exception {
        // 150.00 received against the lines' 117.50: the save first tells of the 32.50 over
        SalesDetailActivity screen = openOrder("XS00008", 150);
        click(screen, R.id.tv_save);
        waitFor("the overpaid warning", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        // The assertion message is the tip's text, so a failure shows what was actually said.
        assertTrue(String.valueOf(tip.getText()), tip.getText().toString().startsWith(str(R.string.str_over_receive_money)) && tip.getText().toString().endsWith("32.50"));
    }

    /** Logs in, seeds a sales order with the two lines and the amount received, and opens it as its list row does. */
    private SalesDetailActivity openOrder(String number, int paid) throws Exception {
        // Zero tax rate and tax amount keep the totals equal to the lines' 117.50.
        return openOrder(number, paid, "\"taxRate\":0,\"taxAmt\":0");
    }

    /** As above, with the given tax fields. */
    private SalesDetailActivity openOrder(String number, int paid, String tax) throws Exception {
        loginToMain();
        // The tax argument is spliced in as raw name-value pairs without braces. paid goes into
        // paidAmt, and the client is embedded as customer 1 so the screen has a client to show.
        String id = createdId(post("/order/sales/create", "{\"orderNumber\":\"" + number + "\",\"orderType\":\"sales\",\"orderStatus\":\"undelivery\",\"clientId\":1,"
                + "\"contractAmt\":117.5," + tax + ",\"paidAmt\":" + paid + ",\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\","
                + "\"details\":" + J13SalesOrderTest.TWO_LINES + ",\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        waitFor("order number " + number, () -> number.equals(text(screen, R.id.et_order_number)));
        return screen;
    }

    private static void confirm() {
        // The latest dialog must be a showing TipDialog before positiveButton is pressed;
        // otherwise the click could land on no dialog or on the wrong one.
        waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.positiveButton).performClick();
    }
}
