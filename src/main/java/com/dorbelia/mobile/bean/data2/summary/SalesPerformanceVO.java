/*
 * Top of the sales performance tree: a list of SalesPerformanceUserVO, each holding orders that
 * hold detail lines; the list is null until set.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 销售业绩
 */

public class SalesPerformanceVO implements Serializable {
    private List<SalesPerformanceUserVO> userVOs;

    public List<SalesPerformanceUserVO> getUserVOs() {
        return userVOs;
    }

    public void setUserVOs(List<SalesPerformanceUserVO> userVOs) {
        this.userVOs = userVOs;
    }
}
