/*
 * Manages the edit screen for one line of a process order, on top of the shared order-product
 * screen. When the screen loads, it picks a warehouse for the line: the line's own warehouse if it
 * is still available, otherwise the order's default. Changing the product dimensions or the
 * warehouse posts an inventory-attribute request; changing the unit posts an intelligent-record
 * request. Returned values are copied into the shared orderDetail and shown in the binding's
 * columns, and only strictly positive numbers replace what is already there.
 */
package com.dorbelia.mobile.process.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.BaseProcessOrderProductViewBinding;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;

import java.math.BigDecimal;

public class BaseProcessOrderProductActivity<T extends BaseProcessOrderProductViewBinding> extends BaseOrderProductInfoActivity<T> {

    /** A line whose warehouse is no longer available keeps the order default out. */
    private boolean warehouseChanged = false;
    private boolean clientSkuLoaded = false;

    /**
     * Resolves the warehouse column before the base class loads the rest of the screen, and only
     * when the warehouse flag is on. Exactly one of three cases applies: drop an unavailable line
     * warehouse, keep the line's own warehouse, or fall back to the order's warehouse.
     */
    @Override
    protected void loadYardsData() {
        if (orderProductFlags.isWareHouseFlag()) {
            // The line names a warehouse that is no longer available. The column and the line's
            // fields are cleared, and warehouseChanged is set so the fallback below cannot refill
            // them from the order.
            if (orderDetail.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetail.getProdWHDescr()) && !orderDetail.isProdWHAvailable()) {
                warehouseChanged = true;
                binding.setColumnText((String) null, BaseOrderProductViewBinding.ID_WAREHOUSE);
                orderDetail.setProdWHId(0L);
                orderDetail.setProdWHDescr(null);
                orderDetail.setProdWHAvailable(false);
            } else if (orderDetail.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetail.getProdWHDescr())) {
                // The line's own warehouse is kept. The id and description are written back
                // unchanged, and the line is marked available.
                binding.setColumnText(orderDetail.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                orderDetail.setProdWHId(orderDetail.getProdWHId());
                orderDetail.setProdWHDescr(orderDetail.getProdWHDescr());
                orderDetail.setProdWHAvailable(true);
            } else if (order.getProdWHId() > 0 && !TextUtils.isEmpty(order.getProdWHDescr()) && !warehouseChanged) {
                // The order's warehouse fills a line that has none. If neither the line nor the
                // order has a positive id and a description, the warehouse stays empty.
                binding.setColumnText(order.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                orderDetail.setProdWHId(order.getProdWHId());
                orderDetail.setProdWHDescr(order.getProdWHDescr());
                orderDetail.setProdWHAvailable(true);
            }
            // applyWarehouseToDecomposed runs here only when position is -1; onWarehouseSelected
            // calls it in every case.
            if (position == -1) {
                applyWarehouseToDecomposed();
            }
        }
        // The base load runs last, so it sees the warehouse already resolved on orderDetail.
        super.loadYardsData();
    }

    @Override
    protected void onDataChanged() {
        if (cachedSpecId != -1 && cachedColorId != -1 && cachedSpecId == orderDetail.getSpecId() && cachedColorId != orderDetail.getColorId()) {

        }
        // Only positive ids go into the request, so an unset product, spec, colour or warehouse is
        // left out of the inventory query rather than sent as zero.
        ProdDimForOrderVO paramvo = new ProdDimForOrderVO();
        if (orderDetail.getProdId() > 0) {
            paramvo.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getSpecId() > 0) {
            paramvo.setSpecId(orderDetail.getSpecId());
        }
        if (orderDetail.getColorId() > 0) {
            paramvo.setColorId(orderDetail.getColorId());
        }
        paramvo.setSourceType("mobile");
        if (orderDetail.getProdWHId() > 0) {
            paramvo.setProdWHId(orderDetail.getProdWHId());
        }
        // Stores the spec and colour that this request used, for comparison the next time the data
        // changes.
        cachedSpecId = orderDetail.getSpecId();
        cachedColorId = orderDetail.getColorId();
        Log.e("ch_request_param", "--- params == " + gson.toJson(paramvo));
        // Suppresses refresh and shows the dialog until the reply arrives. The old stock text is
        // cleared first, so it is not shown against the new selection.
        setSuppressRefresh(true); binding.showDialog();
        binding.setInventoryText(null);
        httpHelper.post("/prod/inventory/attr/get", gson.toJson(paramvo), prodAttrType, eventTag);
    }

    @Override
    protected void onUnitChanged() {
        // Asks the server for values recorded for this client, product, colour and spec, with the
        // order type fixed to process. Ids of zero or less are left out.
        IntelligentRecordVO paramvo = new IntelligentRecordVO();
        paramvo.setOrderType("process");
        if (order.getClientId() > 0) {
            paramvo.setClientId(order.getClientId());
        }
        if (orderDetail.getProdId() > 0) {
            paramvo.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getColorId() > 0) {
            paramvo.setColorId(orderDetail.getColorId());
        }
        if (orderDetail.getSpecId() > 0) {
            paramvo.setSpecId(orderDetail.getSpecId());
        }
        // The unit is sent only when the unit flag is on and a unit is chosen.
        if (orderProductFlags.isUnitFlag() && orderDetail.getUnitId() > 0) {
            paramvo.setUnitId(orderDetail.getUnitId());
        }
        paramvo.setCustomDigitsFlag(orderProductFlags.isCustFormulaFlag());
        paramvo.setCustomDigitsVO(orderProductFlags.getCustomDigitsVO());
        httpHelper.post("/order/intelligentRecord/get", gson.toJson(paramvo), orderDetailType, eventTag);
    }

