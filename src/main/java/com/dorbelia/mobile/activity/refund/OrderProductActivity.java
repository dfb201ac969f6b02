/*
 * Drives the screen for editing one product line of a sales, purchase, refund or requisition
 * order. loadYardsData fills the columns and settles the line's warehouse, then onDataChanged
 * posts the product dimensions to the inventory attribute endpoint and onUnitChanged posts to the
 * intelligent record endpoint. onOrderDetailLoaded applies returned prices, sizes and carton data
 * to the line. canSave validates the line, stores a copy of it in the order's detail list and
 * updates the running total. The selection screens opened by onMultiplicationTypeSelected hand the
 * edited line back through onActivityResult, and all these steps share the orderDetail, order and
 * position state.
 */
package com.dorbelia.mobile.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.picker.BatchPicker;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity;
import com.dorbelia.mobile.activity.order.OrderSelectUnYardsActivity;
import com.dorbelia.mobile.activity.order.OrderSelectYardsActivity;
import com.dorbelia.mobile.activity.order.OrderSelectYardsRequisitionActivity;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Registered as the binding's batch callback in setupViews, so warehouse and batch picks arrive
 * through onWarehouseSelected and onBatchSelected.
 */
public class OrderProductActivity<T extends BaseOrderProductInfoViewBinding> extends BaseOrderProductInfoActivity<T> implements BatchPicker.BatchCallback {

    /** A line whose warehouse is no longer available keeps the order default out. */
    private boolean warehouseCleared = false;
    /**
     * While false, a non-empty client SKU in a loaded detail is copied onto the line.
     * onOrderDetailLoaded sets it back to false after every response.
     */
    private boolean clientSkuLoaded = false;
    /**
     * While false, saving a new line also zeroes its delivered quantities and clears its
     * source-order and sub-item ids. Every save resets it to false.
     */
    private boolean draftPending = false;

