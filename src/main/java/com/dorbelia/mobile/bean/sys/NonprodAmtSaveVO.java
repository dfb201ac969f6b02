/*
 * Serializable batch of changes: entries to add and entries to update, both as NonprodAmtAddVO
 * objects, plus entries to delete given only by Long id. All three lists are held by reference and
 * are null until set.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

public class NonprodAmtSaveVO implements Serializable {

    private List<NonprodAmtAddVO> addList;

    /**
     * Updates reuse the NonprodAmtAddVO type, so the same class shape serves both adding and
     * updating.
     */
    private List<NonprodAmtAddVO> updateList;

    /**
     * Deletions carry only ids, unlike the other two lists, which carry whole objects.
     */
    private List<Long> delList;

    public List<NonprodAmtAddVO> getAddList() {
        return addList;
    }

    public void setAddList(List<NonprodAmtAddVO> addList) {
        this.addList = addList;
    }

    public List<NonprodAmtAddVO> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<NonprodAmtAddVO> updateList) {
        this.updateList = updateList;
    }

    public List<Long> getDelList() {
        return delList;
    }

    public void setDelList(List<Long> delList) {
        this.delList = delList;
    }
}
