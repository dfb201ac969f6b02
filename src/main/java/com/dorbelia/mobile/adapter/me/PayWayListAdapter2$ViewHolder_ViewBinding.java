/*
 * Binds the eight view fields of PayWayListAdapter2.ViewHolder to views in a row layout by id, and
 * clears them on unbind. These are three text labels, the deletBtn and editBtn buttons and three
 * LinearLayout containers. Every lookup runs in the constructor, so a row layout missing any of
 * these ids cannot be bound. unbind nulls its own target first and throws IllegalStateException if
 * called again.
 */
package com.dorbelia.mobile.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PayWayListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PayWayListAdapter2.ViewHolder target;

  @UiThread
  public PayWayListAdapter2$ViewHolder_ViewBinding(PayWayListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; the quoted
    // field name appears in the failure if the view is absent or of another type.
    target.tv_list_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_list_pay_title, "field 'tv_list_pay_title'", TextView.class);
    target.tv_list_payaccount_remark = Utils.findRequiredViewAsType(source, R.id.tv_list_payaccount_remark, "field 'tv_list_payaccount_remark'", TextView.class);
    target.tv_list_accountBalance = Utils.findRequiredViewAsType(source, R.id.tv_list_accountBalance, "field 'tv_list_accountBalance'", TextView.class);
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.deletBtn, "field 'deletBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", TextView.class);
    target.ll_lay = Utils.findRequiredViewAsType(source, R.id.ll_lay, "field 'll_lay'", LinearLayout.class);
    target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so its fields can still be nulled after this.target is reset.
    PayWayListAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_list_pay_title = null;
    target.tv_list_payaccount_remark = null;
    target.tv_list_accountBalance = null;
    target.deletBtn = null;
    target.editBtn = null;
    target.ll_lay = null;
    target.ll_item_container = null;
    target.ll_right = null;
  }
}
