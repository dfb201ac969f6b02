/*
 * Holds the fund figures of a statement (contractAmt, deldAmt, paidAmt, unPaidAmt, overchargeAmt,
 * refund and partner expense amounts) as plain double properties with getters and setters and no
 * computation. StatementVO holds one instance in its totalFundVO field.
 */
package com.dorbelia.mobile.bean.data2.account;

import java.io.Serializable;

public class StatementFundVO implements Serializable {

  /**
   * Every field is a private primitive, so an unset amount reads as 0.0 and cannot be told apart
   * from a real zero.
   */
  private long id;
  private long orderId;
  private String soId;
  private String productName;
  /**
   * These amounts are double, unlike the BigDecimal priorUnPaidAmt in StatementVO, so combining
   * the two needs a conversion.
   */
  private double contractAmt;
  private double deldAmt;
  private double paidAmt;
  private double unPaidAmt;
  private double overchargeAmt;
  /**
   * unPaidAmtSum is set independently of unPaidAmt, and no setter updates one from the other.
   */
  private double unPaidAmtSum;
  /**
   * actualRefundAmt and refundAmt are separate values; neither is derived from the other here.
   */
  private double actualRefundAmt;
  private double refundAmt;
  private double partnerExpensesAmt;

  public double getPartnerExpensesAmt() {
    return partnerExpensesAmt;
  }

  public void setPartnerExpensesAmt(double partnerExpensesAmt) {
    this.partnerExpensesAmt = partnerExpensesAmt;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getOrderId() {
    return orderId;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public double getContractAmt() {
    return contractAmt;
  }

  public void setContractAmt(double contractAmt) {
    this.contractAmt = contractAmt;
  }

  public double getDeldAmt() {
    return deldAmt;
  }

  public void setDeldAmt(double deldAmt) {
    this.deldAmt = deldAmt;
  }

  public double getPaidAmt() {
    return paidAmt;
  }

  public void setPaidAmt(double paidAmt) {
    this.paidAmt = paidAmt;
  }

  public double getUnPaidAmt() {
    return unPaidAmt;
  }

  public void setUnPaidAmt(double unPaidAmt) {
    this.unPaidAmt = unPaidAmt;
  }

  public double getOverchargeAmt() {
    return overchargeAmt;
  }

  public void setOverchargeAmt(double overchargeAmt) {
    this.overchargeAmt = overchargeAmt;
  }

  public double getUnPaidAmtSum() {
    return unPaidAmtSum;
  }

  public void setUnPaidAmtSum(double unPaidAmtSum) {
    this.unPaidAmtSum = unPaidAmtSum;
  }

  public double getActualRefundAmt() {
    return actualRefundAmt;
  }

  public void setActualRefundAmt(double actualRefundAmt) {
    this.actualRefundAmt = actualRefundAmt;
  }

  public double getRefundAmt() {
    return refundAmt;
  }

  public void setRefundAmt(double refundAmt) {
    this.refundAmt = refundAmt;
  }

  public String getSoId() {
    return soId;
  }

  public void setSoId(String soId) {
    this.soId = soId;
  }
}
