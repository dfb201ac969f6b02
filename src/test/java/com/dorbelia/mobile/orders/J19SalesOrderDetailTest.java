package com.dorbelia.mobile.orders;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19: a sales order opens with the intent its list row builds and shows what the server holds; delete, reject and copy. */
@RunWith(RobolectricTestRunner.class)
public class J19SalesOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHoldsAndDeletesIt() throws Exception {
        loginToMain();
        String id = seedOrder("/order/sales/create", "XS00001", "sales");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class);
        intent.putExtra("orderId", id);
        SalesDetailActivity screen = open(SalesDetailActivity.class, intent);
        waitFor("order number XS00001", () -> "XS00001".equals(text(screen, R.id.et_order_number)));
        click(screen, R.id.delete);
        confirm();
        waitForToastStarting(str(R.string.delete_ok));
        assertTrue(screen.isFinishing());
        assertTrue(StubServer.stored("order/sales").isEmpty());
    }

    @Test
    public void rejectAsksThenStopsTheOrder() throws Exception {
        SalesDetailActivity screen = openSalesOrder("XS00009");
        // The reject switch is blocked: a touch asks before the order is rejected.
        long now = SystemClock.uptimeMillis();
        screen.findViewById(R.id.slide_reject).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        confirm();
        waitForToastStarting(str(R.string.reject_ok));
        assertTrue(serverHolds("order/sales", "\"orderStatus\":\"stop\""));
    }

    @Test
    public void copyOpensANewOrderWithTheLinesAndSavesIt() throws Exception {
        SalesDetailActivity screen = openSalesOrder("XS00009");
        click(screen, R.id.copyadd);
        SaleActivity cart = open(SaleActivity.class, waitForStart(screen, SaleActivity.class));
        // The cart counts the copied line in its product row ("Select product(1)").
        waitFor("the copied line", () -> showsText(cart.getWindow().getDecorView(), str(R.string.select_product) + "(1)"));
        click(cart, R.id.tv_commit);
        SalesDetailActivity copy = open(SalesDetailActivity.class, waitForStart(cart, SalesDetailActivity.class));
        waitFor("the new order number", () -> "XS00001".equals(text(copy, R.id.et_order_number)));
        click(copy, R.id.tv_save);
        waitFor("the stored copy", () -> serverHolds("order/sales", "\"orderNumber\":\"XS00001\""));
        assertEquals(2, StubServer.stored("order/sales").size());
        for (String json : StubServer.stored("order/sales")) {
            if (json.contains("XS00001")) J13SalesOrderTest.assertHoldsLine(json, "7");
        }
    }

    private static void confirm() {
        waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.positiveButton).performClick();
    }
}
