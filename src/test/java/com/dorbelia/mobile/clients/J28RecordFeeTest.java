/*
 * Robolectric tests for recording an expense on the fee form. openExpenseForm posts a category, an
 * expense that uses it, and a fund-flow report row pointing at that expense. It then walks from
 * the Data tab through the fund flow report and the day's first row to the expense's voucher, and
 * from the voucher's "more" popup, "save and create", to a new FeeActivity. Each test starts from
 * that form and reads back what StubServer holds after adding or renaming categories, adding,
 * renaming and deleting details, picking a pay way through an activity result, or saving with no
 * amount. The private helpers drive the detail screen, its swipe menus and the stored JSON.
 */
package com.dorbelia.mobile.clients;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.fee.FeeActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.fee.TypeDetailActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** J28: recording an expense (the form a fee voucher's "more", "save and create" opens; the voucher from the fund flow report) with a new category stores it and shows its voucher. */
@RunWith(RobolectricTestRunner.class)
public class J28RecordFeeTest extends ClientsTestBase {

    /** A stored expense's voucher (the Data tab's fund flow report, the day's expense row), its "more" menu, "save and create". */
    private FeeActivity openExpenseForm() throws Exception {
        MainActivity2 main = loginToMain();
        // createdId reads the new record's id from the save response; it is spliced into the
        // expense so the expense belongs to this category.
        long rent = createdId(post("/sys/cashFlow/category/save", "{\"name\":\"Rent\",\"cashFlowType\":\"expensePayment\"}"));
        // payWayId 1 is what the voucher later shows as "Cash".
        long fee = createdId(post("/sys/cashFlow/create", "{\"cashFlowType\":\"expensePayment\",\"orderNumber\":\"ZC00042\",\"categoryId\":" + rent + ","
                + "\"amt\":88.0,\"categoryName\":\"Rent\",\"payWayId\":1,\"orderDate\":\"2026-12-01 09:00:00\",\"printCount\":0}"));
        // The report row names the expense through orderId, the expense id as a string, which ties
        // the report row to the stored voucher.
        post("/report/account/capitalFlow/create", "{\"date\":\"2026-12-01\",\"detailVOs\":[{\"date\":\"2026-12-01\",\"orderNumber\":\"ZC00042\","
                + "\"payWay\":\"Cash\",\"bizType\":\"expensePayment\",\"orderId\":\"" + fee + "\",\"income\":0,\"expense\":88,\"balance\":\"-88\"}]}");
        click(main, R.id.id_tab_thumbnails);
        // A one-element array lets the polling lambda record the index, since lambdas may only
        // capture effectively final locals; -1 means not found yet.
        final int[] cell = {-1};
        waitFor("the fund flow report's cell", () -> {
            ListView reports = main.findViewById(R.id.data_listview);
            // The loop checks for a missing list or adapter because early polls may run before the
            // tab has built them; the report cell is matched by its icon, and the last match wins.
            for (int i = 0; reports != null && reports.getAdapter() != null && i < reports.getAdapter().getCount(); i++)
                if (((BusinessModel) reports.getAdapter().getItem(i)).getModelIcon() == R.mipmap.v26_icon_report_income_orders) cell[0] = i;
            return cell[0] >= 0;
        });
        ((ListView) main.findViewById(R.id.data_listview)).performItemClick(null, cell[0], cell[0]);
        FundFlowReportActivity_N2 flow = open(FundFlowReportActivity_N2.class, waitForStart(main, FundFlowReportActivity_N2.class));
        ExpandableListView days = flow.findViewById(R.id.lv_data);
        // The report's days arrive asynchronously, so the test waits for at least one group before
        // expanding it.
        waitFor("the report's day", () -> days.getExpandableListAdapter() != null && days.getExpandableListAdapter().getGroupCount() > 0);
        // The group must be expanded first, or its child has no flat position to click.
        days.expandGroup(0);
        // The packed (group 0, child 0) position becomes a flat list position; for example, with
        // no header views and group 0 open, the group itself is at 0 and its first child at 1.
        int row = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        days.performItemClick(new View(flow), row, row);
        FeelistDetailActivity voucher = open(FeelistDetailActivity.class, waitForStart(flow, FeelistDetailActivity.class));
        waitFor("the stored expense", () -> "ZC00042".equals(text(voucher, R.id.tv_fee_num)));
        assertEquals("Cash", text(voucher, R.id.tv_fee_type));   // the pay way the expense names (payWayId)
        click(voucher, R.id.ll_submit);
        // The voucher's submit control opens a popup whose "save and create" item starts a new fee
        // form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_save_create).performClick();
        FeeActivity form = open(FeeActivity.class, waitForStart(voucher, FeeActivity.class));
        // The new form gets its own number, not the stored voucher's.
        waitFor("the expense number", () -> "ZC00001".equals(text(form, R.id.tv_fee_num)));
        // The first category is preselected when the form opens.
        waitFor("the first category", () -> "Rent".equals(text(form, R.id.type_name)));
        return form;
    }

    @Test
    public void expenseWithNewCategoryIsSavedAndShown() throws Exception {
        FeeActivity form = openExpenseForm();
        // the category grid's last cell adds a category
        GridView categories = form.findViewById(R.id.type_linear);
        // The add cell is always the grid's last; for example, with Rent and the add cell the
        // count is 2 and add is 1.
        int add = categories.getAdapter().getCount() - 1;
        categories.performItemClick(categories.getChildAt(add), add, add);
        // The latest dialog is the name prompt that the add cell opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_info)).setText("Transport");
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor("the new category", () -> "Transport".equals(text(form, R.id.type_name)));
        long transport = -1;
        // The stored category records are scanned for the new name and its id is parsed; it stays
        // -1 if the form never saved the category.
        for (String held : StubServer.stored("sys/cashFlow/category"))
            if (held.contains("\"name\":\"Transport\"")) transport = new JsonParser().parse(held).getAsJsonObject().get("id").getAsLong();
        assertTrue("the category is held as its own record", transport > 0);

        click(form, R.id.rl_fee_type);
        // The pay-way list is never run: its start intent is caught and answered with a result
        // holding the chosen PayWayVO.
        Intent payWays = waitForStart(form, PayWayListActivity.class);
        // the user taps the "Cash" account in the pay-way list, which returns it
        PayWayVO cash = new PayWayVO();
        cash.setId(1L);
        cash.setAccount("Cash");
        Intent picked = new Intent();
        picked.putExtra("payWayVo", cash);
        // receiveResult delivers RESULT_OK with the payWayVo extra to the form's result handler,
        // as if the list had returned it.
        shadowOf(form).receiveResult(payWays, Activity.RESULT_OK, picked);
        assertEquals("Cash", text(form, R.id.tv_fee_type));

        type(form, R.id.et_amt, "12.50");
        ShadowToast.reset();   // the voucher's own save before this form said the same words
        click(form, R.id.tv_submit);
        waitForToast(str(R.string.save_ok));
        // The saved expense must carry the form's new number and the new category's id, not
        // Rent's.
        assertTrue(serverHolds("sys/cashFlow", "\"orderNumber\":\"ZC00001\""));
        assertTrue(serverHolds("sys/cashFlow", "\"categoryId\":" + transport));
        // After a save, the form starts the voucher for an expense.
        Intent voucher = waitForStart(form, FeelistDetailActivity.class);
        assertEquals("expensePayment", voucher.getStringExtra("cashFlowType"));
    }

    @Test
    public void detailAddedIsListedRenamedAndDeletedAfterTheConfirm() throws Exception {
        FeeActivity form = openExpenseForm();
        ListView rows = addDetail(form, "Parking");
        assertEquals(1, rows.getAdapter().getCount());
        // A detail is held as a record of its own under the category/detail resource.
        assertTrue(serverHolds("sys/cashFlow/category/detail", "\"name\":\"Parking\""));

        renameFirstDetail(rows, "Car park");
        assertEquals(1, rows.getAdapter().getCount());

        swipe(rows, 1);   // "delete": no fee uses it, so the confirm asks plainly
        waitFor("the confirm", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(str(R.string.is_delete), String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The confirm in the TipDialog does the delete; the toast and the emptied list both follow
        // from it.
        waitForToast(str(R.string.str_delete_detail_ok));
        assertEquals(0, rows.getAdapter().getCount());
        // Only the renamed name is checked, so this also shows the rename reached the server
        // before the delete.
        assertFalse(serverHolds("sys/cashFlow/category/detail", "Car park"));
    }

    @Test
    public void renamedCategoryShowsItsNewNameAndAFeeSavedAfterUsesIt() throws Exception {
        FeeActivity form = openExpenseForm();
        GridView categories = form.findViewById(R.id.type_linear);
        // The long-click listener is called directly with the first cell, Rent, instead of
        // simulating a press.
        categories.getOnItemLongClickListener().onItemLongClick(categories, categories.getChildAt(0), 0, 0);   // a long press on "Rent"
        // The long press opens a popup whose update item brings up the rename dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_info)).setText("Office rent");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the new name", () -> "Office rent".equals(text(form, R.id.type_name)));

        type(form, R.id.et_amt, "30");
        ShadowToast.reset();
        click(form, R.id.tv_submit);
        waitForToast(str(R.string.save_ok));
        // A fee saved after the rename stores the new category name.
        assertTrue(serverHolds("sys/cashFlow", "\"categoryName\":\"Office rent\""));
    }

    @Test
    public void secondCategoryListsOnlyItsOwnDetails() throws Exception {
        FeeActivity form = openExpenseForm();
        // Rent's detail is posted straight to the server after the form has opened, so only a
        // fresh load by category could show it.
        post("/sys/cashFlow/category/detail/save", "{\"createCashFlowDetailVOs\":[{\"cashFlowCategoryId\":" + held("sys/cashFlow/category", "Rent").get("id")
                + ",\"cashFlowType\":\"expensePayment\",\"name\":\"Lease\"}]}");   // Rent's own detail
        GridView categories = form.findViewById(R.id.type_linear);
        int add = categories.getAdapter().getCount() - 1;
        categories.performItemClick(categories.getChildAt(add), add, add);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_info)).setText("Transport");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the new category", () -> "Transport".equals(text(form, R.id.type_name)));
        // awaitCalls waits for the server requests in flight, and idling the main looper delivers
        // their responses to the form.
        StubServer.awaitCalls();   // Transport's details
        shadowOf(getMainLooper()).idle();
        // An empty detail field shows that Rent's detail is not carried over to Transport.
        assertEquals("", text(form, R.id.tv_fee_detail));
        // Exactly one row after adding one detail means Transport's list holds nothing of Rent's.
        assertEquals(1, addDetail(form, "Taxi").getAdapter().getCount());
    }

    @Test
    public void detailRenamedWhereItWasAddedStaysInItsCategory() throws Exception {
        FeeActivity form = openExpenseForm();
        ListView rows = addDetail(form, "Parking");
        renameFirstDetail(rows, "Car park");
        // The stored detail's cashFlowCategoryId must equal Rent's id, so renaming does not move
        // it to another category.
        assertEquals(held("sys/cashFlow/category", "Rent").get("id"), held("sys/cashFlow/category/detail", "Car park").get("cashFlowCategoryId"));
        GridView categories = form.findViewById(R.id.type_linear);
        // Tapping cell 0 again makes the form load Rent's details once more, and the renamed one
        // shows.
        categories.performItemClick(categories.getChildAt(0), 0, 0);   // Rent's details asked again
        waitFor("Rent's detail", () -> "Car park".equals(text(form, R.id.tv_fee_detail)));
    }

    /** Opens the form's detail screen and adds a detail there; answers the screen's rows once it is listed. */
    private ListView addDetail(FeeActivity form, String name) {
        click(form, R.id.rl_fee_detail);
        TypeDetailActivity details = open(TypeDetailActivity.class, waitForStart(form, TypeDetailActivity.class));
        // The looper's clock is moved 700 ms ahead so that delayed work posted when the detail
        // screen opens has run before the add button is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        ListView rows = details.findViewById(R.id.list_view);
        click(details, R.id.ll_submit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_info)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The wait checks both that a row exists and that the first row carries the new name.
        waitFor("the new detail listed", () -> rows.getAdapter().getCount() > 0 && name.equals(detailName(rows)));
        return rows;
    }

    /** Renames the first detail row through its swipe menu's "edit"; answers once the row shows the new name. */
    private static void renameFirstDetail(ListView rows, String name) {
        swipe(rows, 0);   // "edit"
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_info)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the edited detail's name", () -> name.equals(detailName(rows)));
    }

    /** The held object of the resource with this name. */
    private static JsonObject held(String resource, String name) {
        // Records are matched by the substring "name":"<name>", and the first match is parsed; an
        // exact-name match is needed, so a longer name containing this one would not match.
        for (String json : StubServer.stored(resource))
            if (json.contains("\"name\":\"" + name + "\"")) return new JsonParser().parse(json).getAsJsonObject();
        // Throwing AssertionError fails the calling test with the missing name.
        throw new AssertionError("no " + name + " held");
    }

    /** Opens the first detail row's swipe menu and taps its item (0 edit, 1 delete). */
    private static void swipe(ListView rows, int item) {
        // Row 0 is built fresh from the adapter, and the cast holds only while the adapter wraps
        // its rows in SwipeMenuLayout.
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getAdapter().getView(0, null, rows);
        row.smoothOpenMenu();
        // Menu children are indexed in the order 0 edit, 1 delete.
        row.getMenuView().getChildAt(item).performClick();
        // Idling runs whatever the menu click posted, such as showing a dialog, before the caller
        // reads it.
        shadowOf(getMainLooper()).idle();
    }

    private static String detailName(ListView rows) {
        // getText gives a CharSequence; String.valueOf turns it into a String so it can be
        // compared with equals.
        return String.valueOf(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_name)).getText());
    }

    @Test
    public void zeroAmountIsRefused() throws Exception {
        FeeActivity form = openExpenseForm();
        // Submitting with no amount typed must be refused with the edit_jine toast.
        click(form, R.id.tv_submit);
        waitForToast(str(R.string.edit_jine));
        // Nothing is stored under the form's new number.
        assertFalse(serverHolds("sys/cashFlow", "ZC00001"));
    }
}
