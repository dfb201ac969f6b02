/*
 * Runs the login sequence shared by the login-related screens. login stores the credentials and
 * posts them to the token endpoint. acceptsEventCode picks which HTTP responses this class handles
 * and records their URL in requestUrl, and handleResult, onHttpResultStr and showResultError then
 * branch on that URL. A successful token response saves the session and credentials, and
 * routeAfterLogin then shows the expired dialog, sends the user to company registration, or opens
 * the main screen after two seconds. Version checks go through a VersionChecker that startAuth
 * creates and onDestroy releases. Downloaded address and nation-code files are parsed off the main
 * thread and stored with SpUtil, and the address download triggers the nation-code one.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.picker.VersionChecker;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.UserInfo;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.local.AreaAddress;
import com.dorbelia.mobile.bean.local.LocalLoginStatus;
import com.dorbelia.mobile.bean.local.NationCodeListVO;
import com.dorbelia.mobile.bean.sys.MessageListVO;
import com.dorbelia.mobile.bean.util.City;
import com.dorbelia.mobile.bean.util.Province;
import com.dorbelia.mobile.bean.util.ProvinceBean;
import com.dorbelia.mobile.bean.util.Region;
import com.dorbelia.mobile.bean.util.SelectAddress;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.UserSessionHelper;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.UserDataCleaner;
import com.dorbelia.mobile.utility.codec.DesCipher;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.FileUtils;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.DownloadResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.activity.ThreadPoolManager;
import com.zalvania.base.util.AppPreferences;
import com.zalvania.base.util.ActivityUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseLoginActivity extends BaseHttpActivity {

    private VersionChecker authManager;
    /**
     * Gson type handed to httpClient so the token response is parsed into HttpResult of
     * UserTokenVO, which handleResult then casts from getData.
     */
    protected Type tokenResultType = new TypeToken<HttpResult<UserTokenVO>>() {
    }.getType();
    protected Type stringType = new TypeToken<String>() {
    }.getType();

    /**
     * Overwritten by acceptsEventCode and isAddressUrl; the result, error and download handlers
     * read it afterwards, so they always see the URL of the last request that was checked.
     */
    protected String requestUrl;    //接口地址
    private List<MessageListVO> messageList;    //登录返回的消息列表
    protected String username, password;    //用户名和密码
    /**
     * Stays -1 until login is called. saveLoginInfo stores both username and encrypted password
     * for 0 and 2, and only the username for 1. showResultError leaves errors for 2 and 3 to the
     * parent class.
     */
    private int loginType = -1; //登录方式
    /**
     * Created lazily by showVersionDialog and reused by later calls.
     */
    private TipDialog versionDialog = null; //版本过期对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Written on every creation, so the stored values always match the installed build.
        SpUtil.put(activity, ActivityUtil.getVersionName(activity), "versionName");
        SpUtil.put(activity, ActivityUtil.getVersionCode(activity), "versionCode");
        AppPreferences.put(activity, "CUR_BASE_URL", UrlConfig.getCxfUrl());
        Log.e("ch_http", "--- BaseLoginActivity isDelay == " + initialized + "class name == " + activity.getClass().getSimpleName());
    }

    /**
     * 销毁的时候，释放版本管理器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the checker and dismissing the dialog here keeps neither from outliving the
        // activity window.
        releaseVersionChecker();
        dismissVersionDialog();
    }

    /**
     * 上传极光ID
     */
    protected void uploadJpushId() {
        // Runs only after saveLoginInfo has stored a user id; with no id, nothing is sent.
        String userId = SpUtil.get(getApplicationContext(), "SP_JPUSH_USER_ID");
        if (!TextUtils.isEmpty(userId)) {
            JPushInterface.deleteAlias(getApplicationContext(), 1);
            String jpushId = JPushInterface.getRegistrationID(getApplicationContext());
            Map<String, Object> params = new HashMap<>();
            params.put("id", userId);
            params.put("jpushId", jpushId);
            params.put("actionType", "create");
            Log.e("ch_tag11", "---push params == " + gson.toJson(params));
            // No result type is passed, and handleResult ignores responses for this path and keeps
            // them away from the version checker.
            httpClient.post("/sys/user/jpush/save", gson.toJson(params), null, flavor);
        }
    }

    /**
     * 显示用户名锁定
     */
    protected void showUsernameLocked() {
        ToastUtil.showToast(activity, getResources().getString(R.string.username_lock));
    }

    /**
     * 注销完成
     */
    protected void onLogout() {
    }

    /**
     * 到支付界面
     */
    protected void openPay() {
        PayActivity2.launch(activity, null, -1);
    }

    /**
     * 到主界面
     */
    protected void gotoMain(List<MessageListVO> msgList) {
        Intent intent = new Intent(activity, MainActivity2.class);
        // The cast requires the list to be Serializable; messageList is only set by a token
        // response, so without one the extra is null.
        intent.putExtra("msgList", (Serializable) msgList);
        // onLoginFinished runs before the new screen starts, and finish removes this screen so the
        // back key does not return to it.
        onLoginFinished();
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//渐显渐隐动画
        finish();
    }

    /**
     * 登录流程结束时回调
     */
    protected void onLoginFinished(){}

    /**
     * 退出登录
     */
    protected void logout() {
        // Only the local token is cleared here, by storing an empty string; the server-side logout
        // is requestLogout.
        SpUtil.put(getApplicationContext(), "", "SP_USER_TOKEN"); //清除token
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//渐显渐隐动画
        finish();
    }

    /**
     * 判断该用户是否注册过公司信息
     */
    protected boolean checkCompanyRegistered(){
        // A missing or empty company name sends the user to registration and finishes this
        // activity, so callers must stop when this returns false.
        boolean isEmpty = TextUtils.isEmpty(SpUtil.get(activity, "SP_USER_COMPANY_NAME"));
        if(isEmpty) {
            startActivity(new Intent(activity, RegisterCompanyIndustryActivity2.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//渐显渐隐动画
            finish();
            return false;
        }else return true;
    }

    /**
     * 显示过期信息对话框
     */
    protected void showVersionDialog() {
        // Built once and not cancelable, so the user has to choose: confirm opens payment and
        // cancel asks the server to log out. Either way, onRequestDone and onLoginFinished follow.
        if (versionDialog == null) {
            versionDialog = new TipDialog(activity);
            versionDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean isConfirm, String data) {
                    if (isConfirm) {
                        openPay();
                        dialog.dismiss();
                    } else {
                        requestLogout();
                        dialog.dismiss();
                    }
                    onRequestDone();
                    onLoginFinished();
                }
            });
            versionDialog.setCancelable(false);
        }

        if (!versionDialog.isShowing()) {
            versionDialog.show();
            // Title and content are set after show on every display.
            versionDialog.setTitleText(getResources().getString(R.string.dialog_title));
            versionDialog.setContentText(getResources().getString(R.string.version_invalid));
        }
    }

    /**
     * 开始版本检查
     */
    public void startAuth(){
        // Each call creates and attaches a new checker; isVersionRequest and handleResult consult
        // only the latest one.
        authManager = VersionChecker.create();
        authManager.attach(this, httpClient);
        authManager.check( true, !initialized );
    }

    /**
     * 停止并释放资源
     */
    private void releaseVersionChecker() {
        if (authManager != null) {
            authManager.detach();
            authManager = null;
        }
    }

    /**
     * 登录后路由：判断是否显示过期对话框
     *
     * @param isVersionInvalid 是否过期
     */
    protected void routeAfterLogin(boolean isVersionInvalid) {
        // An expired payment state shows the blocking dialog; otherwise the company check runs,
        // and it may already have finished this activity when it returns false.
        if (isVersionInvalid) {
            showVersionDialog();
        } else if(checkCompanyRegistered()) {
            uploadJpushId();
            // The Handler binds to the calling thread's looper, so gotoMain runs there two seconds
            // later with the message list saved from the token response.
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    gotoMain(messageList);
                    return true;
                }
            }).sendEmptyMessageDelayed(0, 2000);

        }
    }

    /**
     * 保存关键信息
     *
     * @param userToken 令牌和关键数据
     */
    private void saveLoginInfo(UserTokenVO userToken) {
        String userId = String.valueOf(userToken.getUserId());
        // This id is what uploadJpushId later reads to decide whether to register the push id.
        SpUtil.put(activity, userId, "SP_JPUSH_USER_ID");
        Log.e("ch_tag11", "---login success---");
        if (0 == loginType || 2 == loginType) { //保存账号和密码
            SpUtil.put(activity, username, "env_username");
            SpUtil.put(activity, username, "saved_username");
            if (!TextUtils.isEmpty(password)) {
                try {
                    // If encryption throws, the stack trace is printed and the stored password is
                    // left as it was.
                    SpUtil.put(activity, DesCipher.encrypt(password, "chenname"), "saved_password");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (1 == loginType) {
            SpUtil.put(activity, username, "env_username");
        }

        // Whatever the login type, the name is stored, and the password when one is present, under
        // the session keys that onHttpResultStr clears on logout.
        SpUtil.put(activity, username, "SP_USER_NAME");
        if (!TextUtils.isEmpty(password)) {
            try {
                SpUtil.put(activity, DesCipher.encrypt(password, "chenname"), "SP_USER_PASSWORD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The pay-status flag carried by the token decides the routing.
        routeAfterLogin(userToken.isPayStatusIsOver());
    }

    /**
     * 保存登录态数据
     *
     * @param status 登录状态
     */
    @Subscribe
    protected void onLocalLoginStatus(LocalLoginStatus status) {
        switch (status.getLoginStatus()) {

            case LocalLoginStatus.TYPE_LOGIN_SUCCESS:
                saveLoginInfo(status.getUserTokenVO());
                break;

            case LocalLoginStatus.TYPE_LOGIN_FAIL:
                saveLoginInfo(status.getUserTokenVO());
                break;

            case LocalLoginStatus.TYPE_LOGOUT_SUCCESS:
                saveLoginInfo(status.getUserTokenVO());
                break;

            case LocalLoginStatus.TYPE_LOGOUT_FAIL:
                saveLoginInfo(status.getUserTokenVO());
                break;
        }
    }

    /**
     * 属于版本号检查的请求
     */
    private boolean isVersionRequest(final String requestUrl) {
        // Before startAuth is called, or after the checker is released, no request counts as a
        // version request.
        if (authManager == null) return false;
        return authManager.matchesVersionUrl(requestUrl);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // The handlers below rely on the URL recorded here. Matching is by substring, so any URL
        // that contains one of these paths is accepted.
        requestUrl = url;
        return url.contains("/direct/sys/user/token/get") ||
                url.contains("/logout") ||
                url.contains("/sys/user/jpush/save") ||
                isVersionRequest(url);
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/direct/sys/user/token/get")) {
            UserTokenVO userToken = (UserTokenVO) result.getData();
            // An empty access token in a successful response is treated as a locked username.
            if(TextUtils.isEmpty(userToken.getAccess_token())) {
                showUsernameLocked();
            } else {
                String lastUser = SpUtil.get(activity, "env_username");
                // When the stored username is empty or differs, for example last user "a" and this
                // login "b", the previous user's data is cleared before the new token is saved.
                if (TextUtils.isEmpty(lastUser) || !lastUser.equals(username)) {
                    UserDataCleaner.clearUserData(this); //切换用户，清除用户信息
                }
                UserSessionHelper.saveUserToken(activity, gson, userToken);
                // Kept for gotoMain, which routeAfterLogin schedules after saveLoginInfo.
                messageList = ((UserTokenVO) result.getData()).getMsgList();
                saveLoginInfo(userToken);
            }
        } else if (!requestUrl.contains("/sys/user/jpush/save")) {

            // All remaining responses go to the version checker; onSyncDone fires only when the
            // checker reports the result as handled and initialized is true.
            if(authManager != null && authManager.handleResult(result) && initialized){
                onSyncDone();
            }
        }
    }

    @Override
    protected void onHttpResultStr(String result) {
        if(requestUrl.contains("/logout")) {
            Log.e("ch_https", "--- log out...");
            // The token, name and password keys are cleared by storing null before subclasses get
            // onLogout.
            SpUtil.put(getApplicationContext(), null, "SP_USER_TOKEN");
            SpUtil.put(activity, null, "SP_USER_NAME");
            SpUtil.put(activity, null, "SP_USER_PASSWORD");
            onLogout();
        }
    }

    @Override
    protected void showResultError(MZResponsePacking binData) {
        // These two callbacks run for every error, before any message is shown, so subclasses can
        // end their progress state.
        onRequestDone();
        onLoginFinished();
        if (requestUrl.contains("/direct/sys/user/token/get") && 2 != loginType &&
                3 != loginType) {
            // For token errors with HTTP type 2 and a response body, "logInForMobile" shows the
            // generic error, "Unauthorized" shows the wrong-username message, and anything else
            // shows the body itself. With no body, "Unauthorized" still maps to the username
            // message and everything else to the generic one. Other types show the error message
            // as is, and a missing result or message shows the generic error.
            if (binData.saxResult != null && !TextUtils.isEmpty(binData.saxResult.getErrorMsg())) {
                if (2 == binData.saxResult.getSaxHttpType()) {
                    if (!TextUtils.isEmpty(binData.saxResult.getHttpResultStr())) {
                        if ("logInForMobile".equals(binData.saxResult.getErrorMsg())) {
                            Toast.makeText(activity, getString(R.string.http_error), Toast.LENGTH_SHORT).show();
                        } else if ("Unauthorized".equals(binData.saxResult.getErrorMsg())) {
                            Toast.makeText(activity, getResources().getString(R.string.username_error), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, binData.saxResult.getHttpResultStr(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if ("Unauthorized".equals(binData.saxResult.getErrorMsg())) {
                            Toast.makeText(activity, getResources().getString(R.string.username_error), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, getString(R.string.http_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ToastUtil.showToast(activity, binData.saxResult.getErrorMsg());
                }
            } else {
                ToastUtil.showToast(activity, getString(R.string.http_error));
            }
        } else {
            super.showResultError(binData);
        }
    }

    protected void onRequestDone(){};

    protected void onSyncDone(){}

    protected void login(String username, String password, int loginType) {
        // The fields must be set before requesting: requestLoginToken builds the payload from
        // them, and saveLoginInfo and handleResult read them when the response arrives.
        this.loginType = loginType;
        this.username = username;
        this.password = password;
        requestLoginToken();
    }

    /**
     * 请求token
     */
    private void requestLoginToken() {
        UserInfo userInfo = UserSessionHelper.buildUserInfo(getApplicationContext(), username, password);
        String json = gson.toJson(userInfo);
        Log.d("ch_http", "--- login params prepared");
        httpClient.post("/direct/sys/user/token/get", json, tokenResultType, flavor);
    }

    /**
     * 注销，请求http
     */
    protected void requestLogout() {
        // The response is parsed as a plain string; the "/logout" branch of onHttpResultStr clears
        // the stored session.
        httpClient.get("/logout", stringType, flavor);
    }

    /**
     * 隐藏版本对话框
     */
    private void dismissVersionDialog() {
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
    }

    /**
     * 在后台解析并保存下载的数据，然后发起下一个网络请求
     */
    private void loadAddressData(boolean isNetScuess, final String allContent) {

        if (isNetScuess) {
            // The single path runs through filter and map on the shared thread pool, and the
            // result comes back on the main thread, where onLoaded does nothing with it; parse
            // errors are only logged.
            Observable.from(new String[]{allContent})
                    .filter(new Func1<String, Boolean>() { //只处理已下载到存储中的文件
                        @Override
                        public Boolean call(String content) {
                            // Paths without "storage" are dropped, so nothing is parsed for them.
                            return content.contains("storage");
                        }
                    }).map(new Func1<String, Boolean>() { //按文件类型解析
                @Override
                public Boolean call(String addrPath) {
                    // The path decides the parser: one containing "addressData" is read as
                    // province, city and region data, and any other as nation codes.
                    if (addrPath.contains("addressData")) {
                        return parseAddress(addrPath);
                    } else {
                        return parseNationCodes(addrPath);
                    }
                }
            }).subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            onLoaded(aBoolean);
                        }

                        public void onLoaded(Boolean aBoolean) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("ch_http", "--- parse download file fail", throwable);
                        }
                    });
        }

        // Runs whether or not the download worked. After the address file, the nation-code file is
        // requested next; after that one, onSyncDone is called if initialized is true. requestUrl
        // here is the URL that isAddressUrl set in onDownloadFile.
        if(requestUrl.contains(UrlUtils.getAddressDataUrl(this))) { //加载国家
            httpClient.downloadFile(UrlUtils.getNationalCodeUrl(this), flavor);
        } else if (initialized) {
            onSyncDone();
        }
    }

    /**
     * 解析国家区域
     */
    public boolean parseNationCodes(String path) {
        String content = FileUtils.readFileToString(path);
        Type type = new TypeToken<List<NationCodeListVO>>() {
        }.getType();
        List<NationCodeListVO> codes = gson.fromJson(content, type);

        // The list is stored back as JSON. The log below reads the first entry, so an empty or
        // null list throws after storing, and that error reaches the logging action in
        // loadAddressData.
        SpUtil.put(this, gson.toJson(codes), "SP_NATION_CODE");
        Log.e("ch_http", "--- nationalCode == " + codes.get(0).getLetter());
        return true;
    }

    /**
     * 将对应的省市获取到集合中
     *
     * @param path 数据存储路径
     */
    public boolean parseAddress(String path) {
        String content = FileUtils.readFileToString(path);
        Type type = new TypeToken<SelectAddress>() {
        }.getType();
        SelectAddress address = gson.fromJson(content, type);

        // A null parse result, as Gson gives for empty content, returns false with nothing stored.
        if (address == null) {
            return false;
        } else {
            List<Province> provinces = address.getProvince();
            List<City> cities = address.getCity();
            List<Region> regions = address.getRegion();

            // Three parallel lists: arrayProvinces[i] is a province, arrayCities[i][j] is the name
            // of its j-th city, and arrayRegions[i][j] holds that city's districts. For a province
            // with proID 1 and cities A (proID 1, cityID 10) and B (proID 2), arrayCities[i] is
            // [A], and arrayRegions[i] holds one list: the no-select entry followed by every
            // region with cityID 10.
            List<ProvinceBean> arrayProvinces = new ArrayList<>();
            List<List<String>> arrayCities = new ArrayList<>();
            List<List<List<String>>> arrayRegions = new ArrayList<>();

            for (Province province : provinces) {
                arrayProvinces.add(new ProvinceBean(province.getName()));

                List<String> tempProCities = new ArrayList<>();
                List<List<String>> tempRegions = new ArrayList<>();
                for (City city : cities) {
                    if (province.getProID() == city.getProID()) {

                        tempProCities.add(city.getName());

                        List<String> tempCityRegions = new ArrayList<>();
                        // Cities of the international zone get an empty district list, without
                        // even the no-select entry, but still one list each, so the indexes stay
                        // aligned with arrayCities.
                        if (!getString(R.string.international_zone).equals(province.getName())) {
                            tempCityRegions.add(getString(R.string.no_select));
                            for (Region region : regions) {
                                if (region.getCityID() == city.getCityID()) {
                                    tempCityRegions.add(region.getDisName());
                                }
                            }
                        }
                        tempRegions.add(tempCityRegions);
                    }
                }
                arrayRegions.add(tempRegions);
                arrayCities.add(tempProCities);
            }

            AreaAddress areaAddress = new AreaAddress();
            areaAddress.setProvinceBeanList(arrayProvinces);
            areaAddress.setCityList(arrayCities);
            areaAddress.setDistrictList(arrayRegions);

            // Stored as one object under a single key; building it scans every city for each
            // province and every region for each matching city.
            SpUtil.put(activity, areaAddress, "SP_AREA_ADDRESS");
        }
        return true;
    }

    /**
     * 请求的文件数据，是否是下载地址
     */
    public boolean isAddressUrl(String url) {
        // Like acceptsEventCode, this records the URL in requestUrl, which loadAddressData then
        // uses to choose the next step.
        requestUrl = url;
        return requestUrl.contains(UrlUtils.getAddressDataUrl(this)) ||
                requestUrl.contains(UrlUtils.getNationalCodeUrl(this));
    }


    /**
     * 下载结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDownloadFile(DownloadResult result) {
        // Downloads whose event tag is not this screen's flavor, or that lack an event code, are
        // ignored, so files requested elsewhere are not processed here.
        if (result == null || TextUtils.isEmpty(result.getEventTag()) || !result.getEventTag().equals(flavor) || TextUtils.isEmpty(result.getEventCode()))
            return;
        if (isAddressUrl(result.getEventCode())) {
            switch (result.getDownloadCode()) {

                case DownloadResult.STATE_DOWN_SUCCESS:
                    Log.e("ch_http", "---down address file success");
                    loadAddressData(true, result.getFilePath());
                    break;

                case DownloadResult.STATE_DOWN_FAIL:
                    Log.e("ch_http", "---down address file fail");
                    // A failed download skips parsing but still moves the chain on in
                    // loadAddressData.
                    loadAddressData(false, null);
                    break;
            }
        }
    }

}
