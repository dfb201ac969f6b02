/*
 * Connects an inflated view tree to an AbsProdDetailFragViewBinding: the constructor looks up each
 * required view by its layout id, casts it to its declared widget type and stores it in a field of
 * the target. Ten of those views also get a debouncing click listener that forwards to the
 * target's productClick. unbind reverses both steps, nulling the target's fields and detaching the
 * listeners. Call the constructor once on the UI thread, then unbind at most once; a second unbind
 * throws IllegalStateException because the target reference has already been cleared.
 */
package com.dorbelia.mobile.activity.product.AbsProd.ProdDetailFrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ProdCursorLocationEdit;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.TagsEditText;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;

public class AbsProdDetailFragViewBinding_ViewBinding implements Unbinder {
  /**
   * Holds the object whose fields are filled; unbind sets it to null, so a null value also marks
   * the binding as released.
   */
  private AbsProdDetailFragViewBinding target;

  /**
   * Kept only so unbind can remove the click listener again; the same holds for the other View
   * fields below.
   */
  private View productPhotoView;

  private View productXhView;

  private View productPropertyXhView;

  private View productPriceView;

  private View productSaleDiscountView;

  private View productUnitView;

  private View productColorView;

  private View productClassifyView;

  private View forbidView;

  /**
   * The zxing icon has no field on the target, so this reference is the only handle unbind has on
   * it to clear its listener.
   */
  private View productZxingView;

