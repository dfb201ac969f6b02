/*
 * Edits a transfer (requisition) order between a source and a destination warehouse, on top of a
 * shared bill-editing base fragment. newInstance packs an optional starting order into the
 * arguments. At view creation an empty requisition order is built first, then replaced by the
 * argument order if one is present, before the base fragment sets up its views. Choosing a
 * warehouse updates the order, refreshes the warehouse panel and requests stock attributes for
 * every detail row; these come back through onAttrsLoaded and are copied into the rows by
 * position. Product and detail screens reuse the base intents with requisition activities as their
 * targets.
 */
package com.dorbelia.mobile.fragment.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.requisition.NewRequisitionOrderProductActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionDetailActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionOrderProductActivity;
import com.dorbelia.mobile.activity.requisition.SelectRequisitionProductActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.order.product.WarehouseInfoFragment;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 调拨单Fragment类
 */
public class RequisitionOrderFragment extends BaseSalesReturnBillFragment {

    /**
     * Argument key under which applyArguments looks for the starting order; it is set in
     * setupDefaultOrder, so it stays empty until onCreateView has run.
     */
    protected String argKey;

    /**
     * Gson response type for the stock attribute list that resetBarcodeState posts.
     */
    private Type productAttrType = new TypeToken<HttpResult<List<ProdAttrVO>>>() {
    }.getType();

