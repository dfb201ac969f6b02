/*
 * Tests of stock transfers with separate warehouses turned on through ownerSetting. New transfers
 * go through RequisitionActivity. The product picker's result is simulated by putting an OrderVO
 * in AppDataCache and calling the form fragment's onActivityResult directly. The warehouse pickers
 * are simulated through pickWarehouse, which feeds back a chosen WarehouseListVO. Saved transfers
 * come from openSavedTransfer, which seeds one transfer from warehouse 1 to warehouse 2 with the
 * given line JSON and opens it from the transfer list. Each test ends by checking the stored JSON
 * through serverHolds or StubServer.stored.
 */
package com.dorbelia.mobile.products;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionDetailActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.testsupport.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** J41: with separate warehouses on, the "transfer" cell opens a transfer: it needs its source warehouse first, with both warehouses and a line it is saved at the server, and a saved one is edited and saved again. */
@RunWith(RobolectricTestRunner.class)
public class J41TransferTest extends ProductsTestBase {

    @Test
    public void transferAsksForTheSourceWarehouseFirst() throws Exception {
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        // The form's views appear only after the screen builds its fragment, so the commit button
        // is waited for before it is tapped.
        waitFor("the transfer form", () -> transfer.findViewById(R.id.tv_commit) != null);

        // No source warehouse has been picked, so committing must stop with the
        // select_warehouse_out toast.
        click(transfer, R.id.tv_commit);
        waitForToast(transfer.getString(R.string.select_warehouse_out));
    }

    @Test
    public void transferWithBothWarehousesAndALineIsSaved() throws Exception {
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        post("/prod/warehouse/create", "{\"name\":\"Back store\"}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        waitFor("the transfer form", () -> transfer.findViewById(R.id.tv_commit) != null);

        // the product picker hands its order back through the cache, as SelectRequisitionProductActivity does
        OrderVO picked = new OrderVO();
        // A single line for product 7 with qty and displayQty both 3.
        OrderDetailVO line = new OrderDetailVO();
        line.setProdId(7L);
        line.setQty(BigDecimal.valueOf(3));
        line.setDisplayQty(BigDecimal.valueOf(3));
        picked.setDetails(new ArrayList<>());
        picked.getDetails().add(line);
        picked.setLocalTotalProductAmt(BigDecimal.ZERO);
        // The form reads the picked order from the cache when it gets the result, which is why the
        // result intent below is empty.
        AppDataCache.getInstance().setOrder(picked);
        Fragment form = transfer.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containner);
        // The result is handed to the fragment directly, with request code 1 and RESULT_OK,
        // instead of running the picker screen.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent());

        // The ids given here are what the transfer carries; the final check looks for destWHId 2.
        pickWarehouse(transfer, R.id.rl_warehouse_out, 1L, "Main store");
        pickWarehouse(transfer, R.id.rl_warehouse_enter, 2L, "Back store");
        click(transfer, R.id.tv_commit);
        RequisitionDetailActivity detail = open(RequisitionDetailActivity.class,
                waitForStart(transfer, RequisitionDetailActivity.class));
        // A filled order number shows the detail screen has finished loading before save is
        // tapped.
        waitFor("the transfer number", () -> ((TextView) detail.findViewById(R.id.et_order_number)).length() > 0);
        click(detail, R.id.tv_save);
        waitFor("the transfer at the server", () -> serverHolds("order/transfer", "\"destWHId\":2"));
    }

    @Test
    public void savedTransferIsEditedAndSaved() throws Exception {
        RequisitionDetailActivity detail = openSavedTransfer(
                "{\"id\":31,\"prodId\":7,\"qty\":3,\"displayQty\":3,\"product\":{\"id\":7,\"name\":\"Cotton\"}}");

        // the warehouses' names, from the warehouses the saved transfer's ids point at
        waitFor("the warehouse names", () -> shows(detail.getWindow().getDecorView(), "Main warehouse") && shows(detail.getWindow().getDecorView(), "Back store"));
        // et_remark is reached as a field of the activity instead of through findViewById.
        detail.et_remark.setText("Moved back");
        click(detail, R.id.tv_save);
        waitFor("the edited transfer at the server", () -> serverHolds("order/transfer", "\"remark\":\"Moved back\""));
    }

