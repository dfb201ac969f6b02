/*
 * Holds an id and two formulas kept as strings, one for amounts and one for inventory. The bean
 * only stores and returns them and does not parse or evaluate either. An unset formula reads as
 * null and an unset id reads as 0.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdFormulaVO implements Serializable {

    private long id;

    /**金额公式*/
    private String amountFormula;
    /**库存公式*/
    private String inventoryFormula;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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
