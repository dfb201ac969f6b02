/*
 * Covers the barcode path in two halves. In the first, the scanner screen answers with result code
 * 21 and the decoded text. In the second, the cart's visible sales page takes that answer, looks
 * the product up and starts its line editor. scanIntoCart replays the second half without a camera
 * by calling onActivityResult on the page directly, and other tests reuse it to put products into
 * a cart.
 */
package com.dorbelia.mobile.orders;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a scanned barcode goes back to the cart, which looks the product up and opens its line. */
@RunWith(RobolectricTestRunner.class)
public class J17ScanBarcodeTest extends OrdersTestBase {
    static final String BARCODE = "6901234567892";

    @Test
    public void scannedProductOpensItsLine() throws Exception {
        MainActivity2 main = loginToMain();
        // The product carrying the barcode is created after the log-in so that the cart's lookup
        // finds it. Its returned id is then compared with the editor's productId extra.
        String prodId = createdId(post("/prod/create", "{\"name\":\"Cotton\",\"barcode\":\"" + BARCODE + "\",\"available\":true}"));
        SaleActivity cart = open(SaleActivity.class, openCell(main, R.mipmap.v26_icon_main_business_sales, SaleActivity.class));
        Intent line = scanIntoCart(cart, BARCODE);
        assertEquals(prodId, line.getStringExtra("productId"));
        assertEquals("sales", line.getStringExtra("orderType"));
    }

    @Test
    public void scannerAnswersTheCartWithTheText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProductZxingActivity.class);
        intent.putExtra("from", "salesSaoma");
        SelectProductZxingActivity scan = open(SelectProductZxingActivity.class, intent);
        // The camera is a device: its stand-in delivers the decoded text through onScanResult.
        scan.onScanResult(false, BARCODE);
        // 21 is the same result code that scanIntoCart hands to the cart's page.
        assertEquals(21, shadowOf(scan).getResultCode());
        assertEquals(BARCODE, shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertTrue(scan.isFinishing());
    }

    /** The scanner's answer (result code 21, request 2) reaches the cart page; returns the line editor it opens. */
    static Intent scanIntoCart(android.support.v4.app.FragmentActivity cart, String barcode) {
        return scanIntoCart(cart, barcode, NewSalesPurchaseOrderProductActivity.class);
    }

    static Intent scanIntoCart(android.support.v4.app.FragmentActivity cart, String barcode, Class<?> editor) {
        // The loop below needs the cart's fragments to exist; without them no page would get the
        // result and waitForStart would time out.
        waitFor("the cart", () -> cart.findViewById(R.id.tv_commit) != null && !cart.getSupportFragmentManager().getFragments().isEmpty());
        Intent scanned = new Intent();
        scanned.putExtra("result", barcode);
        for (android.support.v4.app.Fragment page : cart.getSupportFragmentManager().getFragments()) {
            // Only a BaseSalesReturnBillFragment that is visible to the user gets the answer, with
            // request code 2 and the scanner's result code 21. This keeps hidden pages from
            // opening an editor too.
            if (page instanceof BaseSalesReturnBillFragment && page.getUserVisibleHint()) page.onActivityResult(2, 21, scanned);
        }
        return waitForStart(cart, editor);
    }
}
