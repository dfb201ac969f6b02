package com.dorbelia.mobile.orders;

import android.app.Dialog;
import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** J19: a sales order opens with the intent its list row builds and shows what the server holds; delete asks, then removes it. */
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
        waitFor("the delete question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.positiveButton).performClick();
        waitForToastStarting(str(R.string.delete_ok));
        assertTrue(screen.isFinishing());
        assertTrue(StubServer.stored("order/sales").isEmpty());
    }
}
