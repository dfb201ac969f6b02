/*
 * Binds and unbinds the four views that BasePinyinSlideActivity uses. The constructor looks up the
 * list, header, index bar and letter popup by id in the source view and assigns them to the
 * target's fields. Each lookup is required and typed, so a missing id or wrong class fails at bind
 * time. unbind nulls those fields and the stored target, and it throws if called a second time.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BasePinyinSlideActivity_ViewBinding implements Unbinder {
    private BasePinyinSlideActivity activity;

    @UiThread
    public BasePinyinSlideActivity_ViewBinding(BasePinyinSlideActivity target, View source) {
        this.activity = target;
        // The string passed to each lookup names the field in error messages when that view is
        // missing.
        target.rv_international_call_prefix = Utils.findRequiredViewAsType(source, R.id.rv_international_call_prefix, "field 'rv_international_call_prefix'", RecyclerView.class);
        target.tv_call_prefix_header = Utils.findRequiredViewAsType(source, R.id.tv_call_prefix_header, "field 'tv_call_prefix_header'", TextView.class);
        target.slide_view_pinyin = Utils.findRequiredViewAsType(source, R.id.slide_view_pinyin, "field 'slide_view_pinyin'", PinYinSlideView.class);
        target.tv_slide_view_letter = Utils.findRequiredViewAsType(source, R.id.tv_slide_view_letter, "field 'tv_slide_view_letter'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BasePinyinSlideActivity target = this.activity;
        // The stored target doubles as the "still bound" flag, which is why it is checked and then
        // cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.rv_international_call_prefix = null;
        target.tv_call_prefix_header = null;
        target.slide_view_pinyin = null;
        target.tv_slide_view_letter = null;
    }
}
