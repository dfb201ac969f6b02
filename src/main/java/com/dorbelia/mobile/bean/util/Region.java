/*
 * A district entry for the same picker interface, linked to a city through CityID and carrying its
 * own Id, a display name and a sort key.
 */
package com.dorbelia.mobile.bean.util;

import com.contrarywind.interfaces.IPickerViewData;

public class Region implements IPickerViewData {
    private  int CityID;
    private String DisName;
    private  int Id;

    /**
     * The sort key is a String here, while City keeps its sort value as an int.
     */
    private String DisSort;

    public String getDisSort() {
        return DisSort;
    }

    public void setDisSort(String disSort) {
        DisSort = disSort;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String disName) {
        DisName = disName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Supplies DisName as the picker text, which stays null until setDisName runs.
     */
    @Override
    public String getPickerViewText() {
        return DisName;
    }
}
