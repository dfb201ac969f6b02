/*
 * Serializable bean of an owner's other settings: a Long id, three boolean switches and two
 * free-text fields for sales and purchase records. Fields are read and written only through plain
 * accessors with no checks. Booleans read false, and the id and strings read null until set.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerOtherVO implements Serializable {

    private Long id;
    private boolean adverAlterFlag;
    /**
     * The explicit false matches Java's default for boolean, so a new instance behaves the same as
     * with no initializer.
     */
    private boolean cloudShopFlag = false; // 云商城开关

    /**
     * Plain text, not a flag; null until set, and no allowed values are checked here.
     */
    private String intelligentRecordSales;//销售智能记录
    private String intelligentRecordPurchase;//采购智能记录

    private boolean logisticsAlterFlag;  //物流信息助手

    public boolean isCloudShopFlag() {
        return cloudShopFlag;
    }

    public void setCloudShopFlag(boolean cloudShopFlag) {
        this.cloudShopFlag = cloudShopFlag;
    }

    public boolean isAdverAlterFlag() {
        return adverAlterFlag;
    }

    public void setAdverAlterFlag(boolean adverAlterFlag) {
        this.adverAlterFlag = adverAlterFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIntelligentRecordSales() {
        return intelligentRecordSales;
    }

    public void setIntelligentRecordSales(String intelligentRecordSales) {
        this.intelligentRecordSales = intelligentRecordSales;
    }

    public String getIntelligentRecordPurchase() {
        return intelligentRecordPurchase;
    }

    public void setIntelligentRecordPurchase(String intelligentRecordPurchase) {
        this.intelligentRecordPurchase = intelligentRecordPurchase;
    }

    public boolean isLogisticsAlterFlag() {
        return logisticsAlterFlag;
    }

    public void setLogisticsAlterFlag(boolean logisticsAlterFlag) {
        this.logisticsAlterFlag = logisticsAlterFlag;
    }
}
