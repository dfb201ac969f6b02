package com.dorbelia.mobile.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/** Log-in, the Data tab's report grid and server seeding shared by the reports part's job tests. */
public abstract class ReportsTestBase {
    @ClassRule
    public static StubServer server = new StubServer();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        StubServer.reset();
        DeviceStorage.mount();
    }

    /** Screens of one test are destroyed after it so they leave the JVM-wide event bus. */
    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // finished by the app already
            }
        }
        opened.clear();
        StubServer.awaitCalls();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    static void waitFor(String what, BooleanSupplier cond) {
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
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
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

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the report's "more" menu and taps the item with this id in it. */
    static void tapMoreMenu(Activity report, int item) {
        click(report, R.id.ll_submit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows the screen's report list (R.id.lv_data) shows. */
    static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lv_data);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Seeds the stand-in server over HTTPS the way the app reaches it (proxy and trust store from the test JVM). */
    static void post(String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url("https://app.server.example/CXF/rs" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) fail(path + " answered " + response.code());
        }
    }

    /** Logs the seed account in (marked paid) through the login screen and opens the main screen. */
    MainActivity2 loginToMain() {
        StubServer.markPaid(StubServer.SEED_LOGIN);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, StubServer.SEED_LOGIN);
        type(login, R.id.passworld, StubServer.SEED_PASSWORD);
        click(login, R.id.animation_btn);
        Intent toMain = waitForStart(login, MainActivity2.class);
        MainActivity2 main = open(MainActivity2.class, toMain);
        waitFor("main screen grid", () -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Opens the Data tab, taps the report cell with the given icon and returns the intent it starts. */
    static Intent openReport(MainActivity2 main, int icon, Class<?> expected) {
        click(main, R.id.id_tab_thumbnails);
        final int[] cell = {-1};
        waitFor("report cell", () -> {
            ListView grid = main.findViewById(R.id.data_listview);
            if (grid == null || grid.getAdapter() == null) return false;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (((BusinessModel) grid.getAdapter().getItem(i)).getModelIcon() == icon) {
                    cell[0] = i;
                    return true;
                }
            }
            return false;
        });
        ListView grid = main.findViewById(R.id.data_listview);
        grid.performItemClick(null, cell[0], cell[0]);
        return waitForStart(main, expected);
    }

    /** The texts under view, each child's on a line of its own. */
    static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i))).append('\n');
        return text.toString();
    }
}
