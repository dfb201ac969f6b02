/*
 * Wraps a PopupWindow whose settings are collected by the nested Builder and turned into the popup
 * in build(). When dimming was requested, showing first lowers the alpha of the host Activity's
 * window. dismiss() sets the alpha back to 1 and calls the caller's dismiss listener. The class
 * registers itself as the PopupWindow's dismiss listener, so closing by an outside touch goes
 * through the same restore path.
 */
package com.dorbelia.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

public class CustomPopupWindow implements PopupWindow.OnDismissListener {
    private Context context;
    private View contentView;

    // 下面这两个属性表示PopupWindow的宽高
    private int width;
    private int height;

    // 下面这些属性都是一些PopupWindow的属性
    private boolean focusable = true;
    private boolean outsideTouchable = true;

    // 下面这些属性都是一些用于PopupWindow的属性
    private PopupWindow popupWindow;
    /**
     * -1 means unset for these ids and modes; applyOptions and buildPopupWindow skip any left at
     * -1.
     */
    private int layoutId = -1;
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private OnDismissListener dismissListener;
    private View.OnTouchListener touchListener;
    private boolean touchable = true;

    //window背景是否变暗
    private boolean dimBackground = false;
    //背景透明度
    private float dimAmount = 0;
    /**
     * The host Activity's window, captured in buildPopupWindow only when dimming is on. While it
     * is null, both the dim and the alpha reset are skipped.
     */
    private Window window;

    private CustomPopupWindow(Context context) {
        this.context = context;
    }

    /**
     * 在指定view的下方展示
     */
    public CustomPopupWindow showAsDropDown(View anchor, int xoff, int yoff) {
        // Does nothing before build() has run; the dim is applied again on every show.
        if (popupWindow != null) {
            dimWindow();
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    /**
     * 展示设置在该activity中的指定view上
     */
    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            dimWindow();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    private void dimWindow() {
        if (window == null)
            return;
        // 添加遮罩，透明度需在(0,1)之间，否则取0.7
        float backDropAlpha = dimAmount > 0 && dimAmount < 1 ? dimAmount : 0.7f;
        // With the default dimAmount of 0 the alpha becomes 0.7; a value of 0.4 is used as is; 1
        // or more also falls back to 0.7.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = backDropAlpha;
        window.setAttributes(lp);
    }

    /**
     * 应用设置好的一些属性
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress)
            popupWindow.setIgnoreCheekPress();
        if (this.inputMethodMode != -1)
            popupWindow.setInputMethodMode(this.inputMethodMode);
        if (this.softInputMode != -1)
            popupWindow.setSoftInputMode(this.softInputMode);
        if (this.dismissListener != null)
            popupWindow.setOnDismissListener(this.dismissListener);
        if (this.touchListener != null)
            popupWindow.setTouchInterceptor(this.touchListener);
        popupWindow.setTouchable(touchable);
    }

    /**
     * Walks the ContextWrapper chain through base contexts until an Activity is found, and returns
     * null when the chain ends without one.
     */
    private Activity findActivity(Context context) {
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * 创建PopupWindow
     *
     * @return new PopupWindow(contentView, width, height);
     */
    private PopupWindow buildPopupWindow() {
        // An explicit content view wins; otherwise layoutId is inflated. One of the two must be
        // set before build().
        if (contentView == null)
            contentView = LayoutInflater.from(context).inflate(layoutId, null);

        Activity activtiy = findActivity(context);
        // Dimming, applied on each show, lowers the whole Activity window's alpha; dismiss() puts it back to 1.
        if (activtiy != null && dimBackground) {
            window = activtiy.getWindow();
        }
        // Both sizes must be nonzero to be used; if either is zero, the popup wraps its content.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.animationStyle != -1)
            popupWindow.setAnimationStyle(this.animationStyle);
        applyOptions(popupWindow);
        popupWindow.setFocusable(focusable);
        // A fully transparent background, so only the content view's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);

        //如果外面没有设置宽高的情况下，计算宽高并赋值
        if (width == 0 || height == 0) {
            // Measuring without constraints gives the content's natural size, so width and height
            // hold real values after build even when the popup wraps.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高，则获取contentView的宽高
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Replaces any listener that applyOptions set. The caller's dismissListener is instead
        // called from dismiss().
        popupWindow.setOnDismissListener(this);
        popupWindow.update();
        return popupWindow;
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
        }
        // When reached from onDismiss the popup has already closed, so isShowing is false and it
        // is not dismissed a second time.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public static class Builder {

        private CustomPopupWindow popup;

        public Builder(Context context) {
            popup = new CustomPopupWindow(context);
        }

        /**
         * 设置需要显示的view
         */
        public Builder setContentView(View contentView) {
            popup.contentView = contentView;
            popup.layoutId = -1;
            return this;
        }

        /**
         * 设置window背景是否变暗
         */
        public Builder setDimBackground(boolean dimBackground) {
            popup.dimBackground = dimBackground;
            return this;
        }

        /**
         * 设置window背景变暗的透明度
         */
        public Builder setDimAmount(float dimAmount) {
            popup.dimAmount = dimAmount;
            return this;
        }

        /**
         * 创建PopupWindow
         */
        public CustomPopupWindow build() {
            // build() must be called before either show method; until then they do nothing.
            popup.buildPopupWindow();
            return popup;
        }
    }
}
