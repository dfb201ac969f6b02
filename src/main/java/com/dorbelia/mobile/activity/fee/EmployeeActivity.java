/*
 * Shows a refreshable, paged list of users from "/sys/user/pageList", highlighting the one whose
 * name arrived as "employeeName". Tapping a row returns that user as "userVO" with result code 3
 * and closes the screen. BaseRefreshListActivity does the paging and loading; this class supplies
 * the layout in refreshYards and the url, adapter and Gson response type in setupRefreshLayout.
 * Each resume reloads from the first page, and onDestroy sends the time since the last resume to
 * the access log.
 */
package com.dorbelia.mobile.activity.fee;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.cashflow.PageListAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.user.PageListUserVO;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.CallThrottle;

/**
 * 选择员工
 */
public class EmployeeActivity extends BaseRefreshListActivity<PageListUserVO> {

    @BindView(R.id.title_txt)
    TextView title_txt;

    private String employeeName;
    private long startTime;

    /**
     * Result code the caller receives with the chosen user.
     */
    private int resultCode = 3;
    private String requestUrl5;
    protected CallThrottle clickFilter = new CallThrottle();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        flavor = EmployeeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
    }

    @Override
    protected void refreshYards() {
        setContentView(R.layout.activity_fee_employee);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every resume, so the logged duration counts only from the most recent return to
        // this screen.
        startTime = System.currentTimeMillis();

        // Restarting at page 0 reloads the list from the top on every resume, not only on first
        // launch.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void setupRefreshLayout() {
        title_txt.setText(getResources().getString(R.string.stuff));

        employeeName = getIntent().getStringExtra("employeeName");

        requestUrl = "/sys/user/pageList";
        // The adapter is given the employee name so it can highlight the matching row.
        listAdapter = new PageListAdapter(activity, dataList, R.layout.item_type_detail);
        ((PageListAdapter) listAdapter).setSelectedName(employeeName);

        // Tells Gson to parse the reply as a page of PageListUserVO.
        responseType = new TypeToken<HttpResult<PageVO<PageListUserVO>>>() {
        }.getType();

        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

        // Runs after requestUrl, listAdapter and responseType are assigned.
        super.setupRefreshLayout();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl5 = url;
        // Accepts only user page-list replies; the url is also kept in requestUrl5.
        return url.contains("/sys/user/pageList");
    }

    @Override
    protected void handleResult(HttpResult result) {
        super.handleResult(result);
    }

    @Override
    public void onDestroy() {
        // Elapsed milliseconds since the last onResume.
        long duration = System.currentTimeMillis() - startTime;
        AccessLogUtils.sendAccessLog(activity, duration, "员工", 8);
        super.onDestroy();
    }

    @OnClick({R.id.title_back_img})
    public void onClick(View view) {
        if (!clickFilter.isAllowed(view.getId())) {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            if (!clickFilter.isAllowed(view.getId())) {
                // The row is read from dataList at the tapped position and returned as a
                // Serializable extra.
                PageListUserVO userVO = dataList.get(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("userVO", userVO);
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
            }
        }
    };

}
