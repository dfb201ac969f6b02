/*
 * Implements the picker item interface with a Long id and a display name string.
 */
package com.dorbelia.mobile.bean.util;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * A picker wheel item: name is the text shown.
 */
public class ServerBean implements IPickerViewData, Serializable {
    /**
     * Boxed, so the no-argument constructor leaves it null.
     */
    private Long id;
    private String name;

    public ServerBean() {
    }

    public ServerBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns name unchanged; it reflects the latest name given, and is null if no name was
        // given.
        return name;
    }
}
