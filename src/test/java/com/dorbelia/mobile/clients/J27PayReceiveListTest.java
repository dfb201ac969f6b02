/*
 * Drives the receipts and payments lists end to end under Robolectric. Each test logs in to the
 * main screen, opens activities from the intents they start, and waits for server-fed views before
 * asserting. A saved receipt is reached through the customer's details and through the saved
 * receipt's list button. openFirstReceipt taps the first row and checks the intent's client id and
 * query type. The supplier tests start the list with "vendor", and one checks that an empty list
 * can still be pulled again after a refresh that failed.
 */
package com.dorbelia.mobile.clients;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the receipts lists (a customer's details, a saved receipt's "list" button) show a receipt saved on the receipt screen; a row reopens it. */
@RunWith(RobolectricTestRunner.class)
public class J27PayReceiveListTest extends ClientsTestBase {

    @Test
    public void savedReceiptIsListedAndReopens() throws Exception {
        MainActivity2 main = loginToMain();
        // The seeded customer's id is checked later against the objectId extra of each receipt the
        // lists open.
        long id = seedCustomer("Acme Textiles");
        seedUnpaidOrder(id, "XS00001", "100");
        seedUnpaidOrder(id, "XS00002", "50");
        ClientSupplierActivity_N clients = openUnpaidTab(main);
        // Both unpaid orders, 100 and 50, are covered by this receipt, so it is the one the lists
        // show later.
        receiveOverBothOrders(clients);

        // the customer's row opens its details, whose receipts row opens the saved receipt
        click(clients, R.id.button1);
        ListView customers = clients.findViewById(R.id.lv_data);
        // Position 0 picks the first customer row, which is where the single seeded customer
        // appears.
        customers.performItemClick(new android.view.View(clients), 0, 0);
        ClientDetailsActivity details = open(ClientDetailsActivity.class, waitForStart(clients, ClientDetailsActivity.class));
        PayReceiveActivity saved = openFirstReceipt(details, id);
        waitFor("the saved receipt's number", () -> "SK00001".equals(text(saved, R.id.tv_num)));
        assertEquals("Acme Textiles", text(saved, R.id.batch_actual_clientName));
        // The awaited amount is 100 + 50 = 150, printed with two decimals as "150.00".
        waitFor("the saved receipt's amount", () -> "150.00".equals(text(saved, R.id.tv_payreceive_money)));

        // its "list" button opens the receipts list, which shows it too
        click(saved, R.id.head_btn_left);
        PayReceiveListActivity list = open(PayReceiveListActivity.class, waitForStart(saved, PayReceiveListActivity.class));
        // The list started from a customer's receipt carries the receipts title; the vendor-type
        // list in paymentsListUsesSupplierTitle shows the payments title instead.
        assertEquals(str(R.string.receive_order_list), text(list, R.id.title_txt));
        openFirstReceipt(list, id);
    }

    /** Waits for a receipts row and taps it; returns the receipt screen it opens. */
    private PayReceiveActivity openFirstReceipt(PayReceiveListActivity list, long clientId) {
        // Rows arrive asynchronously from the server, so the tap waits until the decor view shows
        // at least one row.
        waitFor("a receipt row", () -> showsRows(list.getWindow().getDecorView()));
        ListView rows = list.findViewById(R.id.lv_data);
        rows.performItemClick(new android.view.View(list), 0, 0);
        Intent intent = waitForStart(list, PayReceiveActivity.class);
        // The extra holds the id as a string, so the long is converted before comparing.
        assertEquals(String.valueOf(clientId), intent.getStringExtra("objectId"));
        assertEquals("customer", intent.getStringExtra("queryType"));
        return open(PayReceiveActivity.class, intent);
    }

    @Test
    public void supplierAdvancePaymentIsListedAndReopens() throws Exception {
        MainActivity2 main = loginToMain();
        PayReceiveActivity payment = newSupplierPayment(main);
        // no order to pay: the amount typed on the payment's keypad is paid in advance
        click(payment, R.id.ll_payreceive_money);
        // Tapping the money row opens a keypad in a popup window, fetched as the application's
        // latest popup.
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) keypad.findViewById(R.id.comment)).setText("42.10");
        keypad.findViewById(R.id.submit_button).performClick();
        click(payment, R.id.tv_common_save);
        // The save-ok toast is awaited before the list opens, so the list's query runs after the
        // payment is stored.
        waitForToast(str(R.string.save_ok));

        PayReceiveListActivity.start(main, "vendor", null);
        PayReceiveListActivity list = open(PayReceiveListActivity.class, waitForStart(main, PayReceiveListActivity.class));
        waitFor("a payment row", () -> showsRows(list.getWindow().getDecorView()));
        ListView rows = list.findViewById(R.id.lv_data);
        // Through a ListView's adapter, positions include header rows, so index
        // getHeaderViewsCount() is the first data row.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        String paid = ((TextView) row.findViewById(R.id.list_shouru)).getText().toString();
        // endsWith lets the shown amount carry leading text and still match the typed 42.10.
        assertTrue(paid, paid.endsWith("42.10"));
        assertEquals("Cash", ((TextView) row.findViewById(R.id.list_payway)).getText().toString());
        rows.performItemClick(new View(list), 0, 0);
        PayReceiveActivity saved = open(PayReceiveActivity.class, waitForStart(list, PayReceiveActivity.class));
        waitFor("the advance payment's amount", () -> "42.10".equals(text(saved, R.id.tv_payreceive_money)));
        assertEquals("Cash", text(saved, R.id.batch_actualtype));
    }

    @Test
    public void paymentsListUsesSupplierTitle() {
        MainActivity2 main = loginToMain();
        PayReceiveListActivity.start(main, "vendor", null);
        PayReceiveListActivity list = open(PayReceiveListActivity.class, waitForStart(main, PayReceiveListActivity.class));
        assertEquals(str(R.string.pay_order_list), text(list, R.id.title_txt));
    }

    @Test
    public void emptyListCanBePulledAgainAfterAFailedRefresh() throws Exception {
        MainActivity2 main = loginToMain();
        PayReceiveListActivity.start(main, "vendor", null);
        PayReceiveListActivity list = open(PayReceiveListActivity.class, waitForStart(main, PayReceiveListActivity.class));
        View empty = list.findViewById(R.id.rl_no_data);
        waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, so
        // reflection is used to fire a pull without simulating a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.srv_list_container));
        pull.onRefresh();
        // the server answers that refresh with an error (HTTP 500), as the network layer posts it
        MZResponsePacking failed = new MZResponsePacking();
        failed.code = 500;
        // The tag and event code name this list screen and its page-list endpoint, the way the
        // network layer labels its replies.
        failed.setEventTag("PayReceiveListActivity");
        failed.setEventCode("/crm/client/fund/pageList");
        EventBus.getDefault().post(failed);
        // After the failed refresh, the empty view must still be showing.
        assertEquals(View.VISIBLE, empty.getVisibility());
        pull.onRefresh();
        // A second pull must hide the empty view again, which shows that a refresh can start after
        // the error.
        assertEquals("a new refresh starts", View.GONE, empty.getVisibility());
    }
}
