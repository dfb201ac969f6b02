/*
 * Edits a processing bill that holds two detail lists, in details and out details, on top of the
 * inherited purchase-return bill screen. Arguments are read into the order before the views are
 * built. The order comes either from the arguments' model key or from a source order passed as
 * "orderVO", which is also put into the app-wide order cache. The processFlag field picks the list
 * the next product screen edits (1 for in, 2 for out); it is set by the pay/receive toggle and by
 * the intent builders. Edited orders come back through AppDataCache and are merged into the
 * matching list, with in details shown as the priced list and out details through showProducts.
 */
package com.dorbelia.mobile.process.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.base.PurchaseReturnBillFragment;
import com.dorbelia.mobile.order.product.OutWarehouseProductFragment;
import com.dorbelia.mobile.order.product.ProductListPanel;
import com.dorbelia.mobile.process.activity.NewProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.NewProcessOutOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessOutOrderProductActivity;
import com.dorbelia.mobile.process.activity.SelectProcessProductActivity;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ValueUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProcessOrderFragment extends PurchaseReturnBillFragment {

    /**
     * Read from the "intent_flag_open_process" argument. While it is empty, loadOrder discards
     * both detail lists of the order it loads. It is also passed on to the detail screen by
     * buildNewOrderIntent.
     */
    String openProcessFlag = null;
    /**
     * Order passed under "orderVO". When present, its boxing and measure flags take the place of
     * the defaults in initOrderFlags and initFlagsMap.
     */
    OrderVO sourceOrder = null;

    // 1: in details, 2: out details
    private int processFlag = 1;

    public static ProcessOrderFragment newInstance() {
        ProcessOrderFragment fragment = new ProcessOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before the base call, so the tag is already in place for the base class's
        // creation step.
        eventTag = ProcessOrderFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_process;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both the order and the product panel exist before the base call, because setupViews
        // dereferences order's detail lists and salesView.
        loadArguments();
        salesView = OutWarehouseProductFragment.newInstance();
        super.onViewCreated(view, savedInstanceState);
        getView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void loadOrder(OrderVO orderVO) {
        super.loadOrder(orderVO);
        // Null lists are replaced with empty ones, so prepareDetails and calculateTotal below
        // always receive a list.
        if (order.getInDetails() == null) {
            order.setInDetails(new ArrayList<OrderDetailVO>());
        }
        if (order.getOutDetails() == null) {
            order.setOutDetails(new ArrayList<OrderDetailVO>());
        }
        // An order keeps its loaded details only when it was opened with the process flag.
        // Otherwise the bill starts with no in or out lines.
        if (TextUtils.isEmpty(openProcessFlag)) {
            order.setInDetails(new ArrayList<OrderDetailVO>());
            order.setOutDetails(new ArrayList<OrderDetailVO>());
        }
        prepareDetails(order.getInDetails(), null);
        prepareDetails(order.getOutDetails(), null);

        // compareTo treats 0 and 0.00 alike. A zero total is rebuilt from the in details only, so
        // out lines never add to the product amount.
        if (order.getLocalTotalProductAmt().compareTo(BigDecimal.ZERO) == 0) {
            BigDecimal totalAmt = calculateTotal(order.getInDetails());
            order.setLocalTotalProductAmt(totalAmt);
        }
        // Snapshot of the order taken after the lists and total have been normalised.
        savedOrderJson = gson2.toJson(order);
    }

    @Override
    protected void resetBarcodeState() {
        // The order type is set before the base reset runs.
        orderType = "process";
        super.resetBarcodeState();
    }

    @Override
    protected void initOrderFlags() {
        super.initOrderFlags();
        // Logistics and warehouse flags come from the owner. Box and measure flags come from the
        // source order, and only when one was passed.
        if (owner != null) {
            productFlags.setLogisticsFlag(owner.getOwnerBizVO().isLogisticsFlag());
            productFlags.setWareHouseFlag(owner.getOwnerBizVO().isSeparateWareFlag());
            if (sourceOrder != null) {
                productFlags.setBoxFlag(sourceOrder.isBoxingFlag());
                productFlags.setMeasFlag(sourceOrder.isMeasFlag());
            }
        }
    }

    @Override
    protected void initFlagsMap() {
        // 判断orderVO是否存在，如果存在按照原订单的拆零和多重计量单位设置新增
        if (sourceOrder != null) {
            boolean boxingFlag = sourceOrder.isBoxingFlag();
            boolean measFlag = sourceOrder.isMeasFlag();
            // The yards flag always comes from the owner, even when a source order exists.
            boolean yardsFlag = getOwnerVO().getOwnerBizVO().isYardsFlag();
            productFlagsMap.clear();
            productFlagsMap.put("isBoxFlag", boxingFlag);
            productFlagsMap.put("isMeasFlag", measFlag);
            productFlagsMap.put("isYardsFlag", yardsFlag);
            // The order's client SKU flag mirrors the product flags' print-of-goods setting.
            order.setClientSkuFlag(productFlags.isPrintOfGoodsFlag());
        } else {
            super.initFlagsMap();
        }
    }

    /**
     * 重新读取参数并刷新产品列表
     */
    public void refreshDetails() {
        // Re-reading the arguments may reload the order. The panel then receives the client, the
        // in details with the total, and the out details.
        loadArguments();
        salesView.setClientInfo(order.getClient());
        ((ProductListPanel) salesView).setDetailsAndRefresh(order.getInDetails(), false);
        ((ProductListPanel) salesView).setDetailsWithAmount(order.getInDetails(), order.getLocalTotalProductAmt());
        salesView.setOrderModel(order);
        ((OutWarehouseProductFragment) salesView).showProducts(order.getOutDetails());
    }

    @Override
    public void setupViews(View view) {
        // Set before the base call that builds the views.
        clientLabel = getString(R.string.process_company);
        super.setupViews(view);
        ((ProductListPanel) salesView).setDetailsAndRefresh(order.getInDetails(), false);
        salesView.setOrderModel(order);
        ((OutWarehouseProductFragment) salesView).showProducts(order.getOutDetails());
    }

    @Override
    public void onPayReceiveChanged(Boolean payReceive) {
        // true selects in details (1) and false selects out details (2). A null value leaves the
        // current mode unchanged.
        if (payReceive != null) {
            if (payReceive) {
                processFlag = 1;
            } else {
                processFlag = 2;
            }
        }
    }

    /**
     * 处理订单回来的产品
     */
    @Override
    protected void refreshDetails(List<OrderDetailVO> details, BigDecimal amount) {
        // The details argument is not used. In mode hands the order's in details to the base
        // refresh. Out mode normalises the order's out details in place and shows them.
        if (processFlag == 1) {
            super.refreshDetails(order.getInDetails(), amount);
        } else {
            Log.i("TAG", "handleOrderProducts >>>>>>>>>>   OUT");
            //返回的产品列表
            List<OrderDetailVO> orderDetailVOList = order.getOutDetails();
            List<OrderDetailVO> orderdetails = new ArrayList<OrderDetailVO>();
            if (orderDetailVOList != null && !orderDetailVOList.isEmpty()) {

                if (productFlags.isSize()) {
                    for (OrderDetailVO vo : orderDetailVOList) {
                        // Converts the dimensions into volume by dividing by one million. For
                        // example, 200 × 100 × 50 = 1,000,000, which gives 1. Dividing by a power
                        // of ten always gives an exact BigDecimal.
                        vo.setVolume(vo.getExtent().multiply(vo.getWidth()).multiply(vo.getHeight()).divide(BigDecimal.valueOf(1000000)));
                    }
                }
                if (productFlags.isYards()) {
                    for (OrderDetailVO vo : orderDetailVOList) {
                        // Yards are filled only when blank and the use quantity is strictly
                        // positive. For example, a quantity of 12.5 gives "12.5", while 0 leaves
                        // yards empty.
                        if (TextUtils.isEmpty(vo.getYards()) && vo.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                            vo.setYards(String.valueOf(vo.getLocalUseQty()));
                        }
                    }
                }
                if (productFlags.isColorFlag() || productFlags.isSpecFlag()) {
                    for (OrderDetailVO vo : orderDetailVOList) {
                        // The product is rebuilt from the colour and spec flags, and prodId
                        // follows the rebuilt product's id.
                        ProdVO product = ProductNameBuilder.buildProductName(vo, productFlags);
                        vo.setProduct(product);
                        vo.setProdId(product.getId());
                    }
                }
                orderdetails.addAll(orderDetailVOList);
            }
            order.setOutDetails(orderDetailVOList);
            salesView.setOrderModel(order);
            ((OutWarehouseProductFragment) salesView).showProducts(orderDetailVOList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no data intent are ignored entirely, including those meant for the
        // base class. Codes 1 and 6 replace the whole order from the cache. Code 4 merges one
        // list. Code 3 handles a new-order return.
        if (data != null) {
            if (1 == requestCode && resultCode == Activity.RESULT_OK) {
                order = AppDataCache.getInstance().getOrder();
                refreshDetails(null, order.getLocalTotalProductAmt());
            } else if (4 == requestCode && Activity.RESULT_OK == resultCode) {
                if (data == null) {
                    return;
                }
                // Code 4 is the request used by setDetailSelected. Only the list for the current
                // processFlag is taken, while the total is copied in either mode.
                OrderVO orderTemp = AppDataCache.getInstance().getOrder();
                if (orderTemp != null) {
                    order.setLocalTotalProductAmt(orderTemp.getLocalTotalProductAmt());
                    if (processFlag == 1) {
                        // A null list in the cached order leaves the current list untouched.
                        if (orderTemp.getInDetails() != null) {
                            order.setInDetails(orderTemp.getInDetails());
                        }
                    } else if (processFlag == 2) {
                        if (orderTemp.getOutDetails() != null) {
                            order.setOutDetails(orderTemp.getOutDetails());
                        }
                    }
                    refreshDetails(null, orderTemp.getLocalTotalProductAmt());
                }
            } else if (6 == requestCode && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 从缓存中拿到新产品，更新并刷新列表
                    order = AppDataCache.getInstance().getOrder();
                    refreshDetails(null, order.getLocalTotalProductAmt());
                    // The suppress flag is consumed once. The first result after it is set skips
                    // setBarcodeEnabled and clears the flag.
                    if (suppressSaveTip) {
                        suppressSaveTip = false;
                    } else {
                        setBarcodeEnabled(null);
                    }
                }
            } else if (3 == requestCode && Activity.RESULT_OK == resultCode) {
                handleNewOrderResult(data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * With NEW_ORDER_BACK, the cached order (if any) is shown again. Otherwise a blank order is
     * built: the order object is created first, because initOrderFlags and initFlagsMap write into
     * it. After that come empty lists, date, warehouse, flags, a reset panel with no client, and a
     * fresh snapshot.
     */
    private void handleNewOrderResult(Intent data) {
        if (data.getBooleanExtra("NEW_ORDER_BACK", false)) {
            if (AppDataCache.getInstance().getOrder() != null) {
                order = AppDataCache.getInstance().getOrder();
            }
            Log.e("ch_load", "--- new order back set result ok2 ---");
            salesView.setOrderModel(order);
            salesView.setDetailsAndRefresh(order.getInDetails(), false);
            salesView.setDetailsWithAmount(order.getInDetails(), order.getLocalTotalProductAmt());
            ((OutWarehouseProductFragment) salesView).showProducts(order.getOutDetails());
        } else {
            order = new OrderVO();
            initOrderFlags();
            order.setInDetails(new ArrayList<OrderDetailVO>());
            order.setOutDetails(new ArrayList<OrderDetailVO>());
            setOrderDate();
            initWarehouse();
            initFlagsMap();
            salesView.setOrderModel(order);
            salesView.setDetailsAndRefresh(null, true);
            salesView.setDetailsWithAmount(order.getDetails(), null);
            ((OutWarehouseProductFragment) salesView).showProducts(order.getOutDetails());
            salesView.setOrderWithFlags(order, productFlags, false);
            salesView.setClientInfo((ClientInfoVO) null);

            savedOrderJson = gson2.toJson(order);

            orderCacheManager.setOrderType(orderType);
            postPayReceiveAmtEvent();
            // Depending on the extra, the host activity is either marked RESULT_OK or closed.
            if (data != null && data.getBooleanExtra("salesReturnCreatePurchaseDetail", false)) {
                getActivity().setResult(Activity.RESULT_OK);
            } else if (data != null && data.getBooleanExtra("salesReturnCreatePurchase", false)) {
                getActivity().finish();
            }
        }
    }

    @Override
    protected Intent buildOrderProductIntent(int pos) {
        // The flag is switched to in before the base intent is built, so the mode stays "in" after
        // the edit screen returns.
        processFlag = 1;
        Intent intent = super.buildOrderProductIntent(pos);
        intent.setClass(getActivity(), ProcessInOrderProductActivity.class);
        intent.putExtra("process_flag", processFlag);
        return intent;
    }

    @Override
    protected Intent buildPositionIntent(OrderDetailVO position, int detailPos) {
        // Likewise switches to out mode before building the intent for an out line.
        processFlag = 2;
        Intent intent = super.buildPositionIntent(position, detailPos);
        intent.setClass(getActivity(), ProcessOutOrderProductActivity.class);
        intent.putExtra("process_flag", processFlag);
        return intent;
    }

    @Override
    protected Intent buildProductIdIntent(String newProdId) {
        Intent intent = super.buildProductIdIntent(newProdId);
        // The new-product screen is chosen by whichever mode was last set.
        if (processFlag == 1) {
            intent.setClass(getActivity(), NewProcessInOrderProductActivity.class);
        } else {
            intent.setClass(getActivity(), NewProcessOutOrderProductActivity.class);
        }
        intent.putExtra("process_flag", processFlag);
        return intent;
    }

    @Override
    protected Intent buildProductIntent() {
        Intent intent = super.buildProductIntent();
        // The select-product screen receives the current mode under "process_flag".
        intent.setClass(getActivity(), SelectProcessProductActivity.class);
        intent.putExtra("process_flag", processFlag);
        return intent;
    }

    @Override
    protected Intent buildNewOrderIntent() {
        // Lines currently in the panel are copied into in details before the order and flags are
        // handed over through TransDataStore.
        order.setInDetails(salesView.getDetails());
        Intent intent = new Intent();
        intent.putExtra("from", orderType);
        intent.putExtra("intent_flag_open_process", openProcessFlag);
        intent.setClass(getActivity(), ProcessDetailActivity2.class);
        TransDataStore.getInstance(true).putData(order).putData(productFlags);
        return intent;
    }

    @Override
    public void setDetailSelected(Boolean isPayReceive, int pos) {
        // The mode is updated from the toggle first. Both branches use request code 4, whose
        // result merges the edited list. pos indexes the out list in out mode and is passed to the
        // in-mode builder otherwise.
        onPayReceiveChanged(isPayReceive);
        if (2 == processFlag) {
            startActivityForResult(buildPositionIntent(order.getOutDetails().get(pos), pos), 4);
        } else {
            startActivityForResult(buildOrderProductIntent(pos), 4);
        }
    }

    @Override
    protected void loadArguments() {
        // The flag is read before any order in the arguments is loaded, the base call's included,
        // since loadOrder clears both detail lists while it is unset.
        if (getArguments() != null) {
            openProcessFlag = getArguments().getString("intent_flag_open_process");
        }
        super.loadArguments();
        if (getArguments() != null) {
            // A positive salesReturnId turns the loaded order into a purchase with no client. The
            // default is 0.
            long salesReturnId = getArguments().getLong("salesReturnId", 0);
            Log.e("ch_return", "---PurchaseReturnBillFragment salesReturnId == " + salesReturnId);
            fromSalesOrder = getArguments().getBoolean("isSalesOrderCreatePurchase");
            // The model-key order is loaded only when the key is non-empty and the argument is
            // present. Its refund and cheap amounts are zeroed first.
            if (!TextUtils.isEmpty(modelKey) && getArguments().getSerializable(modelKey) != null) {
                OrderVO orderTemp = (OrderVO)
                        getArguments().getSerializable(modelKey);
                if (orderTemp != null) {
                    if (salesReturnId > 0) {
                        orderTemp.setOrderType("purchase");
                        orderTemp.setClient(null);
                    }
                    orderTemp.setRefundAmt(BigDecimal.ZERO);
                    orderTemp.setCheapAmt(BigDecimal.ZERO);
                    loadOrder(orderTemp);
                }
            }
            // If both argument orders exist, the source order is loaded last and replaces the
            // other. Its display quantities are first copied into use quantities for both lists.
            sourceOrder = (OrderVO) getArguments().getSerializable("orderVO");
            if (sourceOrder != null) {
                if (!ValueUtil.isEmptyList(sourceOrder.getInDetails())) {
                    for (OrderDetailVO vo: sourceOrder.getInDetails()) {
                        vo.setLocalUseQty(vo.getDisplayQty());
                    }
                }
                if (!ValueUtil.isEmptyList(sourceOrder.getOutDetails())) {
                    for (OrderDetailVO vo : sourceOrder.getOutDetails()) {
                        vo.setLocalUseQty(vo.getDisplayQty());
                    }
                }
                // The source order is placed in the app-wide cache that onActivityResult reads
                // from.
                AppDataCache.getInstance().setOrder(sourceOrder);
                loadOrder(sourceOrder);
            }
        }
    }
}
