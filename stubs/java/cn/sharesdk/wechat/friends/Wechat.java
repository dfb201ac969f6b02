// Stand-in for MobTech ShareSDK's WeChat-friends platform (cn.sharesdk.wechat.friends.Wechat).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
