/*
 * A color template entry with a name, a nullable id and a nullable photo value.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdColorTmplVO implements Serializable {
    private String name;
    /**
     * photo is a Long, not image data, and it may be null.
     */
    private Long photo;
    private Long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPhoto() {
        return photo;
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
