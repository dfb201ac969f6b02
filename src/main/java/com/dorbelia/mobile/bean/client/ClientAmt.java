/*
 * Holds a client's amounts as BigDecimal fields that start at zero, plus a nullable refresh flag;
 * toString prints only unpaidAmt and advanceAmt.
 */
package com.dorbelia.mobile.bean.client;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientAmt implements Serializable {

    public BigDecimal unpaidAmt = BigDecimal.ZERO; // 应收金额
    public BigDecimal advanceAmt = BigDecimal.ZERO; // 预收金额 --- 客户端修改的结果
    public BigDecimal originalAdvanceAmt = BigDecimal.ZERO; // 原始预收金额 --- 存初进页的原始值
    public Boolean forceRefreshAdvanceAmt = null; // 是否强制刷新预收金额 true 强制 null 不强制


    @Override
    public String toString() {
        return "ClientAmt = { unpaidAmt = " + unpaidAmt + " ; advanceAmt = " + advanceAmt + " }";
    }
}
