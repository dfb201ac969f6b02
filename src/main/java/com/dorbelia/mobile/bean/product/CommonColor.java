/*
 * Pairs a photo with a typeValue, both held as strings, in a serializable bean. Here photo is
 * text, whereas ProdListVO keeps photo as a long.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

public class CommonColor implements Serializable {
    private String photo;
    private String typeValue;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

}
