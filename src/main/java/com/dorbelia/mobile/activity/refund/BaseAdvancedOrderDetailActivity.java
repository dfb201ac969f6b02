/*
 * Drives a shared order detail screen for sales, purchase, refund and process orders. It takes the
 * order from intent extras and AppDataCache, keeps its amounts, VAT and discounts current, and
 * opens picker screens for the client, addresses, products and other amounts, whose results return
 * through onActivityResult. Server requests go out through httpClient.post, and their replies come
 * back in handleResult, which picks a branch by the request path found in the inherited errorMsg.
 * A save runs as a chain: a click leads to submitOrder or checkPropertyExist, and the spec/colour
 * check reply then leads to saveOrder or a confirm dialog. buildSaveOrder and buildRefundOrder
 * turn the in-memory order and its rows into the PostOrderVO that is posted, and their JSON is
 * also stored in originalOrderJson as a snapshot.
 */
package com.dorbelia.mobile.activity.refund;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseIncludeAgainstActivity;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.activity.comn.SelectOtherAmtActivity3;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.refund.ClientUnpaidPaymentVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyExistVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bean.prod.ProdIdAndRowVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.bean.sales.DeliveryReceivingBean;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.bean.util.TransformMoney;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ClientLogicUtil;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ShareUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.dialog.DeliveryReceiveDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.VatDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The base screen leaves several hooks empty or returning null: createReturnIntent,
 * createPurchaseIntent, onOtherAmtChanged, onProcessOrderNumber and onIdsSelected. A subclass has
 * to fill in any of these that its flow reaches. Most state it works on (order, orderDetails,
 * orderType, ownerVO, printRequested, the formats) is inherited and shared by every method here.
 * It also serves as the VatDialog listener through onSelect.
 */
public class BaseAdvancedOrderDetailActivity extends BaseIncludeAgainstActivity implements VatDialog.OnVatSelectedListener {

