/*
 * Reports a chosen product type together with its 1-based drill-down level.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import com.dorbelia.mobile.bean.prod.ProdTypeVO;

public interface TypeSelectedListener {
    void onTypeSelected(int level, ProdTypeVO vo);
}
