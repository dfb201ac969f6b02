/*
 * Wires the widgets and click handlers of the sales detail screen into a BaseSalesDetailActivity,
 * after the parent binding has bound the shared sales/purchase fields. The constructor looks up
 * each required view in the source hierarchy and sends clicks on the more-logistics, logistics,
 * more and delete rows to the activity's single baseSalesDetailActivityClick, which must tell them
 * apart by the view it receives. The four clickable views are also kept in fields of this binding
 * so unbind can detach their listeners, then unbind nulls the activity's fields and hands over to
 * the parent; it may run only once per binding.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorbelia.mobile.view.CustomListView;

/**
 * Binds the views and clicks BaseSalesDetailActivity declares with @BindView/@OnClick.
 */
public class BaseSalesDetailActivity_ViewBinding extends BaseSalesPurchaseDetailActivity_ViewBinding {
  /**
   * Set in the constructor and held until unbind; null afterwards marks the binding as released.
   */
  private BaseSalesDetailActivity target;

  /**
   * Each view_* field keeps a view that received a click listener here, so unbind can remove the
   * listener after the activity's own field is cleared; ll_delete_2 has no activity field at all.
   */
  private View view_rl_more_logistics;

  private View view_rl_logistics;

  private View view_ll_delete_2;

  private View view_rl_more;

  @UiThread
  public BaseSalesDetailActivity_ViewBinding(final BaseSalesDetailActivity target, View source) {
    // The parent binding runs first, so the inherited fields are bound before these, and a missing
    // required view in either layout aborts the constructor.
    super(target, source);

    this.target = target;
    View view;
    target.tv_logistics_label_tip = Utils.findRequiredViewAsType(source, R.id.tv_logistics_label_tip, "field 'tv_logistics_label_tip'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    // findRequiredView throws IllegalStateException carrying this description if the id is absent,
    // and castView throws if the view is not a RelativeLayout; the same row is both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.rl_more_logistics, "field 'rl_more_logistics' and method 'baseSalesDetailActivityClick'");
    target.rl_more_logistics = Utils.castView(view, R.id.rl_more_logistics, "field 'rl_more_logistics'", RelativeLayout.class);
    view_rl_more_logistics = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    target.tv_more_logistics = Utils.findRequiredViewAsType(source, R.id.tv_more_logistics, "field 'tv_more_logistics'", TextView.class);
    target.lv_logistics_msg = Utils.findRequiredViewAsType(source, R.id.lv_logistics_msg, "field 'lv_logistics_msg'", CustomListView.class);
    target.iv_open_close_logistics = Utils.findRequiredViewAsType(source, R.id.iv_open_close_logistics, "field 'iv_open_close_logistics'", ImageView.class);
    target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
    target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
    target.tv_more_log = Utils.findRequiredViewAsType(source, R.id.tv_more_log, "field 'tv_more_log'", TextView.class);
    target.lv_log = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", ListView.class);
    target.iv_open_close_log = Utils.findRequiredViewAsType(source, R.id.iv_open_close_log, "field 'iv_open_close_log'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rl_logistics' and method 'baseSalesDetailActivityClick'");
    target.rl_logistics = Utils.castView(view, R.id.rl_logistics, "field 'rl_logistics'", RelativeLayout.class);
    view_rl_logistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'baseSalesDetailActivityClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    view_rl_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    // Only a click target: the view is found but never stored on the activity, so the handler can
    // recognise it only by its id.
    view = Utils.findRequiredView(source, R.id.ll_delete_2, "method 'baseSalesDetailActivityClick'");
    view_ll_delete_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSalesDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_logistics_label_tip = null;
    target.tv_logistics = null;
    target.rl_more_logistics = null;
    target.tv_more_logistics = null;
    target.lv_logistics_msg = null;
    target.iv_open_close_logistics = null;
    target.ll_log = null;
    target.tv_log = null;
    target.tv_more_log = null;
    target.lv_log = null;
    target.iv_open_close_log = null;
    target.rl_logistics = null;
    target.rl_more = null;
    // Listeners are removed through the saved view references because the activity fields were
    // just nulled; this releases the anonymous listeners, each of which holds the activity.
    view_rl_more_logistics.setOnClickListener(null);
    view_rl_more_logistics = null;
    view_rl_logistics.setOnClickListener(null);
    view_rl_logistics = null;
    view_ll_delete_2.setOnClickListener(null);
    view_ll_delete_2 = null;
    view_rl_more.setOnClickListener(null);
    view_rl_more = null;
    // Parent cleanup runs last, the reverse of the constructor's order; @CallSuper requires any
    // subclass binding to call this method too.
    super.unbind();
  }
}

