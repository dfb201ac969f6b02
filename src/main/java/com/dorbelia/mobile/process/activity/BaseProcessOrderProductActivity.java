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

/**
 * Order-product screen for process orders; fills warehouse, stock and recorded defaults into the
 * shared detail object.
 */
public class BaseProcessOrderProductActivity<T extends BaseProcessOrderProductViewBinding> extends BaseOrderProductInfoActivity<T> {

    @Override
    protected void applyWarehouse() {
        // Precedence: a detail warehouse that is no longer available is cleared, a valid detail
        // warehouse is kept, and only then does the order-level warehouse fill in.
        if (flags.isWareHouseFlag()) {
            if (detail.getProdWHId() > 0 && !TextUtils.isEmpty(detail.getProdWHDescr()) && !detail.isProdWHAvailable()) {
                // Setting warehouseChanged stops the order-level branch below from putting the
                // removed warehouse back on a later call.
                warehouseChanged = true;
                binding.setItemText((String) null, BaseOrderProductViewBinding.ID_WAREHOUSE);
                detail.setProdWHId(0);
                detail.setProdWHDescr(null);
                detail.setProdWHAvailable(false);
            } else if (detail.getProdWHId() > 0 && !TextUtils.isEmpty(detail.getProdWHDescr())) {
                binding.setItemText(detail.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                detail.setProdWHId(detail.getProdWHId());
                detail.setProdWHDescr(detail.getProdWHDescr());
                detail.setProdWHAvailable(true);
            } else if (orderInfo.getProdWHId() > 0 && !TextUtils.isEmpty(orderInfo.getProdWHDescr()) && !warehouseChanged) {
                binding.setItemText(orderInfo.getProdWHDescr(), BaseOrderProductViewBinding.ID_WAREHOUSE);
                detail.setProdWHId(orderInfo.getProdWHId());
                detail.setProdWHDescr(orderInfo.getProdWHDescr());
                detail.setProdWHAvailable(true);
            }
            // Sync is requested only when warehouseMode is -1; other modes skip it.
            if (warehouseMode == -1) {
                syncWarehouse();
            }
        }
        // Runs after the local choice, so the parent sees the warehouse chosen here.
        super.applyWarehouse();
    }

    @Override
    protected void requestInventory() {
        if (lastSpecId != -1 && lastColorId != -1 && lastSpecId == detail.getSpecId() && lastColorId != detail.getColorId()) {

        }
        // Ids of zero or less are left unset, so the request carries only dimensions that were
        // really chosen.
        ProdDimForOrderVO paramvo = new ProdDimForOrderVO();
        if (detail.getProdId() > 0) {
            paramvo.setProdId(detail.getProdId());
        }
        if (detail.getSpecId() > 0) {
            paramvo.setSpecId(detail.getSpecId());
        }
        if (detail.getColorId() > 0) {
            paramvo.setColorId(detail.getColorId());
        }
        paramvo.setSourceType("mobile");
        if (detail.getProdWHId() > 0) {
            paramvo.setProdWHId(detail.getProdWHId());
        }
        // Recorded before the call so the next request can compare spec and color against this
        // one.
        lastSpecId = detail.getSpecId();
        lastColorId = detail.getColorId();
        Log.e("ch_request_param", "--- params == " + gson.toJson(paramvo));
        showLoading(true);
        // Clears the old stock figure so a stale value is not shown while the new one loads.
        binding.resetStock();
        requestHelper.post("/prod/inventory/attr/get", gson.toJson(paramvo), inventoryResponseType, requestTag);
    }

    @Override
    protected void requestIntelligentRecord() {
        // Asks for remembered defaults such as price and dimensions for this client and product;
        // unit is sent only when units are enabled.
        IntelligentRecordVO paramvo = new IntelligentRecordVO();
        paramvo.setOrderType("process");
        if (orderInfo.getClientId() > 0) {
            paramvo.setClientId(orderInfo.getClientId());
        }
        if (detail.getProdId() > 0) {
            paramvo.setProdId(detail.getProdId());
        }
        if (detail.getColorId() > 0) {
            paramvo.setColorId(detail.getColorId());
        }
        if (detail.getSpecId() > 0) {
            paramvo.setSpecId(detail.getSpecId());
        }
        if (flags.isUnitFlag() && detail.getUnitId() > 0) {
            paramvo.setUnitId(detail.getUnitId());
        }
        paramvo.setCustomDigitsFlag(flags.isCustFormulaFlag());
        paramvo.setCustomDigitsVO(flags.getCustomDigitsVO());
        requestHelper.post("/order/intelligentRecord/get", gson.toJson(paramvo), recordResponseType, requestTag);
    }

    @Override
    protected void fillOrderDetail(OrderDetailVO prodInfo) {
        // clientSkuLoaded suppresses a single overwrite of the SKU and is then reset, so only the
        // next response is skipped.
        if (!clientSkuLoaded && !TextUtils.isEmpty(prodInfo.getClientSku())) {
            detail.setClientSku(prodInfo.getClientSku());
            binding.refreshItem(14, detail);
        }
        clientSkuLoaded = false;
        // Every field below is copied only when the value is strictly positive; zero or negative
        // values keep what the user already has.
        if (prodInfo.getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
            // The price is rounded through priceFormat before storing, so the stored and shown
            // values match.
            detail.setUnitPrice(new BigDecimal(priceFormat.format(prodInfo.getUnitPrice())));
            binding.setItemText(priceFormat.format(detail.getUnitPrice()), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
        }
        if (prodInfo.getPurchasePrice().compareTo(BigDecimal.ZERO) == 1) {
            detail.setPurchasePrice(prodInfo.getPurchasePrice());
            binding.refreshItem(18, detail);
        }
        if (prodInfo.getWeight().compareTo(BigDecimal.ZERO) == 1) {
            detail.setWeight(prodInfo.getWeight());
            binding.setItemText(dimFormat.format(prodInfo.getWeight()), BaseOrderProductViewBinding.ID_WEIGHT);
        }
        if (prodInfo.getVolume().compareTo(BigDecimal.ZERO) == 1) {
            detail.setVolume(prodInfo.getVolume());
            binding.setItemText(dimFormat.format(prodInfo.getVolume()), BaseOrderProductViewBinding.ID_TIJI);
        }
        // If any one of the three sizes is positive, all three are copied, zeros included, so they
        // stay consistent with each other.
        if (prodInfo.getHeight().compareTo(BigDecimal.ZERO) == 1 || prodInfo.getWidth().compareTo(BigDecimal.ZERO) == 1 || prodInfo.getExtent().compareTo(BigDecimal.ZERO) == 1) {
            detail.setHeight(prodInfo.getHeight());
            detail.setWidth(prodInfo.getWidth());
            detail.setExtent(prodInfo.getExtent());
            binding.setItemText(dimFormat.format(prodInfo.getExtent()), BaseOrderProductViewBinding.ID_OUTER_SIZE_A);
            binding.setItemText(dimFormat.format(prodInfo.getWidth()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_A);
            binding.setItemText(dimFormat.format(prodInfo.getHeight()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_B);
        }

        if (prodInfo.getLossRate().compareTo(BigDecimal.ZERO) == 1) {
            detail.setLossRate(prodInfo.getLossRate());
            // The loss rate is stored as a fraction and shown as a percent, e.g. 0.05 is shown as
            // 5.
            binding.setItemText(percentFormat.format(detail.getLossRate().multiply(new BigDecimal(100))), BaseOrderProductViewBinding.ID_LOSS_RATE);
        }

        if (prodInfo.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
            detail.setEachCarton(new BigDecimal(qtyFormat.format(prodInfo.getEachCarton())));
            binding.setItemText(qtyFormat.format(prodInfo.getEachCarton()), BaseOrderProductViewBinding.ID_EVERY_BOX);
            if (flags.isBoxFlag()) {
                // With boxes enabled, quantity is cartons times per-carton count, e.g. 3 × 12 =
                // 36, then rounded by qtyFormat.
                BigDecimal value = detail.getCartons().multiply(detail.getEachCarton());
                detail.setLocalUseQty(new BigDecimal(qtyFormat.format(value)));
                // Process-in orders show the quantity in the in-count field; every other type uses
                // the out-count field.
                if("processIn".equals(orderType)){
                    binding.setItemText(qtyFormat.format(detail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);
                }else{
                    binding.setItemText(qtyFormat.format(detail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
                }

            }
        }
    }

    @Override
    public void onWarehouseSelected(String warehouse, long whId) {
        binding.setItemText(warehouse, BaseOrderProductViewBinding.ID_WAREHOUSE);
        detail.setProdWHId(whId);
        detail.setProdWHDescr(warehouse);
        detail.setProdWHAvailable(true);
        // Stock depends on the warehouse, so it is fetched again right after the choice.
        syncWarehouse();
        requestInventory();
    }

    @Override
    protected void showStock() {
        binding.setStockText(getResources().getString(R.string.stock) + ": " + formatQty(BigDecimal.valueOf(stockInfo.getQty())));
    }
}