  /**
   * Butter Knife marks this constructor for the main thread because it touches views and installs
   * listeners. Every lookup is required, so the layout behind source must contain every id used
   * here.
   */
  @UiThread
  public AbsProdDetailFragViewBinding_ViewBinding(final AbsProdDetailFragViewBinding target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same instance can
    // be stored, cast and wired without a second lookup.
    View view;
    // findRequiredView throws if source has no view with this id; the quoted description only
    // feeds that error message and names what the lookup serves.
    view = Utils.findRequiredView(source, R.id.iv_product_photo, "field 'iv_product_photo' and method 'productClick'");
    // castView checks the found view against ImageView and throws a descriptive error on a
    // mismatch instead of letting a ClassCastException surface later.
    target.iv_product_photo = Utils.castView(view, R.id.iv_product_photo, "field 'iv_product_photo'", ImageView.class);
    productPhotoView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still being handled, until the main thread re-enables them, so a quick double
    // tap reaches productClick once. The anonymous class captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten clickable views share this one handler, so productClick has to tell them apart
        // by the clicked view, for example by its id.
        target.productClick(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call; it is used where no
    // listener is needed, so no local copy of the view is kept.
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", ProdCursorLocationEdit.class);
    target.tv_product_zxing = Utils.findRequiredViewAsType(source, R.id.tv_product_zxing, "field 'tv_product_zxing'", TextView.class);
    target.rl_product_name = Utils.findRequiredViewAsType(source, R.id.rl_product_name, "field 'rl_product_name'", RelativeLayout.class);
    target.rl_product_barcode = Utils.findRequiredViewAsType(source, R.id.rl_product_barcode, "field 'rl_product_barcode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_product_xh, "field 'rl_product_xh' and method 'productClick'");
    target.rl_product_xh = Utils.castView(view, R.id.rl_product_xh, "field 'rl_product_xh'", RelativeLayout.class);
    productXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tag_product_label = Utils.findRequiredViewAsType(source, R.id.tag_product_label, "field 'tag_product_label'", TagsEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", ProdFourDecemberEditTextCompat.class);
    target.rl_product_sku = Utils.findRequiredViewAsType(source, R.id.rl_product_sku, "field 'rl_product_sku'", RelativeLayout.class);
    target.et_product_suk = Utils.findRequiredViewAsType(source, R.id.et_product_suk, "field 'et_product_suk'", ProdCursorLocationEdit.class);
    // The description names the field rlProductPropertyXh rather than the id, so an error message
    // from here points at the Java field.
    view = Utils.findRequiredView(source, R.id.rl_product_property_xh, "field 'rlProductPropertyXh' and method 'productClick'");
    target.rlProductPropertyXh = Utils.castView(view, R.id.rl_product_property_xh, "field 'rlProductPropertyXh'", RelativeLayout.class);
    productPropertyXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_price, "field 'rl_product_price' and method 'productClick'");
    target.rl_product_price = Utils.castView(view, R.id.rl_product_price, "field 'rl_product_price'", RelativeLayout.class);
    productPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.outerSize = Utils.findRequiredViewAsType(source, R.id.outerSize, "field 'outerSize'", RelativeLayout.class);
    target.longEdit = Utils.findRequiredViewAsType(source, R.id.long_edit, "field 'longEdit'", TextView.class);
    target.widthEdit = Utils.findRequiredViewAsType(source, R.id.width_edit, "field 'widthEdit'", TextView.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.height_edit, "field 'heightEdit'", TextView.class);
    target.rl_product_every_box = Utils.findRequiredViewAsType(source, R.id.rl_product_every_box, "field 'rl_product_every_box'", RelativeLayout.class);
    target.et_product_every_box = Utils.findRequiredViewAsType(source, R.id.et_product_every_box, "field 'et_product_every_box'", TextView.class);
    target.tv_product_every_box = Utils.findRequiredViewAsType(source, R.id.tv_product_every_box, "field 'tv_product_every_box'", TextView.class);
    // The layout id rl_product_sale is bound to the field rlProductClassifiedDiscounts; searching
    // for only one of the two names will not find the other.
    target.rlProductClassifiedDiscounts = Utils.findRequiredViewAsType(source, R.id.rl_product_sale, "field 'rlProductClassifiedDiscounts'", RelativeLayout.class);
    // SlideSwitch is a custom view, so the cast checks the view against that class and throws if
    // the layout uses a different widget under this id.
    target.classifiedDiscountsSwitch = Utils.findRequiredViewAsType(source, R.id.switch_discounts_sale, "field 'classifiedDiscountsSwitch'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount' and method 'productClick'");
    target.rlProductSaleDiscount = Utils.castView(view, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount'", RelativeLayout.class);
    productSaleDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.etProductSaleDiscount = Utils.findRequiredViewAsType(source, R.id.et_product_sale_discount, "field 'etProductSaleDiscount'", TextView.class);
    target.iv_sale_discount_right = Utils.findRequiredViewAsType(source, R.id.iv_sale_discount_right, "field 'iv_sale_discount_right'", ImageView.class);
    target.tv_sale_discount = Utils.findRequiredViewAsType(source, R.id.tv_sale_discount, "field 'tv_sale_discount'", TextView.class);
    target.rl_stock_limit_high = Utils.findRequiredViewAsType(source, R.id.rl_stock_limit_high, "field 'rl_stock_limit_high'", RelativeLayout.class);
    target.et_stock_limit_high = Utils.findRequiredViewAsType(source, R.id.et_stock_limit_high, "field 'et_stock_limit_high'", TextView.class);
    target.rl_stock_limit_low = Utils.findRequiredViewAsType(source, R.id.rl_stock_limit_low, "field 'rl_stock_limit_low'", RelativeLayout.class);
    target.et_stock_limit_low = Utils.findRequiredViewAsType(source, R.id.et_stock_limit_low, "field 'et_stock_limit_low'", TextView.class);
    target.rl_product_qty = Utils.findRequiredViewAsType(source, R.id.rl_product_qty, "field 'rl_product_qty'", RelativeLayout.class);
    target.et_product_qty = Utils.findRequiredViewAsType(source, R.id.et_product_qty, "field 'et_product_qty'", TextView.class);
    target.tv_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tv_product_detail'", TextView.class);
    target.iv_product_qty_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_qty_arrow, "field 'iv_product_qty_arrow'", ImageView.class);
    target.rl_product_unit_manage = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_manage, "field 'rl_product_unit_manage'", RelativeLayout.class);
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.rl_product_unit, "field 'rl_product_unit' and method 'productClick'");
    target.rl_product_unit = Utils.castView(view, R.id.rl_product_unit, "field 'rl_product_unit'", RelativeLayout.class);
    productUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_color, "field 'rl_product_color' and method 'productClick'");
    target.rl_product_color = Utils.castView(view, R.id.rl_product_color, "field 'rl_product_color'", RelativeLayout.class);
    productColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.rl_product_volume = Utils.findRequiredViewAsType(source, R.id.rl_product_volume, "field 'rl_product_volume'", RelativeLayout.class);
    target.et_product_volume = Utils.findRequiredViewAsType(source, R.id.et_product_volume, "field 'et_product_volume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_classify, "field 'rl_product_classify' and method 'productClick'");
    target.rl_product_classify = Utils.castView(view, R.id.rl_product_classify, "field 'rl_product_classify'", RelativeLayout.class);
    productClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.tv_product_classify = Utils.findRequiredViewAsType(source, R.id.tv_product_classify, "field 'tv_product_classify'", TextView.class);
    // Here the clickable view is a TextView rather than a row layout, yet it still goes to the
    // same productClick handler.
    view = Utils.findRequiredView(source, R.id.tv_forbid, "field 'tv_forbid' and method 'productClick'");
    target.tv_forbid = Utils.castView(view, R.id.tv_forbid, "field 'tv_forbid'", TextView.class);
    forbidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
    target.rl_forbid = Utils.findRequiredViewAsType(source, R.id.rl_forbid, "field 'rl_forbid'", RelativeLayout.class);
    target.rl_product_batch = Utils.findRequiredViewAsType(source, R.id.rl_product_batch, "field 'rl_product_batch'", RelativeLayout.class);
    target.et_product_batch = Utils.findRequiredViewAsType(source, R.id.et_product_batch, "field 'et_product_batch'", TextView.class);
    target.iv_product_batch_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_batch_arrow, "field 'iv_product_batch_arrow'", ImageView.class);
    // Only a listener is bound for this id, so the target gets no field and the result is neither
    // cast nor assigned to it.
    view = Utils.findRequiredView(source, R.id.iv_product_zxing, "method 'productClick'");
    productZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.productClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the nulling below still has the object
    // to work on after this.target becomes null.
    AbsProdDetailFragViewBinding target = this.target;
    // Guards against a second unbind: with target already null there is nothing left to release,
    // so the call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding stops holding the target even if a later step
    // throws.
    this.target = null;