    protected List<Long> pendingIds;
    /**
     * Sent as the payment save list in buildSaveOrder. The one case that leaves it out is a draft
     * in print mode.
     */
    protected PaymentProxyListVO paymentProxyList;
    /**
     * Created on the first call to showDeliveryDialog and reused after that, so its listener is
     * replaced on every call.
     */
    private DeliveryReceiveDialog deliveryDialog;
    /**
     * Read in onCreate from the "isSalesOrderCreatePurchase" extra. When it is set, buildSaveOrder
     * and buildRefundOrder build a new order from the order's own owner config, print settings and
     * remote users instead of the cached owner config.
     */
    protected boolean salesOrderCreatePurchase;
    @BindView(R.id.ll_return_bill_other_setting)
    @Nullable
    protected LinearLayout ll_return_bill_other_setting;
    /**
     * Optional discount field for refund layouts, written by the keyboard callback for input type
     * 10010.
     */
    @BindView(R.id.tv_order_refund_discount)
    @Nullable
    protected TextView tv_order_refund_discount;
    /**
     * Shows the order-level discount percent typed under input type 10011.
     */
    @BindView(R.id.tv_order_discount)
    protected TextView tv_order_discount;
    @BindView(R.id.iv_add_product)
    protected ImageView iv_add_product;
    /**
     * Holds the trimmed text of et_order_number, captured each time buildSaveOrder runs.
     */
    protected String orderNumber;
    /**
     * Filled from the number reply of /sys/common/number/get. While it is empty on a new order,
     * the client reply asks for a number first. buildSaveOrder posts it as the compare number.
     */
    protected String compareOrderNumber;
    /**
     * Each anonymous TypeToken subclass keeps the full generic type, such as
     * HttpResult<CheckPropertyResutVO>, so Gson can rebuild the reply. Each one is passed to
     * httpClient.post together with its matching path.
     */
    protected Type checkPropertyType = new TypeToken<HttpResult<CheckPropertyResutVO>>() {
    }.getType();
    protected Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    protected Type stringType = new TypeToken<HttpResult<String>>() {
    }.getType();
    /**
     * Reply type for the unpaid payment request, which is parsed as HttpResult<Double>.
     */
    private Type doubleType = new TypeToken<HttpResult<Double>>() {
    }.getType();
    protected Type formulaListType = new TypeToken<HttpResult<List<ProdFormulaVO>>>() {
    }.getType();
    protected boolean saveRequested = false;
    /**
     * Set after a client is picked. It makes applyClient fetch unpaid payments for a refund order
     * once, and applyClient then clears it.
     */
    protected boolean clientChanged = false;
    /**
     * Refreshed from PricePermission in refreshOrderView and passed to the row detail screen by
     * buildDetailIntent.
     */
    protected boolean hasUpdatePrice = true;
    protected boolean hasLookBillMoney = true;
    /**
     * Hint for the keyboard popup. It is either a prompt string or the current VAT rate or amount,
     * formatted, when that value is nonzero.
     */
    protected String vatHint = "";
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.ll_normal_bottom_operate)
    protected LinearLayout ll_normal_bottom_operate;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.iv_client_right)
    protected ImageView iv_client_right;
    @BindView(R.id.tv_vat)
    protected TextView tv_vat;
    @BindView(R.id.tv_vat_amt)
    protected TextView tv_vat_amt;
    /**
     * When this is non-empty, the next number reply is treated as a logistics number. The field is
     * cleared and the delivery dialog opens, instead of the reply becoming the order number.
     */
    protected String pendingLogisticsNumber = "";
    private CustomPopupWindow popupWindow;
    private String lastOrderKey = null;
    private String lastNumberKey = null;
    /**
     * Together with isDraft, this marks a draft save. buildSaveOrder then sets status "wait",
     * leaves out payments and write-off, and zeroes delivery quantities.
     */
    protected boolean isPrintMode = false;
    protected boolean isDraft = false;
    /**
     * Taken from the "isPrintSave" extra. For a sales order it makes the client reply print once
     * instead of saving, and then it is cleared.
     */
    protected boolean isPrintSave = false;
    /**
     * Set when the save-and-create item of the print popup is chosen.
     */
    protected boolean isSaveCreate = false;
    protected boolean pendingFlag = false;
    /**
     * Captured from et_order_number each time buildRefundOrder runs.
     */
    protected String refundOrderNumber = null;
    protected List<LogisticOrderListVO> logisticOrders = new ArrayList<>();
    protected String logisticType = "selfLogistic";
    protected PlainInputDialog menuDialog;
    /**
     * Numeric keyboard popup created in onCreate. The int type passed to show3 comes back as the
     * type in inputCallback.onSubmit, and that type decides which field the value goes into.
     */
    protected KeyboardPopup inputDialog;
    protected KeyboardCallback inputCallback;
    /**
     * Sent in buildRefundOrder whenever the refund status ends as "refund". It stays 0 unless
     * something else sets it.
     */
    protected long payWayId = 0L;
    /**
     * The new number typed in the delivery dialog, kept after a submit is accepted.
     */
    protected String newOrderNumber="";

    /**
     * initInputCallback has to run before the KeyboardPopup is built, because the popup takes
     * inputCallback at construction and would otherwise get null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInputCallback();
        inputDialog = new KeyboardPopup(activity, inputCallback, 1);
        salesOrderCreatePurchase = getIntent().getBooleanExtra("isSalesOrderCreatePurchase", false);
    }

    /**
     * Dismisses the keyboard popup when the activity ends, so its window does not outlive the
     * activity. The field is then nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
    }

    /**
     * Does nothing when the order has no client or the client has no user info. Otherwise it
     * copies the user's name into the order and shows the name, both telephones and the
     * classification. The level is an empty string when the client has no classification.
     */
    protected void applyClientInfo() {
        ClientInfoVO client = order.getClient();
        if (client == null || client.getUserInfoVO() == null) return;

        UserInfoVO user = client.getUserInfoVO();
        String level = (client.getClientClassifyVO() != null && !TextUtils.isEmpty(client.getClientClassifyVO().getClientClassify()))
                ? client.getClientClassifyVO().getClientClassify() : "";
        order.setClientName(user.getName());
        showClientInfo(level, user.getName(), user.getTelephone(), user.getBackupTelephone());
    }

    /**
     * Loads the order id and the print-on-save request from the launching intent. A true
     * isPrintSave also turns on printOnSave, and nothing here turns it off again.
     */
    protected void readIntentExtras() {
        orderId = getIntent().getStringExtra("orderId");
        isPrintSave = getIntent().getBooleanExtra("isPrintSave", false);
        if (isPrintSave) {
            printOnSave = true;
        }
    }

    /**
     * Opens the other-amount picker with the current list, the self-paid amount, the payer and the
     * receive/pay direction. The result is handled by the 10004 branch of onActivityResult.
     */
    protected void openOtherAmtPage() {
        Intent intent = new Intent(this, SelectOtherAmtActivity3.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherAmtList", (Serializable) otherAmtList);
        bundle.putString("otherAmt", String.valueOf(order.getSelfExpensesAmt()));
        bundle.putString("payBy", order.getPayBy());
        bundle.putBoolean("isReceiveOrder", isReceiveOrder);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10004);
    }

    /**
     * The product picker result is handled by the 10005 branch, which reads the edited order back
     * from AppDataCache.
     */
    protected void openProductPage() {
        Intent intent = buildProductIntent();
        startActivityForResult(intent, 10005);
    }

    /**
     * Fills in the default warehouse before the order is handed over, but only when warehouses are
     * in use, the order type is not "requisition" and no warehouse is chosen yet. The order itself
     * travels through the AppDataCache singleton, and the intent carries only extras.
     */
    protected Intent buildProductIntent() {
        if (!"requisition".equals(orderType) && orderProductFlags.isWareHouseFlag() && order.getProdWHId() <= 0) {
            OwnerVO ownerVO = getOwnerInfo();
            String warehouseName = "";
            // Needs the user's common warehouse id to be above zero and the owner to list
            // warehouses. The loop looks for that id in the list. For example, with common id 7
            // and list ids 3 and 7, the name of 7 is used. If 7 is missing, the name stays empty
            // and the order keeps a warehouse id of 0 or less.
            if (AppDataCache.getInstance().getUserInfo() != null && AppDataCache.getInstance().getUserInfo().getSelfBizDataJson() != null && AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId() > 0L && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                for (WarehouseCacheVO cacheVO : ownerVO.getWarehouseList()) {
                    if (cacheVO.getId() == AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId()) {
                        warehouseName = cacheVO.getName();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(warehouseName)) {
                    order.setProdWHId(AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId());
                    order.setProdWHDescr(warehouseName);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", orderType);
        // The product screen reads this same order object back, and onActivityResult picks it up
        // again from AppDataCache.getOrder().
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", orderProductFlags);
        intent.putExtra("state", "edit");
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /**
     * Does nothing when order is null. Otherwise it re-reads the creator, the flags, the date, the
     * header, the print count and the price permission, and then shows the warehouse, remark and
     * other amounts.
     */
    protected void refreshOrderView() {
        if (order != null) {
            createBy = order.getCreateBy();
            initOrderFlags();
            showOrderDate();
            showOrderHeader();
            tv_print_number.setText(order.getPrintCount() + "");
            hasUpdatePrice = PricePermission.getInstance().canUpdatePrice(activity, orderType);
            // Applies the same default-warehouse lookup as buildProductIntent, and also writes the
            // name into tv_warehouse. An order that already has a warehouse simply shows its
            // description.
            if (orderProductFlags.isWareHouseFlag()) {
                rl_warehouse.setVisibility(View.VISIBLE);
                if (order.getProdWHId() <= 0) {
                    OwnerVO ownerVO = getOwnerInfo();
                    String warehouseName = "";
                    if (AppDataCache.getInstance().getUserInfo() != null && AppDataCache.getInstance().getUserInfo().getSelfBizDataJson() != null && AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId() > 0L && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                        for (WarehouseCacheVO cacheVO : ownerVO.getWarehouseList()) {
                            if (cacheVO.getId() == AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId()) {
                                warehouseName = cacheVO.getName();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(warehouseName)) {
                            tv_warehouse.setText(warehouseName);
                            order.setProdWHId(AppDataCache.getInstance().getUserInfo().getSelfBizDataJson().getCommonWarehouseId());
                            order.setProdWHDescr(warehouseName);
                        }
                    }
                } else {
                    tv_warehouse.setText(order.getProdWHDescr());
                }
            } else {
                rl_warehouse.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(order.getRemark())) {
                et_remark.setText(order.getRemark());
            }
            // When the order carries a different list object, the previous otherAmtList is emptied
            // first. The field then points at the order's list, so later edits through
            // otherAmtList change the order's list too.
            if (order.getOtherAmtList() != null) {
                if (otherAmtList != order.getOtherAmtList()) {
                    otherAmtList.clear();
                }
                otherAmtList = order.getOtherAmtList();
            }
            showOtherAmt();
        }
    }

    /**
     * Receives the VatDialog choice. A non-empty value is applied at once. An empty value opens
     * the keyboard with input type 10007 so a custom rate can be typed, and the hint shows the
     * current rate when that rate is nonzero.
     */
    @Override
    public void onSelect(String value) {
        if (!TextUtils.isEmpty(value)) {
            applyVatRate(value);
        } else {
            vatHint = getString(R.string.hint_input_vat);
            if (order.getTaxRate() != null) {
                if (order.getTaxRate().compareTo(BigDecimal.ZERO) != 0) {
                    vatHint = taxRateFormat.format(order.getTaxRate());
                }
            }
            inputDialog.show3("", 10007, "", vatHint, 8);
        }
    }

    /**
     * The value must parse as a decimal, or new BigDecimal throws NumberFormatException. The tax
     * is computed from the new rate and stored through moneyFormat, and it is shown rounded
     * half-up to 2 places. For example, a value of "13" shows the vat_tip text plus "13%". Totals
     * are then recalculated with true.
     */
    private void applyVatRate(String value) {
        tv_vat.setText(getString(R.string.vat_tip) + value + "%");
        order.setTaxRate(new BigDecimal(value));
        BigDecimal taxed = AmountCalculator.calcTaxAmt(order);
        order.setTaxAmt(new BigDecimal(moneyFormat.format(taxed)));
        tv_vat_amt.setText(getString(R.string.shuie_tip) + CurrencySymbols.getCurrencySymbol(activity) + taxed.setScale(2, BigDecimal.ROUND_HALF_UP));
        recalcTotals(true);
    }

    /**
     * Fills the taxed total and the contract amount. The owner rounding rule, which can change the
     * discount (cheapAmt), runs in three cases. On a new order it runs on the first call, when the
     * amount changed at 2 decimals, or on request. On an existing order it runs when asked, or
     * when the amount changed since the last call. skipRounding suppresses it for a single call
     * and is then reset.
     */
    protected void refreshAmounts(TextView totalView, TextView contractView, TextView ruleView, boolean refreshDiscount, boolean discountAmtUpdated) {
        BigDecimal taxed = AmountCalculator.calcTaxedAmt(order);
        totalView.setText(moneyFormat.format(taxed));
        BigDecimal contractAmt = AmountCalculator.calcNetAmt(order);
        // On a new order, lastContractAmt being null means this is the first calculation, so
        // rounding runs. For example, a change from 100.00 to 120.00 also triggers it. The
        // refreshDiscount flag is passed on to roundAmountByOwner.
        if (isNewOrder && !skipRounding) {
            if (lastContractAmt == null || !DataUtil.isEqualScaled(contractAmt, lastContractAmt, 2) || refreshDiscount) {
                TransformMoney rounded = AmountCalculator.roundAmountByOwner(getOwnerInfo(), contractAmt, order.getCheapAmt(), refreshDiscount);
                contractAmt = rounded.getResultAmt();
                // The flag turns true when rounding produced a discount different from the stored
                // cheapAmt. It also stays true if the caller already passed true.
                discountAmtUpdated = rounded.getDiscountAmt().compareTo(order.getCheapAmt()) != 0 || discountAmtUpdated;
                order.setCheapAmt(rounded.getDiscountAmt());
                ruleView.setText(moneyFormat.format(rounded.getDiscountAmt()));
            }
        } else if (refreshDiscount) {
            // An existing order with an explicit refresh request rounds with the refresh flag
            // forced to true.
            TransformMoney rounded = AmountCalculator.roundAmountByOwner(getOwnerInfo(), contractAmt, order.getCheapAmt(), true);
            contractAmt = rounded.getResultAmt();
            discountAmtUpdated = rounded.getDiscountAmt().compareTo(order.getCheapAmt()) != 0 || discountAmtUpdated;
            order.setCheapAmt(rounded.getDiscountAmt());
            ruleView.setText(moneyFormat.format(rounded.getDiscountAmt()));
        } else {
            // An existing order without a refresh request rounds only when the amount moved since
            // the last call. The refresh flag is false in that call.
            if (lastContractAmt != null && !DataUtil.isEqualScaled(contractAmt, lastContractAmt, 2) && !skipRounding) {
                TransformMoney rounded = AmountCalculator.roundAmountByOwner(getOwnerInfo(), contractAmt, order.getCheapAmt(), false);
                contractAmt = rounded.getResultAmt();
                discountAmtUpdated = rounded.getDiscountAmt().compareTo(order.getCheapAmt()) != 0 || discountAmtUpdated;
                order.setCheapAmt(rounded.getDiscountAmt());
                ruleView.setText(moneyFormat.format(rounded.getDiscountAmt()));
            }
        }
        // Storing lastContractAmt lets the next call detect a change. skipRounding is cleared so
        // its effect lasts for one calculation.
        order.setContractAmt(contractAmt);
        skipRounding = false;
        lastContractAmt = contractAmt;
        order.setLocalSalesPurchaseTotalAmt(new BigDecimal(moneyFormat.format(contractAmt)));
        contractView.setText(moneyFormat.format(contractAmt));
        recalcTotals(false);
        // With after-tax pricing, a changed discount changes the taxable base, so the tax amount
        // is recomputed and shown again.
        if (orderProductFlags.isAfterTax() && discountAmtUpdated) {
            BigDecimal vat = AmountCalculator.calcTaxAmt(order);
            order.setTaxAmt(new BigDecimal(moneyFormat.format(vat)));
            tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) + vat.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
    }

    /**
     * If a request fails while an existing order is waiting to print, the print still runs from
     * the data on screen, and printAfterSave then clears printRequested.
     */
    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        if (!isNewOrder && printRequested) {
            printAfterSave();
        }
    }

    /**
     * Applies the same print fallback when the server answers with an error result instead of a
     * transport error.
     */
    @Override
    protected void showResultError(MZResponsePacking mzResponsePacking) {
        super.showResultError(mzResponsePacking);
        if (!isNewOrder && printRequested) {
            printAfterSave();
        }
    }

    /**
     * Adds five request paths to those the superclass accepts, so their replies reach
     * handleResult. The match is a substring test on the request id.
     */
    @Override
    protected boolean acceptsEventCode(String requestId) {
        return super.acceptsEventCode(requestId) || requestId.contains("/prod/specColor/exist/check")
                || requestId.contains("/crm/client/get")
                || requestId.contains("/order/purchase/order/purchase/recvAddress/list")
                || requestId.contains("/sys/common/number/get")
                || requestId.contains("/prod/formula/list");
    }

    /**
     * Runs the superclass handling first, then picks one branch by which path errorMsg contains.
     * Each branch continues a chain: the property check leads to a save, the client reply to a
     * number or a save, the number to the order header or a copy, the address list to a snapshot,
     * and the formula list to a payment number.
     */
    @Override
    protected void handleResult(HttpResult result) {
        super.handleResult(result);
        if (errorMsg.contains("/prod/specColor/exist/check")) {
            CheckPropertyResutVO checkProperty = (CheckPropertyResutVO) result.getData();
            // The reply lists the row numbers that have no spec or colour chosen. Each list is
            // joined with commas, and substring drops the trailing comma, so rows [2, 5] become
            // "2,5". A warning is built only for the attributes whose flag is on.
            if (checkProperty != null && (checkProperty.getSpecRowList().size() > 0 || checkProperty.getColorRowList().size() > 0)) {
                List<Long> colorRowList = checkProperty.getColorRowList();
                List<Long> specRowList = checkProperty.getSpecRowList();
                String sMessage = "";
                String sIds = "";
                if (specRowList != null && specRowList.size() > 0) {
                    for (Long id : specRowList) {
                        sIds += id;
                        sIds += ",";
                    }
                    if (orderProductFlags.isSpecFlag()) {
                        sMessage = getString(R.string.str_serial_unmber) + sIds.substring(0, sIds.length() - 1) + getString(R.string.tip_un_selected_spec);
                    }
                }
                if (colorRowList != null && colorRowList.size() > 0) {
                    // sIds is reset so the colour warning does not repeat the spec row numbers.
                    sIds = "";
                    for (Long id : colorRowList) {
                        sIds += id;
                        sIds += ",";
                    }
                    if (orderProductFlags.isColorFlag()) {
                        sMessage += getString(R.string.str_serial_unmber) + sIds.substring(0, sIds.length() - 1) + getString(R.string.tip_un_selected_color);
                    }
                }

                // When a warning exists, the save pauses: the saving state ends,
                // pendingDialogAction is set to 6 and the user confirms in a dialog. When no
                // warning applies, the order is saved directly.
                if (!TextUtils.isEmpty(sMessage)) {
                    setSaving(false);
                    saveChanges();
                    pendingDialogAction = 6;
                    showConfirmDialog(sMessage + getString(R.string.order_save_msg));
                } else {
                    saveOrder();
                }

            } else {
                saveOrder();
            }
        } else if (errorMsg.contains("/crm/client/get")) {
            // Applies the fetched client and shows its paid amount. A new order that has no number
            // yet stays in the saving state and asks for a number, using the prefix chosen from
            // orderType. Otherwise a sales order with isPrintSave prints once, and every other
            // case ends the saving state.
            applyClient((ClientInfoVO) result.getData());
            tv_paid_amt.setText(moneyFormat.format(order.getPaidAmt()));
            if (isNewOrder && TextUtils.isEmpty(compareOrderNumber)) {
                setSaving(true);
                requestOrderNumber("");
            } else {
                if ("sales".equals(orderType)) {
                    if (isPrintSave) {
                        // Clearing the flag first makes this print path run only once per screen,
                        // even if the client is fetched again later.
                        isPrintSave = false;
                        printRequested = true;
                        printAfterSave();
                    } else {
                        setSaving(false);
                        saveChanges();
                    }
                } else {
                    setSaving(false);
                    saveChanges();
                }
            }
        } else if (errorMsg.contains("/sys/common/number/get")) {
            setSaving(false);
            saveChanges();
            // The reply is the generated number. The saving state ends both before and after
            // handling it, so an empty reply still leaves the screen idle.
            String number = (String) result.getData();
            Log.e("zy_no", number + "");
            if (!TextUtils.isEmpty(number)) {
                // Only the payment-number requests from the formula branch pass the "SK" or "FK"
                // prefix, so such a reply starts the copy. Every other-amount row takes the new
                // number and loses its ids and links before the copy screen opens.
                if (number.startsWith("SK") || number.startsWith("FK")) {
                    for (int i = 0; i < otherAmtList.size(); i++) {
                        otherAmtList.get(i).setOrderNumber(number);
                        otherAmtList.get(i).setId(null);
                        otherAmtList.get(i).setPaymentId(null);
                        otherAmtList.get(i).setOrderId(null);
                        otherAmtList.get(i).setPaymentOrderId(null);
                    }

                    // Process orders hand over to the onProcessOrderNumber hook. Every other type
                    // opens the copy screen with a new number and finishes this one.
                    if("process".equals(orderType)) {
                        onProcessOrderNumber();
                    }else{
                        openReturnPage(true, 0);
                    }
                } else {
                    if (TextUtils.isEmpty(pendingLogisticsNumber)) {
                        // the new order's client and number are in: the loader locked on its opening ends below
                        setLoadingLocked(false);
                        // The order number and compareOrderNumber are set together. The snapshot
                        // is then taken from the same builder a save would use: sales, purchase
                        // and process use buildSaveOrder, types containing "Refund" use
                        // buildRefundOrder, and any other type takes no snapshot here.
                        order.setOrderNumber(number);
                        compareOrderNumber = number;
                        showOrderNumber(compareOrderNumber);
                        if ("sales".equals(orderType) || "purchase".equals(orderType) || "process".equals(orderType)) {
                            originalOrderJson = gson.toJson(buildSaveOrder());
                        } else if (orderType.contains("Refund")) {
                            originalOrderJson = gson.toJson(buildRefundOrder());
                        }
                    } else {
                        // When a logistics number was pending, the flag is cleared and the order's
                        // logistics number is set from compareOrderNumber. The new number is
                        // offered in the delivery dialog, which can be edited when the cust-no
                        // flag allows it.
                        pendingLogisticsNumber = "";
                        order.setOrderLogisticsNumber(compareOrderNumber);
                        showDeliveryDialog(number, "false", orderProductFlags.isCustNoFlag());
                    }
                }
            }
            setSaving(false);
            saveChanges();
        } else if (errorMsg.contains("/order/purchase/order/purchase/recvAddress/list")) {
            // The address list fetched for a purchase order's sales client is applied, and a fresh
            // snapshot of the built order is stored right after.
            setAddressList((List<AddressVO>) result.getData(), isNewOrder, order);
            needSnapshot = true;
            if (needSnapshot) {
                if ("sales".equals(orderType) || "purchase".equals(orderType) || "process".equals(orderType)) {
                    originalOrderJson = gson.toJson(buildSaveOrder());
                } else if (orderType.contains("Refund")) {
                    originalOrderJson = gson.toJson(buildRefundOrder());
                }
                needSnapshot = false;
            }
        } else if (errorMsg.contains("/prod/formula/list")) {
            // Formulas are matched to the rows by position. When other-amount rows exist, a
            // payment number is requested, "SK" for receive orders and "FK" otherwise, and that
            // reply opens the copy. With no other amounts the copy opens at once.
            saveChanges();
            applyFormulas((List<ProdFormulaVO>) result.getData());
            if (otherAmtList != null && otherAmtList.size() > 0) {
                if (isReceiveOrder) {
                    requestOrderNumber("SK");
                } else {
                    requestOrderNumber("FK");
                }
            } else {
                openReturnPage(true, 0);
            }
        }
    }

    /**
     * Does nothing for a null client or a client without user info. The client must be stored on
     * the order before applyClientInfo runs, because that method reads order.getClient().
     */
    protected void applyClient(ClientInfoVO client) {
        if (client != null && client.getUserInfoVO() != null) {
            // Refund orders fetch the client's unpaid payments on a new order or after the client
            // changed. clientChanged is then cleared, so this happens once per change.
            if ((isNewOrder || clientChanged) && orderType.contains("Refund")) {
                requestUnpaidPayment(client.getId().longValue());
                clientChanged = false;
            }

            // Sales and purchaseRefund orders use the client's own addresses. A purchase linked to
            // a sales client fetches that client's addresses, and the reply arrives in the
            // recvAddress/list branch. Every other type uses the owner's enterprise addresses.
            if (("sales".equals(orderType) || "purchaseRefund".equals(orderType))) {
                List<AddressVO> list = client.getAddressVOs();
                userInfoId = client.getUserInfoVO().getId();
                setAddressList(list, isNewOrder, order);
            } else if ("purchase".equals(orderType) && order.getSalesClientUserInfoId() > 0) {
                userInfoId = order.getSalesClientUserInfoId();
                requestSalesClientAddress();
            } else {
                setAddressList(ownerVO.getEnterpriseInfoVO().getAddressVOs(), isNewOrder, order);
            }

            order.setClient(client);
            applyClientInfo();
        }
    }

    /**
     * Copies each formula pair onto the row with the same index. The formulas are copied only when
     * the reply has exactly as many entries as there are rows. Totals are recalculated either way.
     */
    protected void applyFormulas(List<ProdFormulaVO> list) {
        if (list.size() == orderDetails.size()) {
            for (int i = 0; i < list.size(); i++) {
                orderDetails.get(i).setAmountFormula(list.get(i).getAmountFormula());
                orderDetails.get(i).setInventoryFormula(list.get(i).getInventoryFormula());

            }
        }
        recalcTotals(false);
    }

    /**
     * Replaces the listener on each call, so the dialog reports to the current screen state. A
     * submitted number longer than 32 characters is rejected with a toast and the dialog stays
     * open. For example, 33 characters fail and 32 pass.
     */
    protected void showDeliveryDialog(String number, String msg, boolean allowModify) {
        if (deliveryDialog == null) {
            deliveryDialog = new DeliveryReceiveDialog(activity);
        }
        deliveryDialog.setListener(new DeliveryReceiveDialog.DeliveryReceiveListener() {
            // deliveryChecked is stored for every outcome. logisticsState is reset to "" at the
            // end, and buildSaveOrder reads that state when it decides how to send delivery
            // quantities.
            @Override
            public void onResult(Dialog dialog, boolean isSubmit, DeliveryReceivingBean bean) {
                deliveryChecked = bean.isCheck();
                if (isSubmit) {
                    if (bean != null) {
                        // An accepted submit stores the logistics number, the compare number and
                        // the optional date, then closes the dialog and sends the logistics data.
                        // A submit with an empty new number leaves everything as it was.
                        if (!TextUtils.isEmpty(bean.getNewOrderNumber())) {
                            if (bean.getNewOrderNumber().length() > 32) {
                                ToastUtil.showToast(activity, getString(R.string.order_number_length_hints));
                            } else {
                                newOrderNumber = bean.getNewOrderNumber();
                                order.setOrderLogisticsNumber(bean.getDeliveryReceivingNumber());
                                order.setOrderLogisticsCompareNumber(newOrderNumber);
                                if (!TextUtils.isEmpty(bean.getDate())) {
                                    order.setOrderLogisticsDelyDate(bean.getDate());
                                }
                                dialog.dismiss();
                                refreshList();
                                submitLogistics();
                            }
                        }
                    }

                } else {
                    // Cancelling still prints an existing order that was waiting to print.
                    if (!isNewOrder && printRequested) {
                        printAfterSave();
                    }
                }
                logisticsState = "";
            }

        });

        // The fields are set up only when the dialog is not already showing, so a repeated call
        // does not overwrite what the user is typing.
        if (!deliveryDialog.isShowing()) {
            DeliveryReceivingBean bean = new DeliveryReceivingBean();
            bean.setChangeNumber(ownerVO.getOwnerBizVO().isCustNoFlag());
            bean.setDeliveryReceivingNumber(number);
            if (orderType.equals("sales")) {
                bean.setSales(true);
            } else {
                bean.setSales(false);
            }
            bean.setPurchaseOrderReceiveTipMessage(msg);
            deliveryDialog.setup(activity, bean, allowModify);
        }
    }


    /**
     * Returns false whenever the logistics flag is off. In yards mode, the first yard row marked
     * logisticsNow returns true. Otherwise the first row with a nonzero quantity for this delivery
     * ends the scan: cartons in box delivery mode, and the quantity string parsed as a decimal in
     * the other case.
     */
    protected boolean hasLogisticsQty(List<PostOrderDetailVO> detailList) {
        boolean hasQty = false;
        if (orderProductFlags.isLogisticsFlag()) {
            for (int i = 0; i < detailList.size(); i++) {
                if (orderProductFlags.isYards()) {
                    if (detailList.get(i).getDetailYards() != null && detailList.get(i).getDetailYards().size() > 0) {
                        for (int y = 0; y < detailList.get(i).getDetailYards().size(); y++) {
                            if (detailList.get(i).getDetailYards().get(y).getLogisticsNow()) {
                                return true;
                            }
                        }
                    }
                } else {
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        if (detailList.get(i).getDisplayDelyCartonsNow().compareTo(BigDecimal.ZERO) != 0) {
                            hasQty = true;
                            break;
                        }
                    } else {
                        if (new BigDecimal(detailList.get(i).getDisplayDelyQtyNow()).compareTo(BigDecimal.ZERO) != 0) {
                            hasQty = true;
                            break;
                        }
                    }
                }
            }
        }
        return hasQty;
    }

    /**
     * Asks the server for a number of length "4". An empty type picks the prefix from orderType,
     * and an orderType outside the five listed leaves the prefix unset. A given type such as "SK"
     * is used as the prefix itself. The reply is handled in the number branch of handleResult.
     */
    protected void requestOrderNumber(String type) {
        NumberGetVO numberGetVo = new NumberGetVO();
        numberGetVo.setLength("4");
        if (TextUtils.isEmpty(type)) {
            if ("sales".equals(orderType)) {
                numberGetVo.setPrefix("XS");
            } else if ("purchase".equals(orderType)) {
                numberGetVo.setPrefix("CG");
            } else if ("salesRefund".equals(orderType)) {
                numberGetVo.setPrefix("XT");
            } else if ("purchaseRefund".equals(orderType)) {
                numberGetVo.setPrefix("CT");
            } else if ("process".equals(orderType)) {
                numberGetVo.setPrefix("JG");
            }
        } else {
            numberGetVo.setPrefix(type);
        }
        String numberGet = gson.toJson(numberGetVo);
        httpClient.post("/sys/common/number/get", numberGet, stringType, flavor);
    }

    /**
     * An existing refund passes its own id as refundId, while a new one sends only the client id.
     * The reply is parsed as HttpResult<Double> from the inherited unpaidPaymentUrl.
     */
    protected void requestUnpaidPayment(long clientId) {
        ClientUnpaidPaymentVO clientUnpaidPaymentVO = new ClientUnpaidPaymentVO();
        clientUnpaidPaymentVO.setClientId(clientId);
        if (!isNewOrder) {
            clientUnpaidPaymentVO.setRefundId(order.getId());
        }
        refreshList();
        String json = gson.toJson(clientUnpaidPaymentVO);
        httpClient.post(unpaidPaymentUrl, json, doubleType, flavor);
    }

    // 打开地址选择页
    @Override
    protected void openAddressPage() {
        // Opens the address picker only when a client is chosen, meaning the client id is not 0.
        // The result returns under 10002.
        if (order == null || order.getClientId() == 0) {
            return;
        }
        Intent intent = new Intent(this, SelectAddressActivity4.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putSerializable("addressList", (Serializable) selectedAddressList);
        bundle.putSerializable("allAddress", (Serializable) allAddressList);
        bundle.putLong("userInfoId", userInfoId);
        bundle.putLong("salesClientUserInfoId", order.getSalesClientUserInfoId());
        intent.putExtras(bundle);
        startActivityForResult(intent, 10002);
    }

    /**
     * Loads the full client record. Any orderType containing "sale", such as sales and
     * salesRefund, asks for a customer, and every other type asks for a vendor. A client id of 0
     * shows a toast and sends nothing.
     */
    protected void requestClientInfo() {
        ClientInParamVO clientInParamVO = new ClientInParamVO();
        Log.i(flavor, ">>>>>>>>>>>>>>  getClientId " + order.getClientId());
        clientInParamVO.setId(order.getClientId());

        if (orderType.contains("sale")) {
            if (order.getClientId() == 0) {
                ToastUtil.showToast(activity, getString(R.string.please_select_client));
                return;
            }
            clientInParamVO.setClientType("customer");
        } else {
            if (order.getClientId() == 0) {
                ToastUtil.showToast(activity, getString(R.string.please_select_supplier));
                return;
            }
            clientInParamVO.setClientType("vendor");
        }

        String json = gson.toJson(clientInParamVO);
        httpClient.post("/crm/client/get", json, clientInfoType, flavor);
    }

    /**
     * After the superclass removes the row, order.getDetails is rebuilt from orderDetails so both
     * lists agree. This is skipped in OCR mode and when one row or none is left.
     */
    @Override
    protected void deleteProductRow(int index) {
        super.deleteProductRow(index);
        if (!isOcrMode) {
            if (orderDetails.size() > 1) {
                order.getDetails().clear();
                for (OrderDetailVO detail : orderDetails) {
                    order.getDetails().add(detail);
                }
            }
        }
    }

    /**
     * Handles the results of the client (10003), row (10001), other-amount (10004), address
     * (10002) and product (10005) screens. The branches for 10001, 10002, 10003 and 10005 run only
     * on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different client id updates the order and fires onClientChanged. The classification
        // badge shows the first character of the classification unless ClientLogicUtil treats it
        // as the default. The full client is then fetched, and its reply goes through applyClient.
        if (10003 == requestCode && RESULT_OK == resultCode) {
            ClientInfoVO client = (ClientInfoVO) data.getSerializableExtra("clientModel");
            String clientName = client.getUserInfoVO() != null ? client.getUserInfoVO().getName() : "";
            long clientId = client.getId();
            String clientClassify = client.getClientClassifyVO() != null ? client.getClientClassifyVO().getClientClassify() : "";

            if (clientId != order.getClientId()) {
                order.setClientId(clientId);
                onClientChanged(client);
            }

            tv_client_name.setText(clientName);

            if (!ClientLogicUtil.isDefaultClientLogic(activity, clientClassify)) {
                tv_client_type.setVisibility(View.VISIBLE);
                String firstLetter = String.valueOf(clientClassify).substring(0, 1);
                tv_client_type.setText(firstLetter);
            } else {
                tv_client_type.setVisibility(View.GONE);
            }
            saveRequested = true;
            clientChanged = true;
            requestClientInfo();
        } else if (10001 == requestCode && RESULT_OK == resultCode) {
            // The edited order comes back through AppDataCache, not through the intent. The edit,
            // full and shown lists are replaced from it, and then the order's own details and
            // product total are synced.
            if (data != null) {
                OrderVO orderVO = AppDataCache.getInstance().getOrder();
                if (orderVO != null && orderVO.getDetails() != null) {
                    orderDetails.clear();
                    allOrderDetails.clear();
                    orderDetails.addAll(orderVO.getDetails());
                    allOrderDetails.addAll(orderVO.getDetails());
                    // When detailMode is above 1, shownOrderDetails is filled directly. Otherwise
                    // setDetailList decides what is shown.
                    if (detailMode > 1) {
                        shownOrderDetails.clear();
                        shownOrderDetails.addAll(orderVO.getDetails());
                    } else {
                        setDetailList(orderVO.getDetails());
                    }
                    productListAdapter.setSwipePosition(1);
                    productListAdapter.notifyDataSetChanged();
                    updateDetailCount();
                    order.getDetails().clear();
                    order.getDetails().addAll(orderVO.getDetails());
                    order.setLocalTotalProductAmt(orderVO.getLocalTotalProductAmt());
                    recalcTotals(true);
                }
            }
        } else if (10004 == requestCode) {
            if (resultCode == RESULT_OK) {
                String otherAmt = data.getStringExtra("amt");
                String payBy = data.getStringExtra("payBy");

                // A payer of "selfPay" stores the amount as self expenses and clears partner
                // expenses. Any other non-empty payer does the reverse. An empty payer clears both
                // and hides the labels with INVISIBLE, which keeps their space. The amount must
                // parse as a decimal.
                order.setPayBy(payBy);
                if (!TextUtils.isEmpty(payBy)) {
                    if (tv_return_other_way != null) {
                        tv_return_other_way.setVisibility(View.VISIBLE);
                    }
                    tv_other_way.setVisibility(View.VISIBLE);
                    if ("selfPay".equals(payBy)) {
                        otherAmtView.setText(otherAmt);
                        order.setSelfExpensesAmt(new BigDecimal(otherAmt));
                        order.setPartnerExpensesAmt(null);
                        if (tv_return_other_way != null) {
                            tv_return_other_way.setText(getResources().getString(R.string.other_amt_self));
                        }
                        tv_other_way.setText(getResources().getString(R.string.other_amt_self));
                    } else {
                        otherAmtView.setText(otherAmt);
                        order.setPartnerExpensesAmt(new BigDecimal(otherAmt));
                        order.setSelfExpensesAmt(null);
                        if (tv_return_other_way != null) {
                            tv_return_other_way.setText(getResources().getString(R.string.other_amt_partner));
                        }
                        tv_other_way.setText(getResources().getString(R.string.other_amt_partner));
                    }
                } else {
                    otherAmtView.setText(otherAmt);
                    order.setPartnerExpensesAmt(null);
                    order.setSelfExpensesAmt(null);
                    if (tv_return_other_way != null) {
                        tv_return_other_way.setVisibility(View.INVISIBLE);
                    }
                    tv_other_way.setVisibility(View.INVISIBLE);
                }
                // The list is refilled in place, so any holder of this list object sees the new
                // rows. Process orders skip the total recalculation, and onOtherAmtChanged runs in
                // every case.
                otherAmtList.clear();
                otherAmtList.addAll((List) data.getSerializableExtra("otherAmtList"));
                order.setOtherAmtList((List) data.getSerializableExtra("otherAmtList"));
                if (!"process".equals(orderType)) {
                    recalcTotals(false);
                }

                onOtherAmtChanged();
            }
        } else if (10002 == requestCode && RESULT_OK == resultCode) {
            if (null != data) {
                if (null != data.getSerializableExtra("address")) {
                    List<AddressVO> addressList = (List<AddressVO>) data.getSerializableExtra("address");
                    List<AddressVO> allAddrs = (List<AddressVO>) data.getSerializableExtra("allAddress");

                    // Both address lists are cleared and refilled in place, not reassigned, and
                    // then the adapter and the address view are refreshed.
                    selectedAddressList.clear();
                    allAddressList.clear();

                    allAddressList.addAll(allAddrs);
                    selectedAddressList.addAll(addressList);

                    addressAdapter.notifyDataSetChanged();
                    showAddress();
                }
            }
        } else if (10005 == requestCode && RESULT_OK == resultCode) {
            // The product picker's edits come back in the cached order. Its details replace the
            // order's, and the local lists are rebuilt from them before totals are recalculated.
            OrderVO orderVO = AppDataCache.getInstance().getOrder();
            order.setDetails(orderVO.getDetails());

            orderDetails.clear();
            allOrderDetails.clear();
            orderDetails.addAll(order.getDetails());
            allOrderDetails.addAll(order.getDetails());
            setDetailList(orderDetails);
            productListAdapter.setSwipePosition(1);
            productListAdapter.notifyDataSetChanged();
            updateDetailCount();
            recalcTotals(true);
        }
    }

    /**
     * Hook called after other amounts change. It is empty here.
     */
    protected void onOtherAmtChanged() {
    }

    /**
     * Builds the print popup. When the order type contains "refund" and order cancelling is off,
     * save-and-create is hidden. Share-picture is shown for every type, and share-order only for
     * sales. In sales print mode the print item is relabelled, and email and save-and-create are
     * hidden.
     */
    protected void showPrintPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);
        if (orderType.contains("refund") && !ownerVO.getOwnerBizVO().isOrderCancelFlag()) {
            view.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.GONE);
        }
        view.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        if ("sales".equals(orderType)) {
            view.findViewById(R.id.view_sperate_line_2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_share_order).setVisibility(View.VISIBLE);
            if (isPrintMode) {
                ((TextView) view.findViewById(R.id.tv_print)).setText(getString(R.string.me_setting_sale_print));
                view.findViewById(R.id.ll_email).setVisibility(View.GONE);
                view.findViewById(R.id.email_line).setVisibility(View.GONE);
                view.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.view_sperate_line_2).setVisibility(View.GONE);
            view.findViewById(R.id.ll_share_order).setVisibility(View.GONE);
        }
        bindPopupClicks(view);

        popupWindow = new CustomPopupWindow.Builder(activity)
                .setContentView(view)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build().showAsDropDown(ll_print, 0, 20);
    }

    /**
     * One listener serves all five popup items and dismisses the popup before acting. For print it
     * sets printRequested, and in print mode it also leaves draft mode, then saves and prints
     * through submitOrder(true).
     */
    private void bindPopupClicks(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switch (v.getId()) {
                    case R.id.ll_print:
                        if (activity != null) {
                            printRequested = true;
                            if (isPrintMode) {
                                isDraft = false;
                            }
                            submitOrder(true);
                        }
                        break;
                    case R.id.ll_email:
                        // When the sales fast-print flag is on, the email screen opens. Otherwise
                        // the email goes out with the printed PDF's name and URL from PrintHelper.
                        if (AppDataCache.getInstance().getOwnerConfig(activity).getSales().isFastPrintFlag()) {
                            openEmailPage();
                        } else {
                            shareByEmail();
                        }
                        break;
                    case R.id.ll_share_picture:
                        PrintManager.create(BaseAdvancedOrderDetailActivity.this, getPrintData()).share();
                        break;
                    // Needs create permission. Refund types with cancelling off get a toast. A
                    // user who can edit saves first, with isSaveCreate set. A user who cannot edit
                    // opens a blank screen of the matching type and this screen finishes.
                    case R.id.ll_save_create:
                        if (OrderPermission.getInstance().canCreate(activity, orderType, true)) {
                            if (orderType.contains("Refund") && !ownerVO.getOwnerBizVO().isOrderCancelFlag()) {
                                ToastUtil.showToast(activity, getResources().getString(R.string.refund_close));
                            } else {
                                isSaveCreate = true;
                                if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, false)) {
                                    saveOrder();
                                } else {
                                    Intent intent;
                                    if ("sales".equals(orderType)) {
                                        intent = new Intent(activity, SaleActivity.class);
                                    } else if ("purchase".equals(orderType)) {
                                        intent = new Intent(activity, PurchaseActivity.class);

                                    } else {
                                        intent = new Intent(activity, ReturnBillActivity.class);
                                        intent.putExtra("returnOrderType", orderType);
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        break;
                    case R.id.ll_share_order:
                        shareOrder();
                        break;
                }
            }
        };

        view.findViewById(R.id.ll_print).setOnClickListener(listener);
        view.findViewById(R.id.ll_email).setOnClickListener(listener);
        view.findViewById(R.id.ll_save_create).setOnClickListener(listener);
        view.findViewById(R.id.ll_share_picture).setOnClickListener(listener);
        view.findViewById(R.id.ll_share_order).setOnClickListener(listener);
    }

    /**
     * Collects the rows whose colour id or spec id is 0, numbered from 1. For example, index 0
     * becomes row 1. When both lists are empty it saves at once. Otherwise the server check runs,
     * and its reply in handleResult decides whether to warn or to save. The flags are not checked
     * here, because handleResult filters the reply by them.
     */
    @Override
    protected void checkPropertyExist() {
        List<ProdIdAndRowVO> colorList = new ArrayList<>();
        List<ProdIdAndRowVO> specList = new ArrayList<>();
        if (orderDetails != null && !orderDetails.isEmpty()) {
            for (int i = 0; i < orderDetails.size(); i++) {
                if (orderDetails.get(i).getColorId() == 0) {
                    ProdIdAndRowVO prodVO = new ProdIdAndRowVO();
                    prodVO.setId(orderDetails.get(i).getProduct().getId());
                    prodVO.setRow(i + 1L);
                    colorList.add(prodVO);
                }
                if (orderDetails.get(i).getSpecId() == 0) {
                    ProdIdAndRowVO prodVO = new ProdIdAndRowVO();
                    prodVO.setId(orderDetails.get(i).getProduct().getId());
                    prodVO.setRow(i + 1L);
                    specList.add(prodVO);
                }
            }
        }
        setSaving(true);
        refreshList();
        if (specList.isEmpty() && colorList.isEmpty()) {
            saveOrder();
        } else {
            CheckPropertyExistVO checkPropertyExistVO = new CheckPropertyExistVO();
            checkPropertyExistVO.setColorList(colorList);
            checkPropertyExistVO.setSpecList(specList);

            String checkPropertyJson = gson.toJson(checkPropertyExistVO);
            httpClient.post("/prod/specColor/exist/check", checkPropertyJson, checkPropertyType, flavor);
        }
    }

    /**
     * Appends a deep copy of the row at index. The copy starts with zero delivered and zero
     * in-delivery quantities. With automatic receive/deliver, its full quantity goes into the
     * in-delivery or delivered field. For example, a quantity of 12.5 with logistics on and no box
     * delivery sets displayDelyQtyNow to 12.5.
     */
    @Override
    protected void copyProductRow(int index) {
        super.copyProductRow(index);
        OrderDetailVO detail = orderDetails.get(index);
        OrderDetailVO newOrderDetail = null;
        try {
            newOrderDetail = DataUtil.copyOrderDetail(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 批次号不能复制
        if ("purchase".equals(orderType) || "salesRefund".equals(orderType)) {
            newOrderDetail.setInvBatchId(null);
        }

        if (newOrderDetail != null) {
            newOrderDetail.setDisplayDeldCartons(BigDecimal.ZERO);
            newOrderDetail.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            newOrderDetail.setDisplayDelyQtyNow(BigDecimal.ZERO);
            newOrderDetail.setDisplayDeldQty(BigDecimal.ZERO);

            if (orderProductFlags.isAutomaticRecDelFlag()) {
                if (orderProductFlags.isLogisticsFlag()) {
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        newOrderDetail.setDisplayDelyCartonsNow(new BigDecimal(qtyFormat.format(newOrderDetail.getLocalUseQty())));
                    } else {
                        newOrderDetail.setDisplayDelyQtyNow(new BigDecimal(qtyFormat.format(newOrderDetail.getLocalUseQty())));
                    }
                } else {
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        newOrderDetail.setDisplayDeldCartons(new BigDecimal(qtyFormat.format(newOrderDetail.getLocalUseQty())));
                    } else {
                        newOrderDetail.setDisplayDeldQty(new BigDecimal(qtyFormat.format(newOrderDetail.getLocalUseQty())));
                    }
                }

            }
            // The copy drops its own id and every link to source orders and rows, as do its
            // composite children, so it is posted as a new row.
            newOrderDetail.setId(null);
            newOrderDetail.setSalesOrderDetailId(null);
            newOrderDetail.setSalesOrderId(null);
            newOrderDetail.setPurOrderId(null);
            newOrderDetail.setSalesRefundOrderDetailId(null);
            newOrderDetail.setPurOrderDetailId(null);
            //复制组合加工明细
            if (newOrderDetail.getDecompdDetail() != null && newOrderDetail.getDecompdDetail().size() > 0) {
                for (int i = 0; i < newOrderDetail.getDecompdDetail().size(); i++) {
                    newOrderDetail.getDecompdDetail().get(i).setId(null);
                }
            }
            // The shown list is extended only when it holds every row. A filtered view stays as it
            // is.
            if (shownOrderDetails.size() == orderDetails.size()) {
                shownOrderDetails.add(newOrderDetail);
            }

            orderDetails.add(newOrderDetail);
            allOrderDetails.add(newOrderDetail);
            productListAdapter.notifyDataSetChanged();
            updateDetailCount();

            // The order's details are rebuilt from orderDetails, yard lines are prepared in yards
            // mode, and totals are recalculated with true.
            order.getDetails().clear();
            for (OrderDetailVO orderDetailVO : orderDetails) {
                order.getDetails().add(orderDetailVO);
            }
            if (orderProductFlags.isYards()) {
                initYards(newOrderDetail);
            }
            recalcTotals(true);
        }
    }

    /**
     * The row screen reads the order from AppDataCache and gets the two permission flags and the
     * type as extras.
     */
    @Override
    protected Intent buildDetailIntent(int index) {
        Intent intent = super.buildDetailIntent(index);
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("hasLookBillMoneyPermission", hasLookBillMoney);
        intent.putExtra("hasUpdatePricePermission", hasUpdatePrice);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /**
     * Reads the flags object, which the other methods assume is set, from the "orderProductFlags"
     * extra.
     */
    protected void readOrderFlags() {
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlags");
    }

    private void openEmailPage() {
        Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);
        intent.putExtra("emailData", getEmailData());
        startActivity(intent);
    }

    /**
     * Starts from the inherited email intent and adds the email data, the PDF name and the print
     * URL built from orderId and orderType.
     */
    private void shareByEmail() {
        String pdfName;
        Intent intent = buildEmailIntent();
        intent.putExtra("emailData", getEmailData());
        pdfName = PrintHelper.buildPdfName(orderType, order);
        intent.putExtra("pdfName", pdfName);
        intent.putExtra("pdfUrl", PrintHelper.buildOrderPrintUrl(orderId, this.orderType));
        startActivity(intent);
    }

    /**
     * Sales and purchase open the sorted bill list for their own type. Types containing "Refund"
     * use the default list intent, and types containing "process" open the process list. Any other
     * type does nothing.
     */
    protected void openBillList() {
        if (orderType.equals("sales")) {
            BillListSortActivity.start(activity, this.orderType, "sales", false);
        } else if (orderType.equals("purchase")) {
            BillListSortActivity.start(activity, this.orderType, "purchase", false);
        } else if (orderType.contains("Refund")) {
            Intent intent = BillListSortActivity.createDefaultIntent(activity, orderType);
            startActivity(intent);
        } else if (orderType.contains("process")) {
            Intent intent = new Intent(activity, ProcessListActivity.class);
            intent.putExtra("orderType", orderType);
            startActivity(intent);
        }
    }

    /**
     * An existing order opens the popup of print and share options. A new order has to be saved
     * first, so printRequested is set and printing follows the save.
     */
    protected void handlePrintClick() {
        if (!isNewOrder) {
            showPrintPopup();
        } else {
            printRequested = true;
            submitOrder(true);
        }
    }

    /**
     * Shares only when the order has a number. The title starts with the client's name when it has
     * one. This reads order.getClient(), so a client must be set. The order's share URL is the
     * link, and ShareUtils derives the mini program path from it.
     */
    protected void shareOrder() {
        if (order != null && !TextUtils.isEmpty(order.getOrderNumber())) {
            String orderName = "";
            if (!TextUtils.isEmpty(order.getClient().getUserInfoVO().getName())) {
                orderName += order.getClient().getUserInfoVO().getName();
            }
            orderName += getString(R.string.sale_order);
            String shareName = orderName + "\n" + getString(R.string.sale_order_number_colon) + " " + order.getOrderNumber();
            String shareContent = getString(R.string.sale_order_number_colon) + " " + order.getOrderNumber();
            String imageUrl = "http://www.app.example/share.jpg";
            String linkUrl = order.getShareUrl();
            String webPagePath = ShareUtils.buildMiniProgramPath(order.getShareUrl());
            ShareUtils.shareMiniProgram(activity, shareName, shareContent, imageUrl, linkUrl, webPagePath);
        }
    }

    /**
     * clickGuard drops fast repeat clicks per view id. A missing order blocks every action unless
     * the screen is in OCR mode.
     */
    @OnClick({R.id.rl_client, R.id.tv_vat, R.id.tv_vat_amt, R.id.iv_add_product, R.id.tv_save, R.id.ll_print, R.id.ll_delete,R.id.tv_save_2,R.id.ll_submit,R.id.rl_other_amt2})
    protected void baseOrderDetailActivityClick(View view) {
        if (clickGuard.isFastClick(view.getId())) {
            return;
        }
        if (order == null && !isOcrMode) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return;
        }

        switch (view.getId()) {
            case R.id.rl_client:
                selectClient();
                break;
            case R.id.tv_vat:
                VatDialog.VatDialogBuilder builder = new VatDialog.VatDialogBuilder(activity, this);
                Log.e("ch_vat_setting", "--- orderType == " + orderType);

                builder.setTitle(getString(R.string.tip_select_vat));
                builder.create().show();
                break;
            case R.id.tv_vat_amt:
                // The VAT amount can be edited only when the rate is above zero. The keyboard
                // opens in mode 2 with input type 10008, and the hint shows the current tax amount
                // when it is nonzero.
                if (order.getTaxRate().compareTo(BigDecimal.ZERO) == 1) {
                    vatHint = getString(R.string.hint_input_vat_amt);
                    if (order.getTaxAmt() != null) {
                        if (order.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
                            vatHint = moneyFormat.format(order.getTaxAmt());
                        }
                    }
                    inputDialog.setInputMode(2);
                    inputDialog.show3("", 10008, "", vatHint, 2);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.vatAmt));
                }
                break;
            case R.id.iv_add_product:
                // An existing sales order with status "stop" cannot get more products.
                if ("sales".equals(orderType) && !isNewOrder && order != null && order.getOrderStatus() != null && "stop".equals(order.getOrderStatus())) {
                    ToastUtil.showToast(activity, getString(R.string.tip_order_refund_un_update));
                } else {
                    openProductPage();
                }
                break;
            // A new order marks saveRequested and goes straight to the property check. An existing
            // one goes through submitOrder, which checks the update permission first.
            case R.id.tv_save:
                isDraft = false;
                if (isNewOrder) {
                    saveRequested = true;
                    checkPropertyExist();
                } else {
                    submitOrder(false);
                }
                break;
            case R.id.ll_submit:
                handlePrintClick();
                break;
            case R.id.tv_save_2:
                // On sales screens this second save button skips the permission step and goes to
                // the property check, for new and existing orders alike.
                if("sales".equals(orderType)) {
                    isDraft = false;
                    checkPropertyExist();
                }else {
                    if (isNewOrder) {
                        saveRequested = true;
                        checkPropertyExist();
                    } else {
                        submitOrder(false);
                    }
                }
                break;
            case R.id.ll_print:
                if (order == null) {
                    ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
                    break;
                }
                // For an existing order this button opens the bill list. For a new order it starts
                // the save-and-print path.
                if (!isNewOrder) {
                    openBillList();
                } else {
                    handlePrintClick();
                }
                break;
            case R.id.ll_delete:
                deleteOrder();
                break;
            case R.id.rl_other_amt2:
                openOtherAmtPage();
                break;
            default:
                break;
        }
    }

    /**
     * A new order simply closes. An existing order needs delete permission. pendingDialogAction 4
     * tags the confirm dialog. When checkOrderPayment fails, the dialog warns about money received
     * or paid. Otherwise it asks for a plain delete confirmation.
     */
    @Override
    protected void deleteOrder() {
        super.deleteOrder();
        if (isNewOrder) {
            finish();
        } else if (order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
        } else {
            if (OrderPermission.getInstance().canDelete(activity, createBy, orderType, true)) {
                pendingDialogAction = 4;
                if (!checkOrderPayment("delete", false)) {
                    showConfirmDialog(isReceiveOrder ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay));
                } else {
                    showConfirmDialog(getString(R.string.msg_delete_order));
                }
            }
        }
    }

    @Override
    protected void submitOrder(boolean printChoose) {
        super.submitOrder(printChoose);
        if (!isNewOrder && order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
        } else {
            // Builds the permission code from the type and adds ":update". For example, sales
            // gives "biz:sales:update". Any type not listed falls back to the purchase-return
            // code.
            String orderCode = "sales".equals(orderType) ? "biz:sales" : "purchase".equals(orderType) ? "biz:purchase" : "salesRefund".equals(orderType) ? "biz:salesreturn" : "process".equals(orderType) ? "single:machining" : "biz:purchasereturn";
            orderCode += ":update";
            // Permission tips are shown only for a plain save. printRequested records whether a
            // print should follow.
            boolean showTips = printChoose ? false : true;
            boolean result = PermissionChecker.checkPermission(activity, getOrderType2(), gson, orderCode, order.getCreateBy(), true, showTips, false, "", "");
            printRequested = printChoose;
            // The view-only investment staff role skips the save and prints right away (as the
            // other detail screens check it).
            if (RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {
                printAfterSave();
            } else {
                // An existing order without update permission is not saved, and it prints only
                // when printing was asked for. New orders, and users with the permission, continue
                // to the property check.
                if (!isNewOrder && !result) {
                    if (printChoose) {
                        printAfterSave();
                    }
                } else {
                    checkPropertyExist();
                }
            }
        }
    }

    /**
     * Hook called instead of openReturnPage when a payment number arrives for a process order. It
     * is empty here.
     */
    protected void onProcessOrderNumber() {
    }

    /**
     * With requestNumber true, the order becomes a copy for a new return. This needs create
     * permission; without it the method returns and the screen stays open. The copy's rows are
     * reformatted and reset, and a client summary is added. With requestNumber false, the order is
     * handed to a new purchase linked to this sales id. A requestCode of 0 starts the screen
     * without a result, and this screen finishes in both cases.
     */
    protected void openReturnPage(boolean requestNumber, int requestCode) {
        if(requestNumber) {
            order.setCopy(true);
            if (OrderPermission.getInstance().canCreate(activity, orderType, true)) {
                prepareCopy(true);
                order.setLocalOrderProductFlags(orderProductFlags);
                formatOrderDetails();
                resetLines();
            } else {
                return;
            }
        }else{
            initOrderFlags();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("purchaseReturnModel", order);

        Intent intent;
        if (requestNumber) {
            // createReturnIntent and createPurchaseIntent return null here, so a subclass that
            // reaches this method must override the one it uses. The summary reads the client's
            // user info, advance amount and classification, so all three must be present.
            intent = createReturnIntent();
            UpdateClientInfo2 clientInfo2 = new UpdateClientInfo2();
            clientInfo2.setClientName(order.getClient().getUserInfoVO().getName());
            clientInfo2.setId(order.getClientId());
            clientInfo2.setType(order.getClient().getClientType());
            clientInfo2.setAdvanceAmt(order.getClient().getAdvanceAmt().doubleValue());
            clientInfo2.setClientType(order.getClient().getClientClassifyVO().getClientClassify());
            bundle.putSerializable("UpdateClientInfo2", clientInfo2);
            bundle.putLong("salesReturnId", 0L);
            bundle.putString("returnOrderType", orderType);
        }else{
            intent = createPurchaseIntent();
            bundle.putLong("salesReturnId", order.getId() != null ? order.getId() : 0L);
            bundle.putString("returnOrderType", "purchase");
            bundle.putBoolean("isSalesOrderCreatePurchase", true);
            // The Bundle holds the order object itself until the intent is sent. Clearing the
            // client after putSerializable therefore still reaches the purchase screen, which
            // starts with no supplier.
            order.setClientId(null);
            order.setClient(null);
        }

        intent.putExtras(bundle);
        if(requestCode == 0) {
            startActivity(intent);
        }else{
            startActivityForResult(intent, requestCode);
        }
        finish();
    }

    /**
     * Needs create permission. When there are formula queries, they are posted and the reply
     * continues in handleResult. With none, the copy opens at once.
     */
    protected void requestFormulaList() {
        if (OrderPermission.getInstance().canCreate(activity, orderType, true)) {
            if (formulaQueryList.size() > 0) {
                refreshList();
                String json = gson.toJson(formulaQueryList);
                httpClient.post("/prod/formula/list", json, formulaListType, flavor);
            } else {
                openReturnPage(true, 0);
            }
        }
    }

    public void initInputCallback() {
        inputCallback = new KeyboardCallback() {
            // Cancelling only closes the keyboard. No value changes.
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            /**
             * @param value 输入值
             * @param text  备注或不用
             * @param type  弹窗类型
             */
            @Override
            public void onSubmit(String value, String text, int type) {
                // An empty value is ignored and the popup just closes. Type 10007 applies a VAT
                // rate. Type 10008 stores the typed tax amount as it is. Types 10011 and 10010
                // store a discount percent as a fraction, so 85 becomes 0.85. After-tax pricing
                // recalculates with true and the other case with false.
                if (!TextUtils.isEmpty(value)) {
                    if (type == 10007) {//税率
                        applyVatRate(value);
                    } else if (type == 10008) {//税额
                        tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) + value);
                        order.setTaxAmt(new BigDecimal(value));

                        recalcTotals(false);
                    } else if (type == 10011) {
                        tv_order_discount.setText(value);
                        order.setDiscountRate(new BigDecimal(value).divide(BigDecimal.valueOf(100)));
                        if (orderProductFlags.isAfterTax()) {
                            recalcTotals(true);
                        } else {
                            recalcTotals(false);
                        }
                    } else if (type == 10010) {
                        tv_order_refund_discount.setText(value);
                        order.setDiscountRate(new BigDecimal(value).divide(BigDecimal.valueOf(100)));
                        if (orderProductFlags.isAfterTax()) {
                            recalcTotals(true);
                        } else {
                            recalcTotals(false);
                        }
                    }
                }
                inputDialog.dismiss();
            }
        };
    }

    /**
     * Prepares the rows of a copy. It resets the count and price formats from the owner's custom
     * digits; these are shared fields, so later formatting uses them too. Delivery fields start
     * from zero, and with automatic receive/deliver the full quantity goes into the in-delivery or
     * delivered field, depending on logistics. Links to the source rows are cleared.
     */
    private void formatOrderDetails() {
        if (order.getDetails().size() > 0) {
            countFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(getOwnerInfo().getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
            priceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(getOwnerInfo().getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
            for (OrderDetailVO orderDetailVO : order.getDetails()) {
                orderDetailVO.setDisplayDelyCartonsNow(null);
                orderDetailVO.setDisplayDeldCartons(null);
                orderDetailVO.setDisplayDelyQtyNow(null);
                orderDetailVO.setDisplayDeldQty(null);
                BigDecimal localUseQty = orderDetailVO.getLocalUseQty();
                BigDecimal currentQty = new BigDecimal(countFormat.format(localUseQty));
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    orderDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
                    if (orderProductFlags.isAutomaticRecDelFlag()) {
                        if (orderProductFlags.isLogisticsFlag()) {
                            orderDetailVO.setDisplayDelyCartonsNow(currentQty);
                        } else {
                            orderDetailVO.setDisplayDeldCartons(currentQty);
                        }
                    } else {
                        orderDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                    }
                } else {
                    orderDetailVO.setDisplayDeldQty(BigDecimal.ZERO);
                    if (orderProductFlags.isAutomaticRecDelFlag()) {
                        if (orderProductFlags.isLogisticsFlag()) {
                            orderDetailVO.setDisplayDelyQtyNow(currentQty);
                        } else {
                            orderDetailVO.setDisplayDeldQty(currentQty);
                        }
                    } else {
                        orderDetailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    }
                }
                orderDetailVO.setSalesOrderDetailId(null);
                orderDetailVO.setSalesRefundOrderDetailId(null);
                // && binds tighter than ||. The colour is dropped when the owner has colours but
                // this type does not, or when the product has no colour available. The spec and
                // unit checks below follow the same pattern.
                if (order.getOwnerCfg().getOwnerItemVO().isColorFlag() && !orderProductFlags.isColorFlag() || !orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isColorAvailable()) {
                    orderDetailVO.setColorId(null);
                    orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                    orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                    orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                }
                if (order.getOwnerCfg().getOwnerItemVO().isSpecFlag() && !orderProductFlags.isSpecFlag() || !orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isSpecAvailable()) {
                    orderDetailVO.setSpecId(null);
                    orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                    orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
                }
                orderDetailVO.getProduct().setChenName(orderDetailVO.getProduct().getName());
                // Dropping the unit resets the rate to 1, so quantities are no longer converted by
                // the old unit.
                if (order.getOwnerCfg().getOwnerItemVO().isUnitFlag() && !orderProductFlags.isUnitFlag() || !orderDetailVO.getProdDimUnitVO().isUnitAvailable()) {
                    orderDetailVO.setUnitId(null);
                    orderDetailVO.setUnitRate(BigDecimal.ONE);
                    orderDetailVO.getProdDimUnitVO().setUnitId(0L);
                    orderDetailVO.getProdDimUnitVO().setUnitName(null);
                }
                // A row from a boxed order moved into a yards type without boxes keeps its
                // positive quantity as a single yard value.
                if (order.isBoxingFlag() && !orderProductFlags.isBoxFlag() && orderProductFlags.isYards() && orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                    orderDetailVO.setYards(String.valueOf(orderDetailVO.getLocalUseQty()));
                }
                // When this type does not use discounts, the discount becomes 1 and the unit price
                // falls back to the original price.
                if (order.getOwnerCfg().getOwnerItemVO().isDiscountFlag() && !orderProductFlags.isDiscountFlag()) {
                    orderDetailVO.setDiscount(BigDecimal.ONE);
                    orderDetailVO.setUnitPrice(orderDetailVO.getOriginalPrice());
                }
                // Sales and purchase recompute the unit price as original times discount. For
                // example, 20 × 0.9 gives 18, rounded by priceFormat. Other types keep their unit
                // price and only round it.
                if (!"sales".equals(orderType) && !"purchase".equals(orderType)) {
                    orderDetailVO.setUnitPrice(new BigDecimal(priceFormat.format(orderDetailVO.getUnitPrice())));
                } else {
                    orderDetailVO.setUnitPrice(new BigDecimal(priceFormat.format(orderDetailVO.getOriginalPrice().multiply(orderDetailVO.getDiscount()))));
                }
                orderDetailVO.setOriginalPrice(new BigDecimal(priceFormat.format(orderDetailVO.getOriginalPrice())));
                orderDetailVO.setLocalUseQty(new BigDecimal(countFormat.format(orderDetailVO.getLocalUseQty())));
                orderDetailVO.setDisplayQty(new BigDecimal(countFormat.format(orderDetailVO.getDisplayQty())));
                orderDetailVO.setCartons(new BigDecimal(countFormat.format(orderDetailVO.getCartons())));
                orderDetailVO.setEachCarton(new BigDecimal(countFormat.format(orderDetailVO.getEachCarton())));
                if ("sales".equals(orderType) && orderProductFlags.isFastPurchaseFlag()) {
                    orderDetailVO.setPurchasePrice(new BigDecimal(priceFormat.format(orderDetailVO.getPurchasePrice())));
                }
            }
        }
    }

    public Intent createReturnIntent() {
        return null;
    }

    public Intent createPurchaseIntent() {
        return null;
    }


    /**
     * Builds the posted form of a sales, purchase or process order, and handleResult also uses it
     * for snapshots. It changes local state as it goes: it clears address check flags and the
     * client SKU flag in the owner config, renumbers yard lines, turns zero yard ids into null,
     * and stores the attachment ids on the order.
     */
    protected PostOrderVO buildSaveOrder() {
        PostOrderVO postOrderVO = new PostOrderVO();


        if (order.getSalesOrderId() > 0) {
            postOrderVO.setSalesOrderId(order.getSalesOrderId());
        }

        if (ownerVO.getEnterpriseInfoVO().getAddressVOs().size() > 0) {
            for (AddressVO addressVO : ownerVO.getEnterpriseInfoVO().getAddressVOs()) {
                addressVO.setLocalIsCheckFlag(null);
            }
        }

        if (orderProductFlags.isWareHouseFlag() && order.getProdWHId() > 0) {
            postOrderVO.setProdWHId(order.getProdWHId());
        }

        // A new order takes the owner config and the print settings from the cache. Sales use the
        // sales settings, and every other type uses the purchase settings. Existing orders, and
        // new purchases created from a sales order, reuse what the order already carries.
        if (isNewOrder) {
            if (salesOrderCreatePurchase) {
                order.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
                postOrderVO.setOwnerCfg(order.getOwnerCfg());
                postOrderVO.setPrint(order.getPrint());
                postOrderVO.setRemoteUsers(order.getRemoteUsers());
            } else {
                ownerVO.getOwnerItemVO().setClientSkuFlag(null);
                postOrderVO.setOwnerCfg(ownerVO);
                OwnerPrintVO printVO = AppDataCache.getInstance().getOwnerConfig(activity).getPurchase().getOwnerPrintVO();
                postOrderVO.setPrint("sales".equals(orderType) ? AppDataCache.getInstance().getOwnerConfig(activity).getSales().getOwnerPrintVO() : printVO);
                List<RemotePrintUser> lstPrintUser = AppDataCache.getInstance().getOwnerConfig(activity).getPurchase().getRemoteUsers();
                postOrderVO.setRemoteUsers("sales".equals(orderType) ? AppDataCache.getInstance().getOwnerConfig(activity).getSales().getRemoteUsers() : lstPrintUser);
            }
        } else {
            order.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            postOrderVO.setOwnerCfg(order.getOwnerCfg());
            postOrderVO.setPrint(order.getPrint());
            postOrderVO.setRemoteUsers(order.getRemoteUsers());
        }

        if (orderProductFlags.isYards()) {
            postOrderVO.setInputBalanceQty(order.getInputBalanceQty());
            postOrderVO.setInputBalanceSign(order.getInputBalanceSign());
        }
        // The number typed in the header is sent as the order number. The number the server
        // generated earlier is sent as the compare number.
        orderNumber = et_order_number.getText().toString().trim();
        postOrderVO.setCompareOrderNumber(compareOrderNumber);
        postOrderVO.setOrderNumber(orderNumber);

        postOrderVO.setBoxingFlag(order.isBoxingFlag());
        postOrderVO.setMeasFlag(order.isMeasFlag());
        postOrderVO.setClientSkuFlag(order.isClientSkuFlag());


        List<Long> clientAddrIdList = new ArrayList<>();
        if (selectedAddressList != null && selectedAddressList.size() > 0) {
            for (AddressVO addressVO : selectedAddressList) {
                clientAddrIdList.add(addressVO.getId());
            }
        }
        postOrderVO.setClientAddrIdList(clientAddrIdList);

        postOrderVO.setOtherAmtList(otherAmtList);

        // Self and partner expenses are sent only when they are present and nonzero.
        if (order.getSelfExpensesAmt() != null && order.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            postOrderVO.setSelfExpensesAmt(moneyFormat.format(order.getSelfExpensesAmt()));
        }

        if (order.getPartnerExpensesAmt() != null && order.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            postOrderVO.setPartnerExpensesAmt(moneyFormat.format(order.getPartnerExpensesAmt()));
        }

        if (!isNewOrder) {
            postOrderVO.setId(order.getId());
        }
        if (orderProductFlags.isOrderDiscountFlag()) {
            postOrderVO.setDiscountRate(order.getDiscountRate());
        }

        // The payment list is left out only when the order is a draft in print mode.
        if (!isPrintMode || !isDraft) {
            postOrderVO.setPaymentSaveList(paymentProxyList);
        }

        postOrderVO.setTaxAmt(moneyFormat.format(order.getTaxAmt()));
        postOrderVO.setTaxRate(decimalFormat.format(order.getTaxRate()));
        postOrderVO.setClientId(order.getClientId());
        postOrderVO.setContractAmt(moneyFormat.format(order.getContractAmt()));
        postOrderVO.setCheapAmt(moneyFormat.format(order.getCheapAmt()));
        // The order date is read from the date view's text, not from the order object.
        postOrderVO.setOrderDate(tv_delivery_date.getText().toString());
        if (!TextUtils.isEmpty(order.getDelyDate())) {
            postOrderVO.setDelyDate(order.getDelyDate());
        }
        postOrderVO.setPlanCashDate(order.getPlanCashDate());
        if (isPrintMode && isDraft) {
            postOrderVO.setOrderStatus("wait");
        }
        postOrderVO.setRemark(et_remark.getText().toString());
        List<PostOrderDetailVO> details = new ArrayList<>();

        for (int i = 0; i < orderDetails.size(); i++) {

            OrderDetailVO local = orderDetails.get(i);
            PostOrderDetailVO orderDetail = new PostOrderDetailVO();
            orderDetail.setBomPartModified(local.isBomPartModified());
            // Yard lines are numbered from 1, and ids of 0 become null, on the local rows
            // themselves.
            if (orderProductFlags.isYards() && local.getDetailYards() != null) {
                for (int y = 0; y < local.getDetailYards().size(); y++) {
                    local.getDetailYards().get(y).setSequence(y + 1);
                    if (local.getDetailYards().get(y).getId() == 0) {
                        local.getDetailYards().get(y).setId(null);
                    }
                    if (local.getDetailYards().get(y).getInvDetailId() == 0) {
                        local.getDetailYards().get(y).setInvDetailId(null);
                    }
                }
            }
            if (orderProductFlags.isYards()) {
                orderDetail.setInputBalanceQty(local.getInputBalanceQty());
                orderDetail.setInputBalanceSign(local.getInputBalanceSign());
            }

            if (orderProductFlags.isCompositeProcessingFlag() && local.getSalesOrderDecompdDetailId() != null && local.getSalesOrderDecompdDetailId() > 0) {
                orderDetail.setSalesOrderDecompdDetailId(local.getSalesOrderDecompdDetailId());
            }

            // The yard lines are copied, so rounding their quantities leaves the local rows
            // untouched. If the copy throws, the error is printed and the posted row gets no yard
            // lines.
            try {
                List<OrderDetailYardsVO> yardsVOList = DataUtil.copyList(local.getDetailYards());
                if (orderProductFlags.isYards()) {
                    for (OrderDetailYardsVO orderDetailYardsVO : yardsVOList) {
                        orderDetailYardsVO.setQty(new BigDecimal(countFormat.format(orderDetailYardsVO.getQty())));
                    }
                    orderDetail.setDetailYards(yardsVOList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (orderProductFlags.isYards() && local.getInvBatchId() != null && local.getInvBatchId() > 0) {
                orderDetail.setInvBatchId(local.getInvBatchId());
            }

            if (orderProductFlags.isYards() && "purchase".equals(orderType)) {
                orderDetail.setInvBatchDescr(local.getInvBatchDescr() == null ? "" : local.getInvBatchDescr());
            }


            if (isNewOrder && local.getId() != null && local.getId() > 0) {
                orderDetail.setId(null);
            }
            if (local.getSalesOrderId() != null && local.getSalesOrderId() > 0) {
                orderDetail.setSalesOrderId(local.getSalesOrderId());
            }

            // Sales send the purchase price with priceFormat when fast purchase is on, and with
            // decimalFormat otherwise.
            if (orderType.equals("sales")) {
                if (orderProductFlags.isFastPurchaseFlag()) {
                    orderDetail.setPurchasePrice(priceFormat.format(local.getPurchasePrice()));
                } else {
                    orderDetail.setPurchasePrice(decimalFormat.format(local.getPurchasePrice()));
                }
            }
            // When the owner uses discounts, the discount and the original price are sent.
            // Otherwise the discount is "1" and the unit price doubles as the original price.
            if (order.getOwnerCfg().getOwnerItemVO().isDiscountFlag()) {
                orderDetail.setDiscount(decimalFormat.format(local.getDiscount()));
                orderDetail.setOriginalPrice(priceFormat.format(local.getOriginalPrice()));

            } else {
                orderDetail.setDiscount("1");
                orderDetail.setOriginalPrice(priceFormat.format(local.getUnitPrice()));
            }
            if (local.getProdWHId() > 0) {
                orderDetail.setProdWHId(local.getProdWHId());
            }

            orderDetail.setAmountFormula(local.getAmountFormula());
            orderDetail.setInventoryFormula(local.getInventoryFormula());
            if (local.getSupplierId() != null && local.getSupplierId() > 0) {
                orderDetail.setSupplierId(local.getSupplierId());
            }

            // A unit rate that is not above zero is sent as "1".
            if (orderProductFlags.isUnitFlag() && local.getUnitId() > 0) {
                orderDetail.setUnitId(local.getUnitId());
                if (local.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                    orderDetail.setUnitRate(decimalFormat.format(local.getUnitRate()));
                } else {
                    orderDetail.setUnitRate("1");
                }
            }

            orderDetail.setSequence(i + 1L);
            if (local.getSalesOrderDetailId() != null && local.getSalesOrderDetailId() != 0) {
                orderDetail.setSalesOrderDetailId(local.getSalesOrderDetailId());
            }


            orderDetail.setDisplayQty(countFormat.format(local.getLocalUseQty()));

            // When logisticsState is "over", delivery is completed. In yards mode every yard is
            // marked delivered, and yards not yet delivered are flagged for this delivery. In
            // count mode fillDeliveryQty works out the remaining amount. A draft in print mode
            // zeroes every delivery field.
            if (logisticsState.equals("over")) {
                if (orderProductFlags.isYards()) {
                    for (int y = 0; y < orderDetail.getDetailYards().size(); y++) {
                        if (!orderDetail.getDetailYards().get(y).getLogistics()) {
                            orderDetail.getDetailYards().get(y).setLogisticsNow(true);
                        }
                        orderDetail.getDetailYards().get(y).setLogistics(true);
                    }
                } else {
                    fillDeliveryQty(local, orderDetail);
                }
            } else if (isPrintMode && isDraft) {
                if (orderProductFlags.isYards()) {
                    for (int y = 0; y < orderDetail.getDetailYards().size(); y++) {
                        orderDetail.getDetailYards().get(y).setLogistics(false);
                    }
                } else if ((orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag())) {
                    orderDetail.setDisplayDeldCartons(BigDecimal.ZERO);
                    orderDetail.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                } else {
                    orderDetail.setDisplayDeldQty("0");
                    orderDetail.setDisplayDelyQtyNow("0");
                }
            } else {
                // A normal save sends the in-delivery amount. Existing orders also send the
                // delivered amount on its own. A new order folds delivered into in-delivery
                // instead. For example, delivered 2 plus in-delivery 3 is sent as 5.
                BigDecimal logistics = BigDecimal.ZERO;
                BigDecimal delevery = BigDecimal.ZERO;
                if ((orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag())) {
                    logistics = local.getDisplayDelyCartonsNow();
                    delevery = local.getDisplayDeldCartons();
                    orderDetail.setDisplayDelyCartonsNow(logistics);
                } else {
                    logistics = local.getDisplayDelyQtyNow();
                    delevery = local.getDisplayDeldQty();
                    orderDetail.setDisplayDelyQtyNow(countFormat.format(logistics));
                }
                if (!isNewOrder) {
                    if ((orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag())) {
                        orderDetail.setDisplayDeldCartons(delevery);
                    } else {
                        orderDetail.setDisplayDeldQty(countFormat.format(delevery));
                    }
                } else {
                    if ((orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag())) {
                        orderDetail.setDisplayDelyCartonsNow(delevery.add(logistics));
                    } else {
                        orderDetail.setDisplayDelyQtyNow(countFormat.format(delevery.add(logistics)));
                    }
                }
            }

            orderDetail.setUnitPrice(priceFormat.format(local.getUnitPrice()));
            orderDetail.setProdId(local.getProdId());

            if (orderProductFlags.isBoxFlag()) {
                orderDetail.setCartons(countFormat.format(local.getCartons()));
                orderDetail.setEachCarton(countFormat.format(local.getEachCarton()));
            }

            if (orderProductFlags.isMeasFlag()) {
                if (orderProductFlags.isSize()) {
                    orderDetail.setHeight(decimalFormat.format(local.getHeight()));
                    orderDetail.setWidth(decimalFormat.format(local.getWidth()));
                    orderDetail.setExtent(decimalFormat.format(local.getExtent()));
                } else {
                    orderDetail.setVolume(decimalFormat.format(local.getVolume()));
                }
            }

            // Spec and colour are sent only when their flag is on and the row has an id above
            // zero. Otherwise they are sent as null.
            if (orderProductFlags.isSpecFlag() && local.getSpecId() > 0) {
                orderDetail.setSpecId(local.getSpecId());
            } else {
                orderDetail.setSpecId(null);
            }

            if (orderProductFlags.isColorFlag() && local.getColorId() > 0) {
                orderDetail.setColorId(local.getColorId());
            } else {
                orderDetail.setColorId(null);
            }

            // Existing rows keep their ids, fast-purchase flag and purchase quantity. New rows are
            // never fast-purchase.
            if (!isNewOrder) {
                if (local.getId() != null && local.getId() > 0) {
                    orderDetail.setId(local.getId());
                }
                orderDetail.setFastPurFlag(local.isFastPurFlag());
                orderDetail.setPurchaseQty(String.valueOf(local.getPurchaseQty()));
            } else {
                orderDetail.setFastPurFlag(false);
            }
            if (!TextUtils.isEmpty(local.getClientSku())) {
                orderDetail.setClientSku(local.getClientSku());
            }
            if (orderProductFlags.isWeightFlag()) {
                orderDetail.setWeight(decimalFormat.format(local.getWeight()));
            }
            orderDetail.setRemark(local.getRemark());
            if (local.getPurOrderId() != null) {
                orderDetail.setPurOrderId(local.getPurOrderId());
            }
            List<OrderDetailVO> decompdDetailList = local.getDecompdDetail();

            // Composite child rows are numbered from 1 and keep their ids only on existing orders.
            // The part rate is rounded half-up to 2 places, so 0.335 becomes 0.34. Only purchase
            // orders send child prices, plus the discount when discounts are on.
            if (decompdDetailList != null && decompdDetailList.size() > 0) {
                orderDetail.setBom(true);

                List<PostOrderDetailVO> postDecompdDetailList = new ArrayList<>();
                for (int j = 0; j < decompdDetailList.size(); j++) {
                    PostOrderDetailVO decompdDetailVO = new PostOrderDetailVO();
                    decompdDetailVO.setSequence(j + 1L);

                    if (decompdDetailList.get(j).getSalesOrderDecompdDetailId() != null && decompdDetailList.get(j).getSalesOrderDecompdDetailId() > 0) {
                        decompdDetailVO.setSalesOrderDecompdDetailId(decompdDetailList.get(j).getSalesOrderDecompdDetailId());
                    }
                    if (decompdDetailList.get(j).getId() != null && decompdDetailList.get(j).getId() > 0 && !isNewOrder) {
                        decompdDetailVO.setId(decompdDetailList.get(j).getId());
                    }
                    if (orderProductFlags.isBoxFlag()) {
                        decompdDetailVO.setCartons(countFormat.format(decompdDetailList.get(j).getCartons()));
                        decompdDetailVO.setEachCarton(countFormat.format(decompdDetailList.get(j).getEachCarton()));
                    }

                    decompdDetailVO.setDisplayQty(countFormat.format(decompdDetailList.get(j).getDisplayQty()));
                    decompdDetailVO.setRemark(decompdDetailList.get(j).getRemark());
                    decompdDetailVO.setProdId(decompdDetailList.get(j).getProdId());

                    if (orderProductFlags.isColorFlag() && decompdDetailList.get(j).getColorId() > 0) {
                        decompdDetailVO.setColorId(decompdDetailList.get(j).getColorId());
                    }

                    if (orderProductFlags.isSpecFlag() && decompdDetailList.get(j).getSpecId() > 0) {
                        decompdDetailVO.setSpecId(decompdDetailList.get(j).getSpecId());
                    }
                    if (orderProductFlags.isWareHouseFlag() && decompdDetailList.get(j).getProdWHId() > 0) {
                        decompdDetailVO.setProdWHId(decompdDetailList.get(j).getProdWHId());
                        decompdDetailVO.setProdWHDescr(decompdDetailList.get(j).getProdWHDescr());
                    }
                    if (orderProductFlags.isUnitFlag() && decompdDetailList.get(j).getUnitId() > 0) {
                        decompdDetailVO.setUnitId(decompdDetailList.get(j).getUnitId());
                        if (decompdDetailList.get(j).getUnitRate() != null && decompdDetailList.get(j).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                            decompdDetailVO.setUnitRate(decimalFormat.format(decompdDetailList.get(j).getUnitRate()));
                        } else {
                            decompdDetailVO.setUnitRate("1");
                        }
                    }
                    if ("purchase".equals(orderType)) {
                        decompdDetailVO.setUnitPrice(priceFormat.format(decompdDetailList.get(j).getUnitPrice()));
                         if (orderProductFlags.isDiscountFlag()) {
                            decompdDetailVO.setOriginalPrice(priceFormat.format(decompdDetailList.get(j).getOriginalPrice()));
                            decompdDetailVO.setDiscount(decimalFormat.format(decompdDetailList.get(j).getDiscount()));
                        }
                    }
                    decompdDetailVO.setPartRate(decompdDetailList.get(j).getPartRate().setScale(2, BigDecimal.ROUND_HALF_UP));
                    postDecompdDetailList.add(decompdDetailVO);
                }
                orderDetail.setDecompdDetail(postDecompdDetailList);
            }
            details.add(orderDetail);
        }
        if (orderType.equals("sales")) {
            postOrderVO.setType("normal");
        }
        postOrderVO.setDetails(details);

        // The attachment names are stored on the order as well as in the posted form. Cloud-shop
        // orders also send their own attachment ids.
        String fileIds = mzav_attachment.getNames();
        order.setFileInfoIds(fileIds);
        postOrderVO.setFileInfoIds(fileIds);
        if ("cloudShop".equals(order.getSource())) {
            // 云店单据
            String cloudStoreFileIds = mzav_attachment.joinNamesByType("cloudShop");
            order.setCloudShopFileInfoIds(cloudStoreFileIds);
            postOrderVO.setCloudShopFileInfoIds(cloudStoreFileIds);
        }

        if (isPrintMode && isDraft) {// 草稿单据不核销预收款
            postOrderVO.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            postOrderVO.setWriteoffPrepaidFlag(false);
        } else {
            // Prepaid write-off is sent only when the amount is nonzero at 2 decimals. Otherwise
            // the posted form leaves both write-off fields unset.
            if (!DataUtil.isEqualScaled(order.getWriteoffPrepaidAmt(), BigDecimal.ZERO, 2)) {
                postOrderVO.setWriteoffPrepaidAmt(new BigDecimal(moneyFormat.format(order.getWriteoffPrepaidAmt())));
                postOrderVO.setWriteoffPrepaidFlag(order.getWriteoffPrepaidFlag());
            }
        }

        return postOrderVO;
    }

    /**
     * Works out the in-delivery amount to send once delivery is marked complete. Box delivery uses
     * cartons and every other case uses the row quantity. When |delivered + in-delivery| is below
     * |total|, the remainder total − (delivered + in-delivery) is sent. For example, total 10,
     * delivered 2 and in-delivery 3 sends 5, while delivered 6 and in-delivery 4 keeps 4. The
     * mixed-sign and same-sign branches run the same steps.
     */
    private void fillDeliveryQty(OrderDetailVO local, PostOrderDetailVO orderDetail) {
        BigDecimal logistics;
        BigDecimal delevery;BigDecimal total;
         if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
             total = local.getCartons();
             delevery = local.getDisplayDeldCartons();
             logistics = local.getDisplayDelyCartonsNow();
             orderDetail.setDisplayDeldCartons(delevery);
            if ((delevery.compareTo(BigDecimal.ZERO) == 1 && total
                    .compareTo(BigDecimal.ZERO) == -1)
                    || (delevery.compareTo(BigDecimal.ZERO) == -1 && total
                    .compareTo(BigDecimal.ZERO) == 1)) {
                if (delevery.add(logistics).abs().compareTo(total.abs()) == -1) {
                    BigDecimal
                            bigDecimal = total.subtract(delevery.add(logistics));
                    orderDetail.setDisplayDelyCartonsNow(new BigDecimal(countFormat
                            .format(bigDecimal)));
                } else {
                    orderDetail.setDisplayDelyCartonsNow(new BigDecimal(countFormat
                            .format(logistics)));
                }
            } else {
                if (delevery.add(logistics).abs().compareTo(total.abs()) == -1) {
                    BigDecimal
                            bigDecimal = total.subtract(delevery.add(logistics));
                    orderDetail.setDisplayDelyCartonsNow(new BigDecimal(countFormat
                            .format(bigDecimal)));
                } else {
                    orderDetail.setDisplayDelyCartonsNow(new BigDecimal(countFormat
                            .format(logistics)));
                }
            }
        } else {
            total = local.getLocalUseQty();
            delevery = local.getDisplayDeldQty();
            logistics = local.getDisplayDelyQtyNow();
            // In count mode the delivered quantity is sent through decimalFormat. Box mode sends
            // delivered cartons without formatting.
            orderDetail.setDisplayDeldQty(decimalFormat.format(local
                    .getDisplayDeldQty()));
            if ((delevery.compareTo(BigDecimal.ZERO) == 1 && total
                    .compareTo(BigDecimal.ZERO) == -1)
                    || (delevery.compareTo(BigDecimal.ZERO) == -1 && total
                    .compareTo(BigDecimal.ZERO) == 1)) {
                if (delevery.add(logistics).abs().compareTo(total.abs()) == -1) {
                    BigDecimal
                            bigDecimal = total.subtract(delevery.add(logistics));
                    orderDetail.setDisplayDelyQtyNow(countFormat.format(bigDecimal));
                } else {
                    orderDetail.setDisplayDelyQtyNow(countFormat.format(logistics));
                }
            } else {
                if (delevery.add(logistics).abs().compareTo(total.abs()) == -1) {
                    BigDecimal
                            bigDecimal = total.subtract(delevery.add(logistics));
                    orderDetail.setDisplayDelyQtyNow(countFormat.format(bigDecimal));
                } else {
                    orderDetail.setDisplayDelyQtyNow(countFormat.format(logistics));
                }
            }}
    }

    // 保存退货单
    public PostOrderVO buildRefundOrder() {

        // Builds the posted form of a refund order, and handleResult also uses it for snapshots.
        // It changes local state as well: it clears the client SKU flag, renumbers yard lines,
        // rounds yard quantities in place, writes the remark and attachment ids back into the
        // order, and clears row ids on a new order.
        PostOrderVO refundVO = new PostOrderVO();

        if (!isNewOrder) {
            refundVO.setPrint(order.getPrint());
            refundVO.setRemoteUsers(order.getRemoteUsers());
            order.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            refundVO.setOwnerCfg(order.getOwnerCfg());
            refundVO.setRefundPaymentId(order.getRefundPaymentId());
            refundVO.setRefundPaymentOrderId(order.getRefundPaymentOrderId());
            if (order.getId() != null) {
                refundVO.setId(order.getId());
            }

        } else {
           // A new refund created from a sales order prefers the order's own print settings and
           // remote users, and falls back to the purchase-refund settings. Other new refunds use
           // the sales-refund settings when orderType contains "sales", and the purchase-refund
           // settings otherwise.
           if (salesOrderCreatePurchase) {
                if (order.getPrint() != null) {
                    refundVO.setPrint(order.getPrint());
                } else {
                    refundVO.setPrint(AppDataCache.getInstance().getOwnerConfig(activity).getPurchaseRefund().getOwnerPrintVO());
                }

                if (order.getRemoteUsers() != null) {
                    refundVO.setRemoteUsers(order.getRemoteUsers());
                } else {
                    refundVO.setRemoteUsers(AppDataCache.getInstance().getOwnerConfig(activity).getPurchaseRefund().getRemoteUsers());
                }
                order.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);

                refundVO.setOwnerCfg(order.getOwnerCfg());
                refundVO.setRefundPaymentId(order.getRefundPaymentId());
                refundVO.setRefundPaymentOrderId(order.getRefundPaymentOrderId());
                if (order.getId() != null) {
                    refundVO.setId(order.getId());
            }

            } else {
                refundVO.setOwnerCfg(ownerVO);
                OwnerPrintVO printVO;
                if (orderType.contains("sales")) {
                    printVO = AppDataCache.getInstance().getOwnerConfig(activity).getSalesRefund().getOwnerPrintVO();
                } else {
                    printVO = AppDataCache.getInstance().getOwnerConfig(activity).getPurchaseRefund().getOwnerPrintVO();
                }
                refundVO.setPrint(printVO);
                List<RemotePrintUser> remotePrintUserList;
                if (orderType.contains("sales")) {
                    remotePrintUserList = AppDataCache.getInstance().getOwnerConfig(activity).getSalesRefund().getRemoteUsers();
                } else {
                    remotePrintUserList = AppDataCache.getInstance().getOwnerConfig(activity).getPurchaseRefund().getRemoteUsers();
                }
                refundVO.setRemoteUsers(remotePrintUserList);
            }
        }

        if (orderProductFlags.isYards()) {
            refundVO.setInputBalanceQty(order.getInputBalanceQty());
            refundVO.setInputBalanceSign(order.getInputBalanceSign());
        }

        if (orderProductFlags.isOrderDiscountFlag()) {
            refundVO.setDiscountRate(order.getDiscountRate());
        }

        if (order.getSalesRefundOrderId() != null && order.getSalesRefundOrderId() > 0) {
            refundVO.setSalesRefundOrderId(order.getSalesRefundOrderId());
        }
        if (orderProductFlags.isWareHouseFlag() && order.getProdWHId() > 0) {
            refundVO.setProdWHId(order.getProdWHId());
        }

        // The compare number comes from the inherited originalOrderNumber. The date is formatted
        // from the orderDate field, not read from a view.
        refundOrderNumber = et_order_number.getText().toString();
        refundVO.setOrderNumber(refundOrderNumber);
        refundVO.setCompareOrderNumber(originalOrderNumber);
        refundVO.setOrderDate(dateFormat.format(orderDate));
        refundVO.setClientId(order.getClientId());
        refundVO.setBoxingFlag(order.isBoxingFlag());
        refundVO.setMeasFlag(order.isMeasFlag());
        refundVO.setClientSkuFlag(order.isClientSkuFlag());
        refundVO.setTaxAmt(moneyFormat.format(order.getTaxAmt()));
        refundVO.setTaxRate(decimalFormat.format(order.getTaxRate()));

        String remark = et_remark.getText().toString();
        order.setRemark(remark);
        refundVO.setRemark(remark);
        refundVO.setCheapAmt(moneyFormat.format(order.getCheapAmt()));
        refundVO.setContractAmt(moneyFormat.format(order.getContractAmt()));
        refundVO.setOtherAmtList(otherAmtList);

        if (order.getSelfExpensesAmt() != null && order.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            refundVO.setSelfExpensesAmt(moneyFormat.format(order.getSelfExpensesAmt()));
        }

        if (order.getPartnerExpensesAmt() != null && order.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            refundVO.setPartnerExpensesAmt(moneyFormat.format(order.getPartnerExpensesAmt()));
        }

        String fileIds = mzav_attachment.getNames();
        order.setFileInfoIds(fileIds);
        refundVO.setFileInfoIds(fileIds);

        if ("cloudShop".equals(order.getSource())) {
            // 云店单据
            String cloudStoreFileIds = mzav_attachment.joinNamesByType("cloudShop");
            order.setCloudShopFileInfoIds(cloudStoreFileIds);
            refundVO.setCloudShopFileInfoIds(cloudStoreFileIds);
        }
        List<Long> clientAddrIdList = new ArrayList<>();
        if (selectedAddressList != null && !selectedAddressList.isEmpty()) {
            for (AddressVO addressVO : selectedAddressList) {
                clientAddrIdList.add(addressVO.getId());
            }
        }

        refundVO.setClientAddrIdList(clientAddrIdList);

        //核销预收款
        refundVO.setWriteoffFlag(order.isWriteoffFlag());
        if (order.isWriteoffFlag()) {
            refundVO.setRefundStatus("writeoff");
        }
        if (order.getWriteoffPrepaidFlag()) {

            if (!DataUtil.isEqualScaled(order.getRefundAmt(), BigDecimal.ZERO, 2)) {
                refundVO.setWriteoffPrepaidFlag(true);
                refundVO.setRefundStatus("prepaid");
            } else {
                refundVO.setWriteoffPrepaidFlag(false);
                refundVO.setPayWayId(payWayId);
                refundVO.setRefundStatus("refund");
            }
        }
        if (!order.isWriteoffFlag() && !order.getWriteoffPrepaidFlag()) {
            refundVO.setPayWayId(payWayId);
            refundVO.setRefundStatus("refund");
        }

        refundVO.setRefundAmt(moneyFormat.format(order.getRefundAmt()));

        List<PostOrderDetailVO> detailList = new ArrayList<>();
        if (orderDetails != null && !orderDetails.isEmpty()) {
            PostOrderDetailVO orderDetail;
            for (int i = 0; i < orderDetails.size(); i++) {
                OrderDetailVO detail = orderDetails.get(i);
                orderDetail = new PostOrderDetailVO();

                // Yard lines are numbered from 1 and ids of 0 become null. Unlike buildSaveOrder,
                // the quantities are then rounded on the local yard objects, and those same
                // objects are posted.
                if (orderProductFlags.isYards() && detail.getDetailYards() != null) {
                    for (int j = 0; j < detail.getDetailYards().size(); j++) {
                        detail.getDetailYards().get(j).setSequence(j + 1);
                        if (detail.getDetailYards().get(j).getId() == 0) {
                            detail.getDetailYards().get(j).setId(null);
                        }
                        if (detail.getDetailYards().get(j).getInvDetailId() == 0) {
                            detail.getDetailYards().get(j).setInvDetailId(null);
                        }
                    }
                }

                if (orderProductFlags.isCompositeProcessingFlag() && detail.getSalesRefundOrderDecompdDetailId() != null && detail.getSalesRefundOrderDecompdDetailId() > 0) {
                    orderDetail.setSalesRefundOrderDecompdDetailId(detail.getSalesRefundOrderDecompdDetailId());
                }
                if (orderProductFlags.isYards()) {
                    for (OrderDetailYardsVO orderDetailYardsVO : detail.getDetailYards()) {
                        orderDetailYardsVO.setQty(new BigDecimal(countFormat.format(orderDetailYardsVO.getQty())));
                    }
                    orderDetail.setDetailYards(detail.getDetailYards());

                    if (detail.getInvBatchId() != null && detail.getInvBatchId() > 0) {
                        orderDetail.setInvBatchId(detail.getInvBatchId());
                    }

                    if ("salesRefund".equals(orderType)) {
                        orderDetail.setPurchasePrice(priceFormat.format(detail.getPurchasePrice()));
                        orderDetail.setInvBatchDescr(detail.getInvBatchDescr() == null ? "" : detail.getInvBatchDescr());
                    }

                    orderDetail.setInputBalanceQty(detail.getInputBalanceQty());
                    orderDetail.setInputBalanceSign(detail.getInputBalanceSign());
                }

                if (orderProductFlags.isMeasFlag() && orderProductFlags.isSize()) {
                    orderDetail.setExtent(decimalFormat.format(detail.getExtent()));
                    orderDetail.setWidth(decimalFormat.format(detail.getWidth()));
                    orderDetail.setHeight(decimalFormat.format(detail.getHeight()));
                }
                orderDetail.setInventoryFormula(detail.getInventoryFormula());
                orderDetail.setAmountFormula(detail.getAmountFormula());

                // The unit id is sent only when it is above zero, but the unit rate is sent
                // whenever units are on. A rate of 0 is sent as "1".
                if (orderProductFlags.isUnitFlag() && detail.getUnitId() > 0) {
                    orderDetail.setUnitId(detail.getUnitId());
                }
                orderDetail.setClientSku(detail.getClientSku());
                if (orderProductFlags.isUnitFlag()) {
                    if (detail.getUnitRate().compareTo(BigDecimal.ZERO) == 0) {
                        orderDetail.setUnitRate("1");
                    } else {
                        orderDetail.setUnitRate(decimalFormat.format(detail.getUnitRate()));
                    }
                }
                if (orderProductFlags.isBoxFlag()) {
                    orderDetail.setCartons(countFormat.format(detail.getCartons()));
                    orderDetail.setEachCarton(countFormat.format(detail.getEachCarton()));
                }
                if (detail.getId() != null && detail.getId() > 0 && !isNewOrder) {
                    orderDetail.setId(detail.getId());
                }

                if (detail.getProdWHId() > 0) {
                    orderDetail.setProdWHId(detail.getProdWHId());
                }

                // A new refund clears the row id both on the local row and on the posted row.
                if (isNewOrder) {
                    detail.setId(null);
                    orderDetail.setId(null);
                }
                if (detail.getSalesRefundOrderDetailId() != null && detail.getSalesRefundOrderDetailId() > 0) {
                    orderDetail.setSalesRefundOrderDetailId(detail.getSalesRefundOrderDetailId());
                }
                orderDetail.setUnitPrice(priceFormat.format(detail.getUnitPrice()));

                if (orderProductFlags.isColorFlag() && detail.getColorId() > 0) {
                    orderDetail.setColorId(detail.getColorId());
                }

                if (orderProductFlags.isSpecFlag() && detail.getSpecId() > 0) {
                    orderDetail.setSpecId(detail.getSpecId());
                }
                orderDetail.setDisplayQty(countFormat.format(detail.getLocalUseQty()));
                orderDetail.setRemark(detail.getRemark());
                orderDetail.setSequence(i + 1L);
                if (orderProductFlags.isMeasFlag() && !orderProductFlags.isSize()) {
                    orderDetail.setVolume(decimalFormat.format(detail.getVolume()));
                }
                if (orderProductFlags.isWeightFlag()) {
                    orderDetail.setWeight(decimalFormat.format(detail.getWeight()));
                }
                orderDetail.setProdId(detail.getProdId());

                List<OrderDetailVO> decompdDetailList = detail.getDecompdDetail();

                // Composite children follow the same rules as in buildSaveOrder. Only
                // purchaseRefund sends child unit prices.
                if (decompdDetailList != null && decompdDetailList.size() > 0) {
                    orderDetail.setBom(true);

                    List<PostOrderDetailVO> postDecompdDetailList = new ArrayList<>();
                    for (int j = 0; j < decompdDetailList.size(); j++) {
                        PostOrderDetailVO decompdDetailVO = new PostOrderDetailVO();
                        decompdDetailVO.setSequence(j + 1L);
                        if (decompdDetailList.get(j).getId() != null && decompdDetailList.get(j).getId() > 0 && !isNewOrder) {
                            decompdDetailVO.setId(decompdDetailList.get(j).getId());
                        }
                        if (orderProductFlags.isBoxFlag()) {
                            decompdDetailVO.setCartons(countFormat.format(decompdDetailList.get(j).getCartons()));
                            decompdDetailVO.setEachCarton(countFormat.format(decompdDetailList.get(j).getEachCarton()));
                        }
                        decompdDetailVO.setDisplayQty(countFormat.format(decompdDetailList.get(j).getDisplayQty()));
                        decompdDetailVO.setRemark(decompdDetailList.get(j).getRemark());
                        decompdDetailVO.setProdId(decompdDetailList.get(j).getProdId());
                        if (orderProductFlags.isColorFlag() && decompdDetailList.get(j).getColorId() > 0) {
                            decompdDetailVO.setColorId(decompdDetailList.get(j).getColorId());

                        }
                        if (orderProductFlags.isSpecFlag() && decompdDetailList.get(j).getSpecId() > 0) {
                            decompdDetailVO.setSpecId(decompdDetailList.get(j).getSpecId());
                        }
                        if (orderProductFlags.isWareHouseFlag() && decompdDetailList.get(j).getProdWHId() > 0) {
                            decompdDetailVO.setProdWHId(decompdDetailList.get(j).getProdWHId());
                            decompdDetailVO.setProdWHDescr(decompdDetailList.get(j).getProdWHDescr());
                        }
                        if (orderProductFlags.isUnitFlag() && decompdDetailList.get(j).getUnitId() > 0) {
                            decompdDetailVO.setUnitId(decompdDetailList.get(j).getUnitId());
                            if (decompdDetailList.get(j).getUnitRate() != null && decompdDetailList.get(j).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                                decompdDetailVO.setUnitRate(decimalFormat.format(decompdDetailList.get(j).getUnitRate()));
                            } else {
                                decompdDetailVO.setUnitRate("1");
                            }
                        }
                        if ("purchaseRefund".equals(orderType)) {
                            decompdDetailVO.setUnitPrice(priceFormat.format(decompdDetailList.get(j).getUnitPrice()));
                        }
                        decompdDetailVO.setPartRate(decompdDetailList.get(j).getPartRate().setScale(2, BigDecimal.ROUND_HALF_UP));
                        postDecompdDetailList.add(decompdDetailVO);
                    }
                    orderDetail.setDecompdDetail(postDecompdDetailList);
                }

                // The purchase price is sent for every row, formatted by priceFormat.
                orderDetail.setPurchasePrice(priceFormat.format(detail.getPurchasePrice()));
                detailList.add(orderDetail);
            }
        }
        refundVO.setDetails(detailList);
        return refundVO;
    }

    /**
     * Prints an existing order that is waiting to print and clears the request. In every other
     * case it only ends the saving state.
     */
    @Override
    protected void printAfterSave() {
        if (!isNewOrder && printRequested) {
            PrintManager.create(BaseAdvancedOrderDetailActivity.this, getPrintData()).print();
            printRequested = false;
        } else {
            setSaving(false);
            saveChanges();
        }
    }

    /**
     * Hook for a list of selected ids. It is empty here.
     */
    protected void onIdsSelected(List<Long> ids) {
    }

}
