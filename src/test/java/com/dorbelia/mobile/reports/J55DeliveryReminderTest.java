package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.DeliveryReceivingDetailsItemActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J55: the delivery reminder opens from the Data tab under its name, lists the server's orders and opens one. */
@RunWith(RobolectricTestRunner.class)
public class J55DeliveryReminderTest extends ReportsTestBase {

    @Test
    public void deliveryReminderListsOrdersAndOpensOne() throws Exception {
        post("/report/remind/delivery/create", "{\"clientName\":\"Acme\",\"orderNumber\":\"XS00001\",\"orderId\":1,"
                + "\"planDelyDate\":\"2026-12-20\",\"orderStatus\":\"unDelivered\",\"bizType\":\"salesOrder\"}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.deliveryremind, DeliveryReceivingRemindReportActivity_N2.class);
        String name = main.getString(R.string.report_delivery_remind);
        assertEquals(name, intent.getStringExtra("activityType_cn"));
        DeliveryReceivingRemindReportActivity_N2 report = open(DeliveryReceivingRemindReportActivity_N2.class, intent);
        assertEquals(name, ((TextView) report.findViewById(R.id.title_txt)).getText().toString());
        waitFor("the reminder's order row", () -> rows(report) > 0);

        ListView list = report.findViewById(R.id.lv_data);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = waitForStart(report, DeliveryReceivingDetailsItemActivity_N2.class);
        assertNotNull(detail.getSerializableExtra("orderDetail"));
        assertEquals("DeliveryDetailsReportActivity", detail.getStringExtra("activityType"));
    }
}
