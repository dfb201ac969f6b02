/*
 * Tests that e-mail history lists what the server holds and that a sent order mail shows up there.
 * The first test seeds two mails on the server, opens history from Me and waits for two rows. It
 * then narrows the list with the search popup, opens the remaining row, and checks both the mail
 * carried in the Intent and the detail screen's address. The second test creates a client and a
 * sales order, opens the order's detail with the id from the server's answer, and sends it by mail
 * through more → Email with one extra typed address. It then checks the stored mail and reads that
 * mail's history row.
 */
package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.email.EmailDetailActivity;
import com.dorbelia.mobile.activity.email.EmailHistoryActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.sys.SendMailVO;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.ContactsCompletionView;
import com.dorbelia.mobile.view.TitleNormalSelectView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61: Me → e-mail history lists the mails the server holds and a search narrows them, a row opens the mail's detail; an order's detail e-mails the order, which the history then lists with its addresses and the day it was sent. */
@RunWith(RobolectricTestRunner.class)
public class J61EmailHistoryTest extends SettingsTestBase {

    @Test
    public void historyListsSentMailsAndOpensOne() throws Exception {
        // The two seeded mails differ in order number, recipient name and address, so a search for
        // one recipient can leave exactly one row.
        post("/sys/mail/create", "{\"theme\":\"Order XS00001\",\"orderNumber\":\"XS00001\",\"sender\":\"demo\","
                + "\"createBy\":\"demo\",\"email\":\"buyer@example.invalid\",\"recipients\":\"Buyer\","
                + "\"sendDateGongLi\":\"2026-12-01\",\"content\":\"Your order\",\"type\":\"sales\"}");
        post("/sys/mail/create", "{\"theme\":\"Order XS00002\",\"orderNumber\":\"XS00002\",\"sender\":\"demo\","
                + "\"createBy\":\"demo\",\"email\":\"ingle@example.invalid\",\"recipients\":\"Ingle\","
                + "\"sendDateGongLi\":\"2026-12-02\",\"content\":\"Your order\",\"type\":\"sales\"}");

        EmailHistoryActivity history = openFromMe(R.id.rl_email_history, EmailHistoryActivity.class);
        assertEquals(str(R.string.me_emial_history), text(history, R.id.title_txt));
        ListView list = history.findViewById(R.id.lv_data);
        waitFor("the sent mails", () -> rows(list) == 2);
        // Runs main-thread work queued within the next 600 ms before the search popup is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the search icon's popup: "Buyer" leaves that mail alone
        click(history, R.id.ll_submit);
        // The latest popup window's content is cast to TitleNormalSelectView, so this step depends
        // on the submit button having just shown that popup.
        TitleNormalSelectView search = (TitleNormalSelectView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        search.searchEdit.setText("Buyer");
        search.findViewById(R.id.tv_search).performClick();
        // Besides the count, the remaining row's order number is checked, so a search that kept
        // the wrong mail would not pass.
        waitFor("the buyer's mail alone", () -> rows(list) == 1 && "XS00001".equals(((SendMailVO) list.getItemAtPosition(0)).getOrderNumber()));

        // Opening the detail relies on the history passing the tapped mail as a serializable extra
        // named "SendMailVO".
        list.performItemClick(null, 0, 0);
        Intent detail = waitForStart(history, EmailDetailActivity.class);
        SendMailVO mail = (SendMailVO) detail.getSerializableExtra("SendMailVO");
        assertEquals("XS00001", mail.getOrderNumber());

        // The captured Intent opens the detail screen, so it shows exactly the mail the list
        // handed over.
        EmailDetailActivity shown = open(EmailDetailActivity.class, detail);
        assertEquals("buyer@example.invalid", text(shown, R.id.historydetail_email));
    }

    @Test
    public void salesOrderDetailEmailsTheOrder() throws Exception {
        MainActivity2 main = loginToMain();
        // The client has id 1 and an e-mail address. The order below refers to clientId 1, which
        // is where the send-mail screen's prefilled address comes from.
        post("/crm/client/create", "{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\",\"email\":\"buyer@example.invalid\"}}");
        String answer = post("/order/sales/create", "{\"orderNumber\":\"XS00007\",\"orderType\":\"sales\",\"clientId\":1,\"contractAmt\":10,"
                + "\"paidAmt\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"details\":[],"
                + "\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"}}}");
        Intent toDetail = new Intent(main, SalesDetailActivity.class);
        // The order id is taken from the create answer's data.id, so the detail screen opens the
        // order the server just stored. If the answer had no data object, this line would throw.
        toDetail.putExtra("orderId", new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsString());
        SalesDetailActivity detail = open(SalesDetailActivity.class, toDetail);
        waitFor("the order on screen", () -> "XS00007".equals(text(detail, R.id.et_order_number)));

        // more → Email opens the send-mail screen with the client's address; a second one is typed
        click(detail, R.id.ll_submit);
        // The Email entry is found in the popup that the more button has just shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_email).performClick();
        SendEmailActivity send = open(SendEmailActivity.class, waitForStart(detail, SendEmailActivity.class));
        ContactsCompletionView to = send.findViewById(R.id.ccv_contract);
        // One token in the recipient field means the client's address was filled in before
        // anything is typed.
        waitFor("the client's address", () -> to.getObjects().size() == 1);
        // The second address is appended as plain text. The stored mail must contain both it and
        // the prefilled one.
        to.append("office@example.invalid");
        click(send, R.id.ll_ignore_message);
        waitFor("the mail to be sent", send::isFinishing);

        // Exactly one stored mail is expected under "sys/mail", since this test posted none itself
        // and sent only one.
        List<String> sent = StubServer.stored("sys/mail");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"orderNumber\":\"XS00007\"")
                && sent.get(0).contains("buyer@example.invalid") && sent.get(0).contains("office@example.invalid"));

        // Me -> e-mail history: its row shows the addresses it went to and the day it was sent
        click(main, R.id.id_tab_user);
        // The Me tab is clicked first, then the history row is clicked until the history screen
        // starts.
        EmailHistoryActivity history = open(EmailHistoryActivity.class, clickUntilStarts(main, R.id.rl_email_history, EmailHistoryActivity.class));
        ListView list = history.findViewById(R.id.lv_data);
        // The row count alone is not enough: the condition also waits until a row view exists past
        // the header views, because getChildAt reads laid-out views, not adapter items.
        waitFor("the sent mail's row", () -> rows(list) == 1 && list.getChildCount() > list.getHeaderViewsCount());
        View row = list.getChildAt(list.getHeaderViewsCount());
        // Expects the recipients joined by a comma with the typed address first, then the
        // client's.
        assertEquals("office@example.invalid,buyer@example.invalid", ((TextView) row.findViewById(R.id.emailAddress)).getText().toString());
        // The date must be today's in ISO form (for example 2026-12-01), since the mail was sent
        // during the test.
        assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.email_date)).getText().toString());
    }
}
