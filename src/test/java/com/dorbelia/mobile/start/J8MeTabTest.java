/*
 * Logs in to the main screen, switches to the Me tab and checks its rows. Password change and
 * purchases each start their own screen, and logout asks in a TipDialog before clearing the stored
 * token. A password change clears the stored password, so a fresh start goes to login without a
 * toast. The language row and picker show and set Simplified Chinese without logging the user out.
 * Started screens are checked through waitForStart, and those a test needs are opened by hand from
 * the returned intent.
 */
package com.dorbelia.mobile.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.StartActivityBase;
import com.dorbelia.mobile.activity.me.ModifyPasswordActivity;
import com.dorbelia.mobile.activity.pay.PayActivity;
import com.dorbelia.mobile.testsupport.Views;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.contrarywind.view.WheelView;
import com.zalvania.base.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J8: the Me tab opens change-password and "my purchases", and logs out after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class J8MeTabTest extends StartTestBase {

    @Test
    public void meRowsOpenTheirScreens() {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);

        // Both rows are clicked on the same main screen, and each waitForStart checks the start
        // that its click caused.
        click(main, R.id.rl_change_password);
        waitForStart(main, ModifyPasswordActivity.class);

        click(main, R.id.rl_my_buy);
        waitForStart(main, PayActivity.class);
    }

    @Test
    public void logoutAfterConfirmingReturnsToLoginAndForgetsTheAccount() {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);

        click(main, R.id.btn_logout);
        // The dialog must be a showing TipDialog, so that the confirm button pressed below belongs
        // to the logout question.
        waitFor("logout dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();

        waitForStart(main, LoginActivity.class);
        // Logout leaves no token: the stored value reads back as an empty string.
        assertEquals("", SpUtil.getString(main, "SP_USER_TOKEN"));
    }

    @Test
    public void passwordChangeForgetsTheStoredPasswordSoTheNextStartOpensTheLogin() {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        click(main, R.id.rl_change_password);
        // The change screen is opened from the intent that waitForStart returns, since the click
        // only records it.
        ModifyPasswordActivity change = open(ModifyPasswordActivity.class, waitForStart(main, ModifyPasswordActivity.class));
        ((EditText) change.findViewById(R.id.ed_oldPassword)).setText(StubServer.SEED_PASSWORD);
        ((EditText) change.findViewById(R.id.ed_newPassword)).setText("Linen2024");
        ((EditText) change.findViewById(R.id.ed_newPassword2)).setText("Linen2024");
        click(change, R.id.btn_check);
        waitForStart(change, LoginActivity.class);
        // The next start is expected to land on the login screen, and this test relies on the
        // stored password being empty for that.
        assertEquals("", SpUtil.getString(main, "SP_USER_PASSWORD"));

        guideSeen();
        // Toasts are cleared after guideSeen, so the null check below covers only the fresh start,
        // which must reach login without showing any toast.
        ShadowToast.reset();
        StartActivityBase start = open(StartActivityBase.class);
        waitForStart(start, LoginActivity.class);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** On a phone set to Simplified Chinese (newer Android names the locale with its script, zh_CN_#Hans) the language row says Chinese. */
    @Test
    @Config(qualifiers = "b+zh+Hans+CN")
    public void chinesePhoneShowsChineseAsTheLanguage() {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        // Under the zh-Hans-CN qualifier, the row must contain a text view showing exactly the
        // Simplified Chinese label.
        assertNotNull("language row shows " + main.getString(R.string.simplified_chinese),
                Views.withText(main.findViewById(R.id.rl_check_language), main.getString(R.string.simplified_chinese)));
    }

    /** Picking Chinese in the language picker switches the app to Chinese and leaves the user logged in. */
    @Test
    public void pickingALanguageSwitchesItAndKeepsTheUserLoggedIn() {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        click(main, R.id.rl_check_language);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel is searched for in the dialog's whole window because it is not looked up by id
        // here.
        WheelView wheel = (WheelView) Views.find(picker.getWindow().getDecorView(), v -> v instanceof WheelView);
        wheel.setValue(0);   // the wheel turned to Simplified Chinese
        picker.findViewById(R.id.tv_finish).performClick();

        // The switch counts as done once the preference holds zh_CN.
        waitFor("the app in Chinese", () -> "zh_CN".equals(AppPreferences.getString(main, "SP_CURRENT_LANG")));
        // Pending stub calls and main-looper work are drained first, so any login start caused by
        // the switch would already be recorded.
        StubServer.awaitCalls();
        shadowOf(Looper.getMainLooper()).idle();
        // Every recorded start is drained, and any start aimed at LoginActivity fails the test; an
        // intent without a component is skipped.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse("login screen started", next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertFalse(main.isFinishing());
        assertNotNull(Views.withText(main.findViewById(R.id.rl_check_language), main.getString(R.string.simplified_chinese)));
    }
}
