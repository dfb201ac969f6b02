/*
 * Connects a LogisticsDetailViewBinding object to the widgets of an already inflated layout. The
 * constructor looks up each widget by resource id under source, casts it to the declared type and
 * stores it in a field of target, then resolves two colors from the source's context. Clickable
 * widgets get a debouncing listener that forwards each click to the single target.clicks(View)
 * handler, so that method must tell the widgets apart by the View it receives. The View references
 * kept in this binding exist so unbind() can detach those listeners. unbind() may run once, and
 * afterwards the target's widget fields are null.
 */
package com.dorbelia.mobile.activity.logistics;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.MZAttachmentView;

/**
 * Holds the state between construction and unbind(). An instance binds one target to one view
 * tree, and the owner keeps it as an Unbinder to release that link later.
 */
public class LogisticsDetailViewBinding_ViewBinding implements Unbinder {
  /**
   * The object whose fields receive the widgets. It is set in the constructor and cleared by
   * unbind(), which treats null here as proof of an earlier call.
   */
  private LogisticsDetailViewBinding target;

  /**
   * References to each widget that has a click listener, including widgets with no field on the
   * target. unbind() needs these to remove the listeners it installed.
   */
  private View cardLogisticsStateView;

  private View llSubmitView;

  private View tvDeliveryMethodView;

  private View tvLogisticOrderNumberView;

  private View tvSetOrderLogisticsSendAddressDefaultView;

  private View ivAgreeProtocolView;

  private View llAgreeProtocolView;

  private View tvSubmitOrderView;

  private View tvPayAndSubmitOrderView;

  private View llPrintView;

  private View rlClientView;

  private View rlMoreView;

  /**
   * The back image is bound only for clicks and target has no field for it, so this reference is
   * the only handle unbind() has to it.
   */
  private View titleBackImgView;

  private View rlGoodsInfoView;

  private View rlSenderInfoView;

  private View rlReceiverInfoView;

  private View rlPlanSendTimeView;

  private View rlLogisticsDiscountView;

  private View rlSendAddressView;

  private View rlReceiveAddressView;

  private View rlLogisticsDealerView;

  private View rlPayForAnotherView;

