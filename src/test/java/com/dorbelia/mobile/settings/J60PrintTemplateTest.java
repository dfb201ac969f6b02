/*
 * Drives the company's print-template screen. It reaches the sales template through company info's
 * print tab and saves an edited header, and it checks that the process template shows a header
 * changed on the server after login. It also checks how the merged-spec and spec-column switches
 * hold up when the paper size changes. Rows in both the template list and the flag list are found
 * by their getCompanyIndustryName key through row and flag. Saves are confirmed by the success
 * toast and by what the server stores under crm/owner/settings/print.
 */
package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPrintSettingActivity2;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J60: the sales print template (company → print tab → sales row) loads the company's print settings, offers
 * the paper sizes and saves an edited header.
 */
@RunWith(RobolectricTestRunner.class)
public class J60PrintTemplateTest extends SettingsTestBase {

    @Test
    public void salesTemplateHeaderIsSaved() {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        click(company, R.id.tv_right_print);
        ListView rows = company.findViewById(R.id.lv_all_print_setting);
        final int[] sales = {-1};
        // The loop does not stop at a match, so if several rows are named sales, the last one is
        // tapped. The wait ends once any match has been found.
        waitFor("the sales row", () -> {
            for (int i = 0; i < rows(rows); i++) {
                if ("sales".equals(((CompanyIndustryBean) rows.getAdapter().getItem(i)).getCompanyIndustryName())) sales[0] = i;
            }
            return sales[0] >= 0;
        });
        rows.performItemClick(null, sales[0], sales[0]);
        CompanyPrintSettingActivity2 template = open(CompanyPrintSettingActivity2.class, waitForStart(company, CompanyPrintSettingActivity2.class));
        assertEquals(str(R.string.me_setting_sale_print), text(template, R.id.title_txt));
        ListView sizes = template.findViewById(R.id.lv_print_size);
        // The seven paper sizes load after the screen opens, so they are waited for rather than
        // counted straight away.
        waitFor("the paper sizes", () -> rows(sizes) == 7);

        type(template, R.id.header_name, "Demo Trading Co - Sales");
        click(template, R.id.ll_submit);
        waitForToast(str(R.string.common_post_success));
        assertTrue(template.isFinishing());
        // The edited header text must appear in a stored body on the server.
        assertTrue(serverHolds("crm/owner/settings/print", "Demo Trading Co - Sales"));
    }

    @Test
    public void processTemplateShowsTheServersSettings() throws Exception {
        MainActivity2 main = loginToMain();
        // the process template's header, changed on the server after the login
        post("/crm/owner/settings/print/update", "{\"id\":101,\"orderType\":\"process\",\"headerContent\":\"Demo Works - Process\",\"ownerPrintVO\":{}}");
        CompanyPrintSettingActivity2 template = open(CompanyPrintSettingActivity2.class,
                new Intent(main, CompanyPrintSettingActivity2.class).putExtra("printType", "process"));
        assertEquals(str(R.string.me_setting_process_print), text(template, R.id.title_txt));
        waitFor("the process header", () -> "Demo Works - Process".equals(text(template, R.id.header_name)));
    }

    @Test
    public void mergedSpecKeepsItsSpecColumnOnWhenTheSizeChanges() throws Exception {
        CompanyPrintSettingActivity2 template = openSalesTemplateWithSpecs();
        ListView flags = template.findViewById(R.id.lv_print_setting);
        ListView sizes = template.findViewById(R.id.lv_print_size);
        // merged spec turned on, which turns the spec column on; then another paper size
        flags.performItemClick(null, row(flags, "printMergeSpecFlag"), 0);
        assertTrue(flag(flags, "printSpecFlag").isSelected());
        sizes.performItemClick(null, 1, 1);
        assertTrue(flag(flags, "printSpecFlag").isSelected());
        click(template, R.id.ll_submit);
        waitForToast(str(R.string.common_post_success));
        assertTrue(serverHolds("crm/owner/settings/print", "\"printSpecFlag\":true"));
    }

    @Test
    public void specColumnTurnedOffAndOnKeepsItsMergeOffWhenTheSizeChanges() throws Exception {
        CompanyPrintSettingActivity2 template = openSalesTemplateWithSpecs();
        ListView flags = template.findViewById(R.id.lv_print_setting);
        ListView sizes = template.findViewById(R.id.lv_print_size);
        // merged spec on, then the spec column off (which turns the merge off) and on again; then another paper size
        flags.performItemClick(null, row(flags, "printMergeSpecFlag"), 0);
        flags.performItemClick(null, row(flags, "printSpecFlag"), 0);
        flags.performItemClick(null, row(flags, "printSpecFlag"), 0);
        assertFalse(flag(flags, "printMergeSpecFlag").isSelected());
        sizes.performItemClick(null, 1, 1);
        assertFalse(flag(flags, "printMergeSpecFlag").isSelected());
        click(template, R.id.ll_submit);
        waitForToast(str(R.string.common_post_success));
        assertTrue(serverHolds("crm/owner/settings/print", "\"printMergeSpecFlag\":false"));
    }

    /** Specs switched on in the product settings (the sales template prints no spec column yet), then the sales template opened. */
    private CompanyPrintSettingActivity2 openSalesTemplateWithSpecs() throws Exception {
        // Specs are switched on in the product settings before login, which is what makes the
        // merged-spec row appear on the template.
        post("/direct/sys/user/token/get", "{\"username\":\"demo\",\"password\":\"demo123\"}");
        post("/crm/owner/settings/prod/update", "{\"specFlag\":true}");
        MainActivity2 main = loginToMain();
        CompanyPrintSettingActivity2 template = open(CompanyPrintSettingActivity2.class,
                new Intent(main, CompanyPrintSettingActivity2.class).putExtra("printType", "sales"));
        ListView flags = template.findViewById(R.id.lv_print_setting);
        // The flag rows load after the screen opens, so the merged-spec row is waited for.
        waitFor("the merged spec switch", () -> row(flags, "printMergeSpecFlag") >= 0);
        return template;
    }

    /**
     * This returns the first row whose name equals key, or -1 when no row matches.
     */
    private static int row(ListView list, String key) {
        for (int i = 0; i < rows(list); i++) {
            if (key.equals(((CompanyIndustryBean) list.getAdapter().getItem(i)).getCompanyIndustryName())) return i;
        }
        return -1;
    }

    private static CompanyIndustryBean flag(ListView list, String key) {
        // This is called only for keys whose rows the tests have already found.
        return (CompanyIndustryBean) list.getAdapter().getItem(row(list, key));
    }
}
