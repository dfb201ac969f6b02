/*
 * Holds an address as three plain strings: addressDetail, contact and telephone. Telephone is not
 * a number, so formatting characters and leading zeros are kept.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class PrinterAddressVO implements Serializable {
    private String addressDetail;
    private String contact;
    private String telephone;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
