/*
 * Extends the shared HttpResult response with one ad status flag, which is false until set.
 */
package com.dorbelia.mobile.bean.me;

import com.dorbelia.mobile.bean.HttpResult;

public class AdsStatus extends HttpResult {
    private boolean adStatus;

    public boolean isAdStatus() {
        return adStatus;
    }

    public void setAdStatus(boolean adStatus) {
        this.adStatus = adStatus;
    }
}
