// Stand-in for the JPush Android SDK (cn.jpush.android.api.BasicPushNotificationBuilder): holds the
// notification style the app sets; the stand-in push service shows no notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
