package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyPrintSettingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J60: the sales print template (company → print tab → sales row) loads the company's print settings, offers
 * the paper sizes and saves an edited header.
 * Needs the stand-in to answer /crm/owner/settings/{type}/print/list with the settings object (OwnerALLPrintVO).
 */
@RunWith(RobolectricTestRunner.class)
public class J60PrintTemplateTest extends SettingsTestBase {

    @Test
    public void salesTemplateHeaderIsSaved() {
        loginToMain();
        // the intent the print tab's "sales" row builds
        Intent row = new Intent(RuntimeEnvironment.getApplication(), CompanyPrintSettingActivity2.class);
        row.putExtra("printType", "sales");
        CompanyPrintSettingActivity2 template = open(CompanyPrintSettingActivity2.class, row);
        assertEquals(str(R.string.me_setting_sale_print), text(template, R.id.title_txt));
        ListView sizes = template.findViewById(R.id.lv_print_size);
        waitFor("the paper sizes", () -> rows(sizes) == 7);

        type(template, R.id.header_name, "Demo Trading Co - Sales");
        click(template, R.id.ll_submit);
        waitForToast(str(R.string.common_post_success));
        assertTrue(template.isFinishing());
        assertTrue(serverHolds("crm/owner/settings/print", "Demo Trading Co - Sales"));
    }
}
