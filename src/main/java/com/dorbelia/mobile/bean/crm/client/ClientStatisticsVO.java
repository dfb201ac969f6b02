/*
 * Carries one client's statement totals (delivered, unpaid, paid, advance, receivable, opening
 * debt and contract amount) together with list filters. The filters are a create-date range, an
 * enabled flag, classification ids and a phone search term, added to what PageParams supplies.
 * Every BigDecimal getter except getSumDebt passes its field through DataUtil.nullToZeroDecimal.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.List;

/*
 *对账单列表-->点击table中列表
 */
public class ClientStatisticsVO extends PageParams {

    private Long id; // 客户id

    private BigDecimal deldAmt;//已送货
    private BigDecimal unpaidAmt;//未收款
    private BigDecimal paidAmt;//已收款
    private BigDecimal advanceAmt;//预收款
    private BigDecimal sumDebt;//应收款
    private BigDecimal preDebt;//期初欠款
    private String clientType;
    private BigDecimal contractAmt;

    /**
     * Both bounds are kept as unparsed strings. This class does not check their format or that the
     * begin date comes before the end date.
     */
    private String beginCreateDate;
    private String endCreateDate;

    /**
     * A Boolean rather than a boolean, so null is a third state besides true and false. Callers
     * that unbox getAvaliable must handle null.
     */
    private Boolean avaliable;
    /**
     * Returned as the stored reference, so it is null when never set.
     */
    private List<Long> clientClassifyId;

    private String mobileSearch;//搜索-手机号


    public Long getId() {
        return id;
    }

    public BigDecimal getDeldAmt() {
        return DataUtil.nullToZeroDecimal(deldAmt);
    }

    public BigDecimal getUnpaidAmt() {
        return DataUtil.nullToZeroDecimal(unpaidAmt);
    }

    public BigDecimal getPaidAmt() {
        return DataUtil.nullToZeroDecimal(paidAmt);
    }

    /**
     * Returns sumDebt unchanged, so unlike the other amount getters it can be null.
     */
    public BigDecimal getSumDebt() {
        return sumDebt;
    }

    public BigDecimal getPreDebt() {
        return DataUtil.nullToZeroDecimal(preDebt);
    }

    public String getClientType() {
        return clientType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setSumDebt(BigDecimal sumDebt) {
        this.sumDebt = sumDebt;
    }

    /**
     * Takes a BigDecimal, whereas ClientPreDebt holds its preDebt value as a Double.
     */
    public void setPreDebt(BigDecimal preDebt) {
        this.preDebt = preDebt;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public BigDecimal getContractAmt() {
        return DataUtil.nullToZeroDecimal(contractAmt);
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }

    public List<Long> getClientClassifyId() {
        return clientClassifyId;
    }

    public void setClientClassifyId(List<Long> clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public BigDecimal getAdvanceAmt() {
        return DataUtil.nullToZeroDecimal(advanceAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }
}
