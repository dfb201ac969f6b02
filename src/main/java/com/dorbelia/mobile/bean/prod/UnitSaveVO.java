/*
 * Groups three batches into one serializable bean: entries to create, Long ids to delete and
 * ProdUnitGroupVOSubmit entries to update.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;

import java.io.Serializable;
import java.util.List;

public class UnitSaveVO implements Serializable {
    /**
     * create is typed List<?>, so elements read from it are plain Objects and nothing but null can
     * be added through it.
     */
    private List<?> create;
    private List<Long> delete;
    private List<ProdUnitGroupVOSubmit> update;

    public List<?> getCreate() {
        return create;
    }

    public void setCreate(List<?> create) {
        this.create = create;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }

    public List<ProdUnitGroupVOSubmit> getUpdate() {
        return update;
    }

    public void setUpdate(List<ProdUnitGroupVOSubmit> update) {
        this.update = update;
    }

}
