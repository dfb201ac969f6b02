/*
 * Builds the PostOrderVO payload for submitting an order from the in-memory bill or process model.
 * buildPostOrder is the entry point for process orders. It first calls buildOrderBody for the
 * header fields and a flat per-product line list. It then overrides print and owner settings,
 * discards that flat list, and fills separate in and out line lists through buildDetails.
 * fillDisplayDelyNow computes the receive-now quantity of a line for one-key receive. Building
 * also writes back into the model: it clears address check flags and client SKU flags, renumbers
 * yards and stores file info ids on orderDetailVo.
 */
package com.dorbelia.mobile.process.reconsitution.databinding;

import android.text.TextUtils;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.process.reconsitution.moel.BillDataModel;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from create; the held activity is used solely as the argument to
 * AppDataCache.getAllPrint when print settings are looked up.
 */
public class PostOrderBuilder {

    /**
     * Passed to AppDataCache.getInstance().getAllPrint to read the cached print configuration for
     * the process, purchase and sales sections.
     */
    private BaseActivity activity;

    /**
     * Private so that the static create method is the only way to obtain a builder.
     */
    private PostOrderBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    public static PostOrderBuilder create(BaseActivity activity) {
        return new PostOrderBuilder(activity);
    }

    /**
     * 构造post order
     */
    public PostOrderVO buildPostOrder(ProDetailBottomOperateDatabinding.OrderAction action, ProcessDataModel model) {

        // Just_record_str is the only action that sets justRecord; it later strips print and owner
        // config from the payload.
        boolean justRecord = false;
        if (ProDetailBottomOperateDatabinding.OrderAction.Just_record_str == action) {
            justRecord = true;
        }

        // The one-key flag is true only for Order_OneKeyReceive; the body is built first because
        // the steps below overwrite some of the fields it sets.
        PostOrderVO postOrderVO = buildOrderBody(ProDetailBottomOperateDatabinding.OrderAction.Order_OneKeyReceive == action, model);

        // For a new process order, print settings from the process section of the cache replace
        // those buildOrderBody chose; owner config is replaced only when fromWhere is saleDetail
        // or purchaseDetail, otherwise the body's value stays.
        if (model.isNewOrder) {
            postOrderVO.setPrint(AppDataCache.getInstance().getAllPrint(activity).getProcess().getOwnerPrintVO());
            postOrderVO.setRemoteUsers(AppDataCache.getInstance().getAllPrint(activity).getProcess().getRemoteUsers());
            if ("saleDetail".equals(model.fromWhere) || "purchaseDetail".equals(model.fromWhere)) {
                postOrderVO.setOwnerCfg(model.orderDetailVo.getOwnerCfg());
            }
        }
        // Runs after the new-order block so that a just-record action always ends with no print
        // and no owner config, new order or not; remote users are left as set.
        if (justRecord) {
            postOrderVO.setPrint(null);
            postOrderVO.setOwnerCfg(null);
        }
        postOrderVO.setPlanInDate(model.orderDetailVo.getPlanInDate());
        postOrderVO.setProcessStepId(model.orderDetailVo.getProcessStepId());
        // Drops the flat line list built from productList in buildOrderBody; process orders carry
        // their lines only in the in and out lists below.
        postOrderVO.setDetails(null);
        // In lines are built with isSale true (purchase price, one-key receive quantity); out
        // lines with false (delivered quantity and loss rate).
        postOrderVO.setInDetails(buildDetails(model, model.orderDetailVo.getInDetails(), true, action));
        postOrderVO.setOutDetails(buildDetails(model, model.orderDetailVo.getOutDetails(), false, action));

        // 关联单据类型与关联单据id
        postOrderVO.setRelatedOrderType(model.orderDetailVo.getRelatedOrderType());
        postOrderVO.setRelatedOrderId(model.orderDetailVo.getRelatedOrderId());

        // 加工类型
        postOrderVO.setProcessType(model.orderDetailVo.getProcessType());

        // Copies the processed state and the decomposition settings for both sides straight from
        // orderDetailVo.
        postOrderVO.setProcessed(model.orderDetailVo.getProcessed());
        // 拆解参数
        postOrderVO.setInDecompd(model.orderDetailVo.getInDecompd());
        postOrderVO.setOutDecompd(model.orderDetailVo.getOutDecompd());
        return postOrderVO;
    }


