/*
 * Base class for the product job tests. It shares one StubServer across a test class, resets it
 * and device storage before each test, and destroys every screen a test opened afterward. open
 * builds activities and records their controllers for that teardown. The polling helpers waitFor,
 * settle, waitForStart and waitForToast alternate looper time with real sleeps, so network answers
 * from other threads can land. post seeds the server over HTTP, loginToMain drives the real login
 * screen, and openCell taps a main-grid cell by icon.
 */
package com.dorbelia.mobile.products;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.testsupport.DeviceStorage;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Log-in, waiting and server seeding shared by the products part's job tests. */
public abstract class ProductsTestBase {
    /**
     * Static and a class rule, so the server is started once per test class.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * Controllers in the order they were opened, used by closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() throws Exception {
        // Stored objects from an earlier test would otherwise show up in this one's lists and
        // serverHolds checks.
        StubServer.reset();
        DeviceStorage.mount();
        // ButterKnife's click debounce is JVM-wide: a click that threw in an earlier test leaves it shut.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes null as its target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Screens of one test are destroyed after it so they leave the JVM-wide event bus. */
    @After
    public void closeScreens() {
        // Screens are torn down newest first, the reverse of opening.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // Failures are swallowed so one screen's teardown cannot stop the rest or fail the
                // test.
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // finished by the app already
            }
        }
        opened.clear();
        // Waits for the stub server's pending calls before the next test resets it.
        StubServer.awaitCalls();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist when the
        // activity is returned.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void waitFor(String what, BooleanSupplier cond) {
        // Up to 300 rounds, each 50 ms of looper time plus a 50 ms sleep: about 15 seconds of
        // looper time before failing. The looper always idles once before the first check.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending network answers arrive and runs the main looper for about a second. */
    static void settle() {
        // 20 rounds of 50 ms looper time and a 50 ms sleep, with no condition to stop early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until {@code from} starts an activity of class {@code cls} and returns its intent. */
    static Intent waitForStart(Activity from, Class<?> cls) {
        // A one-slot array carries the match out of the lambda, which cannot assign a local.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent next;
            // Started intents are consumed as they are read, so intents of other classes seen here
            // are gone for later waits.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so a newer toast hides an earlier match.
        waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure names the view's resource entry, not its numeric id.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // Idling runs what the click posted before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True once the server holds an object of {@code resource} whose JSON contains {@code text}. */
    static boolean serverHolds(String resource, String text) {
        // A plain substring match on each stored object's JSON, so text must match the server's
        // own formatting, such as "\"destWHId\":2".
        for (String json : StubServer.stored(resource)) {
            if (json.contains(text)) return true;
        }
        return false;
    }

    /** Seeds the stand-in server over HTTPS the way the app reaches it (proxy and trust store from the test JVM). */
    static void post(String path, String json) throws Exception {
        // JSON is posted under the server's base path plus the given path; any non-2xx answer
        // fails the test.
        Request request = new Request.Builder()
                .url("https://app.server.example/CXF/rs" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) fail(path + " answered " + response.code());
        }
    }

    /** Changes a company setting of the seed account at the server, as the company settings screens post it. */
    static void ownerSetting(String kind, String json) throws Exception {
        // The seed account's login and password are posted first, then the settings update.
        post("/direct/sys/user/token/get", "{\"a\":\"" + StubServer.SEED_LOGIN + "\",\"b\":\"" + StubServer.SEED_PASSWORD + "\"}");
        post("/crm/owner/settings/" + kind + "/update", json);
    }

    /** Logs the seed account in (marked paid) through the login screen and opens the main screen. */
    MainActivity2 loginToMain() {
        // Marked paid before the login screen opens.
        StubServer.markPaid(StubServer.SEED_LOGIN);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, StubServer.SEED_LOGIN);
        type(login, R.id.passworld, StubServer.SEED_PASSWORD);
        click(login, R.id.animation_btn);
        Intent toMain = waitForStart(login, MainActivity2.class);
        MainActivity2 main = open(MainActivity2.class, toMain);
        // The grid appears once the main screen has loaded its cells.
        waitFor("main screen grid", () -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Taps a shown view until it starts the given screen; returns the intent. */
    static Intent clickUntilStarts(Activity from, int id, Class<?> cls) {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            View view = from.findViewById(id);
            // Each poll re-taps and allows 400 ms of looper time for the tap to start a screen.
            if (view == null || !view.isShown()) return false;   // a user can only tap what is shown
            view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the business grid cell with the given icon and returns the intent it starts. */
    static Intent openCell(MainActivity2 main, int icon, Class<?> expected) {
        GridView grid = main.findViewById(R.id.gridView);
        // -1 until a cell with the icon is found; waitFor fails first if none appears.
        final int[] cell = {-1};
        waitFor("grid cell", () -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Cells are matched by their model's icon resource, since grid positions can vary.
                if (((BusinessModel) grid.getAdapter().getItem(i)).getModelIcon() == icon) {
                    cell[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Position and id are both the cell index, and the null view suffices for the grid's item
        // listener.
        grid.performItemClick(null, cell[0], cell[0]);
        return waitForStart(main, expected);
    }
}
