/*
 * Builds a new ProdTypeVO on each call for the root entry at level 0, with purchase, sale and shop
 * display all allowed.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;

/**
 * The synthetic "all" root of the product type tree: id 0, named "all", not a leaf, so loading its
 * children loads the top level.
 */
public class AllTypeFactory {

    public static ProdTypeVO createAllType(Context context) {
        ProdTypeVO type = new ProdTypeVO();
        type.setId(0);
        // The name comes from resources, so it follows the app's language.
        type.setName(context.getString(R.string.all));
        type.setLeaf(false);
        type.setLevel(0);
        type.setCanPurchase(true);
        type.setCanSale(true);
        type.setCanShopDisplay(true);
        return type;
    }

    /**
     * Alias of createAllType.
     */
    public static ProdTypeVO create(Context context) {
        return createAllType(context);
    }
}
