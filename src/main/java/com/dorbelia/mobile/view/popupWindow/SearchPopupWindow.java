/*
 * A search bar shown as a popup. It wraps a TitleSimpleSelectView, reads its text field when the
 * search button is clicked, and hands a non-empty query to an OnSearchListener before closing.
 * Show and dismiss are announced to an optional OnMenuClickListener, and the bar's barcode button
 * is routed to an OnScanClickListener. Every listener setter returns the popup so calls can be
 * chained, and the second set of method and interface names forwards to the first set.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.TitleSimpleSelectView;

public class SearchPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The one view the popup shows; isSelectViewReady and resetSelectView pass straight through to
     * it.
     */
    public TitleSimpleSelectView selectView;
    // The same search bar under the names the product and stock lists read it by.
    public TitleSimpleSelectView searchView, titleSelectView, titleView;
    private OnSearchListener searchListener;
    private EditText searchEdit;
    private Context context;
    private OnMenuClickListener showDismissListener;

    /**
     * Replaces the field's text and marks it focusable; it does not request focus.
     */
    public void setSearchText(String text) {
        searchEdit.setText(text);
        searchEdit.setFocusable(true);
    }

    public void setSearchHint(String text) {
        searchEdit.setHint(text);
    }

    /**
     * searchType picks the hint. "prod" and "inventory" share one hint and "prod_detail" gets
     * another. Any other value, null included, keeps the view's own hint, because equals is called
     * on the constant.
     */
    public SearchPopupWindow(Context context, String searchType) {
        this.context = context;
        selectView = new TitleSimpleSelectView(context);
        searchView = titleSelectView = titleView = selectView;
        searchEdit = selectView.searchEditText;
        selectView.setBarcodeEnabled(true);
        if ("prod".equals(searchType) || "inventory".equals(searchType)) {
            searchEdit.setHint(context.getString(R.string.str_input_product_name_label_remark_barcode_sku_to_find));
        } else if ("prod_detail".equals(searchType)) {
            searchEdit.setHint(context.getResources().getString(R.string.prod_type_search_hint));
        }
        // Only the view's search button is routed to onClick here; the barcode button gets its
        // handler later from setOnClearListener.
        selectView.setSearchClickListener(this);
        setOutsideTouchable(true);
        setContentView(selectView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.search_pop_anim);
    }

    public interface OnSearchListener {
        void onSearch(String searchText);
    }

    // The product and stock lists implement these listeners under other names (onScanClick;
    // onRegister/onUnregister, onEnableScanner/onDisableScanner); the defaults pass the calls on.
    public interface OnScanClickListener {
        /**
         * A clear event falls through to onScanClick, so a listener that overrides only
         * onScanClick handles both.
         */
        default void onClear() {
            onScanClick();
        }

        default void onScanClick() { }
    }

    public interface OnMenuClickListener {
        /**
         * Showing calls onRegister and then onEnableScanner, and dismissing calls onUnregister and
         * then onDisableScanner. Overriding onShow or onDismiss replaces the whole pair.
         */
        default void onShow() {
            onRegister();
            onEnableScanner();
        }

        default void onDismiss() {
            onUnregister();
            onDisableScanner();
        }

        default void onRegister() { }

        default void onUnregister() { }

        default void onEnableScanner() { }

        default void onDisableScanner() { }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:

                // An empty field shows a toast and leaves the popup open, while text made only of
                // spaces is not empty here and is sent as is. With text, the listener runs before
                // dismiss, so the search callback comes before onDismiss.
                String searchText = searchEdit.getText().toString();
                if (searchText.equals("")) {
                    ToastUtil.showToast(v.getContext(), context.getString(R.string.edit_if_contents));
                } else {
                    if (searchListener != null) {
                        searchListener.onSearch(searchText);
                    }
                    dismiss();
                }

                break;

            default:
                break;
        }
    }

    public boolean isSelectViewReady() {
        return selectView.isProdTypeSelected();
    }

    public SearchPopupWindow setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
        return this;
    }

    public SearchPopupWindow setOnShowDismissListener(OnMenuClickListener listener) {
        this.showDismissListener = listener;
        return this;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // onShow is heard only after the window is on screen. Other show methods are not
        // overridden and announce nothing.
        super.showAtLocation(parent, gravity, x, y);
        if (showDismissListener != null) {
            showDismissListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal reaches onDismiss after the window is gone, whether it comes from a
        // search, an outside tap or a direct call.
        super.dismiss();
        if (showDismissListener != null) {
            showDismissListener.onDismiss();
        }
    }

    public SearchPopupWindow setOnClearListener(final OnScanClickListener clearListener) {
        // The listener is captured by this handler and called with onClear on each barcode click;
        // a later call replaces the handler.
        selectView.setBarcodeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearListener.onClear();
            }
        });
        return this;
    }

    public void resetSelectView() {
        selectView.showProdType();
    }

    // The names the product and stock lists call the methods above by.

    public void setKeyword(String text) {
        setSearchText(text);
    }

    public void setTitle(String hint) {
        setSearchHint(hint);
    }

    public SearchPopupWindow setOnScanClickListener(OnScanClickListener listener) {
        return setOnClearListener(listener);
    }

    public SearchPopupWindow setOnMenuClickListener(OnMenuClickListener listener) {
        return setOnShowDismissListener(listener);
    }

    public interface SearchSubmitListener extends OnSearchListener {
    }

    /**
     * Tapping the barcode button ends in onAddProduct, through onClear and then onScanClick.
     */
    public interface AddProductListener extends OnScanClickListener {
        void onAddProduct();

        @Override
        default void onScanClick() {
            onAddProduct();
        }
    }

    /**
     * Replaces the register and scanner calls entirely: showing runs only onLabelStart and
     * dismissing runs only onLabelStop.
     */
    public interface LabelSelectListener extends OnMenuClickListener {
        void onLabelStart();

        void onLabelStop();

        @Override
        default void onShow() {
            onLabelStart();
        }

        @Override
        default void onDismiss() {
            onLabelStop();
        }
    }

    public SearchPopupWindow setSearchSubmitListener(SearchSubmitListener listener) {
        return setOnSearchListener(listener);
    }

    public SearchPopupWindow setAddProductListener(AddProductListener listener) {
        return setOnClearListener(listener);
    }

    public SearchPopupWindow setLabelSelectListener(LabelSelectListener listener) {
        return setOnShowDismissListener(listener);
    }

    /**
     * Gives the same answer as isSelectViewReady, taken from the view's product-type state.
     */
    public boolean isTypeSearch() {
        return isSelectViewReady();
    }

    public void enableTypeSearch() {
        resetSelectView();
    }


}
