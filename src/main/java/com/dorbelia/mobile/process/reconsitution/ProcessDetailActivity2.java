/*
 * Shows and edits one processing order, keeping its state in the shared object returned by
 * ProcessDataModel.getInstance(). onCreate first fills that model from the intent and
 * TransDataStore, then builds the data bindings and view bindings, and last runs initFlow, which
 * needs all of them in place. View bindings report user actions through the handleRequest
 * overloads, and data bindings report loaded data through the handleResponse overloads. The
 * activity routes each action to the right binding or opens another screen, and onActivityResult
 * hands results back by request code. start() and openProcessPage() clear the shared model before
 * a new page opens, and onDestroy clears it unless another instance of this activity is held.
 */
package com.dorbelia.mobile.process.reconsitution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.activity.comn.SelectOtherAmtActivity3;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.OrderPayListActivity_N;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.activity.CheckCombinationProActivity;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.activity.ProcessOutOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;
import com.dorbelia.mobile.process.activity.SelectProcessProductActivity;
import com.dorbelia.mobile.process.reconsitution.databinding.process.BillDetailTopDataBinding;
import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailAMTDataBinding;
import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailProduvtsDatabinding;
import com.dorbelia.mobile.process.reconsitution.request.BillDetailTitleRequestListener;
import com.dorbelia.mobile.process.reconsitution.request.BillDetailTopRequestListener;
import com.dorbelia.mobile.process.reconsitution.request.ProDetailBottomOperateRequestListener;
import com.dorbelia.mobile.process.reconsitution.request.ProDetailOrderAmtRequestListener;
import com.dorbelia.mobile.process.reconsitution.request.ProDetailProductsRequestListener;
import com.dorbelia.mobile.process.reconsitution.requests.BillDetailTopResponseListener;
import com.dorbelia.mobile.process.reconsitution.requests.ProDetailAmtResponseListener;
import com.dorbelia.mobile.process.reconsitution.requests.ProDetailBottomOperateResponseListener;
import com.dorbelia.mobile.process.reconsitution.requests.ProDetailProductsResponseListener;
import com.dorbelia.mobile.process.reconsitution.viewbinding.BillDetailAttachmetRemarkVBingding;
import com.dorbelia.mobile.process.reconsitution.viewbinding.BillDetailTitleVBinding;
import com.dorbelia.mobile.process.reconsitution.viewbinding.BillDetailTopVBinding;
import com.dorbelia.mobile.process.reconsitution.viewbinding.process.ProDetailBottomOperateVBinding;
import com.dorbelia.mobile.process.reconsitution.viewbinding.process.ProDetailOrderAmtVBinding;
import com.dorbelia.mobile.process.reconsitution.viewbinding.process.ProDetailProduvtsVBinding;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.FileUtils;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.activity.ActivityHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four response listeners and five request listeners, so every binding can be given
 * this same object as its callback target.
 */
