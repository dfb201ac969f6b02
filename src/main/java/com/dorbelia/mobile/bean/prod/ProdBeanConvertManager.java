/*
 * Prepares product data for submission and builds submit objects from view objects, through one
 * lazily created instance whose methods mostly take an object, change or copy it, and return it.
 * Cleanup methods remove unavailable dimensions and units, turn zero ids into null and clear
 * display-only price fields, all in place. Builders copy ids only when they are non-zero, and pass
 * decimals through a shared six-decimal format so that rates, costs and derived prices are rounded
 * the same way. BOM part setup runs in a fixed order: product fields, then spec and color, then
 * unit, then prices that depend on the chosen unit. Multi-unit pricing uses the first unit of the
 * first dimension as the base, both for derived prices and for the BOM price lists.
 */
package com.dorbelia.mobile.bean.prod;

import android.support.annotation.NonNull;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * describe ： 关于产品相关bean的各种系列设置管理
 */
public class ProdBeanConvertManager {
     /**
      * The single shared instance, created on the first getInstance call; the class has no other
      * instance fields, so one instance serves every caller.
      */
     private static ProdBeanConvertManager prodBeanConvertManager;

    /**
     * Formats with at most six decimals and no trailing zeros, and always uses '.' as the
     * separator because of the US symbols, so new BigDecimal(String) can parse its output; e.g.
     * 2.4691356 becomes "2.469136" and 75.0 becomes "75". Its HALF_UP rounding is set in
     * getInstance; until then DecimalFormat rounds HALF_EVEN.
     */
    private static DecimalFormat sixDecimalFormat = new DecimalFormat("0.######", new DecimalFormatSymbols(Locale.US));

    /**
     * Allows up to four decimals and uses the default locale's symbols, so the separator can be a
     * comma in some locales; getInstance sets its rounding to HALF_UP along with the six-decimal
     * format.
     */
    private static DecimalFormat fourDecimalFormat = new DecimalFormat("0.####");


    /**
     * Double-checked lazy creation: the unlocked check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * instances. The rounding modes are set in the same guarded block, so they are applied once,
     * when the instance is first made.
     */
    public static ProdBeanConvertManager getInstance() {
        if (prodBeanConvertManager == null) {
            synchronized (ProdBeanConvertManager.class) {
                if (prodBeanConvertManager == null) {
                    prodBeanConvertManager = new ProdBeanConvertManager();
                    sixDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    fourDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                }
            }
        }
        return prodBeanConvertManager;
    }


    /**
     * 过滤规格颜色图片BOM零件数据
     */
    public ProdVOSubmit filterReceiveDimList(OwnerVO ownerVO, ProdVOSubmit prodVOSubmit) {
        // Changes the given object in place and returns it; a null input is returned as null.
        if (prodVOSubmit != null) {
            List<ProdDimVOSubmit> prodDimList = prodVOSubmit.getProdDimList();
            if (prodDimList != null) {
                // Removal goes through the iterator, so the list can shrink during the walk
                // without a ConcurrentModificationException; removing an unavailable dimension
                // also drops all of its units.
                Iterator<ProdDimVOSubmit> iterator = prodDimList.iterator();
                while (iterator.hasNext()) {
                    ProdDimVOSubmit prodDim = iterator.next();
                    if (prodDim != null && !prodDim.isAvailable()) {
                        iterator.remove();
                        continue;
                    }
                    List<ProdDimensionUnitVOSubmit> prodDimUnitList = prodDim.getProdDimUnitList();
                    if (prodDimUnitList != null && !prodDimUnitList.isEmpty()) {
                        Iterator<ProdDimensionUnitVOSubmit> itUnit = prodDimUnitList.iterator();
                        while (itUnit.hasNext()) {
                            ProdDimensionUnitVOSubmit prodDimUnit = itUnit.next();
                            // A unit whose dimension-unit flag is off is removed from its
                            // dimension in place.
                            if (prodDimUnit != null && !prodDimUnit.getDimUnitAvailable()) {
                                itUnit.remove();
                                continue;
                            }
                            // When the owner's item settings have units switched off, each
                            // remaining unit is sent without a unit id; a null owner or null item
                            // settings leave the ids as they are.
                            if (prodDimUnit != null && ownerVO != null
                                    && ownerVO.getOwnerItemVO() != null
                                    && !ownerVO.getOwnerItemVO().isUnitFlag()) {
                                // 单位不启用不传值
                                prodDimUnit.setUnitId(null);
                            }
                        }
                    }
                }

                // 值为0的颜色、规格和照片置空
                List<ProdBomPartVOSubmit> prodBomPartList = prodVOSubmit.getProdBomPartList();
                // Each BOM part's color id, spec id and photo are set to null when
                // DataUtil.nullToZeroLong maps them to 0, so zero is never sent as an id; e.g.
                // subProdColorId 0 becomes null while 15 stays 15.
                if (prodBomPartList != null) {
                    for (ProdBomPartVOSubmit prodBomPartVOSubmit : prodBomPartList) {
                        if (prodBomPartVOSubmit != null) {
                            prodBomPartVOSubmit.setSubProdColorId(DataUtil.nullToZeroLong(prodBomPartVOSubmit.getSubProdColorId()) == 0 ? null : prodBomPartVOSubmit.getSubProdColorId());
                            prodBomPartVOSubmit.setSubProdSpecId(DataUtil.nullToZeroLong(prodBomPartVOSubmit.getSubProdSpecId()) == 0 ? null : prodBomPartVOSubmit.getSubProdSpecId());
                            prodBomPartVOSubmit.setColorPhoto(DataUtil.nullToZeroLong(prodBomPartVOSubmit.getColorPhoto()) == 0 ? null : prodBomPartVOSubmit.getColorPhoto());
                        }
                    }
                }

            }

        }
        return prodVOSubmit;
    }


