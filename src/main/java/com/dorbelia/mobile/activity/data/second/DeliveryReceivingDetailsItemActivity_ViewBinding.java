/*
 * Binds DeliveryReceivingDetailsItemActivity's layout to its fields and click handler with Butter
 * Knife. The constructor first lets the base binding fill inherited fields, then finds each
 * required view by id, checks its type and stores it on the activity. Four views get debounced
 * click listeners, and every one of them forwards to the activity's single onClick. unbind
 * reverses this: it nulls the activity fields, detaches the listeners and then calls super.unbind.
 * A second unbind throws.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportWithSearchActivity_ViewBinding;
import com.dorbelia.mobile.view.CustomListView;

public class DeliveryReceivingDetailsItemActivity_ViewBinding extends BaseReportWithSearchActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private DeliveryReceivingDetailsItemActivity target;

  /**
   * Kept only so unbind can detach the listener it attached; the next three fields follow the same
   * pattern for the other clickable views.
   */
  private View viewIgnoreMessage;

  private View viewAssociateBusiness;

  private View viewOneKeyDeliveryReceive;

  private View viewTitleBack;

  @UiThread
  public DeliveryReceivingDetailsItemActivity_ViewBinding(final DeliveryReceivingDetailsItemActivity target,
      View source) {
    // The base binding runs first and fills the fields the activity inherits; unbind works in the
    // reverse order, clearing its own fields before calling super.unbind.
    super(target, source);

    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error; castView then checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'onClick'");
    target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
    viewIgnoreMessage = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then hands it to
    // the activity's single onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    target.txt_associateLogistics = Utils.findRequiredViewAsType(source, R.id.txt_associate_logistics_number, "field 'txt_associateLogistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_associate_business, "field 'rl_associate_business' and method 'onClick'");
    target.rl_associate_business = Utils.castView(view, R.id.rl_associate_business, "field 'rl_associate_business'", RelativeLayout.class);
    viewAssociateBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_delivery_receiving_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_ordernumber, "field 'tv_delivery_receiving_ordernumber'", TextView.class);
    target.txt_planDate = Utils.findRequiredViewAsType(source, R.id.txt_planDate, "field 'txt_planDate'", TextView.class);
    target.tv_planDates = Utils.findRequiredViewAsType(source, R.id.tv_planDates, "field 'tv_planDates'", TextView.class);
    target.txt_actualDate = Utils.findRequiredViewAsType(source, R.id.txt_actualDate, "field 'txt_actualDate'", TextView.class);
    target.tv_actualDates = Utils.findRequiredViewAsType(source, R.id.tv_actualDates, "field 'tv_actualDates'", TextView.class);
    target.tv_clientname = Utils.findRequiredViewAsType(source, R.id.tv_clientname, "field 'tv_clientname'", TextView.class);
    // Bound as a plain View, so no type check is made for this field.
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
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", CustomListView.class);
    target.txt_delivery_receive_list = Utils.findRequiredViewAsType(source, R.id.txt_delivery_receive_list, "field 'txt_delivery_receive_list'", TextView.class);
    // title_back_img gets only a click handler and no activity field, so unbind only has to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryReceivingDetailsItemActivity target = this.target;
    // The first unbind nulled target, so any later call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_ignore_message = null;
    target.tv_ignore = null;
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
    target.listview = null;
    target.txt_delivery_receive_list = null;

    // Removing the listeners breaks the link from each view to an anonymous listener that holds
    // the activity.
    viewIgnoreMessage.setOnClickListener(null);
    viewIgnoreMessage = null;
    viewAssociateBusiness.setOnClickListener(null);
    viewAssociateBusiness = null;
    viewOneKeyDeliveryReceive.setOnClickListener(null);
    viewOneKeyDeliveryReceive = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    super.unbind();
  }
}