    /**
     * Package-private worker shared with buildPostOrder. It fills header fields, then one
     * PostOrderDetailVO per productList entry in list order, with nested decomposition lines. It
     * also mutates the model's address, owner item, yard and file objects as it goes.
     */
    PostOrderVO buildOrderBody(boolean oneKeyReceive, BillDataModel model) {
        //  构造返回提交数据
        PostOrderVO postOrderVO = new PostOrderVO();

        // A sales order id is sent only when positive; zero or below leaves the field unset.
        if (model.orderDetailVo.getSalesOrderId() > 0) {
            postOrderVO.setSalesOrderId(model.orderDetailVo.getSalesOrderId());
        }

        // Nulls the local check flag on each enterprise address of the owner; these are the
        // model's own objects, so the change persists after submit.
        if (model.ownerVO.getEnterpriseInfoVO().getAddressVOs().size() > 0) {
            for (AddressVO addressVO : model.ownerVO.getEnterpriseInfoVO().getAddressVOs()) {
                addressVO.setLocalIsCheckFlag(null);
            }
        }


        // The header warehouse is sent only when the warehouse feature is on and the id is
        // positive.
        if (model.orderProductFlags.isWareHouseFlag() && model.orderDetailVo.getProdWHId() > 0) {
            postOrderVO.setProdWHId(model.orderDetailVo.getProdWHId());
        }

        // Owner config and print settings come from one of three sources. A new order created from
        // a sales order reuses orderDetailVo's values. Any other new order uses model.ownerVO and
        // the cached sales or purchase print section, chosen by orderType. An existing order
        // reuses orderDetailVo's values. Every branch nulls clientSkuFlag on the owner item before
        // attaching it.
        if (model.isNewOrder) {

            if (model.isSalesCreatePurchase) {
                model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
                postOrderVO.setOwnerCfg(model.orderDetailVo.getOwnerCfg());
                postOrderVO.setPrint(model.orderDetailVo.getPrint());
                postOrderVO.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
            } else {
                model.ownerVO.getOwnerItemVO().setClientSkuFlag(null);
                postOrderVO.setOwnerCfg(model.ownerVO);
                // The purchase print config is read up front as the fallback; the next line
                // replaces it with the sales section only when orderType is "sales".
                OwnerPrintVO ownerPrint = AppDataCache.getInstance().getAllPrint(activity).getPurchase().getOwnerPrintVO();
                postOrderVO.setPrint("sales".equals(model.orderType) ? AppDataCache.getInstance().getAllPrint(activity).getSales().getOwnerPrintVO() : ownerPrint);
                List<RemotePrintUser> remoteUsers = AppDataCache.getInstance().getAllPrint(activity).getPurchase().getRemoteUsers();
                postOrderVO.setRemoteUsers("sales".equals(model.orderType) ?
                        AppDataCache.getInstance().getAllPrint(activity).getSales().getRemoteUsers() : remoteUsers);
            }
        } else {
            model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            postOrderVO.setOwnerCfg(model.orderDetailVo.getOwnerCfg());
            postOrderVO.setPrint(model.orderDetailVo.getPrint());
            postOrderVO.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
        }
        // Balance quantity and sign are sent only when yard tracking is on.
        if (model.orderProductFlags.isYards()) {
            postOrderVO.setInputBalanceQty(model.orderDetailVo.getInputBalanceQty());
            postOrderVO.setInputBalanceSign(model.orderDetailVo.getInputBalanceSign());
        }

        // 设置关联单号
        postOrderVO.setCompareOrderNumber(model.orderDetailVo.getCompareOrderNumber());
        // Order number, boxing and measure flags are copied unconditionally.
        postOrderVO.setOrderNumber(model.orderDetailVo.getOrderNumber());
        postOrderVO.setBoxingFlag(model.orderDetailVo.isBoxingFlag());
        postOrderVO.setMeasFlag(model.orderDetailVo.isMeasFlag());

        //提交订单 传输clientSkuFlag打印客户货号单位标识给后台
        postOrderVO.setClientSkuFlag(model.orderDetailVo.isClientSkuFlag());

        // Always sends a list, empty when there are no selected addresses, holding only the
        // address ids in their selection order.
        List<Long> clientAddrIds = new ArrayList<>();
        //添加订单的其他字段
        if (model.addresses != null && model.addresses.size() > 0) {
            for (AddressVO addressVO : model.addresses) {
                clientAddrIds.add(addressVO.getId());
            }
        }
        postOrderVO.setClientAddrIdList(clientAddrIds);
        // Other amounts are passed through as held by the model, without formatting.
        postOrderVO.setOtherAmtList(model.otherAmtModels);

        // compareTo is used so that any zero scale counts as zero: 0.00 compared with ZERO gives
        // 0, so nothing is sent, whereas equals would treat it as different. Non-zero values are
        // sent as dftwo-formatted strings.
        if (model.orderDetailVo.getSelfExpensesAmt() != null && model.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            postOrderVO.setSelfExpensesAmt(model.dftwo.format(model.orderDetailVo.getSelfExpensesAmt()));
        }

        if (model.orderDetailVo.getPartnerExpensesAmt() != null && model.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            postOrderVO.setPartnerExpensesAmt(model.dftwo.format(model.orderDetailVo.getPartnerExpensesAmt()));
        }
        // Only an existing order sends its id; a new order leaves it unset so it is treated as a
        // creation.
        if (!model.isNewOrder) {
            postOrderVO.setId(model.orderDetailVo.getId());
        }

        // Discount rate is sent only when the order discount feature is on.
        if (model.orderProductFlags.isOrderDiscountFlag()) {
            postOrderVO.setDiscountRate(model.orderDetailVo.getDiscountRate());
        }
        // Payment info is withheld only when both waitFlag and isWaitSave hold. The same pair sets
        // the "wait" status below and zeroes the prepaid write-off at the end.
        if (!model.waitFlag || !model.isWaitSave) {
            //付款信息
            postOrderVO.setPaymentSaveList(model.paymentProxyListVO);
        }

        // Tax amount uses the two-place format dftwo and tax rate the four-place format dfour,
        // both sent as strings.
        postOrderVO.setTaxAmt(model.dftwo.format(model.orderDetailVo.getTaxAmt()));
        postOrderVO.setTaxRate(model.dfour.format(model.orderDetailVo.getTaxRate()));

        //////添加提交字段
        postOrderVO.setClientId(model.orderDetailVo.getClientId());  //客户ID
        // Contract and discount amounts are also dftwo-formatted strings.
        postOrderVO.setContractAmt(model.dftwo.format(model.orderDetailVo.getContractAmt()));  // 订单金额
        postOrderVO.setCheapAmt(model.dftwo.format(model.orderDetailVo.getCheapAmt())); //优惠金额

        postOrderVO.setOrderDate(model.orderDetailVo.getOrderDate());

        // An empty delivery date is not sent at all, rather than sent as empty text.
        if (!TextUtils.isEmpty(model.orderDetailVo.getDelyDate())) {
            postOrderVO.setDelyDate(model.orderDetailVo.getDelyDate());
        }

        // Order date and planned cash date are copied without checks.
        postOrderVO.setPlanCashDate(model.orderDetailVo.getPlanCashDate());       //计划收款日期
        // 待审核
        if (model.waitFlag && model.isWaitSave) {
            postOrderVO.setOrderStatus("wait");
        }

        postOrderVO.setRemark(model.orderDetailVo.getRemark());   //备注


        // Collects one body per productList entry, in list order.
        List<PostOrderDetailVO> postDetails = new ArrayList<>();

        // The index i also yields the 1-based sequence of each line.
        for (int i = 0; i < model.productList.size(); i++) {

            OrderDetailVO orderDetailVO = model.productList.get(i);

            PostOrderDetailVO detailPostBody = new PostOrderDetailVO();

            // The BOM part modified flag is copied for every line, whatever the feature flags.
            detailPostBody.setBomPartModified(orderDetailVO.isBomPartModified());
            // Renumbers the model's own yard entries from 1 (three yards get 1, 2, 3) and turns
            // zero ids and zero inventory detail ids into null before they are copied below.
            if (model.orderProductFlags.isYards() && orderDetailVO.getDetailYards() != null) {
                for (int j = 0; j < orderDetailVO.getDetailYards().size(); j++) {
                    orderDetailVO.getDetailYards().get(j).setSequence(j + 1);
                    if (orderDetailVO.getDetailYards().get(j).getId() == 0) {
                        orderDetailVO.getDetailYards().get(j).setId(null);
                    }
                    if (orderDetailVO.getDetailYards().get(j).getInvDetailId() == 0) {
                        orderDetailVO.getDetailYards().get(j).setInvDetailId(null);
                    }
                }
            }
            // Line balance quantity and sign follow the same yard flag as the header.
            if (model.orderProductFlags.isYards()) {
                detailPostBody.setInputBalanceQty(orderDetailVO.getInputBalanceQty());
                detailPostBody.setInputBalanceSign(orderDetailVO.getInputBalanceSign());
            }
            // The decomposition detail id is sent only under composite processing and when
            // positive.
            if (model.orderProductFlags.isCompositeProcessingFlag()) {
                if (orderDetailVO.getSalesOrderDecompdDetailId() != null && orderDetailVO.getSalesOrderDecompdDetailId() > 0) {
                    // 设置传输的解单订单id
                    detailPostBody.setSalesOrderDecompdDetailId(orderDetailVO.getSalesOrderDecompdDetailId());
                }
            }
            // The yard list is copied through DataUtil.copyList, and each copied quantity is
            // rounded through ycCountFormat and parsed back into BigDecimal. If anything here
            // throws, the trace is printed and the line goes out without yards.
            try {
                List<OrderDetailYardsVO> yardsVOS = DataUtil.copyList(orderDetailVO.getDetailYards());
                if (model.orderProductFlags.isYards()) {
                    for (OrderDetailYardsVO yardVO : yardsVOS) {
                        yardVO.setQty(new BigDecimal(model.ycCountFormat.format(yardVO.getQty())));
                    }
                    detailPostBody.setDetailYards(yardsVOS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The inventory batch id is sent only for yard-tracked lines with a positive id.
            if (model.orderProductFlags.isYards()) {
                if (orderDetailVO.getInvBatchId() != null && orderDetailVO.getInvBatchId() > 0) {
                    detailPostBody.setInvBatchId(orderDetailVO.getInvBatchId());
                }
            }
            //采购订单设置布批号描述
            if (model.orderProductFlags.isYards() && "purchase".equals(model.orderType)) {
                // For purchase orders with yards, a missing batch description is sent as an empty
                // string rather than left out.
                detailPostBody.setInvBatchDescr(orderDetailVO.getInvBatchDescr() == null ? "" : orderDetailVO.getInvBatchDescr());
            }
            // A new order sends no line id even when the model line has one; ids are copied only
            // in the existing-order branch further down.
            if (model.isNewOrder) {
                if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                    detailPostBody.setId(null);
                }
            }
            // The line's sales order id is sent only when non-null and positive.
            if (orderDetailVO.getSalesOrderId() != null && orderDetailVO.getSalesOrderId() > 0) {
                detailPostBody.setSalesOrderId(orderDetailVO.getSalesOrderId());
            }

            // Purchase price is sent only on sales orders. Fast purchase uses ycPriceFormat,
            // otherwise the four-place dfour is used.
            if (model.orderType.equals("sales")) {
                if (model.orderProductFlags.isFastPurchaseFlag()) {
                    //快速进货时采购价用ycPriceFormat格式化
                    detailPostBody.setPurchasePrice(model.ycPriceFormat.format(orderDetailVO.getPurchasePrice()));
                } else {
                    detailPostBody.setPurchasePrice(model.dfour.format(orderDetailVO.getPurchasePrice()));
                }
            }
            // Decided by the owner item discount flag on orderDetailVo's owner config, not by
            // orderProductFlags. Without it the discount is "1" and the original price equals the
            // unit price.
            if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isDiscountFlag()) {
                detailPostBody.setDiscount(model.dfour.format(orderDetailVO.getDiscount()));
                detailPostBody.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getOriginalPrice()));
            } else {
                detailPostBody.setDiscount("1");
                detailPostBody.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
            }
            // A line warehouse is sent only when positive, independent of the warehouse feature
            // flag.
            if (orderDetailVO.getProdWHId() > 0) {
                detailPostBody.setProdWHId(orderDetailVO.getProdWHId());
            }
            // Amount and inventory formulas are passed through unchanged.
            detailPostBody.setAmountFormula(orderDetailVO.getAmountFormula());
            detailPostBody.setInventoryFormula(orderDetailVO.getInventoryFormula());

            // The supplier id is sent only when non-null and positive.
            if (orderDetailVO.getSupplierId() != null && orderDetailVO.getSupplierId() > 0) {
                detailPostBody.setSupplierId(orderDetailVO.getSupplierId());
            }
            // Units apply only with the unit feature on and a positive unit id. A rate above zero
            // is sent in dfour; zero or negative falls back to "1".
            if (model.orderProductFlags.isUnitFlag() && orderDetailVO.getUnitId() > 0) {
                detailPostBody.setUnitId(orderDetailVO.getUnitId());
                if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                    detailPostBody.setUnitRate(model.dfour.format(orderDetailVO.getUnitRate()));
                } else {
                    detailPostBody.setUnitRate("1");
                }
            }
            // The sequence is 1-based by productList position: the third product gets 3.
            detailPostBody.setSequence((long) (i + 1));

