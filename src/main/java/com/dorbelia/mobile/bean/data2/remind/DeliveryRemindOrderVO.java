/*
 * Holds one order for a delivery reminder: order identity and status, client and contact phones,
 * delivery dates, address list, owner, logistics number, detail rows and several flags. Every
 * field is a plain value with a getter and setter. No method checks, parses or combines them, so
 * within this class the flags and modes are independent of each other.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;

import java.io.Serializable;
import java.util.List;

public class DeliveryRemindOrderVO implements Serializable {
    /**
     * Primitive booleans in this class default to false, so an order filled without these values
     * shows every flag as off.
     */
    private boolean yardsFlag;
    private String clientName;
    /**
     * A single string despite the plural name. How several dates are joined in it is not fixed
     * here.
     */
    private String delyDates;
    private List<DeliveryRemindDetailVO> detailVOs;
    /**
     * Primitive long, reading 0 when unset.
     */
    private long orderId;
    private String orderNumber;
    /**
     * Kept as a string, with no set of allowed values enforced here.
     */
    private String orderStatus;
    /**
     * Kept as a string; not parsed or compared with delyDates.
     */
    private String planDelyDate;
    private boolean boxDeliveryReceiveFlag;
    /**
     * May be null as well as empty. The getter returns the stored list itself, so changes made
     * through it reach this object.
     */
    private List<String> addressList;
    /**
     * Stored apart from telephone; neither is checked for format.
     */
    private String backupTelephone;
    private String bizType;
    /**
     * Only the reference to the OwnerVO is held; no fields are copied out of it.
     */
    private OwnerVO ownerVO;
    private String telephone;
    /**
     * A string mode beside the boolean yardsFlag. Nothing here keeps the two consistent.
     */
    private String yardsMode;
    private boolean separateWareFlag;
    /**
     * A string rather than a number, so leading zeros or letters are kept as they are.
     */
    private String orderLogisticsNumber;
    private boolean togetherReceiveFlag;

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDelyDates() {
        return delyDates;
    }

    public void setDelyDates(String delyDates) {
        this.delyDates = delyDates;
    }

    public List<DeliveryRemindDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<DeliveryRemindDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlanDelyDate() {
        return planDelyDate;
    }

    public void setPlanDelyDate(String planDelyDate) {
        this.planDelyDate = planDelyDate;
    }

    public boolean isBoxDeliveryReceiveFlag() {
        return boxDeliveryReceiveFlag;
    }

    public void setBoxDeliveryReceiveFlag(boolean boxDeliveryReceiveFlag) {
        this.boxDeliveryReceiveFlag = boxDeliveryReceiveFlag;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getYardsMode() {
        return yardsMode;
    }

    public void setYardsMode(String yardsMode) {
        this.yardsMode = yardsMode;
    }

    public boolean isSeparateWareFlag() {
        return separateWareFlag;
    }

    public void setSeparateWareFlag(boolean separateWareFlag) {
        this.separateWareFlag = separateWareFlag;
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public boolean isTogetherReceiveFlag() {
        return togetherReceiveFlag;
    }

    public void setTogetherReceiveFlag(boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }

}
