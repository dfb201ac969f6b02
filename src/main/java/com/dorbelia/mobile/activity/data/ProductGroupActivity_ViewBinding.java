/*
 * Wires a ProductGroupActivity to its inflated views. The parent binding runs first. The
 * constructor then stores the title text view on the activity and sends clicks on the back image
 * and the submit row to the activity's onClick through debouncing listeners. unbind detaches both
 * listeners, clears the references and then lets the parent binding clear its own views.
 */
package com.dorbelia.mobile.activity.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class ProductGroupActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private ProductGroupActivity activity;

  private View titleBackView;

  private View submitView;

  @UiThread
  public ProductGroupActivity_ViewBinding(final ProductGroupActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Throws at bind time if the layout lacks title_txt or it is not a TextView.
    activity.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductGroupActivity target = activity;
    // A repeated unbind fails here, because the first call nulled the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.title_txt = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
