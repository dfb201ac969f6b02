/*
 * Holds one sub-product's attributes as a serializable, cloneable value object: ratio, quantities,
 * prices, unit, spec, color, unit-conversion list and multi-price lists. It also copies lists of
 * these objects. cloneSubList walks the input and shallow-clones each element through cloneSub and
 * the clone override. It then gives each copy its own list of cloneDim copies of the dimension
 * units, so replacing items in that list does not touch the source. All other reference fields,
 * including the spec, the color and both price lists, stay shared between the original and the
 * copy.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动生成子产品中间类
 */


public class SubProdAttrVO implements Serializable,Cloneable {


    /**
     * Stored as a primitive double, unlike the BigDecimal amounts, so it defaults to 0 and can
     * never be null.
     */
    private double partRate;//子产品比例


    private BigDecimal eachCarton;//每箱数量
    private BigDecimal qty;//产品实际数量
    private BigDecimal destQty;//子产品总数量
    private BigDecimal unitPrice;//单价
    private BigDecimal originalPrice;//自己价格
    private  BigDecimal discount;//折扣

    private BigDecimal warnMinimum;//警戒库存量
    private String mainContainer;//产品单位
    private BigDecimal purchasePrice;//进货价
    /**
     * Read and written only through getId and setId; there is no getProdId or setProdId pair.
     */
    private long prodId;//子产品id

    private ProdSpecVOSubmit prodSpecVO;


    private ProdColorVOSubmit prodColorVO;

    private List<ProdDimensionUnitVO> prodDimensionUnitVOList;

    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;//销售价格
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList;//进货价格


    //多单位标识
    private boolean multiUnitFlag;








    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }

    public String getMainContainer() {
        return mainContainer;
    }

    public void setMainContainer(String mainContainer) {
        this.mainContainer = mainContainer;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Alias of getUnitPrice: sale price and unit price are the same field, so setSalePrice and
     * setUnitPrice overwrite each other.
     */
    public BigDecimal getSalePrice() {
        return unitPrice;
    }

    public void setSalePrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getDestQty() {
        return destQty;
    }

    public void setDestQty(BigDecimal destQty) {
        this.destQty = destQty;
    }

    public BigDecimal getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(BigDecimal warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public List<ProdDimensionUnitVO> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public double getPartRate() {
        return partRate;
    }

    public void setPartRate(double partRate) {
        this.partRate = partRate;
    }

    public long getId() {
        return prodId;
    }

    public void setId(long id) {
        this.prodId = id;
    }

    public ProdSpecVOSubmit getProdSpecVO() {
        return prodSpecVO;
    }

    public void setProdSpecVO(ProdSpecVOSubmit prodSpecVO) {
        this.prodSpecVO = prodSpecVO;
    }

    public ProdColorVOSubmit getProdColorVO() {
        return prodColorVO;
    }

    public void setProdColorVO(ProdColorVOSubmit prodColorVO) {
        this.prodColorVO = prodColorVO;
    }



    /**
     * Always returns a new list, which is empty when the input is null or empty. A null element
     * makes cloneSub throw NullPointerException. Example: two input items, each with three
     * dimension units, give two copies, each holding its own fresh three-item list.
     */
    public static   List<SubProdAttrVO> cloneSubList(List<SubProdAttrVO> subProdAttrVOList) {


        List<SubProdAttrVO> result=new ArrayList<>();
        if(subProdAttrVOList!=null &&!subProdAttrVOList.isEmpty())
        {
            for(int i=0;i<subProdAttrVOList.size();i++)
            {
                SubProdAttrVO newSub=cloneSub(  subProdAttrVOList.get(i));

                List<ProdDimensionUnitVO> prodDimensionUnitVOList= newSub.getProdDimensionUnitVOList();
                // A null or empty dimension list keeps the reference that clone copied, so an
                // empty list stays shared with the source object.
                if(prodDimensionUnitVOList!=null && !prodDimensionUnitVOList.isEmpty())
                {
                    List<ProdDimensionUnitVO> newPriceList=new ArrayList<>();
                    for(int j=0;j<prodDimensionUnitVOList.size();j++)
                    {
                        newPriceList.add(cloneDim(prodDimensionUnitVOList.get(j)));
                    }
                    newSub.setProdDimensionUnitVOList(newPriceList);

                }

                result.add(newSub);




            }
        }

        return result;
    }

    public static SubProdAttrVO cloneSub(SubProdAttrVO subProdAttrVO) {
        return (SubProdAttrVO) subProdAttrVO.clone();
    }

    public static ProdDimensionUnitVO cloneDim(ProdDimensionUnitVO prodDimensionUnitVO) {
        return prodDimensionUnitVO.clone();
    }

    /**
     * Object.clone copies every field by reference, which gives a shallow copy. Because the class
     * implements Cloneable, the catch branch is not reached and this method does not return null.
     */
    @Override
    public Object clone() {

        SubProdAttrVO o = null;
        try
        {
            o = (SubProdAttrVO) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return o;
    }
}
