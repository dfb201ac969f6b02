/*
 * Maps a stock-list sort code to its label and to its row field through two parallel switches.
 * Both switches must list the same codes. A code known to only one of them gives a label with an
 * empty field, or a field with an empty label.
 */
package com.dorbelia.mobile.utility.column;

import android.content.Context;

import com.dorbelia.mobile.R;

/**
 * The sort columns of the stock list by code: the label shown in the sort popup and the field of
 * the inventory rows sent as sort column (11 name, 12 spec, 13 SKU, 14 remark, 15 quantity,
 * 16 average cost, 17 colour). Unknown codes give "".
 */
public class ColumnUtil {

    /**
     * Needs a Context only to resolve the string resources; for example, 15 gives
     * R.string.volume_of_inventory.
     */
    public static String getDisplayName(int code, Context context) {
        switch (code) {
            case 11:
                return context.getString(R.string.names);
            case 12:
                return context.getString(R.string.prod_group_spec);
            case 13:
                return context.getString(R.string.company_setting_item_sku);
            case 14:
                return context.getString(R.string.company_setting_item_remark);
            case 15:
                return context.getString(R.string.volume_of_inventory);
            case 16:
                return context.getString(R.string.str_price_cost);
            case 17:
                return context.getString(R.string.color);
            default:
                return "";
        }
    }

    /**
     * Plain field names that need no context; for example, 16 gives "avgCostPrice", and 10 or 18
     * give "".
     */
    public static String getColumnName(int code) {
        switch (code) {
            case 11:
                return "prodName";
            case 12:
                return "prodSpec";
            case 13:
                return "sku";
            case 14:
                return "remark";
            case 15:
                return "qty";
            case 16:
                return "avgCostPrice";
            case 17:
                return "prodColor";
            default:
                return "";
        }
    }
}
