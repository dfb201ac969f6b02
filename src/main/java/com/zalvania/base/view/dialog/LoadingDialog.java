/*
 * Shows a centred dialog, not dismissed by outside touches, sized in dp, that plays a loading
 * animation through Glide chosen by the saved language preference. dispose dismisses it only while
 * it is showing.
 */
package com.zalvania.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvania.base.R;
import com.zalvania.base.lifecycle.Disposable;
import com.zalvania.base.util.AppPreferences;

public class LoadingDialog extends Dialog implements Disposable {

    /**
     * Default size in dp, converted to pixels by the display density in the main constructor.
     */
    private static int defaultWidth = 160;
    private static int defaultHeight = 120;

    public LoadingDialog(Context context, int reserved, @StyleRes int themeResId) {
        // Uses the default 160 by 120 dp size.
        this(context, defaultWidth, defaultHeight, reserved, themeResId);
    }

    // reserved 未使用
    public LoadingDialog(Context context, int width, int height, int reserved, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(false);
        // 设置控件大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are dp scaled by density and truncated; e.g. 160 by 120 at density 2.75
        // gives 440 by 330 pixels.
        float density = getDensity(context);
        lp.width = (int) (width * density);
        lp.height = (int) (height * density);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        ImageView imageView = (ImageView) findViewById(R.id.iv_loading);
        // Glide may keep the decoded animation in memory and on disk, so later dialogs can load it
        // from cache.
        RequestOptions options = RequestOptions.noTransformation()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        int loadingRes = R.drawable.loading_anim;//加载动画

        String lang = AppPreferences.getString(context, "SP_CURRENT_LANG");

        // The English animation is picked only when a language is saved and it lacks "zh"; an
        // empty or missing value keeps the default animation.
        if (!TextUtils.isEmpty(lang) && !lang.contains("zh"))
            loadingRes = R.drawable.loading_anim_en;

        Glide.with(context)
           .load(loadingRes)
           .apply(options)
           .into(imageView);
    }


    /**
     * Density is pixels per dp, 1.0 on a 160 dpi baseline screen.
     */
    public float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Overridden with an empty body, so the base Dialog.onStart is not called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void dispose() {
        // The isShowing check makes dispose do nothing when the dialog is already closed or was
        // never shown.
        if (isShowing())
            dismiss();
    }
}
