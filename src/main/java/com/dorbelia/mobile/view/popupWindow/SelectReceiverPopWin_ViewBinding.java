/*
 * Binds SelectReceiverPopWin's views for ButterKnife.bind. It fills the popup's nine view fields
 * from the inflated layout and attaches click handlers on four views: both default buttons, close
 * and save. All four handlers call onLogisticsGoodsInfoClick. The clickable views are also kept in
 * this binding's own fields, so unbind can detach their handlers after clearing every view field
 * on the popup.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectReceiverPopWin_ViewBinding implements Unbinder {
  private SelectReceiverPopWin target;

  private View nameDefaultView;

  private View phoneDefaultView;

  private View closeView;

  private View saveView;

  @UiThread
  public SelectReceiverPopWin_ViewBinding(final SelectReceiverPopWin target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the field in its description text, when the
    // layout lacks the id or the view has another type.
    target.tv_title_pop_printer_address = Utils.findRequiredViewAsType(source, R.id.tv_title_pop_printer_address, "field 'tv_title_pop_printer_address'", TextView.class);
    target.tv_receiver_name_label = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_label, "field 'tv_receiver_name_label'", TextView.class);
    target.ll_set_receiver_name_default = Utils.findRequiredViewAsType(source, R.id.ll_set_receiver_name_default, "field 'll_set_receiver_name_default'", LinearLayout.class);
    // The name default button is both a field and a click target. It is found once, cast to
    // TextView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_set_receiver_name_default, "field 'tv_set_receiver_name_default' and method 'onLogisticsGoodsInfoClick'");
    target.tv_set_receiver_name_default = Utils.castView(view, R.id.tv_set_receiver_name_default, "field 'tv_set_receiver_name_default'", TextView.class);
    nameDefaultView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive while an earlier click is
    // still being dispatched, so one quick double tap flips a default flag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogisticsGoodsInfoClick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_receiver_phone_label = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_label, "field 'tv_receiver_phone_label'", TextView.class);
    target.ll_set_receiver_phone_default = Utils.findRequiredViewAsType(source, R.id.ll_set_receiver_phone_default, "field 'll_set_receiver_phone_default'", LinearLayout.class);
    // The phone default button goes through the same find, cast and listen steps as the name
    // button.
    view = Utils.findRequiredView(source, R.id.tv_set_receiver_phone_default, "field 'tv_set_receiver_phone_default' and method 'onLogisticsGoodsInfoClick'");
    target.tv_set_receiver_phone_default = Utils.castView(view, R.id.tv_set_receiver_phone_default, "field 'tv_set_receiver_phone_default'", TextView.class);
    phoneDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogisticsGoodsInfoClick(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // Close and save have no field on the popup; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onLogisticsGoodsInfoClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogisticsGoodsInfoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogisticsGoodsInfoClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReceiverPopWin target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_pop_printer_address = null;
    target.tv_receiver_name_label = null;
    target.ll_set_receiver_name_default = null;
    target.tv_set_receiver_name_default = null;
    target.et_name = null;
    target.tv_receiver_phone_label = null;
    target.ll_set_receiver_phone_default = null;
    target.tv_set_receiver_phone_default = null;
    target.et_phone = null;

    // The views stay in the layout; only their click handlers are removed, after the popup's
    // fields have been cleared.
    nameDefaultView.setOnClickListener(null);
    nameDefaultView = null;
    phoneDefaultView.setOnClickListener(null);
    phoneDefaultView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
