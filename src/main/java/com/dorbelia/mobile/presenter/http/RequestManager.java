/*
 * Lazily creates a single HttpRequestClient on the application context and hands it out as the
 * shared HttpClient, using double-checked locking.
 */
package com.dorbelia.mobile.presenter.http;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.http.HttpRequestClient;

public class RequestManager {
    private static HttpClient instance;

    public static final HttpClient getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new HttpRequestClient(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }
}
