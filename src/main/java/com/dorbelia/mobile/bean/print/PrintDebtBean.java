/*
 * Extends HttpResult to carry two debt figures as plain Strings; both stay null until set, and
 * nothing here parses them into numbers.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.HttpResult;

public class PrintDebtBean  extends HttpResult {
    private String preDebt;
    private String sumDebt;

    public String getPreDebt() {
        return preDebt;
    }

    public void setPreDebt(String preDebt) {
        this.preDebt = preDebt;
    }

    public String getSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(String sumDebt) {
        this.sumDebt = sumDebt;
    }
}
