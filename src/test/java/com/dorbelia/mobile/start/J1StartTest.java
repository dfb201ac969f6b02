/*
 * Checks where the launcher activity leads under four starting states. These are a first run
 * showing the guide pager, a later run with no remembered account, a remembered paid account that
 * reaches the main screen by itself, and a remembered account not marked paid that stops at a
 * renew dialog. Each state is prepared before the launcher is built, since the launcher reads it
 * as it starts.
 */
package com.dorbelia.mobile.start;

import android.app.Dialog;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.StartActivityBase;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.LoginPrefs;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1: the launcher shows the guide on a first run, then version check and auto-login decide the next screen. */
@RunWith(RobolectricTestRunner.class)
public class J1StartTest extends StartTestBase {

    @Test
    public void firstRunShowsTheGuideAndItsStartButtonOpensLogin() {
        StartActivityBase start = open(StartActivityBase.class);
        // The guide pager is what marks a first run.
        assertNotNull(start.findViewById(R.id.vp_guide));

        click(start, R.id.start_btn);

        waitForStart(start, LoginActivity.class);
        assertTrue(new LoginPrefs(app()).isLoggedIn());
    }

    @Test
    public void laterRunWithoutARememberedAccountGoesToLoginAfterTheVersionCheck() {
        guideSeen();
        StartActivityBase start = open(StartActivityBase.class);
        // With the guide seen, the welcome image shows instead of the pager.
        assertNotNull(start.findViewById(R.id.welcome_img));

        waitForStart(start, LoginActivity.class);
        // UMeng's SDK finds its asms library (com.umeng.umsdk:asms) and does not toast its failure.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void rememberedPaidAccountLogsInByItselfAndOpensTheMainScreen() throws Exception {
        guideSeen();
        rememberAccount(StubServer.SEED_LOGIN, StubServer.SEED_PASSWORD);
        // This paid mark is the only setup difference from the renew-dialog test below.
        StubServer.markPaid(StubServer.SEED_LOGIN);

        StartActivityBase start = open(StartActivityBase.class);

        waitForStart(start, MainActivity2.class);
    }

    @Test
    public void rememberedExpiredAccountStopsAtTheRenewDialog() throws Exception {
        guideSeen();
        rememberAccount(StubServer.SEED_LOGIN, StubServer.SEED_PASSWORD);

        StartActivityBase start = open(StartActivityBase.class);

        // The wait requires a TipDialog that is actually showing, not merely created.
        waitFor("renew dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content must be the version-invalid text.
        assertEquals(start.getString(R.string.version_invalid),
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
    }
}
