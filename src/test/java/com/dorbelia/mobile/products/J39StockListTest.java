/*
 * Robolectric tests of the stock list reached from the main grid's stock cell. Each test seeds the
 * stub server with ProductsTestBase.post or ownerSetting before loginToMain, so the list's first
 * load already carries the seeded rows. openCell and open then start StockListActivity with the
 * intent the cell produced. Because rows arrive asynchronously, every check polls through waitFor,
 * which drives the main looper, before asserting. The delete test checks both the screen and the
 * server's stored inventory. shows is a recursive exact-text search over a view tree.
 */
package com.dorbelia.mobile.products;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.stock.StockListActivity;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J39: the "stock" grid cell opens the stock list, which shows the inventory the server holds; a row's delete button removes it; its warehouse filter offers the seed's warehouse and narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class J39StockListTest extends ProductsTestBase {

    @Test
    public void stockCellListsTheInventoryAndDeletesARow() throws Exception {
        // One item with qty 5 in warehouse 1; its qty becomes the expected total further down.
        post("/prod/inventory/create", "{\"prodName\":\"Blue mug\",\"qty\":5,\"prodWHId\":1}");
        MainActivity2 main = loginToMain();

        // The cell is found by its icon resource, not by its grid position, and the intent it
        // started is reused so StockListActivity gets the same extras.
        Intent toStock = openCell(main, R.mipmap.v26_icon_main_business_stock, StockListActivity.class);
        StockListActivity stock = open(StockListActivity.class, toStock);
        TextView title = stock.findViewById(R.id.stocklist_title_txt);
        assertEquals(stock.getString(R.string.stock_list), title.getText().toString());

        ListView rows = stock.findViewById(R.id.lv_data);
        // The adapter is null until the list is wired and empty until the server answers, so both
        // are checked.
        waitFor("the stock row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals("Blue mug", ((InventoryListVO) rows.getAdapter().getItem(0)).getProdName());
        // RecyclerView children exist only once laid out, so the children are rescanned on each
        // poll and the total row is matched by its label text rather than its position; with one
        // seeded row of 5 the sum must read "5".
        RecyclerView totals = stock.findViewById(R.id.rv_total_info);   // the total beside the list: the held stock's sum
        waitFor("the stock total", () -> IntStream.range(0, totals.getChildCount()).mapToObj(totals::getChildAt).anyMatch(c ->
                stock.getString(R.string.totalsum).equals(((TextView) c.findViewById(R.id.tv_total_label)).getText().toString())
                        && "5".equals(((TextView) c.findViewById(R.id.tv_total_content)).getText().toString())));

        // the row's delete button (shown by a swipe); stock still held takes the risk dialog first
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deleteBtn).performClick();
        // getLatestDialog is null before any dialog appears, and instanceof turns that into false
        // rather than an exception.
        waitFor("the risk dialog", () -> ShadowDialog.getLatestDialog() instanceof MultiTipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // An empty adapter proves the row left the screen, and the stored list proves the server
        // deleted it as well.
        waitFor("the row to go", () -> rows.getAdapter().getCount() == 0);
        assertTrue(StubServer.stored("prod/inventory").isEmpty());
    }

    @Test
    public void warehouseFilterOffersMainAndNarrowsTheList() throws Exception {
        // Separate warehouses must be on before login for the warehouse filter to appear.
        ownerSetting("biz", "{\"separateWareFlag\":true}");
        // A second warehouse holding Red cup, whose row the default filter must leave out.
        post("/prod/warehouse/create", "{\"id\":2,\"name\":\"Back store\",\"available\":true}");
        post("/prod/inventory/create", "{\"prodName\":\"Blue mug\",\"qty\":5,\"prodWHId\":1}");
        post("/prod/inventory/create", "{\"prodName\":\"Red cup\",\"qty\":3,\"prodWHId\":2}");
        MainActivity2 main = loginToMain();
        StockListActivity stock = open(StockListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_stock, StockListActivity.class));

        // the filter offers the user's common warehouse, which alone is chosen at first: only its row
        waitFor("Main warehouse in the filter", () -> shows(stock.findViewById(R.id.slide_view), "Main warehouse"));
        ListView rows = stock.findViewById(R.id.lv_data);
        waitFor("the stock row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The first non-empty load is followed by about a second of looper time so that any later
        // reload lands before the count is read.
        settle();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Blue mug", ((InventoryListVO) rows.getAdapter().getItem(0)).getProdName());
    }

    @Test
    public void stockListShowsRowsForAnAccountWithoutAYardsMode() throws Exception {
        // The test only needs the row to render with this setting present.
        ownerSetting("biz", "{\"yardsMode\":null}");   // an account that never chose how rolls are counted
        post("/prod/inventory/create", "{\"prodName\":\"Blue mug\",\"qty\":5,\"prodWHId\":1}");
        MainActivity2 main = loginToMain();
        StockListActivity stock = open(StockListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_stock, StockListActivity.class));
        ListView rows = stock.findViewById(R.id.lv_data);
        waitFor("the stock row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // A null convertView makes the adapter inflate a fresh row, so no layout pass of the
        // ListView is needed.
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(shows(row, "Blue mug"));
    }

    /**
     * Depth-first: true when any TextView in the tree shows exactly this text, so a substring does
     * not match. The loop condition rechecks instanceof, so a leaf view simply ends the loop.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }
}