    @Override
    protected void setupViews() {
        super.setupViews();
        // Inputs are enabled only when the user may change the price for this kind of order. The
        // checks use contains, so "salesRefund" goes through the sales check and "purchaseRefund"
        // through the purchase check. Requisition matches neither check and stays disabled.
        binding.hideContinue();
        boolean enabled = false;
        if (orderType.contains("sales") && canUpdateSalesPrice()) {
            enabled = true;
        } else if (orderType.contains("purchase") && canUpdatePurchasePrice(false)) {
            enabled = true;
        }
        setInputEnabled(enabled);
        binding.setBatchCallback(this);
        // Both buttons validate the delivery-count column's current text. Subtract passes 1 and
        // add passes 0 as the second argument, and both pass 4, the same value the count dialog
        // below uses.
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                OrderProductActivity.this.validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT), 1, 4);
            }

            @Override
            public void onAddClick() {
                OrderProductActivity.this.validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT), 0, 4);
            }

            @Override
            public void onCountClick() {
                // Opens the input dialog prefilled with the current count. The entry uses
                // countFormat and the configured minimum quantity digits.
                showInputDialog(getString(R.string.hint_input) +
                                binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT),
                        "", false, 4,
                        binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT), getInputMode(), 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);

            }
        }, BaseOrderProductViewBinding.ID_DELIVERY_COUNT);

    }

    @Override
    protected void loadYardsData() {
        // In yards mode the count column is reset first, because the quantity then comes from the
        // selected yards. A requisition resets its requisition-count column instead.
        if (orderProductFlags.isYards()) {
            if (!"requisition".equals(orderType)) {
                binding.resetColumn(BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
            } else {
                binding.resetColumn(BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
            }
        }
        if (orderDetail != null) {
            // The line's quantity goes into the delivery-count column, and a requisition also
            // mirrors it into its requisition-count column so both columns agree.
            binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
            // 调拨单 数量显示在 申请数量栏
            if ("requisition".equals(orderType)) {
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
            }
            binding.bindNewHeader(8, orderDetail);
            binding.setColumnText(priceFormat.format(orderDetail.getOriginalPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
        }
        if (!"requisition".equals(orderType) && orderProductFlags.isWareHouseFlag()) {
            // Chooses the warehouse in three steps. If the line's warehouse was deleted (id and
            // name set but not available), it is cleared and warehouseCleared is set. If the
            // line's warehouse is still valid, it is shown as is. Otherwise the order's default
            // warehouse fills the line, but only if no deleted warehouse was cleared earlier on
            // this screen.
            if (orderDetail.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetail.getProdWHDescr()) && !orderDetail.isProdWHAvailable()) {
                // 之前选择的仓库被删掉的情况
                warehouseCleared = true;
                binding.setColumnText(null, BaseOrderProductViewBinding.ID_WAREHOUSE);
                orderDetail.setProdWHId(0L);
                orderDetail.setProdWHDescr(null);
                orderDetail.setProdWHAvailable(false);
            } else if (orderDetail.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetail.getProdWHDescr())) {
                binding.setColumnText(orderDetail.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                orderDetail.setProdWHId(orderDetail.getProdWHId());
                orderDetail.setProdWHDescr(orderDetail.getProdWHDescr());
                orderDetail.setProdWHAvailable(true);
            } else if (order.getProdWHId() > 0 && !TextUtils.isEmpty(order.getProdWHDescr()) && !warehouseCleared) {
                binding.setColumnText(order.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                orderDetail.setProdWHId(order.getProdWHId());
                orderDetail.setProdWHDescr(order.getProdWHDescr());
                orderDetail.setProdWHAvailable(true);
            }
            // A position of -1 means a line being added rather than an existing index being edited
            // (canSave uses the same rule), so only new lines push the warehouse down to their
            // decomposed sub-lines.
            if (position == -1) {
                applyWarehouseToDecomposed();
            }
        } else if ("requisition".equals(orderType)) {
            // A requisition takes its warehouses from the transfer itself rather than from the
            // line.
            applyWarehouseTransfer();
        }
        // The superclass runs after the columns and warehouse are set, so it sees the settled
        // values.
        super.loadYardsData();
    }

    @Override
    protected void onDataChanged() {
        // A cached id of -1 means no earlier request. If either the spec or the colour differs
        // from the last request (for example cached spec 5, now 7), the selected yards and batch
        // no longer match and are cleared.
        if (cachedSpecId != -1L && cachedColorId != -1L &&
                (cachedSpecId != orderDetail.getSpecId() || cachedColorId != orderDetail.getColorId())) {
            // 规格或颜色改变了
            clearYardsState(true);
        }
        ProdDimForOrderVO prodDimForOrderVO = new ProdDimForOrderVO();
        // Nothing is requested until a product is chosen. Each dimension id is sent only when it
        // is positive, so unset ids are left out of the request.
        if (orderDetail.getProdId() > 0) {
            prodDimForOrderVO.setProdId(orderDetail.getProdId());
            if (orderDetail.getSpecId() > 0) {
                prodDimForOrderVO.setSpecId(orderDetail.getSpecId());
            }
            if (orderDetail.getColorId() > 0) {
                prodDimForOrderVO.setColorId(orderDetail.getColorId());
            }
            if (orderDetail.getInvBatchId() > 0) {
                prodDimForOrderVO.setProdBatchId(orderDetail.getInvBatchId());
            }
            prodDimForOrderVO.setSourceType("mobile");
            // A requisition sends the order's source and destination warehouses. Other orders send
            // only the line's own warehouse.
            if ("requisition".equals(orderType)) {
                if ((order != null) && order.getSrcWHId() > 0) {
                    prodDimForOrderVO.setProdWHId(order.getSrcWHId());
                }
                if ((order != null) && order.getDestWHId() > 0) {
                    prodDimForOrderVO.setProdDestWHId(order.getDestWHId());
                }
            } else if (orderDetail.getProdWHId() > 0) {
                prodDimForOrderVO.setProdWHId(orderDetail.getProdWHId());
            }
            // The cache is updated before the request, so the next call compares against the
            // dimensions just sent.
            cachedSpecId = orderDetail.getSpecId();
            cachedColorId = orderDetail.getColorId();
            Log.e("ch_request_param", "--- params == " + gson.toJson(prodDimForOrderVO));
            // Refresh is suppressed and the progress dialog is shown before posting. The reply is
            // parsed as prodAttrType and delivered under eventTag.
            setSuppressRefresh(true);
            binding.showDialog();
            httpHelper.post("/prod/inventory/attr/get", gson.toJson(prodDimForOrderVO),
                    prodAttrType, eventTag);
        }
    }

    @Override
    protected void onUnitChanged() {
        IntelligentRecordVO intelligentRecordVO = new IntelligentRecordVO();
        // Requisition asks for history as a sales order. Each of the other four types is sent
        // under its own name, and any other type leaves the order type unset. The client id is
        // added only when it is positive.
        if ("sales".equals(orderType) || "requisition".equals(orderType)) {
            intelligentRecordVO.setOrderType("sales");
            if (order.getClientId() > 0) {
                intelligentRecordVO.setClientId(order.getClientId());
            }
        } else if ("purchase".equals(orderType)) {
            intelligentRecordVO.setOrderType("purchase");
            if (order.getClientId() > 0) {
                intelligentRecordVO.setClientId(order.getClientId());
            }
        } else if ("salesRefund".equals(orderType)) {
            intelligentRecordVO.setOrderType("salesRefund");
            if (order.getClientId() > 0) {
                intelligentRecordVO.setClientId(order.getClientId());
            }
        } else if ("purchaseRefund".equals(orderType)) {
            intelligentRecordVO.setOrderType("purchaseRefund");
            if (order.getClientId() > 0) {
                intelligentRecordVO.setClientId(order.getClientId());
            }
        }
        if (orderDetail.getProdId() > 0) {
            intelligentRecordVO.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getColorId() > 0) {
            intelligentRecordVO.setColorId(orderDetail.getColorId());
        }
        if (orderDetail.getSpecId() > 0) {
            intelligentRecordVO.setSpecId(orderDetail.getSpecId());
        }
        // The unit is sent only when units are enabled and one is chosen, so without units the
        // history is looked up per product, colour and spec.
        if (orderProductFlags.isUnitFlag() && orderDetail.getUnitId() > 0) {
            intelligentRecordVO.setUnitId(orderDetail.getUnitId());
        }
        intelligentRecordVO.setFastPurchaseFlag(orderProductFlags.isFastPurchaseFlag());
        intelligentRecordVO.setCustomDigitsFlag(orderProductFlags.isCustomDigitsFlag());
        intelligentRecordVO.setCustomDigitsVO(orderProductFlags.getCustomDigitsVO());
        // The reply is parsed as orderDetailType and delivered under eventTag.
        httpHelper.post("/order/intelligentRecord/get", gson.toJson(intelligentRecordVO),
                orderDetailType, eventTag);
    }

    @Override
    protected void onOrderDetailLoaded(OrderDetailVO orderProductDetail) {
        // Client SKU, prices, purchase price and weight are applied only outside a requisition.
        // Volume, dimensions and carton size below are applied to every order type.
        if (!"requisition".equals(orderType)) {    // 调拨单无需重新赋值
            // The header is rebound with index 14 to show the copied SKU.
            if (!clientSkuLoaded && !TextUtils.isEmpty(orderProductDetail.getClientSku())) {
                orderDetail.setClientSku(orderProductDetail.getClientSku());
                binding.bindNewHeader(14, orderDetail);
            }
            clientSkuLoaded = false;
            // 只有采购价和销售价大于0时才应用
            if (orderProductDetail.getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                // With discounts on, the net price, list price and discount are kept separately.
                // Without discounts, both prices are set to the list price, so no discount
                // remains. Formatting and then reparsing rounds each value to priceFormat's
                // digits.
                if (orderProductFlags.isDiscountFlag()) {
                    orderDetail.setUnitPrice(new BigDecimal(priceFormat.format(orderProductDetail.getUnitPrice())));
                    orderDetail.setOriginalPrice(new BigDecimal(priceFormat.format(orderProductDetail.getOriginalPrice())));
                    orderDetail.setDiscount(orderProductDetail.getDiscount());
                    binding.setColumnText(priceFormat.format(orderDetail.getOriginalPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
                    if (orderType.equals("sales") || orderType.equals("purchase")) {
                        binding.bindNewHeader(8, orderDetail);
                        binding.bindNewHeader(17, orderDetail);
                    }
                } else {
                    orderDetail.setUnitPrice(new BigDecimal(priceFormat.format(orderProductDetail.getOriginalPrice())));
                    orderDetail.setOriginalPrice(new BigDecimal(priceFormat.format(orderProductDetail.getOriginalPrice())));
                    binding.setColumnText(priceFormat.format(orderProductDetail.getOriginalPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
                }
            }
            if (orderProductDetail.getPurchasePrice().compareTo(BigDecimal.ZERO) == 1) {
                // Fast purchase stores the purchase price rounded through priceFormat. Otherwise
                // the full value is kept.
                if (orderProductFlags.isFastPurchaseFlag()) {
                    orderDetail.setPurchasePrice(new BigDecimal(priceFormat.format(orderProductDetail.getPurchasePrice())));
                } else {
                    orderDetail.setPurchasePrice(orderProductDetail.getPurchasePrice());
                }
                binding.bindNewHeader(9, orderDetail);
            }
            // 应用接口返回的重量、体积
            if (orderProductDetail.getWeight().compareTo(BigDecimal.ZERO) == 1) {
                orderDetail.setWeight(orderProductDetail.getWeight());
                binding.setColumnText(weightFormat.format(orderProductDetail.getWeight()), BaseOrderProductViewBinding.ID_WEIGHT);
            }
        }
        if (orderProductDetail.getVolume().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setVolume(orderProductDetail.getVolume());
            binding.setColumnText(weightFormat.format(orderProductDetail.getVolume()), BaseOrderProductViewBinding.ID_TIJI);
        }
        // If any one of extent, width or height is positive, all three are copied, including
        // zeros. A reply with only width 20 therefore resets extent and height to 0.
        if (orderProductDetail.getHeight().compareTo(BigDecimal.ZERO) == 1 || orderProductDetail.getWidth().compareTo(BigDecimal.ZERO) == 1
                || orderProductDetail.getExtent().compareTo(BigDecimal.ZERO) == 1) {
            binding.setColumnText(weightFormat.format(orderProductDetail.getExtent()), BaseOrderProductViewBinding.ID_OUTER_SIZE_A);
            binding.setColumnText(weightFormat.format(orderProductDetail.getWidth()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_A);
            binding.setColumnText(weightFormat.format(orderProductDetail.getHeight()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_B);
            orderDetail.setHeight(orderProductDetail.getHeight());
            orderDetail.setWidth(orderProductDetail.getWidth());
            orderDetail.setExtent(orderProductDetail.getExtent());
        }
        if (orderProductDetail.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
            // Carton size is rounded through countFormat. With box mode on, the quantity is
            // recomputed from it: 3 cartons × 12 per carton gives 36, written to the count
            // column(s).
            orderDetail.setEachCarton(new BigDecimal(countFormat.format(orderProductDetail.getEachCarton())));
            binding.setColumnText(countFormat.format(orderProductDetail.getEachCarton()), BaseOrderProductViewBinding.ID_EVERY_BOX);
            if (orderProductFlags.isBoxFlag()) {
                BigDecimal qty = orderDetail.getCartons().multiply(orderDetail.getEachCarton());
                orderDetail.setLocalUseQty(new BigDecimal(countFormat.format(qty)));
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
                if ("requisition".equals(orderType)) {
                    binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
                }
            }
        }
        // Runs after any carton recalculation, so the delivery fields follow the final quantity.
        syncDeliveryQty(orderDetail.getLocalUseQty());
    }

    @Override
    protected boolean canSave() {
        // Checks run in order and stop at the first failure: general fields, then delivery count,
        // then the requisition count or the required warehouse.
        if (!validateAll()) {
            return false;
        }
        if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT),
                2, 4)) {
            return false;
        }
        if ("requisition".equals(orderType)) {
            if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_REQUISITION_COUNT),
                    2, 13)) {
                return false;
            }
        } else {
            if (orderProductFlags.isWareHouseFlag() && orderDetail.getProdWHId() <= 0) {
                ToastUtil.showToast(activity,
                        getString(R.string.order_warehouse_tip));
                return false;
            }
        }
        // For sales and purchase with discounts, the discount must lie between 0 and 10 inclusive,
        // so 10.5 or -1 is rejected.
        if (orderProductFlags.isDiscountFlag() && ("sales".equals(orderType) || "purchase".equals(orderType))) {
            if (orderDetail.getDiscount().compareTo(BigDecimal.ZERO) == -1 ||
                    orderDetail.getDiscount().compareTo(new BigDecimal("10")) == 1) {
                ToastUtil.showToast(activity, activity.getString(R.string.str_input_discount_tip));
                return false;
            }
            // A positive net price with both list price and discount at zero is rejected, since
            // those inputs cannot produce that price.
            if (orderDetail.getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                if (orderDetail.getOriginalPrice().compareTo(BigDecimal.ZERO) == 0 &&
                        orderDetail.getDiscount().compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtil.showToast(activity, activity.getString(R.string.discount_price_error_tip));
                    return false;
                }
            }
        }
        // 保存备注
        orderDetail.setRemark(binding.getRemark());
        // 拼接颜色 规格 名称
        ProdVO prodVO = ProductNameBuilder.buildProductName(orderDetail, orderProductFlags);
        // 设置产品名称
        orderDetail.setProduct(prodVO);
        // The product id is taken from the product built from the selected colour and spec, not
        // from the product id the line held before.
        orderDetail.setProdId(prodVO.getId());
        BigDecimal totalAmount = BigDecimal.ZERO;
        OrderDetailVO cloneResult = null;
        try {
            // The list stores this copy rather than orderDetail itself, so later edits on the
            // screen do not change the stored line.
            cloneResult = DataUtil.copyOrderDetail(orderDetail);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("ch_order_product", "--- current select color == " + cloneResult.getColorId() + ", spec == " + cloneResult.getSpecId());
        // The running total starts at zero when the order has none.
        if (order.getLocalTotalProductAmt() != null) {
            totalAmount = order.getLocalTotalProductAmt();
        }
        BigDecimal productAmount = calculateAmount(cloneResult);
        // Editing replaces the line at position and swaps its amount in the total, for example 100
        // − 30 + 45 = 115. Position then returns to -1, so the next save adds a new line.
        if (position > -1) {
            // 编辑产品，减去原产品的总金额
            OrderDetailVO previousDetail =
                    order.getDetails().get(position);
            BigDecimal previousProductAmount = calculateAmount(previousDetail);
            order.getDetails().set(position, cloneResult);
            position = -1;
            totalAmount = totalAmount.subtract(previousProductAmount).add(productAmount);
            draftPending = false;
        } else {
            // A new line carries no id, even if it was filled from an existing line.
            cloneResult.setId(null);
            if (!draftPending) {
                cloneResult.setDisplayDeldCartons(BigDecimal.ZERO);
                // Delivered quantities for a new line depend on the flags. Without automatic
                // receipt/delivery both are zero. With it and logistics, the whole quantity is
                // pending delivery now. With it and no logistics, the whole quantity counts as
                // already delivered.
                if (!orderProductFlags.isAutomaticRecDelFlag()) {
                    cloneResult.setDisplayDeldQty(BigDecimal.ZERO);
                } else if (orderProductFlags.isLogisticsFlag()) {
                    cloneResult.setDisplayDeldQty(BigDecimal.ZERO);
                    cloneResult.setDisplayDelyQtyNow(cloneResult.getLocalUseQty());
                } else {
                    cloneResult.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    cloneResult.setDisplayDeldQty(cloneResult.getLocalUseQty());
                }
                // Source-order links are cleared so the new line is not tied to another order's
                // detail.
                cloneResult.setSalesOrderDetailId(null);
                cloneResult.setSalesOrderId(null);
                cloneResult.setPurOrderId(null);
                cloneResult.setSalesRefundOrderDetailId(null);
                cloneResult.setPurOrderDetailId(null);
                binding.setColumnText(countFormat.format(cloneResult.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
                binding.setColumnText(countFormat.format(cloneResult.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
                // Ids of the yards, or of the decomposed sub-lines without yards, are cleared so
                // they are stored as new entries too.
                if (orderProductFlags.isYards()) {
                    if (cloneResult.getDetailYards() != null && cloneResult.getDetailYards().size() > 0) {
                        for (OrderDetailYardsVO yards : cloneResult.getDetailYards()) {
                            yards.setId(null);
                        }
                    }
                } else {
                    if (cloneResult.getDecompdDetail() != null && cloneResult.getDecompdDetail().size() > 0) {
                        for (OrderDetailVO detailItem : cloneResult.getDecompdDetail()) {
                            detailItem.setId(null);
                        }
                    }
                }
            }
            order.getDetails().add(cloneResult);
            totalAmount = totalAmount.add(productAmount);
            draftPending = false;
        }
        // 算上原来的总金额
        if (order.getLocalTotalProductAmt() != null) {
            order.setLocalTotalProductAmt(totalAmount);
            refreshCartSummary(totalAmount, false);
        } else {
            refreshCartSummary((BigDecimal) null, false);
        }
        return true;
    }

    /**
     * Runs after a selection screen returns. It rebuilds the yards summary, count columns,
     * delivery fields and assistant unit from the returned line.
     */
    private void refreshAfterResult() {
        refreshYardsSummary();
        binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
        syncDeliveryQty(orderDetail.getLocalUseQty());
        // 调拨单 更新 申请数量
        if ("requisition".equals(orderType)) {
            binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
        }
        refreshAssistantUnit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 33 returns from the plain selection screen and code 44 from the yards-mode screens.
        // onMultiplicationTypeSelected chooses between them. Each replaces orderDetail with the
        // returned line.
        if (requestCode == 33 && Activity.RESULT_OK == resultCode) {
            OrderDetailVO orderDetailVo = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (orderDetailVo != null) {
                orderDetail = orderDetailVo;
                refreshAfterResult();
            }
        } else if (requestCode == 44 && Activity.RESULT_OK == resultCode) {
            OrderDetailVO orderDetailVo = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (orderDetailVo != null) {
                // The old warehouse id is read before orderDetail is replaced, because the
                // comparison below needs it.
                long previousProdWHId = orderDetail.getProdWHId();
                orderDetail = orderDetailVo;
                if (!"purchase".equals(orderType) && !"salesRefund".equals(orderType)) { // 购货时，仓库不变
                    if (!"requisition".equals(orderType)) {
                        // A changed warehouse is shown and the inventory attributes are reloaded
                        // for it.
                        if (previousProdWHId != orderDetail.getProdWHId()) {
                            // 仓库有变化，刷新参照数据
                            binding.setColumnText(orderDetail.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                            orderDetail.setProdWHAvailable(true);
                            onDataChanged();
                        }
                    } else {
                        // In a requisition the warehouse picked on the yards screen becomes the
                        // order's source warehouse, and attributes are reloaded if it changed. The
                        // line's own warehouse is then cleared, so only the order holds it.
                        if (order.getSrcWHId() != orderDetail.getProdWHId()) {
                            order.setSrcWHId(orderDetail.getProdWHId());
                            order.setSrcWHDescr(orderDetail.getProdWHDescr());
                            onDataChanged();
                        }
                        orderDetail.setProdWHId(null);
                        orderDetail.setProdWHDescr(null);
                    }
                }
                refreshAfterResult();
            }
        } else if (requestCode == 11 && Activity.RESULT_OK == resultCode) {
            OrderDetailVO orderDetailVo = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (orderDetailVo != null) {
                orderDetail = orderDetailVo;
                binding.setColumnText(countFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
            }
        }
        else if (requestCode == 10 && Activity.RESULT_OK == resultCode) {
            OrderDetailVO orderDetailVo = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (orderDetailVo != null) {
                orderDetail = orderDetailVo;
                binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
            }
        }
    }

    @Override
    protected void onUnitStateUpdated() {
        String pieceUnitExt = "";
        // Adds a piece count in brackets after the stock figure when one is available.
        if (!TextUtils.isEmpty(getPieceQtyText())) {
            pieceUnitExt = "  (" + getPieceQtyText() + getString(R.string.text_piece_unit) + ")";
        }
        binding.setInventoryText(getString(R.string.str_stock_colon) +
                formatQuantityWithUnit(BigDecimal.valueOf(prodAttr.getQty())) + pieceUnitExt);
        // 更新申请单参照数量
        if (prodAttr != null && "requisition".equals(orderType)) {
            // Requisition reference quantities come from the loaded attributes only when a source
            // warehouse is set. Otherwise both are zeroed so stale stock is not shown.
            if (order.getSrcWHId() > 0) {
                orderDetail.getProdDimUnitVO().setQty(prodAttr.getQty());
                orderDetail.getProdDimUnitVO().setDestQty(prodAttr.getDestQty());
            } else {
                orderDetail.getProdDimUnitVO().setQty(0d);
                orderDetail.getProdDimUnitVO().setDestQty(0d);

            }
            binding.bindOldHeaderTexts(
                    weightFormat.format(orderDetail.getProdDimUnitVO().getQty()),
                    weightFormat.format(orderDetail.getProdDimUnitVO().getDestQty()));
            // In yards mode the header texts are rebuilt with piece counts. The source quantity
            // gets the source piece suffix and the destination quantity gets its own suffix.
            if (orderProductFlags.isYards()) {
                String pieceUnitExt1 = "";
                if (!TextUtils.isEmpty(getDestPieceQtyText())) {
                    pieceUnitExt1 = "  (" + getDestPieceQtyText() + getString(R.string.text_piece_unit) + ")";
                }
                orderDetail.getProdDimUnitVO().setPieceQty(prodAttr.getPieceQty());
                orderDetail.getProdDimUnitVO().setDestPieceQty(prodAttr.getDestPieceQty());
                String sourceQtyDescr = weightFormat.format(orderDetail.getProdDimUnitVO().getQty())
                        + pieceUnitExt;
                String destQtyDescr = weightFormat.format(orderDetail.getProdDimUnitVO().getDestQty())
                        + pieceUnitExt1;
                binding.bindOldHeaderTexts(sourceQtyDescr, destQtyDescr);
            }
        }
    }

    @Override
    protected void onDivisionTypeSelected() {
        // The clear-cart confirmation appears only when the order already holds lines.
        if (order == null || order.getDetails() == null || order.getDetails().isEmpty()) {
            return;
        }
        showRiskDialog(getString(R.string.sure_clear_shopping_car), "false", true);
    }

    public void clearYardsState(boolean clearWarehouse) {
        // A full reset happens only for sales, purchaseRefund and requisition when yards and yards
        // mode are both on. It drops the selected yards, pieces and balance, sets the quantity to
        // 0 and also clears the batch when clearWarehouse is true.
        if (("sales".equals(orderType) || "purchaseRefund".equals(orderType) || "requisition".equals(orderType)) &&
                orderProductFlags.isYards() && (orderProductFlags.isYardsMode())) {
            if (clearWarehouse) {
                orderDetail.setInvBatchId(null);
                orderDetail.setInvBatchDescr(null);
            }
            orderDetail.setDetailYards(null);
            orderDetail.setPieceQty(null);
            orderDetail.setInputBalanceQty(null);
            orderDetail.setInputBalanceSign(null);
            orderDetail.setLocalUseQty(BigDecimal.ZERO);
            binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
            if ("requisition".equals(orderType)) {
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
            }
            refreshYardsSummary();
        } else if (orderProductFlags.isYards()) {
            orderDetail.setInvBatchId(null);
            if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
                for (OrderDetailYardsVO yards : orderDetail.getDetailYards()) {
                    yards.setInvDetailId(null);
                }
            }
        }
    }

    @Override
    public void onWarehouseSelected(String warehouseName, long id) {
        binding.setColumnText(warehouseName, BaseOrderProductViewBinding.ID_WAREHOUSE);
        orderDetail.setProdWHId(id);
        orderDetail.setProdWHDescr(warehouseName);
        orderDetail.setProdWHAvailable(true);
        // Order matters: the warehouse is stored first, stale yards and batch are cleared, the
        // warehouse goes to the decomposed sub-lines, and then attributes are requested for the
        // new warehouse.
        clearYardsState(true);
        applyWarehouseToDecomposed();
        onDataChanged();
    }

    @Override
    public void onBatchSelected(String batchNumber, long id) {
        binding.setColumnText(batchNumber, BaseOrderProductViewBinding.ID_BATCH);
        orderDetail.setInvBatchId(id);
        orderDetail.setInvBatchDescr(batchNumber);
        // Passes false so the batch just stored is not cleared again. Only the yards tied to the
        // old batch are reset.
        clearYardsState(false);
        onDataChanged();
    }


    @Override
    protected void onBatchClick() {
        // Purchase and sales refund let the user type a batch, since it is entered rather than
        // picked from stock.
        if ("purchase".equals(orderType) || "salesRefund".equals(orderType)) {
            // 打开批次输入页面
            showInputDialog(getString(R.string.edit_batch), "",
                    false, 15,
                    binding.getColumnText(BaseOrderProductViewBinding.ID_BATCH), 0, 0, null, null);
            return;
        }
        // Picking from stock needs a source warehouse in a requisition, or a chosen product
        // otherwise. Without it the warehouse tip is shown.
        if ((("requisition".equals(orderType) && order.getSrcWHId() > 0) ||
                (!"requisition".equals(orderType) && orderDetail.getProdId() > 0))) {
            // Offers the batches from the loaded attributes, or an empty list if none are loaded,
            // with the current batch marked.
            if (prodAttr != null && prodAttr.getBatchVOs() != null && !prodAttr.getBatchVOs().isEmpty()) {
                binding.loadInventoryBatches(prodAttr.getBatchVOs(), orderDetail.getInvBatchId());
            } else {
                binding.loadInventoryBatches(new ArrayList<>(), orderDetail.getInvBatchId());
            }
        } else {
            ToastUtil.showToast(activity, getString(R.string.order_warehouse_tip));
        }
    }

    @Override
    protected void onMultiplicationTypeSelected() {
        // Does nothing while inputs are disabled, which setupViews decides from the price
        // permissions.
        if (!inputEnabled) {
            return;
        }
        Intent intent = new Intent();
        int requestCode = 33;
        // Yards mode uses code 44, whose result handling adjusts the warehouse. A requisition
        // opens its own yards screen, purchase and sales refund open the screen without yards, and
        // other types open the yards screen.
        if (orderProductFlags.isYardsMode()) {
            requestCode = 44;
            if ("requisition".equals(orderType)) {
                intent.setClass(this, OrderSelectYardsRequisitionActivity.class);
            } else if ("purchase".equals(orderType) || "salesRefund".equals(orderType)) {
                intent.setClass(this, OrderSelectUnYardsActivity.class);
            } else {
                intent.setClass(this, OrderSelectYardsActivity.class);
            }
        } else {
            intent.setClass(this, OrderSelectUnYardsActivity.class);
        }
        intent.putExtra("orderProductDetail", orderDetail);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderProductFlag", orderProductFlags);

        if (prodAttr != null) {
            intent.putExtra("mainUnit", prodAttr.getMainContainer());
            // A requisition passes stock as a plain number formatted with weightFormat. Other
            // types pass it with its unit.
            if (!"requisition".equals(orderType)) {
                intent.putExtra("inventoryNumber", formatQuantityWithUnit(BigDecimal.valueOf(prodAttr.getQty())));
            } else {
                intent.putExtra("inventoryNumber", weightFormat.format(prodAttr.getQty()));
            }
        }
        if (!TextUtils.isEmpty(getPieceQtyText())) {
            intent.putExtra("inventoryPieceNumber", getPieceQtyText() + getString(R.string.text_piece_unit));
        }
        // The source warehouse is passed only for a requisition that has one.
        if ("requisition".equals(orderType) && (order != null && order.getSrcWHId() > 0)) {
            intent.putExtra("warehouseId", order.getSrcWHId());
        }
        startActivityForResult(intent, requestCode);
    }
}
