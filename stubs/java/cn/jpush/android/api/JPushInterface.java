// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), which Maven Central
// does not serve. No push service, no network: registration gives a local id kept in preferences,
// aliases and notifications are handled on the device only.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushStandIn";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;
    private static BasicPushNotificationBuilder defaultBuilder;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        getRegistrationID(context);
        if (debug) Log.d(TAG, "init");
    }

    /** A random id made on first use and kept for this install, in place of the JPush one. */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * Unlike the JPush SDK, which sends the removal to its server and reports back through
     * onAliasOperatorResult, this only drops a local key. The sequence is ignored and no callback
     * comes.
     */
    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    public static void clearLocalNotifications(Context context) {
        clearAllNotifications(context);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }
}
