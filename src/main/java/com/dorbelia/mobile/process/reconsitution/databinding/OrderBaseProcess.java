/*
 * Holds the logic that order screens share for one order type, with that type fixed at
 * construction. The constructor looks up the endpoint paths for the type. initOrderProductFlags
 * copies owner and order configuration into the bill model's flags, and initCountFormats then
 * builds count and price formatters from those flags, so it must run after it. The remaining
 * methods build data for posting, printing, sharing, email and print settings, and check payments.
 * checkPaymentAmount calls fillOrderDetail before validating and reports a user's confirmation
 * through the onPaymentConfirmed hook. The static decimalFormat is shared by every instance, and
 * each initOrderProductFlags call reconfigures it.
 */
package com.dorbelia.mobile.process.reconsitution.databinding;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.order2.OrderUrlBean;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.payreceive.DealLegitimacyChecker;
import com.dorbelia.mobile.payreceive.controller.TotalAmtPresenter;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.process.reconsitution.databinding.process.BaseDataBinding;
import com.dorbelia.mobile.process.reconsitution.moel.BillDataModel;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.OrderUrlFactory;
import com.dorbelia.mobile.utility.ShareUtils;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Order基本实体属性类
 * Base
 */
public class OrderBaseProcess extends BaseDataBinding {

    /**
     * Static, so one formatter serves all instances. The last initOrderProductFlags call to reach
     * its final step decides its custom digits for everyone.
     */
    public static YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance();

    /**
     * Order type key, for example "sales". It selects the URL set and is passed to the price
     * permission, print parameter and print-setting lookups. fillOrderDetail also compares it with
     * "sales" to choose the sign of the advance amount.
     */
    protected String orderType;
    protected String createOrderUrl = "";
    protected String getOrderDetailUrl = "";
    protected String updateOrderDetailUrl = "";
    protected String deleteOrderUrl = "";
    /**
     * The constructor's loadOrderUrls call replaces this literal with whatever the factory returns
     * for the order type.
     */
    protected String writeOffAmtUrl = "/order/refund/sales/writeoff/maxAmt/get";

    /**
     * orderType is assigned before loadOrderUrls because the URL factory is keyed by it. The super
     * call comes first so the activity is set for subclasses.
     */
    protected OrderBaseProcess(BaseActivity baseActivity, String ordertype) {
        super(baseActivity);
        this.orderType = ordertype;
        loadOrderUrls();
    }

    @Override
    protected String getTag() {
        return null;
    }

    /**
     * Copies the five endpoint paths from the factory bean for the current order type; the bean
     * itself is not kept.
     */
    private void loadOrderUrls() {
        OrderUrlBean orderUrlBean = OrderUrlFactory.buildOrderUrls(orderType);
        createOrderUrl = orderUrlBean.getCreateOrder();
        getOrderDetailUrl = orderUrlBean.getGetOrderDetail();
        updateOrderDetailUrl = orderUrlBean.getUpdateOrderDetail();
        deleteOrderUrl = orderUrlBean.getDeleteOrder();
        writeOffAmtUrl = orderUrlBean.getWriteOffAmt();
    }

