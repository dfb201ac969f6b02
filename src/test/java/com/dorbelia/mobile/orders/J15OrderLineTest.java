package com.dorbelia.mobile.orders;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the line editor the cart opens for a product loads it (qty 1) and its confirm hands the line back. */
@RunWith(RobolectricTestRunner.class)
public class J15OrderLineTest extends OrdersTestBase {

    @Test
    public void loadsTheProductAndConfirmsTheLine() throws Exception {
        MainActivity2 main = loginToMain();
        post("/prod/create", "{\"name\":\"Cotton\",\"barcode\":\"6901234567892\",\"available\":true}");
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        NewSalesPurchaseOrderProductActivity editor = open(NewSalesPurchaseOrderProductActivity.class,
                J17ScanBarcodeTest.scanIntoCart(cart, "6901234567892"));
        waitFor("the product name", () -> showsText(editor.getWindow().getDecorView(), "Cotton"));
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(showsText(editor.getWindow().getDecorView(), "1"));
    }
}
