package com.dorbelia.mobile.products;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.stock.StockListActivity;
import com.dorbelia.mobile.bean.prod.InventoryListVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J39: the "stock" grid cell opens the stock list, which shows the inventory the server holds. */
@RunWith(RobolectricTestRunner.class)
public class J39StockListTest extends ProductsTestBase {

    @Test
    public void stockCellListsTheInventory() throws Exception {
        post("/prod/inventory/create", "{\"prodName\":\"Blue mug\",\"qty\":5}");
        MainActivity2 main = loginToMain();

        Intent toStock = openCell(main, R.mipmap.v26_icon_main_business_stock, StockListActivity.class);
        StockListActivity stock = open(StockListActivity.class, toStock);
        TextView title = stock.findViewById(R.id.stocklist_title_txt);
        assertEquals(stock.getString(R.string.stock_list), title.getText().toString());

        ListView rows = stock.findViewById(R.id.lv_data);
        waitFor("the stock row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals("Blue mug", ((InventoryListVO) rows.getAdapter().getItem(0)).getProdName());
    }
}
