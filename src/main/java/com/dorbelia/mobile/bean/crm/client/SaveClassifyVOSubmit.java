/*
 * Same batch shape as SaveClassifyVO, but with ClientClassifyVOSubmit items. getAddList and
 * setAddList map to insertList. delList is read with getDelteIds but written with setDeleteList,
 * so the getter and setter for that list do not share a name. Each list is null until set.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;
import java.util.List;

/**
 *批量保存分类
 */
public class SaveClassifyVOSubmit implements Serializable {
    private Long id;

    private List<ClientClassifyVOSubmit> insertList;
    private List<ClientClassifyVOSubmit> updateList;
    private List<ClientClassifyVOSubmit> delList;
    private String clientType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ClientClassifyVOSubmit> getAddList() {
        return insertList;
    }

    public void setAddList(List<ClientClassifyVOSubmit> addList) {
        this.insertList = addList;
    }

    public List<ClientClassifyVOSubmit> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<ClientClassifyVOSubmit> updateList) {
        this.updateList = updateList;
    }

    public List<ClientClassifyVOSubmit> getDelteIds() {
        return delList;
    }

    public void setDeleteList(List<ClientClassifyVOSubmit> delteIds) {
        this.delList = delteIds;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
