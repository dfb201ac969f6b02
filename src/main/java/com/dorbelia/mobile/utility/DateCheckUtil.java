/*
 * Checks the order of dates on an order and shows a toast with a matching message when they are
 * out of order. Both checks parse "yyyy-MM-dd" strings into Dates at midnight and compare them. On
 * a failure they call getDateOrderMessage, which chooses a string resource from the order kind and
 * the pair of fields involved, and then return false to the caller.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期校验工具
 */
public class DateCheckUtil {

    /**
     * type names the field being edited. sales checks the order date against both plan and
     * deliveryDate, while plan and deliveryDate each check only against the order date. Example: a
     * dateTime one day after a non-empty plan gives the plan message and false; the same day
     * passes, since after() is strict.
     */
    public static boolean checkDateSequence(String orderObj, Activity context, String type, String dateTime, String plan, String deliveryDate) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = null;
        Date planDate = null;
        Date deileryDate = null;


        // A ParseException aborts the remaining parses, so the fields after the one that failed
        // stay null; the exception is only printed.
        try {
            if (!TextUtils.isEmpty(dateTime)) {
                date = sdf1.parse(dateTime);
            }
            if (!TextUtils.isEmpty(plan)) {
                planDate = sdf1.parse(plan);
            }
            if (!TextUtils.isEmpty(deliveryDate)) {
                deileryDate = sdf1.parse(deliveryDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // In this branch date is used whenever plan or deliveryDate is non-empty, so dateTime must
        // then be a parsable date.
        if ("sales".equals(type)) { // 开单日期
            if (!TextUtils.isEmpty(plan) && date.after(planDate)) {
                ToastUtil.showToast(context, getDateOrderMessage(context, orderObj, type, "plan"));
                return false;
            } else if (!TextUtils.isEmpty(deliveryDate) && date.after(deileryDate)) {
                ToastUtil.showToast(context, getDateOrderMessage(context, orderObj, type, "deliveryDate"));
                return false;
            } else {
                return true;
            }
        } else if ("plan".equals(type)) { // 预计付/送货日期
            // A missing or unparsable dateTime or plan leaves a null, and the check is skipped.
            if (date != null && planDate != null && date.after(planDate)) {
                ToastUtil.showToast(context, getDateOrderMessage(context, orderObj, type, "sales"));
                return false;
            } else {
                return true;
            }
        } else if ("deliveryDate".equals(type)) { // 实付/送货日期
            // Like the plan case, a missing dateTime or deliveryDate skips the check here.
            if (date != null && deileryDate != null && date.after(deileryDate)) {
                ToastUtil.showToast(context, getDateOrderMessage(context, orderObj, type, "sales"));
                return false;
            } else {
                return true;
            }
        } else {
            // Any other type performs no check and accepts the dates.
            return true;
        }
    }

    /**
     * 日期与特定日期的先后验证,true时不能等于或者晚于特定日期,false时不能早于特定日期
     */
    public static boolean checkDateAgainstValue(Activity context, String orderObj, Date date, String beforeDate, boolean before) {

        // Only day precision is kept for beforeDate, while date keeps its time. So with
        // before=true a date on that same day fails at any time, and with before=false it passes.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date beforeDateTime = null;

        try {
            if (!TextUtils.isEmpty(beforeDate)) {
                beforeDateTime = sdf1.parse(beforeDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean state = true;
        // A null date, or an empty or unparsable beforeDate, skips the check and the method
        // returns true.
        if (date != null && beforeDateTime != null) {
            if (before) {
                state = !(date.compareTo(beforeDateTime) >= 0);
            } else {
                state = !(date.compareTo(beforeDateTime) < 0);
            }
        }
        if (!state) {
            // type and deliveryDate are passed as null here, so only a "process" orderObj yields a
            // non-empty message; other kinds get the empty string from getDateOrderMessage.
            ToastUtil.showToast(context, getDateOrderMessage(context, orderObj, null, null));
        }

        return state;
    }

    /**
     * Picks the message resource from orderObj (sales, process, or any other value handled as
     * purchase), type as the edited field and deliveryDate as the field it conflicts with. A
     * process order returns its single message whatever the other two are, and an unlisted
     * combination returns "".
     */
    public static String getDateOrderMessage(Activity context, String orderObj, String type, String deliveryDate) {

        if ("sales".equals(orderObj)) {//销售
            if ("sales".equals(type) && "plan".equals(deliveryDate)) {
                return context.getResources().getString(R.string.str_sales_time_later_plan_delivery_time);
            } else if ("sales".equals(type) && "deliveryDate".equals(deliveryDate)) {
                return context.getResources().getString(R.string.str_sales_time_later_delivery_time);
            } else if ("plan".equals(type) && "sales".equals(deliveryDate)) {
                return context.getResources().getString(R.string.str_plan_delivery_time_later_delivery_time);
            } else if ("deliveryDate".equals(type) && "sales".equals(deliveryDate)) {
                return context.getResources().getString(R.string.str_delivery_time_later_delivery_time);
            }
        } else {//采购和生产
            if ("process".equals(orderObj)) { // 生产单
                return context.getResources().getString(R.string.str_plan_add_time_later_process_time);
            } else {
                if ("sales".equals(type) && "plan".equals(deliveryDate)) {
                    return context.getResources().getString(R.string.str_purchase_time_later_plan_receive_time);
                } else if ("sales".equals(type) && "deliveryDate".equals(deliveryDate)) {
                    return context.getResources().getString(R.string.str_purchase_time_later_receive_time);
                } else if ("plan".equals(type) && "sales".equals(deliveryDate)) {
                    return context.getResources().getString(R.string.str_plan_receive_time_later_receive_time);
                } else if ("deliveryDate".equals(type) && "sales".equals(deliveryDate)) {
                    return context.getResources().getString(R.string.str_receive_time_later_receive_time);
                }
            }
        }
        return "";
    }
}
