/*
 * Wraps a page of StockModel rows through HttpResultList and adds summary values alongside the
 * list: total quantity, inventory amount, carton total, page number and creator. These summaries
 * are primitives, so an absent value reads as 0 rather than null. totalNum is a double here, while
 * each StockModel carries its own totalNum as a String.
 */
package com.dorbelia.mobile.bean.stock;

import com.dorbelia.mobile.bean.HttpResultList;

public class StockModelBean extends HttpResultList<StockModel> {

    private String createBy;
    private  double totalNum;
    private  double inventoryAmount;
    private int pageNum;
    private double totalCarton;

    public double getTotalCarton() {
        return totalCarton;
    }

    public void setTotalCarton(double totalCarton) {
        this.totalCarton = totalCarton;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public double getInventoryAmount() {
        return inventoryAmount;
    }

    public void setInventoryAmount(double inventoryAmount) {
        this.inventoryAmount = inventoryAmount;
    }

    public double getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }
}
