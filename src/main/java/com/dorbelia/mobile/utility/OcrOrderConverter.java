/*
 * Builds a new OrderVO from an OcrSaleOrderVO and its detail rows. convertOcrOrder walks the rows
 * in order, gives each row synthetic spec and color entries, converts composite sub-rows when that
 * flag is set, and hands the shared field copying to fillDetail, which uses fillWarehouse to
 * preselect a warehouse from the owner's list. OrderProductFlags decide which optional parts are
 * filled. Header fields are copied after all rows are built, with fillOrder running last.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderDetailVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * Description <BR/>
 * 〈ocr转为正常的订单数据〉<BR/>
 */

public class OcrOrderConverter {

    /**
     * info and productFlags must be non-null and info must have a non-null details list; ownerVO
     * is only read when warehouse matching needs it.
     */
    public static OrderVO convertOcrOrder(OcrSaleOrderVO info, OrderProductFlags productFlags, OwnerVO ownerVO) {

        OrderVO updateOrderVO = new OrderVO();

        List<OrderDetailVO> newDetails = new ArrayList<>();

        for (int i = 0; i < info.getDetails().size(); i++) {

            List<ProdSpecVOSubmit> specList = new ArrayList<>();
            List<ProdSpecVOSubmit> colorList = new ArrayList<>();

            OcrSaleOrderDetailVO oldDetail = info.getDetails().get(i);
            OrderDetailVO detail = new OrderDetailVO();

            if (!TextUtils.isEmpty(oldDetail.getSpec())) {
                ProdSpecVOSubmit specTemp = new ProdSpecVOSubmit();
                specTemp.setAvailable(true);
                specTemp.setName(oldDetail.getSpec());
                // Spec and color entries get ids derived from the row index, 99999 + i and 88888 +
                // i, so row i=2 gets spec id 100001 and color id 88890; the same id is set on the
                // detail so it points at that one-element list.
                specTemp.setId(99999L + i);
                specList.add(specTemp);
                detail.setSpecId(99999L + i);
                // Relies on a new OrderDetailVO already holding a product object.
                detail.getProduct().setSpecList(specList);
            }

            if (!TextUtils.isEmpty(oldDetail.getColor())) {
                ProdSpecVOSubmit colorTemp = new ProdSpecVOSubmit();
                colorTemp.setAvailable(true);
                colorTemp.setName(oldDetail.getColor());
                colorTemp.setId(88888L + i);
                colorList.add(colorTemp);
                detail.setColorId(88888L + i);
                detail.getProduct().setColorList(colorList);
            }

            // Sub-rows only go through fillDetail, so they get no synthetic spec or color ids and
            // no yards fields; getDecompdDetail must be non-null when this flag is set.
            if (productFlags.isCompositeProcessingFlag()) {
                List<OrderDetailVO> compositeList = new ArrayList<>();
                for (OcrSaleOrderDetailVO compositeDetail : oldDetail.getDecompdDetail()) {
                    OrderDetailVO compositeOrderDetailVO = new OrderDetailVO();
                    fillDetail(productFlags, compositeDetail, compositeOrderDetailVO, ownerVO);
                    compositeList.add(compositeOrderDetailVO);
                }
                detail.setDecompdDetail(compositeList);
            }

            // fillDetail does not touch the spec or color ids, so running it after the blocks
            // above keeps them.
            fillDetail(productFlags, oldDetail, detail, ownerVO);
            // Yard quantities and the batch description are copied only when the yards flag is on;
            // otherwise the new detail keeps its defaults.
            if (productFlags.isYards()) {
                detail.setDetailYards(oldDetail.getDetailYards());
                detail.setInputBalanceQty(oldDetail.getInputBalanceQty());
                detail.setInputBalanceSign(oldDetail.getInputBalanceSign());
                detail.setInvBatchDescr(oldDetail.getInvBatchDescr());
                detail.setBalanceQty(oldDetail.getBalanceQty());
                detail.setExpectedOutboundQty(oldDetail.getExpectedOutboundQty());
                detail.setPieceQty(oldDetail.getPieceQty());
            }
            newDetails.add(detail);
        }

        updateOrderVO.setWriteoffPrepaidFlag(info.isWriteoffPrepaidFlag());
        updateOrderVO.setWriteoffPrepaidAmt(info.getWriteoffPrepaidAmt());
        updateOrderVO.setDetails(newDetails);
        updateOrderVO.setType(info.getType());
        updateOrderVO.setClientName(info.getClientName());
        updateOrderVO.setOrderDate(info.getOrderDate());
        updateOrderVO.setDelyDate(info.getDelyDate());
        updateOrderVO.setPlanCashDate(info.getPlanCashDate());
        updateOrderVO.setCheapAmt(info.getCheapAmt());
        updateOrderVO.setRemark(info.getRemark());
        updateOrderVO.setProdWHId(info.getProdWHId());
        updateOrderVO.setAddressList(info.getAddressList());
        updateOrderVO.setOrderNumber(info.getOrderNumber());
        updateOrderVO.setDiscountRate(info.getDiscountRate());
        updateOrderVO.setTaxAmt(info.getTaxAmt());
        updateOrderVO.setTaxRate(info.getTaxRate());
        updateOrderVO.setLogisticOrderIds(info.getLogisticOrderIds());
        updateOrderVO.setOtherAmt(info.getOtherAmt());
        updateOrderVO.setOtherAmtVO(info.getOtherAmtVO());
        updateOrderVO.setFileInfoIds(info.getFileInfoIds());
        updateOrderVO.setPaidAmt(info.getPaidAmt());
        updateOrderVO.setBoxingFlag(info.isBoxFlag());
        updateOrderVO.setMeasFlag(info.isMeasFlag());
        updateOrderVO.setClientSkuFlag(info.isClientSkuFlag());
        updateOrderVO.setOwnerCfg(info.getOwnerVO());
        updateOrderVO.setClient(info.getClient());
        updateOrderVO.setClientId(info.getClientId());
        updateOrderVO.setContractAmt(info.getContractAmt());
        updateOrderVO.setWriteoffPrepaidFlag(info.isWriteoffPrepaidFlag());
        updateOrderVO.setWriteoffPrepaidAmt(info.getWriteoffPrepaidAmt());
        // Runs last, so the client SKU flag and warehouse id it sets are the values the returned
        // order keeps.
        fillOrder(info, updateOrderVO);
        return updateOrderVO;
    }

