/*
 * Holds one filter option's state. checked starts false and changes only through setState, which
 * SelectItemModel.reset calls with false for every option.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;

/**
 * One option of a filter group: its key, the text shown (name), the id sent to the server and
 * whether it is ticked. The two-argument form has no id.
 */
public class SubSelectItemModel implements Serializable {
    private String key;
    private String name;
    /**
     * Null until setId is called when the two-argument constructor was used.
     */
    private String id;
    /**
     * Defaults to false, so a new option starts unticked. setState is the only method that writes
     * it.
     */
    private boolean checked;

    public SubSelectItemModel(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public SubSelectItemModel(String key, String name, String id) {
        this.key = key;
        this.name = name;
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Ticks or unticks the option.
     */
    public void setState(boolean checked) {
        this.checked = checked;
    }
}
