/*
 * Describes one national code entry: its code, nationality, two pinyin strings, a sequence value
 * and a common flag. It fits as an element of NationCodeListVO's list. The common flag is a
 * primitive boolean that reads false until set, and every other field is a string left null.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

public class NationalCodeVO implements Serializable {
    private String firstPinyin;
    private boolean common;
    private String nationalCode;
    private String nationality;
    private String pinyin;
    /**
     * Held as a string, so sorting by it compares text; for example "10" sorts before "9".
     */
    private String squence;

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSquence() {
        return squence;
    }

    public void setSquence(String squence) {
        this.squence = squence;
    }

}
