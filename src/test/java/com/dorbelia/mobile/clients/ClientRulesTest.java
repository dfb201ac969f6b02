/*
 * Runs two Robolectric tests of plain logic that need no server. The first checks
 * ClientListState.getColumnTitles by the column title each request type yields. The second checks
 * DealLegitimacyChecker.checkDealLegitimate for deleting a payment against an advance of 30.
 */
package com.dorbelia.mobile.clients;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.client_supplier.base.ClientListState;
import com.dorbelia.mobile.payreceive.DealLegitimacyChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the customer list tabs and the receipt/payment checks rest on. */
@RunWith(RobolectricTestRunner.class)
public class ClientRulesTest {

    @Test
    public void eachListTabShowsItsAmountColumn() {
        // A bare created Activity is enough, because it only serves as the Context for resource
        // strings.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ClientListState customers = new ClientListState();
        // The type string picks the column set. Customers and suppliers both accept request type
        // 15 but get different third-column titles for it.
        customers.type = "customer";
        assertEquals(activity.getString(R.string.contract_amt), customers.getColumnTitles(activity, 11)[2]);
        assertEquals(activity.getString(R.string.unreceivables), customers.getColumnTitles(activity, 13)[2]);
        assertEquals(activity.getString(R.string.pr_btn_yushoukuan), customers.getColumnTitles(activity, 15)[2]);

        ClientListState suppliers = new ClientListState();
        suppliers.type = "supplier";
        // For suppliers index 0 is checked, the column that holds the supplier name.
        assertEquals(activity.getString(R.string.supplier_name), suppliers.getColumnTitles(activity, 12)[0]);
        assertEquals(activity.getString(R.string.pre_pay), suppliers.getColumnTitles(activity, 15)[2]);
        assertEquals(activity.getString(R.string.paidAmt), suppliers.getColumnTitles(activity, 14)[2]);
        // A request type with no column set gives an empty array, not null.
        assertArrayEquals(new String[0], suppliers.getColumnTitles(activity, 99));
    }

    @Test
    public void deletingAPaymentMayNotOverdrawTheAdvance() {
        ClientAmt amt = new ClientAmt();
        // Only the advance is set on the ClientAmt; the cases below vary the previously paid
        // amount and the order.
        amt.advanceAmt = new BigDecimal("30");
        // nothing paid before: nothing to check
        assertTrue(DealLegitimacyChecker.checkDealLegitimate(amt, null, new OrderVO(), "delete"));
        assertTrue(DealLegitimacyChecker.checkDealLegitimate(amt, BigDecimal.ZERO, new OrderVO(), "delete"));
        // no order to measure against: accepted
        assertTrue(DealLegitimacyChecker.checkDealLegitimate(amt, new BigDecimal("50"), null, "delete"));
        // giving back 50 from an advance of 30 would leave -20
        assertFalse(DealLegitimacyChecker.checkDealLegitimate(amt, new BigDecimal("50"), new OrderVO(), "delete"));
    }
}
