/*
 * Wires a WarehouseView to its layout and is undone by a single call to unbind. The constructor
 * looks up each required child of the source view by id, casts it to the field's declared type and
 * stores it on the target. Six of those views also get debouncing click listeners that call a
 * no-argument handler on the target. Those six views are kept in this object so unbind can detach
 * their listeners after nulling every target field. The constructor must run before unbind, and a
 * second unbind call throws.
 */
package com.dorbelia.mobile.process.reconsitution.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;

public class WarehouseView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs; a null value marks the bindings as already cleared.
   */
  private WarehouseView target;

  /**
   * Only views that carry a click listener are kept here, because unbind needs them to remove
   * those listeners; views bound as plain fields are reached only through the target.
   */
  private View productListSortView;

  private View addProductView;

  private View upDownView;

  private View onekeyProcessView;

  private View onekeyAssembleView;

  private View onekeyDisassembleView;

  @UiThread
  public WarehouseView_ViewBinding(final WarehouseView target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view is the wrong type; the
    // quoted description names the field in that error message.
    target.ivProductListSort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'ivProductListSort'", ImageView.class);
    target.tvProductList = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    // The view is fetched once and then cast, because the same instance is both stored in a field
    // and given a listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'llProductListSort' and method 'onIvProductListSortClicked'");
    target.llProductListSort = Utils.castView(view, R.id.ll_product_list_sort, "field 'llProductListSort'", LinearLayout.class);
    productListSortView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been reset, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvProductListSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onAddProductClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddProductClicked();
      }
    });
    target.tv_total_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_label, "field 'tv_total_amt_label'", TextView.class);
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    target.ivUpdown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'ivUpdown'", ImageView.class);
    // The listener for onIvUpdownClicked goes on the llHiddenListView container, not on the
    // ivUpdown image, which is bound as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'llHiddenListView' and method 'onIvUpdownClicked'");
    target.llHiddenListView = Utils.castView(view, R.id.ll_hidden_listView, "field 'llHiddenListView'", LinearLayout.class);
    upDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvUpdownClicked();
      }
    });
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.rlAddProduct = Utils.findRequiredViewAsType(source, R.id.rl_add_product, "field 'rlAddProduct'", RelativeLayout.class);
    target.llSelectProduct = Utils.findRequiredViewAsType(source, R.id.ll_select_product, "field 'llSelectProduct'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_onekey_process, "field 'tvOnekeyProcess' and method 'onTvOnekeyProcessClicked'");
    target.tvOnekeyProcess = Utils.castView(view, R.id.tv_onekey_process, "field 'tvOnekeyProcess'", TextView.class);
    onekeyProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvOnekeyProcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_assemble, "field 'tvOnekeyAssemble' and method 'onTvOnekeyAssembleClicked'");
    target.tvOnekeyAssemble = Utils.castView(view, R.id.tv_onekey_assemble, "field 'tvOnekeyAssemble'", TextView.class);
    onekeyAssembleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvOnekeyAssembleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_disassemble, "field 'tvOnekeyDisassemble' and method 'onTvOnekeyDisassembleClicked'");
    target.tvOnekeyDisassemble = Utils.castView(view, R.id.tv_onekey_disassemble, "field 'tvOnekeyDisassemble'", TextView.class);
    onekeyDisassembleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvOnekeyDisassembleClicked();
      }
    });
    target.llOnekey = Utils.findRequiredViewAsType(source, R.id.ll_onekey, "field 'llOnekey'", LinearLayout.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recyclerProduct'", SwipeMenuRecyclerView.class);
    target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    target.view_process_total_info = Utils.findRequiredViewAsType(source, R.id.view_process_total_info, "field 'view_process_total_info'", TotalInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseView target = this.target;
    // A second unbind fails fast instead of repeating the clearing, because the listener-holding
    // views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.ivProductListSort = null;
    target.tvProductList = null;
    target.llProductListSort = null;
    target.ivAddProduct = null;
    target.tv_total_amt_label = null;
    target.tv_total_amt = null;
    target.ivUpdown = null;
    target.llHiddenListView = null;
    target.rlScan = null;
    target.rlAddProduct = null;
    target.llSelectProduct = null;
    target.tvOnekeyProcess = null;
    target.tvOnekeyAssemble = null;
    target.tvOnekeyDisassemble = null;
    target.llOnekey = null;
    target.recyclerProduct = null;
    target.tv_product_count = null;
    target.view_process_total_info = null;

    // Each listener is an anonymous class that captures the target, so removing it keeps the views
    // from holding a reference to the target after unbind.
    productListSortView.setOnClickListener(null);
    productListSortView = null;
    addProductView.setOnClickListener(null);
    addProductView = null;
    upDownView.setOnClickListener(null);
    upDownView = null;
    onekeyProcessView.setOnClickListener(null);
    onekeyProcessView = null;
    onekeyAssembleView.setOnClickListener(null);
    onekeyAssembleView = null;
    onekeyDisassembleView.setOnClickListener(null);
    onekeyDisassembleView = null;
  }
}
