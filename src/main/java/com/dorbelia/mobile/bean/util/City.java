/*
 * A city entry for a picker from the contrarywind picker library, holding a city id, a sort value
 * and a province id as ints, plus a display name.
 */
package com.dorbelia.mobile.bean.util;

import com.contrarywind.interfaces.IPickerViewData;

public class City implements IPickerViewData {
    private int CityID;
    private int CitySort;
    private int ProID;
    private String name;

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public int getCitySort() {
        return CitySort;
    }

    public void setCitySort(int citySort) {
        CitySort = citySort;
    }

    public int getProID() {
        return ProID;
    }

    public void setProID(int proID) {
        ProID = proID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The picker text is the name field itself, so it is null until setName is called.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
