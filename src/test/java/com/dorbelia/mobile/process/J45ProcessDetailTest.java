/*
 * Drives the processing-order detail screens end to end against StubServer. Each test seeds the
 * stub with an order and, where needed, the line the server answers for one-key process, split or
 * combine. It then logs in and opens the order, either as the list does (ProcessDetailActivity2)
 * or by order id on the older screen (ProcessDetailActivity). The shared step helpers take a plain
 * Activity, so the same taps run on both screens as long as both use the same view ids. Results
 * are read back by polling the stub's stored "order/process" documents for JSON fragments, or by
 * waiting for a toast.
 */
package com.dorbelia.mobile.process;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: a processing order opens from the list and shows what the server holds; one-key process, split and
 * combine add the lines the server answers and the saved order holds them; receive-all sends what is still to
 * receive; delete removes it; the older detail screen (opened from push, e-mail and reports) processes, saves and
 * receives all too. */
@RunWith(RobolectricTestRunner.class)
public class J45ProcessDetailTest extends ProcessTestBase {

    @Test
    public void rowOpensTheHeldOrder() throws Exception {
        enableProcessing();
        post("/order/process/create", processOrderJson("JG00007"));
        MainActivity2 main = loginToMain();
        // The cart is reached through the main screen's process cell, and the list through the
        // cart's bill-list button, which is the path a user takes.
        ProcessActivity cart = open(ProcessActivity.class, openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class));
        click(cart, R.id.ll_bill_list);
        ProcessListActivity list = open(ProcessListActivity.class, waitForStart(cart, ProcessListActivity.class));
        waitFor("a processing order row", list, () -> showsRows(list.findViewById(R.id.lv_data)));
        // Only JG00007 was seeded, so row 0 is that order.
        clickRow(list.findViewById(R.id.lv_data), 0);
        Intent toDetail = waitForStart(list, ProcessDetailActivity2.class);
        ProcessDetailActivity2 detail = open(ProcessDetailActivity2.class, toDetail);
        // showsText searches the whole decor view, so the order number may appear in any view of
        // the screen.
        waitFor("order number JG00007", detail, () -> showsText(detail.getWindow().getDecorView(), "JG00007"));
    }

    @Test
    public void oneKeyProcessAddsTheOutLineAndSaves() throws Exception {
        // The stub answers one-key process with this Shirt line, and processAndSave later expects
        // its prodId 21 in the saved order.
        post("/prod/processInfo/create", line("Shirt", 21));
        processAndSave(openHeld(line("Cloth", 11)));
    }

    @Test
    public void oneKeySplitAddsThePartsAndSaves() throws Exception {
        // Sleeve (prodId 31) is what the split answers; splitAndSave checks for 31.
        post("/prod/disassemblyInfo/create", line("Sleeve", 31));
        splitAndSave(openHeld(line("Shirt", 21)));
    }

    @Test
    public void combineSelectedLinesAddsTheSetAndSaves() throws Exception {
        // Suit (prodId 41) is the set the combine answers; it needs two in lines to select.
        post("/prod/packageInfo/create", line("Suit", 41));
        combineAndSave(openHeld(line("Shirt", 21), line("Trousers", 22)));
    }

    @Test
    public void combineWithNoSetLeavesOneKeyProcessWorking() throws Exception {
        post("/prod/processInfo/create", line("Shirt", 21));
        ProcessDetailActivity2 detail = openHeld(line("Cloth", 11), line("Lining", 12));
        View in = detail.findViewById(R.id.warehouseview_in);
        // The first tap on the assemble button only puts the in lines into selection mode; the
        // combine itself is confirmed by the later oneKey tap.
        click(in, R.id.tv_onekey_assemble);
        // The list creates its row views only once it has been laid out, so views() would find no
        // select boxes without this step.
        layOut(in);
        for (View select : views(in, R.id.lv_select)) select.performClick();
        oneKey(detail, R.id.tv_onekey_assemble);
        // no set is made of these lines (the server answers none); one-key process then still runs
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.awaitCalls();
        shadowOf(Looper.getMainLooper()).idle();
        processAndSave(detail);
    }

    @Test
    public void receiveAllSendsTheRemainingQuantity() throws Exception {
        // Every line from line() has displayQty 5, so receive-all is expected to store 5 as the
        // quantity delivered now.
        receiveAll(openHeld(line("Cloth", 11)));
    }

    /** With custom formulas on, a line priced by the formula "(数量+1)*单价": 5 of Cloth at 2 come to (5 + 1) × 2 = 12.00. */
    @Test
    public void amountFormulaOpeningWithABracketPricesTheLine() throws Exception {
        // The extra order field ends with a comma because openHeldWith splices it in right before
        // "inDetails". The formula field is appended right after the unit price of the single
        // line.
        ProcessDetailActivity2 detail = openHeldWith("\"ownerCfg\":{\"ownerBizVO\":{\"custFormulaFlag\":true}},",
                line("Cloth", 11).replace("\"unitPrice\":2,", "\"unitPrice\":2,\"amountFormula\":\"(数量+1)*单价\","));
        // The amount is shown with a ¥ prefix and two decimals, so 12 appears as "¥12.00".
        waitFor("the line's amount 12.00", detail, () -> showsText(detail.getWindow().getDecorView(), "¥12.00"));
    }

    @Test
    public void deleteRemovesTheOrder() throws Exception {
        ProcessDetailActivity2 detail = openHeld(line("Cloth", 11));
        click(detail, R.id.iv_update_delete);
        // The delete asks for confirmation first; the latest dialog is that question.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForToastStarting(str(R.string.delete_ok));
        // The seeded order was the only one stored, so an empty store shows it was removed.
        assertTrue(StubServer.stored("order/process").isEmpty());
    }

    @Test
    public void olderScreenProcessesAndSaves() throws Exception {
        post("/prod/processInfo/create", line("Shirt", 21));
        processAndSave(openOlder(line("Cloth", 11)));
    }

    @Test
    public void olderScreenSplitsAndSaves() throws Exception {
        post("/prod/disassemblyInfo/create", line("Sleeve", 31));
        splitAndSave(openOlder(line("Shirt", 21)));
    }

    @Test
    public void olderScreenCombinesAndSaves() throws Exception {
        post("/prod/packageInfo/create", line("Suit", 41));
        combineAndSave(openOlder(line("Shirt", 21), line("Trousers", 22)));
    }

    @Test
    public void olderScreenReceivesAll() throws Exception {
        receiveAll(openOlder(line("Cloth", 11)));
    }

    @Test
    public void olderScreenCopyAddKeepsTheShownOrder() throws Exception {
        post("/prod/processInfo/create", line("Shirt", 21));
        ProcessDetailActivity detail = openOlder(line("Cloth", 11));
        // The order is processed and saved before the copy, so the copy starts from a processed
        // order.
        processAndSave(detail);
        click(detail, R.id.iv_process_copyadd);
        // Copy-add opens the cart with the copy, while this detail activity still shows the
        // original order.
        waitForStart(detail, ProcessActivity.class);
        // back on the shown order, saving it updates that order (id kept, still processed): the resets stay on the copy
        ShadowToast.reset();
        click(detail, R.id.tv_update_save);
        waitForToastStarting(str(R.string.save_ok));
        // Exactly one stored order means this save updated the original instead of creating a
        // second one.
        assertEquals("one order, updated; server holds " + StubServer.stored("order/process"), 1, StubServer.stored("order/process").size());
        assertTrue("the order stays processed", serverHolds("order/process", "\"isProcessed\":true"));
    }

    // the steps below run the same on both detail screens

    private static void processAndSave(android.app.Activity detail) {
        // The confirmed one-key process must show its success toast before saving. The stored
        // order must then be marked processed and hold the Shirt line (prodId 21) the stub
        // answered.
        oneKey(detail, R.id.tv_onekey_process);
        waitForToastStarting(str(R.string.onekey_process_suc));
        saveAndCheck(detail, "\"isProcessed\":true", "\"prodId\":21");
    }

    private static void splitAndSave(android.app.Activity detail) {
        oneKey(detail, R.id.tv_onekey_disassemble);
        waitForToastStarting(str(R.string.onekey_dis_suc));
        // A split order is stored with isInDecompd true and the Sleeve part, prodId 31.
        saveAndCheck(detail, "\"isInDecompd\":true", "\"prodId\":31");
    }

    private static void combineAndSave(android.app.Activity detail) {
        View in = detail.findViewById(R.id.warehouseview_in);
        click(in, R.id.tv_onekey_assemble);
        layOut(in);
        // Every select box in the in view is clicked, which selects all the in lines for the
        // combine.
        for (View select : views(in, R.id.lv_select)) select.performClick();
        oneKey(detail, R.id.tv_onekey_assemble);
        // The out view shows "(1)" once the set is among the out lines. Saving before that would
        // store an order without prodId 41.
        waitFor("the set among the out lines", detail, () -> showsText(detail.findViewById(R.id.warehouseview_out), "(1)"));
        saveAndCheck(detail, "\"prodId\":41");
    }

    private static void receiveAll(android.app.Activity detail) {
        click(detail, R.id.iv_over_get);
        // The check is on the text prefix "5", so any stored form that starts with 5 matches.
        waitFor("the received order", detail, () -> serverHolds("order/process", "\"displayDelyQtyNow\":\"5"));
    }

    /** Opens a held order on the older detail screen, as the e-mail history, notifications and reports open it. */
    private ProcessDetailActivity openOlder(String... inLines) throws Exception {
        // The order is created on the stub, and the id it returns is passed as the "orderId"
        // extra. The login happens without going through the main screen.
        String id = createdId(post("/order/process/create", heldOrder(inLines)));
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessDetailActivity.class).putExtra("orderId", id);
        ProcessDetailActivity detail = open(ProcessDetailActivity.class, intent);
        waitFor("order JG00007", detail, () -> showsText(detail.getWindow().getDecorView(), "JG00007"));
        return detail;
    }

    /** An order line as the server keeps it. */
    private static String line(String name, int prodId) {
        // Every line has quantity 5 and unit price 2. The product id appears twice, at line level
        // and inside prodDimAttrVO, and both get the same value.
        return "{\"prodId\":" + prodId + ",\"displayQty\":5,\"unitPrice\":2,\"prodDimUnitVO\":{\"unitName\":\"m\",\"mainUnitName\":\"m\","
                + "\"prodDimAttrVO\":{\"prodId\":" + prodId + ",\"prodName\":\"" + name + "\"}}}";
    }

    /** A held order of a held processing company with the given in lines. */
    private static String heldOrder(String... inLines) throws Exception {
        // A supplier client is created first, and the template's client id 1 is replaced by the
        // new id in both clientId and the embedded client object. The given lines then fill the
        // empty inDetails array. Each replace only changes the text while processOrderJson
        // contains that exact substring; otherwise the text is left as it is.
        String client = createdId(post("/crm/client/create", "{\"clientType\":\"supplier\",\"userInfoVO\":{\"id\":7,\"name\":\"Test Works\"},\"addressVOs\":[]}"));
        return processOrderJson("JG00007").replace("\"clientId\":1,", "\"clientId\":" + client + ",").replace("{\"id\":1,\"clientType\"", "{\"id\":" + client + ",\"clientType\"")
                .replace("\"inDetails\":[]", "\"inDetails\":[" + String.join(",", inLines) + "]");
    }

    /** Opens a held order the way the processing list does. */
    private ProcessDetailActivity2 openHeld(String... inLines) throws Exception {
        return openHeldWith("", inLines);
    }

    /** Opens a held order, with more of its fields (each followed by a comma), the way the processing list does. */
    private ProcessDetailActivity2 openHeldWith(String orderFields, String... inLines) throws Exception {
        enableProcessing();
        // orderFields goes immediately before the "inDetails" key. An empty string leaves the
        // order as heldOrder built it.
        String id = createdId(post("/order/process/create", heldOrder(inLines).replace("\"inDetails\":", orderFields + "\"inDetails\":")));
        LoginActivity login = login();
        // The start is issued from the login activity, so waitForStart looks for the started
        // intent on that activity.
        ProcessDetailActivity2.start(login, id);
        ProcessDetailActivity2 detail = open(ProcessDetailActivity2.class, waitForStart(login, ProcessDetailActivity2.class));
        waitFor("order JG00007", detail, () -> showsText(detail.getWindow().getDecorView(), "JG00007"));
        return detail;
    }

    /** Taps a one-key button of the in lines and confirms its question. */
    private static void oneKey(android.app.Activity detail, int button) {
        click(detail.findViewById(R.id.warehouseview_in), button);
        // The confirmation dialog is taken to be the latest dialog shown, which the button tap
        // just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** Saves the edited order and waits until the server holds all the given parts. */
    private static void saveAndCheck(android.app.Activity detail, String... parts) {
        click(detail, R.id.tv_update_save);
        try {
            waitFor("the saved order " + String.join(" ", parts), detail, () -> {
                // Every fragment must be found in the stored orders; while any one is missing, the
                // wait goes on.
                for (String part : parts) if (!serverHolds("order/process", part)) return false;
                return true;
            });
        } catch (AssertionError e) {
            // A timeout is rethrown with the stored orders appended, so a failure shows what the
            // stub actually holds.
            throw new AssertionError(e.getMessage() + "; server holds " + StubServer.stored("order/process"));
        }
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the next step looks at the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        // The view is measured exactly 1080 px wide and at most 4000 px high, then laid out at its
        // measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static java.util.List<View> views(View root, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // Depth-first search in pre-order that includes the root itself, so matches come back in
        // on-screen tree order.
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }
}
