/*
 * Represents one product spec entry with a photo id, quantity and favourite, business and
 * availability flags. Its wrapper fields may be unset, and the getters for id, prodId, useCount,
 * photo and the flags pass them through DataUtil helpers into primitives, while getQty uses
 * DataUtils.nonNullDecimal. The static transferTo and transferFrom methods convert to and from
 * CommonSpe, ProdSpecTemplateVO and GrideBean, and each sets only the fields it names, leaving the
 * rest null. clone gives a shallow copy.
 */
package com.dorbelia.mobile.bean.prod;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.comm.GrideBean;
import com.dorbelia.mobile.bean.product.CommonSpe;
import com.dorbelia.mobile.utility.DataUtil;
import com.zalvania.base.util.data.DataUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class ProdSpecVOSubmit implements Serializable, Cloneable {
    private Long id;
    private Long prodId;
    private String name;
    private Boolean favFlag;
    private Boolean bizFlag;        //业务数据标志
    private Boolean localSelected;     //本地选中状态(不为传出字段)
    private String favDate;         //收藏日期
    private Long useCount;
    private Long photo;
    private BigDecimal qty;
    private String type;
    private String prodDivideType; //是否能够拆分
    private Boolean available;


    public long getId() {
        return DataUtil.nullToZeroLong(this.id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProdId() {
        return DataUtil.nullToZeroLong(this.prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFavFlag() {
        return DataUtil.nullToFalse(this.favFlag);
    }

    public void setFavFlag(Boolean favFlag) {
        this.favFlag = favFlag;
    }

    public String getFavDate() {
        return this.favDate;
    }

    public void setFavDate(String favDate) {
        this.favDate = favDate;
    }

    public long getUseCount() {
        return DataUtil.nullToZeroLong(this.useCount);
    }

    public void setUseCount(Long useCount) {
        this.useCount = useCount;
    }

    public BigDecimal getQty() {
        return DataUtils.nonNullDecimal(this.qty);
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * Reads the same field through the same helper as isFavFlag, so the two always agree.
     */
    public boolean getFavFlag() {
        return DataUtil.nullToFalse(this.favFlag);
    }

    public long getPhoto() {
        return DataUtil.nullToZeroLong(this.photo);
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    public boolean getAvailable() {
        return DataUtil.nullToFalse(this.available);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public boolean getLocalSelected() {
        return DataUtil.nullToFalse(this.localSelected);
    }

    public void setLocalSelected(Boolean localSelected) {
        this.localSelected = localSelected;
    }

    /**
     * The result of nullToFalse is boxed back into a Boolean, so callers get the helper's value
     * here in place of the raw field.
     */
    public Boolean getBizFlag() {
        return DataUtil.nullToFalse(this.bizFlag);
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProdDivideType() {
        return this.prodDivideType;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }

    /**
    *   由CommonSpe转ProdSpecVOSubmit
    * */
    public static ProdSpecVOSubmit transferTo(CommonSpe from){
        ProdSpecVOSubmit to = new ProdSpecVOSubmit();
        to.setName(from.getTypeValue());
        // Only name and qty are filled; qty becomes a BigDecimal of value 0 with scale 0, and
        // every other field stays null for the getters to fall back on.
        to.setQty(new BigDecimal(BigInteger.ZERO));
        return to;
    }


    /**
    *       由ProdSpecTemplateVO转换ProdSpecVOSubmit
    * */
    public static ProdSpecVOSubmit transferTo(ProdSpecTemplateVO from){
        // Copies the name alone; the template's other data is not carried over.
        ProdSpecVOSubmit to = new ProdSpecVOSubmit();
        to.setName(from.getName());
        return to;
    }

    /**
     *       由ProdSpecVOSubmit转换GrideBean
     * */
    public static GrideBean transferTo(ProdSpecVOSubmit from){
        GrideBean to = new GrideBean();
        // The spec name fills both name and descr, and transferFrom reads the name back from
        // descr, so a round trip keeps the name only through descr.
        to.setName(from.getName());
        to.setDescr(from.getName());
        to.setId(from.getId());
        // The photo id travels as decimal text, so 42 becomes "42", which transferFrom parses back
        // with Long.valueOf.
        to.setPhoto(String.valueOf(from.getPhoto()));
        // BigDecimal.toString keeps the scale, so 1.50 becomes "1.50"; very large or small values
        // may use exponent form such as "1E+3", which the BigDecimal constructor in transferFrom
        // accepts back.
        to.setQty(String.valueOf(from.getQty()));
        return to;
    }

    /**
     *       由GrideBean转换ProdSpecVOSubmit
     * */
    public static ProdSpecVOSubmit transferFrom(GrideBean from){
        ProdSpecVOSubmit to = new ProdSpecVOSubmit();
        to.setName(from.getDescr());
        to.setId(from.getId());
        to.setPhoto((Long.valueOf(from.getPhoto())));
        // An empty or null qty text leaves qty null, so getQty falls back to
        // DataUtils.nonNullDecimal; non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(from.getQty())) {
            to.setQty(new BigDecimal(from.getQty()));
        }
        return to;
    }

    /**
     * Because the class implements Cloneable, super.clone does not throw; the copy is shallow and
     * shares each field reference with the source.
     */
    @Override
    public ProdSpecVOSubmit clone() {
        ProdSpecVOSubmit inventoryBatchDetailVO = null;
        try {
            inventoryBatchDetailVO = (ProdSpecVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return inventoryBatchDetailVO;
    }

}