public class ProcessDetailActivity2 extends BaseActivity
            implements ProDetailAmtResponseListener,
                        ProDetailBottomOperateResponseListener,
                        ProDetailProductsResponseListener,
                        BillDetailTopResponseListener,
                        ProDetailOrderAmtRequestListener,
                        ProDetailBottomOperateRequestListener,
                        ProDetailProductsRequestListener,
                        BillDetailTitleRequestListener,
                        BillDetailTopRequestListener {

    /**
     * Refers to the same object as ProcessDataModel.getInstance(), so the clear() calls in
     * start(), openProcessPage() and onDestroy() reset what this field sees.
     */
    ProcessDataModel dataModel = null;

    ///Holders
    //VBinding holders
    BillDetailTitleVBinding titleBinding;
    /**
     * Created in initBindings and set to null in onDestroy, so any callback arriving after
     * destruction would find these fields empty.
     */
    BillDetailTopVBinding topBinding;
    ProDetailProduvtsVBinding productsBinding;
    ProDetailOrderAmtVBinding orderAmtBinding;
    BillDetailAttachmetRemarkVBingding attachmentBinding;
    ProDetailBottomOperateVBinding bottomBinding;

    //DataBinding holders
    BillDetailTopDataBinding topDataBinding;
    /**
     * Created in initDataBindings before the view bindings, and also set to null in onDestroy.
     */
    ProDetailAMTDataBinding amtDataBinding;
    ProDetailBottomOperateDatabinding bottomDataBinding;
    ProDetailProduvtsDatabinding productsDataBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Serves both as the log tag and as the prefix of the per-row click key in
        // openProductDetail.
        flavor = ProcessDetailActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_activity_process_order_detail2);


        // The model is filled before any binding is created, and initFlow runs last because it
        // calls into both kinds of binding.
        initDataModel();
        initDataBindings();
        initBindings();
        initFlow();

    }

    /**
     * The shared model is cleared before launching so the new page does not inherit another
     * order's state; a null or empty orderId makes initDataModel treat the page as a new order.
     */
    public static void start(Activity activity, String orderId) {

        ProcessDataModel.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(activity, ProcessDetailActivity2.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    //初始化dataModel并注入基础数据
    @SuppressWarnings("all")
    void initDataModel() {
        dataModel = ProcessDataModel.getInstance();
        dataModel.ownerVO = getOwnerInfo();
        dataModel.roleName = getOrderType2();

        dataModel.isReceiveOrder= false;

        // Without extras none of the fields below are set, and isNewOrder, orderType and orderId
        // keep whatever the shared model already holds.
        if(getIntent().getExtras() != null) {
            dataModel.orderId = getIntent().getStringExtra("orderId");
        //没有orderId时为新单
            if (TextUtils.isEmpty(dataModel.orderId)) dataModel.isNewOrder = true;

            dataModel.fromWhere = getIntent().getExtras().getString("intent_flag_open_process", null);
            dataModel.orderType = "process";

            // An existing order only gets fresh flags here and its data is loaded later; a new
            // order takes both the order and its flags from TransDataStore, where the calling
            // screen stored them.
            if (!dataModel.isNewOrder) {
                dataModel.orderProductFlags = new OrderProductFlags();
            } else {
                dataModel.orderDetailVo = TransDataStore.getInstance(false).getData(OrderVO.class);
                dataModel.orderProductFlags = TransDataStore.getInstance(false).getData(OrderProductFlags.class);
                dataModel.initCountAndPriceFormat();
                // The owner configuration is applied only when the page was not opened from a
                // sales or purchase detail page.
                if (!"saleDetail".equals(dataModel.fromWhere) && !"purchaseDetail".equals(dataModel.fromWhere)) {
                    dataModel.orderDetailVo.setOwnerCfg(dataModel.ownerVO);
                }
                dataModel.orderDetailVo.setLocalOrderProductFlags(dataModel.orderProductFlags);
                // A copied order keeps its own tax rate, and its copy flag is reset so later steps
                // treat it as an ordinary new order; any other new order takes the default tax
                // from the flags.
                if (!dataModel.orderDetailVo.isCopy()) {
                    dataModel.orderDetailVo.setTaxRate(new BigDecimal(dataModel.orderProductFlags.getDefaultTax()));
                } else {
                    dataModel.orderDetailVo.setCopy(false);
                }
                // The tax amount is recomputed from the current order, formatted with
                // dataModel.dftwo and parsed back, so the stored value carries only that format's
                // precision.
                dataModel.orderDetailVo.setTaxAmt(new BigDecimal(dataModel.dftwo.format(AmountCalculator.calcTaxAmt(dataModel.orderDetailVo))));
            }
        }
    }

    /**
     * Each view binding receives the activity both as host and as request listener; the attachment
     * binding takes only the host.
     */
    protected void initBindings() {
        titleBinding = BillDetailTitleVBinding.create(this, this);
        topBinding = BillDetailTopVBinding.create(this, this);
        productsBinding = ProDetailProduvtsVBinding.create(this, this);
        orderAmtBinding = ProDetailOrderAmtVBinding.create(this, this);
        attachmentBinding = BillDetailAttachmetRemarkVBingding.create(this);
        bottomBinding = ProDetailBottomOperateVBinding.create(this, this);
    }

    /**
     * Each data binding receives the activity both as host and as response listener.
     */
    protected void  initDataBindings() {
        topDataBinding = BillDetailTopDataBinding.newInstance(this, this);
        amtDataBinding = ProDetailAMTDataBinding.newInstance(this, this);
        bottomDataBinding = ProDetailBottomOperateDatabinding.create(this, this);
        productsDataBinding = ProDetailProduvtsDatabinding.create(this, this);
    }


    //全流程入口管理。包括数据初始化、数据请求感知、界面绘制刷新等
    void initFlow() {
        //编辑单据
        if (!dataModel.isNewOrder) bottomDataBinding.onDetach();
            //新单但没有单据数据
        else if (dataModel.orderDetailVo == null) {;}
            //新单
        else {
            // Reached only for a new order whose data came through TransDataStore: the page is
            // drawn at once from that data, then client info and client amounts are requested, and
            // their results arrive through the handleResponse overloads.
            refreshViews();//立刻刷新下界面

            topDataBinding.requestData();
            amtDataBinding.loadClientAmt();

        }
    }

    /**
     * Totals are recalculated first, so that each redraw below happens after the product sums are
     * updated.
     */
    void refreshViews() {
        productsDataBinding.refreshTotals();

        titleBinding.refresh();
        topBinding.refresh();
        orderAmtBinding.refresh();
        attachmentBinding.refresh();
        bottomBinding.refresh();

        productsBinding.refresh();
    }

    //顶部title事件
    @Override
    public Object handleRequest(BillDetailTitleVBinding.REQUEST_ACTION action, Object... params) {
        // Every branch returns null; print, share, save-and-create and share-picture are delegated
        // to the bottom data binding.
        switch (action) {
            case print:
                Log.e(flavor, ">>> dispatchVBrequestAction print");
                bottomDataBinding.printOrder();
                break;
            case sendEmail:
                Log.e(flavor, ">>> dispatchVBrequestAction sendEmail");
                // The sales print setting chooses the route: with fast print on, a plain email is
                // sent; otherwise the email goes through the print settings screen with a PDF of
                // the order.
                if (AppDataCache.getInstance().getAllPrint(activity).getSales().isFastPrintFlag()) {
                    sendEmail();
                } else {
                    sendPdfEmail();
                }
                break;
            case shareOrder:
                bottomDataBinding.shareOrder();
                break;
            case saveAndCreate:
                bottomDataBinding.saveAndCreate();
                break;
            case sharePicture:
                bottomDataBinding.sharePicture();
                break;
            case jumpListActivity:
                Log.e(flavor, ">>> dispatchVBrequestAction jumpListActivity");
                openProcessList();
                break;
        }

        return null;
    }

    //客户、地址、单号事件
    @Override
    public Object handleRequest(BillDetailTopVBinding.REQUEST_ACTION action, Object... params) {
        // getClientJson and updateClientAmtByClientInfo repeat the same two requests that initFlow
        // makes for a new order.
        switch (action) {
            case selectClient:
                selectClient();
                break;
            case getClientJson:
                topDataBinding.requestData();
                break;
            case selectAddress:
                selectAddress();
                break;
            case updateClientAmtByClientInfo:
                amtDataBinding.loadClientAmt();
                break;
            case processingProcedure:
                openProcessingProcedure();
                break;
            case selectWarehouse:
                selectWarehouse();
                break;
        }

        return null;
    }

    //产品事件
    @Override
    public Object handleRequest(ProDetailProduvtsVBinding.REQUEST_ACTION action, Object... params) {
        // goToProductDetail expects an OrderDetailVO and an Integer position in params;
        // afterSelectAssembleProducts is the only case that returns a value to the caller.
        switch (action) {
            case normalAddProduct:
                addProduct();
                break;
            case goToProductDetail:
                openProductDetail((OrderDetailVO) params[0], (int) params[1]);
                break;
            case refreshCalculateOrderAmt:
                orderAmtBinding.recalculateTotal((Boolean) params[0]);
                break;
            case resetDetails:
                productsDataBinding.saveAndGetOrder();
                break;
            case afterSelectAssembleProducts:
                return productsDataBinding.appendDetails((List) params[0]);
        }

        return null;
    }

    //总金额事件
    @Override
    public Object handleRequest(ProDetailOrderAmtVBinding.REQUEST_ACTION action, Object... params) {
        // Only getOrderTotalMoney, getOrderMostAgainstMoney and calculateTotalReceiveCount return
        // values; every other case returns null.
        switch (action) {
            case orderPayList:
                openPayList();
                break;
            case getOrderTotalMoney:
                return amtDataBinding.getTotalAmt();
            case startOtherAmtActivity:
                openOtherAmt();
                break;
            case getOrderMostAgainstMoney:
                return amtDataBinding.getAdvanceAmt();
            case createLocalStr_PostSalePurchaseBean:
                bottomDataBinding.refreshView();
                break;
            case jumpPaymentRelativeActivity:
                // jumpTo selects the screen: "list", "pay" or "editPay"; any other value opens
                // nothing. All three use request code 10006, so a RESULT_OK comes back to
                // handlePaymentJump and any other result to orderAmtBinding.onActivityResult.
                ProDetailOrderAmtVBinding.PaymentJumpParams pmParam = (ProDetailOrderAmtVBinding.PaymentJumpParams) params[0];
                if ("list".equals(pmParam.jumpTo)) {
                    OrderPayListActivity_N.start(this, pmParam.hasSyncServer, 10006);
                } else if ("pay".equals(pmParam.jumpTo)) {
                    // The payment screen receives the order's client id as text, the client name
                    // and type, the amount to write off automatically, the creator, the sync flag
                    // and the order id.
                    PayReceiveActivity.startForResult(this,
                            String.valueOf(dataModel.orderDetailVo.getClientId()),
                            dataModel.orderDetailVo.getClientName(),
                            dataModel.orderDetailVo.getClient().getClientType(),
                            new BigDecimal(pmParam.autoWriteoffAmt.doubleValue()),
                            dataModel.orderDetailVo.getCreateBy(),
                            pmParam.hasSyncServer, 10006, pmParam.orderId);
                } else if ("editPay".equals(pmParam.jumpTo)) {
                    EditPaymentActivity.startPaymentForResult(this, false,
                            pmParam.unPaidAmt, pmParam.type, pmParam.position, pmParam.onekeyPayment, pmParam.outPaidAmt,pmParam.originalOutPaidAmt, 10006);
                }
                break;
            case calculateTotalReceiveCount:
                return productsDataBinding.getTotalDeliveredQty();
        }

        return null;
    }

    //底部按钮事件
    @Override
    public Object handleRequest(ProDetailBottomOperateVBinding.REQUEST_ACTION action, Object... params) {
        // onCancel goes through onBackPressed, so the unsaved-change check runs before the page
        // closes.
        switch (action) {
            case print:
                bottomDataBinding.printOrder();
                break;
            case onCancel:
                onBackPressed();
                break;
            case copyOrder:
                bottomDataBinding.copyOrder();
                break;
            case createOrder:
                bottomDataBinding.createOrder();
                break;
            case deleteOrder:
                bottomDataBinding.deleteOrder();
                break;
            case updateOrder:
                bottomDataBinding.updateOrder();
                break;
            case oneKeyReceive:
                bottomDataBinding.oneKeyReceive();//一键入库
                break;
            case continueProcess:
                bottomDataBinding.continueProcess();
                break;
            case relativeOtherBill:
                openRelatedOrder();
                break;
        }
        return null;
    }

    //clientInfo结果事件
    @Override
    public Object handleResponse(BillDetailTopDataBinding.RESPONSE_ACTION action, Object... params) {
        // All cases return null; the client result is applied only when at least four params
        // arrive, and otherwise it is just logged.
        switch (action) {
            case setAddressList:
                topBinding.refreshAddressList();
                break;
            case handleOrderClient:
                if (params == null || params.length <4) Log.e(flavor, ">>> handleOrderClient ERORR");
                else {
                    topBinding.updateClientDisplay(params);
                }
                break;
            case handleOrderNumber:
                topBinding.refreshOrderNumber();
                break;
            case createLocalStr_createPostBean:
                bottomDataBinding.reloadView();
                break;
            case createLocalStr_PostSalePurchaseBean:
                bottomDataBinding.refreshView();
                break;
        }

        return null;
    }

    //clientAmt结果事件
    @Override
    public Object handleResponse(ProDetailAMTDataBinding.RESPONSE_ACTION action, Object... params) {
        // Only loadClientAmtSuccess is handled, and params[0] must be a ClientAmt.
        switch (action) {
            case loadClientAmtSuccess:
                ClientAmt amt = (ClientAmt) params[0];
                orderAmtBinding.onClientAmtLoaded(amt);
                break;
        }
        return null;
    }

    //orderDetail结果事件
    @Override
    public Object handleResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION action, Object... params) {
        // Only getOrderTotalMoney returns a value; the other cases refresh views, start requests
        // or open screens.
        switch (action) {
            case getClientAmt:
                amtDataBinding.loadClientAmt();
                break;
            case initData:
                refreshViews();
                break;
            case initYCButterKnife:
                Log.e(flavor, ">>>  initYCButterKnife");
                // Binds the views of the amount binding through ViewInjector, then applies the
                // local order permission to the product views.
                ViewInjector.bind(orderAmtBinding, ProDetailOrderAmtVBinding.class.getName());
                productsBinding.applyLocalOrderPermission();
                break;
            case setClientAndAddress:
                topDataBinding.handleClientInfo((ClientInfoVO) params[0]);
                break;
            case updateWriteoffInfor:
                orderAmtBinding.refreshWriteoffState();
                break;
            case getOrderTotalMoney:
                return amtDataBinding.getTotalAmt();
            case getClientJson:
                topDataBinding.requestData();
                break;
            case copyOrderFinished:
                // A copy is opened in ProcessActivity with the current order and "processDetail"
                // as its origin.
                ProcessActivity.start(this, dataModel.orderDetailVo, "processDetail");
                break;
            case printContinue:
                PrintManager.create(this, (BillBluePrintContractParam) params[0]).print();
                break;
            case openPayListFinished:
                startEditPayment();
                break;
            case oneKeyReceiveFinished:
                orderAmtBinding.checkWriteoffOnResume();
                break;
            case saveAndcreateFinished:
                openProcessPage();
                break;
            case deleteFinished:
                finish();
                break;
            case continueProcessFinished:
                // Continuing the process opens ProcessActivity with the OrderVO passed in
                // params[0] and keeps the page's original fromWhere.
                ProcessActivity.start(activity, (OrderVO)params[0], dataModel.fromWhere);
                break;
            case loadDataError:
                bottomBinding.resetForbiddenFrame();
                break;

        }

        return null;
    }

    //产品结果事件
    @SuppressWarnings("all")
    @Override
    public Object handleResponse(ProDetailProduvtsDatabinding.RESPONSE_ACTION action, Object... params) {
        // All cases return null; the combination screen is started with request code 10016, and
        // its RESULT_OK is handed to productsBinding.
        switch (action) {
            case refreshCalculateOrderAmt:
                orderAmtBinding.recalculateTotal((Boolean) params[0]);
                break;
            case updateAdapter:
                productsBinding.refreshWarehouseViews();
                break;
            case go_CheckCombinationProActivity:
                Intent intent = new Intent(this, CheckCombinationProActivity.class);
                intent.putExtra("assembleProducts", (ArrayList) params[0]);
                intent.putExtra("process_flag", (int) params[1]);
                startActivityForResult(intent, 10016);
                break;
        }
        return null;
    }

    /**
     * 加工列表
     */
    protected void openProcessList() {
        // The list is opened with the current orderType so it shows the same kind of order.
        Intent intent = new Intent(activity, ProcessListActivity.class);
        intent.putExtra("orderType", dataModel.orderType);
        startActivity(intent);
    }

    /**
     * 选取客户
     */
    protected void selectClient() {
        // initDataModel sets orderType to "process", so in that case contains("sales") is false
        // and "purchase" is sent as the origin.
        Map<String, String> params = new HashMap<>();
        if (dataModel.orderType.contains("sales")) {
            params.put("from", "sales");
        } else {
            params.put("from", "purchase");
        }

        params.put("clientId", String.valueOf(dataModel.orderDetailVo.getClientId()));

        SelectClientSupplierActivity2.launchFromActivity(activity, params, 10003);
    }

    /**
     * 选取地址
     */
    protected void selectAddress(){
        // A tap is ignored until the order exists and has a client id other than 0; the result
        // returns with request code 10002.
        if(dataModel.orderDetailVo != null && dataModel.orderDetailVo.getClientId() != 0) {
            Intent intent = new Intent(this, SelectAddressActivity4.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderType", dataModel.orderType);
            bundle.putSerializable("addressList", (Serializable) dataModel.addresses);
            bundle.putSerializable("allAddress", (Serializable) dataModel.allAddresses);
            bundle.putLong("userInfoId", dataModel.userInfoId);
            bundle.putLong("salesClientUserInfoId", dataModel.orderDetailVo.getSalesClientUserInfoId());
            intent.putExtras(bundle);
            startActivityForResult(intent, 10002);
        }
    }

    /**
     * 查看工序流程
     */
    void openProcessingProcedure() {
        Intent intent = new Intent(this, ProcessingProcedureActivity.class);
        // The step id is sent as text, and the result returns with request code 10013 to
        // topBinding.
        intent.putExtra("stepId", String.valueOf(dataModel.orderDetailVo.getProcessStepId()));
        startActivityForResult(intent, 10013);
    }

    protected void selectWarehouse() {
        // The picker receives the current warehouse id as text, and its result returns with
        // request code 10007 to topBinding.
        WarehouseListSketchyActivity.start(activity, 10007, 0L, 0L, String.valueOf(dataModel.orderDetailVo.getProdWHId()));
    }

    /**
     * 添加产品
     */
    protected void addProduct() {
        // buildEditIntent may first fill in the default warehouse; processFlag is passed on so the
        // picker can tell the direction of processing.
        Intent intent = buildEditIntent();
        intent.setClass(activity, SelectProcessProductActivity.class);
        intent.putExtra("process_flag", dataModel.processFlag);
        startActivityForResult(intent, 10011);
    }

    /**
     * The click key is made from flavor plus the row position, so fast repeated taps on one row
     * are dropped while taps on different rows are checked separately.
     */
    void openProductDetail(OrderDetailVO vo, int positon) {
        //此处为快速点击处理，根据position判断快速点击
        String clickTag = flavor + positon;
        boolean antiShakeEnable = screenHelper.isFastClick(clickTag);
        Log.e("ch_test", "--- antiShakeEnable == " + antiShakeEnable + ", clickTag == " + clickTag);
        if (antiShakeEnable) return;
        // Nothing opens if the activity held by ActivityHolder is already a product screen of type
        // BaseOrderProductActivity2.
        Activity activity1 = ActivityHolder.getInstance().getActivity();
        if (activity1 != null && activity1 instanceof BaseOrderProductActivity2) {
            return;
        }
        Intent intent = new Intent(ProcessDetailActivity2.this, ProcessOutOrderProductActivity.class);
        // processFlag 1 opens the in-order product screen; any other value keeps the out-order
        // screen.
        if ( dataModel.processFlag == 1) {
            intent = new Intent(ProcessDetailActivity2.this, ProcessInOrderProductActivity.class);
        }

        intent.putExtra("product", vo);
        intent.putExtra("position", positon);
        intent.putExtra("orderType", dataModel.orderType);
        // The order goes through AppDataCache rather than the intent, while the flags and
        // permission go as extras; the result returns with code 10001.
        AppDataCache.getInstance().setOrder(dataModel.orderDetailVo);
        intent.putExtra("orderProductFlags", dataModel.orderProductFlags);
        intent.putExtra("localOrderPermission", dataModel.localOrderPermission);
        startActivityForResult(intent, 10001);
    }

    /**
     * Before building the intent, fills in the user's common warehouse only when all of these
     * hold: the order is not a requisition, the warehouse flag is on, the order has no warehouse
     * (id <= 0), user info and its self biz data exist, the common id is > 0, and the owner's
     * warehouse list is non-empty.
     */
    protected Intent buildEditIntent() {
        //启用仓库且未选仓库时，自动选中默认仓库
        if (!"requisition".equals(dataModel.orderType)) {
            if (dataModel.orderProductFlags.isWareHouseFlag()) {
                if (dataModel.orderDetailVo.getProdWHId() <= 0) {
                    OwnerVO ownerVO = getOwnerInfo();
                    if (AppDataCache.getInstance().getUserInfo() != null) {
                        if (AppDataCache.getInstance().getUserInfo().getSelfBizDataJson() != null) {
                            if (AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId() > 0) {//默认仓库
                                if (ownerVO.getWarehouseList() == null || ownerVO.getWarehouseList().size() <= 0) {
                                    //if warehouse list is null, not set default warehouse
                                } else {
                                    String defaultWarehouseName = "";
                                    // The list is searched for the common id. With common id 5 and
                                    // list ids 3 and 5, the order gets id 5 and that warehouse's
                                    // name; with ids 3 and 7 the name stays empty and the order is
                                    // left unchanged.
                                    for (WarehouseCacheVO warehouse : ownerVO.getWarehouseList()) {
                                        if (warehouse.getId() != AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId())
                                            continue;

                                        defaultWarehouseName = warehouse.getName();
                                        break;
                                    }

                                    // A match whose name is empty is treated as no match, so the
                                    // id is set only together with a non-empty name.
                                    if (!TextUtils.isEmpty(defaultWarehouseName)) {
                                        dataModel.orderDetailVo.setProdWHId(AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId());
                                        dataModel.orderDetailVo.setProdWHDescr(defaultWarehouseName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The intent has no target class, so the caller must set one, as addProduct does.
        Intent intent = new Intent();
        intent.putExtra("from", dataModel.orderType);
        AppDataCache.getInstance().setOrder(dataModel.orderDetailVo);
        intent.putExtra("orderProductFlags", dataModel.orderProductFlags);
        intent.putExtra("state", "edit");
        intent.putExtra("orderType", dataModel.orderType);
        return intent;
    }

    /**
     * The selected other amounts return with request code 10012 and are handed to orderAmtBinding.
     */
    protected void openOtherAmt() {
        Intent intent = new Intent(this, SelectOtherAmtActivity3.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherAmtList", (Serializable) dataModel.otherAmtModels);
        bundle.putString("otherAmt", String.valueOf(dataModel.orderDetailVo.getSelfExpensesAmt()));
        bundle.putString("payBy", dataModel.orderDetailVo.getPayBy());
        bundle.putBoolean("isReceiveOrder", dataModel.isReceiveOrder);

        intent.putExtras(bundle);
        startActivityForResult(intent, 10012);
    }

    /**
     * Copies page state onto the order before the payment screen opens: order type, new-order
     * flag, delivery flag and delivery amount rounded HALF_UP to 2 places, for example 12.345
     * becomes 12.35.
     */
    void startEditPayment() {
        dataModel.orderDetailVo.setOrderType(dataModel.orderType);
        dataModel.orderDetailVo.setNewOrder(dataModel.isNewOrder);

        dataModel.orderDetailVo.setHasDelivery(dataModel.allDeliveryFlag);
        if (dataModel.totalDeliveryAmt != null) dataModel.orderDetailVo.setDeliveryAmt(dataModel.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        // For pay-by "advance", a sales order uses partnerExpensesAmt as it is and any other type
        // uses its negation; with orderType "process", 30 becomes -30. Other pay-by values clear
        // the advance amount.
        if (dataModel.orderDetailVo.getPayBy() != null && "advance".equals(dataModel.orderDetailVo.getPayBy())) {
            if (dataModel.orderType.equals("sales")) {
                dataModel.orderDetailVo.setAdvanceAmt(dataModel.orderDetailVo.getPartnerExpensesAmt());
            } else {
                dataModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(dataModel.orderDetailVo.getPartnerExpensesAmt()));
            }
        } else {
            dataModel.orderDetailVo.setAdvanceAmt(null);
        }
        // The contract flag is true only when the owner's arrears type is "contractAmount".
        dataModel.orderDetailVo.setContractAmt("contractAmount".equals(dataModel.ownerVO.getOwnerBizVO().getArrearsType()));

        dataModel.orderDetailVo.setLocalWriteoffPrepaidAmt(dataModel.orderDetailVo.getWriteoffPrepaidAmt());
        // The order and the payment proxy list go through TransDataStore for the payment screen,
        // which opens in "add" mode at position -1 with request code 10006.
        TransDataStore.getInstance(true).putData(dataModel.orderDetailVo).putData(dataModel.paymentProxyListVO);
        EditPaymentActivity.startPaymentForResult(activity, true, "0", "add", -1, "0","0", "0", 10006);
    }

    void openPayList() {
        // A new order always opens payment; an existing order opens it here only when
        // checkLocalChanged returns false.
        if (dataModel.isNewOrder || !bottomDataBinding.checkLocalChanged()) {
            startEditPayment();
        }
    }

    /**
     * The shared model is cleared before ProcessActivity opens, so the next page starts empty;
     * this runs after saveAndcreateFinished.
     */
    void openProcessPage() {
        Intent intent = new Intent(activity, ProcessActivity.class);
        dataModel.clear();
        startActivity(intent);
    }

    /**
     * The email data is built from the current model by the bottom data binding.
     */
    void sendEmail() {
        Intent intent =new Intent(getApplicationContext(), SendEmailActivity.class);
        intent.putExtra("emailData", bottomDataBinding.buildEmailData(dataModel));
        startActivity(intent);
    }

    /**
     * Starts from the print-settings intent and adds the email data, a PDF name built from the
     * order type and order, and the print URL built from orderId and order type.
     */
    void sendPdfEmail() {
        Intent intent = bottomDataBinding.buildPrintSettingIntent(dataModel);
        intent.putExtra("emailData", bottomDataBinding.buildEmailData(dataModel));
        intent.putExtra("pdfName", PrintHelper.buildPdfName(dataModel.orderType, dataModel.orderDetailVo));
        intent.putExtra("pdfUrl", PrintHelper.buildOrderPrintUrl(dataModel.orderId, dataModel.orderType));
        startActivity(intent);
    }

    /**
     * 有权限时打开关联的销售单或采购单详情页
     */
    void openRelatedOrder() {
        // The permission check uses the related order's type and the order's creator; only "sales"
        // or "purchase" with an id > 0 opens a detail page, and this page then finishes.
        String orderType = dataModel.orderDetailVo.getRelatedOrderType();
        Long relatedOrderId = dataModel.orderDetailVo.getRelatedOrderId();
        boolean accessModule = OrderPermission.getInstance().canAccessModule(activity, dataModel.orderDetailVo.getCreateBy(), orderType, true);
        if(accessModule){
            if (dataModel.orderDetailVo != null && orderType != null && relatedOrderId != null) {
                if ("sales".equals(orderType) && relatedOrderId > 0) {
                    Intent intent = new Intent(this, SalesDetailActivity.class);
                    String orderId = String.valueOf(relatedOrderId);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                }

                if ("purchase".equals(orderType) && relatedOrderId > 0) {
                    String orderId = String.valueOf(relatedOrderId);
                    Intent intent = new Intent(this, PurchaseDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Results are routed by request code: on RESULT_OK, codes 10001, 10011 and 10016 go to the
     * products, 10002, 10003, 10007 and 10013 to the top area, 10006 and 10012 to the amounts, and
     * 10014 prints; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10001: //商品详情
                case 10011: //添加产品
                    productsBinding.onActivityResult(requestCode, resultCode, data);
                    break;
                case 10002: //选择地址
                case 10003: //选择客户 客户、地址、单号等选择与获取
                case 10007: //仓库
                case 10013: //查看流程
                    topBinding.onActivityResult(requestCode, resultCode, data);
                    break;
                case 10006: //支付
                    orderAmtBinding.handlePaymentJump(data);
                    break;
                case 10012: //选择其他金额
                    orderAmtBinding.onActivityResult(requestCode, resultCode, data);
                    break;
                case 10014:
                    bottomDataBinding.printOrder(data, dataModel, this);
                    break;

                case 10016://合并产品详情页
                    productsBinding.onActivityResult(requestCode, resultCode, data);
                    break;

                default:
            }
        } else {
            // On any other result code, only 10006 goes to the amount binding, and every other
            // code goes to the attachment and remark binding.
            if (requestCode == 10006) {
                orderAmtBinding.onActivityResult(requestCode, resultCode, data);
            } else {
                attachmentBinding.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When a saved snapshot string exists and differs from the string built now by
        // loadOrderUrls, the save dialog is shown and the page stays open; an empty snapshot
        // closes the page without comparing.
        if (dataModel.orderDetailVo != null && !TextUtils.isEmpty(dataModel.localOrderDetailStr)) {
            String newOrder = bottomDataBinding.loadOrderUrls();
            if (!dataModel.localOrderDetailStr.equals(newOrder)) {
                bottomBinding.showSaveConfirmDialog();
                return;
            }
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected String getPageRouteName() {
        // Fixed route name for this page, independent of flavor.
        return "ProcessDetailActivity2";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.e(flavor, ">>> onSaveInstanceState " + flavor);

        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared model is kept when the activity held by ActivityHolder is another
        // ProcessDetailActivity2, because that instance reads the same object; afterwards all
        // binding references are dropped.
        if (!(ActivityHolder.getInstance().getActivity() instanceof ProcessDetailActivity2)) ProcessDataModel.getInstance().clear();
        titleBinding = null;
        topBinding = null;
        productsBinding = null;
        orderAmtBinding = null;
        attachmentBinding = null;
        bottomBinding = null;
        topDataBinding = null;
        amtDataBinding = null;
        bottomDataBinding = null;
        productsDataBinding = null;
    }

    /**
     * Runnable that writes the activity's dataModel through FileUtils under the name
     * "processDataModel"; it holds a strong reference to the activity until it runs.
     */
    static class SaveDataModelTask implements Runnable {
        final ProcessDetailActivity2 activity;

        SaveDataModelTask(ProcessDetailActivity2 activity) {this.activity = activity;}
        @Override
        public void run() {
            FileUtils.saveObject(activity.dataModel, "processDataModel");
        }
    }
}
