/*
 * Sends the app's HTTP requests through shared request stubs. A relative path is turned into a
 * full URL against UrlConfig's service root, and the stored user token is appended as
 * access_token. Many public methods are aliases that lead into a few core senders: post (URL
 * untouched, no token), postWithAuth (POST), putWithAuth (PUT), postWithParams (DELETE) and get,
 * plus upload and download helpers. The token is read from preferences on each request, so a token
 * saved after login is picked up without rebuilding this object.
 */
package com.dorbelia.mobile.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.login.AutoLoginHelper;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.presenter.http.HttpClient;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.ResponseCallback;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.stub.DownloadRequestHttpStub;
import com.zalvania.base.http.focus.stub.NormalRequestHttpStub;
import com.zalvania.base.http.focus.stub.UploadRequestHttpStub;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 服务器请求类
 */
public class HttpRequestClient implements HttpClient {
    /**
     * Created once by getInstance, so the Context passed on the first call is the one used for
     * every later token read.
     */
    private static HttpRequestClient instance = null;
    /**
     * Reply type for image uploads: a result that wraps a list of file records.
     */
    private final Type responseType = new TypeToken<HttpResult<List<FileInfoVO>>>() {
    }.getType();
    private Context context = null;


    /**
     * 构造方法
     *
     * @param context Context
     */
    public HttpRequestClient(Context context) {
        this.context = context;
    }

    private String getToken() {
        return SpUtil.getString(context, "SP_USER_TOKEN");
    }

