/*
 * Connects a BaseBillDetailActivity to the views of its layout. The constructor looks up each view
 * by resource id inside source and stores it in the activity's matching field. It also sends
 * clicks on eight of those views to the activity's orderBillClick. unbind reverses this: it nulls
 * every field the constructor set and removes the eight click listeners. One instance should be
 * constructed once, on the UI thread after the layout exists, and unbound at most once, because a
 * second unbind throws.
 */
package com.dorbelia.mobile.activity.refund;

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
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomScrollView;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;

public class BaseBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects a
   * repeated call.
   */
  private BaseBillDetailActivity target;

  /**
   * The eight View fields below hold the views that got a click listener, including three that
   * have no field on the activity. They are kept only so unbind can reach each view and remove its
   * listener.
   */
  private View viewTvDelete;

  private View viewEtOrderNumber;

  private View viewLlHiddenListView;

  private View viewLlProductListSort;

  private View viewRlWarehouse;

  private View viewTitleBackImg;

  private View viewRlDeliveryDate;

  private View viewRlAddress;

  /**
   * Must run on the UI thread with source already holding the inflated layout. Each required
   * lookup throws if its id is missing or the view has the wrong type, so a layout that lacks a
   * required view fails here instead of leaving a null field for later code. The quoted
   * description strings are used only in those error messages.
   */
  @UiThread
  public BaseBillDetailActivity_ViewBinding(final BaseBillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_vat_amt = Utils.findRequiredViewAsType(source, R.id.tv_vat_amt, "field 'tv_vat_amt'", TextView.class);
    target.tv_vat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tv_vat'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View.
    // It is then cast to the field type, remembered in a local field for unbind, and given a
    // listener; each later click target repeats these steps.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'orderBillClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    // DebouncingOnClickListener drops a second click that arrives before it has re-enabled itself,
    // so a quick double tap reaches orderBillClick once. Every click target in this class shares
    // that one handler, which must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", CustomScrollView.class);
    target.tv_client_type = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_no_item = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    target.address_listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'address_listView'", ListView.class);
    target.tv_delivery_date_label = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_label, "field 'tv_delivery_date_label'", TextView.class);
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_order_number, "field 'et_order_number' and method 'orderBillClick'");
    target.et_order_number = Utils.castView(view, R.id.et_order_number, "field 'et_order_number'", TextView.class);
    viewEtOrderNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'll_hidden_listView' and method 'orderBillClick'");
    target.ll_hidden_listView = Utils.castView(view, R.id.ll_hidden_listView, "field 'll_hidden_listView'", LinearLayout.class);
    viewLlHiddenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    target.tv_total_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_label, "field 'tv_total_amt_label'", TextView.class);
    target.iv_updown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'iv_updown'", ImageView.class);
    target.ll_recycler_product = Utils.findRequiredViewAsType(source, R.id.ll_recycler_product, "field 'll_recycler_product'", RelativeLayout.class);
    target.recycler_product = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recycler_product'", SwipeMenuRecyclerView.class);
    // Optional lookups leave the field null when the layout has no such id. Activity code must
    // therefore null-check rl_other_amt, rl_reject, tv_delivery_other_way, tv_return_other_way,
    // id_payreceive_btn, tv_money_symbol, view_total_info and view_total_edit_info before using
    // them.
    target.rl_other_amt = Utils.findOptionalViewAsType(source, R.id.rl_other_amt, "field 'rl_other_amt'", RelativeLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    target.rl_reject = Utils.findOptionalViewAsType(source, R.id.rl_reject, "field 'rl_reject'", RelativeLayout.class);
    target.iv_product_list_sort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'iv_product_list_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'll_product_list_sort' and method 'orderBillClick'");
    target.ll_product_list_sort = Utils.castView(view, R.id.ll_product_list_sort, "field 'll_product_list_sort'", LinearLayout.class);
    viewLlProductListSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    target.tv_product_list = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    target.rl_vat = Utils.findRequiredViewAsType(source, R.id.rl_vat, "field 'rl_vat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_warehouse, "field 'rl_warehouse' and method 'orderBillClick'");
    target.rl_warehouse = Utils.castView(view, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
    viewRlWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    target.tv_delivery_other_way = Utils.findOptionalViewAsType(source, R.id.tv_delivery_other_way, "field 'tv_delivery_other_way'", TextView.class);
    target.tv_return_other_way = Utils.findOptionalViewAsType(source, R.id.tv_return_other_way, "field 'tv_return_other_way'", TextView.class);
    target.tv_other_way = Utils.findRequiredViewAsType(source, R.id.tv_other_way, "field 'tv_other_way'", TextView.class);
    target.rl_sales_to_purchase = Utils.findRequiredViewAsType(source, R.id.rl_sales_to_purchase, "field 'rl_sales_to_purchase'", RelativeLayout.class);
    target.tv_sales_to_purchase_label = Utils.findRequiredViewAsType(source, R.id.tv_sales_to_purchase_label, "field 'tv_sales_to_purchase_label'", TextView.class);
    target.tv_print_number = Utils.findRequiredViewAsType(source, R.id.tv_print_number, "field 'tv_print_number'", TextView.class);
    target.rl_sales_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_sales_order_amt, "field 'rl_sales_order_amt'", RelativeLayout.class);
    target.rl_cheap_2 = Utils.findRequiredViewAsType(source, R.id.rl_cheap_2, "field 'rl_cheap_2'", RelativeLayout.class);
    target.rl_contract_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_contract_order_amt, "field 'rl_contract_order_amt'", RelativeLayout.class);
    target.id_payreceive_btn = Utils.findOptionalViewAsType(source, R.id.id_payreceive_btn, "field 'id_payreceive_btn'", PrePayReceiveBtn.class);
    target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
    target.tv_money_symbol = Utils.findOptionalViewAsType(source, R.id.tv_money_symbol, "field 'tv_money_symbol'", TextView.class);
    target.view_total_info = Utils.findOptionalViewAsType(source, R.id.view_total_info, "field 'view_total_info'", TotalInfoView.class);
    target.view_total_edit_info = Utils.findOptionalViewAsType(source, R.id.view_total_edit_info, "field 'view_total_edit_info'", TotalInfoEditView.class);
    target.tv_load_more_product_tip = Utils.findRequiredViewAsType(source, R.id.tv_load_more_product_tip, "field 'tv_load_more_product_tip'", TextView.class);
    // Bound without a cast, so the activity receives this view as a plain View whatever class the
    // layout declares for it.
    target.ll_bottom_operate = Utils.findRequiredView(source, R.id.ll_bottom_operate, "field 'll_bottom_operate'");
    // This view and the next two have no activity field; only the local reference is kept, so that
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'orderBillClick'");
    viewTitleBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivery_date, "method 'orderBillClick'");
    viewRlDeliveryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'orderBillClick'");
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderBillClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBillDetailActivity target = this.target;
    // Copying target to a local and nulling the field before any other work makes a second call
    // fail here with a clear message. Without it, the call would go on to the already-nulled
    // listener fields below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, optional ones included, so the activity stops
    // holding references to these views.
    target.tv_vat_amt = null;
    target.tv_vat = null;
    target.title_txt = null;
    target.ll_print = null;
    target.iv_print = null;
    target.tv_delete = null;
    target.tv_save = null;
    target.sv_view = null;
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.tv_no_item = null;
    target.address_listView = null;
    target.tv_delivery_date_label = null;
    target.tv_delivery_date = null;
    target.tv_order_number = null;
    target.et_order_number = null;
    target.ll_hidden_listView = null;
    target.tv_total_amt = null;
    target.tv_total_amt_label = null;
    target.iv_updown = null;
    target.ll_recycler_product = null;
    target.recycler_product = null;
    target.rl_other_amt = null;
    target.et_remark = null;
    target.rl_reject = null;
    target.iv_product_list_sort = null;
    target.ll_product_list_sort = null;
    target.tv_product_list = null;
    target.tv_paid_amt = null;
    target.rl_vat = null;
    target.rl_warehouse = null;
    target.tv_warehouse = null;
    target.tv_delivery_other_way = null;
    target.tv_return_other_way = null;
    target.tv_other_way = null;
    target.rl_sales_to_purchase = null;
    target.tv_sales_to_purchase_label = null;
    target.tv_print_number = null;
    target.rl_sales_order_amt = null;
    target.rl_cheap_2 = null;
    target.rl_contract_order_amt = null;
    target.id_payreceive_btn = null;
    target.mzav_attachment = null;
    target.tv_money_symbol = null;
    target.view_total_info = null;
    target.view_total_edit_info = null;
    target.tv_load_more_product_tip = null;
    target.ll_bottom_operate = null;

    // Each listener is an inner object that captures target, so removing it from its view drops
    // the view's reference back to the activity. The local View field is nulled after its listener
    // is cleared.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewEtOrderNumber.setOnClickListener(null);
    viewEtOrderNumber = null;
    viewLlHiddenListView.setOnClickListener(null);
    viewLlHiddenListView = null;
    viewLlProductListSort.setOnClickListener(null);
    viewLlProductListSort = null;
    viewRlWarehouse.setOnClickListener(null);
    viewRlWarehouse = null;
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
    viewRlDeliveryDate.setOnClickListener(null);
    viewRlDeliveryDate = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
  }
}
