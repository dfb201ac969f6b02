/*
 * Binds the delivery detail screen's own views on top of the bill-detail bindings set up by the
 * superclass: it fills the slide_reject switch and sends clicks on the print, save and
 * sales-to-purchase views to one handler on the activity. Each clickable view is kept in a field
 * so that unbind can detach its listener later.
 */
package com.dorbelia.mobile.activity.delivery;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

public class BaseDeliveryDetailActivity2_ViewBinding extends BaseBillDetailActivity_ViewBinding {
  private BaseDeliveryDetailActivity2 target;

  private View printView;

  private View saveView;

  private View salesToPurchaseView;

  @UiThread
  public BaseDeliveryDetailActivity2_ViewBinding(final BaseDeliveryDetailActivity2 target,
      View source) {
    // The superclass bindings are made first, so the shared bill-detail fields are already set
    // before this class binds its own.
    super(target, source);

    this.target = target;

    // If the id is missing from the layout or the view is not a SlideSwitch, this lookup throws an
    // exception whose message names the field.
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'baseDeliveryDetailActivityClick'");
    printView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from reaching the handler more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same method, so the activity must tell them apart by v.getId().
        target.baseDeliveryDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'baseDeliveryDetailActivityClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseDeliveryDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales_to_purchase, "method 'baseDeliveryDetailActivityClick'");
    salesToPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseDeliveryDetailActivityClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseDeliveryDetailActivity2 target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_reject = null;

    printView.setOnClickListener(null);
    printView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    salesToPurchaseView.setOnClickListener(null);
    salesToPurchaseView = null;

    // The superclass bindings are released last, after this class has dropped its own references.
    super.unbind();
  }
}
