/*
 * Carries an id, a photo value and a photoUpdateType string as a serializable bean. Both numeric
 * fields are boxed Longs and stay null until set.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdPhotoUpdateVO implements Serializable {
    private Long id;
    private Long photo;
    private String photoUpdateType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPhoto() {
        return photo;
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    public String getPhotoUpdateType() {
        return photoUpdateType;
    }

    public void setPhotoUpdateType(String photoUpdateType) {
        this.photoUpdateType = photoUpdateType;
    }

}