    /**
     * Runs only for an existing order whose detail is loaded; for new orders or a missing detail
     * the flags keep their prior values. Most values come from the order's own owner config
     * (orderDetailVo.getOwnerCfg()), but some come from the current billDataModel.ownerVO. Every
     * nested getter along those chains must be non-null.
     */
    protected void initOrderProductFlags(BillDataModel billDataModel) {
        if (billDataModel.orderDetailVo != null && !billDataModel.isNewOrder) {
            // Reset first so that a size flag left true by an earlier call is cleared unless
            // measType is still exactly "size".
            billDataModel.orderProductFlags.setSize(false);
            if ("size".equals(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getMeasType())) {
                billDataModel.orderProductFlags.setSize(true);
            }
            billDataModel.orderProductFlags.setCustomDigitsVO(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getCustomDigitsVO());
            billDataModel.orderProductFlags.setCustomDigitsFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isCustomDigitsFlag());
            billDataModel.orderProductFlags.setBoxFlag(billDataModel.orderDetailVo.isBoxingFlag());
            billDataModel.orderProductFlags.setMeasFlag(billDataModel.orderDetailVo.isMeasFlag());
            billDataModel.orderProductFlags.setCustFormulaFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isCustFormulaFlag());
            billDataModel.orderProductFlags.setMorePriceFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isMorePriceFlag());
            billDataModel.orderProductFlags.setYards(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isYardsFlag());
            billDataModel.orderProductFlags.setUnitFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isUnitFlag());
            billDataModel.orderProductFlags.setPrintOfGoodsFlag(billDataModel.orderDetailVo.isClientSkuFlag());
            billDataModel.orderProductFlags.setColorFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isColorFlag());
            billDataModel.orderProductFlags.setSpecFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isSpecFlag());
            billDataModel.orderProductFlags.setLogisticsFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isLogisticsFlag());
            billDataModel.orderProductFlags.setWareHouseFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isSeparateWareFlag());
            billDataModel.orderProductFlags.setBoxCustFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isBoxCustFlag());
            billDataModel.orderProductFlags.setImgFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isImgFlag());
            billDataModel.orderProductFlags.setCustNoFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isCustNoFlag());
            billDataModel.orderProductFlags.setFastPurchaseFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isFastPurchaseFlag());
            billDataModel.orderProductFlags.setDisInvCountFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isDisInvCountFlag());
            billDataModel.orderProductFlags.setRemarkFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isRemarkFlag());
            // These two unit-display flags, and the logistics, strict-mode, sales-above-purchase
            // and automatic flags further down, read the current owner (ownerVO) rather than the
            // config attached to the order.
            billDataModel.orderProductFlags.setShowDeputyUnit("showDeputyUnit".equals(billDataModel.ownerVO.getOwnerItemVO().getShowQtyType()));
            billDataModel.orderProductFlags.setShowSelectAndDeputyUnit("showSelectAndDeputyUnit".equals(billDataModel.ownerVO.getOwnerItemVO().getShowUnitType()));
            // Uses the configured label when it is non-empty; otherwise falls back to a localized
            // default string. The next line does the same for the total label.
            billDataModel.orderProductFlags.setDetailNameCn(!TextUtils.isEmpty(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getDetailNameCn()) ? billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getDetailNameCn() : getString(R.string.every_boxsum));
            billDataModel.orderProductFlags.setTittltNameCn(!TextUtils.isEmpty(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getTittltNameCn()) ? billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getTittltNameCn() : getString(R.string.str_total_box));
            billDataModel.orderProductFlags.setBoxDeliveryReceiveFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isBoxDeliveryReceiveFlag());
            billDataModel.orderProductFlags.setBoxSalesPurchaseFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isBoxSalesPurchaseFlag());
            billDataModel.orderProductFlags.setDeliveryCratonsNameCn(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getDeliveryCratonsNameCn());
            billDataModel.orderProductFlags.setDeliveryCratonsNameEn(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getDeliveryCratonsNameEn());
            billDataModel.orderProductFlags.setReceiveCratonsNameCn(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getReceiveCratonsNameCn());
            billDataModel.orderProductFlags.setReceiveCratonsNameEn(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getReceiveCratonsNameEn());
            billDataModel.orderProductFlags.setDeliveryedCratonsNameCn(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getDeliveryedCratonsNameCn());
            billDataModel.orderProductFlags.setReceivedCratonsNameCn(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getReceivedCratonsNameCn());

            // Order-level discount needs both the general discount switch and the order discount
            // switch. Product discount further down uses the same pairing with the product
            // discount switch.
            billDataModel.orderProductFlags.setOrderDiscountFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isDiscountFlag() && billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isOrderDiscountFlag());
            billDataModel.orderProductFlags.setMzLogisticsFlag(billDataModel.ownerVO.getOwnerMZServiceVO().isMzLogisticsFlag());
            //OCR识别订单
            if (billDataModel.isOCRFlag) {
                billDataModel.orderProductFlags.setStrictModeFlag(true);
            } else {
                billDataModel.orderProductFlags.setStrictModeFlag(billDataModel.ownerVO.getOwnerBizVO().isStrictModeFlag());
            }
            billDataModel.orderProductFlags.setSalesAbovePurchaseFlag(billDataModel.ownerVO.getOwnerBizVO().isSalesAbovePurchaseFlag());

            // Only the exact value "detailed" turns on the detailed yards mode; null, empty or any
            // other value gives false.
            billDataModel.orderProductFlags.setYardsMode(!TextUtils.isEmpty(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getYardsMode()) && "detailed".equals(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getYardsMode()));
            //重量单位
            String weightUnit = billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getWeightUnit();
            // An empty or null weight unit defaults to "kg".
            weightUnit = TextUtils.isEmpty(weightUnit) ? "kg" : weightUnit;
            billDataModel.orderProductFlags.setWeightUnit(weightUnit);
            //重量计量方式
            String measurMethod = billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().getMeasurMethod();
            // An empty or null measuring method defaults to "single".
            measurMethod = TextUtils.isEmpty(measurMethod) ? "single" : measurMethod;
            billDataModel.orderProductFlags.setWeightWay(measurMethod);
            //商品折扣率
            billDataModel.orderProductFlags.setDiscountFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isDiscountFlag() && billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isProductDiscountFlag());
            //重量
            billDataModel.orderProductFlags.setWeightFlag(billDataModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isWeightFlag());
            //订单类型
            billDataModel.orderProductFlags.setOrderType(orderType);
            //组合加工开关
            billDataModel.orderProductFlags.setCompositeProcessingFlag(billDataModel
                    .orderDetailVo.getOwnerCfg().getOwnerBizVO().isCompositeProcessingFlag());

            //订单税价拆分
            if (!TextUtils.isEmpty(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) &&
                    "afterTex".equals(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getTaxPriceType())) {
                // After-tax pricing is enabled only when the tax price type equals "afterTex";
                // every other value, including empty, sets it false.
                billDataModel.orderProductFlags.setAfterTax(true);
            } else {
                billDataModel.orderProductFlags.setAfterTax(false);
            }

            //默认税率
            billDataModel.orderProductFlags.setDefaultTax(billDataModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getDefaultTax());

            // Hands the populated flags object to the order detail.
            billDataModel.orderDetailVo.setLocalOrderProductFlags(billDataModel.orderProductFlags);

            billDataModel.orderProductFlags.setAutomaticRecDelFlag(billDataModel.ownerVO.getOwnerBizVO().isAutomaticRecDelFlag());

            // Reconfigures the shared static formatter to order-count formatting with this order's
            // custom digits.
            decimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(billDataModel.orderProductFlags.getCustomDigitsVO());
        }
    }

    /**
     * Must run after initOrderProductFlags, since both formatters read customDigitsVO from the
     * flags. Two separate instances are created so counts and prices can be formatted with
     * different types without touching the shared static formatter.
     */
    protected void initCountFormats(BillDataModel billDataModel) {
        //数量与价格格式化
        billDataModel.ycCountFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(billDataModel.orderProductFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        billDataModel.ycPriceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(billDataModel.orderProductFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    /**
     * Serialization happens on a background thread, so billDataModel.localOrderDetailStr is not
     * updated yet when this method returns.
     */
    protected void postSalePurchaseOrder(BillDataModel billDataModel, PostOrderVO postOrderVO) {
        new PostOrderTask().execute("createPostSalePurchaseBean", billDataModel, postOrderVO);
    }

    /**
     * Same asynchronous path as postSalePurchaseOrder, with a different action string.
     */
    protected void postOrder(BillDataModel billDataModel, PostOrderVO postOrderVO) {
        new PostOrderTask().execute("createPostBean", billDataModel, postOrderVO);
    }

    public void onDetach() {
    }

    /**
     * Static nested class, so the task holds no reference to the enclosing process or its
     * activity. Params must be, in order: the action string, the BillDataModel and the
     * PostOrderVO. It returns null and has no completion callback, so callers are not notified
     * when the JSON is ready.
     */
    static class PostOrderTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object[] params) {
            PostOrderVO postOrderVO;
            // A cast failure or serialization error is only logged; localOrderDetailStr then keeps
            // its previous value.
            try {
                String action = (String) params[0];
                BillDataModel billDataModel = (BillDataModel) params[1];
                postOrderVO = (PostOrderVO) params[2];
                Log.e("OrderAsynTask", ">>>  OrderAsynTask = " + action);
                if ("createPostSalePurchaseBean".equals(action))
                    billDataModel.localOrderDetailStr = new Gson().toJson(postOrderVO);
                else billDataModel.localOrderDetailStr = new Gson().toJson(postOrderVO);
            } catch (Exception e) {
                Log.e("OrderAsynTask", ">>>  OrderAsynTask Exception");
            }
            return null;
        }
    }

    /**
     * An empty number shows a toast prefixed with the order type name. A number longer than 32
     * characters shows a length hint, so 32 characters pass and 33 fail. Both cases return false.
     */
    protected boolean validateOrderNumber(String orderNumber, String orderTypeName) {
        if (TextUtils.isEmpty(orderNumber)) {
            showToast(orderTypeName + getString(R.string.ordernumber_not_null));
            return false;
        }
        if (orderNumber.length() > 32) {
            showToast(getString(R.string.order_number_length_hints));
            return false;
        }
        return true;
    }

    /**
     * Requires orderDetailVo to be non-null. As a side effect it copies createBy and ownerId from
     * the detail back onto the bill model.
     */
    public BillBluePrintContractParam buildPrintContractParam(BillDataModel billDataModel) {
        BillBluePrintContractParam contractParam = new BillBluePrintContractParam();
        contractParam.setAddresses(billDataModel.addresses);
        contractParam.setDeliveryDate(billDataModel.deliveryDate);
        // Whether prices are shown on the printout depends on the price permission for this
        // activity and order type.
        contractParam.setHasViewUpdatePricePermission(PricePermission.getInstance().canViewPrice(activity, orderType));
        contractParam.setOrderDetailVo(billDataModel.orderDetailVo);
        contractParam.setOrderType(orderType);
        contractParam.setOrderProductFlags(billDataModel.orderProductFlags);
        contractParam.setOwnerVO(billDataModel.ownerVO);
        contractParam.setLogisticOrderListAll(billDataModel.logisticOrderListAll);
        billDataModel.createBy = billDataModel.orderDetailVo.getCreateBy();
        billDataModel.ownerId = billDataModel.orderDetailVo.getOwnerId();
        return contractParam;
    }

    /**
     * Reads the print-setting result extras; isShare and remotePrint default to false when absent.
     * Sharing skips the cloud-print flag entirely, which is set only on the print path.
     */
    public void printOrder(Intent data, BillDataModel billDataModel, BaseActivity baseActivity) {
        String printSize = data.getStringExtra("printSize");
        boolean share = data.getBooleanExtra("isShare", false);
        boolean isRemotePrint = data.getBooleanExtra("remotePrint", false);
        OwnerPrintVO ownerPrintVO = (OwnerPrintVO) data.getSerializableExtra("ownerPrintVO");
        List remoteUsers = (List) data.getSerializableExtra("remoteUsers");
        PrintManager printManager = PrintManager.create(baseActivity, buildPrintContractParam(billDataModel)).enableFastPrint().setPrintSize(printSize).setPrint(ownerPrintVO, remoteUsers);
        if (share) {
            printManager.share();

        } else {
            printManager.setCloudPrintFlag(isRemotePrint);
            printManager.print();
        }
    }

    /**
     * Does nothing unless the detail and its order number are present. A missing client name
     * becomes an empty prefix, giving a two-line message: name plus order label, then the order
     * number line.
     */
    public void shareOrder(BillDataModel billDataModel) {
        if (billDataModel.orderDetailVo != null && !TextUtils.isEmpty(billDataModel.orderDetailVo.getOrderNumber())) {
            String clientName = !TextUtils.isEmpty(billDataModel.orderDetailVo.getClient().getUserInfoVO().getName()) ?
                    billDataModel.orderDetailVo.getClient().getUserInfoVO().getName() : "";
            String sh = clientName + getString(R.string.sale_order);
            String otherStr = getString(R.string.sale_order_number_colon) + " " + billDataModel.orderDetailVo.getOrderNumber();
            String fullStr = sh + "\n" + otherStr;
            ShareUtils.shareMiniProgram(activity, fullStr, otherStr, "http://www.app.example/share.jpg",
                    billDataModel.orderDetailVo.getShareUrl(), ShareUtils.buildMiniProgramPath(billDataModel.orderDetailVo.getShareUrl()));
        }
    }

    /**
     * Requires orderDetailVo to be non-null.
     */
    public EmailData buildEmailData(BillDataModel billDataModel) {
        EmailData emailData = new EmailData();
        emailData.setClientId(String.valueOf(billDataModel.orderDetailVo.getClientId()));
        emailData.setClientName(billDataModel.orderDetailVo.getClient().getUserInfoVO().getName());
        emailData.setOrderId(String.valueOf(billDataModel.orderDetailVo.getId()));
        emailData.setOrderNumber(billDataModel.orderDetailVo.getOrderNumber());
        emailData.setOrderType(orderType);
        OwnerPrintParamVO ownerPrintParamVO = PrintHelper.getPrintParam(orderType);

        // The print size is set only when the owner print parameters exist. The owner's print size
        // wins, and the order's own print template size is used only when that is empty. If
        // neither is available the size stays empty or null.
        if (ownerPrintParamVO != null && ownerPrintParamVO.getOwnerPrintVO() != null) {
            String printSize = ownerPrintParamVO.getOwnerPrintVO().getPrintSize();
            if (TextUtils.isEmpty(printSize)) {
                printSize = billDataModel.orderDetailVo.getPrint() != null ? billDataModel.orderDetailVo.getPrint().getPrintSize() : printSize;
            }
            emailData.setPrintSize(printSize);
        }
        emailData.setCreateBy(billDataModel.orderDetailVo.getCreateBy());
        return emailData;
    }

    /**
     * Packs the order's print template, type, id, owner config and remote users into the intent
     * for the print detail settings screen.
     */
    public Intent buildPrintSettingIntent(BillDataModel billDataModel) {
        Intent intent = new Intent(activity, PrintDetailSettingActivity.class);
        intent.putExtra("printSettingTemplate", billDataModel.orderDetailVo.getPrint());
        intent.putExtra("printType", orderType);
        intent.putExtra("printId", billDataModel.orderId);
        intent.putExtra("ownerCompanyVO", billDataModel.orderDetailVo.getOwnerCfg());
        intent.putExtra("remoteUsers", (Serializable) billDataModel.orderDetailVo.getRemoteUsers());
        Log.e("ch_remote", "---2、 user == " + billDataModel.orderDetailVo.getRemoteUsers());
        return intent;
    }

    /**
     * Shows the created toast at once unless the detail exists, writeOffAmt is positive and the
     * overpaid amount is above zero. For example, writeOffAmt 0 toasts immediately. Otherwise the
     * totals are loaded for the overpaid amount, and the toast appears only if that amount check
     * reports failure.
     */
    protected void handleOverpaid(BillDataModel billDataModel, BigDecimal writeOffAmt) {
        if (billDataModel.orderDetailVo != null && !DataUtil.isNonPositive(writeOffAmt) && DataUtil.isGreaterThan(billDataModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO)) {
            // Receive orders query as "customer"; all others as "vendor".
            String name = (billDataModel.isReceiveOrder ? "customer" : "vendor");
            TotalAmtPresenter totalAmtPresenter = null;
            if (totalAmtPresenter == null) {
                totalAmtPresenter = new TotalAmtPresenter(activity, new TotalAmtPresenter.AmtCheckCallback() {
                    @Override
                    public void onAmtChecked(boolean success) {
                        if (!success) {
                            showToast(getString(R.string.create_order_ok));
                        }
                    }
                }, logTag);
                totalAmtPresenter.setParams(String.valueOf(billDataModel.orderDetailVo.getClientId()),
                        billDataModel.orderDetailVo.getClientName(), name, "");
            }
            totalAmtPresenter.loadTotalAmts(billDataModel.orderDetailVo.getOverpaidAmt());
        } else {
            showToast(getString(R.string.create_order_ok));
        }
    }

    /**
     * Returns true unless paidAmount is positive, the overpaid amount is above zero and the
     * legitimacy check rejects the deal. The false result is returned at once; a later
     * confirmation in the dialog arrives only through onPaymentConfirmed.
     */
    protected boolean checkPaymentAmount(String checkType, boolean openDialog, BillDataModel billDataModel, BigDecimal paidAmount) {
        boolean bPass = true;
        if (!DataUtil.isNonPositive(paidAmount) && !DataUtil.isZero(paidAmount)) {

            // currentOutPaidAmt is seeded from the overpaid amount once, when it is still null and
            // the paid status is an overcharge status. Later calls keep that first value.
            if (billDataModel.currentOutPaidAmt == null && ("overchargePurchasePaid".equals(billDataModel.orderDetailVo.getOrderPaidStatus())
                    || "overchargeSalesPaid".equals(billDataModel.orderDetailVo.getOrderPaidStatus()))) {
                billDataModel.currentOutPaidAmt = billDataModel.orderDetailVo.getOverpaidAmt();
            }

            if (DataUtil.isGreaterThan(billDataModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO)) {
                // The detail is refreshed with fillOrderDetail before validation so the checker
                // sees the current order type, advance amount and received amount.
                fillOrderDetail(billDataModel);
                if (!DealLegitimacyChecker.checkDealLegitimate(billDataModel.clientAmt, billDataModel.currentOutPaidAmt, billDataModel.orderDetailVo, checkType)) {
                    if (openDialog) {
                        DialogUtils2.showConfirmDialog(billDataModel.isReceiveOrder ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay), new DialogUtils2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                onPaymentConfirmed(checkType);
                            }
                        });
                    }
                    bPass = false;
                }
            }
        }
        return bPass;
    }

    /**
     * Hook for subclasses, called with the same checkType when the user confirms the payment-check
     * dialog; the base version does nothing.
     */
    protected void onPaymentConfirmed(String checkType) {
    }

    /**
     * Copies derived values onto the detail before it is checked. A "wait" status always marks the
     * order as new; otherwise the model's isNewOrder is used.
     */
    public void fillOrderDetail(BillDataModel billDataModel) {
        billDataModel.orderDetailVo.setOrderType(orderType);
        if (!TextUtils.isEmpty(billDataModel.orderDetailVo.getOrderStatus()) && "wait".equals(billDataModel.orderDetailVo.getOrderStatus())) {
            billDataModel.orderDetailVo.setNewOrder(true);
        } else {
            billDataModel.orderDetailVo.setNewOrder(billDataModel.isNewOrder);
        }
        if (billDataModel.totalDeliveryAmt != null) {
            // Rounded to two places, half up, so 12.345 becomes 12.35. A null total leaves the
            // detail's delivery amount unchanged.
            billDataModel.orderDetailVo.setDeliveryAmt(billDataModel.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        }
        // For advance payment, a sales order takes partner expenses as is, and any other type
        // takes their negation, so 50 becomes -50. For any other pay method the advance is zero.
        if (billDataModel.orderDetailVo.getPayBy() != null && "advance".equals(billDataModel.orderDetailVo.getPayBy())) {
            if (orderType.equals("sales")) {
                billDataModel.orderDetailVo.setAdvanceAmt(billDataModel.orderDetailVo.getPartnerExpensesAmt());
            } else {
                billDataModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(billDataModel.orderDetailVo.getPartnerExpensesAmt()));
            }
        } else {
            billDataModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO);
        }
        // The contract amount flag is true only when the owner's arrears type is "contractAmount".
        billDataModel.orderDetailVo.setContractAmt("contractAmount".equals(billDataModel.ownerVO.getOwnerBizVO().getArrearsType()));
        billDataModel.orderDetailVo.setHasDelivery(billDataModel.allDeliveryFlag);
        billDataModel.orderDetailVo.setReceivedAmt(billDataModel.orderDetailVo.getPaidAmt());
        billDataModel.orderDetailVo.setLocalWriteoffPrepaidAmt(billDataModel.orderDetailVo.getWriteoffPrepaidAmt());
    }
}
