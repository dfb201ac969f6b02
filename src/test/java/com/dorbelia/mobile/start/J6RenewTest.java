/*
 * Logs the unpaid seed account in to reach the renew dialog, then follows each of its two buttons.
 * The positive one leads to the purchase screen, whose product and WeChat order are checked
 * against the stub server. The negative one logs out and clears the stored user name.
 */
package com.dorbelia.mobile.start;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: an expired subscription stops the login at the renew dialog; renewing opens the purchase screen, where a WeChat payment is ordered. */
@RunWith(RobolectricTestRunner.class)
public class J6RenewTest extends StartTestBase {

    @Test
    public void renewingOpensThePurchaseScreenInsteadOfTheMainScreenAndPaysByWechat() {
        LoginActivity login = open(LoginActivity.class);
        Dialog renew = loginExpired(login);

        renew.findViewById(R.id.positiveButton).performClick();

        Intent toPay = waitForStart(login, PayActivity2.class);
        // waitForStart drained the started-activity queue up to the purchase screen, so null here
        // means nothing was started after it.
        assertNull("the expired account must not reach the main screen", shadowOf(login).getNextStartedActivity());
        PayActivity2 pay = open(PayActivity2.class, toPay);
        // The subscription product the server offers (stubs/server/seed.json) is listed.
        waitFor("app product", () -> "Dorbelia app".equals(((TextView) pay.findViewById(R.id.tv_app_name)).getText().toString()));
        assertFalse(pay.isFinishing());
        // The server offers no VIP product (seed.json), so VIP cannot be ticked.
        click(pay, R.id.iv_vip_selected);
        // Tapping VIP with no VIP product loaded answers with the please-wait toast instead of
        // ticking it.
        waitForToast(pay.getString(R.string.please_wait_load_finish_todo));

        // Paying by WeChat stores the pay order with the WeChat channel.
        click(pay, R.id.submitBtn);
        // The payment channels appear in a popup window, reached through the application's latest
        // popup rather than the activity's own views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechat).performClick();
        waitFor("the stored pay order", () -> !StubServer.stored("bss/account/order").isEmpty());
        // The first stored order's JSON body must name the WEIXIN channel.
        assertTrue(StubServer.stored("bss/account/order").get(0).contains("\"channel\":\"WEIXIN\""));
    }

    @Test
    public void refusingToRenewLogsTheAccountOut() {
        LoginActivity login = open(LoginActivity.class);
        Dialog renew = loginExpired(login);
        // The login stored the user name before the dialog appeared, so an empty value later
        // proves the logout cleared it.
        assertTrue(!TextUtils.isEmpty(SpUtil.getString(login, "SP_USER_NAME")));

        renew.findViewById(R.id.negativeButton).performClick();

        waitFor("logout answer", () -> TextUtils.isEmpty(SpUtil.getString(login, "SP_USER_NAME")));
        assertFalse(renew.isShowing());
    }
}
