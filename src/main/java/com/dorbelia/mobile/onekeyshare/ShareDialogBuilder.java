/*
 * Collects share fields into one ShareSDK ShareParams, along with an optional bitmap, a target
 * platform name, a ShareCallback and any number of custom buttons. show() lists the platform first
 * and the custom labels after it in an AlertDialog. Tapping the platform runs share(), which
 * copies the params, adds the bitmap, lets the callback edit the copy and shares through a
 * Platform built from the name. Tapping a custom label runs its listener.
 */
package com.dorbelia.mobile.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;

/**
 * The app's one-key-share wrapper over ShareSDK: collects the share content, then show() opens a
 * small dialog listing the target platform and any custom buttons (such as "save to album").
 * Choosing the platform builds the ShareParams, lets the ShareCallback adjust them and shares.
 */
public class ShareDialogBuilder {
    /**
     * Base values written by the setters; share() copies them, so a callback's changes never reach
     * later shares.
     */
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    /**
     * Kept outside params and added under "imageData" only when not null.
     */
    private Bitmap imageData;
    private ShareCallback shareCallback;
    private boolean disableSSO;
    /**
     * Three parallel lists filled together by setCustomerLogo, so index i in each list belongs to
     * the same button; show() lists only the labels.
     */
    private final List<Bitmap> customLogos = new ArrayList<>();
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageData(Bitmap bitmap) {
        imageData = bitmap;
    }

    /**
     * Alias of setImageData; setCustomButton and addAction below are likewise aliases of
     * setCustomerLogo.
     */
    public void setBitmap(Bitmap bitmap) {
        setImageData(bitmap);
    }

    /** Shares straight to this platform name (e.g. "Wechat", "WechatMoments"). */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    /** Adds a custom button to the share dialog. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLogos.add(logo);
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void setCustomButton(Bitmap logo, String label, View.OnClickListener listener) {
        setCustomerLogo(logo, label, listener);
    }

    public void addAction(Bitmap logo, String label, View.OnClickListener listener) {
        setCustomerLogo(logo, label, listener);
    }

    public void show(final Context context) {
        final List<String> items = new ArrayList<>();
        // An empty or null platform name leaves the platform out, so the dialog holds only custom
        // buttons.
        if (!TextUtils.isEmpty(platform)) {
            items.add(platform);
        }
        items.addAll(customLabels);
        // With neither a platform nor custom buttons, no dialog is shown.
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the tapped row to a custom index. With platform "Wechat" and labels
                        // [Save], row 0 gives -1 and shares, and row 1 gives 0 and runs the first
                        // listener. Without a platform, row 0 is already custom index 0.
                        int custom = TextUtils.isEmpty(platform) ? which : which - 1;
                        if (custom < 0) {
                            share();
                        } else if (customListeners.get(custom) != null) {
                            customListeners.get(custom).onClick(new View(context));
                        }
                    }
                })
                .show();
    }

    private void share() {
        // A new Platform is built from the name on every share.
        Platform target = new Platform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.putAll(params);
        if (imageData != null) {
            shareParams.put("imageData", imageData);
        }
        if (shareCallback != null) {
            // The callback sees the finished copy, image included, and may change it before the
            // share goes out.
            shareCallback.onShare(target, shareParams);
        }
        target.share(shareParams);
    }
}
