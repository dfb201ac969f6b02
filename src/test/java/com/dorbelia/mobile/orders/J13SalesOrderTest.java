package com.dorbelia.mobile.orders;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.testsupport.StubServer;
import com.zalvania.base.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the sales grid cell opens the new-order cart; saving needs a customer, and with one and a line the order is stored; with separate warehouses it reopens naming its warehouse. */
@RunWith(RobolectricTestRunner.class)
public class J13SalesOrderTest extends OrdersTestBase {

    @Test
    public void saveWithoutClientAsksForOne() {
        MainActivity2 main = loginToMain();
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class);
        SaleActivity screen = open(SaleActivity.class, intent);
        waitFor("the cart", () -> screen.findViewById(R.id.tv_commit) != null);
        click(screen, R.id.tv_commit);
        waitForToastStarting(str(R.string.select_priority));
    }

    @Test
    public void saveWithClientAndLineStoresTheOrder() throws Exception {
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        String prodId = orderThroughCart(this, cart, "customer", NewSalesPurchaseOrderProductActivity.class, SalesDetailActivity.class, "XS00001");
        waitFor("the stored order", () -> serverHolds("order/sales", "\"orderNumber\":\"XS00001\""));
        assertHoldsLine(StubServer.stored("order/sales").get(0), prodId);
    }

    /** With separate warehouses the new order takes the user's usual warehouse (its id posted alone); saved, it reopens naming it. */
    @Test
    public void savedOrderReopensWithItsWarehouse() throws Exception {
        businessSettings("\"separateWareFlag\":true");
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        orderThroughCart(this, cart, "customer", NewSalesPurchaseOrderProductActivity.class, SalesDetailActivity.class, "XS00001");
        waitFor("the stored order", () -> serverHolds("order/sales", "\"prodWHId\":1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class).get("id").getAsString());
        SalesDetailActivity reopened = open(SalesDetailActivity.class, intent);
        waitFor("order number XS00001", () -> "XS00001".equals(text(reopened, R.id.et_order_number)));
        assertEquals("Main warehouse", text(reopened, R.id.tv_warehouse));
    }

    /** The new order's detail: once its client and its number are in, no loading dialog stays over its form. */
    @Test
    public void newOrderDetailShowsNoLoadingDialog() throws Exception {
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        pickClient(this, cart, "customer");
        addLine(this, cart, "Cotton", J17ScanBarcodeTest.BARCODE, "3", "12.50");
        click(cart, R.id.tv_commit);
        SalesDetailActivity detail = open(SalesDetailActivity.class, waitForStart(cart, SalesDetailActivity.class));
        waitFor("the order number", () -> "XS00001".equals(text(detail, R.id.et_order_number)));
        waitFor("no loading dialog over the order", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == detail));
    }

    /** Lines 3 × 12.50 and 2 × 40.00 typed in the line editor: the new order shows 117.50 and the save posts it as contractAmt. */
    @Test
    public void totalIsWorkedOutFromTheLinesShownAndPosted() throws Exception {
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        assertTotalShownAndPosted(this, cart, "customer", SalesDetailActivity.class, "sales");
    }

    /** A clerk without price rights opens a sales order: the order, discount and contract amounts are not shown. */
    @Test
    public void clerkWithoutPriceRightsSeesNoAmounts() throws Exception {
        loginToMain("clerk", "clerk123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", seedOrder("/order/sales/create", "XS00006", "sales", TWO_LINES));
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        waitFor("order number XS00006", () -> "XS00006".equals(text(screen, R.id.et_order_number)));
        for (int row : new int[]{R.id.rl_sales_order_amt, R.id.rl_cheap_2, R.id.rl_contract_order_amt}) {
            assertEquals(View.GONE, screen.findViewById(row).getVisibility());
        }
    }

    /** Lines of "2 Linen" and then "1 Cotton": the cart's sort button puts "1 Cotton" first. */
    @Test
    public void sortOrdersLinesNamedWithDigitsByTheirFirstCharacter() throws Exception {
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        addLine(this, cart, "2 Linen", "6901234567885", "2", "40.00");
        addLine(this, cart, "1 Cotton", J17ScanBarcodeTest.BARCODE, "3", "12.50");
        click(cart, R.id.ll_product_list_sort);
        RecyclerView lines = cart.findViewById(R.id.rv_product_data);
        waitFor("1 Cotton on the first line", () -> lines.findViewHolderForAdapterPosition(1) != null
                && showsText(lines.findViewHolderForAdapterPosition(1).itemView, "1 Cotton"));
    }

    /** The client row tapped again after a customer is picked: the picker shows that customer marked. */
    @Test
    public void clientPickerOpenedAgainMarksThePickedClient() throws Exception {
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        pickClient(this, cart, "customer");
        Thread.sleep(250); // the cart ignores a second tap on the row within 200 ms (CallThrottle)
        click(cart, R.id.rl_client);
        SelectClientSupplierActivity2 pick = open(SelectClientSupplierActivity2.class, waitForStart(cart, SelectClientSupplierActivity2.class));
        final ListView[] list = new ListView[1];
        waitFor("the client list", () -> (list[0] = rows(pick.getWindow().getDecorView())) != null);
        TextView name = list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.tv_client_name);
        assertEquals(pick.getResources().getColor(R.color.color_00a6f5), name.getCurrentTextColor());
    }

    /** Two held lines: 3 × 12.50 of Cotton and 2 × 40.00 of Linen. */
    static final String TWO_LINES = "[{\"id\":21,\"prodId\":7,\"displayQty\":3,\"unitPrice\":12.50,\"product\":{\"id\":7,\"name\":\"Cotton\"}},"
            + "{\"id\":22,\"prodId\":8,\"displayQty\":2,\"unitPrice\":40.00,\"product\":{\"id\":8,\"name\":\"Linen\"}}]";

    /** Picks the held client, types the two lines into the cart, saves on the new-order screen and checks its total. */
    static void assertTotalShownAndPosted(OrdersTestBase test, FragmentActivity cart, String clientType,
                                          Class<? extends Activity> detailClass, String type) throws Exception {
        pickClient(test, cart, clientType);
        addLine(test, cart, "Cotton", J17ScanBarcodeTest.BARCODE, "3", "12.50");
        addLine(test, cart, "Linen", "6901234567885", "2", "40.00");
        click(cart, R.id.tv_commit);
        Activity detail = test.open(detailClass, waitForStart(cart, detailClass));
        waitFor("the total 117.50", () -> "117.50".equals(text(detail, R.id.tv_contract_amt)));
        // a new order is saved only once the server has given its number
        waitFor("the order number", () -> !text(detail, R.id.et_order_number).isEmpty());
        click(detail, R.id.tv_save);
        waitFor("the stored total", () -> !StubServer.stored("order/" + type).isEmpty() && new BigDecimal("117.50").compareTo(
                new Gson().fromJson(StubServer.stored("order/" + type).get(0), JsonObject.class).get("contractAmt").getAsBigDecimal()) == 0);
    }

    /** Scans a new product into the cart and types the line's quantity and price in the line editor's keyboard. */
    static void addLine(OrdersTestBase test, FragmentActivity cart, String name, String barcode, String qty, String price) throws Exception {
        addLine(test, cart, NewSalesPurchaseOrderProductActivity.class, name, barcode, qty, price);
    }

    /** As above, in the given line editor (the return cart's NewReturnsOrderProductActivity); returns the product's id. */
    static String addLine(OrdersTestBase test, FragmentActivity cart, Class<? extends Activity> editorClass, String name, String barcode, String qty, String price) throws Exception {
        String prodId = createdId(post("/prod/create", "{\"name\":\"" + name + "\",\"barcode\":\"" + barcode + "\",\"available\":true}"));
        Intent lineIntent = J17ScanBarcodeTest.scanIntoCart(cart, barcode, editorClass);
        Activity editor = test.open(editorClass, lineIntent);
        waitFor("the product name", () -> showsText(editor.getWindow().getDecorView(), name));
        typeInColumn(editor, R.id.rl_delivery_count, qty);
        typeInColumn(editor, R.id.rl_product_unit_price, price);
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        shadowOf(cart).receiveResult(lineIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return prodId;
    }

    private static void typeInColumn(Activity editor, int column, String value) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        editor.findViewById(column).findViewById(R.id.et_count).performClick();
        waitFor("the keyboard", () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        View keyboard = app.getLatestPopupWindow().getContentView();
        ((EditText) keyboard.findViewById(R.id.comment)).setText(value);
        keyboard.findViewById(R.id.submit_button).performClick();
    }

    /** Picks the held client of the given type in the cart's client row. */
    static void pickClient(OrdersTestBase test, FragmentActivity cart, String clientType) throws Exception {
        post("/crm/client/create", "{\"clientType\":\"" + clientType + "\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"}}");
        // The client row (rl_client, the cart list's header row) opens the client picker.
        waitFor("the client row", () -> cart.findViewById(R.id.rl_client) != null);
        click(cart, R.id.rl_client);
        Intent pickIntent = waitForStart(cart, SelectClientSupplierActivity2.class);
        SelectClientSupplierActivity2 pick = test.open(SelectClientSupplierActivity2.class, pickIntent);
        final ListView[] list = new ListView[1];
        waitFor("the client list", () -> (list[0] = rows(pick.getWindow().getDecorView())) != null);
        list[0].performItemClick(list[0].getAdapter().getView(0, null, list[0]), 0, 0);
        waitFor("the picker to close", pick::isFinishing);
        shadowOf(cart).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Picks the held client, scans one product into the cart and commits its line, then saves on the
     * new-order screen (as J13, J14 and J24 do); returns the product's id.
     */
    static String orderThroughCart(OrdersTestBase test, FragmentActivity cart, String clientType, Class<? extends Activity> editorClass,
                                   Class<? extends Activity> detailClass, String number) throws Exception {
        String prodId = createdId(post("/prod/create", "{\"name\":\"Cotton\",\"barcode\":\"" + J17ScanBarcodeTest.BARCODE + "\",\"available\":true}"));
        pickClient(test, cart, clientType);
        // One product line, added as the scanner and the line editor add it.
        Intent lineIntent = J17ScanBarcodeTest.scanIntoCart(cart, J17ScanBarcodeTest.BARCODE, editorClass);
        Activity editor = test.open(editorClass, lineIntent);
        waitFor("the product name", () -> showsText(editor.getWindow().getDecorView(), "Cotton"));
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        shadowOf(cart).receiveResult(lineIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Save opens the new-order screen, whose save posts the order.
        click(cart, R.id.tv_commit);
        Activity detail = test.open(detailClass, waitForStart(cart, detailClass));
        waitFor("the order number", () -> showsText(detail.getWindow().getDecorView(), number));
        click(detail, R.id.tv_save);
        return prodId;
    }

    /** The posted order carries the product line: its product id and a quantity above zero. */
    static void assertHoldsLine(String orderJson, String prodId) {
        JsonArray details = new Gson().fromJson(orderJson, JsonObject.class).getAsJsonArray("details");
        assertEquals(orderJson, 1, details.size());
        assertEquals(prodId, details.get(0).getAsJsonObject().get("prodId").getAsString());
        assertTrue(orderJson, new BigDecimal(details.get(0).getAsJsonObject().get("displayQty").getAsString()).signum() > 0);
    }

    private static ListView rows(View root) {
        if (root instanceof ListView && showsRows(root)) return (ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = rows(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
