/*
 * Stores a list of province beans, a two-level list of city strings and a three-level list of
 * district strings. Nothing checks that the outer lists have equal lengths. Any pairing of entries
 * across them by index depends on whoever fills them.
 */
package com.dorbelia.mobile.bean.local;

import com.dorbelia.mobile.bean.util.ProvinceBean;

import java.io.Serializable;
import java.util.List;

public class AreaAddress implements Serializable {
    private List<List<String>> cityList;
    private List<List<List<String>>> districtList;
    private List<ProvinceBean> provinceBeanList;

    public List<List<String>> getCityList() {
        return cityList;
    }

    public void setCityList(List<List<String>> cityList) {
        this.cityList = cityList;
    }

    public List<List<List<String>>> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<List<List<String>>> districtList) {
        this.districtList = districtList;
    }

    public List<ProvinceBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    public void setProvinceBeanList(List<ProvinceBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

}
