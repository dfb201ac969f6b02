package com.dorbelia.mobile.products;

import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.StockDetailsActivity;
import com.dorbelia.mobile.bean.prod.InventoryListVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J40: a stock row opens the stock count tab with its save button and the inventory log tab. */
@RunWith(RobolectricTestRunner.class)
public class J40StockCountTest extends ProductsTestBase {

    @Test
    public void stockDetailShowsCountAndLogTabs() {
        loginToMain();
        InventoryListVO row = new InventoryListVO();
        row.setId(3L);
        row.setProdName("Blue mug");
        row.setQty(5);
        // The extras StockListActivity puts on a row click.
        Intent intent = new Intent(app(), StockDetailsActivity.class)
                .putExtra("name", "Blue mug")
                .putExtra("stockModel", row)
                .putExtra("openYards", false);
        StockDetailsActivity details = open(StockDetailsActivity.class, intent);

        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("edit"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.stockdetails_commit_img).getVisibility());

        click(details, R.id.stockdetails_tab_log);
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("log"));
        assertEquals(View.GONE, details.findViewById(R.id.stockdetails_commit_img).getVisibility());
    }
}
