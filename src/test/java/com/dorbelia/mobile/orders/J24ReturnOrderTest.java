/*
 * Covers sales returns opened from the returns grid cell. A save from an empty cart must raise the
 * toast asking for a selection. A save with a client and one product line opens the return detail,
 * whose own save stores the return on the server, and the bill list then shows it. openReturns
 * switches the returns setting on before logging in, and the client and line steps reuse helpers
 * from other order tests.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.refund.ReturnBillActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: the returns grid cell opens the return cart; saving needs a client, and with one and a line the sales return is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class J24ReturnOrderTest extends OrdersTestBase {

    @Test
    public void saveWithoutClientAsksForOne() throws Exception {
        ReturnBillActivity screen = openReturns();
        // The commit button exists only once the cart has been built, so the test waits for it
        // instead of failing in click's null check.
        waitFor("the cart", () -> screen.findViewById(R.id.tv_commit) != null);
        click(screen, R.id.tv_commit);
        // Matched by prefix, so text after the string in the toast does not break the check.
        waitForToastStarting(str(R.string.select_priority));
    }

    @Test
    public void saveWithClientAndLineStoresTheSalesReturnAndListsIt() throws Exception {
        ReturnBillActivity cart = openReturns();
        // the held client and one line of 2 × 12.00, saved on the new-return screen
        J13SalesOrderTest.pickClient(this, cart, "customer");
        String prodId = J13SalesOrderTest.addLine(this, cart, NewReturnsOrderProductActivity.class, "Cotton", J17ScanBarcodeTest.BARCODE, "2", "12.00");
        click(cart, R.id.tv_commit);
        // Committing only opens the return detail; nothing is stored until the detail's save
        // below.
        SalesReturnBillDetailActivity detail = open(SalesReturnBillDetailActivity.class, waitForStart(cart, SalesReturnBillDetailActivity.class));
        waitFor("the return number", () -> showsText(detail.getWindow().getDecorView(), "XT00001"));
        click(detail, R.id.tv_save);
        waitFor("the stored return", () -> serverHolds("order/refund/sales", "\"orderNumber\":\"XT00001\""));
        // The first stored return must carry the product id that addLine got back for the line.
        J13SalesOrderTest.assertHoldsLine(StubServer.stored("order/refund/sales").get(0), prodId);

        click(cart, R.id.ll_bill_list);
        BillListSortActivity list = open(BillListSortActivity.class, waitForStart(cart, BillListSortActivity.class));
        // This only waits for a list to exist; the next lines read its first data row.
        waitFor("a row in the returns list", () -> J18OrderListTest.rows(list.getWindow().getDecorView()) != null);
        ListView rows = J18OrderListTest.rows(list.getWindow().getDecorView());
        // Header views come first in the adapter, so getHeaderViewsCount() is the index of the
        // first return, not 0.
        assertEquals("XT00001", ((OrderListVO) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getOrderNumber());
        // the row shows the held client's name and the return's amount
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertTrue(showsText(row, "Test Client"));
        // 2 × 12.00 = 24.00, shown with the currency sign.
        assertTrue(showsText(row, "¥24.00"));
    }

    private ReturnBillActivity openReturns() throws Exception {
        // Returns are a company feature switched on in the company settings (CompanyPropertySettingActivity).
        businessSettings("\"orderCancelFlag\":true");
        // Logging in comes after the settings update so that the main screen's grid offers the
        // returns cell.
        MainActivity2 main = loginToMain();
        return open(ReturnBillActivity.class, openCell(main, R.mipmap.v26_icon_main_business_refund, ReturnBillActivity.class));
    }
}
