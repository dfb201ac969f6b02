/*
 * Runs the screen for entering a payment or receipt against one customer or supplier: the intent
 * extras set up a new or existing order, and the work is split between a view binding and a data
 * binding. The activity acts as presenter for the view binding, turning its callbacks into
 * DealFlag commands dispatched to the data binding with a PayReceiveParams builder. It also acts
 * as the view for the data binding, which calls back with lists, totals, order numbers and save or
 * delete results that are forwarded to the view binding or shown as toasts. Some dispatches return
 * values through params.result, which the caller reads right after dispatch returns.
 */
package com.dorbelia.mobile.payreceive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.bean.event.PaywayEditEvent;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataBinding;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataBinding.DealFlag;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataBinding.PayReceiveParams;
import com.dorbelia.mobile.payreceive.ui.widget.PayReceiveViewBinding;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.dorbelia.mobile.payreceive.data.PayReveiveDataBinding.DealFlag.*;
import static com.dorbelia.mobile.payreceive.data.PayReveiveDataBinding.PayReceiveParams.create;

/**
 * 应付帐款 应收帐款的开单界面（以下统称支付）
 */
public class PayReceiveActivity extends BaseActivity implements PayReveiveDataBinding.PayReceiveView, PayReceiveViewBinding.Presenter {

    /**
     * Both bindings are created in onCreate before setContentView. Every other method assumes they
     * are non-null, and onDestroy detaches the view binding.
     */
    PayReceiveViewBinding viewBinding;
    PayReveiveDataBinding dataBinding;

    @Override
    protected String getPageRouteName() {
        return "PayReceiveActivity";
    }

