/*
 * Maps field type codes 11 to 15 both to a localized display name and to a fixed field key. Both
 * methods use the same codes, so a name and its key can be paired.
 */
package com.dorbelia.mobile.product.dimension;

import android.content.Context;

import com.dorbelia.mobile.R;

public class ProdFieldNames {
    /**
     * Any other code, or a null context, yields an empty string.
     */
    public static String getLocalizedName(int fieldType, Context ctx) {
        String s = "";
        if (ctx != null) {
            if (fieldType == 11) {
                s = ctx.getString(R.string.names);
            } else if (fieldType == 12) {
                s = ctx.getString(R.string.company_setting_item_sku);
            } else if (fieldType == 13) {
                s = ctx.getString(R.string.unit);
            } else if (fieldType == 14) {
                s = ctx.getString(R.string.company_setting_item_remark);
            } else if (fieldType == 15) {
                s = ctx.getString(R.string.reference_price_simple);
            }
        }
        return s;
    }

    /**
     * Unknown codes return an empty string, as in getLocalizedName.
     */
    public static String getFieldKey(int fieldType) {
        String s = "";
        if (fieldType == 11) {
            s = "name";
        } else if (fieldType == 12) {
            s = "sku";
        } else if (fieldType == 13) {
            s = "unit";
        } else if (fieldType == 14) {
            s = "remark";
        } else if (fieldType == 15) {
            s = "salePrice";
        }
        return s;
    }
}
