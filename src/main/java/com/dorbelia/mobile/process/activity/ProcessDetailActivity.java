/*
 * Shows, creates and edits a processing order: goods leaving stock sit on an outbound list and
 * goods entering stock on an inbound list, each shown in its own WarehouseView panel. A new order
 * is taken from AppDataCache, while an existing one is fetched from detailUrl. The server replies
 * this screen claims arrive in handleResult, which branches on the request URL held in errorMsg.
 * The row lists are shared through the OneKeyProcessHelper singleton, read with getDetails(1) for
 * inbound and getDetails(2) for outbound, and reloaded from it after child screens return. Saving
 * runs a positive-quantity check (openEmailPage), then a server spec and color check
 * (checkPropertyExist), then submitOrder's create or update post. Leaving an existing order
 * compares a JSON snapshot of buildSaveOrder with originalOrderSnapshot to decide whether to ask
 * about saving.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.BaseAdvancedOrderDetailActivity;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.event.PayReceiveAmtEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyExistVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdIdAndRowVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.OneKeyProcessHelper;
import com.dorbelia.mobile.process.adapter.ProcessDetailAdapter;
import com.dorbelia.mobile.process.event.OneKeyRequestEvent;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.process.view.WarehouseView;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DateCheckUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.permission.PermissionChecker;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.activity.ActivityHolder;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds the processing-specific parts to the shared order detail screen: two warehouse panels,
 * process step, plan-in date, copy-add, continuing from a linked sales or purchase order, and the
 * one-key process, assemble and disassemble lookups. Implements LeaveConfirmListener so that
 * confirming a save-before-leave prompt saves the order first and then opens the payment editor.
 */
public class ProcessDetailActivity extends BaseAdvancedOrderDetailActivity implements BaseBillDetailActivity.LeaveConfirmListener {

    /**
     * Bottom bar shown only while the order is new; its save button leads to saveNewOrder and its
     * cancel button to onBackPressed.
     */
    @BindView(R.id.ll_common_operate)
    LinearLayout llNormalOperate;
    /**
     * Bottom bar shown for an existing order that has no related order id above zero (see
     * shareByEmail).
     */
    @BindView(R.id.ll_update_operate)
    LinearLayout llUpdateOperate;
    /**
     * Bottom bar shown for an existing order whose related order id is above zero; it adds the
     * continue button wired to continueFromSource.
     */
    @BindView(R.id.ll_continue_operate)
    LinearLayout llContinueOperate;

    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_common_cancel)
    TextView tvCommonCancel;

    @BindView(R.id.iv_update_delete)
    ImageView ivUpdateDelete;
    @BindView(R.id.iv_update_coppyadd)
    ImageView ivUpdateCoppyadd;
    @BindView(R.id.tv_update_save)
    TextView tvUpdateSave;

    @BindView(R.id.iv_process_delete)
    ImageView ivProcessDelete;
    @BindView(R.id.iv_process_copyadd)
    ImageView ivProcessCopyadd;
    @BindView(R.id.iv_process_continue)
    TextView ivProcessContinue;
    @BindView(R.id.tv_continue_save)
    TextView tvContinueSave;

    /**
     * Shows the process step name; it is refreshed from the order and from the step picker result
     * (request 1000).
     */
    @BindView(R.id.tv_process_step)
    protected TextView tv_process_step;

    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;

    /**
     * Shows the plan-in date as hourFormat text with ":00" appended, which is the same text stored
     * back into the order by onDateSelected.
     */
    @BindView(R.id.tv_plan_date)
    protected TextView tv_plan_date;

    @BindView(R.id.tv_plan_date_label)
    protected TextView tv_plan_date_label;

    @BindView(R.id.tv_order_amt)
    protected TextView tv_order_amt;
//    销售订单金额

    @BindView(R.id.tv_contract_amt)
    protected TextView tv_contract_amt;
