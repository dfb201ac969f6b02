package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: an OCR-recognised order opens for review with pass and refuse actions. */
@RunWith(RobolectricTestRunner.class)
public class J12OcrOrderTest extends OrdersTestBase {

    @Test
    public void opensForReview() throws Exception {
        loginToMain();
        String id = createdId(post("/order/ocr/create", "{\"orderNumber\":\"XS00010\",\"orderType\":\"sales\",\"clientId\":1,\"clientName\":\"Test Client\",\"contractAmt\":100,\"taxRate\":0,\"taxAmt\":0,\"paidAmt\":0,\"printCount\":0,\"createBy\":\"demo\",\"orderDate\":\"2026-12-01\",\"delyDate\":\"2026-12-01 10:00:00\",\"details\":[],\"client\":{\"id\":1,\"clientType\":\"customer\",\"userInfoVO\":{\"id\":1,\"name\":\"Test Client\"},\"clientClassifyVO\":{\"clientClassify\":\"A\"},\"addressVOs\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OCRHandleActivity3.class);
        intent.putExtra("orderId", id);
        OCRHandleActivity3 ocr = open(OCRHandleActivity3.class, intent);
        assertEquals(str(R.string.ocr_pass), text(ocr, R.id.tv_save));
        assertEquals(str(R.string.ocr_refuse), text(ocr, R.id.tv_delete));
    }
}
