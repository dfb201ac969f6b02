package com.dorbelia.mobile.products;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.product.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J35: a new product needs a name; with one it is created on the server and the editor closes; a reopened product shows its unit. */
@RunWith(RobolectricTestRunner.class)
public class J35ProductEditTest extends ProductsTestBase {

    @Test
    public void newProductNeedsANameAndIsSaved() throws Exception {
        MainActivity2 main = loginToMain();
        Intent toList = openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class);
        ProductListActivity list = open(ProductListActivity.class, toList);
        click(list, R.id.ll_submit);
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        waitFor("the detail tab", () -> editor.findViewById(R.id.et_product_name) != null);

        click(editor, R.id.tv_commit);
        waitForToast(editor.getString(R.string.tip_input_correct_name));
        assertFalse(serverHolds("prod", "Cotton shirt"));

        type(editor, R.id.et_product_name, "Cotton shirt");
        Thread.sleep(300); // the title bar's click throttle lets a repeated tap through after 200 ms
        click(editor, R.id.tv_commit);
        waitFor("the product on the server", () -> serverHolds("prod", "Cotton shirt"));
        waitFor("the editor to close", editor::isFinishing);
    }

    @Test
    public void reopenedProductShowsItsUnit() throws Exception {
        ownerSetting("prod", "{\"unitFlag\":true}");
        // a unit, and a product the editor saved with it
        post("/prod/unit/save", "{\"create\":[{\"id\":501,\"unitGroupName\":\"pcs\"}]}");
        post("/prod/create", "{\"name\":\"Cotton shirt\",\"available\":true,\"specColorDisableFlag\":false,\"unitId\":501}");
        MainActivity2 main = loginToMain();
        ProductListActivity list = open(ProductListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class));
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor("the product row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_lay).performClick();   // the row tap
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        waitFor("the unit row to show pcs", () -> editor.findViewById(R.id.tv_unit) != null
                && "pcs".equals(((TextView) editor.findViewById(R.id.tv_unit)).getText().toString()));
    }
}
