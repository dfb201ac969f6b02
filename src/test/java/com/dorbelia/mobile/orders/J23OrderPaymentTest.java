package com.dorbelia.mobile.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J23: the paid-amount row of a saved order opens the payment editor; the typed amount is saved as the order's payment. */
@RunWith(RobolectricTestRunner.class)
public class J23OrderPaymentTest extends OrdersTestBase {

    @Test
    public void typedPaymentIsSavedOnTheServer() throws Exception {
        SalesDetailActivity detail = openSalesOrder("XS00011");
        click(detail, R.id.rl_paid_amt);
        EditPaymentActivity edit = open(EditPaymentActivity.class, waitForStart(detail, EditPaymentActivity.class));
        // The amount row opens the amount keyboard; 10 is typed and confirmed.
        click(edit, R.id.tv_amt);
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View keys = keyboard.getContentView();
        ((EditText) keys.findViewById(R.id.comment)).setText("10");
        keys.findViewById(R.id.submit_button).performClick();
        assertEquals("10.00", text(edit, R.id.tv_amt));
        click(edit, R.id.btn_submit);
        waitForToastStarting(str(R.string.add_ok));
        waitFor("the stored payment", () -> serverHolds("payment/alone", "\"amt\":10"));
    }
}
