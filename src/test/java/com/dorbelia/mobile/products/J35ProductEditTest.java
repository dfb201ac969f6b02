/*
 * Robolectric tests that drive the product editor from start to finish. Each test logs in and
 * opens the product cell from the main screen. It then moves between screens by waiting for the
 * intent that was started and opening the activity that intent names. The outcome is checked
 * against what StubServer has stored. Repeated taps on the same button are separated by sleeps
 * because the app throttles clicks. Dialogs are filled through ShadowDialog's latest dialog and
 * then the main looper is idled, so their callbacks run before the next check. The transfer test
 * also passes the editor's result back to the picker by hand.
 */
package com.dorbelia.mobile.products;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.requisition.NewRequisitionOrderProductActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;
import com.dorbelia.mobile.activity.requisition.SelectRequisitionProductActivity;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.product.ui.activity.ProductColorNoImageActivity;
import com.dorbelia.mobile.product.ui.activity.ProductFineCodeActivity;
import com.dorbelia.mobile.product.ui.activity.ProductListActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.zalvania.base.util.activity.ActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J35: a new product needs a name; with one it is created on the server and the editor closes; a reopened product shows its unit. */
@RunWith(RobolectricTestRunner.class)
public class J35ProductEditTest extends ProductsTestBase {

    @Test
    public void newProductNeedsANameAndIsSaved() throws Exception {
        MainActivity2 main = loginToMain();
        Intent toList = openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class);
        ProductListActivity list = open(ProductListActivity.class, toList);
        // Tapping ll_submit on the list starts the editor with a blank product, and that started
        // intent is opened as the editor under test.
        click(list, R.id.ll_submit);
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        // The name field appears only once the editor's detail tab is built, so the test polls for
        // it instead of looking it up once.
        waitFor("the detail tab", () -> editor.findViewById(R.id.et_product_name) != null);

        // Committing with an empty name must only raise the name tip. The assertFalse after the
        // toast shows that nothing reached the server's prod store.
        click(editor, R.id.tv_commit);
        waitForToast(editor.getString(R.string.tip_input_correct_name));
        assertFalse(serverHolds("prod", "Cotton shirt"));

