package com.dorbelia.mobile.settings;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.utility.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J63: Me → company shows the company's basic info, refuses a bad e-mail or an empty name, and saves. */
@RunWith(RobolectricTestRunner.class)
public class J63CompanyInfoTest extends SettingsTestBase {

    @Test
    public void basicInfoIsCheckedAndSaved() throws Exception {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        assertEquals(str(R.string.company_setting), text(company, R.id.title_txt));
        waitFor("the company name", () -> "Demo Trading Co".equals(text(company, R.id.companyName)));

        type(company, R.id.email, "not-an-address");
        click(company, R.id.ll_submit);
        waitForToast(str(R.string.email_format_incorrect));

        type(company, R.id.email, "office@example.invalid");
        type(company, R.id.companyName, " ");
        click(company, R.id.ll_submit);
        waitForToast(str(R.string.company_not_null));

        type(company, R.id.companyName, "Demo Textiles Ltd");
        click(company, R.id.ll_submit);
        waitForToast(str(R.string.toupdate_ok));
        assertTrue(company.isFinishing());
        assertEquals("Demo Textiles Ltd", SpUtil.getString(company, "SP_USER_COMPANY_NAME"));
        assertEquals("office@example.invalid", SpUtil.getString(company, "SP_USER_EMAIL"));
        // the account's company info on the server (what the next login answers)
        String account = post("/crm/owner/get", "{}");
        assertTrue(account.contains("Demo Textiles Ltd"));
        assertTrue(account.contains("office@example.invalid"));
    }
}
