/*
 * Tests the company screen's basic info and logo. The first test checks the company name, then
 * submits three times: a bad e-mail, a blank name, and valid values, each expecting its own toast.
 * The valid save must finish the screen, store the name and e-mail under the shown preference
 * keys, and reach the server. The second test picks "photos" in the logo menu and answers the
 * picker with one file. It waits for the upload, lets the screen resume, then saves and expects
 * the server to hold the uploaded file's id as the logo.
 */
package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.SpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J63: Me → company shows the company's basic info, refuses a bad e-mail or an empty name, and saves; a picked logo is uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class J63CompanyInfoTest extends SettingsTestBase {

    @Test
    public void basicInfoIsCheckedAndSaved() throws Exception {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        assertEquals(str(R.string.company_setting), text(company, R.id.title_txt));
        waitFor("the company name", () -> "Demo Trading Co".equals(text(company, R.id.companyName)));

        // Each refusal is provoked with the other field valid: here the name is still the loaded
        // one.
        type(company, R.id.email, "not-an-address");
        click(company, R.id.ll_submit);
        waitForToast(str(R.string.email_format_incorrect));

        type(company, R.id.email, "office@example.invalid");
        // A single space must be refused like an empty name. The e-mail was corrected first, so
        // only the name can cause this toast.
        type(company, R.id.companyName, " ");
        click(company, R.id.ll_submit);
        waitForToast(str(R.string.company_not_null));

        type(company, R.id.companyName, "Demo Textiles Ltd");
        click(company, R.id.ll_submit);
        waitForToast(str(R.string.toupdate_ok));
        assertTrue(company.isFinishing());
        // The saved values are also expected in local preferences, read through SpUtil under these
        // keys.
        assertEquals("Demo Textiles Ltd", SpUtil.getString(company, "SP_USER_COMPANY_NAME"));
        assertEquals("office@example.invalid", SpUtil.getString(company, "SP_USER_EMAIL"));
        // the account's company info on the server (what the next login answers)
        String account = post("/crm/owner/get", "{}");
        assertTrue(account.contains("Demo Textiles Ltd"));
        assertTrue(account.contains("office@example.invalid"));
    }

    @Test
    public void pickedLogoIsUploadedAndSaved() throws Exception {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        waitFor("the company name", () -> "Demo Trading Co".equals(text(company, R.id.companyName)));
        click(company, R.id.setting_userimage);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        menu.performItemClick(null, 1, 1);   // photos
        // The picker's Intent is kept so its result can be delivered as the answer to that
        // request.
        Intent pick = waitForStart(company, ImageGridActivity.class);
        // the picker (the device's gallery) answers with one picture
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/logo.jpg");
        // The directory is made if needed; the returned flag is not checked.
        picture.getParentFile().mkdirs();
        // Four bytes are written so the picked path names an existing file with content.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        item.name = picture.getName();
        // A mutable ArrayList is passed, so the extra is stored as a Serializable list of
        // ImageItem.
        ArrayList<ImageItem> picked = new ArrayList<>(Collections.singletonList(item));
        // the picker covered the company screen: it gets the result (the upload starts), then shows again and
        // reads the company's stored settings again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(company);
        // The result code 1004 and the extra key "extra_result_items" must match what the company
        // screen checks, or no upload starts.
        shadowOf(company).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        waitFor("the uploaded logo", () -> serverHolds("sys/common/file", "logo.jpg"));
        // The first stored file record is taken as this upload, which assumes no other file was
        // stored before.
        String logoId = new Gson().fromJson(StubServer.stored("sys/common/file").get(0), JsonObject.class).get("id").getAsString();
        // Pending server calls and main-thread work are finished before the resume, so re-reading
        // the stored settings sees the finished upload.
        StubServer.awaitCalls();
        settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(company);
        settle();

        click(company, R.id.ll_submit);
        waitForToast(str(R.string.toupdate_ok));
        // The logo id is matched as a quoted string field, so an id stored only elsewhere in the
        // answer would not count.
        assertTrue(post("/crm/owner/get", "{}").contains("\"logoId\":\"" + logoId + "\""));
    }
}
