/*
 * Serializable batch that carries one id and three lists of CashFlowCategoryVO: items to create,
 * items to update and items to delete, so one object can send all three kinds of change together.
 * Every list is stored and returned by reference and is null until set, and nothing here orders or
 * checks the lists against each other.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowCategorySaveListVO implements Serializable {

    /**
     * The id is a boxed Long and stays null until setId is called.
     */
    private Long id;

    /**
     * Nothing stops the same CashFlowCategoryVO from appearing in more than one of the three
     * lists.
     */
    private List<CashFlowCategoryVO> createCashFlowCategoryVOs;

    private List<CashFlowCategoryVO> updateCashFlowCategoryVOs;

    private List<CashFlowCategoryVO> deleteCashFlowCategoryVOs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the list instance passed to the setter, or null, so a caller should check for null
     * before looping.
     */
    public List<CashFlowCategoryVO> getCreateCashFlowCategoryVOs() {
        return createCashFlowCategoryVOs;
    }

    public void setCreateCashFlowCategoryVOs(List<CashFlowCategoryVO> createCashFlowCategoryVOs) {
        this.createCashFlowCategoryVOs = createCashFlowCategoryVOs;
    }

    public List<CashFlowCategoryVO> getUpdateCashFlowCategoryVOs() {
        return updateCashFlowCategoryVOs;
    }

    public void setUpdateCashFlowCategoryVOs(List<CashFlowCategoryVO> updateCashFlowCategoryVOs) {
        this.updateCashFlowCategoryVOs = updateCashFlowCategoryVOs;
    }

    public List<CashFlowCategoryVO> getDeleteCashFlowCategoryVOs() {
        return deleteCashFlowCategoryVOs;
    }

    public void setDeleteCashFlowCategoryVOs(List<CashFlowCategoryVO> deleteCashFlowCategoryVOs) {
        this.deleteCashFlowCategoryVOs = deleteCashFlowCategoryVOs;
    }
}
