/*
 * Hosts the product-combination screen. It builds the view model, the view binding and a
 * BomPartManager presenter, then answers the binding's Actions callbacks by forwarding them to the
 * presenter. createIntent parks the order detail in TransDataStore, and onCreate reads it back,
 * initialises the presenter, binds views, fills the list and starts observing, in that order. HTTP
 * results and errors from the base activity go to the presenter, and leaving through back or close
 * saves first. Permission answers come from PermissionChecker, keyed by permission strings and the
 * role name read through SpUtil.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.product.ui.activity.ProductSubActivity;
import com.dorbelia.mobile.product.viewmodel.BillProdGroupViewModel;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

public class ProcessProductCombinationActivity2 extends BaseHttpActivity implements ProcessProductCombinationActViewBinding.Actions{

    private BomPartManager presenter;
    private ProcessProductCombinationActViewBinding binding;

    /**
     * The detail travels through TransDataStore, not as an intent extra; onCreate expects it to be
     * stored there when the returned intent is started.
     */
    public static Intent createIntent(Context context, OrderDetailVO orderDetailVO) {
        Intent intent = new Intent(context, ProcessProductCombinationActivity2.class);
        TransDataStore.getInstance(true).putData(orderDetailVO);
        return intent;
    }

    /**
     * Only events the presenter recognises are accepted. The presenter exists only after onCreate
     * has run.
     */
    @Override
    protected boolean acceptsEventCode(String handlerType) {
        return presenter.isKnownRequest(handlerType);
    }

    @Override
    protected void handleResult(HttpResult resultData) {
        presenter.onResponse(resultData);
    }

    @Override
    protected void showResultError(MZResponsePacking packing) {
        // After the base class shows the error, the presenter's loading state is cleared.
        super.showResultError(packing);
        presenter.hideLoading();
    }

    private String roleName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, and later given to the presenter through
        // attachActivity.
        flavor = ProcessProductCombinationActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);

        BillProdGroupViewModel viewModel = ViewModelProviders.of(this).get(BillProdGroupViewModel.class);
        binding = new ProcessProductCombinationActViewBinding(this, viewModel);
        View view = binding.createView(this);
        setContentView(view);

        // Read before buildPermission runs, because every PermissionChecker call passes roleName.
        roleName = SpUtil.getString(activity, "roleName");

        // createIntent must have stored a detail, because buildPermission reads its order flags.
        OrderDetailVO orderDetailPrev = TransDataStore.getInstance(false).getData(OrderDetailVO.class);

        // The presenter must be initialised before bindOrder, which reads its orderDetail and
        // details fields.
        presenter = new BomPartManager(viewModel);
        presenter.attachActivity(this, httpClient, flavor);
        presenter.init(orderDetailPrev);

        // bindOrder creates the adapter and popups that the observer attached by observeData then
        // uses.
        binding.bindToActivity(this);
        binding.bindOrder(presenter.orderDetail, presenter.details, buildPermission(orderDetailPrev));
        binding.observeData();
    }

    // 权限，包含单据权限和用户权限
    private LocalOrderPermission buildPermission(OrderDetailVO orderDetailPrev) {
        LocalOrderPermission permission = new LocalOrderPermission();
        if (getIntent().hasExtra("localOrderPermission")) {
            permission = (LocalOrderPermission) getIntent().getSerializableExtra("localOrderPermission");
        }

        // 采购查看
        permission.setViewOrderPurchasePricePermission(hasPurchasePricePermission());
        permission.setViewOrderPurchaseDiscountPermission(hasPurchaseDiscountPermission());
        // 采购编辑
        permission.setEditOrderPurchaseDiscountPermission(canEditDiscount(false));
        permission.setEditOrderPurchasePricePermission(canEditPurchasePrice(false));

        boolean permissionByPlat = true;
        if (!"delivery".equals(orderDetailPrev.getOrderProductFlags().getOrderType()) && !"receive".equals(orderDetailPrev.getOrderProductFlags().getOrderType())) {
            if (hasOcrPermission()) {
                if (!permission.isOcrPermission()) {
                    permissionByPlat = false;
                }
            }
        }
        permission.setOcrPermission(permissionByPlat);

        return permission;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the presenter with their request code (1 from
        // openProductSelector); cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            presenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base activity tears down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This exit path and close both save through the presenter before leaving.
        presenter.save();
        super.onBackPressed();
    }

    @Override
    public void submitInput(String number, String type, int values) {
        presenter.onFieldEdited(number, type, values);
    }

    @Override
    public void close() {
        presenter.save();
        finish();
    }

    @Override
    public void openProductSelector() {
        // attachQueryExtras returns the intent to start; its result returns through
        // onActivityResult with request code 1.
        Intent intent = new Intent(activity, ProductSubActivity.class);
        intent = presenter.attachQueryExtras(intent);
        startActivityForResult(intent, 1);
    }

    @Override
    public OrderDetailVO getItem(int position) {
        return presenter.getDetailAt(position);
    }

    @Override
    public void deleteItem(int position) {

        presenter.duplicateItem(position);


    }

    @Override
    public void moveItemUp(int position) {
        presenter.confirmClearBinding(position);
    }

    @Override
    public void moveItemDown(int position) {
        presenter.openPhotoPicker(position);
    }

    @Override
    public void editItemFlag(int position) {
        presenter.openColorPicker(position);
    }

    @Override
    public void editItemRemark(int position) {
        presenter.openSpecPicker(position);
    }

    @Override
    public void editItemPrice(int position) {
        presenter.fetchAttrsForUpdate(position);
    }

    @Override
    public void editItemDiscount(int position) {
        // The row is selected in the presenter first, then the warehouse list opens with the
        // presenter's current warehouse id.
        presenter.selectItem(position);

        String warehouseId = presenter.getWarehouseId();
        WarehouseListSketchyActivity.start(activity, 2, 0, 0, warehouseId);
    }

    @Override
    public void openUnitPicker(int position) {
        presenter.openUnitPicker(position);
    }

    @Override
    public void applyUnitValue(double value) {
        presenter.applyEditedPrice(value);
    }

    /**
     * 控件权限
     */
    @Override
    public boolean hasOcrPermission() {
        // Returns whatever sendRequestNoTip reports for this key, sent with an empty JSON string
        // and showLoading false; buildPermission and bindOrder each call it.
        String json = "";
        String permission = "son:product:update";
        boolean showLoading = false;

        return sendRequestNoTip(gson, permission, json, showLoading);
    }

    /**
     * 编辑权限
     */
    @Override
    public boolean canEditPurchasePrice(boolean isControl) {
        // isControl is forwarded unchanged, true from the binding's edit taps and false from
        // buildPermission; the other arguments are fixed.
        String color = "";
        String matchString = "biz:prod:update:purchasePrice";// 编辑
        boolean isNeedHideView = false; // default no need

        return PermissionChecker.checkPermission(
                activity,
                roleName,
                gson,
                matchString,
                color,
                isNeedHideView,
                isControl,
                false,
                "",
                ""
        );
    }

    /**
     * 折扣率-采购权限：查看，编辑
     */
    public boolean hasPurchaseDiscountPermission() {
        // Viewing is granted when either the view key or the update key is held, so the edit right
        // implies the view right.
        boolean canView = PermissionChecker.checkPermission(
                activity,
                roleName,
                gson,
                "view:product:purchase:discount",
                "",
                false,
                false,
                false,
                "",
                ""
        );

        boolean canEdit = PermissionChecker.checkPermission(
                activity,
                roleName,
                gson,
                "update:product:purchase:discount",
                "",
                false,
                false,
                false,
                "",
                ""
        );
        return canView || canEdit;
    }


    @Override
    public boolean canEditDiscount(boolean isControl) {
        String color = "";
        String matchString = "update:product:purchase:discount";// 编辑
        boolean isNeedHideView = false; // default no need

        return PermissionChecker.checkPermission(
                activity,
                roleName,
                gson,
                matchString,
                color,
                isNeedHideView,
                isControl,
                false,
                "",
                ""
        );
    }

    /**
     * Works like hasPurchaseDiscountPermission for the purchase price keys: a role holding only
     * the update key still gets true.
     */
    public boolean hasPurchasePricePermission()  {
        boolean canView = PermissionChecker.checkPermission(
                activity,
                roleName,
                gson,
                "biz:prod:view:purchasePrice",
                "",
                false,
                false,
                false,
                "",
                ""
        );

        boolean canEdit = PermissionChecker.checkPermission(
                activity,
                roleName,
                gson,
                "biz:prod:update:purchasePrice",
                "",
                false,
                false,
                false,
                "",
                ""
        );

        return canView || canEdit;
    }

}
