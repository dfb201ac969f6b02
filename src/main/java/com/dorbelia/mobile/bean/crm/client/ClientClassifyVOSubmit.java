/*
 * Submit-side counterpart of ClientClassifyVO with the same four fields, filled by
 * ClientBeanConvertManager. The setter stores the paramInIds list reference as given, so the
 * object holds the caller's own list. When built from a null source, every field stays null.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;
import java.util.List;

public class ClientClassifyVOSubmit implements Serializable{
    private Long id; //客户类型id
    private String clientClassify; //客户类型
    private String clientType; //客户/供应商
    private List<Integer> paramInIds; // 查询条件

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

    public List<Integer> getParamInIds() {
        return paramInIds;
    }

    public void setParamInIds(List<Integer> paramInIds) {
        this.paramInIds = paramInIds;
    }
}
