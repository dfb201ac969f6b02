/*
 * Checks the stock details screen reached from a stock row. The test seeds one item, opens the
 * stock list through the grid, and taps the first row. It then checks that the started intent
 * carries the product name as the "name" extra. In the details screen, the "edit" fragment and its
 * commit image show first, and switching to the log tab swaps in the "log" fragment and hides the
 * commit image.
 */
package com.dorbelia.mobile.products;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.stock.StockDetailsActivity;
import com.dorbelia.mobile.activity.stock.StockListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J40: a stock row opens the stock count tab with its save button, and the inventory log tab. */
@RunWith(RobolectricTestRunner.class)
public class J40StockCountTest extends ProductsTestBase {

    @Test
    public void stockRowShowsCountAndLogTabs() throws Exception {
        // No warehouse id is given here, unlike the J39 seeds.
        post("/prod/inventory/create", "{\"prodName\":\"Blue mug\",\"qty\":5}");
        MainActivity2 main = loginToMain();
        StockListActivity stock = open(StockListActivity.class,
                openCell(main, R.mipmap.v26_icon_main_business_stock, StockListActivity.class));
        ListView rows = stock.findViewById(R.id.lv_data);
        waitFor("the stock row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);

        // A null view is enough to fire the list's item listener at position 0; waitForStart then
        // drains started intents until the details one.
        rows.performItemClick(null, 0, 0);
        Intent toDetails = waitForStart(stock, StockDetailsActivity.class);
        assertEquals("Blue mug", toDetails.getStringExtra("name"));
        StockDetailsActivity details = open(StockDetailsActivity.class, toDetails);

        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("edit"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.stockdetails_commit_img).getVisibility());

        // click idles the main looper, so the tab's fragment transaction has run before
        // findFragmentByTag looks for "log".
        click(details, R.id.stockdetails_tab_log);
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("log"));
        assertEquals(View.GONE, details.findViewById(R.id.stockdetails_commit_img).getVisibility());
    }
}
