/*
 * Sends app HTTP requests through a shared OkHttp client and routes each result to a callback, to
 * the base class's message packaging, or to a screen change. The client stores its cookies as one
 * JSON list in app preferences and replays the ones that match the request URL. doPost builds the
 * request and enqueues it. Its response handler then records login state and cache versions. When
 * the body signals an expired session it re-authenticates synchronously and calls doPost again
 * with one less retry. The client is only assigned in initHttpClient, so that must have run before
 * doPost or autoLogin is used.
 */
package com.zalvania.base.http.focus.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.R;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.bus.BusState;
import com.zalvania.base.http.focus.HttpConfig;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.PacketCallback;
import com.zalvania.base.http.focus.ResponseCallback;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.ActivityUtil;
import com.zalvania.base.util.AppPreferences;
import com.zalvania.base.util.LogUtils;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.activity.AppContextHolder;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.activity.MainThreadHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a preference-backed cookie jar and session-recovery logic on top of the request building
 * and result parsing inherited from BaseRequestHttpStub.
 */
public class NormalRequestHttpStub extends BaseRequestHttpStub {
    /**
     * Shared instance created when the class loads; the field is public and not final, so callers
     * may replace it.
     */
    public static NormalRequestHttpStub instance = new NormalRequestHttpStub();

    /**
     * Content type for the POST, PUT and DELETE bodies and for the auto-login token body.
     */
    private final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    /**
     * Null until initHttpClient has run; both doPost and autoLogin dereference it.
     */
    private OkHttpClient okHttpClient;
    /**
     * The anonymous TypeToken subclass keeps the generic List<Cookie> type, which Gson needs to
     * rebuild the stored cookie list.
     */
    private final Type cookiesType = new TypeToken<List<Cookie>>() {
    }.getType();

