/*
 * Serializable row model for an other-charge type. It pairs an id and a display name with
 * selection flags for the UI control, for orders and for shipment documents.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * 其他费用类型Model
 */

public class OtherAmtSelectModel implements Serializable{
    /**
     * 控件是否选中
     */
    private Boolean selectFlag;
    /**
     * 其他费用标识
     */
    private String id;
    /**
     * 费用名称
     */
    private String typeValue;
    /**
     * 单据对应其他费用是否选中(订单)
     */
    private Boolean orderFlag;
    /**
     * 单据对应其他费用是否选中（出货单）
     */
    private Boolean flag;

    /**
     * Sets only the id and the name. All three Boolean flags stay null, so unboxing any of them to
     * boolean without a null check throws.
     */
    public OtherAmtSelectModel(String id, String typeValue){
        this.id=id;
        this.typeValue=typeValue;
    }

    /**
     * The no-argument form leaves every field null, for code that fills the object through
     * setters.
     */
    public OtherAmtSelectModel(){

    }
    public Boolean getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(Boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public Boolean getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
