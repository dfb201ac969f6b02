/*
 * Attaches the views of the deliver/receive yards layout to the fields of a
 * BaseOrderYardsDeliverReceiverViewBinding and releases them in unbind. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the target. It also wires the
 * title back view and the submit view to the target's onClick through debouncing listeners. Those
 * two views are kept here as well, so unbind can remove their listeners after the target's fields
 * are cleared. unbind works once; a second call throws.
 */
package com.dorbelia.mobile.activity.OrderYards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseOrderYardsDeliverReceiverViewBinding_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind call is detected.
     */
    private BaseOrderYardsDeliverReceiverViewBinding target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * two views to drop their listeners.
     */
    private View titleBackImgView;
    private View llSubmitView;

    /**
     * Every listed id must exist under source with a compatible type. Otherwise the lookup fails
     * with an exception and nothing after it is bound.
     */
    @UiThread
    public BaseOrderYardsDeliverReceiverViewBinding_ViewBinding(final BaseOrderYardsDeliverReceiverViewBinding target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        titleBackImgView = view;
        // Forwards the click to the target's onClick, where a throttle keyed by view id applies on
        // top of this listener's own debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        llSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are plain fields with no listeners, among them the three name labels
        // that setLabelsByType writes to.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_yards_sum_piece_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_name, "field 'tv_yards_sum_piece_name'", TextView.class);
        target.tv_yards_sum_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty, "field 'tv_yards_sum_piece_qty'", TextView.class);
        target.tv_yards_sum_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty_unit, "field 'tv_yards_sum_piece_qty_unit'", TextView.class);
        target.tv_yards_sum_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_name, "field 'tv_yards_sum_qty_name'", TextView.class);
        target.tv_yards_sum_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty, "field 'tv_yards_sum_qty'", TextView.class);
        target.tv_yards_sum_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_unit, "field 'tv_yards_sum_qty_unit'", TextView.class);
        target.tv_yards_order_type = Utils.findRequiredViewAsType(source, R.id.tv_yards_order_type, "field 'tv_yards_order_type'", TextView.class);
        target.tv_yards_sales_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty, "field 'tv_yards_sales_piece_qty'", TextView.class);
        target.tv_yards_sales_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty_unit, "field 'tv_yards_sales_piece_qty_unit'", TextView.class);
        target.tv_yards_price_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_name, "field 'tv_yards_price_qty_name'", TextView.class);
        target.tv_yards_price_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty, "field 'tv_yards_price_qty'", TextView.class);
        target.tv_yards_price_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_unit, "field 'tv_yards_price_qty_unit'", TextView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    }

    /**
     * Clears this.target first so a repeat call throws, then nulls all sixteen view fields on the
     * target, and last removes both click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseOrderYardsDeliverReceiverViewBinding target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title_back_img = null;
            target.ll_submit = null;
            target.title_txt = null;
            target.tv_yards_sum_piece_name = null;
            target.tv_yards_sum_piece_qty = null;
            target.tv_yards_sum_piece_qty_unit = null;
            target.tv_yards_sum_qty_name = null;
            target.tv_yards_sum_qty = null;
            target.tv_yards_sum_qty_unit = null;
            target.tv_yards_order_type = null;
            target.tv_yards_sales_piece_qty = null;
            target.tv_yards_sales_piece_qty_unit = null;
            target.tv_yards_price_qty_name = null;
            target.tv_yards_price_qty = null;
            target.tv_yards_price_qty_unit = null;
            target.lv_data = null;
            // The listeners capture the target, so removing them stops the two views from keeping
            // it reachable.
            this.titleBackImgView.setOnClickListener(null);
            this.titleBackImgView = null;
            this.llSubmitView.setOnClickListener(null);
            this.llSubmitView = null;
        }
    }
}
