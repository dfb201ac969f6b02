/*
 * Carries the fund totals of a processing-flow order as six private BigDecimal properties, named
 * and typed like the trailing amounts of ProcessFlowDetailVO. StatementFundVO instead uses double
 * and spells the field unPaidAmt, while this type uses BigDecimal and unpaidAmt, so copying
 * between them needs both a conversion and a name mapping. Every field stays null until set.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProcessFlowOrderFundVO implements Serializable {

  private BigDecimal contractAmt;
  private BigDecimal deldAmt;
  private BigDecimal paidAmt;
  private BigDecimal unpaidAmt;
  private BigDecimal partnerExpensesAmt;
  private BigDecimal overPaidAmt;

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


}
