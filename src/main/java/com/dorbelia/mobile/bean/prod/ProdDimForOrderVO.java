/*
 * Identifies a product dimension for an order line by product, colour and spec ids, plus a source
 * type, a row key, source and destination warehouse ids and a batch id. The ids are held as boxed
 * Long so an absent value can be stored as null. Each id getter still returns a primitive long by
 * passing the field through DataUtil.nullToZeroLong instead of unboxing it directly.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;

public class ProdDimForOrderVO extends BaseVO implements Serializable {

    /**
     * Kept boxed rather than primitive so a request can leave an id out; the setters accept null.
     */
    private Long prodId;
    private Long colorId;
    private Long specId;
    private String sourceType;
    private Long prodWHId;
    private String row;
    private Long prodDestWHId;
    private Long prodBatchId;

    public long getProdId() {
        return DataUtil.nullToZeroLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public long getColorId() {
        return DataUtil.nullToZeroLong(colorId);
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public long getSpecId() {
        return DataUtil.nullToZeroLong(specId);
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    /**
     * sourceType and row have no default and may come back null.
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public long getProdWHId() {
        return DataUtil.nullToZeroLong(prodWHId);
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public long getProdDestWHId() {
        return DataUtil.nullToZeroLong(prodDestWHId);
    }

    public void setProdDestWHId(Long prodDestWHId) {
        this.prodDestWHId = prodDestWHId;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public long getProdBatchId() {
        return DataUtil.nullToZeroLong(prodBatchId);
    }

    public void setProdBatchId(Long prodBatchId) {
        this.prodBatchId = prodBatchId;
    }
}
