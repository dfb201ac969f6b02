package com.dorbelia.mobile.report.purchaseandsale.base;

import android.text.TextUtils;
import android.widget.EditText;

import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.NumSubSelectItemModel;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.slideview.SlideSquareView_N;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper for extracting filter parameters from PSI report UI state.
 *
 * <p>All methods are static and do not require an Android {@link android.content.Context}.
 */
public class PurchaseAndSaleUtils {

    /**
     * Apply all relevant selected filter values onto a {@link PageParams} instance.
     *
     * <p>Only “quantityScreening” and “warehouse” items are processed; all other
     * {@link SelectItemModel} entries are ignored.
     *
     * @param items the list of filter models from the dialog (not modified)
     * @param qvo   the query VO to mutate in place
     */
    public static void applySelectFilters(List<SelectItemModel> items, PageParams qvo) {
        // Each key is handled independently, so a later item with the same key overwrites what an
        // earlier one set.
        for (SelectItemModel item : items) {
            switch (item.getKey()) {
                case "quantityScreening": {
                    ((PurchaseAndSaleQueryVO) qvo).setBeginQty(null);
                    ((PurchaseAndSaleQueryVO) qvo).setEndQty(null);
                    List<SubSelectItemModel> picked = item.getSelectedSub();
                    if (picked.isEmpty()) {
                        ((PurchaseAndSaleQueryVO) qvo).setQtyType(null);
                    } else {
                        ((PurchaseAndSaleQueryVO) qvo).setQtyType(picked.get(0).getKey());
                        NumSubSelectItemModel numItem = findNumSubItem(item);
                        if (numItem != null) {
                            String min = numItem.getInputValueQ();
                            String max = numItem.getInputValueZ();
                            if (TextUtils.isEmpty(min)) {
                                // A blank minimum becomes -Double.MAX_VALUE, the most negative
                                // double, so quantities of zero or less stay inside the range.
                                min = new BigDecimal(String.valueOf(-Double.MAX_VALUE)).toString();
                            }
                            if (TextUtils.isEmpty(max)) {
                                // BigDecimal writes MAX_VALUE as a plain digit string rather than
                                // "1.7976931348623157E+308", and that string is what gets parsed
                                // back.
                                max = new BigDecimal(String.valueOf(Double.MAX_VALUE)).toString();
                            }
                            ((PurchaseAndSaleQueryVO) qvo).setBeginQty(ReportUtils.parseDoubleSafe(min));
                            ((PurchaseAndSaleQueryVO) qvo).setEndQty(ReportUtils.parseDoubleSafe(max));
                        }
                    }
                    break;
                }
                case "warehouse": {
                    List<String> ids = new ArrayList<>();
                    for (SubSelectItemModel sub : item.getSelectedSub()) {
                        ids.add(sub.getId());
                    }
                    // An empty selection sends null rather than an empty list, so the warehouse
                    // filter is dropped instead of matching nothing.
                    if (ids.isEmpty()) {
                        ((PurchaseAndSaleQueryVO) qvo).setProdWHIds(null);
                    } else {
                        ((PurchaseAndSaleQueryVO) qvo).setProdWHIds(ids);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Find the “quantityScreening” item in a list of filter models.
     *
     * @return the matching {@link SelectItemModel}, or {@code null} if not present
     */
    public static SelectItemModel findQuantityItem(List<SelectItemModel> items) {
        for (SelectItemModel item : items) {
            if (item.getKey().equals("quantityScreening")) {
                return item;
            }
        }
        return null;
    }

    /**
     * Find the first {@link NumSubSelectItemModel} in a select item's sub-items.
     *
     * @param item the select item whose values may include a num-range sub-item
     * @return the {@link NumSubSelectItemModel}, or {@code null} if none
     */
    public static NumSubSelectItemModel findNumSubItem(SelectItemModel item) {
        for (SubSelectItemModel sub : item.getValues()) {
            if (sub instanceof NumSubSelectItemModel) {
                return (NumSubSelectItemModel) sub;
            }
        }
        return null;
    }

    /**
     * Synchronise the quantity min/max {@link android.widget.EditText} inputs with
     * the currently selected quantity screening model.
     *
     * <p>If the quantity criterion changed (or the user deselected everything) the inputs
     * are cleared and the model’s stored values reset to empty strings.
     *
     * @param slideView the {@link SlideSquareView_N} containing the inputs
     * @param item      the currently selected quantity screening model
     */
    public static void syncQuantityInputs(SlideSquareView_N slideView, SelectItemModel item) {
        // The check runs after findNumSubItem, so item itself must not be null here.
        NumSubSelectItemModel numItem = findNumSubItem(item);
        if (slideView == null || numItem == null) {
            return;
        }
        EditText[] inputs = slideView.findNumberInputs(numItem);
        // Both inputs are needed to keep the fields and the model in step, so nothing changes if
        // either one is missing.
        if (inputs[0] == null || inputs[1] == null) {
            return;
        }
        List<SubSelectItemModel> picked = item.getSelectedSub();
        if (picked.isEmpty()) {
            inputs[0].setText("");
            inputs[1].setText("");
            numItem.setBindItem("");
            numItem.setInputValueQ("");
            numItem.setInputValueZ("");
            return;
        }
        SubSelectItemModel first = picked.get(0);
        // bindItem records which quantity type the typed range belongs to. Switching type clears
        // the range so that old bounds never apply to a different quantity field.
        if (!numItem.getBindItem().equals(first.getKey())) {
            inputs[0].setText("");
            inputs[1].setText("");
            numItem.setInputValueQ("");
            numItem.setInputValueZ("");
            numItem.setBindItem(first.getKey());
        }
    }

    /**
     * Build an {@link EmailData} object pre-filled for the PSI report email dialog.
     *
     * @param title       report title (used as both theme and order number)
     * @param baseRequest Base64-encoded request payload string
     * @return a fully-populated {@link EmailData} for the PSI report
     */
    public static EmailData buildEmailData(String title, String baseRequest) {
        EmailData data = new EmailData();
        data.setSendType("report");
        data.setTheme(title);
        data.setBaseData(baseRequest);
        data.setReportName("PSIReport");
        // The title fills both the theme and the order number; this email has no separate order
        // number.
        data.setOrderNumber(title);
        return data;
    }
}
