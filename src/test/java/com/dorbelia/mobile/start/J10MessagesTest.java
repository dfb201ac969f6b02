/*
 * Checks the message centre that the main screen's bell opens. The first test only needs the
 * centre to start. The second seeds two message groups before logging in, one with two system
 * messages and one empty payment group. It then requires the centre to list both, refuse the empty
 * group with a toast, and open the system group to its two messages, with each row's fields
 * filled.
 */
package com.dorbelia.mobile.start;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.activity.notify.NoticeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** J10: the header bell opens the message centre, which lists the server's message groups and opens them to their messages. */
@RunWith(RobolectricTestRunner.class)
public class J10MessagesTest extends StartTestBase {

    /** Message groups the server holds (created through the stand-in's generic create). */
    private static void serverHolds(String json) throws Exception {
        // The response is closed without its status being checked, so a refused seed shows up only
        // as the later wait for two groups timing out.
        new OkHttpClient().newCall(new Request.Builder().url("https://app.server.example/CXF/rs/sys/msg/create")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).build()).execute().close();
    }

    @Test
    public void bellOpensTheMessageCentre() {
        MainActivity2 main = loginToMain();

        click(main, R.id.rl_info);

        // Passes once the centre's intent is seen; the centre itself is not built here.
        waitForStart(main, InfoCenterActivity.class);
    }

    @Test
    public void groupsAreListedAndOnlyOnesWithMessagesOpen() throws Exception {
        serverHolds("{\"messageType\":\"systemRemind\",\"count\":2,\"messageVOs\":[{\"messageType\":\"systemRemind\",\"content\":\"Renew soon\",\"time\":\"2026-12-01\"},"
                + "{\"messageType\":\"systemRemind\",\"content\":\"New price list\",\"time\":\"2026-12-02\"}]}");
        serverHolds("{\"messageType\":\"paymentRemind\",\"count\":0}");
        MainActivity2 main = loginToMain();
        click(main, R.id.rl_info);
        InfoCenterActivity centre = open(InfoCenterActivity.class, waitForStart(main, InfoCenterActivity.class));
        ListView list = centre.findViewById(R.id.info_center_listview);
        waitFor("two groups", () -> list.getAdapter().getCount() == 2);

        // The order of the groups is not assumed: the system group's index is read from the
        // adapter, and 1 - system is the other one. For example, system at 1 puts the empty group
        // at 0.
        int system = "systemRemind".equals(typeAt(list, 0)) ? 0 : 1;
        list.performItemClick(null, 1 - system, 1 - system);
        // The empty group answers with the no-data toast instead of starting a screen.
        waitForToast(centre.getString(R.string.no_data_qin));

        list.performItemClick(null, system, system);
        Intent notice = waitForStart(centre, NoticeInfoActivity.class);
        assertEquals("systemRemind", notice.getStringExtra("informationType"));

        // the group's two messages, each row with its time, kind and text
        NoticeInfoActivity group = open(NoticeInfoActivity.class, notice);
        ListView rows = group.findViewById(R.id.list_notice_info);
        waitFor("two messages", () -> rows.getAdapter().getCount() == 2);
        // Row views are built straight from the adapter, so their text can be read without laying
        // out or scrolling the list.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("2026-12-02", text(second, R.id.notice_currenttime));
        // Row 1 must be the second seeded message with the system kind label, so the list keeps
        // the seeded order.
        assertEquals(group.getString(R.string.system_notice), text(second, R.id.ocr_system_cn));
        assertEquals("New price list", text(second, R.id.ocrinfo));
        assertEquals("Renew soon", text(rows.getAdapter().getView(0, null, rows), R.id.ocrinfo));
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    private static String typeAt(ListView list, int position) {
        // Casts the adapter item to the model the centre binds; its information type names the
        // group.
        return ((com.dorbelia.mobile.bean.notice.InfoCenterModel) list.getAdapter().getItem(position)).getInformationType();
    }
}
