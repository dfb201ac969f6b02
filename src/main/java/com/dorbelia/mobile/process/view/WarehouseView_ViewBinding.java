/*
 * Connects a WarehouseView to the child views of its layout. The constructor looks up each
 * required view by id in source, casts it to the declared widget type and stores it in the
 * target's field. For six of these views it also installs click listeners that call the target's
 * handler methods, and keeps those views in its own fields so unbind can detach the listeners
 * later. unbind reverses the constructor by nulling every target field and listener, and succeeds
 * only once per instance.
 */
package com.dorbelia.mobile.process.view;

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
   * Cleared by unbind, so a null value marks this binding as already released.
   */
  private WarehouseView target;

  /**
   * Held, like the five view fields below, only so that unbind can remove the click listener
   * installed on it.
   */
  private View productListSortView;

  private View addProductView;

  private View upDownView;

  private View onekeyProcessView;

  private View onekeyAssembleView;

  private View onekeyDisassembleView;

  /**
   * Runs on the main thread because it reads and wires up views. A missing id or a view of the
   * wrong type makes the lookup throw, so the layout must contain all of these ids.
   */
  @UiThread
  public WarehouseView_ViewBinding(WarehouseView target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.ivProductListSort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'ivProductListSort'", ImageView.class);
    target.tvProductList = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    // Looked up untyped first because the same View object is both cast into the field and given
    // the listener. The description text names the field and the method for the error message if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'llProductListSort' and method 'onIvProductListSortClicked'");
    target.llProductListSort = Utils.castView(view, R.id.ll_product_list_sort, "field 'llProductListSort'", LinearLayout.class);
    productListSortView = view;
    // Debouncing drops rapid repeat taps, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor's target parameter, not the field, so clearing this.target
        // in unbind does not stop it. Removing the listener in unbind is what stops it.
        target.onIvProductListSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onAddProductClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProductClicked();
      }
    });
    target.tv_total_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_label, "field 'tv_total_amt_label'", TextView.class);
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    target.ivUpdown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'ivUpdown'", ImageView.class);
    // The up/down click handler is attached to the llHiddenListView container, not to the ivUpdown
    // image looked up just above.
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'llHiddenListView' and method 'onIvUpdownClicked'");
    target.llHiddenListView = Utils.castView(view, R.id.ll_hidden_listView, "field 'llHiddenListView'", LinearLayout.class);
    upDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        target.onTvOnekeyProcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_assemble, "field 'tvOnekeyAssemble' and method 'onTvOnekeyAssembleClicked'");
    target.tvOnekeyAssemble = Utils.castView(view, R.id.tv_onekey_assemble, "field 'tvOnekeyAssemble'", TextView.class);
    onekeyAssembleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvOnekeyAssembleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_disassemble, "field 'tvOnekeyDisassemble' and method 'onTvOnekeyDisassembleClicked'");
    target.tvOnekeyDisassemble = Utils.castView(view, R.id.tv_onekey_disassemble, "field 'tvOnekeyDisassemble'", TextView.class);
    onekeyDisassembleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvOnekeyDisassembleClicked();
      }
    });
    target.llOnekey = Utils.findRequiredViewAsType(source, R.id.ll_onekey, "field 'llOnekey'", LinearLayout.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recyclerProduct'", SwipeMenuRecyclerView.class);
    target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    target.view_process_total_info = Utils.findRequiredViewAsType(source, R.id.view_process_total_info, "field 'view_process_total_info'", TotalInfoView.class);
  }

  /**
   * Subclasses that override this must call super, because this is where the fields and listeners
   * set in the constructor are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WarehouseView target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener breaks the chain from view to listener to target. Views that outlive
    // the target then no longer keep it reachable or invoke its handlers.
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
