/*
 * Holds a payment list response with its attachment ids, record id and print count. The fields are
 * public, so a direct read of printCount can see null, while getPrintCount turns null into 0.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;
import java.util.List;

public class PayReceiveListResp implements Serializable {

    public List<ClientPaymentVO> orderListVOS;
    public String fileInfoIds;
    public String id;
    public Long printCount;

    public Long getPrintCount() {
        return printCount == null ? 0L : printCount;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }
}
