/*
 * Opens the share dialog preset for WeChat and, through the share callback, turns the share into a
 * mini program card that points at the given path. buildMiniProgramPath builds that path by
 * carrying a query string onto a fixed index page.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.onekeyshare.ShareCallback;
import com.dorbelia.mobile.onekeyshare.ShareDialogBuilder;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 微信小程序分享
     * @param context
     * @param title 标题
     * @param desc 简介
     * @param webpageUrl 网页地址
     * @param imageUrl 图像地址
     * @param path 分享小程序二级路径
     */
    public static void shareMiniProgram(Context context, String title, String desc, String webpageUrl, String imageUrl, final String path) {
        ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder();
        shareDialogBuilder.setTitle(title);
        shareDialogBuilder.setText(desc);
        // A null or empty image URL falls back to the default image from UrlConfig.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareDialogBuilder.setImageUrl(imageUrl);
        } else {
            shareDialogBuilder.setImageUrl(UrlConfig.getShareImageUrl());
        }
        shareDialogBuilder.setUrl(webpageUrl);
        shareDialogBuilder.setPlatform(Wechat.NAME);
        shareDialogBuilder.setShareCallback(new ShareCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // The mini program fields are set only when the platform's name is exactly Wechat;
                // other platforms keep the plain title, text, image and URL.
                if (platform.getName().equals("Wechat")){
                    shareParams.setShareType(11);
                    shareParams.setWxMiniProgramType(0);
                    shareParams.setWxUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID"); //小程序原始id
                    // Taken from the final parameter path and applied at share time, not when the
                    // dialog opens.
                    shareParams.setWxPath(path); //小程序页面路径
                }
            }
        });
        shareDialogBuilder.show(context);
    }

    public static String buildMiniProgramPath(String miniProgramPath) {
        String pases = "pages/index/index";

        // Only the part after the first question mark is kept. Example: list/detail?id=7&type=a
        // gives pages/index/index?id=7&type=a, while null, empty or text with no question mark
        // gives pages/index/index.
        if (!TextUtils.isEmpty(miniProgramPath) && miniProgramPath.contains("?")) {
            int index = miniProgramPath.indexOf("?");
            if (miniProgramPath.length() > index) {
                pases = "pages/index/index?" + miniProgramPath.substring(index + 1);
            }
        }
        return pases;
    }

}
