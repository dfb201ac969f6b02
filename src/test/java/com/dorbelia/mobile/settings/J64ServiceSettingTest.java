/*
 * Tests the company's service and business settings. Logistics: the cached owner flag starts off;
 * the grid's only entry is tapped and saved; then the toast, the finished screen, the cached owner
 * and the server must all show the flag on. Business settings saved unchanged must pass without
 * any MultiTipDialog. Yards: a product is created first so the switch counts as risky. The third
 * grid entry is chosen and its unit dialog confirmed. The save then needs the risk tip, a picture
 * code and a phone code, each supplied through StubServer.code, before the flag is set on the
 * server and in the cache. clickDialog waits for a given kind of dialog to show before tapping it.
 */
package com.dorbelia.mobile.settings;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.activity.me.CompanyServiceSettingActivity;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.dialog.UnitDialog;
import com.dorbelia.mobile.view.dialog.ValidCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J64: company → industry tab → service settings turns logistics on and the owner's settings follow; business settings save; yards are switched on with the picture and phone codes. */
@RunWith(RobolectricTestRunner.class)
public class J64ServiceSettingTest extends SettingsTestBase {

    @Test
    public void logisticsServiceIsSwitchedOn() throws Exception {
        // The company screen is the way into the service settings; the service row is clicked
        // until the service screen starts.
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        // the industry tab's service row, shown since the account's permission map holds "logistics:permission:open"
        CompanyServiceSettingActivity service = open(CompanyServiceSettingActivity.class,
                clickUntilStarts(company, R.id.ll_root_mz_service, CompanyServiceSettingActivity.class));
        // Precondition: logistics is off before the change, so the final assertion proves the save
        // turned it on.
        assertTrue(!AppDataCache.getInstance().getOwner().getOwnerMZServiceVO().isMzLogisticsFlag());

        // the service grid's only entry is the logistics flag; tapping it selects it
        RecyclerView grid = service.findViewById(R.id.rv_container);
        // Exactly one child is expected, which is what lets index 0 stand for the logistics entry.
        waitFor("the service entry", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        click(service, R.id.ll_submit);

        waitForToast(str(R.string.operation_ok));
        assertTrue(service.isFinishing());
        assertTrue(AppDataCache.getInstance().getOwner().getOwnerMZServiceVO().isMzLogisticsFlag());
        // the account's service settings on the server (what the next login answers)
        assertTrue(post("/crm/owner/get", "{}").contains("\"mzLogisticsFlag\":true"));
    }

    @Test
    public void businessSettingsAreSavedWithoutTheArrearsTip() throws Exception {
        CompanyPropertySettingActivity business = openBusinessSettings();
        RecyclerView grid = business.findViewById(R.id.rv_container);
        // Any entry shows the grid has loaded. Nothing is changed before saving, so the arrears
        // type stays the one the company already has.
        waitFor("the business entries", () -> grid.getChildCount() > 0);
        // the arrears type the company keeps is left as it is: saved with no risk tip to confirm
        click(business, R.id.ll_submit);
        waitForToast(str(R.string.operation_ok));
        // Every dialog shown in the test is scanned, so even a tip that showed and closed again
        // would fail the test.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MultiTipDialog));
        assertTrue(business.isFinishing());
        // The arrears type stays "contractAmount", which shows the save did not alter it.
        assertTrue(post("/crm/owner/get", "{}").contains("\"arrearsType\":\"contractAmount\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture code is decoded as a device does
    public void yardsAreSwitchedOnWithThePictureAndPhoneCodes() throws Exception {
        // Owning a product is what makes the later switch risky and brings up the tip.
        post("/prod/create", "{\"name\":\"Cotton\",\"available\":true}");   // the company holds data: the switch is risky
        CompanyPropertySettingActivity business = openBusinessSettings();
        RecyclerView grid = business.findViewById(R.id.rv_container);
        // More than two children are needed for index 2 to exist. Its label is checked before
        // tapping, so a reordered grid fails here instead of switching something else.
        waitFor("the yards entry", () -> grid.getChildCount() > 2);
        assertEquals(str(R.string.company_setting_item_yards), ((TextView) grid.getChildAt(2).findViewById(R.id.tv_company_industry_setting_attr)).getText().toString());
        grid.getChildAt(2).performClick();
        // The unit dialog's confirm button accepts the yards mode it offers first.
        clickDialog(UnitDialog.class, R.id.positiveButton);   // the yards mode offered first (count and sum)
        click(business, R.id.ll_submit);

        waitFor("the risk tip", () -> ShadowDialog.getLatestDialog() instanceof MultiTipDialog);
        Button ok = ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton);
        // The confirm button only becomes clickable when the countdown ends, so it is waited for
        // before the click.
        waitFor("the risk tip's countdown", ok::isClickable);
        ok.performClick();
        waitFor("the picture code", () -> ShadowDialog.getLatestDialog() instanceof ValidCodeDialog);
        Dialog codes = ShadowDialog.getLatestDialog();
        // The picture-code image must have a drawable, meaning the server's picture was decoded
        // and set.
        assertNotNull(((ImageView) codes.findViewById(R.id.iv_picture_code)).getDrawable());   // the picture the server drew
        ((EditText) codes.findViewById(R.id.et_picture_code)).setText(StubServer.code("pic"));
        // Entering the picture code and tapping here asks for a phone code; the next tip confirms
        // sending it.
        codes.findViewById(R.id.tv_input_valid).performClick();
        clickDialog(TipDialog.class, R.id.positiveButton);   // send it to the account's phone
        waitForToast(str(R.string.code_send));
        ((EditText) codes.findViewById(R.id.et_input_valid)).setText(StubServer.code("13800000000"));
        // The dialog's confirm button submits both codes, which is what lets the yards switch be
        // saved.
        codes.findViewById(R.id.positiveButton).performClick();

        waitForToast(str(R.string.operation_ok));
        assertTrue(business.isFinishing());
        assertTrue(post("/crm/owner/get", "{}").contains("\"yardsFlag\":true"));
        // the owner the order screens read to offer yards on their lines
        assertTrue(AppDataCache.getInstance().getOwner().getOwnerBizVO().isYardsFlag());
    }

    /** Taps a view of the latest dialog once it is one of {@code cls}. */
    private static void clickDialog(Class<? extends Dialog> cls, int id) {
        // Requires both the class and isShowing, so an older dialog of the same class that has
        // closed is not tapped.
        waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // The main looper is idled after the tap, so the click's effects have run before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
