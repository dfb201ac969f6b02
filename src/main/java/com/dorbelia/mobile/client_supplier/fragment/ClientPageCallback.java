/*
 * Hooks a page binding calls to prepare requests, supply the sort field and validate check
 * parameters.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import com.google.gson.Gson;

public interface ClientPageCallback {
    void prepareRequest();

    String getSortField();

    boolean validateParams(Gson gson, String checkTime, String checkCode, boolean isScanQrCode);
}
