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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** J22: a delivery note opens as its list row opens it and a line's delivered quantity is changed and saved; a new sales order delivers through the delivery dialog. */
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
        // Tapping the line opens its editor; one step down delivers 4 of the 5.
        RecyclerView lines = note.findViewById(R.id.recycler_product);
        waitFor("the line", () -> lines.getChildCount() > 0);
        lines.getChildAt(0).performClick();
        Intent lineIntent = waitForStart(note, DeliveryOrderProductActivity.class);
        DeliveryOrderProductActivity editor = open(DeliveryOrderProductActivity.class, lineIntent);
        View count = countShowing(editor.getWindow().getDecorView(), "5");
        ((ViewGroup) count.getParent()).findViewById(R.id.btn_subtraction_button).performClick();
        waitFor("the count 4", () -> "4".equals(String.valueOf(((TextView) count).getText())));
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        shadowOf(note).receiveResult(lineIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        click(note, R.id.tv_save);
        waitFor("the saved note", () -> serverHolds("order/delivery", "\"displayQty\":\"4\""));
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
