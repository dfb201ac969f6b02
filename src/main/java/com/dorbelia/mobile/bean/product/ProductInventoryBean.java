/*
 * Response bean that adds a product's main unit, warning minimum, quantity and a list of container
 * entries from the delivery package to the HttpResult fields. The numeric fields are primitive
 * doubles, so missing values read as 0 rather than null. mainContainer and conList are references
 * and can be null.
 */
package com.dorbelia.mobile.bean.product;

import com.dorbelia.mobile.bean.HttpResult;

import java.util.List;

/**
 * 获取key下单位换算关系返回bean
 */

public class ProductInventoryBean extends HttpResult{

    private String mainContainer;

    private double warnMinimum;

    private double qty;

    private List<com.dorbelia.mobile.bean.delivery.ProdContainerListBean> conList;


    public String getMainContainer() {
        return mainContainer;
    }

    public void setMainContainer(String mainContainer) {
        this.mainContainer = mainContainer;
    }

    public double getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(double warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public List<com.dorbelia.mobile.bean.delivery.ProdContainerListBean> getConList() {
        return conList;
    }

    public void setConList(List<com.dorbelia.mobile.bean.delivery.ProdContainerListBean> conList) {
        this.conList = conList;
    }
}
