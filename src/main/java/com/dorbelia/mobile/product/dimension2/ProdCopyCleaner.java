/*
 * Builds a copy of a product, ready to be saved as a new record. Owner settings decide which
 * optional parts are processed. cleanForCopy works on the object returned by DataUtil.deepCopy and
 * runs a fixed series of steps on it. Each step reads one child list from that object and nulls
 * the ids and parent links on its entries, then writes the list back. Specs and colors are also
 * filtered to their available entries, and dimension batch details have their cut quantity reset.
 * The owner passed to the factory is read during cleaning, so it must be non-null and carry its
 * item and business settings.
 */
package com.dorbelia.mobile.product.dimension2;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdBomPartVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionBoxingVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDiscountVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdLabelVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.product.dimension.ProdDimHelper;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品复制的清除逻辑
 */
public class ProdCopyCleaner {

    /**
     * The only way to build an instance. The owner is kept and its flags are read on every
     * cleanForCopy call, not at construction.
     */
    public static ProdCopyCleaner of(OwnerVO owner) {
        return new ProdCopyCleaner(owner);
    }

    private OwnerVO owner;

    private ProdCopyCleaner(OwnerVO owner) {
        this.owner = owner;
    }

    public ProdVOSubmit cleanForCopy(ProdVOSubmit prod) {
        // All later steps edit and return the object produced here, and the prod argument is not
        // used again.
        ProdVOSubmit cleaned = DataUtil.deepCopy(prod);

        // 1. clean id
        cleaned.setId(null);

        // 2. clean createBy and create date
        cleaned.setCreateBy(null);
        cleaned.setCreateDate(null);

        // 3. clean ownerId
        cleaned.setOwnerId(null);

        // 4. clean lastupdateby and date
        cleaned.setLastUpdateBy(null);
        cleaned.setLastUpdateDate(null);

        // 5. 默认对比参数
        cleaned.setAvailable(true);
        cleaned.setSubProdFlag(false); // 复制产品不是子品
        // 6. 清除规格
        cleaned.setSpecList(cleanSpecs(cleaned));

        // 7. 清除颜色
        cleaned.setColorList(cleanColors(cleaned));

        // 8. 清除产品标签
        cleaned.setLabelList(cleanLabelList(cleaned));

        // 9. 清除多重折扣
        cleaned.setDiscountList(cleanDiscountList(cleaned));

        // 10. 清除多重折扣(采购)
        cleaned.setDiscountPurList(cleanDiscountPurList(cleaned));

        // 11. 清除维度
        cleaned.setProdDimList(cleanDimList(cleaned));

        // 12. 清除组合加工
        cleaned.setProdBomPartList(cleanBomParts(cleaned));

        // 13. 清除多重价格
        cleaned.setBomSalePriceList(cleanBomSalePrices(cleaned));
        cleaned.setBomPurchasePriceList(cleanBomPurchasePrices(cleaned));

        // When the owner's unit flag is off, unit names are cleared via ProdDimHelper as the last
        // step, after dimensions were cleaned.
        if (!owner.getOwnerItemVO().isUnitFlag()) {
            ProdDimHelper.clearUnitNames(cleaned);
        }
        return cleaned;
    }

    private List<ProdSpecVOSubmit> cleanSpecs(ProdVOSubmit savingProd) {
        // Unlike most other cleaners, this returns a new list. A null source gives an empty list,
        // not null.
        List<ProdSpecVOSubmit> prodSpecVOList = savingProd.getSpecList();
        List<ProdSpecVOSubmit> cleanedSpecList = new ArrayList<>();
        if (prodSpecVOList != null) {
            for (int i = 0; i < prodSpecVOList.size(); i++) {
                ProdSpecVOSubmit prodspec = prodSpecVOList.get(i);
                // Unavailable specs are dropped. For example, three specs with the middle one
                // unavailable leave two, in their original order.
                if (prodspec.getAvailable()) {
                    // 删除规格值的prodId和规格值的id
                    prodspec.setProdId(null);
                    prodspec.setId(null);
                    cleanedSpecList.add(prodspec);
                }
            }
        }

        return cleanedSpecList;
    }

    private List<ProdColorVOSubmit> cleanColors(ProdVOSubmit savingProd) {
        List<ProdColorVOSubmit> colorList = savingProd.getColorList();
        List<ProdColorVOSubmit> cleanedColorList = new ArrayList<>();
        if (colorList != null) {
            for (int i = 0; i < colorList.size(); i++) {
                ProdColorVOSubmit prodcolor = colorList.get(i);
                // Same filtering as specs: only available colors are kept, in a new list that is
                // empty when the source is null.
                if (prodcolor.getAvailable()) {
                    // 删除颜色值的prodId和颜色值的id
                    prodcolor.setId(null);
                    prodcolor.setProdId(null);
                    cleanedColorList.add(prodcolor);
                }
            }
        }
        return cleanedColorList;
    }

    private List<ProdMultiPriceVOSubmit> cleanBomPurchasePrices(ProdVOSubmit savingProd) {
        List<ProdMultiPriceVOSubmit> bomPurchasePriceList = savingProd.getBomPurchasePriceList();
        // Ids are cleared in place, and the same list reference is returned, so null stays null.
        if (bomPurchasePriceList != null) {
            for (ProdMultiPriceVOSubmit price : bomPurchasePriceList) {
                price.setId(null);
            }
        }
        return bomPurchasePriceList;
    }

