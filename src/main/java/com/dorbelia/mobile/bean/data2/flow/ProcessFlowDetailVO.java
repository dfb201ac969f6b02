/*
 * Describes one processing-flow line that pairs out-side and in-side descriptors: product name,
 * out and in spec and colour names, out, loss, in and not-in quantities, price and amounts. Every
 * field is private with a plain getter and setter, so an instance only carries values set
 * elsewhere. Quantities are kept as text in two forms, raw and display, while money is BigDecimal.
 * The trailing fund fields match ProcessFlowOrderFundVO by name and by type.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProcessFlowDetailVO implements Serializable {

  /**
   * Boxed Long, so a line without an id reads as null rather than 0.
   */
  private Long id;
  private String productName;
  /**
   * Spec and colour are stored once for the out side and once for the in side, so they may differ
   * on the same line; nothing here checks them against each other.
   */
  private String outProdSpecName;
  private String outProdColourName;
  private String inProdSpecName;
  private String inProdColourName;
  /**
   * Quantities are strings, so comparing or adding them needs parsing first; no relation between
   * the out, loss, in and not-in values is checked here.
   */
  private String outQty;
  private String lossQty;
  private String inQty;
  private String noInQty;
  /**
   * rawTotalAmt is not computed from unitPrice and any quantity, so updating one leaves the other
   * as it was.
   */
  private BigDecimal unitPrice;
  private BigDecimal rawTotalAmt;
  private String remark;

  /**
   * The display variants are strings separate from the raw quantities above, so changing outQty
   * does not change displayOutQty.
   */
  private String displayOutQty;
  private String displayLossQty;
  private String displayInQty;
  private String displayNoInQty;
  /**
   * Carton counts are text here, not BigDecimal as in StatementDetailVO.
   */
  private String outCartons;
  private String outEachCarton;
  private String inCartons;
  private String inEachCarton;

  /**
   * All amount fields are BigDecimal and start null, so calling add or compareTo on an unset one
   * throws NullPointerException.
   */
  private BigDecimal cheapAmt;
  private BigDecimal taxAmt;
  private BigDecimal contractAmt;
  private BigDecimal deldAmt;
  private BigDecimal paidAmt;
  private BigDecimal unpaidAmt;
  private BigDecimal partnerExpensesAmt;
  private BigDecimal overPaidAmt;
  /**
   * fullRawTotalAmt is a string kept apart from the BigDecimal rawTotalAmt; neither is filled from
   * the other.
   */
  private String fullRawTotalAmt;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getOutProdSpecName() {
    return outProdSpecName;
  }

  public void setOutProdSpecName(String outProdSpecName) {
    this.outProdSpecName = outProdSpecName;
  }

  public String getOutProdColourName() {
    return outProdColourName;
  }

  public void setOutProdColourName(String outProdColourName) {
    this.outProdColourName = outProdColourName;
  }

  public String getInProdSpecName() {
    return inProdSpecName;
  }

  public void setInProdSpecName(String inProdSpecName) {
    this.inProdSpecName = inProdSpecName;
  }

  public String getInProdColourName() {
    return inProdColourName;
  }

  public void setInProdColourName(String inProdColourName) {
    this.inProdColourName = inProdColourName;
  }

  public String getOutQty() {
    return outQty;
  }

  public void setOutQty(String outQty) {
    this.outQty = outQty;
  }

  public String getLossQty() {
    return lossQty;
  }

  public void setLossQty(String lossQty) {
    this.lossQty = lossQty;
  }

  public String getInQty() {
    return inQty;
  }

  public void setInQty(String inQty) {
    this.inQty = inQty;
  }

  public String getNoInQty() {
    return noInQty;
  }

  public void setNoInQty(String noInQty) {
    this.noInQty = noInQty;
  }

  public BigDecimal getUnitPrice() {
    return unitPrice;
  }

  public void setUnitPrice(BigDecimal unitPrice) {
    this.unitPrice = unitPrice;
  }

  public BigDecimal getRawTotalAmt() {
    return rawTotalAmt;
  }

  public void setRawTotalAmt(BigDecimal rawTotalAmt) {
    this.rawTotalAmt = rawTotalAmt;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getDisplayOutQty() {
    return displayOutQty;
  }

  public void setDisplayOutQty(String displayOutQty) {
    this.displayOutQty = displayOutQty;
  }

  public String getDisplayLossQty() {
    return displayLossQty;
  }

  public void setDisplayLossQty(String displayLossQty) {
    this.displayLossQty = displayLossQty;
  }

  public String getDisplayInQty() {
    return displayInQty;
  }

  public void setDisplayInQty(String displayInQty) {
    this.displayInQty = displayInQty;
  }

  public String getDisplayNoInQty() {
    return displayNoInQty;
  }

  public void setDisplayNoInQty(String displayNoInQty) {
    this.displayNoInQty = displayNoInQty;
  }

  public String getOutCartons() {
    return outCartons;
  }

  public void setOutCartons(String outCartons) {
    this.outCartons = outCartons;
  }

  public String getOutEachCarton() {
    return outEachCarton;
  }

  public void setOutEachCarton(String outEachCarton) {
    this.outEachCarton = outEachCarton;
  }

  public String getInCartons() {
    return inCartons;
  }

  public void setInCartons(String inCartons) {
    this.inCartons = inCartons;
  }

  public String getInEachCarton() {
    return inEachCarton;
  }

  public void setInEachCarton(String inEachCarton) {
    this.inEachCarton = inEachCarton;
  }

  public BigDecimal getCheapAmt() {
    return cheapAmt;
  }

  public void setCheapAmt(BigDecimal cheapAmt) {
    this.cheapAmt = cheapAmt;
  }

  public BigDecimal getTaxAmt() {
    return taxAmt;
  }

  public void setTaxAmt(BigDecimal taxAmt) {
    this.taxAmt = taxAmt;
  }

  public BigDecimal getContractAmt() {
    return contractAmt;
  }

  public void setContractAmt(BigDecimal contractAmt) {
    this.contractAmt = contractAmt;
  }

  public BigDecimal getDeldAmt() {
    return deldAmt;
  }

  public void setDeldAmt(BigDecimal deldAmt) {
    this.deldAmt = deldAmt;
  }

  public BigDecimal getPaidAmt() {
    return paidAmt;
  }

  public void setPaidAmt(BigDecimal paidAmt) {
    this.paidAmt = paidAmt;
  }

  public BigDecimal getUnpaidAmt() {
    return unpaidAmt;
  }

  public void setUnpaidAmt(BigDecimal unpaidAmt) {
    this.unpaidAmt = unpaidAmt;
  }

  public BigDecimal getPartnerExpensesAmt() {
    return partnerExpensesAmt;
  }

  public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
    this.partnerExpensesAmt = partnerExpensesAmt;
  }

  public BigDecimal getOverPaidAmt() {
    return overPaidAmt;
  }

  public void setOverPaidAmt(BigDecimal overPaidAmt) {
    this.overPaidAmt = overPaidAmt;
  }

  public String getFullRawTotalAmt() {
    return fullRawTotalAmt;
  }

  public void setFullRawTotalAmt(String fullRawTotalAmt) {
    this.fullRawTotalAmt = fullRawTotalAmt;
  }
}
