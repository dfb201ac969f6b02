/*
 * Implemented by the product editor so that its fragments share one ProdVOSubmit and one
 * PermissionChecker through these getters and setters, and can ask it to show or hide the switch
 * title.
 */
package com.dorbelia.mobile.utility.permission.callback;

import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.utility.permission.PermissionChecker;

/**
 * The product editor screen as its detail and group fragments see it: the product being edited,
 * the rights on it, and the title switch between the two fragments.
 */
public interface ProdDetailHost {

    void showSwitchTitle(boolean show);

    int getFragmentCount();

    void setPermissionChecker(PermissionChecker checker);

    PermissionChecker getPermissionChecker();

    ProdVOSubmit getProdData();

    void setProdData(ProdVOSubmit data);
}
