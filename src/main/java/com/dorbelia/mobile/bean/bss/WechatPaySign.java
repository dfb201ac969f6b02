/*
 * Serializable holder for four pay-sign strings: nonce, prepay id, sign and timestamp. The
 * timestamp is a string, not a number.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class WechatPaySign implements Serializable {
    /**
     * The underscore names carry into the accessors, getNonce_str and getPrepay_id. Renaming a
     * field changes the name any field-based serializer sees.
     */
    private String nonce_str;
    private String prepay_id;
    private String sign;
    private String timestamp;

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
