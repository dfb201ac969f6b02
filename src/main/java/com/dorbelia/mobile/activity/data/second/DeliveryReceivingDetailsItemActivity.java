/*
 * Shows one pending delivery or pending receiving order and lets the user set, per line, the
 * quantity to send or receive now, then submit it. initData reads the order and activityType4 from
 * the intent, which choose sale or purchase wording, endpoints and target screens. showOrderDetail
 * then fills the header and the line list, whose adapter calls onItemEdit to open either the yards
 * picker or a numeric keypad. When the order uses yards, loadDetailYards fetches yards for all
 * lines, and handleResult merges them into the rows by order detail id. Submitting goes through
 * checkReceive, which either posts the update at once or first posts a receiving check whose reply
 * can raise a confirm dialog; submitDelivery then posts the chosen lines and the screen finishes
 * on success.
 */
package com.dorbelia.mobile.activity.data.second;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportWithSearchActivity;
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
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:待发货/待收货详情
 */
public class DeliveryReceivingDetailsItemActivity extends BaseReportWithSearchActivity implements DeliveryDetailAdapter.DeliveryItemListener {


    @BindView(R.id.txt_actualDate)
    protected TextView txt_actualDate;//实际发货日期
    @BindView(R.id.txt_planDate)
    protected TextView txt_planDate;//计划发货日期
    @BindView(R.id.tv_delivery_receiving_ordernumber)
    protected TextView tv_delivery_receiving_ordernumber;//发货 订单编号
    @BindView(R.id.rl_associate_business)
    protected RelativeLayout rl_associate_business;//关联业务单按钮
    @BindView(R.id.txt_associate_logistics_number)
    protected TextView txt_associateLogistics;//关联业务单
    @BindView(R.id.txt_delivery_receive_list)
    protected TextView txt_delivery_receive_list;
    @BindView(R.id.txt_oneKey_delivery_receive)
    protected TextView txt_oneKey_delivery_receive;//一键发货的字眼
    @BindView(R.id.title_txt)
    protected TextView title_txt; //收货人
    @BindView(R.id.listview)
    protected CustomListView listview;
    @BindView(R.id.addressList)
    protected CustomListView addressListView;
    @BindView(R.id.view)
    protected View view;
    @BindView(R.id.tv_planDates)
    protected TextView tv_planDates;
    @BindView(R.id.tv_actualDates)
    protected TextView tv_actualDates;
    @BindView(R.id.tv_tel)
    protected TextView tv_tel;
    @BindView(R.id.tv_clientname)
    protected TextView tv_clientname;
    @BindView(R.id.tv_backTel)
    protected TextView tv_backTel;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    /**
     * Intent extra "activityType"; "DeliveryDetailsReportActivity" selects the delivery wording,
     * endpoints and sales screens, and any other value selects the receiving and purchase ones.
     */
    private String activityType4;
    /**
     * Taken from orderVO when present, otherwise parsed from the "orderId" string extra; stays 0
     * if neither exists. It is sent with the yards request and the update.
     */
    private long orderId;
    private DeliveryRemindOrderVO orderVO;
    /**
     * Rows shown in the list; onItemEdit, the keypad callback, the yards merge, one-key fill and
     * checkReceive all read or edit it by position or by order detail id.
     */
    private List<DeliveryRemindDetailVO> detailList = new ArrayList<>();
    /**
     * Rebuilt by checkReceive from rows whose current quantity is non-zero; submitDelivery will
     * not post while it is empty.
     */
    private List<DeliveryRemindDetailVO> selectedDetails = new ArrayList<>();
    /**
     * Detail records returned by the yards list request; onItemEdit looks up the tapped line here
     * by id, and the picker result is written back into it. While empty, the yards picker cannot
     * open.
     */
    private List<OrderDetailVO> orderDetails = new ArrayList<>();
    private TipDialog inputDialog;
    /**
     * Set from the receiving check reply and sent as the order logistics number on submit; null
     * when the check was skipped.
     */
    private String orderNumber;
    private BaseAdapter adapter;
    /**
     * Last URL passed to acceptsEventCode; handleResult routes each result by this value.
     */
    private String requestUrl;
    /**
     * Up to four decimals with trailing zeros dropped, e.g. 12.5000 shows as 12.5 and 3 as 3.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.####");
    private DecimalFormat amountFormat = new DecimalFormat("0.######");
    /**
     * Gson target type for the receiving check reply.
     */
    protected Type receiveCheckType = new TypeToken<HttpResult<ReceiveCheckVO>>() {
    }.getType();
    /**
     * Choice from the confirm dialog: true when its positive button was pressed.
     */
    private boolean togetherReceive;
    private String yardsUrl = "";

