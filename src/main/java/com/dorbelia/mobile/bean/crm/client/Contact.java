/*
 * Holds a telephone, a client name and a client type as Strings. The class only stores and returns
 * them, with no checking or formatting, and each stays null until its setter runs.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

public class Contact implements Serializable {
    private String telephone;
    private String clientName;
    private String clientType;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
