/*
 * Shows one sent-mail history record and lets the user open the order or report the mail was
 * about. onCreate reads a SendMailVO from the intent and fills the text views. A tap on the
 * content line calls jumpToDetail, which picks a target screen by testing the mail theme against
 * localized string resources and starts it with the shared jumpIntent. jumpIntent is also started
 * when a response arrives for the sales or purchase order lookup URLs. onResume and onDestroy
 * bracket the visit so that its length in seconds can be sent as an access log entry.
 */
package com.dorbelia.mobile.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.ExpenseFundActivity;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.PurchaseRefundActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.activity.data.base.VendorPurchaseActivity;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.SendMailVO;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.report.process_flow.base.ProcessFlowActivity_N2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;

/**
 * 邮件历史记录详情页
 */
public class EmailDetailActivity extends BaseHttpActivity {
    @BindView(R.id.title_back_img)
    LinearLayout back_img;

    @BindView(R.id.title_txt)
    TextView titletxt;

    /**
     * Record passed in by the caller; jumpToDetail reads its order id after initEmailData has
     * stored it.
     */
    private SendMailVO sendMail;
    @BindView(R.id.email_theme)
    TextView email_theme_tx;
    @BindView(R.id.caozuoren)
    TextView sender_tx;
    @BindView(R.id.createBy)
    TextView createBy_tx;
    @BindView(R.id.sendDateGongLi)
    TextView sendDateGongLi_tx;
    @BindView(R.id.recipients)
    TextView recipients_tx;
    @BindView(R.id.historydetail_email)
    TextView email_tx;
    /**
     * Bound to the email_content view; it shows the order number, and tapping it calls
     * jumpToDetail.
     */
    @BindView(R.id.email_content)
    TextView title;

    private String theme;
    private String sender;
    private String createBy;
    private String email;
    private String sendDate;
    private String recipients;
    private String orderNumber;
    private String sendMailId;
    private String requestUrl;

    /**
     * Time in milliseconds of the latest onResume, used by onDestroy to measure the stay.
     */
    private long resumeTime;

    protected Type stringType = new TypeToken<String>() {
    }.getType();
    /**
     * A single intent is kept for the whole screen, so extras put on it by an earlier tap stay on
     * it for later launches, and handleResult starts whatever jumpToDetail last prepared.
     */
    protected Intent jumpIntent = new Intent();


    @Override
    protected boolean acceptsEventCode(String y) {
        // Stores the URL so handleResult can check which request its result is for.
        requestUrl = y;
        return y.contains("order/salesorderid/") || y.contains("order/purchaseorderid/");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("order/salesorderid/") || requestUrl.contains("order/purchaseorderid/")) {
            // Only a non-null result for an order lookup URL launches jumpIntent; a null result
            // starts nothing.
            if (result != null) {
                startActivity(jumpIntent);
            }
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set while the base class initializes.
        flavor = EmailDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emailhistorydetail);
        // ButterKnife.bind must come before initEmailData, which writes into the bound views.
        ButterKnife.bind(this);
        context = this;
        initStatusBar();

