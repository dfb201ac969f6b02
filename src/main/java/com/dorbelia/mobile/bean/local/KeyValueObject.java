/*
 * Pairs a key and a value with their Chinese display forms and an int position, all set through
 * the full constructor or the setters.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

/**
 * key-value 对象，格式为 key="value".
 */

public class KeyValueObject implements Serializable {

    private String key;
    private String value;
    private String chineseKey;
    private String chineseValue;
    /**
     * valuePos is 0 after the no-argument constructor, and nothing here checks it against a range.
     */
    private int valuePos;

    /**
     * Leaves every field null or 0, so callers must fill it through the setters before use.
     */
    public KeyValueObject() {

    }

    /**
     * Assigns the five arguments directly and keeps any null exactly as given.
     */
    public KeyValueObject(String key, String value, String chineseKey, String chineseValue, int valuePos) {
        this.key = key;
        this.value = value;
        this.chineseKey = chineseKey;
        this.chineseValue = chineseValue;
        this.valuePos = valuePos;
    }

    public int getValuePos() {
        return valuePos;
    }

    public void setValuePos(int valuePos) {
        this.valuePos = valuePos;
    }

    public String getChineseKey() {
        return chineseKey;
    }

    public void setChineseKey(String chineseKey) {
        this.chineseKey = chineseKey;
    }

    public String getChineseValue() {
        return chineseValue;
    }

    public void setChineseValue(String chineseValue) {
        this.chineseValue = chineseValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
