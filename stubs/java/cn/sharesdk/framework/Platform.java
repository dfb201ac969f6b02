// Stand-in for MobTech ShareSDK (cn.sharesdk.framework.Platform), which Maven Central does not
// serve. A platform is only a name; share() sends nothing: it logs the parameters and keeps the
// last one shared, so the app's share flow runs without the SDK or a network.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    private static ShareParams lastShared;
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void share(ShareParams params) {
        lastShared = params;
        Log.i("ShareSDKStandIn", "share to " + name + ": " + params);
    }

    /**
     * Not a ShareSDK method: it lets tests read the last params shared, through any platform.
     */
    public static ShareParams getLastShared() {
        return lastShared;
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setWxMiniProgramType(int type) {
            put("wxMiniProgramType", type);
        }

        public void setWxUserName(String userName) {
            put("wxUserName", userName);
        }

        public void setWxPath(String path) {
            put("wxPath", path);
        }
    }
}
