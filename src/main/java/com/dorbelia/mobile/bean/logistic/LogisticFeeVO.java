/*
 * Carries a fee result: a PriceVO, a single cost, a min and max cost with an isRange flag, a price
 * within the starting mileage of an enterprise special line, and a goods category. Nothing here
 * keeps these fields consistent with each other; each accessor stores or returns its value as is.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticFeeVO implements Serializable {

    // 无规则
    private PriceVO priceVO;
    // 企业自定义专线 起步里程内价格
    private BigDecimal minCostOfEnterpriseSpecialline;
    // 是否有最大与最小价格选择
    private boolean isRange;
    // 最小
    private BigDecimal minCost;
    // 最大
    private BigDecimal maxCost;
    // 有规则
    private BigDecimal cost;
    // 物流类别
    private String sysGoodsType;


    public PriceVO getPriceVO() {
        return priceVO;
    }

    public void setPriceVO(PriceVO priceVO) {
        this.priceVO = priceVO;
    }

    public BigDecimal getMinCostOfEnterpriseSpecialline() {
        return minCostOfEnterpriseSpecialline;
    }

    public void setMinCostOfEnterpriseSpecialline(BigDecimal minCostOfEnterpriseSpecialline) {
        this.minCostOfEnterpriseSpecialline = minCostOfEnterpriseSpecialline;
    }

    /**
     * The bean property is named range, from isRange and setRange; the primitive field reads false
     * until set.
     */
    public boolean isRange() {
        return isRange;
    }

    public void setRange(boolean range) {
        isRange = range;
    }

    public BigDecimal getMinCost() {
        return minCost;
    }

    public void setMinCost(BigDecimal minCost) {
        this.minCost = minCost;
    }

    public BigDecimal getMaxCost() {
        return maxCost;
    }

    public void setMaxCost(BigDecimal maxCost) {
        this.maxCost = maxCost;
    }

    /**
     * Null until set, like every BigDecimal field in this class.
     */
    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getSysGoodsType() {
        return sysGoodsType;
    }

    public void setSysGoodsType(String sysGoodsType) {
        this.sysGoodsType = sysGoodsType;
    }
}
