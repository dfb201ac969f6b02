// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.BasePickerView), which Maven
// Central does not serve, with the members the app's own picker classes (TimeRangePickerView,
// OptionsPickerView) and their callers use.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView {
    protected Context context;
    /** the picker layouts are inflated into it */
    protected ViewGroup contentContainer;
    protected PickerOptions mPickerOptions;
    /** the view the picker was shown from */
    protected View clickView;
    /** screen width in pixels */
    protected int screenWidth;

    private PickerHost host;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Applied when the window is made. */
    protected void setDialogOutSideCancelable() {
    }

    /** Makes the content container. */
    protected void initViews() {
        host = new PickerHost(context, isDialog());
        host.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
        contentContainer = host.content;
    }

    /** The stand-in does not animate. */
    protected void initAnim() {
    }

    protected void initEvents() {
    }

    /** Finds a view inside the picker. */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    protected BasePickerView setOutSideCancelable(boolean cancelable) {
        host.setOutsideCancelable(cancelable);
        return this;
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show(boolean isAnim) {
        show();
    }

    /**
     * Always shows a Dialog, whereas the library's bottom-sheet mode adds the picker to the
     * activity's decor view with animation.
     */
    public void show() {
        host.show();
    }

    public boolean isShowing() {
        return host != null && host.isShowing();
    }

    public void dismiss() {
        if (host != null) {
            host.dismiss();
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * Gives a Dialog in both modes, creating it if needed, whereas the library's getDialog gives
     * null outside dialog mode.
     */
    public Dialog getDialog() {
        return host.dialog();
    }

    /** Centred dialog instead of a bottom sheet. */
    public boolean isDialog() {
        return false;
    }
}