//    合同总金额

    @BindView(R.id.tv_cheap_2)
    protected TextView tv_cheap_2;

    @BindView(R.id.rl_order_discount)
    protected RelativeLayout rl_order_discount;

    @BindView(R.id.rl_cheap_2)
    protected RelativeLayout rl_cheap_2;

    /**
     * Tapping this recalculates the amounts through refreshAmounts with its clearing flag set (see
     * the iv_clear case in the click handler).
     */
    @BindView(R.id.iv_clear)
    protected ImageView iv_clear;

    /**
     * Money summary row, shown only when hasProcessPermission() is true at initViews time.
     */
    @BindView(R.id.ll_money_show)
    LinearLayout ll_money_show;


    @BindView(R.id.tv_yijingAmt)
    protected TextView tv_yijingAmt;

    //入库
    @BindView(R.id.warehouseview_in)
    protected WarehouseView warehouseviewIn;

    //出库
    @BindView(R.id.warehouseview_out)
    protected WarehouseView warehouseViewOut;

    /**
     * Gson type for HttpResult<OrderVO>, shared by the detail get, the create and update posts and
     * the fromSales/fromPur posts, so each of those replies reaches handleResult as an OrderVO.
     */
    protected Type orderResultType;

    /**
     * Where the order came from: "saleDetail", "purchaseDetail" or whatever the intent carried
     * (null when absent). Loading an existing order overwrites it from relatedOrderType, and
     * continueFromSource uses it to pick the source endpoint.
     */
    private String openFlag;
    /**
     * Which panel started the current navigation: 0 before any tap, 1 for inbound, 2 for outbound.
     * The panel listeners set it before opening a page, and openOrderProduct and
     * buildProductIntent read it.
     */
    private int warehouseDirection = 0;

    {
        // Instance initializer, so the type is ready before onCreate sends any request that needs
        // it.
        orderResultType = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_activity_process_order_detail;
    }

    @Override
    protected void createAdapter() {
        productListAdapter = new ProcessDetailAdapter(activity, productList, 1, productClickListener);
    }

    /**
     * Sets up the screen for either a new order taken from the cache or an existing one loaded
     * from the server; the detail reply in handleResult finishes the existing-order setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so they already hold during the base
        // class's setup.
        flavor = ProcessDetailActivity.class.getSimpleName();
        orderType = "process";
        isProcessing = true;
        isSales = false;

        super.onCreate(savedInstanceState);

        // isNewReturnOrder decides between the new and existing paths; without extras the
        // isNewOrder value from the base class stays as it was.
        if (getIntent().getExtras() != null) {
            isNewOrder = getIntent().getBooleanExtra("isNewReturnOrder", false);
            openFlag = getIntent().getExtras().getString("intent_flag_open_process", null);
        }

        // Assigned again after super.onCreate, so any value the base setup put in orderType is
        // replaced by "process".
        orderType = "process";
        // The outbound panel gets code 2 and the inbound panel code 1, the same codes used for
        // getDetails, setupProductList and warehouseDirection.
        warehouseViewOut.setOrderType(2);
        warehouseviewIn.setOrderType(1);
        // Resets the shared helper's dealing state before this screen fills it with an order.
        OneKeyProcessHelper.getInstance().clearDealing();
        // Existing order: the detail request is sent here, and the order, views and snapshot are
        // set up when its reply reaches handleResult.
        if (!isNewOrder) {
            readIntentExtras();
            setLoadingLocked(true);
            refreshList();
            formatOrderDetails();
            saveRequested = true;
        } else {
            // New order: taken from the cache filled by the opening screen; when the cache holds
            // no order, none of the setup below runs.
            order = AppDataCache.getInstance().getOrder();
            if (order != null) {
                // Unless the order came from a sales or purchase detail, its owner config is
                // replaced by the current ownerVO. An order from such a source keeps the config it
                // arrived with, which buildSaveOrder later posts.
                if(!"saleDetail".equals(openFlag) && !"purchaseDetail".equals(openFlag)) {
                    order.setOwnerCfg(ownerVO);
                }

                readOrderFlags();
                order.setLocalOrderProductFlags(orderProductFlags);

                // A fresh order takes the default tax rate from the product flags. A copy keeps
                // its own rate, and its copy flag is cleared here so this happens only once.
                if (!order.isCopy()) {
                    order.setTaxRate(new BigDecimal(orderProductFlags.getDefaultTax()));
                } else {
                    order.setCopy(false);
                }
                // The tax amount is formatted with amtFormat and parsed back, so the stored value
                // carries only the precision amtFormat shows.
                order.setTaxAmt(new BigDecimal(amtFormat.format(AmountCalculator.calcTaxAmt(order))));

                // Sets the title and picks which bottom bar is visible; refreshOrderView calls it
                // again.
                shareByEmail();
                refreshOrderView();
                refreshList();

                setLoadingLocked(true);
                requestClientInfo();
                refreshPage();
                onDataChanged();
            }
        }
    }

    @Override
    protected String getPageName() {
        return "ProcessDetailActivity";
    }

    @Override
    protected void openBillList() {
        Intent intent = new Intent(activity, ProcessListActivity.class);
        intent.putExtra("orderType", this.orderType);
        startActivity(intent);
    }

    /**
     * Opens the row editor for a tapped row, the inbound editor when warehouseDirection is 1 and
     * the outbound editor for 0 or 2. The result returns under request code 10001.
     */
    void openOrderProduct(OrderDetailVO product, int position) {
        // The tag joins the screen name and the row position, so repeated taps on the same row are
        // dropped while taps on different rows are guarded separately.
        String clickTag = this.flavor + position;
        boolean antiShakeEnable = clickGuard.isRepeatClick(clickTag);
        Log.e("ch_test", "--- antiShakeEnable == " + antiShakeEnable + ", clickTag == " + clickTag);
        if (!antiShakeEnable) {
            // Nothing opens if the top activity is already a BaseOrderProductActivity2, so a
            // second product editor cannot stack on the first.
            Activity activity2 = ActivityHolder.getInstance().getActivity();
            if (activity2 == null || !(activity2 instanceof BaseOrderProductActivity2)) {

                Intent orderProductIntent = new Intent(this, ProcessOutOrderProductActivity.class);
                if (warehouseDirection == 1) {//入库
                    orderProductIntent = new Intent(this, ProcessInOrderProductActivity.class);
                }

                orderProductIntent.putExtra("product", product);
                orderProductIntent.putExtra("position", position);
                orderProductIntent.putExtra("orderType", this.orderType);
                // The whole order goes through AppDataCache rather than the intent; on RESULT_OK,
                // reloadCachedOrder takes the edited order back from OneKeyProcessHelper.
                AppDataCache.getInstance().setOrder(this.order);
                orderProductIntent.putExtra("orderProductFlags", orderProductFlags);
                orderProductIntent.putExtra("localOrderPermission", this.localPermission);

                startActivityForResult(orderProductIntent, 10001);
            }
        }
    }

    /**
     * Sets up both panels from the permission checks and routes their add and tap actions through
     * warehouseDirection.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Until amounts are computed, the total shows only the currency symbol and the tax line
        // shows zero.
        tv_total_amt.setText(CurrencySymbols.getCurrencySymbol(activity));
        tv_vat_amt.setText(activity.getString(R.string.shuie_all_word) + CurrencySymbols.getCurrencySymbol(activity) + "0");

        datePicker.setup(this, false, false);
        tvOtherAmt = (TextView) findViewById(R.id.tv_other_amt_2);

        // Each panel shows totals only with process permission and is editable only with product
        // permission; setupProductList takes the same 2 (outbound) and 1 (inbound) codes.
        warehouseViewOut.setShowTotalAmt(hasProcessPermission()).setEditable(hasProductPermission()).setupProductList(2);
        warehouseviewIn.setShowTotalAmt(hasProcessPermission()).setEditable(hasProductPermission()).setupProductList(1);
        ll_money_show.setVisibility(hasProcessPermission() ? View.VISIBLE : View.GONE);

        // Each listener stores its direction before navigating, because openProductPage (through
        // buildProductIntent) and openOrderProduct read warehouseDirection to pick the target
        // screen and extras.
        warehouseViewOut.setItemClickListener(new WarehouseView.ProductActionListener() {

            @Override
            public void onAddProduct() {
                warehouseDirection = 2;//出库
                openProductPage();
            }

            @Override
            public void onProductClicked(OrderDetailVO orderDetailVO, int i) {
                warehouseDirection = 2;//出库
                openOrderProduct(orderDetailVO, i);
            }

        });

        warehouseviewIn.setItemClickListener(new WarehouseView.ProductActionListener() {
            @Override
            public void onAddProduct() {
                warehouseDirection = 1;//入库
                openProductPage();
            }

            @Override
            public void onProductClicked(OrderDetailVO orderDetailVO, int i) {
                warehouseDirection = 1;//入库
                openOrderProduct(orderDetailVO, i);
            }
        });
    }

    /**
     * Claims the create, update, delete and detail URLs plus the one-key, source-order and formula
     * endpoints. The match is a substring test on the event code, so a filled detail URL carrying
     * an order id still matches.
     */
    @Override
    protected boolean acceptsEventCode(String errorMsg) {
        return super.acceptsEventCode(errorMsg) || errorMsg.contains(deleteUrl) || errorMsg.contains(createUrl)
                || errorMsg.contains(detailUrl) || errorMsg.contains(updateUrl)
                || errorMsg.contains("/prod/processInfo/list") || errorMsg.contains("/prod/packageInfo/list")
                || errorMsg.contains("/prod/disassemblyInfo/list")
                || errorMsg.contains("/order/process/fromSales/get")
                || errorMsg.contains("/order/process/fromPur/get")
                || errorMsg.contains("/prod/formula/list");
    }

    /**
     * Dispatches on the errorMsg field rather than on the result, testing for URL substrings in a
     * fixed order; the first branch that matches wins, and anything unmatched goes to the base
     * class.
     */
    @Override
    protected void handleResult(HttpResult resultBean) {
        if (errorMsg.contains(deleteUrl)) {
            saveChanges();
            // The delete reply carries a Boolean: true shows the success toast, returns RESULT_OK
            // and closes the screen, while false keeps the screen open with a failure toast.
            if ((boolean) resultBean.getData()) {
                ToastUtil.showToast(activity, getString(R.string.delete_ok));
                setResultOk();
                finish();
            } else {
                ToastUtil.showToast(activity, getString(R.string.delete_failed));
            }
        } else if (errorMsg.contains(detailUrl)) {
            // Detail reply: the server order replaces the current one and is marked refreshed;
            // lastClientId falls back to 0 only when the cast order is null.
            order = (OrderVO) resultBean.getData();
            orderRefreshed = true;
            setOrderData(order);
            onDataChanged();
            lastClientId = order != null ? order.getClientId() : 0L;

            // Copies each row's server quantity into localUseQty, the value that editing,
            // validation and buildPostDetails work on.
            syncLocalQty();

            // Turns the related order type into openFlag so continueFromSource knows whether to
            // call the sales or the purchase source endpoint; other types leave openFlag
            // unchanged.
            if (null != order.getRelatedOrderType()) {
                if ("purchase".equals(order.getRelatedOrderType())) {
                    openFlag = "purchaseDetail";
                }

                if ("sales".equals(order.getRelatedOrderType())) {
                    openFlag = "saleDetail";
                }
            }

            // isReadOnly is set to true so that the snapshot block below runs once; that block
            // sets it back to false.
            isReadOnly = true;
            compareOrderNumber = order.getOrderNumber();

            if (isDraft) {
                isDraft = false;
            }
            refreshOrderView();
            ViewInjector.bind(this, BaseBillDetailActivity.class.getName());
            Log.e("ch_permissionst", "--- ProcessDetailActivity2 init ---");

            setLoadingLocked(false);
            saveChanges();

            applyClient(order.getClient());

            // The snapshot is taken after the view and the client are applied, so an untouched
            // order serializes the same on back press and leaves without a prompt.
            if (isReadOnly) {
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
                isReadOnly = false;
            }

            if ("sales".equals(orderType)) {
                if (isPrintSave) {
                    isPrintSave = false;
                    isDirty = true;
                    printAfterSave();
                } else {
                    setLoadingLocked(false);
                    saveChanges();
                }
            }

        } else if (errorMsg.contains(updateUrl)) {
            // Update reply: the toast is shown, and the server's copy replaces the local order
            // before the local quantities are synced.
            setLoadingLocked(false);
            saveChanges();
            ToastUtil.showToast(activity, getString(R.string.save_ok));

            order = (OrderVO) resultBean.getData();
            // processOrderNumber is copied first because refreshOrderView below resets it to "",
            // and the copied value still decides the write-off at the end of this branch.
            String orderNumbertemp = processOrderNumber;

            syncLocalQty();

            // With isSaveCreate set, a fresh ProcessActivity opens and this screen finishes;
            // finish() does not leave the method, so the steps below still run.
            if (isSaveCreate) {

                startActivity(new Intent(activity, ProcessActivity.class));
                finish();
            } else {

                orderRefreshed = true;
            }

            // The id is taken from the server reply so that later detail requests target the saved
            // order.
            orderId = String.valueOf(order.getId());
            refreshData();
            refreshOrderView();


            // Client info is requested only for a new order or when the supplier permission is
            // present; otherwise only a log line is written.
            if (isNewOrder || hasSupplierPermission()) {
                requestClientInfo();
            } else {
                Log.i(flavor, ">>>>>>>>>>  没有供应商权限");
            }

            // The snapshot is retaken from the saved state, so going back right after a save does
            // not prompt.
            isReadOnly = true;
            if (isReadOnly) {
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
                isReadOnly = false;
            }

            // Set by onConfirmLeave when the user agreed to save before opening the payment
            // editor; after the update succeeds, the editor opens and the flag is cleared.
            if (isDeleteRequested) {
                isDeleteRequested = false;
                openPaymentEdit();
            }

            // "over" is set by overGetPut; only that path, with the write-off slider open, calls
            // enableWriteOff after the save.
            if ("over".equals(orderNumbertemp) && slideChargeAgainst.open) {
                enableWriteOff();
            }
        } else if (errorMsg.contains(createUrl)) {
            // Create reply: RESULT_OK goes to the opener, and the new id makes later saves go
            // through updateUrl.
            orderRefreshed = true;
            isReadOnly = true;
            setResult(RESULT_OK, getIntent());

            order = (OrderVO) resultBean.getData();

            syncLocalQty();
            orderId = String.valueOf(order.getId());
            // isNewOrder is cleared before refreshOrderView so the screen switches to its detail
            // layout; as a result, the isNewOrder test below is false and client info depends only
            // on the supplier permission.
            isNewOrder = false;

            refreshData();
            refreshOrderView();


            if (isNewOrder || hasSupplierPermission()) {
                requestClientInfo();
            } else {
                Log.i(flavor, ">>>>>>>>>>  没有供应商权限");
            }

            if (isReadOnly) {
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
                isReadOnly = false;
            }

            showOverpaidDialog();
        } else if (errorMsg.contains("/order/process/fromSales/get") || errorMsg.contains("/order/process/fromPur/get")) {
            // Source-order reply: the server builds a processing order from the linked sales or
            // purchase order; its client is dropped and the process step is copied from the
            // current order before ProcessActivity opens it.
            setLoadingLocked(false);
            saveChanges();
            OrderVO orderVO = (OrderVO) resultBean.getData();
            orderVO.setClient(null);

            orderVO.setProcessStepId(order.getProcessStepId());
            orderVO.setProcessStepName(order.getProcessStepName());

            // Only for an order from a sales detail: processType "processing" marks it processed,
            // and any other type marks the inbound side as decomposed.
            if ("saleDetail".equals(openFlag)) {
                if ("processing".equals(order.getProcessType())) {
                    orderVO.setProcessed(true);
                } else {
                    orderVO.setInDecompd(true);
                }
            }

            // Inbound rows start with their local quantity equal to the shown quantity and nothing
            // delivered; outbound rows only get the local quantity.
            if (!ValueUtil.isEmptyList(orderVO.getInDetails())) {
                for (OrderDetailVO inDetailVO : orderVO.getInDetails()) {
                    inDetailVO.setLocalUseQty(inDetailVO.getDisplayQty());
                    inDetailVO.setDisplayDeldQty(BigDecimal.ZERO);
                }
            }
            if (!ValueUtil.isEmptyList(orderVO.getOutDetails())) {
                for (OrderDetailVO outDetailVO : orderVO.getOutDetails()) {
                    outDetailVO.setLocalUseQty(outDetailVO.getDisplayQty());
                }
            }

            // This screen stays open under the new ProcessActivity after the event is posted.
            EventBus.getDefault().post(new PayReceiveAmtEvent(true, "ProcessActivity"));
            onRefreshHook();
            orderVO.setLocalOrderProductFlags(orderProductFlags);
            ProcessActivity.start(activity, orderVO, openFlag);

        } else if (errorMsg.contains("/prod/processInfo/list") || errorMsg.contains("/prod/packageInfo/list")
                || errorMsg.contains("/prod/disassemblyInfo/list")) {
            // One-key replies carry a list of detail rows. Each row gets its local quantity, and
            // when spec or color flags are on, each row's product is rebuilt by ProductNameBuilder
            // and its prodId replaced.
            List<OrderDetailVO> response = (List<OrderDetailVO>) resultBean.getData();

            if (!ValueUtil.isEmptyList(response)) {

                for (OrderDetailVO detail : response) {
                    detail.setLocalUseQty(detail.getDisplayQty());
                }

                if (orderProductFlags.isColorFlag() || orderProductFlags.isSpecFlag()) {
                    for (OrderDetailVO detailVO : response) {
                        ProdVO prodVO = ProductNameBuilder.buildProductName(detailVO, orderProductFlags);
                        detailVO.setProduct(prodVO);
                        detailVO.setProdId(prodVO.getId());
                    }
                }
            }

            // An assemble reply with more than one candidate goes to CheckCombinationProActivity
            // for a choice, and its result (request 1001) is merged by appendDetails. Zero or one
            // candidates, a null list or the other two endpoints are merged into the order at
            // once.
            if (errorMsg.contains("/prod/packageInfo/list") && response != null && response.size() > 1) {
                OneKeyProcessHelper.getInstance().refreshAfterRequest(response, false);
                Intent intent = new Intent(ProcessDetailActivity.this, CheckCombinationProActivity.class);
                intent.putExtra("assembleProducts", new ArrayList<>(response));
                intent.putExtra("process_flag", OneKeyProcessHelper.getInstance().getProcessFlag());
                startActivityForResult(intent, 1001);
            } else {
                // refreshAfterRequest returns the merged order, which becomes the current order
                // before totals are recomputed.
                order = OneKeyProcessHelper.getInstance().refreshAfterRequest(response, true);

                if (order.getLocalTotalProductAmt() != null) {
                    totalProductAmt = order.getLocalTotalProductAmt();
                    deliveryAmt = order.getLocalTotalDeliveryAmt();
                    applyTaxAmt(true);
                }

                warehouseviewIn.refreshAll();
                warehouseViewOut.refreshAll();
            }
        } else if (errorMsg.contains("/prod/specColor/exist/check")) {
            // A null reply, or empty spec and color row lists, means nothing is missing, so the
            // order is submitted at once.
            CheckPropertyResutVO resutVO = (CheckPropertyResutVO) resultBean.getData();

            if (null == resutVO || (resutVO.getSpecRowList().size() <= 0 && resutVO.getColorRowList().size() <= 0)) {
                onConfirmHook();
            } else {
                List<Long> colorRowList = resutVO.getColorRowList();
                List<Long> specRowList = resutVO.getSpecRowList();

                String specColorNotice = "";

                // Row numbers from checkPropertyExist run through the inbound rows and then the
                // outbound rows, so the inbound count lets buildSpecColorNotice split them back
                // into the two lists.
                int inSize = 0;
                if (OneKeyProcessHelper.getInstance().getDetails(1) != null) {
                    inSize = OneKeyProcessHelper.getInstance().getDetails(1).size();
                }
                if (orderProductFlags.isSpecFlag()) {
                    specColorNotice += buildSpecColorNotice(specRowList, inSize, true);
                }
                if (orderProductFlags.isColorFlag()) {
                    specColorNotice += buildSpecColorNotice(colorRowList, inSize, false);
                }

                if (!TextUtils.isEmpty(specColorNotice)) {
                    setLoadingLocked(false);
                    saveChanges();
                    // Action 6 is stored for the confirm dialog, whose text is the notice followed
                    // by order_save_msg.
                    pendingDialogAction = 6;
                    showConfirmDialog(specColorNotice + getString(R.string.order_save_msg));
                } else {
                    onConfirmHook();
                }
            }
        } else if (errorMsg.contains("/prod/formula/list")) {
            // Formula reply during copy-add: the formulas are applied to the helper's rows before
            // the copy is made.
            Log.i(flavor, ">>>>>>>>>>>>>>>>>   PRO_FORMULA_LIST");
            saveChanges();
            List pageArrayList = (List) resultBean.getData();
            OneKeyProcessHelper.getInstance().applyFormulas(pageArrayList);

            // "SK" only for sales or purchaseRefund order types, otherwise "FK"; with orderType
            // "process" this screen passes "FK".
            String billDelegatedPayment = "sales".equals(orderType)
                    || "purchaseRefund".equals(orderType) ? "SK" : "FK";
            // With other expenses, a number is requested first; without them, the copy opens at
            // once through onProcessOrderNumber.
            if (otherExpenseList != null && otherExpenseList.size() > 0) {
                requestOrderNumber(billDelegatedPayment);
            } else {
                onProcessOrderNumber();
            }
        } else {
            super.handleResult(resultBean);
        }
    }

    /**
     * Starts copy-add by posting the product ids the helper collects from the current rows; the
     * reply goes to the formula branch of handleResult.
     */
    @Override
    protected void requestFormulaList() {
        List productIdList = OneKeyProcessHelper.getInstance().collectProductIds();
        Log.i(flavor, ">>>>>>>>>>>>>>>>   productIdList " + Arrays.asList(new List[]{productIdList}));
        refreshList();
        httpClient.post("/prod/formula/list", gson.toJson(productIdList), formulaListType, flavor);
    }

    /**
     * Despite its name, this validates quantities: it returns true only when no inbound or
     * outbound row has a local quantity of zero or less, and otherwise shows one dialog listing
     * the bad rows. Example: inbound rows 2 and 3 at zero give indetail_no, then "2,3," with the
     * trailing comma removed, then indetail_no_zero.
     */
    boolean openEmailPage() {
        boolean isCheckSucess = false;

        StringBuilder msgb = new StringBuilder();

        if (order != null) {

            List<OrderDetailVO> inDetails = OneKeyProcessHelper.getInstance().getDetails(1);
            if (!ValueUtil.isEmptyList(inDetails)) {
                for (int i = 0; i < inDetails.size(); i++) {
                    if (inDetails.get(i).getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
                        if (!msgb.toString().contains(getString(R.string.indetail_no))) {
                            msgb.append(getString(R.string.indetail_no));
                        }
                        msgb.append(String.valueOf(i + 1)).append(",");
                    }
                }
                if (!TextUtils.isEmpty(msgb.toString())) {
                    msgb.deleteCharAt(msgb.toString().length() - 1);
                    msgb.append(getString(R.string.indetail_no_zero));
                }
            }

            List<OrderDetailVO> outDetails = OneKeyProcessHelper.getInstance().getDetails(2);
            if (!ValueUtil.isEmptyList(outDetails)) {
                for (int i = 0; i < outDetails.size(); i++) {
                    if (outDetails.get(i).getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
                        if (!msgb.toString().contains(getString(R.string.outdetail_no))) {
                            // When the message already contains the text of R.string.in, a comma
                            // separates the inbound part from the outbound part.
                            if (msgb.toString().contains(getString(R.string.in))) {
                                msgb.append(",");
                            }
                            msgb.append(getString(R.string.outdetail_no));
                        }
                        msgb.append(String.valueOf(i + 1)).append(",");
                    }
                }
                // The trailing comma is removed only when the outbound label was added, so an
                // inbound-only message is not trimmed twice.
                if (!TextUtils.isEmpty(msgb.toString()) && msgb.toString().contains(getString(R.string.outdetail_no))) {
                    msgb.deleteCharAt(msgb.toString().length() - 1);
                    msgb.append(getString(R.string.outdetail_no_zero));
                }
            }
        }

        // Any text at all means a failure: the dialog is shown and false is returned.
        if (!TextUtils.isEmpty(msgb.toString())) {
            DialogUtils2.showMessageDialog(msgb.toString());
        } else {
            isCheckSucess = true;
        }
        return isCheckSucess;
    }

    /**
     * Builds one line of the missing spec or color notice from 1-based row numbers counted across
     * inbound then outbound rows, renumbering outbound rows from 1. Example with inSize 3 and rows
     * [2, 5, 6]: indetail_no "2", then the comma is removed, outdetail_no_line "2,3", then the
     * spec or color suffix. An empty or null list gives "".
     */
    private String buildSpecColorNotice(List<Long> data, int inSize, boolean spec) {
        String specColorNotice;
        if (ValueUtil.isEmptyList(data)) {
            Log.i("TAG", ">>>>>>>>>>>>>>  getSpecAndColorNotice data=NULL");
            specColorNotice = "";
        } else {
            Log.i(flavor, ">>>>>>>>>>>>>>>>>>>   getSpecAndColorNotice " + Arrays.asList(new List[]{data}));
            StringBuilder msgb = new StringBuilder();

            // The rows are taken as ascending: when the first row lies past the inbound rows, the
            // else branch renumbers every row as outbound.
            if (inSize > 0) {
                if (data.get(0) < inSize + 1) {
                    msgb.append(getString(R.string.indetail_no));
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i) < inSize + 1) {
                            msgb.append(data.get(i));//入
                        } else {
                            if (!msgb.toString().contains(getString(R.string.out))) {
                                // A comma left by the last inbound row is removed before the
                                // outbound label is added, and the label is added only once.
                                if (msgb.toString().lastIndexOf(",") == msgb.toString().length() - 1) {
                                    msgb.deleteCharAt(msgb.toString().length() - 1);
                                }
                                msgb.append(getString(R.string.outdetail_no_line));
                            }
                            msgb.append(data.get(i) - inSize);//出
                        }

                        if (i < data.size() - 1) {
                            msgb.append(",");
                        }
                    }
                } else {
                    msgb.append(getString(R.string.outdetail_no));
                    for (int i = 0; i < data.size(); i++) {
                        msgb.append(data.get(i) - inSize);//只有出
                        if (i < data.size() - 1) {
                            msgb.append(",");
                        }
                    }
                }
            } else {//入库还没有
                // With no inbound rows, the row numbers already count outbound rows, so they are
                // written unchanged.
                msgb.append(getString(R.string.outdetail_no));
                for (int i = 0; i < data.size(); i++) {
                    msgb.append(data.get(i));//只有出
                    if (i < data.size() - 1) {
                        msgb.append(",");
                    }
                }
            }
            if (spec) {
                msgb.append(getString(R.string.line_no_special));
            } else {
                msgb.append(getString(R.string.line_no_color));
            }
            specColorNotice = msgb.toString();
        }
        return specColorNotice;
    }

    /**
     * On a network failure of a one-key request, the helper is given a null result so it can leave
     * its pending state, and the loading lock is released.
     */
    @Override
    protected void handleRequestError(HttpErrorEvent ev) {
        super.handleRequestError(ev);
        Log.i("TAG", ">>>>>>>>>>>> errorEvent " + ev.getEventCode());
        if (errorMsg.contains("/prod/processInfo/list") || errorMsg.contains("/prod/packageInfo/list")
                || errorMsg.contains("/prod/disassemblyInfo/list")) {
            OneKeyProcessHelper.getInstance().refreshAfterRequest(null, false);
            setLoadingLocked(false);
            saveChanges();
        }
    }

    /**
     * On a server-side error: one-key requests reset the helper, a failed detail load closes the
     * screen, and in every case the loading lock is released at the end.
     */
    @Override
    protected void showResultError(MZResponsePacking mzResponse) {
        super.showResultError(mzResponse);
        Log.i("TAG", ">>>>>>>>>>>> handleHttpError ");
        if (errorMsg.contains("/prod/processInfo/list") || errorMsg.contains("/prod/packageInfo/list")
                || errorMsg.contains("/prod/disassemblyInfo/list")) {
            OneKeyProcessHelper.getInstance().refreshAfterRequest(null, false);
        } else if (errorMsg.contains(detailUrl)) {
            finish();
        } else if (errorMsg.contains("/prod/formula/list")) {
            Log.i(flavor, ">>>>>>>>>>>>>>>>>   PRO_FORMULA_LIST  handleHttpError");
        }
        setLoadingLocked(false);
        saveChanges();
    }

    /**
     * The first other-expense entry decides the pay-by mode, which is copied onto the order
     * (openPaymentEdit reads it) and picks either the self-paid or the partner-paid amount and
     * label. Nothing changes while order is null.
     */
    @Override
    protected void updateOtherAmt() {
        if (order != null) {
            if (otherExpenseList.size() > 0) {
                tv_other_way.setVisibility(View.VISIBLE);

                String payByStr = otherExpenseList.get(0).getPayBy();
                order.setPayBy(otherExpenseList.get(0).getPayBy());
                if ("selfPay".equals(payByStr)) {
                    tvOtherAmt.setText(amtFormat.format(order.getSelfExpensesAmt()));
                    tv_other_way.setText(getResources().getString(R.string.other_amt_self));
                } else {
                    tvOtherAmt.setText(amtFormat.format(order.getPartnerExpensesAmt()));
                    tv_other_way.setText(getResources().getString(R.string.other_amt_partner));
                }
            } else {
                tv_other_way.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Despite its name, this sets the title and the visible bottom bar: new orders get the common
     * bar, and existing orders get the continue bar or the update bar.
     */
    protected void shareByEmail() {

        if (isNewOrder) {
            title_txt.setText(getString(R.string.new_process));

            llNormalOperate.setVisibility(View.VISIBLE);
            llContinueOperate.setVisibility(View.GONE);
            llUpdateOperate.setVisibility(View.GONE);
        } else {
            title_txt.setText(getString(R.string.detail_process));
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);

            llNormalOperate.setVisibility(View.GONE);

            // A related order id above zero means the order came from a sales or purchase order,
            // so the bar that can continue from that source is shown.
            if (order.getRelatedOrderId() != null && order.getRelatedOrderId() > 0) {
                llContinueOperate.setVisibility(View.VISIBLE);
                llUpdateOperate.setVisibility(View.GONE);
            } else {
                llUpdateOperate.setVisibility(View.VISIBLE);
                llContinueOperate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the detail request only when orderId is non-empty, after filling the id into detailUrl
     * and storing the result back in detailUrl.
     */
    public void formatOrderDetails() {
        if (!TextUtils.isEmpty(orderId)) {
            detailUrl = UrlUtils.fillPlaceholder(detailUrl, orderId);
            httpClient.get(detailUrl, orderResultType, flavor);
        }
    }

    /**
     * Pushes the current order into every field after the base refresh, then hands the order to
     * the helper and redraws both panels from it.
     */
    @Override
    protected void refreshOrderView() {
        super.refreshOrderView();

        // Resetting here is why the update branch of handleResult copies processOrderNumber before
        // calling this method.
        processOrderNumber = "";

        hasLookBillMoney = hasProcessPermission();

        // The server's payment list is adopted only for an existing order; a new order keeps
        // whatever paymentProxyList already holds.
        if (!isNewOrder && order.getPaymentSaveList() != null) {
            paymentProxyList = order.getPaymentSaveList();
        }

        shareByEmail();

        tv_process_step.setText(order.getProcessStepName());

        showPlanDate();

        setOrderNumberText(order.getOrderNumber());

        // The tax amount is shown at two decimals, rounded half up, so 12.345 shows as 12.35.
        tv_vat.setText(getString(R.string.vat_tip) + priceFormat.format(order.getTaxRate()) + "%");
        tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity)
                + order.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));

        if (orderProductFlags.isOrderDiscountFlag() && hasDiscountPermission()) {
            rl_order_discount.setVisibility(View.VISIBLE);
        } else {
            rl_order_discount.setVisibility(View.GONE);
        }

        if (!isNewOrder) {
            // The discount rate is stored as a fraction and shown times 100, so 0.85 shows as "85"
            // and null as "100"; a new order is reset to rate 1 and "100".
            tv_order_discount.setText(order.getDiscountRate() == null ? "100" : priceFormat.format(order.getDiscountRate().multiply(BigDecimal.valueOf(100))));
        } else {
            tv_order_discount.setText("100");
            order.setDiscountRate(BigDecimal.ONE);
        }

        tv_cheap_2.setText(amtFormat.format(order.getCheapAmt()));

        if (null != order && null != order.getPaidAmt()) {
            tv_paid_amt.setText(amtFormat.format(order.getPaidAmt()));
        } else {
            tv_paid_amt.setText(amtFormat.format(BigDecimal.ZERO));
        }

        // The helper returns the order that becomes current, so later totals and panel refreshes
        // read the helper's copy.
        order = OneKeyProcessHelper.getInstance().setOrder(order, orderProductFlags);

        if (order.getLocalTotalProductAmt() != null) {
            totalProductAmt = order.getLocalTotalProductAmt();
            deliveryAmt = order.getLocalTotalDeliveryAmt();
            applyTaxAmt(false);
        }

        warehouseviewIn.refreshData();
        warehouseViewOut.refreshData();

        String attachIds = order.getFileInfoIds();
        mzav_attachment.setAttachmentIds(attachIds);

        // The linked-order row appears only for an existing order whose related type is "sales" or
        // "purchase", each with its own label.
        if (isNewOrder) {
            rl_sales_to_purchase.setVisibility(View.GONE);
        } else {
            if (order.getRelatedOrderType() != null) {
                rl_sales_to_purchase.setVisibility(View.VISIBLE);

                if ("sales".equals(order.getRelatedOrderType())) {
                    tv_sales_to_purchase_label.setText(getResources().getString(R.string.about_sale_order));
                } else if ("purchase".equals(order.getRelatedOrderType())) {
                    tv_sales_to_purchase_label.setText(getResources().getString(R.string.about_purchase_order));
                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }
            } else {
                rl_sales_to_purchase.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the order date, then the plan-in date normalized through hourFormat with ":00"
     * appended; an empty date leaves the field as it was, and a parse error is printed and also
     * leaves it unchanged.
     */
    protected void showPlanDate() {
        setOrderDate(order.getOrderDate(), false);

        try {
            if (!TextUtils.isEmpty(order.getPlanInDate())) {
                Date planDate = hourFormat.parse(order.getPlanInDate());
                String planDateString = hourFormat.format(planDate);

                tv_plan_date.setText(planDateString + ":00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the base intent but targets SelectProcessProductActivity and passes
     * warehouseDirection as "process_flag", so the chooser knows which panel is adding products.
     */
    @Override
    protected Intent buildProductIntent() {
        Intent intent = super.buildProductIntent();
        // 重新定义正加工选品的activity ,activity与正常销售选品不一致。
        intent.setClass(activity, SelectProcessProductActivity.class);
        intent.putExtra("process_flag", warehouseDirection);
        return intent;
    }

    /**
     * Runs printAfterSave after a create or update reply.
     */
    private void refreshData() {
        printAfterSave();
    }

    /**
     * After the base totals, also stores the total delivered quantity on the order, formatted with
     * qtyFormat and parsed back.
     */
    @Override
    protected void recalcTotals(boolean makeDirty) {
        super.recalcTotals(makeDirty);
        if (order != null) {
            order.setLocalSalesPurchaseDeliveryCount(new BigDecimal(qtyFormat.format(totalDeliveredQty)));
        }
    }

    /**
     * Taps are guarded by view id, so a quick second tap on the same row does nothing.
     */
    @OnClick({R.id.rl_process_steps, R.id.rl_plan_date, R.id.rl_paid_amt, R.id.tv_order_discount,
            R.id.tv_cheap_2, R.id.iv_clear, R.id.rl_sales_to_purchase})
    protected void baseSalePurchaseBillDetailActivityClick(View view) {
        if (clickGuard.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_process_steps:
                // The current step id goes as a string; the chosen id and name come back under
                // request 1000.
                Intent intent = new Intent(this, ProcessingProcedureActivity.class);
                intent.putExtra("stepId", String.valueOf(order.getProcessStepId()));
                startActivityForResult(intent, 1000);
                break;

            case R.id.rl_paid_amt:
                if (RoleNames.investmentStaffRole(this).equals(getOrderType2())) {
                    onPaidAmtClick();
                    break;
                }
                onPaidAmtClick();
                break;

            case R.id.rl_plan_date:
                // Hours are turned on for the plan date only; onDateSelected turns them off again
                // after any selection.
                datePicker.setShowHours(true);

                // If the stored plan date cannot be parsed, the error is printed and the picker
                // opens with null.
                Date planDate = null;
                try {
                    planDate = dateFormat.parse(order.getPlanInDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datePicker.show("plan", planDate, String.valueOf(tv_plan_date_label.getText()));
                break;

            case R.id.tv_order_discount:
                // Editing the discount needs edit permission; the hint is the current rate times
                // 100, or the edit_discount_per text when no rate is set.
                if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, true)) {
                    vatHint = getString(R.string.edit_discount_per);
                    if (order.getDiscountRate() != null) {
                        vatHint = priceFormat.format(order.getDiscountRate().multiply(new BigDecimal("100")));
                    }
                    inputDialog.showInput("", 10011,
                            "", vatHint, 4);
                }
                break;

            case R.id.tv_cheap_2:
                if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, true)) {
                    showEditDialog("et_cheap", getString(R.string.modify_sale_price));
                }
                break;

            case R.id.iv_clear:
                if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, true)) {

                    // The last argument follows isAfterTax, so both branches amount to passing
                    // that flag with the clearing flag set.
                    if(orderProductFlags.isAfterTax()){
                        refreshAmounts(tv_order_amt, tv_contract_amt, tv_cheap_2, true, true);
                    } else {
                        refreshAmounts(tv_order_amt, tv_contract_amt, tv_cheap_2, true, false);
                    }
                }
                break;

            case R.id.rl_sales_to_purchase:
                openLinkedOrder();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the linked sales or purchase detail and closes this screen, but only with module
     * permission for the related type and when that type and a positive related id are present.
     */
    @Override
    protected void openLinkedOrder() {
        final String relatedOrderType = order.getRelatedOrderType();
        final Long relatedOrderId = order.getRelatedOrderId();
        if (!OrderPermission.getInstance().canAccessModule(activity, order.getCreateBy(), relatedOrderType, true)) {
            return;
        }

        if (order == null || relatedOrderType == null || relatedOrderId == null) {
            return;
        }

        // An id of zero or below opens nothing, and the two branches are separate, so at most one
        // of them can match a given type.
        if ("sales".equals(relatedOrderType) && relatedOrderId > 0) {
            Intent redirectIntent = new Intent(this, SalesDetailActivity.class);
            redirectIntent.putExtra("orderId", String.valueOf(relatedOrderId));
            startActivityForResult(redirectIntent, 105);
            finish();
        }

        if ("purchase".equals(relatedOrderType) && relatedOrderId > 0) {
            String purchaseOrderId = String.valueOf(relatedOrderId);

            Intent purchaseDetailIntent = new Intent(this, PurchaseDetailActivity.class);
            purchaseDetailIntent.putExtra("orderId", purchaseOrderId);
            startActivityForResult(purchaseDetailIntent, 105);
            finish();
        }
    }

    /**
     * Needs delete permission; action code 4 is stored for whichever confirm dialog follows. When
     * the overpaid check fails, the pay or receive warning is shown instead of the plain delete
     * prompt (isSales is false on this screen).
     */
    @Override
    protected void onDeleteHook() {
        if (!OrderPermission.getInstance().canDelete(activity, createBy, orderType, true)) {
            return;
        }

        pendingDialogAction = 4;

        if (!checkOverpaid("delete", false)) {
            showConfirmDialog(isSales ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay));
            return;
        }

        showConfirmDialog(getString(R.string.sure_delete));
    }

    /**
     * Reached when the spec and color check finds nothing missing, or after the user confirms past
     * its notice.
     */
    @Override
    protected void onConfirmHook() {
        submitOrder();
    }

    /**
     * Adds the processing fields to the base order and replaces the single detail list with
     * separate inbound and outbound lists.
     */
    @Override
    protected PostOrderVO buildSaveOrder() {

        PostOrderVO saveOrder = super.buildSaveOrder();

        // A new order takes its print settings and remote users from the cached process print
        // config, and carries its owner config only when it came from a sales or purchase detail,
        // which matches onCreate keeping that config.
        if (isNewOrder) {
            saveOrder.setPrint(AppDataCache.getInstance().getAllPrint(activity).getProcess().getOwnerPrintVO());
            saveOrder.setRemoteUsers(AppDataCache.getInstance().getAllPrint(activity).getProcess().getRemoteUsers());
            if ("saleDetail".equals(openFlag) || "purchaseDetail".equals(openFlag)) {
                saveOrder.setOwnerCfg(order.getOwnerCfg());
            }
        }

        saveOrder.setPlanInDate(order.getPlanInDate());

        saveOrder.setProcessStepId(order.getProcessStepId());

        // The combined list is cleared so that only inBound and outBound details are posted.
        saveOrder.setDetails(null);
        saveOrder.setInDetails(buildPostDetails(order.getInDetails(), true));
        saveOrder.setOutDetails(buildPostDetails(order.getOutDetails(), false));

        saveOrder.setRelatedOrderType(order.getRelatedOrderType());
        saveOrder.setRelatedOrderId(order.getRelatedOrderId());
        saveOrder.setProcessType(order.getProcessType());

        saveOrder.setProcessed(order.getProcessed());
        saveOrder.setInDecompd(order.getInDecompd());
        saveOrder.setOutDecompd(order.getOutDecompd());

        return saveOrder;
    }

    /**
     * Turns one side's rows into post rows with a sequence starting at 1; inbound and outbound are
     * numbered separately, and a null or empty list gives an empty list.
     */
    private List<PostOrderDetailVO> buildPostDetails(List<OrderDetailVO> orderDetailVOList, boolean isIn) {
        List<PostOrderDetailVO> postOrderDetailList = new ArrayList<>();

        if (orderDetailVOList == null || orderDetailVOList.isEmpty()) {
            return postOrderDetailList;
        }

        PostOrderDetailVO postOrderDetail;
        int sequence = 1;
        for (OrderDetailVO orderDetailVO : orderDetailVOList) {
            postOrderDetail = new PostOrderDetailVO();

            // A new order never posts a row id, so rows copied from another order are created
            // afresh; an existing order keeps each positive id so the server updates those rows.
            if (isNewOrder) {
                if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                    postOrderDetail.setId(null);
                }
            } else {
                if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                    postOrderDetail.setId(orderDetailVO.getId());
                }
            }

            postOrderDetail.setRelatedOrderDecompdDetailId(orderDetailVO.getRelatedOrderDecompdDetailId());
            postOrderDetail.setRelatedOrderDetailId(orderDetailVO.getRelatedOrderDetailId());

            // With the owner's discount flag off, discount is posted as "1" and the original price
            // equals the unit price.
            if (order.getOwnerCfg().getOwnerItemVO().isDiscountFlag()) {
                postOrderDetail.setDiscount(qtyFormat.format(orderDetailVO.getDiscount()));
                postOrderDetail.setOriginalPrice(orderPriceFormat.format(orderDetailVO.getOriginalPrice()));
            } else {
                postOrderDetail.setDiscount("1");
                postOrderDetail.setOriginalPrice(orderPriceFormat.format(orderDetailVO.getUnitPrice()));
            }

            if (orderDetailVO.getProdWHId() > 0) {
                postOrderDetail.setProdWHId(orderDetailVO.getProdWHId());
            }

            postOrderDetail.setAmountFormula(orderDetailVO.getAmountFormula());
            postOrderDetail.setInventoryFormula(orderDetailVO.getInventoryFormula());

            // The unit id is posted only when positive and the unit rate only when above zero
            // (compareTo returns 1); with the unit flag off, both are sent as null.
            if (orderProductFlags.isUnitFlag()) {
                if (orderDetailVO.getUnitId() > 0) {
                    postOrderDetail.setUnitId(orderDetailVO.getUnitId());
                }
                if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                    postOrderDetail.setUnitRate(qtyFormat.format(orderDetailVO.getUnitRate()));
                }
            } else {
                postOrderDetail.setUnitId(null);
                postOrderDetail.setUnitRate(null);
            }

            postOrderDetail.setSequence(Long.valueOf(sequence));
            // The posted quantity comes from the locally edited value, not from the server's
            // displayQty.
            postOrderDetail.setDisplayQty(orderCountFormat.format(orderDetailVO.getLocalUseQty()));

            // Outbound rows carry the delivered quantity and loss rate, while inbound rows carry
            // the purchase price.
            if (!isIn) {
                postOrderDetail.setDisplayDeldQty(orderCountFormat.format(orderDetailVO.getDisplayDeldQty()));
                postOrderDetail.setLossRate(orderDetailVO.getLossRate());
            } else {
                postOrderDetail.setPurchasePrice(qtyFormat.format(orderDetailVO.getPurchasePrice()));
            }

            postOrderDetail.setUnitPrice(orderPriceFormat.format(orderDetailVO.getUnitPrice()));
            postOrderDetail.setProdId(orderDetailVO.getProdId());

            if (orderProductFlags.isBoxFlag()) {
                postOrderDetail.setCartons(orderCountFormat.format(orderDetailVO.getCartons()));
                postOrderDetail.setEachCarton(orderCountFormat.format(orderDetailVO.getEachCarton()));
            }

            if (orderProductFlags.isMeasFlag()) {
                // The size flag switches between height, width and extent and a single volume.
                if (orderProductFlags.isSize()) {  // 长宽高面三体
                    postOrderDetail.setHeight(qtyFormat.format(orderDetailVO.getHeight()));
                    postOrderDetail.setWidth(qtyFormat.format(orderDetailVO.getWidth()));
                    postOrderDetail.setExtent(qtyFormat.format(orderDetailVO.getExtent()));
                } else {
                    postOrderDetail.setVolume(qtyFormat.format(orderDetailVO.getVolume()));
                }
            }

            // Spec and color ids are sent only when their flag is on and the id is positive,
            // otherwise as null.
            if (orderProductFlags.isSpecFlag() && (orderDetailVO.getSpecId() > 0)) {
                postOrderDetail.setSpecId(orderDetailVO.getSpecId());
            } else {
                postOrderDetail.setSpecId(null);
            }

            if (orderProductFlags.isColorFlag() && (orderDetailVO.getColorId() > 0)) {
                postOrderDetail.setColorId(orderDetailVO.getColorId());
            } else {
                postOrderDetail.setColorId(null);
            }

            if (!TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                postOrderDetail.setClientSku(orderDetailVO.getClientSku());
            }

            if (orderProductFlags.isWeightFlag()) {
                postOrderDetail.setWeight(qtyFormat.format(new BigDecimal(qtyFormat.format(orderDetailVO.getWeight()))));
            }

            postOrderDetail.setRemark(orderDetailVO.getRemark());

            // add to post list
            postOrderDetailList.add(postOrderDetail);

            // The list holds this same object, so setters after the add still reach the posted
            // row; every row's delivered quantity ends up as plain BigDecimal text.
            postOrderDetail.setDisplayDeldQty(orderDetailVO.getDisplayDeldQty().toString());

            // When finishing receipt ("over"), each inbound row also posts its remaining quantity:
            // local 10 and delivered 4 post 6, while a row with local 10 and delivered 10 posts
            // nothing.
            if (processOrderNumber.equals("over") && isIn) {
                   if(orderDetailVO.getLocalUseQty().compareTo(orderDetailVO.getDisplayDeldQty()) > 0) {
                       BigDecimal displayDelyQtyNow = orderDetailVO.getLocalUseQty().subtract(orderDetailVO.getDisplayDeldQty());
                       postOrderDetail.setDisplayDelyQtyNow(qtyFormat.format(new BigDecimal(qtyFormat.format(displayDelyQtyNow))));
                   }
            }

            sequence++;
        }
        return postOrderDetailList;
    }

    /**
     * Both the number loaded from the server and the current number must pass validation; any
     * failure releases the lock and nothing is sent. New orders post to createUrl, and existing
     * ones post to updateUrl only with edit permission.
     */
    @Override
    protected void submitOrder() {
        PostOrderVO postOrderVO = buildSaveOrder();
        if (postOrderVO != null) {
            if (!validateOrderNumber(compareOrderNumber, getResources().getString(R.string.machining))) {
                setLoadingLocked(false);
                saveChanges();
                return;
            }
            if (!validateOrderNumber(orderNumber, getResources().getString(R.string.machining))) {
                setLoadingLocked(false);
                saveChanges();
                return;
            }

            // A null remote-user list is sent as an empty list.
            if (postOrderVO.getRemoteUsers() == null) {
                postOrderVO.setRemoteUsers(new ArrayList<>());
            }

            if (isNewOrder) {
                httpClient.post(createUrl, gson.toJson(postOrderVO), orderResultType, flavor);
            }
            else {
                if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, true)) {
                    httpClient.post(updateUrl, gson.toJson(postOrderVO), orderResultType, flavor);
                } else {
                    setLoadingLocked(false);
                    saveChanges();
                }
            }
        }
    }

    /**
     * Finishes receiving: refused for the investment-staff role, and allowed only while
     * isAllReceived is true. It then sets "over" and runs the spec and color check, so
     * buildPostDetails adds remaining quantities and the update reply may open write-off.
     */
    @OnClick({2131429945, 2131429950})
    protected void overGetPut() {

        if (!TextUtils.isEmpty(getOrderType2()) && getOrderType2().equals(RoleNames.investmentStaffRole(this))) {
            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
        } else if (!isAllReceived()) {
            ToastUtil.showToast(activity, getString(R.string.all_receiving_not_repeat));
        } else {
            processOrderNumber = "over";
            refreshList();
            checkPropertyExist();
        }
    }

    /**
     * An empty or null inbound list returns false. Amounts are compared by absolute value, so
     * delivered -3 against local 5 counts as not yet received.
     */
    protected boolean isAllReceived() {
        if (!ValueUtil.isEmptyValue(order.getInDetails())) {
            // true as soon as one inbound row has not been fully received
            for (OrderDetailVO orderDetailVO : order.getInDetails()) {
                if (orderDetailVO.getDisplayDeldQty().abs().compareTo(orderDetailVO.getLocalUseQty().abs()) == -1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A new order opens the payment editor directly; for an existing one it opens only when
     * promptSaveBeforeLeave returns false, and otherwise onConfirmLeave saves first.
     */
    private void onPaidAmtClick() {
        if (isNewOrder || !promptSaveBeforeLeave(this)) {
            openPaymentEdit();
        }
    }

    /**
     * Prepares the order for the payment editor and passes it, together with the payment list,
     * through TransDataStore; the edited values come back under request 106.
     */
    void openPaymentEdit() {
        order.setOrderType(orderType);
        order.setNewOrder(isNewOrder);
        order.setHasDelivery(hasDelivery);
        if (deliveryAmt != null) {
            order.setDeliveryAmt(deliveryAmt.setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        // With "advance" pay-by, a sales order advances the partner expenses as they are and other
        // types advance their negative (50 becomes -50); every other mode clears the advance.
        if (order.getPayBy() != null && "advance".equals(order.getPayBy())) {
            if (orderType.equals("sales")) {
                order.setAdvanceAmt(order.getPartnerExpensesAmt());
            } else {
                order.setAdvanceAmt(BigDecimal.ZERO.subtract(order.getPartnerExpensesAmt()));
            }
        } else {
            order.setAdvanceAmt(null);
        }
        // The contract flag is true only when the owner's arrears type is "contractAmount".
        order.setContractAmt("contractAmount".equals(ownerVO.getOwnerBizVO().getArrearsType()));

        order.setLocalWriteoffPrepaidAmt(order.getWriteoffPrepaidAmt());

        TransDataStore.getInstance(true).putData(order).putData(paymentProxyList);
        EditPaymentActivity.startPaymentForResult(activity, true, "0", "add", -1, "0", "0", "0", 106);
    }

    /**
     * The helper holds the current edited order, so row editors and child screens exchange it
     * through the helper rather than through the intent.
     */
    OrderVO getCachedOrder() {
        return OneKeyProcessHelper.getInstance().loadOrder();
    }

    /**
     * Handles the payment, step, assemble-choice and row-editor results; every other code goes to
     * the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 104 and 105 pass this guard but reach the default branch, so they are neither handled
        // here nor passed to the base class.
        if (106 != requestCode && 104 != requestCode && 105 != requestCode
                && 10001 != requestCode && 1000 != requestCode
                && 10005 != requestCode && 1001 != requestCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 106:
                // The payment editor's order and list are read back from TransDataStore; the
                // received amount becomes paidAmt at two decimals, and the editor's current
                // overpaid amount is cached.
                OrderVO order2 = TransDataStore.getInstance(false).getData(OrderVO.class);
                paymentProxyList = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
                if (order2 != null) {
                    tv_paid_amt.setText(amtFormat.format(order2.getReceivedAmt()));  // 已收：
                    order.setPaidAmt(order2.getReceivedAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                    overpaidAmtCache = order2.getCurrentOutPaidAmt();
                }
                // For an existing order the snapshot is retaken, so payment changes alone do not
                // trigger the leave prompt.
                if (isNewOrder == false) {
                    originalOrderSnapshot = gson.toJson(this.buildSaveOrder());
                }
                break;

            case 1000:
                if (resultCode == RESULT_OK) {
                    // A missing step id comes back as 0.
                    Long stepId = data.getLongExtra("processStepId", 0L);
                    String processStepName = data.getStringExtra("processStepName");
                    Log.i("TAG", "----------- >> stepId=" + stepId);

                    order.setProcessStepId(stepId);
                    order.setProcessStepName(processStepName);
                    tv_process_step.setText(order.getProcessStepName());
                }
                break;

            case 1001:
                if (resultCode == RESULT_OK) {
                    // The chosen assembly rows are appended through the helper, which returns the
                    // order that becomes current.
                    ArrayList<OrderDetailVO> assembleProducts = (ArrayList<OrderDetailVO>) data.getSerializableExtra("assembleProducts");
                    order = OneKeyProcessHelper.getInstance().appendDetails(assembleProducts);
                    if (order.getLocalTotalProductAmt() != null) {
                        totalProductAmt = order.getLocalTotalProductAmt();
                        deliveryAmt = order.getLocalTotalDeliveryAmt();
                        applyTaxAmt(true);
                    }

                    warehouseviewIn.refreshAll();
                    warehouseViewOut.refreshAll();
                }
                break;

            case 10001:
                if (resultCode == RESULT_OK) {
                    reloadCachedOrder();
                }
                break;

            case 10005:
                if (resultCode == RESULT_OK) {
                    reloadCachedOrder();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onOtherAmtChanged() {
        if (orderRefreshed) {
            orderRefreshed = false;
        }

        refreshOtherAmt(false);
    }

    /**
     * A "plan" date must pass the check against the order date and is stored as hourFormat text
     * plus ":00"; any other tag sets the order date after a check against the plan-in date. A
     * rejected date changes nothing.
     */
    @Override
    public void onDateSelected(String tag, Date date) {
        if ("plan".equals(tag)) {
            if (DateCheckUtil.checkDateAgainstValue(activity, orderType, date, order.getOrderDate(), false)) {
                tv_plan_date.setText(hourFormat.format(date) + ":00");
                order.setPlanInDate(hourFormat.format(date) + ":00");
            }
        } else {
            if (DateCheckUtil.checkDateAgainstValue(activity, orderType, date, order.getPlanInDate(), true)) {
                deliveryDate = date;
                tv_delivery_date.setText(dateFormat.format(date));
                order.setOrderDate(dateFormat.format(date));
            }
        }

        // Hours are turned off after every selection, accepted or not, so the next order-date pick
        // shows dates only.
        datePicker.setShowHours(false);
    }

    /**
     * Acts only for orderType "process": stores the client, applies it, takes orderIdLong from the
     * client's user info and fills the address list.
     */
    @Override
    protected void applyClient(ClientInfoVO clientInfoVO) {
        if ("process".equals(orderType)) {
            order.setClient(clientInfoVO);
            applyClientInfo();
            orderIdLong = clientInfoVO.getUserInfoVO().getId();

            setAddressList(clientInfoVO.getAddressVOs(), isNewOrder, order);
        }
    }

    /**
     * Replaces the order with the helper's copy after a row editor returns, redraws both panels
     * and recomputes the totals when the helper has set them.
     */
    private void reloadCachedOrder() {
        order = getCachedOrder();
        warehouseviewIn.refreshData();
        warehouseViewOut.refreshData();
        if (order.getLocalTotalProductAmt() != null) {
            totalProductAmt = order.getLocalTotalProductAmt();
            deliveryAmt = order.getLocalTotalDeliveryAmt();
            applyTaxAmt(true);
        }
    }

    /**
     * The dialog is built once and reused, so its listener is fixed at creation; later calls
     * change only its tag, title, hint and input type. Invalid input leaves the dialog open, and
     * cancel dismisses it.
     */
    private void showEditDialog(String tag, String title) {
        if (menuDialog == null) {
            menuDialog = new PlainInputDialog(activity);
            menuDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dlg, boolean confirm, String value, String memo) {
                            if (confirm) {
                                if (!TextUtils.isEmpty(value)) {
                                    // All whitespace is removed, so "1 000" is read as 1000. An
                                    // input that is not a number is rejected with a toast.
                                    value = value.trim().replaceAll("\\s*", "");

                                    if (!TextUtils.isEmpty(value)) {
                                        BigDecimal editPrice;
                                        try {
                                            editPrice = new BigDecimal(value);
                                        } catch (NumberFormatException e) {
                                            ToastUtil.showToast(activity, getString(R.string.input_no_empty));
                                            return;
                                        }

                                        // The value is rounded through amtFormat and then checked
                                        // against a limit of 10^17; a larger value shows a toast
                                        // and keeps the dialog open.
                                        editPrice = new BigDecimal(amtFormat.format(editPrice));
                                        if (editPrice.compareTo(BigDecimal.valueOf(100000000000000000L)) == 1) {
                                            ToastUtil.showToast(activity, getString(R.string.limit_sale));
                                        } else{
                                            flagV = true;
                                            // Stored at two decimals, rounded half up, and the tax
                                            // is recomputed using the isAfterTax flag.
                                            order.setCheapAmt(editPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                                            tv_cheap_2.setText(amtFormat.format(order.getCheapAmt()));

                                            if(orderProductFlags.isAfterTax()){
                                                applyTaxAmt(true);
                                            } else {
                                                applyTaxAmt(false);
                                            }
                                            dlg.dismiss();
                                        }
                                    } else {
                                        ToastUtil.showToast(activity, getString(R.string.input_no_empty));
                                    }
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.input_no_empty));
                                }
                            } else {
                                dlg.dismiss();
                            }
                        }
                    });
            menuDialog.setCancelable(false);
        }

        // Nothing is reconfigured while the dialog is already showing. Refund input is unsigned,
        // while other input allows a sign, so a negative amount can be entered; the hint shows the
        // current value.
        if (!menuDialog.isShowing()) {
            menuDialog.show();

            if ("et_this_refund".equals(tag)) {
                menuDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                menuDialog.setHint(amtFormat.format(order.getRefundAmt()));
            } else {
                menuDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                menuDialog.setHint(amtFormat.format(order.getCheapAmt()));
            }
            menuDialog.setTag(tag);
            menuDialog.setTitle(title);
        }
    }

    /**
     * Resets every inbound and outbound row's local quantity to the server's shown quantity.
     */
    void syncLocalQty() {
        if (!ValueUtil.isEmptyList(order.getInDetails())) {
            for (OrderDetailVO orderDetailVO : order.getInDetails()) {
                orderDetailVO.setLocalUseQty(orderDetailVO.getDisplayQty());
            }
        }
        if (!ValueUtil.isEmptyList(order.getOutDetails())) {
            for (OrderDetailVO orderDetailVO : order.getOutDetails()) {
                orderDetailVO.setLocalUseQty(orderDetailVO.getDisplayQty());
            }
        }
    }

    /**
     * After the base tax step, refreshes the amount fields and sets hasDelivery when the helper's
     * delivered total is not zero; openPaymentEdit passes hasDelivery to the payment editor.
     */
    @Override
    protected void applyTaxAmt(boolean vatChanged) {
        super.applyTaxAmt(vatChanged);
        refreshAmounts(tv_order_amt, tv_contract_amt, tv_cheap_2, false, vatChanged);
        hasDelivery = !DataUtil.isEqual(OneKeyProcessHelper.getInstance().getDeliveredQtyTotal(), BigDecimal.ZERO);
    }

    /**
     * View-only users get a disabled, greyed cheap-amount row, users who can neither view nor
     * update lose the amount rows, and update-without-view changes nothing here.
     */
    @Override
    protected void hideAmtIfNoPermission() {
        super.hideAmtIfNoPermission();

        boolean canView = PricePermission.getInstance().canViewPrice(activity, orderType);
        boolean canUpdate = PricePermission.getInstance().canUpdatePrice(activity, orderType);

        if (canView && !canUpdate) {
            tv_cheap_2.setEnabled(false);
            rl_cheap_2.setBackgroundResource(R.color.color_FFEBEAF2);
        } else if (!canView && !canUpdate) {
            rl_cheap_2.setVisibility(View.GONE);
            rl_sales_order_amt.setVisibility(View.GONE);
            rl_contract_order_amt.setVisibility(View.GONE);
            rl_vat.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRefreshHook() {
        super.onRefreshHook();
    }

    /**
     * The same serialization as the stored snapshot, so equal strings mean no field was changed.
     */
    @Override
    protected String toJsonString() {
        return gson.toJson(buildSaveOrder());
    }

    /**
     * A null order or a new order leaves at once; a new order, or one with no snapshot, is first
     * cleared of its related order. An existing order leaves only when its JSON still equals the
     * snapshot, and otherwise confirmExitSave asks.
     */
    @Override
    public void onBackPressed() {
        if (order == null) {
            finish();
            super.onBackPressed();
            return;
        }

        if (isNewOrder || originalOrderSnapshot == null || TextUtils.isEmpty(originalOrderSnapshot)) {
            clearRelatedOrder();
            finish();
            super.onBackPressed();
            return;
        }

        // 非创建状态下，判断数据是否有发生变化
        String currentOrderSnapshot = toJsonString();
        if (originalOrderSnapshot.equals(currentOrderSnapshot)) {
            clearRelatedOrder();
            finish();
            super.onBackPressed();
        } else {
            confirmExitSave();
        }
    }

    /**
     * Resetting unlinks the order from its sales or purchase source.
     */
    @Override
    protected void onReset() {
        clearRelatedOrder();
    }

    /**
     * Unlinks the order: related id 0, no related type and processType "handmade". Used when
     * leaving and for copy-add, so a copy is never tied to the source.
     */
    void clearRelatedOrder() {
        order.setRelatedOrderId(0L);
        order.setRelatedOrderType(null);
        order.setProcessType("handmade");
    }

    /**
     * Routes the bottom-bar buttons; delete and copy-add share one handler across the update and
     * continue bars, and other views go to the base class.
     */
    @Override
    @OnClick({R.id.tv_update_save, R.id.tv_common_save, R.id.iv_update_delete, R.id.iv_update_coppyadd,
            R.id.iv_process_delete, R.id.iv_process_copyadd, R.id.iv_process_continue, R.id.tv_continue_save
            , R.id.tv_common_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_cancel:
                onBackPressed();
                break;

            case R.id.tv_common_save: {
                saveNewOrder();
            }
            break;

            case R.id.iv_update_delete:
            case R.id.iv_process_delete:
                deleteOrder();
                break;

            // Copy-add starts with the formula request; the copy opens only when that reply
            // arrives.
            case R.id.iv_update_coppyadd:
            case R.id.iv_process_copyadd:
                requestFormulaList();
                break;

            case R.id.tv_update_save:
            case R.id.tv_continue_save:
                // Cleared so that a plain save does not open the payment editor afterwards.
                isDeleteRequested = false;
                updateOrder();
                break;

            case R.id.iv_process_continue:
                continueFromSource();
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    /**
     * Needs create permission and positive quantities, then the spec and color check, which
     * submits the order.
     */
    void saveNewOrder() {
        Log.i("TAG", "----------->createOrder ");
        if (OrderPermission.getInstance().canCreate(activity, orderType, true) && openEmailPage()) {
            saveRequested = true;
            checkPropertyExist();
        }
    }

    /**
     * Runs the quantity check, then the overpaid check under the "updateOrder" tag;
     * onCheckConfirmed submits when that tag is confirmed. processOrderNumber is cleared so an
     * ordinary update is not treated as finishing receipt.
     */
    void updateOrder() {
        Log.i("TAG", "----------->updateOrder ");
        if (openEmailPage() && checkOverpaid("updateOrder", true)) {
            processOrderNumber = "";
            onSubmitHook(false);
        }
    }

    /**
     * Completes an update whose overpaid check was confirmed under the "updateOrder" tag.
     */
    @Override
    protected void onCheckConfirmed(String dialogAction) {
        if ("updateOrder".equals(dialogAction)) {
            onSubmitHook(false);
        }
    }

    protected void deleteOrder() {
        onDeleteHook();
    }

    /**
     * Needs create permission. The Gson round trip makes a separate copy, so the resets below do
     * not touch the order this screen shows, and the original is put back once ProcessActivity has
     * been started.
     */
    @Override
    protected void onProcessOrderNumber() {
        if (!OrderPermission.getInstance().canCreate(activity, orderType, true)) {
            return;
        }

        // Copy-add clears the id, the decomposition flags, payments, write-off, cheap and paid
        // amounts, and the source link on a copy of the order before opening it as a new one in
        // ProcessActivity.
        OrderVO sourceOrder = order;
        order = gson.fromJson(gson.toJson(sourceOrder), OrderVO.class);
        order.setId(null);

        order.setProcessed(false);
        order.setInDecompd(false);
        order.setOutDecompd(false);

        order.setWriteoffPrepaidAmt(null);
        order.setWriteoffPrepaidFlag(false);
        order.setPaymentSaveList(null);
        order.setCheapAmt(null);
        order.setPaidAmt(null);

        order.setCopy(true);

        clearRelatedOrder();

        // The count and price formats are rebuilt from the owner's custom digits before the rows
        // are rounded with them.
        this.orderCountFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(this.getOwnerInfo().getOwnerBizVO().getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        this.orderPriceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(this.getOwnerInfo().getOwnerBizVO().getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);

        for (OrderDetailVO orderDetailVO : order.getInDetails()) {
            resetDetailForCopy(orderDetailVO);
        }

        for (OrderDetailVO orderDetailVO : order.getOutDetails()) {
            resetDetailForCopy(orderDetailVO);
        }

        this.order.setOwnerCfg(this.getOwnerInfo());
        if (order.getLocalOrderProductFlags() != null && this.getOwnerInfo() != null) {
            order.getLocalOrderProductFlags()
                    .setPrintOfGoodsFlag(this.getOwnerInfo().getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag());
        }

        // Opens the copy as a new order marked "processDetail"; this screen stays underneath.
        ProcessActivity.start(this, order, "processDetail");
        order = sourceOrder;

    }

    /**
     * Prepares a copied row: nothing delivered yet, and prices, quantities and carton values
     * trimmed to the owner's configured precision by formatting and parsing back.
     */
    void resetDetailForCopy(OrderDetailVO orderDetailVO) {
        orderDetailVO.setDisplayDeldQty(BigDecimal.ZERO);

        orderDetailVO.setUnitPrice(new BigDecimal(orderPriceFormat.format(orderDetailVO.getUnitPrice())));
        orderDetailVO.setOriginalPrice(new BigDecimal(orderPriceFormat.format(orderDetailVO.getOriginalPrice())));

        orderDetailVO.setLocalUseQty(new BigDecimal(orderCountFormat.format(orderDetailVO.getLocalUseQty())));
        orderDetailVO.setDisplayQty(new BigDecimal(orderCountFormat.format(orderDetailVO.getDisplayQty())));

        orderDetailVO.setCartons(new BigDecimal(orderCountFormat.format(orderDetailVO.getCartons())));
        orderDetailVO.setEachCarton(new BigDecimal(orderCountFormat.format(orderDetailVO.getEachCarton())));
    }

    /**
     * Needs create permission. openFlag picks the sales or the purchase source endpoint, and the
     * post carries the related order id and process type; the reply reaches the source-order
     * branch of handleResult.
     */
    void continueFromSource() {
        if (OrderPermission.getInstance().canCreate(activity, orderType, true)) {
            if (TextUtils.isEmpty(openFlag)) {
                Log.i(flavor, ">>>>>>>>>>>>>>>>>> fromWhere = NULL");
            } else {
                String url = "";
                if ("saleDetail".equals(openFlag)) {
                    url = "/order/process/fromSales/get";
                } else if ("purchaseDetail".equals(openFlag)) {
                    url = "/order/process/fromPur/get";
                }

                PostOrderVO postOrderVO = new PostOrderVO();
                postOrderVO.setId(order.getRelatedOrderId());
                postOrderVO.setProcessType(order.getProcessType());

                setLoadingLocked(true);
                refreshList();
                httpClient.post(url, gson.toJson(postOrderVO), orderResultType, flavor);
            }
        }
    }

    /**
     * Answers helper requests only while this screen is the top activity, mapping the request kind
     * to the process, assemble or disassemble endpoint and expecting a list of rows in reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneKeyDeal(OneKeyRequestEvent event) {

        if (this != ActivityHolder.getInstance().getActivity()) {
            Log.i("TAG", ">>>>>>>>>>>> oneKeyDeal " + event.dealWhat + " not top");
            return;
        }
        Log.i("TAG", ">>>>>>>>>>>> oneKeyDeal " + event.dealWhat);

        String url = null;
        switch (event.dealWhat) {
            case "PROCESS":
                url = "/prod/processInfo/list";
                break;
            case "CONFIIRM_ASSEMBLE":
                url = "/prod/packageInfo/list";
                break;
            case "DISASSEMBLE":
                url = "/prod/disassemblyInfo/list";
                break;
            default:
                break;
        }
        httpClient.post(url, gson.toJson(event.prodProcessQueryVO), new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType(), flavor);
    }

    /**
     * Recomputes the totals from the helper's sums, but only after the helper has set a product
     * total on the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneKeyDeal(RefreshTotalAmtEvent event) {

        Log.i("TAG", ">>>>>>>>>>>> RefreshTotalAmtEvent ");
        if (order.getLocalTotalProductAmt() != null) {
            totalProductAmt = order.getLocalTotalProductAmt();
            deliveryAmt = order.getLocalTotalDeliveryAmt();
            applyTaxAmt(true);
        }
    }

    /**
     * Lists every row whose color id or spec id is 0, counting inbound rows and then outbound rows
     * from 1, so with 3 inbound rows the first outbound row is 4. With none missing, the order is
     * submitted at once; otherwise the server's reply is turned into a notice in handleResult.
     */
    @Override
    protected void checkPropertyExist() {
        List<ProdIdAndRowVO> specList = new ArrayList<>();
        List<ProdIdAndRowVO> colorList = new ArrayList<>();

        List<OrderDetailVO> dataInProcess = new ArrayList<>();
        if (!ValueUtil.isEmptyList(OneKeyProcessHelper.getInstance().getDetails(1))) {
            dataInProcess.addAll(OneKeyProcessHelper.getInstance().getDetails(1));
        }
        if (!ValueUtil.isEmptyList(OneKeyProcessHelper.getInstance().getDetails(2))) {
            dataInProcess.addAll(OneKeyProcessHelper.getInstance().getDetails(2));
        }

        if (!ValueUtil.isEmptyList(dataInProcess)) {
            // Rows are collected whatever the spec and color flags are; the notice later keeps
            // only the parts whose flag is on.
            for (int i = 0; i < dataInProcess.size(); i++) {
                if (dataInProcess.get(i).getColorId() == 0L) {
                    ProdIdAndRowVO idAndRow = new ProdIdAndRowVO();
                    idAndRow.setId(dataInProcess.get(i).getProduct().getId());
                    idAndRow.setRow(i + 1L);
                    colorList.add(idAndRow);
                }
                if (dataInProcess.get(i).getSpecId() == 0L) {
                    ProdIdAndRowVO idAndRow = new ProdIdAndRowVO();
                    idAndRow.setId(dataInProcess.get(i).getProduct().getId());
                    idAndRow.setRow(i + 1L);
                    specList.add(idAndRow);
                }
            }
        }

        setLoadingLocked(true);
        refreshList();
        if (specList.isEmpty() && colorList.isEmpty()) {
            onConfirmHook();
        } else {
            CheckPropertyExistVO checkPropertyExistVO = new CheckPropertyExistVO();
            checkPropertyExistVO.setColorList(colorList);
            checkPropertyExistVO.setSpecList(specList);
            httpClient.post("/prod/specColor/exist/check", gson.toJson(checkPropertyExistVO), checkPropertyType, flavor);
        }
    }

    /**
     * When the base check finds no product permission, both panels are given the local permission
     * object.
     */
    @Override
    public boolean checkEditPermission() {
        boolean foundProductPermission = super.checkEditPermission();
        if (!foundProductPermission) {
            warehouseViewOut.setLocalOrderPermission(localPermission);
            warehouseviewIn.setLocalOrderPermission(localPermission);
        }
        return foundProductPermission;
    }

    /**
     * Saving before leaving: the flag makes a successful update open the payment editor.
     */
    @Override
    public void onConfirmLeave() {
        isDeleteRequested = true;
        updateOrder();
    }
}
