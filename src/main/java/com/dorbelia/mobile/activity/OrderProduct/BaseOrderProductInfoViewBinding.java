/*
 * Order-line editor view layer that wraps the inherited grids, pickers and dialogs in small calls
 * for the line screens. The colour and spec grids get a new SpecAdapter for each item list, and
 * the refresh, click and visibility calls act on those adapters and grids. Each picker is built by
 * its own set...Listener or setBatchCallback call and stays null until then. The update and load
 * calls that follow therefore do nothing when their picker was never set up. Dialogs are created
 * fresh on each show call and kept in fields, so the password dialog can be dismissed later.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.lists.SpecAdapter;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.picker.BatchPicker;
import com.dorbelia.mobile.picker.DimensionUnitPickerHelper;
import com.dorbelia.mobile.picker.PriceUnitPicker;
import com.dorbelia.mobile.picker.WarehousePickerHelper;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * View binding of the order-line editor for sales, purchase, return, requisition and processing
 * lines: the common line editor (BaseOrderProductViewBinding) plus the spec and colour grids, the
 * unit, warehouse, price and batch pickers, the cart badge and the confirm dialogs the line
 * screens (BaseOrderProductInfoActivity and its subclasses) drive.
 */
public class BaseOrderProductInfoViewBinding<K extends BaseOrderProductActions> extends BaseOrderProductViewBinding<K> {

    /** Cart item count; the layout may lack it. */
    protected TextView tv_cart_badge;

    /**
     * Set by setColorItems and null until then; refreshColors checks for that, and clickColorItem
     * reads item ids from it.
     */
    protected SpecAdapter colorAdapter;
    /**
     * Set by setSpecItems; refreshSpecs and clickSpecItem rely on it the same way.
     */
    protected SpecAdapter specAdapter;
    /**
     * Each picker is null until its setter below has run.
     */
    protected DimensionUnitPickerHelper unitPicker;
    protected WarehousePickerHelper warehousePicker;
    protected PriceUnitPicker pricePicker;
    protected BatchPicker batchPicker;
    /**
     * The most recent dialogs; each show call replaces the reference with a new dialog.
     */
    protected TipDialog riskDialog;
    protected MultiTipDialog multiTipDialog;
    protected InputDialog passwordDialog;


    public void setColorItems(List<ProdSpecVOSubmit> items) {
        // Each call replaces the previous adapter, so the grid shows exactly this list; later
        // changes to the same list need refreshColors to appear.
        colorAdapter = new SpecAdapter(activity, items);
        gv_color.setAdapter(colorAdapter);
    }

    public void setSpecItems(List<ProdSpecVOSubmit> items) {
        specAdapter = new SpecAdapter(activity, items);
        gv_spec.setAdapter(specAdapter);
    }

    public void refreshColors() {
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    public void refreshSpecs() {
        if (specAdapter != null) {
            specAdapter.notifyDataSetChanged();
        }
    }

    public void setColorItemClickListener(AdapterView.OnItemClickListener listener) {
        gv_color.setOnItemClickListener(listener);
    }

    public void setColorItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        gv_color.setOnItemLongClickListener(listener);
    }

    public void setSpecItemClickListener(AdapterView.OnItemClickListener listener) {
        gv_spec.setOnItemClickListener(listener);
    }

