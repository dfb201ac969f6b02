package com.dorbelia.mobile.reports;

import android.view.View;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J58: a report's "more" menu offers e-mail, which opens the send-mail screen with the report. */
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
        assertNotNull(waitForStart(report, SendEmailActivity.class).getSerializableExtra("emailData"));
    }
}
