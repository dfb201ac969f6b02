/*
 * Exercises the processing order flow from the main grid. detailOfNewOrder seeds a processing
 * company and two products, fills the cart's company, one scanned in line and one out line,
 * commits, and returns the detail screen once it shows the order number. The tests then save the
 * order and inspect the stored JSON, reopen it from the processing list, pick a processing step,
 * raise an in line's quantity in its editor, and copy and delete lines through their row menus.
 * layOut gives lists a fixed size so their rows get bound.
 */
package com.dorbelia.mobile.process;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.process.activity.NewProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.NewProcessOutOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44: the processing grid cell opens the processing cart; saving without a processing company is refused, with one and an in and an out line it is stored; a step picked for it is named when it reopens. */
@RunWith(RobolectricTestRunner.class)
public class J44ProcessOrderTest extends ProcessTestBase {

    @Test
    public void saveWithoutCompanyAsksForOne() throws Exception {
        enableProcessing();
        MainActivity2 main = loginToMain();
        // The processing cell is looked for only after enableProcessing and the log-in.
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class);
        ProcessActivity screen = open(ProcessActivity.class, intent);
        waitFor("the processing cart", screen, () -> screen.findViewById(R.id.tv_commit) != null);
        click(screen, R.id.tv_commit);
        waitForToastStarting(str(R.string.select_priority));
    }

    @Test
    public void saveWithCompanyAndLinesStoresTheOrder() throws Exception {
        ProcessDetailActivity2 detail = detailOfNewOrder();
        click(detail, R.id.tv_common_save);
        // Waiting until the stored list is not empty and then reading element 0 relies on the
        // reset before each test, which leaves this order as the only one.
        waitFor("the stored processing order", detail, () -> !StubServer.stored("order/process").isEmpty());
        JsonObject order = new Gson().fromJson(StubServer.stored("order/process").get(0), JsonObject.class);
        assertEquals("JG00001", order.get("orderNumber").getAsString());
        // Product ids come from the server's create answers, so the stored lines are checked
        // against those instead of fixed numbers.
        assertEquals(cloth, order.getAsJsonArray("inDetails").get(0).getAsJsonObject().get("prodId").getAsString());
        assertEquals(shirt, order.getAsJsonArray("outDetails").get(0).getAsJsonObject().get("prodId").getAsString());
    }

    // The order made in the app shows its lines' names at once (the create's answer) and reopens from the list;
    // its list row names its company
    @Test
    public void madeOrderShowsItsNamesAndReopensFromTheList() throws Exception {
        ProcessDetailActivity2 detail = detailOfNewOrder();
        click(detail, R.id.tv_common_save);
        // ll_update_operate becomes visible once the save has produced the order, which marks it
        // as made.
        waitFor("the made order", detail, () -> detail.findViewById(R.id.ll_update_operate).getVisibility() == View.VISIBLE);
        View made = detail.getWindow().getDecorView();
        // The whole window is laid out by hand so the line rows are bound and their names can be
        // found.
        layOut(made);
        waitFor("its lines' names", detail, () -> showsText(made, "Cloth") && showsText(made, "Shirt"));
        reopenFromTheList(detail);
    }

    // A step picked for the order (the app posts only its processStepId) is named when the order reopens
    @Test
    public void savedStepShowsOnReopening() throws Exception {
        // The step is created on the server first so the step list has a row to pick.
        post("/sys/processStep/save", "{\"insertList\":[{\"name\":\"Dyeing\"}],\"delList\":[],\"updateList\":[]}");
        ProcessDetailActivity2 detail = detailOfNewOrder();
        click(detail, R.id.rl_process_steps);
        Intent stepsIntent = waitForStart(detail, ProcessingProcedureActivity.class);
        ProcessingProcedureActivity steps = open(ProcessingProcedureActivity.class, stepsIntent);
        waitFor("step Dyeing", steps, () -> showsText(steps.getWindow().getDecorView(), "Dyeing"));
        // Row 0 is the only step, the one just created.
        clickRow(steps.findViewById(R.id.lv_data), 0);
        // Handing the step screen's result back gives the detail the chosen step before it is
        // saved.
        returnTo(detail, stepsIntent, steps);
        click(detail, R.id.tv_common_save);
        waitFor("the made order", detail, () -> detail.findViewById(R.id.ll_update_operate).getVisibility() == View.VISIBLE);
        // The reopened order names the step after loading it, although the save posted only the
        // step's id.
        assertEquals("Dyeing", text(reopenFromTheList(detail), R.id.tv_process_step));
    }

    /** The list button of a made order opens the processing list; its row, which names its company, reopens the order. */
    private ProcessDetailActivity2 reopenFromTheList(ProcessDetailActivity2 detail) {
        click(detail, R.id.ll_print);
        ProcessListActivity list = open(ProcessListActivity.class, waitForStart(detail, ProcessListActivity.class));
        waitFor("the made order's row", list, () -> showsRows(list.findViewById(R.id.lv_data)));
        assertTrue("the row names its company", showsText(list.findViewById(R.id.lv_data), "Test Works"));
        // Row 0 is the only processing order after the reset, the one just made.
        clickRow(list.findViewById(R.id.lv_data), 0);
        ProcessDetailActivity2 reopened = open(ProcessDetailActivity2.class, waitForStart(list, ProcessDetailActivity2.class));
        waitFor("the reopened order's company", reopened, () -> showsText(reopened.getWindow().getDecorView(), "Test Works"));
        return reopened;
    }

    @Test
    public void detailLineEditorShowsTheLineProductName() throws Exception {
        ProcessDetailActivity2 detail = detailOfNewOrder();
        Activity editor = open(ProcessInOrderProductActivity.class, openInLine(detail));
        waitFor("the line's product name", editor, () -> showsText(editor.getWindow().getDecorView(), "Cloth"));
    }

    @Test
    public void plusRaisesAnInLineQuantityAndTheSavedLineHoldsIt() throws Exception {
        ProcessDetailActivity2 detail = detailOfNewOrder();
        Intent lineIntent = openInLine(detail);
        Activity editor = open(ProcessInOrderProductActivity.class, lineIntent);
        // The plus button is looked up inside the in-count row so that the count's own button is
        // pressed.
        editor.findViewById(R.id.rl_process_in_count).findViewById(R.id.btn_add_button).performClick();
        click(editor, R.id.tv_commit);
        // The editor's result goes back to the detail, so the save below posts the raised
        // quantity.
        returnTo(detail, lineIntent, editor);
        click(detail, R.id.tv_common_save);
        waitFor("the stored processing order", detail, () -> !StubServer.stored("order/process").isEmpty());
        JsonObject order = new Gson().fromJson(StubServer.stored("order/process").get(0), JsonObject.class);
        assertEquals("2", order.getAsJsonArray("inDetails").get(0).getAsJsonObject().get("displayQty").getAsString());   // 1, raised by one
    }

    @Test
    public void swipeDeleteRemovesTheLineAndCopyAddsOne() throws Exception {
        // recycler_product is looked up inside warehouseview_in, so this is the in side's list.
        RecyclerView rows = detailOfNewOrder().findViewById(R.id.warehouseview_in).findViewById(R.id.recycler_product);
        // Laid out before getChildAt, which returns only rows the layout has bound.
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.copy_menu).performClick();
        assertEquals("copy adds a line", 2, rows.getAdapter().getItemCount());
        // Laid out again after the copy so the changed rows are rebound before the next tap.
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.delete_menu).performClick();
        // Deleting one of the two lines leaves 1.
        assertEquals("delete removes it", 1, rows.getAdapter().getItemCount());
    }

    /** The ids of the in line's product (Cloth) and the out line's (Shirt), set by detailOfNewOrder. */
    private String cloth, shirt;

    /** A company, an in line (Cloth) and an out line (Shirt) put in the cart and committed: the order's detail screen. */
    private ProcessDetailActivity2 detailOfNewOrder() throws Exception {
        enableProcessing();
        // This vendor client is the processing company the cart's picker lists.
        post("/crm/client/create", "{\"clientType\":\"vendor\",\"userInfoVO\":{\"id\":7,\"name\":\"Test Works\"},\"addressVOs\":[]}");
        // createdId keeps the server's id for each product so the stored-order checks can compare
        // against it.
        cloth = createdId(post("/prod/create", "{\"name\":\"Cloth\",\"barcode\":\"6901234500011\",\"available\":true}"));
        shirt = createdId(post("/prod/create", "{\"name\":\"Shirt\",\"barcode\":\"6901234500028\",\"available\":true}"));
        ProcessActivity cart = open(ProcessActivity.class, openCell(loginToMain(), R.mipmap.v26_icon_main_business_process, ProcessActivity.class));
        RecyclerView inLines = cart.findViewById(R.id.rv_product_data);
        // Waits until the cart's list has at least one item so the layout below has a row to bind.
        waitFor("the cart's lines", cart, () -> inLines.getAdapter() != null && inLines.getAdapter().getItemCount() > 0);
        // Robolectric lays the list out at its window size; the header row (company, products) is bound on layout
        layOut(inLines);
        // rl_client exists only once that header row has been bound.
        waitFor("the company row", cart, () -> cart.findViewById(R.id.rl_client) != null);
        click(cart, R.id.rl_client);
        Intent pickIntent = waitForStart(cart, SelectClientSupplierActivity2.class);
        SelectClientSupplierActivity2 pick = open(SelectClientSupplierActivity2.class, pickIntent);
        waitFor("the company list", pick, () -> showsText(pick.getWindow().getDecorView(), "Test Works"));
        // Row 0 is the company posted above; returning the picker's result sets it as the cart's
        // company.
        clickRow(pick.findViewById(R.id.lv_data), 0);
        returnTo(cart, pickIntent, pick);
        // The in side's scan button is looked up inside inLines and the out side's inside
        // rv_product_data_out, so the same id picks two different buttons.
        addLine(cart, inLines.findViewById(R.id.rl_scan), "6901234500011", NewProcessInOrderProductActivity.class, "Cloth");
        addLine(cart, cart.findViewById(R.id.rv_product_data_out).findViewById(R.id.rl_scan), "6901234500028", NewProcessOutOrderProductActivity.class, "Shirt");
        click(cart, R.id.tv_commit);
        // Committing opens the detail screen; it is built from the intent the cart started.
        ProcessDetailActivity2 detail = open(ProcessDetailActivity2.class, waitForStart(cart, ProcessDetailActivity2.class));
        // the order number comes from /sys/common/number/get; saving before it arrives has no number to post
        waitFor("the order number", detail, () -> showsText(detail.getWindow().getDecorView(), "JG00001"));
        // half a second after it shows, the detail announces its page route (BaseActivity.onResume) and closes if it is no
        // longer on top then; a user takes that long before tapping a line
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return detail;
    }

    /** Taps the detail's in line (Cloth); returns the intent of the line editor it starts. */
    private static Intent openInLine(ProcessDetailActivity2 detail) {
        RecyclerView rows = detail.findViewById(R.id.warehouseview_in).findViewById(R.id.recycler_product);
        layOut(rows);
        // Rows are matched by text rather than position, and every row showing the name is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (showsText(rows.getChildAt(i), "Cloth")) rows.getChildAt(i).performClick();
        }
        return waitForStart(detail, ProcessInOrderProductActivity.class);
    }

    private static void layOut(View view) {
        // Measures at exactly 1080 wide and up to 4000 high, then lays out at the measured height,
        // so the list creates rows as it would on a screen that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Taps a side's scan button, answers the scanner (a device) with the barcode and commits the line the editor opens with. */
    private void addLine(ProcessActivity cart, View scanButton, String barcode, Class<? extends Activity> editorClass, String name) {
        scanButton.performClick();
        Intent scanIntent = waitForStart(cart, SelectProductZxingActivity.class);
        // The scanner's answer carries the barcode under the "result" extra.
        Intent scanned = new Intent().putExtra("result", barcode);
        // The scanner screen is never built; its answer goes straight to the cart for the intent
        // the cart started.
        shadowOf(cart).receiveResult(scanIntent, 21, scanned);
        Intent lineIntent = waitForStart(cart, editorClass);
        Activity editor = open(editorClass, lineIntent);
        // The editor shows the product's name once the barcode lookup has answered, which confirms
        // the right product was found.
        waitFor("product " + name, editor, () -> showsText(editor.getWindow().getDecorView(), name));
        click(editor, R.id.tv_commit);
        returnTo(cart, lineIntent, editor);
        // the cart opens the scanner again for the next code; the user leaves it with Back
        Intent again = waitForStart(cart, SelectProductZxingActivity.class);
        // A RESULT_CANCELED answer with no data ends that scan without adding a line; waitForStart
        // has already consumed this intent, so the next addLine waits for a new start.
        shadowOf(cart).receiveResult(again, Activity.RESULT_CANCELED, null);
    }
}