    @Override
    protected void onOrderDetailLoaded(OrderDetailVO prodInfo) {
        // Only a non-empty client SKU from the reply replaces the line's SKU and refreshes its
        // header.
        if (!clientSkuLoaded && !TextUtils.isEmpty(prodInfo.getClientSku())) {
            orderDetail.setClientSku(prodInfo.getClientSku());
            binding.bindNewHeader(14, orderDetail);
        }
        clientSkuLoaded = false;
        // Each value below is copied only when compareTo returns 1, that is when it is strictly
        // above zero, so a zero from the server leaves the user's entry alone. The price is run
        // through priceFormat and parsed back, so the stored value equals the displayed one.
        if (prodInfo.getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setUnitPrice(new BigDecimal(priceFormat.format(prodInfo.getUnitPrice())));
            binding.setColumnText(priceFormat.format(orderDetail.getUnitPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
        }
        if (prodInfo.getPurchasePrice().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setPurchasePrice(prodInfo.getPurchasePrice());
            binding.bindNewHeader(18, orderDetail);
        }
        if (prodInfo.getWeight().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setWeight(prodInfo.getWeight());
            binding.setColumnText(weightFormat.format(prodInfo.getWeight()), BaseOrderProductViewBinding.ID_WEIGHT);
        }
        if (prodInfo.getVolume().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setVolume(prodInfo.getVolume());
            binding.setColumnText(weightFormat.format(prodInfo.getVolume()), BaseOrderProductViewBinding.ID_TIJI);
        }
        // If any one of height, width or extent is positive, all three are copied, zeros included,
        // so the three sizes stay as one set.
        if (prodInfo.getHeight().compareTo(BigDecimal.ZERO) == 1 || prodInfo.getWidth().compareTo(BigDecimal.ZERO) == 1 || prodInfo.getExtent().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setHeight(prodInfo.getHeight());
            orderDetail.setWidth(prodInfo.getWidth());
            orderDetail.setExtent(prodInfo.getExtent());
            binding.setColumnText(weightFormat.format(prodInfo.getExtent()), BaseOrderProductViewBinding.ID_OUTER_SIZE_A);
            binding.setColumnText(weightFormat.format(prodInfo.getWidth()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_A);
            binding.setColumnText(weightFormat.format(prodInfo.getHeight()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_B);
        }

        // The rate is stored as a fraction and shown as a percentage: 0.05 is multiplied by 100
        // and formatted as 5.
        if (prodInfo.getLossRate().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setLossRate(prodInfo.getLossRate());
            binding.setColumnText(lossRateFormat.format(orderDetail.getLossRate().multiply(new BigDecimal(100))), BaseOrderProductViewBinding.ID_LOSS_RATE);
        }

        if (prodInfo.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
            orderDetail.setEachCarton(new BigDecimal(countFormat.format(prodInfo.getEachCarton())));
            binding.setColumnText(countFormat.format(prodInfo.getEachCarton()), BaseOrderProductViewBinding.ID_EVERY_BOX);
            if (orderProductFlags.isBoxFlag()) {
                // With the box flag on, the quantity is derived from the cartons. For example, 3
                // cartons times 12 per carton gives 36, rounded through countFormat.
                BigDecimal value = orderDetail.getCartons().multiply(orderDetail.getEachCarton());
                orderDetail.setLocalUseQty(new BigDecimal(countFormat.format(value)));
                // Process-in orders show the quantity in the process-in count column; every other
                // order type uses the process-out count column.
                if("processIn".equals(orderType)){
                    binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);
                }else{
                    binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
                }

            }
        }
    }

    @Override
    public void onWarehouseSelected(String warehouse, long whId) {
        // The chosen warehouse is marked available, so loadYardsData keeps it as the line's own
        // warehouse if the screen reloads.
        binding.setColumnText(warehouse, BaseOrderProductViewBinding.ID_WAREHOUSE);
        orderDetail.setProdWHId(whId);
        orderDetail.setProdWHDescr(warehouse);
        orderDetail.setProdWHAvailable(true);
        applyWarehouseToDecomposed();
        // The warehouse id is part of the inventory request, so stock is fetched again for the new
        // warehouse.
        onDataChanged();
    }

    @Override
    protected void onUnitStateUpdated() {
        // Shows the stock quantity from the last inventory reply, formatted with its unit.
        binding.setInventoryText(getResources().getString(R.string.stock) + ": " + formatQuantityWithUnit(BigDecimal.valueOf(prodAttr.getQty())));
    }
}
