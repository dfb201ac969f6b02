/*
 * Base fragment for a return bill screen that builds its order model from fragment arguments and
 * sends product screens to purchase-side activities. onCreateView first calls resetBarcodeState,
 * which starts a fresh OrderVO and runs loadOrder(null). onViewCreated then calls loadArguments,
 * which may replace that order with a serialized one and attach a client, before the base view
 * setup runs. loadOrder normalises the order (date, non-null details, flags, totals) and ends by
 * storing its JSON in savedOrderJson. updatePayReceiveAmt caches two client amounts, which
 * trySaveOrder and initBarcodeHelper return.
 */
package com.dorbelia.mobile.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.activity.product.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.order.product.ProductListPanel;
import com.dorbelia.mobile.process.fragment.ProcessOrderFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class PurchaseReturnBillFragment extends BaseSalesReturnBillFragment {

    /**
     * Argument key under which loadArguments looks for a serialized order; it is assigned in
     * resetBarcodeState, so it stays unset until onCreateView has run.
     */
    protected String modelKey;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // ProcessOrderFragment instances skip argument loading and the ProductListPanel creation
        // here; every other subclass reads its arguments and gets a new panel before the base
        // class sets up the view.
        if (!(this instanceof ProcessOrderFragment)) {
            loadArguments();
            salesView = new ProductListPanel();
        }

        super.onViewCreated(view, savedInstanceState);
        Log.e("ch_test2018", "--- PurchaseReturnBillFragment view == " + view + ", fragment == " + this);
    }

    @Override
    protected void onWarehouseSelected(boolean isSelectedProductFlag, boolean isSelectedTypeFlag, WarehouseListVO warehouseListVO) {
        // The chosen warehouse is written onto the order first, so both panel updates below see
        // the new id and name; the second call passes false for the barcode flag.
        order.setProdWHId(warehouseListVO.getId());
        order.setProdWHDescr(warehouseListVO.getName());
        salesView.setOrderModel(order);
        salesView.setOrderWithFlags(order, productFlags, false);
    }

    @Override
    protected void initOrderFlags() {
        // Base flags are set first, and the block below only overrides two of them. Example:
        // orderType "purchaseRefund" ends with "Refund", so the owner's logistics and
        // separate-warehouse settings are not copied, while "purchase" would copy them; an empty
        // orderType or a null owner also skips the copy.
        super.initOrderFlags();
        // 非退货单更新设置
        if (!TextUtils.isEmpty(orderType) && !orderType.endsWith("Refund") && owner != null) {
            productFlags.setLogisticsFlag(owner.getOwnerBizVO().isLogisticsFlag());
            productFlags.setWareHouseFlag(owner.getOwnerBizVO().isSeparateWareFlag());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the base view is created, so a fresh order and modelKey exist by the time
        // onViewCreated calls loadArguments.
        resetBarcodeState();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected Intent buildOrderProductIntent(int detailIndex) {
        Intent intent = super.buildOrderProductIntent(detailIndex);
        // Keeps the extras put on by the base intent and only swaps the target activity.
        intent.setClass(getActivity(), SalesPurchaseOrderProductActivity.class);

        return intent;
    }

    @Override
    protected Intent buildProductIdIntent(String productId) {
        Intent intent = super.buildProductIdIntent(productId);
        intent.setClass(getActivity(), NewSalesPurchaseOrderProductActivity.class);
        intent.putExtra("orderType", orderType);

        return intent;
    }

    @Override
    protected Intent buildProductIntent() {
        Intent intent = super.buildProductIntent();
        intent.setClass(getActivity(), SelectSalePurchaseProductActivity.class);
        // The picker receives the order type and the client id of whichever order is current when
        // the intent is built.
        intent.putExtra("orderType", orderType);
        intent.putExtra("clientId", order.getClientId());

        return intent;
    }

    @Override
    protected void onBeforeNewOrder() {
        super.onBeforeNewOrder();
    }

    protected void resetBarcodeState() {
        modelKey = "purchaseReturnModel";
        // Replaces any previous order; its type comes from the orderType field, which the
        // subclasses set before calling this method.
        order = new OrderVO();
        order.setOrderType(orderType);

        // Passing null makes loadOrder take the fresh-order path, which calls initOrderFlags
        // instead of copying flags from a saved order.
        loadOrder(null);
    }

    /**
     * Returns the advance amount cached by the latest updatePayReceiveAmt call.
     */
    public BigDecimal trySaveOrder() {
        return localAmt;
    }

    /**
     * Returns the unpaid amount cached by the latest updatePayReceiveAmt call.
     */
    public BigDecimal initBarcodeHelper() {
        return localAmtCopy;
    }

    @Override
    public void updatePayReceiveAmt(ClientAmt clientAmt, Boolean b) {
        super.updatePayReceiveAmt(clientAmt, b);
        // The base handling runs first; both amounts are then cached for the two getters above.
        localAmt = clientAmt.advanceAmt;
        localAmtCopy = clientAmt.unpaidAmt;
    }

    /**
     * With a non-null argument it adopts that order, points payReceiveHelper at its client and
     * requests totals, then copies flags and the barcode setting from it, resets each line's use
     * quantity and fills a zero product total. With null it only initialises flags on the existing
     * order. Both paths set up the warehouse unless the type is requisition, stamp today's date,
     * ensure a details list exists and rebuild the flags map.
     */
    protected void loadOrder(OrderVO orderPlus) {
        if (orderPlus != null) {
            order = orderPlus;

            if (order.getClient() != null) {
                // The client's id must be non-null, since toString is called on it.
                payReceiveHelper.setClient(order.getClient().getId().toString(), order.getClient().getClientType());
                payReceiveHelper.requestTotalAmts();
            }
        } else {
            initOrderFlags();
        }

        if (!"requisition".equals(orderType)) {
            initWarehouse();
        }

        // Overwrites any date carried by a loaded order with the current date, formatted by
        // dateFormat.
        order.setOrderDate(dateFormat.format(new Date()));

        // Ensures a non-null details list, so the loop below and later callers can iterate without
        // a null check.
        if (order.getDetails() == null) {
            order.setDetails(new ArrayList<OrderDetailVO>());
        }

        if (orderPlus != null) {
            productFlags = order.getLocalOrderProductFlags();
            // The loaded order must carry an owner config with an item section, because the
            // barcode flag is read from there.
            barcodeFlag = order.getOwnerCfg().getOwnerItemVO().isBarcodeFlag();

            // Each line's use quantity starts at its display quantity before prepareDetails runs
            // on the list.
            for (OrderDetailVO detail : order.getDetails()) {
                detail.setLocalUseQty(detail.getDisplayQty());
            }
            prepareDetails(order.getDetails(), null);

            // 数据初始化
            if (!"requisition".equals(orderType) && !"process".equals(orderType)) {
                // Only a total equal to zero is recomputed. For example, a saved 0.00 compares
                // equal to ZERO and is replaced by calculateTotal of the lines, while any non-zero
                // total is kept even if it disagrees with the lines.
                if (order.getLocalTotalProductAmt().compareTo(BigDecimal.ZERO) == 0) {
                    BigDecimal bigDecimal = calculateTotal(order.getDetails());
                    order.setLocalTotalProductAmt(bigDecimal);
                }
            }
        }


        initFlagsMap();

        // Snapshot of the order as JSON after all normalisation; subclasses that change the order
        // afterwards take it again.
        savedOrderJson = gson2.toJson(order);
    }

    protected void loadArguments() {
        if (getArguments() != null) {
            // Defaults to 0 when absent; only a positive id turns the saved order into a purchase
            // with no client.
            long salesReturnId = getArguments().getLong("salesReturnId", 0L);
            Log.e("ch_return", "---PurchaseReturnBillFragment salesReturnId == " + salesReturnId);
            Log.e("ch_test2018", "---PurchaseReturnBillFragment onViewCreated execute---");
            fromSalesOrder = getArguments().getBoolean("isSalesOrderCreatePurchase");

            // Depends on modelKey set by resetBarcodeState; when the key is empty the saved order
            // is ignored and the fresh order from onCreateView stays.
            if (!TextUtils.isEmpty(modelKey) && getArguments().getSerializable(modelKey) != null) {
                OrderVO orderPlus = (OrderVO) getArguments().getSerializable(modelKey);
                if (orderPlus != null) {
                    if (salesReturnId > 0) {
                        orderPlus.setOrderType("purchase");
                        orderPlus.setClient(null);
                    }
                    // Refund and cheap amounts of an incoming order always start at zero.
                    orderPlus.setRefundAmt(BigDecimal.ZERO);
                    orderPlus.setCheapAmt(BigDecimal.ZERO);
                    loadOrder(orderPlus);
                }
            }

            // Client data is applied to whichever order is current, the loaded one or the fresh
            // one; the advance amount string is parsed with new BigDecimal, which throws if it is
            // not numeric.
            if (getArguments().getSerializable("UpdateClientInfo2") != null) {
                UpdateClientInfo2 clientPlus = (UpdateClientInfo2) getArguments().getSerializable("UpdateClientInfo2");
                ClientInfoVO clientInfo = new ClientInfoVO();
                UserInfoVO userInfo = new UserInfoVO();
                clientInfo.setId(clientPlus.getId());
                clientInfo.setClientType(clientPlus.getClientType());
                clientInfo.setAdvanceAmt(new BigDecimal(clientPlus.getAdvanceAmt()));
                userInfo.setName(clientPlus.getClientName());
                clientInfo.setUserInfoVO(userInfo);
                order.setClientId(clientInfo.getId());
                order.setClient(clientInfo);

                // The final true forces the helper to take this client, and totals are requested
                // straight after.
                payReceiveHelper.setClientWithForce(String.valueOf(order.getClientId()), clientPlus.getType(), true);
                payReceiveHelper.requestTotalAmts();

            }
        }
    }
}
