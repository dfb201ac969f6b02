/*
 * Response bean that adds a single status string to whatever it inherits from HttpResult.
 */
package com.dorbelia.mobile.bean.regist;

import com.dorbelia.mobile.bean.HttpResult;

public class Status extends HttpResult {
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
