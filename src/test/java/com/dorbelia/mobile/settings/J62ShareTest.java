package com.dorbelia.mobile.settings;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.MyMilitaryExploitsActivity;
import com.dorbelia.mobile.activity.me.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J62: Me → share shows the company's invite code and shares it through the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class J62ShareTest extends SettingsTestBase {

    @Test
    public void inviteIsSharedToTheChosenPlatform() {
        ShareActivity share = openFromMe(R.id.rl_share_gift, ShareActivity.class);
        // the company's invite code the server holds (seed.json crm/owner)
        waitFor("the invite code", () -> "DEMO8K".equals(text(share, R.id.tv_invitatecode)));

        Platform.ShareParams before = Platform.getLastShared();
        click(share, R.id.btn_share);
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, 0, 0);

        waitFor("the shared invitation", () -> Platform.getLastShared() != null && Platform.getLastShared() != before);
        String sharedText = String.valueOf(Platform.getLastShared().get("text"));
        assertTrue(sharedText, sharedText.startsWith("DEMO8K" + str(R.string.me_share_invitate)));
        assertEquals(str(R.string.me_share_title), Platform.getLastShared().get("title"));
    }

    @Test
    public void rankingOpensFromTheShareScreen() {
        ShareActivity share = openFromMe(R.id.rl_share_gift, ShareActivity.class);
        click(share, R.id.tv_militaryexploits);
        open(MyMilitaryExploitsActivity.class, waitForStart(share, MyMilitaryExploitsActivity.class));
    }
}
