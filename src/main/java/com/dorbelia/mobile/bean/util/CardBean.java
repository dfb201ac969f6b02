/*
 * Implements the picker item interface with an int id and a cardNo string.
 */
package com.dorbelia.mobile.bean.util;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * A picker wheel item: cardNo is the text shown.
 */
public class CardBean implements IPickerViewData, Serializable {
    private int id;
    private String cardNo;

    /**
     * Leaves id at 0 and cardNo null until the setters run.
     */
    public CardBean() {
    }

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String getPickerViewText() {
        // Returns the field directly, so a null cardNo gives a null text, and a later setCardNo
        // changes the text this returns.
        return cardNo;
    }
}
