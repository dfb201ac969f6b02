/*
 * Drives a logistics order detail screen. Its fields are views injected with Butter Knife, and its
 * methods fill them from a LogisticOrderVO and send user actions to the hosting
 * LogisticsDetailActivity. setOrderData stores the launch parameters and the order. onReady then
 * builds the list adapters and the first button and freight state, and bindOrder fans out to one
 * bind method per section. Most bind methods reassign the shared order field, so click handlers,
 * the overflow menu and the pay listener all act on the order bound last. collectAttachments and
 * collectRemark copy user edits back into an order. Order and payment status checks go through
 * LogisticStatusUtil and decide which sections, menu items and button labels apply.
 */
package com.dorbelia.mobile.activity.logistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.LogisticsListOrderActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.adapter.logistics.LogisticsPopAdapter;
import com.dorbelia.mobile.adapter.sales.OrderUpdateLogAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.LogisticStatus;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsPopItem;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDiscountVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.bean.order2.OrderUpdateLogVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.utility.HtmlFormatter;
import com.dorbelia.mobile.utility.LogisticStatusUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.popupWindow.PayPopWindow;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ScrollVisibilityListener;
import com.zalvania.base.view.ShakeAnimator;
import com.zalvania.base.view.ViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen binding whose activity field is inherited from BaseBinding. Every id-based lookup and
 * every cast to LogisticsDetailActivity assumes that the host is that activity and that its layout
 * holds these views.
 */
