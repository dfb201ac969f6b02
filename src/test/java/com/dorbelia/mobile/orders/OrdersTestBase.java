/*
 * Shared harness for the order tests. Every screen is built through open, which records its
 * controller so that closeScreens can tear the screens down newest first after each test, and the
 * server is reset before each test. Tests seed data by posting JSON with OkHttp, log in through
 * the real login screen, then drive screens with clicks. Because the app's network answers arrive
 * asynchronously, waitFor keeps running the main looper and polling a condition. Helpers such as
 * waitForStart, showsText and serverHolds turn started intents, view trees and stored JSON into
 * conditions for waitFor.
 */
package com.dorbelia.mobile.orders;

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
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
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

/** Log-in, waiting and server seeding shared by the order jobs' tests. */
public abstract class OrdersTestBase {
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * Controllers in the order the screens were opened; closeScreens reverses the list so child
     * screens go before the screens that started them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        // Clears what earlier tests stored, so checks such as stored(...).get(0) see only this
        // test's data.
        StubServer.reset();
        DeviceStorage.mount();
    }

    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // A screen the app already finished can throw when it is paused, stopped and
                // destroyed again; the throw is ignored so the remaining screens still close.
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished by the app
            }
        }
        opened.clear();
        StubServer.awaitCalls();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent builds the activity with Robolectric's default intent, which is how the
        // login screen is opened.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        // setup() moves the activity through create, start, resume and visible, so the returned
        // screen is showing and its onResume work has begun.
        return controller.setup().get();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Polls up to 200 times. Each round advances the main looper by 50 ms of virtual time and also
     * sleeps 50 ms of real time so that background network threads can post back. A condition that
     * never holds therefore fails after about 10 s.
     */
    static void waitFor(String what, BooleanSupplier cond) {
        for (int i = 0; i < 200; i++) {
            // Runs every main-thread task due within the next 50 ms, so delayed posts fire as they
            // would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static Intent waitForStart(Activity from, Class<?> cls) {
        // A one-element array lets the lambda hand back the matching intent, since a local
        // captured by a lambda must be effectively final.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent next;
            // getNextStartedActivity removes each intent from the queue, so starts of other
            // activities are discarded while searching, and a later waitForStart for one of them
            // would not find it.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents with no explicit component are skipped.
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Never null here: waitFor fails the test before returning when nothing matched.
        return found[0];
    }

    static void waitForToastStarting(String prefix) {
        // Only the latest toast is checked, so a matching toast followed by another one is missed.
        waitFor("toast '" + prefix + "…'", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the view's resource name instead of a NullPointerException.
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // Idles the main looper so work posted by the click runs before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idles the main looper so work posted while the text changes runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null for a missing or non-text view, which is why callers compare with the
        // literal first, as in number.equals(text(...)).
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
    }

    /** True when some list on the screen shows at least one row. */
    static boolean showsRows(View root) {
        if (root instanceof ListView) {
            // A list with no adapter counts as empty, and a ListView's own children are not
            // searched further.
            return ((ListView) root).getAdapter() != null && ((ListView) root).getAdapter().getCount() > 0;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsRows(((ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }

    static boolean serverHolds(String resource, String text) {
        for (String json : StubServer.stored(resource)) {
            // A plain substring match over the stored JSON, so the text must use the server's
            // exact quoting, spacing and number form.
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
        // A new OkHttpClient is made for each call; try-with-resources closes the response and its
        // body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx answer fails the test at once, naming the path and the status code.
            if (!response.isSuccessful()) fail(path + " answered " + response.code());
            return response.body().string();
        }
    }

    /** The demo company's business settings (J64) with these fields, held by the server for the next log-in. */
    static void businessSettings(String fields) throws Exception {
        // The token request is made before the update, and its answer is not used here.
        post("/direct/sys/user/token/get", "{\"username\":\"demo\",\"password\":\"demo123\"}");
        // fields is spliced in after the id inside the braces, so it must be one or more JSON
        // members without braces, such as "orderCancelFlag":true.
        post("/crm/owner/settings/biz/update", "{\"id\":1," + fields + "}");
    }

    /** Seeds an order the way the server holds one (the app posts these from its order screens); returns its id. */
    static String seedOrder(String createPath, String number, String orderType) throws Exception {
        return seedOrder(createPath, number, orderType, "[]");
    }

    /** As above, with the given detail lines (a JSON array). */
    static String seedOrder(String createPath, String number, String orderType, String details) throws Exception {
        // Only the number, the type and the details vary. Every seeded order is undelivered,
        // belongs to client 1, has a contract amount of 100 and nothing paid. details is inserted
        // raw, so it must be a JSON array.
        return createdId(post(createPath, "{\"orderNumber\":\"" + number + "\",\"orderType\":\"" + orderType
                + "\",\"orderStatus\":\"undelivery\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,"
                + "\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":" + details + ","
                + "\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
    }

    /** One held line of product 7 "Cotton" (the shape a saved order's line has). */
    static final String COTTON_LINE = "[{\"id\":21,\"prodId\":7,\"displayQty\":5,\"unitPrice\":2,\"product\":{\"id\":7,\"name\":\"Cotton\"}}]";

    /** Logs in, seeds a sales order with the Cotton line and opens it as its list row does. */
    SalesDetailActivity openSalesOrder(String number) throws Exception {
        return openSalesOrder(number, COTTON_LINE);
    }

    /** As above, with the given detail lines (a JSON array). */
    SalesDetailActivity openSalesOrder(String number, String details) throws Exception {
        loginToMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        // The order is seeded after logging in and only its id is passed, as a list row does, so
        // the detail must load everything else from the server.
        intent.putExtra("orderId", seedOrder("/order/sales/create", number, "sales", details));
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        // number.equals keeps the condition false, not throwing, while the view is not there yet.
        waitFor("order number " + number, () -> number.equals(text(screen, R.id.et_order_number)));
        return screen;
    }

    /** True when some text view on the screen shows exactly {@code text}. */
    static boolean showsText(View root, String text) {
        // Needs an exact match of the whole text, so partial or differently formatted text does
        // not count; hidden views are searched too.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Id of the object the server answered a create with. */
    static String createdId(String answer) {
        // Expects a JSON object whose data object holds id; for example {"data":{"id":12}} gives
        // "12".
        com.google.gson.JsonObject data = new com.google.gson.Gson().fromJson(answer, com.google.gson.JsonObject.class).getAsJsonObject("data");
        // A missing data object or id fails with the whole answer in the message.
        if (data == null || !data.has("id")) fail("no id in " + answer);
        // getAsString turns a numeric id into its decimal text, which is what the orderId extra
        // receives.
        return data.get("id").getAsString();
    }

    /** Logs the seed account in (paid) through the login screen and opens the main screen. */
    MainActivity2 loginToMain() {
        return loginToMain(StubServer.SEED_LOGIN, StubServer.SEED_PASSWORD);
    }

    /** As above, for the given held account. */
    MainActivity2 loginToMain(String user, String password) {
        // The account is marked paid before the login screen opens, so the log-in is made with
        // that state already held by the server.
        StubServer.markPaid(user);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, user);
        type(login, R.id.passworld, password);
        click(login, R.id.animation_btn);
        // The login screen is never left to start the main screen itself; its start intent is
        // taken and built with open.
        Intent toMain = waitForStart(login, MainActivity2.class);
        MainActivity2 main = open(MainActivity2.class, toMain);
        // Waits for the grid itself; openCell then waits for its cells to be filled.
        waitFor("main screen grid", () -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Taps the business grid cell with the given icon and returns the intent it starts. */
    static Intent openCell(MainActivity2 main, int icon, Class<?> expected) {
        GridView grid = main.findViewById(R.id.gridView);
        // Stays -1 until a cell matches; waitFor fails before the click when none does.
        final int[] cell = {-1};
        waitFor("grid cell", () -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Cells are found by their icon resource rather than by position, so the cell's
                // place in the grid does not matter.
                if (((BusinessModel) grid.getAdapter().getItem(i)).getModelIcon() == icon) {
                    cell[0] = i;
                    return true;
                }
            }
            return false;
        });
        // No view is passed; the listener receives the cell's index as both position and id.
        grid.performItemClick(null, cell[0], cell[0]);
        return waitForStart(main, expected);
    }

    /** The line editor of the product Cotton, scanned into the sales cart opened from the main screen. */
    NewSalesPurchaseOrderProductActivity scanCottonIntoTheCart(MainActivity2 main) throws Exception {
        return scanCottonIntoTheCart(open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class)));
    }

    /** Cotton (product 7, the product seed.json's stock rolls name) scanned into the cart: its line editor. */
    NewSalesPurchaseOrderProductActivity scanCottonIntoTheCart(SaleActivity cart) throws Exception {
        // The product is created on the server with the same barcode that is scanned next, so the
        // scan can find it.
        post("/prod/create", "{\"id\":7,\"name\":\"Cotton\",\"barcode\":\"6901234567892\",\"available\":true}");
        NewSalesPurchaseOrderProductActivity editor = open(NewSalesPurchaseOrderProductActivity.class,
                J17ScanBarcodeTest.scanIntoCart(cart, "6901234567892"));
        waitFor("the product name", () -> showsText(editor.getWindow().getDecorView(), "Cotton"));
        return editor;
    }
}
