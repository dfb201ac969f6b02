/*
 * A page of inventory rows that holds only a list of InventoryListVO entries, set and read as
 * given.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class InventoryPageVo implements Serializable {
    private List<InventoryListVO> list;

    public List<InventoryListVO> getList() {
        return list;
    }

    public void setList(List<InventoryListVO> list) {
        this.list = list;
    }

}
