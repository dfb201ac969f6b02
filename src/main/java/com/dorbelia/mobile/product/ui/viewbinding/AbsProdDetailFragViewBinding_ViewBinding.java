/*
 * Connects a product-detail screen's inflated layout to an AbsProdDetailFragViewBinding target.
 * The constructor looks up each view by its id under source, casts it to the declared type and
 * stores it in a field of the target. For twelve clickable views it also attaches a debouncing
 * listener that forwards the click to target.productClick. The object keeps the target and those
 * twelve views until unbind, which clears every bound field, detaches the listeners and forbids a
 * second call.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.TagsEditText;
import com.dorbelia.mobile.view.compat.ProdRemarkEditTextCompat;

/**
 * As an Unbinder, this object is meant to be kept by whoever builds it and released by one call to
 * unbind when the view hierarchy goes away.
 */
public class AbsProdDetailFragViewBinding_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that the
   * bindings were already released.
   */
  private AbsProdDetailFragViewBinding target;

  /**
   * These twelve fields keep only the views that received click listeners, so unbind can detach
   * each listener without looking the views up again. The zxing view, further down, is held only
   * here.
   */
  private View productPhotoView;
  private View productXhView;
  private View propertyXhView;
  private View productPriceView;
  private View productUnitView;
  private View productColorView;
  private View productClassifyView;
  private View warehouseView;
  private View forbidView;
  private View saleDiscountView;
  private View purchaseDiscountView;
  private View zxingView;

  /**
   * Runs on the main thread because it reads the view tree and sets listeners. Lookups go in the
   * order written, so if one required id is missing or has the wrong type, the library throws and
   * every target field after that point stays unassigned.
   */
  @UiThread
  public AbsProdDetailFragViewBinding_ViewBinding(final AbsProdDetailFragViewBinding target,
      View source) {
    this.target = target;

    // Holds the most recent clickable view so the same instance can be cast, remembered and given
    // a listener without a second lookup.
    View view;
    // The description string is used only in the exception message if the id is absent, naming
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_product_photo, "field 'iv_product_photo' and method 'productClick'");
    // Casts the view already found rather than searching again; a type mismatch throws with the
    // field name in the message.
    target.iv_product_photo = Utils.castView(view, R.id.iv_product_photo, "field 'iv_product_photo'", ImageView.class);
    productPhotoView = view;
    // The library's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches productClick once. The same holds for taps on
    // two of these views in the same moment, because the guard is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so the one productClick method receives the view
        // that was tapped for each of the twelve bindings. For example, tapping the price row
        // calls productClick with the rl_product_price RelativeLayout.
        target.productClick(v);
      }
    });
    // Lookup and cast happen in one call here because this view gets no listener and needs no
    // separate reference.
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", ProdRemarkEditTextCompat.class);
    target.tv_product_zxing = Utils.findRequiredViewAsType(source, R.id.tv_product_zxing, "field 'tv_product_zxing'", TextView.class);
    target.rl_product_name = Utils.findRequiredViewAsType(source, R.id.rl_product_name, "field 'rl_product_name'", RelativeLayout.class);
    target.rl_product_barcode = Utils.findRequiredViewAsType(source, R.id.rl_product_barcode, "field 'rl_product_barcode'", RelativeLayout.class);
    // This row is both stored on the target and made clickable, so it follows the same find, cast,
    // remember and listen sequence as the photo.
    view = Utils.findRequiredView(source, R.id.rl_product_xh, "field 'rl_product_xh' and method 'productClick'");
    target.rl_product_xh = Utils.castView(view, R.id.rl_product_xh, "field 'rl_product_xh'", RelativeLayout.class);
    productXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The price text view is separate from the clickable price row bound below; only the row
    // forwards taps.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tag_product_label = Utils.findRequiredViewAsType(source, R.id.tag_product_label, "field 'tag_product_label'", TagsEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", ProdRemarkEditTextCompat.class);
    target.rl_product_sku = Utils.findRequiredViewAsType(source, R.id.rl_product_sku, "field 'rl_product_sku'", RelativeLayout.class);
    target.et_product_suk = Utils.findRequiredViewAsType(source, R.id.et_product_suk, "field 'et_product_suk'", ProdRemarkEditTextCompat.class);
    // The target field name differs from the layout id; the message string uses the field name, so
    // an error points at rlProductPropertyXh.
    view = Utils.findRequiredView(source, R.id.rl_product_property_xh, "field 'rlProductPropertyXh' and method 'productClick'");
    target.rlProductPropertyXh = Utils.castView(view, R.id.rl_product_property_xh, "field 'rlProductPropertyXh'", RelativeLayout.class);
    propertyXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_price, "field 'rl_product_price' and method 'productClick'");
    target.rl_product_price = Utils.castView(view, R.id.rl_product_price, "field 'rl_product_price'", RelativeLayout.class);
    productPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Dimension fields are typed as TextView, so any EditText-style subclass in the layout also
    // passes the cast check.
    target.outerSize = Utils.findRequiredViewAsType(source, R.id.outerSize, "field 'outerSize'", RelativeLayout.class);
    target.longEdit = Utils.findRequiredViewAsType(source, R.id.long_edit, "field 'longEdit'", TextView.class);
    target.widthEdit = Utils.findRequiredViewAsType(source, R.id.width_edit, "field 'widthEdit'", TextView.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.height_edit, "field 'heightEdit'", TextView.class);
    // Purchase and sale prices use the project's BaseMultiPriceView; the layout must declare that
    // type or a subclass of it, or the cast throws.
    target.multi_purchase_price = Utils.findRequiredViewAsType(source, R.id.multi_purchase_price, "field 'multi_purchase_price'", BaseMultiPriceView.class);
    target.multi_sale_price = Utils.findRequiredViewAsType(source, R.id.multi_sale_price, "field 'multi_sale_price'", BaseMultiPriceView.class);
    target.rl_product_every_box = Utils.findRequiredViewAsType(source, R.id.rl_product_every_box, "field 'rl_product_every_box'", RelativeLayout.class);
    target.et_product_every_box = Utils.findRequiredViewAsType(source, R.id.et_product_every_box, "field 'et_product_every_box'", TextView.class);
    target.tv_product_every_box = Utils.findRequiredViewAsType(source, R.id.tv_product_every_box, "field 'tv_product_every_box'", TextView.class);
    target.rl_stock_limit_high = Utils.findRequiredViewAsType(source, R.id.rl_stock_limit_high, "field 'rl_stock_limit_high'", RelativeLayout.class);
    target.et_stock_limit_high = Utils.findRequiredViewAsType(source, R.id.et_stock_limit_high, "field 'et_stock_limit_high'", TextView.class);
    target.rl_stock_limit_low = Utils.findRequiredViewAsType(source, R.id.rl_stock_limit_low, "field 'rl_stock_limit_low'", RelativeLayout.class);
    target.et_stock_limit_low = Utils.findRequiredViewAsType(source, R.id.et_stock_limit_low, "field 'et_stock_limit_low'", TextView.class);
    target.rl_product_qty = Utils.findRequiredViewAsType(source, R.id.rl_product_qty, "field 'rl_product_qty'", RelativeLayout.class);
    target.et_product_qty = Utils.findRequiredViewAsType(source, R.id.et_product_qty, "field 'et_product_qty'", TextView.class);
    target.tv_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tv_product_detail'", TextView.class);
    // The quantity arrow is a plain ImageView with no listener attached here.
    target.iv_product_qty_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_qty_arrow, "field 'iv_product_qty_arrow'", ImageView.class);
    target.rl_product_unit_manage = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_manage, "field 'rl_product_unit_manage'", RelativeLayout.class);
    // The switch is only stored on the target; no click listener is set on it in this constructor.
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    // Unit row: clickable, and its reference is kept for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.rl_product_unit, "field 'rl_product_unit' and method 'productClick'");
    target.rl_product_unit = Utils.castView(view, R.id.rl_product_unit, "field 'rl_product_unit'", RelativeLayout.class);
    productUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // Color row: bound and clickable like the other rows, with the listener routed to
    // productClick.
    view = Utils.findRequiredView(source, R.id.rl_product_color, "field 'rl_product_color' and method 'productClick'");
    target.rl_product_color = Utils.castView(view, R.id.rl_product_color, "field 'rl_product_color'", RelativeLayout.class);
    productColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_product_volume = Utils.findRequiredViewAsType(source, R.id.rl_product_volume, "field 'rl_product_volume'", RelativeLayout.class);
    target.et_product_volume = Utils.findRequiredViewAsType(source, R.id.et_product_volume, "field 'et_product_volume'", TextView.class);
    // Classify and warehouse rows both forward to productClick; their matching text views are
    // bound after them without listeners.
    view = Utils.findRequiredView(source, R.id.rl_product_classify, "field 'rl_product_classify' and method 'productClick'");
    target.rl_product_classify = Utils.castView(view, R.id.rl_product_classify, "field 'rl_product_classify'", RelativeLayout.class);
    productClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_warehouse, "field 'rl_product_warehouse' and method 'productClick'");
    target.rl_product_warehouse = Utils.castView(view, R.id.rl_product_warehouse, "field 'rl_product_warehouse'", RelativeLayout.class);
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.tv_product_classify = Utils.findRequiredViewAsType(source, R.id.tv_product_classify, "field 'tv_product_classify'", TextView.class);
    // The field productWarehouseView holds the warehouse text view (tv_product_warehouse), not the
    // clickable warehouse row stored in rl_product_warehouse just above.
    target.productWarehouseView = Utils.findRequiredViewAsType(source, R.id.tv_product_warehouse, "field 'productWarehouseView'", TextView.class);
    // Here the clickable view is the TextView tv_forbid itself, while its container rl_forbid,
    // bound next, gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_forbid, "field 'tv_forbid' and method 'productClick'");
    target.tv_forbid = Utils.castView(view, R.id.tv_forbid, "field 'tv_forbid'", TextView.class);
    forbidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_forbid = Utils.findRequiredViewAsType(source, R.id.rl_forbid, "field 'rl_forbid'", RelativeLayout.class);
    target.rl_product_batch = Utils.findRequiredViewAsType(source, R.id.rl_product_batch, "field 'rl_product_batch'", RelativeLayout.class);
    target.et_product_batch = Utils.findRequiredViewAsType(source, R.id.et_product_batch, "field 'et_product_batch'", TextView.class);
    target.iv_product_batch_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_batch_arrow, "field 'iv_product_batch_arrow'", ImageView.class);
    // The sale and purchase discount switches and their layouts are stored without listeners; only
    // the two discount rows further down forward taps.
    target.switchDiscountsSale = Utils.findRequiredViewAsType(source, R.id.switch_discounts_sale, "field 'switchDiscountsSale'", SlideSwitch.class);
    target.switchDiscountsPurchase = Utils.findRequiredViewAsType(source, R.id.switch_discounts_purchase, "field 'switchDiscountsPurchase'", SlideSwitch.class);
    target.ll_switch_sale_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_sale_discount, "field 'll_switch_sale_discount'", LinearLayout.class);
    target.ll_switch_purchase_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_purchase_discount, "field 'll_switch_purchase_discount'", LinearLayout.class);
    target.rlDiscountSwitchContainer = Utils.findRequiredViewAsType(source, R.id.rl_discount_switch_container, "field 'rlDiscountSwitchContainer'", LinearLayout.class);
    target.ivSaleDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_sale_discount_right, "field 'ivSaleDiscountRight'", ImageView.class);
    target.saleDiscountTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sale_discount, "field 'saleDiscountTitleView'", TextView.class);
    target.purchaseDiscountTitleView = Utils.findRequiredViewAsType(source, R.id.tv_purchase_discount, "field 'purchaseDiscountTitleView'", TextView.class);
    target.etProductSaleDiscount = Utils.findRequiredViewAsType(source, R.id.et_product_sale_discount, "field 'etProductSaleDiscount'", TextView.class);
    // Sale discount row: the field is named rlProductSaleDiscount while the listener reference is
    // saleDiscountView.
    view = Utils.findRequiredView(source, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount' and method 'productClick'");
    target.rlProductSaleDiscount = Utils.castView(view, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount'", RelativeLayout.class);
    saleDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.ivPurchaseDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_purchase_discount_right, "field 'ivPurchaseDiscountRight'", ImageView.class);
    target.etProductPurchaseDiscount = Utils.findRequiredViewAsType(source, R.id.et_product_purchase_discount, "field 'etProductPurchaseDiscount'", TextView.class);
    // Purchase discount row, wired the same way as the sale discount row.
    view = Utils.findRequiredView(source, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount' and method 'productClick'");
    target.rlProductPurchaseDiscount = Utils.castView(view, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount'", RelativeLayout.class);
    purchaseDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // This view is looked up only to receive a click listener and is never assigned to a target
    // field. It is a different id from tv_product_zxing, which is bound as a plain TextView.
    view = Utils.findRequiredView(source, R.id.iv_product_zxing, "method 'productClick'");
    zxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, otherwise the target keeps its view references and
   * the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before anything else, so a repeated call
    // finds null and throws instead of clearing twice.
    AbsProdDetailFragViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the target no longer holds views after release. Any read of
    // these fields afterwards yields null, so code in the target must not touch them once unbind
    // has run.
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
    target.multi_purchase_price = null;
    target.multi_sale_price = null;
    target.rl_product_every_box = null;
    target.et_product_every_box = null;
    target.tv_product_every_box = null;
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
    target.rl_product_warehouse = null;
    target.tv_product_classify = null;
    target.productWarehouseView = null;
    target.tv_forbid = null;
    target.rl_forbid = null;
    target.rl_product_batch = null;
    target.et_product_batch = null;
    target.iv_product_batch_arrow = null;
    target.switchDiscountsSale = null;
    target.switchDiscountsPurchase = null;
    target.ll_switch_sale_discount = null;
    target.ll_switch_purchase_discount = null;
    target.rlDiscountSwitchContainer = null;
    target.ivSaleDiscountRight = null;
    target.saleDiscountTitleView = null;
    target.purchaseDiscountTitleView = null;
    target.etProductSaleDiscount = null;
    target.rlProductSaleDiscount = null;
    target.ivPurchaseDiscountRight = null;
    target.etProductPurchaseDiscount = null;
    target.rlProductPurchaseDiscount = null;

    // Each anonymous listener captures the target, so removing listeners stops the views from
    // keeping the target reachable. These fields are still set at this point because only target
    // fields were cleared above, and this block relies on a completed constructor having filled
    // all twelve.
    productPhotoView.setOnClickListener(null);
    productPhotoView = null;
    productXhView.setOnClickListener(null);
    productXhView = null;
    propertyXhView.setOnClickListener(null);
    propertyXhView = null;
    productPriceView.setOnClickListener(null);
    productPriceView = null;
    productUnitView.setOnClickListener(null);
    productUnitView = null;
    productColorView.setOnClickListener(null);
    productColorView = null;
    productClassifyView.setOnClickListener(null);
    productClassifyView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    forbidView.setOnClickListener(null);
    forbidView = null;
    saleDiscountView.setOnClickListener(null);
    saleDiscountView = null;
    purchaseDiscountView.setOnClickListener(null);
    purchaseDiscountView = null;
    // The zxing view has no target field, so this is the only place its listener and reference are
    // released.
    zxingView.setOnClickListener(null);
    zxingView = null;
  }
}
