/*
 * Drives the product-composition editing list. The list view's header holds a sale and a purchase
 * multi-price view, and its rows come from a part adapter. refresh builds the keyboard popup,
 * inflates the header with a fresh adapter, then labels, gates and wires the two price views,
 * while observeViewModel keeps parts and prices in step with the view model's live data. Price
 * taps and part actions open the shared popup with a numeric type code, and its submit hands the
 * value to GroupCallback, which makes every data change. createView must run first because every
 * later step uses the activity it stores.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdBomPartVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.picker.DimensionUnitPickerHelper;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.ui.adapter.ProdBomPartAdapter;
import com.dorbelia.mobile.product.ui.editor.ProductGroupFragment;
import com.dorbelia.mobile.product.viewmodel.ProdGroupViewModel;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;

import java.util.List;

/**
 * 产品组合编辑界面
 * Product composition edit screen
 */
public class AbsProdGroupFragViewBinding extends ResStringViewBinding implements DimensionUnitPickerHelper.OnDimensionUnitSelectedListener,
        ProdBomPartAdapter.PartActionListener {
    @BindView(R.id.lv_prod_group)       ListView prodGroupListView;

    /**
     * Header price views, null until bindHeader runs; the sale view answers to keyboard type 12
     * and the purchase view to type 13.
     */
    BaseMultiPriceView salePriceView;
    BaseMultiPriceView purchasePriceView;

    /**
     * Host that performs every save, remove, move and price lookup; this class only forwards
     * indexes and typed input to it.
     */
    private GroupCallback callback;
    private ProdGroupViewModel viewModel;
    /**
     * One keyboard popup shared by price taps and part actions; initInputDialog replaces it, and
     * the submit handler dismisses whichever instance the field holds at that moment.
     */
    private KeyboardPopup inputDialog;
    private ProdBomPartAdapter bomAdapter;

    public static AbsProdGroupFragViewBinding newInstance(ProdGroupViewModel viewModel, GroupCallback callback) {
        return new AbsProdGroupFragViewBinding(viewModel, callback);
    }

    public View createView(Activity activity) {
        // Stored first because the popup, the header inflation and string lookups all need it.
        this.activity = activity;
        return View.inflate(activity, R.layout.fragment_group, null);
    }

    public void observeViewModel() {
        // Observers are registered only when the host fragment is a ProductGroupFragment, and they
        // are tied to its lifecycle.
        if (fragment instanceof ProductGroupFragment) {
            viewModel.getBomPartList().observe(fragment, new Observer<List<ProdBomPartVOSubmit>>() {
                @Override
                public void onChanged(@Nullable List<ProdBomPartVOSubmit> list) {
                    // The adapter exists only after bindHeader, so a part list delivered before
                    // refresh is dropped here.
                    if (bomAdapter != null) {
                        bomAdapter.setList(list);
                    }
                }
            });

            // The view model's price list feeds the sale view; its multi-price list feeds the
            // purchase view.
            viewModel.getPriceList().observe(fragment, new Observer<List<ProdMultiPriceVOSubmit>>() {
                @Override
                public void onChanged(@Nullable List<ProdMultiPriceVOSubmit> list) {
                    salePriceView.setPrices(list);
                }
            });

            viewModel.getMultiPriceList().observe(fragment, new Observer<List<ProdMultiPriceVOSubmit>>() {
                @Override
                public void onChanged(@Nullable List<ProdMultiPriceVOSubmit> list) {
                    purchasePriceView.setPrices(list);
                }
            });
        }
    }

    private AbsProdGroupFragViewBinding(ProdGroupViewModel viewModel, GroupCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    /**
     * Order matters: the popup must exist before the price listeners can open it, and bindHeader
     * assigns the price views that applyPriceVisibility then configures. Each call inflates and
     * adds a new header and replaces the adapter.
     */
    public void refresh(boolean changedUnit, ProdDisplayConfig permissions, ProdVOSubmit submit) {
        initInputDialog();
        bindHeader(permissions, submit);
        applyPriceVisibility(changedUnit, permissions, submit);
    }

    /**
     * Needs a prior refresh, since bomAdapter is created in bindHeader.
     */
    public void setBomParts(List<ProdBomPartVOSubmit> list) {
        bomAdapter.setList(list);
    }

    public void initInputDialog() {
        KeyboardCallback itemCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            @Override
            public void onSubmit(String position, String data, int type) {
                try {
                    // An empty position or value skips the save but still closes the popup below;
                    // any exception from the callback is printed and swallowed, so the popup is
                    // dismissed either way.
                    if (!TextUtils.isEmpty(position) && !TextUtils.isEmpty(data)) {
                        callback.saveItem(position, data, type);

                        // Only price-view edits redraw here: type 13 reloads the purchase view and
                        // type 12 the sale view from the callback; other types leave both views as
                        // they are.
                        if (type == 13) {
                            purchasePriceView.setPrices(callback.getPurchaseList());
                        } else if (type == 12) {
                            salePriceView.setPrices(callback.getSaleList());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                inputDialog.dismiss();
            }
        };

        inputDialog = new KeyboardPopup(activity, itemCallback, 1);
    }

    private void bindHeader(ProdDisplayConfig permissions, ProdVOSubmit submit) {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.prod_group_item_header, null);

        salePriceView = headerView.findViewById(R.id.multi_sum_sale_price);
        purchasePriceView = headerView.findViewById(R.id.multi_sum_purchase_price);

        // Rows start from the submit object's part list; setting this as listener routes every row
        // action into the PartActionListener methods below.
        bomAdapter = new ProdBomPartAdapter(activity, submit.getProdBomPartList(), 0);
        bomAdapter.setListener(this);
        bomAdapter.setPriceControl(permissions);

        prodGroupListView.setAdapter(bomAdapter);
        prodGroupListView.addHeaderView(headerView);
    }

    public void applyPriceVisibility(boolean change, ProdDisplayConfig permissions, ProdVOSubmit config) {
        // Units are relabelled only when the caller flags a unit change on a multi-unit product
        // whose first unit is non-null; that unit's name goes on both price views.
        if (change) {
            if (config.isMultiUnitFlag()) {
                if (config.getUnitList() != null && config.getUnitList().size() > 0) {
                    if (config.getUnitList().get(0) != null) {
                        String text = config.getUnitList().get(0).getName();

                        salePriceView.setUnitName(text);
                        purchasePriceView.setUnitName(text);
                    }
                }
            }
        }

        // Sale view: hidden when isShowImage and isShowUnit are both false, shown but disabled
        // when only isShowUnit is true, left alone when isShowImage is true. The purchase view
        // below follows the same rule with isShowMeasure and isShowBox.
        if (!permissions.isShowImage()) {
            if (!permissions.isShowUnit()) {
                salePriceView.setVisibility(View.GONE);
            } else {
                salePriceView.setFocusable(false);
                salePriceView.setFocusableInTouchMode(false);
                salePriceView.setEnabled(false);
            }
        }

        if (!permissions.isShowMeasure()) {
            if (!permissions.isShowBox()) {
                purchasePriceView.setVisibility(View.GONE);
            } else {
                purchasePriceView.setFocusable(false);
                purchasePriceView.setFocusableInTouchMode(false);
                purchasePriceView.setEnabled(false);
            }
        }

        // Click handlers index into these lists as captured here.
        final List<ProdMultiPriceVOSubmit> purchasePrices = config.getBomPurchasePriceList();
        final List<ProdMultiPriceVOSubmit> bomSalePriceList = config.getBomSalePriceList();

        // The tag is the index of the clicked price in the list
        purchasePriceView.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String tag) {
                // The tag must parse as an integer index into the captured purchase list. A zero
                // price pre-fills empty text because formatPrice has no hint for type 13.
                int pos = Integer.parseInt(tag);
                ProdMultiPriceVOSubmit price = purchasePrices.get(pos);
                double f = price.getPrice().doubleValue();

                inputDialog.setInputMode(1);
                inputDialog.showInput(String.valueOf(tag), 13, "", formatPrice(f, 13), 1);
            }
        });
        purchasePriceView.setPrices(purchasePrices);

        salePriceView.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String tag) {
                // Same as the purchase handler, but against the sale list with type 12, which
                // onSubmit maps back to the sale view.
                int pos = Integer.parseInt(tag);
                ProdMultiPriceVOSubmit price = bomSalePriceList.get(pos);
                double f = price.getPrice().doubleValue();

                inputDialog.setInputMode(1);
                inputDialog.showInput(String.valueOf(tag), 12, "", formatPrice(f, 12), 1);
            }
        });
        salePriceView.setPrices(bomSalePriceList);
    }

    /**
     * Builds the keyboard prefill text. Any nonzero value goes through NumberFormatter, while
     * exactly zero yields a hint string for types 11, 14, 15 and 16 and an empty string for any
     * other type. Example: (0, 14) gives the sell hint, (0, 13) gives "", and (2.5, 13) gives
     * NumberFormatter's text for 2.5.
     */
    private String formatPrice(double v, int type) {
        String pv = "";

        if (v == 0) {
            if (type == 16) {
                pv = getStringRes(R.string.prod_sub_rate_hint);
            } else if (type == 14) {
                pv = getStringRes(R.string.prod_sub_sell_hint);
            } else if (type == 15) {
                pv = getStringRes(R.string.prod_sub_purchase_hint);
            } else if (type == 11) {
                pv = getStringRes(R.string.prod_sub_each_carton_hint);
            }
        } else {
            pv = NumberFormatter.format(v);
        }

        return pv;
    }

    /**
     * Row actions map straight to callback calls by row index, paired as written: color moves the
     * item up, spec moves it down, unit toggles it, and photo calls removeAt.
     */
    @Override
    public void onAddClick(int index) {
        this.callback.markSelected(index);
    }

    @Override
    public void onDeleteClick(int index) {
        this.callback.removeItem(index);
    }

    @Override
    public void onColorClick(int index) {
        this.callback.moveItemUp(index);
    }

    @Override
    public void onSpecClick(int index) {
        this.callback.moveItemDown(index);
    }

    @Override
    public void onUnitClick(int index) {
        this.callback.toggleItem(index);
    }

    /**
     * Rate, sale, purchase and carton edits open the popup with types 16, 14, 15 and 11, prefilled
     * from the callback lookup in each call. The submit comes back through saveItem with the same
     * type, and the index serves as the position.
     */
    @Override
    public void onRateClick(int index) {
        this.inputDialog.setInputMode(1);
        this.inputDialog.showInput(String.valueOf(index), 16, "", formatPrice(this.callback.unitCostOf(index), 16), 6);
    }

    /**
     * The index arrives as a String and is used both as the popup position and as the lookup key.
     */
    @Override
    public void onSalePriceChanged(String index) {
        this.inputDialog.setInputMode(1);
        this.inputDialog.showInput(String.valueOf(index), 14, "", formatPrice(this.callback.purchasePriceOf(index), 14), 1);
    }

    @Override
    public void onPurchasePriceChanged(String index) {
        this.inputDialog.setInputMode(1);
        this.inputDialog.showInput(String.valueOf(index), 15, "", formatPrice(this.callback.salePriceOf(index), 15), 1);
    }

    @Override
    public void onCartonClick(int index) {
        this.inputDialog.setInputMode(1);
        this.inputDialog.showInput(String.valueOf(index), 11, "", formatPrice(this.callback.unitPriceOf(index), 11), 1);
    }

    @Override
    public void onPhotoClick(int index) {
        this.callback.removeAt(index);
    }

    /**
     * The selected text is ignored; only the int is used, as a row index to toggle.
     */
    @Override
    public void onDimensionSelected(String v, int data) {
        this.callback.toggleItem(data);
    }

    /**
     * Implemented by the host; index arguments are row positions from the adapter, or, for
     * saveItem, the position string given to showInput.
     */
    public interface GroupCallback {
        void markSelected(int index);

        void saveItem(String position, String data, int type);

        double purchasePriceOf(String index);

        void removeItem(int actionTag);

        double salePriceOf(String index);

        void moveItemUp(int actionTag);

        void moveItemDown(int actionTag);

        void toggleItem(int actionTag);

        List<ProdMultiPriceVOSubmit> getPurchaseList();

        void removeAt(int index);

        double unitCostOf(int index);

        double unitPriceOf(int index);

        List<ProdMultiPriceVOSubmit> getSaleList();
    }
}
