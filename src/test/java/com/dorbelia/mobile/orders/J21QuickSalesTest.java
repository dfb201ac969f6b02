/*
 * Robolectric tests of the quick sales detail screen against the StubServer. openQuickOrder seeds
 * one sales order of type "enclosure" that already has a customer, logs in, and walks from the
 * main screen to the sales cart, the bill list and the first row, so each test starts on the
 * screen as that list opens it. heldOrder then reads back the first stored sales order. The tests
 * cover refusing a submit without a client, keeping two photos returned from the gallery,
 * cancelling a delete and then leaving, and sending an order for recognition.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21: a new quick sales order cannot be submitted without a customer; a quick order opened from the sales list keeps every photo added to it
 * and, sent for recognition, reads back its recognition state. */
@RunWith(RobolectricTestRunner.class)
public class J21QuickSalesTest extends OrdersTestBase {

    @Test
    public void submitWithoutClientIsRefused() {
        loginToMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickSalesDetailActivity3.class);
        // A new order has no client yet, which is the case the submit guard refuses, and the
        // resulting toast is matched by its opening text.
        intent.putExtra("isNewOrder", true);
        QuickSalesDetailActivity3 quick = open(QuickSalesDetailActivity3.class, intent);
        click(quick, R.id.tv_wait_quick_submit);
        waitForToastStarting(str(R.string.str_should_select_client));
    }

    /** Seeds a quick order (type "enclosure") with the given photo ids, logs in and opens it as its row in the sales list opens it. */
    private QuickSalesDetailActivity3 openQuickOrder(String fileInfoIds) throws Exception {
        // The seeded order already names a customer, so the client check that
        // submitWithoutClientIsRefused exercises does not block the later saves.
        post("/order/sales/create", "{\"orderNumber\":\"XS00021\",\"orderType\":\"sales\",\"type\":\"enclosure\",\"orderStatus\":\"undelivery\",\"fileInfoIds\":\"" + fileInfoIds + "\","
                + "\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"paidAmt\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\","
                + "\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"addressVOs\":[]}}");
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        click(cart, R.id.ll_bill_list);
        BillListSortActivity list = open(BillListSortActivity.class, waitForStart(cart, BillListSortActivity.class));
        waitFor("the quick order's row", () -> J18OrderListTest.rows(list.getWindow().getDecorView()) != null);
        ListView rows = J18OrderListTest.rows(list.getWindow().getDecorView());
        // The position passed is getHeaderViewsCount(), so the click lands on the first data row,
        // which is the single seeded order.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), rows.getHeaderViewsCount(), 0);
        QuickSalesDetailActivity3 quick = open(QuickSalesDetailActivity3.class, waitForStart(list, QuickSalesDetailActivity3.class));
        waitFor("order number XS00021", () -> showsText(quick.getWindow().getDecorView(), "XS00021"));
        return quick;
    }

    /** The quick order as the server holds it. */
    private static JsonObject heldOrder() {
        // get(0) relies on openQuickOrder's order being the only stored sales order, and
        // leavingAfterACancelledDeleteKeepsTheOrder asserts exactly that count.
        return new Gson().fromJson(StubServer.stored("order/sales").get(0), JsonObject.class);
    }

    @Test
    public void twoAddedPhotosAreBothKept() throws Exception {
        QuickSalesDetailActivity3 quick = openQuickOrder("");

        // the photo strip's add tile → "photos"; the gallery (the device's) answers with two pictures
        RecyclerView strip = quick.findViewById(R.id.recyclerView);
        // Without measure and layout the RecyclerView has no child views, so getChildAt would not
        // find the add tile.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, strip.getMeasuredHeight());
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Position 1 of the dialog's list is the photos entry, which starts ImageGridActivity.
        menu.performItemClick(null, 1, 1);
        Intent pick = waitForStart(quick, ImageGridActivity.class);
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String name : new String[]{"IMG_0001.jpg", "IMG_0002.jpg"}) {
            File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
            picture.getParentFile().mkdirs();
            // Each picture is written to disk so that the upload has a real file to send.
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            ImageItem item = new ImageItem();
            item.path = picture.getPath();
            item.name = name;
            picked.add(item);
        }
        // Both items come back in a single result, so one pick has to produce two uploads.
        shadowOf(quick).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        // Only the second name is waited for here, and the final split count confirms that both
        // ids reached the order.
        waitFor("both photos uploaded", () -> serverHolds("sys/common/file", "IMG_0002.jpg"));
        // the upload's loading dialog closes when its answer has reached the screen, which keeps the ids Save sends
        waitFor("upload answered", () -> !ShadowDialog.getLatestDialog().isShowing());

        click(quick, R.id.tv_wait_quick_submit);
        waitForToastStarting(str(R.string.save_ok));
        // Two comma-separated ids in the stored fileInfoIds show that neither upload replaced the
        // other.
        assertEquals(2, heldOrder().get("fileInfoIds").getAsString().split(",").length);
    }

    /** Delete asked and cancelled, then the remark edited and Back confirmed: the screen closes and the order is kept. */
    @Test
    public void leavingAfterACancelledDeleteKeepsTheOrder() throws Exception {
        QuickSalesDetailActivity3 quick = openQuickOrder("");
        click(quick, R.id.ll_save_draft);
        // ll_save_draft asks whether to delete, and the negative button cancels, so nothing is
        // removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        ((TextView) quick.findViewById(R.id.et_remark)).setText("edited");
        quick.onBackPressed();
        // The edited remark makes Back ask for confirmation, and the positive button accepts
        // leaving.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the screen to close", quick::isFinishing);
        // Exactly one stored order shows that neither the cancelled delete nor leaving removed or
        // duplicated it.
        assertEquals("orders held", 1, StubServer.stored("order/sales").size());
    }

    @Test
    public void orderSentForRecognitionReadsBackItsState() throws Exception {
        // A file record is created first so the order holds a real photo id, which createdId
        // returns for fileInfoIds.
        String photo = createdId(post("/sys/common/file/create", "{\"fileName\":\"IMG_0001.jpg\"}"));
        QuickSalesDetailActivity3 quick = openQuickOrder(photo);
        click(quick, R.id.ll_ocr_change);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForToastStarting(str(R.string.commit_sucess));
        // After the confirmed request, the stored type changes from "enclosure" to "ocring".
        assertEquals("ocring", heldOrder().get("type").getAsString());
        // the order is read again: being recognised, it shows its recognition log
        waitFor("the recognition log", () -> quick.findViewById(R.id.ll_log).getVisibility() == View.VISIBLE);
    }
}
