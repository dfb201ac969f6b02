/*
 * Drives the create, delete, print and email actions for receipt and payment orders, with
 * orderType "customer" selecting the receipt side and any other value the payment side. Callers
 * set the order context (client, pay way, order id, type, payment rows, switches), then call
 * createOrder, which turns the selected ClientPaymentVO rows into PaymentProxyVO2 entries inside a
 * PaymentProxySaveVO and sends it through PayReceiveRequestHelper. onResult reports the outcome to
 * the OrderView, choosing the branch from the action last recorded in this.result by
 * createRequest. bindListResp starts a background task that stores a baseline JSON from
 * mockCreateOrder. hasChanged rebuilds that JSON from the current inputs and compares the two
 * strings to detect unsaved edits.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.bean.crm.client.PaymentProxySaveVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO2;
import com.dorbelia.mobile.bean.payreceive.CreateOrderResp;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.print.PdfDownloader;
import com.dorbelia.mobile.utility.print.PrintHelper;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 收款单， 付款单， 合并收款单， 合并付款单CURD
 */
public class PayReceiveOrderController extends BaseHttpPresenter {

    /**
     * A non-empty value means an existing order is being edited. It becomes every proxy's id, it
     * is required by deleteOrder, and it forms part of the print file name and URL.
     */
    private String orderId;
    private String clientId;
    /**
     * When positive, this overrides each row's own pay way in the request, except on zero-amount
     * writeOff rows, which get none. bindListResp may fill it from the first row.
     */
    private Long payWayId;
    private String orderType;

    /**
     * Starts as an empty string so it is never null before bindListResp or setFileInfoIds runs. It
     * is sent both in the save request and in the email data.
     */
    private String fileInfoIds = "";
    /**
     * Holds the number returned by the CREATE_ORDER_NUM request. It is used as the fallback order
     * number for email, for updateOrderNumber and for rows whose own number is empty.
     */
    private String newOrderNumber;

    /**
     * Holds the response given to bindListResp. isNewSingleOrder, buildEmailData and MockOrderTask
     * all read its orderListVOS.
     */
    private PayReceiveListResp listResp;

    /**
     * These are seeded from the first row in bindListResp or set through setSwitches.
     * applySwitches pushes them onto the rows. When selectOfPayreceiveSwitch is true, createOrder
     * always builds a single synthesized row instead of using the payments list.
     */
    boolean openOfAgainstSwitch;
    boolean selectOfPayreceiveSwitch;

    /**
     * Holds the rows the user works on. createOrder sends this very list, with its selection
     * flags, when it is non-empty and selectOfPayreceiveSwitch is off. mockCreateOrder works only
     * on a deep copy of it.
     */
    private List<ClientPaymentVO> payments = null;

    // 由初始数据生成的请求 JSON，用于判断是否有修改
    public String originalRespStr;

    /**
     * Records the last remark, date and amount passed to createOrder or mockCreateOrder.
     */
    String remark;
    String payDate;
    BigDecimal payReceiveAmt;

    /**
     * Delegates to createRequest so that the mapped action is also stored in this.result, which
     * onResult later switches on.
     */
    @Override
    public Object parseResult(String action, String entity) {
        return createRequest(action, entity);
    }

    /**
     * These are the callbacks onResult uses. showOrderResult receives either an error message with
     * a null id, or a null message with the saved id. onFavoriteToggle receives null when a delete
     * succeeds.
     */
    public interface OrderView extends ViewContract {
        void onFavoriteToggle(String message);

        void showOrderResult(String message, String id);

        void showOrderNumber(String orderNumber);
    }

    public PayReceiveOrderController(Activity context, OrderView layoutId, String showType) {
        super(context, layoutId, showType);
    }

    @Override
    protected void setTitle(String showType) {
        // Builds the PayReceiveRequestHelper that every send method casts this.request to, so
        // those casts depend on this having run.
        this.request = new PayReceiveRequestHelper(this.listenerProxy, showType);
    }

    /**
     * Maps the action string through the helper and records the result in this.result, so the most
     * recent call decides which case onResult handles.
     */
    public PayReceiveRequestAction createRequest(String action, String entity) {
        PayReceiveRequestHelper helper = (PayReceiveRequestHelper) this.request;
        this.result = helper.actionForUrl(action, entity);
        return (PayReceiveRequestAction) this.result;
    }

    /**
     * orderType is compared with "customer" elsewhere in the class: that value picks the receipt
     * side, the SK number prefix and the receipt email type, and every other value picks the
     * payment side.
     */
    public void setOrderInfo(String clientId, Long payWayId, String orderId, String orderType) {
        this.clientId = clientId;
        this.payWayId = payWayId;
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public PayReceiveOrderController setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
        return this;
    }

