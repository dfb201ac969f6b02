/*
 * Serializable holder for two visitor-access switches in a cloud shop's client settings, keyed by
 * a nullable Long id; OwnerCloudShopPermissionVO holds one of these. Both switches are primitive
 * booleans, so a new instance reports both as false until the setters are called.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class OwnerCloudShopClientPermissionVO implements Serializable {
    private Long id; //id
    private boolean allowVisitorsVisit; //允许游客查看
    private boolean allowVisitorsPlaceOrder; //允许游客下单

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isAllowVisitorsVisit() {
        return allowVisitorsVisit;
    }

    public void setAllowVisitorsVisit(boolean allowVisitorsVisit) {
        this.allowVisitorsVisit = allowVisitorsVisit;
    }

    public boolean isAllowVisitorsPlaceOrder() {
        return allowVisitorsPlaceOrder;
    }

    public void setAllowVisitorsPlaceOrder(boolean allowVisitorsPlaceOrder) {
        this.allowVisitorsPlaceOrder = allowVisitorsPlaceOrder;
    }
}
