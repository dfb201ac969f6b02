/*
 * Filter option model with a value to submit and a label to show. Depending on which constructor
 * is used, it also carries either a group name and selected flag or a sort order.
 */
package com.dorbelia.mobile.bean.sales;

public class FilterBean {


    private String submitName;
    private String showName;
    private String sortOrder;
    private String submitGroupName;
    /**
     * Boxed Boolean. The four-argument constructor autoboxes its boolean, but the three-argument
     * and no-argument constructors leave it null, and unboxing null throws NullPointerException.
     */
    private Boolean isSelected;


    public FilterBean() {
    }

    public FilterBean(String submitName, String showName, String submitGroupName, boolean isSelected) {
        this.submitName = submitName;
        this.showName = showName;
        this.submitGroupName = submitGroupName;
        this.isSelected = isSelected;
    }

    /**
     * Leaves submitGroupName and isSelected null.
     */
    public FilterBean(String submitName, String showName, String sortOrder) {
        this.submitName = submitName;
        this.showName = showName;
        this.sortOrder = sortOrder;
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setSubmitName(String submitName) {
        this.submitName = submitName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getSubmitGroupName() {
        return submitGroupName;
    }

    public void setSubmitGroupName(String submitGroupName) {
        this.submitGroupName = submitGroupName;
    }
}
