/*
 * Builds the OkHttp client lazily on the first call and returns that same instance afterwards. The
 * method locks on the class, so two threads calling at once still get a single client.
 */
package com.zalvania.base.http.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client Retrofit sends its calls through (30 s timeouts, like the other stubs).
 */
public class HttpClientProvider {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
