/*
 * Connects the provider-selection activity to its layout. It looks up the title and list views
 * into the activity's fields, wires the back and save views to logisticProviderClick through
 * debouncing listeners, and reads the divider colour. Each lookup throws when a required view is
 * missing or has the wrong type. unbind may run only once: it nulls the view fields and detaches
 * both click listeners, and a second call throws.
 */
package com.dorbelia.mobile.activity.logistics;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectLogisticProviderActivity_ViewBinding implements Unbinder {
  private SelectLogisticProviderActivity target;

  private View viewTitleBackImg;

  private View viewTvSave;

  @UiThread
  public SelectLogisticProviderActivity_ViewBinding(final SelectLogisticProviderActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.rv_logistics_container = Utils.findRequiredViewAsType(source, R.id.rv_logistics_container, "field 'rv_logistics_container'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'logisticProviderClick'");
    viewTitleBackImg = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on a later main-thread
    // post, so a fast double tap on save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logisticProviderClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'logisticProviderClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logisticProviderClick(v);
      }
    });

    Context context = source.getContext();
    // The colour is resolved once from the view's context, and unbind leaves this int field as it
    // is.
    target.color_default_back = ContextCompat.getColor(context, R.color.default_back);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLogisticProviderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so any later unbind sees null and throws.
    this.target = null;

    target.title_txt = null;
    target.rv_logistics_container = null;

    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
