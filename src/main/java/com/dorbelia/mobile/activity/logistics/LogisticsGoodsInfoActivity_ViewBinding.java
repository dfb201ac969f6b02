/*
 * Connects LogisticsGoodsInfoActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's field, resolves three colors and attaches click listeners
 * that all forward to onLogisticsGoodsInfoClick. The six clickable views are also kept here so
 * that unbind can detach their listeners and drop every reference, after which the binding cannot
 * be used again.
 */
package com.dorbelia.mobile.activity.logistics;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LogisticsGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as already released.
   */
  private LogisticsGoodsInfoActivity target;

  /**
   * Held only so unbind can remove the listeners; back, save and visit have no matching fields on
   * the activity.
   */
  private View goodsTotalBoxView;
  private View weightView;
  private View volumeView;
  private View backView;
  private View saveView;
  private View visitView;

  @UiThread
  public LogisticsGoodsInfoActivity_ViewBinding(LogisticsGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view is of the wrong type, the lookup throws an
    // IllegalStateException with the quoted description.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.et_goods_name = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'et_goods_name'", EditText.class);
    target.tv_goods_total_box_label = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_box_label, "field 'tv_goods_total_box_label'", TextView.class);
    // These three ids are both a field and a click source. Each view is looked up once, cast to
    // TextView for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.et_goods_total_box, "field 'et_goods_total_box' and method 'onLogisticsGoodsInfoClick'");
    target.et_goods_total_box = Utils.castView(view, R.id.et_goods_total_box, "field 'et_goods_total_box'", TextView.class);
    goodsTotalBoxView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on save does not submit
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weight, "field 'et_weight' and method 'onLogisticsGoodsInfoClick'");
    target.et_weight = Utils.castView(view, R.id.et_weight, "field 'et_weight'", TextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_volume, "field 'et_volume' and method 'onLogisticsGoodsInfoClick'");
    target.et_volume = Utils.castView(view, R.id.et_volume, "field 'et_volume'", TextView.class);
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onLogisticsGoodsInfoClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit, "method 'onLogisticsGoodsInfoClick'");
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    Context context = source.getContext();
    // Resolved through the root view's context to fill the activity's @BindColor fields.
    target.color_FDBB00 = ContextCompat.getColor(context, R.color.color_FDBB00);
    target.color_EFEFF4 = ContextCompat.getColor(context, R.color.color_EFEFF4);
    target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled so the activity's view fields can
    // still be cleared through it; a second unbind finds null and throws.
    LogisticsGoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.et_goods_name = null;
    target.tv_goods_total_box_label = null;
    target.et_goods_total_box = null;
    target.et_weight = null;
    target.et_volume = null;

    goodsTotalBoxView.setOnClickListener(null);
    goodsTotalBoxView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    visitView.setOnClickListener(null);
    visitView = null;
  }
}
