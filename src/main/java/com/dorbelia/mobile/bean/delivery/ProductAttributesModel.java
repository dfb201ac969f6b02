/*
 * Response wrapper for a request whose payload is a list of SalesOrderData, extending HttpResult
 * with feature switches that travel alongside the data. The switches cover weight templates,
 * picking and pick-list printing, custom conversion formulas, automatic purchase setup for new
 * products, measurement, units and yards. Each is a primitive boolean, so a switch that is never
 * set stays false.
 */
package com.dorbelia.mobile.bean.delivery;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sales.SalesOrderData;

import java.util.List;

/**
 * The generic parameter fixes the payload type of the inherited result to List<SalesOrderData>.
 */
public class ProductAttributesModel extends HttpResult<List<SalesOrderData>> {

    private boolean productKgFlag;  //套版公斤
    private boolean goodsBinningFlag;  //是否启用拣货分拨功能
    private boolean printOfGoodsFlag;  //打印拣货单
    private boolean customFormulaFlag;   //是否启用自定义折算公式功能
    private boolean fastPurchaseFlag;   //自动创建新产品的采购设置

    private boolean productMeasFlag;  //是否启用产品计量功能
    /**
     * productunitFlag and yardsFlag carry no notes of their own; like the other switches, they
     * default to false when never set.
     */
    private boolean productunitFlag;
    private boolean yardsFlag;

    public boolean isProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public boolean isGoodsBinningFlag() {
        return goodsBinningFlag;
    }

    public void setGoodsBinningFlag(boolean goodsBinningFlag) {
        this.goodsBinningFlag = goodsBinningFlag;
    }

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public boolean isCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }
}
