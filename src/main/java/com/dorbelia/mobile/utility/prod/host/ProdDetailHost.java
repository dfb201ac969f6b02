/*
 * Implemented by the product editor: its fragments read and replace the edited product, read the
 * price rights, and pass the product back through onSubmit.
 */
package com.dorbelia.mobile.utility.prod.host;

import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.utility.prod.PermissionChecker;

/**
 * The product editor screen as its detail and BOM fragments see it: the product being edited,
 * the price rights, and the submit of the edited product.
 */
public interface ProdDetailHost {

    ProdVOSubmit getProduct();

    void setProduct(ProdVOSubmit product);

    PermissionChecker getPermissions();

    void onSubmit(ProdVOSubmit product);
}
