package com.dorbelia.mobile.settings;

import android.support.v7.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.activity.me.CompanyServiceSettingActivity;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** J64: company → industry tab → service settings turns logistics on and the owner's settings follow; business settings save. */
@RunWith(RobolectricTestRunner.class)
public class J64ServiceSettingTest extends SettingsTestBase {

    @Test
    public void logisticsServiceIsSwitchedOn() throws Exception {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        // the industry tab's service row, shown since the account's permission map holds "logistics:permission:open"
        CompanyServiceSettingActivity service = open(CompanyServiceSettingActivity.class,
                clickUntilStarts(company, R.id.ll_root_mz_service, CompanyServiceSettingActivity.class));
        assertTrue(!AppDataCache.getInstance().getOwner().getOwnerMZServiceVO().isMzLogisticsFlag());

        // the service grid's only entry is the logistics flag; tapping it selects it
        RecyclerView grid = service.findViewById(R.id.rv_container);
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
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        CompanyPropertySettingActivity business = open(CompanyPropertySettingActivity.class,
                clickUntilStarts(company, R.id.yewu_property, CompanyPropertySettingActivity.class));
        RecyclerView grid = business.findViewById(R.id.rv_container);
        waitFor("the business entries", () -> grid.getChildCount() > 0);
        // the arrears type the company keeps is left as it is: saved with no risk tip to confirm
        click(business, R.id.ll_submit);
        waitForToast(str(R.string.operation_ok));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MultiTipDialog));
        assertTrue(business.isFinishing());
        assertTrue(post("/crm/owner/get", "{}").contains("\"arrearsType\":\"contractAmount\""));
    }
}