            // Any non-zero sales order detail id is sent, negative ones included.
            if (orderDetailVO.getSalesOrderDetailId() != null && orderDetailVO.getSalesOrderDetailId() != 0) {
                detailPostBody.setSalesOrderDetailId(orderDetailVO.getSalesOrderDetailId());
            }
            //这里注意了  这里数量有所改变 ycCountFormat
            detailPostBody.setDisplayQty(model.ycCountFormat.format(orderDetailVO.getLocalUseQty()));

            // 一键开单时
            if (oneKeyReceive) {
                // One-key receive on yards marks every yard as logistics; yards that were not yet
                // marked also get logisticsNow, which separates those received in this action.
                // Other lines get their quantity from fillDisplayDelyNow.
                if (model.orderProductFlags.isYards()) {
                    for (int j = 0; j < detailPostBody.getDetailYards().size(); j++) {
                        if (!detailPostBody.getDetailYards().get(j).getLogistics()) {
                            detailPostBody.getDetailYards().get(j).setLogisticsNow(true);
                        }
                        detailPostBody.getDetailYards().get(j).setLogistics(true);
                    }
                } else {
                    fillDisplayDelyNow(orderDetailVO, detailPostBody, model);
                }

                // 待审核
            } else if (model.waitFlag && model.isWaitSave) {
                // Saving for review clears yard logistics, or zeroes delivered and receive-now in
                // cartons or quantity, depending on the box flags.
                if (model.orderProductFlags.isYards()) {
                    for (int j = 0; j < detailPostBody.getDetailYards().size(); j++) {
                        detailPostBody.getDetailYards().get(j).setLogistics(false);
                    }
                } else {
                    if (model.orderProductFlags.isBoxFlag() && model.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        detailPostBody.setDisplayDeldCartons(BigDecimal.ZERO);
                        detailPostBody.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                    } else {
                        detailPostBody.setDisplayDeldQty("0");
                        detailPostBody.setDisplayDelyQtyNow("0");
                    }
                }

            } else {
                // Normal save. useCart chooses cartons over quantity only when both the box flag
                // and box delivery receive flag are on.
                BigDecimal delyNumber;
                BigDecimal deldNumber;

                boolean useCart = model.orderProductFlags.isBoxFlag() && model.orderProductFlags.isBoxDeliveryReceiveFlag();

                if (useCart) {
                    delyNumber = orderDetailVO.getDisplayDelyCartonsNow();
                    deldNumber = orderDetailVO.getDisplayDeldCartons();
                    detailPostBody.setDisplayDelyCartonsNow(delyNumber);
                } else {
                    delyNumber = orderDetailVO.getDisplayDelyQtyNow();
                    deldNumber = orderDetailVO.getDisplayDeldQty();
                    detailPostBody.setDisplayDelyQtyNow(model.ycCountFormat.format(delyNumber));
                }
                // An existing order sends delivered and receive-now separately. A new order folds
                // delivered into receive-now and sends no delivered value: delivered 2 and now 3
                // give now 5.
                if (!model.isNewOrder) {
                    if (useCart) {
                        detailPostBody.setDisplayDeldCartons(deldNumber);
                    } else {
                        detailPostBody.setDisplayDeldQty(model.ycCountFormat.format(deldNumber));
                    }

                } else {
                    if (useCart) {
                        detailPostBody.setDisplayDelyCartonsNow(deldNumber.add(delyNumber));
                    } else {
                        detailPostBody.setDisplayDelyQtyNow(model.ycCountFormat.format(deldNumber.add(delyNumber)));
                    }
                }
            }
            // Unit price and product id are sent on every line.
            detailPostBody.setUnitPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
            detailPostBody.setProdId(orderDetailVO.getProdId());

