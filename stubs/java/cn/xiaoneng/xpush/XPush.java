// Stand-in for the XiaoNeng / NTalker chat SDK push helper (cn.xiaoneng.xpush.XPush):
// remembers which activity a chat notification would open; the stand-in sends no notifications.
package cn.xiaoneng.xpush;

import android.content.Context;

public class XPush {
    private static Class<?> clickTarget;

    public static void setNotificationClickToActivity(Context context, Class<?> activityClass) {
        clickTarget = activityClass;
    }
}
