package com.dorbelia.mobile.start;

import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.reg.RegisterForgetActivity;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the forgotten-password screen asks for the user name first and posts the reset to the server. */
@RunWith(RobolectricTestRunner.class)
public class J4ResetPasswordTest extends StartTestBase {

    @Test
    public void resetWithNameCodeAndNewPasswordIsConfirmed() {
        RegisterForgetActivity forget = openFromLogin(R.id.registerforgetButton, RegisterForgetActivity.class);
        ((EditText) forget.findViewById(R.id.edit_regfor_username)).setText(StubServer.SEED_LOGIN);
        ((EditText) forget.findViewById(R.id.edit_regfor_code)).setText("1234");
        ((EditText) forget.findViewById(R.id.edit_regfor_password)).setText("newpass1");

        click(forget, R.id.btn_submitBtn);

        waitForToast(forget.getString(R.string.password_fix_ok_relogin_used_new_password));
    }

    @Test
    public void askingForACodeWithoutAUserNameIsRefused() {
        RegisterForgetActivity forget = openFromLogin(R.id.registerforgetButton, RegisterForgetActivity.class);

        click(forget, R.id.btn_getCodeBtn);

        waitForToast(forget.getString(R.string.edit_username));
    }
}
