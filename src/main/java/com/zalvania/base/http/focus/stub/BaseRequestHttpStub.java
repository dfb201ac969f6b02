/*
 * Shared plumbing for HTTP request stubs: it creates the Gson instance and an OkHttp client
 * builder, rewrites request paths using the stored base URL and access token, turns an OkHttp
 * Response into an MZResponsePacking with a parsed saxResult, and hands results to the main
 * thread. The constructor runs initHttpClient, so a subclass override sets up its client during
 * construction. A response goes through generateResult and then packagingMessage, while a
 * transport failure goes through packagingIOError. Both post a Message to ResponseHandler, which
 * publishes the attached object on the default EventBus from the main looper. Nothing is posted
 * for a request whose tag is empty.
 */
package com.zalvania.base.http.focus.stub;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvania.base.AppConfig;
import com.zalvania.base.R;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.bean.HttpResponseErrorEvent;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.http.focus.bean.ResponseBodyList;
import com.zalvania.base.util.ActivityUtil;
import com.zalvania.base.util.AppPreferences;
import com.zalvania.base.util.NetworkUtil;
import com.zalvania.base.util.activity.AppContextHolder;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BaseRequestHttpStub implements Serializable {

    /**
     * Built with serializeNulls in initHttpClient; generateResult uses it to map response JSON
     * onto the data type the request declares.
     */
    protected Gson gson;

    /**
     * initHttpClient can be overridden, so a subclass version runs here before that subclass's own
     * field initializers.
     */
    public BaseRequestHttpStub() {
        initHttpClient();
    }

    /**
     * Created in initHttpClient; every delivery path posts through it, so initHttpClient must have
     * run before anything is delivered.
     */
    protected ResponseHandler deliverResponseHandler;

    /**
     * Each call replaces gson and the handler, then returns a bare builder with no timeouts so a
     * subclass can add its own settings and build the client.
     */
    protected OkHttpClient.Builder initHttpClient() {
        gson = new GsonBuilder().serializeNulls().create();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        if (0 != 0) {
            httpBuilder
                    .sslSocketFactory((SSLSocketFactory) null)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            if (session != null && session.getValueNames() != null) {

                                String sessionValueName = "";
                                for (String valueName : session.getValueNames()) {
                                    sessionValueName += valueName;
                                }
                            }
                            String baseUrl = AppConfig.getBaseUrl();
                            if (!TextUtils.isEmpty(baseUrl) && !baseUrl.contains(hostname)) {
                                return false;
                            }
                            return true;
                        }
                    });
        }

        deliverResponseHandler = new ResponseHandler();

        return httpBuilder;
    }

    /**
     * Formats package/version(device/system), e.g. package a.b, version 1.0, device X and system 9
     * give a.b/1.0(X/9).
     */
    protected String getUserAgent() {
        return AppContextHolder.getInstance().getAppContext().getPackageName() + "/" + ActivityUtil.getVersionName(AppContextHolder.getInstance().getAppContext()) + "(" +
                ActivityUtil.getDeviceName() + "/" + ActivityUtil.getSystemVersion() + ")";
    }

    /**
     * Returns null when a network is available; otherwise returns an error packing with code
     * ERROR_NETWORK, the localized no-connection text and the request attached, so a caller can
     * stop before sending.
     */
    protected MZResponsePacking checkNetwork(RequestBody reqBody) {
        MZResponsePacking errorObj = null;
        if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getInstance().getAppContext())) {
            errorObj = new MZResponsePacking();
            errorObj.code = HttpError.ERROR_NETWORK;
            errorObj.errorMessage = AppContextHolder.getInstance().getAppContext().getString(R.string.str_no_http_conn);
            errorObj.requestBody = reqBody;
        }
        return errorObj;
    }

    /**
     * When hasEefaultBaseUrl is true, the stored CUR_BASE_URL is joined to the path by plain
     * concatenation, so the base URL and the path must agree on the slash between them.
     */
    protected String checkRequestPath(String path, boolean hasEefaultBaseUrl) {
        if (hasEefaultBaseUrl) {
            String baseUrl = AppPreferences.getString(AppContextHolder.getInstance().getAppContext(), "CUR_BASE_URL");
            path = baseUrl + path;
        }

        // These two endpoints are addressed without the CXF/rs/ segment; replaceAll removes every
        // occurrence, e.g. base/CXF/rs/logout becomes base/logout.
        if (path.contains("CXF/rs/page/mobileVersion.html") || path.contains("CXF/rs/logout")) {
            path = path.replaceAll("CXF/rs/", "");
        }

        // When the URL carries ?access_token= but not the current stored token, everything from
        // the last ?access_token= onward is replaced, so later parameters are dropped:
        // x?access_token=old&y=1 with token T becomes x?access_token=T.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(getAccessToken())
                && !path.contains(getAccessToken()) && path.contains("?access_token=")) {
            int tokenIndex = path.lastIndexOf("?access_token=");
            String url = path.substring(0, tokenIndex);
            path = url + "?access_token=" + getAccessToken();
        }
        return path;
    }

    protected String getAccessToken() {
        return AppPreferences.getString(AppContextHolder.getInstance().getAppContext(), "SP_USER_TOKEN");
    }

    /**
     * Stores the raw body and status code, then parses the body only when the request declares a
     * data type, choosing the parser by the body's first and last characters.
     */
    protected MZResponsePacking generateResult(Response response, RequestBody requestBody) throws IOException {
        MZResponsePacking result = new MZResponsePacking();
        result.requestBody = requestBody;
        // This consumes the OkHttp body, so every later step works from resultData instead of the
        // response.
        result.resultData = response.body().string();

        int code = response.code();
        result.set(code, result.resultData);

        if (requestBody.getDataType() != null) {
            // Empty body: saxResult gets type 2 and the HTTP reason phrase as its error message,
            // and platformErrorInfo is not applied on this branch.
            if (TextUtils.isEmpty(result.resultData)) {
                result.saxResult = new ResponseBody();
                result.saxResult.setSaxHttpType(2);
                result.saxResult.setErrorMsg(response.message());
            } else {
                // A JSON array is parsed with the declared type and wrapped in a ResponseBodyList
                // of type 1.
                if (result.resultData.startsWith("[") && result.resultData.endsWith("]")) {
                    Type listType = requestBody.getDataType();
                    List<Object> list = gson.fromJson(result.resultData, listType);
                    result.saxResult = new ResponseBodyList();
                    result.saxResult.setSaxHttpType(1);
                    ((ResponseBodyList) result.saxResult).setList(list);
                } else if (result.resultData.startsWith("{") && result.resultData.endsWith("}")) {
                    Type objectType = requestBody.getDataType();
                    Log.e("ch_http", "type == " + objectType.toString());
                    // A parse failure is caught and replaced by an empty ResponseBody, so a
                    // malformed object still gives the steps below a saxResult to work on.
                    try {
                        result.saxResult = gson.fromJson(result.resultData, objectType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result.saxResult = new ResponseBody();
                    }
                    result.saxResult.setSaxHttpType(0);
                } else {
                    result.saxResult = new ResponseBody();
                    result.saxResult.setSaxHttpType(2);
                    // Text that is not JSON and contains logInForMobile is reduced to exactly that
                    // marker in both resultData and saxResult, so callers can test it by equality.
                    // Other text is kept as it is.
                    if (result.resultData.contains("logInForMobile")) {
                        result.resultData = "logInForMobile";
                        result.saxResult.setHttpResultStr(result.resultData);
                    } else {
                        result.saxResult.setHttpResultStr(result.resultData);
                    }
                }
                // Only the array, object and plain-text branches get their error code and message
                // normalized.
                result = platformErrorInfo(result, code);
            }
        }
        return result;
    }

    /**
     * A server error code starting with mz- is kept. An empty code, or any other code, is replaced
     * by the HTTP status, e.g. E1 with status 200 becomes 200.
     */
    protected MZResponsePacking platformErrorInfo(MZResponsePacking result, int code) {
        if (TextUtils.isEmpty(result.saxResult.getErrorCode()) || !result.saxResult.getErrorCode().startsWith("mz-")) {
            result.saxResult.setErrorCode(String.valueOf(code));
        }
        // errorMsg and errorCtx are joined with one space, e.g. Bad input and field x give Bad
        // input field x.
        if (!TextUtils.isEmpty(result.saxResult.getErrorMsg()) || !TextUtils.isEmpty(result.saxResult.getErrorCtx())) {
            String errorMessage = result.saxResult.getErrorMsg();
            if (!TextUtils.isEmpty(result.saxResult.getErrorCtx())) {
                errorMessage += " ";
                errorMessage += result.saxResult.getErrorCtx();
            }
            result.saxResult.setErrorMsg(errorMessage);
            // If errorMessage already holds 4102, it is kept and not overwritten.
            if (!"4102".equals(result.errorMessage)) {
                result.errorMessage = errorMessage;
            }
        }
        // Only statuses 205 through 499 that still have no message get the generic http_error
        // text; 2xx up to 204 and 5xx get no fallback.
        if (code > 204 && code < 500 && TextUtils.isEmpty(result.errorMessage)) {
            result.saxResult.setErrorMsg(AppContextHolder.getInstance().getAppContext().getString(R.string.http_error));
            if (!"4102".equals(result.errorMessage)) {
                result.errorMessage = AppContextHolder.getInstance().getAppContext().getString(R.string.http_error);
            }
        }
        return result;
    }

    /**
     * When the request has a tag, its URL, tag, params, the request itself and the exception are
     * wrapped in an HttpResponseErrorEvent and posted as MSG_ID_FAIL.
     */
    public void packagingIOError(RequestBody requestBody, IOException e) {
        if (!TextUtils.isEmpty(requestBody.getTag())) {
            // The SYS_COMMON_FILE_UPLOAD key is rewritten to its path before it becomes the event
            // code, which changes the caller's RequestBody.
            if ("SYS_COMMON_FILE_UPLOAD".equals(requestBody.getUrl())) {
                requestBody.setUrl("/sys/common/file/upload");
            }
            HttpResponseErrorEvent event = new HttpResponseErrorEvent();
            event.setEventCode(requestBody.getUrl());
            event.setEventTag(requestBody.getTag());
            event.setEventParam(requestBody.getParamsData());
            event.setRequestBody(requestBody);
            event.setException(e);

            // sendMessage queues the message on the main looper, so the EventBus post happens
            // there and not on the calling thread.
            Message msg = Message.obtain();
            msg.what = ResponseHandler.MSG_ID_FAIL;
            msg.obj = event;
            deliverResponseHandler.sendMessage(msg);
        }
    }

    /**
     * Stamps the request's URL, tag and params on the packing and, when present, on its saxResult,
     * then posts the packing as MSG_ID_SUCCESS.
     */
    protected void packagingMessage(MZResponsePacking result, RequestBody requestBody) {
        if (!TextUtils.isEmpty(requestBody.getTag())) {
            result.setEventCode(requestBody.getUrl());
            result.setEventTag(requestBody.getTag());
            result.setEventParam(requestBody.getParamsData());
            result.requestBody = requestBody;
            if (result.saxResult != null) {
                result.saxResult.setEventCode(requestBody.getUrl());
                result.saxResult.setEventTag(requestBody.getTag());
                result.saxResult.setEventParam(requestBody.getParamsData());
            }

            Message msg = Message.obtain();
            msg.what = ResponseHandler.MSG_ID_SUCCESS;
            msg.obj = result;
            deliverResponseHandler.sendMessage(msg);
        }
    }


    /**
     * Bound to the application's main looper, so handleMessage runs on the UI thread whichever
     * thread sent the message.
     */
    protected class ResponseHandler extends Handler {

        static final int MSG_ID_SUCCESS = 1;
        static final int MSG_ID_FAIL = 2;

        public ResponseHandler() {
            super(AppContextHolder.getInstance().getAppContext().getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The attached object is posted as it is, whether it is a packing, an error event or a
            // DownloadResult, so subscribers tell outcomes apart by event class and not by
            // msg.what.
            if (msg.obj != null) {
                EventBus.getDefault().post(msg.obj);

                switch (msg.what) {
                    case MSG_ID_SUCCESS:
                        break;
                    case MSG_ID_FAIL:
                        break;
                }
            }
        }
    }

}
