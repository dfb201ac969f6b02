/*
 * Holds one line of an OCR-read sales order as a mutable bean: product identity, pricing, unit
 * conversion, dimensions, carton and quantity figures, warehouse and reconciliation inputs. No
 * method computes one field from another; each setter stores its argument as given and each getter
 * hands a value back. Every BigDecimal getter returns DataUtil.nullToZeroDecimal applied to the
 * field rather than the field itself, while the String, Long, boolean and List getters return
 * exactly what was stored. A line can hold further lines of this same type in decompdDetail and
 * size rows in detailYards, so one detail can be the root of a tree of details.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 销售单明细VO
 */

public class OcrSaleOrderDetailVO implements Serializable {
    /**
     * Long wrapper, so the id can be null, and getId returns it as stored with no substitution.
     */
    private Long id;          // 明细id
    private String clientSku; // 客户sku
    private String color;     // 颜色
    private String spec;      // 规格描述
    /**
     * Kept apart from prodPhotoId declared at the bottom of the class; the two are set and read
     * independently and nothing copies one into the other.
     */
    private Long photoId;     // 产品图片
    private BigDecimal discount; // 折扣百分比
    private BigDecimal originalPrice; // 折扣前原价
    private BigDecimal priceBefore;   // 单位化之前单价
    private String remark;          //备注
    /**
     * Both formula fields are only stored as text; nothing in this class parses or evaluates them.
     */
    private String custFormulaAmt;  //客户配置公式金额
    private String custFormulaInv;  //客户配置重量公式
    private String basicUnit;   //基本计量单位
    private String subunit;     //辅助单位
    /**
     * The rate is only stored and returned; no method here converts a quantity between basicUnit
     * and subunit with it.
     */
    private BigDecimal unitRate;//单位换算率
    /**
     * Stored on its own; nothing here derives it from width, height and extent, so the four can
     * disagree if callers set them separately.
     */
    private BigDecimal volume;//体积

    /**
     * Quantity fields start null; the getters pass them through DataUtil.nullToZeroDecimal instead
     * of returning the raw field, while the setters keep whatever reference is given, null
     * included.
     */
    private BigDecimal qty;
    private BigDecimal delyQtyNow;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal extent;
    /**
     * No rule here ties cartons times eachCarton to qty; each is set and read on its own.
     */
    private BigDecimal cartons; //箱数
    private BigDecimal eachCarton;
    private BigDecimal partRate;
    private BigDecimal weight;
    private Long prodWHId;
    /**
     * A free String; no check here limits it to particular values or links it to inputBalanceQty.
     */
    private String inputBalanceSign; //输入红蓝字标志
    private BigDecimal inputBalanceQty;//输入对账数量
    private BigDecimal localUseQty;//输入本地用量
    private BigDecimal expectedOutboundQty;//预出库数量
    private BigDecimal balanceQty;// 对账数量

    /**
     * The pair is asymmetric: setLocalUseQty stores the argument unchanged, but getLocalUseQty
     * returns the result of DataUtil.nullToZeroDecimal, so a get after set(x) need not return the
     * same object x.
     */
    public BigDecimal getLocalUseQty() {
        return DataUtil.nullToZeroDecimal(localUseQty);
    }

    public void setLocalUseQty(BigDecimal localUseQty) {
        this.localUseQty = localUseQty;
    }