    /**
     * Keypad for typing a row quantity; the row position goes in as a string tag and comes back in
     * onSubmit.
     */
    private KeyboardPopup numberDialog;
    private KeyboardCallback inputCallback;
    /**
     * Row last opened for editing; -1 before any edit.
     */
    private int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before super.onCreate, and the same value tags every HTTP request
        // posted below.
        flavor = DeliveryReceivingDetailsItemActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_receiving_details);
        ButterKnife.bind(this);
        initBaseView();

        // initData must run before loadDetailYards and showOrderDetail, which read orderVO and
        // activityType4; initKeyboardCallback must run before the KeyboardPopup is built because
        // the popup receives inputCallback.
        initData();
        initKeyboardCallback();
        numberDialog = new KeyboardPopup(activity, inputCallback, 1);

        //开启码单时默认加载所有明细的码单
        if (orderVO != null && orderVO.isYardsFlag()) {
            // The yards request goes out before the list is built; its reply is merged into the
            // rows later in handleResult.
            loadDetailYards();
        }

        showOrderDetail();
    }

    /**
     * Does nothing when no order object came in the intent, leaving the fields unfilled.
     */
    private void showOrderDetail() {
        if (orderVO != null) {
            List<String> addressList = orderVO.getAddressList();
            if (addressList != null && addressList.size() > 0) {
                AddressAdapter2 addressAdapter = new AddressAdapter2(activity, addressList);
                addressListView.setAdapter(addressAdapter);
            }
            OwnerVO ownerVO = getOwnerVO();
            adapter = new DeliveryDetailAdapter(activity, detailList, activityType4, ownerVO, orderVO);
            ((DeliveryDetailAdapter) adapter).setSeparateWareFlag(getOwnerVO().getOwnerBizVO().isSeparateWareFlag());
            ((DeliveryDetailAdapter) adapter).setItemListener(this);


            // Rows come only from the order passed in; no line request is made here.
            detailList.addAll(orderVO.getDetailVOs());
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(itemClickListener);

            tv_delivery_receiving_ordernumber.setText(orderVO.getOrderNumber());

            // The associated-order row is made opaque and clickable only when the order has a
            // number.
            if (!TextUtils.isEmpty(orderVO.getOrderNumber())) {
                rl_associate_business.setAlpha(1.0f);
                rl_associate_business.setClickable(true);
            }

            tv_planDates.setText(orderVO.getPlanDelyDate());
            tv_actualDates.setText(orderVO.getDelyDates());
            tv_clientname.setText(orderVO.getClientName());
            title_txt.setText(orderVO.getClientName());

            if (!TextUtils.isEmpty(orderVO.getTelephone())) {
                // The number is shown in parentheses, e.g. 12345 becomes (12345), and the view is
                // hidden when the number is empty; the backup number below follows the same rule.
                tv_tel.setText("(" + orderVO.getTelephone() + ")");
                tv_tel.setVisibility(View.VISIBLE);
            } else {
                tv_tel.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderVO.getBackupTelephone())) {
                tv_backTel.setText("(" + orderVO.getBackupTelephone() + ")");
                tv_backTel.setVisibility(View.VISIBLE);
            } else {
                tv_backTel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        activityType4 = getIntent().getStringExtra("activityType");
        orderVO = (DeliveryRemindOrderVO) getIntent().getSerializableExtra("orderDetail");
        if (orderVO != null) {
            orderId = orderVO.getOrderId();
        } else {
            String orderIdStr = getIntent().getStringExtra("orderId");
            if (!TextUtils.isEmpty(orderIdStr)) {
                orderId = Long.parseLong(orderIdStr);
            }
        }
        // The submit row is shown in both modes and labeled with the send string.
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(getString(R.string.send));
        // Delivery mode changes only the associated-order label; receive mode also relabels the
        // plan and actual dates, the list title and the one-key button.
        if ("DeliveryDetailsReportActivity".equals(activityType4)) {
            txt_associateLogistics.setText(getString(R.string.about_sale_order));
        } else {
            txt_associateLogistics.setText(getString(R.string.about_purchase_order));
            txt_planDate.setText(getString(R.string.plan_receiving_date));
            txt_actualDate.setText(getString(R.string.receiving_order));
            txt_delivery_receive_list.setText(getString(R.string.receiving_list));
            txt_oneKey_delivery_receive.setText(getString(R.string.onekay_receiving));
        }
    }

    @OnClick({R.id.title_back_img, R.id.rl_associate_business, R.id.txt_oneKey_delivery_receive, R.id.ll_ignore_message})
    public void onClick(View view) {
        // A repeated tap on the same view within the helper's interval is ignored.
        if (screenHelper.isFastClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.title_back_img: //返回
                onBackPressed();
                break;
            case R.id.rl_associate_business: //关联业务单
                // When getOrderType2 equals the storekeeper role name, the linked order cannot be
                // opened, whatever the module access.
                if (RoleNames.storekeeperRole(activity).equals(getOrderType2())) {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    break;
                }
                // Both module rights are read, but only the one matching the mode decides access
                // below.
                boolean isSales = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
                boolean isPurchase = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);

                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                // orderId travels as a string extra, the same form initData reads back.
                bundle2.putString("orderId", String.valueOf(orderId));
                if ("DeliveryDetailsReportActivity".equals(activityType4)) {
                    if (!isSales) {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        break;
                    }
                    intent.setClass(activity, SalesDetailActivity.class);
                } else {
                    if (!isPurchase) {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        break;
                    }
                    intent.setClass(activity, PurchaseDetailActivity.class);
                }
                intent.putExtras(bundle2);
                startActivity(intent);
                break;

            case R.id.txt_oneKey_delivery_receive: //一键发货， 一键收货
                checkOneKeyReceive();
                break;
            // Submit path: checkReceive decides whether a receiving check is needed before
            // submitDelivery.
            case R.id.ll_ignore_message:
                checkReceive();
                break;
        }
    }

    @Override
    public String buildDateRange() {
        // Begin is the first seven characters of today's formatted date followed by "-01", and end
        // is today; for the two report types named below, begin is set to end, so the range covers
        // one day.
        String beginDate = dateFormat.format(new Date()).substring(0, 7) + "-01";
        String endDate = dateFormat.format(new Date());
        if (activityType4.equals("DeliveryDetailsReportActivity") || activityType4.equals("ReceivingDetailsReportActivity")) {
            beginDate = endDate;
        }
        ((ReportQueryVO) queryParams).setBeginDate(beginDate);
        ((ReportQueryVO) queryParams).setEndDate(endDate);

        return beginDate + " ~ " + endDate;
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records every URL it is asked about, accepted or not; handleResult later routes by this
        // value.
        requestUrl = url;
        return url.contains("/report/remind/delivery/update")
                || url.contains("/order/purchase/receiving/check")
                || url.contains("/report/remind/receive/update")
                || url.contains("/report/remind/delivery/detailYards/list")
                || url.contains("/report/remind/receive/detailYards/list")
                || url.contains("/order/receive/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // requestUrl is whatever acceptsEventCode last saw, so when several requests are in
        // flight it may not match the one whose result this is; a list result is always the yards
        // list.
        if (result.getData() instanceof List
                || requestUrl.contains("/report/remind/delivery/detailYards/list")
                || requestUrl.contains("/report/remind/receive/detailYards/list")) {
            if (result.getData() == null) {
                return;
            }

            // Each returned detail is matched to rows by order detail id, and its yards are copied
            // onto every matching row; rows with a null id or no match keep their yards.
            List<OrderDetailVO> orderDetailList = (List<OrderDetailVO>) result.getData();
            if (orderDetailList == null || orderDetailList.size() <= 0) {
                return;
            }
            // Also kept whole for onItemEdit and for the picker result in onActivityResult.
            orderDetails.addAll(orderDetailList);

            for (int i = 0; i < orderDetailList.size(); i++) {
                for (int j = 0; j < detailList.size(); j++) {
                    if (detailList.get(j).getOrderDetailId() != null && detailList.get(j).getOrderDetailId().equals(orderDetailList.get(i).getId())) {
                        detailList.get(j).setDetailYards(orderDetailList.get(i).getDetailYards());
                    }
                }
            }

        } else if (requestUrl.contains("/report/remind/delivery/update")) {
            // The submit row is re-enabled whatever the reply; the screen closes only when the
            // server returns true.
            tv_ignore.setClickable(true);

            boolean isSuccess = (boolean) result.getData();
            if (isSuccess) {
                ToastUtil.showToast(activity, getString(R.string.save_ok));
                finish();
            }
        } else if (requestUrl.contains("/report/remind/receive/update")) {
            tv_ignore.setClickable(true);

            boolean isSuccess = (boolean) result.getData();
            if (isSuccess) {
                ToastUtil.showToast(activity, getString(R.string.save_ok));
                finish();
            }
        } else if (requestUrl.contains("/order/purchase/receiving/check")) {

            ReceiveCheckVO receiveCheckVO = (ReceiveCheckVO) result.getData();
            // Stored so that the following submitDelivery sends it as the logistics number.
            orderNumber = receiveCheckVO.getOrderNumber();

            // When the server flags it, the user chooses through the dialog, which shows the
            // server tip or, if that is empty, a built-in two-part message; otherwise the lines
            // are submitted without together-receive.
            if (receiveCheckVO.isReceiveFlag()) {
                // 提示信息
                String receiveTip = receiveCheckVO.getReceiveTip();
                showReceiveTogetherDialog(TextUtils.isEmpty(receiveTip) ? this.getString(R.string.sale_order_deliveried_check_info) + this.getString(R.string.sale_order_chek_info2) : receiveTip);
            } else {
                submitDelivery(false);
            }
        } else {
            // Other accepted URLs land here and re-enable the submit row.
            tv_ignore.setClickable(true);

            String isReceiveFlag = ((Status) result).getData();
            if (requestUrl.contains("/order/purchase/receiving/check")) {
                if ("false".equals(isReceiveFlag)) {
                    ToastUtil.showToast(activity, getString(R.string.save_ok));
                    finish();
                } else {
                    showReceiveTogetherDialog(isReceiveFlag);
                }
            }
        }
    }


    /**
     * Fills each row's current quantity with getFastNoDeldQty unless that is null or zero, e.g.
     * rows with 5 and 0 become 5 and unchanged, and marks every yards entry of the filled rows as
     * shipped. Nothing is posted; the user still submits. Fully delivered, fully received and
     * stopped orders only get a message.
     */
    public void checkOneKeyReceive() {
        if (orderVO == null) {
            return;
        }
        // Disabled while the status is checked; the status branches below re-enable it.
        txt_oneKey_delivery_receive.setClickable(false);

        String orderStatus = orderVO.getOrderStatus();
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }
        if ("alldelivered".equals(orderStatus)) {
            ToastUtil.showToast(activity, getString(R.string.your_order_all_delivery));
            txt_oneKey_delivery_receive.setClickable(true);
        } else if ("allreceived".equals(orderStatus)) {
            ToastUtil.showToast(activity, getString(R.string.your_order_all_receive));
            txt_oneKey_delivery_receive.setClickable(true);
        } else if ("stop".equals(orderStatus)) {
            ToastUtil.showToast(activity, getString(R.string.refuse_order_not_one_key_delivery));
            txt_oneKey_delivery_receive.setClickable(true);
        } else {
            txt_oneKey_delivery_receive.setClickable(true);

            if (detailList.size() > 0) {
                for (DeliveryRemindDetailVO detailVO : detailList) {
                    if (detailVO.getFastNoDeldQty() != null && detailVO.getFastNoDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                        detailVO.setDelyQtyNow(detailVO.getFastNoDeldQty());
                        List<OrderDetailYardsVO> yardses = detailVO.getDetailYards();
                        if (yardses != null && yardses.size() > 0) {
                            for (int i = 0; i < yardses.size(); i++) {
                                OrderDetailYardsVO yardsVO = yardses.get(i);
                                // Only entries not yet marked get logisticsNow set; then every
                                // entry of the row is marked.
                                if (yardsVO.getLogistics() == false)
                                    yardsVO.setLogisticsNow(true);
                                yardsVO.setLogistics(true);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    //列表项点击监听
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (screenHelper.isFastClick(view.getId())) {
                return;
            }

            // Only rows whose isBom is true react to a tap. They open the component list with the
            // report type for the current mode, and bizType is passed through from this screen's
            // intent.
            if (detailList.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", detailList.get(position).getOrderDetailId());
                if ("DeliveryDetailsReportActivity".equals(activityType4)) {
                    bundle.putString("reportType", "DeliveryRemind");
                } else {
                    bundle.putString("reportType", "ReceiveRemind");
                }
                bundle.putString("bizType", getIntent().getStringExtra("bizType"));
                bundle.putString("productName", detailList.get(position).getProductName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Posts the selected rows to the delivery or receive update endpoint, chosen by mode, with
     * orderId, the together-receive choice and the order number from the check; the reply is
     * handled in handleResult.
     */
    public void submitDelivery(final boolean togetherReceive) {

        // Stays disabled until the reply arrives or the empty-selection return below re-enables
        // it.
        tv_ignore.setClickable(false);

        String errorMsg;
        // This local shadows the field of the same name; the field changes only in
        // acceptsEventCode.
        String requestUrl;

        if ("DeliveryDetailsReportActivity".equals(activityType4)) {
            errorMsg = getString(R.string.not_deliver);
            requestUrl = "/report/remind/delivery/update";
        } else {
            errorMsg = getString(R.string.not_receive);
            requestUrl = "/report/remind/receive/update";
        }

        // selectedDetails comes from checkReceive; with no non-zero rows a not-delivered or
        // not-received toast shows and nothing is sent.
        if (selectedDetails.isEmpty()) {
            ToastUtil.showToast(activity, errorMsg);
            tv_ignore.setClickable(true);
            return;
        } else {
            Type resultType = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            showProgress();

            DeliveryRemindOrderVO vo = new DeliveryRemindOrderVO();
            vo.setOrderId(orderId);
            vo.setDetailVOs(selectedDetails);
            vo.setTogetherReceiveFlag(togetherReceive);
            vo.setOrderLogisticsNumber(orderNumber);
            String json = gson.toJson(vo);
            httpClient.postJson(requestUrl, json, resultType, flavor);
        }
    }


    /**
     * Copies rows with a non-zero current quantity into selectedDetails as new objects carrying
     * only id, current quantity and yards.
     */
    private void checkReceive() {
        selectedDetails.clear();

        for (DeliveryRemindDetailVO detailVO : detailList) {
            if (detailVO.getDelyQtyNow().compareTo(BigDecimal.ZERO) != 0) {
                DeliveryRemindDetailVO vo = new DeliveryRemindDetailVO();
                vo.setOrderDetailId(detailVO.getOrderDetailId());
                vo.setDelyQtyNow(detailVO.getDelyQtyNow());
                vo.setDetailYards(detailVO.getDetailYards());
                selectedDetails.add(vo);
            }
        }

        // When the screen was opened by id alone, with no order object, the check is skipped.
        if (orderVO == null) {
            submitDelivery(false);
            return;
        }

        PostOrderVO postOrderVO = new PostOrderVO();
        postOrderVO.setId(orderVO.getOrderId());

        List<PostOrderDetailVO> detailVOs = new ArrayList<>();
        // The check payload lists every line of orderVO, not only the selected ones. Quantities go
        // as strings: current and total through qtyFormat (e.g. 2.50 as "2.5"), a missing total as
        // "0", and the shipped quantity as plain BigDecimal text.
        for (DeliveryRemindDetailVO detailVO : orderVO.getDetailVOs()) {
            PostOrderDetailVO vo = new PostOrderDetailVO();
            vo.setId(detailVO.getOrderDetailId());
            vo.setDisplayDeldQty(detailVO.getDeldQty().toString());
            vo.setDisplayDelyQtyNow(qtyFormat.format(detailVO.getDelyQtyNow()));
            vo.setDetailYards(detailVO.getDetailYards());
            if (detailVO.getQty() != null) {
                vo.setDisplayQty(qtyFormat.format(detailVO.getQty()));
            } else {
                vo.setDisplayQty("0");
            }
            detailVOs.add(vo);
        }

        // Orders with yards skip the check and submit directly.
        if (orderVO.isYardsFlag()) {
            submitDelivery(false);
        } else {
            // The owner config from getOwnerVO has its client SKU flag cleared and takes this
            // order's box and yards settings before it is placed in the payload.
            OwnerVO ownerVO = getOwnerVO();
            ownerVO.getOwnerItemVO().setClientSkuFlag(null);
            ownerVO.getOwnerItemVO().setBoxDeliveryReceiveFlag(orderVO.isBoxDeliveryReceiveFlag());

            ownerVO.getOwnerBizVO().setYardsFlag(orderVO.isYardsFlag());
            ownerVO.getOwnerBizVO().setYardsMode(orderVO.getYardsMode());

            postOrderVO.setOwnerCfg(ownerVO);
            postOrderVO.setDetails(detailVOs);
            String json = gson.toJson(postOrderVO);
            httpClient.postJson("/order/purchase/receiving/check", json, receiveCheckType, flavor);
        }
    }

    /**
     * Builds the dialog once and reuses it. The positive button submits with together-receive true
     * and the other action with false, so either choice submits, and the dialog cannot be
     * dismissed by tapping outside.
     */
    private void showReceiveTogetherDialog(String message) {
        if (inputDialog == null) {
            inputDialog = new TipDialog(activity);
            inputDialog.setPositiveText(getString(R.string.receiving));
            inputDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean submit, String text) {
                    if (submit) {
                        togetherReceive = true;
                    } else {
                        togetherReceive = false;
                    }
                    dialog.dismiss();
                    submitDelivery(togetherReceive);
                }
            });
            // 点击对话框外区域不消失
            inputDialog.setCancelable(false);
        }

        // A dialog that is already showing keeps its current text.
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            inputDialog.setContentText(message);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 11 is the yards picker started by onItemEdit. The returned yards
            // replace those of the first matching entry in orderDetails and of the first matching
            // row, which also takes the picker's current quantity, and the list redraws.
            case 11:
                if (data != null && data.getSerializableExtra("postOrderDetailVO") != null) {

                    OrderDetailVO orderDetailVO = (OrderDetailVO) data.getSerializableExtra("postOrderDetailVO");
                    List<OrderDetailYardsVO> yardsVOs = orderDetailVO.getDetailYards();

                    for (OrderDetailVO detailVO : orderDetails) {
                        if (detailVO.getId() != null && detailVO.getId().equals(orderDetailVO.getId())) {
                            detailVO.setDetailYards(yardsVOs);
                            break;
                        }
                    }

                    for (DeliveryRemindDetailVO detailVO : detailList) {
                        if (detailVO.getOrderDetailId() != null && detailVO.getOrderDetailId() != null && detailVO.getOrderDetailId().equals(orderDetailVO.getId())) {
                            detailVO.setDetailYards(yardsVOs);
                            detailVO.setDelyQtyNow(orderDetailVO.getDisplayDelyQtyNow());
                            break;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Requests yards for every line of the order in one call, with a mode-specific URL; the list
     * reply is merged in handleResult.
     */
    private void loadDetailYards() {
        if ("DeliveryDetailsReportActivity".equals(activityType4)) {
            yardsUrl = "/report/remind/delivery/detailYards/list";
        } else {
            yardsUrl = "/report/remind/receive/detailYards/list";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        Type resultType = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType();
        httpClient.postJson(yardsUrl, gson.toJson(params), resultType, flavor);
    }

    /**
     * Called by the adapter when a row is edited. Orders with yards and without box mode open the
     * yards picker for the line; all others open the numeric keypad.
     */
    @Override
    public void onItemEdit(final int position) {
        selectedPosition = position;

        if(!getOwnerVO().getOwnerItemVO().isBoxFlag() && orderVO.isYardsFlag()) {
            // The picker needs orderDetails from the yards request; if none arrived, a
            // mode-specific toast says there are no yards.
            if (orderDetails == null || orderDetails.size() <= 0) {
                if ("DeliveryDetailsReportActivity".equals(activityType4)) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.str_no_delivery_yards));
                } else {
                    ToastUtil.showToast(activity, getResources().getString(R.string.str_no_receive_yards));
                }
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                OrderProductFlags orderProductFlags = new OrderProductFlags();
                orderProductFlags.setBoxDeliveryReceiveFlag(orderVO.isBoxDeliveryReceiveFlag());
                orderProductFlags.setWareHouseFlag(orderVO.isSeparateWareFlag());
                orderProductFlags.setYards(orderVO.isYardsFlag());
                // The mode flag is true only for "detailed"; any other value, or null, gives
                // false.
                orderProductFlags.setYardsMode("detailed".equals(orderVO.getYardsMode()) ? true : false);

                if ("DeliveryDetailsReportActivity".equals(activityType4)) {
                    bundle.putString("orderType", "delivery");
                } else {
                    bundle.putString("orderType", "receive");
                }

                bundle.putSerializable("orderProductFlag", orderProductFlags);

                OrderDetailVO currentItem = null;
                // position indexes orderVO's lines, which detailList was filled from in the same
                // order. A line with no detail id opens nothing.
                Long detailId = orderVO.getDetailVOs().get(position).getOrderDetailId();
                if (detailId != null) {
                    for (OrderDetailVO orderDetailVO : orderDetails) {
                        if (detailId.equals(orderDetailVO.getId())) {
                            currentItem = orderDetailVO;
                            break;
                        }
                    }
                } else {
                    return;
                }

                if ((currentItem != null) && (orderVO.getDetailVOs() != null) && (orderVO.getDetailVOs().size() > 0)) {
                    DeliveryRemindDetailVO deliveryRemindDetailVO = orderVO.getDetailVOs().get(position);
                    if (deliveryRemindDetailVO != null) {
                        // Batch number and warehouse name are copied from the row onto the item
                        // handed to the picker.
                        currentItem.setInvBatchDescr(orderVO.getDetailVOs().get(position).getInvBatchNumber());
                        currentItem.setProdWHDescr(orderVO.getDetailVOs().get(position).getProdWHName());
                    }
                }
                // currentItem is null when the id is not in orderDetails; the picker is still
                // started.
                bundle.putSerializable("PostOrderDetailVO", currentItem);
                intent.putExtras(bundle);
                intent.setClass(activity, BaseSelectYardsDeliverReceiverActivity.class);
                startActivityForResult(intent, 11);
            }
        } else {
            numberDialog.setInputMode(2);
            // Keypad precision defaults to 6 digits. When the owner uses custom digits, the
            // quantity minimum-digits value replaces it; a missing or non-numeric value keeps 6
            // and is only logged.
            int digitsCount = 6;
            try {
                if (orderVO.getOwnerVO().getOwnerBizVO().isCustomDigitsFlag()) {
                    digitsCount = Integer.parseInt(orderVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
                }
            }catch (Exception e){
                Log.i("TAG"," digitsCount FORMAT ERROR ");
            }
            // The keypad opens with the row's current quantity in qtyFormat, or empty when null,
            // and carries the position as the tag returned to onSubmit.
            String value = detailList.get(position).getDelyQtyNow() == null ? "" : qtyFormat.format(detailList.get(position).getDelyQtyNow());
            numberDialog.showWithOptions(String.valueOf(position), 0, value, getString(R.string.please_edit_sum), 1, digitsCount, YCDecimalFormat.newInstance());
        }
    }


    /**
     * 输入键盘回调方法
     */
    public void initKeyboardCallback() {
        inputCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                numberDialog.dismiss();
            }

            @Override
            public void onSubmit(String input, String detailIndex, int replType) {
                // Empty input leaves the row unchanged. Otherwise the input is parsed as a
                // BigDecimal, e.g. "3.5" sets 3.5 on the row whose position came back as
                // detailIndex, and the list redraws.
                if (!TextUtils.isEmpty(input)) {
                    BigDecimal value = new BigDecimal(input);
                    detailList.get(Integer.parseInt(detailIndex)).setDelyQtyNow(value);
                    adapter.notifyDataSetChanged();
                }
                numberDialog.dismiss();
            }
        };
    }
}
