/*
 * Holds one client's arrears row as plain state, with a getter and setter per field. Nothing here
 * computes, checks or links the amounts, so any relation between them is up to whoever fills the
 * object.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesArrearsDetailVO implements Serializable {
    private String clientName;
    /**
     * Boxed Long, so it stays null when no client id was set.
     */
    private Long clientId;
    /**
     * Primitive double, so it reads 0.0 until set. The BigDecimal amounts below stay null instead.
     */
    private double unPaidAmt;
    private BigDecimal contractAmt;
    private BigDecimal paidAmt;
    private double partnerExpensesAmt;
    /**
     * Not derived from the other amounts here; it holds whatever value the setter last received.
     */
    private double ratio;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public double getUnPaidAmt() {
        return unPaidAmt;
    }

    public void setUnPaidAmt(double unPaidAmt) {
        this.unPaidAmt = unPaidAmt;
    }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public double getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(double partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

}
