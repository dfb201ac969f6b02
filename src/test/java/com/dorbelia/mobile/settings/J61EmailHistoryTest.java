package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.email.EmailDetailActivity;
import com.dorbelia.mobile.activity.email.EmailHistoryActivity;
import com.dorbelia.mobile.bean.sys.SendMailVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J61: Me → e-mail history lists the mails the server holds and a row opens the mail's detail. */
@RunWith(RobolectricTestRunner.class)
public class J61EmailHistoryTest extends SettingsTestBase {

    @Test
    public void historyListsSentMailsAndOpensOne() throws Exception {
        post("/sys/mail/create", "{\"theme\":\"Order XS00001\",\"orderNumber\":\"XS00001\",\"sender\":\"demo\","
                + "\"createBy\":\"demo\",\"email\":\"buyer@example.invalid\",\"recipients\":\"Buyer\","
                + "\"sendDateGongLi\":\"2026-12-01\",\"content\":\"Your order\",\"type\":\"sales\"}");

        EmailHistoryActivity history = openFromMe(R.id.rl_email_history, EmailHistoryActivity.class);
        assertEquals(str(R.string.me_emial_history), text(history, R.id.title_txt));
        ListView list = history.findViewById(R.id.lv_data);
        waitFor("the sent mail", () -> rows(list) == 1);

        list.performItemClick(null, 0, 0);
        Intent detail = waitForStart(history, EmailDetailActivity.class);
        SendMailVO mail = (SendMailVO) detail.getSerializableExtra("SendMailVO");
        assertEquals("XS00001", mail.getOrderNumber());

        EmailDetailActivity shown = open(EmailDetailActivity.class, detail);
        assertEquals("buyer@example.invalid", text(shown, R.id.historydetail_email));
    }
}
