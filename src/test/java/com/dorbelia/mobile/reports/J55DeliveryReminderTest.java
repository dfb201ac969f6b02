package com.dorbelia.mobile.reports;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J55: the delivery reminder opens from the Data tab with the reminder's name and loads. */
@RunWith(RobolectricTestRunner.class)
public class J55DeliveryReminderTest extends ReportsTestBase {

    @Test
    public void deliveryReminderOpensWithItsName() {
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.deliveryremind, DeliveryReceivingRemindReportActivity_N2.class);
        assertEquals(main.getString(R.string.report_delivery_remind), intent.getStringExtra("activityType_cn"));
        DeliveryReceivingRemindReportActivity_N2 report = open(DeliveryReceivingRemindReportActivity_N2.class, intent);
        settle();
        assertFalse(report.isFinishing());
    }
}
