/*
 * Eagerly created singleton that keeps one string flag for the running session.
 */
package com.dorbelia.mobile.global;

/**
 * Account flags held for the running session. purchaseFlag is "true" when the account may buy
 * (recharge the wallet); WalletBalanceFragment reads it.
 */
public class AccountState {
    private static final AccountState instance = new AccountState();

    /**
     * Null until setPurchaseFlag is called; nothing here resets it.
     */
    private String purchaseFlag;

    public static AccountState getInstance() {
        return instance;
    }

    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(String purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }
}
