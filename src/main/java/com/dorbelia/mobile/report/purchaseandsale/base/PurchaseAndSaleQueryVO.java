/*
 * Holds the query criteria for the PSI report on top of the inherited report query fields:
 * product, colour and spec id/name pairs, a quantity range and a single period string.
 * PurchaseAndSaleReportBinding fills the period, PurchaseAndSaleUtils.applySelectFilters fills
 * beginQty and endQty, and the whole object is serialised with Gson for the email filter.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;

/**
 * 进销存报表
 */
public class PurchaseAndSaleQueryVO extends ReportQueryVO {
    /**
     * Each criterion is kept as an id plus a display name, and every field starts out null.
     */
    private Long productId = null;
    private String productName = null;
    private Long prodColourId = null;
    private String prodColourName = null;
    private Long prodSpecId = null;
    private String prodSpecName = null;
    /**
     * beginQty and endQty bound the quantity filter; both are null when no quantity type is
     * picked, and otherwise default to -Double.MAX_VALUE and Double.MAX_VALUE when an input is left
     * blank.
     */
    private Double beginQty = null;
    private Double endQty = null;
    /**
     * Holds either a month or a single day, and the inherited dateType says which. The binding's
     * date callbacks always set the two together.
     */
    private String date = null;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(Long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public String getProdColourName() {
        return prodColourName;
    }

    public void setProdColourName(String prodColourName) {
        this.prodColourName = prodColourName;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public Double getBeginQty() {
        return beginQty;
    }

    public void setBeginQty(Double beginQty) {
        this.beginQty = beginQty;
    }

    public Double getEndQty() {
        return endQty;
    }

    public void setEndQty(Double endQty) {
        this.endQty = endQty;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