    /**
     * Every launcher writes extras under the keys that onCreate reads back: objectId, objectName,
     * queryType, createBy, plus optional orderId, overPaidAmt, hasSyncServer, isPrint and the
     * request code.
     */
    public static void start(Context context, String clientId, String titleName, String titleBelong, String mCreateBy) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", titleName);
        intent.putExtra("objectId", clientId);
        intent.putExtra("queryType", titleBelong);
        intent.putExtra("createBy", mCreateBy);
        context.startActivity(intent);
    }

    /**
     * Casts the context to Activity, so it must be called from an activity. The request code is
     * also stored as an extra so the new screen knows a caller is waiting for a result. A code of
     * 0 or less makes showOrderResult behave as if the screen was opened with plain start.
     */
    public static void startForResult(Context context, String clientId, String titleName, String titleBelong, BigDecimal totalOverPaid, String mCreateBy, boolean hasUploadServer, int requestCode, String orderId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", titleName);
        intent.putExtra("objectId", clientId);
        intent.putExtra("queryType", titleBelong);
        intent.putExtra("overPaidAmt", totalOverPaid.toString());
        intent.putExtra("createBy", mCreateBy);
        intent.putExtra("hasSyncServer", hasUploadServer);
        intent.putExtra("REQUEST_CODE_ORDER_PAY_LIST", requestCode);
        intent.putExtra("orderId", orderId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String clientId, String titleName, String titleBelong, String orderId, String mCreateBy) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", titleName);
        intent.putExtra("objectId", clientId);
        intent.putExtra("queryType", titleBelong);
        intent.putExtra("orderId", orderId);
        intent.putExtra("createBy", mCreateBy);
        context.startActivity(intent);

    }

    /**
     * Opens an existing order with isPrint set, so onCreate dispatches Deal_print once setup is
     * done. showOrderResult uses this after a "save and print".
     */
    public static void startForPrint(Context context, String clientId, String titleName, String titleBelong, String orderId, boolean isPrint, String mCreateBy) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", titleName);
        intent.putExtra("objectId", clientId);
        intent.putExtra("queryType", titleBelong);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPrint", isPrint);
        intent.putExtra("createBy", mCreateBy);
        context.startActivity(intent);

    }

    /**
     * @param context       上下文
     * @param clientId      客户ID
     * @param titleName     客户名字
     * @param titleBelong   业务类型
     * @param totalOverPaid 蓝号部分的值
     */
    public static void start(Context context, String clientId, String titleName, String titleBelong, BigDecimal totalOverPaid, String mCreateBy, boolean hasUploadServer) {
        // totalOverPaid is sent as its toString text and turned back into a BigDecimal in
        // onCreate, so a null argument fails here.
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", titleName);
        intent.putExtra("objectId", clientId);
        intent.putExtra("queryType", titleBelong);
        intent.putExtra("overPaidAmt", totalOverPaid.toString());
        intent.putExtra("createBy", mCreateBy);
        intent.putExtra("hasSyncServer", hasUploadServer);
        context.startActivity(intent);

    }

    /**
     * Set from the isPrint extra in onCreate and cleared once an order's detail has loaded
     * successfully.
     */
    boolean isPrint;
    private boolean hasSyncServer;
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The simple class name serves both as the log tag and as the flavor handed to the data
        // binding.
        flavor = PayReceiveActivity.class.getSimpleName();
        viewBinding = PayReceiveViewBinding.create(this);
        dataBinding = PayReveiveDataBinding.create(this, flavor, this);
        setContentView(viewBinding.getLayoutId());
        viewBinding.attach(this);
        String id = getIntent().getStringExtra("objectId");
        String clientName = getIntent().getStringExtra("objectName");
        String queryType = getIntent().getStringExtra("queryType");
        String payOrderId = getIntent().getStringExtra("orderId");

        String createBy = getIntent().getStringExtra("createBy");
        String overPaidString = getIntent().getStringExtra("overPaidAmt");
        hasSyncServer = getIntent().getBooleanExtra("hasSyncServer", false);
        requestCode = getIntent().getIntExtra("REQUEST_CODE_ORDER_PAY_LIST", 0);
        BigDecimal totalOverPaid;
        // A missing or empty overPaidAmt means no advance amount. Otherwise the text is parsed, so
        // "12.50" becomes 12.50 and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(overPaidString)) {
            totalOverPaid = BigDecimal.ZERO;
        } else {
            totalOverPaid = new BigDecimal(overPaidString);
        }
        // Only a queryType of exactly "customer" selects the receipt ("gathering") type and title.
        // Any other value, including null, selects payment.
        String mType = "customer".equals(queryType) ? "gathering" : "payment";//应付应收字段
        String title = "customer".equals(queryType) ? getResources().getString(R.string.shoukuan) : getString(R.string.paid);
        String orderNo = null;


        PayWayVO payWayVO = null;

        // 没有单据ID即为新建开单
        boolean isNewOrder = true;
        if (TextUtils.isEmpty(payOrderId)) {
            isNewOrder = true;
        } else {
            isNewOrder = false;
        }
        // With no owner info, payWayVO stays null and so does payWayId below. A new order takes
        // the owner's first pay way. An existing order, or an owner with no pay ways, gets an
        // empty PayWayVO instead.
        ownerVO = getOwnerInfo();
        if (ownerVO != null) {
            orderNo = ownerVO.getOwnerBizVO().getArrearsType();
            List<PayWayVO> payWayList = ownerVO.getPayWayList();
            if (!ValueUtil.isEmptyList(payWayList) && isNewOrder) {
                payWayVO = payWayList.get(0);
            } else {
                payWayVO = new PayWayVO();
            }
        }

        // 折现开关
        boolean discountFlag = sendRequest(gson, "biz:single:view:discount", "", false);
        Long payWayId = payWayVO != null ? payWayVO.getId() : null;
        // The intent values and the owner's arrears type go into Deal_initData before any amount
        // or view setup, so later dispatches work on initialised order data.
        dataBinding.dispatch(Deal_initData,
                create().setOrderNumber(orderNo)
                        .setClientName(queryType)
                        .setClientType(id)
                        .setPayWayId(payWayId)
                        .setPayWayType(payOrderId)
                        .setOrderId(createBy)
        );
        // Only advanceAmt is set here. The full client amounts come later through onAmtLoaded.
        ClientAmt clientAmt = new ClientAmt();
        clientAmt.advanceAmt = totalOverPaid;
        dataBinding.dispatch(DEAL_ClientAmt, create().setClientAmt(clientAmt));
        viewBinding
                .setOrderInfo(id, mType, title, clientName, orderNo, payWayVO, discountFlag, isNewOrder, createBy)
                .setInitialAmount(totalOverPaid)
                .initView();
        /**
         * 单号
         */

        List<String> editFields = new ArrayList<>();
        // The order number field is editable only when the owner's business settings have
        // custNoFlag on. Otherwise the permission list is passed empty.
        if (ownerVO != null && ownerVO.getOwnerBizVO().isCustNoFlag()) {
            editFields.add("editOrderNumber");
        }
        viewBinding.setPermissionList(editFields);
        isPrint = getIntent().getBooleanExtra("isPrint", false);
        // Printing is dispatched only after the view is initialised and the permissions are
        // applied.
        if (isPrint) {
            dataBinding.dispatch(Deal_print, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result carrying a "payWayVo" extra comes from the pay-way list opened by
        // openPayWayList, and both bindings are updated to it. Every other result goes to the view
        // binding and to the base class.
        if (data != null && data.getSerializableExtra("payWayVo") != null) {
            PayWayVO payWayVO = (PayWayVO) data.getSerializableExtra("payWayVo");
            //更新付款方式
            viewBinding.setPayWay(payWayVO);
            dataBinding.dispatch(Deal_updatePayWayId, create().setPayWayId(payWayVO.getId()));
        } else {
            viewBinding.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payWayChanged(PaywayEditEvent event) {
        // An edit event replaces the shown pay way only when its id matches the one on screen.
        // Edits to other pay ways are ignored.
        if (event != null && event.payWayVO != null && viewBinding.getPayWay() != null) {
            Log.i(flavor, event.payWayVO.getId() + "   " + viewBinding.getPayWay().getId());
            if (event.payWayVO.getId().equals(viewBinding.getPayWay().getId())) {
                viewBinding.setPayWay(event.payWayVO);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view binding is detached after super.onDestroy has run.
        viewBinding.detach();
    }

    @Override
    public void showList(List<ClientPaymentVO> clientPayments, BigDecimal totalAmt) {
        Log.i(flavor, ">>>>>>>>  loadPageListSuccess  <<<<<<<");
        viewBinding.bindPaymentList(clientPayments, totalAmt);
        // The same list is sent back to the data binding so its calculations use what is
        // displayed.
        dataBinding.dispatch(Deal_updateListData, create().setPaymentList(clientPayments));
    }


    /**
     * 合计金额改变
     *
     * @param err
     */
    @Override
    public void showTotal(BigDecimal total, String err) {
        // An error message is shown as a toast, and the unpaid text is left as it was.
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showToast(this, err);
        } else {
            viewBinding.updateUnpaidText(total);
        }
    }

    @Override
    public void showCheapAmtError(BigDecimal discountRate, String err) {
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showToast(this, err);
        } else {
            viewBinding.updateUnpaidText(discountRate);
        }
    }

    @Override
    public void showSummary(BigDecimal totalPayment, BigDecimal receivableMoney, BigDecimal couponMoney, BigDecimal discountAmt, String err) {
        if (!TextUtils.isEmpty(err)) {
            ToastUtil.showToast(this, err);
            // In every error case the amounts on screen are left as they are. These branches only
            // tell the known messages apart.
            if (err.equals(getString(R.string.input_error_negative))) {
                // 输入的 值 不能是负数
            } else if (err.equals(getString(R.string.notice_input_minus_error2))) {
                // 输入定金已经超出原有范围
            } else if (err.equals(getString(R.string.notice_input_minus_error))) {
                // 输入实收金额已经超出原有范围
            }
        } else {
            viewBinding.refreshAmounts(totalPayment, receivableMoney, couponMoney, discountAmt);
        }
    }

    @Override
    public void onPayReceiveLoaded(PayReceiveListResp data, boolean isSuccess) {
        if (isSuccess) {
            viewBinding.onOrderListLoaded(data, true);
            viewBinding.loadNames(data.fileInfoIds);
            viewBinding.setPrintNumber(data.getPrintCount());
            // The loaded detail goes to the data binding. isPrint is cleared so a later reload
            // does not count as a print request.
            dataBinding.dispatch(DealFlag.Deal_initDataAfterLoadDetail, create().setPayReceiveList(data));
            isPrint = false;
        } else {
            viewBinding.onOrderListLoaded(null, false);
        }
    }

    @Override
    public void onAmtLoaded(ClientAmt clientAmt) {
        viewBinding.setClientAmt(clientAmt);
        // The view and the data binding both receive the same client amounts.
        dataBinding.dispatch(DEAL_ClientAmt, create().setClientAmt(clientAmt));
    }

    @Override
    public void showOrderResult(String result, String orderId) {
        // An empty result means the save succeeded, and the screen finishes in that case whichever
        // branch is taken. A new order saved with neither flag set just closes.
        if (TextUtils.isEmpty(result)) {
            // 保存成功，退出
            ToastUtil.showToast(activity, getResources().getString(R.string.save_ok));
            PayReceiveParams params;
            // Each success branch first dispatches Deal_createNewOrderInfo to fill params.result.
            // When opened for a result, it then returns jumpTo "pay" with the saved order id
            // instead of opening a new screen.
            if (viewBinding.saveAndPrint) { // 保存并打印
                params = create();
                dataBinding.dispatch(Deal_createNewOrderInfo, params);
                if (requestCode > 0) {
                    setResultWithJump("pay", orderId);
                } else {
                    startForPrint(this
                            , params.result.orderNumber
                            , viewBinding.getClientName()// 客户名称
                            , params.result.clientType // 客户类型
                            , orderId
                            , true
                            , params.orderId
                    );
                }
            } else if (viewBinding.saveAndCreate) { // 保存并新建
                params = create();
                dataBinding.dispatch(Deal_createNewOrderInfo, params);
                if (requestCode > 0) {
                    setResultWithJump("pay", orderId);
                } else {
                    start(this
                            , params.result.orderNumber
                            , viewBinding.getClientName()
                            , params.result.clientType
                            , params.orderId
                    );
                }
            } else if (!TextUtils.isEmpty(orderId)) { // 修改后保存
                params = create();
                dataBinding.dispatch(Deal_createNewOrderInfo, params);
                if (requestCode > 0) {
                    setResultWithJump("pay", orderId);
                } else {
                    start(this
                            , params.result.orderNumber
                            , viewBinding.getClientName()
                            , params.result.clientType
                            , orderId
                            , params.orderId

                    );
                }
            }
            finish();
        } else {
            // 保存返回信息
            if (result.contains("%s")) {
                ToastUtil.showToast(activity, String.format(result, viewBinding.getOrderNumber()));
            } else {
                ToastUtil.showToast(activity, result);
            }
            if (viewBinding.saveAndCreate) {
                viewBinding.saveAndCreate = false;
            }
            if (viewBinding.saveAndPrint) {
                viewBinding.saveAndPrint = false;
            }
        }
    }

    /**
     * Builds the result bundle with jumpTo, orderId and the hasSyncServer value from launch, and
     * always reports RESULT_OK.
     */
    private void setResultWithJump(String jump, String orderId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("jumpTo", jump);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("hasSyncServer", hasSyncServer);
        intent.putExtras(bundle);
        activity.setResult(RESULT_OK, intent);
    }

    @Override
    public void onFavoriteToggle(String errorMsg) {
        // An empty message means the delete succeeded, so the screen closes. Otherwise the message
        // is shown and the screen stays open.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(activity, getResources().getString(R.string.delete_ok));
            finish();
        } else {
            ToastUtil.showToast(activity, errorMsg);
        }
    }

    @Override
    public void showOrderNumber(String result) {
        // Without an order number the order cannot continue, so an empty result closes the screen
        // after a toast.
        if (!TextUtils.isEmpty(result)) {
            viewBinding.setOrderNumber(result);
        } else {
            ToastUtil.showToast(this, getString(R.string.create_num_faile));
            finish();
        }
    }

    @Override
    public void initCreateMode() {
        dataBinding.dispatch(Deal_getOrderNum, null);
    }

    @Override
    public void refreshTotal() {
        dataBinding.dispatch(Deal_getTotalInfos, null);
    }

    @Override
    public void updateClientAvailable() {
        dataBinding.dispatch(Deal_getPayReceiveData, null);
    }

    @Override
    public void loadDetail() {
        dataBinding.dispatch(Deal_getClientInfos, null);
    }

    @Override
    public void openPayWayList(String title) {
        Intent intent = new Intent(activity, PayWayListActivity.class);
        intent.putExtra("titleStr", title);
        // Sends the current pay way id as text under request code 3. The chosen pay way comes back
        // through onActivityResult.
        intent.putExtra("payWayId", String.valueOf(viewBinding.getPayWay().getId()));
        startActivityForResult(intent, 3);
    }

    @Override
    public PayWayVO getDefaultPayWay() {
        // Chooses the first pay way like onCreate does, but does not check whether the order is
        // new. The data binding's pay way id is updated only when an owner exists.
        PayWayVO payWayVO = null;
        ownerVO = getOwnerInfo();
        if (ownerVO != null) {
            List<PayWayVO> payWayList = ownerVO.getPayWayList();
            if (!ValueUtil.isEmptyList(payWayList)) {
                payWayVO = payWayList.get(0);
            } else {
                payWayVO = new PayWayVO();
            }
        }
        if (payWayVO != null) {
            dataBinding.dispatch(Deal_updatePayWayId, create().setPayWayId(payWayVO.getId()));
        }
        return payWayVO;
    }


    @Override
    public void save(String startDate, String endDate, BigDecimal topMoney) {
        // Attachment names are sent to the data binding before Deal_createOrder, so the saved
        // order carries the current photos.
        dataBinding.dispatch(Deal_updatePhotoIds, create().setPhotoIds(viewBinding.getAttachmentNames()));
        dataBinding.dispatch(Deal_createOrder, create()
                .setStartDate(startDate)
                .setEndDate(endDate)
                .setTopMoney(topMoney)
        );
    }

    @Override
    public void deleteOrder() {
        dataBinding.dispatch(Deal_deleteOrder, null);
    }

    @Override
    public void submitAmount(String payWayName, String payWayId, int viewId) {
        BigDecimal inputData;
        // viewId picks the changed field: 0 coupon, 1 actual payment, 4 discount rate, 2 deposit,
        // and 5 received amount. Any other id does nothing. For 0, 1 and 4, payWayId must be
        // integer text. For 4, payWayName holds the rate as decimal text.
        if (0 == viewId) {
            boolean checked = viewBinding.isPreSwitchSelected(); // 输入定金是否有效
            dataBinding.dispatch(Deal_calCouponMoney,
                    create().setPayWayIndex(Integer.parseInt(payWayId))
                            .setPayWayName(payWayName)
                            .setChecked(checked)
            );
        } else if (1 == viewId) {// 实际付款
            boolean checked = viewBinding.isPreSwitchSelected();
            dataBinding.dispatch(Deal_calReceiptPayment,
                    create().setPayWayIndex(Integer.parseInt(payWayId))
                            .setPayWayName(payWayName)
                            .setChecked(checked)
            );
        } else if (4 == viewId) { // 折现比例改变
            boolean checked = viewBinding.isPreSwitchSelected();
            dataBinding.dispatch(Deal_calDiscountRate,
                    create().setPayWayIndex(Integer.parseInt(payWayId))
                            .setDiscountRate(Double.parseDouble(payWayName))
                            .setChecked(checked)
            );
        } else if (2 == viewId) { // 输入定金改变
            // The deposit is dispatched together with the offset amount, unless offsetting is on.
            // In that case it goes to Deal_select_AgainstMoney by itself. Empty text counts as
            // zero.
            if (TextUtils.isEmpty(payWayName)) {
                inputData = BigDecimal.ZERO;
            } else {
                inputData = new BigDecimal(payWayName);
            }

            BigDecimal collectionTotal = viewBinding.getAgainstAmount();
            if (viewBinding.isAgainstOn()) {
                dataBinding.dispatch(DealFlag.Deal_select_AgainstMoney,
                        create().setTopMoney(inputData));
            } else {
                dataBinding.dispatch(DealFlag.Deal_dispatchTopInputMoney, create().setTopMoney(inputData).setInputMoney(collectionTotal));
            }
        } else if (5 == viewId) {
            // The typed amount is paired with the deposit currently shown. Empty text counts as
            // zero.
            BigDecimal topMoney = viewBinding.getInputAmount();
            BigDecimal inputMoney = TextUtils.isEmpty(payWayName) ? BigDecimal.ZERO : new BigDecimal(payWayName);
            dataBinding.dispatch(DealFlag.Deal_dispatchTopInputMoney, create().setInputMoney(inputMoney).setTopMoney(topMoney));
        }
    }

    @Override
    public BigDecimal calculateReceiptAmount(ClientPaymentVO clientPaymentVO) {
        // The amount is read from params.result as soon as dispatch returns, so the data binding
        // must fill it during the call.
        PayReceiveParams params = create().setClientPayment(clientPaymentVO);
        dataBinding.dispatch(DealFlag.Deal_calNoReceivedPrepaidAmt, params);
        return params.result.amount;
    }

    @Override
    public void refreshSelection(boolean recalc) {
        dataBinding.dispatch(DealFlag.Deal_calTotalPay, create().setChecked(recalc));
    }

    /**
     * 点击事件
     */
    @Override
    public void handleHeadAction(String action) {
        PayReceiveParams params;
        // Each action is a fixed string from the view binding. Unknown actions are ignored.
        switch (action) {
            case "email":
                //邮箱发送
                dataBinding.dispatch(Deal_sendEmail, null);
                break;
            case "share_picture":
                //分享大图
                dataBinding.dispatch(Deal_shareImage, null);
                break;
            case "back":
                // Returns jumpTo "list" with an empty order id before leaving, so a caller waiting
                // for a result gets RESULT_OK here too.
                setResultWithJump("list", "");
                onBackPressed();
                break;
            case "list":
                //列表
                params = create();
                // Deal_getClientType fills params.result with the client type and order number
                // that the list screen needs.
                dataBinding.dispatch(Deal_getClientType, params);
                PayReceiveListActivity.start(this, params.result.clientType, params.result.orderNumber);
                break;
            case "save_print":
                dataBinding.dispatch(Deal_print, null);
                break;
            case "save_create":
                // Opens a fresh screen from the values in Deal_createNewOrderInfo without saving,
                // and keeps this screen open.
                params = create();
                dataBinding.dispatch(Deal_createNewOrderInfo, params);
                start(this
                        , params.result.orderNumber
                        , viewBinding.getClientName()
                        , params.result.clientType
                        , params.orderId
                );
                break;
        }
    }

    /**
     * checkBox 选中状态
     */
    @Override
    public void onPaymentModeChanged(boolean bool, BigDecimal val) {
        // When the box is unchecked, the deposit on screen is dispatched again marked as modified,
        // before the check state and value are recorded.
        if (!bool) {
            BigDecimal topMoney = viewBinding.getInputAmount();
            dataBinding.dispatch(DealFlag.Deal_dispatchTopInputMoney, create().setTopMoney(topMoney).setModified(true));
        }
        dataBinding.dispatch(DealFlag.Deal_updateCheckValue, create().setChecked(bool).setTopMoney(val));
    }


    @Override
    public void updateMode(boolean valid) {
        dataBinding.dispatch(DealFlag.Deal_updateCheckValue, create().setValid(valid));
    }

    @Override
    public void onOrderNumberChanged(String num) {
        dataBinding.dispatch(Deal_setNewOrderNumber, create().setNewOrderNumber(num));
    }

    @Override
    public void showClientInfo(ClientInfoVO clientInfoVO) {

        if (clientInfoVO != null) {
            // A null client, or one with an empty client type, is treated as available. Only a
            // client with a type uses its own isAvaliable flag. The null case updates only the
            // view and dispatches nothing.
            if (TextUtils.isEmpty(clientInfoVO.getClientType())) {
                viewBinding.setClientAvailable(true);
                dataBinding.dispatch(Deal_setClientInfos, create().setClientFlag(true));
            } else {
                viewBinding.setClientAvailable(clientInfoVO.isAvaliable());
                dataBinding.dispatch(Deal_setClientInfos, create().setClientFlag(clientInfoVO.isAvaliable()));
            }
        } else {
            viewBinding.setClientAvailable(true);
        }
    }


    @Override
    public void onBackPressed() {
        // In create mode the screen exits directly. Otherwise the current entries are compared
        // with the stored order.
        if (viewBinding.isCreateMode()) {
            //草稿没有修改，退出
            super.onBackPressed();
        } else {
            try {
                dataBinding.dispatch(Deal_updatePhotoIds, create().setPhotoIds(viewBinding.getAttachmentNames()));
                // The save parameters are read by position: start date, end date, then deposit
                // amount. Any failure here, such as a short list or non-numeric amount text, falls
                // through to a plain back press.
                List<String> strings = viewBinding.getSaveParams();
                PayReceiveParams params = create()
                        .setStartDate(strings.get(0))
                        .setEndDate(strings.get(1))
                        .setTopMoney(new BigDecimal(strings.get(2)))
                        ;
                dataBinding.dispatch(Deal_checkOrderChanged, params);
                // Deal_checkOrderChanged sets result.orderChanged. When it is true, the screen
                // closes only after the confirmation dialog.
                if (params.result.orderChanged) {
                    // 提示
                    DialogUtils2.showActionDialog(getString(R.string.info_sure_save), new DialogUtils2.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                super.onBackPressed();
            }
        }
    }


}
