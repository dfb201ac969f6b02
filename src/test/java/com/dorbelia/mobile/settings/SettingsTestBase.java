/*
 * Drives the app under Robolectric as a user would, for the settings tests. Each test starts with
 * the stub server reset and device storage mounted, logs in through the login screen, then taps
 * into the Me tab and on to the screen under test. Data is seeded over HTTPS with OkHttp. Every
 * activity built through open() is recorded in a per-test list and torn down newest first after
 * the test; the base then lets pending server calls finish. Waiting idles the main looper in steps
 * and sleeps real time so network threads can answer, until a condition holds or a fixed budget
 * runs out.
 */
package com.dorbelia.mobile.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.testsupport.DeviceStorage;
import com.dorbelia.mobile.testsupport.StubServer;
import com.google.gson.JsonParser;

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

/** Log-in, Me-tab navigation, waiting and server seeding shared by the settings jobs (J59-J68). */
public abstract class SettingsTestBase {
    /**
     * One server serves the whole class; resetServer clears its state before each test instead of
     * restarting it.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * Controllers in the order their screens were opened, owned by one test; closeScreens reverses
     * it so later screens close before the ones that opened them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        // Clears what earlier tests stored, so a test only sees what it seeded itself.
        StubServer.reset();
        DeviceStorage.mount();
    }

    /** Screens of one test are destroyed after it, so they leave the event bus. */
    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // Any Throwable is swallowed so that one screen the app has already finished does
                // not leave the remaining screens open.
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished by the app
            }
        }
        opened.clear();
        // Waits on the server's outstanding calls first; settle() then gives late requests sent
        // while closing time to land.
        StubServer.awaitCalls();
        // requests the screens send while closing (access logs) finish before the next test's app starts
        settle();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // With a null intent Robolectric builds the activity from its default launch intent.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // when returned.
        return controller.setup().get();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void waitFor(String what, BooleanSupplier cond) {
        // Up to 200 rounds, each idling 50 ms of looper time and sleeping 50 ms of real time,
        // about 10 s in all. For example, a condition first true on round 3 returns after 150 ms
        // idled and 100 ms slept.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked right after idling, so main-thread work posted by a network callback has
            // already run.
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static Intent waitForStart(Activity from, Class<?> cls) {
        // A one-slot array lets the lambda hand the matching intent back out.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent next;
            // Each call pops the queue, so intents for other screens are consumed and dropped
            // here; a later wait for one of them would not find it.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Only explicit intents count, matched on the component's class name.
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the view again until it starts {@code cls} (the screen may still be loading what the tap needs). */
    static Intent clickUntilStarts(Activity from, int id, Class<?> cls) {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            View view = from.findViewById(id);
            if (view == null || !view.isShown()) return false;   // a user can only tap what is shown
            // A tap the screen ignores while loading is simply repeated on the next round, after
            // the looper has run further.
            view.performClick();
            // The 400 ms of looper time lets handlers posted by the tap run before the started
            // queue is read.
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

    /** Lets the app's network threads answer for a while when nothing on screen tells that they have. */
    static void settle() {
        // A fixed 20 rounds of 100 ms idled plus 50 ms slept: 2 s of looper time and about 1 s
        // real, with no condition to end it early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForToast(String text) {
        // Only the newest toast is compared, so a matching toast left from an earlier step passes
        // at once if none came after it.
        waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // fail throws, so a missing view is never clicked.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        try {
            Thread.sleep(250);   // the app's click guards drop a second tap within 200 ms of real time
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // idle() runs what the click posted that is due now; delayed tasks wait for a later idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null instead of failing for a missing or non-text view, so it can be polled
        // inside waitFor.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
    }

    /** Rows a list shows, headers and footers left out. */
    static int rows(ListView list) {
        // Without an adapter this gives 0; for example, an adapter of 3 items with one header and
        // no footer gives 2 rows.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The first ListView under root that shows rows, or null. */
    static ListView listWithRows(View root) {
        if (root instanceof ListView) {
            // A ListView with no rows gives null here, and its children are not searched.
            return rows((ListView) root) > 0 ? (ListView) root : null;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first list with rows wins when several qualify.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = listWithRows(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean serverHolds(String resource, String text) {
        for (String json : StubServer.stored(resource)) {
            // A plain substring test on each stored JSON text, so the text may match in any field.
            if (json.contains(text)) return true;
        }
        return false;
    }

    /** Seeds the stand-in server over HTTPS as the app reaches it; returns the answer body. */
    static String post(String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url("https://app.server.example/CXF/rs" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx answer fails the test, naming the path and status code.
            if (!response.isSuccessful()) fail(path + " answered " + response.code());
            // The body is read before try-with-resources closes the response.
            return response.body().string();
        }
    }

    /** A saved sales order the server holds (the Bluetooth paths fetch it again), with more fields each ending in a comma; returns its id. */
    static long heldSalesOrder(String... fields) throws Exception {
        // The given fields are put before the fixed ones, so each must end with its own comma to
        // keep the JSON valid. For example, "remark":"x", gives {"remark":"x","orderNumber":...}.
        // With no fields the object starts at orderNumber.
        String answer = post("/order/sales/create", "{" + String.join("", fields) + "\"orderNumber\":\"XS00001\",\"orderType\":\"sales\",\"ownerId\":1,"
                + "\"clientId\":1,\"contractAmt\":10,\"taxAmt\":0,\"paidAmt\":0,\"unpaidAmt\":10,\"cheapAmt\":0,"
                + "\"writeoffPrepaidAmt\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"client\":{\"id\":1,"
                + "\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"}},\"paymentSaveList\":{\"paymentOrderVOEditList\":[]},"
                + "\"details\":[]}");
        // The new order's id is read from data.id of the create answer.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
    }

    /** Opens the held sales order XS00001 (with more fields, see heldSalesOrder) in its detail as its list row does. */
    SalesDetailActivity openSalesOrder(Activity from, String... fields) throws Exception {
        Intent toDetail = new Intent(from, SalesDetailActivity.class);
        toDetail.putExtra("orderId", String.valueOf(heldSalesOrder(fields)));
        SalesDetailActivity detail = open(SalesDetailActivity.class, toDetail);
        // Ready once the number field shows XS00001, the number every held order carries.
        waitFor("the order on screen", () -> "XS00001".equals(text(detail, R.id.et_order_number)));
        return detail;
    }

    /** Logs the seed account in (paid) through the login screen and opens the main screen. */
    MainActivity2 loginToMain() {
        // Marked paid before the login request is sent, so the login answers for a paid account.
        StubServer.markPaid(StubServer.SEED_LOGIN);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, StubServer.SEED_LOGIN);
        type(login, R.id.passworld, StubServer.SEED_PASSWORD);
        click(login, R.id.animation_btn);
        // Robolectric does not launch started activities itself, so the main screen is built from
        // the intent the login screen started.
        Intent toMain = waitForStart(login, MainActivity2.class);
        MainActivity2 main = open(MainActivity2.class, toMain);
        // Both the tab grid and the logout button must exist before any tab is tapped.
        waitFor("main screen tabs", () -> main.findViewById(R.id.gridView) != null
                && main.findViewById(R.id.btn_logout) != null);
        return main;
    }

    /** Me, company information, its business settings entry: the business settings screen. */
    CompanyPropertySettingActivity openBusinessSettings() {
        CompanyInfoActivity company = openFromMe(R.id.rl_company, CompanyInfoActivity.class);
        // The entry is tapped repeatedly, since the company screen may not react until its data
        // has loaded.
        return open(CompanyPropertySettingActivity.class, clickUntilStarts(company, R.id.yewu_property, CompanyPropertySettingActivity.class));
    }

    /** Logs in, goes to the Me tab and taps one of its rows; returns the screen that row opens. */
    <T extends Activity> T openFromMe(int row, Class<T> cls) {
        MainActivity2 main = loginToMain();
        // The Me tab is selected first; the row is then tapped until it starts cls.
        click(main, R.id.id_tab_user);
        Intent intent = clickUntilStarts(main, row, cls);
        return open(cls, intent);
    }
}
