/*
 * Binds the optional views of BaseReportWithSearchActivity by id and clears them again. The
 * constructor looks up each view in the given root and assigns it to the activity's field, and
 * unbind sets those same fields back to null.
 */
package com.dorbelia.mobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.BillFilterButton;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseReportWithSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BaseReportWithSearchActivity target;

    @UiThread
    public BaseReportWithSearchActivity_ViewBinding(BaseReportWithSearchActivity target, View source) {
        this.target = target;

        // Optional lookups leave a field null when the layout lacks that id instead of failing,
        // which matches the activity's @Nullable fields.
        target.filter = Utils.findOptionalViewAsType(source, R.id.filter_button, "field 'filter'", BillFilterButton.class);
        target.slide_title_view = Utils.findOptionalViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
        target.ll_view = Utils.findOptionalViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.drawer_layout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.rl_left = Utils.findOptionalViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
        target.slideSelectView = Utils.findOptionalViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);

        target.ll_submit = Utils.findOptionalViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        target.iv_submit = Utils.findOptionalViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findOptionalViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseReportWithSearchActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to each bound view.
        target.filter = null;
        target.slide_title_view = null;
        target.ll_view = null;
        target.drawer_layout = null;
        target.rl_left = null;
        target.slideSelectView = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.title_txt = null;

    }
}
