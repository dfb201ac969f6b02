/*
 * Describes one named price level of a product, tied to a price configuration by priceCfgId and
 * ordered by seq. Through IPickerViewData it can be listed directly in a picker wheel, and
 * getPickerViewText builds the label that wheel shows. clone gives a shallow copy typed as Object,
 * so callers cast the result.
 */
package com.dorbelia.mobile.bean.prod;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.utility.DataUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdMultiPriceVOSubmit implements IPickerViewData, Serializable, Cloneable {

    private Long id;
    private Long priceCfgId;
    private BigDecimal price;

    private String keyName; //产品多价的keyName
    private String showName; //产品多价的showName
    private Long seq;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPriceCfgId() {
        return priceCfgId;
    }

    public void setPriceCfgId(Long priceCfgId) {
        this.priceCfgId = priceCfgId;
    }

    public BigDecimal getPrice() {
        return DataUtil.nullToZeroDecimal(price);
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    @Override
    public String getPickerViewText() {
        // An empty or null showName gives an empty label; otherwise the name, a colon, the
        // application's currency symbol and the price are joined, so showName "Retail" with price
        // 12.50 yields "Retail:" + symbol + "12.50".
        return TextUtils.isEmpty(showName)?
                "" : showName + ":" + CurrencySymbols.getCurrencySymbol(MyApplication.getInstance()) + DataUtil.nullToZeroDecimal(price);
    }

    @Override
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
