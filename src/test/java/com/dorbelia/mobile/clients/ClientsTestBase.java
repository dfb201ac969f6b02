/*
 * Subclasses drive real app screens under Robolectric. Before each test the server is reset and
 * device storage is mounted. Screens are opened through open, so they are torn down after the
 * test. Data is put on the server by posting JSON over HTTP. Waiting is done by polling: waitFor
 * takes turns advancing the main looper and sleeping until a condition holds, and the other wait
 * helpers build on it. The route helpers chain from loginToMain through openCell and openUnpaidTab
 * to receiveFromUnpaidTab and receiveOverBothOrders, each returning the screen the next step
 * needs.
 */
package com.dorbelia.mobile.clients;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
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

/** Log-in, waiting and server seeding shared by the customer/supplier and money jobs (J26-J33). */
public abstract class ClientsTestBase {
    /**
     * A ClassRule, so one server runs for all tests of a class; resetServer clears its data before
     * each test.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * Controllers of the screens opened during the current test, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        StubServer.reset();
        DeviceStorage.mount();
    }

    /** Screens of one test are destroyed after it, so they leave the event bus. */
    @After
    public void closeScreens() {
        // Reversed so the most recently opened screen is torn down first, before the screens
        // beneath it.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // Each screen is closed on its own, so a throw from one does not leave later
                // screens open.
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished by the app
            }
        }
        opened.clear();
        StubServer.awaitCalls();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // With no intent, the activity is built with Robolectric's default intent.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        // setup takes the activity through create, start and resume until it is visible and ready
        // for clicks.
        return controller.setup().get();
    }

    static String str(int id) {
        // Resolves against the application, so it works without an open screen.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void waitFor(String what, BooleanSupplier cond) {
        // Runs at most 200 rounds, each idling 50 ms of looper time and then sleeping 50 ms of
        // real time, so the test fails after about 10 s. The looper is idled before every check,
        // so posted main-thread work runs before the condition is read.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static Intent waitForStart(Activity from, Class<?> cls) {
        final Intent[] found = new Intent[1];
        // Every started intent is taken off the queue as it is read, so intents for other
        // activities that come before the wanted one are lost to later waits.
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Matched by the component's full class name; an intent with no explicit component
                // never matches.
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Not null on return, because a timeout fails inside waitFor first.
        return found[0];
    }

    static void waitForToast(String text) {
        try {
            // Compares only with the latest toast, so a matching toast followed by another one is
            // missed.
            waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Adds the last toast's text to the timeout message, to show what appeared instead.
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message names the missing view by its resource entry name.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // Idling after the click runs the main-thread work the click posted before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null both for a missing view and for a view that is not a TextView.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
    }

    /** True when some list on the screen shows at least one row. */
    static boolean showsRows(View root) {
        // Rows are counted from the adapter, less headers and footers. For example, 5 adapter
        // items with 1 header and 1 footer count as 3 rows.
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            return list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0;
        }
        // Other containers are searched depth-first, and the first list with rows ends the search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsRows(((ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }

    static boolean serverHolds(String resource, String text) {
        // A plain substring match on each stored JSON text, so the caller's text must match the
        // server's formatting exactly, quotes included.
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
        // try-with-resources closes the response once the body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any status outside 2xx fails the test with the path and the code.
            if (!response.isSuccessful()) fail(path + " answered " + response.code());
            return response.body().string();
        }
    }

    /** Id of the object the server answered a create with. */
    static long createdId(String answer) {
        com.google.gson.JsonElement data = new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("data");
        // The answer must be a JSON object whose data member is an object holding id; anything
        // else fails the test and shows the whole answer.
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("id")) fail("no id in " + answer);
        return data.getAsJsonObject().get("id").getAsLong();
    }

    /** A customer the server holds from the start of a test, posted as the client editor posts one (its name in userInfoVO). */
    static long seedCustomer(String name) throws Exception {
        // The name is pasted into the JSON text as it is, so it must not contain quotes or
        // backslashes. The customer starts with an advance of 0.
        return createdId(post("/crm/client/create", "{\"clientType\":\"customer\",\"avaliable\":true,\"bizDataFlag\":true,"
                + "\"telephone\":\"13800000000\",\"createBy\":\"demo\",\"advanceAmt\":0,"
                + "\"userInfoVO\":{\"name\":\"" + name + "\",\"telephone\":\"13800000000\"}}"));
    }

    /** A sales order of the customer with its whole amount unpaid; returns its id. */
    static long seedUnpaidOrder(long clientId, String number, String amount) throws Exception {
        // amount is inserted unquoted, so it must be a JSON number such as "100". contractAmt and
        // unpaidAmt both take it and paidAmt is 0, which leaves the whole order unpaid.
        return createdId(post("/order/sales/create", "{\"orderNumber\":\"" + number + "\",\"orderType\":\"sales\",\"clientId\":" + clientId
                + ",\"orderDate\":\"2026-12-01 10:00:00\",\"contractAmt\":" + amount + ",\"paidAmt\":0,\"unpaidAmt\":" + amount + "}"));
    }

    /** The customers cell's list on its "unpaid" tab. */
    ClientSupplierActivity_N openUnpaidTab(MainActivity2 main) {
        // The default route uses the customers cell's icon.
        return openUnpaidTab(main, R.mipmap.v26_icon_main_business_customer);
    }

    /** The list of the customers or suppliers cell (its icon) on its "unpaid" tab. */
    ClientSupplierActivity_N openUnpaidTab(MainActivity2 main, int cellIcon) {
        ClientSupplierActivity_N clients = open(ClientSupplierActivity_N.class, openCell(main, cellIcon, ClientSupplierActivity_N.class));
        // button4 switches to the unpaid tab. Its rows may still be loading, which
        // receiveFromUnpaidTab waits for.
        click(clients, R.id.button4);
        return clients;
    }

    /** A new payment to the supplier Blue Mill, from the suppliers' unpaid tab: it opens numbered FK00001. */
    PayReceiveActivity newSupplierPayment(MainActivity2 main) throws Exception {
        // The supplier is posted with clientType vendor and its name in both name and userInfoVO;
        // the answer is not used.
        post("/crm/client/create", "{\"clientType\":\"vendor\",\"avaliable\":true,\"name\":\"Blue Mill\",\"userInfoVO\":{\"id\":8,\"name\":\"Blue Mill\"}}");
        PayReceiveActivity payment = receiveFromUnpaidTab(openUnpaidTab(main, R.mipmap.v26_icon_main_business_vendor));
        // Waits until the number field shows FK00001, so the payment screen has loaded before it
        // is returned.
        waitFor("the payment number", () -> "FK00001".equals(text(payment, R.id.tv_num)));
        return payment;
    }

    /** The row button of the first client on the "unpaid" tab (customers: receive, suppliers: pay) and the screen it opens. */
    PayReceiveActivity receiveFromUnpaidTab(ClientSupplierActivity_N clients) {
        final ListView[] rows = new ListView[1];
        waitFor("a client on the unpaid tab", () -> {
            // Each poll scans all fragments of the list screen for the page whose requestType
            // argument is 13 and that already has a view, then takes its lv_data list.
            for (Fragment page : clients.getSupportFragmentManager().getFragments())
                if (page.getArguments() != null && page.getArguments().getInt("requestType") == 13 && page.getView() != null)
                    rows[0] = page.getView().findViewById(R.id.lv_data);
            // The list is ready once the adapter holds more items than header rows, meaning at
            // least one client.
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getCount() > rows[0].getHeaderViewsCount();
        });
        // The row view is built fresh from the adapter at the first position after the headers,
        // rather than taken from the on-screen children, before its button is clicked.
        View row = rows[0].getAdapter().getView(rows[0].getHeaderViewsCount(), null, rows[0]);
        row.findViewById(R.id.button_client).performClick();
        // The started intent is opened as a real screen, so that screen is also closed after the
        // test.
        return open(PayReceiveActivity.class, waitForStart(clients, PayReceiveActivity.class));
    }

    /** J26's route: the customer's receipt from the unpaid tab, both of its unpaid orders ticked, saved. */
    PayReceiveActivity receiveOverBothOrders(ClientSupplierActivity_N clients) {
        PayReceiveActivity receipt = receiveFromUnpaidTab(clients);
        // SK00001 is the first receipt number; waiting for it makes sure the receipt screen has
        // loaded.
        waitFor("the receipt number", () -> "SK00001".equals(text(receipt, R.id.tv_num)));
        ListView orders = receipt.findViewById(R.id.batch_list);
        // Exactly two order rows, excluding headers and footers, must be listed before ticking, so
        // the customer must have exactly two unpaid orders.
        waitFor("the two unpaid orders", () -> orders.getAdapter() != null
                && orders.getAdapter().getCount() - orders.getHeaderViewsCount() - orders.getFooterViewsCount() == 2);
        tickOrders(receipt, 0, 1);
        click(receipt, R.id.tv_common_save);
        // A successful save is recognised by the save_ok toast.
        waitForToast(str(R.string.save_ok));
        return receipt;
    }

    /** Ticks the receipt's unpaid-order rows at the given places, the way the row's tick box does. */
    static void tickOrders(PayReceiveActivity receipt, int... places) {
        ListView orders = receipt.findViewById(R.id.batch_list);
        for (int place : places) {
            // The position is offset by the header count, so place 0 is the first order. Each
            // getView call with a null convertView builds a new row view, whose tick box is then
            // clicked.
            orders.getAdapter().getView(orders.getHeaderViewsCount() + place, null, orders).findViewById(R.id.batch_list_select).performClick();
            // Idles after each tick, so the work from one tick is done before the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs the seed account in (paid) through the login screen and opens the main screen. */
    MainActivity2 loginToMain() {
        // Marked paid before the login screen opens, so the server already treats the account as
        // paid when the login request arrives.
        StubServer.markPaid(StubServer.SEED_LOGIN);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, StubServer.SEED_LOGIN);
        type(login, R.id.passworld, StubServer.SEED_PASSWORD);
        click(login, R.id.animation_btn);
        // Robolectric does not start the next activity by itself, so the intent the login screen
        // started is caught and the main screen opened from it.
        Intent toMain = waitForStart(login, MainActivity2.class);
        MainActivity2 main = open(MainActivity2.class, toMain);
        // Each poll looks up the grid again until the main screen's layout contains it.
        waitFor("main screen grid", () -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Taps the business grid cell with the given icon and returns the intent it starts. */
    static Intent openCell(MainActivity2 main, int icon, Class<?> expected) {
        GridView grid = main.findViewById(R.id.gridView);
        final int[] cell = {-1};
        waitFor("grid cell", () -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Cells are matched by icon resource, so if two cells share an icon, the first one
                // wins.
                if (((BusinessModel) grid.getAdapter().getItem(i)).getModelIcon() == icon) {
                    cell[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Clicks with a null view and passes the index as both the position and the id to the
        // grid's item click handling.
        grid.performItemClick(null, cell[0], cell[0]);
        return waitForStart(main, expected);
    }
}
