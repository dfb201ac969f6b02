/*
 * Shows and edits one return bill (a sales or purchase refund) on top of
 * BaseAdvancedOrderDetailActivity. onCreate either fetches an existing bill with a GET to
 * detailUrl or builds a new one from the order held in AppDataCache. Every server reply comes back
 * through handleResult, which picks a branch by which endpoint URL errorMsg contains. Most methods
 * share the order object, payWayId, unPaidMoney, localTotal and the one-shot flags clearRequested
 * and flagV. recalcTotals turns the product totals into the net return amount, cheap (discount)
 * amount and contract amount. The write-off and prepaid toggles exclude each other and hide the
 * receive-method row, and onSaveHook checks them before posting to createUrl or updateUrl.
 */
package com.dorbelia.mobile.activity.refund;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.activity.product.SelectReturnsProductActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.FlagResult1;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.bean.util.TransformMoney;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.InputDialog.ResultListener;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaseReturnBillDetailActivity extends BaseAdvancedOrderDetailActivity {
    /**
     * Gson type for HttpResult<OrderVO>, passed with the detail, create, update and
     * purchase-from-sales requests so that handleResult can cast getData() to OrderVO.
     */
    protected Type orderResultType = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();

    private Type stringResultType = new TypeToken<String>() {
    }.getType();

    private Type flagResultType = new TypeToken<FlagResult1>() {
    }.getType();
    private ArrayList<String> stringList = new ArrayList<>();
    /**
     * Starts at zero and is replaced only when the write-off response arrives.
     * refreshWriteoffEnable compares the refund amount against it, so until then any positive
     * refund disables the write-off toggle.
     */
    protected BigDecimal unPaidMoney = BigDecimal.ZERO;

    @BindView(R.id.ll_sales_return_bottom_operate)
    protected LinearLayout ll_sales_return_bottom_operate;

    @BindView(R.id.rl_order_refund_discount)
    protected RelativeLayout rl_order_refund_discount;

    @BindView(R.id.rl_cheap_return)
    protected RelativeLayout rl_cheap_return;

    @BindView(R.id.tv_this_refund)
    protected TextView tv_this_refund;

    @BindView(R.id.tv_refund_amt_label)
    protected TextView tv_refund_amt_label;

    @BindView(R.id.tv_actual_return)
    protected TextView tv_actual_return;

    @BindView(R.id.tv_cheap)
    protected TextView tv_cheap;

    @BindView(R.id.tv_return_amt)
    protected TextView tv_return_amt;

    @BindView(R.id.rl_return_order_amt)
    protected RelativeLayout rl_return_order_amt;

    @BindView(R.id.tv_receive_method)
    protected TextView tv_receive_method;

    @BindView(R.id.rl_receive_method)
    protected RelativeLayout rl_receive_method;

    @BindView(R.id.rl_return_actual_amt)
    protected RelativeLayout rl_return_actual_amt;

    @BindView(R.id.tv_for_against)
    protected TextView tv_for_against;

    @BindView(R.id.tv_create_purchase_return)
    protected TextView tv_create_purchase_return;

    @BindView(R.id.iv_refund_clear)
    protected ImageView iv_refund_clear;

    /**
     * Recomputed from hasEditPermission in every refreshOrderView. It gates the write-off click
     * and decides whether refreshWriteoffEnable copies the stored write-off flag back onto the
     * toggle.
     */
    private boolean editable = true;
    /**
     * Starts true, so the setupBottomButtons call in onCreate, made before any data arrives, keeps
     * the create-purchase-return button for sales refunds. The detail, update and create responses
     * replace it with the real hasPurchaseReturnPermission result.
     */
    private boolean hasCreatePermission = true ;

    @BindView(R.id.tv_for_payreceive)
    protected TextView tv_for_payreceive;

    /**
     * Written into title_txt once a create response succeeds.
     */
    protected String refundTitle;

    /**
     * Client id taken from the last detail response and passed to requestUnpaidPayment.
     */
    private long lastClientId = 0L;

    /**
     * Set by the clear icon and consumed by the next recalcTotals, which rounds with the clear
     * option and then resets it to false.
     */
    boolean clearRequested = false;
    // 等待确认后再提交的修改单据
    private PostOrderVO pendingUpdateOrder = null;

    /**
     * Takes one of two start paths. An existing bill gets its bottom buttons and loading lock set
     * up first and is then fetched from the server. A new bill is taken from AppDataCache and
     * rendered at once. isSales ends up true for every orderType except "purchaseRefund".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNewOrder = getIntent().getBooleanExtra("isNewReturnOrder", false);
        pendingFlag = getIntent().getBooleanExtra("isSalesOrderCreatePurchase", false);
        if (!isNewOrder) {
            setupBottomButtons();
            readIntentExtras();
            setLoadingLocked(true);
            refreshList();
            openEmailPage();
            saveRequested = true;
        } else {
            order = AppDataCache.getInstance().getOrder();
            readOrderFlags();
            order.setOrderType(orderType);
            order.setLocalOrderProductFlags(orderProductFlags);
            if (!order.isCopy()) {
                // Only a fresh bill gets the default tax rate. A copied bill keeps its own rate,
                // and its copy mark is cleared so the next use of the cached order is not treated
                // as a copy.
                order.setTaxRate(new BigDecimal(orderProductFlags.getDefaultTax()));
            } else {
                order.setCopy(false);
            }
            // The tax amount goes through amtFormat and is parsed back, so the stored value has
            // exactly the precision that is displayed.
            order.setTaxAmt(new BigDecimal(amtFormat.format(AmountCalculator.calcTaxAmt(order))));
            refreshOrderView();
            refreshList();
            setLoadingLocked(true);
            requestClientInfo();
            onDataChanged();
        }
        isInitialized = true;

        isSales = !"purchaseRefund".equals(orderType);

        isProcessing = true;
    }
    /**
     * Writes orderId into the placeholder and stores the filled URL back into detailUrl, which
     * handleResult and acceptsEventCode then match. The reply is handled in the detail branch of
     * handleResult.
     */
    protected void openEmailPage() {
        detailUrl = UrlUtils.fillPlaceholder(detailUrl, orderId);
        httpClient.get(detailUrl, orderResultType, flavor);
    }
    /**
     * Relabels the shared order-detail layout for refunds: refund date and refund number texts,
     * the VAT row shown, and the other-amount and reject rows hidden. The settlement label reads
     * receive for sales refunds and pay for purchase refunds.
     */
    @Override
    protected void initViews() {
        super.initViews();
        datePicker.setup(this, false, false);

        iv_client_right.setVisibility(View.VISIBLE);
        tv_delivery_date_label.setText(getString(R.string.refund_date));
        tv_order_number.setText(getString(R.string.str_order_refund_number));
        et_order_number.setHint(getString(R.string.str_order_refund_number));
        rl_vat.setVisibility(View.VISIBLE);
        iv_add_product.setVisibility(View.VISIBLE);
        tvOtherAmt = (TextView) findViewById(R.id.tv_other_amt2);
        ll_return_bill_other_setting.setVisibility(View.VISIBLE);
        rl_other_amt.setVisibility(View.GONE);
        rl_reject.setVisibility(View.GONE);
        if (isSales) {
            tv_for_payreceive.setText(getString(R.string.to_payreceive));
        } else {
            tv_for_payreceive.setText(getString(R.string.to_payment));
        }

    }

    /**
     * When isRefundSaved is set, the bill is fetched again once and the flag is flipped back to
     * false, so later resumes do not fetch again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isRefundSaved) {
            openEmailPage();
            isRefundSaved = !isRefundSaved;
            Log.i(flavor, ">>>  ----   refreshAfterAutoWriteoff");
        }
    }

    /**
     * Both branches show the sales-return bottom bar and hide the normal one. The
     * create-purchase-return button survives only for salesRefund types with create permission and
     * without the yards flag. An existing bill without that permission gets its delete label
     * reset.
     */
    private void setupBottomButtons() {

        if (orderType.contains("salesRefund")&& hasCreatePermission) {
            ll_normal_bottom_operate.setVisibility(View.GONE);
            ll_sales_return_bottom_operate.setVisibility(View.VISIBLE);
            if (orderProductFlags.isYards()) {
                tv_create_purchase_return.setVisibility(View.GONE);
            }
        } else {

            ll_normal_bottom_operate.setVisibility(View.GONE);
            ll_sales_return_bottom_operate.setVisibility(View.VISIBLE);
            tv_create_purchase_return.setVisibility(View.GONE);

            if (!isNewOrder && !hasCreatePermission){
                tv_delete.setText(getString(R.string.delete));
            }
        }
    }

    /**
     * Redraws the whole bill from order. New bills get the normal bottom bar and the default pay
     * way. Existing bills get the print/more icons, client info and a pay way taken from the
     * order. After that, both kinds share the date, tax, cheap, discount, product list and
     * permission-driven visibility.
     */
    @Override
    protected void refreshOrderView() {
        super.refreshOrderView();
        if (isNewOrder) {
            ll_normal_bottom_operate.setVisibility(View.VISIBLE);
            ll_sales_return_bottom_operate.setVisibility(View.GONE);
            tv_delete.setText(activity.getResources().getString(R.string.cancel));
            applyDefaultPayWay(isNewOrder);
        } else {
            ll_submit.setVisibility(View.VISIBLE);

            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);

            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);

            if (!ownerVO.getOwnerBizVO().isOrderCancelFlag()){
                ll_print.setVisibility(View.GONE);
            }
            applyClientInfo();
            if (order.isWriteoffFlag() || order.getWriteoffPrepaidFlag()) {
                applyDefaultPayWay(true);
            }else{
                // A null pay way id is looked up as 0. payWayId and the label change only when a
                // matching pay way is found, and otherwise keep their previous values.
                PayWayVO payWayVO = findPayWay(order.getPayWayId()==null ? 0 :order.getPayWayId(), isNewOrder);
                if (payWayVO != null) {
                    payWayId = order.getPayWayId()==null ? 0 :order.getPayWayId();
                    tv_receive_method.setText(findPayWay(order.getPayWayId()==null ? 0 :order.getPayWayId(),
                            isNewOrder).getAccount());
                }
            }
        }
        productListAdapter.setSwipePosition(1);

        setOrderDate(order.getOrderDate(), false);

        setOrderNumberText(order.getOrderNumber());

        // The tax rate is shown through priceFormat as a percentage, and the tax amount below it
        // is rounded half-up to two places after the currency symbol.
        tv_vat.setText(getString(R.string.vat_tip)
                + priceFormat.format(order.getTaxRate())
                + "%");

        tv_vat_amt.setText(getString(R.string.shuie_amt)
                + CurrencySymbols.getCurrencySymbol(activity)
                + order.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));

        tv_cheap.setText(amtFormat.format(order.getCheapAmt()));

        hasLookBillMoney = PricePermission.getInstance().canViewPrice(activity, orderType);

        productListAdapter.setOrderFlags(orderProductFlags, hasLookBillMoney, getOrderType2Permission());

        boolean canEdit =  OrderPermission.getInstance().canEdit(activity, order.getCreateBy(), orderType, false);

        if (!isNewOrder && !canEdit){
            iv_add_product.setVisibility(View.GONE);
        }

        if (order.getDetails() != null && !order.getDetails().isEmpty()) {
            order.setDetails(order.getDetails());
        }

        List<OrderDetailVO> orderDetails = order.getDetails();
        List<OrderDetailVO> returnDetails = null;
        if (null != orderDetails && orderDetails.size() > 0) {
            returnDetails = new ArrayList<>();
            for (OrderDetailVO orderDetail : orderDetails) {
                // Existing bills seed each line's local use quantity from its display quantity, so
                // edits start from the saved amounts. New bills keep whatever the selection screen
                // set.
                if (!isNewOrder) orderDetail.setLocalUseQty(orderDetail.getDisplayQty());
                returnDetails.add(orderDetail);
            }
        }

        setProductList(returnDetails, false);
        if (!isNewOrder) {
            // The discount rate is stored as a fraction and shown multiplied by 100. For example,
            // 0.85 is shown as "85" and a null rate as "100". New bills are forced to rate 1,
            // shown as 100.
            tv_order_refund_discount.setText(order.getDiscountRate() == null ? "100" : priceFormat.format(order.getDiscountRate().multiply(BigDecimal.valueOf(100))));
        } else {
            tv_order_refund_discount.setText("100");
            order.setDiscountRate(BigDecimal.ONE);
        }

        tv_this_refund.setText(amtFormat.format(order.getRefundAmt()));

        // Whenever either settlement flag is set, no pay way is needed, so the receive-method row
        // is hidden.
        if (order.isWriteoffFlag() || order.getWriteoffPrepaidFlag()) {
            rl_receive_method.setVisibility(View.GONE);
        } else {
            rl_receive_method.setVisibility(View.VISIBLE);
        }

        editable = hasEditPermission();

        // The write-off toggle is shown when the user cannot edit, or when the order type 2 equals
        // the investment staff role.
        if (!editable || RoleNames.investmentStaffRole(this).equals(getOrderType2())) {
            tv_for_against.setVisibility(View.VISIBLE);
            if (findViewById(R.id.yshjine_click2) != null) {
                findViewById(R.id.yshjine_click2).setVisibility(View.VISIBLE);
            }
        }
        String fileIds = order.getFileInfoIds();
        mzav_attachment.loadNames(fileIds);

        refreshButtonStates();

        // The order discount row appears only when both the discount flag and the price-update
        // check pass.
        if (orderProductFlags.isOrderDiscountFlag() && hasUpdatePriceCheck()) {
            rl_order_refund_discount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * findPayWay with id 0 yields the default pay way, which is copied into both payWayId and the
     * order. When none is found, nothing changes.
     */
    private void applyDefaultPayWay(boolean isNew){
        PayWayVO payWayVO = findPayWay(0,isNew);
        if(payWayVO!=null){
            payWayId = payWayVO.getId();
            tv_receive_method.setText(payWayVO.getAccount());
            order.setPayWayId(payWayVO.getId());
        }
    }

    /**
     * Keeps the extras built by the parent and only redirects the intent to the return-specific
     * product screen.
     */
    @Override
    protected Intent buildProductIntent(int index) {
        Intent intent = super.buildProductIntent(index);
        intent.setClass(BaseReturnBillDetailActivity.this, ReturnsOrderProductActivity.class);
        return intent;
    }

    /**
     * Same as above, but for adding products: the parent's intent is sent to the returns product
     * picker.
     */
    @Override
    protected Intent buildProductIntent() {
        Intent intent = super.buildProductIntent();
        intent.setClass(activity, SelectReturnsProductActivity.class);
        return intent;
    }

    /**
     * Syncs the two settlement toggles with the order flags. If both flags are set, write-off
     * wins. The receive-method row is visible only when neither is set.
     */
    void shareByEmail() {
        if (order.isWriteoffFlag()) {
            tv_for_against.setSelected(true);
            tv_for_payreceive.setSelected(false);
            rl_receive_method.setVisibility(View.GONE);
        } else if ((order.getWriteoffPrepaidFlag())) {
            tv_for_payreceive.setSelected(true);
            tv_for_against.setSelected(false);
            rl_receive_method.setVisibility(View.GONE);
        } else {
            tv_for_payreceive.setSelected(false);
            tv_for_against.setSelected(false);
            rl_receive_method.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared click handler. A fast double click on the same view is dropped, and without an order
     * (outside OCR mode) every action stops with a toast.
     */
    @OnClick({R.id.iv_refund_clear, R.id.tv_refund_amt_label, R.id.tv_this_refund,
            R.id.tv_order_refund_discount, R.id.tv_create_purchase_return,
            R.id.tv_for_payreceive, R.id.tv_for_against, R.id.ll_sale_return_copyadd,R.id.rl_receive_method, R.id.tv_cheap,
            R.id.rl_sales_return_delete})
    protected void baseReturnBillDetailActivityClick(View v){
        if (clickGuard.isFastDoubleClick(v.getId())) return;
        if (order == null && !isOcrMode) {
            ToastUtil.showToast(activity,getString(R.string.order_data_no_receive));
            return;
        }
        switch (v.getId()) {
            case R.id.tv_for_against:
                if (!editable) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.str_edit_permission_no));
                    break;
                }
                // Turning write-off on or off always clears prepaid, so at most one settlement
                // mode is active. With both off, the receive-method row comes back.
                tv_for_against.setSelected(tv_for_against.isSelected() ? false : true);
                order.setWriteoffFlag(tv_for_against.isSelected());

                order.setWriteoffPrepaidFlag(false);
                tv_for_payreceive.setSelected(false);
                rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_for_payreceive:
                if(!hasPayPermission()){
                    ToastUtil.showToast(activity, getResources().getString(R.string.str_edit_permission_no));
                    break;
                }
                // A negative product means the contract and refund amounts have opposite signs.
                // For example, contract 100 and refund -20 give -2000, so prepaid is refused. A
                // zero product is allowed.
                if (order.getContractAmt().multiply(order.getRefundAmt()).compareTo(BigDecimal.ZERO) == -1) {
                    if(isSales){
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_click_receive));
                    }else{
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_click_pay));
                    }
                    break;
                }
                tv_for_payreceive.setSelected(tv_for_payreceive.isSelected() ? false : true);
                order.setWriteoffPrepaidFlag(tv_for_payreceive.isSelected());
                order.setWriteoffFlag(false);
                tv_for_against.setSelected(false);
                // The toggle is applied first. refreshWriteoffEnable and checkPrepaidRefund may
                // then undo it if the amounts do not allow it.
                refreshWriteoffEnable();
                checkPrepaidRefund();
                rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);

                break;
            case R.id.ll_sale_return_copyadd:
                // Copy-add and create-purchase-return both need the owner's order-cancel flag and
                // a bill that is not read-only. Otherwise they toast and do nothing.
                if (!ownerVO.getOwnerBizVO().isOrderCancelFlag()){
                    ToastUtil.showToast(activity,getResources().getString(R.string.refund_close));
                    break;
                }
                if (order.isReadonlyFlag()){
                    ToastUtil.showToast(activity,getResources().getString(R.string.order_read_only));
                    return;
                }
                requestFormulaList();
                break;
            case R.id.rl_sales_return_delete:
                deleteOrder();
                break;
            case R.id.tv_create_purchase_return:
                if (!ownerVO.getOwnerBizVO().isOrderCancelFlag()){
                    ToastUtil.showToast(activity,getResources().getString(R.string.refund_close));
                    break;
                }
                if (order.isReadonlyFlag()){
                    ToastUtil.showToast(activity,getResources().getString(R.string.order_read_only_purchase_refund));
                    return;
                }
                // Without the purchase-return create permission, the click does nothing further.
                if (hasPurchaseReturnPermission()) {
                    createPurchaseReturn();
                }
                break;
            case R.id.tv_order_refund_discount:
                // The hint shows the current discount rate times 100, or the default edit text
                // when no rate is set.
                vatHint = getString(R.string.edit_discount_per);

                if (order.getDiscountRate() != null) {
                    vatHint = priceFormat.format(order.getDiscountRate().multiply(new BigDecimal("100")));
                }

                inputDialog.showInput("", 10010, "", vatHint, 4);

                break;

            case R.id.tv_cheap: //优惠
                showAmountInputDialog("et_cheap", getString(R.string.hint_update_cheap_money));
                break;

            // Marks the next recalculation as a user-requested clear. isAfterTax decides whether
            // tax is recomputed as well.
            case R.id.iv_refund_clear:
                clearRequested = true;
                if (orderProductFlags.isAfterTax()) {
                    recalcTotals(true);
                } else {
                    recalcTotals(false);
                }
                break;

            case R.id.tv_refund_amt_label:
                // Copies the computed actual return amount into the refund amount, then runs the
                // same checks as a typed refund.
                order.setRefundAmt(order.getLocalActualReturnAmt());
                tv_this_refund.setText(amtFormat.format(order.getRefundAmt()));
                refreshWriteoffEnable();
                checkPrepaidRefund();
                break;
            case R.id.tv_this_refund:
                showAmountInputDialog("et_this_refund", getString(R.string.hint_update_refund_money));
                break;

            case R.id.rl_receive_method:
                // Opens the pay way list with the current id as a string. The chosen pay way comes
                // back in onActivityResult under request code 10009.
                Intent intent = new Intent(activity, PayWayListActivity.class);
                intent.putExtra("titleStr", getResources().getString(R.string.refund_title));
                intent.putExtra("payWayId", String.valueOf(payWayId));
                startActivityForResult(intent, 10009);
                break;

        }
    }

    /**
     * Lets handleResult see replies for this screen's endpoints. The purchase-from-sales URL is
     * built exactly as createPurchaseReturn builds it, so the contains check matches.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return super.acceptsEventCode(url) || url.contains(detailUrl)
                || url.contains(deleteUrl) || url.contains(createUrl)
                || url.contains(writeOffUrl) || url.contains(updateUrl)
                || url.contains(UrlUtils.fillPlaceholder("/order/refund/purchase/fromSalesRefund/{salesOrderId}/get", orderId));
    }

    /**
     * With prepaid set, the refund amount is cached as advanceAmtCache and the prepaid write-off
     * amount as refundCache. Otherwise only advanceAmtCache is cleared, and refundCache keeps its
     * value.
     */
    void formatOrderDetails() {
        if (order != null && order.getWriteoffPrepaidFlag()) {
            advanceAmtCache = order.getRefundAmt();
            refundCache = order != null ? order.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
        } else {
            advanceAmtCache = null;
        }
    }

    /**
     * Branch order matters: detail, update, delete, purchase-from-sales, write-off, then create.
     * createUrl is tested only when non-empty, because String.contains("") is true for every
     * string. Unmatched replies go to the parent.
     */
    @Override
    protected void handleResult(HttpResult orderResult) {
        //查看退货单详情
        if (errorMsg.contains(detailUrl)) {
            if (orderResult.getData() != null) {
                // The detail reply replaces the whole order, rebinds views, recomputes permissions
                // and redraws the buttons and view before unpaid data is requested.
                order =  (OrderVO) orderResult.getData();
                orderClientId = order != null ? order.getClientId() : 0;

                onDataChanged();

                ViewInjector.bind(this, BaseBillDetailActivity.class.getName());

                Log.e("ch_permissionst", "--- BaseReturnBillDetailActivity init ---");

                hasCreatePermission = hasPurchaseReturnPermission();

                setupBottomButtons();

                refreshOrderView();

                lastClientId = order.getClientId();

                // Setting isReadOnly here makes the later write-off branch take
                // originalOrderSnapshot, so the snapshot includes the unpaid-based toggle state.
                isReadOnly = true;

                requestUnpaidPayment(lastClientId);
                shareByEmail();
                formatOrderDetails();
            }

        } else if (errorMsg.contains(updateUrl)) {
            // After an update, save-and-create opens a fresh ReturnBillActivity and shows the
            // refund dialog 600 ms later through a Handler. Otherwise the snapshot is retaken at
            // once and the dialog is shown immediately.
            saveChanges();
            isReadOnly = true;
            hasCreatePermission = hasPurchaseReturnPermission();
            handleOrderResult(orderResult);
            if (isSaveCreate) {
                Intent intent = new Intent(activity, ReturnBillActivity.class);
                intent.putExtra("returnOrderType", orderType);
                startActivity(intent);
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        showRefundDialog(2);
                    }
                };
                handler.postDelayed(runnable, 600);
            } else {
                onDataChanged();

                requestClientInfo();

                if(isReadOnly){
                    originalOrderSnapshot = gson.toJson(this.buildRefundOrder());
                    isReadOnly = false;
                }
                showRefundDialog(2);
                formatOrderDetails();
            }
        } else if (errorMsg.contains(deleteUrl)) {
            // The reply data is a Boolean. Only an explicit true toasts, asks the list to refresh
            // and closes the screen.
            Boolean deleted = (Boolean) orderResult.getData();
            Log.e("ch_ttt", "---delete result == " + deleted);
            if (deleted != null && deleted) {
                String msg = getString(R.string.tip_order_delete);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                notifyListRefresh();
                finish();
            }

        } else if (null != orderId && errorMsg.contains(UrlUtils.fillPlaceholder("/order/refund/purchase/fromSalesRefund/{salesOrderId}/get", orderId))) {
            if (orderResult.getData() != null) {
                OrderVO orderVO = (OrderVO) orderResult.getData();

                Log.e("ch_return_create", "--- create purchase == " + gson.toJson(orderVO));
                // Prepares the purchase return derived from this sales return. Every line's
                // discount is reset to 1, and lines whose display quantity is zero are dropped.
                // For example, lines with quantities 3, 0 and 2 leave two lines.
                if (null != orderVO && null != orderVO.getDetails() && !orderVO.getDetails().isEmpty()) {
                    List<OrderDetailVO> orderDetailVOList = new ArrayList<>();
                    for (OrderDetailVO orderDetailVO : orderVO.getDetails()) {
                        orderDetailVO.setDiscount(BigDecimal.ONE);
                        if (orderDetailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0)
                        orderDetailVOList.add(orderDetailVO);
                    }
                    orderVO.setDetails(orderDetailVOList);
                }

                // Client, tax, expenses and other amounts are cleared so that the purchase return
                // starts without the sales-side values.
                orderVO.setLocalOrderProductFlags(orderProductFlags);
                orderVO.setWriteoffFlag(false);
                orderVO.setSelfExpensesAmt(BigDecimal.ZERO);
                orderVO.setPartnerExpensesAmt(BigDecimal.ZERO);
                orderVO.setOtherAmtList(null);
                orderVO.setTaxAmt(BigDecimal.ZERO);
                orderVO.setTaxRate(BigDecimal.ZERO);
                orderVO.setClient(null);
                orderVO.setClientId(null);
                orderVO.setDiscountRate(BigDecimal.ONE);

                openPurchaseReturnPage(orderVO);
            }

        } else if (errorMsg.contains(writeOffUrl)) {
            if (orderResult.getData() != null) {
                // BigDecimal.valueOf uses the Double's string form, so a reply of 12.3 becomes
                // exactly 12.3 rather than a long binary expansion.
                unPaidMoney = BigDecimal.valueOf((Double) orderResult.getData());
                Log.e("ch_ttt", "---unPaidMoney == " + unPaidMoney);
                refreshWriteoffEnable();
                setLoadingLocked(false);
                saveChanges();
                // A new bill that has not been saved asks for an order number. An existing bill
                // reapplies its stored client.
                if (!saveRequested && isNewOrder) {
                    requestOrderNumber("");
                }
                if(!isNewOrder){
                    applyClient(order.getClient());
                }
                if(isReadOnly){
                    originalOrderSnapshot = gson.toJson(this.buildRefundOrder());
                    isReadOnly = false;
                }
            }
        } else if (!TextUtils.isEmpty(createUrl)&&errorMsg.contains(createUrl)) {
            // After a create, the screen switches to existing-bill mode and returns RESULT_OK. The
            // intent carries salesReturnCreatePurchaseDetail when this bill was opened from a
            // sales return.
            hasCreatePermission = hasPurchaseReturnPermission();
            isNewOrder = false;
            isReadOnly = true;
            title_txt.setText(refundTitle);
            setLoadingLocked(false);
            saveChanges();

            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_more);
            setupBottomButtons();

            Intent intent = new Intent();
            if (pendingFlag) {intent.putExtra("salesReturnCreatePurchaseDetail", pendingFlag);}
            setResult(RESULT_OK, intent);
            handleOrderResult(orderResult);
            if(isReadOnly){
                originalOrderSnapshot = gson.toJson(this.buildRefundOrder());
                isReadOnly = false;
            }
            onDataChanged();

            formatOrderDetails();
            showRefundDialog(1);

        } else {
            super.handleResult(orderResult);
        }
    }

    /**
     * Computes the net return amount after the parent totals. A cheap amount is rounded in only on
     * a clear request or when the total changed. The result is kept in localTotal so the next call
     * can compare against it, and it sets the displayed return amount, local actual return amount
     * and contract amount.
     */
    @Override
    protected void recalcTotals(boolean applyTaxRate) {
        boolean taxChanged = applyTaxRate;

        super.recalcTotals(applyTaxRate);

        tv_return_amt.setText(amtFormat.format(totalProductAmt));

        // 折后总金额
        BigDecimal payAmt = AmountCalculator.calcNetAmt(order);

        // 消除浮点计算误差
        if(payAmt.compareTo(BigDecimal.ZERO)== -1 && payAmt.compareTo(BigDecimal.valueOf(-0.005)) == 1){
            // For example, -0.003 becomes 0, while -0.005 and -0.01 stay as they are.
            payAmt = BigDecimal.ZERO;
        }
        // The first branch runs for existing bills, or right after the user typed a cheap amount
        // (flagV). In that case a changed total is rounded only when flagV is false, so a typed
        // discount is never overwritten.
        if (!isNewOrder || flagV) {
            if (clearRequested) {
                // 须由用户清除的金额优化
                TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(getOwnerInfo(), payAmt, order.getCheapAmt(), true);
                // The rounded result replaces payAmt, and its discount becomes the new cheap
                // amount. taxChanged is raised only if that discount differs from the old one.
                payAmt = transformMoney.getResultAmt();
                // 优化后金额有变化
                if (transformMoney.getDiscountAmt().compareTo(order.getCheapAmt()) != 0) {
                    taxChanged = true;
                }
                order.setCheapAmt(transformMoney.getDiscountAmt());
                tv_cheap.setText(amtFormat.format(transformMoney.getDiscountAmt()));
            } else if (localTotal != null && !DataUtil.isEqualScaled(payAmt, localTotal, 2)) {
                // 金额发生了变化
                if (!flagV) {
                    // The same rounding as the clear path, but without the clear option, applied
                    // because the net total moved since the last pass.
                    TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(getOwnerInfo(), payAmt, order.getCheapAmt(), false);
                    payAmt = transformMoney.getResultAmt();
                    // 优化后金额有变化
                    if (transformMoney.getDiscountAmt().compareTo(order.getCheapAmt()) != 0) {
                        taxChanged = true;
                    }
                    order.setCheapAmt(transformMoney.getDiscountAmt());
                    tv_cheap.setText(amtFormat.format(transformMoney.getDiscountAmt()));
                }

            }
            // 清除flagV标记
            clearRequested = false;
            // Both one-shot flags are reset on every pass through this branch, so each clear or
            // typed discount affects one recalculation only.
            flagV = false;
        } else {
            if (clearRequested) {
                TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(getOwnerInfo(), payAmt, order.getCheapAmt(), true);
                payAmt = transformMoney.getResultAmt();
                if (transformMoney.getDiscountAmt().compareTo(order.getCheapAmt()) != 0) {
                    taxChanged = true;
                }
                order.setCheapAmt(transformMoney.getDiscountAmt());
                tv_cheap.setText(amtFormat.format(transformMoney.getDiscountAmt()));
                clearRequested = false;
            } else if(localTotal == null || !DataUtil.isEqualScaled(payAmt, localTotal, 2)){
                // For a new bill, the first pass (localTotal still null) always rounds, and so
                // does every later change of total.
                TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(getOwnerInfo(), payAmt, order.getCheapAmt(), false);
                payAmt = transformMoney.getResultAmt();
                if (transformMoney.getDiscountAmt().compareTo(order.getCheapAmt()) != 0) {
                    taxChanged = true;
                }
                order.setCheapAmt(transformMoney.getDiscountAmt());
                tv_cheap.setText(amtFormat.format(transformMoney.getDiscountAmt()));
            }
            clearRequested = false;
            flagV = false;
        }

        // Remembered for the next call, which compares the new net amount to it at two decimal
        // places.
        localTotal = payAmt;
        //预付方式的退货单，拼接代垫费用的金额
        if(order.getPayBy()!=null && "advance".equals(order.getPayBy())){
            BigDecimal partnerExpensesAmt = order.getPartnerExpensesAmt();
            // For bills paid by "advance", partner expenses are appended in brackets. For example,
            // 100 with 5 in expenses shows as "100(…5)".
            tv_actual_return.setText(amtFormat.format(payAmt)+"("+getResources().getString(R.string.other_partner_amt)+amtFormat.format(partnerExpensesAmt)+")");
        }else {
            tv_actual_return.setText(amtFormat.format(payAmt));
        }
        // Stored at the displayed precision, which is the value the refund-amount label copies
        // from.
        order.setLocalActualReturnAmt(new BigDecimal(amtFormat.format(payAmt)));

        order.setContractAmt(payAmt);

        // Tax is recomputed only in after-tax mode, and only when the rounding changed the
        // discount or the caller asked for it.
        if (orderProductFlags.isAfterTax() && taxChanged) {
            BigDecimal taxAmt = AmountCalculator.calcTaxAmt(order);
            order.setTaxAmt(new BigDecimal(amtFormat.format(AmountCalculator.calcTaxAmt(order))));
            tv_vat_amt.setText(getString(R.string.shuie_amt)
                    + CurrencySymbols.getCurrencySymbol(activity)
                    + taxAmt.setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        // 退款金额与合同金额符号相反
        if (order.getRefundAmt().multiply(order.getContractAmt()).compareTo(BigDecimal.ZERO) == -1) {
            // The prepaid amount is also zeroed, not only the flag, so a reversed-sign refund
            // cannot keep a stale prepaid sum.
            tv_for_payreceive.setSelected(false);
            order.setWriteoffPrepaidFlag(false);
            order.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A bill counts as having a settlement choice when either toggle is set or a pay way is
     * chosen. A payWayId of 0 means no pay way.
     */
    boolean hasSettlementChoice() {
        boolean hasChoice = order.getWriteoffPrepaidFlag()
                || order.isWriteoffFlag()
                || payWayId != 0;
        return hasChoice;
    }

    /**
     * Saves the bill after validating it. A non-zero refund without a settlement choice, or a bad
     * refund number, unlocks loading and stops. New bills are posted to createUrl. Existing bills
     * are posted to updateUrl, or stashed until the advance check is confirmed.
     */
    @Override
    protected void onSaveHook() {
        PostOrderVO postOrder = buildRefundOrder();

        // Resets every address's local check flag before saving.
        if (ownerVO.getEnterpriseInfoVO().getAddressVOs().size() > 0) {
            for (AddressVO addressVO : ownerVO.getEnterpriseInfoVO().getAddressVOs()) {
                addressVO.setLocalIsCheckFlag(null);
            }
        }

        // 须检查收款方式
        if (order.getRefundAmt().compareTo(BigDecimal.ZERO) != 0 && !hasSettlementChoice()) {
            ToastUtil.showToast(activity, getResources().getString(R.string.order_refund_way_select));
            setLoadingLocked(false);
            saveChanges();

        } else if (!checkOrderNumber(refundOrderNumber, getString(R.string.str_refund_order))) {
            setLoadingLocked(false);
            saveChanges();

        } else {
            refreshList();

            // The client SKU flag is cleared before the order is sent.
            postOrder.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);

            // Replaces a null remote user list with an empty list, so the posted JSON carries a
            // list.
            if (null == postOrder.getRemoteUsers()) {
                postOrder.setRemoteUsers(new ArrayList<>());
            }

            if (isNewOrder) {
                httpClient.post(createUrl, gson.toJson(postOrder), orderResultType, flavor);

            } else {

                // When checkAdvance refuses, the built order is stashed under the "updateOrder"
                // trigger. onCheckConfirmed posts it later with that same trigger.
                if (!checkAdvance("updateOrder", true)) {
                    pendingUpdateOrder = postOrder;
                    setLoadingLocked(false);
                    saveChanges();
                } else {
                    httpClient.post(updateUrl, gson.toJson(postOrder), orderResultType, flavor);
                }
            }

        }

    }

    /**
     * Posts the stashed update once and resets it, so a second confirmation cannot post it again.
     * Other triggers are ignored here.
     */
    @Override
    protected void onCheckConfirmed(String triggerData) {
        if ("updateOrder".equals(triggerData)) {
            if (pendingUpdateOrder != null) {
                if (null == pendingUpdateOrder.getRemoteUsers()) {
                    pendingUpdateOrder.setRemoteUsers(new ArrayList<>());
                }

                httpClient.post(updateUrl, gson.toJson(pendingUpdateOrder), orderResultType, flavor);
                pendingUpdateOrder = null;
            }
        }
    }

    /**
     * Shared by the update and create replies. orderId is taken from the returned id, so later
     * detail, delete and purchase-from-sales URLs point to the saved bill. onRefreshHook runs even
     * when the reply has no data.
     */
    private void handleOrderResult(HttpResult orderResult) {
        if (orderResult.getData() != null) {
            order = (OrderVO) orderResult.getData();
            orderClientId = order != null ? order.getClientId() : 0;

            refundCache = order != null ? order.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

            orderId = String.valueOf(order.getId());

            refreshOrderView();
            shareByEmail();
        }

        onRefreshHook();


    }

    /**
     * Request code 10006 with RESULT_OK tells the caller that a purchase return was created, then
     * closes. Request code 10009 takes the picked pay way's id and account label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (10006 == requestCode && RESULT_OK == resultCode) {
            Intent intent = new Intent();
            intent.putExtra("salesReturnCreatePurchase", true);

            setResult(RESULT_OK, intent);
            finish();
        } else if (10009 == requestCode && RESULT_OK == resultCode) {
            if (data != null && data.getSerializableExtra("payWayVo") != null) {
                PayWayVO payWayVO = (PayWayVO) data.getSerializableExtra("payWayVo");
                payWayId = payWayVO.getId();
                tv_receive_method.setText(payWayVO.getAccount());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The reply is handled in the purchase-from-sales branch of handleResult, which opens the new
     * purchase return.
     */
    private void createPurchaseReturn() {
        refreshList();

        httpClient.get(UrlUtils.fillPlaceholder("/order/refund/purchase/fromSalesRefund/{salesOrderId}/get", orderId), orderResultType, flavor);
    }

    /**
     * Passes the sales return id and the prepared purchase return model, and finishes this screen
     * right after starting the new one.
     */
    private void openPurchaseReturnPage(OrderVO orderVO) {
        Intent intent = new Intent(BaseReturnBillDetailActivity.this, ReturnBillActivity.class);
        intent.putExtra("salesReturnId", order.getId());
        intent.putExtra("purchaseReturnModel", orderVO);
        intent.putExtra("isSalesOrderCreatePurchase", true);
        intent.putExtra("returnOrderType", "purchaseRefund");
        startActivityForResult(intent, 10006);
        finish();
    }

    /**
     * Write-off is disabled and cleared when the refund exceeds the unpaid amount or is negative.
     * For example, with 50 unpaid, a refund of 80 disables it and a refund of 30 enables it. Users
     * who cannot edit and are not investment staff see the stored flag.
     */
    void refreshWriteoffEnable() {
        if (unPaidMoney.compareTo(order.getRefundAmt()) == -1 || order.getRefundAmt().compareTo(BigDecimal.ZERO) == -1) {
            tv_for_against.setEnabled(false);
            tv_for_against.setSelected(false);
            order.setWriteoffFlag(false);
            rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);
        } else {
            tv_for_against.setEnabled(true);
            rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);
        }

        if (!editable && !RoleNames.investmentStaffRole(this).equals(getOrderType2())) {
            tv_for_against.setSelected(order.isWriteoffFlag());
        }

    }
    /**
     * Cancels prepaid and zeroes the refund when prepaid is selected, client amounts are loaded
     * and a negative refund is too large. For example, a refund of -150 against a prepaid limit of
     * 100 resets to 0. Opposite signs alone clear only prepaid.
     */
    void checkPrepaidRefund() {
        //选中，并且当前退款超出可用额度
        if (tv_for_payreceive.isSelected() && clientAmt != null && order.getRefundAmt().compareTo(BigDecimal.ZERO) == -1
                && (order.getRefundAmt().abs().compareTo(prepaidLimit) == 1 || order.getRefundAmt().abs().compareTo(order.getContractAmt().abs()) == 1)) {

            tv_for_payreceive.setSelected(false);
            order.setWriteoffPrepaidFlag(false);
            order.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            order.setRefundAmt(BigDecimal.ZERO);

            tv_this_refund.setText(amtFormat.format(order.getRefundAmt()));

            if(isSales){
                ToastUtil.showToast(this, getString(R.string.str_prepaid_fee));
            }else{
                ToastUtil.showToast(this, getString(R.string.str_prepaid_fee_1));
            }
            tv_for_against.setEnabled(true);
            rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);
        } else if(order.getRefundAmt().multiply(order.getContractAmt()).compareTo(BigDecimal.ZERO) == -1) {
            tv_for_payreceive.setSelected(false);
            order.setWriteoffPrepaidFlag(false);
            order.setWriteoffPrepaidAmt(BigDecimal.ZERO);

            rl_receive_method.setVisibility((tv_for_against.isSelected() || tv_for_payreceive.isSelected()) ? View.GONE : View.VISIBLE);

        }
    }
    /**
     * Creates the dialog once and reuses it for both the refund tag and the cheap tag, since the
     * listener reads the tag passed back. In do-while(false), break jumps to dismiss, while return
     * leaves the dialog open so the user can correct the amount.
     */
    private void showAmountInputDialog(String tag, String hint) {
        if (menuDialog == null) {
            menuDialog = new PlainInputDialog(activity);
            menuDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new ResultListener() {

                        @Override
                        public void onResult(Dialog dialog,
                                             boolean positive, String result, String tag) {
                            if (positive) {
                                do {
                                    if (!TextUtils.isEmpty(result)) {
                                        // Strips all whitespace, so " 1 234.5 " becomes "1234.5"
                                        // before parsing.
                                        String removeEmpty = result.trim().replaceAll("\\s*", "");
                                        if (!TextUtils.isEmpty(removeEmpty)) {
                                            // Amounts above 1e16 are rejected before they are
                                            // stored. Input that is not a number is treated as
                                            // empty.
                                            BigDecimal parsed;
                                            try {
                                                parsed = new BigDecimal(removeEmpty);
                                            } catch (NumberFormatException e) {
                                                ToastUtil.showToast(activity,
                                                        getString(R.string.input_no_empty));
                                                break;
                                            }
                                            // The limit is BigDecimal.valueOf(1e16), that is
                                            // 1.0E+16, so 10000000000000000 itself passes and
                                            // anything larger is refused.
                                            if (parsed.compareTo(BigDecimal.valueOf(1e+16)) == 1) {
                                                ToastUtil.showToast(activity, getString(R.string.tip_input_money_limit));
                                                return;
                                            }
                                            if ("et_this_refund".equals(tag)) {
                                                BigDecimal thisRefund = new BigDecimal(removeEmpty);

                                                if (thisRefund.compareTo(BigDecimal.valueOf(1e+16)) == 1) {
                                                    ToastUtil.showToast(activity, getString(R.string.tip_refund_money_limit));
                                                    return;
                                                }
                                                // The refund is stored unrounded, then the write-off
                                                // and prepaid rules run against it.
                                                order.setRefundAmt(thisRefund);
                                                tv_this_refund.setText(amtFormat.format(order.getRefundAmt()));
                                                refreshWriteoffEnable();
                                                checkPrepaidRefund();
                                            } else {
                                                BigDecimal cheap = new BigDecimal(removeEmpty);
                                                // The cheap amount is rounded half-up to two places,
                                                // for example 3.456 to 3.46. flagV makes the
                                                // following recalcTotals keep it instead of rounding
                                                // over it.
                                                order.setCheapAmt(cheap.setScale(2, BigDecimal.ROUND_HALF_UP));
                                                tv_cheap.setText(amtFormat.format(order.getCheapAmt()));
                                                flagV = true;
                                                if (orderProductFlags.isAfterTax()) {
                                                    recalcTotals(true);
                                                } else {
                                                    recalcTotals(false);
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(activity,
                                                    getString(R.string.input_no_empty));
                                            break;
                                        }
                                    } else {
                                            ToastUtil.showToast(activity,
                                                    getString(R.string.input_no_empty));
                                        break;
                                    }
                                } while (false);
                            }

                            dialog.dismiss();

                        }

                    });
            menuDialog.setCancelable(false);
        }

        // Tag and title are reset on every open, so the shared listener sees the current tag. The
        // hint shows the value being replaced.
        if (!menuDialog.isShowing()) {
            menuDialog.show();
            if ("et_this_refund".equals(tag)) {

                menuDialog.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                menuDialog.setHint(amtFormat.format(order.getRefundAmt()));
            } else {
                menuDialog.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                menuDialog.setHint(amtFormat.format(order.getCheapAmt()));
            }
            menuDialog.setTag(tag);
            menuDialog.setTitle(hint);
        }
    }

    /**
     * Any orderType containing "sales" is mailed as salesRefund, and every other type as
     * purchaseRefund.
     */
    @Override
    protected EmailData buildEmailData() {
        EmailData emailData = super.buildEmailData();

        if (orderType.contains("sales")) {
            emailData.setOrderType("salesRefund");
        } else {
            emailData.setOrderType("purchaseRefund");
        }

        return emailData;
    }

    /**
     * Without an order, shows a toast and reports true. Otherwise it asks PricePermission whether
     * this order type and order type 2 may reverse returns.
     */
    protected boolean hasEditPermission() {
        if (order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return true;
        }

        return PricePermission.getInstance().canReverseReturn(activity, orderType, "", getOrderType2());
    }



    /**
     * Checks the "biz:purchasereturn:create" permission for the current order type 2.
     */
    protected boolean hasPurchaseReturnPermission() {
        return PermissionChecker.checkPermission(activity,
                getOrderType2(), gson, "biz:purchasereturn:create",
                "", false, false, false, "", "");

    }

    /**
     * Users who can see prices but cannot update them get a disabled, greyed cheap row. Users who
     * can do neither lose all amount rows. On an existing bill, the refund amount controls follow
     * the salespay or purchasepay edit permission.
     */
    @Override
    protected void refreshButtonStates() {
        super.refreshButtonStates();
        boolean hasLookBillMoney = PricePermission.getInstance().canViewPrice(activity, orderType);

        if (hasLookBillMoney && !hasUpdatePrice) {
            tv_cheap.setEnabled(false);
            rl_cheap_return.setBackgroundResource(R.color.color_FFEBEAF2);
        } else if (!hasLookBillMoney && !hasUpdatePrice) {
            rl_return_actual_amt.setVisibility(View.GONE);
            rl_cheap_return.setVisibility(View.GONE);
            rl_return_order_amt.setVisibility(View.GONE);
            tv_total_amt_label.setVisibility(View.INVISIBLE);
            rl_vat.setVisibility(View.GONE);
        }

        String type = orderType.contains("sales") ? "salespay" : "purchasepay";

        if (!isNewOrder && !OrderPermission.getInstance().canEdit(activity, order.getCreateBy(), type, false)){
            tv_this_refund.setEnabled(false);
            tv_refund_amt_label.setEnabled(false);
        }
    }

    /**
     * Returns an intent for ReturnBillActivity with no extras.
     */
    @Override
    public Intent createReturnIntent() {
        List<Long> filterProducts = new ArrayList<>();
        if (order != null && order.getDetails() != null && !order.getDetails().isEmpty()) {
            for (OrderDetailVO orderDetailVO : order.getDetails()) {
                filterProducts.add(orderDetailVO.getProduct().getId());
            }
        }
        Intent intent = new Intent(BaseReturnBillDetailActivity.this, ReturnBillActivity.class);

        return intent;
    }

    @Override
    public Intent createPurchaseIntent() {
        return new Intent(BaseReturnBillDetailActivity.this, ReturnBillActivity.class);
    }

    /**
     * Leaves at once for new bills, a missing order or an empty snapshot. Otherwise the JSON of
     * the current bill is compared with originalOrderSnapshot, and any difference asks for
     * confirmation before exit.
     */
    @Override
    public void onBackPressed() {
        if(order !=null){
            if(isNewOrder || originalOrderSnapshot==null || TextUtils.isEmpty(originalOrderSnapshot)){
                super.onBackPressed();
            }else {
                String currentSnippet = gson.toJson(this.buildRefundOrder());
                if(originalOrderSnapshot.equals(currentSnippet)){
                    super.onBackPressed();
                }else{
                    confirmExitSave();
                }
            }
        }else {
            super.onBackPressed();
        }
    }


}
