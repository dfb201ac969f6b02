/*
 * Connects the report activity to its layout. The constructor looks up the three summary TextViews
 * and routes taps on the submit and back views to the activity's onClick through debouncing
 * listeners. unbind is meant to run once after that: it clears the fields and listeners, and it
 * throws if the bindings are already cleared.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class DeliveryReceivingRemindReportActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private DeliveryReceivingRemindReportActivity activity;

  private View viewSubmit;

  private View viewTitleBack;

  /**
   * All five views are required; if an id is missing, the lookup fails with the quoted field or
   * method name in its message.
   */
  @UiThread
  public DeliveryReceivingRemindReportActivity_ViewBinding(final DeliveryReceivingRemindReportActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    activity.saleQty = Utils.findRequiredViewAsType(source, R.id.sale_purchase_qty, "field 'saleQty'", TextView.class);
    activity.deliveriedQty = Utils.findRequiredViewAsType(source, R.id.deliveried_receivied_qty, "field 'deliveriedQty'", TextView.class);
    activity.noDeliveriedQty = Utils.findRequiredViewAsType(source, R.id.no_deliveried_receivied_qty, "field 'noDeliveriedQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryReceivingRemindReportActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.saleQty = null;
    activity.deliveriedQty = null;
    activity.noDeliveriedQty = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    super.unbind();
  }
}
