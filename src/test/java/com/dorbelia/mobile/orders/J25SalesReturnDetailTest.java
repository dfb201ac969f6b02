/*
 * Opens a sales return the way its list row does: the only extra is the id the server gave the
 * seeded order, and the test waits until the order number is bound from the server's copy. The
 * tests then pick a new date on the wheel picker and save it, check the totals worked out from one
 * held line, and delete the return through a confirm dialog. Each result is checked against what
 * the server stores. collect flattens the picker dialog's shown views so the confirm button and
 * the wheels can be picked by position.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25: a sales return opens with the intent its list row builds and shows what the server holds; a new return date is shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class J25SalesReturnDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        // Passes once openReturn's wait for the order number succeeds, which proves the screen
        // loaded the server's order.
        openReturn();
    }

    @Test
    public void pickedReturnDateIsShownAndSaved() throws Exception {
        SalesReturnBillDetailActivity screen = openReturn();
        // The date row opens the day picker on the held date (2026-12-01); day 5 is picked and confirmed.
        click(screen, R.id.rl_delivery_date);
        // The picker is a dialog, so it is found through ShadowDialog rather than the activity's
        // views.
        waitFor("the date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<View> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        ((WheelView) found.get(3)).setCurrentItem(4);
        found.get(0).performClick();
        // The detail shows the picked date in the same year-month-day form the server stores, so
        // the same text is searched for after the save.
        assertEquals("2026-12-05", text(screen, R.id.tv_delivery_date));
        click(screen, R.id.tv_save);
        waitFor("the saved return date", () -> serverHolds("order/refund/sales", "\"orderDate\":\"2026-12-05\""));
    }

    @Test
    public void heldLineGivesTheReturnTotals() throws Exception {
        // The held Cotton line is 5 at 2: the return amount and the amount to refund are 10.
        SalesReturnBillDetailActivity screen = openReturn(COTTON_LINE);
        assertEquals("10.00", text(screen, R.id.tv_return_amt));
        assertEquals("10.00", text(screen, R.id.tv_actual_return));
    }

    @Test
    public void savedReturnIsDeletedThroughTheDeleteItsBarShows() throws Exception {
        SalesReturnBillDetailActivity screen = openReturn();
        assertTrue("a Delete is shown", Views.withText(screen.findViewById(R.id.rl_sales_return_delete), str(R.string.delete)).isShown());
        click(screen, R.id.rl_sales_return_delete);
        // Deleting asks for confirmation first; only the dialog's positive button removes the
        // return.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the return screen to close", screen::isFinishing);
        // Once the return is removed, no stored return mentions its number.
        assertFalse(serverHolds("order/refund/sales", "XT00001"));
    }

    private SalesReturnBillDetailActivity openReturn() throws Exception {
        // An empty detail array seeds a return with no lines.
        return openReturn("[]");
    }

    private SalesReturnBillDetailActivity openReturn(String details) throws Exception {
        loginToMain();
        // The return is posted straight to the server; the screen gets only its id, so everything
        // it shows must come from its own load.
        String id = seedOrder("/order/refund/sales/create", "XT00001", "salesRefund", details);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesReturnBillDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesReturnBillDetailActivity screen = open(SalesReturnBillDetailActivity.class, intent);
        // et_order_number is filled only when the load answers, so this wait means the screen is
        // showing the server's copy.
        waitFor("order number XT00001", () -> "XT00001".equals(text(screen, R.id.et_order_number)));
        return screen;
    }

    /** The shown picker's confirm button (tag "submit", in the bar above), then its wheels: year, month, day. */
    private static void collect(View root, List<View> found) {
        // Hidden views are skipped, so only the shown picker's views are counted and the fixed
        // indexes in the date test stay valid.
        if (!root.isShown()) return;
        // A matched view is not searched further; only plain groups are descended.
        if (root instanceof WheelView) found.add(root);
        else if ("submit".equals(root.getTag())) found.add(root);
        else if (root instanceof ViewGroup) {
            // Children are visited depth first in order, which puts the confirm bar's button ahead
            // of the wheels.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), found);
        }
    }
}
