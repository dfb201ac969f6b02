/*
 * Holds one inventory query result: a page object plus aggregate amount, quantity, carton and
 * piece totals, on top of what BaseVO carries. Nothing here computes or checks the totals; unset
 * numbers read zero and the page reads null.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.BaseVO;

public class InventoryResutVO extends BaseVO {

    private InventoryPageVo inventoryPageVo;
    private double inventoryAmount;

    private double totalNum;
    private double totalCartons;
    /**
     * The piece total is an int while the other totals are double, so callers must convert before
     * setting it.
     */
    private int    totalPieceQty;

    public InventoryPageVo getInventoryPageVo() {
        return inventoryPageVo;
    }

    public void setInventoryPageVo(InventoryPageVo inventoryPageVo) {
        this.inventoryPageVo = inventoryPageVo;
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

    public double getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(double totalCartons) {
        this.totalCartons = totalCartons;
    }

    public int getTotalPieceQty() {
        return totalPieceQty;
    }

    public void setTotalPieceQty(int totalPieceQty) {
        this.totalPieceQty = totalPieceQty;
    }
}