    private List<ProdMultiPriceVOSubmit> cleanBomSalePrices(ProdVOSubmit savingProd) {
        List<ProdMultiPriceVOSubmit> bomSalePriceList = savingProd.getBomSalePriceList();
        if (bomSalePriceList != null) {
            for (ProdMultiPriceVOSubmit price : bomSalePriceList) {
                price.setId(null);
            }
        }
        return bomSalePriceList;
    }

    private List<ProdBomPartVOSubmit> cleanBomParts(ProdVOSubmit savingProd) {
        List<ProdBomPartVOSubmit> prodBomPartVOList = savingProd.getProdBomPartList();
        // When the owner's composite-processing flag is off, the parts come back untouched with
        // their ids still set.
        if (owner.getOwnerBizVO().isCompositeProcessingFlag() && prodBomPartVOList != null) {
            for (ProdBomPartVOSubmit bompart : prodBomPartVOList) {
                bompart.setId(null);
            }
        }

        return prodBomPartVOList;
    }

    private List<ProdDimVOSubmit> cleanDimList(ProdVOSubmit savingProd) {
        List<ProdDimVOSubmit> prodDimVOList = savingProd.getProdDimList();

        if (prodDimVOList != null) {
            for (ProdDimVOSubmit prodDim : prodDimVOList) {
                prodDim.setId(null);
                prodDim.setProdId(null);
                // Color and spec links are cleared along with the row's own ids, as the copied
                // colors and specs had their ids nulled above.
                prodDim.setColorId(null);
                prodDim.setSpecId(null);
                // 处理维度装箱明细
                ProdDimensionBoxingVOSubmit boxingVO = prodDim.getProdDimBox();
                // The boxing detail loses both its own id and its link to the dimension row.
                if (boxingVO != null) {
                    boxingVO.setId(null);
                    boxingVO.setProdDimId(null);
                }
                prodDim.setProdDimBox(boxingVO);

                List<ProdDimensionUnitVOSubmit> unitVOList = prodDim.getProdDimUnitList();
                if (unitVOList != null) {
                    for (ProdDimensionUnitVOSubmit unitVO : unitVOList) {
                        unitVO.setId(null);
                        unitVO.setProdId(null);
                        unitVO.setProdDimId(null);
                        // Unit and parent ids are cleared as well as the row links, so every unit
                        // reaches the copy without any id.
                        unitVO.setUnitId(null);
                        unitVO.setParentId(null);

                        List<ProdMultiPriceVOSubmit> salePriceList = unitVO.getProdSalePriceVOList();
                        if (salePriceList != null) {
                            for (ProdMultiPriceVOSubmit salePrice : salePriceList) {
                                salePrice.setId(null);
                            }
                            unitVO.setProdSalePriceVOList(salePriceList);
                        }
                        List<ProdMultiPriceVOSubmit> purchasePriceList = unitVO.getProdPurchasePriceVOList();
                        if (purchasePriceList != null) {
                            for (ProdMultiPriceVOSubmit purchasePrice : purchasePriceList) {
                                purchasePrice.setId(null);
                            }
                            unitVO.setProdPurchasePriceVOList(purchasePriceList);
                        }
                    }
                    prodDim.setProdDimUnitList(unitVOList);
                }

                // 码布业务, 处理批号库存明细
                if (owner.getOwnerBizVO().isYardsFlag()) {
                    List<ProdInventoryBatchDetailVOSubmit> invBatDtlList = prodDim.getInvBatDtlList();
                    if (invBatDtlList != null) {
                        for (ProdInventoryBatchDetailVOSubmit batDtlVO : invBatDtlList) {
                            batDtlVO.setInvId(null);
                            batDtlVO.setId(null);
                            // The cut quantity is reset to zero, while other batch fields carry
                            // over.
                            batDtlVO.setCutQty(BigDecimal.ZERO);
                        }
                        prodDim.setInvBatDtlList(invBatDtlList);
                    }
                }
            }
        }
        return prodDimVOList;
    }

    private List<ProdDiscountVOSubmit> cleanDiscountPurList(ProdVOSubmit savingProd) {
        // Purchase discounts get the same in-place treatment as sale discounts: ids and product
        // links cleared, same list returned.
        List<ProdDiscountVOSubmit> prodDiscountPurVOList = savingProd.getDiscountPurList();
        if (prodDiscountPurVOList != null) {
            for (ProdDiscountVOSubmit prodDiscount : prodDiscountPurVOList) {
                prodDiscount.setId(null);
                prodDiscount.setProdId(null);
            }
        }
        return prodDiscountPurVOList;
    }

    private List<ProdDiscountVOSubmit> cleanDiscountList(ProdVOSubmit savingProd) {
        List<ProdDiscountVOSubmit> prodDiscountVOList = savingProd.getDiscountList();
        if (prodDiscountVOList != null) {
            for (ProdDiscountVOSubmit prodDiscount : prodDiscountVOList) {
                prodDiscount.setId(null);
                prodDiscount.setProdId(null);
            }
        }
        return prodDiscountVOList;
    }

    private List<ProdLabelVOSubmit> cleanLabelList(ProdVOSubmit savingProd) {
        // Labels keep their content but lose their id and product link, and a null list is
        // returned as null.
        List<ProdLabelVOSubmit> labelList = savingProd.getLabelList();
        if (labelList != null) {
            for (ProdLabelVOSubmit label : labelList) {
                label.setId(null);
                label.setProdId(null);
            }
        }
        return labelList;
    }
}
