/*
 * Holds a province name and its ProID number.
 */
package com.dorbelia.mobile.bean.util;

import java.io.Serializable;

/**
 * One province of the address data file. ProID keeps the capitalised key of that file, as City
 * does, so the parsed value matches the cities' ProID.
 */
public class Province implements Serializable {
    private String name;
    /**
     * An int, so it reads 0 until set.
     */
    private int ProID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProID() {
        return ProID;
    }

    public void setProID(int proID) {
        // The parameter proID differs from the field ProID only in case, so the bare assignment
        // reaches the field; renaming the parameter to ProID would make it assign to itself.
        ProID = proID;
    }
}
