/*
 * Statement report payload: a paged list typed by StatementDetailVO and StatementDateVO through
 * PacketPagingReportList, with three totals held beside it. Those totals are a StatementFundVO, a
 * ReportOrderVO and a BigDecimal prior unpaid amount, each a plain property that stays null until
 * set.
 */
package com.dorbelia.mobile.bean.data2.account;

import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;

import java.math.BigDecimal;

public class StatementVO extends PacketPagingReportList<StatementDetailVO, StatementDateVO> {
  private StatementFundVO totalFundVO;

  public StatementFundVO getTotalFundVO() {
    return totalFundVO;
  }

  public void setTotalFundVO(StatementFundVO totalFundVO) {
    this.totalFundVO = totalFundVO;
  }

  private ReportOrderVO sumStatementTotal;

  public ReportOrderVO getSumStatementTotal() {
    return sumStatementTotal;
  }

  public void setSumStatementTotal(ReportOrderVO sumStatementTotal) {
    this.sumStatementTotal = sumStatementTotal;
  }

  private BigDecimal priorUnPaidAmt;

  public BigDecimal getPriorUnPaidAmt() {
    return priorUnPaidAmt;
  }

  public void setPriorUnPaidAmt(BigDecimal priorUnPaidAmt) {
    this.priorUnPaidAmt = priorUnPaidAmt;
  }
}
