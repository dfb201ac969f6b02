/*
 * Handles the bottom action bar of an order screen: saving a new or existing order, printing,
 * sharing, one-key receive, opening the payment list, deleting, continuing from a related sales or
 * purchase order, copying, and spotting unsaved edits. All state lives in the shared
 * ProcessDataModel singleton, and PostOrderBuilder builds the request bodies. Every outcome goes
 * back through the listener's handleResponse as a RESPONSE_ACTION code; some codes, such as the
 * order total, also return a value. A save runs submitOrder, which checks permission, quantities
 * and order numbers. buildProductRows then chooses a direct post or a post preceded by a
 * spec/colour existence check. onSubmitResult copies the server's order back into the model before
 * running the follow-up for the chosen OrderAction.
 */
package com.dorbelia.mobile.process.reconsitution.databinding.process;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.event.PayReceiveAmtEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyExistVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bean.prod.ProdIdAndRowVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.http.container.BaseHttpContainer;
import com.dorbelia.mobile.http.container.HttpCallInfo;
import com.dorbelia.mobile.http.container.HttpContainerCallback;
import com.dorbelia.mobile.http.container.HttpContainerFactory;
import com.dorbelia.mobile.http.container.HttpTask;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.OneKeyProcessHelper;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.databinding.OrderBaseProcess;
import com.dorbelia.mobile.process.reconsitution.databinding.PostOrderBuilder;
import com.dorbelia.mobile.process.reconsitution.requests.ProDetailBottomOperateResponseListener;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部操作按钮
 */

public class ProDetailBottomOperateDatabinding extends OrderBaseProcess {

    /**
     * Selector values passed to the detail-list getters: IN picks the in-detail rows and OUT the
     * out-detail rows, matching getInDetails and getOutDetails on the order.
     */
    final int IN = 1;
    final int OUT = 2;
    /**
     * Receives every RESPONSE_ACTION notification. For getOrderTotalMoney its return value is cast
     * to BigDecimal, so the listener must return the order total for that code.
     */
    private ProDetailBottomOperateResponseListener actionListener;
    /**
     * The shared singleton model. Every method reads and writes this one instance, so changes made
     * here are visible to any other code that calls ProcessDataModel.getInstance().
     */
    protected ProcessDataModel dataModel;
    //创建主副单body
    protected PostOrderBuilder orderBuilder;

    /**
     * Codes passed to actionListener.handleResponse. getOrderTotalMoney expects a BigDecimal back.
     * printContinue carries the print parameters, setClientAndAddress the client, and
     * continueProcessFinished the continued order as an extra argument.
     */
    public enum RESPONSE_ACTION{
        updateWriteoffInfor,
        getClientAmt,//获取可用预收款
        initData,
        setClientAndAddress,
        initYCButterKnife,
        getOrderTotalMoney,
        getClientJson,
        copyOrderFinished,//复制单子完成
        saveAndcreateFinished,
        openPayListFinished,
        oneKeyReceiveFinished,
        printContinue,
        deleteFinished,
        continueProcessFinished,
        loadDataError,
    }

    /**
     * Tells PostOrderBuilder why a body is being built and tells onSubmitResult which follow-up to
     * run after the save. Just_record_str is used only for the comparison string and the view
     * refresh, never passed to submitOrder in this class.
     */
    public enum OrderAction {
        Order_Create,
        Order_Update,
        Order_OneKeyReceive,
        Order_ContinueProcess,
        Order_Print,
        Order_SAVE_CREATE,
        Order_Open_PayList,
        Just_record_str
    }

    /**
     * Both the order type and the model are read from the ProcessDataModel singleton, so it must
     * be populated before construction; instances are obtained through create.
     */
    protected ProDetailBottomOperateDatabinding(BaseActivity activity, ProDetailBottomOperateResponseListener listener) {
        super(activity, ProcessDataModel.getInstance().orderType);
        actionListener = listener;
        dataModel = ProcessDataModel.getInstance();
        orderBuilder = PostOrderBuilder.create(activity);
    }

    public static ProDetailBottomOperateDatabinding create(BaseActivity activity, ProDetailBottomOperateResponseListener listener) {
        return new ProDetailBottomOperateDatabinding(activity, listener);
    }

    @Override
    protected String getTag() {
        return "ProDetailBottomOperateDatabinding";
    }

    //当前单据内容序列化，用于比较是否修改
    public String loadOrderUrls() {
        // Builds the body exactly as it would be posted and serializes it with Gson.
        // checkLocalChanged compares this string with dataModel.localOrderDetailStr, so any field
        // PostOrderBuilder includes counts as an edit.
        PostOrderVO p = orderBuilder.buildPostOrder(OrderAction.Just_record_str, dataModel);
        return new Gson().toJson(p);
    }

    /**
     * 清除关联单据，标记为手工单
     */
    public void markAsHandmade() {
        // A zero id and a null type detach the order from its source document. prepareCopy calls
        // this so a copy is not linked to the original's source.
        dataModel.orderDetailVo.setRelatedOrderId(0L);
        dataModel.orderDetailVo.setRelatedOrderType(null);//关联单据类型
        dataModel.orderDetailVo.setProcessType("handmade");//加工类型
    }

    /**
     * 刷新view
     */
    public void refreshView() {
        // Passes the model and a freshly built comparison body to the inherited
        // postSalePurchaseOrder. It is called after every load and save, so the view follows the
        // model as the server returned it.
        postSalePurchaseOrder(dataModel, orderBuilder.buildPostOrder(OrderAction.Just_record_str, dataModel));
    }

    /**
     * 刷新view
     */
    public void reloadView() {
        postOrder(dataModel, null);
    }

    /**
     * 更新local 使用数量
     */
    void syncLocalUseQty() {
        // Resets each row's editable use quantity to its displayed quantity in both lists.
        // validateQuantities later rejects rows whose localUseQty is zero or less, so this must
        // run whenever the server order replaces the model.
        if (!ValueUtil.isEmptyList(dataModel.orderDetailVo.getInDetails())) {
            for (OrderDetailVO vo : dataModel.orderDetailVo.getInDetails()) {
                vo.setLocalUseQty(vo.getDisplayQty());
            }
        }
        if (!ValueUtil.isEmptyList(dataModel.orderDetailVo.getOutDetails())) {
            for (OrderDetailVO vo : dataModel.orderDetailVo.getOutDetails()) {
                vo.setLocalUseQty(vo.getDisplayQty());
            }
        }
    }

