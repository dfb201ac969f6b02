/*
 * Connects a PayActivity2 instance to the views of an inflated layout and routes their clicks to
 * it. The constructor looks up every view by id under `source`, stores most of them in fields of
 * `target` and gives the clickable ones a debounced listener. Every listener forwards to the same
 * `target.payClick(v)`. The private `View` fields keep a second reference to each clickable view,
 * so that `unbind()` can remove the listeners after it has nulled the target's fields. `unbind()`
 * may be called only once per binding. After that call, the target's bound fields are null and the
 * views no longer call back into it.
 */
package com.dorbelia.mobile.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyListView;

public class PayActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value means `unbind()` has already run, and the second call
   * to it relies on this to throw.
   */
  private PayActivity2 target;

  /**
   * These hold each view that received a listener, independent of the target's fields. `unbind()`
   * nulls the target's fields before it removes listeners, and three of these views
   * (`tv_value_service`, `ll_open_ads`, `ll_close_ads`) have no target field at all, so these are
   * the only handles left for the cleanup.
   */
  private View titleBackImgView;
  private View tvLingquanView;
  private View ivAppSelectedView;
  private View ivVipSelectedView;
  private View tvValidatecodePayView;
  private View submitBtnView;
  private View rlLocationView;
  private View tvPrintSaleView;
  private View tvPrintPurchaseView;
  private View tvPrintSaleReturnView;
  private View tvPrintPurchaseReturnView;
  private View tvPrintReceiveView;
  private View tvPrintDeliveryView;
  private View tvPrintProcessView;
  private View tvPrintAccountView;
  private View btnSaleSubView;
  private View btnSaleAddView;
  private View tvPrintReqView;
  private View ivPrintSelectView;
  private View tvSkipView;
  private View rlVipBarView;
  private View tvValueServiceView;
  private View llOpenAdsView;
  private View llCloseAdsView;

  /**
   * Must run on the main thread, as the annotation marks. Every lookup is "required":
   * ButterKnife's Utils throws IllegalStateException when an id is absent under `source` or when
   * the view is not of the requested class. The quoted description string goes only into that
   * message. Lookups run in order, so the first missing or mistyped view aborts the constructor
   * and leaves the fields assigned before it in place.
   */
  @UiThread
  public PayActivity2_ViewBinding(final PayActivity2 target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field and a listener, so the uncast view
    // can be stored and given its listener.
    View view;
    target.payview = Utils.findRequiredViewAsType(source, R.id.payview, "field 'payview'", RelativeLayout.class);
    // Clickable views are fetched untyped first and cast separately. That way the same object
    // feeds the target field, the private field and `setOnClickListener`.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'payClick'");
    // The layout element for `title_back_img` must be a LinearLayout or a subclass of it, or
    // `castView` throws.
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    // DebouncingOnClickListener drops a click while an earlier one is still pending. Its enabled
    // flag is shared by all of its instances and reset by a post to the main thread, so two taps
    // in the same frame, even on different views bound here, reach `payClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor parameter `target`, not `this.target`.
        // All bound views share this single handler, so `payClick` has to tell them apart, for
        // example by `v.getId()`.
        target.payClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lingquan, "field 'tv_lingquan' and method 'payClick'");
    target.tv_lingquan = Utils.castView(view, R.id.tv_lingquan, "field 'tv_lingquan'", TextView.class);
    tvLingquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_selected, "field 'iv_app_selected' and method 'payClick'");
    target.iv_app_selected = Utils.castView(view, R.id.iv_app_selected, "field 'iv_app_selected'", ImageView.class);
    ivAppSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_desc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'tv_app_desc'", TextView.class);
    target.rl_account_select_year = Utils.findRequiredViewAsType(source, R.id.rl_account_select_year, "field 'rl_account_select_year'", RelativeLayout.class);
    target.rl_vip_select_year = Utils.findRequiredViewAsType(source, R.id.rl_vip_select_year, "field 'rl_vip_select_year'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_selected, "field 'iv_vip_selected' and method 'payClick'");
    target.iv_vip_selected = Utils.castView(view, R.id.iv_vip_selected, "field 'iv_vip_selected'", ImageView.class);
    ivVipSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // The lookup checks against the project's own MyListView class, so a plain ListView in the
    // layout would fail the cast.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay' and method 'payClick'");
    target.tv_validatecode_pay = Utils.castView(view, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay'", TextView.class);
    tvValidatecodePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.et_accountcoupon = Utils.findRequiredViewAsType(source, R.id.et_accountcoupon, "field 'et_accountcoupon'", EditText.class);
    target.shopping_cart_num_bg = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num_bg, "field 'shopping_cart_num_bg'", LinearLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.amt_pay = Utils.findRequiredViewAsType(source, R.id.amt_pay, "field 'amt_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'payClick'");
    // Cast to TextView rather than Button. A Button element still passes, since Button extends
    // TextView.
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'payClick'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.iv_open_ads = Utils.findRequiredViewAsType(source, R.id.iv_open_ads, "field 'iv_open_ads'", ImageView.class);
    target.iv_close_ads = Utils.findRequiredViewAsType(source, R.id.iv_close_ads, "field 'iv_close_ads'", ImageView.class);
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_print_sale, "field 'tv_print_sale' and method 'payClick'");
    target.tv_print_sale = Utils.castView(view, R.id.tv_print_sale, "field 'tv_print_sale'", TextView.class);
    tvPrintSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_purchase, "field 'tv_print_purchase' and method 'payClick'");
    target.tv_print_purchase = Utils.castView(view, R.id.tv_print_purchase, "field 'tv_print_purchase'", TextView.class);
    tvPrintPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_sale_return, "field 'tv_print_sale_return' and method 'payClick'");
    target.tv_print_sale_return = Utils.castView(view, R.id.tv_print_sale_return, "field 'tv_print_sale_return'", TextView.class);
    tvPrintSaleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_purchase_return, "field 'tv_print_purchase_return' and method 'payClick'");
    target.tv_print_purchase_return = Utils.castView(view, R.id.tv_print_purchase_return, "field 'tv_print_purchase_return'", TextView.class);
    tvPrintPurchaseReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_receive, "field 'tv_print_receive' and method 'payClick'");
    target.tv_print_receive = Utils.castView(view, R.id.tv_print_receive, "field 'tv_print_receive'", TextView.class);
    tvPrintReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_delivery, "field 'tv_print_delivery' and method 'payClick'");
    target.tv_print_delivery = Utils.castView(view, R.id.tv_print_delivery, "field 'tv_print_delivery'", TextView.class);
    tvPrintDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_process, "field 'tv_print_process' and method 'payClick'");
    target.tv_print_process = Utils.castView(view, R.id.tv_print_process, "field 'tv_print_process'", TextView.class);
    tvPrintProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_account, "field 'tv_print_account' and method 'payClick'");
    target.tv_print_account = Utils.castView(view, R.id.tv_print_account, "field 'tv_print_account'", TextView.class);
    tvPrintAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // These views are bound as fields only, with no listener, so they are not stored in the
    // private fields and `unbind()` only nulls them on the target.
    target.ll_sale_count_selector = Utils.findRequiredViewAsType(source, R.id.ll_sale_count_selector, "field 'll_sale_count_selector'", LinearLayout.class);
    target.et_sale_edit = Utils.findRequiredViewAsType(source, R.id.et_sale_edit, "field 'et_sale_edit'", EditText.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sale_sub, "field 'btn_sale_sub' and method 'payClick'");
    target.btn_sale_sub = Utils.castView(view, R.id.btn_sale_sub, "field 'btn_sale_sub'", Button.class);
    btnSaleSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sale_add, "field 'btn_sale_add' and method 'payClick'");
    target.btn_sale_add = Utils.castView(view, R.id.btn_sale_add, "field 'btn_sale_add'", Button.class);
    btnSaleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_req, "field 'tv_print_req' and method 'payClick'");
    target.tv_print_req = Utils.castView(view, R.id.tv_print_req, "field 'tv_print_req'", TextView.class);
    tvPrintReqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print_select, "field 'iv_print_select' and method 'payClick'");
    target.iv_print_select = Utils.castView(view, R.id.iv_print_select, "field 'iv_print_select'", ImageView.class);
    ivPrintSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.tv_print_model_totAmt = Utils.findRequiredViewAsType(source, R.id.tv_print_model_totAmt, "field 'tv_print_model_totAmt'", TextView.class);
    target.amt_log = Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'payClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // `findRequiredView` without a cast assigns a plain View, so any view type with this id is
    // accepted.
    target.view_location_sperate = Utils.findRequiredView(source, R.id.view_location_sperate, "field 'view_location_sperate'");
    target.view_printer_sperate = Utils.findRequiredView(source, R.id.view_printer_sperate, "field 'view_printer_sperate'");
    view = Utils.findRequiredView(source, R.id.rl_vip_bar, "field 'rl_vip_bar' and method 'payClick'");
    target.rl_vip_bar = Utils.castView(view, R.id.rl_vip_bar, "field 'rl_vip_bar'", RelativeLayout.class);
    rlVipBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.iv_icon_right = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'iv_icon_right'", ImageView.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    // Listener-only binding: the description names just the method, the target gets no field for
    // this view, and the private field is its sole reference.
    view = Utils.findRequiredView(source, R.id.tv_value_service, "method 'payClick'");
    tvValueServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_ads, "method 'payClick'");
    llOpenAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_ads, "method 'payClick'");
    llCloseAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
  }

  /**
   * The annotation requires any subclass that overrides this to call the super method. It clears
   * first the target's fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayActivity2 target = this.target;
    // A second call, or a call after a failed cleanup, finds `this.target` already null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding no longer points at the activity even if a
    // later step throws.
    this.target = null;

    // After this block, code in PayActivity2 that reads these fields sees null, so it must not
    // touch bound views after unbinding.
    target.payview = null;
    target.title_back_img = null;
    target.title_txt = null;
    target.tv_lingquan = null;
    target.iv_app_selected = null;
    target.tv_app_name = null;
    target.tv_app_desc = null;
    target.rl_account_select_year = null;
    target.rl_vip_select_year = null;
    target.iv_vip_selected = null;
    target.iv_arrow = null;
    target.tv_location = null;
    target.list_view = null;
    target.tv_validatecode_pay = null;
    target.et_accountcoupon = null;
    target.shopping_cart_num_bg = null;
    target.shopping_cart_num = null;
    target.amt_pay = null;
    target.submitBtn = null;
    target.sv_container = null;
    target.rl_location = null;
    target.iv_open_ads = null;
    target.iv_close_ads = null;
    target.rl_ad = null;
    target.tv_print_sale = null;
    target.tv_print_purchase = null;
    target.tv_print_sale_return = null;
    target.tv_print_purchase_return = null;
    target.tv_print_receive = null;
    target.tv_print_delivery = null;
    target.tv_print_process = null;
    target.tv_print_account = null;
    target.ll_sale_count_selector = null;
    target.et_sale_edit = null;
    target.ll_count = null;
    target.btn_sale_sub = null;
    target.btn_sale_add = null;
    target.tv_print_req = null;
    target.iv_print_select = null;
    target.tv_print_model_totAmt = null;
    target.amt_log = null;
    target.tv_rmb = null;
    target.tv_skip = null;
    target.view_location_sperate = null;
    target.view_printer_sperate = null;
    target.rl_vip_bar = null;
    target.iv_icon_right = null;
    target.rl_vip = null;

    // Each listener still holds the activity captured in the constructor. Without removing it, a
    // click after unbind would call `payClick` on the old target. The private field is then nulled
    // so the binding drops its own reference to the view.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    tvLingquanView.setOnClickListener(null);
    tvLingquanView = null;
    ivAppSelectedView.setOnClickListener(null);
    ivAppSelectedView = null;
    ivVipSelectedView.setOnClickListener(null);
    ivVipSelectedView = null;
    tvValidatecodePayView.setOnClickListener(null);
    tvValidatecodePayView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    tvPrintSaleView.setOnClickListener(null);
    tvPrintSaleView = null;
    tvPrintPurchaseView.setOnClickListener(null);
    tvPrintPurchaseView = null;
    tvPrintSaleReturnView.setOnClickListener(null);
    tvPrintSaleReturnView = null;
    tvPrintPurchaseReturnView.setOnClickListener(null);
    tvPrintPurchaseReturnView = null;
    tvPrintReceiveView.setOnClickListener(null);
    tvPrintReceiveView = null;
    tvPrintDeliveryView.setOnClickListener(null);
    tvPrintDeliveryView = null;
    tvPrintProcessView.setOnClickListener(null);
    tvPrintProcessView = null;
    tvPrintAccountView.setOnClickListener(null);
    tvPrintAccountView = null;
    btnSaleSubView.setOnClickListener(null);
    btnSaleSubView = null;
    btnSaleAddView.setOnClickListener(null);
    btnSaleAddView = null;
    tvPrintReqView.setOnClickListener(null);
    tvPrintReqView = null;
    ivPrintSelectView.setOnClickListener(null);
    ivPrintSelectView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    rlVipBarView.setOnClickListener(null);
    rlVipBarView = null;
    // These three views exist only in the private fields, so this is the only place their
    // listeners can be removed.
    tvValueServiceView.setOnClickListener(null);
    tvValueServiceView = null;
    llOpenAdsView.setOnClickListener(null);
    llOpenAdsView = null;
    llCloseAdsView.setOnClickListener(null);
    llCloseAdsView = null;
  }
}