    public BigDecimal getInputBalanceQty() {
        return DataUtil.nullToZeroDecimal(inputBalanceQty);
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public BigDecimal getExpectedOutboundQty() {
        return DataUtil.nullToZeroDecimal(expectedOutboundQty);
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public BigDecimal getBalanceQty() {
        return DataUtil.nullToZeroDecimal(balanceQty);
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }
    /**
     * Declared between methods; having no initializer, it starts null like the fields above, and
     * its place in the class body changes nothing.
     */
    private BigDecimal pieceQty; //件数

    /**
     * Stored independently of delyQtyNow and eachCarton; no carton count is derived from them
     * here.
     */
    private BigDecimal displayDelyCartonsNow;
    private String unitName;  // 计量单位名称

    private String productSku;   //产品sku
    private String productName;  //产品描述
    private String yards;    // 码数
    /**
     * Null until set; the getter returns the list reference itself, so a caller adding rows to it
     * changes this line.
     */
    private List<OrderDetailYardsVO> detailYards;   // 码数明细
    /**
     * Same type as this class, so lines nest; a list that contained this very object would make
     * any recursive walk over the tree loop forever.
     */
    private List<OcrSaleOrderDetailVO> decompdDetail;   // 拆零明细

    /**
     * Primitive, so false by default; with accessors isBom() and setBom, JavaBeans naming gives
     * the property the name bom, not isBom.
     */
    private boolean isBom; //是否有bom

    private String prodWHDescr;//仓库
    private String invBatchDescr;//批次
    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getHeight() {
        return DataUtil.nullToZeroDecimal(height);
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getExtent() {
        return DataUtil.nullToZeroDecimal(extent);
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public BigDecimal getWidth() {
        return DataUtil.nullToZeroDecimal(width);
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public String getCustFormulaAmt() {
        return custFormulaAmt;
    }

    public void setCustFormulaAmt(String custFormulaAmt) {
        this.custFormulaAmt = custFormulaAmt;
    }

    public String getCustFormulaInv() {
        return custFormulaInv;
    }

    public void setCustFormulaInv(String custFormulaInv) {
        this.custFormulaInv = custFormulaInv;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public BigDecimal getUnitRate() {
        return DataUtil.nullToZeroDecimal(unitRate);
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public BigDecimal getVolume() {
        return DataUtil.nullToZeroDecimal(volume);
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getDelyQtyNow() {
        return DataUtil.nullToZeroDecimal(delyQtyNow);
    }

    public void setDelyQtyNow(BigDecimal delyQtyNow) {
        this.delyQtyNow = delyQtyNow;
    }

    public BigDecimal getQty() {
        return DataUtil.nullToZeroDecimal(qty);
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getCartons() {
        return DataUtil.nullToZeroDecimal(cartons);
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public BigDecimal getEachCarton() {
        return DataUtil.nullToZeroDecimal(eachCarton);
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public BigDecimal getDiscount() {
        return DataUtil.nullToZeroDecimal(discount);
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getOriginalPrice() {
        return DataUtil.nullToZeroDecimal(originalPrice);
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getPriceBefore() {
        return DataUtil.nullToZeroDecimal(priceBefore);
    }

    public void setPriceBefore(BigDecimal priceBefore) {
        this.priceBefore = priceBefore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public BigDecimal getWeight() {
        return DataUtil.nullToZeroDecimal(weight);
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getSubunit() {
        return subunit;
    }

    public void setSubunit(String subunit) {
        this.subunit = subunit;
    }

    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public List<OcrSaleOrderDetailVO> getDecompdDetail() {
        return decompdDetail;
    }

    public void setDecompdDetail(List<OcrSaleOrderDetailVO> decompdDetail) {
        this.decompdDetail = decompdDetail;
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return DataUtil.nullToZeroDecimal(displayDelyCartonsNow);
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    public String getInvBatchDescr() {
        return invBatchDescr;
    }

    public void setInvBatchDescr(String invBatchDescr) {
        this.invBatchDescr = invBatchDescr;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public BigDecimal getPieceQty() {
        return DataUtil.nullToZeroDecimal(pieceQty);
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public boolean isBom() {
        return isBom;
    }

    /**
     * The parameter is named bom, so assigning to isBom needs no this. prefix.
     */
    public void setBom(boolean bom) {
        isBom = bom;
    }

    public BigDecimal getPartRate() {
        return  DataUtil.nullToZeroDecimal(partRate);
    }

    public void setPartRate(BigDecimal partRate) {
        this.partRate = partRate;
    }

    /**
     * The accessors appear before the field they use; Java allows this, since field order in the
     * body does not limit methods.
     */
    public Long getProdPhotoId() {
        return prodPhotoId;
    }

    public void setProdPhotoId(Long prodPhotoId) {
        this.prodPhotoId = prodPhotoId;
    }

    /**
     * No initializer, so getProdPhotoId returns null until setProdPhotoId is called.
     */
    private Long prodPhotoId;
}
