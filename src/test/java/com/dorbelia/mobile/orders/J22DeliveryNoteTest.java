package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.DeliveryOrderProductActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.view.dialog.DeliveryReceiveDialog;
import com.zalvania.base.util.data.CurrencySymbols;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** J22: a delivery note opens as its list row opens it and a line's delivered quantity is changed and saved (twice, and reopened); a new sales order delivers through the delivery dialog. */
@RunWith(RobolectricTestRunner.class)
public class J22DeliveryNoteTest extends OrdersTestBase {

    @Test
    public void deliversLessOfALineAndSavesTheNote() throws Exception {
        loginToMain();
        String id = seedOrder("/order/delivery/create", "CK00001", "delivery",
                "[{\"id\":21,\"prodId\":7,\"displayQty\":5,\"unitPrice\":2,\"product\":{\"id\":7,\"name\":\"Cotton\"}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class);
        intent.putExtra("orderId", id);
        DeliveryDetailActivity note = open(DeliveryDetailActivity.class, intent);
        waitFor("order number CK00001", () -> "CK00001".equals(text(note, R.id.et_order_number)));
        // one step down delivers 4 of the 5
        stepDownAndSave(note, "5", "4");
        waitFor("the saved note", () -> serverHolds("order/delivery", "\"displayQty\":\"4\""));
    }

    @Test
    public void aNoteEditedTwiceKeepsItsLinesNamesAndPrices() throws Exception {
        loginToMain();
        post("/prod/create", "{\"id\":7,\"name\":\"Cotton\",\"available\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class);
        intent.putExtra("orderId", seedOrder("/order/delivery/create", "CK00001", "delivery", "[{\"prodId\":7,\"displayQty\":5,\"unitPrice\":13}]"));
        DeliveryDetailActivity note = open(DeliveryDetailActivity.class, intent);
        waitFor("order number CK00001", () -> "CK00001".equals(text(note, R.id.et_order_number)));
        // two saves of the note as its answer shows it: 4, then 3 of the 5 at 13.00
        stepDownAndSave(note, "5", "4");
        waitForToastStarting(str(R.string.save_ok));
        Thread.sleep(250); // the note ignores a second save tap within 200 ms (CallThrottle)
        stepDownAndSave(note, "4", "3");
        waitFor("the note saved at 39.00", () -> serverHolds("order/delivery", "\"deldAmt\":\"39.00\""));
        DeliveryDetailActivity reopened = open(DeliveryDetailActivity.class, intent);
        waitFor("the line of Cotton at 39.00", () -> showsText(reopened.getWindow().getDecorView(), "Cotton")
                && showsText(reopened.getWindow().getDecorView(), CurrencySymbols.getCurrencySymbol(reopened) + "39.00"));
    }

    /** A clerk without price rights opens a delivery note: its line still shows the delivered quantity. */
    @Test
    public void clerkWithoutPriceRightsSeesTheLineQuantity() throws Exception {
        loginToMain("clerk", "clerk123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryDetailActivity.class);
        intent.putExtra("orderId", seedOrder("/order/delivery/create", "CK00001", "delivery", COTTON_LINE));
        DeliveryDetailActivity note = open(DeliveryDetailActivity.class, intent);
        waitFor("the line's quantity", () -> showsText(note.getWindow().getDecorView(), str(R.string.str_delivery_colon) + "5"));
    }

    /** Taps the note's line, steps its count down once in the line editor (from → to), commits it and saves the note. */
    private void stepDownAndSave(DeliveryDetailActivity note, String from, String to) {
        RecyclerView lines = note.findViewById(R.id.recycler_product);
        waitFor("the line", () -> lines.getChildCount() > 0);
        lines.getChildAt(0).performClick();
        Intent lineIntent = waitForStart(note, DeliveryOrderProductActivity.class);
        DeliveryOrderProductActivity editor = open(DeliveryOrderProductActivity.class, lineIntent);
        View count = countShowing(editor.getWindow().getDecorView(), from);
        ((ViewGroup) count.getParent()).findViewById(R.id.btn_subtraction_button).performClick();
        waitFor("the count " + to, () -> to.equals(String.valueOf(((TextView) count).getText())));
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        shadowOf(note).receiveResult(lineIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        click(note, R.id.tv_save);
    }

    @Test
    public void salesOrderWithAutomaticDeliveryAsksForTheDeliveryNoteAndSavesIt() throws Exception {
        // Separate delivery notes with automatic delivery (company settings): a new order's lines are delivered now.
        businessSettings("\"logisticsFlag\":true,\"automaticRecDelFlag\":true");
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        J13SalesOrderTest.orderThroughCart(this, cart, "customer", NewSalesPurchaseOrderProductActivity.class, SalesDetailActivity.class, "XS00001");
        // Saving asks for the delivery note's number (CK…) in the delivery dialog; confirming saves the order with it.
        waitFor("the delivery dialog", () -> ShadowDialog.getLatestDialog() instanceof DeliveryReceiveDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the order stored with its delivery note", () -> serverHolds("order/sales", "\"orderLogisticsCompareNumber\":\"CK00001\""));
    }

    /** The quantity column's count view (et_count) showing the text. */
    private static View countShowing(View root, String text) {
        if (root.getId() == R.id.et_count && text.equals(String.valueOf(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = countShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
