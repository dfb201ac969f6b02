/*
 * Binds PayWayListActivity's views from the inflated root and sends clicks on the print row, the
 * back button and the submit row to the activity's single onClick through debouncing listeners.
 * The base refresh-list binding is built first. unbind undoes this class's work and then hands
 * over to the base unbind. A second unbind throws, because the first one clears target.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class PayWayListActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {

    /**
     * Holds the activity until unbind. Null here is the marker that the bindings were already
     * cleared.
     */
    private PayWayListActivity target;

    /**
     * The clickable views are kept apart from the activity's fields so unbind can still detach
     * their listeners after those fields are set to null.
     */
    private View printView;
    private View backView;
    private View submitView;

    @UiThread
    public PayWayListActivity_ViewBinding(final PayWayListActivity target, View source) {
        // The base bindings are created first, so the inherited bindings are in place before this
        // class adds its own.
        super(target, source);
        this.target = target;

        // 1.ll_print
        // Find and assign the view from the source view
        target.ll_print = Utils.castView(Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'"), R.id.ll_print, "field 'll_print'", LinearLayout.class);
        // 2.ll_print add OnClick Event
        printView = target.ll_print;
        // The listener suppresses rapid repeated clicks before forwarding. onClick gets the
        // clicked view, so it can tell the three sources apart by id.
        printView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 3.iv_print
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);

        // 4.title_back_img
        // Find and assign the view from the source view
        target.title_back_img = Utils.castView(Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'"), R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        // 5.title_back_img add Click Event
        backView = target.title_back_img;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 6.tv_totalAmt
        target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);

        // These two are bound as fields only. A missing id or a wrong view type makes the lookup
        // throw, so the layout must contain them.
        target.rl_tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.rl_tv_totalAmt, "field 'rl_tv_totalAmt'", RelativeLayout.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);

        // 7.submit
        submitView = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        // The submit row gets no activity field. submitView is its only reference, and unbind uses
        // it to remove the listener.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayWayListActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        t.ll_print = null;
        t.iv_print = null;
        t.title_back_img = null;
        t.tv_totalAmt = null;
        t.rl_tv_totalAmt = null;
        t.ll_view = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reach it.
        printView.setOnClickListener(null);
        printView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
