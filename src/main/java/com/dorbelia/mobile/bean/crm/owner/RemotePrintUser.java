/*
 * Pairs a Long id with a name; both are references and stay null until set, and nothing is checked
 * in between.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class RemotePrintUser implements Serializable {
    private Long id;
    private String name;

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

}
