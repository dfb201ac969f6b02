/*
 * Static helpers that derive order money figures from OrderVO and ClientPaymentVO fields: tax,
 * tax-included, net, gross profit, payable, remaining and unpaid amounts, plus the label and value
 * shown for an order and owner-configured rounding. For OrderVO, whether prices already include
 * tax comes from the order's product flags (isAfterTax). For ClientPaymentVO it comes from the
 * owner's tax price type "afterTex", and each formula branches on it. Several methods read the tax
 * amount stored on the order instead of calling calcTaxAmt, so that value must be set beforehand.
 * calcDisplayAmounts and calcPayableAmt build on calcNetAmt, and refund order types change how
 * partner expenses enter the totals.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.util.TransformMoney;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 订单金额计算工具类
 */
public class AmountCalculator {

    /**
     * 计算税金额
     *
     * @param orderVO
     * @return
     */
    public static BigDecimal calcTaxAmt(OrderVO orderVO) {
        //税金额：含税价    折后金额-折后金额/（1+税率)；不含税价    商品金额*税率
        BigDecimal setDiscontedAmt = orderVO.getLocalTotalProductAmt().multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt());
        BigDecimal taxAmt = BigDecimal.ZERO;
        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {
            // Tax-included prices: the tax is the part of the discounted amount above its pre-tax
            // value, with the division kept to 6 places. Example: discounted 1000 at rate 13 gives
            // 1000 / 1.13 = 884.955752 and tax 115.044248. A rate of 13 means 13 percent, and
            // dividing by 100 is always exact.
            taxAmt = setDiscontedAmt.subtract(setDiscontedAmt.divide(BigDecimal.ONE.add(orderVO.getTaxRate().divide(BigDecimal.valueOf(100))), 6, BigDecimal.ROUND_HALF_UP));
        } else {
            // Tax-excluded prices: the tax is charged on the undiscounted product total, so the
            // discount rate and cheap amount do not lower it; 1000 at rate 13 gives 130.000000.
            taxAmt = orderVO.getLocalTotalProductAmt().multiply(orderVO.getTaxRate().divide(BigDecimal.valueOf(100))).setScale(6, BigDecimal.ROUND_HALF_UP);
        }
        return taxAmt;
    }


    /**
     * 订单含税金额
     * 如果是价格不含税 = 商品金额 + 税金额， 否则 = 商品金额
     *
     * @param orderVO
     * @return
     */
    public static BigDecimal calcTaxedAmt(OrderVO orderVO) {
        // Reads the tax amount already stored on the order rather than calling calcTaxAmt, so the
        // result is only current once that field has been set. With tax-included prices the
        // product total is returned unchanged.
        return orderVO.getLocalOrderProductFlags().isAfterTax() ? orderVO.getLocalTotalProductAmt() : orderVO.getLocalTotalProductAmt().add(orderVO.getTaxAmt());
    }

    /**
     * 原合同的含税金额
     * 含税价 = 原合同金额，否则 = 原合同金额 + 税金额
     *
     * @param vo
     * @return
     */
    public static BigDecimal calcOriginalContractAmt(ClientPaymentVO vo) {
        // The tax price type comes from the owner configuration here, not from order flags, and
        // only the exact string "afterTex" counts as tax-included; an empty or any other value
        // adds the tax amount. Every getter in the chain is dereferenced, so the configuration
        // objects must be present.
        return !TextUtils.isEmpty(vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) &&
                "afterTex".equals(vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType())
                ? vo.getOriginalContractAmt() : vo.getOriginalContractAmt().add(vo.getTaxAmt());
    }

    /**
     * 订单净额
     * 净额 = 含税金额 * 折扣 - 折扣额
     * <p>
     * 销售退货单：再减单据费用
     * 采购退货单：再加单据费用
     *
     * @param orderVO
     * @return
     */
    public static BigDecimal calcNetAmt(OrderVO orderVO) {
        //应收金额 =  含税金额 *折扣  - 折扣额
        BigDecimal actualAmt = null;
        //销售退货单金额 ：含税金额*折扣 - 折扣金额 - 单据费用
        if ("salesRefund".equals(orderVO.getOrderType())) {
            // Example: tax-included amount 200, discount rate 0.9, cheap amount 5 and expenses 3
            // give 180 - 5 - 3 = 172 for a sales refund, and 178 for a purchase refund below.
            actualAmt = calcTaxedAmt(orderVO).multiply(orderVO.getDiscountRate())
                    .subtract(orderVO.getCheapAmt()).subtract(orderVO.getPartnerExpensesAmt());
        } else if ("purchaseRefund".equals(orderVO.getOrderType())) {//退货金额 + 单据费用
            actualAmt = calcTaxedAmt(orderVO).multiply(orderVO.getDiscountRate())
                    .subtract(orderVO.getCheapAmt()).add(orderVO.getPartnerExpensesAmt());
        } else {
            actualAmt = calcTaxedAmt(orderVO).multiply(orderVO.getDiscountRate())
                    .subtract(orderVO.getCheapAmt());
        }

        // Only the final figure is rounded to 2 places half-up; the intermediate products keep
        // full precision.
        return actualAmt.setScale(2, RoundingMode.HALF_UP);
    }


    /**
     * 金额 计算
     *
     * @return
     */
    public static BigDecimal calcOrderAmt(ClientPaymentVO vo, final String partnerType) {
        // The partner type decides the sign of expenses only for refund orders; for other types
        // the result is the discounted order amount alone. Nothing here is rounded.
        BigDecimal orderAmt = vo.getOrderAmt().multiply(vo.getDiscountRate()).subtract(vo.getCheapAmt());
        // When DataUtil.isNonNegative accepts the amount, it is replaced by its absolute value; a
        // rejected amount is left as it is.
        if (DataUtil.isNonNegative(orderAmt)) {
            orderAmt = orderAmt.abs();
        }
        if ("salesRefund".equals(vo.getOrderType()) ||
                "purchaseRefund".equals(vo.getOrderType())) {
            // A customer partner has expenses subtracted; any other partner type, including null,
            // has them added.
            if ("customer".equals(partnerType)) {
                orderAmt = orderAmt.subtract(vo.getPartnerExpensesAmt());
            } else {
                orderAmt = orderAmt.add(vo.getPartnerExpensesAmt());
            }
        }
        return orderAmt;
    }

    /**
     * 毛利
     *
     * @param orderVO
     * @return
     */
    public static BigDecimal calcGrossProfit(OrderVO orderVO) {
        //毛利 ：含税 ： 产品金额 * 折扣 -折扣额-总计税额-总成本-自定义费用   不含税： 产品金额 * 折扣 -折扣额-总成本-自定义费用
        BigDecimal grossProfitAmt = BigDecimal.ZERO;
        // The tax amount is subtracted only for tax-included prices, since only then is it inside
        // the product total; it is the stored tax amount. Example: total 1000, rate 1, cheap 0,
        // tax 115.04, cost 600, own expenses 20 give 264.96 tax-included and 380 tax-excluded.
        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {
            grossProfitAmt = orderVO.getLocalTotalProductAmt().multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).subtract(orderVO.getTaxAmt()).subtract(orderVO.getTotalCost()).subtract(orderVO.getSelfExpensesAmt());
        } else {
            grossProfitAmt = orderVO.getLocalTotalProductAmt().multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).subtract(orderVO.getTotalCost()).subtract(orderVO.getSelfExpensesAmt());
        }
        return grossProfitAmt;
    }


    /**
     * Returns what is still owed on a payment record. It is measured against the delivered amount
     * when the calculation type is "deliveryAmount", or against the contract amount for any other
     * value, including null. The result is zero when payments exceed that base, and otherwise is
     * left unrounded. Refund orders skip all of this.
     */
    public static BigDecimal calcUnpaidAmt(ClientPaymentVO _vo, String _unpaiCalType, final String partnerType) {
        BigDecimal unpaidAmt = BigDecimal.ZERO;
        if ("salesRefund".equals(_vo.getOrderType()) ||
                "purchaseRefund".equals(_vo.getOrderType())) {
            // Refund orders return the contract amount as it is, without subtracting payments or
            // expenses.
            unpaidAmt = _vo.getContractAmt();
        } else {
            Log.e("ch_ch", "--- calType == " + _unpaiCalType);


            // Absolute, 2-place values are used only for the overpayment tests below; the unpaid
            // figures themselves are computed from the raw signed fields.
            BigDecimal payAmt = _vo.getPaidAmt().add(_vo.getRefundAmt()).abs().setScale(2, RoundingMode.HALF_UP);
            BigDecimal contractAmt = _vo.getContractAmt().add(_vo.getPartnerExpensesAmt()).abs().setScale(2, RoundingMode.HALF_UP);
            // The delivered amount follows the same tax rule as calcOriginalContractAmt: tax is
            // added first for tax-excluded prices, then the discount rate, cheap amount and
            // expenses are applied. Expenses are added here for every partner type, even though a
            // non-customer's unpaid figure subtracts them.
            BigDecimal deliveryAmt = !TextUtils.isEmpty(_vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) &&
                    "afterTex".equals(_vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) ?
                    _vo.getDeldAmt().multiply(_vo.getDiscountRate()).subtract(_vo.getCheapAmt()).add(_vo.getPartnerExpensesAmt()).abs().setScale(2, RoundingMode.HALF_UP) :
                    _vo.getDeldAmt().add(_vo.getTaxAmt()).multiply(_vo.getDiscountRate()).subtract(_vo.getCheapAmt()).add(_vo.getPartnerExpensesAmt()).abs().setScale(2, RoundingMode.HALF_UP);

            if (!TextUtils.isEmpty(_unpaiCalType) && "deliveryAmount".equals(_unpaiCalType)) {
                // 按交货未结
                // 没有交货额也没有付款额时未结为0
                if (DataUtil.isZero(_vo.getDeldAmt()) && DataUtil.isZero(_vo.getPaidAmt())) {
                    return unpaidAmt;
                }


                // 收款金额 大于 交货金额时未结为0
                if (payAmt.compareTo(BigDecimal.ZERO) != 0 &&
                        payAmt.compareTo(deliveryAmt) == 1) {

                } else {
                    // Example, tax-included customer: delivered 500, rate 1, cheap 0, paid 300,
                    // refund 0 and expenses 10 give 210; a non-customer partner with the same
                    // figures gets 190.
                    if ("customer".equals(partnerType)) {
                        unpaidAmt = !TextUtils.isEmpty(_vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) &&
                                "afterTex".equals(_vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) ?
                                _vo.getDeldAmt().multiply(_vo.getDiscountRate()).subtract(_vo.getCheapAmt()).subtract(_vo.getPaidAmt()).subtract(_vo.getRefundAmt()).add(_vo.getPartnerExpensesAmt()) :
                                _vo.getDeldAmt().add(_vo.getTaxAmt()).multiply(_vo.getDiscountRate()).subtract(_vo.getCheapAmt()).subtract(_vo.getPaidAmt()).subtract(_vo.getRefundAmt()).add(_vo.getPartnerExpensesAmt());
                    } else {
                        unpaidAmt = !TextUtils.isEmpty(_vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) &&
                                "afterTex".equals(_vo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) ?
                                _vo.getDeldAmt().multiply(_vo.getDiscountRate()).subtract(_vo.getCheapAmt()).subtract(_vo.getPaidAmt()).subtract(_vo.getRefundAmt()).subtract(_vo.getPartnerExpensesAmt()) :
                                _vo.getDeldAmt().add(_vo.getTaxAmt()).multiply(_vo.getDiscountRate()).subtract(_vo.getCheapAmt()).subtract(_vo.getPaidAmt()).subtract(_vo.getRefundAmt()).subtract(_vo.getPartnerExpensesAmt());
                    }

                }
            } else {
                // 按合同未结
                // 收款金额 大于 合同金额时未结为0
                if (payAmt.compareTo(BigDecimal.ZERO) != 0 &&
                        payAmt.compareTo(contractAmt) == 1) {

                } else {
                    // Contract mode uses the contract amount directly, with no discount, cheap
                    // amount or tax applied; customer partners add expenses and others subtract
                    // them.
                    if ("customer".equals(partnerType)) {
                        unpaidAmt = _vo.getContractAmt().subtract(_vo.getPaidAmt()).subtract(_vo.getRefundAmt()).add(_vo.getPartnerExpensesAmt());
                    } else {
                        unpaidAmt = _vo.getContractAmt().subtract(_vo.getPaidAmt()).subtract(_vo.getRefundAmt()).subtract(_vo.getPartnerExpensesAmt());
                    }
                }
            }
        }

        return unpaidAmt;
    }

    /**
     * 计算订单中要显示的金额文字及金额
     *
     * @return [0] 金额说明文字, [1] 金额的值
     */
    public static String[] calcDisplayAmounts(OrderVO orderVO, String receiveStyle, String determineReceiveStyle, String partnerType) {
        // result[0] is built by formatAmountText from one of two style prefixes.
        // determineReceiveStyle is used when payments exceed the base amount, and paidAmt is then
        // the excess. receiveStyle is used otherwise, and paidAmt is then the outstanding balance.
        // The base is the contract amount when isContractAmt is set, else a delivery amount.
        String[] result = new String[2];

        BigDecimal paidAmt = BigDecimal.ZERO;
        // At least one integer digit and exactly two decimals, with no grouping, so 5 prints as
        // 5.00 and 0.5 as 0.50.
        DecimalFormat roundedDecimalFormat = new DecimalFormat("################0.00");

        // 收款金额
        BigDecimal payAmt = orderVO.getReceivedAmt().add(orderVO.getRefundAmt()).add(orderVO.getLocalWriteoffPrepaidAmt());
        // Received amount, refund and written-off prepayment are summed; the absolute 2-place copy
        // is used only for comparisons, while the signed sum feeds the balances.
        BigDecimal roundedPayAmt = payAmt.abs().setScale(2, RoundingMode.HALF_UP);
        // 合同金额
        BigDecimal contractAmt = calcNetAmt(orderVO).add(orderVO.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);

        // 交货金额
        BigDecimal deliveryAmt = null;
        // 交货合同金额
        BigDecimal deliveryAmt2 = null;

        // Both delivery figures include the advance amount and are made absolute and rounded to 2
        // places; deliveryAmt subtracts the cheap amount, deliveryAmt2 does not.
        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {
            // 含税价，按商品含税的汇总，再减总折扣额
            deliveryAmt = orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).add(orderVO.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);
            deliveryAmt2 = orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate()).add(orderVO.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);
        } else {
            // 不含税价，先按商品不含税的汇总再加总税额，再减总折扣额
            deliveryAmt = orderVO.getDeliveryAmt().add(orderVO.getTaxAmt()).multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).add(orderVO.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);
            deliveryAmt2 = orderVO.getDeliveryAmt().add(orderVO.getTaxAmt()).multiply(orderVO.getDiscountRate()).add(orderVO.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);
        }

        //合同
        if (orderVO.isContractAmt()) {

            // 收款金额 大于 合同金额
            if (roundedPayAmt.compareTo(BigDecimal.ZERO) != 0 && roundedPayAmt.compareTo(contractAmt) == 1) {
                // Overpayment shows the excess over net amount plus advance; payments of 1200
                // against a net of 1000 and advance 0 give 200.
                paidAmt = payAmt.subtract(calcNetAmt(orderVO).add(orderVO.getAdvanceAmt()));
                result[0] = formatAmountText(orderVO, determineReceiveStyle, partnerType, roundedDecimalFormat, paidAmt);
            } else {
                // 收款/退款金额 小于 合同金额
                paidAmt = calcNetAmt(orderVO).subtract(payAmt).add(orderVO.getAdvanceAmt());
                // Also reached when nothing has been paid, so an unpaid order shows the full net
                // amount plus advance.
                result[0] = formatAmountText(orderVO, receiveStyle, partnerType, roundedDecimalFormat, paidAmt);
            }
        } else {
            // 收款/退款 交货

            // 未交货且未收款
            if (!orderVO.isHasDelivery() && orderVO.getDeliveryAmt().compareTo(BigDecimal.ZERO) == 0 && orderVO.getReceivedAmt().compareTo(BigDecimal.ZERO) == 0) {
                // With no delivery, a zero delivered amount and nothing received, the shown
                // balance is zero regardless of refunds or written-off prepayments.
                paidAmt = BigDecimal.ZERO;

                result[0] = formatAmountText(orderVO, receiveStyle, partnerType, roundedDecimalFormat, paidAmt);
            } else {

                // No delivery is flagged and nothing has been received, yet the delivered amount
                // is nonzero, so the base is deliveryAmt2, which ignores the cheap amount. Every
                // other case uses deliveryAmt, which subtracts it.
                if (!orderVO.isHasDelivery() && orderVO.getReceivedAmt().compareTo(BigDecimal.ZERO) == 0) {
                    // 收款金额 大于 交货金额
                    if (roundedPayAmt.compareTo(BigDecimal.ZERO) != 0 &&
                            roundedPayAmt.compareTo(deliveryAmt2) == 1) {

                        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {

                            paidAmt = payAmt.subtract(orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate())
                                    .add(orderVO.getAdvanceAmt()));
                        } else {
                            paidAmt = payAmt.subtract(orderVO.getDeliveryAmt().add(orderVO.getTaxAmt())
                                    .multiply(orderVO.getDiscountRate()).add(orderVO.getAdvanceAmt()));
                        }

                        result[0] = formatAmountText(orderVO, determineReceiveStyle, partnerType, roundedDecimalFormat, paidAmt);
                    } else {

                        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {
                            // 含税商品
                            paidAmt = orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate()).subtract(payAmt)
                                    .add(orderVO.getAdvanceAmt());
                        } else {
                            paidAmt = orderVO.getDeliveryAmt().add(orderVO.getTaxAmt()).multiply(orderVO.getDiscountRate()).subtract(payAmt)
                                    .add(orderVO.getAdvanceAmt());
                        }


                        result[0] = formatAmountText(orderVO, receiveStyle, partnerType, roundedDecimalFormat, paidAmt);
                    }
                } else {
                    // 收款金额 大于 交货金额
                    if (roundedPayAmt.compareTo(BigDecimal.ZERO) != 0 &&
                            roundedPayAmt.compareTo(deliveryAmt) == 1) {

                        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {

                            paidAmt = payAmt.subtract(orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate())
                                    .subtract(orderVO.getCheapAmt()).add(orderVO.getAdvanceAmt()));
                        } else {
                            paidAmt = payAmt.subtract(orderVO.getDeliveryAmt().add(orderVO.getTaxAmt())
                                    .multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).add(orderVO.getAdvanceAmt()));
                        }

                        result[0] = formatAmountText(orderVO, determineReceiveStyle, partnerType, roundedDecimalFormat, paidAmt);

                    } else {
                        if (orderVO.getLocalOrderProductFlags().isAfterTax()) {
                            // 含税商品
                            paidAmt = orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).subtract(payAmt)
                                    .add(orderVO.getAdvanceAmt());
                        } else {
                            paidAmt = orderVO.getDeliveryAmt().add(orderVO.getTaxAmt()).multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).subtract(payAmt)
                                    .add(orderVO.getAdvanceAmt());
                        }

                        result[0] = formatAmountText(orderVO, receiveStyle, partnerType, roundedDecimalFormat, paidAmt);
                    }
                }
            }
        }
        // 金额的值
        result[1] = paidAmt.toString();
        // result[1] is paidAmt's plain toString without the 2-place rounding used in the text, so
        // it can carry more decimals, e.g. 12.345 while the text shows 12.35.
        return result;
    }

    /**
     * Amount due before any payment: net amount plus advance in contract mode, otherwise the
     * discounted delivered amount minus the cheap amount plus advance. Outside contract mode it
     * stays zero when both delivered and received amounts are zero, and no abs or rounding is
     * applied.
     */
    public static BigDecimal calcPayableAmt(OrderVO orderVO) {

        BigDecimal paidAmt = BigDecimal.ZERO;

        //合同
        if (orderVO.isContractAmt()) {
            // 合同金额
            paidAmt = calcNetAmt(orderVO).add(orderVO.getAdvanceAmt());
        } else {
            // 收款/退款 交货

            // 有交货或收款
            if (orderVO.getDeliveryAmt().compareTo(BigDecimal.ZERO) != 0 || orderVO.getReceivedAmt().compareTo(BigDecimal.ZERO) != 0) {
                if (orderVO.getLocalOrderProductFlags().isAfterTax()) {
                    // 含税商品
                    paidAmt = orderVO.getDeliveryAmt().multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).add(orderVO.getAdvanceAmt());
                } else {
                    paidAmt = orderVO.getDeliveryAmt().add(orderVO.getTaxAmt()).multiply(orderVO.getDiscountRate()).subtract(orderVO.getCheapAmt()).add(orderVO.getAdvanceAmt());
                }
            }
        }

        return paidAmt;
    }

    /**
     * 剩余金额计算的方法
     * 1. 含税单据：合计金额 = 交货金额 × 折扣  - 折扣额 - 退款 + 预收款
     * 2. 不含税单据：合计金额 =（交货金额 + 税金额）× 折扣  - 折扣额 - 退款 + 预收款
     *
     * @param _orderVO
     * @return
     */
    public static BigDecimal calcRemainingAmt(OrderVO _orderVO) {
        BigDecimal deliveryRefundAmt = BigDecimal.ZERO;
        // Unlike calcDisplayAmounts, received payments are not subtracted, only refunds, and the
        // result is neither rounded nor made absolute. Example, tax-excluded: delivered 100, tax
        // 13, rate 1, cheap 3, refund 10 and advance 0 give 100.
        if (_orderVO.getLocalOrderProductFlags().isAfterTax()) {
            // 含税商品
            deliveryRefundAmt = _orderVO.getDeliveryAmt().multiply(_orderVO.getDiscountRate()).subtract(_orderVO.getCheapAmt()).subtract(_orderVO.getRefundAmt()).add(_orderVO.getAdvanceAmt());
        } else {
            deliveryRefundAmt = _orderVO.getDeliveryAmt().add(_orderVO.getTaxAmt()).multiply(_orderVO.getDiscountRate()).subtract(_orderVO.getCheapAmt()).subtract(_orderVO.getRefundAmt()).add(_orderVO.getAdvanceAmt());
        }
        return deliveryRefundAmt;
    }

    // 格式化收款的文字
    private static String formatAmountText(OrderVO orderVO, String receiveStyle, String determineReceiveStyle, DecimalFormat roundedDecimalFormat, BigDecimal paidAmt) {
        // paidAmt is rounded to 2 places before formatting. When partner expenses are nonzero, the
        // text continues with the third argument and the absolute expenses; prefix "A", third
        // argument "B", paidAmt 12.345 and expenses -3 yield A12.35B3.00.
        paidAmt = paidAmt.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (orderVO.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            return receiveStyle + roundedDecimalFormat.format(paidAmt) + determineReceiveStyle + roundedDecimalFormat.format(orderVO.getPartnerExpensesAmt().abs());
        } else {
            return receiveStyle + roundedDecimalFormat.format(paidAmt);
        }
    }

    /**
     * 四舍五入
     *
     * @param owner
     * @param actualAmt
     * @param isDiscount 是否 discountAmt 已经包含进actualAmt中
     * @return TransformMoney.resultAmt(按业务进位设置取整后的金额), TransformMoney.discountAmt(取整产生的差额)
     */
    public static TransformMoney roundAmountByOwner(OwnerVO owner, BigDecimal actualAmt, BigDecimal discountAmt, boolean isDiscount) {
        // The result amount is rounded to the owner's configured unit, and the discount amount
        // absorbs the rounding difference. Result plus discount therefore still equals the
        // original actual plus discount, to 2 places. When the rounding branch runs with a null
        // actual amount, neither setter is called.
        TransformMoney transformMoney = new TransformMoney();

        String amtRoundedDigits;
        boolean automaticRoundedFlag;

        // Without a custom digits configuration the unit defaults to "bits" and automatic rounding
        // is off, so rounding then happens only when isDiscount is true.
        if (owner != null && owner.getOwnerBizVO() != null
                && owner.getOwnerBizVO().getCustomDigitsVO()!= null) {
            automaticRoundedFlag = owner.getOwnerBizVO().getCustomDigitsVO().isAutomaticRoundedFlag();
            amtRoundedDigits = owner.getOwnerBizVO().getCustomDigitsVO().getAmtRoundedDigits();
            Log.i("TAG", ">>>>> getActualAndDiscountAmt " + "automaticRoundedFlag = " + automaticRoundedFlag + "  amtRoundedDigits = " + amtRoundedDigits);
        } else {
            amtRoundedDigits = "bits";
            automaticRoundedFlag = false;
            Log.i("TAG", ">>>>> getActualAndDiscountAmt " + "NULL");
        }

        if (automaticRoundedFlag || isDiscount) {     //产品金额按照业务进位
            //区分小数位
            int BDvalue = -1;
            if (actualAmt != null) {
                // Each setting maps to a divisor: the amount is divided, rounded half-up to one
                // decimal and multiplied back, so it lands on a multiple of divisor/10. "ten"
                // rounds to tens, "oneHundredBit" to hundreds, and "bits" or any unknown value to
                // units. "tenths" instead keeps one decimal.
                if ("tenths".equals(amtRoundedDigits)) {
                    BDvalue = -1;
                } else if ("ten".equals(amtRoundedDigits)) {
                    BDvalue = 100;
                } else if ("oneHundredBit".equals(amtRoundedDigits)) {
                    BDvalue = 1000;
                } else if ("bits".equals(amtRoundedDigits)) {
                    BDvalue = 10;
                } else {
                    BDvalue = 10;
                }

                // When isDiscount is false the incoming discount is folded into the amount first,
                // so it is rounded together with it.
                if (!isDiscount) {
                    actualAmt = actualAmt.add(discountAmt);
                }

                BigDecimal resultAmt;
                BigDecimal roundingDiffAmt;
                // For 1234.56: divisor 10 gives 1235.00 with difference -0.44, 100 gives 1230.00
                // with 4.56, 1000 gives 1200.00 with 34.56, and tenths gives 1234.60 with -0.04.
                // Dividing by a power of ten always terminates, so divide needs no scale.
                if (BDvalue > 0) {
                    // 取整到 BDvalue/10 的整数倍
                    resultAmt = actualAmt.divide(new BigDecimal(BDvalue)).setScale(1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(BDvalue)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    roundingDiffAmt = actualAmt.subtract(resultAmt).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    // 保留一位小数
                    resultAmt = actualAmt.setScale(1, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                    roundingDiffAmt = actualAmt.subtract(resultAmt).setScale(2, BigDecimal.ROUND_HALF_UP);
                }

                // With isDiscount true the rounding difference is added to the existing discount;
                // otherwise it replaces it, since the old discount is already inside the rounded
                // amount.
                discountAmt = isDiscount ? roundingDiffAmt.add(discountAmt) : roundingDiffAmt;

                transformMoney.setResultAmt(resultAmt);
                transformMoney.setDiscountAmt(discountAmt);
            }
        } else {
            // With rounding off, both values pass through unchanged, including nulls.
            transformMoney.setDiscountAmt(discountAmt);
            transformMoney.setResultAmt(actualAmt);
        }

        return transformMoney;
    }

}
