package com.dorbelia.mobile.reports;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J58: a report's "more" menu offers print (the report downloaded as a PDF file) and e-mail, which opens the send-mail screen with the report and its encoded query;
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

    /**
     * The report's PDF is downloaded and saved under YiPrint/. The app then registers the file in MediaStore by its
     * _data column, which Robolectric's media provider refuses (README: host limits), so the test stops at the file
     * and lets the app's crash handler, which the refusal reaches on the download thread, end within this test.
     */
    @Test
    public void moreMenuPrintSavesTheReportPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2 main = loginToMain();
        SaleFlowReportActivity report = open(SaleFlowReportActivity.class,
                openReport(main, R.mipmap.saleflow, SaleFlowReportActivity.class));
        settle();
        CountDownLatch handled = new CountDownLatch(1);
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try {
                appHandler.uncaughtException(thread, e);
            } finally {
                handled.countDown();
            }
        });
        try {
            tapMoreMenu(report, R.id.ll_print);

            File saved = new File(Environment.getExternalStorageDirectory(), "YiPrint/"
                    + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0001" + report.getString(R.string.report_sales_flow) + ".pdf");
            waitFor("the saved PDF", () -> saved.length() > 0);
            assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
            waitFor("the crash handler", () -> handled.getCount() == 0);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }
}
