/*
 * Checks the payable amount and change flag that LogisticOrderController.recalculateAmount derives
 * from a booked order's estimate, balance, proxy and paid amounts. order builds the input from
 * decimal strings, and check runs it through a fresh controller, so the tests share no state.
 */
package com.dorbelia.mobile.process;

import com.dorbelia.mobile.activity.logistics.LogisticOrderController;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J48 rules: what the shipment screen shows as payable for a booked order (LogisticOrderController.recalculateAmount). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsAmountRulesTest {

    private static LogisticOrderVO order(String paymentStatus, String estimate, String balance, String proxy, String paid) {
        LogisticOrderVO order = new LogisticOrderVO();
        order.setPaymentStatus(paymentStatus);
        order.setEstimateAmt(new BigDecimal(estimate));
        order.setBalanceAmt(new BigDecimal(balance));
        order.setProxyAmt(new BigDecimal(proxy));
        order.setPayAmt(new BigDecimal(paid));
        return order;
    }

    private static LogisticOrderVO check(LogisticOrderVO order) {
        LogisticOrderController controller = LogisticOrderController.create();
        controller.setOrder(order);
        return controller.recalculateAmount(true);
    }

    @Test
    public void paidOrderOwesPaidPlusBalance() {
        // Paid 50 plus balance 30 gives the asserted 80; compareTo is used so a scale difference
        // such as 80.00 still counts as equal.
        LogisticOrderVO result = check(order("paid", "80", "30", "0", "50"));
        assertEquals(0, new BigDecimal("80").compareTo(result.getLocalUserPay()));
    }

    @Test
    public void unpaidOrderOwesTheBalanceAndFlagsAChangedEstimate() {
        // Unpaid with no proxy: the payable is the balance, 90, and the estimate 100 differs from
        // 90 − 0, so the flag is set.
        LogisticOrderVO result = check(order("unpaid", "100", "90", "0", "0"));
        assertEquals(0, new BigDecimal("90").compareTo(result.getLocalUserPay()));
        assertTrue(result.isAmtUpdateFlag());
    }

    @Test
    public void unpaidOrderWhoseEstimateMatchesBalanceLessProxyIsNotFlagged() {
        // Balance 90 less proxy 20 is 70, which equals the estimate 70, so the flag stays off.
        LogisticOrderVO result = check(order("unpaid", "70", "90", "20", "0"));
        assertFalse(result.isAmtUpdateFlag());
    }
}
