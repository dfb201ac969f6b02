package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.ProcessTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J20: a purchase order opens as its list row opens it; a sales order derives a purchase order or a processing order. */
@RunWith(RobolectricTestRunner.class)
public class J20PurchaseOrderDetailTest extends OrdersTestBase {

    @Test
    public void loadsTheOrderTheServerHolds() throws Exception {
        loginToMain();
        String id = seedOrder("/order/purchase/create", "CG00001", "purchase");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class);
        intent.putExtra("orderId", id);
        PurchaseDetailActivity screen = open(PurchaseDetailActivity.class, intent);
        waitFor("order number CG00001", () -> "CG00001".equals(text(screen, R.id.et_order_number)));
    }

    @Test
    public void salesOrderDerivesAPurchaseOrderWithItsLinesAndNoCustomer() throws Exception {
        SalesDetailActivity sales = openSalesOrder("XS00009");
        click(sales, R.id.switchText);
        Intent intent = waitForStart(sales, PurchaseActivity.class);
        assertNull(((OrderVO) intent.getSerializableExtra("purchaseReturnModel")).getClient());
        PurchaseActivity cart = open(PurchaseActivity.class, intent);
        waitFor("the sales order's line", () -> showsText(cart.getWindow().getDecorView(), str(R.string.select_product) + "(1)"));
    }

    @Test
    public void purchaseOrderFromASalesOrderIsSaved() throws Exception {
        SalesDetailActivity sales = openSalesOrder("XS00009");
        click(sales, R.id.switchText);
        PurchaseActivity cart = open(PurchaseActivity.class, waitForStart(sales, PurchaseActivity.class));
        J13SalesOrderTest.pickClient(this, cart, "vendor");
        click(cart, R.id.tv_commit);
        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class, waitForStart(cart, PurchaseDetailActivity.class));
        waitFor("the new order number", () -> "CG00001".equals(text(detail, R.id.et_order_number)));
        click(detail, R.id.tv_save);
        waitFor("the stored purchase order", () -> serverHolds("order/purchase", "\"orderNumber\":\"CG00001\""));
        J13SalesOrderTest.assertHoldsLine(StubServer.stored("order/purchase").get(0), "7");
    }

    @Test
    public void salesOrderDerivesAProcessingOrderOfTheChosenType() throws Exception {
        SalesDetailActivity sales = openSalesOrder("XS00009");
        click(sales, R.id.tv_create_process);
        waitFor("the processing type question", () -> ShadowDialog.getLatestDialog() instanceof ProcessTypeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent intent = waitForStart(sales, ProcessActivity.class);
        OrderVO derived = (OrderVO) intent.getSerializableExtra("orderVO");
        assertEquals("processing", derived.getProcessType());
        assertTrue(derived.getProcessed());
        assertTrue(sales.isFinishing());
        ProcessActivity process = open(ProcessActivity.class, intent);
        waitFor("the processing screen", () -> process.findViewById(R.id.ll_fragment_containner) != null);
    }
}
