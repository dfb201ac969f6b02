/*
 * Base for the Robolectric process tests: a class-wide StubServer rule answers the app's HTTP
 * calls, post seeds it, and static helpers drive screens and poll for background work. Every
 * screen opened through open is recorded, and the After step closes them newest first and then
 * calls StubServer.awaitCalls, so a test only opens screens and never tears them down. The waitFor
 * loop alternates advancing the main looper with real sleeps, letting other threads answer while
 * posted UI work runs. login, loginToMain and openCell chain these into the usual path from the
 * login screen to a business screen.
 */
package com.dorbelia.mobile.process;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.testsupport.DeviceStorage;
import com.dorbelia.mobile.testsupport.StubServer;
import com.zalvania.base.util.activity.ActivityHolder;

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

/** Log-in, waiting and server seeding shared by the processing and logistics jobs' tests. */
public abstract class ProcessTestBase {
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * Controllers in the order open created them; returnTo removes one it has already closed so
     * the After step does not close it a second time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        // Runs before every test, so each one starts with a reset StubServer and a freshly mounted
        // DeviceStorage.
        StubServer.reset();
        DeviceStorage.mount();
    }

    @After
    public void closeScreens() {
        // Reversed so the newest screen is closed first, as Back would; index i + 1 is then the
        // screen opened just before screen i.
        Collections.reverse(opened);
        for (int i = 0; i < opened.size(); i++) {
            ActivityController<?> controller = opened.get(i);
            try {
                // as on Back, the screen below is on top again before this one is destroyed
                // (ProcessDetailActivity2.onDestroy clears its shared model only then)
                if (i + 1 < opened.size()) ActivityHolder.getInstance().setActivity(opened.get(i + 1).get());
                // A Throwable from one controller is swallowed so the remaining screens are still
                // closed.
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished by the app
            }
        }
        opened.clear();
        // awaitCalls comes only after every screen is closed, so it follows any request a closing
        // screen makes.
        StubServer.awaitCalls();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // With a null intent the screen is built without one; setup takes it through create, start
        // and resume, so the returned activity is resumed and visible.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        // Recorded before setup, so a screen whose setup throws is still closed after the test.
        opened.add(controller);
        return controller.setup().get();
    }

    /** After the called screen finishes, as on Android: it pauses, the caller gets its result and is on top again, then it is destroyed. */
    void returnTo(Activity caller, Intent started, Activity called) {
        // isFinishing turns true once the screen calls finish; the result code and intent read
        // below are final only after that.
        waitFor(called.getClass().getSimpleName() + " to close", called, called::isFinishing);
        // Matches by identity, so the called screen must have been opened with open, or get throws
        // NoSuchElementException.
        ActivityController<?> controller = opened.stream().filter(c -> c.get() == called).findFirst().get();
        controller.pause();
        // Delivered while the called screen is paused but not yet destroyed, matching Android's
        // order; the caller then becomes the ActivityHolder's current screen before the stop.
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        ActivityHolder.getInstance().setActivity(caller);
        controller.stop().destroy();
        opened.remove(controller);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void waitFor(String what, BooleanSupplier cond) {
        // Up to 200 rounds, each advancing the main looper 50 ms and then sleeping 50 ms of real
        // time, so the limit is about 10 s of each; the condition is read after idling, so work
        // posted by the last action runs before the first check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try {
                // The real sleep gives other threads time to run between rounds; an interrupt
                // turns into an AssertionError.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws an AssertionError, which the screen variant below catches to add what was
        // shown.
        fail("timed out waiting for " + what);
    }

    /** waitFor on a screen; a timeout reports what the screen shows. */
    static void waitFor(String what, Activity screen, BooleanSupplier cond) {
        try {
            waitFor(what, cond);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            // Walks the whole decor view so the message lists every visible text and list row
            // count plus the latest toast, e.g. " [Save] {rows 0}".
            describe(screen.getWindow().getDecorView(), shown);
            throw new AssertionError(e.getMessage() + " on " + screen.getClass().getSimpleName() + "; shown:" + shown
                    + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void describe(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with all of its children, so texts inside a hidden
        // group are not reported.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        // An adapter view reports only its adapter's row count, since rows not laid out have no
        // child views to read.
        if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
            out.append(" {rows ").append(((android.widget.AdapterView<?>) view).getAdapter().getCount()).append('}');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static Intent waitForStart(Activity from, Class<?> cls) {
        // A one-element array lets the lambda hand the matching intent out.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns, so intents for other classes
            // are dropped here and a later waitForStart cannot see one this call already took.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Matched on the component's class name; an intent with no component never
                // matches.
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void waitForToastStarting(String prefix) {
        // Only the latest toast is read, so a matching toast followed by another one is missed.
        waitFor("toast '" + prefix + "…'", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the id's resource name, e.g. "no view ll_print", instead of a
        // NullPointerException.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // idle runs main-thread work posted for now; work delayed to a later time needs a waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // setText fires the field's text watchers, and idle then runs what they post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // null when the id is missing or not a TextView, so callers writing
        // constant.equals(text(...)) get false rather than an exception.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
    }

    /** True when some list on the screen shows at least one row. */
    static boolean showsRows(View root) {
        // A ListView answers for itself and its children are not searched, so a nested list inside
        // a row is never reached.
        if (root instanceof ListView) {
            return ((ListView) root).getAdapter() != null && ((ListView) root).getAdapter().getCount() > 0;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsRows(((ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** True when some text view on the screen, or a row of one of its lists, shows {@code text}. */
    static boolean showsText(View root, String text) {
        // Substring match, so "WL0000" would also match "WL00001".
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return true;
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are built from the adapter only while the list has no laid-out children;
                // once it has some, the ViewGroup branch below searches those instead.
                if (list.getChildCount() == 0 && showsText(list.getAdapter().getView(i, null, list), text)) return true;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Searches a list screen for {@code text} through its search button's popup. */
    static void search(Activity list, String text) {
        click(list, R.id.ll_submit);
        // Takes the last popup window Robolectric saw, so ll_submit must open the search popup
        // directly.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first EditText found depth-first gets the text; a popup without one makes this throw
        // NullPointerException.
        firstEditText(popup).setText(text);
        popup.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText firstEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a list row the way the list does (the row view is built by the list's adapter when the list has not laid it out). */
    static void clickRow(ListView list, int position) {
        // A laid-out row is indexed from the first visible position, e.g. position 5 with first
        // visible 3 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // When that row is off screen or not laid out, a row view built by the adapter is passed
        // instead, so the item listener still gets a real row.
        if (row == null) row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the owner's composite-processing switch on for the seed account (the grid shows processing only then). */
    static void enableProcessing() throws Exception {
        post("/direct/sys/user/token/get", "{\"a\":\"" + StubServer.SEED_LOGIN + "\",\"b\":\"" + StubServer.SEED_PASSWORD + "\"}");
        post("/crm/owner/settings/biz/update", "{\"compositeProcessingFlag\":true}");
    }

    /** A processing order as the server keeps it: one in line, no out lines. */
    static String processOrderJson(String number) {
        // number is inserted as is, so it must not contain a double quote or backslash.
        return "{\"orderNumber\":\"" + number + "\",\"orderType\":\"process\",\"clientId\":1,\"clientName\":\"Test Works\","
                + "\"contractAmt\":0,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\","
                + "\"orderDate\":\"2026-12-01\",\"processType\":\"handmade\",\"details\":[],\"inDetails\":[],\"outDetails\":[],"
                + "\"client\":{\"id\":1,\"clientType\":\"supplier\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Works\"},\"addressVOs\":[]}}";
    }

    static boolean serverHolds(String resource, String text) {
        // Plain substring test over each stored JSON text of the resource, so text may be any
        // fragment, such as "available":false.
        for (String json : StubServer.stored(resource)) {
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
        // try-with-resources closes the response once the body is read; a non-2xx status fails the
        // test with the path and code.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) fail(path + " answered " + response.code());
            return response.body().string();
        }
    }

    /** Id of the object the server answered a create with. */
    static String createdId(String answer) {
        // Expects an answer like {"data":{"id":12}} and returns "12"; a missing or non-object
        // data, or no id, fails the test.
        com.google.gson.JsonElement data = new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("data");
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("id")) fail("no id in " + answer);
        return data.getAsJsonObject().get("id").getAsString();
    }

    /** Logs the seed account in (paid) through the login screen; returns the login screen once it has the token. */
    LoginActivity login() {
        // The seed login is marked paid before the login screen opens.
        StubServer.markPaid(StubServer.SEED_LOGIN);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, StubServer.SEED_LOGIN);
        type(login, R.id.passworld, StubServer.SEED_PASSWORD);
        click(login, R.id.animation_btn);
        // Done once the SP_USER_TOKEN preference is non-empty; the login screen stays in opened,
        // so the After step closes it.
        waitFor("the login token", () -> !android.text.TextUtils.isEmpty(com.dorbelia.mobile.utility.SpUtil.get(login, "SP_USER_TOKEN")));
        return login;
    }

    /** Logs the seed account in (paid) through the login screen and opens the main screen. */
    MainActivity2 loginToMain() {
        LoginActivity login = login();
        // The main screen is built from the intent the login screen started.
        Intent toMain = waitForStart(login, MainActivity2.class);
        MainActivity2 main = open(MainActivity2.class, toMain);
        waitFor("main screen grid", () -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Taps the business grid cell with the given icon and returns the intent it starts. */
    static Intent openCell(MainActivity2 main, int icon, Class<?> expected) {
        GridView grid = main.findViewById(R.id.gridView);
        // -1 until the grid holds a cell with the icon; the waitFor loop rechecks as the grid
        // fills.
        final int[] cell = {-1};
        waitFor("grid cell", main, () -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Cells are matched by icon resource, not position, so the order of the grid does
                // not matter.
                if (((BusinessModel) grid.getAdapter().getItem(i)).getModelIcon() == icon) {
                    cell[0] = i;
                    return true;
                }
            }
            return false;
        });
        // No cell view is passed, and position and id are both the cell index, so this suits a
        // listener that reads only the position.
        grid.performItemClick(null, cell[0], cell[0]);
        return waitForStart(main, expected);
    }
}