    /**
     * 服务类单例
     *
     * @param context Context
     * @return HttpRequestClient
     */
    public static HttpRequestClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpRequestClient.class) {
                if (instance == null) {
                    instance = new HttpRequestClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化方法
     */
    public void init() {
    }

    /**
     * Cancels the upload task registered under name in the shared upload stub.
     */
    public void cancelUpload(String name) {
        UploadRequestHttpStub.getInstance().cancelTask(name);
    }

    private Gson gson = new Gson();

    /**
     * The url is passed on unchanged, with no service root and no token, so callers must supply a
     * complete address.
     */
    public void post(String url, String json, Type type, String customTag) {
        NormalRequestHttpStub.instance.Post(url, json, null, type, true, HttpRequestMode.TYPE_POST, 3, customTag, null, false, AutoLoginHelper.getInstance());
    }

    /**
     * Rewrites the URL of requestBody in place before sending. For example, "/a/b" becomes root +
     * "/a/b?access_token=T", and "/a?x=1" becomes root + "/a?x=1&access_token=T". A url that
     * starts with http: or https:, in any letter case, gets no root prefix.
     */
    public void postBody(@NonNull RequestBody requestBody) {
        String url = requestBody.getUrl();
        String fullUrl = (url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) ? "" : UrlConfig.getCxfUrl();
        fullUrl += url;
        // The separator is chosen so that the token joins an existing query string rather than
        // opening a new one.
        if (url.indexOf("?") > 0) fullUrl += "&";
        else fullUrl += "?";
        fullUrl += "access_token=" + getToken();
        requestBody.setUrl(fullUrl);
        NormalRequestHttpStub.instance.doPost(requestBody, null, false, 3, AutoLoginHelper.getInstance());
    }

    public void postWithAuth(String url, String json, ResponseCallback callback, Type type, String customTag) {
        String fullUrl = (url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) ? "" : UrlConfig.getCxfUrl();
        fullUrl += url;
        if (url.indexOf("?") > 0) fullUrl += "&";
        else fullUrl += "?";
        fullUrl += "access_token=" + getToken();
        // With an empty token and a path ending in '/', the trailing "/?access_token=" is
        // stripped; for example, "/x/" gives root + "/x". A non-empty token leaves the URL as
        // built.
        if (fullUrl.endsWith("/?access_token=")) {
            fullUrl = fullUrl.replace("/?access_token=", "");
        }
        NormalRequestHttpStub.instance.Post(fullUrl, json, callback, type, false, HttpRequestMode.TYPE_POST, 3,
                customTag, null, false, AutoLoginHelper.getInstance());
    }

    /**
     * Convenience overloads that default customTag, then type, to null.
     */
    public void postWithAuth(String url, String json, ResponseCallback callback, Type type) {
        postWithAuth(url, json, callback, type, null);
    }

    public void postWithAuth(String url, String json, ResponseCallback callback) {
        postWithAuth(url, json, callback, null);
    }

    /**
     * Despite the name, this sends a POST through postWithAuth.
     */
    public void putRequest(String url, String json, Type type, String customTag) {
        postWithAuth(url, json, null, type, customTag);
    }

    @Override
    public void postJson(String url, String json, Type type, ResponseCallback callback, String customTag) {
        postWithAuth(url, json, callback, type, customTag);
    }

    /**
     * Sends an HTTP PUT. Unlike postWithAuth, it always adds the service root and always starts
     * the query with '?', so url must be a relative path without a query string of its own.
     */
    public void putWithAuth(String url, String json, ResponseCallback callback, Type type, String customTag) {
        url = UrlConfig.getCxfUrl() + url;
        url += "?access_token=" + getToken();
        NormalRequestHttpStub.instance.Post(url, json, callback, type, false, HttpRequestMode.TYPE_PUT, 3, customTag, null, false, AutoLoginHelper.getInstance());
    }

    /**
     * Despite the name, this sends a PUT through putWithAuth.
     */
    public void deleteRequest(String url, String json, Type type, String customTag) {
        putWithAuth(url, json, null, type, customTag);
    }

    /**
     * Despite the name, this sends an HTTP DELETE carrying the json body, and builds the URL the
     * same way putWithAuth does.
     */
    @Override
    public void postWithParams(String url, String json, ResponseCallback callback, Type type, String customTag) {
        url = UrlConfig.getCxfUrl() + url;
        url += "?access_token=" + getToken();
        NormalRequestHttpStub.instance.Post(url, json, callback, type, false, HttpRequestMode.TYPE_DELETE, 3, customTag, null, false, AutoLoginHelper.getInstance());
    }

    public void delete(String url, String json, Type type, String customTag) {
        postWithParams(url, json, null, type, customTag);
    }

    /**
     * Sends a GET with no body. When addHttpToken is false the URL is just root + url. The '?'
     * separator is fixed, so url should not carry a query string of its own.
     */
    public void get(String url, ResponseCallback callback, Type type, String customTag, boolean addHttpToken) {
        url = UrlConfig.getCxfUrl() + url;
        if (addHttpToken) {
            url += "?access_token=" + getToken();
        }
        NormalRequestHttpStub.instance.Post(url, null, callback, type, false, HttpRequestMode.TYPE_GET, 3, customTag, null, false, AutoLoginHelper.getInstance());
    }

    /**
     * These shorthand overloads all end in the full get with addHttpToken set to true.
     */
    public void get(String url, ResponseCallback callback, Type type) {
        get(url, callback, type, null, true);
    }

    public void get(String url, ResponseCallback callback) {
        get(url, callback, null);
    }

    public void get(String url, Type type, String customTag) {
        get(url, null, type, customTag, true);
    }

    @Override
    public void get(String url, Type type, ResponseCallback callback, String customTag) {
        get(url, callback, type, customTag, true);
    }

    /*
     * The same requests under the names the screens call them by (by their arguments):
     * (url, json, type, tag) posts like post(), (url, type, tag) gets like get(),
     * put() sends a PUT with the token, b() a POST with the token (putRequest), postJson() without
     * callback a POST with the token, sendDeleteRequest() and d() a DELETE with body, download()
     * downloads like downloadFile().
     */
    public void sendRequest(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void sendRequest(String url, Type type, String customTag) {
        get(url, type, customTag);
    }

    public void request(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void request(String url, Type type, String customTag) {
        get(url, type, customTag);
    }

    public void postRequest(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void getRequest(String url, Type type, String customTag) {
        get(url, type, customTag);
    }

    public void send(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void sendJsonRequest(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void requestWithBody(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void postRaw(String url, String json, Type type, String customTag) {
        post(url, json, type, customTag);
    }

    public void postJson(String url, String json, Type type, String customTag) {
        postWithAuth(url, json, null, type, customTag);
    }

    public void b(String url, String json, Type type, String customTag) {
        putRequest(url, json, type, customTag);
    }

    public void put(String url, String json, Type type, String customTag) {
        putWithAuth(url, json, null, type, customTag);
    }

    public void sendDeleteRequest(String url, String json, Type type, String customTag) {
        delete(url, json, type, customTag);
    }

    public void d(String url, String json, Type type, String customTag) {
        delete(url, json, type, customTag);
    }

    public void download(String url, String customTag) {
        downloadFile(url, customTag);
    }

    /**
     * Posts to the fixed common upload endpoint with the token, and the stub parses the reply as
     * responseType.
     */
    public void uploadImages(String localPath, List<String> list) {
        String url = UrlConfig.getCxfUrl() + "/sys/common/file/upload";
        url += "?access_token=" + getToken();
        UploadRequestHttpStub.getInstance().uploadImg(localPath, list, true, url, responseType);
    }

    /**
     * No service root or token is added here; both arguments go straight to the download stub.
     */
    public void downloadFile(String fileName, String fileDir) {
        DownloadRequestHttpStub.newInstance().downFile(fileName, fileDir, null, null);
    }
}
