/*
 * Copies the three known keys from the SDK's map into fields that are read through the getters;
 * other keys are ignored.
 */
package com.dorbelia.mobile.utility;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back from payV2: resultStatus ("9000" is success), result
 * and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three values null, as does any key missing from the map. Callers
        // therefore allow for null, for example by testing "9000".equals(getResultStatus()).
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
