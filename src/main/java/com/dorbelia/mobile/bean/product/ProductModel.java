/*
 * Holds one product's data as a mutable bean: identity, names, prices, units, stock figures,
 * colour and spec choices, box dimensions and order links. Fields are reached through getters,
 * setters and the constructors, and no method computes one field from another, so totals, formulas
 * and unit rates stored here stay consistent only if whoever sets them keeps them so. Three
 * constructors fill different subsets of fields. clone() gives a shallow copy that shares its
 * lists and the pm reference with the original. The orderFlag and available fields each have both
 * primitive and boxed accessors that read and write the same boolean.
 */
package com.dorbelia.mobile.bean.product;

import com.dorbelia.mobile.bean.comm.GrideBean;
import com.dorbelia.mobile.bean.sales.UnitModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implementing Cloneable is what lets clone() below call Object.clone without an exception;
 * Serializable lets the whole object, including the lists and the nested pm, be written out as
 * long as their element types are serializable too.
 */
public class ProductModel implements Serializable ,Cloneable {

    /**
     * Quantity and the two prices are kept as text, not as BigDecimal like the other amounts, so
     * no numeric check happens when they are set and any arithmetic on them needs a parse first.
     */
    private String qty;
    private String id;
    private String name;
    private String salePrice;
    private String purchasePrice;
    private String firstLetter;
    private String img_url;

    private Long rowNum;
    /**
     * selectUnit, basicUnit and unitRate are stored independently; no method here converts a
     * quantity from one unit to the other using the rate.
     */
    private String selectUnit;//客户选择单位
    private String basicUnit;//基本单位
    private BigDecimal unitRate;
    private boolean multiUnitFlag; //多单位标识.
    /**
     * Held by reference: the setter stores and the getter returns the same list object, so changes
     * made through either are seen here, and a clone shares it too.
     */
    private List<UnitModel> prodContainerList;
    /**
     * Points to a separate ProductModel, set by the one-argument constructor or setPm. None of
     * that object's fields are copied into this one, and a clone keeps the same reference.
     */
    private ProductModel pm;
    private String clientId;
    private String printName;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * originalPrice, discount and cost are primitive doubles, so an unset value reads as 0.0 and
     * cannot be told apart from a real zero, unlike the BigDecimal fields, which stay null until
     * set.
     */
    private double originalPrice;
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private double discount;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    private double cost;



    public String getProdColourPhoto() {
        return prodColourPhoto;
    }

    public void setProdColourPhoto(String prodColourPhoto) {
        this.prodColourPhoto = prodColourPhoto;
    }

    /**
     * 客户选择颜色图片
     */
    private String prodColourPhoto;

    /**
     * 匹数计算公式参数
     */
    private BigDecimal yardsFormulaQty;

    /**
     * The formula strings and their numeric parameters are only stored; nothing in this class
     * parses amountFormula or inventoryFormula or combines them with yardsFormulaQty,
     * amountFormulaAmt or inventoryFormulaQty.
     */
    public BigDecimal getYardsFormulaQty() {
        return yardsFormulaQty;
    }

    public void setYardsFormulaQty(BigDecimal yardsFormulaQty) {
        this.yardsFormulaQty = yardsFormulaQty;
    }

    public BigDecimal getAmountFormulaAmt() {
        return amountFormulaAmt;
    }

    public void setAmountFormulaAmt(BigDecimal amountFormulaAmt) {
        this.amountFormulaAmt = amountFormulaAmt;
    }

    /**
     * 金额计算公式参数
     */
    private BigDecimal amountFormulaAmt;

    public BigDecimal getInventoryFormulaQty() {
        return inventoryFormulaQty;
    }

