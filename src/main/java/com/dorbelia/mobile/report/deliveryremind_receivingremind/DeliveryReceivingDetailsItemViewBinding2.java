/*
 * Runs the details screen for one delivery or receiving reminder order. It shows a header with
 * order and contact data, plus a list of detail rows whose quantities can be edited with a
 * keyboard popup or a yards editor, and it submits the chosen rows. onReady reads the order, list
 * URL and query from the launching Intent, so setHttpClient and setRequestTag must be called
 * before it. Each HTTP response must pass through matchesRequest, which records its path in
 * requestUrl, before onHttpResult branches on that path. An activityType of
 * "DeliveryDetailsReportActivity" selects delivery wording, URLs and screens; any other value
 * selects receiving.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.AddressAdapter2;
import com.dorbelia.mobile.adapter.data.DeliveryDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindVO;
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 送货提醒/收货详情列表
 */
public class DeliveryReceivingDetailsItemViewBinding2 extends BaseBinding implements View.OnClickListener, DeliveryDetailAdapter.DeliveryItemListener {
    /**
     * Wraps the inflated header layout; its click listener is this binding, so header clicks also
     * arrive in onClick.
     */
    private DeliveryReceivingDetailsHead headView;
    private View headerView;
    /**
     * Built in bindDetailList and replaced each time an order is shown; it is null until then, yet
     * keyboard submits and activity results refresh it.
     */
    private BaseAdapter adapter;//送货提醒详情列表适配器

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    @BindView(R.id.listview)
    protected ListView listview;

    protected OwnerVO ownerVO;
    protected HttpRequestClient httpClient;
    protected String requestTag = "";//http请求的tag
    protected CallThrottle throttle = new CallThrottle();
    protected Gson gson = new Gson();

    /**
     * Overwritten in onReady from the Intent extra, so a value given to setActivityType before
     * onReady does not survive.
     */
    protected String activityType;
    /**
     * Any response path that contains this URL and matches none of the fixed paths before it is
     * treated as the order detail result.
     */
    protected String listUrl;
    protected Type remindType;
    protected PageParams pageParams;
    protected String extraValue;

    private DeliveryRemindOrderVO orderVO;//送货、收货封装对象

    private DeliveryRemindHelper helper;
    private DeliveryRemindCallback callback;

    /**
     * Rows shown in the list, refilled from the current order's detail VOs by bindDetailList.
     */
    private List<DeliveryRemindDetailVO> detailList = new ArrayList<>();
    /**
     * Handed to the helper by checkReceiving and sent by submitRemind; an empty list blocks
     * submission with a toast.
     */
    private List<DeliveryRemindDetailVO> selectedDetails = new ArrayList<>();
    /**
     * Yard data per order detail, kept unique by id through onListLoaded and passed to the yards
     * editor.
     */
    private List<OrderDetailVO> orderDetails = new ArrayList<>();
    private long orderId;//送货/收货订单ID
    private String orderNumber;

    private KeyboardCallback keyboardCallback;
    private KeyboardPopup keyboardPopup;
    /**
     * Shows up to four decimals without trailing zeros, e.g. 2.5000 becomes "2.5" and 3 becomes
     * "3".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.####");//数量格式化

    /**
     * Set by matchesRequest and read by onHttpResult; a response processed without matchesRequest
     * would be routed by the previous path.
     */
    protected String requestUrl;//请求的url，判断返回数据
    /**
     * Set from the tip dialog choice and passed to submitRemind as its receive flag.
     */
    private boolean confirmFlag;//判断是否点击接收

    private TipDialog tipDialog;

    /**
     * The content view is set before binding so the bound views exist when ButterKnife looks them
     * up.
     */
    DeliveryReceivingDetailsItemViewBinding2(Activity activity) {
        this.activity = activity;
        initViews();
        bindToActivity(activity);
    }

