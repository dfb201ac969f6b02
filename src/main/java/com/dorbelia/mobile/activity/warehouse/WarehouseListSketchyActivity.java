/*
 * Lets the user pick a warehouse and returns it to the caller under the key warehouseListVO. start
 * packs the transfer-in and transfer-out ids, an allot marker for request codes 1010 and 1011, and
 * the preselected id into the intent. Each onResume posts a request for up to 100 warehouses to
 * cacheList. handleResult then filters the rows, records the common warehouse id in the user token
 * and gives the adapter the list together with any row matching the in or out id.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.warehouse.WarehouseListSketchyAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.CallThrottle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WarehouseListSketchyActivity extends BaseHttpActivity {

    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.title_txt)
    TextView title_txt;
    private WarehouseListSketchyAdapter warehouseAdapter;
    /**
     * Replaced on each non-empty response. The item listener indexes into this field, so it has to
     * be the same list the adapter was last given.
     */
    private List<WarehouseListVO> warehouses = new ArrayList<WarehouseListVO>();
    private String warehouseIdExtra;
    private String allotFlag;
    /**
     * Defaults to 0 and keeps its value across reloads. filterWarehouses sets it to the id of a
     * row matching the in or out warehouse.
     */
    private long selectedWarehouseId;
    private String requestUrl;
    /**
     * Both are 0 when the extra is absent, because start only adds positive ids.
     */
    private Long outWarehouseId;
    private Long inWarehouseId;

    protected CallThrottle clickFilter = new CallThrottle();

    /**
     * 打开仓库选择页面
     *
     * @param activity            启动本页面的Activity
     * @param reqCode             请求码
     * @param inWarehouse         调入仓库id
     * @param outWarehouse        调出仓库id
     * @param selectedWarehouseId 选中的仓库id
     */
    public static void start(Activity activity, int reqCode, long inWarehouse, long outWarehouse, String selectedWarehouseId) {
        Intent intent = new Intent();
        intent.setClass(activity, WarehouseListSketchyActivity.class);
        if (inWarehouse > 0) {
            intent.putExtra("inWhId", inWarehouse);
        }
        if (outWarehouse > 0) {
            intent.putExtra("outWhId", outWarehouse);
        }

        // 调拨时不过滤停用仓库
        if (1010 == reqCode ||
                1011 == reqCode)
            intent.putExtra("allot", "allot");

        // The preselected id is a String, which the adapter receives through setSelectedId.
        intent.putExtra("warehouseId", selectedWarehouseId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = WarehouseListSketchyActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that lv_data, rl_no_data and title_txt can
        // be found.
        setContentView(R.layout.activity_select_warehouse_keeper);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on creation.
        requestWarehouses();
    }

    private void initViews() {
        allotFlag = getIntent().getStringExtra("allot");
        inWarehouseId = getIntent().getLongExtra("inWhId", 0);                  // 调入仓库id
        outWarehouseId = getIntent().getLongExtra("outWhId", 0);           // 调出仓库id
        warehouseIdExtra = getIntent().getStringExtra("warehouseId");
        title_txt.setText(getResources().getString(R.string.warehouse_select_2));
        warehouseAdapter = new WarehouseListSketchyAdapter(activity, warehouses, R.layout.activity_select_warehouse_keeper);
        warehouseAdapter.setSelectedId(warehouseIdExtra);
        lv_data.setAdapter(warehouseAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long itemId) {
            if (clickFilter.isAllowed(v.getId())) {
                return;
            }
            returnSelected(warehouses.get(position));
        }
    };

    protected void returnSelected(WarehouseListVO warehouseListVO) {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putSerializable("warehouseListVO", warehouseListVO);
        intent.putExtras(bd);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void requestWarehouses() {
        refreshList();
        Type resultType = new TypeToken<HttpResult<List<WarehouseListVO>>>() {
        }.getType();

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Asks for page 0 with 100 rows, sent as a JSON body.
        params.put("pageNum", 0);
        params.put("pageSize", 100);

        String paramString = gson.toJson(params);
        String url = "/prod/warehouse/cacheList";
        httpClient.postJson(url, paramString, resultType, flavor);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        // Only cacheList responses are accepted, and the URL is kept for handleResult.
        return url.contains("/prod/warehouse/cacheList");
    }

    @Override
    protected void handleResult(HttpResult baseVO) {
        if (requestUrl.contains("/prod/warehouse/cacheList")) {
            saveChanges();
            List<WarehouseListVO> warehouseList = (List<WarehouseListVO>) baseVO.getData();
            // A null or empty list shows the no-data view and leaves the previous warehouses in
            // place.
            if (warehouseList != null && warehouseList.size() > 0) {
                rl_no_data.setVisibility(View.GONE);
                lv_data.setVisibility(View.VISIBLE);
                warehouses = warehouseList;

                // Runs before the loop below, so the common id is taken only from the rows that
                // are kept.
                filterWarehouses(warehouses);
                for (WarehouseListVO warehouseListVO : warehouses) {
                    if (warehouseListVO.isCommonFlag())
                        AppDataCache.getInstance().getUserToken().getSelfBizDataJson().setCommonWarehouseId(warehouseListVO.getId());
                }
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
                lv_data.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 非调拨时只保留可用仓库，并记录调入/调出仓库id
     */
    private void filterWarehouses(List<WarehouseListVO> warehouseList) {
        List<WarehouseListVO> warehouseVOS = new ArrayList<>();
        for (WarehouseListVO warehouseListVO : warehouseList) {
            long warehouseId = warehouseListVO.getId();
            // With in = 5 and out = 0, the row with id 5 becomes selected. If both ids match rows,
            // the later row in list order wins.
            if (warehouseId == inWarehouseId || warehouseId == outWarehouseId) {
                selectedWarehouseId = warehouseId;
            }
            // With the allot marker set, nothing is added here, so warehouses stays the full list,
            // disabled rows included.
            if (TextUtils.isEmpty(allotFlag)) {
                if (warehouseListVO.isAvailable()) {
                    warehouseVOS.add(warehouseListVO);
                }
            }
        }
        // If no warehouse is available, for example three rows that are all disabled, warehouseVOS
        // is empty and the adapter gets all three unfiltered.
        if (warehouseVOS != null && warehouseVOS.size() > 0) {
            this.warehouses = warehouseVOS;
        }
        warehouseAdapter.updateItems(warehouses, selectedWarehouseId);
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View view) {
        if (clickFilter.isAllowed(view.getId())) {
            return;
        }
        // Only the back arrow is handled. A click on ll_submit matches no case and does nothing.
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }
}
