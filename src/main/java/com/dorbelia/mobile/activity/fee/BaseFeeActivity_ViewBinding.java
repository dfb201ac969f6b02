/*
 * Wires a BaseFeeActivity to its layout. The constructor finds each required view by id and stores
 * it in the activity's matching field. It routes clicks on the submit row, print row and back
 * image to the activity's onClick and keeps those three views for later. unbind may run once: it
 * nulls the activity's fifteen view fields and detaches the three listeners.
 */
package com.dorbelia.mobile.activity.fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseFeeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as bindings already cleared.
     */
    private BaseFeeActivity target;
    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View submitView;
    private View printView;
    private View backView;

    @UiThread
    public BaseFeeActivity_ViewBinding(BaseFeeActivity target, View source) {
        this.target = target;

        View view;
        target.ll_pageChange = Utils.findRequiredViewAsType(source, R.id.ll_pageChange, "field 'll_pageChange'", LinearLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // ll_submit serves as both a field and a click source, so it is found once, cast for the
        // field and kept for the listener. A missing id or a wrong view type fails here, at bind
        // time.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        this.submitView = view;
        // Clicks reach onClick through this debouncing listener first and then pass through
        // clickGuard inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.left_button = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'left_button'", TextView.class);
        target.right_button = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'right_button'", TextView.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        // The field and id names differ here (drawer for drawer_layout, slideSelectView for
        // slide_view); the message names the field.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
        target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        this.printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // title_back_img has no field on the activity, only the click hook, so backView is its
        // only reference here.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be nulled through the same reference after the target field
        // itself is cleared.
        BaseFeeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared first, a second unbind throws instead of running again.
        this.target = null;

        target.ll_pageChange = null;
        target.title_txt = null;
        target.ll_submit = null;
        target.left_button = null;
        target.right_button = null;
        target.vPager = null;
        target.iv_submit = null;
        target.slideTitleView = null;
        target.drawer = null;
        target.left = null;
        target.slideSelectView = null;
        target.ll_fragment_containner = null;
        target.ll_print = null;
        target.iv_print = null;
        target.ll_view = null;

        // Removing the listeners frees the anonymous classes, which hold the activity through the
        // constructor parameter.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.printView.setOnClickListener(null);
        this.printView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
