/*
 * Implements the picker item interface around a single name string.
 */
package com.dorbelia.mobile.bean.util;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * A picker wheel item: name is the text shown.
 */
public class ProvinceBean implements IPickerViewData, Serializable {
    private String name;

    public ProvinceBean() {
    }

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns name directly, so a null name gives a null text, and setName changes the text
        // this returns.
        return name;
    }
}
