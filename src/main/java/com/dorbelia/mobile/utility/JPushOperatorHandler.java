/*
 * One eagerly created instance, reached through getInstance, receives each tag, tag-check and
 * alias result. It writes a single info line holding the request's sequence number and the error
 * code. It keeps no state between calls.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's tag and alias operations. The app only records them
 * in the log (error code 0 is success); nothing retries a failed operation.
 */
public class JPushOperatorHandler {

    private static final String TAG = "JPushOperatorHandler";
    private static final JPushOperatorHandler INSTANCE = new JPushOperatorHandler();

    private JPushOperatorHandler() {
    }

    public static JPushOperatorHandler getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "tags " + message.getTags() + " seq " + message.getSequence() + " error " + message.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "check tags " + message.getTags() + " seq " + message.getSequence() + " error " + message.getErrorCode());
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "alias " + message.getAlias() + " seq " + message.getSequence() + " error " + message.getErrorCode());
    }
}
