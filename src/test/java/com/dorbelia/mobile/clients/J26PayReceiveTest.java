/*
 * Four end-to-end Robolectric tests built on ClientsTestBase. Each logs in and seeds the server
 * with a customer, plus orders where needed. Each then walks to the receipt or payment screen and
 * checks what the screen shows or what the server stored. The server is reset per test, so the
 * first receipt is numbered SK00001 and the first payment FK00001.
 */
package com.dorbelia.mobile.clients;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.testsupport.Views;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.TitleNormalSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: receiving money from a customer (client list, unpaid tab, the row's "receive") spreads it over the ticked unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class J26PayReceiveTest extends ClientsTestBase {

    @Test
    public void receiptIsSpreadOverTickedOrders() throws Exception {
        // Logs in before seeding, so the unpaid tab loads the seeded customer and orders when it
        // opens.
        MainActivity2 main = loginToMain();
        long id = seedCustomer("Acme Textiles");
        // Orders of 100 and 50 are both wholly unpaid, so ticking both should spread the receipt
        // as 100 to the first and 50 to the second.
        long first = seedUnpaidOrder(id, "XS00001", "100");
        long second = seedUnpaidOrder(id, "XS00002", "50");
        PayReceiveActivity receipt = receiveOverBothOrders(openUnpaidTab(main));
        assertEquals("Acme Textiles", text(receipt, R.id.batch_actual_clientName));
        // The first record the server stored under payment/orderPaymentAmt, held as raw JSON text.
        String held = StubServer.stored("payment/orderPaymentAmt").get(0);
        // Order ids are stored as JSON strings, hence the quotes around the numbers. The stored
        // text doubles as the failure message.
        assertTrue(held, held.contains("\"orderId\":\"" + first + "\"") && held.contains("\"orderId\":\"" + second + "\""));
        // Each order gets its full unpaid amount, and the record carries the receipt number
        // SK00001 as orderNumber.
        assertTrue(held, held.contains("\"amt\":100") && held.contains("\"amt\":50") && held.contains("\"orderNumber\":\"SK00001\""));
    }

    @Test
    public void saveWithoutAmountAsksForOne() throws Exception {
        MainActivity2 main = loginToMain();
        seedCustomer("Acme Textiles");
        // A customer with no orders, so the receipt has nothing to tick.
        PayReceiveActivity receipt = receiveFromUnpaidTab(openUnpaidTab(main));
        waitFor("the receipt number", () -> "SK00001".equals(text(receipt, R.id.tv_num)));
        // The client field's label is the clientname string, whereas payment mode shows
        // suppliername.
        assertEquals(str(R.string.clientname), text(receipt, R.id.batch_clientName));
        // the company's first pay way is preset; with no unpaid order and no amount nothing can be saved
        assertEquals("Cash", text(receipt, R.id.batch_actualtype));
        click(receipt, R.id.tv_common_save);
        // The save is refused with the pre_payreceive_notice toast.
        waitForToast(str(R.string.pre_payreceive_notice));
        // The screen stays open after the refused save.
        assertFalse(receipt.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void accountsAddedFromTheReceiptAreListedAndFound() throws Exception {
        MainActivity2 main = loginToMain();
        seedCustomer("Acme Textiles");
        PayReceiveActivity receipt = receiveFromUnpaidTab(openUnpaidTab(main));
        waitFor("the receipt number", () -> "SK00001".equals(text(receipt, R.id.tv_num)));
        click(receipt, R.id.batch_type_rl);
        PayWayListActivity accounts = open(PayWayListActivity.class, waitForStart(receipt, PayWayListActivity.class));
        ListView list = accounts.findViewById(R.id.lv_data);
        // Only the preset account is listed at first.
        waitFor("the cash account", () -> list.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (String name : new String[]{"Quay cash box", "Ledger card 77"}) {
            // ll_submit opens the add dialog. The name is typed into its edit_info field and
            // confirmed with the positive button.
            click(accounts, R.id.ll_submit);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_info)).setText(name);
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            // Waits until the list shows the new name.
            waitFor(name + " listed", () -> accountsShown(list).contains(name));
        }
        // the search icon's popup: "Ledger" leaves that account alone
        click(accounts, R.id.ll_print);
        // The search bar is the content view of the last popup the application showed.
        TitleNormalSelectView search = (TitleNormalSelectView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The search text is set on searchEdit directly, and the search runs when tv_search is
        // clicked.
        search.searchEdit.setText("Ledger");
        search.findViewById(R.id.tv_search).performClick();
        // Compared for equality with a one-element list, so no other account may remain.
        waitFor("the ledger card alone", () -> accountsShown(list).equals(List.of("Ledger card 77")));
        // the accounts the app keeps for its receipts (the preset is the first) are not narrowed by the search
        assertEquals(3, AppDataCache.getInstance().getOwner().getPayWayList().size());

        // a finger drag to the left on its row opens the row (Edit and Operate); Edit renames the account
        View row = list.getChildAt(list.getHeaderViewsCount());
        Views.dragLeft(list, row);
        // After the drag the row is scrolled by exactly the width of its hidden right part,
        // meaning it is fully open.
        assertEquals(((SwipeListView) list).getRightViewWidth(), row.getScrollX());
        // The right part's second button is labelled with the operate string.
        assertEquals(str(R.string.operate), ((TextView) row.findViewById(R.id.deletBtn)).getText().toString());
        View edit = row.findViewById(R.id.editBtn);
        // The tap point is in list coordinates. x is the Edit button's window x minus the list's
        // window x plus half the button's width; y is the middle of the row. For example, a button
        // at 900 that is 120 wide in a list at 0 gives x = 960.
        int[] at = new int[2], from = new int[2];
        edit.getLocationInWindow(at);
        list.getLocationInWindow(from);
        Views.tap(list, at[0] - from[0] + edit.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edit_info);
        // The rename dialog opens filled in with the current name.
        assertEquals("Ledger card 77", name.getText().toString());
        name.setText("Ledger card 78");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Both conditions together show that the server renamed the record instead of adding a
        // second one.
        waitFor("the account renamed", () -> serverHolds("sys/payWay", "\"account\":\"Ledger card 78\"")
                && !serverHolds("sys/payWay", "\"account\":\"Ledger card 77\""));
    }

    /**
     * Account names in list order, so comparing with equals checks the order as well as the
     * content.
     */
    private static List<String> accountsShown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((PayWayVO) list.getItemAtPosition(i)).getAccount());
        return names;
    }

    @Test
    public void newPaymentUsesSupplierPrefix() throws Exception {
        // The supplier route starts from the suppliers cell rather than the customers cell.
        PayReceiveActivity payment = newSupplierPayment(loginToMain());
        // In payment mode the client field is labelled with the suppliername string.
        assertEquals(str(R.string.suppliername), text(payment, R.id.batch_clientName));
    }
}
