/*
 * Checks the forgotten-password screen. The first test resets the seed account's password with the
 * code it is sent. The second confirms that an account registered with an email contact is asked
 * about, and sent, its code by email. The third confirms that asking for a code with no user name
 * is refused. Each send is confirmed through a TipDialog before the code-sent toast appears.
 */
package com.dorbelia.mobile.start;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.reg.RegisterForgetActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** J4: the forgotten-password screen asks for the user name first, has a code sent to the account's phone and resets with it. */
@RunWith(RobolectricTestRunner.class)
public class J4ResetPasswordTest extends StartTestBase {

    @Test
    public void resetWithTheIssuedCodeIsConfirmed() {
        RegisterForgetActivity forget = openFromLogin(R.id.registerforgetButton, RegisterForgetActivity.class);
        ImageView picture = forget.findViewById(R.id.im_regfor_picturecode);
        // The picture code image must load before its code is typed.
        waitFor("the picture code", () -> picture.getDrawable() != null);
        ((EditText) forget.findViewById(R.id.edit_regfor_username)).setText(StubServer.SEED_LOGIN);
        ((EditText) forget.findViewById(R.id.edit_regfor_picturecode)).setText(StubServer.code("pic"));

        // "get code" checks the name, shows where the code goes and sends it there on confirm.
        click(forget, R.id.btn_getCodeBtn);
        waitFor("the send question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog sends the code.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForToast(forget.getString(R.string.code_send));

        ((EditText) forget.findViewById(R.id.edit_regfor_code)).setText(StubServer.code(StubServer.SEED_LOGIN));
        ((EditText) forget.findViewById(R.id.edit_regfor_password)).setText("newpass1");
        click(forget, R.id.btn_submitBtn);

        waitForToast(forget.getString(R.string.password_fix_ok_relogin_used_new_password));
    }

    @Test
    public void anAccountRegisteredWithAnEmailGetsItsCodeByEmail() {
        // Sets up the cnshop account with an email contact through the base's step-two helper.
        registerAtStepTwo("email", "shop@example.cn", "cnshop");

        RegisterForgetActivity forget = openFromLogin(R.id.registerforgetButton, RegisterForgetActivity.class);
        ImageView picture = forget.findViewById(R.id.im_regfor_picturecode);
        waitFor("the picture code", () -> picture.getDrawable() != null);
        ((EditText) forget.findViewById(R.id.edit_regfor_username)).setText("cnshop");
        ((EditText) forget.findViewById(R.id.edit_regfor_picturecode)).setText(StubServer.code("pic"));
        // Remembered so the wait below only accepts a newly shown dialog, not one left from
        // registering.
        Dialog earlier = ShadowDialog.getLatestDialog();
        click(forget, R.id.btn_getCodeBtn);
        waitFor("the send question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog().isShowing());
        String question = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
        // The question must name the email the account registered with.
        assertTrue(question, question.contains("shop@example.cn"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForToast(forget.getString(R.string.code_send));
    }

    @Test
    public void askingForACodeWithoutAUserNameIsRefused() {
        RegisterForgetActivity forget = openFromLogin(R.id.registerforgetButton, RegisterForgetActivity.class);

        // Neither user name nor picture code is filled, and the user-name check is the one that
        // answers.
        click(forget, R.id.btn_getCodeBtn);

        waitForToast(forget.getString(R.string.edit_username));
    }
}
