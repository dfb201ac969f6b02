/*
 * Groups one client's sales details: the client name, a per-client total typed as
 * ClientSalesDetailsDateVO, and the product rows. The total is set separately and not computed
 * from productVOs.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

public class ClientSalesDetailClientVO implements Serializable {
    private String clientName;
    /**
     * Typed as the date-level VO, so the client total takes that type's fields.
     */
    private ClientSalesDetailsDateVO totalByUser;
    private List<ClientSalesDetailsProductVO> productVOs;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public ClientSalesDetailsDateVO getTotalByUser() {
        return totalByUser;
    }

    public void setTotalByUser(ClientSalesDetailsDateVO totalByUser) {
        this.totalByUser = totalByUser;
    }

    public List<ClientSalesDetailsProductVO> getProductVOs() {
        return productVOs;
    }

    public void setProductVOs(List<ClientSalesDetailsProductVO> productVOs) {
        this.productVOs = productVOs;
    }
}
