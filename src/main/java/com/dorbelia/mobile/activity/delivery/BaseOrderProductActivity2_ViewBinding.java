/*
 * Connects a BaseOrderProductActivity2 to the views in its inflated layout, sends five of those
 * views to its billClick handler, and later undoes both steps. The constructor finds each view by
 * resource id in source, casts it to the declared widget type and stores it straight into the
 * activity's fields. The five clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once, after the constructor, and
 * subclasses chain to it so that both their bindings and these are cleared.
 */
package com.dorbelia.mobile.activity.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderOldView;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;

/**
 * Holds the binding for one activity instance, and the view references needed to undo it.
 */
public class BaseOrderProductActivity2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind, so a null value means the
     * bindings were already released.
     */
    private BaseOrderProductActivity2 target;

    /**
     * These five views are kept only so unbind can remove the click listeners placed on them. For
     * the last four, this class assigns no field on the activity.
     */
    private View popContainerView;
    private View commitView;
    private View closePopView;
    private View popLayoutView;
    private View productImgView;

    /**
     * Touches views and sets listeners, so it must run on the main thread. Every lookup is
     * required: if an id is missing from source, or the view is not of the requested class,
     * ButterKnife throws IllegalStateException. The quoted description only appears in that error
     * message, so a layout that drops any of these ids makes the whole binding fail to construct.
     */
    @UiThread
    public BaseOrderProductActivity2_ViewBinding(final BaseOrderProductActivity2 target, View source) {
        // Stored first so unbind can reach the activity; nothing else in the constructor reads it.
        this.target = target;

        target.tv_edit_cost = Utils.findRequiredViewAsType(source, R.id.tv_edit_cost, "field 'tv_edit_cost'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.sale_count = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'sale_count'", TextView.class);
        // The pop container is both a field and a click source. It is looked up once as a plain
        // View, then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.rl_pop_container, "field 'rl_pop_container' and method 'billClick'");
        target.rl_pop_container = Utils.castView(view, R.id.rl_pop_container, "field 'rl_pop_container'", RelativeLayout.class);
        popContainerView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, and that flag is shared by all such listeners. A quick double tap
        // therefore reaches billClick once, with v being the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.billClick(v);
            }
        });
        // The class given in each call must match the widget in the layout or be a supertype of
        // it. For example, remark_edit needs a FourDecemberEditTextCompat, while long_edit,
        // width_edit and height_edit are only typed as TextView.
        target.rl_batch = Utils.findRequiredViewAsType(source, R.id.rl_batch, "field 'rl_batch'", RelativeLayout.class);
        target.tv_select_batch = Utils.findRequiredViewAsType(source, R.id.tv_select_batch, "field 'tv_select_batch'", TextView.class);
        target.ll_yards = Utils.findRequiredViewAsType(source, R.id.ll_yards, "field 'll_yards'", LinearLayout.class);
        target.tv_yards = Utils.findRequiredViewAsType(source, R.id.tv_yards, "field 'tv_yards'", TextView.class);
        target.tv_yards_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_piece_qty, "field 'tv_yards_piece_qty'", TextView.class);
        target.tv_estimate_delivery_label = Utils.findRequiredViewAsType(source, R.id.tv_estimate_delivery_label, "field 'tv_estimate_delivery_label'", TextView.class);
        target.tv_yards_estimate_delivery = Utils.findRequiredViewAsType(source, R.id.tv_yards_estimate_delivery, "field 'tv_yards_estimate_delivery'", TextView.class);
        target.tv_yards_cut = Utils.findRequiredViewAsType(source, R.id.tv_yards_cut, "field 'tv_yards_cut'", TextView.class);
        target.ll_yards_cut = Utils.findRequiredViewAsType(source, R.id.ll_yards_cut, "field 'll_yards_cut'", LinearLayout.class);
        target.tv_assistant_unit = Utils.findRequiredViewAsType(source, R.id.tv_assistant_unit, "field 'tv_assistant_unit'", TextView.class);
        target.rl_total_box = Utils.findRequiredViewAsType(source, R.id.rl_total_box, "field 'rl_total_box'", RelativeLayout.class);
        target.rl_every_box = Utils.findRequiredViewAsType(source, R.id.rl_every_box, "field 'rl_every_box'", RelativeLayout.class);
        target.rl_tiji = Utils.findRequiredViewAsType(source, R.id.rl_tiji, "field 'rl_tiji'", RelativeLayout.class);
        target.rl_outer_size = Utils.findRequiredViewAsType(source, R.id.rl_outer_size, "field 'rl_outer_size'", RelativeLayout.class);
        target.long_edit = Utils.findRequiredViewAsType(source, R.id.long_edit, "field 'long_edit'", TextView.class);
        target.width_edit = Utils.findRequiredViewAsType(source, R.id.width_edit, "field 'width_edit'", TextView.class);
        target.height_edit = Utils.findRequiredViewAsType(source, R.id.height_edit, "field 'height_edit'", TextView.class);
        target.rl_delivery_count = Utils.findRequiredViewAsType(source, R.id.rl_delivery_count, "field 'rl_delivery_count'", RelativeLayout.class);
        target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", FourDecemberEditTextCompat.class);
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
        target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
        target.tv_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_amt_label, "field 'tv_amt_label'", TextView.class);
        target.rl_continue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
        target.tv_product_unit_price_label = Utils.findRequiredViewAsType(source, R.id.tv_product_unit_price_label, "field 'tv_product_unit_price_label'", TextView.class);
        target.et_product_unit_price = Utils.findRequiredViewAsType(source, R.id.et_product_unit_price, "field 'et_product_unit_price'", TextView.class);
        target.tv_total_box_label = Utils.findRequiredViewAsType(source, R.id.tv_total_box_label, "field 'tv_total_box_label'", TextView.class);
        target.tv_every_box_label = Utils.findRequiredViewAsType(source, R.id.tv_every_box_label, "field 'tv_every_box_label'", TextView.class);
        target.tv_delivery_count_label = Utils.findRequiredViewAsType(source, R.id.tv_delivery_count_label, "field 'tv_delivery_count_label'", TextView.class);
        target.ll_spec_container = Utils.findRequiredViewAsType(source, R.id.ll_spec_container, "field 'll_spec_container'", LinearLayout.class);
        target.ll_color_container = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'll_color_container'", LinearLayout.class);
        target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
        target.tv_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tv_weight_unit'", TextView.class);
        target.rl_unit = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
        target.tv_select_unit = Utils.findRequiredViewAsType(source, R.id.tv_select_unit, "field 'tv_select_unit'", TextView.class);
        target.rl_requisition_count = Utils.findRequiredViewAsType(source, R.id.rl_requisition_count, "field 'rl_requisition_count'", RelativeLayout.class);
        target.rl_warehouse = Utils.findRequiredViewAsType(source, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
        target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
        target.rl_process_in_count = Utils.findRequiredViewAsType(source, R.id.rl_process_in_count, "field 'rl_process_in_count'", RelativeLayout.class);
        target.rl_process_receiver_count = Utils.findRequiredViewAsType(source, R.id.rl_process_receiver_count, "field 'rl_process_receiver_count'", RelativeLayout.class);
        target.rl_process_out_count = Utils.findRequiredViewAsType(source, R.id.rl_process_out_count, "field 'rl_process_out_count'", RelativeLayout.class);
        target.rl_loss_rate = Utils.findRequiredViewAsType(source, R.id.rl_loss_rate, "field 'rl_loss_rate'", RelativeLayout.class);
        target.tv_loss_rate = Utils.findRequiredViewAsType(source, R.id.tv_loss_rate, "field 'tv_loss_rate'", TextView.class);
        // Both header views are bound without any condition, so both ids must exist in every
        // layout used with this binding.
        target.view_header_old = Utils.findRequiredViewAsType(source, R.id.view_header_old, "field 'view_header_old'", OrderProductHeaderOldView.class);
        target.view_header_new = Utils.findRequiredViewAsType(source, R.id.view_header_new, "field 'view_header_new'", OrderProductHeaderNewView.class);
        target.rl_product_unit_price = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_price, "field 'rl_product_unit_price'", RelativeLayout.class);
        target.rl_delivery_qty = Utils.findRequiredViewAsType(source, R.id.rl_delivery_qty, "field 'rl_delivery_qty'", RelativeLayout.class);
        target.rl_delivery_qty_now = Utils.findRequiredViewAsType(source, R.id.rl_delivery_qty_now, "field 'rl_delivery_qty_now'", RelativeLayout.class);
        // From here on the views are click sources only. Their lookups pass a message naming just
        // the method, and this class keeps each View in its own field instead of storing it on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'billClick'");
        commitView = view;
        // Each listener is a separate instance, but all of them call the same billClick. The v
        // argument is the only thing that tells commit, close, pop layout, image and pop container
        // clicks apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.billClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close_pop, "method 'billClick'");
        closePopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.billClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pop_layout, "method 'billClick'");
        popLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.billClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_img, "method 'billClick'");
        productImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.billClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is nulled so the field clears below still have a
        // reference.
        BaseOrderProductActivity2 target = this.target;
        // A second call fails here, before it reaches the five view fields. Those fields are
        // already null after the first pass and would otherwise throw NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops the activity's references to the view tree. Any
        // activity code that runs after unbind will see null in these fields.
        target.tv_edit_cost = null;
        target.tv_discount = null;
        target.sale_count = null;
        target.rl_pop_container = null;
        target.rl_batch = null;
        target.tv_select_batch = null;
        target.ll_yards = null;
        target.tv_yards = null;
        target.tv_yards_piece_qty = null;
        target.tv_estimate_delivery_label = null;
        target.tv_yards_estimate_delivery = null;
        target.tv_yards_cut = null;
        target.ll_yards_cut = null;
        target.tv_assistant_unit = null;
        target.rl_total_box = null;
        target.rl_every_box = null;
        target.rl_tiji = null;
        target.rl_outer_size = null;
        target.long_edit = null;
        target.width_edit = null;
        target.height_edit = null;
        target.rl_delivery_count = null;
        target.remark_edit = null;
        target.sv_view = null;
        target.tv_amt = null;
        target.tv_amt_label = null;
        target.rl_continue = null;
        target.tv_product_unit_price_label = null;
        target.et_product_unit_price = null;
        target.tv_total_box_label = null;
        target.tv_every_box_label = null;
        target.tv_delivery_count_label = null;
        target.ll_spec_container = null;
        target.ll_color_container = null;
        target.rl_weight = null;
        target.tv_weight_unit = null;
        target.rl_unit = null;
        target.tv_select_unit = null;
        target.rl_requisition_count = null;
        target.rl_warehouse = null;
        target.tv_warehouse_name = null;
        target.rl_process_in_count = null;
        target.rl_process_receiver_count = null;
        target.rl_process_out_count = null;
        target.rl_loss_rate = null;
        target.tv_loss_rate = null;
        target.view_header_old = null;
        target.view_header_new = null;
        target.rl_product_unit_price = null;
        target.rl_delivery_qty = null;
        target.rl_delivery_qty_now = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures target. A listener left in place would keep the activity reachable from any
        // view that outlives it.
        popContainerView.setOnClickListener(null);
        popContainerView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        closePopView.setOnClickListener(null);
        closePopView = null;
        popLayoutView.setOnClickListener(null);
        popLayoutView = null;
        productImgView.setOnClickListener(null);
        productImgView = null;
    }
}
