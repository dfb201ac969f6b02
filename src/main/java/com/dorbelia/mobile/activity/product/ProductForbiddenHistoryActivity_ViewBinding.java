/*
 * Binds ProductForbiddenHistoryActivity's seven view fields to views found by id under source, and
 * unbind clears those fields again.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;

public class ProductForbiddenHistoryActivity_ViewBinding implements Unbinder {
    private ProductForbiddenHistoryActivity activity;
    @UiThread
    public ProductForbiddenHistoryActivity_ViewBinding(ProductForbiddenHistoryActivity target, View source) {
        this.activity = target;
        target.ll_forbid_spec = Utils.findRequiredViewAsType(source, R.id.ll_forbid_spec, "field 'll_forbid_spec'", LinearLayout.class);
        target.ll_forbid_color = Utils.findRequiredViewAsType(source, R.id.ll_forbid_color, "field 'll_forbid_color'", LinearLayout.class);
        target.lv_spec = Utils.findRequiredViewAsType(source, R.id.lv_spec, "field 'lv_spec'", NoRollSwipeMenuListView.class);
        target.lv_color = Utils.findRequiredViewAsType(source, R.id.lv_color, "field 'lv_color'", NoRollSwipeMenuListView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'll_back'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductForbiddenHistoryActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.ll_forbid_spec = null;
        target.ll_forbid_color = null;
        target.lv_spec = null;
        target.lv_color = null;
        target.tv_title = null;
        target.rl_no_data = null;
        target.ll_back = null;
    }
}
