/*
 * Bundles a source marker string, a list of logistics order ids and a delivery-way string; the
 * setters store the list reference as given, with no copy or null check.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;
import java.util.List;

public class SalesLogisticsRechargeData implements Serializable {
    private String from;
    /**
     * The ids are boxed Longs, so the list can hold null entries.
     */
    private List<Long> logisticOrderIds;
    private String logisticDelyWay;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    public String getLogisticDelyWay() {
        return logisticDelyWay;
    }

    public void setLogisticDelyWay(String logisticDelyWay) {
        this.logisticDelyWay = logisticDelyWay;
    }
}
