package com.dorbelia.mobile.view.productTypeLayout;

/**
 * TypeSelectedListener under the name the product list uses.
 */
public interface OnTypeSelectListener extends TypeSelectedListener {
}
