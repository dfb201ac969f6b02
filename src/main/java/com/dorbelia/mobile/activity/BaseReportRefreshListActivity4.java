/*
 * Paging list for report responses whose packet carries both rows and report data. The error check
 * stores the event code as payload, and handleResult acts only when that payload contains
 * requestUrl. Instead of comparing page length, it stops paging once pages fetched times pageSize
 * reaches the packet's total row count.
 */
package com.dorbelia.mobile.activity;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;

import java.util.List;

public class BaseReportRefreshListActivity4<T, M extends PacketPagingReportList> extends BaseRefreshListActivity<T> {
    protected String payload;

    @Override
    protected boolean acceptsEventCode(String payload) {
        // handleResult reads this stored value, so it relies on this check having run first.
        this.payload = payload;
        return payload.contains(requestUrl);
    }

    protected void onReportData(M otherInfo) {

    }

    @Override
    protected void handleResult(HttpResult result) {
        if (payload.contains(requestUrl)) {
            PacketPagingReportList packet = (PacketPagingReportList) result.getData();
            List<T> currentList = null;
            if (packet != null) {
                M otherInfo = (M) packet;
                // Subclasses get the whole packet for summary figures before its rows are added.
                onReportData(otherInfo);
                currentList = (List<T>) packet.getDateVOs();
            }

            if (pageIndex == 0) {
                dataList.clear();
            }

            if (currentList == null || currentList.isEmpty()) {
                srv_list_container.setNoloadMoreData(false);
            } else {
                dataList.addAll(currentList);
                onListLoaded(currentList);
                // With pageIndex 1 and pageSize 30, 60 rows have been requested; if totalRows is
                // 55 paging stops, and if it is 80 pageIndex moves to 2.
                int totalItemCount = (pageIndex + 1) * pageSize;
                long totalRows = packet.getTotalRows();
                if (totalItemCount >= totalRows) {
                    srv_list_container.setNoloadMoreData(false);
                } else {
                    srv_list_container.setNoloadMoreData(true);
                    pageIndex++;
                }
            }

            updateListVisibility();

            finishRefreshing();
        }
    }
}