    protected void initViews() {
        this.activity.setContentView(R.layout.activity_delivery_receiving_details_list);
        headerView = View.inflate(activity, R.layout.activity_delivery_receiving_details_head, null);
        headView = new DeliveryReceivingDetailsHead(headerView);
        headView.setClickListener(this);
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void setHttpClient(HttpRequestClient client) {
        this.httpClient = client;
    }

    public void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    public void setActivityType(String type) {
        this.activityType = type;
    }

    public void setExtraValue(String value) {
        this.extraValue = value;
    }

    // 设置请求回调
    public void setCallback(DeliveryRemindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        // The header is added here, before bindDetailList sets any adapter, so list positions
        // always start with the header at 0.
        listview.addHeaderView(headerView);
        helper = new DeliveryRemindHelper();
        helper.setRequestTag(requestTag);
        helper.setGson(gson);
        helper.setHttpClient(httpClient);

        // Reads the Intent again instead of relying on the setters, so the launching Intent
        // decides the screen type and query.
        this.activityType = this.activity.getIntent().getStringExtra("activityType");
        this.listUrl = this.activity.getIntent().getStringExtra("listUrl");
        this.pageParams = (ReportQueryVO) this.activity.getIntent().getSerializableExtra("listParams");
        // The TypeToken keeps the generic type so Gson can parse the list response into
        // HttpResult<DeliveryRemindVO>.
        remindType = new TypeToken<HttpResult<DeliveryRemindVO>>() {
        }.getType();

        // An order passed in the Intent is shown at once; without one the screen stays empty until
        // a list response arrives.
        DeliveryRemindOrderVO orderDetail = (DeliveryRemindOrderVO) this.activity.getIntent().getSerializableExtra("orderDetail");
        if (orderDetail != null) {
            showOrder(orderDetail);
        }
        super.onReady();
    }

    /**
     * Also stores orderId, which loadYards and the associated-order link read later; a null
     * address list is replaced by an empty one.
     */
    private void bindDetailList() {
        if (orderVO != null) {
            orderId = orderVO.getOrderId();
            List<String> addressList = orderVO.getAddressList();
            if (addressList == null) {
                addressList = new ArrayList<>();
            }
            AddressAdapter2 addressAdapter = new AddressAdapter2(activity, addressList);
            headView.addressListView.setAdapter(addressAdapter);

            detailList.clear();
            detailList.addAll(orderVO.getDetailVOs());
            adapter = new DeliveryDetailAdapter(activity, detailList, activityType, ownerVO, orderVO);
            ((DeliveryDetailAdapter) adapter).setSeparateWareFlag(ownerVO.getOwnerBizVO().isSeparateWareFlag());
            ((DeliveryDetailAdapter) adapter).setItemListener(this);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(itemClickListener);
        }

    }

    /**
     * Only BOM rows react: they open ProductGroupActivity with the detail id, product name,
     * bizType and a reportType chosen from activityType.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 快速连续点击限制
            if (throttle.isAllowed(view.getId())) {
                return;
            }

            // position - 1 skips the header row. A header click gives position 0 and is
            // ignored.
            if (position < 1) {
                return;
            }
            if (detailList.get(position - 1).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", detailList.get(position - 1).getOrderDetailId());
                if ("DeliveryDetailsReportActivity".equals(activityType)) {
                    bundle.putString("reportType", "DeliveryRemind");
                } else {
                    bundle.putString("reportType", "ReceiveRemind");
                }
                bundle.putString("bizType", activity.getIntent().getStringExtra("bizType"));
                bundle.putString("productName", detailList.get(position - 1).getProductName());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    };


    /**
     * The associated-order row is made clickable only when the order number is non-empty; phone
     * numbers are shown in parentheses, e.g. "(12345)", or hidden when empty.
     */
    private void bindHeaderViews() {
        headView.tv_delivery_receiving_ordernumber.setText(orderVO.getOrderNumber());
        if (!TextUtils.isEmpty(orderVO.getOrderNumber())) {
            headView.rl_associate_business.setAlpha(1.0f);
            headView.rl_associate_business.setClickable(true);
        }
        headView.tv_planDates.setText(orderVO.getPlanDelyDate());
        headView.tv_actualDates.setText(orderVO.getDelyDates());
        headView.tv_clientname.setText(orderVO.getClientName());
        title_txt.setText(orderVO.getClientName());
        if (!TextUtils.isEmpty(orderVO.getTelephone())) {
            headView.tv_tel.setText("(" + orderVO.getTelephone() + ")");
            headView.tv_tel.setVisibility(View.VISIBLE);
        } else {
            headView.tv_tel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderVO.getBackupTelephone())) {
            headView.tv_backTel.setText("(" + orderVO.getBackupTelephone() + ")");
            headView.tv_backTel.setVisibility(View.VISIBLE);
        } else {
            headView.tv_backTel.setVisibility(View.GONE);
        }
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(activity.getString(R.string.send));

        if ("DeliveryDetailsReportActivity".equals(activityType)) {
            headView.txt_associateLogistics.setText(activity.getString(R.string.about_sale_order));
        } else {
            headView.txt_associateLogistics.setText(activity.getString(R.string.about_purchase_order));
            headView.txt_planDate.setText(activity.getString(R.string.plan_receiving_date));
            headView.txt_actualDate.setText(activity.getString(R.string.receiving_order));
            headView.txt_delivery_receive_list.setText(activity.getString(R.string.receiving_list));
            headView.txt_oneKey_delivery_receive.setText(activity.getString(R.string.onekay_receiving));
        }
    }

