/*
 * Drives the two-step registration through Robolectric against the stub server. Step one takes a
 * phone number, the picture code and the texted code, then starts step two with the contact in its
 * extras. Step two takes a user name and password and, on success, starts industry setup. Other
 * tests give each screen one bad input at a time and read the refusal toast. The rest check the
 * static phone-number rule for a non-Chinese country code, and which PDF the agreement viewer
 * picks for each type.
 */
package com.dorbelia.mobile.start;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.PDFViewActivity;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.dorbelia.mobile.activity.reg.RegisterOneActivity;
import com.dorbelia.mobile.activity.reg.RegisterTwoActivity;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J3: step one checks the contact and its code, step two registers the company account and logs it in. */
@RunWith(RobolectricTestRunner.class)
public class J3RegisterTest extends StartTestBase {

    @Test
    public void checkedPhoneLeadsToStepTwoWhichRegistersAndOpensIndustrySetup() {
        RegisterOneActivity one = openFromLogin(R.id.registerinfoButton, RegisterOneActivity.class);
        ImageView picture = one.findViewById(R.id.im_regone_picturecode);
        // The picture code arrives asynchronously, so the fields are filled only once the image
        // view holds a drawable.
        waitFor("the picture code", () -> picture.getDrawable() != null);
        ((EditText) one.findViewById(R.id.tv_reg_telephone_email)).setText("13812345678");
        ((TextView) one.findViewById(R.id.tv_regone_picturecode)).setText(StubServer.code("pic"));
        click(one, R.id.btn_getCode);
        // This toast confirms that the request for the texted code went through before that code
        // is typed.
        waitForToast(one.getString(R.string.code_send));
        ((EditText) one.findViewById(R.id.edit_reg_code)).setText(StubServer.code("13812345678"));
        click(one, R.id.btn_submit);

        // No country was picked, so the extras must carry the default code 86 along with the
        // contact kind and number.
        Intent toTwo = waitForStart(one, RegisterTwoActivity.class);
        assertEquals("phone", toTwo.getStringExtra("phone_email"));
        assertEquals("13812345678", toTwo.getStringExtra("telephoneemail"));
        assertEquals("86", toTwo.getStringExtra("nationalCode"));

        // Robolectric only records a started activity, so step two is opened by hand from the
        // captured intent.
        RegisterTwoActivity two = open(RegisterTwoActivity.class, toTwo);
        ((EditText) two.findViewById(R.id.edit_reg_username)).setText("newshop");
        ((EditText) two.findViewById(R.id.edit_reg_password)).setText("secret1");
        click(two, R.id.btn_submit);

        waitForStart(two, RegisterCompanyIndustryActivity2.class);
    }

    @Test
    public void missingOrShortCodeAndBadPhoneAreRefused() {
        // The screen is opened directly with a valid number, so each submit below breaks one rule
        // at a time: first an empty code, then a two-digit code, then a ten-digit number starting
        // with 2.
        RegisterOneActivity one = open(RegisterOneActivity.class);
        ((EditText) one.findViewById(R.id.tv_reg_telephone_email)).setText("13812345678");
        click(one, R.id.btn_submit);
        waitForToast(one.getString(R.string.verification_code_not_null));

        ((EditText) one.findViewById(R.id.edit_reg_code)).setText("12");
        click(one, R.id.btn_submit);
        waitForToast(one.getString(R.string.code_need_four_digital));

        ((EditText) one.findViewById(R.id.edit_reg_code)).setText("1234");
        ((EditText) one.findViewById(R.id.tv_reg_telephone_email)).setText("2381234567");
        click(one, R.id.btn_submit);
        waitForToast(one.getString(R.string.phone_email_format_error));
    }

    @Test
    public void phoneNumbersOutsideChinaAreCheckedForTheirCountry() {
        // With country code 44 a ten-digit number passes, while five digits or digits split by
        // spaces fail.
        assertTrue(RegisterOneActivity.isPhoneNumberValid("7911123456", "44"));
        assertFalse(RegisterOneActivity.isPhoneNumberValid("12345", "44"));
        assertFalse(RegisterOneActivity.isPhoneNumberValid("79 1112 3456", "44"));
    }

    @Test
    public void stepTwoRefusesBadNamesAndShortPasswords() {
        // The intent is built by hand with the extras step one sends, plus a code in targetValue,
        // so step two opens without step one.
        Intent intent = new Intent(app(), RegisterTwoActivity.class)
                .putExtra("phone_email", "phone").putExtra("telephoneemail", "13812345678")
                .putExtra("targetValue", "1234").putExtra("nationalCode", "86");
        RegisterTwoActivity two = open(RegisterTwoActivity.class, intent);
        ((EditText) two.findViewById(R.id.edit_reg_username)).setText("_newshop");
        ((EditText) two.findViewById(R.id.edit_reg_password)).setText("secret1");
        // The leading underscore alone makes the name fail; the password is valid here.
        click(two, R.id.btn_submit);
        waitForToast(two.getString(R.string.name_limit_unmber_letter_underline));

        ((EditText) two.findViewById(R.id.edit_reg_username)).setText("newshop");
        ((EditText) two.findViewById(R.id.edit_reg_password)).setText("12345");
        // Five characters is one short of the six the message asks for.
        click(two, R.id.btn_submit);
        waitForToast(two.getString(R.string.password_long_limit_6_20_not_space));
    }

    @Test
    public void agreementViewerShowsEachDocumentUnderItsOwnTitle() {
        // pdfAssetName is static, so it is read right after each open to see which asset that type
        // chose.
        PDFViewActivity agreement = open(PDFViewActivity.class, new Intent(app(), PDFViewActivity.class).putExtra("type", "xieyi"));
        assertEquals(agreement.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.xieyi_title_txt)).getText().toString());
        assertEquals("userAgreement.pdf", PDFViewActivity.pdfAssetName);
        open(PDFViewActivity.class, new Intent(app(), PDFViewActivity.class).putExtra("type", "yinsi"));
        assertEquals("privacyPolicy.pdf", PDFViewActivity.pdfAssetName);
    }
}
