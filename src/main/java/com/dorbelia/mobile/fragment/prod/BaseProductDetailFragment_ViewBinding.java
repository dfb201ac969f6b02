/*
 * Connects the product detail fragment's form views to its fields by id and routes clicks on
 * twelve of them to the fragment's productClick method. The constructor looks each view up once.
 * For a clickable view it also keeps the view in a private field of this binding, so unbind can
 * later remove its listener. Every listener captures the fragment through the final target
 * parameter, which is why unbind detaches the listeners as well as nulling the fragment's fields.
 * Bindings must be made on the UI thread, unbind works only once, and subclasses that override
 * unbind are required to call it.
 */
package com.dorbelia.mobile.fragment.prod;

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

public class BaseProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is cleared in unbind, so a second call is detected.
   */
  private BaseProductDetailFragment target;

  /**
   * These are the views that received a click listener. They are held only so unbind can call
   * setOnClickListener(null) on each, and they are separate from the fragment's own fields.
   */
  private View photoView;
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

  @UiThread
  public BaseProductDetailFragment_ViewBinding(final BaseProductDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once with findRequiredView and then cast
    // for the field, so the same instance gets both the field and the listener.
    View view;
    // The description names both the field and the method, so if the id is missing, the error
    // reports every binding that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_product_photo, "field 'iv_product_photo' and method 'productClick'");
    target.iv_product_photo = Utils.castView(view, R.id.iv_product_photo, "field 'iv_product_photo'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener filters out a rapid repeat click before it reaches doClick, so a
    // quick double tap does not call productClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so productClick must tell its twelve sources apart
        // from the view itself.
        target.productClick(v);
      }
    });
    // A plain field binding stores the view only. No listener is set, so this binding keeps
    // nothing for it.
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", ProdRemarkEditTextCompat.class);
    target.tv_product_zxing = Utils.findRequiredViewAsType(source, R.id.tv_product_zxing, "field 'tv_product_zxing'", TextView.class);
    target.rl_product_name = Utils.findRequiredViewAsType(source, R.id.rl_product_name, "field 'rl_product_name'", RelativeLayout.class);
    target.rl_product_barcode = Utils.findRequiredViewAsType(source, R.id.rl_product_barcode, "field 'rl_product_barcode'", RelativeLayout.class);
    // Same find, cast, remember and listen sequence as the photo. Here the remembered view is
    // productXhView.
    view = Utils.findRequiredView(source, R.id.rl_product_xh, "field 'rl_product_xh' and method 'productClick'");
    target.rl_product_xh = Utils.castView(view, R.id.rl_product_xh, "field 'rl_product_xh'", RelativeLayout.class);
    productXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // tv_price is a display field only; its click handling, if any, goes through rl_product_price
    // below.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tag_product_label = Utils.findRequiredViewAsType(source, R.id.tag_product_label, "field 'tag_product_label'", TagsEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", ProdRemarkEditTextCompat.class);
    target.rl_product_sku = Utils.findRequiredViewAsType(source, R.id.rl_product_sku, "field 'rl_product_sku'", RelativeLayout.class);
    target.et_product_suk = Utils.findRequiredViewAsType(source, R.id.et_product_suk, "field 'et_product_suk'", ProdRemarkEditTextCompat.class);
    // The field name rlProductPropertyXh differs from the id rl_product_property_xh. The id
    // decides which view is found; the string only feeds error messages.
    view = Utils.findRequiredView(source, R.id.rl_product_property_xh, "field 'rlProductPropertyXh' and method 'productClick'");
    target.rlProductPropertyXh = Utils.castView(view, R.id.rl_product_property_xh, "field 'rlProductPropertyXh'", RelativeLayout.class);
    propertyXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The price row is clickable as a whole, while tv_price and the two multi-price views are
    // bound as plain fields.
    view = Utils.findRequiredView(source, R.id.rl_product_price, "field 'rl_product_price' and method 'productClick'");
    target.rl_product_price = Utils.castView(view, R.id.rl_product_price, "field 'rl_product_price'", RelativeLayout.class);
    productPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The size values are typed as TextView even though their ids end in _edit. An EditText still
    // passes the cast, since it extends TextView.
    target.outerSize = Utils.findRequiredViewAsType(source, R.id.outerSize, "field 'outerSize'", RelativeLayout.class);
    target.longEdit = Utils.findRequiredViewAsType(source, R.id.long_edit, "field 'longEdit'", TextView.class);
    target.widthEdit = Utils.findRequiredViewAsType(source, R.id.width_edit, "field 'widthEdit'", TextView.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.height_edit, "field 'heightEdit'", TextView.class);
    // Both price views are typed as BaseMultiPriceView, so any subclass of it in the layout passes
    // the cast.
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
    // The quantity arrow is bound only as a field. Its row, rl_product_qty, gets no listener here.
    target.iv_product_qty_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_qty_arrow, "field 'iv_product_qty_arrow'", ImageView.class);
    target.rl_product_unit_manage = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_manage, "field 'rl_product_unit_manage'", RelativeLayout.class);
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    // The unit row is clickable, while rl_product_unit_manage above and tv_unit below are plain
    // fields.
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
    // The color row is clickable. Its listener view is remembered in productColorView.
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
    // The classify and warehouse rows are clickable. The text views showing their values are bound
    // just after them, without listeners.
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
    // The field productWarehouseView holds the TextView with id tv_product_warehouse. It is
    // distinct from rl_product_warehouse, whose row carries the click listener.
    target.productWarehouseView = Utils.findRequiredViewAsType(source, R.id.tv_product_warehouse, "field 'productWarehouseView'", TextView.class);
    // Here the text view tv_forbid itself is clickable, while rl_forbid below is bound only as a
    // field.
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
    // The discount switches and their containers are bound as fields only. Toggling them does not
    // go through productClick.
    target.switchDiscountsSale = Utils.findRequiredViewAsType(source, R.id.switch_discounts_sale, "field 'switchDiscountsSale'", SlideSwitch.class);
    target.switchDiscountsPurchase = Utils.findRequiredViewAsType(source, R.id.switch_discounts_purchase, "field 'switchDiscountsPurchase'", SlideSwitch.class);
    target.ll_switch_sale_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_sale_discount, "field 'll_switch_sale_discount'", LinearLayout.class);
    target.ll_switch_purchase_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_purchase_discount, "field 'll_switch_purchase_discount'", LinearLayout.class);
    target.rlDiscountSwitchContainer = Utils.findRequiredViewAsType(source, R.id.rl_discount_switch_container, "field 'rlDiscountSwitchContainer'", LinearLayout.class);
    target.ivSaleDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_sale_discount_right, "field 'ivSaleDiscountRight'", ImageView.class);
    target.etProductSaleDiscount = Utils.findRequiredViewAsType(source, R.id.et_product_sale_discount, "field 'etProductSaleDiscount'", TextView.class);
    // The sale and purchase discount rows are clickable. Their icons and value texts are bound as
    // plain fields around them.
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
    view = Utils.findRequiredView(source, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount' and method 'productClick'");
    target.rlProductPurchaseDiscount = Utils.castView(view, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount'", RelativeLayout.class);
    purchaseDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // This view has no field in the fragment: the description names only the method, and the view
    // is kept solely so unbind can drop its listener.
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
   * Subclasses overriding this must call it, because only this method clears the base fields and
   * removes the twelve listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, so a second call fails fast at
    // the check.
    BaseProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's field references are cleared first; the listeners, which hold the fragment,
    // are removed below.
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
    target.etProductSaleDiscount = null;
    target.rlProductSaleDiscount = null;
    target.ivPurchaseDiscountRight = null;
    target.etProductPurchaseDiscount = null;
    target.rlProductPurchaseDiscount = null;

    // Each stored view is non-null here: the constructor either set all twelve or threw, and a
    // thrown constructor leaves no binding to unbind.
    photoView.setOnClickListener(null);
    photoView = null;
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
    // The last listener view is cleared as well, leaving this binding with no references to views
    // or to the fragment.
    zxingView.setOnClickListener(null);
    zxingView = null;
  }
}
