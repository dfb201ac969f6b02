/*
 * Takes an order and its detail rows from the shared TransDataWithKeyStore rather than the intent.
 * It then lists the rows with ReportDetailAdapter in the mode picked by orderType.
 */
package com.dorbelia.mobile.activity.data.second;

import android.os.Bundle;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.adapter.data.ReportDetailAdapter;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 送货/收货明细（按客户/供应商）：shows the detail rows of one client's delivery or receiving flow,
 * handed over by DeliveryReceivingReportViewBinding2 through TransDataWithKeyStore.
 * Subclasses set orderType ("delivery" or "receiving") before super.onCreate.
 */
public class BaseDeliveryReceivingDetailActivity extends BaseActivity {

    /**
     * Only "delivery" selects delivery mode; any other value, null included, gives receiving.
     */
    protected String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_receiving_client_detail);
        TransDataWithKeyStore store = TransDataWithKeyStore.getInstance(false);
        DeliveryFlowOrderVO orderVO = store.getData(DeliveryFlowOrderVO.class, "deliveryFlowOrderVO");
        // Read with a raw List class, so nothing checks the element type here; a missing entry
        // becomes an empty list.
        List<ReportDetailVO> details = store.getData(List.class, "reportDetailVOList");
        if (details == null) {
            details = new ArrayList<>();
        }
        // No stored order leaves the title empty but still shows whatever rows were stored.
        setTitleText(orderVO != null ? orderVO.getClientName() : "");
        ListView listView = (ListView) findViewById(R.id.lv_data);
        // hasMoney and showYardsFlag default to false when the intent lacks them.
        listView.setAdapter(new ReportDetailAdapter(this, details, R.layout.listview_report_detail,
                "delivery".equals(orderType) ? "deliveryOrder" : "receiveOrder", getOwnerInfo(),
                getIntent().getBooleanExtra("hasMoney", false), getIntent().getBooleanExtra("showYardsFlag", false)));
    }
}
