package com.dorbelia.mobile.products;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.product.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J34: the "products" grid cell lists the company's products; "+" opens the product editor. */
@RunWith(RobolectricTestRunner.class)
public class J34ProductListTest extends ProductsTestBase {

    @Test
    public void productCellListsProductsAndPlusOpensTheEditor() throws Exception {
        post("/prod/create", "{\"name\":\"Blue mug\",\"available\":true}");
        MainActivity2 main = loginToMain();

        Intent toList = openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class);
        ProductListActivity list = open(ProductListActivity.class, toList);
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor("the product row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertTrue(serverHolds("prod", "Blue mug"));

        click(list, R.id.ll_submit);
        waitForStart(list, AbsProductDetailActivity.class);
    }
}
