/*
 * Delegates both lookups to ProdFieldNames, so the labels, the fields and the results for unknown
 * codes are whatever it defines; nothing is kept here.
 */
package com.dorbelia.mobile.utility.sort;

import android.content.Context;

import com.dorbelia.mobile.product.dimension.ProdFieldNames;

/**
 * The sort columns of the product list by code (11 name, 12 SKU, 13 unit, 14 remark, 15 sale
 * price): the label and the field sent as sort column, as ProdFieldNames gives them.
 */
public class OperationLabels {

    public static String getName(int code, Context context) {
        return ProdFieldNames.getLocalizedName(code, context);
    }

    public static String getColumn(int code) {
        return ProdFieldNames.getFieldKey(code);
    }
}
