/*
 * Sits above EnterpriseSpeciallineVO in the tree. It holds a name, a boxed id that is null until
 * set, and a list of EnterpriseSpeciallineVO entries. Each entry carries its own enterprise id and
 * name, and nothing keeps those in step with this object.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;
import java.util.List;

public class EnterpriseVO implements Serializable {
    private List<EnterpriseSpeciallineVO> enterpriseSpeciallineVOList;
    private String name;
    private Long id;

    public List<EnterpriseSpeciallineVO> getEnterpriseSpeciallineVOList() {
        return enterpriseSpeciallineVOList;
    }

    public void setEnterpriseSpeciallineVOList(List<EnterpriseSpeciallineVO> enterpriseSpeciallineVOList) {
        this.enterpriseSpeciallineVOList = enterpriseSpeciallineVOList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
