/*
 * Wires a DeliveryReceivingDetailsHead to a view tree and tears that wiring down again. The
 * constructor looks up each id under source, casts it to the field's type and writes it into the
 * target. The two clickable views also get a listener that calls target.onClick, and they are kept
 * in fields. unbind reverses this once: it nulls the target's fields and detaches both listeners.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomListView;

public class DeliveryReceivingDetailsHead_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null between construction and unbind, and null
   * afterwards.
   */
  private DeliveryReceivingDetailsHead target;

  /**
   * Held only so unbind can clear this view's listener after the target's field has been nulled.
   */
  private View viewAssociateBusiness;

  private View viewOneKeyDeliveryReceive;

  /**
   * Each lookup throws IllegalStateException when the id is absent or has the wrong type. The
   * quoted string names the field and, for clickable views, the method, and is used in that error
   * message.
   */
  @UiThread
  public DeliveryReceivingDetailsHead_ViewBinding(final DeliveryReceivingDetailsHead target,
      View source) {
    this.target = target;

    target.txt_associateLogistics = Utils.findRequiredViewAsType(source, R.id.txt_associate_logistics_number, "field 'txt_associateLogistics'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_associate_business, "field 'rl_associate_business' and method 'onClick'");
    target.rl_associate_business = Utils.castView(view, R.id.rl_associate_business, "field 'rl_associate_business'", RelativeLayout.class);
    viewAssociateBusiness = view;
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener captures target, so the view keeps the head reachable until unbind removes
        // the listener.
        target.onClick(v);
      }
    });
    target.tv_delivery_receiving_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_ordernumber, "field 'tv_delivery_receiving_ordernumber'", TextView.class);
    target.txt_planDate = Utils.findRequiredViewAsType(source, R.id.txt_planDate, "field 'txt_planDate'", TextView.class);
    target.tv_planDates = Utils.findRequiredViewAsType(source, R.id.tv_planDates, "field 'tv_planDates'", TextView.class);
    target.txt_actualDate = Utils.findRequiredViewAsType(source, R.id.txt_actualDate, "field 'txt_actualDate'", TextView.class);
    target.tv_actualDates = Utils.findRequiredViewAsType(source, R.id.tv_actualDates, "field 'tv_actualDates'", TextView.class);
    target.tv_clientname = Utils.findRequiredViewAsType(source, R.id.tv_clientname, "field 'tv_clientname'", TextView.class);
    // This field is a plain View, so no cast is applied.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_backTel = Utils.findRequiredViewAsType(source, R.id.tv_backTel, "field 'tv_backTel'", TextView.class);
    target.addressListView = Utils.findRequiredViewAsType(source, R.id.addressList, "field 'addressListView'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.txt_oneKey_delivery_receive, "field 'txt_oneKey_delivery_receive' and method 'onClick'");
    target.txt_oneKey_delivery_receive = Utils.castView(view, R.id.txt_oneKey_delivery_receive, "field 'txt_oneKey_delivery_receive'", TextView.class);
    viewOneKeyDeliveryReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_delivery_receive_list = Utils.findRequiredViewAsType(source, R.id.txt_delivery_receive_list, "field 'txt_delivery_receive_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryReceivingDetailsHead target = this.target;
    // A second unbind therefore throws instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_associateLogistics = null;
    target.rl_associate_business = null;
    target.tv_delivery_receiving_ordernumber = null;
    target.txt_planDate = null;
    target.tv_planDates = null;
    target.txt_actualDate = null;
    target.tv_actualDates = null;
    target.tv_clientname = null;
    target.view = null;
    target.tv_tel = null;
    target.tv_backTel = null;
    target.addressListView = null;
    target.txt_oneKey_delivery_receive = null;
    target.txt_delivery_receive_list = null;

    // Both listeners are removed last, through the saved views, because the target's fields were
    // nulled above.
    viewAssociateBusiness.setOnClickListener(null);
    viewAssociateBusiness = null;
    viewOneKeyDeliveryReceive.setOnClickListener(null);
    viewOneKeyDeliveryReceive = null;
  }
}
