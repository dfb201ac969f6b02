/*
 * Holds a title with four Boolean switches, flag, ischeck, isshow and istip; each starts null, so
 * if (model.getFlag()) throws NullPointerException until that switch is set.
 */
package com.dorbelia.mobile.bean.sales;

public class PrintModel {
    /**
     * A boxed Boolean has three states, so null tells "never set" apart from false.
     */
    private Boolean flag;
    private Boolean ischeck;
    private Boolean isshow;
    private String title;
    private Boolean istip;

    public Boolean getIstip() {
        return istip;
    }

    public void setIstip(Boolean istip) {
        this.istip = istip;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(Boolean ischeck) {
        this.ischeck = ischeck;
    }

    public Boolean getIsshow() {
        return isshow;
    }

    public void setIsshow(Boolean isshow) {
        this.isshow = isshow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
