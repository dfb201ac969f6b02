/*
 * Holds verification input: email, phone, areacode, a pic string, code and validcode, a
 * checkPasswordType, a count and ownerValidcodeFlag. Fields are independent and unchecked here, so
 * phone and email can both be set or both be null.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class ValidCodeVO implements Serializable {
    private String email;
    private String phone;
    private String pic;
    /**
     * Kept apart from phone; this class does not join or validate the two.
     */
    private String areacode;
    /**
     * code and validcode are two separate strings; nothing here compares them.
     */
    private String code;
    private String validcode;
    private String checkPasswordType;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int count;
    /**
     * Primitive, so it reads false unless setOwnerValidcodeFlag(true) is called.
     */
    private boolean ownerValidcodeFlag;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValidcode() {
        return validcode;
    }

    public void setValidcode(String validcode) {
        this.validcode = validcode;
    }

    public String getCheckPasswordType() {
        return checkPasswordType;
    }

    public void setCheckPasswordType(String checkPasswordType) {
        this.checkPasswordType = checkPasswordType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isOwnerValidcodeFlag() {
        return ownerValidcodeFlag;
    }

    public void setOwnerValidcodeFlag(boolean ownerValidcodeFlag) {
        this.ownerValidcodeFlag = ownerValidcodeFlag;
    }

}
