/*
 * Receives a chat count along with the loaded client info result.
 */
package com.dorbelia.mobile.client_supplier.base;

import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVO;

public interface ClientInfoCallback {
    void onClientInfoLoaded(int chatCount, ClientInfoQueryVO result);
}
