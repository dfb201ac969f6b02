/*
 * Serializable holder of per-document digit settings. YCDecimalFormat parses qtyMinDigits and
 * priceMinDigits with Integer.parseInt to get the fraction digits of order counts and order
 * prices, so they should hold decimal integer text.
 */
package com.zalvania.base.util.data;

import java.io.Serializable;

public class YCCustomDigitsVO implements Serializable {
    /**id*/
    private Long id;
    /**数量最小位数*/
    private String qtyMinDigits;
    /**单价最小位数*/
    private String priceMinDigits;
    /**金额最小位数*/
    private String amtRoundedDigits;
    /**自动四舍五入*/
    private boolean automaticRoundedFlag;
    private String digitType;
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Also gates the price setting: YCDecimalFormat ignores priceMinDigits unless this value is
     * non-empty.
     */
    public String getQtyMinDigits() {
        return qtyMinDigits;
    }
    public void setQtyMinDigits(String qtyMinDigits) {
        this.qtyMinDigits = qtyMinDigits;
    }
    public String getPriceMinDigits() {
        return priceMinDigits;
    }
    public void setPriceMinDigits(String priceMinDigits) {
        this.priceMinDigits = priceMinDigits;
    }
    public String getAmtRoundedDigits() {
        return amtRoundedDigits;
    }
    public void setAmtRoundedDigits(String amtRoundedDigits) {
        this.amtRoundedDigits = amtRoundedDigits;
    }
    public boolean isAutomaticRoundedFlag() {
        return automaticRoundedFlag;
    }
    public void setAutomaticRoundedFlag(boolean automaticRoundedFlag) {
        this.automaticRoundedFlag = automaticRoundedFlag;
    }
    public String getDigitType() {
        return digitType;
    }
    public void setDigitType(String digitType) {
        this.digitType = digitType;
    }
}
