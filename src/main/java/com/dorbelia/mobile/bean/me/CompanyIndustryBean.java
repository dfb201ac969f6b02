/*
 * Represents one selectable list item: a display name, a selected flag with its selection order, a
 * gray flag, a hide flag and a customer name. Several constructors set different subsets of these
 * values. Whatever a constructor leaves out stays at its default: false, 0 or null.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class CompanyIndustryBean implements Serializable {

    private String companyIndustryName;//显示行业的名称
    private boolean hide=false;//用于记录item是否已经显示了字母或是箭头的判断标识------显示true   没显示false
    private boolean selected ;//是否为选中状态
    /**
     * Stays 0 unless it is passed to one of the constructors that take seq, or set later through
     * setSeq.
     */
    private int seq;//选中的次序
    private boolean gray = false;//是否为灰色

    /**
     * No constructor sets it; only setCustName does.
     */
    private String custName;//客户名称



    public CompanyIndustryBean() {
        super();
    }

    /**
     * Leaves hide and gray false and seq at 0.
     */
    public CompanyIndustryBean(String cateName, boolean isSelected) {
        super();
        companyIndustryName = cateName;
        selected = isSelected;
    }

    public CompanyIndustryBean(String cateName, boolean isSelected, boolean hide, int seq) {
        super();
        this.companyIndustryName = cateName;
        this.selected = isSelected;
        this.hide = hide;
        this.seq = seq;
    }

    /**
     * Differs from the constructor above only in its last parameter type, so a boolean fourth
     * argument selects this one. Here the third argument is gray and the fourth is hide; for
     * example, (name, true, true, false) gives a selected, gray item that is not hidden.
     */
    public CompanyIndustryBean(String cateName, boolean isSelected, boolean isGray, boolean hide) {
        super();
        this.companyIndustryName = cateName;
        this.selected = isSelected;
        this.hide = hide;
        this.gray = isGray;
    }

    public CompanyIndustryBean(String cateName, boolean isSelected , int seq) {
        super();
        this.companyIndustryName = cateName;
        selected = isSelected;
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getCompanyIndustryName() {
        return companyIndustryName;
    }

    public void setCompanyIndustryName(String companyIndustryName) {
        this.companyIndustryName = companyIndustryName;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
}
