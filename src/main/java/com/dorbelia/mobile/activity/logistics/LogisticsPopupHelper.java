/*
 * Keeps one coupon popup, one sender/receiver popup and one date-time picker for a logistics order
 * screen. Both popups are built on first use and reused on later calls. Both popups dim the
 * current activity to 0.4 alpha when opened, and their dismiss listeners restore it to 1.0. The
 * picker field is set only by showDateRangePicker, so that method must run before
 * showDeliveryDatePicker or release, which both use the field directly. release dismisses and
 * frees both popups and nulls their fields, so the next show call builds fresh instances.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.dorbelia.mobile.bean.logistic.DiscountVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDiscountVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.view.LogisticTimePicker;
import com.dorbelia.mobile.view.popupWindow.SelectLogisticsCouponPopWin;
import com.dorbelia.mobile.view.popupWindow.SelectReceiverPopWin;
import com.zalvania.base.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 物流订单弹出层管理工具
 * 统一管理各种弹出层的显示和交互逻辑，包括优惠券、收发货人、日期选择等
 */
public class LogisticsPopupHelper {

    private SelectReceiverPopWin receiverPopWin;
    private SelectLogisticsCouponPopWin couponPopWin;
    protected LogisticTimePicker timeRangePicker;
    /**
     * Parses the order's earliest planned delivery date as year-month-day. SimpleDateFormat is not
     * thread-safe, so this helper's calls should stay on one thread.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Returns a new helper on every call, so each caller owns its own popups and picker.
     */
    public static LogisticsPopupHelper create() {
        return new LogisticsPopupHelper();
    }

    /**
     * 创建并显示时间选择器
     */
    public void showDateRangePicker(Activity activity, LogisticTimePicker.DateTimeResultListener listener) {
         // A new picker is built on every call, and it becomes the one later used by
         // showDeliveryDatePicker and release.
         timeRangePicker = LogisticTimePicker.create();
        timeRangePicker.setOnResultListener(listener);
        timeRangePicker.show(activity, true, false);
    }

    /**
     * 显示优惠券弹出层
     */
    public void showCouponPopup(View parentView, List<DiscountVO> discountList, LogisticOrderVO orderVO, SelectLogisticsCouponPopWin.CouponConfirmListener listener) {

        // With a null or empty list, the method logs and returns without showing anything, and an
        // existing popup is left as it is.
        if (discountList == null || discountList.isEmpty()) {
            Log.e("ch_logistics", "--- discountList is NULL ---");
            return;
        }

        // 首次使用时创建实例
        if (couponPopWin == null) {
            // The discount list reaches the popup only here, when it is first built. Later calls
            // reuse this instance and pass in only the listener and the selection.
            couponPopWin = new SelectLogisticsCouponPopWin(discountList);
            couponPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtil.setBackgroundAlpha(ContextUtil.ActivityHolder.getInstance().getActivity(), 1.0f);
                }
            });
        }

        // The listener is replaced on every call, even when the popup is already showing, so the
        // confirm goes to the latest caller.
        couponPopWin.setListener(listener);
        // If the popup is already showing, nothing else happens, so dimming and marking run once
        // per opening.
        if (!couponPopWin.isShowing()) {
            couponPopWin.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            DensityUtil.setBackgroundAlpha(ContextUtil.ActivityHolder.getInstance().getActivity(), 0.4f);
            // Collects the discount ids already on the order, for example an order holding
            // discounts 5 and 9 marks those two. A null or empty discount list on the order marks
            // none. orderVO itself must not be null.
            List<Long> discountIdList = new ArrayList<>();
            if (orderVO.getDiscountVOList() != null && !orderVO.getDiscountVOList().isEmpty()){
                for (LogisticOrderDiscountVO discountVO : orderVO.getDiscountVOList()) {
                    discountIdList.add(discountVO.getDiscountId());
                }
            }
            couponPopWin.markSelected(discountIdList);
        }
    }


    /**
     * Dismisses the popup if it is visible, releases it, then nulls the field. The next
     * showCouponPopup then builds a new popup from the discount list it is given.
     */
    private void dismissCouponPopup(){
        if (couponPopWin != null) {
            if (couponPopWin.isShowing()) {
                couponPopWin.dismiss();
            }
            couponPopWin.release();
        }
        couponPopWin = null;
    }


    /**
     * 显示收发货人弹出层
     */
    public void showReceiverPopup(Activity activity, View parentView, boolean isSenderPage, LogisticOrderVO orderVO, SelectReceiverPopWin.ReceiverInfoListener listener) {
        // The popup is built on first use like the coupon popup. Its dismiss listener restores
        // full alpha on the activity held by ContextUtil.
        if (receiverPopWin == null) {
            receiverPopWin = new SelectReceiverPopWin();
            receiverPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtil.setBackgroundAlpha(ContextUtil.ActivityHolder.getInstance().getActivity(), 1.0f);
                }
            });
        }

        receiverPopWin.setListener(listener);
        // Dimming and filling from the order detail happen only when the popup is not already
        // open. The isSenderPage flag is passed through together with the detail.
        if (!receiverPopWin.isShowing()){
            receiverPopWin.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            DensityUtil.setBackgroundAlpha(activity, 0.4f);
            receiverPopWin.showOrderDetail(orderVO.getDetailVO(), isSenderPage);
        }

    }

    /**
     * Requires a picker from an earlier showDateRangePicker, plus a non-null order and detail. An
     * empty minimum planned date, or one that fails to parse, leaves date null. Parse errors are
     * swallowed, so the picker still opens with a null date and the order's time range.
     */
    public void showDeliveryDatePicker(LogisticOrderVO orderVO){
        Date date = null;
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getMinPlanDelyDate())){
            try {
                date = dateFormat.parse(orderVO.getDetailVO().getMinPlanDelyDate());
            } catch (Exception e) {
            }
        }
        timeRangePicker.showAt("", date, orderVO.getDetailVO().getTimeRange());
    }

    private void dismissReceiverPopup(){
        if (receiverPopWin != null) {
            if (receiverPopWin.isShowing()) {
                receiverPopWin.dismiss();
            }
            receiverPopWin.release();
        }
        receiverPopWin = null;
    }


    /**
     * Both popups are torn down first, then the picker is dismissed. The picker step needs
     * showDateRangePicker to have run on this helper.
     */
    public void release(){
        dismissCouponPopup();
        dismissReceiverPopup();
        timeRangePicker.dismiss();
    }
}
