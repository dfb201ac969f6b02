/*
 * Records one piece of stock in an order detail: quantities, available-to-ship and cut amounts,
 * its order, and flags for cut, selection, logistics and input type. Getters turn boxed fields
 * into values callers can use directly, either through DataUtil helpers or an explicit null check.
 * clone gives a field-for-field copy, so one entry can be edited without touching another.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailYardsVO implements Serializable, Cloneable {
    /**
     * Fields are protected so that OrderDetailYardsListVO can set them, as its constructor does
     * with selected.
     */
    protected Long id; // 主键
    protected Long invDetailId; // 入库单详情的id
    protected BigDecimal qty; // 匹数
    protected BigDecimal balanceQty; // 可出库匹数
    protected BigDecimal cutDetailQty;  // 分切出库数量
    protected BigDecimal cutQty;  // 分切数量
    protected Integer sequence; // 顺序
    protected Boolean isCut; // 是否分切
    protected boolean selected; // 是否选中
    protected Boolean isLogisticsNow; // true:定位记录可展示，false:定位记录不可展示
    protected Boolean isLogistics; // 物流状态
    protected Boolean isInput; // 匹的类型 true:录入匹 false :出库匹
    protected BigDecimal yardsQty; // 单件转换率

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public long getId() {
        return DataUtil.nullToZeroLong(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getInvDetailId() {
        return DataUtil.nullToZeroLong(invDetailId);
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public BigDecimal getBalanceQty() {
        return DataUtil.nullToZeroDecimal(balanceQty);
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }

    public BigDecimal getQty() {
        return DataUtil.nullToZeroDecimal(qty);
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * A null isCut reads as false. The result is still a boxed Boolean but is never null.
     */
    public Boolean getCut() {
        return isCut == null ? false : isCut;
    }

    public void setCut(Boolean cut) {
        isCut = cut;
    }

    /**
     * Unboxes to a primitive boolean, reading null as false.
     */
    public boolean getLogistics() {
        return isLogistics == null ? false : isLogistics;
    }

    //复制
    @Override
    public OrderDetailYardsVO clone() {
        OrderDetailYardsVO orderDetailYardsVO = null;
        try {
            // Object.clone copies each field, so the copy shares the same Long, BigDecimal,
            // Integer and Boolean instances. Those types are immutable, so setting a field on the
            // copy replaces the value rather than altering shared state.
            orderDetailYardsVO = (OrderDetailYardsVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return orderDetailYardsVO;
    }


    public void setLogistics(Boolean logistics) {
        isLogistics = logistics;
    }

    public BigDecimal getYardsQty() {
        return DataUtil.nullToZeroDecimal(yardsQty);
    }

    public void setYardsQty(BigDecimal yardsQty) {
        this.yardsQty = yardsQty;
    }

    public BigDecimal getCutQty() {
        return DataUtil.nullToZeroDecimal(cutQty);
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public BigDecimal getCutDetailQty() {
        return DataUtil.nullToZeroDecimal(cutDetailQty);
    }

    public void setCutDetailQty(BigDecimal cutDetailQty) {
        this.cutDetailQty = cutDetailQty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getLogisticsNow() {
        return DataUtil.nullToFalse(isLogisticsNow);
    }

    public void setLogisticsNow(Boolean logisticsNow) {
        isLogisticsNow = logisticsNow;
    }

    public boolean getInput() {
        return DataUtil.nullToFalse(isInput);
    }

    public void setInput(Boolean input) {
        isInput = input;
    }
}
