/*
 * Holds a from string, a result string and a resultTip switch as a serializable bean. resultTip is
 * a primitive boolean and reads false until set.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class SaoMa implements Serializable {
    private String from;
    private String result;
    private boolean resultTip;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isResultTip() {
        return resultTip;
    }

    public void setResultTip(boolean resultTip) {
        this.resultTip = resultTip;
    }

}