    public void setInventoryFormulaQty(BigDecimal inventoryFormulaQty) {
        this.inventoryFormulaQty = inventoryFormulaQty;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    /**
     * 库存计算公式参数
     */
    private BigDecimal inventoryFormulaQty;
    /**
     * 金额计算公式
     */
    private String amountFormula;
    /**
     * 库存计算公式
     */
    private String inventoryFormula;



    /** 匹数 */
    private String yards;
    /**
     * Primitive accessor for orderFlag; getOrderFlag and setOrderFlag(Boolean) further down read
     * and write this same field.
     */
    public boolean isOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    /** 是否需要下单 */
    private boolean orderFlag;

    /**
     * Shares the available field with getAvailable and setAvailable(Boolean) further down.
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** 是否可以使用 */
    private boolean available;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    private String sku; //保存商品sku属性值

    public BigDecimal getPriceContainVat() {
        return priceContainVat;
    }

    public void setPriceContainVat(BigDecimal priceContainVat) {
        this.priceContainVat = priceContainVat;
    }

    /**含税价 */
    private BigDecimal priceContainVat;




    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**条形码 */
    private String barcode;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
   //创建日期
   private String createDate ;
    //更新日期
     private  String lastUpdateDate  ;

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }
    //商品名称拼音
    private  String namePinyin ;

    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }

    /**
     * namePy is set independently of namePinyin and firstLetter; none of them is derived from name
     * here.
     */
    private String namePy;





    public BigDecimal getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(BigDecimal eachCartons) {
        this.eachCartons = eachCartons;
    }

    //每箱数量
    private BigDecimal eachCartons;

    public BigDecimal getMinimumSalePrice() {
        return minimumSalePrice;
    }

    public void setMinimumSalePrice(BigDecimal minimumSalePrice) {
        this.minimumSalePrice = minimumSalePrice;
    }

    //最低售价
    private BigDecimal minimumSalePrice;

    public BigDecimal getInitPurchase() {
        return initPurchase;
    }

    public void setInitPurchase(BigDecimal initPurchase) {
        this.initPurchase = initPurchase;
    }


    //初始采购
    private BigDecimal initPurchase;

    public BigDecimal getBuyVAT() {
        return buyVAT;
    }

    public void setBuyVAT(BigDecimal buyVAT) {
        this.buyVAT = buyVAT;
    }

    //购进含税
    private BigDecimal buyVAT;

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    //成本价
    private BigDecimal costPrice;

    /**
     * Replaces only the linked model reference; the model it pointed to before is left as it was.
     */
    public void setPm(ProductModel pm) {
        this.pm = pm;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    //商品标签
    private String labels;

    /**
     * isNew and the String newFlag further down are separate fields that nothing in this class
     * keeps in step.
     */
    public Long getIsNew() {
        return isNew;
    }

    public void setIsNew(Long isNew) {
        this.isNew = isNew;
    }

    //新建字段
    private Long isNew;

    public Long getRowNum() {
        return rowNum;
    }

    public void setRowNum(Long rowNum) {
        this.rowNum = rowNum;
    }


    public String getSelectUnit() {
        return selectUnit;
    }

    public void setSelectUnit(String selectUnit) {
        this.selectUnit = selectUnit;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public BigDecimal getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public List<UnitModel> getProdContainerList() {
        return prodContainerList;
    }

    public void setProdContainerList(List<UnitModel> prodContainerList) {
        this.prodContainerList = prodContainerList;
    }

    /**
     * Purchase order detail ids are Long, while salesOrderDetailId below is a String, so the two
     * kinds of id are not directly comparable.
     */
    public Long getPurchaseOrderDetailId() {
        return purchaseOrderDetailId;
    }

    public void setPurchaseOrderDetailId(Long purchaseOrderDetailId) {
        this.purchaseOrderDetailId = purchaseOrderDetailId;
    }

    private Long purchaseOrderDetailId;



    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    private String prodPhoto; //商品图片


    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    private String createBy ;

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public String getProdColourDescr() {
        return prodColourDescr;
    }

    public void setProdColourDescr(String prodColourDescr) {
        this.prodColourDescr = prodColourDescr;
    }

    private String prodColourDescr;
    private String prodSpecDescr;


    /** 克隆 */
    @Override
    public Object clone() {
        // Shallow copy from Object.clone. Strings and BigDecimals are immutable, so sharing them
        // has no visible effect, but the three lists and pm are the same objects in both copies:
        // adding to a clone's prodColourList also changes the original's. Since the class
        // implements Cloneable, the catch branch is not reached in practice; if it were, the trace
        // would be printed and null returned.
        ProductModel o = null;
        try {
            o = (ProductModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(String salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    private String salesOrderDetailId ;

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    private String newFlag ;

    /**
     * The warning threshold is only stored; no method here compares it with inventoryQty.
     */
    public BigDecimal getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(BigDecimal warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    /** 库存预警阀值 */
    private BigDecimal warnMinimum;

    public BigDecimal getPurchasedQty() {
        return purchasedQty;
    }

    public void setPurchasedQty(BigDecimal purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    /** 待采购 */
    private BigDecimal purchasedQty;

    public BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }

    /** 待销售 */
    private BigDecimal salesQty;


    /**
     * Only links pm; every other field keeps its default (null, false or 0.0), so this does not
     * copy the argument. For example, new ProductModel(a).getName() is null even when a.getName()
     * is "Tea".
     */
    public ProductModel(ProductModel pm) {
        this.pm = pm;
    }

    public ProductModel getPm() {
        return pm;
    }

    public BigDecimal getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(BigDecimal inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    /** 实际库存 */
    private BigDecimal inventoryQty;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public String getOrderDealId() {
        return orderDealId;
    }

    public void setOrderDealId(String orderDealId) {
        this.orderDealId = orderDealId;
    }

    private String orderDealId;

    private Long colorId;
    private Long specId;

    /**
     * Leaves every field at its default; the setters fill it in.
     */
    public ProductModel() {
        super();
    }



    /**
     * Sets these 20 fields and leaves all the others, such as purchasePrice, unitRate and pm, at
     * their defaults. The two lists are stored by reference, not copied. Argument order matters
     * because colorId and specId are both Long and most of kg through volume are BigDecimal, so
     * swapped arguments still compile.
     */
    public ProductModel(String qty, String id, String name, String salePrice, Long colorId, Long specId, BigDecimal kg, BigDecimal deliveryQty, BigDecimal totalBox, BigDecimal singleBoxPieces, BigDecimal boxLong, BigDecimal boxWidth, BigDecimal boxHeight, BigDecimal totalPrice, String remark, List<GrideBean> prodColourList, List<GrideBean> prodSpecList, BigDecimal volume, String yards, BigDecimal deliveryQtyNow) {
        super();
        this.qty = qty;
        this.id = id;
        this.name = name;
        this.salePrice = salePrice;
        this.colorId = colorId;
        this.specId = specId;
        this.kg = kg;
        this.deliveryQty = deliveryQty;
        this.totalBox = totalBox;
        this.singleBoxPieces = singleBoxPieces;
        this.boxLong = boxLong;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.totalPrice = totalPrice;
        this.remark = remark;
        this.prodColourList = prodColourList;
        this.prodSpecList = prodSpecList;
        this.volume = volume;
        this.yards = yards;
        this.deliveryQtyNow = deliveryQtyNow;
    }

    /**
     * deliveryQtyNow and deliveryQty are separate values; neither is derived from the other here.
     */
    private BigDecimal deliveryQtyNow;

    public BigDecimal getDeliveryQtyNow() {
        return deliveryQtyNow;
    }

    public void setDeliveryQtyNow(BigDecimal deliveryQtyNow) {
        this.deliveryQtyNow = deliveryQtyNow;
    }

    /**
     * yards is text like qty, while the yards formula parameter is a BigDecimal; the two are not
     * linked in this class.
     */
    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**合计 */
    private BigDecimal totalPrice;
    /**
     * Box dimensions, pieces per box and volume are stored as given. Volume is not computed from
     * boxLong, boxWidth and boxHeight, so a 2 by 3 by 4 box keeps whatever volume was passed in,
     * not 24.
     */
    private BigDecimal kg;
    private BigDecimal deliveryQty;
    private BigDecimal totalBox;
    private BigDecimal singleBoxPieces;
    private BigDecimal boxLong;
    private BigDecimal boxWidth;
    private BigDecimal boxHeight;
    /**体积 */
    private BigDecimal volume;
    /**备注 */
    private String remark;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public BigDecimal getKg() {
        return kg;
    }

    public void setKg(BigDecimal kg) {
        this.kg = kg;
    }

    public BigDecimal getDeliveryQty() {
        return deliveryQty;
    }

    public void setDeliveryQty(BigDecimal deliveryQty) {
        this.deliveryQty = deliveryQty;
    }

    public BigDecimal getTotalBox() {
        return totalBox;
    }

    public void setTotalBox(BigDecimal totalBox) {
        this.totalBox = totalBox;
    }

    public BigDecimal getSingleBoxPieces() {
        return singleBoxPieces;
    }

    public void setSingleBoxPieces(BigDecimal singleBoxPieces) {
        this.singleBoxPieces = singleBoxPieces;
    }

    public BigDecimal getBoxLong() {
        return boxLong;
    }

    public void setBoxLong(BigDecimal boxLong) {
        this.boxLong = boxLong;
    }

    public BigDecimal getBoxWidth() {
        return boxWidth;
    }

    public void setBoxWidth(BigDecimal boxWidth) {
        this.boxWidth = boxWidth;
    }

    public BigDecimal getBoxHeight() {
        return boxHeight;
    }

    public void setBoxHeight(BigDecimal boxHeight) {
        this.boxHeight = boxHeight;
    }

    public List<GrideBean> getProdColourList() {
        return prodColourList;
    }

    public void setProdColourList(List<GrideBean> prodColourList) {
        this.prodColourList = prodColourList;
    }

    public List<GrideBean> getProdSpecList() {
        return prodSpecList;
    }

    public void setProdSpecList(List<GrideBean> prodSpecList) {
        this.prodSpecList = prodSpecList;
    }

    /**
     * Like prodContainerList, both lists are shared with whoever set them and with any clone.
     */
    private List<GrideBean> prodColourList;
    private List<GrideBean> prodSpecList;

    /**
     * unit is a separate field from selectUnit and basicUnit; setting one leaves the others
     * unchanged.
     */
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Boxes the primitive field, so it never returns null and always matches isOrderFlag.
     */
    public Boolean getOrderFlag() {
        return orderFlag;
    }

    /**
     * Unboxes b into the primitive field, so a null argument throws NullPointerException. A plain
     * true or false literal resolves to the boolean overload above instead.
     */
    public void setOrderFlag(Boolean b) {
        this.orderFlag = b;
    }

    /**
     * Boxes like getOrderFlag: never null, and always the same value as isAvailable.
     */
    public Boolean getAvailable() {
        return available;
    }

    /**
     * Unboxes as well, so passing null throws NullPointerException.
     */
    public void setAvailable(Boolean b) {
        this.available = b;
    }


    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * img_url and prodPhoto are separate fields; nothing here copies one into the other.
     */
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
