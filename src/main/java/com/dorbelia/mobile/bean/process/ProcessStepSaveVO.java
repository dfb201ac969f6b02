/*
 * Bundles one save request for process steps into three batches: new ProcessStepVO entries to
 * insert, existing entries to update, and ids of steps to delete, plus one Long id for the request
 * as a whole.
 */
package com.dorbelia.mobile.bean.process;

import java.io.Serializable;
import java.util.List;

public class ProcessStepSaveVO implements Serializable {
    Long id;
    List<ProcessStepVO> insertList;
    List<ProcessStepVO> updateList;
    /**
     * Deletions carry only Long ids, not whole step objects.
     */
    List<Long> delList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ProcessStepVO> getInsertList() {
        return insertList;
    }

    public void setInsertList(List<ProcessStepVO> insertList) {
        this.insertList = insertList;
    }

    public List<ProcessStepVO> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<ProcessStepVO> updateList) {
        this.updateList = updateList;
    }

    public List<Long> getDelList() {
        return delList;
    }

    public void setDelList(List<Long> delList) {
        this.delList = delList;
    }
}
