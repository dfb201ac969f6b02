/*
 * Runs the login, auto-login and logout flow as a background Service that communicates only
 * through EventBus. Other components post LocalServiceCommand events, and the service turns them
 * into HTTP calls tagged with its own class name. It then picks its own replies out of the shared
 * MZResponsePacking and HttpErrorEvent traffic by that tag. isAuthRequest records each reply's
 * path in requestPath, and the handlers that run after it read that field to tell a login reply
 * from a logout reply. Results go out as LocalLoginStatus events, and a completed logout wipes the
 * stored credentials and reopens LoginActivity.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.comm.UserInfo;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.local.LocalLoginStatus;
import com.dorbelia.mobile.bean.local.LocalServiceCommand;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.UserSessionHelper;
import com.dorbelia.mobile.utility.codec.DesCipher;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppRunService extends Service {

    /**
     * Created in onCreate, so login, autoLogin and logout must not be called before the service
     * has been created.
     */
    private HttpRequestClient httpClient;
    private Gson gson = new Gson();
    /**
     * Holds the event code of the latest own auth reply and is written only by isAuthRequest; it
     * stays null until the first such reply arrives.
     */
    private String requestPath;
    /**
     * Set to the class's simple name in onCreate; every request carries it, and both reply
     * handlers drop events with any other tag, so replies meant for other screens are ignored.
     */
    private String eventTag;
    /**
     * Passed to the client as the expected reply type: HttpResult<UserTokenVO> for the token
     * request and a plain String for logout.
     */
    protected Type loginResultType = new TypeToken<HttpResult<UserTokenVO>>() {}.getType();
    protected Type stringType = new TypeToken<String>(){}.getType();

    @Override
    public void onCreate() {
        super.onCreate();
        eventTag = AppRunService.class.getSimpleName();
        // Registering is what lets LocalServiceCommand events reach this service; onDestroy
        // unregisters so a destroyed instance stops receiving them.
        EventBus.getDefault().register(this);
        httpClient = HttpRequestClient.getInstance(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works as a started service driven
        // by EventBus events.
        return null;
    }

    /**
     * 根据用户名密码登录
     */
    public void login(String userName, String password) {
        UserInfo userInfo = UserSessionHelper.buildUserInfo(getApplicationContext(), userName, password);
        String args = gson.toJson(userInfo);
        // The reply is not returned here; it comes back later as an EventBus event carrying
        // eventTag.
        httpClient.post("/direct/sys/user/token/get", args, loginResultType, eventTag);
    }

    /**
     * 利用缓存的账号密码，自动登录
     */
    public void autoLogin() {
        String userName = SpUtil.get(getApplicationContext(), "SP_USER_NAME");
        String pwd = SpUtil.get(getApplicationContext(), "SP_USER_PASSWORD");

        // An empty stored password is sent unchanged; if decryption throws, the stored encrypted
        // text is sent as the password, and any failure then comes back through the reply
        // handlers.
        if(!TextUtils.isEmpty(pwd)) {
            try {
                pwd = DesCipher.decrypt(pwd, "chenname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        login(userName, pwd);
    }

    public void logout() {
        httpClient.get("/logout", stringType, eventTag);
    }

    /**
     * 删除token，用户账号密码，重回登录页面
     */
    public void clearSession(Activity activity) {
        // Storing null under each key clears the saved name, password and token, so a later
        // autoLogin finds no stored password to decrypt.
        SpUtil.put(getApplicationContext(), null, "SP_USER_NAME");
        SpUtil.put(getApplicationContext(), null, "SP_USER_PASSWORD");
        SpUtil.put(getApplicationContext(), null, "SP_USER_TOKEN");

        ToastUtil.showToast(getApplicationContext(), getString(R.string.exit_ok));
        // Resets the cached colour and spec lists and the owner, account, source and data-state
        // values, so nothing from the previous account carries over to the next login.
        AppDataCache.getInstance().saveCommonColors(getApplicationContext(), new ArrayList());

        AppDataCache.getInstance().setSourceTag("");
        SpUtil.put(getApplicationContext(), "", "SP_USER_COMPANY_NAME");
        SpUtil.put(getApplicationContext(), "", "userDetailName");
        SpUtil.put(getApplicationContext(), "", "userId");
        AppDataCache.getInstance().setOwnerKey("");
        AppDataCache.getInstance().setDataState("");
        AppDataCache.getInstance().setAccountName("");
        AppDataCache.getInstance().saveCommonSpecs(getApplicationContext(),new LinkedList());

        // The activity is optional; handleLogoutResult passes null because the logout reply
        // arrives with no screen at hand.
        if(activity != null) {
            activity.finish();
        }

        // FLAG_ACTIVITY_NEW_TASK is required because a Service context, not an Activity, starts
        // LoginActivity; the logout event is posted after the screen is launched.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        EventBus.getDefault().post(new LocalLoginStatus(LocalLoginStatus.TYPE_LOGOUT_SUCCESS));
    }

    /**
     * 收到本地服务command命令
     */
    @Subscribe
    public void onLocalServiceCommand(LocalServiceCommand serviceCmd) {
        // Command 1 logs in with the name and password carried by the event, 2 logs in from the
        // stored credentials, and 3 logs out; any other value is ignored. With the default thread
        // mode, this runs on the thread that posted the event.
        switch (serviceCmd.getCommand()) {
            case 1:             //根据用户名密码登录
                login(serviceCmd.getUserName(), serviceCmd.getPassword());
                break;

            case 2:        //利用缓存的账号密码，自动登录
                autoLogin();
                break;

            case 3:
                logout();
        }
    }

    /**
     * 网络请求成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // The tag check comes first, so only this service's own replies can overwrite requestPath;
        // replies whose code is neither the token path nor the logout path are dropped.
        if(packing != null && packing.getEventTag() != null && packing.getEventTag().equals(eventTag)) {
            if(!TextUtils.isEmpty(packing.getEventCode()) && isAuthRequest(packing.getEventCode())) {
                // On 200, the parsed result's type decides the handler: 0 goes to login, 2 goes to
                // the logout string, and anything else is cast to HttpResultList3. A 204 counts as
                // a bodiless logout reply. The login error opens the login screen, a network error
                // shows the packing's message, 1000 is ignored, and any other code goes to
                // handleErrorPacking.
                if(packing.code == 200) {
                    if(packing.saxResult != null) {
                        int type = packing.saxResult.getSaxHttpType();
                        if(0 == type) {         // HttpResult
                            handleLoginResult(packing.saxResult);

                        } else if(2 == type) {     //logout --- HttpResultStr
                            handleLogoutResult(packing.saxResult.getHttpResultStr());

                        } else {
                            handleListResult((HttpResultList3) packing.saxResult);
                        }
                    }
                } else if (packing.code == 204) {
                    // handleLogoutResult still checks requestPath, so a 204 reply to the token
                    // request changes nothing.
                    handleLogoutResult(null);
                } else if(packing.code == HttpError.ERROR_LOGIN) {
                    startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if(packing.code == HttpError.ERROR_NETWORK) {
                    Toast.makeText(getApplicationContext(), packing.errorMessage, Toast.LENGTH_SHORT).show();
                } else if(packing.code != 1000) {
                    handleErrorPacking(packing);
                }
            }
        }
    }

    /**
     * 网络请求失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if(event != null && event.getEventTag() != null && eventTag.equals(event.getEventTag())) {
            // An empty event code skips handling, which also keeps isAuthRequest from being called
            // on it.
            if(!TextUtils.isEmpty(event.getEventCode())) {
                handleNetError(event);
            }
        }
    }

    protected void handleNetError(HttpErrorEvent event) {
        // Every failed auth request shows the generic error toast, but a LocalLoginStatus failure
        // is posted only when the event carries an exception.
        if(isAuthRequest(event.getEventCode())) {
            Toast.makeText(getApplicationContext(), getString(R.string.http_error), Toast.LENGTH_SHORT).show();
            if(event.getException() != null) {
                Log.e("ch_tagt", String.valueOf(event.getException()));
                notifyLoginStatus();
            }
        }
    }

    protected boolean isAuthRequest(String request) {
        // Recording the code here is a side effect that handleLoginResult, handleLogoutResult and
        // notifyLoginStatus rely on, so this must run before them. A null code would throw, which
        // is why callers check for empty first.
        requestPath = request;
        return request.contains("/direct/sys/user/token/get") || request.contains("/logout");
    }

    protected void handleLoginResult(HttpResult httpResult) {
        if(requestPath.contains("/direct/sys/user/token/get")) {
            UserTokenVO userToken = (UserTokenVO) httpResult.getData();
            // A success event is posted only for a non-empty access token; an empty token produces
            // no status event at all.
            if(!TextUtils.isEmpty(userToken.getAccess_token())) {
                UserSessionHelper.saveUserToken(getApplicationContext(), gson, userToken);
                EventBus.getDefault().post(new LocalLoginStatus(LocalLoginStatus.TYPE_LOGIN_SUCCESS, userToken));
            }
        }
    }

    protected void handleListResult(HttpResultList3 httpResult) {

    }

    protected void handleLogoutResult(String result) {
        // The result text is not read. The method acts only when the last recorded path is the
        // logout path: it clears the stored token and credentials, then hands over to
        // clearSession.
        if(requestPath.contains("/logout")) {
            SpUtil.put(getApplicationContext(), null, "SP_USER_TOKEN");
            SpUtil.put(getApplicationContext(), null, "SP_USER_NAME");
            SpUtil.put(getApplicationContext(), null, "SP_USER_PASSWORD");
            clearSession(null);
        }
    }

    protected void handleErrorPacking(MZResponsePacking packing) {
        // A failure status is posted only when the server sent an error message; otherwise the
        // user sees just the generic error toast.
        if (packing.saxResult != null && !TextUtils.isEmpty(packing.saxResult.getErrorMsg())) {
            ToastUtil.showToast(getApplicationContext(), packing.saxResult.getErrorMsg());
            notifyLoginStatus();
        } else {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.http_error));
        }
    }

    private void notifyLoginStatus() {
        // Any path other than the token path counts as a logout failure, so listeners receive
        // LOGIN_FAIL only for the token request.
        if(requestPath.contains("/direct/sys/user/token/get")) {
            EventBus.getDefault().post(new LocalLoginStatus(LocalLoginStatus.TYPE_LOGIN_FAIL));
        } else {
            EventBus.getDefault().post(new LocalLoginStatus(LocalLoginStatus.TYPE_LOGOUT_FAIL));
        }
    }
}
