package com.dorbelia.mobile.bean.me;

import com.contrarywind.interfaces.IPickerViewData;
import com.zalvania.base.util.data.YCCustomDigitsVO;

/**
 * Adds a display digit to the base digits model and implements the picker interface
 * IPickerViewData.
 */
public class CustomDigitsVO extends YCCustomDigitsVO implements IPickerViewData {
    private String digit;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    /**
     * The picker shows the digit string itself, so a null digit shows as an empty or null row
     * depending on the picker.
     */
    @Override
    public String getPickerViewText() {
        return digit;
    }
}