    /**
     * 重新构造对象，请求OrderVO  刷新核销信息控件等
     */
    @Override
    public void onDetach() {
        // Only an order with an id is reloaded; a new order keeps its local model.
        if (!TextUtils.isEmpty(dataModel.orderId)) {
            // The current order id fills the placeholder, and the filled string is stored back
            // into the field.
            getOrderDetailUrl = UrlUtils.fillPlaceholder(getOrderDetailUrl, dataModel.orderId);
            HttpTask d = new HttpTask<>();
            d.setUrl(getOrderDetailUrl).setType(new TypeToken<HttpResult<OrderVO>>() {
            }.getType()).setJson(false);
            HttpContainerFactory.create(activity, false).addTask(d).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, HttpCallInfo info) {

                    // The server's order replaces the model's. The compare number is set to the
                    // loaded number, so the later validateOrderNumber checks start from what the
                    // server holds.
                    dataModel.orderDetailVo = (OrderVO) result.getData();
                    dataModel.orderDetailVo.setCompareOrderNumber(dataModel.orderDetailVo.getOrderNumber());

                    initOrderProductFlags(dataModel);
                    initCountFormats(dataModel);
                    // A null other-amount list from the server leaves the existing models
                    // untouched.
                    if (dataModel.orderDetailVo.getOtherAmtList() != null) {
                        dataModel.otherAmtModels.clear();//清除之前的otherAmtModels实体
                        dataModel.otherAmtModels = dataModel.orderDetailVo.getOtherAmtList();
                    }
                    // Set before the updateWriteoffInfor and getClientAmt notifications, so the
                    // flag is already in place when the listener handles them.
                    dataModel.forbidAutoAgainstAmt = true; //禁止自动核销货款
                    actionListener.handleResponse(RESPONSE_ACTION.updateWriteoffInfor);
                    //可用预收款需要重新请求
                    actionListener.handleResponse(RESPONSE_ACTION.getClientAmt);
                    // The loaded client id and write-off amount become the model's starting values
                    // for this order.
                    dataModel.originalClientId = (dataModel.orderDetailVo != null) ? dataModel.orderDetailVo.getClientId() : 0;   //初始化客户ID和核销金额
                    dataModel.originalWriteoffAmt = dataModel.orderDetailVo != null ? dataModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

                    syncLocalUseQty();

                    // The related order type picks fromWhere, which continueProcess uses to choose
                    // its endpoint. "purchase" gives "purchaseDetail" and the fromPur URL; "sales"
                    // gives "saleDetail" and the fromSales URL. Any other value leaves fromWhere
                    // as it was.
                    if (dataModel.orderDetailVo.getRelatedOrderType() != null) {
                        if ("purchase".equals(dataModel.orderDetailVo.getRelatedOrderType())) {
                            dataModel.fromWhere = "purchaseDetail";
                        }
                        if ("sales".equals(dataModel.orderDetailVo.getRelatedOrderType())) {
                            dataModel.fromWhere = "saleDetail";
                        }
                    }
                    dataModel.orderNumber = dataModel.orderDetailVo.getOrderNumber();

                    // Saved payments are taken from the server only for an existing order, and
                    // only when the server sent a list.
                    if (!dataModel.isNewOrder) {
                        if (dataModel.orderDetailVo.getPaymentSaveList() != null) {
                            dataModel.paymentProxyListVO = dataModel.orderDetailVo.getPaymentSaveList();
                        }
                    }
                    // Notifications run in this order: data, then views, then client and address.
                    // After them, refreshView posts the rebuilt body.
                    actionListener.handleResponse(RESPONSE_ACTION.initData);
                    actionListener.handleResponse(RESPONSE_ACTION.initYCButterKnife);
                    actionListener.handleResponse(RESPONSE_ACTION.setClientAndAddress, dataModel.orderDetailVo.getClient());
                    refreshView();

                    return false;
                }

                @Override
                public void onRequestError(HttpCallInfo info) {
                    // A failed load is reported as loadDataError, and the model keeps its previous
                    // order.
                    Log.e(logTag, ">>>  onFailed " + info.code);
                    actionListener.handleResponse(RESPONSE_ACTION.loadDataError);
                }
            });
        }
    }

    /**
     * 验证 in out 详情使用数量，必须大于0
     */
    boolean validateQuantities() {
        // Collects every bad row into one message, shows it in a dialog and returns false. It
        // returns true when every row passed or there is no order. Row numbers are 1-based within
        // each list.
        StringBuilder errMessageBuilder = new StringBuilder();

        if (dataModel.orderDetailVo != null) {

            List<OrderDetailVO> detailVOList = OneKeyProcessHelper.getInstance().getDetails(IN);
            if (!ValueUtil.isEmptyList(detailVOList)) {
                for (int i = 0; i < detailVOList.size(); i++) {
                    OrderDetailVO detailVo = detailVOList.get(i);
                    if (detailVo.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
                        // The in-heading is written once, before the first bad row number.
                        if (!errMessageBuilder.toString().contains(getString(R.string.indetail_no))) {
                            errMessageBuilder.append(getString(R.string.indetail_no));
                        }
                        errMessageBuilder.append(String.valueOf(i + 1)).append(",");
                    }
                }
                // Example: in-rows 2 and 4 with zero quantity give indetail_no + "2,4,". The
                // trailing comma is dropped and indetail_no_zero appended.
                if (!TextUtils.isEmpty(errMessageBuilder.toString())) {
                    errMessageBuilder.deleteCharAt(errMessageBuilder.toString().length() - 1);
                    errMessageBuilder.append(getString(R.string.indetail_no_zero));
                }
            }

            List<OrderDetailVO> proSaleList = ProDetailProduvtsDatabinding.getInstance().getDetailList(OUT);
            if (!ValueUtil.isEmptyList(proSaleList)) {
                for (int i = 0; i < proSaleList.size(); i++) {
                    OrderDetailVO detailVo = proSaleList.get(i);
                    if (detailVo.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
                        if (!errMessageBuilder.toString().contains(getString(R.string.outdetail_no))) {
                            // When an in-part already exists (the text of R.string.in is present),
                            // a comma separates it from the out-part.
                            if (errMessageBuilder.toString().contains(getString(R.string.in))) {
                                errMessageBuilder.append(",");
                            }
                            errMessageBuilder.append(getString(R.string.outdetail_no));
                        }
                        errMessageBuilder.append(String.valueOf(i + 1)).append(",");
                    }
                }
                // Trimming runs only when the out-heading was written, so a message with only an
                // in-part is not trimmed a second time.
                if (!TextUtils.isEmpty(errMessageBuilder.toString()) && errMessageBuilder.toString().contains(getString(R.string.outdetail_no))) {
                    errMessageBuilder.deleteCharAt(errMessageBuilder.toString().length() - 1);
                    errMessageBuilder.append(getString(R.string.outdetail_no_zero));
                }
            }
        }

        if (!TextUtils.isEmpty(errMessageBuilder.toString())) {
            DialogUtils2.showMessageDialog(errMessageBuilder.toString());
            return false;
        }

        return true;
    }

    /**
     * Numbers rows across the in-rows followed by the out-rows, starting at 1: with two in-rows
     * and one out-row, the out-row is row 3. A row with colorId 0 goes to the colour list and one
     * with specId 0 to the spec list; each entry holds the product id and row. The result is
     * [colour, spec], or null when both lists are empty. submitOrder and buildCheckRequest rely on
     * that order.
     */
    protected List<List<ProdIdAndRowVO>> buildProductRows() {
        List<ProdIdAndRowVO> specRowList = new ArrayList<>();
        List<ProdIdAndRowVO> colorRowList = new ArrayList<>();
        List<OrderDetailVO> dList = new ArrayList<>();

        if (!ValueUtil.isEmptyList(ProDetailProduvtsDatabinding.getInstance().getDetailList(IN))) {
            dList.addAll(ProDetailProduvtsDatabinding.getInstance().getDetailList(IN));
        }

        if (!ValueUtil.isEmptyList(ProDetailProduvtsDatabinding.getInstance().getDetailList(OUT))) {
            dList.addAll(ProDetailProduvtsDatabinding.getInstance().getDetailList(OUT));
        }

        if (!ValueUtil.isEmptyList(dList)) {
            for (int i = 0; i < dList.size(); i++) {
                if (dList.get(i).getColorId() == 0) {
                    ProdIdAndRowVO vo1 = new ProdIdAndRowVO();
                    vo1.setId(dList.get(i).getProduct().getId());
                    vo1.setRow(i + 1L);
                    colorRowList.add(vo1);
                }
                if (dList.get(i).getSpecId() == 0) {
                    ProdIdAndRowVO vo1 = new ProdIdAndRowVO();
                    vo1.setId(dList.get(i).getProduct().getId());
                    vo1.setRow(i + 1L);
                    specRowList.add(vo1);
                }
            }
        }

        // Null tells submitOrder that no existence check is needed.
        if (specRowList.isEmpty() && colorRowList.isEmpty()) {
            return null;
        } else {
            List<List<ProdIdAndRowVO>> rowList = new ArrayList<>();
            rowList.add(colorRowList);
            rowList.add(specRowList);
            return rowList;
        }
    }

    /**
     * 分享
     */
    public void shareOrder() {
        Log.e(logTag, ">>> shareOrder ORDER");
        shareOrder(dataModel);
    }

    /**
     * 保存并新建
     */
    public void saveAndCreate() {
        Log.e(logTag, ">>> saveAndCreate ORDER");
        // Without edit rights nothing is saved, and the listener is told at once that
        // save-and-create finished.
        if (canEdit()) {
            submitOrder(OrderAction.Order_SAVE_CREATE);
        } else {
            actionListener.handleResponse(RESPONSE_ACTION.saveAndcreateFinished);
        }
    }

    /**
     * 分享图片
     */
    public void sharePicture() {
        Log.e(logTag, ">>> sharePicture ORDER");
        // Shares the print parameters built from the current model without saving first.
        PrintManager.create(activity, buildPrintContractParam(dataModel)).share();
    }

    /**
     * 打印
     */
    public void printOrder() {
        Log.e(logTag, ">>> print ORDER");
        // Investment staff print the current data without saving. Other roles with edit rights
        // save first, and printing then continues from onSubmitResult once the save succeeds.
        // Without edit rights the unsaved data is printed.
        if (RoleNames.investmentStaffRole(activity).equals(dataModel.roleName)) {
            //投资员角色直接打印
            Log.e(logTag, ">>> print TOUZI");
            actionListener.handleResponse(RESPONSE_ACTION.printContinue, buildPrintContractParam(dataModel));
        } else {
            if (canEdit()) {
                submitOrder(OrderAction.Order_Print);
            } else {
                Log.e(logTag, ">>> print NO editpermission");
                actionListener.handleResponse(RESPONSE_ACTION.printContinue, buildPrintContractParam(dataModel));
            }
        }
    }

    /**
     * 一键收付款
     */
    public void oneKeyReceive() {
        Log.e(logTag, ">>> oneKeyReceive ORDER");
        // Without edit rights nothing happens beyond what canEdit itself shows.
        if (canEdit()) {
            submitOrder(OrderAction.Order_OneKeyReceive);
        }
    }

    /**
     * 创建订单
     */
    public void createOrder() {
        Log.e(logTag, ">>> createOrder ORDER");
        // Skips canEdit; submitOrder's create permission and validation checks still apply.
        submitOrder(OrderAction.Order_Create);
    }

    /**
     * 收付款
     */
    public void openPayList() {
        Log.e(logTag, ">>> openPayList ORDER");
        submitOrder(OrderAction.Order_Open_PayList);
    }

    /**
     * 更新
     */
    public void updateOrder() {
        Log.e(logTag, ">>> updateOrder ORDER");
        // The "updateOrder" action string passed to checkPaymentAmount is the one
        // onPaymentConfirmed matches to resume this save.
        if (validateQuantities()) {
            BigDecimal totalAmt = (BigDecimal) actionListener.handleResponse(RESPONSE_ACTION.getOrderTotalMoney);
            String action = "updateOrder";
            // canEdit is evaluated only when checkPaymentAmount returns true; both must pass
            // before the update is sent.
            if (checkPaymentAmount(action, true, dataModel, totalAmt) && canEdit()) {
                submitOrder(OrderAction.Order_Update);
            }
        }
    }

    @Override
    protected void onPaymentConfirmed(String action) {
        // Resumes an update by its action string. Other strings, such as "delete" from
        // deleteOrder, are ignored here.
        if ("updateOrder".equals(action)) {
            if (canEdit()) {
                submitOrder(OrderAction.Order_Update);
            }
        }
    }

    /**
     * 提交
     *
     * @param action 提交动作
     */
    void submitOrder(OrderAction action) {
        // The checks stop at the first failure: create permission, then quantities, then the
        // compare number and the current order number, each validated with the machining label as
        // context.
        if (!OrderPermission.getInstance().canCreate(activity, orderType, true)) return;
        if (!validateQuantities()) return;
        String note = getString(R.string.machining);
        if (!validateOrderNumber(dataModel.orderDetailVo.getCompareOrderNumber(), note)) return;
        if (!validateOrderNumber(dataModel.orderDetailVo.getOrderNumber(), note)) return;

        // Rows lacking a colour or spec send the save through the existence check (type 2);
        // otherwise the order is posted directly (type 1).
        List<List<ProdIdAndRowVO>> rowList = buildProductRows();
        if (ValueUtil.isEmptyList(rowList)) {
            submitWithType(1, action);
        } else {
            submitWithType(2, action, rowList.get(0), rowList.get(1));
        }
    }

    /**
     * Type 1 posts only the order. Type 2 queues the existence check ahead of the post on one
     * container, with params holding the colour and spec lists from buildProductRows. The post
     * body is built first, from the model as it is at call time.
     */
    void submitWithType(int type, final OrderAction action, Object... params) {
        final HttpTask<PostOrderVO> postRequest = buildPostRequest(action);
        switch (type) {
            case 1://无需检查
                HttpContainerFactory.create(activity, false).addTask(postRequest).execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, HttpCallInfo info) {
                        // A direct post can only return the create or update result, which
                        // onSubmitResult handles by tag.
                        onSubmitResult(result, info, action);
                        return false;
                    }

                    @Override
                    public void onRequestError(HttpCallInfo info) {

                    }
                });
                break;

            case 2://需要检查
                final HttpTask<CheckPropertyExistVO> checkRequest = buildCheckRequest(params);
                final BaseHttpContainer container = HttpContainerFactory.create(activity, true);
                container.addTask(checkRequest).addTask(postRequest).execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, HttpCallInfo info) {
                        boolean isShowFormtDialog;
                        //检测本地没有，异步请求服务器获取拼接提示语
                        if ("checkProTask".equals(info.tag)) {
                            CheckPropertyResutVO resultValue = (CheckPropertyResutVO) result.getData();
                            // The rows in the result use the same combined numbering as
                            // buildProductRows.
                            if (null != resultValue && (resultValue.getSpecRowList().size() > 0 || resultValue.getColorRowList().size() > 0)) {
                                final List<Long> colorRowList = resultValue.getColorRowList();
                                final List<Long> specRowList = resultValue.getSpecRowList();
                                //执行拼接提示
                                String note = "";
                                // inSize lets buildNotice turn combined row numbers back into
                                // numbers within each list.
                                int inSize = 0;
                                if (ProDetailProduvtsDatabinding.getInstance().getDetailList(IN) != null) {
                                    inSize = ProDetailProduvtsDatabinding.getInstance().getDetailList(IN).size();
                                }
                                // Spec and colour gaps are reported only when the order uses that
                                // attribute, as recorded in orderProductFlags.
                                if (dataModel.orderProductFlags.isSpecFlag()) {
                                    note += buildNotice(specRowList, inSize, true);
                                }
                                if (dataModel.orderProductFlags.isColorFlag()) {
                                    note += buildNotice(colorRowList, inSize, false);
                                }
                                // With a notice, the dialog is shown and false is returned. The
                                // queued post goes out only through sendNext when the user
                                // confirms; this code calls sendNext nowhere else.
                                if (!TextUtils.isEmpty(note)) {
                                    isShowFormtDialog = false;
                                    DialogUtils2.showActionDialog(note + getString(R.string.order_save_msg), new DialogUtils2.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            container.sendNext();
                                        }
                                    });
                                } else {
                                    // Nothing to report, for example because only an attribute the
                                    // order does not use is missing: true is returned.
                                    isShowFormtDialog = true;
                                }

                            } else {
                                isShowFormtDialog = true;
                            }

                        } else {
                            // Any tag other than the check is the post result.
                            onSubmitResult(result, info, action);
                            isShowFormtDialog = false;
                        }
                        return isShowFormtDialog;
                    }

                    @Override
                    public void onRequestError(HttpCallInfo info) {

                    }
                });
                break;
        }
    }

    /**
     * 保存后的结果
     */
    void onSubmitResult(HttpResult result, HttpCallInfo info, final OrderAction action) {
        // The tags come from buildPostRequest: createOrderTask when the model was new,
        // updateOrderTask otherwise.
        if ("createOrderTask".equals(info.tag)) {
            Log.e(logTag, ">>>  createOrderSuccess");
            dataModel.forbidAutoAgainstAmt = true; //禁止自动核销货款
            dataModel.isNeedRecordLocal = true;
            // RESULT_OK with the original intent is handed back to whatever started this activity.
            activity.setResult(Activity.RESULT_OK, activity.getIntent());

            // The same replacement as in onDetach: the compare number, id, client baseline,
            // payments and other amounts are taken from the server's order.
            dataModel.orderDetailVo = (OrderVO) result.getData();
            dataModel.orderDetailVo.setCompareOrderNumber(dataModel.orderDetailVo.getOrderNumber());
            dataModel.orderId = String.valueOf(dataModel.orderDetailVo.getId());
            dataModel.originalClientId = (dataModel.orderDetailVo != null) ? dataModel.orderDetailVo.getClientId() : 0;   //初始化客户ID和核销金额
            dataModel.originalWriteoffAmt = dataModel.orderDetailVo != null ? dataModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            dataModel.paymentProxyListVO = dataModel.orderDetailVo.getPaymentSaveList();
            // From here on, buildPostRequest uses the update URL and tag, so a later save on this
            // screen updates the order rather than creating another.
            dataModel.isNewOrder = false;
            initOrderProductFlags(dataModel);
            //新建完成后，初始化other amt
            if (dataModel.orderDetailVo.getOtherAmtList() != null) {
                dataModel.otherAmtModels.clear();//清除之前的otherAmtModels实体
                dataModel.otherAmtModels = dataModel.orderDetailVo.getOtherAmtList();
            }
            syncLocalUseQty();
            actionListener.handleResponse(RESPONSE_ACTION.initData);
            // Client JSON is requested only with supplier-view permission. canViewSupplier also
            // refreshes dataModel.createBy from the new order.
            if (canViewSupplier()) {
                actionListener.handleResponse(RESPONSE_ACTION.getClientJson);
            } else {
                Log.i(logTag, ">>>>>>>>>>  没有供应商权限");
            }
            refreshView();
            // 检查超付
            BigDecimal totalAmt = (BigDecimal) actionListener.handleResponse(RESPONSE_ACTION.getOrderTotalMoney);
            handleOverpaid(dataModel, totalAmt);
            // In the create branch only Order_Print has a follow-up; the other actions end after
            // the refresh.
            if (action == OrderAction.Order_Print) {
                Log.e(logTag, ">>>  createOrderSuccess  Order_Print");
                actionListener.handleResponse(RESPONSE_ACTION.printContinue, buildPrintContractParam(dataModel));
            }
        } else if ("updateOrderTask".equals(info.tag)) {
            Log.e(logTag, ">>>  updateOrderSuccess");
            showToast(getString(R.string.save_ok));

            dataModel.orderDetailVo = (OrderVO) result.getData();
            dataModel.orderDetailVo.setCompareOrderNumber(dataModel.orderDetailVo.getOrderNumber());
            initOrderProductFlags(dataModel);
            initCountFormats(dataModel);
            syncLocalUseQty();
            // Save-and-create only reports completion. The id, baseline and refresh steps below
            // are skipped for it.
            if (action == OrderAction.Order_SAVE_CREATE) {
                actionListener.handleResponse(RESPONSE_ACTION.saveAndcreateFinished);
            } else {
                // 2. 订单保存成功
                dataModel.forbidAutoAgainstAmt = true; //禁止自动核销货款
                dataModel.orderId = String.valueOf(dataModel.orderDetailVo.getId());
                dataModel.originalClientId = (dataModel.orderDetailVo != null) ? dataModel.orderDetailVo.getClientId() : 0;   //初始化客户ID和核销金额
                dataModel.originalWriteoffAmt = dataModel.orderDetailVo != null ? dataModel.orderDetailVo.getWriteoffPrepaidAmt()
                        : BigDecimal.ZERO;
                actionListener.handleResponse(RESPONSE_ACTION.initData);
                if (canViewSupplier()) {
                    actionListener.handleResponse(RESPONSE_ACTION.getClientJson);
                } else {
                    Log.i(logTag, ">>>>>>>>>>  没有供应商权限");
                }
                refreshView();
                // One-key receive and pay list hand off to the listener, and print continues with
                // the saved data. Order_Update and other actions end here.
                switch (action) {
                    case Order_OneKeyReceive:
                        actionListener.handleResponse(RESPONSE_ACTION.oneKeyReceiveFinished);
                        break;

                    case Order_Open_PayList:
                        actionListener.handleResponse(RESPONSE_ACTION.openPayListFinished);
                        break;

                    case Order_Print:
                        actionListener.handleResponse(RESPONSE_ACTION.printContinue, buildPrintContractParam(dataModel));
                        break;
                }
            }

        }
    }

    /**
     * 拼接提示语 针对加工
     *
     * @param dataList     数据
     * @param inSize       进料条数
     * @param isSpecSelect 是否为规格
     * @return 提示
     */
    private String buildNotice(List<Long> dataList, int inSize, boolean isSpecSelect) {
        // Turns check-result rows, numbered across in-rows then out-rows, into an in-part and an
        // out-part followed by the spec or colour suffix; it returns "" for no rows. The first
        // entry alone picks the branch. Example, inSize 2 and rows [1,3,4]: indetail_no, "1" and
        // "," are written. Row 3 is an out-row, so the comma is removed and outdetail_no_line
        // appended, then 3-2=1, ",", and 4-2=2 follow.
        if (ValueUtil.isEmptyList(dataList)) {
            Log.i("TAG", ">>>>>>>>>>>>>>  getSpecAndColorNotice data=NULL");
            return "";
        }

        Log.i(logTag, ">>>>>>>>>>>>>>>>>>>   getSpecAndColorNotice " + String.valueOf(Arrays.asList(dataList)));
        StringBuilder note2 = new StringBuilder();
        if (inSize > 0) {
            if (dataList.get(0) < inSize + 1) {
                note2.append(getString(R.string.indetail_no));
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i) < inSize + 1) {
                        note2.append(dataList.get(i));
                    } else {
                        // The out-heading is added once, detected by the text of R.string.out.
                        if (!note2.toString().contains(getString(R.string.out))) {
                            if (note2.toString().lastIndexOf(",") == note2.toString().length() - 1) {
                                note2.deleteCharAt(note2.toString().length() - 1);
                            }
                            note2.append(getString(R.string.outdetail_no_line));
                        }
                        note2.append(dataList.get(i) - inSize);
                    }
                    if (i < dataList.size() - 1) {
                        note2.append(",");
                    }
                }
            } else {
                // All rows are out-rows because the first exceeds inSize. Example: inSize 2 and
                // rows [3,5] give outdetail_no + "1,3".
                note2.append(getString(R.string.outdetail_no));
                for (int i = 0; i < dataList.size(); i++) {
                    note2.append(dataList.get(i) - inSize);
                    if (i < dataList.size() - 1) {
                        note2.append(",");
                    }
                }
            }
        } else {
            // With no in-rows, the combined numbers already equal the out-row numbers.
            note2.append(getString(R.string.outdetail_no));
            for (int i = 0; i < dataList.size(); i++) {
                note2.append(dataList.get(i));
                if (i < dataList.size() - 1) {
                    note2.append(",");
                }
            }
        }
        if (isSpecSelect) {
            note2.append(getString(R.string.line_no_special));
        } else {
            note2.append(getString(R.string.line_no_color));
        }
        return note2.toString();
    }

    /**
     * 构造提交订单
     *
     * @param action 提交动作
     */
    HttpTask<PostOrderVO> buildPostRequest(OrderAction action) {
        // PostOrderBuilder shapes the body from the action and the model. A null remoteUsers is
        // replaced with an empty list, so the body never carries null for it.
        PostOrderVO vo = orderBuilder.buildPostOrder(action, dataModel);
        if (vo.getRemoteUsers() == null) {
            vo.setRemoteUsers(new ArrayList<>());
        }
        HttpTask<PostOrderVO> postRequest = new HttpTask<>();
        // isNewOrder picks both the URL and the tag, and onSubmitResult branches on that tag.
        String url = dataModel.isNewOrder ? createOrderUrl : updateOrderDetailUrl;
        String tag = dataModel.isNewOrder ? "createOrderTask" : "updateOrderTask";

        postRequest.setUrl(url).setBody(vo).setType(new TypeToken<HttpResult<OrderVO>>() {
        }.getType()).setTag(tag);
        return postRequest;
    }

    /**
     * 构造判断规格颜色是否存在
     *
     * @param params 规格颜色ID
     */
    HttpTask<CheckPropertyExistVO> buildCheckRequest(Object... params) {
        CheckPropertyExistVO checkVo = new CheckPropertyExistVO();
        // params[0] must be the colour list and params[1] the spec list, matching the [colour,
        // spec] order from buildProductRows.
        checkVo.setColorList((List<ProdIdAndRowVO>) params[0]);//颜色
        checkVo.setSpecList((List<ProdIdAndRowVO>) params[1]);//规格

        HttpTask<CheckPropertyExistVO> checkRequest = new HttpTask<>();
        // The response is decoded as CheckPropertyResutVO, which submitWithType reads under the
        // tag checkProTask.
        checkRequest.setUrl("/prod/specColor/exist/check").setBody(checkVo).setType(new TypeToken<HttpResult<CheckPropertyResutVO>>() {
        }.getType()).setTag("checkProTask");
        return checkRequest;
    }

    /**
     * 更新权限
     *
     * @return true 可以修改更新
     */
    protected boolean canEdit() {
        // An existing order whose data never arrived cannot be edited.
        if (!dataModel.isNewOrder && dataModel.orderDetailVo == null) {
            showToast(getString(R.string.order_data_no_receive));
            return false;
        }
        // Examples: "process" gives single:machining:update and "salesRefund" gives
        // biz:salesreturn:update. Any type not listed falls through to biz:purchasereturn.
        String orderTag = "sales".equals(orderType) ? "biz:sales" : "purchase".equals(orderType) ? "biz:purchase" : "salesRefund".equals(orderType) ? "biz:salesreturn" : "process".equals(orderType) ? "single:machining" : "biz:purchasereturn";
        String permCode = orderTag + ":update";
        boolean checkPerm = PermissionChecker.checkPermission(activity, dataModel.roleName, new Gson(), permCode, dataModel.orderDetailVo.getCreateBy(), true, true, false, "", "");
        // A new order is always editable. The permission result decides only for existing orders,
        // though checkPermission is called in both cases.
        return dataModel.isNewOrder || checkPerm;
    }

    /**
     * 删除订单
     */
    public void deleteOrder() {
        Log.e(logTag, ">>> deleteOrder ORDER");
        // Delete permission is checked against dataModel.createBy, which canViewSupplier updates
        // from the loaded order.
        if (!OrderPermission.getInstance().canDelete(activity, dataModel.createBy, orderType, true)) return;
        String note;

        BigDecimal totalAmt = (BigDecimal) actionListener.handleResponse(RESPONSE_ACTION.getOrderTotalMoney);
        // The payment check only chooses the confirmation text. When it fails, the warning names
        // received or paid money depending on isReceiveOrder, but confirming still deletes.
        boolean canPass = checkPaymentAmount("delete", false, dataModel, totalAmt);

        if (canPass) {
            note = getString(R.string.sure_delete);
        } else {
            note = (dataModel.isReceiveOrder) ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay);
        }
        DialogUtils2.showActionDialog(note, new DialogUtils2.ConfirmCallback() {
            @Override
            public void onConfirm() {
                requestDelete();
            }
        });
    }

    void requestDelete() {
        // The order id fills the placeholder, as in onDetach.
        deleteOrderUrl = UrlUtils.fillPlaceholder(deleteOrderUrl, dataModel.orderId);
        HttpTask d = new HttpTask<>();
        d.setUrl(deleteOrderUrl).setType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).setFlag(true);
        HttpContainerFactory.create(activity, false).addTask(d).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, HttpCallInfo info) {

                // The server answers with a boolean. Only true notifies the listener and closes
                // the activity.
                if ((Boolean) result.getData()) {
                    showToast(getString(R.string.delete_ok));
                    actionListener.handleResponse(RESPONSE_ACTION.deleteFinished);
                    activity.finish();
                } else {
                    showToast(getString(R.string.delete_failed));
                }
                return false;
            }

            @Override
            public void onRequestError(HttpCallInfo info) {
                showToast(getString(R.string.delete_failed));
            }
        });
    }

    /**
     * 继续加工
     */
    public void continueProcess() {
        Log.e(logTag, ">>> continueProcess ORDER");
        // Requires create permission and a source recorded in fromWhere by onDetach.
        if (!OrderPermission.getInstance().canCreate(activity, orderType, true)) return;
        if (TextUtils.isEmpty(dataModel.fromWhere)) {
            Log.i(logTag, ">>>>>>>>>>>>>>>>>> fromWhere = NULL");
            return;
        }
        String url = "";
        if ("saleDetail".equals(dataModel.fromWhere)) {
            url = "/order/process/fromSales/get";

        } else if ("purchaseDetail".equals(dataModel.fromWhere)) {
            url = "/order/process/fromPur/get";
        }

        // The body carries only the related order id and the processing type.
        PostOrderVO vo = new PostOrderVO();
        vo.setId(dataModel.orderDetailVo.getRelatedOrderId());//关联单据ID
        vo.setProcessType(dataModel.orderDetailVo.getProcessType());//加工类型

        HttpTask continueRequest = new HttpTask<>();
        continueRequest.setUrl(url).setBody(vo).setType(new TypeToken<HttpResult<OrderVO>>() {
        }.getType()).setTag("continueTask");
        HttpContainerFactory.create(activity, false).addTask(continueRequest).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, HttpCallInfo info) {
                if ("continueTask".equals(info.tag)) {
                    Log.e(logTag, ">>>  continueTask SUCESS");
                    // 1.保留步骤
                    OrderVO continueVo = (OrderVO) result.getData();
                    // 去掉客户信息
                    continueVo.setClient(null);
                    // The continued order starts without a client but keeps the current processing
                    // step.
                    continueVo.setProcessStepId(dataModel.orderDetailVo.getProcessStepId());
                    continueVo.setProcessStepName(dataModel.orderDetailVo.getProcessStepName());

                    // 2. 如果来自销售
                    if ("saleDetail".equals(dataModel.fromWhere)) {
                        // For a sales source, "processing" sets the processed flag; any other type
                        // sets the inDecompd flag.
                        if ("processing".equals(dataModel.orderDetailVo.getProcessType())) {
                            continueVo.setProcessed(true);
                        } else {
                            continueVo.setInDecompd(true);
                        }
                    }

                    // 3. 使用数量 = 数量  已退数量 = 0
                    if (!ValueUtil.isEmptyList(continueVo.getInDetails())) {
                        // In-rows start with their full quantity in use and nothing returned;
                        // out-rows only get their use quantity.
                        for (OrderDetailVO detailVO : continueVo.getInDetails()) {
                            detailVO.setLocalUseQty(detailVO.getDisplayQty());
                            detailVO.setDisplayDeldQty(BigDecimal.ZERO);
                        }
                    }
                    // 4. 使用数量 = 数量
                    if (!ValueUtil.isEmptyList(continueVo.getOutDetails())) {
                        for (OrderDetailVO detailVO : continueVo.getOutDetails()) {
                            detailVO.setLocalUseQty(detailVO.getDisplayQty());
                        }
                    }
                    // Posts a PayReceiveAmtEvent on EventBus's default bus to refresh the
                    // write-off part.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PayReceiveAmtEvent(true, "ProcessActivity")); //刷新核销部分
                    // Flags are recomputed from the current model and attached to the new order.
                    // The model's orderDetailVo is not replaced here; the listener receives the
                    // new order instead.
                    initOrderProductFlags(dataModel);
                    continueVo.setLocalOrderProductFlags(dataModel.orderProductFlags); //刷新 规格 颜色标示

                    actionListener.handleResponse(RESPONSE_ACTION.continueProcessFinished, continueVo);
                }
                return true;
            }

            @Override
            public void onRequestError(HttpCallInfo info) {

            }
        });
    }

    /**
     * 复制单子
     */
    public void copyOrder() {
        Log.e(logTag, ">>> copyOrder ORDER");
        // The formula request is always sent. A document number is also requested, on the same
        // container, only when other-amount rows exist.
        final HttpTask<List<Long>> formulaRequest = buildFormulaRequest();
        if (!ValueUtil.isEmptyList(dataModel.otherAmtModels)) {
            // Payment number prefix: "SK" for sales or purchaseRefund orders, "FK" for every other
            // type.
            String prefix = !("sales".equals(orderType) || "purchaseRefund".equals(orderType)) ? "FK" : "SK";
            HttpTask<NumberGetVO> numberRequest = buildNumberRequest(prefix);
            HttpContainerFactory.create(activity, true).addTask(formulaRequest).addTask(numberRequest).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, HttpCallInfo info) {
                    if ("getFormulaTask".equals(info.tag)) {
                        List<ProdFormulaVO> prodFormulaVOList = (List<ProdFormulaVO>) result.getData();
                        // Formulas are applied to the product rows before the copy is prepared.
                        ProDetailProduvtsDatabinding.getInstance().applyFormulas(prodFormulaVOList);
                        Log.e(logTag, ">>>  prodFormulaVOList.size = " + prodFormulaVOList.size());
                    } else if ("getOrderNumberTask".equals(info.tag)) {
                        String newOrderNumber = (String) result.getData();
                        Log.e(logTag, ">>>  getOrderNumberTask = " + newOrderNumber);
                        // Only a number starting with SK or FK is accepted. Each other-amount row
                        // then takes that number and has all four of its ids cleared.
                        if (!TextUtils.isEmpty(newOrderNumber) && (newOrderNumber.startsWith("SK") || newOrderNumber.startsWith("FK"))) {
                            //otherAmtModels单号使用返回的单号  id清空
                            for (int i = 0; i < dataModel.otherAmtModels.size(); i++) {
                                dataModel.otherAmtModels.get(i).setOrderNumber(newOrderNumber);

                                dataModel.otherAmtModels.get(i).setId(null);
                                dataModel.otherAmtModels.get(i).setPaymentId(null);
                                dataModel.otherAmtModels.get(i).setOrderId(null);
                                dataModel.otherAmtModels.get(i).setPaymentOrderId(null);
                            }

                            // On this path prepareCopy runs only for "process" orders and only
                            // after an accepted number. The formula-only path below always runs
                            // it.
                            if ("process".equals(orderType)) {
                                prepareCopy();
                            }
                        }
                    }
                    return true;
                }

                @Override
                public void onRequestError(HttpCallInfo info) {

                }
            });
        } else {
            HttpContainerFactory.create(activity, false).addTask(formulaRequest).execute(new HttpContainerCallback() {

                @Override
                public boolean onResult(HttpResult result, HttpCallInfo info) {

                    List<ProdFormulaVO> prodFormulaVOList = (List<ProdFormulaVO>) result.getData();
                    ProDetailProduvtsDatabinding.getInstance().applyFormulas(prodFormulaVOList);
                    Log.e(logTag, ">>>  prodFormulaVOList.size = " + prodFormulaVOList.size());
                    prepareCopy();
                    return false;
                }

                @Override
                public void onRequestError(HttpCallInfo info) {

                }
            });
        }
    }

    /**
     * 准备复制的单子数据
     */
    void prepareCopy() {
        // Turns the loaded order into an unsaved copy in place. The id is cleared; processing,
        // write-off, payment, discount and paid fields are reset; boxing and measuring flags are
        // taken from the owner settings.
        if (!OrderPermission.getInstance().canCreate(activity, orderType, true)) return;
        dataModel.orderDetailVo.setId(null);

        // 1.重置可加工、可拆件、可收付、核销字段
        dataModel.orderDetailVo.setProcessed(false);
        dataModel.orderDetailVo.setInDecompd(false);
        dataModel.orderDetailVo.setOutDecompd(false);
        dataModel.orderDetailVo.setWriteoffPrepaidAmt(null);
        dataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
        dataModel.orderDetailVo.setPaymentSaveList(null);
        dataModel.orderDetailVo.setCheapAmt(null);//优惠
        dataModel.orderDetailVo.setPaidAmt(null);//实收 付款
        dataModel.orderDetailVo.setBoxingFlag(dataModel.ownerVO.getOwnerItemVO().isBoxFlag());
        dataModel.orderDetailVo.setMeasFlag(dataModel.ownerVO.getOwnerItemVO().isMeasFlag());

        // 4. 标记为copy
        dataModel.orderDetailVo.setCopy(true);
        // 5. 标记关联信息 单据改为手工
        markAsHandmade();
        // 6. 格式化数据
        dataModel.ycCountFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(dataModel.ownerVO.getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        dataModel.ycPriceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(dataModel.ownerVO.getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
        // Both detail lists are iterated directly, so they must be non-null here.
        for (OrderDetailVO detailVO : dataModel.orderDetailVo.getInDetails()) {
            formatDetail(detailVO);
        }
        for (OrderDetailVO detailVO : dataModel.orderDetailVo.getOutDetails()) {
            formatDetail(detailVO);
        }
        // 7. 设置单据配置
        dataModel.orderDetailVo.setOwnerCfg(dataModel.ownerVO);
        // Tells the listener the copy is ready in the model.
        actionListener.handleResponse(RESPONSE_ACTION.copyOrderFinished);
    }

    void formatDetail(OrderDetailVO vo1) {
        // Sets the returned quantity to zero and rounds price and count fields by passing them
        // through the formatters. Each formatted string is parsed back with new BigDecimal, so
        // formatter output must be a plain number without grouping separators.
        vo1.setDisplayDeldQty(BigDecimal.ZERO);
        vo1.setUnitPrice(new BigDecimal(dataModel.ycPriceFormat.format(vo1.getUnitPrice())));
        vo1.setOriginalPrice(new BigDecimal(dataModel.ycPriceFormat.format(vo1.getOriginalPrice())));
        vo1.setLocalUseQty(new BigDecimal(dataModel.ycCountFormat.format(vo1.getLocalUseQty())));
        vo1.setDisplayQty(new BigDecimal(dataModel.ycCountFormat.format(vo1.getDisplayQty())));
        vo1.setCartons(new BigDecimal(dataModel.ycCountFormat.format(vo1.getCartons())));
        vo1.setEachCarton(new BigDecimal(dataModel.ycCountFormat.format(vo1.getEachCarton())));
    }

    /**
     * 获取单号
     */
    HttpTask<NumberGetVO> buildNumberRequest(String prefix) {
        NumberGetVO numberGetVO = new NumberGetVO();
        // A length of "4" and a prefix are sent to the number service.
        numberGetVO.setLength("4");
        // An empty prefix falls back to the order type: sales XS, purchase CG, salesRefund XT,
        // purchaseRefund CT, process JG. Any other type sends no prefix. copyOrder always passes
        // SK or FK.
        if (TextUtils.isEmpty(prefix)) {
            if ("sales".equals(dataModel.orderType)) {
                numberGetVO.setPrefix("XS");
            } else if ("purchase".equals(dataModel.orderType)) {
                numberGetVO.setPrefix("CG");
            } else if ("salesRefund".equals(dataModel.orderType)) {
                numberGetVO.setPrefix("XT");
            } else if ("purchaseRefund".equals(dataModel.orderType)) {
                numberGetVO.setPrefix("CT");
            } else if ("process".equals(dataModel.orderType)) {
                numberGetVO.setPrefix("JG");
            }
        } else {
            numberGetVO.setPrefix(prefix);
        }
        HttpTask<NumberGetVO> numberRequest = new HttpTask<>();
        // The response is decoded as a String, which copyOrder reads under getOrderNumberTask.
        numberRequest.setUrl("/sys/common/number/get").setType(new TypeToken<HttpResult<String>>() {
        }.getType()).setBody(numberGetVO).setTag("getOrderNumberTask");
        return numberRequest;
    }

    /**
     * 获取计算公式
     *
     * @return 计算公式列表
     */
    HttpTask<List<Long>> buildFormulaRequest() {
        // Product ids come from the product binding. The response is a list of ProdFormulaVO,
        // which copyOrder applies back to that binding.
        List<Long> productIds = ProDetailProduvtsDatabinding.getInstance().getProdIds();
        HttpTask<List<Long>> formulaRequest = new HttpTask<>();
        formulaRequest.setUrl("/prod/formula/list").setBody(productIds).setType(new TypeToken<HttpResult<List<ProdFormulaVO>>>() {
        }.getType()).setTag("getFormulaTask");
        return formulaRequest;
    }

    /**
     * 供应商权限
     *
     * @return true 有权限
     */
    protected boolean canViewSupplier() {
        if (dataModel.orderDetailVo != null) {
            // Side effect: dataModel.createBy is refreshed from the current order, and
            // vendor:supplier:view is then checked for that creator.
            dataModel.createBy = dataModel.orderDetailVo.getCreateBy();
        }
        boolean isPermission = PermissionChecker.checkPermission(activity, dataModel.roleName, new Gson(), "vendor:supplier:view", dataModel.createBy, false, false, false, "", "");
        return isPermission;
    }

    /**
     * 检查页面已修改内容
     *
     * @return true 改变
     */
    public boolean checkLocalChanged() {

        // With no recorded snapshot there is nothing to compare, so the result is false. A changed
        // body shows a text input dialog. Confirming runs openPayList, which saves through
        // Order_Open_PayList; the typed text is not used. The result is true whenever the dialog
        // was shown.
        if (dataModel.localOrderDetailStr != null && !TextUtils.isEmpty(dataModel.localOrderDetailStr)) {
            String orderDetail = loadOrderUrls();
            if (!dataModel.localOrderDetailStr.equals(orderDetail)) {
                DialogUtils2.showTextInputDialog(getString(R.string.order_changed_notice), new DialogUtils2.TextInputCallback() {
                    @Override
                    public void onConfirm(String msg) {
                        openPayList();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return true;
            }
        }
        return false;
    }
}
