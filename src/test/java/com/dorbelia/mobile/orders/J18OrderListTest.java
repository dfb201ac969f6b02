/*
 * Checks the sales bill list reached from the cart's ll_bill_list button. It covers opening a row
 * and narrowing the rows by the filter drawer's paid-status choice and by a date range picked in
 * the title. Orders are seeded on StubServer first, some then updated, and salesListOfTwo waits
 * until both show before any filter is applied. rows finds the list by walking the view tree. Row
 * counts subtract header and footer views from the adapter count so that only order rows are
 * counted.
 */
package com.dorbelia.mobile.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dorbelia.mobile.testsupport.DateRangePicks.pick;
import static com.dorbelia.mobile.testsupport.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18: the cart's bill-list button lists the sales orders the server holds; a row opens its order; the drawer's quick choice filters them. */
@RunWith(RobolectricTestRunner.class)
public class J18OrderListTest extends OrdersTestBase {

    @Test
    public void salesRowOpensItsOrder() throws Exception {
        // The order is seeded before the log-in, so the list's first load already holds it.
        String id = seedOrder("/order/sales/create", "XS00001", "sales");
        MainActivity2 main = loginToMain();
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        click(cart, R.id.ll_bill_list);
        BillListSortActivity list = open(BillListSortActivity.class, waitForStart(cart, BillListSortActivity.class));
        waitFor("a sales row", () -> rows(list.getWindow().getDecorView()) != null);
        ListView rows = rows(list.getWindow().getDecorView());
        // The position passed is the header count, which the list maps back to adapter item 0, the
        // first order row.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), rows.getHeaderViewsCount(), 0);
        Intent detail = waitForStart(list, SalesDetailActivity.class);
        assertEquals(id, detail.getStringExtra("orderId"));
    }

    @Test
    public void noSalesPaidKeepsTheUnpaidOrder() throws Exception {
        // Each order is created and then updated with its paid status, with the id that seedOrder
        // returns spliced into the update body.
        post("/order/sales/update", "{\"id\":" + seedOrder("/order/sales/create", "XS00001", "sales") + ",\"orderPaidStatus\":\"noSalesPaid\"}");
        post("/order/sales/update", "{\"id\":" + seedOrder("/order/sales/create", "XS00002", "sales") + ",\"orderPaidStatus\":\"allSalesPaid\"}");
        BillListSortActivity list = salesListOfTwo();
        View root = list.getWindow().getDecorView();
        withText(root, str(R.string.str_noSalesPaid)).performClick();   // the filter drawer's quick choice
        // One order row left means the allSalesPaid order XS00002 was filtered out by the
        // noSalesPaid choice.
        waitFor("one sales row", () -> rows(root) != null && rows(root).getAdapter().getCount() - rows(root).getHeaderViewsCount() - rows(root).getFooterViewsCount() == 1);
        ListView rows = rows(root);
        assertTrue(showsText(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), "XS00001"));
    }

    // A date range picked in the title keeps the orders dated within it
    @Test
    public void pickedDateRangeKeepsTheOrdersDatedWithinIt() throws Exception {
        seedOrder("/order/sales/create", "XS00001", "sales");   // dated 2026-12-01
        // XS00002's date is moved into the range picked below, while XS00001 keeps its seeded
        // date, which lies outside it.
        post("/order/sales/update", "{\"id\":" + seedOrder("/order/sales/create", "XS00002", "sales") + ",\"orderDate\":\"2025-06-30 18:00:00\"}");
        BillListSortActivity list = salesListOfTwo();
        View root = list.getWindow().getDecorView();
        click(list, R.id.tv_content);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Both ends are set on the dialog's two date lists before btnSubmit applies the range.
        pick(picker, R.id.lv_startDate, 2025, 6, 1);
        pick(picker, R.id.lv_endDate, 2025, 6, 30);
        picker.findViewById(R.id.btnSubmit).performClick();
        waitFor("one sales row", () -> rows(root) != null && rows(root).getAdapter().getCount() - rows(root).getHeaderViewsCount() - rows(root).getFooterViewsCount() == 1);
        ListView rows = rows(root);
        assertTrue(showsText(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), "XS00002"));
    }

    /** The sales cart's list button: the sales list, once it shows the two held orders. */
    private BillListSortActivity salesListOfTwo() throws Exception {
        SaleActivity cart = open(SaleActivity.class, openCell(loginToMain(), R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        click(cart, R.id.ll_bill_list);
        BillListSortActivity list = open(BillListSortActivity.class, waitForStart(cart, BillListSortActivity.class));
        View root = list.getWindow().getDecorView();
        // Waiting for exactly two rows ensures both seeded orders are loaded before a filter is
        // applied; otherwise a count of one would prove nothing.
        waitFor("both sales rows", () -> rows(root) != null && rows(root).getAdapter().getCount() - rows(root).getHeaderViewsCount() - rows(root).getFooterViewsCount() == 2);
        return list;
    }

    /**
     * Depth-first search that returns the first ListView whose adapter holds more items than its
     * header and footer views together, or null if there is none. Empty lists are skipped, so a
     * wait for a non-null result also waits for data to arrive.
     */
    static ListView rows(View root) {
        if (root instanceof ListView && ((ListView) root).getAdapter() != null
                && ((ListView) root).getAdapter().getCount() > ((ListView) root).getHeaderViewsCount() + ((ListView) root).getFooterViewsCount()) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = rows(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
