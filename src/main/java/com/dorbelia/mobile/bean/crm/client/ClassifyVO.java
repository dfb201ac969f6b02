/*
 * Serializable client classification record holding an id, a classification name and a client
 * type, all nullable and set only through plain setters. Unlike ClientClassifyVO, it carries no
 * list of query-condition ids.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

public class ClassifyVO implements Serializable {
    private Long id; //客户分类id
    private String clientClassify; //客户分类
    private String clientType; //客户类型


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