    /**
     * 提交前清除价格的showName、keyName、seq属性
     */
    public ProdVOSubmit filterSubmitDimList(ProdVOSubmit prodVOSubmit) {
        // Visits every unit of every dimension and clears the display fields on both its sale and
        // its purchase price list, skipping null dimensions, units and lists; the changes are made
        // in place and the same object is returned.
        if (prodVOSubmit != null) {
            List<ProdDimVOSubmit> prodDimList = prodVOSubmit.getProdDimList();
            if (prodDimList != null) {
                for (int i = 0; i < prodDimList.size(); i++) {
                    ProdDimVOSubmit prodDim = prodDimList.get(i);
                    if (prodDim != null) {
                        List<ProdDimensionUnitVOSubmit> prodDimUnitList = prodDim.getProdDimUnitList();
                        if (prodDimUnitList != null) {
                            for (int j = 0; j < prodDimUnitList.size(); j++) {
                                ProdDimensionUnitVOSubmit prodDimUnit = prodDimUnitList.get(j);
                                if (prodDimUnit != null) {
                                    filterMultiPriceList(prodDimUnit.getProdSalePriceVOList());
                                    filterMultiPriceList(prodDimUnit.getProdPurchasePriceVOList());
                                }

                            }
                        }
                    }
                }


            }
        }
        return prodVOSubmit;
    }


    /**
     * 按单位列表生成多单位数据，第一个单位为公共单位并沿用原价格，其余单位价格按换算率计算
     */
    public List<ProdDimensionUnitVOSubmit> getProdDimensionUnitVOSubmitList(ProdDimensionUnitVOSubmit prodDimensionUnitVO, List<ProdUnitVOSubmit> unitVOList) {
        // Builds one new unit per entry of unitVOList, in order, and marks each one available; a
        // null unitVOList gives an empty list. The loops below call size() on both price lists of
        // prodDimensionUnitVO, so those lists must be non-null.
        List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOSubmitList = new ArrayList<>();
        if (unitVOList != null) {
            for (int i = 0; i < unitVOList.size(); i++) {
                ProdDimensionUnitVOSubmit unitVOSubmit = new ProdDimensionUnitVOSubmit();
                ProdUnitVOSubmit prodUnitVOSubmit = unitVOList.get(i);
                unitVOSubmit.setName(prodUnitVOSubmit.getName());
                unitVOSubmit.setGroupName(prodUnitVOSubmit.getGroupName());
                unitVOSubmit.setRate(prodUnitVOSubmit.getRate());
                unitVOSubmit.setDimUnitAvailable(true);
                unitVOSubmit.setCommonFlag(i == 0);//是否公共单位
                unitVOSubmit.setUnitAvailable(true);
                List<ProdMultiPriceVOSubmit> prodSalePriceVOSubmitList = prodDimensionUnitVO.getProdSalePriceVOList();
                List<ProdMultiPriceVOSubmit> prodPurchasePriceVOSubmitList = prodDimensionUnitVO.getProdPurchasePriceVOList();
                // Each new unit gets fresh placeholder price objects, one per source price, so
                // get(j) below lines up index for index with the source lists; a null source entry
                // leaves its placeholder empty.
                unitVOSubmit.setProdSalePriceVOList(initMultiPriceList(prodSalePriceVOSubmitList));
                unitVOSubmit.setProdPurchasePriceVOList(initMultiPriceList(prodPurchasePriceVOSubmitList));
                // Besides the price, the common unit also takes each source price's config id and
                // show name unchanged.
                if (i == 0) {
                    // 设置销售金额
                    for (int j = 0; j < prodSalePriceVOSubmitList.size(); j++) {
                        ProdMultiPriceVOSubmit prodSalePriceVOSubmit = prodSalePriceVOSubmitList.get(j);
                        if (prodSalePriceVOSubmit != null) {
                            unitVOSubmit.getProdSalePriceVOList().get(j).setPrice(prodSalePriceVOSubmit.getPrice());
                            unitVOSubmit.getProdSalePriceVOList().get(j).setPriceCfgId(prodSalePriceVOSubmit.getPriceCfgId());
                            unitVOSubmit.getProdSalePriceVOList().get(j).setShowName(prodSalePriceVOSubmit.getShowName());
                        }
                    }
                    // 设置采购金额
                    for (int j = 0; j < prodPurchasePriceVOSubmitList.size(); j++) {
                        ProdMultiPriceVOSubmit prodPurchasePriceVOSubmit = prodPurchasePriceVOSubmitList.get(j);
                        if (prodPurchasePriceVOSubmit != null) {
                            unitVOSubmit.getProdPurchasePriceVOList().get(j).setPrice(prodPurchasePriceVOSubmit.getPrice());
                            unitVOSubmit.getProdPurchasePriceVOList().get(j).setPriceCfgId(prodPurchasePriceVOSubmit.getPriceCfgId());
                            unitVOSubmit.getProdPurchasePriceVOList().get(j).setShowName(prodPurchasePriceVOSubmit.getShowName());
                        }
                    }
                } else {
                    // A non-first unit with no rate keeps its empty placeholders, with no price,
                    // config id or show name.
                    if (prodUnitVOSubmit.getRate() != null) {
                        // 设置销售金额
                        for (int j = 0; j < prodSalePriceVOSubmitList.size(); j++) {
                            ProdMultiPriceVOSubmit prodSalePriceVOSubmit = prodSalePriceVOSubmitList.get(j);
                            if (prodSalePriceVOSubmit != null) {
                                // The price is the source price times the unit's rate, computed in
                                // double, rounded to six decimals by sixDecimalFormat and parsed
                                // back into a BigDecimal; e.g. 1.2345678 × 2 = 2.4691356 gives
                                // 2.469136, and 12.5 × 6 gives 75.
                                unitVOSubmit.getProdSalePriceVOList().get(j).setPrice(new BigDecimal(sixDecimalFormat.format(prodSalePriceVOSubmit.getPrice().doubleValue() * DataUtil.nullToZeroDecimal(prodUnitVOSubmit.getRate()).doubleValue())));
                                unitVOSubmit.getProdSalePriceVOList().get(j).setPriceCfgId(prodSalePriceVOSubmit.getPriceCfgId());
                                unitVOSubmit.getProdSalePriceVOList().get(j).setShowName(prodSalePriceVOSubmit.getShowName());
                            }
                        }
                        // 设置采购金额
                        for (int j = 0; j < prodPurchasePriceVOSubmitList.size(); j++) {
                            ProdMultiPriceVOSubmit prodPurchasePriceVOSubmit = prodPurchasePriceVOSubmitList.get(j);
                            if (prodPurchasePriceVOSubmit != null) {
                                // Purchase prices use the same rate rule as the sale prices above.
                                unitVOSubmit.getProdPurchasePriceVOList().get(j).setPrice(new BigDecimal(sixDecimalFormat.format(prodPurchasePriceVOSubmit.getPrice().doubleValue() * DataUtil.nullToZeroDecimal(prodUnitVOSubmit.getRate()).doubleValue())));
                                unitVOSubmit.getProdPurchasePriceVOList().get(j).setPriceCfgId(prodPurchasePriceVOSubmit.getPriceCfgId());
                                unitVOSubmit.getProdPurchasePriceVOList().get(j).setShowName(prodPurchasePriceVOSubmit.getShowName());
                            }
                        }
                    }
                }
                prodDimensionUnitVOSubmitList.add(unitVOSubmit);
            }
        }
        return prodDimensionUnitVOSubmitList;
    }

