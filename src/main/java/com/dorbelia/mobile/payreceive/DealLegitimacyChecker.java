/*
 * Decides whether saving or deleting a payment/receipt record would push the client's available
 * advance balance below zero. A delete first subtracts the original paid amount from the client's
 * advance balance. For any action, the paid amount is then compared with this order's own overpaid
 * share, read from AmountCalculator's display strings, and only the part beyond that share is
 * charged against the advance balance. A false result means the balance would turn negative at
 * two-decimal precision.
 */
package com.dorbelia.mobile.payreceive;

import android.content.Context;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;

/**
 * 收付款单 交易合法性检查
 */

public class DealLegitimacyChecker {
    /**
     * ************* 检查 收付款单 结算合法性 ****************
     * 存在 付款金额 > 本单最大使用金额 的情况
     *
     * @param clientAmt          --> 源数据对象（不可动）
     * @param originalOutPaid    --> 源数据 付款金额
     * @param orderVO            --> 待处理数据对象
     * @param saveAction         --> 保存动作，"delete" 时检查删除
     */
    public static boolean checkDealLegitimate(ClientAmt clientAmt, BigDecimal originalOutPaid, OrderVO orderVO, String saveAction) {
        //  源数据为空，无参照，不做检查
        if (null == originalOutPaid || !DataUtil.isGreaterThanScaled(originalOutPaid, BigDecimal.ZERO, 2)) return true;
        // Without an order there are no amounts to recompute, so the check passes.
        if (null == orderVO) return true;

        //  删除时，检查删除合法性，即删除金额是否会使预付款使用金额超可用金额
        if ("delete".equals(saveAction)) {
            // With no client amounts, the balance falls back to zero instead of being derived from
            // the client's advance.
            BigDecimal advanceAmt = ((null != clientAmt) ? clientAmt.advanceAmt.subtract(originalOutPaid): BigDecimal.ZERO);
            if (DataUtil.isLessThanScaled(advanceAmt, BigDecimal.ZERO, 2)) {
                Log.e("TAG", ">>>>>>>>  checkDealLegitimate: originalOutPaid = " + originalOutPaid.doubleValue()
                        + "  advanceAmt = " + advanceAmt.doubleValue());
                return false;
            }
        }

        //  检查 修改 或者 新增 单据的合法性
        //  付款金额 > 本单最大使用金额 的情况，需检查可用预收款
        BigDecimal oldAdvanceUse = null;
        //  计算 当前单据的 最大预收款使用金额
        Context context = MyApplication.getInstance();
        String[] amountArr = AmountCalculator.calcDisplayAmounts(orderVO, context.getResources().getString(R.string.no_pay), context.getResources().getString(R.string.more_pay), context.getResources().getString(R.string.other_partner_amt_1));

        // The second display string is read as this order's overpaid share only when the first
        // string contains the more_first text; otherwise oldAdvanceUse stays null.
        if (amountArr[0].contains(context.getResources().getString(R.string.more_first))) {
            //  多付
            oldAdvanceUse = new BigDecimal(amountArr[1]);
        }

        // Values that are not above zero at two decimals are reset to zero before they are used as
        // the order's own share.
        if (!DataUtil.isGreaterThanScaled(oldAdvanceUse, BigDecimal.ZERO, 2)) oldAdvanceUse = BigDecimal.ZERO;

        // 付款金额 超 最大可用预收款，检查当前可用预收款
        if (DataUtil.isGreaterThanScaled(originalOutPaid, oldAdvanceUse, 2)) {
            // Only the excess over the order's share draws on the advance. For example, paid
            // 150.00 with a share of 50.00 and an advance of 80.00 leaves -20.00, and the check
            // fails.
            BigDecimal advanceAmt = (null != clientAmt) ? clientAmt.advanceAmt.subtract(originalOutPaid.subtract(oldAdvanceUse)): BigDecimal.ZERO;
            if (DataUtil.isLessThanScaled(advanceAmt, BigDecimal.ZERO, 2)) {
                Log.e("TAG", ">>>>>>>>  checkDealLegitimate: originalOutPaid = " + originalOutPaid.doubleValue()
                        + "  advanceAmt = " + advanceAmt.doubleValue());
                return false;
            }
        }
        return true;
    }
}