    /**
     * bindDetailList must run before loadYards because it sets the orderId that loadYards sends;
     * the keyboard popup is created only on the first call.
     */
    private void showOrder(DeliveryRemindOrderVO orderVO) {
        if (orderVO != null) {
            this.orderVO = orderVO;
            bindDetailList();
            bindHeaderViews();
            initKeyboardPopup();

            if (orderVO.isYardsFlag()) {
                loadYards();
            }
        }
    }

    // 加载数据
    protected void loadRemindData() {
        // Sends only the begin and end dates from pageParams plus the current orderId, so orderVO
        // must already be set; nothing is sent when requests are disabled or listUrl or params are
        // missing.
        if (requestEnabled && !TextUtils.isEmpty(listUrl) && pageParams != null) {
            refreshListCallback();

            ReportQueryVO query = new ReportQueryVO();
            query.setBeginDate(((ReportQueryVO) pageParams).getBeginDate());
            query.setEndDate(((ReportQueryVO) pageParams).getEndDate());
            query.setOrderId(orderVO.getOrderId());
            httpClient.putRequest(listUrl, gson.toJson(query), remindType, requestTag);
        }
    }

    @Override
    @OnClick({R.id.ll_ignore_message, R.id.title_back_img})
    public void onClick(View view) {
        // 快速连续点击限制
        if (throttle.isAllowed(view.getId())) {
            return;
        }

        // Handles both the bound views and the header views, since the header forwards its clicks
        // here.
        switch (view.getId()) {
            case R.id.ll_ignore_message:// 接收
                checkReceiving();
                break;
            case R.id.title_back_img:// 返回
                activity.onBackPressed();
                break;
            case R.id.rl_associate_business:// 查看关联业务（销售订单、采购订单）
                // Users whose order type equals the storekeeper role string get a no-permission
                // toast instead of the linked order.
                if (RoleNames.storekeeperRole(activity).equals(currentOrderType())) {
                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                    break;
                }
                boolean salesAccess = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
                boolean purchaseAccess = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // orderId travels as a String extra, e.g. 42 becomes "42".
                bundle.putString("orderId", String.valueOf(orderId));
                if ("DeliveryDetailsReportActivity".equals(activityType)) {
                    if (!salesAccess) {
                        ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                        break;
                    }
                    intent.setClass(activity, SalesDetailActivity.class);
                } else {
                    if (!purchaseAccess) {
                        ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                        break;
                    }
                    intent.setClass(activity, PurchaseDetailActivity.class);
                }
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.txt_oneKey_delivery_receive: // 一键送货、收货
                handleOneKeyReceive();
                break;
            default:
                break;
        }
    }


    public boolean matchesRequest(String path) {
        // requestUrl is updated even when the method returns false, so the last seen path is
        // always the one recorded.
        this.requestUrl = path;
        return path.contains(this.listUrl)
                || path.contains("/report/remind/delivery/update")
                || path.contains("/order/purchase/receiving/check")
                || path.contains("/report/remind/receive/update")
                || path.contains("/report/remind/delivery/detailYards/list")
                || path.contains("/report/remind/receive/detailYards/list")
                //采购收货接收状态更新
                || path.contains("/order/receive/update");
    }