        type(editor, R.id.et_product_name, "Cotton shirt");
        Thread.sleep(300); // the title bar's click throttle lets a repeated tap through after 200 ms
        click(editor, R.id.tv_commit);
        // Saving runs asynchronously: the test waits first for the stored product, then for the
        // editor to finish itself after the save.
        waitFor("the product on the server", () -> serverHolds("prod", "Cotton shirt"));
        waitFor("the editor to close", editor::isFinishing);
    }

    /** The editor turned (the screen made again with its fragments restored) still saves the name typed before. */
    @Test
    public void turnedEditorSavesTheTypedName() throws Exception {
        MainActivity2 main = loginToMain();
        ProductListActivity list = open(ProductListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class));
        click(list, R.id.ll_submit);
        // The editor is built through buildActivity and setup rather than open, so the test keeps
        // the controller and can call recreate on it.
        ActivityController<AbsProductDetailActivity> turned = Robolectric.buildActivity(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class)).setup();
        try {
            waitFor("the detail tab", () -> turned.get().findViewById(R.id.et_product_name) != null);
            type(turned.get(), R.id.et_product_name, "Cotton shirt");
            // recreate tears down and rebuilds the activity from its saved state. Afterwards
            // turned.get() returns the new instance, so nothing may keep using the editor from
            // before.
            turned.recreate();
            AbsProductDetailActivity editor = turned.get();
            // Lets the restored fragments finish their pending work before the commit is tapped.
            settle();
            Thread.sleep(300); // (the title bar's click throttle)
            click(editor, R.id.tv_commit);
            waitFor("the product on the server", () -> serverHolds("prod", "Cotton shirt"));
        } finally {
            // The test owns this controller, so the activity is paused, stopped and destroyed even
            // when a wait fails, and no live editor is left behind.
            turned.pause().stop().destroy();
        }
    }

    @Test
    public void reopenedProductShowsItsUnit() throws Exception {
        // Turns units on for the owner before login, so the settings are already in place when the
        // editor loads.
        ownerSetting("prod", "{\"unitFlag\":true}");
        // a unit, and a product the editor saved with it
        post("/prod/unit/save", "{\"create\":[{\"id\":501,\"unitGroupName\":\"pcs\"}]}");
        // The product's unitId 501 matches the unit posted just before it. That link is what lets
        // the reopened editor show the unit name pcs.
        post("/prod/create", "{\"name\":\"Cotton shirt\",\"available\":true,\"specColorDisableFlag\":false,\"unitId\":501}");
        MainActivity2 main = loginToMain();
        ProductListActivity list = open(ProductListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class));
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor("the product row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The row view is built from the adapter at position 0, and its ll_lay is clicked. This
        // starts the editor for the existing product rather than a blank one.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_lay).performClick();   // the row tap
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        // Polls until the unit view exists and its text equals pcs, because the unit name can
        // arrive after the editor opens.
        waitFor("the unit row to show pcs", () -> editor.findViewById(R.id.tv_unit) != null
                && "pcs".equals(((TextView) editor.findViewById(R.id.tv_unit)).getText().toString()));
    }

    /** Colours without photos (the seed's setting): the colour list refuses a blank name, adds two, and the saved product holds both. */
    @Test
    public void colourListAddsTwoColoursToTheSavedProduct() throws Exception {
        ownerSetting("prod", "{\"colorFlag\":true}");
        MainActivity2 main = loginToMain();
        ProductListActivity list = open(ProductListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class));
        click(list, R.id.ll_submit);
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        waitFor("the detail tab", () -> editor.findViewById(R.id.et_product_name) != null);
        type(editor, R.id.et_product_name, "Linen shirt");
        // clickUntilStarts repeats the tap on rl_product_color until the no-photo colour screen's
        // intent appears. That screen is then opened over the editor.
        ProductColorNoImageActivity colours = open(ProductColorNoImageActivity.class, clickUntilStarts(editor, R.id.rl_product_color, ProductColorNoImageActivity.class));
        ListView rows = colours.findViewById(R.id.smlv_data);
        click(colours, R.id.ll_submit);
        // A name made of one space counts as blank. It must only raise the info_no_null toast and
        // add no row.
        confirmColour(" ");
        waitForToast(colours.getString(R.string.info_no_null));
        confirmColour("Red");
        Thread.sleep(250); // (CallThrottle)
        click(colours, R.id.ll_submit);
        confirmColour("Blue");
        // Both confirmations ran with the looper idled, so the count can be asserted at once. A
        // count of 2 also shows the blank name was not added.
        assertEquals(2, rows.getAdapter().getCount());
        // Going back returns to the editor, which carries the two colours into the save.
        colours.onBackPressed();

        Thread.sleep(250); // (CallThrottle)
        click(editor, R.id.tv_commit);
        // One stored record must hold the name and both quoted colour names. Separate records for
        // each would not match.
        waitFor("the product with both colours on the server", () -> StubServer.stored("prod").stream()
                .anyMatch(json -> json.contains("Linen shirt") && json.contains("\"Red\"") && json.contains("\"Blue\"")));
    }

    /** Detailed yards: a batch whose quantity is a lone point is refused with a tip, and a batch of 2.5 is added. */
    @Test
    public void batchWithALonePointIsRefusedAndAValidOneAdded() throws Exception {
        // The detailed yards mode is what makes the quantity field open the batch screen instead
        // of taking a number directly.
        ownerSetting("biz", "{\"yardsFlag\":true,\"yardsMode\":\"detailed\"}");
        MainActivity2 main = loginToMain();
        ProductListActivity list = open(ProductListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class));
        click(list, R.id.ll_submit);
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        waitFor("the detail tab", () -> editor.findViewById(R.id.et_product_name) != null);
        ProductFineCodeActivity batches = open(ProductFineCodeActivity.class, clickUntilStarts(editor, R.id.et_product_qty, ProductFineCodeActivity.class));
        click(batches, R.id.ll_submit);
        // A quantity of only "." is refused with the edit_fine_words tip, and no batch row is
        // added.
        confirmBatch("B1", ".");
        waitForToast(batches.getString(R.string.edit_fine_words));
        Thread.sleep(600); // (the add button's click throttle)
        click(batches, R.id.ll_submit);
        confirmBatch("B1", "2.5");
        ListView rows = batches.findViewById(R.id.lv_classify);
        // Exactly one row after the 2.5 batch shows that the refused "." batch never entered the
        // list.
        waitFor("the batch row", () -> rows.getAdapter().getCount() == 1);
    }

    /**
     * Fills the name and quantity fields of the most recently shown dialog and confirms it. It
     * then idles the main looper so the work the click posts finishes before the caller checks
     * toasts or rows.
     */
    private static void confirmBatch(String name, String qty) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_info)).setText(name);
        ((EditText) input.findViewById(R.id.edit_amt)).setText(qty);
        input.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into the shown input dialog and confirms it. */
    private static void confirmColour(String name) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_info)).setText(name);
        input.findViewById(R.id.positiveButton).performClick();
        // Idling here lets the add, or the blank-name refusal, complete before the caller's next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A product made by name from the transfer picker's search with no match is held available: its row is picked
    // again on the transfer's second line
    @Test
    public void productMadeByNameIsPickedOnTheTransfersSecondLine() throws Exception {
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        MainActivity2 main = loginToMain();
        RequisitionActivity transfer = open(RequisitionActivity.class, openCell(main, R.mipmap.v26_icon_main_business_transfer, RequisitionActivity.class));
        // the add row sits in the product list's header, which the list adds when it is laid out
        View form = transfer.getWindow().getDecorView();
        // The decor view is measured and laid out once with exact 1080 by 1920 specs. After that,
        // clickUntilStarts can reach rl_add_product in the list header.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 1920);
        Intent toPicker = clickUntilStarts(transfer, R.id.rl_add_product, SelectRequisitionProductActivity.class);
        SelectRequisitionProductActivity picker = open(SelectRequisitionProductActivity.class, toPicker);
        settle();
        // On this picker, ll_print opens the search popup, which is then read through the
        // application's latest popup window.
        click(picker, R.id.ll_print);
        View search = shadowOf(app()).getLatestPopupWindow().getContentView();
        // firstEditText finds the popup's search field without depending on its id.
        firstEditText(search).setText("Linen");
        search.findViewById(R.id.tv_search).performClick();
        // With no product matching "Linen", the picker offers to create it. The wait checks that
        // the latest dialog is showing and has its confirm button before tapping it.
        waitFor("the offer to make Linen", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("Linen at the server", () -> serverHolds("prod", "Linen"));
        // the first line: the editor the picker opens for the product it made
        Intent first = waitForStart(picker, NewRequisitionOrderProductActivity.class);
        NewRequisitionOrderProductActivity editor = open(NewRequisitionOrderProductActivity.class, first);
        waitFor("the editor's product", () -> editor.findViewById(R.id.tv_commit) != null);
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        // the picker is on top again, as when the editor closes, and gets its result
        ActivityHolder.getInstance().setActivity(picker);
        // Passing the picker's own start intent lets receiveResult match the pending request, so
        // the picker handles the editor's result code and intent as it would after a real close.
        shadowOf(picker).receiveResult(first, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
        // the second line: the made product's row
        ListView rows = picker.findViewById(R.id.lv_data);
        waitFor("Linen's row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        Thread.sleep(250);   // (CallThrottle)
        // The first adapter row is inflated and its ll_lay tapped. For the test to pass, the line
        // editor must start a second time, now from the picked row.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_lay).performClick();   // the row tap
        waitForStart(picker, NewRequisitionOrderProductActivity.class);
    }

    /**
     * Depth-first search that returns the root if it is an EditText, otherwise the first EditText
     * found among its children in child order. It returns null when there is none; for a leaf that
     * is not an EditText, the loop never runs.
     */
    private static EditText firstEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
