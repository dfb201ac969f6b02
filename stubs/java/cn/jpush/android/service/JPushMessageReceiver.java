// Stand-in for the JPush Android SDK (cn.jpush.android.service.JPushMessageReceiver): a plain
// broadcast receiver whose tag/alias callbacks do nothing; no push service ever calls them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Ignores every intent, whereas the JPush receiver dispatches SDK broadcasts to the callbacks
     * below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