  /**
   * Must run on the main thread, since it installs listeners on views. Each lookup throws if the
   * id is missing under source or the widget has a different type, so a layout lacking any listed
   * id fails here instead of leaving a null field. The quoted text names the field or method in
   * that exception's message.
   */
  @UiThread
  public LogisticsDetailViewBinding_ViewBinding(LogisticsDetailViewBinding target, View source) {
    this.target = target;

    // Reused for each widget that gets both a field and a listener. It holds the uncast View
    // between lookup and cast.
    View view;
    // Looking the widget up as a plain View first lets the same object be cast for the target's
    // field and also kept uncast for unbind().
    view = Utils.findRequiredView(source, R.id.card_logistics_state, "field 'card_logistics_state' and method 'clicks'");
    target.card_logistics_state = Utils.castView(view, R.id.card_logistics_state, "field 'card_logistics_state'", CardView.class);
    cardLogisticsStateView = view;
    // DebouncingOnClickListener passes a click to doClick only while a shared flag is on, then
    // switches it off and posts a reset to the view. A second tap on this or any other bound
    // widget before that post runs is therefore dropped. The anonymous listener captures target,
    // which is why unbind() must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler, and the View passed in (the card here) is the
        // only thing that tells clicks() which widget was tapped.
        target.clicks(v);
      }
    });
    // Display-only widgets use the combined find-and-cast call and get no listener, so unbind()
    // only has to null their fields.
    target.iv_logistics_state = Utils.findRequiredViewAsType(source, R.id.iv_logistics_state, "field 'iv_logistics_state'", ImageView.class);
    // Stored as a plain View, so no type check is made for this widget, unlike the cast lookups
    // around it.
    target.pop_main_view = Utils.findRequiredView(source, R.id.pop_main_view, "field 'pop_main_view'");
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // ll_submit is both stored on target and clickable, so it needs the same two-step find and
    // cast as the card above.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'clicks'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.ll_logistics_bottom = Utils.findRequiredViewAsType(source, R.id.ll_logistics_bottom, "field 'll_logistics_bottom'", LinearLayout.class);
    target.ll_mz_logistics_container = Utils.findRequiredViewAsType(source, R.id.ll_mz_logistics_container, "field 'll_mz_logistics_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_method, "field 'tv_delivery_method' and method 'clicks'");
    target.tv_delivery_method = Utils.castView(view, R.id.tv_delivery_method, "field 'tv_delivery_method'", TextView.class);
    tvDeliveryMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistic_order_number, "field 'tv_logistic_order_number' and method 'clicks'");
    target.tv_logistic_order_number = Utils.castView(view, R.id.tv_logistic_order_number, "field 'tv_logistic_order_number'", TextView.class);
    tvLogisticOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.tv_logistic_plan_date = Utils.findRequiredViewAsType(source, R.id.tv_logistic_plan_date, "field 'tv_logistic_plan_date'", TextView.class);
    target.tv_goods_info = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tv_goods_info'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    view = Utils.findRequiredView(source, R.id.tv_set_order_logistics_send_address_default, "field 'tv_set_order_logistics_send_address_default' and method 'clicks'");
    target.tv_set_order_logistics_send_address_default = Utils.castView(view, R.id.tv_set_order_logistics_send_address_default, "field 'tv_set_order_logistics_send_address_default'", TextView.class);
    tvSetOrderLogisticsSendAddressDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.tv_order_logistics_send_address_default_label = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address_default_label, "field 'tv_order_logistics_send_address_default_label'", TextView.class);
    target.tv_order_logistics_send_address = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address'", TextView.class);
    target.tv_order_logistics_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_receive_address, "field 'tv_order_logistics_receive_address'", TextView.class);
    target.lv_logistics_receive_address = Utils.findRequiredViewAsType(source, R.id.lv_logistics_receive_address, "field 'lv_logistics_receive_address'", ListView.class);
    target.tv_logistics_sender = Utils.findRequiredViewAsType(source, R.id.tv_logistics_sender, "field 'tv_logistics_sender'", TextView.class);
    target.tv_logistics_receiver = Utils.findRequiredViewAsType(source, R.id.tv_logistics_receiver, "field 'tv_logistics_receiver'", TextView.class);
    target.tv_logistics_plan_send_date_label = Utils.findRequiredViewAsType(source, R.id.tv_logistics_plan_send_date_label, "field 'tv_logistics_plan_send_date_label'", TextView.class);
    target.tv_logistics_plan_send_date = Utils.findRequiredViewAsType(source, R.id.tv_logistics_plan_send_date, "field 'tv_logistics_plan_send_date'", TextView.class);
    target.tv_logistics_discount = Utils.findRequiredViewAsType(source, R.id.tv_logistics_discount, "field 'tv_logistics_discount'", TextView.class);
    target.tv_forecast_freight = Utils.findRequiredViewAsType(source, R.id.tv_forecast_freight, "field 'tv_forecast_freight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agree_protocol, "field 'iv_agree_protocol' and method 'clicks'");
    target.iv_agree_protocol = Utils.castView(view, R.id.iv_agree_protocol, "field 'iv_agree_protocol'", ImageView.class);
    ivAgreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "field 'll_agree_protocol' and method 'clicks'");
    target.ll_agree_protocol = Utils.castView(view, R.id.ll_agree_protocol, "field 'll_agree_protocol'", LinearLayout.class);
    llAgreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.tv_agree_protocol = Utils.findRequiredViewAsType(source, R.id.tv_agree_protocol, "field 'tv_agree_protocol'", TextView.class);
    target.view_order_logistics_send_address_right = Utils.findRequiredView(source, R.id.view_order_logistics_send_address_right, "field 'view_order_logistics_send_address_right'");
    target.iv_order_logistics_send_address_right = Utils.findRequiredViewAsType(source, R.id.iv_order_logistics_send_address_right, "field 'iv_order_logistics_send_address_right'", ImageView.class);
    target.iv_order_logistics_send_address_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_order_logistics_send_address_right_2, "field 'iv_order_logistics_send_address_right_2'", ImageView.class);
    target.tv_logistic_reject_reason = Utils.findRequiredViewAsType(source, R.id.tv_logistic_reject_reason, "field 'tv_logistic_reject_reason'", TextView.class);
    target.tv_logistic_delivery_no = Utils.findRequiredViewAsType(source, R.id.tv_logistic_delivery_no, "field 'tv_logistic_delivery_no'", TextView.class);
    // This row gets a field but no listener. Of the delivery-method widgets, only
    // tv_delivery_method forwards clicks.
    target.rl_delivery_method = Utils.findRequiredView(source, R.id.rl_delivery_method, "field 'rl_delivery_method'");
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order' and method 'clicks'");
    target.tv_submit_order = Utils.castView(view, R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_and_submit_order, "field 'tv_pay_and_submit_order' and method 'clicks'");
    target.tv_pay_and_submit_order = Utils.castView(view, R.id.tv_pay_and_submit_order, "field 'tv_pay_and_submit_order'", TextView.class);
    tvPayAndSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The field on target takes a plain View, so the found view is assigned directly with no cast,
    // unlike the other clickable widgets.
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'clicks'");
    target.ll_print = view;
    llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    target.tv_logistics_pay_for_another = Utils.findRequiredViewAsType(source, R.id.tv_logistics_pay_for_another, "field 'tv_logistics_pay_for_another'", TextView.class);
    target.tv_protocol_expect_amt = Utils.findRequiredViewAsType(source, R.id.tv_protocol_expect_amt, "field 'tv_protocol_expect_amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_client, "field 'rl_client' and method 'clicks'");
    target.rl_client = Utils.castView(view, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    rlClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
    target.mzav_attachment_logistics = Utils.findRequiredViewAsType(source, R.id.mzav_attachment_logistics, "field 'mzav_attachment_logistics'", MZAttachmentView.class);
    target.tv_mz_attachment_label = Utils.findRequiredViewAsType(source, R.id.tv_mz_attachment_label, "field 'tv_mz_attachment_label'", TextView.class);
    target.tv_logistic_attachment_label = Utils.findRequiredViewAsType(source, R.id.tv_logistic_attachment_label, "field 'tv_logistic_attachment_label'", TextView.class);
    target.iv_logistic_balance = Utils.findRequiredViewAsType(source, R.id.iv_logistic_balance, "field 'iv_logistic_balance'", ImageView.class);
    target.lv_logistics_coupon_list = Utils.findRequiredViewAsType(source, R.id.lv_logistics_coupon_list, "field 'lv_logistics_coupon_list'", CustomListView.class);
    // LogisticProviderView has no import, so it resolves from this same package. The cast check
    // still applies, so the layout must contain that type under this id.
    target.cus_provider_view = Utils.findRequiredViewAsType(source, R.id.cus_provider_view, "field 'cus_provider_view'", LogisticProviderView.class);
    target.lv_log = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", ListView.class);
    target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
    target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'clicks'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.iv_open_close_log = Utils.findRequiredViewAsType(source, R.id.iv_open_close_log, "field 'iv_open_close_log'", ImageView.class);
    target.tv_more_log = Utils.findRequiredViewAsType(source, R.id.tv_more_log, "field 'tv_more_log'", TextView.class);
    target.ll_logistic_remind = Utils.findRequiredViewAsType(source, R.id.ll_logistic_remind, "field 'll_logistic_remind'", LinearLayout.class);
    target.iv_logistic_remind = Utils.findRequiredViewAsType(source, R.id.iv_logistic_remind, "field 'iv_logistic_remind'", ImageView.class);
    target.tv_logistic_remind = Utils.findRequiredViewAsType(source, R.id.tv_logistic_remind, "field 'tv_logistic_remind'", TextView.class);
    // From here on the widgets are bound only for clicks. The description names just the method,
    // no target field is written, and the binding's own reference is the only handle kept.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'clicks'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_info, "method 'clicks'");
    rlGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sender_info, "method 'clicks'");
    rlSenderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receiver_info, "method 'clicks'");
    rlReceiverInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_plan_send_time, "method 'clicks'");
    rlPlanSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logistics_discount, "method 'clicks'");
    rlLogisticsDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_address, "method 'clicks'");
    rlSendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'clicks'");
    rlReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logistics_dealer, "method 'clicks'");
    rlLogisticsDealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_for_another, "method 'clicks'");
    rlPayForAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });

    // Colors are read once at bind time from the source's context, so the target holds plain int
    // values that do not follow a later theme or configuration change. ContextCompat.getColor also
    // works on API levels that lack Context.getColor(int).
    Context context = source.getContext();
    // color_default receives the tab_font_bg color resource, not one with a matching name.
    target.color_default = ContextCompat.getColor(context, R.color.tab_font_bg);
    target.content_font_bg = ContextCompat.getColor(context, R.color.content_font_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first, while the target's fields stay
    // reachable through the local.
    LogisticsDetailViewBinding target = this.target;
    // A second call, or a call after clearing, throws instead of doing nothing. The owner must
    // therefore call unbind() exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field work means the guard above rejects a later call even if this one
    // stops partway.
    this.target = null;

    // Nulling these fields drops the target's references into the view tree. Code in the target
    // that reads these fields after unbind() sees null, so its handlers must not run after this
    // point.
    target.card_logistics_state = null;
    target.iv_logistics_state = null;
    target.pop_main_view = null;
    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.ll_logistics_bottom = null;
    target.ll_mz_logistics_container = null;
    target.tv_delivery_method = null;
    target.tv_logistic_order_number = null;
    target.tv_logistic_plan_date = null;
    target.tv_goods_info = null;
    target.et_remark = null;
    target.tv_set_order_logistics_send_address_default = null;
    target.tv_order_logistics_send_address_default_label = null;
    target.tv_order_logistics_send_address = null;
    target.tv_order_logistics_receive_address = null;
    target.lv_logistics_receive_address = null;
    target.tv_logistics_sender = null;
    target.tv_logistics_receiver = null;
    target.tv_logistics_plan_send_date_label = null;
    target.tv_logistics_plan_send_date = null;
    target.tv_logistics_discount = null;
    target.tv_forecast_freight = null;
    target.iv_agree_protocol = null;
    target.ll_agree_protocol = null;
    target.tv_agree_protocol = null;
    target.view_order_logistics_send_address_right = null;
    target.iv_order_logistics_send_address_right = null;
    target.iv_order_logistics_send_address_right_2 = null;
    target.tv_logistic_reject_reason = null;
    target.tv_logistic_delivery_no = null;
    target.rl_delivery_method = null;
    target.tv_submit_order = null;
    target.tv_pay_and_submit_order = null;
    target.ll_print = null;
    target.iv_print = null;
    target.tv_logistics_pay_for_another = null;
    target.tv_protocol_expect_amt = null;
    target.rl_client = null;
    target.tv_client_name = null;
    target.mzav_attachment = null;
    target.mzav_attachment_logistics = null;
    target.tv_mz_attachment_label = null;
    target.tv_logistic_attachment_label = null;
    target.iv_logistic_balance = null;
    target.lv_logistics_coupon_list = null;
    target.cus_provider_view = null;
    target.lv_log = null;
    target.tv_log = null;
    target.ll_log = null;
    target.rl_more = null;
    target.iv_open_close_log = null;
    target.tv_more_log = null;
    target.ll_logistic_remind = null;
    target.iv_logistic_remind = null;
    target.tv_logistic_remind = null;

    // Each listener captured target, so removing it lets the target be released even while the
    // views stay alive. None of these references can be null here, because the constructor
    // assigned every one or threw.
    cardLogisticsStateView.setOnClickListener(null);
    cardLogisticsStateView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    tvDeliveryMethodView.setOnClickListener(null);
    tvDeliveryMethodView = null;
    tvLogisticOrderNumberView.setOnClickListener(null);
    tvLogisticOrderNumberView = null;
    tvSetOrderLogisticsSendAddressDefaultView.setOnClickListener(null);
    tvSetOrderLogisticsSendAddressDefaultView = null;
    ivAgreeProtocolView.setOnClickListener(null);
    ivAgreeProtocolView = null;
    llAgreeProtocolView.setOnClickListener(null);
    llAgreeProtocolView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    tvPayAndSubmitOrderView.setOnClickListener(null);
    tvPayAndSubmitOrderView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    rlClientView.setOnClickListener(null);
    rlClientView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    // Widgets bound only for clicks are released the same way, even though target never had a
    // field for them.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    rlGoodsInfoView.setOnClickListener(null);
    rlGoodsInfoView = null;
    rlSenderInfoView.setOnClickListener(null);
    rlSenderInfoView = null;
    rlReceiverInfoView.setOnClickListener(null);
    rlReceiverInfoView = null;
    rlPlanSendTimeView.setOnClickListener(null);
    rlPlanSendTimeView = null;
    rlLogisticsDiscountView.setOnClickListener(null);
    rlLogisticsDiscountView = null;
    rlSendAddressView.setOnClickListener(null);
    rlSendAddressView = null;
    rlReceiveAddressView.setOnClickListener(null);
    rlReceiveAddressView = null;
    rlLogisticsDealerView.setOnClickListener(null);
    rlLogisticsDealerView = null;
    // Clearing the last reference leaves this binding holding nothing, and the null target makes
    // any further unbind() call throw.
    rlPayForAnotherView.setOnClickListener(null);
    rlPayForAnotherView = null;
  }
}
