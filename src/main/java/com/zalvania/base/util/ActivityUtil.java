/*
 * Static helpers that read the package manager, build constants, the activity manager and the
 * application flags. Version lookups go through packageInfo, which turns a missing package into
 * null, so callers fall back to "" or 0. The debug-only switches require both the caller's flag
 * and the debuggable flag of the running app.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalvania.base.util.activity.ActivityHolder;

import java.util.List;

/**
 * App, device and process information used by the start, login, about and HTTP code.
 */
public class ActivityUtil {

    /**
     * Looks up this app's own package with no extra flags; a NameNotFoundException is printed and
     * null is returned.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * versionName of this app, "" when unknown.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of this app, 0 when the package info cannot be read.
     */
    public static int getVersionCode(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the same model string as getDeviceModel.
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Class name of the activity last resumed (kept by ActivityHolder), "" when there is none.
     */
    public static String getTopActivityName(Context context) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    /**
     * True when this process is the app's main process (its name is the package name).
     */
    public static boolean isMainProcess(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // With no activity service or no process list the method answers true, so callers treat
        // the process as the main one when it cannot be checked.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        // Finds this process by pid; a pid that is not in the list also yields true.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return application.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    /**
     * Hook run once MultiDex is installed; the base library has nothing to set up there.
     */
    public static void initAfterMultiDex() {
    }

    /**
     * Whether the server switcher may be shown: only when asked for and on a debuggable build.
     */
    public static boolean isEnvEnabled(boolean enabled, Context context) {
        return enabled && isDebuggable(context);
    }

    /**
     * Whether this is a test build: asked for and debuggable.
     */
    public static boolean isTestEnvironment(boolean check, Context context) {
        return check && isDebuggable(context);
    }

    private static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the installed app's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Checks one fixed package name; a lookup that throws NameNotFoundException means the package
     * is not installed.
     */
    public static boolean isWechatInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
