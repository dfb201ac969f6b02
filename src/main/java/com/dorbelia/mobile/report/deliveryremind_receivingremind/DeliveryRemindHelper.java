/*
 * Builds and sends delivery and receiving-check requests for a delivery-remind order, and moves
 * yard selections between the order screen and the yard picker. The Gson, HTTP client and request
 * tag have to be set through the setters before either submit method runs, because both use them
 * directly. openYardsEditor opens the picker with request code 11, and applyYardsResult folds its
 * result back into delyQtyNow and the yard lists. submitReceivingCheck copies those into
 * postDetailVOs, which submitDeliveryRemind then sends. handleOrderStatus fills the same fields in
 * bulk for one-key delivery.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeliveryRemindHelper {

    private Gson gson;
    private String requestTag;
    private HttpRequestClient httpClient;

    /**
     * US symbols keep the decimal point a dot whatever the device locale; at most four decimals
     * and no trailing zeros, so 12.5000 formats as "12.5" and 7 as "7".
     */
    private DecimalFormat format = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setHttpClient(HttpRequestClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * 提交验货
     */
    public void submitReceivingCheck(List<DeliveryRemindDetailVO> postDetailVOs, List<DeliveryRemindDetailVO> detailVOs, DeliveryRemindOrderVO orderVO, OwnerVO ownerCfg) {
        // postDetailVOs is rebuilt from scratch, holding only lines with a nonzero quantity this
        // time, and each copy carries only id, quantity and yards. submitDeliveryRemind later
        // sends this list.
        postDetailVOs.clear();
        for (DeliveryRemindDetailVO detailVO : detailVOs) {
            if (detailVO.getDelyQtyNow().compareTo(BigDecimal.ZERO) != 0) {
                DeliveryRemindDetailVO detail = new DeliveryRemindDetailVO();
                detail.setOrderDetailId(detailVO.getOrderDetailId());
                detail.setDelyQtyNow(detailVO.getDelyQtyNow());
                detail.setDetailYards(detailVO.getDetailYards());
                postDetailVOs.add(detail);
            }
        }

        PostOrderVO postOrder = new PostOrderVO();
        postOrder.setId(orderVO.getOrderId());
        List<PostOrderDetailVO> details = new ArrayList<>();
        // Unlike postDetailVOs, the check body lists every order line, zero-quantity ones
        // included.
        for (DeliveryRemindDetailVO detailVO : orderVO.getDetailVOs()) {
            PostOrderDetailVO detail = new PostOrderDetailVO();
            detail.setId(detailVO.getOrderDetailId());//产品详情的ID
            detail.setDisplayDeldQty(detailVO.getDeldQty().toString());// 已经交货的匹数
            detail.setDisplayDelyQtyNow(format.format(detailVO.getDelyQtyNow()));//本次执行的匹数本次实收匹数
            // Detail中需要传产品详情中的匹数列表
            detail.setDetailYards(detailVO.getDetailYards());
            // A missing line quantity is sent as "0" rather than left out.
            if (detailVO.getQty() != null) {  // 产品详情中的数量
                detail.setDisplayQty(format.format(detailVO.getQty()));
            } else {
                detail.setDisplayQty("0");
            }
            details.add(detail);
        }
        // The check request goes out only when the order does not use yards; otherwise this method
        // only rebuilds postDetailVOs. The caller's ownerCfg is modified in place with the order's
        // flags before it is attached.
        if (!orderVO.isYardsFlag()) {
            ownerCfg.getOwnerItemVO().setClientSkuFlag(null);
            ownerCfg.getOwnerItemVO().setBoxDeliveryReceiveFlag(orderVO.isBoxDeliveryReceiveFlag());
            ownerCfg.getOwnerBizVO().setYardsFlag(orderVO.isYardsFlag());
            ownerCfg.getOwnerBizVO().setYardsMode(orderVO.getYardsMode());
            postOrder.setOwnerCfg(ownerCfg);

            postOrder.setDetails(details);
            String postString = gson.toJson(postOrder);
            Type type = new TypeToken<HttpResult<ReceiveCheckVO>>() {}.getType();
            // The PUT is tagged with requestTag and its response is parsed as
            // HttpResult<ReceiveCheckVO>.
            httpClient.putRequest("/order/purchase/receiving/check", postString, type, requestTag);

        }
    }

    /**
     * 将匹数应用到更改集合
     */
    public void applyYardsResult(Intent data, List<OrderDetailVO> orderDetailVOs, List<DeliveryRemindDetailVO> detailVOs) {
        // The picker screen returns the edited detail under this lowercase key, together with the
        // yard list and displayDelyQtyNow computed before submitting.
        OrderDetailVO postOrderDetail = (OrderDetailVO) data.getSerializableExtra("postOrderDetailVO");
        // 获取交货匹数列表，设置到原来的OrderDetail中
        List<OrderDetailYardsVO> orderYardsList = postOrderDetail.getDetailYards();
        // Only the first detail with a matching id is updated; a detail with a null id is skipped.
        for (OrderDetailVO detail : orderDetailVOs) {
            if (detail.getId() != null && detail.getId().equals(postOrderDetail.getId())) {
                detail.setDetailYards(orderYardsList);
                break;
            }
        }

        for (DeliveryRemindDetailVO detailVO : detailVOs) {
            if (detailVO.getOrderDetailId() != null && detailVO.getOrderDetailId() != null && detailVO.getOrderDetailId().equals(postOrderDetail.getId())) {
                detailVO.setDetailYards(orderYardsList);
                // The quantity delivered or received this time becomes the picker's summed
                // selection, which submitReceivingCheck uses to decide which lines to post.
                detailVO.setDelyQtyNow(postOrderDetail.getDisplayDelyQtyNow());
                break;
            }
        }
    }

    /**
     * 打开添加匹数页面
     */
    public void openYardsEditor(Activity activity, DeliveryReceivingDetailsItemViewBinding2 holder, int position, String orderType, DeliveryRemindOrderVO orderVO, List<OrderDetailVO> detailList) {
        if (null != detailList && detailList.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            OrderProductFlags orderProductFlags = new OrderProductFlags();
            orderProductFlags.setBoxDeliveryReceiveFlag(orderVO.isBoxDeliveryReceiveFlag());
            orderProductFlags.setWareHouseFlag(orderVO.isSeparateWareFlag());
            orderProductFlags.setYards(orderVO.isYardsFlag());
            String yardsMode = orderVO.getYardsMode();
            // Any yards mode other than "detailed", null included, is passed as false.
            orderProductFlags.setYardsMode("detailed".equals(yardsMode) ? true : false) ;
            // The picker only distinguishes "delivery" from anything else, so every caller that is
            // not the delivery report opens it in receive mode.
            if ("DeliveryDetailsReportActivity".equals(orderType)) {
                bundle.putString("orderType", "delivery");
            } else {
                bundle.putString("orderType", "receive");
            }
            bundle.putSerializable("orderProductFlag", orderProductFlags);

            OrderDetailVO postOrderDetail = null;
            // position indexes orderVO's detail list, and the result is matched to detailList by
            // id. A null id launches nothing and shows no message, and an id with no match still
            // launches the picker with a null detail.
            Long orderDetailId = orderVO.getDetailVOs().get(position).getOrderDetailId();
            if (null != orderDetailId) {
                for (OrderDetailVO detail : detailList) {
                    if (orderDetailId.equals(detail.getId())) {
                        postOrderDetail = detail;
                        break;
                    }
                }
                if (postOrderDetail != null) {
                    if (null != orderVO.getDetailVOs() && orderVO.getDetailVOs().size() > 0 && orderVO.getDetailVOs().get(position) != null) {
                        // The batch number and warehouse name are copied onto the detail so the
                        // picker's header row can show them.
                        postOrderDetail.setInvBatchDescr(orderVO.getDetailVOs().get(position).getInvBatchNumber());//返回详情的批次号
                        postOrderDetail.setProdWHDescr(orderVO.getDetailVOs().get(position).getProdWHName());//返回详情的仓库
                    }
                }
                // 关键对象 PostOrderDetailVO，传递本次执行数量，原始匹列表信息等
                bundle.putSerializable("PostOrderDetailVO", postOrderDetail);
                intent.putExtras(bundle);

                // 引导到 BaseSelectYardsDeliverReceiverActivity_N 继续操作
                intent.setClass(activity, BaseSelectYardsDeliverReceiverActivity_N.class);
                // Requests from this row holder are switched off before the picker opens.
                holder.setRequestEnabled(false);
                activity.startActivityForResult(intent, 11);
            }
        } else {
            // 没有匹数时显示提示
            if ("DeliveryDetailsReportActivity".equals(orderType)) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_no_delivery_yards));
            } else {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_no_receive_yards));
            }
        }
    }

    /**
     * 提交交货记录
     */
    public void submitDeliveryRemind(String postDeliveryUrl, boolean isHaveDeliveryManagement, long orderId, List<DeliveryRemindDetailVO> postDetailVOs, String logisticsNumber) {
        Type type = new TypeToken<HttpResult<Boolean>>() {}.getType();

        // orderId and the logistics number go on the order, and togetherReceiveFlag carries
        // isHaveDeliveryManagement; the response is parsed as HttpResult<Boolean>.
        DeliveryRemindOrderVO postDeliveryOrder = new DeliveryRemindOrderVO();
        postDeliveryOrder.setOrderId(orderId);
        postDeliveryOrder.setDetailVOs(postDetailVOs);
        postDeliveryOrder.setTogetherReceiveFlag(isHaveDeliveryManagement);
        postDeliveryOrder.setOrderLogisticsNumber(logisticsNumber);
        String postJson = gson.toJson(postDeliveryOrder);

        httpClient.putRequest(postDeliveryUrl, postJson, type, requestTag);
    }

    /**
     * 检查一键发货
     */
    public void handleOrderStatus(Activity activity, TextView oneKeyBtn, DeliveryRemindOrderVO orderVO, List<DeliveryRemindDetailVO> detailVOs, BaseAdapter adapter) {
        // The button stays unclickable while the status is checked. For an empty status nothing
        // further runs and it is left unclickable.
        oneKeyBtn.setClickable(false);
        String orderStatus = orderVO.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            // Fully delivered, fully received or stopped orders only show a message and make the
            // button clickable again.
            if ("alldelivered".equals(orderStatus)) {
                ToastUtil.showToast(activity, activity.getString(R.string.your_order_all_delivery));
                oneKeyBtn.setClickable(true);
                return;
            }
            if ("allreceived".equals(orderStatus)) {
                ToastUtil.showToast(activity, activity.getString(R.string.your_order_all_receive));
                oneKeyBtn.setClickable(true);
                return;
            }
            if ("stop".equals(orderStatus)) {
                ToastUtil.showToast(activity, activity.getString(R.string.refuse_order_not_one_key_delivery));
                oneKeyBtn.setClickable(true);
                return;
            }
            oneKeyBtn.setClickable(true);

            if (detailVOs.size() > 0) {
                for (DeliveryRemindDetailVO detailVO : detailVOs) {
                    // Lines whose undelivered quantity is null or zero are left as they are; the
                    // others take that whole quantity as this time's amount.
                    if (detailVO.getFastNoDeldQty() != null && detailVO.getFastNoDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                        detailVO.setDelyQtyNow(detailVO.getFastNoDeldQty());
                        List<OrderDetailYardsVO> yardsVOList = detailVO.getDetailYards();
                        if (null != yardsVOList && yardsVOList.size() > 0) {
                            for (int i = 0; i < yardsVOList.size(); i++) {
                                OrderDetailYardsVO yards = yardsVOList.get(i);
                                // 如果原有的匹数不是物流匹数，则将它作为本次交货
                                if (!yards.getLogistics()) {
                                    yards.setLogisticsNow(true);
                                }
                                yards.setLogistics(true);
                            }
                        }
                    }
                }
                // A single refresh after all lines are updated; with an empty detail list nothing
                // changes and no refresh is made.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
