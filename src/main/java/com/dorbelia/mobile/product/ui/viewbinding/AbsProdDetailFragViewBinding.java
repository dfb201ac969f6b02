/*
 * Binds the product detail editing screen to its views and keeps them in step with a
 * ProdDetailViewModel and a ProdDetailCallback. The caller gets an instance from create, inflates
 * the layout with createView, then calls observeViewModel, which subscribes to three LiveData
 * streams. A ProdFlagConfig value reaches bindState, which sets row visibility, listeners and a
 * fresh KeyboardPopup. A ProdVOSubmit value reaches bindSubmit, which copies product data into the
 * fields, and both paths end with refreshPermissions. Edits, clicks and activity results update
 * labels here and are passed to the callback, which owns the product data returned by getSubmit.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import java.math.BigDecimal;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionBoxingVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdLabelVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.model.ProdFlagConfig;
import com.dorbelia.mobile.product.model.ProdSubmitHolder;
import com.dorbelia.mobile.product.ui.editor.ProductDetailFragment;
import com.dorbelia.mobile.product.viewmodel.ProdDetailViewModel;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.TagsEditText;
import com.dorbelia.mobile.view.compat.ProdRemarkEditTextCompat;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.util.Collection;
import java.util.List;

public class AbsProdDetailFragViewBinding extends ResStringViewBinding {
    @BindView(R.id.multi_purchase_price)
    BaseMultiPriceView multi_purchase_price;
    @BindView(R.id.multi_sale_price)
    BaseMultiPriceView multi_sale_price;
    /**
     * Rebuilt by initInputHelper on every bindState, so the click listeners always open the popup
     * whose onSubmit handler matches the current state.
     */
    protected KeyboardPopup inputDialogHelper;
    @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;
    @BindView(R.id.et_product_suk)
    protected ProdRemarkEditTextCompat et_product_suk;
    @BindView(R.id.et_product_name)
    protected ProdRemarkEditTextCompat et_product_name;
    @BindView(R.id.et_product_qty)
    TextView et_product_qty;
    @BindView(R.id.et_product_batch)
    TextView et_product_batch;
    @BindView(R.id.et_product_volume)
    TextView et_product_volume;
    @BindView(R.id.et_remark)
    protected ProdRemarkEditTextCompat et_remark;
    @BindView(R.id.et_stock_limit_high)
    TextView et_stock_limit_high;
    @BindView(R.id.et_stock_limit_low)
    TextView et_stock_limit_low;
    @BindView(R.id.tv_product_zxing)
    protected TextView tv_product_zxing;
    @BindView(R.id.tv_product_classify)
    TextView tv_product_classify;
    @BindView(R.id.tv_product_detail)
    TextView tv_product_detail;
    @BindView(R.id.tv_product_warehouse)
    TextView productWarehouseView;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rl_product_color)
    RelativeLayout rl_product_color;
    @BindView(R.id.rl_product_warehouse)
    RelativeLayout rl_product_warehouse;
    @BindView(R.id.rl_product_sku)
    protected RelativeLayout rl_product_sku;
    @BindView(R.id.rl_product_name)
    protected RelativeLayout rl_product_name;
    @BindView(R.id.rl_product_barcode)
    protected RelativeLayout rl_product_barcode;
    @BindView(R.id.tv_forbid)
    TextView tv_forbid;
    @BindView(R.id.rl_forbid)
    RelativeLayout rl_forbid;
    @BindView(R.id.rl_product_unit)
    RelativeLayout rl_product_unit;
    @BindView(R.id.tag_product_label)
    protected TagsEditText tag_product_label;

    @BindView(R.id.tv_price)
    protected TextView tv_price;
    @BindView(R.id.rl_product_price)
    RelativeLayout rl_product_price;
    @BindView(R.id.ll_switch_sale_discount)
    LinearLayout ll_switch_sale_discount;
    @BindView(R.id.ll_switch_purchase_discount)
    LinearLayout ll_switch_purchase_discount;
    @BindView(R.id.rl_product_classify)
    RelativeLayout rl_product_classify;
    @BindView(R.id.rl_product_unit_manage)
    RelativeLayout rl_product_unit_manage;
    @BindView(R.id.rl_product_qty)
    RelativeLayout rl_product_qty;
    @BindView(R.id.rl_product_volume)
    RelativeLayout rl_product_volume;
    @BindView(R.id.rl_product_batch)
    RelativeLayout rl_product_batch;
    @BindView(R.id.iv_product_photo)
    protected ImageView iv_product_photo;
    @BindView(R.id.iv_product_batch_arrow)
    ImageView iv_product_batch_arrow;
    @BindView(R.id.iv_product_qty_arrow)
    ImageView iv_product_qty_arrow;
    @BindView(R.id.switch_discounts_sale)
    SlideSwitch switchDiscountsSale;
    @BindView(R.id.switch_discounts_purchase)
    SlideSwitch switchDiscountsPurchase;
    /**
     * Created lazily on the first showTipDialog and reused afterwards.
     */
    private TipDialog tipDialog;
    /**
     * Per-view-id throttle consulted by productClick before any click is forwarded.
     */
    private CallThrottle clickGuard = new CallThrottle();
    /**
     * Last config passed to bindState; fillPrices reads it and skips its unit check while it is
     * still null.
     */
    private ProdFlagConfig prodState;
    /**
     * Read once from the view model's product model in the constructor; bindSubmit and
     * bindBasicFields use its selected, code, remark and enabledFlag fields.
     */
    private ProdSubmitHolder params;
    // set while tags are filled from data so the change is not reported back
    private boolean ignoreTagChanges = false;
    @BindView(R.id.et_product_sale_discount)
    TextView etProductSaleDiscount;
    @BindView(R.id.et_product_purchase_discount)
    TextView etProductPurchaseDiscount;
    @BindView(R.id.rl_product_sale_discount)
    RelativeLayout rlProductSaleDiscount;
    @BindView(R.id.rl_product_purchase_discount)
    RelativeLayout rlProductPurchaseDiscount;
    @BindView(R.id.rl_discount_switch_container)
    LinearLayout rlDiscountSwitchContainer;
    @BindView(R.id.tv_product_every_box)
    TextView tv_product_every_box;
    @BindView(R.id.et_product_every_box)
    TextView et_product_every_box;
    @BindView(R.id.rl_product_every_box)
    RelativeLayout rl_product_every_box;
    @BindView(R.id.rl_stock_limit_high)
    RelativeLayout rl_stock_limit_high;
    @BindView(R.id.rl_stock_limit_low)
    RelativeLayout rl_stock_limit_low;
    @BindView(R.id.long_edit)
    TextView longEdit;
    @BindView(R.id.width_edit)
    TextView widthEdit;
    @BindView(R.id.height_edit)
    TextView heightEdit;
    @BindView(R.id.tv_sale_discount)
    TextView saleDiscountTitleView;
    @BindView(R.id.iv_sale_discount_right)
    ImageView ivSaleDiscountRight;
    @BindView(R.id.tv_purchase_discount)
    TextView purchaseDiscountTitleView;
    @BindView(R.id.iv_purchase_discount_right)
    ImageView ivPurchaseDiscountRight;
    @BindView(R.id.outerSize)
    RelativeLayout outerSize;
    @BindView(R.id.rl_product_property_xh)
    RelativeLayout rlProductPropertyXh;
    @BindView(R.id.rl_product_xh)
    protected RelativeLayout rl_product_xh;
    /**
     * Receives every user change and supplies the current submit data, price lists and display
     * permissions.
     */
    private ProdDetailCallback callback;
    private ProdDetailViewModel viewModel;

    /**
     * Private so that instances come only from create.
     */
    private AbsProdDetailFragViewBinding(ProdDetailViewModel viewModel, ProdDetailCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
        params = this.viewModel.getProdModel().getValue();
    }

    public static AbsProdDetailFragViewBinding create(ProdDetailViewModel viewModel, ProdDetailCallback callback) {
        return new AbsProdDetailFragViewBinding(viewModel, callback);
    }

    /**
     * Stores the activity for the later resource, dialog and toast calls, then inflates the detail
     * layout with no parent.
     */
    public View createView(Activity activity) {
        this.activity = activity;
        return View.inflate(activity, R.layout.activity_product_detail, null);
    }

    /**
     * Registers nothing unless the fragment is a ProductDetailFragment; the observers are tied to
     * that fragment's lifecycle and cast each emitted value to the type the stream carries.
     */
    public void observeViewModel() {
        if (fragment instanceof ProductDetailFragment) {
            viewModel.getProdSubmit().observe(fragment, new Observer() {
                @Override
                public void onChanged(Object o) {
                    handleSubmit((ProdVOSubmit) o);
                }

                public void handleSubmit(ProdVOSubmit submit) {
                    bindSubmit(submit);
                }
            });
            viewModel.getPriceModel().observe(fragment, new Observer() {
                @Override
                public void onChanged(Object o) {
                    handleState((ProdFlagConfig) o);
                }

                public void handleState(ProdFlagConfig state) {
                    bindState(state);
                }
            });
            viewModel.getText().observe(fragment, new Observer() {
                @Override
                public void onChanged(Object o) {
                    handleWarehouse((String) o);
                }

                public void handleWarehouse(String text) {
                    productWarehouseView.setText(text);
                }

            });
        }
    }

    /**
     * initInputHelper runs first so the popup exists before any listener bound below can open it,
     * and refreshPermissions runs last so permission-based hiding overrides the visibility the
     * bind steps set.
     */
    public void bindState(ProdFlagConfig state) {
        this.prodState = state;
        initInputHelper();
        bindBasicFields(state);
        bindSizeFields(state);
        bindPriceViews(state);
        bindUnitSwitch(state);
        bindBatchRow(state);
        bindDiscounts(state);
        refreshPermissions();
    }

    /**
     * Data is copied into the fields only when the model is marked selected or its code is
     * "copyProduct"; otherwise the emission is ignored and the fields stay as they are.
     */
    private void bindSubmit(ProdVOSubmit submit) {
        if (!params.selected && !params.code.equals("copyProduct")) {
            return;
        }
        // The fill steps read row visibility set by bindState, so values land only in rows that
        // are visible at this point.
        fillBasicInfo(submit);
        fillDimensions(submit);
        fillPrices(submit);
        fillDiscounts(submit);
        refreshPermissions();
    }

    /**
     * With colour, spec, or unit plus multi-unit enabled, both multi-price views are hidden and
     * the single price row remains; otherwise the single row is hidden and both views are filled
     * from the callback's current submit.
     */
    private void bindPriceViews(ProdFlagConfig state) {
        if (state.isColorFlag2() || state.isSpecFlag2() || (state.isUnitFlag2() && state.isMultiUnitFlag())) {
            multi_sale_price.setVisibility(View.GONE);
            multi_purchase_price.setVisibility(View.GONE);
        } else {
            rl_product_price.setVisibility(View.GONE);
            List<ProdMultiPriceVOSubmit> sales = ProdBeanConvertManager.getInstance().getMultiSalePriceList(callback.getSubmit());
            multi_sale_price.setPrices(sales);
            List<ProdMultiPriceVOSubmit> purchases = ProdBeanConvertManager.getInstance().getMultiPurchasePriceList(callback.getSubmit());
            multi_purchase_price.setPrices(purchases);
        }

        // Listeners are attached in both branches, so they stay set even when the views are
        // hidden.
        multi_sale_price.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String index) {
                // The index string from the view is parsed and looked up in a price list fetched
                // again from the current submit, so it must be a valid position in that list;
                // keyboard type 33 tells onSubmit to rebuild the sale prices.
                ProdMultiPriceVOSubmit price = ProdBeanConvertManager.getInstance().getMultiSalePriceList(callback.getSubmit()).get(Integer.parseInt(index));
                String priceNo = NumberFormatter.format(price.getPrice());
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(index, 33, "", priceNo, 1);
            }
        });
        multi_purchase_price.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String index) {
                // Same lookup for purchase prices, using keyboard type 34.
                ProdMultiPriceVOSubmit price = ProdBeanConvertManager.getInstance().getMultiPurchasePriceList(callback.getSubmit()).get(Integer.parseInt(index));
                String priceNo = NumberFormatter.format(price.getPrice());
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(index, 34, "", priceNo, 1);
            }
        });
    }

    private void bindBatchRow(ProdFlagConfig state) {
        // The arrows appear only when the yards flag and detailed yards are both on; with the
        // yards flag off the whole batch row is hidden.
        if (state.isYardsFlag2()) {
            if (state.isYardsDetailed()) {
                iv_product_batch_arrow.setVisibility(View.VISIBLE);
                iv_product_qty_arrow.setVisibility(View.VISIBLE);
            }
        } else {
            rl_product_batch.setVisibility(View.GONE);
        }
        et_product_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the batch flow through the callback in detailed-yards mode;
                // otherwise the keyboard opens with type 41, seeded with the trimmed current text.
                if (state.isYardsFlag2() && state.isYardsDetailed()) {
                    callback.onBatchClicked();
                } else {
                    inputDialogHelper.setInputMode(3);
                    inputDialogHelper.show3(String.valueOf(0), 41, "", et_product_batch.getText().toString().trim(), 1);
                }
            }
        });
    }

    private void bindBasicFields(ProdFlagConfig state) {
        // For an unselected model with a remark, setCodeOrName puts the remark into the barcode
        // field when enabledFlag is true and into the name field otherwise.
        if (params != null && !params.selected && !TextUtils.isEmpty(params.remark)) {
            setCodeOrName(params.remark, params.enabledFlag);
        }
        // Without image support the photo is hidden and the name and barcode rows get a dip_12
        // left margin; the casts require both rows to sit in a LinearLayout.
        if (!state.isImgFlag2()) {
            iv_product_photo.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_product_name.getLayoutParams();
            lp.leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dip_12);
            lp = (LinearLayout.LayoutParams) rl_product_barcode.getLayoutParams();
            lp.leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dip_12);
        }
        et_product_name.setTextListener(new ProdRemarkEditTextCompat.TextListener() {
            @Override
            public void onTextChange(String text) {
                callback.onNameChanged(text);
            }
        });
        // setSizeSum is given 1000 for the remark and 50 for the SKU; every text change is
        // forwarded to the callback as it happens.
        et_remark.setSizeSum(1000);
        et_remark.setTextListener(new ProdRemarkEditTextCompat.TextListener() {
            @Override
            public void onTextChange(String text) {
                callback.onRemarkChanged(text);
            }
        });
        et_product_suk.setSizeSum(50);
        et_product_suk.setTextListener(new ProdRemarkEditTextCompat.TextListener() {
            @Override
            public void onTextChange(String text) {
                callback.onSkuChanged(text);
            }
        });

        // The SKU field is enabled only when the SKU flag is on; further down the whole SKU row is
        // hidden in that case as well.
        if (state.isSkuFlag2()) {
            et_product_suk.setEnabled(true);
        } else {
            et_product_suk.setEnabled(false);
        }

        tag_product_label.setTagsListener(new TagsEditText.TagsListener() {
            @Override
            public void onTagsUpdated(Collection<String> tags) {
                // Tag updates reach the callback only while fillBasicInfo is not setting tags from
                // data.
                if (!ignoreTagChanges) {
                    callback.onTagsChanged(tags);
                }
            }

            @Override
            public void onEditingFinished() {
            }
        });
        // Each optional row is hidden when its flag is off; none is made visible here, so the
        // layout's default visibility applies when the flag is on.
        if (!state.isProductTypeFlag2()) {
            rl_product_classify.setVisibility(View.GONE);
        }
        if (!state.isSeparateWareFlag2()) {
            rl_product_warehouse.setVisibility(View.GONE);
        }
        if (!state.isSpecFlag2()) {
            rl_product_xh.setVisibility(View.GONE);
        }
        if (!state.isColorFlag2()) {
            rl_product_color.setVisibility(View.GONE);
        }
        if (!state.isSkuFlag2()) {
            rl_product_sku.setVisibility(View.GONE);
        }
    }

    private void bindUnitSwitch(ProdFlagConfig state) {
        // Without the unit flag both the unit row and the unit management row are hidden.
        if (!state.isUnitFlag2()) {
            rl_product_unit.setVisibility(View.GONE);
            rl_product_unit_manage.setVisibility(View.GONE);
        }
        // The switch starts on only when the unit, unit-unify and multi-unit flags are all true.
        if (state.isUnitFlag2() && state.isUnitUnifyFlag2() && state.isMultiUnitFlag()) {
            slide_reject.setState(true);
        }
        slide_reject.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch slideSwitch) {
                // Turning on reports true through onSaleDiscountSwitched and clears the unit
                // label; when the raw unitFlag is set and colorFlag and specFlag are not, the
                // single price row replaces both multi-price views.
                callback.onSaleDiscountSwitched(true);
                tv_unit.setText("");
                if (state.unitFlag && !state.colorFlag && !state.specFlag) {
                    multi_sale_price.setVisibility(View.GONE);
                    multi_purchase_price.setVisibility(View.GONE);
                    rl_product_price.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSwitchOff(SlideSwitch slideSwitch) {
                // Turning off reverses that: both multi-price views are shown and refilled from
                // the callback's current submit, and the single price row is hidden.
                callback.onSaleDiscountSwitched(false);
                tv_unit.setText("");
                if (state.unitFlag && !state.colorFlag && !state.specFlag) {
                    multi_sale_price.setVisibility(View.VISIBLE);
                    multi_sale_price.setPrices(ProdBeanConvertManager.getInstance().getMultiSalePriceList(callback.getSubmit()));
                    multi_purchase_price.setVisibility(View.VISIBLE);
                    multi_purchase_price.setPrices(ProdBeanConvertManager.getInstance().getMultiPurchasePriceList(callback.getSubmit()));
                    rl_product_price.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindDiscounts(ProdFlagConfig state) {
        // Both the discount flag and the product discount flag must be on for the discount
        // container and its two input rows to show; the switch layouts are set visible in both
        // branches.
        if (state.isDiscountFlag2() && state.isProductDiscountFlag2()) {
            rlDiscountSwitchContainer.setVisibility(View.VISIBLE);
            ll_switch_sale_discount.setVisibility(View.VISIBLE);
            ll_switch_purchase_discount.setVisibility(View.VISIBLE);
            rlProductSaleDiscount.setVisibility(View.VISIBLE);
            rlProductPurchaseDiscount.setVisibility(View.VISIBLE);
        } else {
            rlDiscountSwitchContainer.setVisibility(View.GONE);
            ll_switch_sale_discount.setVisibility(View.VISIBLE);
            ll_switch_purchase_discount.setVisibility(View.VISIBLE);
            rlProductSaleDiscount.setVisibility(View.GONE);
            rlProductPurchaseDiscount.setVisibility(View.GONE);
        }

        switchDiscountsSale.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch slideSwitch) {
                // The sale switch updates the sale title and input, then reports through
                // onPurchaseDiscountSwitched.
                applySaleDiscountTitle(true);
                callback.onPurchaseDiscountSwitched(true);
            }

            @Override
            public void onSwitchOff(SlideSwitch slideSwitch) {
                applySaleDiscountTitle(false);
                callback.onPurchaseDiscountSwitched(false);
            }
        });
        switchDiscountsPurchase.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch slideSwitch) {
                // The purchase switch updates the purchase title and input, then reports through
                // onPurchaseSwitched.
                applyPurchaseDiscountTitle(true);
                callback.onPurchaseSwitched(true);
            }

            @Override
            public void onSwitchOff(SlideSwitch slideSwitch) {
                applyPurchaseDiscountTitle(false);
                callback.onPurchaseSwitched(false);
            }
        });

        etProductSaleDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                // Keyboard types 37 and 42 route the result back to the sale and purchase discount
                // fields; onSubmit rejects an empty value for both.
                inputDialogHelper.show3(String.valueOf(0), 37, "", etProductSaleDiscount.getText().toString().trim(), 4);
            }
        });
        etProductPurchaseDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 42, "", etProductPurchaseDiscount.getText().toString().trim(), 4);
            }
        });
    }

    private void bindSizeFields(ProdFlagConfig state) {
        // With colour or spec enabled all per-item stock, size, volume and batch rows are hidden
        // and the property row stays; otherwise the property row is hidden and the rows depend on
        // the flags below.
        if (state.isColorFlag2() || state.isSpecFlag2()) {
            rl_product_every_box.setVisibility(View.GONE);
            rl_stock_limit_high.setVisibility(View.GONE);
            rl_stock_limit_low.setVisibility(View.GONE);
            rl_product_qty.setVisibility(View.GONE);
            outerSize.setVisibility(View.GONE);
            rl_product_volume.setVisibility(View.GONE);
            rl_product_batch.setVisibility(View.GONE);
        } else {
            rlProductPropertyXh.setVisibility(View.GONE);
            if (state.isInventoryWarningFlag2()) {
                // Each warning limit row shows only when its own flag in the warning VO is set;
                // with warnings off, neither row is changed here.
                rl_stock_limit_high.setVisibility(state.getInventoryWarningVO2().isAboveMaxWarningFlag() ? View.VISIBLE : View.GONE);
                rl_stock_limit_low.setVisibility(state.getInventoryWarningVO2().isBelowMinWarningFlag() ? View.VISIBLE : View.GONE);
            }
            // When measurement is on, a type of "size" keeps the length, width and height group
            // and hides volume, any other non-empty type keeps volume and hides the size group,
            // and an empty type keeps both.
            if (!state.isMeasFlag2()) {
                outerSize.setVisibility(View.GONE);
                rl_product_volume.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(state.getMeasType2())) {
                if ("size".equals(state.getMeasType2())) {
                    rl_product_volume.setVisibility(View.GONE);
                } else {
                    outerSize.setVisibility(View.GONE);
                }
            }
            if (state.isBoxFlag2()) {
                // The box label falls back to the every_boxsum string unless the custom-box flag
                // is on and a detail name exists; with detail name "Bag", the label reads "Bag"
                // and the hint is the hint_yards_every_cut string followed by "Bag".
                String detailName = activity.getString(R.string.every_boxsum);
                if (state.isBoxCustFlag2()) {
                    if (!TextUtils.isEmpty(state.getDetailName())) {
                        detailName = state.getDetailName();
                    } else {
                        detailName = activity.getString(R.string.every_boxsum);
                    }
                }
                tv_product_every_box.setText(detailName);
                et_product_every_box.setHint(activity.getString(R.string.hint_yards_every_cut) + detailName);
            } else {
                rl_product_every_box.setVisibility(View.GONE);
            }
        }

        // Each size, box, stock limit and volume field opens the keyboard with its own type (30 to
        // 39), seeded with the trimmed text; onSubmit uses that type to choose the field to
        // update.
        longEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 30, "", longEdit.getText().toString().trim(), 1);
            }
        });
        widthEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 31, "", widthEdit.getText().toString().trim(), 1);
            }
        });
        heightEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 32, "", heightEdit.getText().toString().trim(), 1);
            }
        });
        et_product_every_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 35, "", et_product_every_box.getText().toString().trim(), 1);
            }
        });
        et_stock_limit_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 38, "", et_stock_limit_high.getText().toString().trim(), 1);
            }
        });
        et_stock_limit_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 39, "", et_stock_limit_low.getText().toString().trim(), 1);
            }
        });
        et_product_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In detailed-yards mode the quantity is handled by the callback; otherwise the
                // keyboard opens in input mode 2 with type 40.
                if (state.isYardsFlag2() && state.isYardsDetailed()) {
                    callback.onQtyClicked();
                } else {
                    inputDialogHelper.setInputMode(2);
                    inputDialogHelper.show3(String.valueOf(0), 40, "", et_product_qty.getText().toString().trim(), 1);
                }
            }
        });
        et_product_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialogHelper.setInputMode(1);
                inputDialogHelper.show3(String.valueOf(0), 36, "", et_product_volume.getText().toString().trim(), 1);
            }
        });
    }

    private void fillDimensions(ProdVOSubmit submit) {
        // Only the first entry of the dimension list is read.
        if (submit.getProdDimList() != null) {
            ProdDimVOSubmit dim = submit.getProdDimList().get(0);
            if (dim != null) {
                // Stock limits are written only into visible rows and only when greater than zero,
                // so a zero limit leaves the field's existing text.
                if (rl_stock_limit_high.getVisibility() == View.VISIBLE && dim.getWarnMaxQty() != null && dim.getWarnMaxQty().compareTo(BigDecimal.ZERO) > 0) {
                    et_stock_limit_high.setText(NumberFormatter.format(dim.getWarnMaxQty()));
                }
                if (rl_stock_limit_low.getVisibility() == View.VISIBLE && dim.getWarnMinQty().compareTo(BigDecimal.ZERO) > 0) {
                    et_stock_limit_low.setText(NumberFormatter.format(dim.getWarnMinQty()));
                }
                // Initial quantity and piece count are written whenever their rows are visible,
                // with no zero check.
                if (rl_product_qty.getVisibility() == View.VISIBLE) {
                    et_product_qty.setText(NumberFormatter.format(dim.getInitQty()));
                }
                if (rl_product_batch.getVisibility() == View.VISIBLE) {
                    et_product_batch.setText(NumberFormatter.format(dim.getInitPieceQty()));
                }
                ProdDimensionBoxingVOSubmit box = dim.getProdDimBox();
                // Box values that are null leave the matching fields untouched, and the length,
                // width and height fields are written only while the size group is visible.
                if (box != null) {
                    if (rl_product_every_box.getVisibility() == View.VISIBLE && box.getEachCarton() != null) {
                        et_product_every_box.setText(NumberFormatter.format(box.getEachCarton()));
                    }
                    if (rl_product_volume.getVisibility() == View.VISIBLE && box.getVolume() != null) {
                        et_product_volume.setText(NumberFormatter.format(box.getVolume()));
                    }
                    if (outerSize.getVisibility() == View.VISIBLE) {
                        if (box.getLength() != null) {
                            longEdit.setText(NumberFormatter.format(box.getLength()));
                        }
                        if (box.getWidth() != null) {
                            widthEdit.setText(NumberFormatter.format(box.getWidth()));
                        }
                        if (box.getHeight() != null) {
                            heightEdit.setText(NumberFormatter.format(box.getHeight()));
                        }
                    }
                }
            }
        }
    }

    private void fillPrices(ProdVOSubmit submit) {
        // When the state has the unit flag and the submit is multi-unit, both multi-price views
        // are hidden first, so the visibility checks below then skip them.
        if (prodState != null && prodState.unitFlag && submit.isMultiUnitFlag()) {
            multi_sale_price.setVisibility(View.GONE);
            multi_purchase_price.setVisibility(View.GONE);
            rl_product_price.setVisibility(View.VISIBLE);
        }
        if (submit.getProdDimList() != null) {
            ProdDimVOSubmit dim = submit.getProdDimList().get(0);
            if (dim != null && dim.getProdDimUnitList() != null) {
                // Prices come from the first unit of the first dimension; an empty price list
                // leaves what the view already showed.
                ProdDimensionUnitVOSubmit unit = dim.getProdDimUnitList().get(0);
                if (unit != null) {
                    if (multi_sale_price.getVisibility() == View.VISIBLE && unit.getProdSalePriceVOList().size() > 0) {
                        multi_sale_price.setPrices(unit.getProdSalePriceVOList());
                    }
                    if (multi_purchase_price.getVisibility() == View.VISIBLE && unit.getProdPurchasePriceVOList().size() > 0) {
                        multi_purchase_price.setPrices(unit.getProdPurchasePriceVOList());
                    }
                }
            }
        }
    }

    private void fillBasicInfo(ProdVOSubmit submit) {
        // A positive photo id starts the upload-started callback and loads the image by that id
        // with the camera placeholder; a null or non-positive id shows the placeholder only.
        if (submit.getPhoto() != null && submit.getPhoto() > 0) {
            callback.onPhotoUploadStarted();
            ImageLoader.loadImagePlaceholder(iv_product_photo, submit.getPhoto().toString(), R.mipmap.camor);
        } else {
            iv_product_photo.setImageResource(R.mipmap.camor);
        }
        // Name and barcode are always overwritten, with an empty string when missing, while SKU
        // and remark further down are written only when non-empty.
        et_product_name.setText(TextUtils.isEmpty(submit.getName()) ? "" : submit.getName());
        tv_product_zxing.setText(TextUtils.isEmpty(submit.getBarcode()) ? "" : submit.getBarcode());
        if (!TextUtils.isEmpty(submit.getSku())) {
            et_product_suk.setText(submit.getSku());
        }
        slide_reject.setState(submit.isMultiUnitFlag());
        // The forbid row is shown only when the submit has spec and colour disabled.
        rl_forbid.setVisibility(submit.isSpecColorDisableFlag() ? View.VISIBLE : View.GONE);
        tv_unit.setText(submit.getMainContainerName() == null ? "" : submit.getMainContainerName());
        tv_product_classify.setText(submit.getProdTypeName() == null ? "" : submit.getProdTypeName());
        productWarehouseView.setText(TextUtils.isEmpty(submit.getProdWarehouseName()) ? "" : submit.getProdWarehouseName());

        List<ProdLabelVOSubmit> labelList = submit.getLabelList();
        if (labelList != null && !labelList.isEmpty()) {
            // Label names are copied in list order into an array for the tag view.
            String[] values = new String[labelList.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = labelList.get(i).getName();
            }
            Log.e("ch_label", "---File.separator == " + values);
            // The flag is raised only around setTags and lowered right after, so later edits by
            // the user are reported again.
            ignoreTagChanges = true;
            tag_product_label.setTags(values);
            ignoreTagChanges = false;
        }
        // Clears any click listener set on the tag view.
        tag_product_label.setOnClickListener(null);
        if (!TextUtils.isEmpty(submit.getRemark())) {
            et_remark.setText(submit.getRemark());
        }
    }

    private void fillDiscounts(ProdVOSubmit submit) {
        if (submit.getDefaultDiscount() != null) {
            // Stored discounts are fractions scaled by 100 for display: 0.85 becomes 85.0 before
            // formatting with 2 as the second argument.
            etProductSaleDiscount.setText(NumberFormatter.format(Double.valueOf(DataUtil.nullToZeroDecimal(submit.getDefaultDiscount()).doubleValue() * 100.0d), 2));
        }
        if (submit.getDefaultDiscountPur() != null) {
            etProductPurchaseDiscount.setText(NumberFormatter.format(Double.valueOf(DataUtil.nullToZeroDecimal(submit.getDefaultDiscountPur()).doubleValue() * 100.0d), 2));
        }

        // The switches and both title and input pairs are set together from the submit flags so
        // the title, arrow and input match the switch position.
        switchDiscountsSale.setState(submit.isDiscountFlag());
        switchDiscountsPurchase.setState(submit.getDiscountFlagPur());
        applySaleDiscountTitle(submit.isDiscountFlag());
        applyPurchaseDiscountTitle(submit.getDiscountFlagPur());
    }

    private void refreshPermissions() {
        // The permission config is fetched from the callback on every refresh, then applied to
        // purchase prices, sale prices, discounts and quantity in that order.
        ProdDisplayConfig config = callback.getPermission();
        applyPurchasePermission(config);
        applySalePermission(config);
        applyDiscountPermission(config);
        applyQtyPermission(config);
    }

    //进货
    private void applyPurchasePermission(ProdDisplayConfig config) {
        // Only when showMeasure is false does this act: with showBox also false the purchase
        // prices are hidden; otherwise setViewPermission receives false and the prices are
        // reloaded from the current submit.
        if (!config.showMeasure) {
            if (!config.showBox) {
                multi_purchase_price.setVisibility(View.GONE);
            } else {
                multi_purchase_price.setViewPermission(false);
                multi_purchase_price.setPrices(ProdBeanConvertManager.getInstance().getMultiPurchasePriceList(callback.getSubmit()));
            }
        }
    }

    // 销售
    private void applySalePermission(ProdDisplayConfig config) {
        // Only when showImage is false does this act: with showUnit also false the sale prices are
        // hidden; otherwise setViewPermission receives false and the prices are reloaded.
        if (!config.showImage) {
            if (!config.showUnit) {
                multi_sale_price.setVisibility(View.GONE);
            } else {
                multi_sale_price.setViewPermission(false);
                multi_sale_price.setPrices(ProdBeanConvertManager.getInstance().getMultiSalePriceList(callback.getSubmit()));
            }
        }
    }

    //销售折扣、进货折扣
    private void applyDiscountPermission(ProdDisplayConfig config) {
        // Each discount side depends on a pair of flags: with both false the row and its switch
        // are hidden, and with only the first false the input is disabled and the switch cannot
        // slide.
        if (!config.showDiscount) {
            if (!config.showStock) {
                rlProductSaleDiscount.setVisibility(View.GONE);
                ll_switch_sale_discount.setVisibility(View.GONE);
            } else {
                etProductSaleDiscount.setFocusable(false);
                etProductSaleDiscount.setFocusableInTouchMode(false);
                etProductSaleDiscount.setEnabled(false);
                switchDiscountsSale.setSlideable(false);
            }
        }
        if (!config.showWarning) {
            if (!config.showRemark) {
                rlProductPurchaseDiscount.setVisibility(View.GONE);
                ll_switch_purchase_discount.setVisibility(View.GONE);
            } else {
                etProductPurchaseDiscount.setFocusable(false);
                etProductPurchaseDiscount.setFocusableInTouchMode(false);
                etProductPurchaseDiscount.setEnabled(false);
                switchDiscountsPurchase.setSlideable(false);
            }
        }
        // The whole discount container is hidden only when all four flags are false.
        if (!config.showDiscount && !config.showStock && !config.showWarning && !config.showRemark) {
            rlDiscountSwitchContainer.setVisibility(View.GONE);
        }
    }

    private void applyQtyPermission(ProdDisplayConfig config) {
        // When isShowPrice is false the detail label and quantity field switch to the addressee
        // colour and the quantity field can no longer take focus or input.
        if (!config.isShowPrice()) {
            tv_product_detail.setTextColor(activity.getResources().getColor(R.color.addressee));
            et_product_qty.setTextColor(activity.getResources().getColor(R.color.addressee));
            et_product_qty.setFocusable(false);
            et_product_qty.setFocusableInTouchMode(false);
            et_product_qty.setEnabled(false);
        }
    }

    /**
     * When enabledFlag is true the value goes to the barcode field; otherwise it goes to the name
     * field.
     */
    public void setCodeOrName(String valueOf, boolean enabledFlag) {
        if (enabledFlag) {
            tv_product_zxing.setText(valueOf);
        } else {
            et_product_name.setText(valueOf);
        }
    }

    public void setBarcode(String ean13) {
        tv_product_zxing.setText(ean13);
    }

    public String getUnit() {
        return tv_unit.getText().toString().trim();
    }

    public void clearUnit() {
        tv_unit.setText("");
    }

    public String getClassify() {
        return tv_product_classify.getText().toString().trim();
    }

    public void clearClassify() {
        tv_product_classify.setText("");
    }

    @OnClick({R.id.iv_product_photo, R.id.iv_product_zxing, R.id.rl_product_classify, R.id.rl_product_warehouse, R.id.rl_product_xh, R.id.rl_product_color, R.id.rl_product_property_xh,
            R.id.rl_product_unit, R.id.rl_product_price, R.id.rl_product_sale_discount, R.id.rl_product_purchase_discount, R.id.tv_forbid})
    protected void productClick(View view) {
        // When the throttle's isAllowed returns true for this view id, the click is dropped before
        // the switch below.
        int id = view.getId();
        // 防抖处理
        if (clickGuard.isAllowed(id)) {
            return;
        }
        switch (id) {
            case R.id.iv_product_photo:
                callback.onPhotoClicked();
                break;
            case R.id.iv_product_zxing:
                callback.onBarcodeClicked();
                break;
            case R.id.tv_forbid:
                callback.onForbidClicked();
                break;
            case R.id.rl_product_unit:
                callback.onUnitClicked();
                break;
            case R.id.rl_product_classify:
                callback.onClassifyClicked();
                break;
            case R.id.rl_product_warehouse:
                callback.onWarehouseClicked();
                break;
            case R.id.rl_product_color:
                callback.onColorClicked();
                break;
            case R.id.rl_product_xh:
                callback.onXhClicked();
                break;
            case R.id.rl_product_price:
                callback.onPriceClicked();
                break;
            case R.id.rl_product_property_xh:
                callback.onPropertyXhClicked();
                break;
            case R.id.rl_product_sale_discount:
                // The discount rows forward a click only while their switch's open field is true.
                if (switchDiscountsSale.open) {
                    callback.onSaleDiscountClicked();
                }
                break;
            case R.id.rl_product_purchase_discount:
                if (switchDiscountsPurchase.open) {
                    callback.onPurchaseDiscountClicked();
                }
                break;
            default:
                break;
        }
    }


    public void onScanResult(Bundle bundle) {
        // The scanned code is shown in the barcode field and passed to the callback; the toast
        // appears only when the bundle's "resultsTip" is true, which defaults to false.
        String resultsCode = bundle.getString("resultsCode");
        tv_product_zxing.setText(resultsCode);
        callback.onBarcodeScanned(resultsCode);
        boolean isShow = bundle.getBoolean("resultsTip", false);
        if (isShow) {
            Toast.makeText(activity, R.string.scan_result_tip, Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unchecked")
    public void onBatchResult(Intent data) {
        // Returns without changes when the extra is missing; otherwise both totals are summed over
        // every batch entry.
        List<ProdInventoryBatchDetailVOSubmit> batchList = (List<ProdInventoryBatchDetailVOSubmit>) data.getSerializableExtra("BatchList");
        if (batchList != null) {
            int detailInvStatus = 0;
            double lengthSum = 0.0;
            for (ProdInventoryBatchDetailVOSubmit producedVo : batchList) {
                // With two entries whose detail quantities are 12.5 and 7.5, the quantity field
                // shows the formatted 20.0, and the batch field shows the sum of the entries'
                // inventory status values.
                lengthSum += producedVo.getDetailQty().doubleValue();
                detailInvStatus += producedVo.getInvStatus();
            }
            et_product_batch.setText(NumberFormatter.format(detailInvStatus));
            et_product_qty.setText(NumberFormatter.format(lengthSum));
        }
    }

    public void onUnitResult(Intent data) {
        // Reads the unit group under "OwnerUnitTypeVO" and shows its name.
        ProdUnitGroupVO unitGroupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
        tv_unit.setText(unitGroupVO.getUnitGroupName());
    }

    public void onClassifyResult(Intent data) {
        // Reads the product type under "ProdTypeVO" and shows its name.
        ProdTypeVO prodTypeVO = (ProdTypeVO) data.getSerializableExtra("ProdTypeVO");
        tv_product_classify.setText(prodTypeVO.getName());
    }

    public void onWarehouseResult(Intent data) {
        WarehouseListVO warehouseVO = (WarehouseListVO) data.getSerializableExtra("key_warehouse_data");
        // A missing warehouse extra leaves the current warehouse label unchanged.
        if (warehouseVO != null) {
            productWarehouseView.setText(warehouseVO.getName());
        }
    }


    public void loadPhotoUrl(String url) {
        // Loads from a direct URL with the camera placeholder, unlike fillBasicInfo, which loads
        // by photo id.
        ImageLoader.loadDirectImage(iv_product_photo, url, R.mipmap.camor);
    }

    public void setPhoto(Drawable drawable) {
        iv_product_photo.setImageDrawable(drawable);
    }

    public void setUnit(ProdUnitGroupVO groupVO) {
        tv_unit.setText(groupVO.getUnitGroupName());
    }

    public void showTipDialog(TipDialog.TipCallback callback) {
        // The dialog is built once, and only the listener passed on that first call is attached;
        // later calls reuse it and ignore their argument.
        if (tipDialog == null) {
            tipDialog = new TipDialog(activity);
            tipDialog.setListener(callback);
            tipDialog.setCancelable(false);
        }
        // The content text is set after show, each time the dialog is brought up from hidden.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentText(activity.getString(R.string.tip_no_save_info));
        }
    }

    private void applySaleDiscountTitle(boolean enabled) {
        // When discount is on, the title shows the plain discount text and the arrow appears while
        // the inline input is hidden; when off, the per-unit title shows and the input is visible.
        saleDiscountTitleView.setText(enabled ? R.string.sale_discount : R.string.sale_discount_per);
        ivSaleDiscountRight.setVisibility(enabled ? View.VISIBLE : View.GONE);
        etProductSaleDiscount.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    private void applyPurchaseDiscountTitle(boolean enabled) {
        purchaseDiscountTitleView.setText(enabled ? R.string.purchase_discount : R.string.purchase_discount_per);
        ivPurchaseDiscountRight.setVisibility(enabled ? View.VISIBLE : View.GONE);
        etProductPurchaseDiscount.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void setWarehouse(String warehouse) {
        productWarehouseView.setText(warehouse);
    }

    private void initInputHelper() {
        // Every submit is reported to the callback with its keyboard type before any field is
        // updated, including empty discounts that are then rejected.
        KeyboardCallback cb = new KeyboardCallback() {
            @Override
            public void onCancel() {
                inputDialogHelper.dismiss();
            }

            @Override
            public void onSubmit(String view, String text, int keyboardType) {
                callback.onInputChanged(keyboardType, view, text);
                if (30 == keyboardType) {
                    longEdit.setText(view);
                } else if (31 == keyboardType) {
                    widthEdit.setText(view);
                } else if (32 == keyboardType) {
                    heightEdit.setText(view);
                } else if (33 == keyboardType) {
                    // For types 33 and 34 the view redraws the list the callback returns for the
                    // entered value and index, rather than setting a single field.
                    multi_sale_price.setPrices(callback.getMultiSalePrices(view, text));
                } else if (34 == keyboardType) {
                    multi_purchase_price.setPrices(callback.getMultiPurchasePrices(view, text));
                } else if (35 == keyboardType) {
                    et_product_every_box.setText(view);
                } else if (38 == keyboardType) {
                    et_stock_limit_high.setText(view);
                } else if (39 == keyboardType) {
                    et_stock_limit_low.setText(view);
                } else if (40 == keyboardType) {
                    et_product_qty.setText(view);
                } else if (36 == keyboardType) {
                    et_product_volume.setText(view);
                } else if (37 == keyboardType) {
                    // An empty discount shows a toast and returns before dismiss, so the popup
                    // stays open for another try.
                    if (TextUtils.isEmpty(view)) {
                        ToastUtil.show(activity, activity.getResources().getString(R.string.product_tip_input_discount));
                        return;
                    }
                    etProductSaleDiscount.setText(view);
                } else if (41 == keyboardType) {
                    et_product_batch.setText(view);
                } else if (42 == keyboardType) {
                    if (TextUtils.isEmpty(view)) {
                        ToastUtil.show(activity, activity.getResources().getString(R.string.product_tip_input_discount));
                        return;
                    }
                    etProductPurchaseDiscount.setText(view);
                }
                // Reached by every type not rejected above, including types with no branch, so the
                // popup closes after each accepted submit.
                inputDialogHelper.dismiss();
            }
        };
        inputDialogHelper = new KeyboardPopup(activity, cb, 1);
    }


    /**
     * Implemented by the screen that owns the product data: getSubmit is the source for the price
     * lists built here, getPermission is asked on every refresh, and the remaining methods receive
     * user actions and input.
     */
    public interface ProdDetailCallback {
        ProdVOSubmit getSubmit();

        /**
         * Gets the keyboard type code and the popup's two strings as they arrive in onSubmit.
         */
        void onInputChanged(int type, String value, String unit);

        /**
         * Called with the entered value and the clicked index; the list returned replaces what the
         * sale price view shows.
         */
        List<ProdMultiPriceVOSubmit> getMultiSalePrices(String value, String unit);

        List<ProdMultiPriceVOSubmit> getMultiPurchasePrices(String value, String unit);

        /**
         * Read in refreshPermissions at the end of every bindState and bindSubmit.
         */
        ProdDisplayConfig getPermission();

        void onNameChanged(String value);

        void onRemarkChanged(String value);

        void onSkuChanged(String value);

        void onTagsChanged(Collection<String> values);

        void onPhotoClicked();

        void onBarcodeClicked();

        void onClassifyClicked();

        void onWarehouseClicked();

        void onForbidClicked();

        void onUnitClicked();

        /**
         * Used instead of the keyboard when the batch row is tapped in detailed-yards mode.
         */
        void onBatchClicked();

        void onQtyClicked();

        void onColorClicked();

        void onXhClicked();

        void onPropertyXhClicked();

        void onPriceClicked();

        //销售折扣
        void onSaleDiscountClicked();

        //进货折扣
        void onPurchaseDiscountClicked();

        /**
         * Called by the unit switch with its new position.
         */
        void onSaleDiscountSwitched(boolean hasOn);

        /**
         * Called by the sale discount switch with its new position.
         */
        void onPurchaseDiscountSwitched(boolean hasOn);

        void onBarcodeScanned(String code);

        /**
         * Called by the purchase discount switch with its new position.
         */
        void onPurchaseSwitched(boolean hasOn);

        /**
         * Called before the photo is loaded by id in fillBasicInfo.
         */
        void onPhotoUploadStarted();
    }

}
