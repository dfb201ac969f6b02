/*
 * Serializable query parameters for batch gathering payments: client id and type, a record id, an
 * operation type and paging. Every field is a string.
 */
package com.dorbelia.mobile.bean.client;

import java.io.Serializable;

public class BatchGatheringPaymentQueryVO implements Serializable {
    private String clientId;
    private String clientType;
    private String id;
    private String opType;
    /**
     * Page number and size are strings too, so page 1 of 20 is set as "1" and "20"; nothing here
     * checks that they are numeric.
     */
    private String pageNum;
    private String pageSize;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
