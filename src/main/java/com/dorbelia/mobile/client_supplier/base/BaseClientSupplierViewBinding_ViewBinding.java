/*
 * Connects the client and supplier screen's view fields to the views of a layout and routes their
 * clicks, then undoes both on unbind. The constructor first lets the parent bind the slide title
 * view. It then looks up each required view by id and stores it in the target's field. For
 * clickable views it also keeps the view in a private field and attaches a debounced listener that
 * calls target.onClick. unbind reverses this: it clears the target's fields, detaches and drops
 * the kept views, and hands off to the parent's unbind last.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseClientSupplierViewBinding_ViewBinding extends BaseHelperFuncViewBinding_ViewBinding {
  /**
   * The bound object. It is set to null on unbind, which is how a second unbind is detected.
   */
  private BaseClientSupplierViewBinding target;

  /**
   * Each of these private View fields holds a clickable view only so that unbind can remove its
   * listener; they are set in the constructor and nulled on unbind.
   */
  private View llSubmitView;

  private View llPrintView;

  private View button1View;

  private View button2View;

  private View button3View;

  private View button4View;

  private View button5View;

  private View titleBackImgView;

  @UiThread
  public BaseClientSupplierViewBinding_ViewBinding(BaseClientSupplierViewBinding target,
      View source) {
    // The parent binds slide_title_view before any view here is looked up.
    super(target, source);

    this.target = target;

    View view;
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    // The view is found once and then serves three purposes: it is cast for the field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once. Every clickable view here shares the same onClick, which must tell them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", TextView.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", TextView.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", TextView.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClick'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", TextView.class);
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClick'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", TextView.class);
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same id is also bound by the parent into slide_title_view, so after construction both
    // fields refer to one view.
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.tv_contal_money = Utils.findRequiredViewAsType(source, R.id.tv_contal_money, "field 'tv_contal_money'", TextView.class);
    target.ll_total_money = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'll_total_money'", LinearLayout.class);
    target.viewpager_client = Utils.findRequiredViewAsType(source, R.id.viewpager_client, "field 'viewpager_client'", CustomViewPager.class);
    target.tv_unpaidAmtOutOfDate = Utils.findRequiredViewAsType(source, R.id.tv_unpaidAmtOutOfDate, "field 'tv_unpaidAmtOutOfDate'", TextView.class);
    target.tv_contal_money1 = Utils.findRequiredViewAsType(source, R.id.tv_contal_money1, "field 'tv_contal_money1'", TextView.class);
    // The back image has no field on the target; only its click is routed.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseClientSupplierViewBinding target = this.target;
    // Calling unbind a second time throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_submit = null;
    target.ll_submit = null;
    target.iv_print = null;
    target.ll_print = null;
    target.title_txt = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.slideTitleView = null;
    target.tv_contal_money = null;
    target.ll_total_money = null;
    target.viewpager_client = null;
    target.tv_unpaidAmtOutOfDate = null;
    target.tv_contal_money1 = null;

    // Removing the listeners stops the views from holding on to the target through the anonymous
    // click handlers.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;

    // The parent runs last and clears slide_title_view and its own reference.
    super.unbind();
  }
}
