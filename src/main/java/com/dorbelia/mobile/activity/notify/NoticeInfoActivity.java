/*
 * Shows the notification messages of one type, chosen by the "informationType" and "flag" intent
 * extras, and lets the user open the related order or report screen or act on cloud-shop messages.
 * refreshYards sets the title, row layout and listeners once, and each onResume posts the
 * page-list query again. Every response passes first through acceptsEventCode, which stores its
 * URL in requestUrl, and then through handleResult or showResultError, which branch on that stored
 * URL. The position field carries a row index from a row action to the response that completes it.
 */
package com.dorbelia.mobile.activity.notify;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.cloudShop.CloudShopSalesDetailActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.notice.OcrNoticeAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.sys.MessageCenterVO;
import com.dorbelia.mobile.bean.sys.MessageListVO;
import com.dorbelia.mobile.bean.sys.MessageVO;
import com.dorbelia.mobile.bean.sys.MsgQueryVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoticeInfoActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * The same list object is handed to the adapter in refreshYards and is only cleared and
     * refilled in place, never reassigned, so notifyDataSetChanged is enough to redraw it.
     */
    private List<MessageVO> messages = new ArrayList<>();
    private OcrNoticeAdapter adapter;
    /**
     * Value of the "flag" extra: "normal" gives the normal row layout and tappable rows, any other
     * value gives the ocr layout without item clicks, and "cloud" also attaches the cloud action
     * listener.
     */
    private String displayMode;
    private String informationType;
    /**
     * URL most recently passed to acceptsEventCode; handleResult and showResultError decide which
     * request they are answering by checking which path it contains.
     */
    private String requestUrl;

    @BindView(R.id.list_notice_info)
    protected ListView listView;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.iv_no_data)
    ImageView image_no_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;

    /**
     * Result type for both read-status posts, from markRead and markSystemRead.
     */
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {

    }.getType();

    private Type userInfoResultType = new TypeToken<HttpResult<UserInfoVO>>() {

    }.getType();
    /**
     * Result type for the cloud order fetch made by requestCloudOrder.
     */
    protected Type orderResultType = new TypeToken<HttpResult<OrderVO>>() {

    }.getType();
    /**
     * Index into messages of the row whose request is in flight; -1 means none. markRead,
     * updateCustomerTel and onDetail set it, and the cloud order branches reset it.
     */
    private int position = -1;
    /**
     * Stays empty until the first requestCloudOrder; the acceptance checks test isEmpty first,
     * because any URL contains the empty string and would otherwise match.
     */
    private String cloudOrderUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and passed as the tag of every request this screen sends.
        flavor = NoticeInfoActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        // Must run in onCreate, before onResume calls loadMessages, because the list response
        // calls adapter.notifyDataSetChanged and the adapter is created here.
        refreshYards();
    }

    /**
     * Requests the first page of messages of the current informationType, 30 per page, with paging
     * on; the response is handled in the pageList branch of handleResult.
     */
    private void loadMessages() {

        Type msgResponseType = new TypeToken<HttpResult<MessageCenterVO>>() {
        }.getType();
        MsgQueryVO msgQueryVO = new MsgQueryVO();
        msgQueryVO.setMessageType(informationType);
        msgQueryVO.setFlag("N");
        msgQueryVO.setPageSize(30);
        msgQueryVO.setNoPaging(false);
        refreshList();
        httpClient.post("/sys/msg/pageList",
                gson.toJson(msgQueryVO), msgResponseType, flavor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the list reflect rows that were marked read while a
        // detail screen was open.
        loadMessages();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Side effect: records the URL for handleResult and showResultError.
        requestUrl = url;
        return url.contains("/sys/msg/pageList") ||
                url.contains("/crm/client/update/customer/tel")
                || url.contains("/sys/msg/status/read/update") ||
                (!TextUtils.isEmpty(cloudOrderUrl) && url.contains(cloudOrderUrl));
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Only the first group's messageVOs are shown. A null response, a null or empty group
        // list, or a null message list in the first group leaves messages empty, and refreshList3
        // then shows the no-data view.
        if (requestUrl.contains("/sys/msg/pageList")) {
            saveChanges();
            MessageCenterVO messageVOList =
                    (MessageCenterVO) result.getData();
            messages.clear();
            if (messageVOList == null || messageVOList.getList() == null ||
                    messageVOList.getList().size() <= 0 ||
                    messageVOList.getList().get(0).getMessageVOs() == null) {
            } else {
                messages.addAll(messageVOList.getList().get(0).getMessageVOs());
            }
            refreshList3();
            markSystemRead();
        } else if(requestUrl.contains("/crm/client/update/customer/tel")){
            // The customer telephone update succeeded, so the row stored by updateCustomerTel is
            // marked read by its message id.
            markRead(position, false);
        }else if(requestUrl.contains("/sys/msg/status/read/update")){
            // No reload for systemRemind: each list load calls markSystemRead, so reloading after
            // its read-update would repeat load, mark, load without end.
            if(!"systemRemind".equals(informationType)){
                loadMessages();
            }
        } else if (!TextUtils.isEmpty(cloudOrderUrl) && requestUrl.contains(cloudOrderUrl)) {
            saveChanges();
            Intent intent = new Intent(activity, CloudShopSalesDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCodeId", String.valueOf(messages.get(position).getMessageBizDataJsonVO().getUserCodeId4XS()));
            bundle.putString("orderId", String.valueOf(messages.get(position).getBizId()));
            position = -1;
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void showResultError(MZResponsePacking errorResult) {
        // Only a failed cloud order fetch is handled: the server message is shown, the row is
        // marked read by id, and the pending position is cleared.
        if (!TextUtils.isEmpty(cloudOrderUrl) && requestUrl.contains(cloudOrderUrl)) {
            ToastUtil.showToast(activity, errorResult.errorMessage);
            markRead(position, false);
            position = -1;
        }
    }

    /**
     * Swaps between the no-data view and the list, depending on whether messages is empty.
     */
    private void refreshList3() {
        if (messages.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    protected void refreshYards() {
        title_txt.setText(getString(R.string.notice_info));
        displayMode = getIntent().getStringExtra("flag");
        informationType = getIntent().getStringExtra("informationType");
        // Picks the title by message type; a type not listed keeps the default notice_info title.
        // Only systemRemind shows the history button, with its icon.
        if (informationType.equals("systemRemind")) {
            title_txt.setText(getString(R.string.system_notice));
            ll_print.setVisibility(View.VISIBLE);
            iv_print.setImageResource(R.mipmap.v34_icon_messagehistory);
        } else if (informationType.equals("collectionRemind")) {
            title_txt.setText(getString(R.string.collections_remind));
        } else if (informationType.equals("paymentRemind")) {
            title_txt.setText(getString(R.string.pay_remind));
        } else if (informationType.equals("deliveryRemind")) {
            title_txt.setText(getString(R.string.delivery_remind));
        } else if (informationType.equals("receivingRemind")) {
            title_txt.setText(getString(R.string.revice_remind));
        } else if (informationType.equals("logisticRemind")) {
            title_txt.setText(getString(R.string.logistic_info));
        } else if (informationType.equals("ocr")) {
            title_txt.setText(getString(R.string.order_return));
        } else if (informationType.equals("cloudShopRemind")) {
            title_txt.setText(getString(R.string.me_yundian));
        }
        title_back_img.setOnClickListener(this);
        ll_print.setOnClickListener(this);
        // Item clicks are wired only in normal mode; other modes use the ocr row layout, and their
        // rows react only through the adapter listener.
        if (displayMode.equals("normal")) {
            adapter = new OcrNoticeAdapter(activity, messages, R.layout.listview_normal_notice, displayMode);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        } else {
            adapter = new OcrNoticeAdapter(activity, messages, R.layout.listview_ocr_notice, displayMode);
            listView.setAdapter(adapter);
        }

        if ("cloud".equals(displayMode)) {
            adapter.setListener(cloudActionListener);
        }
    }

    /**
     * Fetches a cloud order before its detail screen opens. The order id and user code id, joined
     * by a slash, fill the {orderId} placeholder, and the URL is kept in cloudOrderUrl so
     * acceptsEventCode and handleResult can recognise the reply.
     */
    protected void requestCloudOrder(String orderId, String userCodeId) {
        refreshList();
        cloudOrderUrl = UrlUtils.fillPlaceholder("/order/cloudshop/{orderId}/get", orderId + "/" + userCodeId);
        httpClient.get(cloudOrderUrl, orderResultType, flavor);
    }


    /**
     * Row buttons in cloud mode. Refuse marks the row read by number and biz type. Confirm updates
     * the customer telephone and marks the row read once that succeeds. Detail fetches the order
     * when the click event is "href"; otherwise it shows a cancelled tip and marks the row read by
     * id.
     */
    OcrNoticeAdapter.ActionListener cloudActionListener = new OcrNoticeAdapter.ActionListener() {
        @Override
        public void onRefuse(int position) {
            markRead(position, true);
        }

        @Override
        public void onConfirm(int position) {
            updateCustomerTel(position);
        }

        @Override
        public void onDetail(int position) {
            if (messages.get(position).getMessageBizDataJsonVO() != null
                    && "href".equals(messages.get(position).getMessageBizDataJsonVO().getMessageClickEvent())) {
                    // Stored so handleResult or showResultError can find this row when the order
                    // response arrives.
                    NoticeInfoActivity.this.position = position;
                    requestCloudOrder(String.valueOf(messages.get(position).getBizId()),
                            messages.get(position).getMessageBizDataJsonVO().getUserCodeId4XS());
            } else {
                ToastUtil.showToast(activity, getString(R.string.str_tip_cloud_order_canceled));
                markRead(position, false);
            }

        }
    };

    /**
     * Posts the message's number as the customer telephone and its biz id as the record id; the
     * stored position is used again when the response arrives.
     */
    private void updateCustomerTel(int position) {
        this.position = position;
        UserInfoVO userInfoVO = new UserInfoVO();
        userInfoVO.setUserInfoParamType("cloud");
        userInfoVO.setTelephone(messages.get(this.position).getNumber());
        userInfoVO.setId(messages.get(position).getBizId());
        httpClient.post("/crm/client/update/customer/tel", gson.toJson(userInfoVO), userInfoResultType, flavor);
    }

    /**
     * With canPost true the message is identified by number and biz type, and with false by its
     * id; both forms also send biz id and message type. For example, markRead(2, false) sends
     * messages[2]'s id, bizId and messageType.
     */
    private void markRead(int position, boolean canPost) {
        this.position = position;
        MsgQueryVO msgQueryVO = new MsgQueryVO();
        if (canPost) {
            msgQueryVO.setNumber(messages.get(position).getNumber());
            msgQueryVO.setBizType(messages.get(position).getBizType());
        } else {
            msgQueryVO.setId(messages.get(this.position).getId());
        }

        msgQueryVO.setBizId(messages.get(position).getBizId());
        msgQueryVO.setMessageType(messages.get(position).getMessageType());
        String jsonStr = gson.toJson(msgQueryVO);
        httpClient.post("/sys/msg/status/read/update", jsonStr, booleanResultType, flavor);
    }

    /**
     * Handles the back button and the history button, which is visible only for systemRemind.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_print:
                startActivity(new Intent(this, MessageHistoryActivity.class));
                break;
        }
    }


    /**
     * Opens the screen for a tapped row by message type, biz type, role and module permission. For
     * example, a collectionRemind with biz type "kfocr" and sales access opens
     * QuickSalesDetailActivity3 with its orderId. If no target class ends up set, because of a
     * missing permission or an unhandled type, nothing opens and the row stays unread.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final MessageVO messageVO = messages.get(position);

            // All four permission checks run before the type checks, even though each branch uses
            // at most one of them.
            boolean isProcessAccess = OrderPermission.getInstance().canAccessModule(activity, "", "process", false);
            boolean isProductStockAccess = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
            boolean isPurchaseStockAccess = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
            boolean isLogisticAccess = OrderPermission.getInstance().canAccessModule(activity, "", "logistic", false);

            if (TextUtils.isEmpty(messageVO.getMessageType()) || "systemRemind".equals(messageVO.getMessageType()))
                return;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Every target opened through the bundle receives flag "1".
            bundle.putString("flag", "1");
            if ("collectionRemind".equals(messageVO.getMessageType())) {
                bundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                //单据类型跳转：快速（即从ocr上传待确认而来的订单) 详单
                if ("ocring".equals(messageVO.getBizType()) || "kfocr".equals(messageVO.getBizType()) || "enclosure".equals(messageVO.getBizType())) {
                    if (isProductStockAccess) {
                        intent.setClass(NoticeInfoActivity.this, QuickSalesDetailActivity3.class);
                    }
                } else {
                    if (isProductStockAccess) {
                        intent.setClass(NoticeInfoActivity.this, SalesDetailActivity.class);
                    }
                }
            } else if ("deliveryRemind".equals(messageVO.getMessageType())) {
                bundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                // When the storekeeper role name matches getOrderType2(), the delivery report
                // opens with no permission check; otherwise the choice between quick and full
                // sales detail follows the same rules as collectionRemind.
                if (RoleNames.storekeeperRole(activity).equals(getOrderType2())) {
                    //保管-送货提醒跳转到送货报告
                    bundle.putString("relevanceId", String.valueOf(messageVO.getBizId()));
                    bundle.putString("activityType_cn", getString(R.string.report_delivery_remind));
                    intent.setClass(NoticeInfoActivity.this, DeliveryReceivingRemindReportActivity_N2.class);
                } else {
                    //单据类型跳转：快速（即从ocr上传待确认而来的订单) 详单
                    if ("ocring".equals(messageVO.getBizType()) || "kfocr".equals(messageVO.getBizType()) || "enclosure".equals(messageVO.getBizType())) {
                        if (isProductStockAccess) {
                            intent.setClass(NoticeInfoActivity.this, QuickSalesDetailActivity3.class);
                        }
                    } else {
                        if (isProductStockAccess) {
                            intent.setClass(NoticeInfoActivity.this, SalesDetailActivity.class);
                        }
                    }

                }
            } else if ("paymentRemind".equals(messageVO.getMessageType())) {
                if (isPurchaseStockAccess) {
                    bundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                    intent.setClass(NoticeInfoActivity.this, PurchaseDetailActivity.class);
                }
            } else if ("receivingRemind".equals(messageVO.getMessageType())) {
                bundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                // For a "process" biz type the process detail opens; any other biz type goes to
                // the receiving report or the purchase detail by role.
                if ("process".equals(messageVO.getBizType())) {
                    if (isProcessAccess) {
                        bundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                        intent.setClass(NoticeInfoActivity.this, ProcessDetailActivity.class);
                    }
                } else {
                    //保管-收货提醒跳转到收货报告
                    if (RoleNames.storekeeperRole(activity).equals(getOrderType2())) {
                        bundle.putString("relevanceId", String.valueOf(messageVO.getBizId()));
                        bundle.putString("activityType_cn", getString(R.string.report_receiving_remind));
                        intent.setClass(NoticeInfoActivity.this, DeliveryReceivingRemindReportActivity_N2.class);
                    } else {
                        if (isPurchaseStockAccess) {
                            intent.setClass(NoticeInfoActivity.this, PurchaseDetailActivity.class);
                        }
                    }
                }
            } else if ("logisticRemind".equals(messageVO.getMessageType())) {
                if (isLogisticAccess) {
                    // Logistics detail gets its id through a LocalLogisticsParam extra rather than
                    // the bundle, starts here, and returns early, so this row is not marked read.
                    intent.putExtra("LocalLogisticsParam", new LocalLogisticsParam(String.valueOf(messageVO.getBizId())));
                    intent.setClass(activity, LogisticsDetailActivity.class);
                    startActivity(intent);
                }
                return;
            } else if ("processReceivingRemind".equals(messageVO.getMessageType())) {
                if (isProcessAccess) {
                    bundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                    intent.setClass(NoticeInfoActivity.this, ProcessDetailActivity.class);
                }
            }
            // A null component means no branch called setClass, so the row is neither opened nor
            // marked read.
            ComponentName componentName = intent.getComponent();
            if (componentName == null || TextUtils.isEmpty(componentName.getClassName())) {
                return;
            }
            // 标记已读。
            markRead(position, false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Runs after every list load but sends a request only for systemRemind, and that request
     * carries just the message type, with no id or biz id.
     */
    public void markSystemRead() {
        if ("systemRemind".equals(informationType)) {
            MsgQueryVO msgQueryVO = new MsgQueryVO();
            msgQueryVO.setMessageType(informationType);
            String jsonStr = gson.toJson(msgQueryVO);
            httpClient.post("/sys/msg/status/read/update", jsonStr, booleanResultType, flavor);
        }
    }
}
