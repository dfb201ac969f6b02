package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.ContactsCompletionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J58: a report's "more" menu offers e-mail, which opens the send-mail screen with the report and its encoded query;
 * there the attachment is created on the server and the mail is sent to a typed address.
 */
@RunWith(RobolectricTestRunner.class)
public class J58EmailReportTest extends ReportsTestBase {

    @Test
    public void moreMenuEmailsTheReport() {
        MainActivity2 main = loginToMain();
        SaleFlowReportActivity report = open(SaleFlowReportActivity.class,
                openReport(main, R.mipmap.saleflow, SaleFlowReportActivity.class));
        settle();
        click(report, R.id.ll_submit);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        View email = menu.getContentView().findViewById(R.id.ll_email);
        email.performClick();
        Intent toMail = waitForStart(report, SendEmailActivity.class);
        EmailData mail = (EmailData) toMail.getSerializableExtra("emailData");
        assertEquals("report", mail.getSendType());
        assertEquals("SaleFlow", mail.getReportName());
        assertFalse(mail.getBaseData().isEmpty());

        SendEmailActivity send = open(SendEmailActivity.class, toMail);
        waitFor("the attachment", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((ContactsCompletionView) send.findViewById(R.id.ccv_contract)).append("buyer@example.invalid");
        click(send, R.id.ll_ignore_message);
        waitFor("the mail to be sent", send::isFinishing);
        assertEquals(send.getString(R.string.send_ok), ShadowToast.getTextOfLatestToast());
        List<String> sent = StubServer.stored("sys/mail");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("buyer@example.invalid") && sent.get(0).contains("\"type\":\"report\""));
    }
}