    public static RequisitionOrderFragment newInstance(long id, UpdateClientInfo2 updateClientInfo2,
                                                       OrderVO purchaseReturnModel, boolean isSalesOrderCreatePurchase) {
        RequisitionOrderFragment fragment = new RequisitionOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("salesReturnId", id);

        // Each detail's original price is set to its unit price and its discount to one: a line at
        // unit price 12.50 starts at original price 12.50 with no reduction. The caller's order
        // object itself is changed before it is put into the bundle.
        if (null != purchaseReturnModel && null != purchaseReturnModel.getDetails()
                && purchaseReturnModel.getDetails().size() > 0) {
            for (OrderDetailVO vo : purchaseReturnModel.getDetails()) {
                vo.setOriginalPrice(vo.getUnitPrice());
                vo.setDiscount(BigDecimal.ONE);
            }
        }

        bundle.putSerializable("purchaseReturnModel", purchaseReturnModel);
        if (null != updateClientInfo2) {
            bundle.putSerializable("UpdateClientInfo2", updateClientInfo2);
        }
        bundle.putBoolean("isSalesOrderCreatePurchase", isSalesOrderCreatePurchase);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The timestamp makes the tag of each instance differ from instances created at any other
        // millisecond.
        eventTag = RequisitionOrderFragment.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the base view is built, so the order, its flags and the saved JSON snapshot
        // exist while the base version executes.
        setupDefaultOrder();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setupDefaultOrder() {
        argKey = "purchaseReturnModel";

        orderType = "requisition";
        order = new OrderVO();
        order.setOrderType("requisition");
        loadOrder((OrderVO) null);
    }

    /**
     * With null, flags are set up fresh for a new order. Otherwise the given order replaces the
     * current one and brings its own product flags and the owner's barcode setting. In both cases
     * the order date becomes today and a null details list becomes an empty one.
     */
    private void loadOrder(OrderVO orderVO) {
        if (null != orderVO) {
            order = orderVO;
        } else {
            initOrderFlags();
        }

        order.setOrderDate(dateFormat.format(new Date()));
        if (order.getDetails() == null) {
            order.setDetails(new ArrayList<OrderDetailVO>());
        }

        if (null != orderVO) {
            productFlags = orderVO.getLocalOrderProductFlags();
            barcodeFlag = order.getOwnerCfg().getOwnerItemVO().isBarcodeFlag();
            for (OrderDetailVO vo : order.getDetails()) {
                // Each line's working quantity starts at its displayed quantity.
                vo.setLocalUseQty(vo.getDisplayQty());
            }
            prepareDetails(order.getDetails(), null);
            syncWarehouseIds();
        }
        initFlagsMap();
        // The JSON snapshot is taken after all defaults are applied, so it reflects the order
        // exactly as loaded.
        savedOrderJson = gson2.toJson(order);
    }

    private void applyArguments() {
        if (getArguments() != null) {
            getArguments().getLong("salesReturnId", 0L);

            // argKey is set only in setupDefaultOrder, so this lookup depends on onCreateView
            // having run first.
            if (!TextUtils.isEmpty(argKey) && getArguments().getSerializable(argKey) != null) {
                OrderVO initialOrder = (OrderVO) getArguments().getSerializable(argKey);
                if (initialOrder != null) {
                    loadOrder(initialOrder);
                    Log.e("ch_test2018", "---PurchaseReturnBillFragment onViewCreated execute orderProductFlags == " + productFlags.isPrintOfGoodsFlag() + ", " + productFlags.isMeasFlag());
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments are applied and the warehouse panel is created before the base onViewCreated,
        // which therefore sees both the loaded order and the panel.
        applyArguments();
        salesView = WarehouseInfoFragment.newInstance();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override protected void initOrderFlags() {
        super.initOrderFlags();

        // Without an owner, the logistics and separate-warehouse flags keep whatever the base
        // initOrderFlags set.
        if (null != owner) {
            productFlags.setLogisticsFlag(owner.getOwnerBizVO().isLogisticsFlag());
            productFlags.setWareHouseFlag(owner.getOwnerBizVO().isSeparateWareFlag());
        }
    }

    @Override public void setupViews(View view) {
        // Set before the base setupViews so the label shows the transfer text.
        clientLabel = getString(R.string.transfer);
        super.setupViews(view);
    }

    @Override protected Intent buildOrderProductIntent(int index) {
        Intent intent = super.buildOrderProductIntent(index);
        intent.setClass(getActivity(), RequisitionOrderProductActivity.class);
        return intent;
    }

    @Override protected Intent buildProductIdIntent(String productId) {
        Intent intent = super.buildProductIdIntent(productId);
        intent.setClass(getActivity(), NewRequisitionOrderProductActivity.class);
        return intent;
    }

    @Override protected Intent buildProductIntent() {
        Intent intent = super.buildProductIntent();
        intent.setClass(getActivity(), SelectRequisitionProductActivity.class);
        intent.putExtra("orderType", orderType);

        // The source warehouse id goes out as a string and only when positive, so an unset source
        // of 0 adds no extra.
        if (order.getSrcWHId() > 0) {
            intent.putExtra("warehouseId", String.valueOf(order.getSrcWHId()));
        }

        return intent;
    }

    @Override protected Intent buildNewOrderIntent() {
        Intent intent = super.buildNewOrderIntent();
        intent.setClass(getActivity(), RequisitionDetailActivity.class);
        return intent;
    }

    @Override protected void onBeforeNewOrder() {
        super.onBeforeNewOrder();
    }

    private void syncWarehouseIds() {
        if (order.getSrcWHId() > 0) {
            order.setSrcWHId(order.getSrcWHId());
            order.setSrcWHDescr(order.getSrcWHDescr());
        }
        if (order.getDestWHId() > 0) {
            order.setDestWHId(order.getDestWHId());
            order.setDestWHDescr(order.getDestWHDescr());
        }
    }

    @Override public void onWarehouseSelected(boolean selected, boolean isSource, WarehouseListVO selectedVO) {
        super.onWarehouseSelected(selected, isSource, selectedVO);
        // The base handler always runs first; a null or deselected choice stops here without
        // touching the order.
        if (selectedVO == null || !selected) return;

        if (isSource) {
            order.setSrcWHId(selectedVO.getId());
            order.setSrcWHDescr(selectedVO.getName());
            // In yards mode, changing the source warehouse resets every line's batch, yard rows
            // and quantities through calcItemAmt.
            if (productFlags.isYards() && productFlags.isYardsMode()) {
                if (null != order.getDetails() && order.getDetails().size() > 0) {
                    for (OrderDetailVO vo : order.getDetails()) {
                        calcItemAmt(vo);
                    }
                }
            }
        } else {
            order.setDestWHId(selectedVO.getId());
            order.setDestWHDescr(selectedVO.getName());
        }

        // Whichever side changed, the panel receives the updated order, stock attributes are
        // requested again and both warehouse ids are pushed down into assembled child lines.
        salesView.setOrderModel(order);
        salesView.setOrderWithFlags(order, productFlags, false);
        resetBarcodeState();
        trySaveOrder();
    }

    public void calcItemAmt(OrderDetailVO vo) {
        // Does nothing unless yards are on. In yards mode the batch, yard details and all five
        // quantities are reset; otherwise the yard rows are kept and only their inventory detail
        // links are cleared.
        if (productFlags.isYards()) {
            if (productFlags.isYardsMode()) {
                vo.setInvBatchId(null);
                vo.setInvBatchDescr(null);
                vo.setDetailYards(null);

                vo.setPieceQty(BigDecimal.ZERO);

                vo.setDestPieceQty(BigDecimal.ZERO);

                vo.setExpectedOutboundQty(BigDecimal.ZERO);
                vo.setBalanceQty(BigDecimal.ZERO);
                vo.setLocalUseQty(BigDecimal.ZERO);
            } else {

                if (null != vo.getDetailYards()&& vo.getDetailYards().size() > 0) {
                    for (OrderDetailYardsVO vo2 : vo.getDetailYards()) {
                        vo2.setInvDetailId(null);
                    }
                }
            }
        }
    }

    public void resetBarcodeState() {
        List<OrderDetailVO> details = salesView.getDetails();
        // With no rows, no request goes out.
        if (details != null && details.size() > 0) {
            List<ProdDimForOrderVO> prodDimList = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                OrderDetailVO detailVO = details.get(i);
                ProdDimForOrderVO prodDimVO = new ProdDimForOrderVO();
                // Each id is set only when positive, so unset dimensions keep the VO's default;
                // the row index is sent as text.
                if (detailVO.getProdId() > 0) {
                    prodDimVO.setProdId(detailVO.getProdId());
                }
                if (detailVO.getSpecId() > 0) {
                    prodDimVO.setSpecId(detailVO.getSpecId());
                }
                if (detailVO.getColorId() > 0) {
                    prodDimVO.setColorId(detailVO.getColorId());
                }
                prodDimVO.setSourceType("mobile");
                if (order != null && order.getSrcWHId() > 0) {
                    prodDimVO.setProdWHId(order.getSrcWHId());
                }
                if (order != null && order.getDestWHId() > 0) {
                    prodDimVO.setProdDestWHId(order.getDestWHId());
                }
                if (detailVO.getInvBatchId() > 0) {
                    prodDimVO.setProdBatchId(detailVO.getInvBatchId());
                }

                prodDimVO.setRow(String.valueOf(i));
                prodDimList.add(prodDimVO);
            }
            prepareRequest();
            String attrUrl = "/prod/inventory/attr/list";
            // Posted under this fragment's tag; the body is the JSON array of dimension objects,
            // one per row in list order.
            httpManager.postRequest(attrUrl, gson2.toJson(prodDimList), productAttrType, eventTag);
        }
    }

    /**
     * Only copies the order's source and destination ids into each line's child details; nothing
     * is saved or sent here.
     */
    public void trySaveOrder() {
        // 更新拼装之子产品中的仓库信息
        if (null != order.getDetails() && order.getDetails().size() > 0) {
            for (OrderDetailVO vo : order.getDetails()) {
                if (null != vo.getDecompdDetail() && vo.getDecompdDetail().size() > 0) {
                    for (OrderDetailVO vo2 : vo.getDecompdDetail()) {
                        vo2.setSrcWHId(order.getSrcWHId());
                        vo2.setDestWHId(order.getDestWHId());
                    }
                }
            }
        }
    }

    @Override
    protected void onAttrsLoaded(List<ProdAttrVO> attrs) {
        List<OrderDetailVO> details = salesView.getDetails();
        // Attributes are matched to rows by list position: with 3 rows and 2 attributes, rows 0
        // and 1 receive stock and destination quantities and row 2 keeps its values. The panel
        // becomes editable whether or not any attributes arrived.
        if (attrs != null && attrs.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                if (i < attrs.size()) {
                    details.get(i).getProdDimUnitVO().setQty(attrs.get(i).getQty());
                    details.get(i).getProdDimUnitVO().setDestQty(attrs.get(i).getDestQty());
                }
            }
        }
        salesView.setEditable(true);
    }
}
