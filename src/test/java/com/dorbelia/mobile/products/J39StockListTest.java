package com.dorbelia.mobile.products;

import android.content.Intent;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.stock.StockListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * J39: the "stock" grid cell opens the stock list, which asks the server for the inventory page.
 * (The stand-in answers page requests as a plain page; the stock list reads an InventoryResutVO
 * around it, so no rows are expected here.)
 */
@RunWith(RobolectricTestRunner.class)
public class J39StockListTest extends ProductsTestBase {

    @Test
    public void stockCellOpensTheStockList() {
        MainActivity2 main = loginToMain();

        Intent toStock = openCell(main, R.mipmap.v26_icon_main_business_stock, StockListActivity.class);
        StockListActivity stock = open(StockListActivity.class, toStock);
        TextView title = stock.findViewById(R.id.stocklist_title_txt);
        assertEquals(stock.getString(R.string.stock_list), title.getText().toString());

        settle();
        assertNotEquals(stock.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertFalse(stock.isFinishing());
    }
}
