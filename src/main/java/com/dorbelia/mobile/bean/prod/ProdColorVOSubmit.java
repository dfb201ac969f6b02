/*
 * Holds one color of a product for submission and builds such colors from a CommonColor or a
 * ProdColorTmplVO. The id, product id, photo and use count getters pass null through
 * DataUtil.nullToZeroLong, and bizFlag goes through DataUtil.nullToFalse. favFlag and available
 * come back raw and may be null. Both factories return a new object even for null input, and they
 * fill in only name and photo.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.product.CommonColor;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;

public class ProdColorVOSubmit implements Serializable,Cloneable{
    /** id */
    private Long id;
     /** 商品 id */
    private Long prodId;
    /** 颜色 */
    private String name;
    /** 图片 */
    private Long photo;
    /** 是否为常用*/
    private Boolean favFlag;
    /** 常用日期 */
    private String favDate;
    /** 常用次数 */
    private Long useCount;
    /** 是否可用 */
    private Boolean available;

    /** 是否业务被用 */
    private Boolean bizFlag;

    public Long getId() {
        return DataUtil.nullToZeroLong(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdId() {
        return DataUtil.nullToZeroLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPhoto() {
        return DataUtil.nullToZeroLong(photo);
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    /**
     * Returned as stored, unlike the id and count getters, so an unset flag is null.
     */
    public Boolean isFavFlag() {
        return favFlag;
    }

    public void setFavFlag(Boolean favFlag) {
        this.favFlag = favFlag;
    }

    public String getFavDate() {
        return favDate;
    }

    public void setFavDate(String favDate) {
        this.favDate = favDate;
    }

    public Long getUseCount() {
        return DataUtil.nullToZeroLong(useCount);
    }

    public void setUseCount(Long useCount) {
        this.useCount = useCount;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getBizFlag() {
        return DataUtil.nullToFalse(bizFlag);
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    /**
     * A null commonColor yields an object with every field null; otherwise only photo and name are
     * filled, with the name taken from getTypeValue.
     */
    public static ProdColorVOSubmit transferTo(CommonColor commonColor){
        ProdColorVOSubmit prodColorVO = new ProdColorVOSubmit();
        if(commonColor != null){
            // photo id arrives as text; unparsable values leave the photo unset
            Long photoId = null;
            try {
                // Trimming first means a value like " 42 " parses to 42 instead of failing.
                photoId = commonColor.getPhoto() == null ? null : Long.valueOf(commonColor.getPhoto().trim());
            } catch (NumberFormatException e) {
                photoId = null;
            }
            prodColorVO.setPhoto(photoId);
            prodColorVO.setName(commonColor.getTypeValue());
        }
        return prodColorVO;
    }

    /**
     * Copies photo and name as given, with no parsing; a null template yields an object with every
     * field null.
     */
    public static ProdColorVOSubmit transferTo(ProdColorTmplVO prodColorTmplVO){
        ProdColorVOSubmit prodColorVO = new ProdColorVOSubmit();
        if(prodColorTmplVO != null){
            prodColorVO.setPhoto(prodColorTmplVO.getPhoto());
            prodColorVO.setName(prodColorTmplVO.getName());
        }
        return prodColorVO;
    }

    /**
     * Shallow copy through Object.clone. Every field is a Long, String or Boolean, and these are
     * immutable, so the copy and the original cannot change each other through shared values.
     */
    @Override
    public ProdColorVOSubmit clone(){
        ProdColorVOSubmit prodColorVO = null;
        try {
            prodColorVO = (ProdColorVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return prodColorVO;
    }
}
