/*
 * Connects three click targets in the layout (the title back image, the confirm button and the
 * cancel button) to the activity's unifiedProductColorClicked handler, after the base class
 * binding has run. The constructor finds each view and gives it a debouncing listener. unbind
 * removes those listeners and references, then calls the base unbind, and throws if it is called a
 * second time.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.product.ui.activity.BaseProductColorActivity_ViewBinding;

public class UnifiedProductColorActivity_ViewBinding extends BaseProductColorActivity_ViewBinding {
    /**
     * Holds the bound activity and becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    private UnifiedProductColorActivity activity;
    private View titleBackImgView;
    private View confirmView;
    private View cancelView;

    @UiThread
    public UnifiedProductColorActivity_ViewBinding(UnifiedProductColorActivity target, View source) {
        super(target, source);
        this.activity = target;
        // findRequiredView throws if title_back_img is missing from the layout; the text names the
        // handler in that error message.
        titleBackImgView = Utils.findRequiredView(source, R.id.title_back_img, "method 'unifiedProductColorClicked'");
        // Each anonymous listener captures target, so the view keeps the activity reachable until
        // unbind sets its listener to null.
        titleBackImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unifiedProductColorClicked(v);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.bt_confirm, "method 'unifiedProductColorClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unifiedProductColorClicked(v);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.bt_cancel, "method 'unifiedProductColorClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unifiedProductColorClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are released, so a second call fails the check above even if
        // something below throws.
        this.activity = null;
        titleBackImgView.setOnClickListener(null);
        titleBackImgView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        // The base unbind runs last, after this class has released its own three views.
        super.unbind();
    }
}
