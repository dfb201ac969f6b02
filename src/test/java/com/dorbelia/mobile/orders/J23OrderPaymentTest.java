/*
 * Drives one saved sales order through two payments. The paid-amount row starts the payment
 * editor. pay types an amount on the editor's popup keyboard, saves it and waits until the server
 * stores it under the expected payment number. It then hands the editor's result to the detail,
 * which starts the payment list. Robolectric does not pass results between activities here, so
 * each hop is wired with receiveResult on the intent that started the child screen. The running
 * total is then checked in the list, the detail and the server.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.OrderPayListActivity_N;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23: the paid-amount row of a saved order opens the payment editor; each typed amount is saved as a payment of the
 * order under its own number, the order's payment list adds them up, and so do the detail and the held order.
 */
@RunWith(RobolectricTestRunner.class)
public class J23OrderPaymentTest extends OrdersTestBase {

    @Test
    public void typedPaymentsAreSavedOnTheServerAndPaidOnTheOrder() throws Exception {
        SalesDetailActivity detail = openSalesOrder("XS00011");
        click(detail, R.id.rl_paid_amt);
        // pay gets the editor's start intent so that, once the editor closes, its result can be
        // delivered to the detail for that same request.
        Intent toList = pay(detail, waitForStart(detail, EditPaymentActivity.class), "45.50", "SK00001");
        OrderPayListActivity_N list = open(OrderPayListActivity_N.class, toList);
        // endsWith leaves room for a label or currency sign before the amount; the first list
        // shows only this payment.
        waitFor("45.50 paid in the list", () -> text(list, R.id.tv_pay_amt).endsWith("45.50"));
        // The list's add button goes back through the detail to the editor for a second payment.
        click(list, R.id.ll_submit);
        // Giving the list's result to the detail is what makes the detail start a second editor;
        // without it the next waitForStart would time out.
        shadowOf(detail).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Intent toList2 = pay(detail, waitForStart(detail, EditPaymentActivity.class), "30.00", "SK00002");
        OrderPayListActivity_N list2 = open(OrderPayListActivity_N.class, toList2);
        // 45.50 + 30.00 = 75.50: the new list sums both stored payments.
        waitFor("75.50 paid in the list", () -> text(list2, R.id.tv_pay_amt).endsWith("75.50"));
        list2.onBackPressed();
        shadowOf(detail).receiveResult(toList2, shadowOf(list2).getResultCode(), shadowOf(list2).getResultIntent());
        assertEquals("75.50", text(detail, R.id.tv_paid_amt));
        // paidAmt is stored as a JSON number, so the match is 75.5 without the trailing zero the
        // screens show.
        waitFor("the order paid on the server", () -> serverHolds("order/sales", "\"paidAmt\":75.5"));
    }

    /** Types the amount in the editor showing the number, saves it and hands the result to the detail; returns the list it opens. */
    private Intent pay(SalesDetailActivity detail, Intent toEdit, String amount, String number) {
        EditPaymentActivity edit = open(EditPaymentActivity.class, toEdit);
        waitFor("payment number " + number, () -> number.equals(text(edit, R.id.tv_order_num)));
        // The amount row opens the amount keyboard; the amount is typed and confirmed.
        click(edit, R.id.tv_amt);
        // The keyboard is a PopupWindow outside the editor's view tree, so it is reached through
        // the application's shadow as the latest popup shown.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View keys = keyboard.getContentView();
        ((EditText) keys.findViewById(R.id.comment)).setText(amount);
        keys.findViewById(R.id.submit_button).performClick();
        // Confirming the keyboard copies the typed text onto the amount row unchanged.
        assertEquals(amount, text(edit, R.id.tv_amt));
        click(edit, R.id.btn_submit);
        waitFor("the editor to close", edit::isFinishing);
        // The stored list keeps earlier payments too, so this payment is matched by its own
        // number.
        waitFor("the stored payment " + number, () -> serverHolds("payment/alone", "\"orderNumber\":\"" + number + "\""));
        // The editor's result code and data go back to the detail under the intent that started
        // the editor, and the detail answers by starting the payment list.
        shadowOf(detail).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return waitForStart(detail, OrderPayListActivity_N.class);
    }
}
