/*
 * Looks up every view the base order-product screen needs under a given root, stores each in the
 * matching field of the target, and routes clicks on five views to target.billClick; unbind undoes
 * all of it. A subclass binding, such as the delivery one, calls this constructor before its own
 * lookups and this unbind after its own clears. So the base fields are filled before any subclass
 * field and cleared after them. Each instance binds one target, and a second unbind throws.
 */
package com.dorbelia.mobile.activity.OrderProduct;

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
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderOldView;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;

public class BaseOrderProductViewBinding_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind sets it to null; that null is how a repeated unbind call
   * is detected.
   */
  private BaseOrderProductViewBinding target;

  /**
   * These five references exist only so unbind can remove the click listeners. For rl_close_pop,
   * rl_pop_layout and product_img they are the sole reference, since the target gets no field for
   * those views.
   */
  private View popContainerView;

  private View commitView;

  private View closePopView;

  private View popLayoutView;

  private View productImgView;

  @UiThread
  public BaseOrderProductViewBinding_ViewBinding(final BaseOrderProductViewBinding target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, and the quoted text names the field in that message. So
    // the layout passed in must contain every id below with the declared class. The order of
    // lookups only decides which missing id is reported first.
    target.tv_edit_cost = Utils.findRequiredViewAsType(source, R.id.tv_edit_cost, "field 'tv_edit_cost'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.sale_count = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'sale_count'", TextView.class);
    // Reused for each view that is both looked up and given a listener; its value is copied into
    // the matching *View field before it is reassigned.
    View view;
    // rl_pop_container is fetched untyped first because the same view also needs a click listener;
    // castView then checks that it is a RelativeLayout before storing it on the target.
    view = Utils.findRequiredView(source, R.id.rl_pop_container, "field 'rl_pop_container' and method 'billClick'");
    target.rl_pop_container = Utils.castView(view, R.id.rl_pop_container, "field 'rl_pop_container'", RelativeLayout.class);
    popContainerView = view;
    // DebouncingOnClickListener drops further clicks until the main looper runs the re-enable step
    // it posts after the first click, so a quick double tap reaches billClick once. billClick
    // receives the clicked view and must tell the five sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.billClick(v);
      }
    });
    target.rl_batch = Utils.findRequiredViewAsType(source, R.id.rl_batch, "field 'rl_batch'", OrderProductColumnView.class);
    target.ll_yards = Utils.findRequiredViewAsType(source, R.id.ll_yards, "field 'll_yards'", LinearLayout.class);
    target.tv_yards = Utils.findRequiredViewAsType(source, R.id.tv_yards, "field 'tv_yards'", TextView.class);
    target.tv_yards_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_piece_qty, "field 'tv_yards_piece_qty'", TextView.class);
    target.tv_estimate_delivery_label = Utils.findRequiredViewAsType(source, R.id.tv_estimate_delivery_label, "field 'tv_estimate_delivery_label'", TextView.class);
    target.tv_yards_estimate_delivery = Utils.findRequiredViewAsType(source, R.id.tv_yards_estimate_delivery, "field 'tv_yards_estimate_delivery'", TextView.class);
    target.tv_yards_cut = Utils.findRequiredViewAsType(source, R.id.tv_yards_cut, "field 'tv_yards_cut'", TextView.class);
    target.ll_yards_cut = Utils.findRequiredViewAsType(source, R.id.ll_yards_cut, "field 'll_yards_cut'", LinearLayout.class);
    target.rl_total_box = Utils.findRequiredViewAsType(source, R.id.rl_total_box, "field 'rl_total_box'", OrderProductColumnView.class);
    target.rl_every_box = Utils.findRequiredViewAsType(source, R.id.rl_every_box, "field 'rl_every_box'", OrderProductColumnView.class);
    target.rl_tiji = Utils.findRequiredViewAsType(source, R.id.rl_tiji, "field 'rl_tiji'", OrderProductColumnView.class);
    target.rl_outer_size = Utils.findRequiredViewAsType(source, R.id.rl_outer_size, "field 'rl_outer_size'", OrderProductColumnView.class);
    target.rl_delivery_count = Utils.findRequiredViewAsType(source, R.id.rl_delivery_count, "field 'rl_delivery_count'", OrderProductColumnView.class);
    target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", FourDecemberEditTextCompat.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.tv_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_amt_label, "field 'tv_amt_label'", TextView.class);
    target.rl_continue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
    target.ll_spec_container = Utils.findRequiredViewAsType(source, R.id.ll_spec_container, "field 'll_spec_container'", LinearLayout.class);
    target.ll_color_container = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'll_color_container'", LinearLayout.class);
    target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", OrderProductColumnView.class);
    target.rl_unit = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rl_unit'", OrderProductColumnView.class);
    target.rl_requisition_count = Utils.findRequiredViewAsType(source, R.id.rl_requisition_count, "field 'rl_requisition_count'", OrderProductColumnView.class);
    target.rl_warehouse = Utils.findRequiredViewAsType(source, R.id.rl_warehouse, "field 'rl_warehouse'", OrderProductColumnView.class);
    target.rl_process_in_count = Utils.findRequiredViewAsType(source, R.id.rl_process_in_count, "field 'rl_process_in_count'", OrderProductColumnView.class);
    target.rl_process_receiver_count = Utils.findRequiredViewAsType(source, R.id.rl_process_receiver_count, "field 'rl_process_receiver_count'", OrderProductColumnView.class);
    target.rl_process_out_count = Utils.findRequiredViewAsType(source, R.id.rl_process_out_count, "field 'rl_process_out_count'", OrderProductColumnView.class);
    target.rl_loss_rate = Utils.findRequiredViewAsType(source, R.id.rl_loss_rate, "field 'rl_loss_rate'", OrderProductColumnView.class);
    // Both header variants are bound, and subclasses pick one at run time by toggling visibility,
    // so the layout must carry both.
    target.view_header_old = Utils.findRequiredViewAsType(source, R.id.view_header_old, "field 'view_header_old'", OrderProductHeaderOldView.class);
    target.view_header_new = Utils.findRequiredViewAsType(source, R.id.view_header_new, "field 'view_header_new'", OrderProductHeaderNewView.class);
    target.rl_product_unit_price = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_price, "field 'rl_product_unit_price'", OrderProductColumnView.class);
    target.rl_delivery_qty = Utils.findRequiredViewAsType(source, R.id.rl_delivery_qty, "field 'rl_delivery_qty'", OrderProductColumnView.class);
    target.rl_delivery_qty_now = Utils.findRequiredViewAsType(source, R.id.rl_delivery_qty_now, "field 'rl_delivery_qty_now'", OrderProductColumnView.class);
    target.ll_return_bill_extra = Utils.findRequiredViewAsType(source, R.id.ll_return_bill_extra, "field 'll_return_bill_extra'", LinearLayout.class);
    target.rl_customer_number = Utils.findRequiredViewAsType(source, R.id.rl_customer_number, "field 'rl_customer_number'", OrderProductColumnView.class);
    target.tv_color_more = Utils.findRequiredViewAsType(source, R.id.tv_color_more, "field 'tv_color_more'", TextView.class);
    target.gv_color = Utils.findRequiredViewAsType(source, R.id.gv_color, "field 'gv_color'", MyGridView.class);
    target.tv_spec_more = Utils.findRequiredViewAsType(source, R.id.tv_spec_more, "field 'tv_spec_more'", TextView.class);
    target.gv_spec = Utils.findRequiredViewAsType(source, R.id.gv_spec, "field 'gv_spec'", MyGridView.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.tv_continue_add = Utils.findRequiredViewAsType(source, R.id.tv_continue_add, "field 'tv_continue_add'", TextView.class);
    // tv_commit follows the same pattern as rl_pop_container: it is stored on the target and also
    // routed to billClick.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'billClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.billClick(v);
      }
    });
    // The description names only the method, so the target gets no field for rl_close_pop;
    // closePopView is the only handle kept.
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
    // product_img also routes to billClick, so that one handler serves five distinct view ids.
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
    BaseOrderProductViewBinding target = this.target;
    // A second call stops here instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even if a step below throws.
    this.target = null;

    // Nulling each field drops the target's references into the view tree, so a target that
    // outlives its layout no longer holds those views. Code on the target must not touch these
    // fields after unbind.
    target.tv_edit_cost = null;
    target.tv_discount = null;
    target.sale_count = null;
    target.rl_pop_container = null;
    target.rl_batch = null;
    target.ll_yards = null;
    target.tv_yards = null;
    target.tv_yards_piece_qty = null;
    target.tv_estimate_delivery_label = null;
    target.tv_yards_estimate_delivery = null;
    target.tv_yards_cut = null;
    target.ll_yards_cut = null;
    target.rl_total_box = null;
    target.rl_every_box = null;
    target.rl_tiji = null;
    target.rl_outer_size = null;
    target.rl_delivery_count = null;
    target.remark_edit = null;
    target.sv_view = null;
    target.tv_amt = null;
    target.tv_amt_label = null;
    target.rl_continue = null;
    target.ll_spec_container = null;
    target.ll_color_container = null;
    target.rl_weight = null;
    target.rl_unit = null;
    target.rl_requisition_count = null;
    target.rl_warehouse = null;
    target.rl_process_in_count = null;
    target.rl_process_receiver_count = null;
    target.rl_process_out_count = null;
    target.rl_loss_rate = null;
    target.view_header_old = null;
    target.view_header_new = null;
    target.rl_product_unit_price = null;
    target.rl_delivery_qty = null;
    target.rl_delivery_qty_now = null;
    target.ll_return_bill_extra = null;
    target.rl_customer_number = null;
    target.tv_color_more = null;
    target.gv_color = null;
    target.tv_spec_more = null;
    target.gv_spec = null;
    target.ll_chart = null;
    target.tv_continue_add = null;
    target.tv_commit = null;

    // Each anonymous listener captures target, so leaving them attached would keep the target
    // reachable through the views.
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
