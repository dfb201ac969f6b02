/*
 * Connects each view field of OrderPayListViewBinding to its view under the given root and sends
 * clicks on the submit and back views to target.onClick. The constructor runs once per binding,
 * and unbind reverses it by clearing the fields and detaching both click listeners. Lookups
 * through butterknife Utils throw when a required id is missing from the layout, so the layout
 * must contain every listed id.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners.
 */
public class OrderPayListViewBinding_ViewBinding implements Unbinder {
    private OrderPayListViewBinding target;
    /**
     * Kept only so that unbind can remove the click listener on ll_submit.
     */
    private View submitView;
    private View backView;

    @UiThread
    public OrderPayListViewBinding_ViewBinding(OrderPayListViewBinding target, View source) {
        this.target = target;

        View view;
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tv_pay_amt'", TextView.class);
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.tv_unpay_amt = Utils.findRequiredViewAsType(source, R.id.tv_unpay_amt, "field 'tv_unpay_amt'", TextView.class);
        target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
        target.tv_delivery_amt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_amt, "field 'tv_delivery_amt'", TextView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        // Looked up as a plain View first, because the same view both fills the field and gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, which adds to clickFilter in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ll_list_header = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'll_list_header'", LinearLayout.class);
        target.tv_list_header = Utils.findRequiredViewAsType(source, R.id.tv_list_header, "field 'tv_list_header'", TextView.class);
        target.fl_list = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'fl_list'", FrameLayout.class);
        target.top_bottom_btn1 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn1, "field 'top_bottom_btn1'", TextView.class);
        target.top_bottom_btn2 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn2, "field 'top_bottom_btn2'", TextView.class);
        // Stored as a plain View, so no cast is done and only its presence is checked.
        target.top_bottom_view = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'top_bottom_view'");
    }

    /**
     * Must be called at most once and after the constructor; it nulls every field so the target no
     * longer holds any view.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderPayListViewBinding target = this.target;
        // A second call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_no_data = null;
        target.title_txt = null;
        target.tv_pay_amt = null;
        target.iv_submit = null;
        target.tv_unpay_amt = null;
        target.tv_order_amt = null;
        target.tv_delivery_amt = null;
        target.lv_data = null;
        target.ll_submit = null;
        target.title_back_img = null;
        target.ll_list_header = null;
        target.tv_list_header = null;
        target.fl_list = null;
        target.top_bottom_btn1 = null;
        target.top_bottom_btn2 = null;
        target.top_bottom_view = null;

        // Listeners are removed so the views no longer hold a reference back to the target.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
