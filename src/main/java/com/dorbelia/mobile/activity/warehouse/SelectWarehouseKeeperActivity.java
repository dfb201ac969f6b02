/*
 * Lets the user pick warehouse keepers from the list of employees. initList reads the preselected
 * ids, attaches the adapter and the tap-to-toggle handler, and requests the user list.
 * handleResult resets every user to "unselected" and then marks those whose id was passed in.
 * Submit collects the names and ids of the selected users and returns them as a comma-terminated
 * "warehouseKeeper" string and a "warehouseKeeperIdList". The adapter and this class share the
 * employees list, and changes show up through notifyDataSetChanged.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.warehouse.SelectWarehouseKeeperAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.utility.CallThrottle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectWarehouseKeeperActivity extends BaseHttpActivity {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * The same list instance is handed to the adapter, so in-place changes need only a notify.
     */
    private List<EmployUserVO> employees = new ArrayList<EmployUserVO>();
    private List<String> keeperNames = new ArrayList<String>();
    private String mode;
    /**
     * 0 is the value of Activity.RESULT_CANCELED. EditWarehouseActivity matches the result by
     * request code and does not check this value.
     */
    private int resultCode = 0;

    /**
     * keeperIds collects the ids on submit. selectedIds holds the ids preselected by the caller.
     */
    private ArrayList<Integer> keeperIds = new ArrayList<>();
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    private String requestUrl;

    private SelectWarehouseKeeperAdapter adapter;

    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = SelectWarehouseKeeperActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_warehouse_keeper);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        initList();
    }

    private void initList() {
        mode = "origin";
        // Replaces the empty initial list with the caller's "sysUserIdList".
        selectedIds = getIntent().getIntegerArrayListExtra("sysUserIdList");
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getResources().getString(R.string.warehouse_select));
        adapter = new SelectWarehouseKeeperAdapter(activity,employees, R.layout.activity_select_warehouse_keeper,mode);
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggling happens only when clickGuard.isAllowed returns false for the row's view
                // id.
                if (!clickGuard.isAllowed(view.getId())) {
                    if(employees.get(i).getSelected().equals("select")){
                        employees.get(i).setSelected("unselected");
                    }else{
                        employees.get(i).setSelected("select");
                    }
                    // After any tap the adapter is put in "select" status and redrawn.
                    adapter.setStatus("select");
                    adapter.notifyDataSetChanged();
                }

            }
        });
        requestEmployees();
    }

    private void requestEmployees() {
        Map<String, Object> params = new HashMap<>();
        // Sent as the JSON body {"searchNameByRole":"Y"}.
        params.put("searchNameByRole", "Y");
        TypeToken typeToken = new TypeToken<HttpResult<List<EmployUserVO>>>() {};
        httpClient.post("/sys/user/cacheList", gson.toJson(params), typeToken.getType(), flavor);
    }

    @OnClick({ R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        if (!clickGuard.isAllowed(view.getId())) {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;

                case R.id.ll_submit:
                    refreshYards();
                    break;
            }

        }
    }

    public void refreshYards() {

        // Only entries marked "select" are returned. With two of five employees selected, two
        // names and two ids are collected.
        for(EmployUserVO vo : employees){
            if(vo.getSelected().equals("select")){
                String iName =  vo.getName();
                keeperNames.add(iName);
                // getUserId is narrowed to int, so ids beyond the int range would wrap.
                keeperIds.add((int) vo.getUserId());
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The joined names keep a trailing comma, which the caller strips.
        bundle.putString("warehouseKeeper",joinNames(keeperNames));
        bundle.putIntegerArrayList("warehouseKeeperIdList",keeperIds);
        intent.putExtras(bundle);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * ["A","B"] becomes "A,B,", and an empty list becomes "".
     */
    protected String joinNames(List<String> names){
        String keepers = "";
        for(String name:names){
            keepers = keepers + name +",";
        }
        return keepers;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        return url.contains("/sys/user/cacheList");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The newly fetched users are appended to employees. An empty reply shows the no-data view
        // instead.
        if (requestUrl.contains("/sys/user/cacheList")) {
            List<EmployUserVO> users = (List<EmployUserVO>) result.getData();
            if (users.size() > 0) {
                rl_no_data.setVisibility(View.GONE);
                employees.addAll(users);
                // Every entry gets a non-null status before marking, which the string comparisons
                // in the click handlers rely on.
                for(EmployUserVO vo : employees){
                    vo.setSelected("unselected");
                }
                markSelected(employees);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compares each user's long id with each preselected Integer, which is unboxed and widened, so
     * user 7 matches a preselected 7. The adapter is switched to "select" status only when ids
     * were passed in. Otherwise the list is simply redrawn.
     */
    private void markSelected(List<EmployUserVO> users){
        if(selectedIds.size()>0){
            mode = "select";
            long userId = 0;
            for(int i = 0;i < users.size();i++){
                userId = users.get(i).getUserId();
                for(int j = 0;j < selectedIds.size();j++){
                    if(userId == selectedIds.get(j)){
                        users.get(i).setSelected("select");
                    }
                }
            }
            adapter.setStatus(mode);
            adapter.setUsers(users);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