    public void setSpecItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        gv_spec.setOnItemLongClickListener(listener);
    }

    /** Selects the colour at this position as a tap would. */
    public void clickColorItem(int position) {
        // getChildAt indexes the child views the grid currently holds. If there is none at that
        // index, the listener gets a null view but still receives the position and the adapter's
        // id.
        gv_color.performItemClick(gv_color.getChildAt(position), position, colorAdapter.getItemId(position));
    }

    public void clickSpecItem(int position) {
        gv_spec.performItemClick(gv_spec.getChildAt(position), position, specAdapter.getItemId(position));
    }

    public void setColorContainerVisible(boolean visible) {
        ll_color_container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSpecContainerVisible(boolean visible) {
        ll_spec_container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setColorMoreVisible(boolean visible) {
        tv_color_more.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSpecMoreVisible(boolean visible) {
        tv_spec_more.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both the grid and its "more" link are switched together, so neither stays tappable alone.
     */
    public void setColorEnabled(boolean enabled) {
        gv_color.setEnabled(enabled);
        tv_color_more.setEnabled(enabled);
    }

    public void setSpecEnabled(boolean enabled) {
        gv_spec.setEnabled(enabled);
        tv_spec_more.setEnabled(enabled);
    }


    public void setDimensionUnitListener(DimensionUnitPickerHelper.OnDimensionUnitSelectedListener listener) {
        // Every call builds a new picker, dropping any earlier one along with its listener.
        unitPicker = DimensionUnitPickerHelper.create();
        unitPicker.init(activity);
        unitPicker.setCallback(listener);
    }

    public void setWarehouseListener(WarehousePickerHelper.OnWarehouseSelectedListener listener) {
        warehousePicker = WarehousePickerHelper.create();
        warehousePicker.init(activity);
        warehousePicker.setCallback(listener);
    }

    public void setPriceListener(PriceUnitPicker.OnPriceSelectListener listener) {
        pricePicker = PriceUnitPicker.create();
        pricePicker.init(activity);
        // The picker is given the inherited priceFormat to show prices with.
        pricePicker.setDecimalFormat(priceFormat);
        pricePicker.setListener(listener);
    }

    /** The batch picker is built only for screens that pick batches (callback not null). */
    public void setBatchCallback(BatchPicker.BatchCallback callback) {
        // With a null callback, batchPicker keeps whatever it held before, and
        // loadInventoryBatches then does nothing if it was never built.
        if (callback != null) {
            batchPicker = BatchPicker.newInstance();
            batchPicker.init(activity);
            batchPicker.setCallback(callback);
        }
    }

    /** Shows the unit picker with the product's units; multi-unit products show each rate. */
    public void updateUnitPicker(ProdAttrVO prodAttr, boolean multiUnit) {
        // Returns without change when the picker is not set up or the product has no unit list.
        if (unitPicker == null || prodAttr == null || prodAttr.getProdDimensionUnitVOList() == null) {
            return;
        }
        // The first unit in the list counts as the base unit; an empty list gives no base-unit
        // name.
        String baseUnit = prodAttr.getProdDimensionUnitVOList().isEmpty() ? "" : prodAttr.getProdDimensionUnitVOList().get(0).getName();
        // The current text of the ID_UNIT column is handed over as the selected unit.
        unitPicker.setData(multiUnit, baseUnit, prodAttr.getProdDimensionUnitVOList(), getColumnText(ID_UNIT), multiUnit);
    }

    public void loadWarehouses(List<WarehouseCacheVO> warehouses, Long selectedId) {
        if (warehousePicker != null) {
            warehousePicker.setData(warehouses, selectedId);
        }
    }

    /** Offers the product's price levels, the current unit price preselected. */
    public void applyMultiPrices(List<ProdMultiPriceVOSubmit> prices, String amountText) {
        if (pricePicker == null || prices == null) {
            return;
        }
        // The current price is parsed from amountText. "12.50" gives 12.5, while empty text or
        // text that does not parse, such as "abc", gives 0; the picker is still shown in every
        // case.
        double selected = 0;
        try {
            selected = TextUtils.isEmpty(amountText) ? 0 : Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            selected = 0;
        }
        pricePicker.show(prices, selected);
    }

    public void loadInventoryBatches(List batches, Long pickedId) {
        if (batchPicker != null) {
            // A null list is replaced by an empty one, so the picker opens with no batches rather
            // than receiving null.
            batchPicker.showBatches(batches == null ? new ArrayList<>() : batches, pickedId);
        }
    }

    public void setOnItemTypeClickListener(OrderProductHeaderNewView.OnItemTypeClickListener listener) {
        setItemTypeClickListener(listener);
    }


    /** Fills the header and columns from the line being edited. */
    public void fillProductInfo(OrderDetailVO detail, LocalOrderPermission permission, int position) {
        // A null line leaves every view and orderPermission as they were.
        if (detail == null) {
            return;
        }
        // The permission is stored first, before the header and column calls below run.
        orderPermission = permission;
        if (detail.getProduct() != null) {
            // Shows getChenName when it is not empty and getName otherwise; with no product, the
            // previous name stays.
            setProductName(TextUtils.isEmpty(detail.getProduct().getChenName()) ? detail.getProduct().getName() : detail.getProduct().getChenName());
        }
        bindHeaderPrice(detail);
        bindBoxCounts(detail);
        setRemark(detail.getRemark());
    }

    public ImageView getPopImageView() {
        return pictureImageView;
    }

    public void hidePopContainer() {
        rl_pop_container.setVisibility(View.GONE);
    }

    public void hideCartBadge() {
        setCartBadgeVisible(false);
    }

    public void setCartBadgeVisible(boolean visible) {
        // tv_cart_badge is optional in the layout, so both badge setters are ignored when it is
        // absent.
        if (tv_cart_badge != null) {
            tv_cart_badge.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCartBadgeText(String text) {
        if (tv_cart_badge != null) {
            tv_cart_badge.setText(text);
        }
    }

    /** Colours the stock quantity (red when low). */
    public void setCountTextColor(int color) {
        // Skipped when inventoryView is null.
        if (inventoryView != null) {
            inventoryView.setTextColor(color);
        }
    }


    /** Risk warning; the callback gets flag back as its result text. */
    public void showRiskDialog(String message, String flag, boolean isScan, TipDialog.TipCallback callback) {
        // A new TipDialog is made on each call, with flag stored as its raw tip before the message
        // is set.
        riskDialog = new TipDialog(activity).setListener(callback);
        riskDialog.setRawTip(flag);
        riskDialog.setContentText(message);
        riskDialog.show();
    }

    public void showTipDialog(String message, String flag, boolean isScan, MultiTipDialog.MultiTipCallback callback) {
        // Same pattern with MultiTipDialog: flag becomes its result value, and the new dialog
        // replaces multiTipDialog.
        multiTipDialog = new MultiTipDialog(activity).setCallback(callback);
        multiTipDialog.setResultValue(flag);
        multiTipDialog.setMessage(message);
        multiTipDialog.show();
    }

    /** Asks for the login password before a protected change. */
    public void showInputDialog(InputDialog.ResultListener listener) {
        // passwordDialog holds a PlainInputDialog, and password mode is switched on only after
        // show().
        passwordDialog = new PlainInputDialog(activity);
        passwordDialog.setPositiveText(activity.getString(R.string.ok)).setNegativeText(activity.getString(R.string.cancel)).setListener(listener);
        passwordDialog.show();
        passwordDialog.setPasswordMode(true);
    }

    public void dismissDialog2() {
        // Dismisses only the password dialog, and only when it exists and is showing; riskDialog
        // and multiTipDialog are left as they are.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }
}
