/*
 * Groups one client's delivery rows under the client's id and name, with a separate summary row of
 * the same ReportDetailVO type. Nothing here computes sum from detailVOs.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class DeliveryFlowOrderVO implements Serializable {
    private ReportDetailVO sum;
    /**
     * Boxed Long, so it may be null when the client id is absent.
     */
    private Long clientId;
    private List<ReportDetailVO> detailVOs;
    private String clientName;

    public ReportDetailVO getSum() {
        return sum;
    }

    public void setSum(ReportDetailVO sum) {
        this.sum = sum;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public List<ReportDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<ReportDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

}
