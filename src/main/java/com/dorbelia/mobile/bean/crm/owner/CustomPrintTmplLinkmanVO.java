/*
 * Holds a name, a telephone, demand text, a fileIds string and a Long id. The class only stores
 * values, and all five read back as null until set.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class CustomPrintTmplLinkmanVO implements Serializable {
    private String name;
    private String telephone;
    private String demand;
    /**
     * fileIds is a single String; however several ids are separated inside it is handled outside
     * this class.
     */
    private String fileIds;
    private Long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
