/*
 * Holds a person's account and contact details as seven Strings: name, email, a national code,
 * password, salutation, telephone and user name. UserInfoVO extends it and inherits every field
 * here, so adding or renaming one changes both classes and the serialized form of both.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

public class EmployUserInfoVO implements Serializable {
    private String name;
    private String email;
    /**
     * nationalCode and salutation are kept as free text; no code list or format is enforced here.
     */
    private String nationalCode;
    private String password;
    private String salutation;
    private String telephone;
    private String username;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