    //按原集合大小生成空的价格集合
    private List<ProdMultiPriceVOSubmit> initMultiPriceList(@NonNull List<ProdMultiPriceVOSubmit> multiPriceVOSubmitList) {
        // The source elements are only counted, never read, so the result has the input's length
        // and every element is a new empty price object; a null input gives an empty list.
        List<ProdMultiPriceVOSubmit> multiList = new ArrayList<ProdMultiPriceVOSubmit>();
        if (multiPriceVOSubmitList != null) {
            for (ProdMultiPriceVOSubmit e : multiPriceVOSubmitList) {
                multiList.add(new ProdMultiPriceVOSubmit());
            }
        }
        return multiList;
    }

    /**
     * Copies a color into a new object. Id, product id, photo and use count are taken only when
     * non-zero, so zero values stay at the new object's defaults; name and favorite date are
     * copied as they are. A null input gives an empty new object.
     */
    public ProdColorVOSubmit getProdColorVOSubmit(ProdColorVOSubmit prodColorVOSubmit) {
        ProdColorVOSubmit colorVOSubmit = new ProdColorVOSubmit();
        if (prodColorVOSubmit != null) {
            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getId()) != 0) {
                colorVOSubmit.setId(prodColorVOSubmit.getId());

            }
            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getProdId()) != 0) {
                colorVOSubmit.setProdId(prodColorVOSubmit.getProdId());
            }

            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getPhoto()) != 0) {
                colorVOSubmit.setPhoto(prodColorVOSubmit.getPhoto());
            }

            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getUseCount()) != 0) {
                colorVOSubmit.setUseCount(prodColorVOSubmit.getUseCount());
            }
            colorVOSubmit.setName(prodColorVOSubmit.getName());

            colorVOSubmit.setFavDate(prodColorVOSubmit.getFavDate());
        }
        return colorVOSubmit;
    }

    /**
     * Builds a spec object from a color, copying the same fields under the same non-zero rule as
     * getProdColorVOSubmit; a null input gives an empty spec.
     */
    public ProdSpecVOSubmit getProdColorVO(ProdColorVOSubmit prodColorVOSubmit) {
        ProdSpecVOSubmit specVOSubmit = new ProdSpecVOSubmit();
        if (prodColorVOSubmit != null) {
            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getId()) != 0) {
                specVOSubmit.setId(prodColorVOSubmit.getId());
            }
            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getProdId()) != 0) {
                specVOSubmit.setProdId(prodColorVOSubmit.getProdId());
            }

            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getPhoto()) != 0) {
                specVOSubmit.setPhoto(prodColorVOSubmit.getPhoto());
            }

            if (DataUtil.nullToZeroLong(prodColorVOSubmit.getUseCount()) != 0) {
                specVOSubmit.setUseCount(prodColorVOSubmit.getUseCount());
            }
            specVOSubmit.setName(prodColorVOSubmit.getName());

            specVOSubmit.setFavDate(prodColorVOSubmit.getFavDate());
        }
        return specVOSubmit;
    }

    /**
     * Converts each view unit through getUnitSubmitUnit, keeping the order; a null list gives an
     * empty list, and a null element gives an empty unit in its place.
     */
    public List<ProdDimensionUnitVOSubmit> getUnitListSubmitFromVo(List<ProdDimensionUnitVO> prodDimensionUnitList) {
        List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOSubmitList = new ArrayList<>();

        if (prodDimensionUnitList != null) {
            for (ProdDimensionUnitVO prodDimensionUnitVO : prodDimensionUnitList) {
                prodDimensionUnitVOSubmitList.add(getUnitSubmitUnit(prodDimensionUnitVO));
            }
        }

        return prodDimensionUnitVOSubmitList;
    }

    public ProdDimensionUnitVOSubmit getUnitSubmitUnit(ProdDimensionUnitVO prodDimensionUnitVO) {
        ProdDimensionUnitVOSubmit dimensionUnitVOSubmit = new ProdDimensionUnitVOSubmit();
        if (prodDimensionUnitVO != null) {

            // Id, product id, unit id and parent id are copied only when non-zero, so a zero
            // leaves the new unit's default in place.
            if (DataUtil.nullToZeroLong(prodDimensionUnitVO.getId()) != 0) {
                dimensionUnitVOSubmit.setId(prodDimensionUnitVO.getId());
            }

            if (DataUtil.nullToZeroLong(prodDimensionUnitVO.getProdId()) != 0) {
                dimensionUnitVOSubmit.setProdId(prodDimensionUnitVO.getProdId());
            }

            if (DataUtil.nullToZeroLong(prodDimensionUnitVO.getUnitId()) != 0) {
                dimensionUnitVOSubmit.setUnitId(prodDimensionUnitVO.getUnitId());
            }

            if (DataUtil.nullToZeroLong(prodDimensionUnitVO.getParentId()) != 0) {
                dimensionUnitVOSubmit.setParentId(prodDimensionUnitVO.getParentId());
            }

            // Average cost and rate are rounded to six decimals through sixDecimalFormat and
            // parsed into BigDecimal; e.g. a rate of 0.1234567 becomes 0.123457.
            dimensionUnitVOSubmit.setAvgCost(new BigDecimal(sixDecimalFormat.format(prodDimensionUnitVO.getAvgCost())));
            // The unit's own available flag goes into unitAvailable, and its dimension-unit flag
            // goes separately into dimUnitAvailable.
            dimensionUnitVOSubmit.setUnitAvailable(prodDimensionUnitVO.isAvailable());
            dimensionUnitVOSubmit.setCommonFlag(prodDimensionUnitVO.isCommonFlag());
            dimensionUnitVOSubmit.setName(prodDimensionUnitVO.getName());
            dimensionUnitVOSubmit.setGroupName(prodDimensionUnitVO.getGroupName());
            dimensionUnitVOSubmit.setRate(new BigDecimal(sixDecimalFormat.format(prodDimensionUnitVO.getRate())));
            dimensionUnitVOSubmit.setDimUnitAvailable(prodDimensionUnitVO.isDimUnitAvailable());
            dimensionUnitVOSubmit.setMainUnitFlag(prodDimensionUnitVO.isMainUnitFlag());

        }
        return dimensionUnitVOSubmit;
    }

    /**
     * Copies each color through getProdColorVOSubmit, keeping the order; a null list gives an
     * empty list.
     */
    public List<ProdColorVOSubmit> getProdColorVOSubmitList(List<ProdColorVOSubmit> prodColorVOList) {

        List<ProdColorVOSubmit> colorVOSubmitList = new ArrayList<>();

        if (prodColorVOList != null) {
            for (ProdColorVOSubmit prodColorVOSubmit : prodColorVOList) {
                colorVOSubmitList.add(getProdColorVOSubmit(prodColorVOSubmit));
            }
        }
        return colorVOSubmitList;
    }

    /**
     * Turns each color into a spec through getProdColorVO, keeping the order; a null list gives an
     * empty list.
     */
    public List<ProdSpecVOSubmit> getProdColorVOList(List<ProdColorVOSubmit> prodColorVOList) {
        List<ProdSpecVOSubmit> prodSpecVOSubmitList = new ArrayList<>();

        if (prodColorVOList != null) {
            for (ProdColorVOSubmit colorVOSubmit : prodColorVOList) {
                prodSpecVOSubmitList.add(getProdColorVO(colorVOSubmit));
            }
        }
        return prodSpecVOSubmitList;
    }

    /**
     * Id, product id and use count are copied only when non-zero; quantity, favorite flag, name
     * and favorite date are copied as they are, and photo is not carried over. A null input gives
     * an empty new spec.
     */
    public ProdSpecVOSubmit getProdSpecVO(ProdSpecVOSubmit specVOSubmit) {
        ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();

        if (specVOSubmit != null) {
            if (DataUtil.nullToZeroLong(specVOSubmit.getId()) != 0) {
                prodSpecVOSubmit.setId(specVOSubmit.getId());
            }
            if (DataUtil.nullToZeroLong(specVOSubmit.getProdId()) != 0) {
                prodSpecVOSubmit.setProdId(specVOSubmit.getProdId());
            }

            prodSpecVOSubmit.setQty(specVOSubmit.getQty());
            if (DataUtil.nullToZeroLong(specVOSubmit.getUseCount()) != 0) {
                prodSpecVOSubmit.setUseCount(specVOSubmit.getUseCount());
            }

            prodSpecVOSubmit.setFavFlag(specVOSubmit.isFavFlag());
            prodSpecVOSubmit.setName(specVOSubmit.getName());
            prodSpecVOSubmit.setFavDate(specVOSubmit.getFavDate());
        }
        return prodSpecVOSubmit;
    }


    /**
     * Copies each spec through getProdSpecVO, keeping the order; a null list gives an empty list.
     */
    public List<ProdSpecVOSubmit> getProdSpecVOList(List<ProdSpecVOSubmit> specVOSubmitList) {
        List<ProdSpecVOSubmit> prodSpecVOSubmitList = new ArrayList<>();
        if (specVOSubmitList != null) {
            for (ProdSpecVOSubmit specVOSubmit : specVOSubmitList) {
                prodSpecVOSubmitList.add(getProdSpecVO(specVOSubmit));
            }
        }
        return prodSpecVOSubmitList;
    }


    /**
     * 只转换提交所需的字段
     */
    public List<ProdTypeVOSubmit> getProdTypeList(List<ProdTypeVO> prodTypeList) {

        // Converts each type through getProdTypeVOSubmit, keeping order and length; a null list
        // gives an empty list.
        List<ProdTypeVOSubmit> prodTypeVOSubmitList = new ArrayList<>();

        if (prodTypeList != null) {
            for (ProdTypeVO prodTypeVO : prodTypeList) {
                prodTypeVOSubmitList.add(getProdTypeVOSubmit(prodTypeVO));
            }
        }

        return prodTypeVOSubmitList;
    }

    /**
     * Copies only id, the sale and purchase flags, remark and name; a null input gives an empty
     * object.
     */
    public ProdTypeVOSubmit getProdTypeVOSubmit(ProdTypeVO prodTypeVO) {
        ProdTypeVOSubmit prodTypeVOSubmit = new ProdTypeVOSubmit();
        if (prodTypeVO != null) {
            prodTypeVOSubmit.setId(prodTypeVO.getId());
            prodTypeVOSubmit.setCanSale(prodTypeVO.isCanSale());
            prodTypeVOSubmit.setCanPurchase(prodTypeVO.isCanPurchase());
            prodTypeVOSubmit.setRemark(prodTypeVO.getRemark());
            prodTypeVOSubmit.setName(prodTypeVO.getName());
        }
        return prodTypeVOSubmit;
    }

    /**
     * 转化为新的颜色模型
     */
    public List<ProdSpecVOSubmit> getProdSpecVoSubmitList(List<ProdSpecColorVO> prodSpecColorList) {

        // Converts each spec-color through getProdSpecVoSubmit, keeping the order; a null list
        // gives an empty list.
        List<ProdSpecVOSubmit> specVOSubmitList = new ArrayList<>();

        if (prodSpecColorList != null) {
            for (ProdSpecColorVO prodSpecColorVO : prodSpecColorList) {
                specVOSubmitList.add(getProdSpecVoSubmit(prodSpecColorVO));
            }
        }
        return specVOSubmitList;
    }

    /**
     * id为0时置为null
     */
    public ProdSpecVOSubmit getProdSpecVoSubmit(ProdSpecColorVO prodSpecColorVO) {

        // Only the id gets the zero check here; product id, use count and photo are copied even
        // when they are zero.
        ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
        if (prodSpecColorVO != null) {
            prodSpecVOSubmit.setId(prodSpecColorVO.getId() == 0 ? null : prodSpecColorVO.getId());
            prodSpecVOSubmit.setProdId(prodSpecColorVO.getProdId());
            prodSpecVOSubmit.setName(prodSpecColorVO.getName());
            prodSpecVOSubmit.setFavFlag(prodSpecColorVO.isFavFlag());
            prodSpecVOSubmit.setFavDate(prodSpecColorVO.getFavDate());
            prodSpecVOSubmit.setUseCount(prodSpecColorVO.getUseCount());
            prodSpecVOSubmit.setPhoto(prodSpecColorVO.getPhoto());
            prodSpecVOSubmit.setAvailable(prodSpecColorVO.getAvailable());
        }
        return prodSpecVOSubmit;
    }

    /**
     * 设置亏纳比率
     */
    public List<ProdBomPartVOSubmit> setPartRate(List<ProdBomPartVOSubmit> partVOSubmitList, List<SubProdAttrVO> subProdAttrVOList) {
        // Rates are matched by position, so the method changes nothing unless both lists are
        // non-empty and of equal length; e.g. three parts with two attribute entries are returned
        // unchanged. When subProdAttrVOList is non-empty, size() is called on partVOSubmitList, so
        // it must be non-null.
        if (subProdAttrVOList == null || subProdAttrVOList.isEmpty() || subProdAttrVOList.size() != partVOSubmitList.size()) {
            return partVOSubmitList;
        }

        for (int i = 0; i < partVOSubmitList.size(); i++) {
            ProdBomPartVOSubmit partVOSubmit = partVOSubmitList.get(i);
            SubProdAttrVO subProdAttrVO = subProdAttrVOList.get(i);
            if (partVOSubmit != null && subProdAttrVO != null) {
                partVOSubmit.setPartRate(BigDecimal.valueOf(subProdAttrVO.getPartRate()));
            }

        }

        return partVOSubmitList;
    }


    public List<ProdBomPartVOSubmit> getBomPartList(List<ProdListVO> selectSubProdList, List<SubProdAttrVO> subProdAttrVOList) {

        List<ProdBomPartVOSubmit> bomPartList = new ArrayList<>();


        // Builds parts by pairing the two lists by index; the loop runs over selectSubProdList, so
        // subProdAttrVOList must be at least as long. If either list is null, the result is an
        // empty list.
        if (selectSubProdList != null && subProdAttrVOList != null) {
            for (int i = 0; i < selectSubProdList.size(); i++) {
                ProdListVO prodListVO = selectSubProdList.get(i);
                SubProdAttrVO subProdAttrVO = subProdAttrVOList.get(i);
                ProdBomPartVOSubmit prodBomPartVOSubmit = new ProdBomPartVOSubmit();
                // Product fields are set first and sub-product attributes second, so
                // getProdBomPartBySub overwrites subProdId with the attribute id. Passing false
                // and false selects the default unit and fills in spec and color.
                getProdBomPartByProd(prodBomPartVOSubmit, prodListVO);
                getProdBomPartBySub(false, prodBomPartVOSubmit, subProdAttrVO, false);
                bomPartList.add(prodBomPartVOSubmit);
            }
        }
        return bomPartList;
    }


    /**
     * @param isOmitSpecColor 为true时不赋值规格和颜色
     */
    public ProdBomPartVOSubmit getProdBomPartBySub(boolean isModifyAll, ProdBomPartVOSubmit prodBomPartVOSubmit, SubProdAttrVO subProdAttrVO, boolean isOmitSpecColor) {
        // Fills an existing part in place and returns it; if the part or the attributes are null,
        // the part is returned unchanged.
        if (subProdAttrVO != null && prodBomPartVOSubmit != null) {
            ProdSpecVOSubmit prodSpec = subProdAttrVO.getProdSpecVO();
            ProdColorVOSubmit prodColor = subProdAttrVO.getProdColorVO();


            // Spec and color are skipped when isOmitSpecColor is true or when they are absent, so
            // the part keeps whatever it already held.
            if (!isOmitSpecColor && prodSpec != null) {
                prodBomPartVOSubmit.setSubProdSpec(prodSpec.getName());
                prodBomPartVOSubmit.setSubProdSpecId(prodSpec.getId());
            }

            if (!isOmitSpecColor && prodColor != null) {
                prodBomPartVOSubmit.setSubProdColor(prodColor.getName());
                prodBomPartVOSubmit.setSubProdColorId(prodColor.getId());
            }


            // With isModifyAll true the part keeps its current unit, because setBomPartUnit
            // returns at once when given false; otherwise the default unit is chosen.
            if (!isModifyAll) {
                setBomPartUnit(true, prodBomPartVOSubmit, subProdAttrVO);
            } else {
                setBomPartUnit(false, prodBomPartVOSubmit, subProdAttrVO);
            }


            // Prices must be set after the unit, because for multi-unit parts setBomPartPrice
            // takes the price lists of the unit whose id matches the part's unit id.
            setBomPartPrice(prodBomPartVOSubmit, subProdAttrVO);

            List<ProdUnitVOSubmit> unitVOSubmitList = new ArrayList<>();
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = subProdAttrVO.getProdDimensionUnitVOList();

            // Each dimension unit becomes one unit-group entry through
            // ProdUnitVOSubmit.getUnitGroup, in list order; a null list gives an empty group.
            if (prodDimensionUnitVOList != null) {
                for (int i = 0; i < prodDimensionUnitVOList.size(); i++) {
                    ProdDimensionUnitVO prodDimensionUnitVO = prodDimensionUnitVOList.get(i);
                    unitVOSubmitList.add(ProdUnitVOSubmit.getUnitGroup(prodDimensionUnitVO));
                }
            }


            prodBomPartVOSubmit.setSubProdId(subProdAttrVO.getId());
            // Units per carton stays null when absent; otherwise it is rounded to six decimals
            // through sixDecimalFormat.
            prodBomPartVOSubmit.setSubProdEachCarton(subProdAttrVO.getEachCarton() == null ? null : new BigDecimal(sixDecimalFormat.format(subProdAttrVO.getEachCarton())));
            prodBomPartVOSubmit.setMultiUnitFlag(subProdAttrVO.isMultiUnitFlag());
            prodBomPartVOSubmit.setUnitGroup(unitVOSubmitList);
        }


        return prodBomPartVOSubmit;
    }


    public ProdBomPartVOSubmit getProdBomPartByProd(ProdBomPartVOSubmit prodBomPartVOSubmit, ProdListVO prodListVO) {
        // Sets name, photo and sub-product id in place, sending a photo or id of 0 as null; if the
        // part or the product is null, the part is returned unchanged.
        if (prodListVO != null && prodBomPartVOSubmit != null) {

            prodBomPartVOSubmit.setSubProdName(prodListVO.getName());
            prodBomPartVOSubmit.setPhoto(prodListVO.getProdPhoto() == 0 ? null : prodListVO.getProdPhoto());
            prodBomPartVOSubmit.setSubProdId(prodListVO.getId() == 0 ? null : prodListVO.getId());
        }
        return prodBomPartVOSubmit;
    }


    /**
     * 销售多价
     */
    public List<ProdMultiPriceVOSubmit> getMultiSalePriceList(ProdVOSubmit prodVOSubmit) {
        // Returns the first dimension's first unit's sale price list itself, not a copy, so
        // changes made by the caller change the submit object. Any missing step returns a new
        // empty list, while a null list on that unit is returned as null.
        List<ProdMultiPriceVOSubmit> multiPriceVOSubmitList = new ArrayList<>();
        if (prodVOSubmit != null && prodVOSubmit.getProdDimList() != null && prodVOSubmit.getProdDimList().size() != 0 && prodVOSubmit.getProdDimList().get(0) != null && prodVOSubmit.getProdDimList().get(0).getProdDimUnitList() != null && prodVOSubmit.getProdDimList().get(0).getProdDimUnitList().size() != 0 && prodVOSubmit.getProdDimList().get(0).getProdDimUnitList().get(0) != null) {
            multiPriceVOSubmitList = prodVOSubmit.getProdDimList().get(0).getProdDimUnitList().get(0).getProdSalePriceVOList();
        }
        return multiPriceVOSubmitList;
    }

    /**
     * 采购多价
     */
    public List<ProdMultiPriceVOSubmit> getMultiPurchasePriceList(ProdVOSubmit prodVOSubmit) {
        // Same lookup as getMultiSalePriceList, applied to the purchase price list.
        List<ProdMultiPriceVOSubmit> multiPriceVOSubmitList = new ArrayList<>();
        if (prodVOSubmit != null && prodVOSubmit.getProdDimList() != null && prodVOSubmit.getProdDimList().size() != 0 && prodVOSubmit.getProdDimList().get(0) != null && prodVOSubmit.getProdDimList().get(0).getProdDimUnitList() != null && prodVOSubmit.getProdDimList().get(0).getProdDimUnitList().size() != 0 && prodVOSubmit.getProdDimList().get(0).getProdDimUnitList().get(0) != null) {
            multiPriceVOSubmitList = prodVOSubmit.getProdDimList().get(0).getProdDimUnitList().get(0).getProdPurchasePriceVOList();
        }
        return multiPriceVOSubmitList;
    }

    /**
     * 公共方法
     * 清除showName、keyName、seq
     */
    private List<ProdMultiPriceVOSubmit> filterMultiPriceList(List<ProdMultiPriceVOSubmit> prodMultiPriceVOSubmits) {
        // Clears the display-only fields on each price in place, skipping nulls, and returns the
        // same list; price and config id are left untouched.
        if (prodMultiPriceVOSubmits != null) {
            for (int i = 0; i < prodMultiPriceVOSubmits.size(); i++) {
                ProdMultiPriceVOSubmit prodMultiPriceVOSubmit = prodMultiPriceVOSubmits.get(i);
                if (prodMultiPriceVOSubmit != null) {
                    prodMultiPriceVOSubmit.setShowName(null);
                    prodMultiPriceVOSubmit.setKeyName(null);
                    prodMultiPriceVOSubmit.setSeq(null);
                }

            }
        }
        return prodMultiPriceVOSubmits;
    }


    /**
     * 设置BOM零件单位：多单位取公共单位，没有公共单位取第一个；单单位取第一个且为公共单位的单位
     */
    private void setBomPartUnit(boolean isUseDefaultUnit, ProdBomPartVOSubmit prodBomPartVOSubmit, SubProdAttrVO subProdAttrVO) {

        // Sets the part's unit name, unit id and unit rate from the attribute's dimension units;
        // if the part or the attributes are null, nothing happens.
        if (prodBomPartVOSubmit == null || subProdAttrVO == null) {
            return;
        }

        // False means the caller keeps the part's existing unit, so nothing is changed.
        if (!isUseDefaultUnit) {
            return;
        }

        List<ProdDimensionUnitVO> prodDimensionUnitVOList = subProdAttrVO.getProdDimensionUnitVOList();
        // For multiple units, the first unit in list order with the common flag wins; e.g. the
        // units [box, piece(common)] select piece together with its rate. The main unit name is
        // set only when the list is non-empty.
        if (subProdAttrVO.isMultiUnitFlag()) { // 多单位
            if (prodDimensionUnitVOList != null && !prodDimensionUnitVOList.isEmpty()) {
                boolean isHasCommonUnit = false;

                for (ProdDimensionUnitVO prodDimensionUnitVO : prodDimensionUnitVOList) {
                    if (prodDimensionUnitVO != null && prodDimensionUnitVO.isCommonFlag()) {
                        prodBomPartVOSubmit.setSubProdUnitName(prodDimensionUnitVO.getName());
                        prodBomPartVOSubmit.setSubProdUnitId(prodDimensionUnitVO.getUnitId());
                        prodBomPartVOSubmit.setSubProdUnitRate(BigDecimal.valueOf(prodDimensionUnitVO.getRate()));
                        isHasCommonUnit = true;
                        break;
                    }
                }
                //没有公共单位则默认用第一个
                if (!isHasCommonUnit) {
                    // If no unit has the common flag, the first element is used, provided it is
                    // not null.
                    ProdDimensionUnitVO prodDimensionUnitVO = prodDimensionUnitVOList.get(0);
                    if (prodDimensionUnitVO != null) {
                        prodBomPartVOSubmit.setSubProdUnitName(prodDimensionUnitVO.getName());
                        prodBomPartVOSubmit.setSubProdUnitId(prodDimensionUnitVO.getUnitId());
                        prodBomPartVOSubmit.setSubProdUnitRate(BigDecimal.valueOf(prodDimensionUnitVO.getRate()));
                    }
                }
                // 主单位
                prodBomPartVOSubmit.setMainUnitName(subProdAttrVO.getMainContainer());

            }
        } else { // 单单位
            // A single-unit product takes only its first unit, and only when that unit has the
            // common flag, with the rate fixed at 1; otherwise the part's unit stays unchanged.
            if (prodDimensionUnitVOList != null && !prodDimensionUnitVOList.isEmpty()) {
                ProdDimensionUnitVO prodDimensionUnitVO = prodDimensionUnitVOList.get(0);
                if (prodDimensionUnitVO != null && prodDimensionUnitVO.isCommonFlag()) {
                    prodBomPartVOSubmit.setSubProdUnitName(prodDimensionUnitVO.getName());
                    prodBomPartVOSubmit.setSubProdUnitId(prodDimensionUnitVO.getUnitId());
                    prodBomPartVOSubmit.setSubProdUnitRate(new BigDecimal(1));
                }
            }
        }

    }

    /**
     * 设置BOM零件价格：多单位按所选单位（未选单位时取公共单位）的价格，单单位直接使用默认价格
     */
    private void setBomPartPrice(ProdBomPartVOSubmit prodBomPartVOSubmit, SubProdAttrVO subProdAttrVO) {
        // The price lists are assigned as references rather than copies, so the part and the
        // attributes share the same lists.
        if (prodBomPartVOSubmit == null || subProdAttrVO == null) {
            return;
        }

        // Multi-unit parts take their prices from one dimension unit; single-unit parts use the
        // attribute's default sale and purchase lists and ignore the dimension units and the
        // chosen unit.
        if (subProdAttrVO.isMultiUnitFlag()) { // 多单位
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = subProdAttrVO.getProdDimensionUnitVOList();
            if (prodDimensionUnitVOList != null) {
                forloop:
                for (ProdDimensionUnitVO prodDimensionUnitVO : prodDimensionUnitVOList) {
                    if (prodDimensionUnitVO != null) {
                        // When the part has no unit id (null or 0), the first common unit supplies
                        // the prices; otherwise the first unit whose unit id matches does. If no
                        // unit qualifies, the part's price lists are left as they were.
                        if (DataUtil.nullToZeroLong(prodBomPartVOSubmit.getSubProdUnitId()) == 0) {
                            if (prodDimensionUnitVO.isCommonFlag()) {
                                prodBomPartVOSubmit.setSalePriceJson(prodDimensionUnitVO.getProdSalePriceVOList());
                                prodBomPartVOSubmit.setPurchasePriceJson(prodDimensionUnitVO.getProdPurchasePriceVOList());
                                break forloop;
                            }
                        } else {
                            if (prodBomPartVOSubmit.getSubProdUnitId() == prodDimensionUnitVO.getUnitId()) {
                                prodBomPartVOSubmit.setSalePriceJson(prodDimensionUnitVO.getProdSalePriceVOList());
                                prodBomPartVOSubmit.setPurchasePriceJson(prodDimensionUnitVO.getProdPurchasePriceVOList());
                                break forloop;
                            }
                        }

                    }
                }
            }

        } else { // 单单位

            // 单单位直接使用默认组
            prodBomPartVOSubmit.setPurchasePriceJson(subProdAttrVO.getProdPurchasePriceVOList());
            prodBomPartVOSubmit.setSalePriceJson(subProdAttrVO.getProdSalePriceVOList());

        }

    }


    /**
     * 其余单位价格为0时，按第一个单位的价格和换算率计算
     */
    public void sortMoreUnitPrice(ProdVOSubmit submitVO) {
        // Requires a non-null submit object whose first dimension holds at least one unit, and
        // that first unit is the base. Each of the base unit's price lists is indexed with the
        // same j as the other units' lists, so it must be at least as long as each of them.
        List<ProdDimensionUnitVOSubmit> prodDimUnitList = submitVO.getProdDimList().get(0).getProdDimUnitList();
        //第一个单位的价格
        List<ProdMultiPriceVOSubmit> oldSalePrices = prodDimUnitList.get(0).getProdSalePriceVOList();
        List<ProdMultiPriceVOSubmit> oldPurchasePrices = prodDimUnitList.get(0).getProdPurchasePriceVOList();

        //第一个单位的RATE
        double oldRate = DataUtil.nullToZeroDecimal(prodDimUnitList.get(0).getRate()).doubleValue();
        // A base rate of 0 or null would make the division below meaningless, so nothing is
        // changed.
        if (oldRate == 0) {
            return;
        }

        for (int i = 0; i < prodDimUnitList.size(); i++) {
            if (i == 0) {
                //第一个单位作为基准，不需要计算
                continue;
            }
            ProdDimensionUnitVOSubmit prodDimensionUnitVOSubmit = prodDimUnitList.get(i);

            //子单位RATE
            double rate = DataUtil.nullToZeroDecimal(prodDimensionUnitVOSubmit.getRate()).doubleValue();
            // Units without a rate are left as they are.
            if (rate == 0) {
                continue;
            }

            List<ProdMultiPriceVOSubmit> salePrices = prodDimensionUnitVOSubmit.getProdSalePriceVOList();
            if (salePrices != null && salePrices.size() > 0) {
                //销售
                for (int j = 0; j < salePrices.size(); j++) {
                    ProdMultiPriceVOSubmit priceVOSubmit = salePrices.get(j);
                    // Only zero or null prices are filled, so prices already entered are kept. The
                    // new price is the base price divided by the base rate and multiplied by the
                    // unit's rate, then passed to NumberFormatter.toBigDecimal; e.g. a base price
                    // of 24 at rate 12 gives a unit with rate 6 a price of 12.
                    if (priceVOSubmit != null && DataUtil.nullToZeroDecimal(priceVOSubmit.getPrice()).doubleValue() == 0) {
                        priceVOSubmit.setPrice(NumberFormatter.toBigDecimal(DataUtil.nullToZeroDecimal(oldSalePrices.get(j).getPrice()).doubleValue() / oldRate * rate));
                    }
                }

            }
            List<ProdMultiPriceVOSubmit> purchasePrices = prodDimensionUnitVOSubmit.getProdPurchasePriceVOList();
            if (purchasePrices != null && purchasePrices.size() > 0) {
                //采购
                for (int j = 0; j < purchasePrices.size(); j++) {
                    ProdMultiPriceVOSubmit priceVOSubmit = purchasePrices.get(j);
                    // Purchase prices use the same rule, against the base unit's purchase list.
                    if (priceVOSubmit != null && DataUtil.nullToZeroDecimal(priceVOSubmit.getPrice()).doubleValue() == 0) {
                        priceVOSubmit.setPrice(NumberFormatter.toBigDecimal(DataUtil.nullToZeroDecimal(oldPurchasePrices.get(j).getPrice()).doubleValue() / oldRate * rate));
                    }
                }
            }

        }
    }

    /**
     * 公共方法
     * 设置Bom销售和采购价格列表
     **/
    public void setBomSumPrice(ProdVOSubmit submitVO) {
        // Any exception, e.g. from a null submit object or an empty dimension list, is printed and
        // swallowed, and setters that already ran stay applied.
        try {
            List<ProdDimensionUnitVOSubmit> prodDimUnitList = submitVO.getProdDimList().get(0)
                    .getProdDimUnitList();

            // A null or empty unit list leaves both BOM price lists untouched.
            if (prodDimUnitList == null || prodDimUnitList.isEmpty()) {
                return;
            }
            List<ProdMultiPriceVOSubmit> salePrices = prodDimUnitList.get(0).getProdSalePriceVOList();
            List<ProdMultiPriceVOSubmit> purchasePrices = prodDimUnitList.get(0).getProdPurchasePriceVOList();

            // The BOM lists are built from the first unit's sale and purchase lists through
            // DataUtil.copyList, sale first.
            submitVO.setBomSalePriceList(DataUtil.copyList(salePrices));
            submitVO.setBomPurchasePriceList(DataUtil.copyList(purchasePrices));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 深度拷贝
     */
    public void deepCopyPriceList(ProdDimensionUnitVOSubmit prodDimensionUnitVO, List<ProdMultiPriceVOSubmit> saleOldPriceList, List<ProdMultiPriceVOSubmit> purchaseOldPriceList) {

        // Empties and refills the unit's existing lists, keeping the same list objects, so
        // anything else holding those lists sees the new contents. Each list is cleared before its
        // source is copied, so a source must not be the unit's own list. A null unit does nothing,
        // and an exception is printed and swallowed, which can leave the sale list replaced but
        // the purchase list not.
        if (prodDimensionUnitVO != null) {
            try {
                prodDimensionUnitVO.getProdSalePriceVOList().clear();
                prodDimensionUnitVO.getProdSalePriceVOList().addAll(DataUtil.copyList(saleOldPriceList));
                prodDimensionUnitVO.getProdPurchasePriceVOList().clear();
                prodDimensionUnitVO.getProdPurchasePriceVOList().addAll(DataUtil.copyList(purchaseOldPriceList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