    @Test
    public void savedTransferDropsADeletedLineAndKeepsACopiedOne() throws Exception {
        RequisitionDetailActivity detail = openSavedTransfer(
                "{\"id\":31,\"prodId\":7,\"qty\":3,\"displayQty\":3,\"product\":{\"id\":7,\"name\":\"Cotton\"}}",
                "{\"id\":32,\"prodId\":8,\"qty\":2,\"displayQty\":2,\"product\":{\"id\":8,\"name\":\"Linen\"}}");
        RecyclerView rows = detail.findViewById(R.id.recycler_product);
        // Both seeded lines (Cotton and Linen) must be rendered before their menus can be clicked.
        waitFor("two rows", () -> rows.getChildCount() == 2);
        // Cotton's delete menu drops it, then Linen's copy menu adds a second Linen line
        rows.getChildAt(0).findViewById(R.id.delete_menu).performClick();
        // With Cotton gone, Linen is now child 0, so the copy menu below acts on Linen.
        waitFor("one row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.copy_menu).performClick();
        waitFor("the copy shown", () -> rows.getChildCount() == 2);
        click(detail, R.id.tv_save);
        waitFor("the stored lines", () -> {
            // Only the first stored transfer is read; after the edit its details must be two lines
            // both with prodId 8, showing that product 7 was dropped and the copy kept.
            JsonArray details = new Gson().fromJson(StubServer.stored("order/transfer").get(0), JsonObject.class).getAsJsonArray("details");
            return details.size() == 2 && "8".equals(details.get(0).getAsJsonObject().get("prodId").getAsString())
                    && "8".equals(details.get(1).getAsJsonObject().get("prodId").getAsString());
        });
    }

    /** A saved transfer's line of 3 shows its quantity as the transfer cart does ("Allot num3"). */
    @Test
    public void savedTransferLineShowsItsQuantity() throws Exception {
        RequisitionDetailActivity detail = openSavedTransfer(
                "{\"id\":31,\"prodId\":7,\"qty\":3,\"displayQty\":3,\"product\":{\"id\":7,\"name\":\"Cotton\"}}");
        RecyclerView rows = detail.findViewById(R.id.recycler_product);
        // The quantity text is allot_num followed directly by the number, with no separator, so
        // "3" is appended to the resource string for an exact match.
        waitFor("Cotton's quantity", () -> rows.getChildCount() == 1 && shows(rows.getChildAt(0), detail.getString(R.string.allot_num) + "3"));
    }

    /** A saved transfer's line of 3, tapped, opens its editor; "+" makes it 4, and the transfer is saved with 4. */
    @Test
    public void savedTransferLineTapsIntoItsEditorAndPlusChangesItsQuantity() throws Exception {
        RequisitionDetailActivity detail = openSavedTransfer(
                "{\"id\":31,\"prodId\":7,\"qty\":3,\"displayQty\":3,\"product\":{\"id\":7,\"name\":\"Cotton\"}}");
        RecyclerView rows = detail.findViewById(R.id.recycler_product);
        waitFor("Cotton's row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Intent edit = waitForStart(detail, RequisitionOrderProductActivity.class);
        RequisitionOrderProductActivity editor = open(RequisitionOrderProductActivity.class, edit);
        settle();
        // The add button inside the count row raises the quantity by one, so 3 becomes 4.
        editor.findViewById(R.id.rl_requisition_count).findViewById(R.id.btn_add_button).performClick();
        click(editor, R.id.tv_commit);
        // The editor must finish before its result code and intent are set.
        waitFor("the editor to close", editor::isFinishing);
        // Screens built separately by Robolectric do not pass results to each other, so the
        // editor's result is delivered by hand, keyed by the intent that started it.
        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor("Cotton's new quantity", () -> shows(rows.getChildAt(0), detail.getString(R.string.allot_num) + "4"));
        click(detail, R.id.tv_save);
        // The stored JSON carries displayQty as a string, hence the quoted "4".
        waitFor("the transfer stored with 4", () -> serverHolds("order/transfer", "\"displayQty\":\"4\""));
    }

    /** Logs in and opens a saved transfer (Main store to Back store) with these lines from the transfer list's row. */
    private RequisitionDetailActivity openSavedTransfer(String... lines) throws Exception {
        // Seeds warehouse 2 and a transfer from 1 to 2, then navigates main grid, transfer screen,
        // list and first row to reach the detail screen.
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        post("/prod/warehouse/create", "{\"id\":2,\"name\":\"Back store\"}");
        // The line objects are joined with commas inside the details array; no lines gives an
        // empty array.
        post("/order/transfer/create", "{\"orderNumber\":\"DB00001\",\"srcWHId\":1,\"destWHId\":2,"
                + "\"details\":[" + String.join(",", lines) + "]}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        click(transfer, R.id.ll_bill_list);
        RequisitionListActivity list = open(RequisitionListActivity.class, waitForStart(transfer, RequisitionListActivity.class));
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor("the transfer row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // A real row view is passed so listeners that read the clicked view find its contents.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return open(RequisitionDetailActivity.class, waitForStart(list, RequisitionDetailActivity.class));
    }

    /**
     * Same exact-text, depth-first search as in J39StockListTest.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Taps a warehouse row of the transfer form and answers its picker with a WarehouseListVO
     * holding this id and name.
     */
    private static void pickWarehouse(Activity transfer, int row, long id, String name) {
        // the warehouse rows sit in the product list's header, which the list adds when it is laid out
        View root = transfer.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout pass is forced; without it the row is not found
        // and click fails.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        click(transfer, row);
        // Taking the started-for-result intent gives receiveResult the request to match the answer
        // against.
        Intent picker = shadowOf(transfer).getNextStartedActivityForResult().intent;
        WarehouseListVO chosen = new WarehouseListVO();
        chosen.setId(id);
        chosen.setName(name);
        // The chosen warehouse travels as the "warehouseListVO" extra, and settle lets the form
        // redraw its name before the next step.
        shadowOf(transfer).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("warehouseListVO", chosen));
        settle();
    }
}
