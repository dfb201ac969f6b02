/*
 * Opens a URL in an external browser. launchAnyBrowser scans the installed packages for seven
 * fixed browser package names, picks one through a fixed preference chain and passes it to
 * openWithPackage, which aims a VIEW intent at that package. When none of them is installed,
 * openInDefaultBrowser sends an untargeted VIEW intent and lets the system resolve it.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.List;

/**
 * 打开浏览器(按已安装的浏览器选择打开方式)
 */
public class BrowserLauncher {
    public static void launchAnyBrowser(Activity mContext, String url) {
        String UC = "";
        String OPERA = "";
        String QQ = "";
        String TUNNY = "";
        String SKYFIRE = "";
        String STEEL = "";
        String OTHER = "";
        boolean b_UC = false;
        boolean b_OPERA = false;
        boolean b_QQ = false;
        boolean b_TUNNY = false;
        boolean b_SKYFIRE = false;
        boolean b_STEEL = false;
        boolean b_OTHER = false;

        List<PackageInfo> packages = mContext.getPackageManager()
                .getInstalledPackages(0);

        // The scan only records which candidates are present, so the order of the returned list
        // has no effect on which browser is chosen.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);

            if (packageInfo.packageName.equals("com.uc.browser")) {
                b_UC = true;
                UC = packageInfo.packageName;
            } else if (packageInfo.packageName.equals("com.tencent.mtt")) {
                b_QQ = true;
                QQ = packageInfo.packageName;
            } else if (packageInfo.packageName.equals("com.opera.mini.android")) {
                b_OPERA = true;
                OPERA = packageInfo.packageName;
            } else if (packageInfo.packageName.equals("mobi.mgeek.TunnyBrowser")) {
                b_TUNNY = true;
                TUNNY = packageInfo.packageName;
            } else if (packageInfo.packageName.equals("com.skyfire.browser")) {
                b_SKYFIRE = true;
                SKYFIRE = packageInfo.packageName;
            } else if (packageInfo.packageName.equals("com.kolbysoft.steel")) {
                b_STEEL = true;
                STEEL = packageInfo.packageName;
            } else if (packageInfo.packageName.equals("com.android.browser")) {
                b_OTHER = true;
                OTHER = packageInfo.packageName;
            }
        }

        // The chain below, not the scan, sets the preference: with both the scan's second and
        // third candidates installed, the scan's third is opened because it is tested second here.
        if (b_UC) {
            openWithPackage(mContext, UC, url);
        } else if (b_OPERA) {
            openWithPackage(mContext, OPERA, url);
        } else if (b_QQ) {
            openWithPackage(mContext, QQ, url);
        } else if (b_TUNNY) {
            openWithPackage(mContext, TUNNY, url);
        } else if (b_SKYFIRE) {
            openWithPackage(mContext, SKYFIRE, url);
        } else if (b_STEEL) {
            openWithPackage(mContext, STEEL, url);
        } else if (b_OTHER) {
            openWithPackage(mContext, OTHER, url);
        } else {
            // Fall back to plain-old ACTION_VIEW VIEW and let the user pick.
            openInDefaultBrowser(mContext, url);
        }
    }

    private static void openWithPackage(Activity mContext, String packageName, String url) {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // Starts from the package's own launch intent and rewrites it into a VIEW of the URL,
            // so that app receives the link directly instead of the system choosing a handler.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            Log.e("---下载路径---", Uri.parse(url).getHost());
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any exception while building or starting the intent, such as a null launch intent or
            // no matching activity, is printed and swallowed, so the caller cannot tell that
            // nothing opened.
            e.printStackTrace();
        }
    }

    // Open with some default browser
    private static void openInDefaultBrowser(Activity mContext, String url) {
        // No package is set, so the system resolves the handler; unlike openWithPackage nothing is
        // caught here, so an ActivityNotFoundException from startActivity reaches the caller.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Log.e("---下载路径---", Uri.parse(url).getHost());
        intent.setData(Uri.parse(url));
        mContext.startActivity(intent);
    }
}
