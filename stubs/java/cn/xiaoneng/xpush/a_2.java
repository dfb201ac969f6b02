// Stand-in for the XiaoNeng / NTalker chat SDK push helper (obfuscated cn.xiaoneng.xpush.a_2):
// remembers which activity a chat notification would open; the stand-in sends no notifications.
package cn.xiaoneng.xpush;

import android.content.Context;

public class a_2 {
    private static Class<?> clickTarget;

    /** setNotificationClickToActivity(context, activityClass) */
    public static void a(Context context, Class<?> activityClass) {
        clickTarget = activityClass;
    }
}
