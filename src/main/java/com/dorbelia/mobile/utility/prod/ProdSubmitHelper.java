/*
 * Forwards each kind of product change to one ProdDimHelper step and returns whatever that step
 * returns.
 */
package com.dorbelia.mobile.utility.prod;

import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.product.dimension.ProdDimHelper;

/**
 * Keeps a product's dimension rows (spec x colour, each with its units) in step with its lists,
 * through ProdDimHelper: after the unit group changed (reset) the new units are applied to the
 * rows, after the units were reloaded (sync) the base units are copied into them, and after the
 * spec or colour list changed the rows are built again.
 */
public class ProdSubmitHelper {

    /**
     * Reset, sync and update differ only in the step they call: applyUnits, copyUnitsToDims or
     * buildDimList.
     */
    public static ProdVOSubmit resetUnitList(ProdVOSubmit product) {
        return ProdDimHelper.applyUnits(product);
    }

    public static ProdVOSubmit syncUnitList(ProdVOSubmit product) {
        return ProdDimHelper.copyUnitsToDims(product);
    }

    public static ProdVOSubmit updateDimList(ProdVOSubmit product) {
        return ProdDimHelper.buildDimList(product);
    }
}
