package com.dorbelia.mobile.orders;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;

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
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(loginToMain());
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(showsText(editor.getWindow().getDecorView(), "1"));
    }
}
