package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import android.app.Activity;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the scanner hands the scanned code back to the cart (result 21 with the text). */
@RunWith(RobolectricTestRunner.class)
public class J17ScanBarcodeTest extends OrdersTestBase {

    @Test
    public void scannedTextGoesBackToTheCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProductZxingActivity.class);
        intent.putExtra("from", "salesSaoma");
        SelectProductZxingActivity scan = open(SelectProductZxingActivity.class, intent);
        // The camera is a device: its stand-in delivers the decoded text through onScanResult.
        scan.onScanResult(false, "6901234567892");
        assertEquals(21, shadowOf(scan).getResultCode());
        assertEquals("6901234567892", shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertTrue(scan.isFinishing());
    }
}
