/*
 * Wraps a list of category ids; the setter keeps the caller's list itself and the getter returns
 * that same list, so both sides see later changes.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowDetailByCategoryIdVO implements Serializable {
    private List<Long> categoryId;

    public List<Long> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<Long> categoryId) {
        this.categoryId = categoryId;
    }

}
