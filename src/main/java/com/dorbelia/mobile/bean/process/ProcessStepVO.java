/*
 * One process step: a nullable id, a name, two more name strings and a remark, with plain
 * accessors.
 */
package com.dorbelia.mobile.bean.process;

import java.io.Serializable;

public class ProcessStepVO implements Serializable {
    private Long id;
    private String name;
    /**
     * namePY and namePinYin are separate fields; setting one does not fill the other.
     */
    private String namePY;
    private String namePinYin;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePY() {
        return namePY;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
