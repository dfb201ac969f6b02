/*
 * Checks that an OCR-recognised order, seeded on the server, opens in OCRHandleActivity3 with the
 * "ocred" type the sales list uses. The save and delete buttons carry the pass and refuse labels,
 * and the seeded order number shows once loaded.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J12: an OCR-recognised order opens for review (as the sales list opens "ocred" rows) with pass and refuse. */
@RunWith(RobolectricTestRunner.class)
public class J12OcrOrderTest extends OrdersTestBase {

    @Test
    public void opensForReview() throws Exception {
        loginToMain();
        String id = seedOrder("/order/ocr/create", "XS00010", "sales");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OCRHandleActivity3.class);
        intent.putExtra("orderId", id);
        // "ocred" is the type value used for rows the sales list opens here.
        intent.putExtra("type", "ocred");
        OCRHandleActivity3 ocr = open(OCRHandleActivity3.class, intent);
        assertEquals(str(R.string.ocr_pass), text(ocr, R.id.tv_save));
        assertEquals(str(R.string.ocr_refuse), text(ocr, R.id.tv_delete));
        waitFor("order number", () -> "XS00010".equals(text(ocr, R.id.et_order_number)));
    }
}
