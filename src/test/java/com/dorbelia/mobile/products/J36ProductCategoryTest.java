package com.dorbelia.mobile.products;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.product.ui.activity.ProductClassifyActivity;
import com.dorbelia.mobile.product.ui.activity.ProductTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: the category screen adds a category; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class J36ProductCategoryTest extends ProductsTestBase {

    @Test
    public void addCategoryChecksTheNameAndSavesIt() throws Exception {
        loginToMain();
        // As the company assistant tab opens it.
        ProductClassifyActivity categories = open(ProductClassifyActivity.class,
                new Intent(app(), ProductClassifyActivity.class).putExtra("From", 11));
        click(categories, R.id.ll_submit);
        ProductTypeActivity add = open(ProductTypeActivity.class, waitForStart(categories, ProductTypeActivity.class));

        click(add, R.id.ll_submit);
        waitForToast(add.getString(R.string.info_no_null));

        type(add, R.id.et_product_name, "Shirts");
        Thread.sleep(300);
        click(add, R.id.ll_submit);
        waitFor("the category on the server", () -> serverHolds("prod/type", "Shirts"));
    }
}
