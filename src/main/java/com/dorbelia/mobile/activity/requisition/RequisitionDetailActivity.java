/*
 * Runs the detail screen for a stock transfer (requisition) order, which moves goods from a source
 * warehouse to a destination warehouse, both for new orders and for existing ones. The screen
 * reuses the base bill-detail screen and hands all order state and network calls to a
 * TransferOrderManager; setOrder keeps that manager's order and the screen's own order field
 * pointing at the same object. Requests go out through the manager, and their responses come back
 * through handleResult, told apart by URL. Saving runs as a chain: check spec and color, then
 * check that the warehouses and order number are filled in, then check that the products still
 * exist, then submit. After each state change, loadOrderUrls redraws the whole form from the
 * manager's order.
 */
package com.dorbelia.mobile.activity.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdIdAndRowVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.postorder.TransferOrderManager;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 调拨单明细界面
 */
public class RequisitionDetailActivity extends BaseBillDetailActivity
        implements TransferOrderManager.TransferCallback {
    /**
     * Request code for the product picker opened from the add-product icon; onActivityResult
     * handles it the same way as 10001.
     */
    private final int selectProductRequestCode = 13;
    @BindView(R.id.iv_add_product)
    protected ImageView iv_add_product;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_save_2)
    TextView tv_save_2;
    @BindView(R.id.ll_normal_bottom_operate)
    LinearLayout ll_normal_bottom_operate;
    @BindView(R.id.ll_sales_return_bottom_operate)
    LinearLayout ll_sales_return_bottom_operate;
    @BindView(R.id.rl_client)
    RelativeLayout rl_client;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_sale_return_coppyadd)
    RelativeLayout rl_sale_return_coppyadd;
    @BindView(R.id.rl_sales_return_delete)
    RelativeLayout rl_sales_return_delete;
    @BindView(R.id.tv_create_purchase_return)
    TextView tv_create_purchase_return;
    /**
     * Holds the order being edited plus the product flags, the mode flags and the request ids; it
     * is created in sortProductsByName before super.onCreate and set to null in onDestroy.
     */
    private TransferOrderManager controller;
    private CustomPopupWindow popupDialog;
    /**
     * The in-store and out-store rows are inflated in refreshYards; loadOrderUrls writes the
     * chosen warehouse names into their text views, and updateVatAmt reads them back.
     */
    private RelativeLayout inStoreLayout;
    private RelativeLayout outStoreLayout;
    private TextView inStoreContent;
    private TextView outStoreContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the manager and reads the intent extras before the base class sets up, so
        // orderType, controller and order already have values while super.onCreate runs.
        sortProductsByName();
        super.onCreate(savedInstanceState);
        // Copies httpClient, flavor and ownerVO into the manager, so it has to come after
        // super.onCreate.
        initOrderState();
        activity = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives 0, so orderId becomes the string "0" and the manager is asked to
        // fetch order id 0.
        Long orderId = intent.getLongExtra("orderId", 0L);
        this.orderId = String.valueOf(orderId);
        controller.order.setId(orderId);
        // The reply arrives in handleResult's get branch, which replaces the order and redraws the
        // form.
        controller.fetchTransfer();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // Replaces the base sales-order layout with transfer wording and hides the client,
        // address, amount and reject rows, which a transfer does not use.
        iv_add_product.setVisibility(View.VISIBLE);
        tv_delivery_date_label.setText(getString(R.string.allot_date));
        tv_delete.setText(getString(R.string.cancel));
        tv_order_number.setText(getString(R.string.allot_number));
        et_order_number.setHint(getString(R.string.allot_number));
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);

        tv_total_amt_label.setVisibility(View.GONE);
        tv_total_amt.setVisibility(View.GONE);
        rl_address.setVisibility(View.GONE);
        rl_reject.setVisibility(View.GONE);
        rl_other_amt.setVisibility(View.GONE);
        rl_client.setVisibility(View.GONE);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_requisition_in_store, ll_content, false);
        View sView = LayoutInflater.from(this).inflate(R.layout.layout_requisition_out_store, ll_content, false);
        // Both rows are inserted at index 0, so the out-store row, added second, ends up above the
        // in-store row at the top of ll_content.
        ll_content.addView(view, 0);
        ll_content.addView(sView, 0);
        inStoreLayout = (RelativeLayout) view.findViewById(R.id.rl_in_store);
        outStoreLayout = (RelativeLayout) sView.findViewById(R.id.rl_out_store);
        inStoreContent = (TextView) view.findViewById(R.id.tv_in_store_content);
        outStoreContent = (TextView) sView.findViewById(R.id.tv_out_store_content);

        datePicker.setup(this, false, false);
        //选择入库仓库
        RxView.clicks(inStoreLayout)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // Opens the destination-warehouse picker with request 1011, passing the
                        // current source warehouse id and the destination id as a string;
                        // onActivityResult stores the result.
                        WarehouseListSketchyActivity.start(activity, 1011,
                                0L,
                                controller.order.getSrcWHId(),
                                String.valueOf(controller.order.getDestWHId()));
                    }
                });
        //选择出库仓库
        RxView.clicks(outStoreLayout)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // Opens the source-warehouse picker with request 1010 and the mirror-image
                        // arguments: the destination id in the first slot, and the current source
                        // id as a string.
                        WarehouseListSketchyActivity.start(activity, 1010,
                                controller.order.getDestWHId(),
                                0L,
                                String.valueOf(controller.order.getSrcWHId()));
                    }
                });

        //保存按钮
        RxView.clicks(tv_save_2)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // Passing true to the permission check lets it give the user feedback; the
                        // save chain only starts when the check passes.
                        if (OrderPermission.getInstance()
                                .canEdit(activity, createBy, orderType, true)) {
                            onConfirmHook();
                        }
                    }
                });
        //删除按钮
        RxView.clicks(rl_sales_return_delete)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        if (OrderPermission.getInstance()
                                .canDelete(activity, createBy, orderType, true)) {
                            // Code 4 is stored so that the base confirm dialog knows which action
                            // to run; once confirmed, the delete reaches deleteOrderRemote.
                            pendingDialogAction = 4;
                            showConfirmDialog(getString(R.string.msg_delete_order));
                        }
                    }
                });

        //复制按钮
        RxView.clicks(rl_sale_return_coppyadd)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // Copying is refused with a toast when the owner has separate warehouses
                        // switched off.
                        if (!ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.allot_close));
                            return;
                        }
                        if (OrderPermission.getInstance().canCreate(activity, orderType, true)) {
                            // The new screen receives the manager's order as a bundle, and this
                            // screen then closes.
                            Intent intent = new Intent(RequisitionDetailActivity.this, RequisitionActivity.class);
                            intent.putExtras(controller.toBundle(getApplicationContext()));
                            startActivityForResult(intent, 0);
                            finish();
                        }

                    }
                });
        //保存
        RxView.clicks(tv_save)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // Unlike tv_save_2, this button starts the save chain without an
                        // edit-permission check.
                        onConfirmHook();
                    }
                });

        // 更多操作弹窗
        RxView.clicks(iv_submit)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // The icon set on iv_submit is the "more" icon, so tapping it opens the
                        // popup menu with print, save-and-new and share.
                        cycleProductSort();
                    }
                });

        //调拨单列表
        RxView.clicks(iv_print)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        startActivity(new Intent(RequisitionDetailActivity.this, RequisitionListActivity.class));
                    }
                });

        //关闭
        RxView.clicks(tv_delete)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // tv_delete is relabelled "cancel" above, so it only closes the screen.
                        finish();
                    }
                });

        //商品选择
        RxView.clicks(iv_add_product)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // The edit intent comes from the manager, and only its target class is
                        // switched to the transfer product picker.
                        Intent intent = controller.createEditIntent();
                        intent.setClass(RequisitionDetailActivity.this, SelectRequisitionProductActivity.class);
                        startActivityForResult(intent, selectProductRequestCode);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // After a product screen returns, it reads the order cached in AppDataCache (if any),
            // then redraws the product list in mode 1 from the order's details.
            case 10001:
                if (resultCode == RESULT_OK) {
                    if (AppDataCache.getInstance().getOrder() != null) {
                        setOrder(AppDataCache.getInstance().getOrder());
                    }

                    productListAdapter.setMode(1);

                    productListAdapter.setFlags(
                            controller.productFlags,
                            false,
                            hasProductPermission());
                    updateProductList(controller.convertDetails(controller.order.getDetails()), false);
                }
                break;

            case selectProductRequestCode:
                if (resultCode == RESULT_OK) {
                    if (AppDataCache.getInstance().getOrder() != null) {
                        setOrder(AppDataCache.getInstance().getOrder());
                    }

                    productListAdapter.setMode(1);
                    productListAdapter.setFlags(
                            controller.productFlags,
                            false,
                            hasProductPermission());
                    updateProductList(controller.convertDetails(controller.order.getDetails()), false);
                }
                break;

            case 1011:
                if (resultCode == RESULT_OK) {
                    // The destination warehouse is stored, the inventory attributes are reloaded
                    // (the reply is handled in the attr/list branch), and the warehouses are
                    // pushed down to the lines.
                    WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                    if (warehouseListVO != null) {
                        controller.order.setDestWHDescr(warehouseListVO.getName());
                        controller.order.setDestWHId(warehouseListVO.getId());
                        controller.loadAttrList();
                        controller.propagateWarehouses();
                        loadOrderUrls();
                    }
                }
                break;
            case 1010:
                if (resultCode == RESULT_OK) {
                    WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                    if (warehouseListVO != null) {
                        // Batch data belongs to the old source warehouse, so it is cleared on
                        // every non-null line only when the chosen id differs from the current
                        // one; picking the same warehouse again keeps it.
                        if (warehouseListVO.getId().longValue() != controller.order.getSrcWHId()) {
                            if (controller.order.getDetails() != null) {
                                for (OrderDetailVO detailVO: controller.order.getDetails()) {
                                    if (detailVO != null) {
                                        controller.clearBatchInfo(detailVO);
                                    }
                                }
                            }
                        }
                        controller.order.setSrcWHDescr(warehouseListVO.getName());
                        controller.order.setSrcWHId(warehouseListVO.getId());
                        controller.loadAttrList();
                        controller.propagateWarehouses();
                        loadOrderUrls();
                    }
                }
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Decides which HTTP replies this screen handles. The get and delete paths are filled with
        // the ids the manager used, so a reply for some other order id does not match.
        return super.acceptsEventCode(url)
                || url.contains(UrlUtils.fillPlaceholder(
                        "/order/transfer/{orderId}/get", controller.getOrderId))
                || url.contains("/order/transfer/create")
                || url.contains(UrlUtils.fillPlaceholder(
                        "/order/transfer/{orderId}/delete", controller.deleteOrderId))
                || url.contains("/order/transfer/update")
                || url.contains("/sys/common/number/get")
                || url.contains("/prod/warehouse/existProd/check")
                || url.contains("/prod/specColor/exist/check")
                || url.contains("/prod/inventory/attr/list")
                ;
    }

    @Override
    protected void handleResult(HttpResult result) {
        super.handleResult(result);
        // Responses are told apart by which URL errorMsg contains, so every URL checked here must
        // also be listed in acceptsEventCode. The get and delete URLs are matched with the ids
        // the controller used when it sent them.
        if (errorMsg.contains(UrlUtils.fillPlaceholder(
                "/order/transfer/{orderId}/get", controller.getOrderId))) {
            // Loading an existing order records its creator for permission checks, and reloads the
            // flags into the manager. It then stores a JSON snapshot that onBackPressed compares
            // against to spot unsaved edits.
            OrderVO replacedOrder = (OrderVO) result.getData();
            createBy = replacedOrder.getCreateBy();
            setOrder(controller.convertOrder(replacedOrder));
            initOrderFlags();
            controller.productFlags = orderProductFlags;
            loadOrderUrls();
            originalOrderSnapshot = gson.toJson(buildPostOrder());

        } else if (errorMsg.contains("/order/transfer/create")) {
            // After a create, the cached order is cleared and the screen switches to edit mode
            // (purchaseMode and isNewOrder false). RESULT_OK is set so the caller learns that an
            // order was made.
            OrderVO replacedOrder = (OrderVO) result.getData();
            AppDataCache.getInstance().setOrder((OrderVO) null);
            setOrder(controller.convertOrder(replacedOrder));
            Toast.makeText(this, getString(R.string.create_order_ok), Toast.LENGTH_SHORT).show();
            controller.purchaseMode = false;
            isNewOrder = false;
            loadOrderUrls();
            originalOrderSnapshot = gson.toJson(buildPostOrder());
            setResult(RESULT_OK, getIntent());
        } else if (errorMsg.contains(UrlUtils.fillPlaceholder(
                "/order/transfer/{orderId}/delete",
                controller.deleteOrderId))) {
            // The screen closes whether or not the server reports the order as deleted; only the
            // success toast depends on that.
            boolean deleted = (Boolean) result.getData();
            if (deleted) {
                Toast.makeText(
                        this, getString(R.string.delete_ok), Toast.LENGTH_SHORT).show();
            }
            finish();
        } else if (errorMsg.contains("/order/transfer/update")) {
            // hasChanged is set only by save-and-new, which opens a blank transfer screen.
            // Otherwise, isDirty is true when the save was started from print, so printing waits
            // for the saved order and is then cleared to stop a second print.
            OrderVO replacedOrder = (OrderVO) result.getData();
            setOrder(controller.convertOrder(replacedOrder));
            Toast.makeText(
                    this, getString(R.string.save_ok), Toast.LENGTH_SHORT)
                    .show();
            loadOrderUrls();

            //更新订单快照
            originalOrderSnapshot = gson.toJson(buildPostOrder());

            if (controller.hasChanged) {
                Intent intent = new Intent(activity, RequisitionActivity.class);
                startActivity(intent);
                finish();
            } else if (isDirty) {
                PrintManager.create(this, buildContractParam())
                        .print();
                isDirty = false;
            }

            //获取单号
        } else if (errorMsg.contains("/sys/common/number/get")) {
            // The server-issued number is stored both as the order number and as the compare
            // value, and is then shown by the redraw.
            String orderNumber = (String) result.getData();
            controller.order.setOrderNumber(orderNumber);
            controller.order.setCompareOrderNumber(orderNumber);
            loadOrderUrls();

            //校验商品是否删除
        } else if (errorMsg.contains("/prod/warehouse/existProd/check")) {
            // A non-empty list means some lines refer to products or batches that failed the
            // check. The user gets a confirm dialog with code 8; an empty or null list submits at
            // once.
            List checkResult = (List) result.getData();
            if (checkResult != null && !checkResult.isEmpty()) {
                String tips = controller.buildBatchTip(getApplicationContext(), checkResult);
                pendingDialogAction = 8;
                showConfirmDialog(tips);
            } else {
                controller.submit();
            }

            //校验规格属性
        } else if (errorMsg.contains("/prod/specColor/exist/check")) {
            // An empty tip means every blank spec or color is allowed, so the chain goes on to
            // onSaveHook. Otherwise, confirm code 6 asks the user whether to save anyway.
            CheckPropertyResutVO checkResult = (CheckPropertyResutVO) result.getData();
            String tips = controller.buildUnselectedTip(getApplicationContext(), checkResult);
            if (TextUtils.isEmpty(tips)) {
                onSaveHook();
            } else {
                pendingDialogAction = 6;
                showConfirmDialog(tips + getString(R.string.order_save_msg));
            }
        } else if (errorMsg.contains("/prod/inventory/attr/list")) {
            List attrList = (List) result.getData();
            // Applies the fetched quantities to the lines after a warehouse change, then redraws.
            controller.applyAttrQty(attrList);
            loadOrderUrls();
        }
    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        // A save that was started for printing still prints when the update or either check fails,
        // so the print request is not lost; isDirty is reset afterwards.
        if (errorMsg.contains("/order/transfer/update")
                || errorMsg.contains("/prod/warehouse/existProd/check")
                || errorMsg.contains("/prod/specColor/exist/check")) {
            if (isDirty) {
                PrintManager.create(
                        this,
                        buildContractParam())
                        .print();
                isDirty = false;
            }
        }
    }

    @Override
    protected void showResultError(MZResponsePacking result) {
        // Same print fallback as handleRequestError, for replies the server sent back as errors
        // rather than as failed requests.
        super.showResultError(result);
        if (errorMsg.contains("/order/transfer/update")
                || errorMsg.contains("/prod/warehouse/existProd/check")
                || errorMsg.contains("/prod/specColor/exist/check")) {
            if (isDirty) {
                PrintManager.create(
                        this,
                        buildContractParam())
                        .print();
                isDirty = false;
            }
        }
    }

    @Override
    public void onDateSelected(String tag, final Date date) {
        super.onDateSelected(tag, date);
        // The chosen date is kept in the order as text in the base dateFormat, and that text is
        // what buildPostOrder sends.
        controller.order.setOrderDate(dateFormat.format(date));
    }

    @Override
    protected Intent buildProductIntent(int requestCode) {
        // The product screen reads the order from AppDataCache, so the order is cached before the
        // base builds the intent; only the target class is changed afterwards.
        AppDataCache.getInstance().setOrder(controller.order);
        Intent intent = super.buildProductIntent(requestCode);
        intent.setClass(this, RequisitionOrderProductActivity.class);
        return intent;
    }

    @Override
    protected void onSaveSuccessHook() {
        super.onSaveSuccessHook();
        // Runs after the base save-success step and sends the order via the manager, which creates
        // or updates it.
        controller.submit();
    }

    @Override
    protected void deleteOrderRemote(String reason) {
        // The reason argument is not sent; the delete reply is matched through the manager's
        // deleteOrderId.
        controller.deleteTransfer();
    }

    @Override
    protected void onProductMove(int position) {
        super.onProductMove(position);
        // Adds a copy of the moved row to the order's details using the current flags, so the next
        // redraw from the order shows it.
        controller.addDetailCopy(productList.get(position), this.controller.productFlags);
        loadOrderUrls();
    }

    @Override
    protected void copyProductRow(int index) {
        super.copyProductRow(index);
        // A copied row goes through the same path as a moved one, so it is added to the order's
        // details too.
        onProductMove(index);
    }

    @Override
    protected void deleteProductRow(int index) {
        super.deleteProductRow(index);
        // The rows drawn are copies of the order's lines (convertDetails), in the same places.
        controller.order.getDetails().remove(index);
    }

    @Override
    protected void setOrderNumberText(String orderNumber) {
        super.setOrderNumberText(orderNumber);
        // Copies the base field orderNumberInput, filled by the base call, into the order so that
        // save and the snapshot use it.
        controller.order.setOrderNumber(orderNumberInput);
    }

    @Override
    protected void onSubmitHook(boolean print) {
        super.onSubmitHook(print);
        // Needs a new order or a loaded one; otherwise a toast says the data has not been
        // received.
        if (isNewOrder || order != null) {
            boolean shouldSave = !print;
            // With print true, the permission check runs without feedback and isDirty marks a
            // pending print. An editor saves first, and printing happens in the update reply or
            // the error handlers; a non-editor prints right away. With print false, the check
            // shows feedback and nothing prints.
            isDirty = print;
            if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, shouldSave)) {
                onConfirmHook();
            } else if (print) {
                PrintManager.create(this, buildContractParam())
                        .print();
                isDirty = false;
            }
        } else {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
        }
    }

    @Override
    protected void onSaveHook() {
        super.onSaveHook();
        // Stops the chain here unless both warehouses are chosen and the order number passes; only
        // then are the remark and attachments copied in and the existence check sent.
        if (updateVatAmt()) {
            controller.order.setRemark(et_remark.getText().toString());
            controller.order.setFileInfoIds(mzav_attachment.getFileIds());
            controller.checkExistProd();
        }
    }

    @Override
    protected void onRemotePrintResult(OwnerPrintVO ownerPrintVO, List<RemotePrintUser> remoteUsers) {
        super.onRemotePrintResult(ownerPrintVO, remoteUsers);
        // 缓存数据 ↓↓↓
        order.setPrint(ownerPrintVO);
        order.setRemoteUsers(remoteUsers);

        // 设置恢复数据
        setOrder(this.order);

        // 更新订单快照
        originalOrderSnapshot = gson.toJson(buildPostOrder());
    }

    @Override
    public void onBackPressed() {
        if(order != null){
            // Prompts only for an existing order with a snapshot whose JSON now differs; new
            // orders and orders not yet loaded leave at once. Building the JSON also writes the
            // remark and attachments from the views into the order.
            if(!isNewOrder && originalOrderSnapshot != null && !TextUtils.isEmpty(originalOrderSnapshot)){
                String nowOrder = gson.toJson(buildPostOrder());
                if(originalOrderSnapshot.equals(nowOrder)){
                    super.onBackPressed();
                }else{
                    confirmExitSave();
                }
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager; callbacks that run after this point would find it null.
        controller = null;
    }

    public void loadOrderUrls() {

        // Redraws the whole form from the manager's state and is called after every reply that
        // changes the order.
        initDecimalFormats();

        // Hides add-product for an existing order that the user may not edit; this permission
        // check gives no feedback.
        if ((order != null && !controller.purchaseMode)
                && !OrderPermission.getInstance().canEdit(activity, createBy, orderType, false)) {
            iv_add_product.setVisibility(View.GONE);
        }

        if (order != null) {
            tv_print_number.setText(String.valueOf(order.getPrintCount()));
        }

        // New orders show the create title and the print bar. Existing orders show the edit title,
        // swap in the other bottom bar, and show the list icon unless separate warehouses are off.
        if (controller.purchaseMode) {
            title_txt.setText(getString(R.string.allot_title_create));

            ll_print.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.GONE);
            iv_print.setVisibility(View.GONE);
        } else {
            title_txt.setText(getString(R.string.allot_title_edit));

            ll_normal_bottom_operate.setVisibility(View.GONE);
            ll_sales_return_bottom_operate.setVisibility(View.VISIBLE);
            tv_create_purchase_return.setVisibility(View.GONE);

            ll_submit.setVisibility(View.VISIBLE);

            if (ownerVO != null && ownerVO.getOwnerBizVO() != null && !ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                iv_print.setVisibility(View.GONE);
            } else {
                iv_print.setVisibility(View.VISIBLE);
            }
        }

        // 客户编号可编辑
        if (controller.owner != null && controller.owner.getOwnerBizVO() != null) {
            // The order number field is clickable only when the owner's custNoFlag is set.
            et_order_number.setClickable(controller.owner.getOwnerBizVO().isCustNoFlag());
        }

        // Fields are written only when the order has a value, so empty order data does not wipe
        // text already on screen.
        if (!TextUtils.isEmpty(controller.order.getSrcWHDescr())) {
            outStoreContent.setText(controller.order.getSrcWHDescr());
        }

        if (!TextUtils.isEmpty(controller.order.getDestWHDescr())) {
            inStoreContent.setText(controller.order.getDestWHDescr());
        }

        if (!TextUtils.isEmpty(controller.order.getOrderDate())) {
            tv_delivery_date.setText(controller.order.getOrderDate());
        }

        if (!TextUtils.isEmpty(controller.order.getOrderNumber())) {
            et_order_number.setText(controller.order.getOrderNumber());
        }

        if (!TextUtils.isEmpty(controller.order.getRemark())) {
            et_remark.setText(controller.order.getRemark());
        }

        mzav_attachment.setFileIds(controller.order.getFileInfoIds());

        productListAdapter.setMode(1);
        productListAdapter.setFlags(
                controller.productFlags,
                false,
                hasProductPermission());

        updateProductList(controller.convertDetails(controller.order.getDetails()), false);
    }

    private boolean updateVatAmt() {
        boolean result = false;

        // Checks the warehouse names on screen, not the ids. Either one missing shows a toast and
        // returns false; otherwise the result is that of checkOrderNumber.
        if (TextUtils.isEmpty(outStoreContent.getText()) || TextUtils.isEmpty(inStoreContent.getText())) {
            Toast.makeText(this, getString(R.string.allot_select_house_first), Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            result = checkOrderNumber(et_order_number.getText().toString(), getString(R.string.allot_name));
        }
        return result;
    }

    private void setOrder(OrderVO orderVO) {
        // Both references must point to one object, because some code reads order and some reads
        // controller.order.
        this.controller.order = orderVO;
        this.order = orderVO;
    }

    private void cycleProductSort() {
        // Builds the "more" popup each time it is opened and anchors it 20 px below the activity's
        // print bar. The local ll_print shadows that field, so the print click below binds to the
        // popup's row.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);
        // 没有分仓
        if (!ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            // Save-and-new is hidden when separate warehouses are off, and its click handler
            // checks the same flag again.
            dialogView.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
        }
        LinearLayout ll_print = (LinearLayout) dialogView.findViewById(R.id.ll_print);
        LinearLayout ll_save_create = (LinearLayout) dialogView.findViewById(R.id.ll_save_create);
        LinearLayout ll_email = (LinearLayout) dialogView.findViewById(R.id.ll_email);
        LinearLayout ll_share = (LinearLayout) dialogView.findViewById(R.id.ll_share_picture);
        ll_share.setVisibility(View.VISIBLE);
        ll_email.setVisibility(View.GONE);
        dialogView.findViewById(R.id.email_line).setVisibility(View.GONE);
        popupDialog = new CustomPopupWindow.Builder(activity)
                .setContentView(dialogView)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAsDropDown(this.ll_print, 0, 20);

        //打印
        RxView.clicks(ll_print)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        popupDialog.dismiss();
                        // Print goes through onSubmitHook(true), which saves first when the user
                        // may edit.
                        onSubmitHook(true);
                    }
                });
        //保存新建
        RxView.clicks(ll_save_create)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        if (!ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.allot_close));
                            return;
                        }
                        if (OrderPermission.getInstance()
                                .canEdit(
                                        activity,
                                        createBy,
                                        orderType, true)) {
                            popupDialog.dismiss();
                            // hasChanged makes the update reply open a blank RequisitionActivity.
                            // If the second, silent edit check fails, the new screen opens without
                            // saving.
                            controller.hasChanged = true;

                            if (OrderPermission.getInstance()
                                    .canEdit(activity, createBy, orderType, false)) {
                                onSaveHook();
                            } else {
                                Intent intent = new Intent(activity, RequisitionActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
        // 分享图片
        RxView.clicks(ll_share)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // Shares the order as a picture built from the same parameters that
                        // printing uses.
                        PrintManager.create(RequisitionDetailActivity.this, buildContractParam()).share();
                        popupDialog.dismiss();
                    }
                });
    }

    /*保存前需要判断属性是否选择*/
    @Override
    protected void onConfirmHook() {
        // Rows missing a spec or color are sent to the server with loading shown, and the reply
        // continues in handleResult's specColor branch. When no row is missing either, the check
        // is skipped and onSaveHook runs directly.
        List<ProdIdAndRowVO> blankSpecProdList = controller.findRowsWithoutSpec(productList);
        List<ProdIdAndRowVO> blankColorProdList = controller.findRowsWithoutColor(productList);
        if (blankSpecProdList.isEmpty() && blankColorProdList.isEmpty()) {
            onSaveHook();
        } else {
            showLoading();
            controller.checkSpecColorExist(blankSpecProdList, blankColorProdList);
        }
    }

    @Override
    public void onDataChanged() {
        // Called by the manager through TransferCallback; it resets the order and its lines for a
        // copy.
        resetForCopy();
    }

    /**
     * 复制单据前：清除单据与明细的 id，作为新单据保存
     */
    private void resetForCopy() {
        prepareCopy(true);
        resetLines();
    }

    private void sortProductsByName() {
        // Sets up order state from the intent. isNewReturnOrder chooses new mode (purchaseMode and
        // isNewOrder), and orderId is read as 0 when the extra is missing.
        orderType = "requisition";

        controller = new TransferOrderManager(this);
        setOrder(controller.order);

        controller.orderType = orderType;
        controller.purchaseMode = getIntent().getBooleanExtra("isNewReturnOrder", false);
        isNewOrder = controller.purchaseMode;

        Long orderIdExtra = getIntent().getLongExtra("orderId", 0L);
        this.orderId = String.valueOf(orderIdExtra);

        if (controller.purchaseMode) {
            // A new order starts from the cached order when one exists, and takes the "sales"
            // print settings with the order type set to transfer. An existing order only gets its
            // id; its data comes later from fetchTransfer.
            if (AppDataCache.getInstance().getOrder() != null) {
                setOrder(AppDataCache.getInstance().getOrder());
            }
            OwnerPrintParamVO printParam = AppDataCache.getInstance().getAllPrint(activity).getSales();
            printParam.setOrderType("transfer");
            OwnerPrintVO ownerPrintVO = printParam.getOwnerPrintVO();
            controller.order.setPrint(ownerPrintVO);
            controller.order.setRemoteUsers(printParam.getRemoteUsers());
        } else {
            controller.order.setId(orderIdExtra);
        }
    }

    private void initOrderState() {
        controller.httpClient = httpClient;
        controller.requestTag = flavor;
        controller.owner = ownerVO;
        // Product flags come from the intent when present; otherwise they are rebuilt by the
        // manager, and both the screen and the manager hold the same flags.
        OrderProductFlags flags = (OrderProductFlags) getIntent()
                .getSerializableExtra("orderProductFlags");
        if (null == flags) {
            loadOrderFlags();
        } else {
            controller.productFlags = flags;
            orderProductFlags = flags;
        }

        // A new order gets the owner config and a fresh number (number/get reply); an existing
        // order is fetched (get reply).
        if (controller.purchaseMode) {
            controller.order.setOwnerCfg(ownerVO);
            controller.fetchNumber();
        } else {
            controller.fetchTransfer();
        }
        // Stores the flags exactly as read from the intent, which is null when the extra was
        // missing, even if loadOrderFlags filled them in.
        controller.order.setLocalOrderProductFlags(flags);

        // Draws the form before any reply arrives; each reply redraws it again.
        loadOrderUrls();
    }

    private PostOrderVO buildPostOrder() {
        // Copies the remark and attachments from the views into the order before the manager
        // builds the post body, so snapshots and compares include unsaved edits.
        controller.order.setRemark(et_remark.getText().toString());
        controller.order.setFileInfoIds(mzav_attachment.getFileIds());
        return controller.buildPostOrder();
    }

    private void loadOrderFlags() {
        // The manager rebuilds its flags first, and the screen then keeps the same reference.
        controller.refreshFlags(getApplicationContext());
        orderProductFlags = controller.productFlags;
    }
}
