/*
 * Holds a product's amount formula, carton count, unit and yards on top of whatever HttpResult
 * supplies. It is used with no type argument. It can be duplicated through clone.
 */
package com.dorbelia.mobile.bean.delivery;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;

public class ProductBean extends HttpResult implements Serializable, Cloneable {
    private String amountFormula;
    private int eachCartons;
    private String unit;
    private String yards;

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public int getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(int eachCartons) {
        this.eachCartons = eachCartons;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    /**
     * A shallow copy.
     */
    @Override
    public ProductBean clone() {
        try {
            // Object.clone copies each field, so the copy shares the same String objects. Strings
            // cannot change and eachCartons is a primitive, so setting any field declared here on
            // the copy leaves the original as it was.
            return (ProductBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // This catch cannot run while the class implements Cloneable. Wrapping the exception
            // in an Error means clone needs no throws clause.
            throw new AssertionError(e);
        }
    }
}
