/*
 * Adds only the flag string. The payload comes from HttpResult, whose type argument is fixed here
 * to String.
 */
package com.dorbelia.mobile.bean.fee;

import com.dorbelia.mobile.bean.HttpResult;

/**
 * Response whose data is a text answer such as "true"/"false", with an added flag string.
 */
public class Status extends HttpResult<String> {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
