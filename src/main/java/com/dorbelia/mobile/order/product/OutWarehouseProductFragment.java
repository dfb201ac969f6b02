/*
 * Shows an order's outgoing products in a panel built on ProductListPanel, using an
 * OutWarehouseView and an adapter. initViews configures the view from the order and from
 * permission checks, then routes its scan, select and item-edit events back to the host callback,
 * with a per-row click guard. refreshSelectable toggles the product selector from
 * callback.isRequisition, so it can only run after initViews has found productView.
 */
package com.dorbelia.mobile.order.product;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.process.adapter.ProcessDetailAdapter;
import com.dorbelia.mobile.process.view.OutWarehouseView;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.util.activity.ActivityHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class OutWarehouseProductFragment extends ProductListPanel {

    OutWarehouseView productView;
    /**
     * Creation time makes guard tags differ between instances unless two are created in the same
     * millisecond; the row position is appended to each tag.
     */
    private String clickTagPrefix = OutWarehouseProductFragment.class.getSimpleName() + System.currentTimeMillis();

    public static OutWarehouseProductFragment newInstance() {
        OutWarehouseProductFragment psdf = new OutWarehouseProductFragment();
        return psdf;
    }

    @Override
    public void createAdapter() {
        productAdapter = new ProcessDetailAdapter(context, null, 1, swipeListener);
    }

    @Override
    public void initViews(View view, OrderProductFlags flags) {
        super.initViews(view, flags);

        productView = (OutWarehouseView) view.findViewById(R.id.rv_product_data_out);
        // The setters chain by returning the view. Editability comes from isProcessEnabled and
        // read-only mode from hasSonProductPermission.
        productView.setSourceType(2)
                .setOrder(order)
                .setEditable(isProcessEnabled())
                .setReadOnly(hasSonProductPermission())
                .setFlags(flags)
                .setListener(new OutWarehouseView.OnProductActionListener() {
                    @Override
                    public void onScan() {
                        callback.setBarcodeEnabled(false);
                    }

                    @Override
                    public void onProductSelect() {
                        callback.setPriceEditable(false);
                    }

                    @Override
                    public void onItemEdit(OrderDetailVO orderDetailVO, int position) {
                        String clickTag = clickTagPrefix + position;
                        // Only a click whose tag helper does not report as blocked goes ahead.
                        boolean antiShakeEnable = helper.isClickBlocked(clickTag);
                        Log.e("ch_test", "--- antiShakeEnable == " + antiShakeEnable + ", clickTag == " + clickTag);
                        if (!antiShakeEnable) {
                            Activity mActivity = ActivityHolder.getInstance().getActivity();
                            // For any host other than BaseOrderProductActivity2, or when no
                            // activity is held, the row at position is deselected through
                            // callback.
                            if (null != mActivity && (mActivity instanceof BaseOrderProductActivity2)) {

                            } else {
                                callback.setDetailSelected(false, position);
                            }
                        }
                    }
                });

        refreshSelectable();
    }

    /**
     * Requisition orders lock the product row and show the select-product row instead; all other
     * orders reverse both settings.
     */
    protected void refreshSelectable() {
        if (callback.isRequisition()) {
            productView.rlProduct.setClickable(false);
            productView.ivProductSelect.setVisibility(View.GONE);
            productView.llSelectProduct.setVisibility(View.VISIBLE);
        } else {
            productView.rlProduct.setClickable(true);
            productView.ivProductSelect.setVisibility(View.VISIBLE);
            productView.llSelectProduct.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLoaded() {
        super.isLoaded();
        // Returns true only when no products are held, the order is present and it has no
        // out-details; a null order gives false.
        return ValueUtil.isEmptyList(products) && order != null && ValueUtil.isEmptyList(order.getOutDetails());
    }

    @Override
    public void setEditable(boolean isImgChanged) {
        // Images are reset only when they changed. The adapter then gets a new list holding the
        // current products, so later additions to or removals from products do not reach it until
        // the next call.
        if (isImgChanged) {
            productAdapter.resetImages();
        }
        List<OrderDetailVO> detailVOList = new ArrayList<>();
        detailVOList.addAll(products);
        productAdapter.setData(detailVOList, false);
        productAdapter.notifyDataSetChanged();
    }

    public void showProducts(List<OrderDetailVO> products) {
        // Gives the view both the new list and originalProducts, then refreshes its adapter.
        productView.setProducts(products, originalProducts);
        productView.refreshAdapter(true);
    }

}
