/*
 * Batch request for client classifications, holding separate lists of ClientClassifyVO items to
 * insert, update and delete, plus an id and a client type. Accessor names differ from field names:
 * getAddList and setAddList read and write insertList. getDelteIds and setDelteIds read and write
 * delList, which holds whole ClientClassifyVO objects rather than ids. Each list is null until its
 * setter is called.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;
import java.util.List;

/**
 *批量保存客户分类
 */
public class SaveClassifyVO implements Serializable {
    private Long id;

    private List<ClientClassifyVO> insertList;
    private List<ClientClassifyVO> updateList;
    private List<ClientClassifyVO> delList;
    private String clientType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ClientClassifyVO> getAddList() {
        return insertList;
    }

    public void setAddList(List<ClientClassifyVO> addList) {
        this.insertList = addList;
    }

    public List<ClientClassifyVO> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<ClientClassifyVO> updateList) {
        this.updateList = updateList;
    }

    public List<ClientClassifyVO> getDelteIds() {
        return delList;
    }

    public void setDelteIds(List<ClientClassifyVO> delteIds) {
        this.delList = delteIds;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
