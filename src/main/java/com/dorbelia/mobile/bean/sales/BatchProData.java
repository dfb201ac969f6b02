/*
 * Response item carrying two formula strings, one for amounts and one for quantities, on top of
 * the fields it inherits from HttpResult. NewProductBean holds a list of these.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;

public class BatchProData extends HttpResult implements Serializable {
    /**
     * Kept as raw text; nothing here parses or validates it.
     */
    private String amountFormula; // 金额公式
    private String inventoryFormula; // 数量公式

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }
}
