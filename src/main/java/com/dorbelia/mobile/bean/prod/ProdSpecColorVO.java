package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;

/**
 * The wrapper fields ownerId and useCount are unboxed by their long getters; a missing prodId
 * reads 0.
 */
public class ProdSpecColorVO implements Serializable {
    private long id;
    private Long ownerId;
    private Long prodId;
    private String name;
    private String type;
    private Long photo;
    private boolean favFlag;        //是否有收藏
    private String favDate;         //收藏日期
    private Long useCount;
    private Boolean available;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Throws NullPointerException while ownerId is unset, since the Long is unboxed; the same
     * holds for getUseCount.
     */
    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getProdId() {
        return DataUtil.nullToZeroLong(prodId);
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like prodId, photo is null-guarded here, returning 0 when unset.
     */
    public long getPhoto() {
        return DataUtil.nullToZeroLong(photo);
    }

    public void setPhoto(long photo) {
        this.photo = photo;
    }

    public boolean isFavFlag() {
        return favFlag;
    }

    public void setFavFlag(boolean favFlag) {
        this.favFlag = favFlag;
    }

    public String getFavDate() {
        return favDate;
    }

    public void setFavDate(String favDate) {
        this.favDate = favDate;
    }

    public long getUseCount() {
        return useCount;
    }

    public void setUseCount(long useCount) {
        this.useCount = useCount;
    }

    public boolean getAvailable() {
        return DataUtil.nullToFalse(available);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }
}
