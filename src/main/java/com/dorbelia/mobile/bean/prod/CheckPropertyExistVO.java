/*
 * Pairs two lists of ProdIdAndRowVO entries, one for colours and one for sizes, so both kinds of
 * property travel together in one object; each list stays null until its setter is called.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 属性存在参数
 */
public class CheckPropertyExistVO implements Serializable {
    /**
     * 颜色
     */
    private List<ProdIdAndRowVO> colorList;
    /**
     * 尺码
     */
    private List<ProdIdAndRowVO> specList;

    public List<ProdIdAndRowVO> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdIdAndRowVO> specList) {
        this.specList = specList;
    }

    public List<ProdIdAndRowVO> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdIdAndRowVO> colorList) {
        this.colorList = colorList;
    }
}
