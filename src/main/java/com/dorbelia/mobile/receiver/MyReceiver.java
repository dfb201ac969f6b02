/*
 * Handles JPush broadcasts by logging registration, connection and notification events, starting
 * MyService for custom messages that carry extras, and opening a detail screen when the user taps
 * a notification. onReceive chooses a branch by intent action. A tap goes through routePushExtras,
 * which parses the notification's JSON extras and picks an activity from the type code. Codes 0,
 * 4, 7, 8 and 9 open their screen for any user, while the sales codes and purchase code 3 first
 * check the role names saved under "roleName". Every launch sets FLAG_ACTIVITY_NEW_TASK because
 * the receiver's context is not an activity.
 */
package com.dorbelia.mobile.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.activity.cloudShop.CloudShopSalesDetailActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.activity.notify.NoticeInfoActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.service.MyService;
import com.dorbelia.mobile.utility.SpUtil;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    /**
     * These type codes are compared against the "type" field of the extras JSON. Codes 2 and 6
     * both open the quick sales detail screen.
     */
    private String typeSystemRemind = "0";
    private String typeSales = "1";
    private String typeQuickSales = "2";
    private String typePurchase = "3";
    private String typeInfoCenter = "4";
    private String typeOcr = "5";
    private String typeQuickSalesAlt = "6";
    private String typeLogistics = "7";
    private String typeProcess = "8";
    private String typeCloudShop = "9";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is looked up only while the field is null, so a receiver instance that is
        // reused fetches it once.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.e("ch_tag11", "---Receiver jpush receive action == " + intent.getAction());
        // Actions are matched as literal JPush action strings, and any other action falls through
        // to the final log line.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d("MyReceiver", "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("MyReceiver", "接受到推送下来的自定义消息");
            String message = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuilder showMsg = new StringBuilder();
            showMsg.append("message : " + message + "\n");
            // MyService is started only when the custom message carries a non-empty extras string,
            // and a message with text alone is only logged.
            if (!TextUtils.isEmpty(extras)) {
                showMsg.append("extras : " + extras + "\n");
                Intent startServiceIntent = new Intent(context, MyService.class);
                context.startService(startServiceIntent);
                Log.v("TAG", "开机自动服务自动启动.....");
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("MyReceiver", "接受到推送下来的通知");
            logNotification(context, bundle);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // This reads false when the broadcast has no connection extra.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e("MyReceiver", "[" + MyReceiver.class.getSimpleName() + "]" + intent.getAction() + " connected:" + connected);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("MyReceiver", "用户点击打开了通知");
            // Routing needs the extras bundle because routePushExtras reads the JSON extra from it
            // directly.
            if (intent.getExtras() != null) {
                routePushExtras(context, bundle);
            }
        } else {
            Log.d("MyReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Logs the title, alert text and extras of a received notification that JPush has displayed.
     */
    private void logNotification(Context context, Bundle extrasBundle) {
        Log.d("MyReceiver", " title : " + extrasBundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Log.d("MyReceiver", "message : " + extrasBundle.getString("cn.jpush.android.ALERT"));
        Log.d("MyReceiver", "extras : " + extrasBundle.getString("cn.jpush.android.EXTRA"));
    }

    private void routePushExtras(Context context, Bundle extrasBundle) {
        try {
            String extra = extrasBundle.getString("cn.jpush.android.EXTRA");
            // If there is no extra, nothing is opened and the method returns quietly.
            if (extra != null) {
                Log.e("ch_push", "--- receive push extras == " + extra);
                JSONObject extrasJson = new JSONObject(extra);
                // optString returns an empty string for a missing key, so a missing type matches
                // no code and nothing opens, and a missing bizId is passed on as an empty order
                // id.
                String type = extrasJson.optString("type");
                extrasJson.optString("title");
                String bizId = extrasJson.optString("bizId");
                String userCodeId = extrasJson.optString("userCodeId4XS");//云销专用

                if (typeSystemRemind.equals(type)) {
                    Intent intent = new Intent(context, NoticeInfoActivity.class);
                    intent.putExtra("flag", "normal");
                    intent.putExtra("informationType", "systemRemind");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (typeInfoCenter.equals(type)) {
                    Intent intent = new Intent(context, InfoCenterActivity.class);
                    // The info center receives the whole JPush bundle rather than only the parsed
                    // fields.
                    intent.putExtras(extrasBundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (typeLogistics.equals(type)) {
                    Intent intent = new Intent(context, LogisticsDetailActivity.class);
                    // The logistics screen takes the business id wrapped in a LocalLogisticsParam
                    // instead of as a plain orderId extra.
                    intent.putExtra("LocalLogisticsParam", new LocalLogisticsParam(String.valueOf(bizId)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (typeProcess.equals(type)) {
                    Intent intent = new Intent(context, ProcessDetailActivity.class);
                    intent.putExtra("orderId", bizId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (typeCloudShop.equals(type)) {
                    Intent intent = new Intent(context, CloudShopSalesDetailActivity.class);
                    intent.putExtra("orderId", bizId);

                    // Cloud shop orders also need the user code read from "userCodeId4XS".
                    intent.putExtra("userCodeId", userCodeId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    boolean isSales = false; // 销售详情用户角色
                    boolean isPurchase = false; // 采购详情用户角色
                    String roleName = SpUtil.getString(context, "roleName");
                    // With an admin or owner role, both flags are set. With a purchase-only role,
                    // isPurchase is true and isSales is false, so type 3 opens the purchase screen
                    // but type 1 opens nothing. With a sales or sales assistant role, only isSales
                    // is set. Matching uses contains, so any saved role string that contains one
                    // of these names counts.
                    isSales = roleName.contains(RoleNames.getAdminRoleName(context)) || roleName.contains(RoleNames.getOwnerRoleName(context));
                    isPurchase = isPurchase || isSales || roleName.contains(RoleNames.getPurchaseRoleName(context));
                    // isSales is widened only after isPurchase has been computed, so the sales
                    // roles do not grant purchase access.
                    isSales = isSales || roleName.contains(RoleNames.getSalesRoleName(context)) || roleName.contains(RoleNames.getSalesAssistantRoleName(context));
                    if (isSales) {
                        if (typeSales.equals(type)) {
                            Intent intent = new Intent(context, SalesDetailActivity.class);
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (typeQuickSales.equals(type)) {
                            Intent intent = new Intent(context, QuickSalesDetailActivity3.class);
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (typeOcr.equals(type)) {
                            Intent intent = new Intent(context, OCRHandleActivity3.class);
                            // The OCR screen gets an extra "ocred" marker along with the order id.
                            intent.putExtra("ocred", "ocred");
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (typeQuickSalesAlt.equals(type)) {
                            Intent intent = new Intent(context, QuickSalesDetailActivity3.class);
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    // This check runs separately from the sales block, but the sales codes (1, 2,
                    // 5, 6) and the purchase code (3) do not overlap, so at most one screen opens
                    // here.
                    if (isPurchase) {
                        if (typePurchase.equals(type)) {
                            Intent intent = new Intent(context, PurchaseDetailActivity.class);
                            intent.putExtra("orderId", bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
            // This catches JSON parse errors and also any failure while reading roles or starting
            // an activity, and logs all of them as a warning with the same message.
            Log.w("MyReceiver", "Unexpected: extras is not a valid json", e);
        }
    }
}
