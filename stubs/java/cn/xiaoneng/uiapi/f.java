// Stand-in for the XiaoNeng / NTalker customer-service chat SDK (cn.xiaoneng.uiapi, obfuscated as
// the app calls it), which Maven Central does not serve. No chat server, no network: init, login
// and logout keep the state locally; opening a chat only logs it and answers 0 (success code).
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class f {
    private static final String TAG = "XiaoNengStandIn";
    private static final Sdk SDK = new Sdk();
    private static final Chat CHAT = new Chat();
    private static final Utils UTILS = new Utils();

    /** Ntalker.getInstance(): SDK set-up. */
    public static Sdk a() {
        return SDK;
    }

    /** Ntalker.getBaseInstance(): login, logout, start chat. */
    public static Chat b() {
        return CHAT;
    }

    /** Helper access (permission request). */
    public static Utils c() {
        return UTILS;
    }

    public static class Sdk {
        String siteId;

        /** initSDK(context, siteId, sdkKey) */
        public int a(Context context, String siteId, String sdkKey) {
            this.siteId = siteId;
            return 0;
        }
    }

    public static class Chat {
        String userId;
        String userName;

        /** login(userId, userName, userLevel) */
        public int a(String userId, String userName, int userLevel) {
            this.userId = userId;
            this.userName = userName;
            return 0;
        }

        /** logout() */
        public int a() {
            userId = null;
            userName = null;
            return 0;
        }

        /** startChat(context, settingId, groupName, chatParams): no chat service here, only logged. */
        public int a(Context context, String settingId, String groupName, cn.xiaoneng.e.c params) {
            Log.i(TAG, "startChat " + settingId + " " + groupName + " user=" + userId);
            return 0;
        }
    }

    public static class Utils {
        private final Permissions permissions = new Permissions();

        public Permissions b() {
            return permissions;
        }
    }

    public static class Permissions {
        /** Asks the system for the permissions the chat would use. */
        public void a(Activity activity, String[] permissions) {
            if (activity != null && android.os.Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(permissions, 0x4e4e);
            }
        }
    }
}
