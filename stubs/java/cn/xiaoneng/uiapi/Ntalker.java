// Stand-in for the XiaoNeng / NTalker customer-service chat SDK (cn.xiaoneng.uiapi.Ntalker), which
// Maven Central does not serve. No chat server, no network: init, login and logout keep the state
// locally; opening a chat only logs it and answers 0 (success code).
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Ntalker {
    private static final String TAG = "XiaoNengStandIn";
    private static final Sdk SDK = new Sdk();
    private static final Chat CHAT = new Chat();
    private static final Utils UTILS = new Utils();

    /** SDK set-up. */
    public static Sdk getInstance() {
        return SDK;
    }

    /** Login, logout, start chat. */
    public static Chat getBaseInstance() {
        return CHAT;
    }

    /** Helper access (permission request). */
    public static Utils c() {
        return UTILS;
    }

    public static class Sdk {
        String siteId;

        /**
         * Always returns 0, because context and sdkKey are unused, so set-up never fails here as
         * the SDK's can.
         */
        public int initSDK(Context context, String siteId, String sdkKey) {
            this.siteId = siteId;
            return 0;
        }
    }

    public static class Chat {
        String userId;
        String userName;

        /**
         * userLevel is ignored and 0 comes back for any ids, so login never fails here.
         */
        public int login(String userId, String userName, int userLevel) {
            this.userId = userId;
            this.userName = userName;
            return 0;
        }

        public int logout() {
            userId = null;
            userName = null;
            return 0;
        }

        /** No chat service here, only logged. */
        public int startChat(Context context, String settingId, String groupName, cn.xiaoneng.coreapi.ChatParamsBody params) {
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
