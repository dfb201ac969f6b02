/*
 * Checks the login screen. A good account opens the main screen and its name is saved. Empty or
 * badly formed input is refused with a distinct toast per case. A wrong password gets the server's
 * refusal toast. The demo button logs in as demo_user. Fields are set directly, then the login
 * button is clicked through the base class.
 */
package com.dorbelia.mobile.start;

import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J2: the login screen checks its fields, logs in against the server, and the demo button uses the demo account. */
@RunWith(RobolectricTestRunner.class)
public class J2LoginTest extends StartTestBase {

    private LoginActivity open() {
        return open(LoginActivity.class);
    }

    private void typeAndLogIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.passworld)).setText(password);
        click(login, R.id.animation_btn);
    }

    @Test
    public void goodAccountLogsInAndOpensTheMainScreen() {
        StubServer.markPaid(StubServer.SEED_LOGIN);
        LoginActivity login = open();

        // Spaces are put around both fields, yet the saved name equals the seed login, so the
        // screen trims input before logging in.
        typeAndLogIn(login, " " + StubServer.SEED_LOGIN, StubServer.SEED_PASSWORD + " ");

        waitForStart(login, MainActivity2.class);
        // The saved_username preference must hold the trimmed name.
        assertEquals(StubServer.SEED_LOGIN, SpUtil.getString(login, "saved_username"));
    }

    @Test
    public void emptyFieldsAndABadUserNameAreRefusedBeforeAnyRequest() {
        LoginActivity login = open();

        typeAndLogIn(login, "", "");
        // Each step expects a different toast from the one before, so the newest-toast wait cannot
        // pass on the previous step's toast.
        waitForToast(login.getString(R.string.username_password_null));

        typeAndLogIn(login, "", StubServer.SEED_PASSWORD);
        waitForToast(login.getString(R.string.username_null));

        typeAndLogIn(login, StubServer.SEED_LOGIN, "");
        waitForToast(login.getString(R.string.password_null));

        typeAndLogIn(login, "_demo", StubServer.SEED_PASSWORD);
        // A name starting with an underscore is refused by the name-character check.
        waitForToast(login.getString(R.string.username_char_null));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        LoginActivity login = open();

        typeAndLogIn(login, StubServer.SEED_LOGIN, "wrong-password");

        waitForToast(login.getString(R.string.username_error));
    }

    @Test
    public void demoButtonLogsInWithTheDemoAccount() {
        // Marked paid like the seed account in the first test, so this login can reach the main
        // screen.
        StubServer.markPaid("demo_user");
        LoginActivity login = open();

        click(login, R.id.cszhButton);

        waitForStart(login, MainActivity2.class);
        // The demo login is recorded under env_username, not saved_username.
        assertEquals("demo_user", SpUtil.getString(login, "env_username"));
    }
}
