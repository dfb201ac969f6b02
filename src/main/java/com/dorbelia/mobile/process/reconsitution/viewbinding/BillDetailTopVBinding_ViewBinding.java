/*
 * Fills BillDetailTopVBinding's view fields from a source view and wires clicks on seven of those
 * views to target.onViewClicked. Each view is looked up by id. Most are optional, so a missing
 * view leaves its field null. Clickable views are kept here so unbind can detach their listeners.
 * Use it as one constructor call and then one unbind. A second unbind throws.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BillDetailTopVBinding_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind. Null here means the bindings are already cleared.
   */
  private BillDetailTopVBinding target;

  /**
   * Listener-bearing views are remembered separately from the target's fields because unbind nulls
   * those fields before it detaches listeners.
   */
  private View rlClientView;

  private View rlAddressView;

  private View rlProcessStepsView;

  private View rlDeliveryDateView;

  private View rlPlanDateView;

  private View rlWarehouseView;

  private View etOrderNumberView;

  @UiThread
  public BillDetailTopVBinding_ViewBinding(final BillDetailTopVBinding target, View source) {
    this.target = target;

    View view;
    // Optional lookups: when source has no view with this id the field stays null instead of
    // failing, so the target must null-check these views.
    target.tv_client_type = Utils.findOptionalViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findOptionalViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.ll_client = Utils.findOptionalViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
    // The raw lookup result is kept in view so the same instance can be cast into the field and
    // also receive a click listener.
    view = source.findViewById(R.id.rl_client);
    target.rl_client = Utils.castView(view, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    // A listener is attached only when the view exists. Otherwise the matching View field stays
    // null and unbind skips it.
    if (view != null) {
      rlClientView = view;
      // ButterKnife's debouncing listener drops further clicks, on any debounced view, until the
      // main thread runs its next posted task after a click. A quick tap on rl_client then
      // rl_address delivers only the first.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Uses the captured constructor parameter, not this.target, so it still reaches the
          // target after unbind clears the field. Detaching the listener is what stops it.
          target.onViewClicked(clicked);
        }
      });
    }
    target.iv_im_address_right = Utils.findOptionalViewAsType(source, R.id.iv_im_address_right, "field 'iv_im_address_right'", ImageView.class);
    target.address_listView = Utils.findOptionalViewAsType(source, R.id.address_listView, "field 'address_listView'", ListView.class);
    target.tv_no_item = Utils.findOptionalViewAsType(source, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    view = source.findViewById(R.id.rl_address);
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    if (view != null) {
      rlAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    target.process_step = Utils.findOptionalViewAsType(source, R.id.process_step, "field 'process_step'", TextView.class);
    target.arr_process_step = Utils.findOptionalViewAsType(source, R.id.arr_process_step, "field 'arr_process_step'", ImageView.class);
    target.ll_arr_process_step = Utils.findOptionalViewAsType(source, R.id.ll_arr_process_step, "field 'll_arr_process_step'", LinearLayout.class);
    target.tv_process_step = Utils.findOptionalViewAsType(source, R.id.tv_process_step, "field 'tv_process_step'", TextView.class);
    view = source.findViewById(R.id.rl_process_steps);
    target.rl_process_steps = Utils.castView(view, R.id.rl_process_steps, "field 'rl_process_steps'", RelativeLayout.class);
    if (view != null) {
      rlProcessStepsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    target.tv_delivery_date_label = Utils.findOptionalViewAsType(source, R.id.tv_delivery_date_label, "field 'tv_delivery_date_label'", TextView.class);
    target.delivery_path = Utils.findOptionalViewAsType(source, R.id.delivery_path, "field 'delivery_path'", ImageView.class);
    target.ll_delivery_path = Utils.findOptionalViewAsType(source, R.id.ll_delivery_path, "field 'll_delivery_path'", LinearLayout.class);
    target.tv_delivery_date = Utils.findOptionalViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
    view = source.findViewById(R.id.rl_delivery_date);
    // The field name differs from the id, so error messages built from the quoted name refer to
    // rlDeliveryDate.
    target.rlDeliveryDate = Utils.castView(view, R.id.rl_delivery_date, "field 'rlDeliveryDate'", RelativeLayout.class);
    if (view != null) {
      rlDeliveryDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    target.tv_plan_date_label = Utils.findOptionalViewAsType(source, R.id.tv_plan_date_label, "field 'tv_plan_date_label'", TextView.class);
    target.plan_path = Utils.findOptionalViewAsType(source, R.id.plan_path, "field 'plan_path'", ImageView.class);
    target.ll_plan_path = Utils.findOptionalViewAsType(source, R.id.ll_plan_path, "field 'll_plan_path'", LinearLayout.class);
    target.tv_plan_date = Utils.findOptionalViewAsType(source, R.id.tv_plan_date, "field 'tv_plan_date'", TextView.class);
    view = source.findViewById(R.id.rl_plan_date);
    target.rl_plan_date = Utils.castView(view, R.id.rl_plan_date, "field 'rl_plan_date'", RelativeLayout.class);
    if (view != null) {
      rlPlanDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    target.tv_sale_purchase_date_label = Utils.findOptionalViewAsType(source, R.id.tv_sale_purchase_date_label, "field 'tv_sale_purchase_date_label'", TextView.class);
    target.iv_sale_purchase_path = Utils.findOptionalViewAsType(source, R.id.iv_sale_purchase_path, "field 'iv_sale_purchase_path'", ImageView.class);
    target.ll_sale_purchase_path = Utils.findOptionalViewAsType(source, R.id.ll_sale_purchase_path, "field 'll_sale_purchase_path'", LinearLayout.class);
    target.tv_sale_purchase_date = Utils.findOptionalViewAsType(source, R.id.tv_sale_purchase_date, "field 'tv_sale_purchase_date'", TextView.class);
    // Bound as optional only. Unlike the neighbouring date and warehouse rows, this row gets no
    // click listener, so its taps never reach onViewClicked.
    target.rl_sale_purchase_date = Utils.findOptionalViewAsType(source, R.id.rl_sale_purchase_date, "field 'rl_sale_purchase_date'", RelativeLayout.class);
    target.tv_warehouse_label = Utils.findOptionalViewAsType(source, R.id.tv_warehouse_label, "field 'tv_warehouse_label'", TextView.class);
    target.iv_warehouse_path = Utils.findOptionalViewAsType(source, R.id.iv_warehouse_path, "field 'iv_warehouse_path'", ImageView.class);
    target.ll_warehouse_path = Utils.findOptionalViewAsType(source, R.id.ll_warehouse_path, "field 'll_warehouse_path'", LinearLayout.class);
    target.tv_warehouse = Utils.findOptionalViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    view = source.findViewById(R.id.rl_warehouse);
    target.rl_warehouse = Utils.castView(view, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
    if (view != null) {
      rlWarehouseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    target.tv_order_number = Utils.findOptionalViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    view = source.findViewById(R.id.et_order_number);
    // Cast to TextView and made clickable, so taps on the order-number view go through
    // onViewClicked like the row views do.
    target.et_order_number = Utils.castView(view, R.id.et_order_number, "field 'et_order_number'", TextView.class);
    if (view != null) {
      etOrderNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailTopVBinding target = this.target;
    // A second unbind fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    // Nulling every bound field drops the target's references to the view tree after unbind.
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.ll_client = null;
    target.rl_client = null;
    target.iv_im_address_right = null;
    target.address_listView = null;
    target.tv_no_item = null;
    target.rl_address = null;
    target.process_step = null;
    target.arr_process_step = null;
    target.ll_arr_process_step = null;
    target.tv_process_step = null;
    target.rl_process_steps = null;
    target.tv_delivery_date_label = null;
    target.delivery_path = null;
    target.ll_delivery_path = null;
    target.tv_delivery_date = null;
    target.rlDeliveryDate = null;
    target.tv_plan_date_label = null;
    target.plan_path = null;
    target.ll_plan_path = null;
    target.tv_plan_date = null;
    target.rl_plan_date = null;
    target.tv_sale_purchase_date_label = null;
    target.iv_sale_purchase_path = null;
    target.ll_sale_purchase_path = null;
    target.tv_sale_purchase_date = null;
    target.rl_sale_purchase_date = null;
    target.tv_warehouse_label = null;
    target.iv_warehouse_path = null;
    target.ll_warehouse_path = null;
    target.tv_warehouse = null;
    target.rl_warehouse = null;
    target.tv_order_number = null;
    target.et_order_number = null;

    // Each stored view gets its listener removed, because the anonymous listeners capture the
    // target and would otherwise keep it reachable from the views.
    if (rlClientView != null) {
      rlClientView.setOnClickListener(null);
      rlClientView = null;
    }
    if (rlAddressView != null) {
      rlAddressView.setOnClickListener(null);
      rlAddressView = null;
    }
    if (rlProcessStepsView != null) {
      rlProcessStepsView.setOnClickListener(null);
      rlProcessStepsView = null;
    }
    if (rlDeliveryDateView != null) {
      rlDeliveryDateView.setOnClickListener(null);
      rlDeliveryDateView = null;
    }
    if (rlPlanDateView != null) {
      rlPlanDateView.setOnClickListener(null);
      rlPlanDateView = null;
    }
    if (rlWarehouseView != null) {
      rlWarehouseView.setOnClickListener(null);
      rlWarehouseView = null;
    }
    if (etOrderNumberView != null) {
      etOrderNumberView.setOnClickListener(null);
      etOrderNumberView = null;
    }
  }
}
