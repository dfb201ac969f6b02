/*
 * Reads one client or supplier row from the intent and lists its products, titled with the row's
 * name and rendered with the owner info.
 */
package com.dorbelia.mobile.activity.data.second;

import android.os.Bundle;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.adapter.data.ClientSalesProductAdapter;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户销售/供应商采购 统计：one client's (or supplier's) products, opened from a row of
 * BaseClientVendorViewBinding2 with the row ("productVOs") and the report type ("activityType").
 */
public class BaseClientVendorProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_vendor_product);
        // A missing extra or a row without products still opens the screen, with an empty title
        // and an empty list.
        ClientSalesDetailClientVO clientVO = (ClientSalesDetailClientVO) getIntent().getSerializableExtra("productVOs");
        // A fresh list is handed to the adapter, so it never receives null.
        List<ClientSalesDetailsProductVO> products = new ArrayList<>();
        if (clientVO != null && clientVO.getProductVOs() != null) {
            products.addAll(clientVO.getProductVOs());
        }
        setTitleText(clientVO != null ? clientVO.getClientName() : "");
        ListView listView = (ListView) findViewById(R.id.lv_data);
        listView.setAdapter(new ClientSalesProductAdapter(this, products, R.layout.list_client_sales, getOwnerInfo()));
    }
}
