/*
 * Turns an order edited in the app into the PostOrderVO that gets submitted, and prepares orders
 * for that step. normalizeOrder readies a loaded order, fillProductFlags builds OrderProductFlags
 * from the owner's configuration, applyFlagsToDetails resets details against those flags, and
 * copyDetails makes a copy of a detail list. toPostOrder and toPostOrderDefault both go through
 * buildPostOrder, which copies the header and converts each detail with buildPostDetail. Every
 * number posted as text goes through the shared static decimalFormat. Conversion is not read-only:
 * it clears clientSkuFlag on the source order's owner config and renumbers the source detail's
 * yard rows in place.
 */
package com.dorbelia.mobile.utility.postorder;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.ProdDimWarehouseQtyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderPostConverter {
    /**
     * Shared by every conversion. US symbols keep the separator a '.', and the pattern has no
     * grouping, up to six fraction digits and no trailing zeros; for example 12.50 becomes "12.5"
     * and 3.0000001 becomes "3".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * When copyOrder is true, the order id, detail ids and delivered-quantity history are left out
     * of the result.
     */
    public PostOrderVO toPostOrder(OrderVO data, OrderProductFlags orderProductFlags, boolean copyOrder) {
        return buildPostOrder(data, orderProductFlags, copyOrder);
    }

    /**
     * Passes exactly the same arguments to buildPostOrder as toPostOrder, so the two give the same
     * result.
     */
    public PostOrderVO toPostOrderDefault(OrderVO data, OrderProductFlags orderProductFlags, boolean copyOrder) {
        return buildPostOrder(data, orderProductFlags, copyOrder);
    }

    /**
     * A null order or a null detail list returns a fresh empty OrderVO rather than the argument.
     * Otherwise the order is changed in place and the same instance is returned.
     */
    public OrderVO normalizeOrder(OrderVO orderVO) {
        if (orderVO == null || orderVO.getDetails() == null) {
            return new OrderVO();
        }

        for (int index = 0; index < orderVO.getDetails().size(); index++) {
            OrderDetailVO detailVO = orderVO.getDetails().get(index);
            if (detailVO != null) {
                // localUseQty is what buildPostDetail later posts as displayQty, so it is seeded
                // here from the loaded display quantity.
                detailVO.setLocalUseQty(detailVO.getDisplayQty());
            }
        }

        // Keeps only the text before the first space, dropping a time part. A date that starts
        // with a space gives an empty first piece, and the date is then left as it was.
        if (!TextUtils.isEmpty(orderVO.getOrderDate())
                && !TextUtils.isEmpty(orderVO.getOrderDate().split(" ")[0])) {
            orderVO.setOrderDate(orderVO.getOrderDate().split(" ")[0]);
        }
        return orderVO;
    }

    /**
     * Returns the incoming flags unchanged, which may be null, when the owner, its biz config or
     * its item config is missing. Otherwise it creates flags if needed and overwrites them from
     * the owner config.
     */
    public OrderProductFlags fillProductFlags(Context context,
                                              OrderVO orderVO,
                                              OwnerVO ownerVO,
                                              OrderProductFlags flags,
                                              boolean syncOrderFlags) {
        if (ownerVO == null
                || ownerVO.getOwnerBizVO() == null
                || ownerVO.getOwnerItemVO() == null) {
            return flags;
        }

        if (ownerVO.getOwnerBizVO() != null) {
            if (flags == null) {
                flags = new OrderProductFlags();
            }

            flags.setCustomDigitsVO(ownerVO.getOwnerBizVO().getCustomDigitsVO());
            flags.setCustomDigitsFlag(ownerVO.getOwnerBizVO().isCustomDigitsFlag());
            flags.setAutomaticRecDelFlag(ownerVO.getOwnerBizVO().isAutomaticRecDelFlag());
            flags.setCustFormulaFlag(ownerVO.getOwnerBizVO().isCustFormulaFlag());
            flags.setCustNoFlag(ownerVO.getOwnerBizVO().isCustNoFlag());
            flags.setColorFlag(ownerVO.getOwnerItemVO().isColorFlag());
            flags.setMorePriceFlag(ownerVO.getOwnerBizVO().isMorePriceFlag());
            flags.setSpecFlag(ownerVO.getOwnerItemVO().isSpecFlag());
            flags.setWeightFlag(ownerVO.getOwnerItemVO().isWeightFlag());
            flags.setImgFlag(ownerVO.getOwnerItemVO().isImgFlag());
            flags.setBoxFlag(ownerVO.getOwnerItemVO().isBoxFlag());
            flags.setYards(ownerVO.getOwnerBizVO().isYardsFlag());
            flags.setUnitFlag(ownerVO.getOwnerItemVO().isUnitFlag());
            flags.setMeasFlag(ownerVO.getOwnerItemVO().isMeasFlag());
            // size is true only when the measure type is exactly "size". buildPostDetail then
            // posts height, width and extent instead of volume.
            flags.setSize("size".equals(ownerVO.getOwnerItemVO().getMeasType()));
            flags.setRemarkFlag(ownerVO.getOwnerItemVO().isRemarkFlag());
            flags.setDisInvCountFlag(ownerVO.getOwnerItemVO().isDisInvCountFlag());
            flags.setDiscountFlag(ownerVO.getOwnerItemVO().isDiscountFlag());
            flags.setLogisticsFlag(ownerVO.getOwnerBizVO().isLogisticsFlag());
            flags.setFastPurchaseFlag(ownerVO.getOwnerBizVO().isFastPurchaseFlag());
            flags.setShowDeputyUnit("showDeputyUnit"
                    .equals(ownerVO.getOwnerItemVO().getShowQtyType()));
            flags.setShowSelectAndDeputyUnit("showSelectAndDeputyUnit"
                    .equals(ownerVO.getOwnerItemVO().getShowUnitType()));
            flags.setStrictModeFlag(ownerVO.getOwnerBizVO().isStrictModeFlag());
            // Only the value "detailed" turns on yardsMode, which makes applyFlagsToDetails fold
            // each roll's balance into its quantity.
            flags.setYardsMode(!TextUtils.isEmpty(ownerVO.getOwnerBizVO().getYardsMode())
                    && "detailed".equals(ownerVO.getOwnerBizVO().getYardsMode()));
            flags.setMzLogisticsFlag(ownerVO.getOwnerMZServiceVO().isMzLogisticsFlag());
            flags.setSalesAbovePurchaseFlag(ownerVO.getOwnerBizVO().isSalesAbovePurchaseFlag());
            flags.setCompositeProcessingFlag(ownerVO.getOwnerBizVO().isCompositeProcessingFlag());

            flags.setBoxDeliveryReceiveFlag(ownerVO.getOwnerItemVO().isBoxDeliveryReceiveFlag());
            flags.setBoxSalesPurchaseFlag(ownerVO.getOwnerItemVO().isBoxSalesPurchaseFlag());
            flags.setDeliveryCratonsNameCn(ownerVO.getOwnerItemVO().getDeliveryCratonsNameCn());
            flags.setDeliveryCratonsNameEn(ownerVO.getOwnerItemVO().getDeliveryCratonsNameEn());
            flags.setReceiveCratonsNameCn(ownerVO.getOwnerItemVO().getReceiveCratonsNameCn());
            flags.setReceiveCratonsNameEn(ownerVO.getOwnerItemVO().getReceiveCratonsNameEn());
            flags.setDeliveryedCratonsNameCn(ownerVO.getOwnerItemVO().getDeliveryedCratonsNameCn());
            flags.setReceivedCratonsNameCn(ownerVO.getOwnerItemVO().getReceivedCratonsNameCn());

            flags.setOrderDiscountFlag(ownerVO.getOwnerItemVO().isOrderDiscountFlag());

            // When syncOrderFlags is set, the order itself gets the owner's boxing, measure and
            // SKU switches. buildPostOrder later posts the boxing and measure values from the
            // order.
            if (syncOrderFlags && orderVO != null) {
                orderVO.setBoxingFlag(ownerVO.getOwnerItemVO().isBoxFlag());
                orderVO.setMeasFlag(ownerVO.getOwnerItemVO().isMeasFlag());
                orderVO.setClientSkuFlag(ownerVO.getOwnerItemVO().isSkuFlag());
            }
        }

        // Each custom box label falls back to its own resource string when it is empty. Without
        // custom boxes, both labels always come from resources.
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            flags.setBoxCustFlag(true);
            flags.setTittltNameCn(!TextUtils.isEmpty(ownerVO.getOwnerItemVO().getTittltNameCn())
                    ? ownerVO.getOwnerItemVO().getTittltNameCn()
                    : context.getString(R.string.str_total_box));
            flags.setDetailNameCn(!TextUtils.isEmpty(ownerVO.getOwnerItemVO().getDetailNameCn())
                    ? ownerVO.getOwnerItemVO().getDetailNameCn()
                    : context.getString(R.string.every_boxsum));
        } else {
            flags.setBoxCustFlag(false);
            flags.setTittltNameCn(context.getString(R.string.str_total_box));
            flags.setDetailNameCn(context.getString(R.string.every_boxsum));
        }

        String weightUnit = ownerVO.getOwnerItemVO().getWeightUnit();
        // An empty weight unit defaults to "kg".
        flags.setWeightUnit(TextUtils.isEmpty(weightUnit) ? "kg" : weightUnit);

        String measurMethod = ownerVO.getOwnerItemVO().getMeasurMethod();
        // An empty measuring method defaults to "single".
        flags.setWeightWay(TextUtils.isEmpty(measurMethod) ? "single" : measurMethod);
        return flags;
    }

    /**
     * Readies the details to be posted again as a new order: it zeroes delivered quantities, drops
     * the sales and refund detail links, clears color, spec, unit and discount when the flags turn
     * off something the order's owner config had on, and rebuilds the yard totals. Each detail's
     * product, ProdDimUnitVO and ProdDimAttrVO, and the order's ownerCfg item config, are
     * dereferenced without checks.
     */
    public void applyFlagsToDetails(OrderVO orderVO, OrderProductFlags flags) {
        if (orderVO == null || orderVO.getDetails() == null || flags == null) {
            return;
        }

        if (orderVO.getDetails().size() <= 0) {
            return;
        }

        for (OrderDetailVO detailVO : orderVO.getDetails()) {
            detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            detailVO.setDisplayDeldQty(BigDecimal.ZERO);
            detailVO.setSalesOrderDetailId(null);
            detailVO.setSalesRefundOrderDetailId(null);

            // Color is cleared when the flags switch it off or the product has no color. The
            // detail id becomes null, while the attribute ids become 0.
            if ((orderVO.getOwnerCfg().getOwnerItemVO().isColorFlag() && !flags.isColorFlag())
                    || !detailVO.getProdDimUnitVO().getProdDimAttrVO().isColorAvailable()) {
                detailVO.setColorId(null);
                detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                detailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
            }

            if ((orderVO.getOwnerCfg().getOwnerItemVO().isSpecFlag() && !flags.isSpecFlag())
                    || !detailVO.getProdDimUnitVO().getProdDimAttrVO().isSpecAvailable()) {
                detailVO.setSpecId(null);
                detailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                detailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            }

            // chenName is reset to the product's plain name.
            detailVO.getProduct().setChenName(detailVO.getProduct().getName());

            // When the unit is dropped the rate returns to 1, so buildPostDetail posts a unit rate
            // of "1".
            if ((orderVO.getOwnerCfg().getOwnerItemVO().isUnitFlag() && !flags.isUnitFlag())
                    || !detailVO.getProdDimUnitVO().isUnitAvailable()) {
                detailVO.setUnitId(null);
                detailVO.setUnitRate(BigDecimal.ONE);
                detailVO.getProdDimUnitVO().setUnitId(0L);
                detailVO.getProdDimUnitVO().setUnitName(null);
            }

            // For an order that was boxed, now using yards without boxes and with a quantity above
            // zero, that quantity becomes the yards text; for example 25 becomes "25".
            if (orderVO.isBoxingFlag()
                    && !flags.isBoxFlag()
                    && flags.isYards()
                    && detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                detailVO.setYards(String.valueOf(detailVO.getLocalUseQty()));
            }

            // When discounts are switched off, the discount becomes 1 and the unit price goes back
            // to the original price.
            if (orderVO.getOwnerCfg().getOwnerItemVO().isDiscountFlag() && !flags.isDiscountFlag()) {
                detailVO.setDiscount(BigDecimal.ONE);
                detailVO.setUnitPrice(detailVO.getOriginalPrice());
            }

            BigDecimal expectedPiece = BigDecimal.ZERO;
            BigDecimal outboundQty = BigDecimal.ZERO;

            // With yards on, the detail's displayQty, localUseQty, piece counts and expected
            // outbound quantity are rebuilt from its rolls. A detail with no rolls gets zero for
            // all of them.
            if (flags.isYards()) {
                BigDecimal qtyCount = BigDecimal.ZERO;
                if (detailVO.getDetailYards() != null && detailVO.getDetailYards().size() > 0) {
                    for (int index = 0; index < detailVO.getDetailYards().size(); index++) {
                        // In detailed mode, the leftover on each roll is merged into its quantity.
                        // A cut roll takes its cut quantity as both qty and yardsQty; an uncut
                        // roll adds its balance, so qty 30 with balance 5 becomes 35. Balance, cut
                        // quantity and the cut mark are then cleared.
                        if (flags.isYardsMode()) {
                            detailVO.setBalanceQty(BigDecimal.ZERO);
                            BigDecimal balanceQty = detailVO.getDetailYards().get(index).getBalanceQty();
                            BigDecimal cutDetailQty = detailVO.getDetailYards().get(index).getCutDetailQty();
                            if (detailVO.getDetailYards().get(index).getCut()) {
                                detailVO.getDetailYards().get(index).setYardsQty(cutDetailQty);
                                detailVO.getDetailYards().get(index).setQty(cutDetailQty);
                            } else {
                                detailVO.getDetailYards().get(index)
                                        .setQty(detailVO.getDetailYards().get(index).getQty().add(balanceQty));
                            }
                            detailVO.getDetailYards().get(index).setBalanceQty(BigDecimal.ZERO);
                            detailVO.getDetailYards().get(index).setCutDetailQty(BigDecimal.ZERO);
                            detailVO.getDetailYards().get(index).setCut(false);
                        }

                        // Clearing the roll id and inventory link and marking the roll as input
                        // lets it be posted as a new row.
                        detailVO.getDetailYards().get(index).setId(null);
                        detailVO.getDetailYards().get(index).setSelected(false);
                        detailVO.getDetailYards().get(index).setLogistics(false);
                        detailVO.getDetailYards().get(index).setInvDetailId(null);
                        detailVO.getDetailYards().get(index).setInput(true);
                        detailVO.getDetailYards().get(index).setLogisticsNow(false);
                        // The sum is taken after the merge above, so it includes the folded-in
                        // balances.
                        qtyCount = qtyCount.add(detailVO.getDetailYards().get(index).getQty());
                    }

                    // Runs after the first loop, so in detailed mode no roll is still marked cut
                    // and yardsQty is always summed. Each roll counts as one piece; rolls of 10,
                    // 12 and 8 give an outbound quantity of 30 and 3 pieces.
                    for (OrderDetailYardsVO yardsVO : detailVO.getDetailYards()) {
                        outboundQty = yardsVO.getCut()
                                ? outboundQty.add(yardsVO.getCutDetailQty())
                                : outboundQty.add(yardsVO.getYardsQty());
                        expectedPiece = expectedPiece.add(BigDecimal.ONE);
                    }
                }

                detailVO.setDisplayQty(qtyCount);
                detailVO.setLocalUseQty(qtyCount);
                detailVO.setPieceQty(expectedPiece);
                detailVO.setDestPieceQty(expectedPiece);
                detailVO.setExpectedOutboundQty(outboundQty);
            }
        }
    }

    /**
     * Clones each detail, then gives the clone new lists built from the source item's decomposed
     * children (recursively), warehouse quantities and yard rows. A null list in the source
     * becomes an empty list on the copy, and a null clone is skipped.
     */
    public List<OrderDetailVO> copyDetails(List<OrderDetailVO> source) {
        List<OrderDetailVO> result = new ArrayList<>();
        if (source == null) {
            return result;
        }

        for (OrderDetailVO item : source) {
            OrderDetailVO detailVO = (OrderDetailVO) item.clone();
            if (detailVO != null) {
                detailVO.setDecompdDetail(copyDetails(item.getDecompdDetail()));
                detailVO.setProdDimWarehouseQtyVOList(cloneWarehouseQtys(item.getProdDimWarehouseQtyVOList()));
                detailVO.setDetailYards(cloneYards(item.getDetailYards()));
                result.add(detailVO);
            }
        }
        return result;
    }

    /**
     * A null order gives an empty PostOrderVO. For a copy the order id is left unset, while
     * warehouses, numbers, flags and the other header fields are still carried over.
     */
    private PostOrderVO buildPostOrder(OrderVO data, OrderProductFlags orderProductFlags, boolean isCopy) {
        PostOrderVO postDataVO = new PostOrderVO();
        if (data != null) {
            if (!isCopy) {
                postDataVO.setId(data.getId());
            }
            postDataVO.setSrcWHId(data.getSrcWHId());
            postDataVO.setDestWHId(data.getDestWHId());
            postDataVO.setCompareOrderNumber(data.getCompareOrderNumber());
            postDataVO.setOrderNumber(data.getOrderNumber());
            postDataVO.setDetails(buildPostDetails(data.getDetails(), orderProductFlags, isCopy));
            postDataVO.setFileInfoIds(data.getFileInfoIds());
            postDataVO.setBoxingFlag(data.isBoxingFlag());
            postDataVO.setMeasFlag(data.isMeasFlag());
            postDataVO.setOrderDate(data.getOrderDate());
            postDataVO.setOrderNumber(data.getOrderNumber());

            // This changes the caller's order, and the same ownerCfg object is then attached to
            // the post object rather than a copy of it.
            if (data.getOwnerCfg() != null && data.getOwnerCfg().getOwnerItemVO() != null) {
                // 提交前将clientSkuFlag置空
                data.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            }
            postDataVO.setOwnerCfg(data.getOwnerCfg());

            postDataVO.setPrint(data.getPrint());
            postDataVO.setRemoteUsers(data.getRemoteUsers());
            postDataVO.setRemark(data.getRemark());
            postDataVO.setReadonlyFlag(data.isReadonlyFlag());
        }
        return postDataVO;
    }

    /**
     * The list position is passed in so each detail gets a 1-based sequence. A null list gives an
     * empty list.
     */
    private List<PostOrderDetailVO> buildPostDetails(List<OrderDetailVO> details, OrderProductFlags orderProductFlags, boolean isCopy) {
        List<PostOrderDetailVO> result = new ArrayList<>();
        if (details == null) {
            return result;
        }

        for (int index = 0; index < details.size(); index++) {
            result.add(buildPostDetail(details.get(index), orderProductFlags, index, isCopy));
        }
        return result;
    }

    /**
     * Builds one posted detail, turning numbers into text with decimalFormat. A null detail or
     * null flags gives an empty detail with no sequence.
     */
    private PostOrderDetailVO buildPostDetail(OrderDetailVO orderDetailVO,
                                              OrderProductFlags orderProductFlags,
                                              int index,
                                              boolean isCopy) {
        PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
        if (orderDetailVO == null || orderProductFlags == null) {
            return postOrderDetailVO;
        }

        if (isCopy) {
            if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                postOrderDetailVO.setId(null);
            }
        }

        if (orderDetailVO.getSalesOrderId() != null && orderDetailVO.getSalesOrderId() > 0) {
            postOrderDetailVO.setSalesOrderId(orderDetailVO.getSalesOrderId());
        }

        // Without discounts, discount is "1" and the original price is the unit price; a unit
        // price of 9.90 gives "9.9".
        if (orderProductFlags.isDiscountFlag()) {
            postOrderDetailVO.setDiscount(decimalFormat.format(orderDetailVO.getDiscount()));
            postOrderDetailVO.setOriginalPrice(decimalFormat.format(orderDetailVO.getOriginalPrice()));
        } else {
            postOrderDetailVO.setDiscount("1");
            postOrderDetailVO.setOriginalPrice(decimalFormat.format(orderDetailVO.getUnitPrice()));
        }

        postOrderDetailVO.setAmountFormula(orderDetailVO.getAmountFormula());
        postOrderDetailVO.setInventoryFormula(orderDetailVO.getInventoryFormula());

        if (orderDetailVO.getSupplierId() != null && orderDetailVO.getSupplierId() > 0) {
            postOrderDetailVO.setSupplierId(orderDetailVO.getSupplierId());
        }

        // An id of zero or less leaves the unit unset.
        if (orderDetailVO.getUnitId() > 0) {
            postOrderDetailVO.setUnitId(orderDetailVO.getUnitId());
        }

        // A unit rate of zero or less is posted as "1".
        if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
            postOrderDetailVO.setUnitRate(decimalFormat.format(orderDetailVO.getUnitRate()));
        } else {
            postOrderDetailVO.setUnitRate("1");
        }

        postOrderDetailVO.setSequence((long) (index + 1));
        // localUseQty is posted as the display quantity, not displayQty.
        postOrderDetailVO.setDisplayQty(decimalFormat.format(orderDetailVO.getLocalUseQty()));

        BigDecimal deliveryNow = orderDetailVO.getDisplayDelyQtyNow();
        // A negative current delivery is posted as "0".
        if (deliveryNow.compareTo(BigDecimal.ZERO) == -1) {
            postOrderDetailVO.setDisplayDelyQtyNow("0");
        } else {
            postOrderDetailVO.setDisplayDelyQtyNow(decimalFormat.format(deliveryNow));
        }

        // A copy posts no delivered quantity. Its current delivery becomes delivered plus current,
        // without the clamp above; for example 4 and 2 give "6". After applyFlagsToDetails both
        // are zero, which gives "0".
        if (!isCopy) {
            postOrderDetailVO.setDisplayDeldQty(decimalFormat.format(orderDetailVO.getDisplayDeldQty()));
        } else {
            postOrderDetailVO.setDisplayDelyQtyNow(
                    decimalFormat.format(orderDetailVO.getDisplayDeldQty().add(orderDetailVO.getDisplayDelyQtyNow())));
        }

        postOrderDetailVO.setUnitPrice(decimalFormat.format(orderDetailVO.getUnitPrice()));
        postOrderDetailVO.setProdId(orderDetailVO.getProdId());

        if (orderProductFlags.isBoxFlag()) {
            postOrderDetailVO.setCartons(decimalFormat.format(orderDetailVO.getCartons()));
            postOrderDetailVO.setEachCarton(decimalFormat.format(orderDetailVO.getEachCarton()));
        }

        if (orderProductFlags.isMeasFlag()) {
            if (orderProductFlags.isSize()) {
                postOrderDetailVO.setHeight(decimalFormat.format(orderDetailVO.getHeight()));
                postOrderDetailVO.setWidth(decimalFormat.format(orderDetailVO.getWidth()));
                postOrderDetailVO.setExtent(decimalFormat.format(orderDetailVO.getExtent()));
            } else {
                postOrderDetailVO.setVolume(decimalFormat.format(orderDetailVO.getVolume()));
            }
        }

        // Removes one trailing comma from the yards text, so "10,12," becomes "10,12".
        if (orderProductFlags.isYards() && !TextUtils.isEmpty(orderDetailVO.getYards())) {
            String yards = orderDetailVO.getYards();
            postOrderDetailVO.setYards(orderDetailVO.getYards().endsWith(",")
                    ? yards.substring(0, orderDetailVO.getYards().length() - 1)
                    : yards);
        }

        // A spec or color id of zero or less is posted as null.
        if (orderDetailVO.getSpecId() > 0) {
            postOrderDetailVO.setSpecId(orderDetailVO.getSpecId());
        } else {
            postOrderDetailVO.setSpecId(null);
        }

        if (orderDetailVO.getColorId() > 0) {
            postOrderDetailVO.setColorId(orderDetailVO.getColorId());
        } else {
            postOrderDetailVO.setColorId(null);
        }

        // Only a non-copy keeps the detail id, its fast-purchase flag and its purchase quantity,
        // which is turned into text with String.valueOf rather than decimalFormat. A copy always
        // posts fastPurFlag false.
        if (!isCopy) {
            if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                postOrderDetailVO.setId(orderDetailVO.getId());
            }
            postOrderDetailVO.setFastPurFlag(orderDetailVO.isFastPurFlag());
            postOrderDetailVO.setPurchaseQty(String.valueOf(orderDetailVO.getPurchaseQty()));
        } else {
            postOrderDetailVO.setFastPurFlag(false);
        }

        if (!TextUtils.isEmpty(orderDetailVO.getClientSku())) {
            postOrderDetailVO.setClientSku(orderDetailVO.getClientSku());
        }

        if (orderProductFlags.isWeightFlag()) {
            postOrderDetailVO.setWeight(
                    decimalFormat.format(new BigDecimal(decimalFormat.format(orderDetailVO.getWeight()))));
        }

        postOrderDetailVO.setRemark(orderDetailVO.getRemark());

        if (orderDetailVO.getPurOrderId() != null) {
            postOrderDetailVO.setPurOrderId(orderDetailVO.getPurOrderId());
        }

        // Renumbers the source rows in place starting at 1 and turns zero ids and inventory ids
        // into null. The same list object, not a copy, is then attached to the posted detail.
        if (orderDetailVO.getDetailYards() != null) {
            for (int yardsIndex = 0; yardsIndex < orderDetailVO.getDetailYards().size(); yardsIndex++) {
                orderDetailVO.getDetailYards().get(yardsIndex).setSequence(yardsIndex + 1);
                if (orderDetailVO.getDetailYards().get(yardsIndex).getId() == 0) {
                    orderDetailVO.getDetailYards().get(yardsIndex).setId(null);
                }
                if (orderDetailVO.getDetailYards().get(yardsIndex).getInvDetailId() == 0) {
                    orderDetailVO.getDetailYards().get(yardsIndex).setInvDetailId(null);
                }
            }
        }

        postOrderDetailVO.setDetailYards(orderDetailVO.getDetailYards());

        // An inventory batch id of 0 means no batch.
        if (orderDetailVO.getInvBatchId() != 0) {
            postOrderDetailVO.setInvBatchId(orderDetailVO.getInvBatchId());
        }

        postOrderDetailVO.setInvBatchDescr(orderDetailVO.getInvBatchDescr());

        List<OrderDetailVO> decompdDetail = orderDetailVO.getDecompdDetail();
        // Each decomposed child gets a sequence starting at 1 within its parent. Its id is kept
        // only when it is positive and this is not a copy.
        if (decompdDetail != null && decompdDetail.size() > 0) {
            postOrderDetailVO.setBom(true);
            List<PostOrderDetailVO> postDecompdDetail = new ArrayList<>();

            for (int subIndex = 0; subIndex < decompdDetail.size(); subIndex++) {
                PostOrderDetailVO childDetail = new PostOrderDetailVO();
                childDetail.setSequence((long) (subIndex + 1));

                if (decompdDetail.get(subIndex).getId() != null
                        && decompdDetail.get(subIndex).getId() > 0
                        && !isCopy) {
                    childDetail.setId(decompdDetail.get(subIndex).getId());
                }

                if (orderProductFlags.isBoxFlag()) {
                    childDetail.setCartons(decimalFormat.format(decompdDetail.get(subIndex).getCartons()));
                    childDetail.setEachCarton(decimalFormat.format(decompdDetail.get(subIndex).getEachCarton()));
                }

                // A child posts its own displayQty, while the parent posts localUseQty.
                childDetail.setDisplayQty(decimalFormat.format(decompdDetail.get(subIndex).getDisplayQty()));
                childDetail.setRemark(decompdDetail.get(subIndex).getRemark());
                childDetail.setProdId(decompdDetail.get(subIndex).getProdId());

                // Color, spec, warehouse and unit are each copied only when their flag is on and
                // the child's id is positive.
                if (orderProductFlags.isColorFlag()
                        && decompdDetail.get(subIndex).getColorId() > 0) {
                    childDetail.setColorId(decompdDetail.get(subIndex).getColorId());
                }

                if (orderProductFlags.isSpecFlag()
                        && decompdDetail.get(subIndex).getSpecId() > 0) {
                    childDetail.setSpecId(decompdDetail.get(subIndex).getSpecId());
                }

                if (orderProductFlags.isWareHouseFlag()
                        && decompdDetail.get(subIndex).getProdWHId() > 0) {
                    childDetail.setProdWHId(decompdDetail.get(subIndex).getProdWHId());
                    childDetail.setProdWHDescr(decompdDetail.get(subIndex).getProdWHDescr());
                }

                if (orderProductFlags.isUnitFlag()
                        && decompdDetail.get(subIndex).getUnitId() > 0) {
                    childDetail.setUnitId(decompdDetail.get(subIndex).getUnitId());

                    // Only a null or zero rate falls back to "1" here. The parent's check sends
                    // every non-positive rate to "1".
                    if (decompdDetail.get(subIndex).getUnitRate() != null
                            && decompdDetail.get(subIndex).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                        childDetail.setUnitRate(decimalFormat.format(decompdDetail.get(subIndex).getUnitRate()));
                    } else {
                        childDetail.setUnitRate("1");
                    }
                }

                // The part rate is rounded half-up to two places, so 0.125 becomes 0.13. It is
                // kept as a number, not text.
                childDetail.setPartRate(decompdDetail.get(subIndex).getPartRate().setScale(2, BigDecimal.ROUND_HALF_UP));
                postDecompdDetail.add(childDetail);
            }

            postOrderDetailVO.setDecompdDetail(postDecompdDetail);
        }

        // Sets bom for every detail, so a detail with no children, or an empty child list, posts
        // false.
        postOrderDetailVO.setBom(orderDetailVO.getDecompdDetail() != null && !orderDetailVO.getDecompdDetail().isEmpty());
        return postOrderDetailVO;
    }

    /**
     * A null list gives an empty list. Each entry is replaced by its clone.
     */
    private List<ProdDimWarehouseQtyVO> cloneWarehouseQtys(List<ProdDimWarehouseQtyVO> source) {
        List<ProdDimWarehouseQtyVO> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (ProdDimWarehouseQtyVO item : source) {
            result.add((ProdDimWarehouseQtyVO) item.clone());
        }
        return result;
    }

    /**
     * Same as cloneWarehouseQtys for yard rows, whose clone needs no cast.
     */
    private List<OrderDetailYardsVO> cloneYards(List<OrderDetailYardsVO> source) {
        List<OrderDetailYardsVO> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (OrderDetailYardsVO item : source) {
            result.add(item.clone());
        }
        return result;
    }
}
