package com.dorbelia.mobile.bean;

/**
 * Response type whose only added payload is a boolean flag, false by default.
 */
public class FlagResult1 extends HttpResult {
    boolean flag;

    /**
     * @return the flag
     */
    public boolean isFlag() {
        return flag;
    }

    /**
     * @param flag the flag to set
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