public class LogisticsDetailViewBinding extends BaseBinding {
    @BindView(R.id.card_logistics_state)
    protected CardView card_logistics_state;
    @BindView(R.id.iv_logistics_state)
    protected ImageView iv_logistics_state;

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_print)
    protected View ll_print;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.tv_client_name)
    protected TextView tv_client_name;
    @BindView(R.id.tv_goods_info)
    protected TextView tv_goods_info;
    @BindView(R.id.et_remark)
    protected CursorLocationEdit et_remark;
    @BindView(R.id.tv_forecast_freight)
    protected TextView tv_forecast_freight;
    @BindView(R.id.tv_order_logistics_send_address)
    protected TextView tv_order_logistics_send_address;
    @BindView(R.id.tv_set_order_logistics_send_address_default)
    protected TextView tv_set_order_logistics_send_address_default;
    @BindView(R.id.tv_order_logistics_receive_address)
    protected TextView tv_order_logistics_receive_address;
    @BindView(R.id.tv_logistics_sender)
    protected TextView tv_logistics_sender;
    @BindView(R.id.tv_logistics_receiver)
    protected TextView tv_logistics_receiver;
    @BindView(R.id.tv_logistics_plan_send_date)
    protected TextView tv_logistics_plan_send_date;
    @BindView(R.id.tv_logistics_discount)
    protected TextView tv_logistics_discount;
    @BindView(R.id.tv_logistics_plan_send_date_label)
    protected TextView tv_logistics_plan_send_date_label;
    @BindView(R.id.tv_logistic_order_number)
    protected TextView tv_logistic_order_number;
    @BindView(R.id.tv_logistic_reject_reason)
    protected TextView tv_logistic_reject_reason;
    @BindView(R.id.tv_logistic_plan_date)
    protected TextView tv_logistic_plan_date;
    @BindView(R.id.tv_delivery_method)
    protected TextView tv_delivery_method;
    @BindView(R.id.tv_pay_and_submit_order)
    protected TextView tv_pay_and_submit_order;
    @BindView(R.id.tv_submit_order)
    protected TextView tv_submit_order;
    @BindView(R.id.lv_logistics_receive_address)
    protected ListView lv_logistics_receive_address;
    @BindView(R.id.tv_mz_attachment_label)
    protected TextView tv_mz_attachment_label;
    @BindView(R.id.tv_logistic_attachment_label)
    protected TextView tv_logistic_attachment_label;
    @BindView(R.id.tv_logistics_pay_for_another)
    protected TextView tv_logistics_pay_for_another;
    @BindView(R.id.ll_mz_logistics_container)
    protected LinearLayout ll_mz_logistics_container;
    @BindView(R.id.ll_logistics_bottom)
    protected LinearLayout ll_logistics_bottom;
    @BindView(R.id.ll_log)
    protected LinearLayout ll_log;
    @BindView(R.id.tv_log)
    protected TextView tv_log;
    @BindView(R.id.ll_logistic_remind)
    protected LinearLayout ll_logistic_remind;

    @BindView(R.id.lv_log)
    protected ListView lv_log;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_more_log)
    protected TextView tv_more_log;
    @BindView(R.id.iv_open_close_log)
    protected ImageView iv_open_close_log;
    @BindView(R.id.iv_order_logistics_send_address_right)
    protected ImageView iv_order_logistics_send_address_right;
    @BindView(R.id.iv_order_logistics_send_address_right_2)
    protected ImageView iv_order_logistics_send_address_right_2;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.pop_main_view)
    protected View pop_main_view;
    @BindView(R.id.view_order_logistics_send_address_right)
    protected View view_order_logistics_send_address_right;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_agree_protocol)
    protected ImageView iv_agree_protocol;
    @BindView(R.id.tv_agree_protocol)
    protected TextView tv_agree_protocol;
    @BindView(R.id.tv_order_logistics_send_address_default_label)
    protected TextView tv_order_logistics_send_address_default_label;
    @BindView(R.id.tv_logistic_delivery_no)
    protected TextView tv_logistic_delivery_no;
    @BindView(R.id.ll_agree_protocol)
    protected LinearLayout ll_agree_protocol;
    @BindView(R.id.iv_logistic_remind)
    protected ImageView iv_logistic_remind;
    @BindView(R.id.tv_logistic_remind)
    protected TextView tv_logistic_remind;

    @BindView(R.id.iv_logistic_balance)
    protected ImageView iv_logistic_balance;
    @BindView(R.id.lv_logistics_coupon_list)
    protected CustomListView lv_logistics_coupon_list;
    @BindView(R.id.mzav_attachment)
    protected MZAttachmentView mzav_attachment;
    @BindView(R.id.mzav_attachment_logistics)
    protected MZAttachmentView mzav_attachment_logistics;
    @BindView(R.id.rl_delivery_method)
    protected View rl_delivery_method;
    @BindView(R.id.rl_client)
    protected RelativeLayout rl_client;
    @BindView(R.id.tv_protocol_expect_amt)
    protected TextView tv_protocol_expect_amt;

    @BindView(R.id.cus_provider_view)
    protected LogisticProviderView cus_provider_view;
    /**
     * Text color for placeholder prompts, such as an address that has not been chosen yet.
     */
    @BindColor(R.color.tab_font_bg)
    protected int color_default;
    /**
     * Text color for filled-in content. Addresses switch to it once a real value is shown.
     */
    @BindColor(R.color.content_font_bg)
    protected int content_font_bg;

    /**
     * Adapter over displayLogList, which holds either every log entry or only the first two,
     * depending on logExpanded.
     */
    protected OrderUpdateLogAdapter logAdapter;
    private BaseListAdapter couponAdapter;

    /**
     * Whether the update log shows every entry. The flag survives rebinds, so bindUpdateLogs keeps
     * whatever state the user last toggled.
     */
    protected boolean logExpanded = false;
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Rows the log adapter shows at the moment. Item clicks index into this list, not into
     * allLogList.
     */
    private List<OrderUpdateLogVO> displayLogList = new ArrayList<>();
    /**
     * Full copy of the order's update log. toggleLogExpand rebuilds displayLogList from it.
     */
    private List<OrderUpdateLogVO> allLogList = new ArrayList<>();
    private BaseListAdapter addressAdapter;
    private LocalLogisticsParam param;
    private LogisticOrderVO order;
    private OwnerVO owner;
    /**
     * Per-view-id click gate that clicks consults before either switch runs.
     */
    private CallThrottle clickFilter = new CallThrottle();
    /**
     * Read by bindSubmitState and showPopMenu. When false, the submit buttons stay disabled and
     * the editing menu entries are left out.
     */
    private boolean editable = true;
    private List<LogisticOrderDiscountVO> discountList = new ArrayList<>();
    private boolean submitting = false;
    /**
     * Status snapshot from the last showPopMenu call. It starts from an empty order so that the
     * first real order counts as a change.
     */
    private LogisticStatus status = LogisticStatusUtil.toLogisticStatus(new LogisticOrderVO());
    /**
     * Cached overflow menu. It is rebuilt only when the status snapshot changes.
     */
    private CustomPopupWindow popWindow;
    private List<LocalLogisticsPopItem> popItems = new ArrayList<>();
    /**
     * Always two decimals, so 12.5 becomes "12.50" and zero becomes "0.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * Up to six decimals with trailing zeros dropped, so a quantity of 3.000 becomes "3" and 1.250
     * becomes "1.25".
     */
    private DecimalFormat numberFormat = new DecimalFormat("0.######");
    /**
     * Pattern for parsing and printing delivery and arrival timestamps. The bind methods parse a
     * server string and format it again, which puts the value in this exact shape.
     */
    protected SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Payment channel popup, created on first use and kept until release clears it.
     */
    private PayPopWindow payPopWindow;

    public static LogisticsDetailViewBinding newInstance() {
        return new LogisticsDetailViewBinding();
    }

    /**
     * Tear-down for the screen. The pay popup is dismissed before its reference is dropped, and
     * the next showPayPopup call then builds a fresh one.
     */
    @Override
    public void release() {
        mzav_attachment.release();
        mzav_attachment_logistics.release();
        dismissPayPopup();
        payPopWindow = null;
        super.release();
    }

    /**
     * One-time setup after view injection. It reads param and order, and bindSubmitState
     * dereferences order, so setOrderData must already have supplied a non-null order.
     */
    @Override
    public void onReady() {
        super.onReady();

        // Starting freight text. It remains on screen only if the HTML built by the
        // bindFreightAmount(null) call below comes back null.
        tv_forecast_freight.setText(activity.getString(R.string.forecast_freight_all_word) +
                CurrencySymbols.getCurrencySymbol(activity) + activity.getString(R.string.str_amt_zero));

        mzav_attachment.setActivity(activity);
        mzav_attachment_logistics.setActivity(activity);

        // Attachments from the logistics side are shown for viewing only. The other attachment
        // view switches between read-only and editable with the order status and setEditable.
        mzav_attachment_logistics.setOnlyShowImagesFlag(true);

        title_txt.setText(activity.getString(R.string.logistic_info));
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);

        // Adapter for the receive address list. The three-argument bindView does the work, and the
        // two-argument one is left empty.
        addressAdapter = new BaseListAdapter<AddressVO>(activity, addressList, R.layout.logistic_address_list_item, "expense") {
            @Override
            public void bindView(ViewHolder holder, AddressVO item) {

            }

            @Override
            public void bindView(ViewHolder holder, AddressVO item, int position) {

                TextView tv_address = (TextView) holder.findView(R.id.tv_address);
                tv_address.setTextColor(content_font_bg);
                // Each address except the last gets a trailing ";". With two items the rows read
                // "A;" and "B". bindReceiveAddress puts in a single item, so that one row has no
                // separator.
                if (addressList.size() == position + 1) {
                    tv_address.setText(item.getFullAddress());
                } else {
                    tv_address.setText(item.getFullAddress() + ";");
                }
            }
        };
        lv_logistics_receive_address.setAdapter(addressAdapter);
        // Tapping an address reopens the receive address picker, but only while the order is still
        // in its initial status. setItemsClickable(false) removes this listener, and nothing but
        // onReady sets it again.
        lv_logistics_receive_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 仅待发货时可以修改收件地址
                if (LogisticStatusUtil.isInitialStatus(order.getOrderStatus(), order.getPaymentStatus())) {
                    Log.e("TAG", "---4、jump to select address activity");
                    ((LogisticsDetailActivity) activity).openAddressPicker(false);
                }
            }
        });

        logAdapter = new OrderUpdateLogAdapter(activity, displayLogList);
        lv_log.setAdapter(logAdapter);
        // The position refers to the displayed rows. With the log collapsed, only the first two
        // entries can be tapped.
        lv_log.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((LogisticsDetailActivity) activity).showUpdateLog(displayLogList.get(position).getChangeBrief());

            }
        });

        // Adapter for the selected coupons. Each row shows the description of one discount from
        // discountList.
        couponAdapter = new BaseListAdapter<LogisticOrderDiscountVO>(activity, discountList, R.layout.item_logistic_selected_coupon, "expense") {
            @Override
            public void bindView(ViewHolder viewHolder, LogisticOrderDiscountVO item) {
                TextView tv = (TextView) viewHolder.findView(R.id.tv_title);
                tv.setText(item.getDiscountDesc());
            }
        };
        lv_logistics_coupon_list.setAdapter(couponAdapter);

        // A null param or a null delivery way takes the non-self branch of setDeliveryMethod, so
        // the delivery container and submit menu are shown.
        setDeliveryMethod(param != null ? param.getDelyWay() : null);
        bindSubmitState(order);
        // Runs only when there is no sales order number. Then the delivery method row is hidden
        // and the activity's protocol check is posted to run 500 ms later.
        if ((param != null && TextUtils.isEmpty(param.getSalesOrderNumber()))) {
            rl_delivery_method.setVisibility(TextUtils.isEmpty(param.getSalesOrderNumber()) ? View.GONE : View.VISIBLE);
            if (rl_delivery_method.getVisibility() == View.GONE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((LogisticsDetailActivity) activity).checkLogisticsProtocol();
                    }
                }, 500L);
            }
        }

        // Puts the freight area into its empty state: the placeholder tip, a zero amount and a
        // hidden second line. bindOrder replaces this once an order is bound.
        bindFreightAmount(null);


        // Hidden until bindProviderView receives a non-null provider.
        cus_provider_view.setVisibility(View.GONE);
    }


    /**
     * Only stores the references. No view is touched until onReady or one of the bind methods
     * runs.
     */
    public void setOrderData(LocalLogisticsParam param, LogisticOrderVO order, OwnerVO owner) {
        this.param = param;
        this.order = order;
        this.owner = owner;
    }

    /**
     * Writes the attachment views' current file names back into the order under the same type tags
     * that bindAttachments and refreshCloudAttachments use when loading. "cloudShop" comes from
     * the first view, and "logistic" and "client_logistic" come from the second. The order passed
     * in also becomes the bound order.
     */
    public LogisticOrderVO collectAttachments(LogisticOrderVO order) {
        order.setFileInfoIds(mzav_attachment.getNames());
        order.setCloudShopFileInfoIds(mzav_attachment.joinNamesByType("cloudShop"));
        order.setLogisticFileInfoIds(mzav_attachment_logistics.joinNamesByType("logistic"));
        order.setClientFileInfoIds(mzav_attachment_logistics.joinNamesByType("client_logistic"));

        this.order = order;
        return order;
    }

    /**
     * Copies the trimmed remark into the order's detail. An order without a detail keeps no
     * remark, but it still becomes the bound order.
     */
    public LogisticOrderVO collectRemark(LogisticOrderVO order) {
        if (order.getDetailVO() != null) {
            order.getDetailVO().setRemark(et_remark.getText().toString().trim());
        }
        this.order = order;
        return order;
    }

    /**
     * Full refresh of the screen from one order. The sections bound first apply to drafts too. The
     * sections after the id check need a saved order. bindAttachments and bindUpdateLogs read the
     * order field, which the earlier calls have already set to this argument.
     */
    public void bindOrder(LogisticOrderVO order) {
        super.onDataReady(order);
        bindClientName(order);
        bindGoodsInfo(order);
        bindReceiver(order);
        bindSender(order);
        bindSenderAddress(order);
        bindReceiveAddress(order);
        bindSubmitState(order);
        bindPlanSendDate(order);
        // bindProxyAmount also recomputes the freight area. For saved orders bindAmount and
        // bindFreightAmount run it again, and the last pass decides what is shown.
        bindProxyAmount(order);
        bindRemind(order);

        if (order.getId() != null) {
            bindOrderNumber(order);
            bindPlanArriveDate(order);
            bindStatus(order);
            bindDiscounts(order);
            bindAmount(order);
            bindFreightAmount(order);
            bindAttachments();
            bindUpdateLogs();
        }
    }

    /**
     * Lighter refresh for the client, the sender and receiver contacts, the sender address and the
     * goods. It leaves out the receive address, amounts, status and logs.
     */
    public void bindBasicInfo(LogisticOrderVO order) {
        bindClientName(order);
        bindReceiver(order);
        bindSender(order);
        bindSenderAddress(order);
        bindGoodsInfo(order);
    }

    /**
     * The remind text goes through a format string resource. bindRemindScroll runs afterwards
     * because it decides from the visibility set here.
     */
    public void bindRemind(LogisticOrderVO order) {
        if (TextUtils.isEmpty(order.getLogisticRemind())) {
            ll_logistic_remind.setVisibility(View.GONE);
        } else {
            ll_logistic_remind.setVisibility(View.VISIBLE);
            tv_logistic_remind.setText(activity.getString(R.string.str_logistic_remind, order.getLogisticRemind()));
        }

        bindRemindScroll();
    }

    /**
     * Replaces the selected coupons with the order's list. A null list leaves the coupon area
     * empty rather than keeping the previous coupons.
     */
    public void bindDiscounts(LogisticOrderVO order) {
        discountList.clear();
        if (order.getDiscountVOList() != null) {
            Log.e("ch_ttt", "--- selected discount == " + order.getDiscountVOList().size());
            discountList.addAll(order.getDiscountVOList());
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * The amount area is only the freight display, so this forwards to bindFreightAmount.
     */
    public void bindAmount(LogisticOrderVO order) {
        bindFreightAmount(order);
    }

    /**
     * Chooses the main freight line, and whether the secondary "expected" line shows, from the
     * payment state. The checks run in order: no order, paid with a non-zero balance, amount being
     * edited, an unpaid order with money paid on another's behalf, and everything else. The two
     * middle branches that return early draw both lines themselves. The other branches fall
     * through to the shared tail, which draws the main line and blanks the secondary text.
     */
    public void bindFreightAmount(LogisticOrderVO order) {
        // The refund marker starts hidden. Only the paid branch can show it again.
        iv_logistic_balance.setVisibility(View.GONE);
        String txt = "";
        String balanceAmt = "";


        if (order == null) {
            txt = activity.getResources().getString(R.string.about_freight_tip);
            balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                    "0.00";
            //隐藏实际金额提示
            tv_protocol_expect_amt.setVisibility(View.GONE);
        } else if ("paid".equals(order.getPaymentStatus()) && order.getBalanceAmt().compareTo(BigDecimal.ZERO) != 0) {
            //已支付
            if ("reject".equals(order.getOrderStatus()) || "cancel".equals(order.getOrderStatus())) {
                // For a rejected or cancelled paid order, the main line shows the amount paid
                // instead of the balance. A zero payment prints as "0.00".
                txt = activity.getResources().getString(R.string.about_paid_amt_tip);
                balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                        (order.getPayAmt().compareTo(BigDecimal.ZERO) == 0 ?
                                "0.00" : moneyFormat.format(order.getPayAmt()));
            } else {
                txt = activity.getResources().getString(R.string.about_balance_amt_tip);
                balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                        moneyFormat.format(order.getBalanceAmt());
            }


            // The secondary line shows the paid amount beside the balance, but not for rejected or
            // cancelled orders. In those cases the line keeps its earlier visibility and gets
            // empty text.
            String expectTxt = "";
            String expectAmt = "";
            //不是已拒绝和已取消
            if (!"reject".equals(order.getOrderStatus()) && !"cancel".equals(order.getOrderStatus())) {
                expectTxt = activity.getResources().getString(R.string.about_paid_amt_tip);
                expectAmt = CurrencySymbols.getCurrencySymbol(activity)
                        + (order.getPayAmt().compareTo(BigDecimal.ZERO) == 0 ?
                        "0.00" : moneyFormat.format(order.getPayAmt()));
                tv_protocol_expect_amt.setVisibility(View.VISIBLE);
            }
            // 已拒绝 已取消状态反显退款金额
            if (LogisticStatusUtil.isRejectedOrCancelledRefund(order.getOrderStatus(), order.getPaymentStatus()) &&
                    order.getBalanceAmt().compareTo(BigDecimal.ZERO) == 1) {
                // Refund marker. It needs a rejected or cancelled refund status and a balance
                // strictly above zero, because compareTo returning 1 means greater.
                iv_logistic_balance.setVisibility(View.VISIBLE);

            }

            Spanned htmlTxt = HtmlFormatter.buildHtmlText(
                    txt, "#FF666666", "30", balanceAmt, "#f93f25", "48");
            if (htmlTxt != null) {
                tv_forecast_freight.setText(htmlTxt);
            }


            Spanned expectHtmlTxt = HtmlFormatter.buildHtmlText(
                    expectTxt, "#FF666666", "30", expectAmt, "#f93f25", "30");
            if (expectHtmlTxt != null) {
                tv_protocol_expect_amt.setText(expectHtmlTxt);
            }

            // Returning here skips the shared tail, which would blank the secondary line that was
            // just filled in.
            return;
        } else if (order.isAmtUpdateFlag()) {
            //是否处于修改状态
            txt = activity.getResources().getString(R.string.about_actual_pay_tip);
            // While amounts are being edited, the main line shows the local user's payable amount.
            // The shared tail then empties the secondary text without changing its visibility.
            balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                    moneyFormat.format(order.getLocalUserPay());
        } else if (order.getProxyAmt().compareTo(BigDecimal.ZERO) == 1 &&
                (TextUtils.isEmpty(order.getPaymentStatus()) || "unpaid".equals(order.getPaymentStatus()))) {
            //如果是替他人付，非已支付
            txt = activity.getResources().getString(R.string.about_actual_pay_tip);
            // When someone else pays part of the freight and the order is unpaid or has no payment
            // status, the main line shows the local user's full amount. The secondary line shows
            // what is left after the proxy part.
            balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                    moneyFormat.format(order.getLocalUserPay());

            String expectTxt = "";
            String expectAmt = "";
            expectTxt = activity.getResources().getString(R.string.about_freight_tip);
            // The remainder is clamped at zero. With 100 payable and 30 proxy it shows "70.00".
            // With 30 payable and 120 proxy the difference is negative, so it shows "0.00".
            expectAmt = CurrencySymbols.getCurrencySymbol(activity)
                    + (order.getLocalUserPay().subtract(order.getProxyAmt()).compareTo(BigDecimal.ZERO) !=
                    1 ?
                    "0.00" : moneyFormat.format(order.getLocalUserPay().subtract(order.getProxyAmt())));

            Spanned htmlTxt = HtmlFormatter.buildHtmlText(
                    txt, "#FF666666", "30", balanceAmt, "#f93f25", "48");
            if (htmlTxt != null) {
                tv_forecast_freight.setText(htmlTxt);
            }
            Spanned expectHtmlTxt = HtmlFormatter.buildHtmlText(
                    expectTxt, "#FF666666", "30", expectAmt, "#f93f25", "30");
            if (expectHtmlTxt != null) {
                tv_protocol_expect_amt.setText(expectHtmlTxt);
            }
            tv_protocol_expect_amt.setVisibility(View.VISIBLE);
            return;
        } else {
            // isAmtUpdateFlag was already handled by an earlier branch, so at this point the
            // ternary always picks the freight tip. A paid status then overrides it with the
            // paid-amount label.
            txt = order.isAmtUpdateFlag() ? activity.getResources().getString(R.string.about_actual_pay_tip)
                    : activity.getResources().getString(R.string.about_freight_tip);
            if ("paid".equals(order.getPaymentStatus())) {
                txt = activity.getResources().getString(R.string.about_paid_amt_tip);
                balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                        (order.getPayAmt().compareTo(BigDecimal.ZERO) == 0 ?
                                "0.00" : moneyFormat.format(order.getPayAmt()));
            } else {
                balanceAmt = CurrencySymbols.getCurrencySymbol(activity) +
                        (order.getLocalUserPay().compareTo(BigDecimal.ZERO) == 0 ?
                                "0.00" : moneyFormat.format(order.getLocalUserPay()));
            }

            //隐藏实际金额提示
            tv_protocol_expect_amt.setVisibility(View.GONE);
        }

        // Shared tail for the null, amount-edit and fallback cases. The main line gets the label
        // and amount chosen above, and the secondary line is rebuilt from empty strings.
        Spanned htmlTxt = HtmlFormatter.buildHtmlText(
                txt, "#FF666666", "30", balanceAmt, "#f93f25", "48");
        if (htmlTxt != null) {
            tv_forecast_freight.setText(htmlTxt);
        }
        Spanned expectHtmlTxt = HtmlFormatter.buildHtmlText(
                "", "#FF666666", "30", "", "#f93f25", "30");
        if (expectHtmlTxt != null) {
            tv_protocol_expect_amt.setText(expectHtmlTxt);
        }
    }

    /**
     * Also becomes the bound order. The proxy amount is shown with two decimals, so 12.5 becomes
     * "12.50". The freight area is then recomputed, because a proxy amount above zero selects a
     * different freight branch.
     */
    public void bindProxyAmount(LogisticOrderVO order) {
        this.order = order;
        tv_logistics_pay_for_another.setText(moneyFormat.format(this.order.getProxyAmt()));
        bindFreightAmount(order);

    }

    /**
     * "selfLogistic" hides the delivery container, the bottom bar and the overflow menu trigger.
     * Any other value, null included, shows them with the other delivery label.
     */
    public void setDeliveryMethod(String method) {
        if ("selfLogistic".equals(method)) {
            ll_mz_logistics_container.setVisibility(View.GONE);
            ll_logistics_bottom.setVisibility(View.GONE);
            tv_delivery_method.setText(activity.getString(R.string.logistics_self));
            ll_submit.setVisibility(View.GONE);
        } else {
            ll_mz_logistics_container.setVisibility(View.VISIBLE);
            ll_logistics_bottom.setVisibility(View.VISIBLE);
            tv_delivery_method.setText(activity.getString(R.string.logistics_mz));
            ll_submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the goods fields into one comma-separated line and skips the empty ones. Name "Tiles",
     * quantity "3.000" and weight 1.25 with no volume give "Tiles,3" plus the box unit, then
     * ",1.25" plus the ton unit.
     */
    public void bindGoodsInfo(LogisticOrderVO order) {
        this.order = order;
        StringBuffer buffer = new StringBuffer("");
        if (!TextUtils.isEmpty(order.getDetailVO().getGoodsName())) {
            buffer.append(order.getDetailVO().getGoodsName());
            buffer.append(",");
        }
        if (!TextUtils.isEmpty(order.getDetailVO().getGoodsQty())) {
            // The quantity comes in as a string and is parsed with new BigDecimal, so a
            // non-numeric value throws NumberFormatException.
            buffer.append(numberFormat.format(new BigDecimal(order.getDetailVO().getGoodsQty())));
            buffer.append(activity.getResources().getString(R.string.box));
            buffer.append(",");
        }
        if (order.getDetailVO().getGoodsWeight() != null) {
            buffer.append(numberFormat.format(order.getDetailVO().getGoodsWeight()));
            buffer.append(activity.getResources().getString(R.string.ton));
            buffer.append(",");
        }
        if (order.getDetailVO().getGoodsVolume() != null) {
            buffer.append(numberFormat.format(order.getDetailVO().getGoodsVolume()));
            buffer.append("m³");
        }
        String str = buffer.toString();
        // Only volume is appended without a comma. When it is missing, the last field leaves a
        // trailing comma, which is removed here.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        tv_goods_info.setText(str);
        // Resetting the remark replaces anything typed into the field that collectRemark has not
        // already copied.
        et_remark.setText(order.getDetailVO().getRemark());
    }

    /**
     * An empty client name leaves the previous text in place instead of clearing it.
     */
    public void bindClientName(LogisticOrderVO order) {
        this.order = order;
        if (!TextUtils.isEmpty(order.getClientName())) {
            tv_client_name.setText(order.getClientName());
        }
    }

    /**
     * Shows the consignee with the contact number in parentheses when there is one, for example
     * "Li(13800000000)". bindSender formats the consignor the same way.
     */
    public void bindReceiver(LogisticOrderVO order) {
        this.order = order;
        String receiver = order.getDetailVO().getConsignee();
        if (!TextUtils.isEmpty(order.getDetailVO().getConsigneeContactNo())) {
            receiver += "(";
            receiver += order.getDetailVO().getConsigneeContactNo();
            receiver += ")";
        }
        tv_logistics_receiver.setText(receiver);
    }

    public void bindSender(LogisticOrderVO order) {
        this.order = order;
        String sender = order.getDetailVO().getConsignor();
        if (!TextUtils.isEmpty(order.getDetailVO().getConsignorContactNo())) {
            sender += "(";
            sender += order.getDetailVO().getConsignorContactNo();
            sender += ")";
        }
        tv_logistics_sender.setText(sender);
    }

    /**
     * Delivering or signed orders show the actual delivery timestamp. Other orders show the
     * earliest planned day plus an optional time range. A string that fails to parse is logged,
     * and the field keeps its earlier text.
     */
    public void bindPlanSendDate(LogisticOrderVO order) {
        this.order = order;
        if (LogisticStatusUtil.isDeliveringOrSigned(order.getOrderStatus(), order.getPaymentStatus())) {
            tv_logistics_plan_send_date_label.setText(activity.getString(R.string.str_time_to_delivery));
            Date date = null;
            try {
                // An empty delivery date in this branch changes only the label and leaves the
                // previous date text.
                if (!TextUtils.isEmpty(order.getDelyDate())) {
                    date = dateTimeFormat.parse(order.getDelyDate());
                    String planArriveDate = dateTimeFormat.format(date);
                    tv_logistics_plan_send_date.setText(planArriveDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tv_logistics_plan_send_date_label.setText(activity.getString(R.string.schedule_time_to_delivery));
            if (!TextUtils.isEmpty(order.getDetailVO().getMinPlanDelyDate())) {
                Date date = null;
                try {
                    date = dateFormat.parse(order.getDetailVO().getMinPlanDelyDate());
                    String planArriveDate = dateFormat.format(date);
                    if (!TextUtils.isEmpty(order.getDetailVO().getTimeRange())) {
                        // A time range equal to the str_time_two_submit resource is shown as the
                        // str_time_two resource. Any other range is appended as it is, after two
                        // spaces.
                        if (activity.getString(R.string.str_time_two_submit).equals(order.getDetailVO().getTimeRange())) {
                            planArriveDate += "  " + activity.getString(R.string.str_time_two);
                        } else {
                            planArriveDate += "  " + order.getDetailVO().getTimeRange();
                        }
                    }
                    tv_logistics_plan_send_date.setText(planArriveDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // With no planned day, a grey hint prompts the user to pick one.
                tv_logistics_plan_send_date.setHint(activity.getString(R.string.str_plan_time_tip));
                tv_logistics_plan_send_date.setHintTextColor(activity.getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Rejected or cancelled orders, and orders without a planned arrival, show the label followed
     * by "--". Paid and signed orders switch to the receive-time label and use the actual arrival
     * date. Everything else formats the planned arrival.
     */
    public void bindPlanArriveDate(LogisticOrderVO order) {
        if (LogisticStatusUtil.isRejectOrCancel(order.getOrderStatus()) || TextUtils.isEmpty(order.getDetailVO().getPlanArriveDate())) {
            tv_logistic_plan_date.setText(activity.getString(R.string.logistics_time) + "--");
        } else {
            try {
                Date planArriveDate = null;
                String labelStr = activity.getString(R.string.logistics_time);
                if (LogisticStatusUtil.isPaidAndSigned(order.getOrderStatus(), order.getPaymentStatus())) {
                    labelStr = activity.getString(R.string.logistics_receiver_time);
                    if (!TextUtils.isEmpty(order.getArriveDate())) {
                        planArriveDate = dateTimeFormat.parse(order.getArriveDate());
                    }
                } else {
                    if (!TextUtils.isEmpty(order.getDetailVO().getPlanArriveDate())) {
                        planArriveDate = dateTimeFormat.parse(order.getDetailVO().getPlanArriveDate());
                    }
                }
                // A signed order without an arrival date leaves planArriveDate null, and the field
                // keeps its earlier text.
                if (planArriveDate != null) {
                    String planArriveDateStr = dateTimeFormat.format(planArriveDate);
                    tv_logistic_plan_date.setText(labelStr + planArriveDateStr);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getStatusIcon returns -1 when there is no icon for the status pair, and then the whole
     * status card is hidden. The reject reason and the delivery number show only when they are
     * non-empty.
     */
    public void bindStatus(LogisticOrderVO order) {
        int resourceId = LogisticStatusUtil.getStatusIcon(order.getOrderStatus(), order.getPaymentStatus());
        if (-1 == resourceId) {
            card_logistics_state.setVisibility(View.GONE);
        } else {
            card_logistics_state.setVisibility(View.VISIBLE);
            iv_logistics_state.setImageResource(resourceId);
        }

        if (!TextUtils.isEmpty(order.getRejectReason())) {
            tv_logistic_reject_reason.setVisibility(View.VISIBLE);
            tv_logistic_reject_reason.setText(activity.getString(R.string.refust_reson_tip) + order.getRejectReason());
        } else {
            tv_logistic_reject_reason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.getDeliveryNo())) {
            tv_logistic_delivery_no.setVisibility(View.VISIBLE);
            tv_logistic_delivery_no.setText(activity.getString(R.string.logistics_transport_number_tip) + order.getDeliveryNo());
        } else {
            tv_logistic_delivery_no.setVisibility(View.GONE);
        }
    }

    public void bindOrderNumber(LogisticOrderVO order) {
        this.order = order;
        tv_logistic_order_number.setText(activity.getString(R.string.logistics_order_no) + order.getOrderNo());
    }

    /**
     * Switches the sender row to its filled layout and styles the set-as-default toggle from the
     * bound order's detail flag: white text on the selected background when true, dark text
     * otherwise. It reads the order field, so that field must hold the order whose address is
     * shown.
     */
    private void showSenderAddress(String fullAddress) {
        tv_order_logistics_send_address.setTextColor(content_font_bg);
        tv_order_logistics_send_address_default_label.setVisibility(View.GONE);
        view_order_logistics_send_address_right.setVisibility(View.VISIBLE);
        tv_set_order_logistics_send_address_default.setVisibility(View.VISIBLE);
        iv_order_logistics_send_address_right.setVisibility(View.GONE);
        iv_order_logistics_send_address_right_2.setVisibility(View.VISIBLE);
        tv_order_logistics_send_address.setText(fullAddress);
        if (order.getDetailVO().isDelyAddrDefault()) {
            tv_set_order_logistics_send_address_default.setBackgroundResource(R.drawable.logistics_sender_defaulted);
            tv_set_order_logistics_send_address_default.setTextColor(Color.WHITE);
        } else {
            tv_set_order_logistics_send_address_default.setBackgroundResource(R.drawable.logistics_sender_default);
            tv_set_order_logistics_send_address_default.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * A missing address object and an address with an empty full text both produce the same
     * placeholder layout: the prompt text, the first arrow and no default toggle.
     */
    public void bindSenderAddress(LogisticOrderVO order) {
        this.order = order;

        tv_order_logistics_send_address_default_label.setVisibility(View.GONE);


        if (this.order.getDetailVO().getDelyAddressVO() != null) {
            String fullAddress = order.getDetailVO().getDelyAddressVO().getFullAddress();
            if (!TextUtils.isEmpty(fullAddress)) {
                showSenderAddress(fullAddress);
            } else {
                tv_order_logistics_send_address.setText(activity.getString(R.string.please_delivery_address));
                tv_order_logistics_send_address.setTextColor(color_default);
                iv_order_logistics_send_address_right.setVisibility(View.VISIBLE);
                iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
                view_order_logistics_send_address_right.setVisibility(View.GONE);
                tv_set_order_logistics_send_address_default.setVisibility(View.GONE);
            }
        } else {
            tv_order_logistics_send_address.setText(activity.getString(R.string.please_delivery_address));
            tv_order_logistics_send_address.setTextColor(color_default);
            iv_order_logistics_send_address_right.setVisibility(View.VISIBLE);
            iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
            view_order_logistics_send_address_right.setVisibility(View.GONE);
            tv_set_order_logistics_send_address_default.setVisibility(View.GONE);
        }
    }

    /**
     * A filled receive address is shown through the one-row list, and the plain text view is
     * hidden. The text view is still given the address. A missing or empty address empties the
     * list and shows the placeholder prompt in the text view.
     */
    public void bindReceiveAddress(LogisticOrderVO order) {
        this.order = order;

        if (this.order.getDetailVO().getRecvAddressVO() != null) {
            String fullAddress = order.getDetailVO().getRecvAddressVO().getFullAddress();
            if (!TextUtils.isEmpty(fullAddress)) {
                addressList.clear();
                addressList.add(new AddressVO(fullAddress));
                addressAdapter.notifyDataSetChanged();
                tv_order_logistics_receive_address.setVisibility(View.GONE);
                lv_logistics_receive_address.setVisibility(View.VISIBLE);
                tv_order_logistics_receive_address.setText(fullAddress);
                tv_order_logistics_receive_address.setTextColor(content_font_bg);
            } else {
                addressList.clear();
                addressAdapter.notifyDataSetChanged();
                tv_order_logistics_receive_address.setVisibility(View.VISIBLE);
                lv_logistics_receive_address.setVisibility(View.GONE);
                tv_order_logistics_receive_address.setText(activity.getString(R.string.please_revice_address));
                tv_order_logistics_receive_address.setTextColor(color_default);
            }

        } else {
            addressList.clear();
            addressAdapter.notifyDataSetChanged();
            tv_order_logistics_receive_address.setVisibility(View.VISIBLE);
            lv_logistics_receive_address.setVisibility(View.GONE);
            tv_order_logistics_receive_address.setText(activity.getString(R.string.please_revice_address));
            tv_order_logistics_receive_address.setTextColor(color_default);
        }
    }

    public void hideClient() {
        rl_client.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a bound order. The logistics attachment section is rebuilt only when it
     * has files. When both lists are empty, only its label is hidden.
     */
    public void bindAttachments() {
        if (order != null) {
            if (TextUtils.isEmpty(order.getLogisticFileInfoIds()) &&
                    TextUtils.isEmpty(order.getClientFileInfoIds())) {
                tv_logistic_attachment_label.setVisibility(View.GONE);
            } else {
                tv_logistic_attachment_label.setVisibility(View.VISIBLE);
                mzav_attachment_logistics.clearItems();
                if (!TextUtils.isEmpty(order.getLogisticFileInfoIds())) {
                    mzav_attachment_logistics.addImages(order.getLogisticFileInfoIds(), "logistic");
                }
                if (!TextUtils.isEmpty(order.getClientFileInfoIds())) {
                    mzav_attachment_logistics.addImages(order.getClientFileInfoIds(), "client_logistic");
                }
                mzav_attachment_logistics.refreshView();
            }


            // Outside the initial status the cloud attachments are read-only, and their label
            // shows only if there are cloudShop files. In the initial status they can be edited,
            // and the label always shows so files can be added. setEditable sets the same flag,
            // and whichever runs last decides.
            if (!LogisticStatusUtil.isInitialStatus(order.getOrderStatus(), order.getPaymentStatus())) {
                mzav_attachment.setOnlyShowImagesFlag(true);//只读不可修改
                if (TextUtils.isEmpty(order.getCloudShopFileInfoIds())) {
                    tv_mz_attachment_label.setVisibility(View.GONE);
                } else {
                    tv_mz_attachment_label.setVisibility(View.VISIBLE);
                }
            } else {
                mzav_attachment.setOnlyShowImagesFlag(false);//可修改可编辑。
                tv_mz_attachment_label.setVisibility(View.VISIBLE);
            }

            refreshCloudAttachments();
        }
    }

    /**
     * Rebuilds the cloud attachment view from the bound order, with cloudShop files first and then
     * the untyped files. It reads the order field directly, so a non-null order must be bound
     * first.
     */
    public void refreshCloudAttachments() {
        String fileNames = order.getFileInfoIds();
        String cloudShopFileNames = order.getCloudShopFileInfoIds();
        mzav_attachment.clearItems();
        mzav_attachment.addImages(cloudShopFileNames, "cloudShop");
        mzav_attachment.addImages(fileNames, "");
        mzav_attachment.refreshView();
    }

    /**
     * The log shows only for shared or cloudShop-sourced orders that have at least one entry. With
     * more than two entries the "more" row appears, and the current logExpanded decides between
     * all rows and the first two. Five entries collapsed show two rows.
     */
    public void bindUpdateLogs() {
        if ((order.isShared() || "cloudShop".equals(order.getSource())) && order != null && order.getUpdateLog() != null &&
                order.getUpdateLog().size() > 0) {
            ll_log.setVisibility(View.VISIBLE);
            lv_log.setVisibility(View.VISIBLE);
            allLogList.clear();
            displayLogList.clear();
            // allLogList is replaced by a copy of the order's list. The clear above empties the
            // previous copy, not the order's.
            allLogList = new ArrayList<>(order.getUpdateLog());
            if (allLogList != null && allLogList.size() > 0) {
                if (allLogList.size() > 2) {
                    if (logExpanded) {
                        displayLogList.addAll(allLogList);
                    } else {
                        displayLogList.add(allLogList.get(0));
                        displayLogList.add(allLogList.get(1));
                    }
                    rl_more.setVisibility(View.VISIBLE);
                } else {
                    displayLogList.addAll(allLogList);
                    rl_more.setVisibility(View.GONE);
                }
            }
            logAdapter.notifyDataSetChanged();
        } else {
            ll_log.setVisibility(View.GONE);
            lv_log.setVisibility(View.GONE);
        }
    }

    /**
     * Butter Knife sends clicks on the listed view ids here. Clicks on a view whose id is not in
     * the list never reach either switch.
     */
    @OnClick({2131427533, 2131428650, 2131427961, 2131427976, 2131427984, 2131427988, 2131427992, 2131427999,
            2131427950, 2131427969, 2131427968, 2131427972, 2131427980, 2131428007, 2131427949, 2131427956, 2131428258,
            2131427955, 2131427996, 2131427712, 2131428352, 2131428014})

    public void clicks(View v) {
        // Gate keyed by the view id. A true result ends the handler before any action runs.
        if (clickFilter.isAllowed(v.getId())) {
            return;
        }
        // Actions that apply in every status. The second switch below handles edits, which only
        // the initial status allows.
        switch (v.getId()) {
            case R.id.title_back_img:
                activity.onBackPressed();
                break;
            case R.id.ll_agree_protocol:
                Intent intent = new Intent();
                intent.setClass(activity, BluetoothPrintPreviewActivity.class);
                intent.putExtra("displayLocalAssetPdfName", "logisticServiceProtocol.pdf");
                activity.startActivity(intent);
                break;
            // A new or waiting order is submitted without payment, and so is any order that is not
            // in transit. An in-transit order opens the pay popup only when it is delivered and
            // payable. Otherwise the tap does nothing.
            case R.id.tv_submit_order:
                // 如果是未开单。调用提交
                if (TextUtils.isEmpty(order.getOrderStatus()) ||
                        LogisticStatusUtil.isWait(order.getOrderStatus())) {
                    ((LogisticsDetailActivity) activity).submitOrder(null, false);
                } else {
                    // 如果是在途 需要支付
                    if (!LogisticStatusUtil.isInTransit(order.getOrderStatus())) {
                        ((LogisticsDetailActivity) activity).submitOrder(null, false);
                    } else {
                        if (LogisticStatusUtil.isDeliveredPayable(
                                order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
                            showPayPopup();
                        }
                    }
                }
                break;
            // A new or waiting order, or an undispatched payable one, opens the pay popup, where
            // choosing a channel submits with that channel. Any other status retries the order
            // through the activity.
            case R.id.tv_pay_and_submit_order:
                if (TextUtils.isEmpty(order.getOrderStatus()) ||
                        LogisticStatusUtil.isWait(order.getOrderStatus())) {
                    showPayPopup();
                } else {
                    if (LogisticStatusUtil.isUndispatchedPayable(
                            order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
                        showPayPopup();
                    } else {
                        // 查询钱包
                        ((LogisticsDetailActivity) activity).retryOrder();
                    }
                }
                break;
            case R.id.card_logistics_state:
                LogisticStatusUtil.showStatusTip(activity, order.getOrderStatus());
                break;

            case R.id.ll_print:
                activity.startActivity(new Intent(activity, LogisticsListOrderActivity.class));
                break;
            case R.id.rl_more:
                toggleLogExpand();
                break;
            case R.id.ll_submit:
                showPopMenu();
                break;
            default:
                break;
        }

        // Edit actions run only while the order is in its initial status. Each edit that needs
        // both addresses returns early with a toast when either is missing, because
        // checkAddressFilled is called with a null sender.
        if (LogisticStatusUtil.isInitialStatus(order.getOrderStatus(), order.getPaymentStatus())) {
            switch (v.getId()) {
                case R.id.rl_client:
                    if (ClientPermissionManager.getInstance().hasPermission(activity, "", "customer", false)) {
                        ((LogisticsDetailActivity) activity).selectClient();
                    } else {
                        ToastUtil.showDebugToast(activity, activity.getString(R.string.no_this_permission));
                    }
                    break;
                case R.id.iv_agree_protocol:// 是否已协议
                    // 校验收件 发件地址是否已填
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).toggleDeclared();
                    break;
                case R.id.tv_delivery_method:
                    // The delivery method can be picked only before the order has a server id.
                    if (order.getId() == null) {
                        ((LogisticsDetailActivity) activity).showLogisticsPicker();
                    }
                    break;
                case R.id.tv_set_order_logistics_send_address_default:
                    // Flips the sender default flag on the order, tells the activity, and restyles
                    // the toggle through showSenderAddress. An empty full address skips the
                    // restyle but keeps the flipped flag.
                    if (order.getDetailVO() != null && order.getDetailVO().getDelyAddressVO() != null) {
                        boolean isDefault = order.getDetailVO().isDelyAddrDefault();
                        order.getDetailVO().setDelyAddrDefault(!isDefault);
                        ((LogisticsDetailActivity) activity).setDelyAddrDefault(order.getDetailVO().isDelyAddrDefault());

                        String fullAddress = order.getDetailVO().getDelyAddressVO().getFullAddress();
                        if (!TextUtils.isEmpty(fullAddress)) {
                            showSenderAddress(fullAddress);
                        }
                    }
                    break;
                case R.id.rl_send_address:
                    ((LogisticsDetailActivity) activity).openAddressPicker(true);
                    break;
                case R.id.rl_receive_address:
                    Log.e("TAG", "---3、jump to select address activity");
                    ((LogisticsDetailActivity) activity).openAddressPicker(false);
                    break;

                case R.id.rl_goods_info:
                    // 选择收发地址以后 才可以选择其它选项
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).openGoodsInfo();
                    break;
                case R.id.rl_logistics_dealer:
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).showSpecialLinePicker(false);
                    break;
                case R.id.rl_sender_info:
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).showReceiverPopWin(pop_main_view, false);
                    break;
                case R.id.rl_receiver_info:
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).showReceiverPopWin(pop_main_view, true);
                    break;
                case R.id.rl_plan_send_time:
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).refreshReceiverPopWin();
                    break;
                case R.id.rl_pay_for_another:
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).showProxyAmountKeyboard();
                    break;
                case R.id.rl_logistics_discount:
                    if (!checkAddressFilled(null, true)) {
                        return;
                    }
                    ((LogisticsDetailActivity) activity).showSelectLogisticsCouponPopWin(pop_main_view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the overflow menu. It is rebuilt only when the status snapshot differs from the bound
     * order, or when no menu exists yet. The snapshot is compared before it is replaced. A change
     * to editable alone does not rebuild the menu, so the entries reflect editable as it was at
     * the last rebuild.
     */
    protected void showPopMenu() {
        boolean statusChanged = LogisticStatusUtil.hasStatusChanged(status, order);
        status = LogisticStatusUtil.toLogisticStatus(order);


        if (statusChanged || popWindow == null) {
            popWindow = null;//先清空之前的
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_logistics, null);
            ListView listView = (ListView) contentView.findViewById(R.id.lv_logistics_pop);

            popItems.clear();

            // An order with no status offers only saving a draft, and only when editable. An order
            // that is neither editable nor has a status gets an empty menu.
            if (TextUtils.isEmpty(order.getOrderStatus())) {
                // 未开单 显示保存草稿
                if (editable) {
                    popItems.add(new LocalLogisticsPopItem("save_for_draft", activity.getString(R.string.save_for_draft), R.mipmap.v26_icon_order_logistics_pop_save_for_draft));
                }

            } else if (LogisticStatusUtil.isWait(order.getOrderStatus())) {
                if (editable) {
                    popItems.add(new LocalLogisticsPopItem("save_for_draft", activity.getString(R.string.save_for_draft), R.mipmap.v26_icon_order_logistics_pop_save_for_draft));
                    popItems.add(new LocalLogisticsPopItem("retry_order", activity.getString(R.string.retry_order), R.mipmap.v26_icon_order_logistics_pop_retry_order));
                    popItems.add(new LocalLogisticsPopItem("cancel_order", activity.getString(R.string.cancel_order), R.mipmap.v26_icon_order_logistics_pop_cancel_order));
                }
                popItems.add(new LocalLogisticsPopItem("share_print", activity.getString(R.string.share_print), R.mipmap.v26_icon_order_pop_print));
                popItems.add(new LocalLogisticsPopItem("share_image", activity.getString(R.string.share_picture), R.mipmap.v26_icon_pop_image_share));
                popItems.add(new LocalLogisticsPopItem("share_order", activity.getString(R.string.share_order), R.mipmap.v28_icon_share_order));

            } else if (LogisticStatusUtil.isUndispatchedRefundable(
                    order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
                if (editable) {
                    popItems.add(new LocalLogisticsPopItem("cancel_order", activity.getString(R.string.cancel_order), R.mipmap.v26_icon_order_logistics_pop_cancel_order));
                }
                popItems.add(new LocalLogisticsPopItem("share_print", activity.getString(R.string.share_print), R.mipmap.v26_icon_order_pop_print));
                popItems.add(new LocalLogisticsPopItem("share_image", activity.getString(R.string.share_picture), R.mipmap.v26_icon_pop_image_share));
                popItems.add(new LocalLogisticsPopItem("share_order", activity.getString(R.string.share_order), R.mipmap.v28_icon_share_order));

            } else if (LogisticStatusUtil.isUndispatchedPayable(
                    order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
                if (editable) {
                    popItems.add(new LocalLogisticsPopItem("retry_order", activity.getString(R.string.retry_order), R.mipmap.v26_icon_order_logistics_pop_retry_order));
                    popItems.add(new LocalLogisticsPopItem("cancel_order", activity.getString(R.string.cancel_order), R.mipmap.v26_icon_order_logistics_pop_cancel_order));
                }
                popItems.add(new LocalLogisticsPopItem("share_print", activity.getString(R.string.share_print), R.mipmap.v26_icon_order_pop_print));
                popItems.add(new LocalLogisticsPopItem("share_image", activity.getString(R.string.share_picture), R.mipmap.v26_icon_pop_image_share));
                popItems.add(new LocalLogisticsPopItem("share_order", activity.getString(R.string.share_order), R.mipmap.v28_icon_share_order));

            } else {
                popItems.add(new LocalLogisticsPopItem("share_print", activity.getString(R.string.share_print), R.mipmap.v26_icon_order_pop_print));
                popItems.add(new LocalLogisticsPopItem("share_image", activity.getString(R.string.share_picture), R.mipmap.v26_icon_pop_image_share));
                popItems.add(new LocalLogisticsPopItem("share_order", activity.getString(R.string.share_order), R.mipmap.v28_icon_share_order));

            }

            // The click listener reads popItems by position, and the adapter shares that same
            // list, so both always agree.
            listView.setAdapter(new LogisticsPopAdapter(activity, popItems));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onPopItemClick(popItems.get(position));
                }
            });
            popWindow = new CustomPopupWindow.Builder(activity)
                    .setContentView(contentView)
                    .setDimBackground(true)
                    .setDimAmount(0.7f)
                    .build();
        }
        // Drops the menu 20 pixels below the submit trigger.
        popWindow.showAsDropDown(ll_submit, 0, 20);
    }

    /**
     * Closes the menu first, then dispatches on the item key. Cancelling a shared or
     * cloudShop-sourced order that already has an id uses the "update_cancel_order" confirmation
     * instead of the plain "cancel_order" one.
     */
    private void onPopItemClick(LocalLogisticsPopItem item) {
        if (popWindow != null) {
            popWindow.dismiss();
        }


        if ("pay_and_submit_order".equals(item.getKeyStr())) {
            showPayPopup();
        } else if ("save_for_draft".equals(item.getKeyStr())) {
            ((LogisticsDetailActivity) activity).submitOrder(null, true);
        } else if ("cancel_order".equals(item.getKeyStr())) {
            if ((order.isShared() || "cloudShop".equals(order.getSource())) && order.getId() != null) {
                ((LogisticsDetailActivity) activity).showConfirmDialog("update_cancel_order", "", false);
            } else {
                ((LogisticsDetailActivity) activity).showConfirmDialog("cancel_order", "", false);
            }

        } else if ("share_print".equals(item.getKeyStr())) {
            ((LogisticsDetailActivity) activity).downloadPrintPdf();
        } else if ("share_image".equals(item.getKeyStr())) {
            ((LogisticsDetailActivity) activity).showPrintPreview();
        } else if ("retry_order".equals(item.getKeyStr())) {
            ((LogisticsDetailActivity) activity).retryOrder();
        } else if ("share_order".equals(item.getKeyStr())) {
            ((LogisticsDetailActivity) activity).shareOrder();
        }
    }

    /**
     * Both submit buttons are enabled only when the protocol is declared and the screen is
     * editable. The two expressions compute the same thing. The agreement icon shows the declared
     * state.
     */
    public void bindSubmitState(LogisticOrderVO order) {
        this.order = order;
        ll_agree_protocol.setVisibility(View.VISIBLE);
        if (order.isDeclared()) {
            iv_agree_protocol.setImageResource(R.drawable.selected);
        } else {
            iv_agree_protocol.setImageResource(R.drawable.not_select);
        }

        // 控制是否可以提交
        tv_pay_and_submit_order.setEnabled(order.isDeclared() && editable);
        tv_submit_order.setEnabled((!order.isDeclared() || !editable) ? false : true);
    }

    /**
     * Handles the three payment channels in the pay popup. When the order is not a delivered order
     * with an amount due, the tap submits the order with that channel, and only a false result
     * closes the popup here. Otherwise the channel key goes to the activity's onFavoriteToggle.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean includeUnpaid = !LogisticStatusUtil.isDeliveredAmountDue(
                    order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt());
            switch (v.getId()) {
                case R.id.wechat:
                    if (includeUnpaid) {
                        boolean submitSuccess =  ((LogisticsDetailActivity) activity).submitOrder("wechatpay", false);
                        if (!submitSuccess) {
                            dismissPayPopup();
                        }
                    } else {
                        ((LogisticsDetailActivity) activity).onFavoriteToggle("wechatpay");
                    }
                    break;
                case R.id.alipay:
                    if (includeUnpaid) {
                        boolean submitSuccess = ((LogisticsDetailActivity) activity).submitOrder("alipay", false);
                        if (!submitSuccess) {
                            dismissPayPopup();
                        }
                    } else {
                        ((LogisticsDetailActivity) activity).onFavoriteToggle("alipay");
                    }
                    break;
                case R.id.rl_mz:
                    if (includeUnpaid) {
                        boolean submitSuccess = ((LogisticsDetailActivity) activity).submitOrder("wallet", false);
                        if (!submitSuccess) {
                            dismissPayPopup();
                        }


                    } else {
                        ((LogisticsDetailActivity) activity).onFavoriteToggle("wallet");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The popup is built once and reused. While it is open, the window behind it is dimmed to 0.4
     * alpha. Its dismiss listener restores 1.0, so every way of closing it undoes the dim.
     */
    public void showPayPopup() {
        if (payPopWindow == null) {
            payPopWindow = new PayPopWindow(activity, payClickListener);

            payPopWindow.setMzVisible(true);
            payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtil.setBackgroundAlpha(activity, 1.0f);
                }
            });
        }
        payPopWindow.showAtLocation(pop_main_view, Gravity.CENTER, 0, 0);
        DensityUtil.setBackgroundAlpha(activity, 0.4f);
    }

    /**
     * Dismisses only a popup that is showing. The dismiss listener then restores full background
     * alpha.
     */
    public void dismissPayPopup() {
        if (payPopWindow != null && payPopWindow.isShowing()) {
            payPopWindow.dismiss();
        }
    }

    /**
     * Both attachment views receive every activity result. Neither is skipped based on the request
     * code here.
     */
    public void handleAttachmentResult(int requestCode, int resultCode, Intent data) {
        mzav_attachment.onActivityResult(requestCode, resultCode, data);
        mzav_attachment_logistics.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the two bottom button labels from the status, with the first matching branch winning.
     * Two branches hide the submit button, and no branch here makes it visible again. A status
     * that matches no branch keeps the earlier labels.
     */
    public void bindButtonText(LogisticOrderVO order) {
        this.order = order;

        if (TextUtils.isEmpty(order.getOrderStatus()) ||
                LogisticStatusUtil.isWait(order.getOrderStatus())) {
            // 未开单。  开单 开单并支付
            tv_submit_order.setText(activity.getString(R.string.commit_order));
            tv_pay_and_submit_order.setText(activity.getString(R.string.pay_and_submit_order));
        } else if (LogisticStatusUtil.isUndispatchedPayable(
                order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
            tv_submit_order.setText(activity.getString(R.string.save));
            tv_pay_and_submit_order.setText(activity.getString(R.string.save_and_pay));
        } else if (LogisticStatusUtil.isUndispatchedRefundable(
                order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
            tv_submit_order.setText(activity.getString(R.string.save));
            tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
        } else if (LogisticStatusUtil.isCancellable(
                order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
            tv_submit_order.setVisibility(View.GONE);
            tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
        } else if (LogisticStatusUtil.isDeliveredPayable(
                order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt())) {
            tv_submit_order.setText(activity.getString(R.string.pay_order));
            tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
        } else if (LogisticStatusUtil.isRefundDelivering(
                order.getOrderStatus(), order.getPaymentStatus())) {
            //  在途 已退款 隐藏保存并支付
            tv_submit_order.setVisibility(View.GONE);
            tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
        }
    }

    /**
     * Looks up each view through the activity, so every listed id must exist in the activity
     * layout or the call fails with a null view. Disabling also removes the receive address item
     * listener. Enabling does not restore it.
     */
    public void setItemsClickable(boolean clickable) {
        int[] viewIds = new int[]{
                R.id.tv_delivery_method,
                R.id.rl_goods_info,
                R.id.rl_sender_info,
                R.id.rl_receiver_info,
                R.id.rl_plan_send_time,
                R.id.rl_logistics_discount,
                R.id.iv_agree_protocol,
                R.id.rl_send_address,
                R.id.tv_set_order_logistics_send_address_default,
                R.id.rl_receive_address,
                R.id.rl_logistics_dealer,
                R.id.tv_logistic_order_number,
                R.id.ll_agree_protocol,
                R.id.tv_pay_and_submit_order,
                R.id.tv_submit_order,
                R.id.rl_pay_for_another,
                R.id.rl_client
        };
        for (int i = 0; i < viewIds.length; i++) {
            View view = activity.findViewById(viewIds[i]);
            view.setClickable(clickable);
        }
        if (!clickable) {
            lv_logistics_receive_address.setOnItemClickListener(null);
        }
    }

    /**
     * Arrows are made INVISIBLE instead of GONE, so the rows keep their layout width and do not
     * shift.
     */
    public void setPathIconsVisible(boolean visible) {
        int[] viewIds = new int[]{
                R.id.iv_client_right,
                R.id.plan_path,
                R.id.iv_goods_info_path,
                R.id.iv_order_logistics_send_address_right,
                R.id.iv_order_logistics_receive_address_right,
                R.id.iv_logistics_dealer_path,
                R.id.iv_logistics_sender_path,
                R.id.iv_logistics_receiver_path,
                R.id.iv_logistics_plan_send_date_path,
                R.id.iv_logistics_discount_path
        };
        for (int i = 0; i < viewIds.length; i++) {
            View view = activity.findViewById(viewIds[i]);
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        // The second sender arrow follows the default toggle. While the toggle shows, the second
        // arrow replaces the first. Otherwise the second arrow is hidden, and the first keeps what
        // the loop gave it.
        if (visible) {
            if (tv_set_order_logistics_send_address_default.getVisibility() == View.VISIBLE) {
                iv_order_logistics_send_address_right_2.setVisibility(View.VISIBLE);
                iv_order_logistics_send_address_right.setVisibility(View.GONE);
            } else {
                iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
            }
        } else {
            iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
        }

    }

    /**
     * Switches the cloud attachments between read-only and editable, and redraws them from the
     * bound order, which must be non-null. It enables both buttons from editable alone. The next
     * bindSubmitState call narrows that to declared and editable.
     */
    public void setEditable(boolean editable) {

        if (!editable) {
            mzav_attachment.setOnlyShowImagesFlag(true);//只读不可修改
        } else {
            mzav_attachment.setOnlyShowImagesFlag(false);//可修改可编辑。
        }
        refreshCloudAttachments();
        this.editable = editable;
        tv_pay_and_submit_order.setEnabled(editable);
        tv_submit_order.setEnabled(editable);
    }

    /**
     * Expanding shows every entry. Collapsing cuts the list to two only when there are more than
     * two, and otherwise leaves it as is. The flag flips last, so the branch runs on the state
     * before the tap.
     */
    protected void toggleLogExpand() {
        if (!logExpanded) {
            iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_close);
            tv_more_log.setText(activity.getResources().getString(R.string.list_more_close));
            displayLogList.clear();
            displayLogList.addAll(allLogList);
            logAdapter.notifyDataSetChanged();
        } else {
            iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_open);
            tv_more_log.setText(activity.getResources().getString(R.string.list_more_open));
            if (allLogList != null && allLogList.size() > 2) {
                displayLogList.clear();
                displayLogList.add(allLogList.get(0));
                displayLogList.add(allLogList.get(1));
                logAdapter.notifyDataSetChanged();
            }
        }

        logExpanded = !logExpanded;
    }

    /**
     * Adds the status bar height to the card's current top margin, so each call pushes the card
     * lower. A 16 px margin with a 72 px bar becomes 88, and a second call makes it 160. The cast
     * needs a RelativeLayout parent.
     */
    public void adjustCardTopMargin() {
        int statusBarHeight = ViewUtils.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) card_logistics_state.getLayoutParams();
        rl.topMargin = rl.topMargin + statusBarHeight;
        card_logistics_state.setLayoutParams(rl);
    }

    /**
     * A null provider hides the view. Otherwise the view is shown and filled with the provider's
     * data.
     */
    public void bindProviderView(EnterpriseSpeciallineUnloadVO vo) {
        if (vo == null) {
            cus_provider_view.setVisibility(View.GONE);
        } else {
            cus_provider_view.setVisibility(View.VISIBLE);
            cus_provider_view.bindData(vo);
        }
    }

    public boolean isProviderVisible() {
        return cus_provider_view.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true only when both the receive and send addresses exist. With showToast true, a
     * missing send address is reported first, so when both are missing only that toast appears.
     * Passing sender true with a missing send address, or sender false with only the receive
     * address missing, returns true after the toast. A null sender always ends in false. Without a
     * toast, sender is ignored.
     */
    boolean checkAddressFilled(Boolean sender, boolean showToast) {
        boolean valid = true;
        if (order.getDetailVO().getRecvAddressVO() == null || order.getDetailVO().getDelyAddressVO() == null) {
            if (showToast) {
                if (order.getDetailVO().getDelyAddressVO() == null) {
                    ToastUtil.showDebugToast(activity, activity.getString(R.string.str_please_fill_send_receive_address_tip));
                    if (sender != null && sender) { //发件
                        return valid;
                    }
                } else if (order.getDetailVO().getRecvAddressVO() == null) {
                    ToastUtil.showDebugToast(activity, activity.getString(R.string.str_please_fill_customer_receive_address_tip));
                    if (sender != null && !sender) { //收件
                        return valid;
                    }
                }
            }
            valid = false;
        }
        return valid;
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
     * behavior. While the remind bar is visible, the scroll listener shakes the remind icon each
     * time it reports the bar visible. A hidden bar clears the listener.
     */
    private void bindRemindScroll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//SDK>=23
            if (ll_logistic_remind.getVisibility() == View.VISIBLE) {
                ScrollView sv_view = (ScrollView) activity.findViewById(R.id.sv_view);
                // 设置滑动监听
                sv_view.setOnScrollChangeListener(new ScrollVisibilityListener(ll_logistic_remind, new ScrollVisibilityListener.VisibilityCallback() {
                    @Override
                    public void onVisible(View view) {
                        ShakeAnimator.startShake(iv_logistic_remind, 0.6f, 1.0f, 20.0f, 1000L);
                    }

                    @Override
                    public void onInvisible(View view) {
                    }
                }));
            } else {
                ScrollView sv_view = (ScrollView) activity.findViewById(R.id.sv_view);
                // 设置滑动监听
                sv_view.setOnScrollChangeListener(null);
            }
        }
    }
}
