/*
 * Gathers the data for printing one order: a list of per-product print rows, overall totals for
 * quantity, amount and yards, and local totals split into sale and refund figures. Every total is
 * a String, so whoever fills the model does the number formatting, and the printed text shows
 * values exactly as stored.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.product.BluePrintModel;

import java.io.Serializable;
import java.util.List;

/**
 *  打印数据
 */
public class PrintOrderDetailModel implements Serializable{

    /**
     * The getter returns this same list, not a copy, so adding or removing rows through it changes
     * the model; serializing the model also needs the list and each BluePrintModel in it to be
     * serializable.
     */
    private List<BluePrintModel> productDetails;
    /**
     * Stored as text, so adding totals needs parsing first: Double.parseDouble("12.5") yields
     * 12.5, while "" throws NumberFormatException and null throws NullPointerException.
     */
    private String totalQty;
    private String totalAmt;
    private String totalYardsQty;
    /**
     * Sale and refund figures sit in separate fields and the model never nets one against the
     * other, so a caller wanting 10 sold less 2 refunded must compute 8 itself.
     */
    private String localCount;//销售单数量合计
    private String localRefundCount; //销售单退货数量合计
    private String localYardsCount;  //销售单米数合计
    private String localYardsRefundCount;//销售单米数退货量合计
    private String localCountAmt;//销售单金额合计
    private String localRefundCountAmt;//销售单退货金额合计

    public List<BluePrintModel> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<BluePrintModel> productDetails) {
        this.productDetails = productDetails;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTotalYardsQty() {
        return totalYardsQty;
    }

    public void setTotalYardsQty(String totalYardsQty) {
        this.totalYardsQty = totalYardsQty;
    }

    public String getLocalCount() {
        return localCount;
    }

    public void setLocalCount(String localCount) {
        this.localCount = localCount;
    }

    public String getLocalRefundCount() {
        return localRefundCount;
    }

    public void setLocalRefundCount(String localRefundCount) {
        this.localRefundCount = localRefundCount;
    }

    public String getLocalYardsCount() {
        return localYardsCount;
    }

    public void setLocalYardsCount(String localYardsCount) {
        this.localYardsCount = localYardsCount;
    }

    public String getLocalYardsRefundCount() {
        return localYardsRefundCount;
    }

    public void setLocalYardsRefundCount(String localYardsRefundCount) {
        this.localYardsRefundCount = localYardsRefundCount;
    }

    public String getLocalCountAmt() {
        return localCountAmt;
    }

    public void setLocalCountAmt(String localCountAmt) {
        this.localCountAmt = localCountAmt;
    }

    public String getLocalRefundCountAmt() {
        return localRefundCountAmt;
    }

    public void setLocalRefundCountAmt(String localRefundCountAmt) {
        this.localRefundCountAmt = localRefundCountAmt;
    }
}
