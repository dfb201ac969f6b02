/*
 * OkHttp interceptor that replaces any User-Agent header on each outgoing request with a fixed
 * browser string. It then sends the rebuilt request down the chain and returns the response
 * without changing it.
 */
package com.zalvania.base.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器 用于给http 请求设置模拟 User-Agent
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor() {
        userAgent = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 先给request做处理
        Request request = chain.request();
        // OkHttp requests are immutable, so a rebuilt copy is sent instead of the original.
        Request newRequest = request.newBuilder().removeHeader("User-Agent").header("User-Agent", userAgent).build();
        Response response = chain.proceed(newRequest);

        return response;
    }

}
