/*
 * When serial is true, returns a SyncHttpContainer that sends tasks one after another; otherwise
 * an AsyncHttpContainer that sends them all at once. Both keep the given activity.
 */
package com.dorbelia.mobile.http.container;

import android.app.Activity;
import android.util.Log;

public class HttpContainerFactory {

    public static BaseHttpContainer create(Activity activity, boolean serial) {
        BaseHttpContainer httpContainer;
        if (serial) {
            Log.i("TAG",">>>>   getHttpContainer 同步");
            httpContainer = SyncHttpContainer.create(activity);
        } else {
            Log.i("TAG",">>>>   getHttpContainer 异步");
            httpContainer = AsyncHttpContainer.create(activity);
        }
        return httpContainer;
    }
}
