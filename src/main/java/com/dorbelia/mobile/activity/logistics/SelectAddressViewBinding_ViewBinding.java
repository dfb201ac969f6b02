/*
 * Connects SelectAddressViewBinding's fields to views found under the given root view, and routes
 * clicks on the submit, back, cancel and save views to selectAddressClick. Only ll_submit is both
 * a field and a click source; cancel and save get listeners but have no fields. unbind nulls the
 * six view fields, detaches the four listeners and marks the binding as released.
 */
package com.dorbelia.mobile.activity.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectAddressViewBinding_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SelectAddressViewBinding target;

  private View submitView;
  private View backView;
  private View cancelView;
  private View saveView;

  @UiThread
  public SelectAddressViewBinding_ViewBinding(SelectAddressViewBinding target, View source) {
    this.target = target;

    View view;
    // If an id is absent from the layout or the view is not of the requested type, the lookup
    // throws an IllegalStateException with the quoted description.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The view is looked up once, cast for the field and given a debouncing listener that forwards
    // to selectAddressClick.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'selectAddressClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.rv_address_container = Utils.findRequiredViewAsType(source, R.id.rv_address_container, "field 'rv_address_container'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'selectAddressClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_cancel, "method 'selectAddressClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_save, "method 'selectAddressClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
    // Fills the @BindColor field, which onReady passes to the list divider.
    target.color_default_back = ContextCompat.getColor(source.getContext(), R.color.default_back);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared so the view fields can still be
    // nulled through it.
    SelectAddressViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_bottom = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.rv_address_container = null;
    target.rl_no_data = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
