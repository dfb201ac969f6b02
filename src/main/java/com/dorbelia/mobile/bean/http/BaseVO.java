/*
 * Holds the shared record fields as plain getters and setters with no checks, so every subclass
 * inherits them unchanged. The ids are boxed Longs that stay null until set. A record with no id
 * can therefore be told apart from one whose id is 0.
 */
package com.dorbelia.mobile.bean.http;

import java.io.Serializable;

/**
 * Fields every stored server record carries: its id, owner and the create/update stamps.
 */
public class BaseVO implements Serializable {
    private Long id;
    private Long ownerId;
    private String createBy;
    /**
     * Dates are kept as strings exactly as given and nothing here parses them. Ordering them as
     * text works only if every value uses the same layout.
     */
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
