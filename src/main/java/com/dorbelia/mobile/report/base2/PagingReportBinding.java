/*
 * Reads paged replies whose data is a PacketPagingReportList subtype M. The rows come from
 * getDateVOs and the total from getTotalRows, and both go to updateListWithTotal. Subclasses can
 * stop handling early through interceptResult or read the packet through onListReceived.
 */
package com.dorbelia.mobile.report.base2;

import android.app.Activity;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class PagingReportBinding<T, M extends PacketPagingReportList> extends BaseReportViewBinding<T> {

    public PagingReportBinding(Activity activity) {
        super(activity);
    }

    /**
     * Returning true ends handleHttpResult at once. The list is not updated and finishRefresh is
     * not called.
     */
    protected boolean interceptResult(String eventCode, M data) {
        return false;
    }

    @Override
    protected void handleHttpResult(HttpResult httpResult) {
        // Unlike the parent, httpResult itself must not be null.
        M data = (M) httpResult.getData();
        List list = null;

        if (data != null) {
            if (interceptResult(httpResult.getEventCode(), data)) return;
            onListReceived(data);
            list = data.getDateVOs();
        }

        // With null data, the list is null and the total is 0.
        updateListWithTotal(list, data != null ? data.getTotalRows() : 0);
    }

    protected void onListReceived(M data) {

    }
}
