/*
 * Connects BaseMeFragment to its inflated layout. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it in the matching field of target. For the
 * clickable items it also installs a listener that forwards to target.onClick. Those clickable
 * views are kept in this object's own fields so that unbind can later detach their listeners.
 * Construction runs on the UI thread once the layout exists, and unbind undoes both the field
 * assignments and the listeners; it may be called only once.
 */
package com.dorbelia.mobile.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomScrollView;
import com.dorbelia.mobile.view.MeItemLayout;

public class BaseMeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private BaseMeFragment target;

  /**
   * The fields ending in View hold the clickable views only so that unbind can remove their
   * listeners; the fragment never sees them.
   */
  private View btnLogoutView;

  private View rlStuffView;

  private View rlChangePasswordView;

  private View rlEmailHistoryView;

  private View rlPriceView;

  private View rlYundianView;

  private View rlMyDorbeliaView;

  private View rlMyBuyView;

  private View rlOrderHistoryView;

  private View rlShareGiftView;

  private View rlHelpDocumentView;

  private View rlAboutUsView;

  private View rlCheckLanguageView;

  private View rlInfoMeView;

  private View rlCompanyView;

  /**
   * If an id is absent, findRequiredView throws and names the field or method from the description
   * string. If a view has the wrong class, castView throws. So a layout change that drops or
   * retypes one of these ids fails here, not later with a null field.
   */
  @UiThread
  public BaseMeFragment_ViewBinding(final BaseMeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because each one is needed both for the typed field and for
    // attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
    btnLogoutView = view;
    // After a click is handled, DebouncingOnClickListener drops further clicks until the next
    // main-thread frame, so a double tap does not run onClick twice, for example opening the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every item forwards the clicked view to the single target.onClick, so that method gets
        // the view and can tell the items apart by it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stuff, "field 'rl_stuff' and method 'onClick'");
    target.rl_stuff = Utils.castView(view, R.id.rl_stuff, "field 'rl_stuff'", MeItemLayout.class);
    rlStuffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rl_change_password' and method 'onClick'");
    target.rl_change_password = Utils.castView(view, R.id.rl_change_password, "field 'rl_change_password'", MeItemLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email_history, "field 'rl_email_history' and method 'onClick'");
    target.rl_email_history = Utils.castView(view, R.id.rl_email_history, "field 'rl_email_history'", MeItemLayout.class);
    rlEmailHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rl_price' and method 'onClick'");
    target.rl_price = Utils.castView(view, R.id.rl_price, "field 'rl_price'", MeItemLayout.class);
    rlPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yundian, "field 'rl_yundian' and method 'onClick'");
    target.rl_yundian = Utils.castView(view, R.id.rl_yundian, "field 'rl_yundian'", MeItemLayout.class);
    rlYundianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_dorbelia, "field 'rl_my_dorbelia' and method 'onClick'");
    target.rl_my_dorbelia = Utils.castView(view, R.id.rl_my_dorbelia, "field 'rl_my_dorbelia'", MeItemLayout.class);
    rlMyDorbeliaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_buy, "field 'rl_my_buy' and method 'onClick'");
    target.rl_my_buy = Utils.castView(view, R.id.rl_my_buy, "field 'rl_my_buy'", MeItemLayout.class);
    rlMyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_history, "field 'rl_order_history' and method 'onClick'");
    target.rl_order_history = Utils.castView(view, R.id.rl_order_history, "field 'rl_order_history'", MeItemLayout.class);
    rlOrderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_gift, "field 'rl_share_gift' and method 'onClick'");
    target.rl_share_gift = Utils.castView(view, R.id.rl_share_gift, "field 'rl_share_gift'", MeItemLayout.class);
    rlShareGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_document, "field 'rl_help_document' and method 'onClick'");
    target.rl_help_document = Utils.castView(view, R.id.rl_help_document, "field 'rl_help_document'", MeItemLayout.class);
    rlHelpDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'onClick'");
    target.rl_about_us = Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'", MeItemLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_language, "field 'rl_check_language' and method 'onClick'");
    target.rl_check_language = Utils.castView(view, R.id.rl_check_language, "field 'rl_check_language'", MeItemLayout.class);
    rlCheckLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: findRequiredViewAsType finds and casts in one step, and no listener is
    // attached, so unbind only clears these fields.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_enterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterpriseName, "field 'tv_enterpriseName'", TextView.class);
    target.userimage = Utils.findRequiredViewAsType(source, R.id.userimage, "field 'userimage'", ImageView.class);
    // view_hint and me_client_header are bound as plain View without a cast, so the layout may use
    // any view class for them.
    target.view_hint = Utils.findRequiredView(source, R.id.view_hint, "field 'view_hint'");
    view = Utils.findRequiredView(source, R.id.rl_info_me, "field 'rl_info_me' and method 'onClick'");
    // rl_info_me is cast to RelativeLayout, while the other items are cast to MeItemLayout; the
    // layout must declare it with a compatible class.
    target.rl_info_me = Utils.castView(view, R.id.rl_info_me, "field 'rl_info_me'", RelativeLayout.class);
    rlInfoMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.me_client_header = Utils.findRequiredView(source, R.id.me_client_header, "field 'me_client_header'");
    target.iv_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'iv_header_bg'", ImageView.class);
    target.ll_me_top = Utils.findRequiredViewAsType(source, R.id.ll_me_top, "field 'll_me_top'", LinearLayout.class);
    target.sv_me = Utils.findRequiredViewAsType(source, R.id.sv_me, "field 'sv_me'", CustomScrollView.class);
    // rl_company is bound for its click only. No fragment field receives it, so rlCompanyView is
    // the only reference kept, and unbind reaches it through that field.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClick'");
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before anything else, so a second call throws
   * IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // itself stays alive, for example when its view is destroyed but the fragment is kept.
    target.btn_logout = null;
    target.rl_stuff = null;
    target.rl_change_password = null;
    target.rl_email_history = null;
    target.rl_price = null;
    target.rl_yundian = null;
    target.rl_my_dorbelia = null;
    target.rl_my_buy = null;
    target.rl_order_history = null;
    target.rl_share_gift = null;
    target.rl_help_document = null;
    target.rl_about_us = null;
    target.rl_check_language = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_enterpriseName = null;
    target.userimage = null;
    target.view_hint = null;
    target.rl_info_me = null;
    target.tv_title = null;
    target.me_client_header = null;
    target.iv_header_bg = null;
    target.ll_me_top = null;
    target.sv_me = null;

    // Each listener is an anonymous class holding target. Removing it stops a view that is still
    // referenced elsewhere from keeping the fragment reachable, or from calling onClick on it
    // after unbind. The stored view references are then nulled.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlStuffView.setOnClickListener(null);
    rlStuffView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlEmailHistoryView.setOnClickListener(null);
    rlEmailHistoryView = null;
    rlPriceView.setOnClickListener(null);
    rlPriceView = null;
    rlYundianView.setOnClickListener(null);
    rlYundianView = null;
    rlMyDorbeliaView.setOnClickListener(null);
    rlMyDorbeliaView = null;
    rlMyBuyView.setOnClickListener(null);
    rlMyBuyView = null;
    rlOrderHistoryView.setOnClickListener(null);
    rlOrderHistoryView = null;
    rlShareGiftView.setOnClickListener(null);
    rlShareGiftView = null;
    rlHelpDocumentView.setOnClickListener(null);
    rlHelpDocumentView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlCheckLanguageView.setOnClickListener(null);
    rlCheckLanguageView = null;
    rlInfoMeView.setOnClickListener(null);
    rlInfoMeView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
  }
}