        initEmailData();
    }

    private void initEmailData() {
        // The SendMailVO extra is required: every field below is read from it without a null
        // check.
        sendMail = (SendMailVO) getIntent().getSerializableExtra("SendMailVO");
        sender = sendMail.getSender();
        createBy = sendMail.getCreateBy();
        email = sendMail.getEmail();

        theme = sendMail.getTheme();
        sendMail.getContent();
        sendDate = sendMail.getSendDateGongLi();
        recipients = sendMail.getRecipients();
        orderNumber = sendMail.getOrderNumber();
        // The id is turned into text because jumpToDetail sends it as a String extra.
        sendMailId = String.valueOf(sendMail.getId());
        titletxt.setText(getString(R.string.email_history));
        // The order number is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        title.setText(Html.fromHtml(orderNumber));
        // A null theme adds an empty string, so only the tip label appears instead of the label
        // followed by "null".
        email_theme_tx.setText(getString(R.string.email_theme_tip) + (sendMail.getTheme() == null ? "" :  sendMail.getTheme()));
        sender_tx.setText(sender);
        createBy_tx.setText(createBy);
        recipients_tx.setText(recipients);
        email_tx.setText(email);
        sendDateGongLi_tx.setText(sendDate);
    }


    @OnClick({R.id.title_back_img, R.id.email_content})
    public void onClick(View view) {
        // Clicks run only when screenHelper.isFastClick returns false for this view id.
        if (!screenHelper.isFastClick(view.getId())) {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;
                case R.id.email_content:
                    jumpToDetail();
                    break;
            }
        }

    }

    private void jumpToDetail() {
        // The mail id goes on jumpIntent before the empty-theme check, so it is set even when no
        // screen opens.
        jumpIntent.putExtra("id", sendMailId);
        if (TextUtils.isEmpty(theme)) {
            return;
        }
        // Branches are tried in order with contains, so the first resource text found in the theme
        // decides the target. A theme holding the text of two entries opens the earlier one, and
        // an entry whose text contains an earlier entry's text is never reached.
        if (theme.contains(getString(R.string.menu_xiaoshoudan))) {
            // Order screens are guarded by OrderPermission for their module; when access is
            // refused, this method starts nothing.
            if (OrderPermission.getInstance().canAccessModule(context, "", "sales", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                Log.e("ch_http", "--- jump orderId == " + sendMail.getOrderId());
                jumpIntent.setClass(context, SalesDetailActivity.class);
                startActivity(jumpIntent);
            }

        } else if (theme.contains(getString(R.string.menu_caigoudan))) {
            if (OrderPermission.getInstance().canAccessModule(context, "", "purchase", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                jumpIntent.setClass(context, PurchaseDetailActivity.class);
                startActivity(jumpIntent);
            }

        } else if (theme.contains(getString(R.string.inoutyear_report))) {
            // Report branches open their screen without a permission check and pass only the
            // extras already on jumpIntent, such as id.
            jumpIntent.setClass(context, InOutYearReportActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.incomefund_report))) {
            jumpIntent.setClass(context, IncomeFundActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.expensefund_report))) {
            jumpIntent.setClass(context, ExpenseFundActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_fundflow))) { //资金流水
            jumpIntent.setClass(context, FundFlowReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_sale_sum))) { //销售汇总
            jumpIntent.setClass(context, SaleReportActivity_N.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_purchase_sum))) { //采购汇总
            jumpIntent.setClass(context, PurchaseReportActivity_N.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.customer_sale))) { //客户销售
            // These two reports get a fresh Intent, so neither the id nor any earlier extra is
            // passed.
            Intent i = new Intent(context, ClientSalesActivity.class);
            startActivity(i);
        } else if (theme.contains(getString(R.string.supplier_purchase))) { //供应商采购
            Intent i = new Intent(context, VendorPurchaseActivity.class);
            startActivity(i);
        } else if (theme.contains(getString(R.string.report_saleflow))) { //销售流水
            jumpIntent.setClass(context, SaleFlowReportActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_purchaseflow))) { //采购流水
            jumpIntent.setClass(context, PurchaseFlowReportActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.saleresult))) { //销售业绩
            jumpIntent.setClass(context, SaleResultReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_delivery_remind))) { //交货提醒
            jumpIntent.putExtra("activityType_cn", getString(R.string.report_delivery_remind));
            // Delivery and receiving reminders open the same report class and both set dateType to
            // deliveryDates; only activityType_cn tells them apart.
            jumpIntent.putExtra("dateType", "deliveryDates");
            jumpIntent.setClass(context, DeliveryReceivingRemindReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_receiving_remind))) {
            jumpIntent.putExtra("activityType_cn", getString(R.string.report_receiving_remind));
            jumpIntent.putExtra("dateType", "deliveryDates");
            jumpIntent.setClass(context, DeliveryReceivingRemindReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_productSalesPreview))) { //产品销售预览
            jumpIntent.setClass(context, ProductSalesPreviewReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.fms_report_deliveryDetail))) { //发货明细表
            // Delivery and receiving detail lists also share one class and are told apart by the
            // activityType_cn label.
            jumpIntent.putExtra("activityType_cn", getResources().getString(R.string.report_delivery_list));
            jumpIntent.setClass(context, DeliveryReceivingReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.fms_report_receivingDetail))) { //收货明细表
            jumpIntent.putExtra("activityType_cn", getResources().getString(R.string.report_receiving_list));
            jumpIntent.setClass(context, DeliveryReceivingReportActivity_N2.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.order_clientaccount))) { //客户往来账
            jumpIntent.setClass(context, ClientAccountActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.order_supplieraccount))) { //供应商往来账
            jumpIntent.setClass(context, SupplierAccountActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_salerefund))) { //销售退货
            // Refund reports get the order id as orderId, unlike the other reports.
            jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
            jumpIntent.setClass(context, SaleRefundActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.report_purchaserefund))) { //采购退货
            jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
            jumpIntent.setClass(context, PurchaseRefundActivity.class);
            startActivity(jumpIntent);
        } else if (theme.contains(getString(R.string.print_send_order))) {     //发货单
            // Delivery, receive, sales refund, purchase refund and process documents all follow
            // one pattern: a permission check for the module, then orderId and the detail class.
            if (OrderPermission.getInstance().canAccessModule(context, "", "delivery", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                jumpIntent.setClass(context, DeliveryDetailActivity.class);
                startActivity(jumpIntent);
            }

        } else if (theme.contains(getString(R.string.print_receive_order))) {    //收货单
            if (OrderPermission.getInstance().canAccessModule(context, "", "receive", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                jumpIntent.setClass(context, ReceiveDetailActivity.class);
                startActivity(jumpIntent);
            }

        } else if (theme.contains(getString(R.string.company_setting_salesRefund))) {  //"销售退货单"
            if (OrderPermission.getInstance().canAccessModule(context, "", "salesRefund", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                jumpIntent.setClass(context, SalesReturnBillDetailActivity.class);
                startActivity(jumpIntent);
            }

        } else if (theme.contains(getString(R.string.company_setting_purchaseRefund))) {    //"采购退货单"
            if (OrderPermission.getInstance().canAccessModule(context, "", "purchaseRefund", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                jumpIntent.setClass(context, PurchaseReturnBillDetailActivity.class);
                startActivity(jumpIntent);
            }

        } else if (theme.contains(getString(R.string.menu_process))) {    //"加工单"
            if (OrderPermission.getInstance().canAccessModule(context, "", "process", true)) {
                jumpIntent.putExtra("orderId", String.valueOf(sendMail.getOrderId()));
                jumpIntent.setClass(context, ProcessDetailActivity.class);
                startActivity(jumpIntent);
            }
        } else if (theme.contains(getString(R.string.report_process_flow))) {     //加工流水
            jumpIntent.setClass(context, ProcessFlowActivity_N2.class);
            startActivity(jumpIntent);
        } else {
            // Any theme matching no entry shows the deleted-order toast.
            ToastUtil.showToast(context, getString(R.string.this_order_deleted));
        }
    }

    @Override
    protected void onResume() {
        // Taken on every resume, so the time logged on destroy counts only from the latest resume.
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Integer division truncates to whole seconds: resumed at 10,000 ms and destroyed at
        // 73,500 ms gives 63,500 / 1000 = 63.
        long stayTime = (System.currentTimeMillis() - resumeTime) / 1000;
        //  增加日志埋点
        AccessLogUtils.sendAccessLog(context, stayTime, getString(R.string.email_history), getString(R.string.email_history), 10L);
        saveChanges();
        super.onDestroy();
    }

    /**
     * 返回键直接关闭当前页面
     */
    @Override
    public void onBackPressed() {
        // finish is called directly instead of super.onBackPressed, so the back arrow and the
        // system back key both just close this screen.
        finish();
    }
}
