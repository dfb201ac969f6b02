// Stand-in for MobTech MobTools (com.mob.tools.utils.Strings), which Maven Central does not serve:
// reads a string resource of the running application (MobSDK keeps that context; here it is taken
// from the current Application).
package com.mob.tools.utils;

import android.app.Application;

public class Strings {

    public static String getString(int resId) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null ? app.getString(resId) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
