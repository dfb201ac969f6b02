/*
 * Unwraps HttpResponse envelopes and routes each outcome to onSuccess or onFailure. onNext treats
 * errorCode 0 as success and passes data on, while any other code becomes onFailure with that
 * code. onError maps an offline state to a localized message with 404, and turns an
 * HttpException's JSON error body into a readable message with code -1. Other errors pass through
 * with -1. The subscription is disposed after completion or error.
 */
package com.zalvania.base.http.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvania.base.R;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.util.LogUtils;
import com.zalvania.base.util.NetworkUtil;
import com.zalvania.base.util.activity.AppContextHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;

public abstract class HttpResponseObserver<T> implements Observer {

    private static final String TAG = HttpResponseObserver.class.getSimpleName();

    protected Disposable disposable;

    @Override
    public void onNext( Object o) {
        // Unchecked cast; an item that is not an HttpResponse throws ClassCastException here.
        handleResponse((HttpResponse<T>) o);
    }

    @Override
    public void onSubscribe( Disposable d) {
        this.disposable = d;
    }

    public void handleResponse(HttpResponse<T> response) {
        if (response.errorCode == 0) {
            onSuccess(response.data);
        } else {
            // The message is empty, so subclasses must rely on errorCode.
            onFailure(new Throwable(""), response.errorCode);
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onError( Throwable e) {

        // Checked first, so even an HttpException raised while offline is reported as the network
        // error.
        if (!NetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getAppContext())) {
            onFailure(new Throwable(
                    AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.http_error)),
                    HttpURLConnection.HTTP_NOT_FOUND);
        } else if (e instanceof HttpException){
            try {
                //获取服务端返回的异常Response
                okhttp3.ResponseBody responseBody = ((HttpException)e).response().errorBody();
                BufferedSource source = responseBody.source();
                // Loads the whole error body into the buffer; reading a clone leaves the buffer
                // itself unconsumed.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                // Uses the charset from Content-Type when present, otherwise the platform default.
                Charset charset = Charset.defaultCharset();
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                String bodyStr = buffer.clone().readString(charset);
                Gson gson = new Gson();
                ResponseBody responseBody1 = gson.fromJson(bodyStr, ResponseBody.class);
                String errorCtx = responseBody1.getErrorCtx();
                String errorMessage;
                //后端错误信息为 mz- 开头 才显示上下文
                if(!TextUtils.isEmpty(errorCtx) && errorCtx.startsWith("mz-")){
                    errorMessage = responseBody1.getErrorCtx() + " " + responseBody1.getErrorMsg();
                }else{
                    errorMessage = responseBody1.getErrorMsg();
                }

                onFailure(new Throwable(errorMessage), -1);
            }catch (Exception e1){
                LogUtils.error(TAG, e1.toString());
                onFailure(e, -1);
            }
        } else {
            onFailure(e, -1);
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, int errorCode);
}
