/*
 * Groups national code entries under one letter string. The list is kept by reference and is null
 * until set, so it needs a null check before iterating.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;
import java.util.List;

public class NationCodeListVO implements Serializable {
    private String letter;
    private List<NationalCodeVO> list;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<NationalCodeVO> getList() {
        return list;
    }

    public void setList(List<NationalCodeVO> list) {
        this.list = list;
    }

}
