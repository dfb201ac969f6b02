/*
 * Shows an existing sales order without editing. In OCR mode it first converts a recognised OCR
 * sale order into the displayed order. onCreate sets the order type, reads the extras and, in OCR
 * mode, marks the screen as processing a sale. initLists locks the inputs, and refreshOrderView
 * fills every field from the order field. Clicks go through one throttled handler, and its reject
 * action starts OcrRejectActivity with request 1001 or 1002; onActivityResult answers those by
 * reopening or closing the screen.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.notify.OcrRejectActivity;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.OcrOrderConverter;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.util.List;

public class BaseShowOnlySalesDetailActivity extends BaseSalesDetailActivity {

    /**
     * Recognised sale order; in OCR mode refreshOrderView converts it with OcrOrderConverter and
     * the result replaces order.
     */
    protected com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO ocrOrder;
    protected TipDialog actionSheet;
    @BindView(R.id.ll_sale_purchase_bill)
    LinearLayout ll_sale_purchase_bill;
    @BindView(R.id.rl_delivery_date)
    RelativeLayout rl_delivery_date;
    @BindView(R.id.ll_client)
    LinearLayout ll_client;
    @BindView(R.id.rl_client)
    RelativeLayout rl_client;

    /**
     * A non-empty value sends rejection down the OCR path, where "ocring" blocks it with a toast;
     * an empty value sends the reject screen the history request instead.
     */
    protected String ocrStatus;

    /**
     * Set to "Y" only by the submit button, right before saveOrder runs; the save button leaves it
     * untouched.
     */
    protected String submitFlag;
    /**
     * Sent to OcrRejectActivity only in the history case (empty ocrStatus); starts as empty rather
     * than null.
     */
    protected String userCodeId = "";

    /**
     * Per-view-id throttle consulted at the top of the click handler.
     */
    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are assigned before super.onCreate so they are already set when the base class
        // setup runs.
        orderType = "sales";
        swipeSortEnabled = false;
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initExtraViews();
        // Checked only after readIntentExtras and initExtraViews; OCR mode forces processing and
        // sales mode because OCR covers sales orders only.
        if (isOcrMode) {
            isProcessing = true;
            isSales = true;//ocr仅限销售开单
        }
    }

    @Override
    protected void initLists() {
        super.initLists();
        // Sets up viewing: attachments show images only, the submit button shows the print icon,
        // address clicks and order number and remark editing are off, and client, VAT and date
        // rows are shown but disabled.
        mzav_attachment.setOnlyShowImagesFlag(true);
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.print);
        address_listView.setOnItemClickListener(null);
        et_order_number.setFocusable(false);
        rl_paid_amt.setVisibility(View.VISIBLE);
        et_remark.setFocusable(false);
        rl_reject.setVisibility(View.GONE);
        rl_associate_receive.setVisibility(View.GONE);
        ll_normal.setVisibility(View.GONE);
        ll_normal_bottom_operate.setVisibility(View.VISIBLE);
        rl_other_amt.setVisibility(View.GONE);
        ll_sale_purchase_bill.setVisibility(View.VISIBLE);
        rl_delivery_date.setEnabled(false);
        rl_vat.setVisibility(View.VISIBLE);
        rl_vat.setEnabled(false);
        tv_vat.setEnabled(false);
        tv_vat_amt.setEnabled(false);
        rl_client.setEnabled(false);
        ll_client.setEnabled(false);
        rl_plan_date.setVisibility(View.VISIBLE);
        rl_sale_purchase_date.setVisibility(View.VISIBLE);
        tv_delivery_date_label.setText(getResources().getString(R.string.sale_date));
        tv_order_number.setText(getString(R.string.sale_order_number));
        // The warehouse row appears, locked, only when the owner keeps separate warehouses.
        if (ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            rl_warehouse.setVisibility(View.VISIBLE);
            rl_warehouse.setEnabled(false);
        }
    }

    /**
     * Empty here, so tapping a logistics entry does nothing unless a subclass overrides it.
     */
    @Override
    protected void openLogisticsDetail(int i) {

    }


    protected void initExtraViews(){

    }

    @Override
    protected void refreshOrderView() {
        // In OCR mode the order is rebuilt from ocrOrder first, so everything below reads the
        // converted order; the adapter gets a different swipe position in each mode.
        if (isOcrMode) {
            requestProcessOrder();
            productListAdapter.setSwipePosition(-1);
        } else {
            productListAdapter.setSwipePosition(-2);
        }
        initOrderFlags();
        // For an existing order each line's local quantity starts from its displayed quantity; new
        // orders keep their own.
        for (OrderDetailVO orderDetailVO : order.getDetails()) {
            if (!isNewOrder)
                orderDetailVO.setLocalUseQty(orderDetailVO.getDisplayQty());
        }
        setProductList(order.getDetails(), false);
        // OCR orders recompute totals and show the prepaid write-off amount, with the write-off
        // slider fixed to the order's flag and made non-slideable.
        if (isOcrMode) {
            onDataChanged();
            if (order.getWriteoffPrepaidFlag()) {
                rlShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setText(amtFormat.format(order.getWriteoffPrepaidAmt()));
            } else {
                rlShareMoney.setVisibility(View.GONE);
            }
            slideChargeAgainst.setState(order.getWriteoffPrepaidFlag());
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        }
        tv_client_name.setText(order.getClientName());
        showOrderDates();
        tv_cheap_2.setText(amtFormat.format(order.getCheapAmt()));
        if (!TextUtils.isEmpty(order.getRemark())) {
            et_remark.setText(order.getRemark());
        }
        // Finds the warehouse name by id in the owner's cached list; with no match the label keeps
        // its previous text.
        if (null != order.getProdWHId()) {
            for (WarehouseCacheVO warehouseVO : ownerVO.getWarehouseList()) {
                if (order.getProdWHId().equals(warehouseVO.getId())) {
                    tv_warehouse.setText(warehouseVO.getName());
                }
            }
        }
        if (order.getAddressList() != null) {
            refreshAddresses(order.getAddressList());
        }
        setOrderNumberText(order.getOrderNumber());
        // The rate is multiplied by 100 for display, e.g. 0.85 shows as 85.
        tv_order_discount.setText(amtFormat.format(order.getDiscountRate().multiply(new BigDecimal("100"))));
        if (orderProductFlags.isOrderDiscountFlag() && hasDiscountPermission()) {
            rl_order_discount.setVisibility(View.VISIBLE);
        }
        productListAdapter.setOrderFlags(orderProductFlags, hasLookBillMoney, hasProductPermission());
        tv_vat.setText(getResources().getString(R.string.shuie_tip) + priceFormat.format(order.getTaxRate()) + "%");
        // Tax amount is rounded to two places half-up, e.g. 12.345 shows as 12.35 after the
        // currency symbol.
        tv_vat_amt.setText(getResources().getString(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) + order.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
        // Logistics rows appear only when the order flag is set and the "biz:logistic:view"
        // request returns true; any linked logistic ids are then loaded with the "ydcfoLogistic"
        // type.
        if (orderProductFlags.isMzLogisticsFlag() && sendRequestDefault(gson, "biz:logistic:view", null)) {
            rl_logistics.setVisibility(View.VISIBLE);
            if (null != order.getLogisticOrderIds() && order.getLogisticOrderIds().size() > 0) {
                logisticType = "ydcfoLogistic";
                onColorRowsLoaded(order.getLogisticOrderIds());
            }
        } else {
            rl_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more_logistics.setVisibility(View.GONE);
        }
        tv_contract_amt.setText(amtFormat.format(order.getContractAmt()));
        updateOtherAmt();
        tv_paid_amt.setText(amtFormat.format(order.getPaidAmt()));

        // 附件
        String attachmentIds = order.getFileInfoIds();
        String cloudShopFileIds = order.getCloudShopFileInfoIds();
        // Clearing first keeps a refresh from duplicating attachments; cloud-shop files are added
        // with the "cloudShop" tag before the order's own files.
        mzav_attachment.clearItems();
        mzav_attachment.addImages(cloudShopFileIds, "cloudShop");
        mzav_attachment.addImages(attachmentIds, "");
        mzav_attachment.refreshView();

        applyClient(order.getClient());
        ViewInjector.bind(this, BaseBillDetailActivity.class.getName());

        Log.e("ch_permissionst","--- BaseShowOnlySalesDetailActivity init ---");
    }

    /**
     * Replaces the selected addresses with the given list, then refreshes the adapter and empty
     * view; the caller skips this when the order has no list.
     */
    protected void refreshAddresses(List<AddressVO> orderAddressVOs) {
        selectedAddressList.clear();
        selectedAddressList.addAll(orderAddressVOs);
        addressAdapter.notifyDataSetChanged();
        updateAddressEmptyView();
    }

    /**
     * Overwrites the order field with ocrOrder converted using the current product flags and owner
     * data.
     */
    private List<OrderDetailVO> requestProcessOrder() {
        order = OcrOrderConverter.convertOcrOrder(ocrOrder, orderProductFlags, ownerVO);
        return order.getDetails();
    }

    @Override
    protected void recalcTotals(boolean init) {
        super.recalcTotals(init);
        // With after-tax pricing the product total already holds tax; otherwise the order tax is
        // added, e.g. 100 plus 13 shows 113.
        if (orderProductFlags.isAfterTax()) {
            tv_order_amt.setText(amtFormat.format(totalProductAmt));
        } else {
            tv_order_amt.setText(amtFormat.format(totalProductAmt.add(order.getTaxAmt())));
        }
        tv_contract_amt.setText(amtFormat.format(order.getContractAmt()));
        // The OCR permission check wins over OCR mode; both show "--" placeholders and differ only
        // in the third argument.
        if (hasOcrPermission) {
            setTotalInfo("--", "--", true);
        } else if (isOcrMode) {
            setTotalInfo("--", "--", false);
        }
    }

    protected void refreshDeliveredQty() {

    }

    @Override
    @OnClick({R.id.title_back_img,
            R.id.ll_print,
            R.id.tv_save,
            R.id.ll_submit,
            R.id.tv_delete,
            R.id.ll_hidden_listView})
    protected void baseSalePurchaseBillDetailActivityClick(View v) {
        // When the throttle returns true for this view id, the click is dropped before the switch.
        if (clickGuard.isAllowed(v.getId())) return;
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_hidden_listView:
                // Any state other than GONE counts as shown, so the tap hides the product list and
                // flips the arrow; otherwise it shows them.
                boolean flag = ll_recycler_product.getVisibility() != View.GONE;
                if (flag) {
                    ll_recycler_product.setVisibility(View.GONE);
                    iv_updown.setImageResource(R.mipmap.downarrow);
                } else {
                    ll_recycler_product.setVisibility(View.VISIBLE);
                    iv_updown.setImageResource(R.mipmap.uparrow);
                }
                break;
            case R.id.tv_save:
                saveOrder();
                break;
            case R.id.ll_print:
                showProcessTypeDialog();
                break;
            case R.id.ll_submit:
                isDirty = true;
                submitFlag = "Y";
                saveOrder();
                break;
            case R.id.tv_delete:
                // "ocring" cannot be rejected yet; other non-empty statuses open the reject screen
                // with request 1001, while an empty status adds userCodeId and uses 1002.
                if (!TextUtils.isEmpty(ocrStatus)) {
                    if (ocrStatus.equals("ocring")) {//拒绝时分类
                        ToastUtil.showToast(activity, getResources().getString(R.string.ocring_not_refuse));
                        return;
                    }
                    Intent intent = new Intent(activity, OcrRejectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderId);
                    bundle.putBoolean("isOCRFlag", isOcrMode);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                } else {//ocr历史
                    Intent intent = new Intent(activity, OcrRejectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderId);
                    bundle.putString("userCodeId", userCodeId);
                    bundle.putBoolean("isOCRFlag", isOcrMode);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);

                }
                break;
            default:
                break;
        }
    }

    protected void saveOrder() {

    }

    protected void showProcessTypeDialog() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 passes the returned "cancelReason" extra to applyVatRate, and 101 only logs.
        // On success, 1001 opens the returned order id in QuickSalesDetailActivity3 and closes
        // this screen, while 1002 just closes it.
        if (100 == requestCode) {
            if (data != null && data.getStringExtra("cancelReason") != null) {
                applyVatRate(data.getStringExtra("cancelReason"));
            }
        } else if (101 == requestCode) {

            Log.e("ocr==>", "充值成功");

        } else if (1001 == requestCode) {
            if (resultCode == RESULT_OK) {//成功拒绝
                String orderId = data.getStringExtra("id");
                Intent intent = new Intent(activity, QuickSalesDetailActivity3.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                activity.finish();
            }
        } else if (1002 == requestCode) {
            if (resultCode == RESULT_OK) {
                activity.finish();
            }
        }
    }

    protected void applyVatRate(String vatRate) {

    }

    @Override
    public void onRechargeClick() {
        RechargeActivity.launch(activity, null, -1);
    }
}