    // Drops each view reference the constructor stored, so the target no longer keeps the
    // destroyed view tree alive through its fields.
    target.iv_product_photo = null;
    target.et_product_name = null;
    target.tv_product_zxing = null;
    target.rl_product_name = null;
    target.rl_product_barcode = null;
    target.rl_product_xh = null;
    target.tv_price = null;
    target.tag_product_label = null;
    target.et_remark = null;
    target.rl_product_sku = null;
    target.et_product_suk = null;
    target.rlProductPropertyXh = null;
    target.rl_product_price = null;
    target.outerSize = null;
    target.longEdit = null;
    target.widthEdit = null;
    target.heightEdit = null;
    target.rl_product_every_box = null;
    target.et_product_every_box = null;
    target.tv_product_every_box = null;
    target.rlProductClassifiedDiscounts = null;
    target.classifiedDiscountsSwitch = null;
    target.rlProductSaleDiscount = null;
    target.etProductSaleDiscount = null;
    target.iv_sale_discount_right = null;
    target.tv_sale_discount = null;
    target.rl_stock_limit_high = null;
    target.et_stock_limit_high = null;
    target.rl_stock_limit_low = null;
    target.et_stock_limit_low = null;
    target.rl_product_qty = null;
    target.et_product_qty = null;
    target.tv_product_detail = null;
    target.iv_product_qty_arrow = null;
    target.rl_product_unit_manage = null;
    target.slide_reject = null;
    target.rl_product_unit = null;
    target.tv_unit = null;
    target.rl_product_color = null;
    target.rl_product_volume = null;
    target.et_product_volume = null;
    target.rl_product_classify = null;
    target.tv_product_classify = null;
    target.tv_forbid = null;
    target.rl_forbid = null;
    target.rl_product_batch = null;
    target.et_product_batch = null;
    target.iv_product_batch_arrow = null;

    // Removing each listener breaks the link from the view to the anonymous class and through it
    // to target. Without it the view tree would keep the target reachable, and a late click could
    // call productClick on an unbound target.
    productPhotoView.setOnClickListener(null);
    productPhotoView = null;
    productXhView.setOnClickListener(null);
    productXhView = null;
    productPropertyXhView.setOnClickListener(null);
    productPropertyXhView = null;
    productPriceView.setOnClickListener(null);
    productPriceView = null;
    productSaleDiscountView.setOnClickListener(null);
    productSaleDiscountView = null;
    productUnitView.setOnClickListener(null);
    productUnitView = null;
    productColorView.setOnClickListener(null);
    productColorView = null;
    productClassifyView.setOnClickListener(null);
    productClassifyView = null;
    forbidView.setOnClickListener(null);
    forbidView = null;
    // Last of the ten listeners; with this the stored views are released and a further unbind hits
    // the null check above.
    productZxingView.setOnClickListener(null);
    productZxingView = null;
  }
}
