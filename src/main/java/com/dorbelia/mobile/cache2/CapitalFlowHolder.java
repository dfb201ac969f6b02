/*
 * Eagerly created singleton holding one CapitalFlowDetailVO: a list screen stores the tapped row
 * through any of the three setters and the detail screen reads it back with getDetailVO.
 */
package com.dorbelia.mobile.cache2;

import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;

/**
 * Hands the capital-flow row the user tapped from a report list to the detail screen it opens;
 * it keeps the last row set.
 */
public class CapitalFlowHolder {

    private static final CapitalFlowHolder instance = new CapitalFlowHolder();

    /**
     * Null until first set; each set replaces the row and nothing here clears it.
     */
    private CapitalFlowDetailVO detailVO;

    public static CapitalFlowHolder getInstance() {
        return instance;
    }

    public CapitalFlowDetailVO getDetailVO() {
        return detailVO;
    }

    public void setDetail(CapitalFlowDetailVO detailVO) {
        this.detailVO = detailVO;
    }

    /**
     * setCapitalFlowDetail and setItem both end in setDetail, so all three setters behave the
     * same.
     */
    public void setCapitalFlowDetail(CapitalFlowDetailVO detailVO) {
        setDetail(detailVO);
    }

    public void setItem(CapitalFlowDetailVO detailVO) {
        setDetail(detailVO);
    }
}
