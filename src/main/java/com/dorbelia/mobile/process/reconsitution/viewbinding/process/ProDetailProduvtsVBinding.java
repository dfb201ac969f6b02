/*
 * Drives two WarehouseView product lists on a process detail screen: an "in" list (code 1) and an
 * "out" list (code 2). Both use state in the shared ProcessDataModel singleton. onInit sets each
 * list's title, total display, edit rights and action listener. A user action first writes the
 * list's code to dataModel.processFlag and then forwards a REQUEST_ACTION to the external
 * listener. onActivityResult handles request codes 10001 and 10011 by resetting details. For 10016
 * it merges the assembled products, copies any local totals into the model, asks for an amount
 * recalculation and refreshes both lists.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.request.ProDetailProductsRequestListener;
import com.dorbelia.mobile.process.reconsitution.view.WarehouseView;
import com.dorbelia.mobile.process.reconsitution.viewbinding.BaseActivityVBinding;
import com.dorbelia.mobile.utility.PermissionChecker;

import java.util.ArrayList;

public class ProDetailProduvtsVBinding extends BaseActivityVBinding {


    /**
     * These are optional bindings, yet onInit and the refresh methods use both views without a
     * null check, so the bound layout must contain both ids.
     */
    @Nullable
    @BindView(R.id.warehouseview_in)
    WarehouseView warehouseviewIn;

    @Nullable
    @BindView(R.id.warehouseview_out)
    WarehouseView warehouseViewOut;

    /**
     * This is the singleton shared with other screen parts. The fields used here are processFlag,
     * roleName, localOrderPermission, orderDetailVo and the two totals.
     */
    ProcessDataModel dataModel = ProcessDataModel.getInstance();

    /**
     * This may be null for the two forwarders below. The 10001, 10011 and 10016 result paths call
     * it directly, so it must be set before those results arrive.
     */
    ProDetailProductsRequestListener listener;


    protected ProDetailProduvtsVBinding(Activity activity, ProDetailProductsRequestListener listener) {
        super(activity);
        this.listener = listener;
        // onInit runs inside the constructor, after listener is stored and after super(activity)
        // has finished.
        onInit();
    }

    public static ProDetailProduvtsVBinding create(Activity activity, ProDetailProductsRequestListener listener) {
        return new ProDetailProduvtsVBinding(activity, listener);
    }


    @Override
    public void onInit() {
        super.onInit();

        warehouseViewOut.setProductListTitle(2);
        warehouseviewIn.setProductListTitle(1);

        // Totals are shown only with the "process" machining amount permission. Editing needs
        // product view or update permission. Both checks run once per list here, so a later change
        // in permissions has no effect until onInit runs again.
        warehouseViewOut.setShowTotalAmt(canViewProducts()).setAllowEdit(hasProductPermission()).setupProductList(2);
        warehouseviewIn.setShowTotalAmt(canViewProducts()).setAllowEdit(hasProductPermission()).setupProductList(1);

        warehouseViewOut.setListener(new WarehouseView.OnProductActionListener() {

            @Override
            public void onAddProduct() {
                // The flag is written before forwarding, so anything that reads processFlag during
                // the request sees 2 for the out list.
                dataModel.processFlag = 2;
                onAddProductRequested();
            }

            @Override
            public void onEditProduct(OrderDetailVO item, int position) {
                dataModel.processFlag = 2;
                onProductSelected(item, position);
            }
        });

        warehouseviewIn.setListener(new WarehouseView.OnProductActionListener() {

            @Override
            public void onAddProduct() {
                // For the in list, the flag is 1, matching its title and list setup code.
                dataModel.processFlag = 1;
                onAddProductRequested();
            }

            @Override
            public void onEditProduct(OrderDetailVO item, int position) {
                dataModel.processFlag = 1;

                onProductSelected(item, position);
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        warehouseviewIn.loadProducts();
        warehouseViewOut.loadProducts();
    }

    /**
     * Calls refreshView on both lists and skips the loadProducts step that refresh runs.
     */
    public void refreshWarehouseViews() {
        warehouseviewIn.refreshView();
        warehouseViewOut.refreshView();
    }

    /**
     * Call this after dataModel.localOrderPermission changes, because the lists get only the value
     * at the time of the call.
     */
    public void applyLocalOrderPermission() {
        warehouseviewIn.setLocalOrderPermission(dataModel.localOrderPermission);
        warehouseViewOut.setLocalOrderPermission(dataModel.localOrderPermission);
    }

    private void onProductSelected(OrderDetailVO vo, int position) {
        if (listener != null)
            listener.handleRequest(REQUEST_ACTION.goToProductDetail, vo, position);
    }

    private void onAddProductRequested() {
        if (listener != null)
            listener.handleRequest(REQUEST_ACTION.normalAddProduct);
    }

    public boolean canViewProducts() {
        return PricePermission.getInstance().canViewMachiningAmt(activity, "process");
    }

    /**
     * The permission check passes if the role has either product permission. For example, a role
     * with view but not update still gets editing turned on. A new Gson is created for each check.
     */
    protected boolean hasProductPermission() {
        boolean hasProductViewPermission = PermissionChecker.checkPermission(activity, dataModel.roleName, new Gson(),
                "son:product:view", "", false, false, false, "", "");
        boolean hasProductUpdatePermission = PermissionChecker.checkPermission(activity, dataModel.roleName, new Gson(),
                "son:product:update", "", false, false, false, "", "");
        return hasProductViewPermission || hasProductUpdatePermission;
    }

    @Override
    protected int getLayoutId() {
        return R.id.pro_detail_products_view;
    }

    @Override
    protected String getLogTag() {
        return "ProDetailProduvtsVBinding";
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 and 10011 take the same path. For 10016, data must be non-null, or
        // getSerializableExtra throws a NullPointerException.
        switch (requestCode) {
            case 10001:
                onResetDetails();
                break;
            case 10011:
                onResetDetails();
                break;
            case 10016:
                ArrayList<OrderDetailVO> products = (ArrayList<OrderDetailVO>) data.getSerializableExtra("assembleProducts");

                // The handler's return value is cast to OrderVO and replaces the model's order.
                // The totals and the recalculation follow only when it carries a local product
                // total.
                dataModel.orderDetailVo = (OrderVO) listener.handleRequest(REQUEST_ACTION.afterSelectAssembleProducts, products);
                if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
                    dataModel.totalProductsAmt = dataModel.orderDetailVo.getLocalTotalProductAmt();
                    dataModel.totalDeliveryAmt = dataModel.orderDetailVo.getLocalTotalDeliveryAmt();
                    listener.handleRequest(REQUEST_ACTION.refreshCalculateOrderAmt, true);
                }
                // This runs whether or not totals were copied, so the lists always show the merged
                // products.
                refreshWarehouseViews();
                break;
            default:
                break;
        }
    }

    void onResetDetails(){
        // Unlike the final call below, this one has no null check. The lists reload only after the
        // reset request has returned.
        listener.handleRequest(REQUEST_ACTION.resetDetails);

        warehouseviewIn.loadProducts();
        warehouseViewOut.loadProducts();

        if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {

            dataModel.totalProductsAmt = dataModel.orderDetailVo.getLocalTotalProductAmt();
            dataModel.totalDeliveryAmt = dataModel.orderDetailVo.getLocalTotalDeliveryAmt();
            if (listener != null)
                listener.handleRequest(REQUEST_ACTION.refreshCalculateOrderAmt, true);
        }
    }

    /**
     * These are the request kinds sent to the listener. goToProductDetail passes (item, position),
     * refreshCalculateOrderAmt passes true, and afterSelectAssembleProducts passes the product
     * list and expects an OrderVO back.
     */
    public enum REQUEST_ACTION{
        goToProductDetail,
        normalAddProduct,
        refreshCalculateOrderAmt,
        afterSelectAssembleProducts,
        resetDetails
    }

}
