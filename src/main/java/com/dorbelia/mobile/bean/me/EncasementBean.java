/*
 * Holds the text labels for one packing-list box setting. These are Chinese and English marks for
 * delivery and receiving boxes, Chinese marks for boxes already packed on each side, and unit and
 * detail text in both languages. All ten values are strings with plain getters and setters; each
 * is null until set, and none is checked or derived from another.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * 装箱单设置，单个箱子属性
 */
public class EncasementBean implements Serializable {

    /**
     * The delivery and receive marks come in Cn and En pairs, but the deliveryed and received
     * marks below have only a Cn field, so there is no English value to read for them.
     */
    private String deliveryCratonsNameCn;//送货箱标识
    private String deliveryCratonsNameEn;//送货箱英文标识
    private String receiveCratonsNameCn;//收货箱标识
    private String receiveCratonsNameEn;//收货箱英文标识
    private String deliveryedCratonsNameCn;//送货已装箱标识
    private String receivedCratonsNameCn;//收货已装箱标识
    /**
     * The units and details use Zh and En suffixes, where the box marks use Cn for the Chinese
     * value. Each pair is set separately, and filling one language leaves the other null.
     */
    private String encasementUnitsZh;//中文单位
    private String encasementUnitsEn;//英文单位
    private String encasementDetailsZh;//中文详细信息
    private String encasementDetailsEn;//英文详细信息

    public String getDeliveryCratonsNameCn() {
        return deliveryCratonsNameCn;
    }

    public void setDeliveryCratonsNameCn(String deliveryCratonsNameCn) {
        this.deliveryCratonsNameCn = deliveryCratonsNameCn;
    }

    public String getDeliveryCratonsNameEn() {
        return deliveryCratonsNameEn;
    }

    public void setDeliveryCratonsNameEn(String deliveryCratonsNameEn) {
        this.deliveryCratonsNameEn = deliveryCratonsNameEn;
    }

    public String getReceiveCratonsNameCn() {
        return receiveCratonsNameCn;
    }

    public void setReceiveCratonsNameCn(String receiveCratonsNameCn) {
        this.receiveCratonsNameCn = receiveCratonsNameCn;
    }

    public String getReceiveCratonsNameEn() {
        return receiveCratonsNameEn;
    }

    public void setReceiveCratonsNameEn(String receiveCratonsNameEn) {
        this.receiveCratonsNameEn = receiveCratonsNameEn;
    }

    public String getDeliveryedCratonsNameCn() {
        return deliveryedCratonsNameCn;
    }

    public void setDeliveryedCratonsNameCn(String deliveryedCratonsNameCn) {
        this.deliveryedCratonsNameCn = deliveryedCratonsNameCn;
    }

    public String getReceivedCratonsNameCn() {
        return receivedCratonsNameCn;
    }

    public void setReceivedCratonsNameCn(String receivedCratonsNameCn) {
        this.receivedCratonsNameCn = receivedCratonsNameCn;
    }

    public String getEncasementUnitsZh() {
        return encasementUnitsZh;
    }

    public void setEncasementUnitsZh(String encasementUnitsZh) {
        this.encasementUnitsZh = encasementUnitsZh;
    }

    public String getEncasementUnitsEn() {
        return encasementUnitsEn;
    }

    public void setEncasementUnitsEn(String encasementUnitsEn) {
        this.encasementUnitsEn = encasementUnitsEn;
    }

    public String getEncasementDetailsZh() {
        return encasementDetailsZh;
    }

    public void setEncasementDetailsZh(String encasementDetailsZh) {
        this.encasementDetailsZh = encasementDetailsZh;
    }

    public String getEncasementDetailsEn() {
        return encasementDetailsEn;
    }

    public void setEncasementDetailsEn(String encasementDetailsEn) {
        this.encasementDetailsEn = encasementDetailsEn;
    }
}
