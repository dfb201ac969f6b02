/*
 * Robolectric tests for the delivery reminder and delivery list reports. The main test seeds one
 * undelivered sales order, opens the reminder from the Data tab and checks that the intent carries
 * the report's localized name. It then follows the order row into its detail screen, fills the
 * open quantity with one-key delivery, saves, and reads the update the stub server stored. The
 * delivery list test first turns on the logistics company setting through the server. The email
 * test decodes the Base64 query handed to the email screen to check that the search text and the
 * fixed query fields arrive intact.
 */
package com.dorbelia.mobile.reports;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.DeliveryReceivingDetailsItemActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.TitleNormalSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J55: the delivery reminder opens from the Data tab under its name, lists the server's orders and opens one, where
 * one-key delivery and send deliver the whole open quantity; with logistics on, the delivery list shows the server's days.
 */
@RunWith(RobolectricTestRunner.class)
public class J55DeliveryReminderTest extends ReportsTestBase {

    @Test
    public void deliveryReminderListsOrdersAndDeliversOne() throws Exception {
        // One order XS00001 with one line of 5 shirts and none delivered, so the open quantity is
        // 5 and delyQtyNow starts at 0.
        post("/report/remind/delivery/create", "{\"clientName\":\"Acme\",\"orderNumber\":\"XS00001\",\"orderId\":1,"
                + "\"planDelyDate\":\"2026-12-20\",\"orderStatus\":\"unDelivered\",\"bizType\":\"salesOrder\",\"detailVOs\":[{"
                + "\"orderDetailId\":11,\"productName\":\"Shirt\",\"qty\":5,\"deldQty\":0,\"noDeldQty\":5,\"fastNoDeldQty\":5,\"delyQtyNow\":0}]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.deliveryremind, DeliveryReceivingRemindReportActivity_N2.class);
        String name = main.getString(R.string.report_delivery_remind);
        // The intent carries the localized name as activityType_cn, and the report's title bar is
        // then expected to show the same text.
        assertEquals(name, intent.getStringExtra("activityType_cn"));
        DeliveryReceivingRemindReportActivity_N2 report = open(DeliveryReceivingRemindReportActivity_N2.class, intent);
        assertEquals(name, ((TextView) report.findViewById(R.id.title_txt)).getText().toString());
        waitFor("the reminder's order row", () -> rows(report) > 0);

        ListView list = report.findViewById(R.id.lv_data);
        // Position 0 is the order row; clicking it should start the detail screen with the order
        // serialized as orderDetail and the activity type DeliveryDetailsReportActivity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = waitForStart(report, DeliveryReceivingDetailsItemActivity_N2.class);
        assertNotNull(detail.getSerializableExtra("orderDetail"));
        assertEquals("DeliveryDetailsReportActivity", detail.getStringExtra("activityType"));

        DeliveryReceivingDetailsItemActivity_N2 order = open(DeliveryReceivingDetailsItemActivity_N2.class, detail);
        settle();
        ListView lines = order.findViewById(R.id.listview);
        // Row 0 of the detail list is the order header, which holds the order number and the
        // one-key button.
        View head = lines.getAdapter().getView(0, null, lines);
        assertEquals("XS00001", ((TextView) head.findViewById(R.id.tv_delivery_receiving_ordernumber)).getText().toString());
        // the order's header (row 0) is no product line: tapping it opens nothing
        while (shadowOf(order).getNextStartedActivity() != null) {
            // screens asked for before the tap (the permission prompt)
        }
        // The started-activity queue was emptied just before, so a null afterwards means this tap
        // itself started nothing.
        lines.performItemClick(head, 0, 0);
        assertNull(shadowOf(order).getNextStartedActivity());
        // One-key delivery on the header fills each line's delivery quantity with its open
        // quantity, here 5.
        head.findViewById(R.id.txt_oneKey_delivery_receive).performClick();
        settle();
        // Toasts from earlier steps are cleared, so the wait below sees only the save's answer.
        ShadowToast.reset();
        click(order, R.id.ll_ignore_message);
        // Either sign ends the wait, and both are asserted afterwards, so a failure toast or a
        // finish without the save toast still fails the test.
        waitFor("the delivery's answer", () -> order.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(order.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        String saved = StubServer.stored("report/remind/delivery/update").toString();
        assertTrue(saved, saved.contains("\"orderDetailId\":11") && saved.contains("\"delyQtyNow\":5"));
    }

    @Test
    public void deliveryListShowsTheServersDays() throws Exception {
        // the company setting the Data tab reads (ownerBizVO.logisticsFlag), held by the server for the next log-in
        post("/direct/sys/user/token/get", "{\"username\":\"" + StubServer.SEED_LOGIN + "\",\"password\":\"" + StubServer.SEED_PASSWORD + "\"}");
        post("/crm/owner/settings/biz/update", "{\"logisticsFlag\":true}");
        // One delivery day with one order and an empty sum and empty lines; exactly one row, the
        // day, is expected.
        post("/report/flow/delivery/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[{\"clientName\":\"Acme\",\"orderNumber\":\"SH00001\",\"sum\":{},\"detailVOs\":[]}]}");
        MainActivity2 main = loginToMain();
        Intent intent = openReport(main, R.mipmap.delivery, DeliveryReceivingReportActivity_N2.class);
        DeliveryReceivingReportActivity_N2 report = open(DeliveryReceivingReportActivity_N2.class, intent);
        waitFor("the delivery list's day", () -> rows(report) == 1);
    }

    @Test
    public void emailedReminderCarriesItsWholeQuery() {
        MainActivity2 main = loginToMain();
        DeliveryReceivingRemindReportActivity_N2 report = open(DeliveryReceivingRemindReportActivity_N2.class,
                openReport(main, R.mipmap.deliveryremind, DeliveryReceivingRemindReportActivity_N2.class));
        settle();
        // the user searches for a client named Noël, then mails the report
        tapMoreMenu(report, R.id.ll_search);
        TitleNormalSelectView search = (TitleNormalSelectView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A name with a non-ASCII letter checks that the query survives the round trip through
        // Base64 and UTF-8.
        search.searchEdit.setText("Noël");
        search.findViewById(R.id.tv_search).performClick();
        settle();
        tapMoreMenu(report, R.id.ll_email);
        EmailData mail = (EmailData) waitForStart(report, SendEmailActivity.class).getSerializableExtra("emailData");
        // the query goes as Base64 with "/", "+" and "=" written "_a", "_b" and "_c", as every report sends it
        String encoded = mail.getBaseData().replace("_a", "/").replace("_b", "+").replace("_c", "=");
        // Decoded as UTF-8 so the ë compares equal to the text typed into the search.
        JsonObject query = new JsonParser().parse(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("Noël", query.get("mobileSearch").getAsString());
        // Besides the search text, the query names the report, uses the planned delivery date as
        // its date type and customers as its client type.
        assertEquals("DeliveryRemind", query.get("reportName").getAsString());
        assertEquals("planDeldDate", query.get("dateType").getAsString());
        assertEquals("customer", query.get("clientType").getAsString());
    }
}
