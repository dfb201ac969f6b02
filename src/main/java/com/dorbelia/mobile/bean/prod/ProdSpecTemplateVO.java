/*
 * Holds an id and a name as a serializable bean. The no-argument constructor leaves both null, and
 * the two-argument one sets both at once without any check.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdSpecTemplateVO implements Serializable {
    private Long id;
    private String name;

    public ProdSpecTemplateVO() {
    }

    public ProdSpecTemplateVO(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
