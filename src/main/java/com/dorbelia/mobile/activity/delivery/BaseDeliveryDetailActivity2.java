/*
 * Shows and edits one delivery order, or a receiving order when orderType is not "delivery", on
 * top of the shared bill detail screen. onCreate fills the detail URL with the order id and sends
 * a GET. handleResult then routes each reply by which URL the errorMsg text contains, fills the
 * views through loadOrderUrls and takes a JSON snapshot from updateVatAmt. The same updateVatAmt
 * payload is posted on save and compared with the snapshot on back press to spot unsaved edits.
 * Printing may save first: isDirty marks a pending print, and onRefreshHook prints and clears it
 * once the update returns or fails.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsDetailVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.SlideSwitch;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseDeliveryDetailActivity2 extends BaseBillDetailActivity {
    /**
     * Response type for the update POST and the reject PUT, both of which return the order wrapped
     * in HttpResult.
     */
    private Type orderResultType2 = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();
    private Type booleanResultType2 = new TypeToken<Boolean>() {
    }.getType();

    @BindView(R.id.slide_reject)
    protected SlideSwitch slide_reject;
    /**
     * Becomes true only when a reject request succeeds in this screen; it is not read from the
     * loaded order.
     */
    private boolean rejectedFlag = false;
    /**
     * JSON of updateVatAmt() retaken after each detail load, save, reject or address load.
     * onBackPressed compares against it, and null or empty means back exits at once.
     */
    protected String originalJson;
    /**
     * Order number as typed, copied from et_order_number each time updateVatAmt runs and then
     * checked by onSaveHook.
     */
    private String orderNumber = null;
    /**
     * Starts true and is replaced by the price permission in loadOrderUrls; it is passed to the
     * product adapter and the product edit screen.
     */
    private boolean hasBillMoneyPermission = true;
    private boolean canReject = true;
    /**
     * Set according to the order type in refreshYards.
     */
    private String logisticsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order id must arrive in the intent; sortProductsByName puts it into detailUrl.
        orderId = getIntent().getStringExtra("orderId");
        refreshList();
        sortProductsByName();
    }

    /**
     * Reloads the order rather than sorting anything: it fills the placeholder in detailUrl with
     * orderId and sends the GET, whose reply is handled by the detailUrl branch of handleResult.
     */
    private void sortProductsByName() {
        detailUrl = UrlUtils.fillPlaceholder(detailUrl, orderId);
        httpClient.get(detailUrl, orderResultType, flavor);
    }


    @Override
    public void onBackPressed() {
        // The OK result is set before deciding, so every exit from here reports RESULT_OK to the
        // caller.
        setResultOk();
        if (order != null) {
            if (originalJson == null || TextUtils.isEmpty(originalJson)) {
                finish();
            } else {
                // Rebuilding the payload from the current views and comparing JSON text catches
                // edits to number, remark, attachments, quantities, cartons, yards and addresses;
                // any difference goes to confirmExitSave.
                String json = gson.toJson(updateVatAmt());
                if (originalJson.equals(json)) {
                    finish();
                } else {
                    confirmExitSave();
                }
            }
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_save, R.id.ll_print, R.id.rl_sales_to_purchase})
    protected void baseDeliveryDetailActivityClick(View view) {
        // Repeated taps on the same view are dropped, and without a loaded order only OCR mode
        // gets past the check.
        if (!clickGuard.isDuplicateClick(view.getId())) {
            if (order == null && !isOcrMode) {
                ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
                return;
            }
            switch (view.getId()) {
                case R.id.ll_print:
                    // Opens the more-actions popup with print, email and share items.
                    cycleProductSort();
                    break;
                case R.id.tv_save:
                    onSubmitHook(false);
                    break;
                case R.id.rl_sales_to_purchase:
                    openLinkedOrder();
                    break;
            }
        }
    }


    @Override
    protected void refreshYards() {
        rl_sales_to_purchase.setVisibility(View.VISIBLE);
        // Anything other than "delivery" is a receiving order: it gets receiving labels, and its
        // reject row is hidden, which also keeps loadOrderUrls from binding the reject slider.
        if ("delivery".equals(orderType)) {
            logisticsType = "salesOrderLogistics";
            title_txt.setText(getString(R.string.print_send_order));
            rl_reject.setVisibility(View.VISIBLE);
            tv_sales_to_purchase_label.setText(getResources().getString(R.string.about_sale_order));
        } else {
            logisticsType = "purchaseOrderLogistics";
            title_txt.setText(getString(R.string.print_receive_order));
            tv_order_number.setText(getString(R.string.str_order_receiver_number));
            et_order_number.setHint(getString(R.string.str_order_receiver_number));
            tv_delivery_date_label.setText(getString(R.string.receiving_date));
            rl_reject.setVisibility(View.GONE);
            tv_sales_to_purchase_label.setText(getResources().getString(R.string.about_purchase_order));
        }
        tvOtherAmt = (TextView) findViewById(R.id.tv_other_amt);
        super.refreshYards();
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_more);
        datePicker.setup(this, true, false);

    }

    @Override
    protected Intent buildProductIntent(int position) {
        Intent intent = super.buildProductIntent(position);
        // Keeps the base intent's extras but retargets it to the delivery product editor, adding
        // the whole order, the price permission and the order type.
        intent.setClass(this, DeliveryOrderProductActivity.class);
        intent.putExtra("orderDetail", order);
        intent.putExtra("hasLookBillMoneyPermission", hasBillMoneyPermission);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 104 and 105 only reload the order from the server on success.
        switch (requestCode) {
            case 104:
                if (resultCode == RESULT_OK) {
                    sortProductsByName();
                }
                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    sortProductsByName();
                }
                break;
            // Request 10001 returns one edited product line: count, remark, the edited detail and
            // its position in productList.
            case 10001:
                if (RESULT_OK == resultCode && data != null) {
                    BigDecimal localDeliveryCount;
                    // An empty count means zero; a non-empty one must be a plain decimal string,
                    // or the BigDecimal constructor throws NumberFormatException.
                    if (!TextUtils.isEmpty(data.getStringExtra("delivery_count"))) {
                        localDeliveryCount = new BigDecimal(data.getStringExtra("delivery_count"));
                    } else {
                        localDeliveryCount = BigDecimal.ZERO;
                    }
                    String detailRemark = data.getStringExtra("remark");
                    OrderDetailVO detailVO = (OrderDetailVO) data.getSerializableExtra("orderDetail");
                    // A missing position defaults to 0, the first row.
                    int pos = data.getIntExtra("position", 0);

                    OrderDetailVO orderDetail = productList.get(pos);

                    // Yard rolls and cartons are copied only when the order uses those modes and
                    // the edited detail came back.
                    if (orderProductFlags.isYards() && detailVO != null) {
                        orderDetail.setDetailYards(detailVO.getDetailYards());
                        orderDetail.setBalanceQty(detailVO.getBalanceQty());
                        orderDetail.setPieceQty(detailVO.getPieceQty());
                    }

                    if (orderProductFlags.isBoxFlag()) {
                        if (detailVO != null) {
                            orderDetail.setCartons(detailVO.getCartons());
                        }
                    }
                    // Applies the new count and remark to originalProductList first, so that list
                    // stays in step with productList.
                    updateDetailQty(orderDetail, localDeliveryCount, detailRemark);


                    // In box delivery/receive mode the count is in cartons and the quantity is
                    // derived: 3 cartons with eachCarton 12 gives localUseQty 36 and displayed
                    // cartons 3. Otherwise the count is the quantity itself.
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        productList.get(pos).setLocalUseQty(localDeliveryCount.multiply(productList.get(pos).getEachCarton()));
                        productList.get(pos).setDisplayDeldCartons(localDeliveryCount);
                    } else {
                        productList.get(pos).setLocalUseQty(localDeliveryCount);
                    }
                    productList.get(pos).setRemark(detailRemark);
                    productListAdapter.notifyDataSetChanged();
                    // The order's detail list is rebuilt from productList so later reads of order
                    // see the edit, then the count and totals are recomputed.
                    order.getDetails().clear();
                    order.getDetails().addAll(productList);
                    updateProductCount();
                    recalcTotals(false);
                }
                break;
            // Request 10002 returns from SelectAddressActivity4 with the chosen and the full
            // address lists; both local lists are cleared and refilled in place rather than
            // reassigned.
            case 10002:
                if (RESULT_OK == resultCode && data != null) {
                    if (data.getSerializableExtra("address") != null) {
                        List<AddressVO> addressList = (List<AddressVO>) data.getSerializableExtra("address");
                        List<AddressVO> allList = (List<AddressVO>) data.getSerializableExtra("allAddress");
                        selectedAddressList.clear();
                        allAddressList.clear();
                        allAddressList.addAll(allList);
                        selectedAddressList.addAll(addressList);
                        addressAdapter.notifyDataSetChanged();
                        updateAddressEmptyView();
                    }
                }
                break;
        }
    }


    /**
     * When a save was started for printing (isDirty), a failed request still ends in
     * onRefreshHook, which prints and clears the flag.
     */
    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        if (isDirty) {
            onRefreshHook();
        }
    }

    /**
     * Same as handleRequestError, for errors the server reports in its response.
     */
    @Override
    protected void showResultError(MZResponsePacking response) {
        super.showResultError(response);
        if (isDirty) {
            onRefreshHook();
        }
    }

    /**
     * Claims replies whose errorMsg contains any URL this screen sends, in addition to the base
     * ones. The reject URL is rebuilt from order.getId() on every call.
     */
    @Override
    protected boolean acceptsEventCode(String errorMsg) {
        return super.acceptsEventCode(errorMsg) ||
                errorMsg.contains(detailUrl) ||
                errorMsg.contains(deleteUrl) ||
                errorMsg.contains(updateUrl) ||
                errorMsg.contains("/order/purchase/order/purchase/recvAddress/list") ||
                errorMsg.contains(UrlUtils.fillPlaceholder("/order/delivery/{orderId}/reject", String.valueOf(order.getId())));
    }

    /**
     * Dispatches on which URL the errorMsg text contains, tested in this order; anything unmatched
     * goes to the base class.
     */
    @Override
    protected void handleResult(HttpResult result) {
        if (errorMsg.contains(detailUrl)) {
            // Detail load: the server's order replaces local state and its id becomes orderId. The
            // views are bound and filled by loadOrderUrls before the snapshot is taken, because
            // updateVatAmt reads the views.
            order = (OrderVO) result.getData();
            orderId = String.valueOf(order.getId());
            createBy = order.getCreateBy();
            ViewInjector.bind(this, BaseBillDetailActivity.class.getName());
            Log.e("ch_permissionst", "--- BaseDeliveryDetailActivity2 init ---");
            loadOrderUrls();
            setLoadingLocked(false);
            saveChanges();
            originalJson = gson.toJson(updateVatAmt());
        } else if (errorMsg.contains(deleteUrl)) {
            // The delete reply carries a Boolean; only true closes the screen with RESULT_OK.
            boolean data = (Boolean) result.getData();
            if (data) {
                Toast.makeText(activity, getString(R.string.tip_order_delete), Toast.LENGTH_SHORT).show();
                setResultOk();
                finish();
            }
        } else if (errorMsg.contains(updateUrl)) {
            // Update success: the views reload from the returned order, onRefreshHook prints if
            // this save was started for printing, and the snapshot is retaken.
            ToastUtil.showToast(activity, getString(R.string.save_ok));
            order = (OrderVO) result.getData();
            loadOrderUrls();
            setLoadingLocked(false);
            saveChanges();
            onRefreshHook();
            originalJson = gson.toJson(updateVatAmt());
        } else if (!TextUtils.isEmpty(UrlUtils.fillPlaceholder("/order/delivery/{orderId}/reject", String.valueOf(order.getId()))) && errorMsg.contains(UrlUtils.fillPlaceholder("/order/delivery/{orderId}/reject", String.valueOf(order.getId())))) {
            // Reject success: the returned order is marked rejected and the slider is switched on
            // and locked so it cannot be slid back.
            order = (OrderVO) result.getData();
            slide_reject.setNo(false);
            Toast.makeText(activity, getString(R.string.tip_order_refund), Toast.LENGTH_SHORT).show();
            order.setRejectFlag(true);
            slide_reject.setState(true);
            slide_reject.setSlideable(false);
            rejectedFlag = true;
            loadOrderUrls();
            originalJson = gson.toJson(updateVatAmt());
            setLoadingLocked(false);
            saveChanges();
        } else if (errorMsg.contains("/order/purchase/order/purchase/recvAddress/list")) {
            // Receiving addresses arrive after the detail load, so the snapshot is retaken with
            // the addresses set here.
            List<AddressVO> list = (List<AddressVO>) result.getData();
            setAddressList(list, false, order);
            originalJson = gson.toJson(updateVatAmt());
        } else {
            super.handleResult(result);
        }
    }

    /**
     * Called after each detail, update and reject reply; it does nothing while order is null.
     */
    protected void loadOrderUrls() {
        if (order == null) {
            return;
        }
        initOrderFlags();
        initOtherAmtViews();
        initDecimalFormats();
        tv_print_number.setText(String.valueOf(order.getPrintCount()));
        setOrderNumberText(order.getOrderNumber());
        setOrderDate(order.getDelyDate(), true);
        // Client details are shown only when the order has a client, and its classify and user
        // info are then read directly.
        if (order.getClient() != null) {
            showClientInfo(order.getClient().getClientClassifyVO().getClientClassify(), order.getClient().getUserInfoVO().getName(), order.getClient().getUserInfoVO().getTelephone(), order.getClient().getUserInfoVO().getBackupTelephone());
        }
        // Delivery orders take their addresses from the client, and the client's user id is kept
        // in orderIdLong for the address picker.
        if ("delivery".equals(orderType)) {
            List<AddressVO> addressVOList = order.getClient().getAddressVOs();
            orderIdLong = order.getClient().getUserInfoVO().getId();
            setAddressList(addressVOList, false, order);
        } else {
            // A receiving order linked to a sales client (id above 0) fetches that client's
            // receiving addresses asynchronously; otherwise the owner enterprise's addresses are
            // used.
            if (order.getSalesClientUserInfoId() > 0) {
                orderIdLong = order.getSalesClientUserInfoId();
                loadReceiveAddress();
            } else {
                setAddressList(ownerVO.getEnterpriseInfoVO().getAddressVOs(), false, order);
            }
        }
        // The slider is only set up when the reject row is visible, that is, for delivery orders;
        // an order that is already rejected shows it switched on and fixed.
        if (rl_reject.getVisibility() == View.VISIBLE) {
            if (order.isRejectFlag()) {
                //退货不可操作
                slide_reject.setState(true);
                slide_reject.setSlideable(false);
            }
            slide_reject.setNo(true);
            bindRejectSlider();
        }
        // Price visibility comes from PricePermission for this order type and is given to the
        // adapter with the product flags.
        hasBillMoneyPermission = PricePermission.getInstance().canViewPrice(activity, orderType);
        productListAdapter.setOrderFlags(orderProductFlags, hasBillMoneyPermission, hasProductPermission());

        // Each detail starts with its displayed quantity as the locally edited quantity
        List<OrderDetailVO> list = null;
        List<OrderDetailVO> detailList = order.getDetails();
        // A null or empty detail list passes null to setProductList rather than an empty list.
        if (detailList != null && detailList.size() > 0) {
            list = new ArrayList<>();
            for (OrderDetailVO entry : detailList) {
                entry.setLocalUseQty(entry.getDisplayQty());
                list.add(entry);
            }
        }

        setProductList(list, false);

        String attUrls = order.getFileInfoIds();
        mzav_attachment.loadNames(attUrls);
        if (!TextUtils.isEmpty(order.getRemark())) {
            et_remark.setText(order.getRemark());
        }

        // For existing orders, the other-amount list is replaced by the order's own list when it
        // has one, before updateOtherAmt recalculates.
        if(!isNewOrder){
            if(order.getOtherAmtList() != null){
                otherAmtList.clear();
                otherAmtList = order.getOtherAmtList();
            }
        }
        updateOtherAmt();
    }

    @Override
    protected void onAddressClick() {
        // Address picking needs a loaded order with a client. orderIdLong from loadOrderUrls goes
        // in as userInfoId, and the result comes back as request 10002.
        if (order != null && order.getClient() != null) {
            Intent intent = new Intent(this, SelectAddressActivity4.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderType", orderType);
            bundle.putSerializable("addressList", (Serializable) selectedAddressList);
            bundle.putSerializable("allAddress", (Serializable) allAddressList);
            bundle.putLong("userInfoId", orderIdLong);
            bundle.putLong("salesClientUserInfoId", order.getSalesClientUserInfoId());
            intent.putExtras(bundle);
            startActivityForResult(intent, 10002);
        }
    }

    private void rejectOrder() {
        // Only an order with a non-zero id can be rejected. The PUT has an empty body, and its
        // reply goes to the reject branch of handleResult.
        if (order == null || order.getId() == null || order.getId() == 0) {
            return;
        }
        refreshList();
        httpClient.put(UrlUtils.fillPlaceholder("/order/delivery/{orderId}/reject", String.valueOf(order.getId())),
                "",
                orderResultType2,
                flavor);
    }

    @Override
    protected void onSaveHook() {
        // updateVatAmt must run first: besides building the payload, it copies et_order_number
        // into orderNumber, which validateOrderNumber then checks.
        OrderLogisticsVO vo = updateVatAmt();
        String logisticsOrder;
        if ("delivery".equals(orderType)) {
            logisticsOrder = getString(R.string.print_send_order);
        } else {
            logisticsOrder = getString(R.string.print_receive_order);
        }
        boolean isValidateOrderNumber = validateOrderNumber(orderNumber, logisticsOrder);

        // An invalid number unlocks loading and stops without sending anything.
        if (!isValidateOrderNumber) {
            setLoadingLocked(false);
            saveChanges();
            return;
        }


        String json = gson.toJson(vo);
        Log.e("ch_delivery", "---update params == " + json);
        // A rejected order is never posted; the user only gets a toast.
        if (order.isRejectFlag()) {
            ToastUtil.showToast(activity, getString(R.string.tip_refund_un_update));
        } else {
            // Loading is locked before the POST and unlocked again in the update branch of
            // handleResult.
            setLoadingLocked(true);
            refreshList();
            httpClient.post(updateUrl,
                    json,
                    orderResultType2,
                    flavor);
        }


    }

    @Override
    protected void onSubmitHook(boolean isPrint) {
        if (order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
        } else {
            if (isPrint && RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {
                PrintManager.create(this, buildContractParam()).print();
            } else {
                // Receiving orders are never treated as rejected here.
                boolean rejectEnabled = "delivery".equals(orderType) ? order.isRejectFlag() : false;
                if (!rejectEnabled) {
                    setLoadMoreTipVisible(isPrint);
                } else {
                    if (isPrint) {
                        PrintManager.create(this, buildContractParam()).print();
                    } else {
                        setLoadMoreTipVisible(isPrint);
                    }
                }
            }
        }
    }

    /**
     * With edit permission the order is saved first, and isDirty records whether a print should
     * follow once the update reply arrives. Without it, a print request prints the order as it
     * stands and a save request does nothing.
     */
    private void setLoadMoreTipVisible(boolean isPrint) {
        if (order != null) {
            boolean editable = OrderPermission.getInstance().canEdit(activity,
                    createBy,
                    orderType,
                    true);
            if (editable) {
                isDirty = isPrint;
                onSaveHook();
            } else {
                if (isPrint) {
                    PrintManager.create(this, buildContractParam()).print();
                }
            }
        }

    }


    @Override
    protected void onDeleteHook() {
        if (order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
        } else {
            boolean deletable = OrderPermission.getInstance().canDelete(activity,
                    createBy,
                    orderType,
                    true);
            if (deletable) {
                // Deletion waits for the base confirm dialog, with pendingDialogAction set before
                // it opens.
                pendingDialogAction = 4;
                showConfirmDialog(getString(R.string.msg_delete_order));
            }
        }
    }

    private void bindRejectSlider() {
        // Checks reject permission with last argument false. With permission on a visible row, a
        // touch on an order not yet rejected opens the confirm dialog. Otherwise the slider is set
        // to no, and a touch repeats the permission check with last argument true and ignores the
        // result.
        if (order != null) {
            canReject = OrderPermission.getInstance().canReject(activity,
                    createBy,
                    orderType,
                    false);


            if (rl_reject.getVisibility() == View.VISIBLE && canReject) {
                slide_reject.setTouchListener(new SlideSwitch.SlideTouchListener() {
                    @Override
                    public void onSlideTouch(View view) {
                        Log.e("ch_touch", "--- touch reject ---");

                        // Passes when the order is loaded or OCR mode is on; an order that is
                        // already rejected only gets a toast.
                        if (!(order == null && !isOcrMode)) {
                            if (!order.isRejectFlag()) {
                                onDataChanged();
                            } else {
                                ToastUtil.showToast(activity, getString(R.string.tip_order_refund));
                            }
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
                        }
                    }
                });
            } else {
                slide_reject.setNo(true);
                slide_reject.setTouchListener(new SlideSwitch.SlideTouchListener() {
                    @Override
                    public void onSlideTouch(View view) {
                        if (order != null) {
                            OrderPermission.getInstance().canReject(activity,
                                    createBy,
                                    orderType,
                                    true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Built on first use and reused afterwards; dismissed in onDestroy if it is still showing.
     */
    private AlertDialog refundDialog;

    protected void onDataChanged() {
        // The dialog cannot be cancelled by back or an outside touch, so the user must choose: OK
        // sends the reject request and Cancel only closes it. The isShowing check keeps a second
        // show from stacking.
        if (refundDialog == null) {
            refundDialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(getString(R.string.tip_is_refund_delivery))
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            rejectOrder();
                        }
                    })
                    .setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (!refundDialog.isShowing()) {
            refundDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog here keeps it from outliving the destroyed activity's
        // window.
        dismissRefundDialog();
    }

    private void dismissRefundDialog() {
        if (refundDialog != null && refundDialog.isShowing()) {
            refundDialog.dismiss();
        }
    }

    /**
     * Builds the update payload from order and the current views; the same object serves
     * onSaveHook and the unsaved-change snapshot, and it needs a non-null order. Side effects:
     * orderNumber is refreshed from the edit text, and each line's yard entries are renumbered in
     * place starting at 1.
     */
    public OrderLogisticsVO updateVatAmt() {
        OrderLogisticsVO orderLogisticsVO = new OrderLogisticsVO();
        orderLogisticsVO.setId(order.getId());
        orderLogisticsVO.setDelyDate(order.getDelyDate());
        orderNumber = et_order_number.getText().toString();
        // The stored number goes as compareOrderNumber alongside the typed one.
        orderLogisticsVO.setCompareOrderNumber(order.getOrderNumber());
        orderLogisticsVO.setOrderNumber(orderNumber);
        orderLogisticsVO.setRemark(et_remark.getText().toString());
        orderLogisticsVO.setFileInfoIds(mzav_attachment.getNames());
        List<OrderLogisticsDetailVO> detailList = new ArrayList<>();
        BigDecimal totalAmt = BigDecimal.ZERO;
        for (int i = 0; i < productList.size(); i++) {
            OrderDetailVO detailVO = productList.get(i);
            OrderLogisticsDetailVO detailVO1 = new OrderLogisticsDetailVO();
            if (orderProductFlags.isYards()) {
                if (detailVO.getDetailYards() != null) {
                    for (int j = 0; j < detailVO.getDetailYards().size(); j++) {
                        detailVO.getDetailYards().get(j).setSequence(j + 1);
                    }
                }
                detailVO1.setDetailYards(detailVO.getDetailYards());
            }
            detailVO1.setId(detailVO.getId());
            detailVO1.setRemark(detailVO.getRemark());
            // The quantity is sent as qtyFormat text of the locally edited quantity, not the
            // displayed one.
            detailVO1.setDisplayQty(qtyFormat.format(detailVO.getLocalUseQty()));

            // Cartons are sent only in box delivery/receive mode.
            if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                detailVO1.setCartons(detailVO.getCartons());
            }
            detailVO1.setSequence(i + 1);

            detailList.add(detailVO1);
            // With the owner's custom formula flag the line's formula amount is summed; otherwise
            // quantity times unit price, so 2 × 5.00 plus 3 × 1.50 gives 14.50. An empty
            // productList leaves the total at zero.
            totalAmt = order.getOwnerCfg().getOwnerBizVO().isCustFormulaFlag() ? totalAmt.add(detailVO.getLocalFormulaAmount()) : totalAmt.add(detailVO.getLocalUseQty().multiply(detailVO.getUnitPrice()));
        }

        orderLogisticsVO.setDetails(detailList);
        Log.e("ch_delivery", "--- totalAmt == " + totalAmt);
        orderLogisticsVO.setDeldAmt(amtFormat.format(totalAmt));
        Log.e("ch_delivery", "--- result totalAmt == " + totalAmt.doubleValue());
        // Only the ids of the selected addresses are sent, in list order.
        List<Long> addressIds = new ArrayList<>();
        for (AddressVO address : selectedAddressList) {
            addressIds.add(address.getId());
        }
        orderLogisticsVO.setClientAddrIdList(addressIds);
        Log.e("ch_delivery", "---update params == " + gson.toJson(orderLogisticsVO));
        return orderLogisticsVO;
    }

    /**
     * Finds the first originalProductList entry with the same id and applies the same
     * carton-to-quantity rule as onActivityResult; if no entry matches, nothing changes.
     */
    private void updateDetailQty(OrderDetailVO detailVO, BigDecimal qty, String remark) {
        int foundPos = -1;
        for (int j = 0, len = originalProductList.size(); j < len; j++) {
            if (originalProductList.get(j).getId().equals(detailVO.getId())) {
                foundPos = j;
                break;
            }
        }

        if (foundPos > -1) {
            if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                originalProductList.get(foundPos).setDisplayDeldCartons(qty);
                originalProductList.get(foundPos).setLocalUseQty(qty.multiply(originalProductList.get(foundPos).getEachCarton()));
            } else {
                originalProductList.get(foundPos).setLocalUseQty(qty);
            }
            originalProductList.get(foundPos).setRemark(remark);
        }
    }

    @Override
    protected void onRefreshHook() {
        if (isDirty) {
            PrintManager printManager = PrintManager.create(this, buildContractParam());
            printManager.print();
            isDirty = false;

        } else {
            setLoadingLocked(false);
            saveChanges();
        }
    }


    private CustomPopupWindow popupWindow;

    /**
     * Shows the more-actions popup below ll_print, offset 20 pixels down, over a dimmed
     * background. The divider and save-and-create rows are hidden and the share-picture row shown.
     * The popup is kept in popupWindow so the item listener can dismiss it.
     */
    protected void cycleProductSort() {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);
        contentView.findViewById(R.id.line).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        bindPopupListeners(contentView);
        popupWindow = new CustomPopupWindow.Builder(activity).setContentView(contentView).setDimBackground(true).setDimAmount(0.7f).build().showAsDropDown(ll_print, 0, 20);

    }

    /**
     * Each item dismisses the popup first. Print goes through onSubmitHook(true), which may save
     * before printing. Email sends a plain email when the sales fast-print flag is set and a PDF
     * email otherwise. Share hands the current contract data to PrintManager.
     */
    private void bindPopupListeners(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switch (v.getId()) {
                    case R.id.ll_print:
                        onSubmitHook(true);
                        break;
                    case R.id.ll_email:
                        if (AppDataCache.getInstance().getAllPrint(activity).getSales().isFastPrintFlag()) {
                            sendEmail();
                        } else {
                            sendPdfEmail();
                        }
                        break;
                    case R.id.ll_share_picture:
                        PrintManager printManager = PrintManager.create(BaseDeliveryDetailActivity2.this, buildContractParam());
                        printManager.share();
                        break;
                }

            }
        };
        contentView.findViewById(R.id.ll_print).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_email).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_share_picture).setOnClickListener(listener);
    }


    private void sendEmail() {
        Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);
        intent.putExtra("emailData", buildEmailData());
        startActivity(intent);
    }

    /**
     * The PDF email opens the print intent with a PDF name and a print URL built from orderId and
     * orderType.
     */
    private void sendPdfEmail() {
        Intent intent = buildPrintIntent();
        intent.putExtra("emailData", buildEmailData());
        intent.putExtra("pdfName", PrintHelper.buildPdfName(orderType, order));
        intent.putExtra("pdfUrl", PrintHelper.buildOrderPrintUrl(orderId, orderType));
        startActivity(intent);
    }

    @Override
    public void onDateSelected(String id, Date date) {
        super.onDateSelected(id, date);
        hourFormat.format(date);
        order.setDelyDate(hourFormat.format(date) + ":00");
    }

}
