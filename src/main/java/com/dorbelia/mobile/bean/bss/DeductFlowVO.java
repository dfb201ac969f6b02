/*
 * Serializable deduction flow entry: an amount, a balance, a digest text and a last update date
 * kept as a string.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeductFlowVO implements Serializable {
    /**
     * BigDecimal keeps the exact decimal value, unlike the double amounts in the other beans, and
     * is null when unset.
     */
    private BigDecimal amount;
    private BigDecimal balance;
    private String digest;
    private String lastUpdateDate;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

}