    /**
     * Starts from the base builder, adds the cookie jar and fixed timeouts, and keeps the built
     * client. It returns the builder rather than the client, so later changes to that builder do
     * not reach okHttpClient.
     */
    @Override
    protected OkHttpClient.Builder initHttpClient() {

        OkHttpClient.Builder builder = super.initHttpClient();

        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // The stored list is overwritten, not merged, and it is shared by every host. If
                // one response sets cookies a and b and the next sets only c, only c is kept. A
                // null or empty list clears the stored cookies.
                StringBuffer strCookie = new StringBuffer();
                strCookie.append("cookie: ");
                if (list != null && !list.isEmpty()) {
                    AppPreferences.put(AppContextHolder.getInstance().getAppContext(), "cookies", gson.toJson(list));
                    for (Cookie cookie : list) {
                        strCookie.append(cookie.name()).append(";");
                    }
                } else {
                    AppPreferences.put(AppContextHolder.getInstance().getAppContext(), "cookies", "");
                }
                // Only cookie names are logged, not their values.
                Log.e("ch_cookie", strCookie.toString());
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // A null or empty stored string yields an empty list, so the request carries no
                // cookies.
                String cookiesJson = AppPreferences.get(AppContextHolder.getInstance().getAppContext(), "cookies");
                Log.e("ch_cookie", "--- cookie str loaded, empty == " + TextUtils.isEmpty(cookiesJson));
                List<Cookie> cookies;
                if (TextUtils.isEmpty(cookiesJson)) {
                    cookies = new ArrayList<>();
                } else {
                    cookies = new ArrayList<>();
                    // Expired cookies and cookies whose domain or path do not match are dropped
                    // only from what is sent. They stay in storage until the next save replaces
                    // the list.
                    List<Cookie> stored = gson.fromJson(cookiesJson, cookiesType);
                    long now = System.currentTimeMillis();
                    for (Cookie cookie : stored) {
                        if (cookie.expiresAt() > now && cookie.matches(url)) {
                            cookies.add(cookie);
                        }
                    }
                }
                return cookies;
            }
        });

        // These 30-second limits override any timeouts the base builder set.
        builder.connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS);
        okHttpClient = builder.build();

        return builder;
    }

    /**
     * invokeTotalCount is a retry budget. With 2, the first call has retryCount 1. After a session
     * expiry it retries with 1, which gives retryCount 0, and then it may retry once more with 0,
     * which gives -1. So at most three attempts are made before the login screen is shown.
     */
    public void doPost(final RequestBody requestBody, final ResponseCallback callback, boolean isDefaultPath, final int invokeTotalCount, final HttpConfig httpConfig) {

        // A non-null packing means the request must not be sent. It is delivered as the result
        // right away, and no network call is made.
        final MZResponsePacking packing = checkNetwork(requestBody);
        if (packing != null) {
            if (callback != null) {
                if (callback instanceof PacketCallback) {
                    // PacketCallback results are posted to the main thread. If onPacketResult
                    // throws, onFailure is called with a null exception. Other callbacks run on
                    // the caller's thread.
                    MainThreadHelper.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((PacketCallback) callback).onPacketResult(packing, requestBody.getTag(), requestBody.getParamsData(), requestBody.getUrl());
                            } catch (Exception e) {
                                ((PacketCallback) callback).onFailure(requestBody.getTag(), requestBody.getUrl(), requestBody.getParamsData(), null);
                            }
                        }
                    });
                } else {
                    callback.onResponse(packing);
                }
            } else {
                // With no callback, the base class turns the packing into a message.
                packagingMessage(packing, requestBody);
            }
            return;
        }

        String urlPath = checkRequestPath(requestBody.getUrl(), isDefaultPath);
        // The token endpoint gets a locale query parameter. Any locale string containing zh, such
        // as zh_CN, becomes zh, while en_US passes through unchanged. The parameter is appended
        // with a question mark, so the path must not already carry a query.
        if (urlPath.contains("/direct/sys/user/token/get")) {
            String languageStr = LocaleUtil.resolveLocale(AppContextHolder.getInstance().getAppContext()).toString();
            if (languageStr.contains("zh")) {
                languageStr = "zh";
            }
            urlPath = urlPath + "?locale=" + languageStr;
        }

        // An access-log upload with an empty access_token is dropped silently, and no callback or
        // packaging is triggered.
        if (urlPath.contains("/sys/accessLog/batchCreate") && urlPath.endsWith("?access_token=")) {
            return;
        }

        final int retryCount = invokeTotalCount - 1;
        Request.Builder request_builder = new Request.Builder().url(urlPath);
        // Any other type, including GET, leaves the builder's default method, which in OkHttp is
        // GET.
        switch (requestBody.getRequestType()) {
            case TYPE_POST_FORM:
                FormBody.Builder formBuilder = new FormBody.Builder();
                // A null or empty form map still sends a POST, with an empty form body.
                if (requestBody.getPostFormDataMap() != null && !requestBody.getPostFormDataMap().isEmpty()) {
                    // addEncoded sends keys and values as they are, already percent-encoded, while
                    // add encodes them.
                    if (requestBody.isUrlEncode()) {
                        for (Map.Entry<String, String> entry : requestBody.getPostFormDataMap().entrySet()) {
                            formBuilder.addEncoded(entry.getKey(), entry.getValue());
                        }
                    } else {
                        for (Map.Entry<String, String> entry : requestBody.getPostFormDataMap().entrySet()) {
                            formBuilder.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                request_builder.post(formBuilder.build());
                break;
            case TYPE_POST:
                request_builder.post(okhttp3.RequestBody.create(JSON, requestBody.getParamsData()));
                break;
            case TYPE_PUT:
                request_builder.put(okhttp3.RequestBody.create(JSON, requestBody.getParamsData()));
                break;
            case TYPE_DELETE:
                request_builder.delete(okhttp3.RequestBody.create(JSON, requestBody.getParamsData()));
                break;
            default:
                break;
        }

        // Any User-Agent is replaced with getUserAgent(), and Accept-Language is always the fixed
        // Chinese-then-English list, whatever the app locale.
        Request request = request_builder
                .removeHeader("User-Agent")
                .header("User-Agent", getUserAgent())
                .removeHeader("Accept-Language")
                .header("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8")
                .build();

        Headers headers = request.headers();
        if (headers != null) {
            Log.e("ch_header", "--- headers == " + headers.toString());
        }

        // enqueue runs the callbacks below on an OkHttp worker thread, which is why PacketCallback
        // results are posted to the main thread.
        Call call = okHttpClient.newCall(request);
        // Holds the final path, including any appended locale, for logging.
        final String requestUrl = urlPath;
        Log.e("ch_cookie", "--- request path == " + requestUrl);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {

                Log.e("tag", ">>>   failure failure !");
                if (exception instanceof SocketTimeoutException) {
                    Log.e("tag", ">>>   failure SocketTimeoutException !");
                }

                if (callback != null) {
                    if (callback instanceof PacketCallback) {
                        MainThreadHelper.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ((PacketCallback) callback).onFailure(requestBody.getTag(), requestBody.getUrl(), requestBody.getParamsData(), exception);
                                } catch (Exception e) {
                                    ((PacketCallback) callback).onFailure(requestBody.getTag(), requestBody.getUrl(), requestBody.getParamsData(), null);
                                }
                            }
                        });
                    } else {
                        callback.onException(exception);
                    }
                } else {
                    packagingIOError(requestBody, exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The base class parses the response into the packing that every branch below
                // reads.
                MZResponsePacking packing = generateResult(response, requestBody);

                // Any parameter string containing password is replaced wholesale before logging.
                String reqJson = requestBody.getParamsData();
                if (!TextUtils.isEmpty(reqJson) && reqJson.contains("password")) {
                    reqJson = "login hide";
                }
                LogUtils.log("ch_httpsss", "request url == " + requestUrl + "\n request params == " + reqJson
                        + ", type == " + requestBody.getRequestType() + "\n result == " + packing.resultData);

                // Code 502 is treated as a version push. The push screen is opened, and neither
                // the callback nor message packaging is used.
                if (packing.code == 502) { // 版本推送
                    handleSpecialOperate(packing, requestBody, callback, "PushVersionsActivity");

                } else {
                    // A 405 only adds diagnostic logs and labels saxResult with the HTTP method.
                    // Processing then continues into the normal handling below.
                    if (405 == packing.code) { //method_not_allowed
                        if (response.request() != null && response.request().headers() != null) {
                            Log.e("ch_405", "---------request headers == " + response.request().headers().toString());
                        }

                        if (response.request() != null) {
                            Log.e("ch_405", "---------request == " + response.request().toString());

                            if (response.request().body() != null) {
                                Log.e("ch_405", "---------request body == " + response.request().body().toString());
                            }
                        }

                        LogUtils.log("ch_405", "--------request url == " + requestUrl + "\n request params == " + reqJson
                                + ", type == " + requestBody.getRequestType() + "\n result == " + packing.resultData);

                        if (response.headers() != null) {
                            Log.e("ch_405", "------response headers == " + response.headers().toString());
                        }
                        Log.e("ch_405", "---------response isRedirect == " + response.isRedirect() + ", isSuccessful == " + response.isSuccessful());
                        if (packing.saxResult != null) {
                            switch (requestBody.getRequestType()) {
                                case TYPE_POST_FORM:
                                    packing.saxResult.setHttpMethod("---post_form---");
                                    break;
                                case TYPE_POST:
                                    packing.saxResult.setHttpMethod("---post---");
                                    break;
                                case TYPE_PUT:
                                    packing.saxResult.setHttpMethod("---put---");
                                    break;
                                case TYPE_DELETE:
                                    packing.saxResult.setHttpMethod("---delete---");
                                    break;
                                case TYPE_GET:
                                    packing.saxResult.setHttpMethod("---get---");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Logout and token responses set the stored login status and go straight to
                    // delivery, skipping the session-expiry check. A token response also stores
                    // the owner-config cache version it carries.
                    if (requestBody.getUrl().contains("/logout?") || requestBody.getUrl().contains("/direct/sys/user/token/get")) {
                        if (requestBody.getUrl().contains("/logout?")) {
                            AppPreferences.put(AppContextHolder.getInstance().getAppContext(), "SP_LOGIN_STATUS", "logout");
                        } else {
                            AppPreferences.put(AppContextHolder.getInstance().getAppContext(), "SP_LOGIN_STATUS", "login");
                            handleLoginOwnerConfigCacheUpdate(packing);
                        }

                        responseSuccess(callback, packing, requestBody);
                        // 商业设置、行业设置、商品、基本信息更新
                    } else {
                        String url = requestBody.getUrl();
                        // Responses from these owner-settings and product endpoints refresh the
                        // stored owner-config cache version.
                        if (url.contains("/crm/owner/get") || url.contains("/crm/owner/settings/biz/update")
                                || url.contains("/crm/owner/settings/industry/update") || url.contains("/crm/owner/settings/prod/update")
                                || url.contains("/crm/owner/settings/base/update") || url.contains("/crm/owner/settings/mzService/update")
                                || url.contains("/prod/update") || url.contains("/prod/create")
                                || url.contains("/crm/owner/settings/firstLogin/update")) {
                            handleLoginOwnerConfigCacheUpdate(packing);
                        }

                        String isLogOutStatus = AppPreferences.get(AppContextHolder.getInstance().getAppContext(), "SP_LOGIN_STATUS");
                        // Session expiry is detected by the substring logInForMobile anywhere in
                        // the raw body. The stored user token is cleared first.
                        if (!TextUtils.isEmpty(packing.resultData) && packing.resultData.contains("logInForMobile")) {
                            AppPreferences.put(AppContextHolder.getInstance().getAppContext(), "SP_USER_TOKEN", "");

                            // Throttles re-login. With a stored time of 1000 and a current time of
                            // 4000, the gap of 3000 ms is within 5000, so the request is retried
                            // as if login had succeeded. A non-numeric stored value makes
                            // parseLong throw inside this callback.
                            String localTokenTime = AppPreferences.get(AppContextHolder.getInstance().getAppContext(), "SP_LOCAL_REFRESH_TOKEN_TIME");
                            if (TextUtils.isEmpty(localTokenTime)) {
                                // autoLogin blocks this worker thread while its own request runs.
                                boolean loginResult = autoLogin(httpConfig);
                                handleAutoLoginResult(packing, requestBody, callback, isDefaultPath, retryCount, loginResult, httpConfig);
                            } else {
                                long lastLoginTime = Long.parseLong(localTokenTime);
                                long nowLoginTime = System.currentTimeMillis();
                                if (nowLoginTime - lastLoginTime > 5000L) {
                                    boolean loginResult = autoLogin(httpConfig);
                                    handleAutoLoginResult(packing, requestBody, callback, isDefaultPath, retryCount, loginResult, httpConfig);
                                } else {
                                    handleAutoLoginResult(packing, requestBody, callback, isDefaultPath, retryCount, true, httpConfig);
                                }
                            }
                        } else {
                            // ownerConfigCacheUpdate returns true only when it has already
                            // delivered the result, which prevents a second delivery here.
                            if (!ownerConfigCacheUpdate(callback, packing, requestBody)) {
                                responseSuccess(callback, packing, requestBody);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps the loose arguments in a RequestBody and runs the same path as doPost.
     */
    public void Post(String url, String postRequestJson,
                     ResponseCallback callback, Type dataType, boolean defaultPath,
                     HttpRequestMode requestType, int invokeTotalCount, String tag,
                     Map<String, String> postFormDatas, boolean isURLEncoder, HttpConfig httpConfig) {

        RequestBody requestBody = new RequestBody(url, postRequestJson);
        requestBody.setDataType(dataType);
        requestBody.setRequestType(requestType);
        requestBody.setTag(tag);
        requestBody.setPostFormDataMap(postFormDatas);
        requestBody.setUrlEncode(isURLEncoder);

        doPost(requestBody, callback, defaultPath, invokeTotalCount, httpConfig);
    }

    /*
     * 特殊处理业务：跳转登录界面或版本推送界面
     */
    private void handleSpecialOperate(MZResponsePacking packing, RequestBody requestBody, ResponseCallback callback, String activityType) {
        // Returns without changing screens when the top activity's name already contains the
        // target name, so repeated failures do not stack copies of the screen. No callback is
        // called on this path.
        String topActivityName = ActivityUtil.getTopActivityName(AppContextHolder.getInstance().getAppContext());
        if (!TextUtils.isEmpty(topActivityName) && topActivityName.contains(activityType)) {
            return;
        }

        Log.e("ch_login", "---auto login failed jump url == " + requestBody.getUrl());

        // The target screen is chosen by an implicit intent action, so any activity that registers
        // the action receives it.
        Intent intent = new Intent();
        try {
            Context context = ActivityHolder.getInstance().getActivity();
            if ("LoginActivity".equals(activityType)) {
                intent.setAction("action_yc_login");
            } else {
                intent.setAction("action_yc_push_version");
                // The version-push screen receives the URL of the request that got code 502.
                intent.putExtra("PUSH_URL", requestBody.getUrl());
            }
            Log.e("ch_login", "---request http special operate type == " + activityType);
            // NEW_TASK lets the held activity start the screen from this worker-thread code.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting the screen and then finishing the held activity both sit inside the try. A
            // null activity, or a context that is not an Activity, ends up in the catch, and the
            // screen change is skipped.
            context.startActivity(intent);
            ((Activity) context).finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 登录成功或token有效性缓存更新
     */
    private void handleLoginOwnerConfigCacheUpdate(MZResponsePacking packing) {
        // An empty version leaves the previously stored value in place.
        CacheVersionVO nowVersionConfig = getNowOwnerConfigCacheVersion(packing);
        String userNowNoSecVersion = nowVersionConfig.getCacheVersion();
        if (!TextUtils.isEmpty(userNowNoSecVersion)) {
            AppPreferences.put(AppContextHolder.getInstance().getAppContext(), "SP_OWNER_CONFIG_CACHE", userNowNoSecVersion);
        }
    }

    private CacheVersionVO getNowOwnerConfigCacheVersion(MZResponsePacking packing) {
        CacheVersionVO cacheVersion = null;
        // Reads the ownerConfigCache entry from the parsed cacheVersions map, if there is one.
        if (packing.saxResult != null && packing.saxResult.getCacheVersions() != null && packing.saxResult.getCacheVersions().get("ownerConfigCache") != null) {
            cacheVersion = (CacheVersionVO) packing.saxResult.getCacheVersions().get("ownerConfigCache");
        }

        // An empty CacheVersionVO is returned instead of null, so callers can call getCacheVersion
        // without a null check.
        return cacheVersion == null ? new CacheVersionVO() : cacheVersion;
    }

    /*
     * 返回回调方法
     */
    private void responseSuccess(final ResponseCallback callback, final MZResponsePacking packing, final RequestBody requestBody) {
        // Uses the same dispatch as the network-check path, but exceptions from onPacketResult are
        // not caught here.
        if (callback != null) {
            if (callback instanceof PacketCallback) {
                MainThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        ((PacketCallback) callback).onPacketResult(packing, requestBody.getTag(), requestBody.getParamsData(), requestBody.getUrl());
                    }
                });
            } else {
                callback.onResponse(packing);
            }
        } else {
            packagingMessage(packing, requestBody);
        }
    }

    /*
     * 自动登录：自动登录逻辑
     */
    private boolean autoLogin(HttpConfig httpConfig) {
        boolean loginResult;

        // Without a stored token, the login is reported as failed without any request being sent.
        if (TextUtils.isEmpty(httpConfig.getToken())) {
            loginResult = false;
        } else {
            String url = httpConfig.getBaseUrl();

            if (!TextUtils.isEmpty(url)) {
                String languageStr = LocaleUtil.resolveLocale(AppContextHolder.getInstance().getAppContext()).toString();
                if (languageStr.contains("zh")) {
                    languageStr = "zh";
                }
                // The login URL gets the same zh-collapsed locale parameter as the token path in
                // doPost.
                url = url + "?locale=" + languageStr;
            }

            if (TextUtils.isEmpty(httpConfig.getToken())) {
                loginResult = false;
            } else {

                // Posts the stored token as a JSON body and waits for the reply with execute().
                okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(JSON, httpConfig.getToken());
                Request request = new Request.Builder().url(url).post(requestBody).build();
                Call call = okHttpClient.newCall(request);
                try {
                    Response response = call.execute();

                    String autoLoginResult = response.body().string();
                    Log.e("ch_login", "--- auto login result == " + autoLoginResult);
                    // Whether login succeeded is left entirely to httpConfig.isValidCode, which
                    // receives the status code and body text.
                    boolean isTokenValid = httpConfig.isValidCode(response.code(), autoLoginResult);
                    loginResult = isTokenValid;
                    Log.e("ch_login", "--- autoLogin loginResult == " + loginResult);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    loginResult = false;
                }
            }
        }

        return loginResult;
    }

    private void handleAutoLoginResult(MZResponsePacking packing, RequestBody requestBody, ResponseCallback callback, boolean isDefaultPath,
                                       int retryCount, boolean loginResult, HttpConfig httpConfig) {

        // Retries only when login succeeded and the budget is not yet negative. The retry receives
        // retryCount, so each round uses up one attempt.
        if (loginResult && retryCount >= 0) { // 可以重试 请求成功
            doPost(requestBody, callback, isDefaultPath, retryCount, httpConfig);
        } else {
            // The packing is rewritten as a login error, and saxResult is updated to match, so
            // callers see the same code and message either way.
            packing.code = HttpError.ERROR_LOGIN;
            packing.errorMessage = "logInForMobile";
            if (packing.saxResult != null) {
                packing.saxResult.setErrorCode(String.valueOf(packing.code));
                packing.saxResult.setErrorMsg(packing.errorMessage);
            }

            // Only a token request tagged LoginActivity gets the error delivered, so the login
            // screen itself can show it. Every other request sends the user to the login screen
            // instead.
            if (!requestBody.getUrl().contains("/direct/sys/user/token/get") || !"LoginActivity".equals(requestBody.getTag())) {
                handleSpecialOperate(packing, requestBody, callback, "LoginActivity");
            } else {
                responseSuccess(callback, packing, requestBody);
            }
        }
    }

    /*
     * brief: 判断缓存有效性，如果无效进行刷新
     */
    private boolean ownerConfigCacheUpdate(ResponseCallback callback, MZResponsePacking packing, RequestBody requestBody) {
        // Runs only when BusState is not enabled, and never on screens whose names contain
        // MainActivity2 or LoginActivity.
        boolean result = false;
        if (!BusState.instance.isEnabled()) {
            String topActivityName = ActivityUtil.getTopActivityName(AppContextHolder.getInstance().getAppContext());
            // 当处于登录或者Main主界面时，不刷新相关缓存
            if (!TextUtils.isEmpty(topActivityName) && (topActivityName.contains("MainActivity2") || topActivityName.contains("LoginActivity"))) {

            } else {
                CacheVersionVO nowVersionConfig = getNowOwnerConfigCacheVersion(packing);
                String userNowNoSecVersion = AppPreferences.get(AppContextHolder.getInstance().getAppContext(), "SP_OWNER_CONFIG_CACHE");
                // With a stored version of 7 and a response carrying 8, a REFRESH_COMPANY_INFO
                // event is posted with the new version object. The stored value stays 7 until one
                // of the owner endpoints in doPost stores it.
                if (!TextUtils.isEmpty(nowVersionConfig.getCacheVersion()) && !nowVersionConfig.getCacheVersion().equals(userNowNoSecVersion)) { // 更新缓存
                    Log.e("ch_update", "--- start update refresh company info ---");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventObject("REFRESH_COMPANY_INFO", nowVersionConfig));

                    // The result is delivered here, and true is returned so that doPost does not
                    // deliver it again.
                    responseSuccess(callback, packing, requestBody);

                    result = true;
                }
            }
        }
        return result;
    }

    private MZResponsePacking checkRepeatedRequest(String requestUrl, int retryCount, RequestBody requestBody) {
        if (retryCount == 3) {
            long lastRequestTimestamp = BusState.instance.getTimestamp();
            long currentTimestamp = System.currentTimeMillis();

            if (requestUrl.equals(BusState.instance.getLastEventCode()) && (currentTimestamp - lastRequestTimestamp) > 1000) {
                MZResponsePacking mzResponsePacking = new MZResponsePacking();
                mzResponsePacking.code = 1000;
                mzResponsePacking.errorMessage = AppContextHolder.getInstance().getAppContext().getString(R.string.str_http_repeat);
                mzResponsePacking.requestBody = requestBody;
                return mzResponsePacking;
            }
        }
        return null;
    }
}
