/*
 * Looks up the client screen's views in the source layout, stores them in the activity's fields,
 * and routes eight clickable views to clientClick. Each lookup uses the required form, so a layout
 * missing any of these ids throws during construction. Each clickable view is also kept in a
 * private field here, because unbind has to detach its listener after the activity's fields are
 * cleared. unbind may run only once per instance, and it nulls every activity field this
 * constructor filled.
 */
package com.dorbelia.mobile.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R.id;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseClientActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private BaseClientActivity target;
    /**
     * These are private copies of the clicked views so that unbind can remove their listeners;
     * viewTitleBack has no matching field on the activity at all.
     */
    private View viewPrint;
    private View viewSubmit;
    private View viewButton1;
    private View viewButton2;
    private View viewButton3;
    private View viewButton4;
    private View viewButton5;
    private View viewTitleBack;

    @UiThread
    public BaseClientActivity_ViewBinding(final BaseClientActivity target, View source) {
        this.target = target;

        View view;
        // The description string is the text the lookup puts in its error when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, id.ll_print, "field 'll_print' and method 'clientClick'");
        // castView checks that the found view is a LinearLayout and throws with the field name if
        // the layout declares another type.
        target.ll_print = Utils.castView(view, id.ll_print, "field 'll_print'",
                LinearLayout.class);
        viewPrint = view;
        // The debouncing listener drops clicks on any debounced view until the main thread has
        // handled the current one, so a fast double tap on print calls clientClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        view = Utils.findRequiredView(source, id.ll_submit, "field 'll_submit' and method 'clientClick'");
        target.ll_submit = Utils.castView(view, id.ll_submit, "field 'll_submit'",
                LinearLayout.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        // Views that only fill a field and have no click method use the typed lookup in one step
        // and get no listener.
        target.iv_print = Utils.findRequiredViewAsType(source, id.iv_print, "field 'iv_print'",
                ImageView.class);
        target.iv_submit = Utils.findRequiredViewAsType(source, id.iv_submit,
                "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, id.title_txt, "field 'title_txt'",
                TextView.class);
        view = Utils.findRequiredView(source, id.button1, "field 'button1' and method 'clientClick'");
        target.button1 = Utils.castView(view, id.button1, "field 'button1'", TextView.class);
        viewButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        view = Utils.findRequiredView(source, id.button2, "field 'button2' and method 'clientClick'");
        target.button2 = Utils.castView(view, id.button2, "field 'button2'", TextView.class);
        viewButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        // button3Divider is stored as a plain View, so this id accepts any view type.
        target.button3Divider = Utils.findRequiredView(source, id.button3_divider,
                "field 'button3Divider'");
        // All five buttons share clientClick, which receives the clicked view, so the handler has
        // to tell them apart from v itself.
        view = Utils.findRequiredView(source, id.button3, "field 'button3' and method 'clientClick'");
        target.button3 = Utils.castView(view, id.button3, "field 'button3'", TextView.class);
        viewButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        view = Utils.findRequiredView(source, id.button4, "field 'button4' and method 'clientClick'");
        target.button4 = Utils.castView(view, id.button4, "field 'button4'", TextView.class);
        viewButton4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        view = Utils.findRequiredView(source, id.button5, "field 'button5' and method 'clientClick'");
        target.button5 = Utils.castView(view, id.button5, "field 'button5'", TextView.class);
        viewButton5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
        target.tv_contal_money = Utils.findRequiredViewAsType(source, id.tv_contal_money,
                "field 'tv_contal_money'", TextView.class);
        target.ll_total_money = Utils.findRequiredViewAsType(source, id.ll_total_money,
                "field 'll_total_money'", LinearLayout.class);
        target.viewpager_client = Utils.findRequiredViewAsType(source, id.viewpager_client,
                "field 'viewpager_client'", CustomViewPager.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, id.drawer_layout,
                "field 'drawer_layout'", DrawerLayout.class);
        target.rl_left = Utils.findRequiredViewAsType(source, id.rl_left, "field 'rl_left'",
                RelativeLayout.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, id.slide_title_view,
                "field 'slideTitleView'", SlideTitleView.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, id.slide_view, "field " +
                "'slideSelectView'", SlideSelectView.class);
        target.pop_header = Utils.findRequiredViewAsType(source, id.pop_header, "field 'pop_header'",
                LinearLayout.class);
        target.ll_view = Utils.findRequiredViewAsType(source, id.ll_view, "field 'll_view'",
                LinearLayout.class);
        target.tv_unpaidAmtOutOfDate = Utils.findRequiredViewAsType(source, id
                        .tv_unpaidAmtOutOfDate,
                "field 'tv_unpaidAmtOutOfDate'", TextView.class);

        target.tv_contal_money1 = Utils.findRequiredViewAsType(source, id.tv_contal_money1,
                "field 'tv_contal_money1'",
                TextView.class);

        // The back image is bound only for its click, so after construction this binding reaches
        // it solely through viewTitleBack.
        view = Utils.findRequiredView(source, id.title_back_img, "method 'clientClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clientClick(v);
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind is expected to call this one, or the
     * base fields and listeners stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so that the field can be cleared while the activity's fields are
        // still reachable.
        BaseClientActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this.target before anything else means a repeated call throws at the check
            // above rather than working on half-cleared state.
            this.target = null;
            // Every field assigned in the constructor is reset here. A new binding added there
            // needs a matching null here, or the activity keeps holding the old view.
            target.ll_print = null;
            target.ll_submit = null;
            target.iv_print = null;
            target.iv_submit = null;
            target.title_txt = null;
            target.button1 = null;
            target.button2 = null;
            target.button3Divider = null;
            target.button3 = null;
            target.button4 = null;
            target.button5 = null;
            target.tv_contal_money = null;
            target.ll_total_money = null;
            target.viewpager_client = null;
            target.drawer_layout = null;
            target.rl_left = null;
            target.slideTitleView = null;
            target.slideSelectView = null;
            target.pop_header = null;
            target.ll_view = null;
            target.tv_unpaidAmtOutOfDate = null;
           target.tv_contal_money1=null;

            // Listeners are removed through the private copies, since the activity's fields were
            // nulled above; removing them also drops each listener's reference to the target.
            this.viewPrint.setOnClickListener(null);
            this.viewPrint = null;
            this.viewSubmit.setOnClickListener(null);
            this.viewSubmit = null;
            this.viewButton1.setOnClickListener(null);
            this.viewButton1 = null;
            this.viewButton2.setOnClickListener(null);
            this.viewButton2 = null;
            this.viewButton3.setOnClickListener(null);
            this.viewButton3 = null;
            this.viewButton4.setOnClickListener(null);
            this.viewButton4 = null;
            this.viewButton5.setOnClickListener(null);
            this.viewButton5 = null;
            this.viewTitleBack.setOnClickListener(null);
            this.viewTitleBack = null;
        }
    }
}
