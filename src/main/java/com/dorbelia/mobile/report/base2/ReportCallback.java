/*
 * A report binding hands requests to this callback and asks it to refresh its list.
 */
package com.dorbelia.mobile.report.base2;

import com.google.gson.Gson;

/**
 * 托管回调接口
 *
 */

public interface ReportCallback {
    boolean sendRequest(Gson gson, String tag, String payload, boolean hasNext);
    void refreshList();
}
