/*
 * Binds BaseProductActivity's views with ButterKnife: the base constructor binds the refresh-list
 * views first, then each required view is looked up by id and stored in the activity's fields. The
 * print, submit and back views get debouncing click listeners that all call productListClick with
 * the clicked view, so that method must tell them apart by id. Those three views are also kept
 * here so unbind can detach their listeners, clear the activity's fields, and only then let the
 * base class unbind its own views.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.productTypeLayout.ProdTypeListSideBar;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;

/**
 * Binds the product list views and the back/search/add clicks of BaseProductActivity.
 */
public class BaseProductActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private BaseProductActivity target;

  /**
   * Kept only so unbind can remove its listener; the back image has no field in the activity.
   */
  private View titleBackView;

  private View printView;

  private View submitView;

  @UiThread
  public BaseProductActivity_ViewBinding(final BaseProductActivity target, View source) {
    // Binds the base class's views before this class's, and unbind reverses that order.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change breaks the bind here and not later.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'productListClick'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    printView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, which guards against double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'productListClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClick(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.tvProdTypeRecord = Utils.findRequiredViewAsType(source, R.id.tv_prod_type_record, "field 'tvProdTypeRecord'", TextView.class);
    target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    target.prodTypeSlideDialog = Utils.findRequiredViewAsType(source, R.id.tv_prod_type_slide_dialog, "field 'prodTypeSlideDialog'", TextView.class);
    target.prodTypeSlideBar = Utils.findRequiredViewAsType(source, R.id.layout_prod_type_slide_bar, "field 'prodTypeSlideBar'", ProdTypeListSideBar.class);
    target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.layout_product_type_indicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
    target.rlProdTypeContainer = Utils.findRequiredViewAsType(source, R.id.rl_prod_type_container, "field 'rlProdTypeContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'productListClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProductActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_print = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.iv_print = null;
    target.slideSelectView = null;
    target.slideTitleView = null;
    target.tvProdTypeRecord = null;
    target.ll_classify = null;
    target.prodTypeSlideDialog = null;
    target.prodTypeSlideBar = null;
    target.productTypeIndicator = null;
    target.rlProdTypeContainer = null;

    // Listeners are detached so the views no longer hold a reference to the activity through the
    // click callbacks.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    printView.setOnClickListener(null);
    printView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Called last so the base class clears its own bindings after this class's.
    super.unbind();
  }
}
