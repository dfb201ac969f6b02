/*
 * Base for the start-part tests: a class-wide StubServer, per-test resets, and helpers that open
 * screens through Robolectric controllers, poll the main looper until a condition holds, and drive
 * login and registration. Every screen opened is recorded and torn down after the test, so none
 * stays subscribed to the shared event bus. The waits let real network threads run by sleeping
 * between looper idles.
 */
package com.dorbelia.mobile.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.dorbelia.mobile.activity.reg.RegisterTwoActivity;
import com.dorbelia.mobile.testsupport.DeviceStorage;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.LoginPrefs;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.codec.DesCipher;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared waiting and set-up for the start part's job tests. */
public abstract class StartTestBase {
    /**
     * One stub server serves the whole class; its stored data is reset before each test.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        // Setting APP_LOG sends Robolectric's log output to standard out.
        if (System.getenv("APP_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer.reset();
        DeviceStorage.mount();
        // ButterKnife's click debouncer is static: a click whose handler threw in an earlier test
        // never ran its re-enable runnable (the looper is reset between tests), so re-arm it.
        try {
            // The field is static, so it is set with a null instance; if ButterKnife renames it,
            // every test fails at once through the AssertionError below.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Screens built in one test are destroyed after it, so they leave the (JVM-wide) event bus and
     * do not answer the next test's network events.
     */
    @After
    public void closeScreens() {
        // Newest screens are torn down first, the reverse of the order they were opened.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // pause, stop and destroy follow the lifecycle order.
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen already finished by the app
            }
        }
        opened.clear();
        // Waits for calls still under way, so their answers do not land in the next test.
        StubServer.awaitCalls();
    }

    /** Builds and starts a screen the way the system starts it (created, started, resumed, shown). */
    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent builds the screen with Robolectric's default intent.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still closed
        // after the test.
        opened.add(controller);
        return controller.setup().get();
    }

    <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** A new company registers at J3's second step; returns the intent of the industry setup it starts. */
    Intent registerAtStepTwo(String phoneEmail, String contact, String user) {
        // Builds step two with the given contact and fixed code extras; the user name typed below
        // comes from the caller, and the password is always secret1.
        Intent intent = new Intent(app(), RegisterTwoActivity.class)
                .putExtra("phone_email", phoneEmail).putExtra("telephoneemail", contact)
                .putExtra("targetValue", "1234").putExtra("nationalCode", "86");
        RegisterTwoActivity two = open(RegisterTwoActivity.class, intent);
        ((EditText) two.findViewById(R.id.edit_reg_username)).setText(user);
        ((EditText) two.findViewById(R.id.edit_reg_password)).setText("secret1");
        click(two, R.id.btn_submit);
        // Returns the intent only; the caller opens the industry screen from it.
        return waitForStart(two, RegisterCompanyIndustryActivity2.class);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app's network threads answer and runs the main looper (its clock follows) until cond holds. */
    static void waitFor(String what, BooleanSupplier cond) {
        // Up to 300 rounds, each idling the main looper 50 ms and then sleeping 50 ms, so the wait
        // gives up after 15 s of app time and at least 15 s of wall time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after each idle, so one that is already true returns after
            // a single 50 ms step.
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until {@code from} starts an activity of class {@code cls} and returns its intent. */
    static Intent waitForStart(Activity from, Class<?> cls) {
        // A one-slot array lets the lambda hand the intent out.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent next;
            // Drains the queue of started activities; intents for other classes are thrown away
            // here, and later waits will not see them.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Never null on return, because waitFor fails the test when no match comes.
        return found[0];
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, and exactly, so a matching toast followed by another
        // one does not count.
        waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view fails with its resource name instead of a NullPointerException.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // Runs what the click posted to the main looper now, without moving its clock forward for
        // delayed tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login screen (which sets the server address the app uses) and the screen one of its buttons starts. */
    <T extends Activity> T openFromLogin(int button, Class<T> cls) {
        com.dorbelia.mobile.activity.comn.LoginActivity login = open(com.dorbelia.mobile.activity.comn.LoginActivity.class);
        click(login, button);
        return open(cls, waitForStart(login, cls));
    }

    /** Logs the seed account in (marked paid) through the login screen and opens the main screen it starts. */
    com.dorbelia.mobile.activity.comn.MainActivity2 loginToMain() {
        // Marked paid so the login leads to the main screen, not the renew dialog that
        // loginExpired expects.
        StubServer.markPaid(StubServer.SEED_LOGIN);
        com.dorbelia.mobile.activity.comn.LoginActivity login = open(com.dorbelia.mobile.activity.comn.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(com.dorbelia.mobile.R.id.username)).setText(StubServer.SEED_LOGIN);
        ((android.widget.EditText) login.findViewById(com.dorbelia.mobile.R.id.passworld)).setText(StubServer.SEED_PASSWORD);
        click(login, com.dorbelia.mobile.R.id.animation_btn);
        Intent toMain = waitForStart(login, com.dorbelia.mobile.activity.comn.MainActivity2.class);
        com.dorbelia.mobile.activity.comn.MainActivity2 main = open(com.dorbelia.mobile.activity.comn.MainActivity2.class, toMain);
        // The tab pager creates the business and Me pages on its first layout pass.
        waitFor("main screen tabs", () -> main.findViewById(com.dorbelia.mobile.R.id.gridView) != null
                && main.findViewById(com.dorbelia.mobile.R.id.btn_logout) != null);
        return main;
    }

    /** Logs the (unpaid, hence expired) seed account in and returns the renew dialog. */
    static Dialog loginExpired(LoginActivity login) {
        ((EditText) login.findViewById(R.id.username)).setText(StubServer.SEED_LOGIN);
        ((EditText) login.findViewById(R.id.passworld)).setText(StubServer.SEED_PASSWORD);
        // Reaches the renew dialog only while the seed account is unpaid, that is, when markPaid
        // was not called in this test.
        click(login, R.id.animation_btn);
        waitFor("renew dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Not a first run any more: the guide pages were seen (what the guide's start button stores). */
    static void guideSeen() {
        new LoginPrefs(app()).setLoggedIn();
    }

    /** The account the app remembers after a login (BaseLoginActivity.saveLoginInfo stores it so). */
    static void rememberAccount(String user, String password) throws Exception {
        // SpUtil.put takes the value before the key.
        SpUtil.put(app(), user, "SP_USER_NAME");
        // The password is kept in the form DesCipher.encrypt gives, not in clear.
        SpUtil.put(app(), DesCipher.encrypt(password, "chenname"), "SP_USER_PASSWORD");
    }
}
