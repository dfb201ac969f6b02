/*
 * Tests sharing from Me and from a sales order. A share counts as done when
 * Platform.getLastShared() is no longer the object saved before the click. The invite test waits
 * for the company's invite code, picks the first entry of the share dialog, and checks the shared
 * text and title. The ranking test only opens the ranking screen from the share screen. The
 * picture test goes order detail → share picture → print settings, hands their result back to the
 * order, opens the picture screen, and draws it until the image is ready. A touch-down then opens
 * the share dialog, and the shared image path must name an existing file.
 */
package com.dorbelia.mobile.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.MyMilitaryExploitsActivity;
import com.dorbelia.mobile.activity.me.ShareActivity;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J62: Me → share shows the company's invite code and shares it through the share dialog; a sales order's share picture
 * (fast print off, as the seed holds it) goes through its print settings to the picture, shared by a long press. */
@RunWith(RobolectricTestRunner.class)
public class J62ShareTest extends SettingsTestBase {

    @Test
    public void inviteIsSharedToTheChosenPlatform() {
        ShareActivity share = openFromMe(R.id.rl_share_gift, ShareActivity.class);
        // the company's invite code the server holds (seed.json crm/owner)
        waitFor("the invite code", () -> "DEMO8K".equals(text(share, R.id.tv_invitatecode)));

        // Kept so the later check compares by identity, and a share left over from earlier is not
        // taken for this one.
        Platform.ShareParams before = Platform.getLastShared();
        click(share, R.id.btn_share);
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The first list entry of the share dialog is chosen; which platform it stands for is not
        // checked, only that something was shared.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, 0, 0);

        waitFor("the shared invitation", () -> Platform.getLastShared() != null && Platform.getLastShared() != before);
        String sharedText = String.valueOf(Platform.getLastShared().get("text"));
        // Uses startsWith, as the shared text may go on after the invite code and the invite
        // sentence.
        assertTrue(sharedText, sharedText.startsWith("DEMO8K" + str(R.string.me_share_invitate)));
        assertEquals(str(R.string.me_share_title), Platform.getLastShared().get("title"));
    }

    @Test
    public void rankingOpensFromTheShareScreen() {
        ShareActivity share = openFromMe(R.id.rl_share_gift, ShareActivity.class);
        click(share, R.id.tv_militaryexploits);
        // Passes as long as the ranking screen is started and opens without error; its content is
        // not checked.
        open(MyMilitaryExploitsActivity.class, waitForStart(share, MyMilitaryExploitsActivity.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture view decodes the picture it shows
    public void orderPictureIsSharedByALongPress() throws Exception {
        SalesDetailActivity detail = openSalesOrder(loginToMain());
        click(detail, R.id.ll_submit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_picture).performClick();

        // the order's print settings in share mode; saving them hands the picture to show back to the order
        Intent toSettings = waitForStart(detail, PrintDetailSettingActivity.class);
        // The settings screen is opened from the exact Intent the order sent, so its result can be
        // matched to that request below.
        PrintDetailSettingActivity settings = open(PrintDetailSettingActivity.class, toSettings);
        click(settings, R.id.ll_submit);
        waitFor("the settings saved", settings::isFinishing);
        // The two screens are built separately, so the settings' result is handed to the order by
        // hand. Without it the order would never start the picture screen.
        shadowOf(detail).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        ShowImageActivity picture = open(ShowImageActivity.class, waitForStart(detail, ShowImageActivity.class));
        // The latest dialog is taken to be the picture's loading dialog; once it is hidden, the
        // picture is considered loaded.
        waitFor("the picture loaded", () -> !ShadowDialog.getLatestDialog().isShowing());

        Platform.ShareParams before = Platform.getLastShared();
        // a finger held on the picture (the picture view starts its long press from a touch once it shows an image)
        View zoom = picture.findViewById(R.id.zoomview);
        // the screen is drawn as on a device: the picture view loads its picture's tiles when drawn
        Bitmap frame = Bitmap.createBitmap(zoom.getRootView().getWidth(), zoom.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        // Each check draws the whole screen, which makes the picture view load its tiles; isReady
        // then reports whether an image is shown.
        waitFor("the picture shown", () -> {
            zoom.getRootView().draw(new Canvas(frame));
            return ((SubsamplingScaleImageView) zoom).isReady();
        });
        // Only ACTION_DOWN is sent, at the view's centre, with no ACTION_UP, so the finger stays
        // down long enough for a long press.
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, zoom.getWidth() / 2f, zoom.getHeight() / 2f, 0));
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Identity against the saved share again separates this share from the invite's or any
        // earlier one.
        waitFor("the shared picture", () -> Platform.getLastShared() != null && Platform.getLastShared() != before);
        // The shared image path must name an existing file, not merely be set.
        assertTrue("the picture is shared", new java.io.File(String.valueOf(Platform.getLastShared().get("imagePath"))).isFile());
    }
}
