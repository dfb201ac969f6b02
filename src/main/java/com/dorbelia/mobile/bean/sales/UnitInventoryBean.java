/*
 * Describes a product's stock in its basic unit, with a warning threshold and a list of UnitModel
 * entries for its other units, using BigDecimal so quantities keep exact decimal values.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UnitInventoryBean implements Serializable {
    /**
     * Plain text with no link to conList; nothing here checks that it names an entry of that list.
     */
    private String mainContainer;
    //基本单位库存预警
    private BigDecimal warnMinimum;
    //基本单位数量
    private BigDecimal qty;
    private List<UnitModel> conList;

    public String getMainContainer() {
        return mainContainer;
    }

    public void setMainContainer(String mainContainer) {
        this.mainContainer = mainContainer;
    }

    public BigDecimal getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(BigDecimal warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public List<UnitModel> getConList() {
        return conList;
    }

    public void setConList(List<UnitModel> conList) {
        this.conList = conList;
    }
}
