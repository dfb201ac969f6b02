/*
 * Carries a single Double opening-debt value on top of the parameters inherited from PageParams.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.http.PageParams;

/*
 *编辑期初欠款
 */
public class ClientPreDebt extends PageParams {
    private Double preDebt;

    public Double getPreDebt() {
        return preDebt;
    }

    public void setPreDebt(Double preDebt) {
        this.preDebt = preDebt;
    }
}
