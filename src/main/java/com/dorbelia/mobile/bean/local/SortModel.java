/*
 * One sort option with a key, a display name and a selected state, built through one of four
 * constructors.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

/**
 * 排序条件 model
 */
public class SortModel implements Serializable {

    private String key;
    private String name;   //名
    private boolean sortState; // 选中的排序状态，默认不选中状态。

    public SortModel() {
    }

    /**
     * Leaves key null; only the constructors that take a key set it.
     */
    public SortModel(String name, boolean sortState) {
        this.name = name;
        this.sortState = sortState;
    }

    /**
     * sortState stays false here, so the option starts unselected.
     */
    public SortModel(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public SortModel(String key, String name, boolean sortState) {
        this.key = key;
        this.name = name;
        this.sortState = sortState;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSortState() {
        return sortState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same value as isSortState, since both read sortState.
     */
    public boolean getSortState() {
        return sortState;
    }

    public void setSortState(boolean sortState) {
        this.sortState = sortState;
    }
}
