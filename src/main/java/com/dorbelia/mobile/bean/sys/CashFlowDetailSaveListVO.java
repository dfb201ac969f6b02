/*
 * Serializable batch that carries one id and three lists of CashFlowDetailVO: items to create,
 * items to update and items to delete. Every list is kept by reference and is null until set, with
 * no checks across the lists.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowDetailSaveListVO implements Serializable {

    /**
     * The id is a boxed Long and is null until setId is called.
     */
    private Long id;

    /**
     * The three lists are independent, so an empty or missing list simply carries no change of
     * that kind.
     */
    private List<CashFlowDetailVO> createCashFlowDetailVOs;

    private List<CashFlowDetailVO> updateCashFlowDetailVOs;

    private List<CashFlowDetailVO> deleteCashFlowDetailVOs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * object.
     */
    public List<CashFlowDetailVO> getCreateCashFlowDetailVOs() {
        return createCashFlowDetailVOs;
    }

    public void setCreateCashFlowDetailVOs(List<CashFlowDetailVO> createCashFlowDetailVOs) {
        this.createCashFlowDetailVOs = createCashFlowDetailVOs;
    }

    public List<CashFlowDetailVO> getUpdateCashFlowDetailVOs() {
        return updateCashFlowDetailVOs;
    }

    public void setUpdateCashFlowDetailVOs(List<CashFlowDetailVO> updateCashFlowDetailVOs) {
        this.updateCashFlowDetailVOs = updateCashFlowDetailVOs;
    }

    public List<CashFlowDetailVO> getDeleteCashFlowDetailVOs() {
        return deleteCashFlowDetailVOs;
    }

    public void setDeleteCashFlowDetailVOs(List<CashFlowDetailVO> deleteCashFlowDetailVOs) {
        this.deleteCashFlowDetailVOs = deleteCashFlowDetailVOs;
    }
}