    private static void fillWarehouse(OrderProductFlags productFlags, OwnerVO ownerVO, OrderDetailVO detail, OcrSaleOrderDetailVO oldDetail) {
        if (productFlags.isWareHouseFlag()) {
            // Matching needs a positive row warehouse id and a non-empty owner list, and ownerVO
            // must be non-null once the flag is on and the id is positive; without a match the
            // detail's warehouse fields stay unset.
            if (oldDetail.getProdWHId() != null && oldDetail.getProdWHId() > 0 && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                for (WarehouseCacheVO warehouse : ownerVO.getWarehouseList()) {
                    // Takes the first warehouse whose id matches, copies its name and marks the
                    // choice available.
                    if (oldDetail.getProdWHId() == warehouse.getId()) {
                        detail.setProdWHDescr(warehouse.getName());
                        detail.setProdWHId(oldDetail.getProdWHId());
                        detail.setProdWHAvailable(true);
                        break;
                    }
                }
            }
        }
    }

    private static void fillDetail(OrderProductFlags productFlags, OcrSaleOrderDetailVO oldDetail, OrderDetailVO newDetail, OwnerVO ownerVO) {
        newDetail.setId(oldDetail.getId());
        //仓库默认选中
        fillWarehouse(productFlags, ownerVO, newDetail, oldDetail);

        if (!TextUtils.isEmpty(oldDetail.getBasicUnit())) {
            // A non-empty basic unit marks the row as multi-unit; the basic unit becomes the main
            // unit name below.
            newDetail.getProdDimUnitVO().getProdDimAttrVO().setMultiUnitFlag(true);
        }

        newDetail.getProdDimUnitVO().setUnitName(oldDetail.getUnitName());
        newDetail.getProdDimUnitVO().setMainUnitName(oldDetail.getBasicUnit());
        newDetail.setDisplayDeldQty(oldDetail.getDelyQtyNow());
        newDetail.setAmountFormula(oldDetail.getCustFormulaAmt());
        newDetail.setInventoryFormula(oldDetail.getCustFormulaInv());
        // The plain product name is set first; the flag block at the end may replace it with a
        // suffixed name.
        newDetail.getProduct().setChenName(oldDetail.getProductName());
        newDetail.getProdDimUnitVO().getProdDimAttrVO().setProdName(oldDetail.getProductName());
        newDetail.setPartRate(oldDetail.getPartRate());
        newDetail.setCartons(oldDetail.getCartons());
        newDetail.setDiscount(oldDetail.getDiscount());
        newDetail.setVolume(oldDetail.getVolume());
        newDetail.setHeight(oldDetail.getHeight());
        // The recognized quantity feeds both the displayed quantity and localUseQty.
        newDetail.setDisplayQty(oldDetail.getQty());
        newDetail.setAssistantUnit(oldDetail.getSubunit());
        newDetail.getProdDimUnitVO().getProdDimAttrVO().setSubProdFlag(!oldDetail.isBom());
        // A photo id on a colored row without its own product photo id is treated as a color
        // photo; otherwise any photo id becomes the product photo. Example: color "Blue", photo 5
        // and no product photo id set colorPhotoId 5, while the same row with a product photo id
        // sets prodPhotoId 5.
        if (!TextUtils.isEmpty(oldDetail.getColor()) && (null != oldDetail.getPhotoId()) &&
                null == oldDetail.getProdPhotoId()) {
            newDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(oldDetail.getPhotoId());
        } else if (null != oldDetail.getPhotoId()) {
            newDetail.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(oldDetail.getPhotoId());
        }
        newDetail.setExtent(oldDetail.getExtent());
        newDetail.setWidth(oldDetail.getWidth());
        // Weight is copied only when present, so a null keeps the new detail's default.
        if (oldDetail.getWeight() != null)
            newDetail.setWeight(oldDetail.getWeight());
        newDetail.setRemark(oldDetail.getRemark());
        newDetail.setOriginalPrice(oldDetail.getOriginalPrice());
        // Unit price comes from getPriceBefore, while the original price is copied separately
        // above.
        newDetail.setUnitPrice(oldDetail.getPriceBefore());
        newDetail.setUnitRate(oldDetail.getUnitRate());//存储单位汇率
        newDetail.setLocalUseQty(oldDetail.getQty());
        newDetail.setEachCarton(oldDetail.getEachCarton());
        newDetail.getProduct().setSku(oldDetail.getProductSku());
        newDetail.setClientSku(oldDetail.getClientSku());
        // Color and spec names are stored whatever the flags say; the flags only affect the
        // display name built below.
        newDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(oldDetail.getColor());
        newDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(oldDetail.getSpec());

        // The display name gets "-spec" and/or "-color" suffixes for parts that are both enabled
        // by flag and non-empty, spec before color: product "Shirt", spec "L" and color "Blue"
        // give "Shirt-L-Blue" with both flags, "Shirt-Blue" with only the color flag and "Shirt"
        // with neither. With both flags and both parts empty, no branch matches and the earlier
        // plain name stays.
        if (productFlags.isColorFlag()) {
            if (productFlags.isSpecFlag()) {
                if (!TextUtils.isEmpty(oldDetail.getColor()) && !TextUtils.isEmpty(oldDetail.getSpec())) {
                    newDetail.getProduct().setChenName(oldDetail.getProductName() + "-" + oldDetail.getSpec() + "-" + oldDetail.getColor());
                } else if (!TextUtils.isEmpty(oldDetail.getColor()) && TextUtils.isEmpty(oldDetail.getSpec())) {
                    newDetail.getProduct().setChenName(oldDetail.getProductName() + "-" + oldDetail.getColor());
                } else if (TextUtils.isEmpty(oldDetail.getColor()) && !TextUtils.isEmpty(oldDetail.getSpec())) {
                    newDetail.getProduct().setChenName(oldDetail.getProductName() + "-" + oldDetail.getSpec());
                }
            } else {
                if (!TextUtils.isEmpty(oldDetail.getColor())) {
                    newDetail.getProduct().setChenName(oldDetail.getProductName() + "-" + oldDetail.getColor());
                } else {
                    newDetail.getProduct().setChenName(oldDetail.getProductName());
                }

            }
        } else {
            if (productFlags.isSpecFlag()) {
                if (!TextUtils.isEmpty(oldDetail.getSpec())) {
                    newDetail.getProduct().setChenName(oldDetail.getProductName() + "-" + oldDetail.getSpec());
                } else {
                    newDetail.getProduct().setChenName(oldDetail.getProductName());
                }
            } else {
                newDetail.getProduct().setChenName(oldDetail.getProductName());
            }
        }
    }

    private static void fillOrder(OcrSaleOrderVO oldInfo, OrderVO orderDetail) {
        orderDetail.setClientSkuFlag(oldInfo.isClientSkuFlag());
        orderDetail.setProdWHId(oldInfo.getProdWHId());
    }

}