            // Cartons and per-carton count are sent only with the box feature, both through
            // ycCountFormat.
            if (model.orderProductFlags.isBoxFlag()) {
                detailPostBody.setCartons(model.ycCountFormat.format(orderDetailVO.getCartons()));
                detailPostBody.setEachCarton(model.ycCountFormat.format(orderDetailVO.getEachCarton()));
            }
            // With the measure feature, sized products send height, width and extent; others send
            // volume, all in dfour.
            if (model.orderProductFlags.isMeasFlag()) {
                if (model.orderProductFlags.isSize()) {
                    detailPostBody.setHeight(model.dfour.format(orderDetailVO.getHeight()));
                    detailPostBody.setWidth(model.dfour.format(orderDetailVO.getWidth()));
                    detailPostBody.setExtent(model.dfour.format(orderDetailVO.getExtent()));
                } else {
                    detailPostBody.setVolume(model.dfour.format(orderDetailVO.getVolume()));
                }
            }
            // Spec and color are explicitly nulled when their feature is off or the id is not
            // positive.
            if (model.orderProductFlags.isSpecFlag() && orderDetailVO.getSpecId() > 0) {
                detailPostBody.setSpecId(orderDetailVO.getSpecId());
            } else {
                detailPostBody.setSpecId(null);
            }
            if (model.orderProductFlags.isColorFlag() && orderDetailVO.getColorId() > 0) {
                detailPostBody.setColorId(orderDetailVO.getColorId());
            } else {
                detailPostBody.setColorId(null);
            }
            // Existing orders send the line id, fast purchase flag and purchase quantity as text.
            // New orders always send fast purchase false.
            if (!model.isNewOrder) {
                if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                    detailPostBody.setId(orderDetailVO.getId());
                }
                detailPostBody.setFastPurFlag(orderDetailVO.isFastPurFlag());
                detailPostBody.setPurchaseQty(String.valueOf(orderDetailVO.getPurchaseQty()));
            } else {
                detailPostBody.setFastPurFlag(false);
            }

            // The client SKU is sent only when non-empty.
            if (!TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                detailPostBody.setClientSku(orderDetailVO.getClientSku());
            }


            // Weight is sent only with the weight feature, in dfour.
            if (model.orderProductFlags.isWeightFlag()) {
                detailPostBody.setWeight(model.dfour.format(orderDetailVO.getWeight()));
            }

            detailPostBody.setRemark(orderDetailVO.getRemark());

            // 设置采购单id
            if (orderDetailVO.getPurOrderId() != null) {
                detailPostBody.setPurOrderId(orderDetailVO.getPurOrderId());
            }
            // A line with decomposition children is flagged as BOM. Its children get their own
            // 1-based sequence, independent of the parent's.
            List<OrderDetailVO> decompdDetail = orderDetailVO.getDecompdDetail();
            if (decompdDetail != null && decompdDetail.size() > 0) {
                detailPostBody.setBom(true);
                List<PostOrderDetailVO> detailPostBodys = new ArrayList<>();
                for (int j = 0; j < decompdDetail.size(); j++) {
                    PostOrderDetailVO decompdDetailPostBody = new PostOrderDetailVO();
                    decompdDetailPostBody.setSequence((long) (j + 1));
                    if (decompdDetail.get(j).getSalesOrderDecompdDetailId() != null && decompdDetail.get(j).getSalesOrderDecompdDetailId() > 0) {
                        decompdDetailPostBody.setSalesOrderDecompdDetailId(decompdDetail.get(j).getSalesOrderDecompdDetailId());
                    }
                    // A child id is sent only for an existing order and a positive id.
                    boolean fillId = decompdDetail.get(j).getId() != null && decompdDetail.get(j).getId() > 0;

                    if (fillId && !model.isNewOrder) {
                        decompdDetailPostBody.setId(decompdDetail.get(j).getId());
                    }
                    // Child cartons follow the same box flag and format as the parent line.
                    if (model.orderProductFlags.isBoxFlag()) {
                        decompdDetailPostBody.setCartons(model.ycCountFormat.format(decompdDetail.get(j).getCartons()));
                        decompdDetailPostBody.setEachCarton(model.ycCountFormat.format(decompdDetail.get(j).getEachCarton()));
                    }

                    //这里注意了  这里数量有所改变 ycCountFormat
                    decompdDetailPostBody.setDisplayQty(model.ycCountFormat.format(decompdDetail.get(j).getDisplayQty()));
                    decompdDetailPostBody.setRemark(decompdDetail.get(j).getRemark());
                    decompdDetailPostBody.setProdId(decompdDetail.get(j).getProdId());

                    // Unlike the parent line, a child leaves color, spec and warehouse unset
                    // rather than setting null when its check fails; the warehouse description
                    // travels with the id.
                    if (model.orderProductFlags.isColorFlag() && decompdDetail.get(j).getColorId() > 0) {
                        decompdDetailPostBody.setColorId(decompdDetail.get(j).getColorId());
                    }
                    if (model.orderProductFlags.isSpecFlag() && decompdDetail.get(j).getSpecId() > 0) {
                        decompdDetailPostBody.setSpecId(decompdDetail.get(j).getSpecId());
                    }
                    if (model.orderProductFlags.isWareHouseFlag() && decompdDetail.get(j).getProdWHId() > 0) {
                        decompdDetailPostBody.setProdWHId(decompdDetail.get(j).getProdWHId());
                        decompdDetailPostBody.setProdWHDescr(decompdDetail.get(j).getProdWHDescr());
                    }
                    // The child rate falls back to "1" when null or zero; a negative rate is still
                    // formatted, which differs from the parent's above-zero test.
                    if (model.orderProductFlags.isUnitFlag() && decompdDetail.get(j).getUnitId() > 0) {
                        decompdDetailPostBody.setUnitId(decompdDetail.get(j).getUnitId());

                        if (decompdDetail.get(j).getUnitRate() != null && decompdDetail.get(j).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                            decompdDetailPostBody.setUnitRate(model.dfour.format(decompdDetail.get(j).getUnitRate()));
                        } else {
                            decompdDetailPostBody.setUnitRate("1");
                        }
                    }
                    // Child prices are sent only for purchase orders. Discount and original price
                    // there follow orderProductFlags' discount flag rather than the owner item
                    // flag.
                    if ("purchase".equals(model.orderType)) {
                        decompdDetailPostBody.setUnitPrice(model.ycPriceFormat.format(decompdDetail.get(j).getUnitPrice()));
                        if (model.orderProductFlags.isDiscountFlag()) {
                            decompdDetailPostBody.setOriginalPrice(model.ycPriceFormat.format(decompdDetail.get(j).getOriginalPrice()));
                            decompdDetailPostBody.setDiscount(model.dfour.format(decompdDetail.get(j).getDiscount()));
                        }
                    }
                    // Mode 4 is BigDecimal.ROUND_HALF_UP, so a part rate of 0.335 is sent as 0.34.
                    decompdDetailPostBody.setPartRate(decompdDetail.get(j).getPartRate().setScale(2, 4));

                    detailPostBodys.add(decompdDetailPostBody);
                }
                detailPostBody.setDecompdDetail(detailPostBodys);
            }
            // Each line is added after all its fields are set.
            postDetails.add(detailPostBody);
        }

        // Only sales orders get the type "normal".
        if (model.orderType.equals("sales")) {
            postOrderVO.setType("normal");//销售单类型
        }
        postOrderVO.setDetails(postDetails);

        /* add fileInfoIds everytime when update start */
        String fileInfoIds = model.fileInfoIdsStr;
        // File info ids are written to both the model and the payload on every build, so the model
        // keeps the submitted value.
        model.orderDetailVo.setFileInfoIds(fileInfoIds);
        postOrderVO.setFileInfoIds(fileInfoIds);
        // Cloud shop file ids are copied the same way, only for orders whose source is cloudShop.
        if ("cloudShop".equals(model.orderDetailVo.getSource())) {
            String cloudShopFileInfoIds = model.cloudShopFileInfoIds;
            model.orderDetailVo.setCloudShopFileInfoIds(cloudShopFileInfoIds);
            postOrderVO.setCloudShopFileInfoIds(cloudShopFileInfoIds);
        }
        // A review save always sends a zero write-off and false flag. Otherwise both are sent only
        // when DataUtil.isEqualScaled does not report the amount equal to zero at scale 2; the
        // amount is dftwo-formatted and parsed back.
        if (model.waitFlag && model.isWaitSave) {
            postOrderVO.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            postOrderVO.setWriteoffPrepaidFlag(false);
        } else {
            if (!DataUtil.isEqualScaled(model.orderDetailVo.getWriteoffPrepaidAmt(), BigDecimal.ZERO, 2)) {
                postOrderVO.setWriteoffPrepaidAmt(new BigDecimal(model.dftwo.format(model.orderDetailVo.getWriteoffPrepaidAmt())));
                postOrderVO.setWriteoffPrepaidFlag(model.orderDetailVo.getWriteoffPrepaidFlag());
            }
        }
        /* add fileInfoIds everytime when update end */
        return postOrderVO;
    }

    /**
     * Sets the receive-now value of one line for one-key receive, in cartons when both box flags
     * are on, otherwise in quantity. When |delivered + now| is below |ordered|, it sends ordered −
     * (delivered + now). For example, ordered 10, delivered 3 and now 2 give |5| < 10, so 10 − 5 =
     * 5 is sent. Otherwise now is sent as is: ordered 10, delivered 6 and now 4 fail the test, so
     * 4 is sent.
     */
    private void fillDisplayDelyNow(OrderDetailVO orderDetailVO, PostOrderDetailVO detailPostBody, BillDataModel model) {
        BigDecimal orderNumber;
        BigDecimal delyTotal;
        BigDecimal delyNumber;
        boolean useCart = model.orderProductFlags.isBoxFlag() && model.orderProductFlags.isBoxDeliveryReceiveFlag();
        if (useCart) {

            orderNumber = orderDetailVO.getCartons();
            delyTotal = orderDetailVO.getDisplayDeldCartons();
            delyNumber = orderDetailVO.getDisplayDelyCartonsNow();
            // In carton mode the delivered cartons pass through unformatted, while receive-now is
            // rounded through ycCountFormat and parsed back.
            detailPostBody.setDisplayDeldCartons(delyTotal);
            // 负数不能大于正数，正数不能小于负数
            if ((delyTotal.compareTo(BigDecimal.ZERO) == 1 && orderNumber.compareTo(BigDecimal.ZERO) == -1) || (delyTotal.compareTo(BigDecimal.ZERO) == -1 && orderNumber.compareTo(BigDecimal.ZERO) == 1)) {
                // 如果已收+ 本次收的绝对值小于订购的
                if (delyNumber.add(delyTotal).abs().compareTo(orderNumber.abs()) == -1) {

                    //新的 本次收 = 拖单 - （已收 ＋ 本次收) 这样差额
                    BigDecimal realDely = orderNumber.subtract(delyTotal.add(delyNumber));

                    detailPostBody.setDisplayDelyCartonsNow(new BigDecimal(model.ycCountFormat.format(realDely)));
                } else {
                    detailPostBody.setDisplayDelyCartonsNow(new BigDecimal(model.ycCountFormat.format(delyNumber)));
                }
            } else {
                // 如果已收+ 本次收的绝对值小于订购的
                if (delyNumber.add(delyTotal).abs().compareTo(orderNumber.abs()) == -1) {

                    //新的 本次收 = 拖单 - （已收 ＋ 本次收) 这样差额
                    BigDecimal realDely = orderNumber.subtract(delyTotal.add(delyNumber));

                    detailPostBody.setDisplayDelyCartonsNow(new BigDecimal(model.ycCountFormat.format(realDely)));
                } else {
                    detailPostBody.setDisplayDelyCartonsNow(new BigDecimal(model.ycCountFormat.format(delyNumber)));
                }
            }
        } else {
            // Quantity mode reads the ordered amount from localUseQty. Delivered is sent in dfour,
            // while receive-now uses ycCountFormat like the carton path.
            orderNumber = orderDetailVO.getLocalUseQty();///订购
            delyTotal = orderDetailVO.getDisplayDeldQty();//已收
            delyNumber = orderDetailVO.getDisplayDelyQtyNow();//本次收
            detailPostBody.setDisplayDeldQty(model.dfour.format(orderDetailVO.getDisplayDeldQty()));

            // 负数不能大于正数，正数不能小于负数
            if ((delyTotal.compareTo(BigDecimal.ZERO) == 1 && orderNumber.compareTo(BigDecimal.ZERO) == -1) || (delyTotal.compareTo(BigDecimal.ZERO) == -1 && orderNumber.compareTo(BigDecimal.ZERO) == 1)) {
                // 如果已收+ 本次收的绝对值小于订购的
                if (delyTotal.add(delyNumber).abs().compareTo(orderNumber.abs()) == -1) {
                    //新的 本次收 = 拖单 - （已收 ＋ 本次收) 这样差额
                    BigDecimal realDely = orderNumber.subtract(delyTotal.add(delyNumber));
                    // The two sign branches run the same computation, so the result does not
                    // depend on whether delivered and ordered have opposite signs.
                    detailPostBody.setDisplayDelyQtyNow(model.ycCountFormat.format(realDely));
                } else {
                    detailPostBody.setDisplayDelyQtyNow(model.ycCountFormat.format(delyNumber));
                }
            } else {
                // 如果已收+ 本次收的绝对值小于订购的
                if (delyTotal.add(delyNumber).abs().compareTo(orderNumber.abs()) == -1) {
                    //新的 本次收 = 拖单 - （已收 ＋ 本次收) 这样差额
                    BigDecimal realDely = orderNumber.subtract(delyTotal.add(delyNumber));
                    detailPostBody.setDisplayDelyQtyNow(model.ycCountFormat.format(realDely));
                } else {
                    detailPostBody.setDisplayDelyQtyNow(model.ycCountFormat.format(delyNumber));
                }
            }


        }


    }

    /**
     * Builds the in or out line list for a process order. It returns an empty list for null or
     * empty input, otherwise one body per entry, sequenced from 1 in input order.
     */
    private List<PostOrderDetailVO> buildDetails(ProcessDataModel model, List<OrderDetailVO> orderDetails, boolean isSale, ProDetailBottomOperateDatabinding.OrderAction action) {
        List<PostOrderDetailVO> postDetails = new ArrayList<>();
        if (orderDetails != null && !orderDetails.isEmpty()) {
            int sequence = 1;
            for (OrderDetailVO orderDetailVO : orderDetails) {
                PostOrderDetailVO detailPostBody = new PostOrderDetailVO();
                // As in buildOrderBody, a line id is sent only for existing orders with a positive
                // id.
                if (model.isNewOrder) {
                    if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                        detailPostBody.setId(null);
                    }
                } else {
                    if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                        detailPostBody.setId(orderDetailVO.getId());
                    }
                }
                // Related order and decomposition detail ids are copied as is, null included.
                detailPostBody.setRelatedOrderDecompdDetailId(orderDetailVO.getRelatedOrderDecompdDetailId());/////////////concerned key
                detailPostBody.setRelatedOrderDetailId(orderDetailVO.getRelatedOrderDetailId());//////////concerned key
                // The same owner item discount rule as buildOrderBody: when off, the discount is
                // "1" and the original price equals the unit price.
                if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isDiscountFlag()) {
                    detailPostBody.setDiscount(model.dfour.format(orderDetailVO.getDiscount()));
                    detailPostBody.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getOriginalPrice()));
                } else {
                    detailPostBody.setDiscount("1");
                    detailPostBody.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
                }

                if (orderDetailVO.getProdWHId() > 0) {
                    detailPostBody.setProdWHId(orderDetailVO.getProdWHId());
                }
                detailPostBody.setAmountFormula(orderDetailVO.getAmountFormula());
                detailPostBody.setInventoryFormula(orderDetailVO.getInventoryFormula());

                // With the unit feature on, id and rate are each sent only when positive and
                // otherwise left unset. With it off, both are set to null.
                if (model.orderProductFlags.isUnitFlag()) {
                    if (orderDetailVO.getUnitId() > 0) {
                        detailPostBody.setUnitId(orderDetailVO.getUnitId());
                    }
                    if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                        detailPostBody.setUnitRate(model.dfour.format(orderDetailVO.getUnitRate()));
                    }
                } else {
                    detailPostBody.setUnitId(null);
                    detailPostBody.setUnitRate(null);
                }

                detailPostBody.setSequence((long) sequence);
                //这里注意了  这里数量有所改变 ycCountFormat
                detailPostBody.setDisplayQty(model.ycCountFormat.format(orderDetailVO.getLocalUseQty()));

                // Out lines (isSale false) send delivered quantity and loss rate; in lines send a
                // dfour purchase price instead.
                if (!isSale) {
                    //这里注意了  这里数量有所改变 ycCountFormat
                    detailPostBody.setDisplayDeldQty(model.ycCountFormat.format(orderDetailVO.getDisplayDeldQty()));
                    detailPostBody.setLossRate(orderDetailVO.getLossRate());
                } else {
                    detailPostBody.setPurchasePrice(model.dfour.format(orderDetailVO.getPurchasePrice()));
                }

                detailPostBody.setUnitPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
                detailPostBody.setProdId(orderDetailVO.getProdId());

                // Box, measure, spec, color and client SKU handling mirror the product lines in
                // buildOrderBody.
                if (model.orderProductFlags.isBoxFlag()) {
                    detailPostBody.setCartons(model.ycCountFormat.format(orderDetailVO.getCartons()));
                    detailPostBody.setEachCarton(model.ycCountFormat.format(orderDetailVO.getEachCarton()));
                }
                if (model.orderProductFlags.isMeasFlag()) {
                    if (model.orderProductFlags.isSize()) {
                        detailPostBody.setHeight(model.dfour.format(orderDetailVO.getHeight()));
                        detailPostBody.setWidth(model.dfour.format(orderDetailVO.getWidth()));
                        detailPostBody.setExtent(model.dfour.format(orderDetailVO.getExtent()));
                    } else {
                        detailPostBody.setVolume(model.dfour.format(orderDetailVO.getVolume()));
                    }
                }
                if (model.orderProductFlags.isSpecFlag() && orderDetailVO.getSpecId() > 0) {
                    detailPostBody.setSpecId(orderDetailVO.getSpecId());
                } else {
                    detailPostBody.setSpecId(null);
                }

                if (model.orderProductFlags.isColorFlag() && orderDetailVO.getColorId() > 0) {
                    detailPostBody.setColorId(orderDetailVO.getColorId());
                } else {
                    detailPostBody.setColorId(null);
                }

                if (!TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                    detailPostBody.setClientSku(orderDetailVO.getClientSku());
                }


                if (model.orderProductFlags.isWeightFlag()) {
                    // Weight is formatted in dfour, parsed back and formatted again.
                    detailPostBody.setWeight(model.dfour.format(new BigDecimal(model.dfour.format(orderDetailVO.getWeight()))));
                }

                detailPostBody.setRemark(orderDetailVO.getRemark());

                // The list keeps the reference, so the setters that follow still reach the
                // submitted line.
                postDetails.add(detailPostBody);


                // Overwrites any delivered value set above with the raw BigDecimal text, for both
                // in and out lines.
                detailPostBody.setDisplayDeldQty(orderDetailVO.getDisplayDeldQty().toString());

                // 一键开单时传值
                if (isSale) {
                    // One-key receive on an in line whose ordered amount exceeds delivered sends
                    // the remainder as receive-now: ordered 10 and delivered 4 give 6, in dfour.
                    // Otherwise receive-now stays unset.
                    if (ProDetailBottomOperateDatabinding.OrderAction.Order_OneKeyReceive == action &&
                            orderDetailVO.getLocalUseQty().compareTo(orderDetailVO.getDisplayDeldQty()) > 0) {
                        BigDecimal dispQty0 = orderDetailVO.getLocalUseQty().subtract(orderDetailVO.getDisplayDeldQty());
                        detailPostBody.setDisplayDelyQtyNow(model.dfour.format(new BigDecimal(model.dfour.format(dispQty0))));
                    }
                }
                // The sequence advances only after a line has been added.
                sequence++;
            }
        }
        return postDetails;
    }

}
