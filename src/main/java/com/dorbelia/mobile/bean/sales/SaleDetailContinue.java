/*
 * Plain holder for the String markers come, flag and from and three boolean toggles, each set and
 * read without any check. A new instance has null Strings and false booleans.
 */
package com.dorbelia.mobile.bean.sales;

/**
 * 集团客订单，扫码标识
 */
public class SaleDetailContinue {
    private String come;
    private boolean box;
    private boolean boxSize;
    /**
     * The underscore in print_productName carries into the accessor names isPrint_productName and
     * setPrint_productName, which any code that matches on property names must use.
     */
    private boolean print_productName;
    /**
     * flag and from are free text with no allowed values checked.
     */
    private String flag;

    private String from;

    public String getCome() {
        return come;
    }

    public void setCome(String come) {
        this.come = come;
    }

    public boolean isBox() {
        return box;
    }

    public void setBox(boolean box) {
        this.box = box;
    }

    public boolean isBoxSize() {
        return boxSize;
    }

    public void setBoxSize(boolean boxSize) {
        this.boxSize = boxSize;
    }

    public boolean isPrint_productName() {
        return print_productName;
    }

    public void setPrint_productName(boolean print_productName) {
        this.print_productName = print_productName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
