/*
 * Describes one coupon or voucher: its amount, availability, overdue state, start and end times,
 * type, code, name and description. The static transfer method builds a new instance field by
 * field from another one.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class CouponModel2 implements Serializable{
    /**
     * Amount, available and overdue use wrapper types, so each can be null when not set, while id
     * is a primitive int that defaults to 0.
     */
    private Double amount;
    private Boolean available;
    private String description;
    /**
     * Start and end times are raw strings with no parsing or range check here.
     */
    private String endTime;
    private int id;
    private String name;
    private Boolean overdue;
    private String startTime;
    private String type;
    private String voucherCode;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public Boolean getOverdue() {
        return this.overdue;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherCode() {
        return this.voucherCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public Double getAmount() {
        return this.amount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getAvailable() {
        return this.available;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns a new CouponModel2 with all ten fields copied from model. The String, Double and
     * Boolean values are shared references to immutable types. A null model throws
     * NullPointerException at the first getter call.
     */
    public static CouponModel2 transfer(CouponModel2 model){
        CouponModel2 model1=new CouponModel2();
        model1.setAvailable(model.getAvailable());
        model1.setEndTime(model.getEndTime());
        model1.setDescription(model.getDescription());
        model1.setName(model.getName());
        model1.setAmount(model.getAmount());
        model1.setId(model.getId());
        model1.setOverdue(model.getOverdue());
        model1.setStartTime(model.getStartTime());
        model1.setType(model.getType());
        model1.setVoucherCode(model.getVoucherCode());
        return model1;
    }
}
