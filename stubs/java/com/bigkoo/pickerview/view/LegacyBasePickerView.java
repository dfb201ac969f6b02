// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does
// not serve: the fork's older BasePickerView (the content container takes a background resource),
// with the members view/LogisticTimePickerView and its caller use.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LegacyBasePickerView {
    /** the picker layout is inflated into it */
    protected ViewGroup contentContainer;
    private final Context context;
    private PickerHost host;
    private boolean dialogCancelable = true;

    public LegacyBasePickerView(Context context) {
        this.context = context;
    }

    protected void setDialogOutSideCancelable(boolean cancelable) {
        dialogCancelable = cancelable;
        if (host != null) {
            host.setCancelable(cancelable);
        }
    }

    protected void initViews(int backgroundId) {
        host = new PickerHost(context, isDialog());
        host.setCancelable(dialogCancelable);
        contentContainer = host.content;
        if (backgroundId != 0) {
            contentContainer.setBackgroundResource(backgroundId);
        }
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

    protected LegacyBasePickerView setOutSideCancelable(boolean cancelable) {
        host.setOutsideCancelable(cancelable);
        return this;
    }

    public void show(boolean isAnim) {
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

    public boolean isDialog() {
        return false;
    }
}
