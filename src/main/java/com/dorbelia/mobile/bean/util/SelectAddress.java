/*
 * Holds three lists, cities, provinces and regions, in one serializable bean. The lists are stored
 * by reference and are not linked or checked against each other here. Serializing the bean also
 * needs City and Region to be Serializable when the lists hold elements.
 */
package com.dorbelia.mobile.bean.util;

import java.io.Serializable;
import java.util.List;

public class SelectAddress implements Serializable {
    private List<City> city;
    private List<Province> province;
    private List<Region> region;

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public List<Province> getProvince() {
        return province;
    }

    public void setProvince(List<Province> province) {
        this.province = province;
    }

    public List<Region> getRegion() {
        return region;
    }

    public void setRegion(List<Region> region) {
        this.region = region;
    }

}
