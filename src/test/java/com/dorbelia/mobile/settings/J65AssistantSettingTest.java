package com.dorbelia.mobile.settings;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.IntellijRecordSettingActivity2;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.fragment.me.company.CompanyAssistantFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J65: company → assistant tab opens the payment accounts and the smart-entry settings, which save. */
@RunWith(RobolectricTestRunner.class)
public class J65AssistantSettingTest extends SettingsTestBase {

    /** The assistant tab's list (the print tab's list has the same id). */
    private static ListView assistantList(CompanyInfoActivity company) {
        for (Fragment fragment : company.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyAssistantFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.lv_all_print_setting);
            }
        }
        return null;
    }

    private static int rowNamed(ListView list, String name) {
        for (int i = 0; list != null && i < rows(list); i++) {
            if (name.equals(((CompanyIndustryBean) list.getAdapter().getItem(i)).getCompanyIndustryName())) return i;
        }
        return -1;
    }

    @Test
    public void smartEntrySettingsAreSaved() {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        waitFor("the assistant rows", () -> rowNamed(assistantList(company), "intelligentRecord") >= 0);
        ListView list = assistantList(company);

        int accounts = rowNamed(list, "payAccount");
        list.performItemClick(null, accounts, accounts);
        assertTrue(waitForStart(company, PayWayListActivity.class).hasExtra("CompanyAssistant"));

        int smartEntry = rowNamed(list, "intelligentRecord");
        list.performItemClick(null, smartEntry, smartEntry);
        IntellijRecordSettingActivity2 settings = open(IntellijRecordSettingActivity2.class,
                waitForStart(company, IntellijRecordSettingActivity2.class));
        click(settings, R.id.ll_submit);
        waitForToast(str(R.string.save_ok));
        assertTrue(settings.isFinishing());
    }
}
