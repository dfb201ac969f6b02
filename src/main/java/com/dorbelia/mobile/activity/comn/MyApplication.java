/*
 * Application object that, only in the main process, installs multidex and sets up the base URL,
 * the data cache, customer-service chat, JPush notifications, crash collection and Umeng
 * analytics, and registers a lifecycle callback. It keeps a static instance for global access. It
 * offers an exit helper and a logout helper: logout sends a logout GET without a callback, wipes
 * the stored login and user data, and returns to LoginActivity.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uiapi.Ntalker;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.ChannelUtil;
import com.dorbelia.mobile.utility.OrderCrashReporter;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.crashreport.CrashHandler;
import com.umeng.commonsdk.UMConfigure;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.ResponseCallback;
import com.zalvania.base.util.ActivityUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends MultiDexApplication {

    /**
     * Set to the running application in the main process's onCreate.
     */
    private static MyApplication instance;

	boolean debugFlag = false;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Other processes skip the multidex install and ActivityUtil setup.
		if (ActivityUtil.isMainProcess(this)) {
			MultiDex.install(this);
			ActivityUtil.initAfterMultiDex();
		}
	}

	public static MyApplication getInstance() {
		if (instance == null) {
			synchronized (MyApplication.class) {
				if (instance == null) {
					instance = new MyApplication();
				}
			}
		}
		return instance;
	}

	/**
	 * 退出程序
	 */
	public void exitApp() {
		// Cache clearing and the quitApp event come before System.exit, since nothing after the
		// exit call runs.
		AppDataCache.getInstance().clear();
		EventBus.getDefault().post(new EventObject("quitApp"));
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Other processes return here, so SDK setup and the instance assignment happen only in the
		// main process.
		if (!ActivityUtil.isMainProcess(this)) {
			return;
		}
		if(debugFlag) {
		}
		instance = this;
		UrlConfig.getBaseUrl2();
		String xiaoNengAccount = getResources().getString(R.string.neng_account);
		String xiaoNengKey = getResources().getString(R.string.neng_key);
		String uMengAppKey = getResources().getString(R.string.umeng_app_key);
		String uMengAppSecret = getResources().getString(R.string.umeng_push_secret);

		AppDataCache.getInstance().setContext(this);

		// 小能客服
		Ntalker.getInstance().initSDK(this, xiaoNengAccount, xiaoNengKey);
		// Tapping a chat push notification opens ChatActivity.
		cn.xiaoneng.xpush.XPush.setNotificationClickToActivity(this, ChatActivity.class);
		
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		
		// 清除通知栏的通知
		JPushInterface.clearLocalNotifications(this);
		JPushInterface.clearAllNotifications(this);

		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.statusBarDrawable = R.mipmap.logo_dorbelia;
        // DEFAULT_ALL already covers vibrate and lights, so the combined value equals DEFAULT_ALL.
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_ALL;  // 铃声、震动、呼吸灯
        JPushInterface.setDefaultPushNotificationBuilder(builder);
		// 闪退收集
		CrashHandler.getInstance(this);
		//  友盟
		UMConfigure.init(this, uMengAppKey, ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, uMengAppSecret);
		UMConfigure.setLogEnabled(true);

		registerActivityLifecycleCallbacks(new OrderCrashReporter());
	}

	/**
	 * 注销
	 */
	public void logout(HttpRequestClient httpClient, Activity activity) {
		// 注销
		httpClient.get("/logout", (ResponseCallback) null);
		// The null callback means the server reply is not read; local data is cleared right away
		// without waiting for it.
		clearUserData(activity);
	}

	/**
	 * 退出登录清楚用户数据
	 */
	private void clearUserData(Activity activity) {
		// Nothing is cleared and no navigation happens unless a userId is stored; clearing userId
		// below makes a repeat logout a no-op.
		if (activity == null || TextUtils.isEmpty(SpUtil.getString(activity, "userId"))) {
			return;
		}
		// Saved credentials are written as null, while the company, user name and userId entries
		// below are written as empty strings.
		SpUtil.putString(activity, null, "SP_USER_NAME");
		SpUtil.putString(activity, null, "SP_USER_PASSWORD");
		SpUtil.putString(activity, null, "SP_USER_TOKEN");
		ToastUtil.showToast(activity, activity.getResources().getString(R.string.exit_ok));
		AppDataCache.getInstance().saveCommonColors(activity, new ArrayList<>());
		AppDataCache.getInstance().setSourceTag("");
		SpUtil.putString(activity.getApplicationContext(), "", "SP_USER_COMPANY_NAME");
		SpUtil.putString(activity.getApplicationContext(), "", "userDetailName");
		SpUtil.putString(activity.getApplicationContext(), "", "userId");
		AppDataCache.getInstance().setOwnerKey("");
		AppDataCache.getInstance().setDataState("");
		AppDataCache.getInstance().setAccountName("");
		AppDataCache.getInstance().saveCommonSpecs(activity, new LinkedList<>());
		if (null != activity) {
			// Opens the login screen and finishes the current activity so back does not lead to
			// it.
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