    public void onHttpResult(HttpResult response) {
        // Branches are tested in order and the first match wins, so the fixed paths are checked
        // before the list URL.
        if (requestUrl.contains("/report/remind/delivery/detailYards/list") || requestUrl.contains("/report/remind/receive/detailYards/list")) {//获取商品码数列表
            if (response.getData() != null) {
                List<OrderDetailVO> orderDetailVOs = (List<OrderDetailVO>) response.getData();
                if (orderDetailVOs != null && orderDetailVOs.size() > 0) {
                    onListLoaded(orderDetailVOs);
                    // After merging, each row whose orderDetailId equals a returned item's id
                    // takes that item's yards, e.g. the row with orderDetailId 7 gets the yards of
                    // item 7.
                    for (int i = 0; i < orderDetailVOs.size(); i++) {
                        for (int k = 0; k < detailList.size(); k++) {
                            if (detailList.get(k).getOrderDetailId() != null && detailList.get(k).getOrderDetailId().equals(orderDetailVOs.get(i).getId())) {
                                detailList.get(k).setDetailYards(orderDetailVOs.get(i).getDetailYards());
                            }
                        }
                    }
                }
            }
        } else if (requestUrl.contains("/report/remind/delivery/update")) { // 保存送货提醒、发货确认
            // The send button is re-enabled whatever the result; the screen closes only when the
            // server returns true.
            tv_ignore.setClickable(true);
            boolean isSuccess = (boolean) response.getData();
            if (isSuccess) {
                ToastUtil.showToast(activity, activity.getString(R.string.save_ok));
                activity.finish();
            }
        } else if (requestUrl.contains("/report/remind/receive/update")) {
            tv_ignore.setClickable(true);
            boolean isSuccess = (boolean) response.getData();
            if (isSuccess) {
                ToastUtil.showToast(activity, activity.getString(R.string.save_ok));
                activity.finish();
            }
        } else if (requestUrl.contains("/order/purchase/receiving/check")) {
            // Keeps the order number for the later submit; when receiveFlag is set, a tip is shown
            // first, with a default text if the server sent none, otherwise the submit goes out at
            // once with receiveFlag false.
            ReceiveCheckVO result = (ReceiveCheckVO) response.getData();
            orderNumber = result.getOrderNumber();
            if (result.isReceiveFlag()) {//提示收货信息
                String receiveTip = result.getReceiveTip();
                if (TextUtils.isEmpty(receiveTip)) {
                    receiveTip = activity.getString(R.string.sale_order_deliveried_check_info) + activity.getString(R.string.sale_order_chek_info2);
                }
                showReceiveTip(receiveTip);
            } else {
                submitRemind(false);
            }
        } else if (requestUrl.contains(listUrl)) {//获取单据详情返回
            // Only the first order of the response is shown.
            saveCallback();
            DeliveryRemindVO response2 = (DeliveryRemindVO) response.getData();
            if (response2 != null) {
                List<DeliveryRemindOrderVO> orderList = response2.getOrderVOs();
                if (orderList != null && !orderList.isEmpty()) {
                    showOrder(orderList.get(0));
                }
            }

        } else {// 发送，接收.
            // Reached by matched paths not listed above, such as "/order/receive/update"; the send
            // button is re-enabled.
            tv_ignore.setClickable(true);
            Status result = (Status) response;
            String receiveResult = result.getData();
            if (requestUrl.contains("/order/purchase/receiving/check")) {
                if ("false".equals(receiveResult)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.save_ok));
                    this.activity.finish();
                } else {
                    showReceiveTip(receiveResult);
                }
            }
        }
    }

    // 获取商品码数列表
    private void onListLoaded(List<OrderDetailVO> results) {
        // Entries of orderDetails with an id also found in results are dropped, then results are
        // appended. With earlier ids [1, 2] and new ids [2, 3], the list becomes [1, 2, 3] with 2
        // taken from the new data.
        if (results != null && !results.isEmpty()) {
            // merge data list
            List<OrderDetailVO> prevOrderDetails = new ArrayList<>(orderDetails);
            for (OrderDetailVO item : results) {
                for (OrderDetailVO itemTemp : prevOrderDetails) {
                    if (item.getId().equals(itemTemp.getId())) {//删除重复的
                        orderDetails.remove(itemTemp);
                    }
                }
            }
            orderDetails.addAll(results);
        }
    }

    public void handleOneKeyReceive() {
        helper.handleOrderStatus(activity, headView.txt_oneKey_delivery_receive, orderVO, detailList, adapter);
    }

    // 收货或送货提醒保存
    public void submitRemind(boolean receiveFlag) {
        tv_ignore.setClickable(false);
        String report;
        String url;
        if ("DeliveryDetailsReportActivity".equals(activityType)) {
            report = activity.getString(R.string.not_deliver);
            url = "/report/remind/delivery/update";
        } else {
            report = activity.getString(R.string.not_receive);
            url = "/report/remind/receive/update";
        }

        // With no selected rows, a "not delivered" or "not received" toast is shown instead of a
        // request.
        if (selectedDetails.isEmpty()) {
            ToastUtil.showToast(activity, report);
            tv_ignore.setClickable(true);
        } else {
            refreshListCallback();
            helper.submitDeliveryRemind(url, receiveFlag, orderId, selectedDetails, orderNumber);
        }
    }

    private void checkReceiving() {
        // Orders with yards submit straight away after the helper call, without waiting for a
        // check response.
        helper.submitReceivingCheck(selectedDetails, detailList, orderVO, ownerVO);
        if (orderVO.isYardsFlag()) {
            submitRemind(false);
        }
    }

    /**
     * The dialog is created once and reused; both buttons dismiss it and submit, with true for
     * receive and false for cancel. It cannot be cancelled, so the user must choose one.
     */
    private void showReceiveTip(String receiveTip) {

        if (tipDialog == null) {

            tipDialog = new TipDialog(activity);
            tipDialog.setPositiveText(activity.getString(R.string.receiving));
            tipDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean success, String name) {
                    if (success) {//接收
                        confirmFlag = true;
                    } else {//取消
                        confirmFlag = false;
                    }
                    dialog.dismiss();
                    submitRemind(confirmFlag);

                }
            });
            tipDialog.setCancelable(false);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            // The text is set after show, so a reused dialog shows the newest tip.
            tipDialog.setContentText(receiveTip);
        }
    }

    public void handleActivityResult(int requestCode, Intent data) {
        // Only request code 11 is handled, and only when the data carries postOrderDetailVO; the
        // helper merges it into orderDetails and the rows before the list is refreshed.
        switch (requestCode) {
            case 11: {
                if (data != null && data.getSerializableExtra("postOrderDetailVO") != null) {
                    helper.applyYardsResult(data, orderDetails, detailList);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    // 获取商品码数列表
    private void loadYards() {
        String url;
        // The response is routed by this URL to the yards branch of onHttpResult.
        if ("DeliveryDetailsReportActivity".equals(activityType)) {//送货提醒详情接口
            url = "/report/remind/delivery/detailYards/list";
        } else {//收货详情接口
            url = "/report/remind/receive/detailYards/list";
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        Type type = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType();
        httpClient.putRequest(url, gson.toJson(params), type, requestTag);
    }

    /**
     * When false, loadRemindData sends nothing.
     */
    private boolean requestEnabled = true; // 默认加载数据

    public void setRequestEnabled(boolean enabled) {
        this.requestEnabled = enabled;
    }

    @Override
    public void onThisNumberClick(int position) {
        // Box-flag owners and orders without yards edit a plain quantity; other orders open the
        // yards editor.
        if (ownerVO.getOwnerItemVO().isBoxFlag() || !orderVO.isYardsFlag()) {
            //普通单
            keyboardPopup.setInputMode(2);
            // Defaults to 6 digits; any failure while reading or parsing the custom digit count,
            // including null values, is logged and leaves 6.
            int digitsCount = 6;
            try {
                if (orderVO.getOwnerVO().getOwnerBizVO().isCustomDigitsFlag()) {
                    digitsCount = Integer.parseInt(orderVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
                }
            } catch (Exception e) {
                Log.i("TAG", " digitsCount FORMAT ERROR ");
            }
            String QtyNow = detailList.get(position).getDelyQtyNow() == null ? ""
                    : qtyFormat.format(detailList.get(position).getDelyQtyNow());
            // The row position travels as a string index and comes back in onSubmit, where it is
            // parsed again to pick the row.
            keyboardPopup.showWithOptions(String.valueOf(position), 0, QtyNow, activity.getString(R.string.please_edit_sum),
                    1, Integer.valueOf(digitsCount), YCDecimalFormat.newInstance());
        } else {
            //码单
            helper.openYardsEditor(activity, this, position, activityType, orderVO, orderDetails);
        }
    }

    // 保存数量弹窗
    public void initKeyboardPopup() {
        // Built once; later calls reuse the same popup and callback.
        if (keyboardCallback == null) {
            keyboardCallback = new KeyboardCallback() {
                @Override
                public void onCancel() {
                    keyboardPopup.dismiss();
                }

                @Override
                public void onSubmit(String newQty, String index, int inputType) {
                    // 保存数量
                    if (!TextUtils.isEmpty(newQty)) {
                        BigDecimal delyQtyNow = new BigDecimal(newQty);
                        detailList.get(Integer.parseInt(index)).setDelyQtyNow(delyQtyNow);
                        adapter.notifyDataSetChanged();
                    }
                    keyboardPopup.dismiss();
                }
            };
            keyboardPopup = new KeyboardPopup(activity, keyboardCallback, 1);
        }
    }

    /**
     * Both callback helpers do nothing when no callback is set.
     */
    public void refreshListCallback() {
        if (callback != null) {
            callback.refreshList();
        }
    }

    public void saveCallback() {
        if (callback != null) {
            callback.saveChanges();
        }
    }

    public String currentOrderType() {
        // Without a callback the order type is "", which differs from the storekeeper role unless
        // that role string is empty.
        if (callback == null) {
            return "";
        }
        return callback.getOrderType2();
    }
}