    public PayReceiveOrderController setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
        return this;
    }

    public String getClientId() {
        return this.clientId;
    }

    /**
     * Builds the local file name and the remote URL from orderType and orderId, then downloads the
     * PDF asynchronously. On an empty save path the listener shows the look_error toast; otherwise
     * it opens the PDF. The context must be an Activity for the cast in the listener.
     */
    public void printOrder() {
        ToastUtil.showToast(this.context, this.context.getResources().getString(R.string.down_ing_print));

        String localFilePath = PrintHelper.buildPdfFileName(this.context, this.orderType,
                this.orderId);
        String networkUrl = PrintHelper.buildStatementUrl(this.orderType, this.orderId);

        // 下载 PDF 后打开预览
        PdfDownloader.create().setListener(new PdfDownloader.OnDownloadListener() {
            @Override
            public void onResult(String savePath) {
                if (TextUtils.isEmpty(savePath)) {
                    ToastUtil.showToast(PayReceiveOrderController.this.context,
                            PayReceiveOrderController.this.context.getResources().getString(
                            R.string.look_error));
                } else {
                    PdfOpener.openPdf((Activity) PayReceiveOrderController.this.context,
                            savePath);
                }
            }
        }).downloadAsync(localFilePath, networkUrl, true);
    }

    /**
     * Uses the same file name and URL as printOrder but hands them to an image preview started for
     * a result with request code 10001. The calling Activity must match that code when the result
     * comes back.
     */
    public void printOrderForResult() {
        // 打开预览
        String localFilePath = PrintHelper.buildPdfFileName(this.context, this.orderType, this
                .orderId);
        String networkUrl = PrintHelper.buildStatementUrl(this.orderType, this.orderId);
        PrintHelper.openImagePreview((Activity) this.context, localFilePath,
                networkUrl, 10001);
    }

    public void sendEmail() {
        Intent intent = new Intent(this.context, SendEmailActivity.class);
        intent.putExtra("emailData", buildEmailData());
        this.context.startActivity(intent);
    }

    /**
     * The order number comes from newOrderNumber when it is set. Otherwise it is taken from the
     * first row of listResp, and it stays unset when there is no list or the first row is null.
     */
    protected EmailData buildEmailData() {
        EmailData emailData = new EmailData();

        if (this.newOrderNumber == null) {
            if (listResp != null && !ValueUtil.isEmptyList(listResp.orderListVOS)) {
                ClientPaymentVO clientPaymentVO = listResp.orderListVOS.get(0);
                if (clientPaymentVO != null) {
                    emailData.setOrderNumber(clientPaymentVO.getOrderNumber());
                }
            }
        } else {
            emailData.setOrderNumber(this.newOrderNumber);
        }

        emailData.setClientId(this.clientId);
        emailData.setClientName("");
        emailData.setOrderId(this.orderId);
        emailData.setFileIds(this.fileInfoIds);
        // A "customer" order is emailed as "receipt", and every other type as "payment". orderType
        // must be non-null here because equals is called on it.
        emailData.setOrderType(this.orderType.equals("customer") ? "receipt" : "payment");
        return emailData;
    }

    public void setSwitches(boolean openOfAgainstSwitch, boolean selectOfPayreceiveSwitch) {
        this.openOfAgainstSwitch = openOfAgainstSwitch;
        this.selectOfPayreceiveSwitch = selectOfPayreceiveSwitch;
    }

    /**
     * Handles three cases. With both switches off, every row gets againstSwitch false. With
     * openOfAgainstSwitch on, every row gets againstSwitch true, whatever the other switch is.
     * With only selectOfPayreceiveSwitch on, every row gets that switch set true and againstSwitch
     * is left as it was.
     */
    void applySwitches(List<ClientPaymentVO> payments) {
        if (!this.openOfAgainstSwitch && !this.selectOfPayreceiveSwitch) {
            // none
            for (ClientPaymentVO payment : payments) {
                payment.setAgainstSwitch(this.openOfAgainstSwitch);
            }
        } else if (this.openOfAgainstSwitch) {
            for (ClientPaymentVO payment : payments) {
                payment.setAgainstSwitch(this.openOfAgainstSwitch);
            }
        } else if (this.selectOfPayreceiveSwitch) {
            for (ClientPaymentVO payment : payments) {
                payment.setSelectOfPayreceiveSwitch(this.selectOfPayreceiveSwitch);
            }
        }
    }

    /**
     * True only when listResp holds exactly one row and that row has no orderId yet. For example,
     * a single row with orderId "" gives true, and two rows give false.
     */
    boolean isNewSingleOrder() {
        return this.listResp != null
                && this.listResp.orderListVOS != null
                && this.listResp.orderListVOS.size() == 1
                && TextUtils.isEmpty(this.listResp.orderListVOS.get(0).getOrderId());
    }

    /**
     * A new single order keeps its first number as the compare number and takes the new one.
     * Otherwise each payment row gets the new number. The compare number is filled only on rows
     * where it is empty, using the first row's number, or newOrderNumber if that is empty.
     */
    public void updateOrderNumber(String orderNumber) {
        if (isNewSingleOrder()) {
            String originNum = this.listResp.orderListVOS.get(0).getOrderNumber();
            this.listResp.orderListVOS.get(0).setCompareOrderNumber(originNum);
            this.listResp.orderListVOS.get(0).setOrderNumber(orderNumber);
        } else {
            if (ValueUtil.isEmptyList(this.payments)) {
                return;
            }
            // 比较编号只在为空时设置，保留最初的编号；没有编号时使用新生成的编号
            String originNum = this.payments.get(0).getOrderNumber();
            String compareNum = TextUtils.isEmpty(originNum) ? this
                    .newOrderNumber : originNum;

            for (ClientPaymentVO vo : this.payments) {
                if (TextUtils.isEmpty(vo.getCompareOrderNumber())) {
                    vo.setCompareOrderNumber(compareNum);
                }
                vo.setOrderNumber(orderNumber);
            }
        }
    }

    /**
     * Builds the save payload and sends CREATE_ORDER. It stops early with a message if the
     * single-row path gets a non-positive amount or if no row is selected. isConfirm adds the
     * orConfirm flag.
     */
    public void createOrder(String remark, String payDate, BigDecimal inputPayReceiveAmt,
                            boolean isConfirm) {
        // This value becomes each proxy's orderDataType and depends only on whether the order is a
        // customer receipt.
        String MARK_ORDER_AMT_TYPE;
        if ("customer".equals(orderType)) {
            MARK_ORDER_AMT_TYPE = "orderReceivePaymentAmt";//收款订单金额
        } else {
            MARK_ORDER_AMT_TYPE = "orderPayPaymentAmt";//付款订单金额
        }

        List<ClientPaymentVO> payments = null;
        // A single row is synthesized when the select switch is on or there are no payment rows.
        // In that case the typed amount is required to be positive.
        if (selectOfPayreceiveSwitch || ValueUtil.isEmptyList(this.payments)) {
            if (DataUtil.isNonPositive(inputPayReceiveAmt)) {
                ((OrderView) this.view).showOrderResult(this.context.getString(R.string
                        .pre_payreceive_notice), null);
                return;
            }

            // Amounts start at zero so a fresh row has non-null raw total and prepaid write-off
            // values. They are replaced if a first row exists to copy from.
            ClientPaymentVO vo = new ClientPaymentVO();
            vo.setRawTotalAmt(BigDecimal.ZERO);
            vo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            // Copies only the listed fields from the first existing row. Fields not listed, such
            // as contract amount and discount rate, keep the defaults of a new ClientPaymentVO.
            if (!ValueUtil.isEmptyList(this.payments)) {
                ClientPaymentVO avo = this.payments.get(0);
                vo.setOrderNumber(avo.getOrderNumber());
                vo.setCompareOrderNumber(avo.getCompareOrderNumber());
                vo.setPayAmt(avo.getPayAmt());
                vo.setWriteoffPrepaidAmt(avo.getWriteoffPrepaidAmt());
                vo.setRawTotalAmt(avo.getRawTotalAmt());
                vo.setAdvanceAmt(avo.getAdvanceAmt());
                vo.setCheckValue(avo.getCheckValue());
                vo.setOrderDataType(avo.getOrderDataType());
                vo.setOrderPaymentAmtId(avo.getOrderPaymentAmtId());
                vo.setPayWayId(avo.getPayWayId());
                vo.setPayDate(avo.getPayDate());
                vo.setRemark(avo.getRemark());
                vo.setClientId(avo.getClientId());

                vo.setOldAdvanceAmt(avo.getOldAdvanceAmt());
                vo.setOldPayAmt(avo.getOldPayAmt());
                vo.setOrderAmtType(avo.getOrderAmtType());
                vo.setOldWriteoffPrepaidAmt(avo.getOldWriteoffPrepaidAmt());
                vo.setAmtTypeId(avo.getAmtTypeId());

            } else if (isNewSingleOrder()) {
                //首款复制新建
                vo = this.listResp.orderListVOS.get(0);
            }
            // The typed amount replaces both pay and advance amounts, even when values were just
            // copied from an existing row.
            vo.setPayAmt(inputPayReceiveAmt);
            vo.setAdvanceAmt(inputPayReceiveAmt);
            // For an otherAmt row with the select switch on, the typed amount also becomes the
            // receipt amount, which later fills the proxy's amt.
            if ("otherAmt".equals(vo.getOrderAmtType()) && this
                    .selectOfPayreceiveSwitch) {
                vo.setReceiptPaymentAmount(inputPayReceiveAmt);
            }
            // Marks the row selected so that it passes the selection check and is included in the
            // loop below.
            vo.setSelected(true);

            payments = new ArrayList<>();
            payments.add(vo);
        } else {
            // Sends the caller's rows as they are, so applySwitches below modifies the caller's
            // objects.
            payments = this.payments;
        }

        this.remark = remark;
        this.payReceiveAmt = inputPayReceiveAmt;
        this.payDate = payDate;

        // Runs before the proxies are built so the switch flags are already set on the rows being
        // read.
        applySwitches(payments);

        // Checks that at least one row is selected; only selected rows become proxies.
        boolean has = false;
        for (ClientPaymentVO payment : payments) {
            if (payment.isSelected()) {
                has = true;
                break;
            }
        }

        // With no row selected, a message is shown with a null id and no request is sent.
        if (!has) {
            ((OrderView) this.view).showOrderResult(this.context.getString(R.string.pleaseneed)
                    + "%s" + this.context.getString(R.string.liks), null);
        } else {
            PaymentProxySaveVO saveData = new PaymentProxySaveVO();

            List<PaymentProxyVO2> paymentProxies = new ArrayList<>();
            for (ClientPaymentVO payment : payments) {
                if (!payment.isSelected()) {
                    continue;
                }
                PaymentProxyVO2 proxy = new PaymentProxyVO2();
                //合同金额
                proxy.setContractAmt(new BigDecimal(this.decimalFormat.format(payment
                        .getContractAmt())));
                proxy.setAmt(new BigDecimal(this.decimalFormat.format(payment
                        .getReceiptPaymentAmount())));
                proxy.setOrderType(payment.getOrderType());
                proxy.setCheapAmt(new BigDecimal(this.decimalFormat.format(payment.getCheapAmt())));

                // When editing, every proxy carries the order's id. For a new order, the row's own
                // id is used if it has one.
                if (!TextUtils.isEmpty(this.orderId)) {
                    proxy.setId(this.orderId);
                } else if (payment.getId() != null) {
                    proxy.setId(String.valueOf(payment.getId()));
                }

                proxy.setOrderId(payment.getOrderId());
                proxy.setRemark(remark);
                // clientId must be a numeric string, because Long.parseLong throws
                // NumberFormatException otherwise.
                proxy.setClientId(Long.parseLong(this.clientId));

                proxy.setPayDate(payDate);
                proxy.setDiscountRate(payment.getDiscountRate().doubleValue());

                if (payment.getOrderWriteOffAmt() != null) {
                    // setScale(2, 4) rounds to two decimals using BigDecimal.ROUND_HALF_UP, so
                    // 12.345 becomes 12.35 and 12.344 becomes 12.34. Null amounts are left unset.
                    proxy.setOrderWriteOffAmt(payment.getOrderWriteOffAmt().setScale(2, 4));
                }
                if (payment.getOrderAdvanceAmt() != null) {
                    proxy.setOrderAdvanceAmt(payment.getOrderAdvanceAmt().setScale(2, 4));
                }
                if (payment.getWriteoffPrepaidAmt() != null) {
                    proxy.setWriteoffPrepaidAmt(payment.getWriteoffPrepaidAmt().setScale(2, 4));
                }
                if (payment.getPayAmt() != null) {
                    proxy.setPayAmt(payment.getPayAmt().setScale(2, 4));
                }
                if (payment.getRawTotalAmt() != null) {
                    proxy.setRawTotalAmt(payment.getRawTotalAmt().setScale(2, 4));
                }

                if (payment.getAdvanceAmt() != null) {
                    proxy.setAdvanceAmt(payment.getAdvanceAmt().setScale(2, 4));
                }

                // old
                proxy.setOldOrderWriteOffAmt(payment.getOldOrderWriteOffAmt());
                proxy.setOldOrderAdvanceAmt(payment.getOldOrderAdvanceAmt());
                proxy.setOldWriteoffPrepaidAmt(payment.getOldWriteoffPrepaidAmt());

                proxy.setOldPayAmt(payment.getOldPayAmt());
                proxy.setOldAdvanceAmt(payment.getOldAdvanceAmt());

                // Each of these ids is copied only when positive, so a zero id is left out of the
                // request.
                if (payment.getOrderPaymentAmtDetailId() > 0) {
                    proxy.setOrderPaymentAmtDetailId(payment.getOrderPaymentAmtDetailId());
                }

                if (payment.getOrderPaymentAmtId() > 0) {
                    proxy.setOrderPaymentAmtId(payment.getOrderPaymentAmtId());
                }

                if (payment.getPaymentId() > 0) {
                    proxy.setPaymentId(payment.getPaymentId());
                }

                if (payment.getPaymentOrderId() > 0) {
                    proxy.setPaymentOrderId(payment.getPaymentOrderId());
                }


                proxy.setCompareOrderNumber(payment.getCompareOrderNumber());
                proxy.setCheckValue(payment.getCheckValue());

                // The row's own number wins. newOrderNumber is used only when the row has none,
                // and if both are empty no number is set.
                if (!TextUtils.isEmpty(payment.getOrderNumber())) {
                    proxy.setOrderNumber(payment.getOrderNumber());
                } else if (!TextUtils.isEmpty(this.newOrderNumber)) {
                    proxy.setOrderNumber(this.newOrderNumber);
                }


                proxy.setOrderDataType(MARK_ORDER_AMT_TYPE);
                // The row's amount type is kept only when editing an existing order. A new order
                // always sends "contractAmt".
                if (!TextUtils.isEmpty(this.orderId) && !TextUtils.isEmpty(payment
                        .getOrderAmtType())) {
                    proxy.setOrderAmtType(payment.getOrderAmtType());
                } else {
                    proxy.setOrderAmtType("contractAmt");
                }
                // An otherAmt proxy is marked as paid by self.
                if ("otherAmt".equals(proxy.getOrderAmtType())) {
                    proxy.setPayBy("selfPay");
                }

                proxy.setOldAmt(payment.getOldAmt());
                proxy.setAmtTypeId(payment.getAmtTypeId());

                // 应用挂账开关
                if (payment.isOpenOfAgainstSwitch() && DataUtil.isEqual(payment
                        .getWriteoffPrepaidAmt(), BigDecimal.ZERO)) {
                    proxy.setCheckValue("none");
                    proxy.setOrderWriteOffAmt(null);
                }

                //remove payWayId 水单金额时为0,核销同时传了payWayId
                if (DataUtil.isEqual(proxy.getPayAmt(), BigDecimal.ZERO) && "writeOff".equals(proxy
                        .getCheckValue())) {
                    proxy.setPayWayId(null);
                } else if (payWayId != null && payWayId > 0L) {
                    proxy.setPayWayId(payWayId);
                } else if (!TextUtils.isEmpty(payment.getPayWayId())) {
                    proxy.setPayWayId(Long.parseLong(payment.getPayWayId()));
                }

                paymentProxies.add(proxy);
            }

            saveData.setFileInfoId(this.fileInfoIds);
            saveData.setPaymentProxyVOList(paymentProxies);

            // Loading is shown before sending, and onResult hides it for CREATE_ORDER.
            showLoading(false);
            if (isConfirm) {
                saveData.setOrConfirm(true);
            }
            PayReceiveRequestHelper requestHelper1 = (PayReceiveRequestHelper) request;
            requestHelper1.sendRequest(PayReceiveRequestAction.CREATE_ORDER, saveData, new
                    TypeToken<HttpResult<CreateOrderResp>>() {
                    }.getType());
        }

    }


    /**
     * Produces the same payload as createOrder but returns it as JSON instead of sending it. It
     * returns "" for a non-positive amount on the single-row path, skips the selection check and
     * always sets orConfirm.
     */
    public String mockCreateOrder(String remark, String payDate, BigDecimal inputPayReceiveAmt) {
        String MARK_ORDER_AMT_TYPE;
        if ("customer".equals(orderType)) {
            MARK_ORDER_AMT_TYPE = "orderReceivePaymentAmt";//收款订单金额
        } else {
            MARK_ORDER_AMT_TYPE = "orderPayPaymentAmt";//付款订单金额
        }

        List<ClientPaymentVO> payments = null;
        try {
            // The deep copy keeps applySwitches and the amount changes off this.payments. If
            // copying throws, the exception is printed and payments stays null.
            payments = ValueUtil.deepCopyList(this.payments);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (selectOfPayreceiveSwitch || ValueUtil.isEmptyList(payments)) {

            if (DataUtil.isNonPositive(inputPayReceiveAmt)) {
                // An empty return makes hasChanged report no change.
                Log.i("TAG", ">>>  mockCreateOrder inputPayReceiveAmt <= 0");
                return "";
            }

            ClientPaymentVO vo = new ClientPaymentVO();
            vo.setRawTotalAmt(BigDecimal.ZERO);
            vo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            if (!ValueUtil.isEmptyList(payments)) {
                ClientPaymentVO avo = payments.get(0);
                vo.setOrderNumber(avo.getOrderNumber());
                vo.setCompareOrderNumber(avo.getCompareOrderNumber());
                vo.setPayAmt(avo.getPayAmt());
                vo.setWriteoffPrepaidAmt(avo.getWriteoffPrepaidAmt());
                vo.setRawTotalAmt(avo.getRawTotalAmt());
                vo.setAdvanceAmt(avo.getAdvanceAmt());
                vo.setCheckValue(avo.getCheckValue());
                vo.setOrderDataType(avo.getOrderDataType());
                vo.setOrderPaymentAmtId(avo.getOrderPaymentAmtId());
                vo.setPayWayId(avo.getPayWayId());
                vo.setPayDate(avo.getPayDate());
                vo.setRemark(avo.getRemark());
                vo.setClientId(avo.getClientId());

                vo.setOldAdvanceAmt(avo.getOldAdvanceAmt());
                vo.setOldPayAmt(avo.getOldPayAmt());
                vo.setOrderAmtType(avo.getOrderAmtType());
                vo.setOldWriteoffPrepaidAmt(avo.getOldWriteoffPrepaidAmt());
                vo.setAmtTypeId(avo.getAmtTypeId());

            } else if (isNewSingleOrder()) {
                //首款复制新建
                vo = this.listResp.orderListVOS.get(0);
            }
            vo.setPayAmt(inputPayReceiveAmt);
            vo.setAdvanceAmt(inputPayReceiveAmt);
            if ("otherAmt".equals(vo.getOrderAmtType()) && this
                    .selectOfPayreceiveSwitch) {
                vo.setReceiptPaymentAmount(inputPayReceiveAmt);
            }
            vo.setSelected(true);

            payments = new ArrayList<>();
            payments.add(vo);
        }

        this.remark = remark;
        this.payReceiveAmt = inputPayReceiveAmt;
        this.payDate = payDate;

        applySwitches(payments);

        PaymentProxySaveVO saveData = new PaymentProxySaveVO();

        List<PaymentProxyVO2> paymentProxies = new ArrayList<>();
        for (ClientPaymentVO payment : payments) {
            if (!payment.isSelected()) {
                continue;
            }
            PaymentProxyVO2 proxy = new PaymentProxyVO2();
            //合同金额
            proxy.setContractAmt(new BigDecimal(this.decimalFormat.format(payment.getContractAmt())));
            proxy.setAmt(new BigDecimal(this.decimalFormat.format(payment.getReceiptPaymentAmount())));
            proxy.setOrderType(payment.getOrderType());
            proxy.setCheapAmt(new BigDecimal(this.decimalFormat.format(payment.getCheapAmt())));

            if (!TextUtils.isEmpty(this.orderId)) {
                proxy.setId(this.orderId);
            } else if (payment.getId() != null) {
                proxy.setId(String.valueOf(payment.getId()));
            }

            proxy.setOrderId(payment.getOrderId());
            proxy.setRemark(remark);
            proxy.setClientId(Long.parseLong(this.clientId));

            proxy.setPayDate(payDate);
            proxy.setDiscountRate(payment.getDiscountRate().doubleValue());

            if (payment.getOrderWriteOffAmt() != null) {
                proxy.setOrderWriteOffAmt(payment.getOrderWriteOffAmt().setScale(2, 4));
            }
            if (payment.getOrderAdvanceAmt() != null) {
                proxy.setOrderAdvanceAmt(payment.getOrderAdvanceAmt().setScale(2, 4));
            }
            if (payment.getWriteoffPrepaidAmt() != null) {
                proxy.setWriteoffPrepaidAmt(payment.getWriteoffPrepaidAmt().setScale(2, 4));
            }
            if (payment.getPayAmt() != null) {
                proxy.setPayAmt(payment.getPayAmt().setScale(2, 4));
            }
            if (payment.getRawTotalAmt() != null) {
                proxy.setRawTotalAmt(payment.getRawTotalAmt().setScale(2, 4));
            }

            if (payment.getAdvanceAmt() != null) {
                proxy.setAdvanceAmt(payment.getAdvanceAmt().setScale(2, 4));
            }

            // old
            proxy.setOldOrderWriteOffAmt(payment.getOldOrderWriteOffAmt());
            proxy.setOldOrderAdvanceAmt(payment.getOldOrderAdvanceAmt());
            proxy.setOldWriteoffPrepaidAmt(payment.getOldWriteoffPrepaidAmt());

            proxy.setOldPayAmt(payment.getOldPayAmt());
            proxy.setOldAdvanceAmt(payment.getOldAdvanceAmt());

            if (payment.getOrderPaymentAmtDetailId() > 0) {
                proxy.setOrderPaymentAmtDetailId(payment.getOrderPaymentAmtDetailId());
            }

            if (payment.getOrderPaymentAmtId() > 0) {
                proxy.setOrderPaymentAmtId(payment.getOrderPaymentAmtId());
            }

            if (payment.getPaymentId() > 0) {
                proxy.setPaymentId(payment.getPaymentId());
            }

            if (payment.getPaymentOrderId() > 0) {
                proxy.setPaymentOrderId(payment.getPaymentOrderId());
            }


            proxy.setCompareOrderNumber(payment.getCompareOrderNumber());
            proxy.setCheckValue(payment.getCheckValue());

            if (!TextUtils.isEmpty(payment.getOrderNumber())) {
                proxy.setOrderNumber(payment.getOrderNumber());
            } else if (!TextUtils.isEmpty(this.newOrderNumber)) {
                proxy.setOrderNumber(this.newOrderNumber);
            }


            proxy.setOrderDataType(MARK_ORDER_AMT_TYPE);
            if (!TextUtils.isEmpty(this.orderId) && !TextUtils.isEmpty(payment.getOrderAmtType())) {
                proxy.setOrderAmtType(payment.getOrderAmtType());
            } else {
                proxy.setOrderAmtType("contractAmt");
            }
            if ("otherAmt".equals(proxy.getOrderAmtType())) {
                proxy.setPayBy("selfPay");
            }

            proxy.setOldAmt(payment.getOldAmt());
            proxy.setAmtTypeId(payment.getAmtTypeId());

            // 应用挂账开关
            if (payment.isOpenOfAgainstSwitch() && DataUtil.isEqual(payment.getWriteoffPrepaidAmt(), BigDecimal.ZERO)) {
                proxy.setCheckValue("none");
                proxy.setOrderWriteOffAmt(null);
            }

            //remove payWayId 水单金额时为0,核销同时传了payWayId
            if (DataUtil.isEqual(proxy.getPayAmt(), BigDecimal.ZERO) && "writeOff".equals(proxy.getCheckValue())) {
                proxy.setPayWayId(null);
            } else if (payWayId != null && payWayId > 0L) {
                proxy.setPayWayId(payWayId);
            } else if (!TextUtils.isEmpty(payment.getPayWayId())) {
                proxy.setPayWayId(Long.parseLong(payment.getPayWayId()));
            }

            paymentProxies.add(proxy);
        }

        saveData.setFileInfoId(this.fileInfoIds);
        saveData.setPaymentProxyVOList(paymentProxies);

        // Set unconditionally so the baseline and the current JSON never differ merely by the
        // confirm flag.
        saveData.setOrConfirm(true);

        // The result is compared by plain string equality in hasChanged, so any field that
        // serializes differently counts as a change.
        Gson gson = new Gson();
        return gson.toJson(saveData);
    }

    /**
     * Takes file ids, switches and pay way from the first row before storing the response. It then
     * starts MockOrderTask, which reads listResp, so the assignment must come before execute.
     */
    public PayReceiveOrderController bindListResp(PayReceiveListResp pResp) {

        this.fileInfoIds = pResp.fileInfoIds;
        if (!ValueUtil.isEmptyList(pResp.orderListVOS)) {
            ClientPaymentVO payment = pResp.orderListVOS.get(0);
            this.openOfAgainstSwitch = payment.isOpenOfAgainstSwitch();
            this.selectOfPayreceiveSwitch = payment.isSelectOfPayreceiveSwitch();
            if (!TextUtils.isEmpty(payment.getPayWayId())) {
                this.payWayId = Long.parseLong(payment.getPayWayId());
            }
        }

        this.listResp = pResp;

        // The baseline is built asynchronously. Until the task finishes, originalRespStr is unset
        // and hasChanged returns false.
        MockOrderTask task = new MockOrderTask();
        task.execute();

        return this;
    }

    /**
     * Reports a change only when a baseline exists and the current JSON is non-empty and differs
     * from it. Example: an unchanged remark, date and amount rebuild the same JSON and give false;
     * changing the amount from 100 to 120 changes payAmt and gives true.
     */
    public boolean hasChanged(String remark, String payDate, BigDecimal payAmt) {
        boolean hasChanged = false;
        if (!TextUtils.isEmpty(this.originalRespStr)) {
            String currentRespStr = mockCreateOrder(remark, payDate, payAmt);
            if (!TextUtils.isEmpty(currentRespStr)) {
                if (!this.originalRespStr.equals(currentRespStr)) {
                    hasChanged = true;
                }
            }
        }

        return hasChanged;
    }

    public PayReceiveOrderController setPayments(List<ClientPaymentVO> payments) {
        this.payments = payments;
        return this;
    }

    /**
     * Needs an existing orderId. Without one it only logs, so no loading indicator is shown and no
     * request is sent.
     */
    public void deleteOrder(boolean isConfirm) {
        if (TextUtils.isEmpty(this.orderId)) {
            Log.i(this.title, ">>>>>>>>>  deleteOrder ERROR orderId = NULL");
        } else {
            showLoading(false);
            PayReceiveRequestHelper requestHelper = (PayReceiveRequestHelper) this.request;
            // The order id and the confirm flag, as the string "true" or "false", are passed as
            // the request's ids.
            requestHelper.sendRequestWithIds(PayReceiveRequestAction.DELETE_ORDER, null, new
                    TypeToken<HttpResult<Boolean>>() {
            }.getType(), this.orderId, String.valueOf(isConfirm));
        }
    }


    /**
     * Requests a new number with a prefix of SK for customer receipts or FK otherwise, and a
     * length of "4". The reply arrives in onResult under CREATE_ORDER_NUM.
     */
    public void requestOrderNumber() {
        NumberGetVO param = new NumberGetVO();
        param.setLength("4");
        if ("customer".equals(this.orderType)) {
            param.setPrefix("SK");
        } else {
            param.setPrefix("FK");
        }
        PayReceiveRequestHelper requestHelper = (PayReceiveRequestHelper) this.request;
        requestHelper.sendRequest(PayReceiveRequestAction.CREATE_ORDER_NUM, param, new
                TypeToken<HttpResult<String>>() {
                }.getType());
    }

    /**
     * The branch is chosen from this.result, the action last mapped by createRequest, not from the
     * response itself. Nothing is delivered when the view is null.
     */
    @Override
    public void onResult(HttpResult result) {
        Log.i(this.title, this.title + " >>>>  handleNetResultObject PayReceiveOrderController : " +
                "success");
        if (this.view != null) {
            switch ((PayReceiveRequestAction) this.result) {
                case CREATE_ORDER:
                    hideLoading(true);
                    // A missing response body or an empty id is reported as save_fail. Otherwise
                    // the new id is passed on with a null message.
                    CreateOrderResp data = (CreateOrderResp) result.getData();
                    if (data == null || TextUtils.isEmpty(data.id)) {
                        ((OrderView) this.view).showOrderResult(this.context.getString(R.string
                                .save_fail), null);
                    } else {
                        ((OrderView) this.view).showOrderResult(null, data.id);
                    }
                    break;
                case DELETE_ORDER:
                    hideLoading(true);
                    Boolean result1 = (Boolean) result.getData();
                    // A true result reports success by passing null; false passes the delete_fail
                    // message.
                    if (result1) {
                        ((OrderView) this.view).onFavoriteToggle(null);
                    } else {
                        ((OrderView) this.view).onFavoriteToggle(this.context.getString(R.string
                                .delete_fail));
                    }
                    break;
                case CREATE_ORDER_NUM:
                    // The number is stored for buildEmailData, updateOrderNumber and proxy
                    // numbering, and is also shown to the view. Loading is not hidden in this
                    // case.
                    this.newOrderNumber = (String) result.getData();
                    Log.i(this.title, ">>>> PayReceiveOrderController : CREATE_ORDER_NUM " + this
                            .newOrderNumber);
                    ((OrderView) this.view).showOrderNumber(this.newOrderNumber);
                    break;
            }
        }
    }

    /**
     * Builds the change-detection baseline off the main thread from the first list row's stored
     * amount, remark and date.
     */
    class MockOrderTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            if (!ValueUtil.isEmptyList(PayReceiveOrderController.this.listResp.orderListVOS)) {

                try {
                    BigDecimal amt = PayReceiveOrderController.this.listResp.orderListVOS.get(0)
                            .getPayAmt();
                    String remark = PayReceiveOrderController.this.listResp.orderListVOS.get(0)
                            .getRemark();
                    String yyyyMMdd = PayReceiveOrderController.this.listResp.orderListVOS.get(0)
                            .getPayDate();

                    // Reformats the stored date to yyyy-MM-dd. Parsing reads only as much of the
                    // text as matches that pattern, so trailing text such as a time is dropped. A
                    // value that cannot be parsed is kept unchanged.
                    if (!TextUtils.isEmpty(yyyyMMdd)) {
                        SimpleDateFormat sdf9 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            yyyyMMdd = sdf9.format(sdf9.parse(yyyyMMdd));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    // Passing the row's stored values means a later hasChanged call with unchanged
                    // inputs should produce the same JSON.
                    PayReceiveOrderController.this.originalRespStr = mockCreateOrder(remark, yyyyMMdd, amt);
                    Log.e(PayReceiveOrderController.this.title, ">>>  originalLocalRespStr = " + PayReceiveOrderController.this.originalRespStr);
                } catch (Exception exception) {
                    // Any failure is only logged, which leaves originalRespStr unset so that
                    // hasChanged always reports false.
                    Log.e(PayReceiveOrderController.this.title, ">>>  OrderCheckAsynTask Exception");
                }
            }
            return null;
        }
    }
}
