/*
 * Creates or edits a warehouse's name, remark, address and keepers. onCreate calls refreshYards,
 * which reads the "whId" extra. A non-zero id loads the warehouse over HTTP and may hide the
 * submit button. Zero means a new warehouse, and the current user is prefilled as keeper. Address
 * and keepers come back from child activities started for result and update addrId and keeperIds.
 * submitWarehouse validates the form and posts to create or update. Every response passes through
 * acceptsEventCode, which records the URL, and then handleResult, which either fills the form or
 * returns the saved warehouse to the caller.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.StorePermission;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;

import java.util.ArrayList;
import java.util.List;

public class EditWarehouseActivity extends BaseHttpActivity{

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.tv_warehouse_keeper)
    TextView tv_warehouse_keeper;
    @BindView(R.id.address_detail)
    TextView address_detail;
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;
    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;
    @BindView(R.id.rl_address)
    LinearLayout rl_address;
    @BindView(R.id.title_txt)
    TextView title_txt;

    /**
     * Request code 0 marks a keeper-picker result. addressRequestCode uses 1, so onActivityResult
     * can tell the two apart.
     */
    private  int keeperRequestCode = 0;

    /**
     * Keeper user ids sent as sysUserIdList. A picker result replaces this list, while a loaded
     * warehouse appends to it.
     */
    private ArrayList<Integer> keeperIds = new ArrayList<>();

    /**
     * 0 means create mode. Every create/update decision below compares against 0.
     */
    private Long warehouseId;
    private Long addrId;
    /**
     * Written by acceptsEventCode and read by handleResult to tell which request a result belongs
     * to.
     */
    private String requestUrl;
    private int userId;
    private String mode;
    /**
     * defaultFlag and available are copied from the loaded warehouse, so an update sends them back
     * unchanged.
     */
    private boolean defaultFlag = false;
    private boolean available;


    //用于保存页面回调地址
    private int addressRequestCode = 1;

    protected CallThrottle clickGuard = new CallThrottle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every httpClient call here passes flavor as its last argument. It is assigned before
        // super.onCreate so it is already set while the base class initialises.
        flavor = EditWarehouseActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_warehouse);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        refreshYards();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void refreshYards() {

        // Throws NumberFormatException if the stored user id is not a decimal integer.
        userId = Integer.parseInt(SpUtil.getString(activity, "SP_JPUSH_USER_ID"));

        //是否编辑模式
        mode = "create";
        ll_submit.setVisibility(View.VISIBLE);
        // getLongExtra returns the 0L default when the extra is absent, which selects create mode.
        warehouseId = getIntent().getLongExtra("whId",0L);
        String createByUserId = getIntent().getStringExtra("createBy");
        if(warehouseId != 0){
            title_txt.setText(getResources().getString(R.string.warehouse_update));
            requestWarehouse();
            // Permission is checked against the "createBy" extra. Without edit rights the form
            // still loads, but the submit button is hidden.
            if(!StorePermission.getInstance().canEdit(activity,createByUserId,"",true)){
                ll_submit.setVisibility(View.GONE);
            }
        }else{
            title_txt.setText(getResources().getString(R.string.warehouse_edit));
            //新建仓库,默认填上当前用户
            String userDetailName = SpUtil.getString(activity, "userDetailName");
            // Keeps the text before the first "(": "Keeper(12)" becomes "Keeper". If the stored
            // name has no "(", indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException.
            String name = userDetailName.substring(0, userDetailName.indexOf("("));
            tv_warehouse_keeper.setText(name);
            keeperIds.clear();
            // The current user starts as the only keeper id, so submit validation passes without
            // opening the picker.
            keeperIds.add(userId);
        }

    }

    public void requestWarehouse(){
        TypeToken typeToken = new TypeToken<HttpResult<WarehouseVO>>(){};
        // Puts the warehouse id into the {whId} placeholder. acceptsEventCode and handleResult
        // build the same string to match the response.
        String url = UrlUtils.fillPlaceholder("/prod/warehouse/{whId}/get", String.valueOf(warehouseId));
        httpClient.get(url, typeToken.getType(), flavor);
    }

    @OnClick({ R.id.title_back_img,R.id.ll_submit,R.id.rl_address ,R.id.rl_warehouse_keeper})
    protected void onClick(View view) {
        // The switch runs only when clickGuard.isAllowed returns false for the clicked view's id.
        if (!clickGuard.isAllowed(view.getId())) {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;
                case R.id.rl_address:
                    Intent intent = new Intent(activity, SelectAddressActivity4.class);
                    Bundle bundle = new Bundle();
                    // The current address id is passed only when one exists, so the address picker
                    // can start from it.
                    if (addrId!= null) {
                        bundle.putLong("addrId", addrId);
                    }
                    bundle.putString("warehouseSelect","warehouseSelect");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, addressRequestCode);
                    break;
                case R.id.rl_warehouse_keeper:
                    intent = new Intent();
                    intent.setClass(activity, SelectWarehouseKeeperActivity.class);
                    // The current keeper ids go to the picker, which marks them as already
                    // selected.
                    intent.putIntegerArrayListExtra("sysUserIdList",keeperIds);
                    startActivityForResult(intent,keeperRequestCode);
                    break;
                case R.id.ll_submit:
                    submitWarehouse();
                    break;
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code alone. resultCode is not checked.
        if(keeperRequestCode == requestCode){
            if(data != null){
                if(data.getStringExtra("warehouseKeeper") != null){
                    String keeperName = data.getStringExtra("warehouseKeeper");
                    if(!TextUtils.isEmpty(keeperName)){
                        // Drops the last character, because the picker's joined names end with a
                        // comma: "A,B," becomes "A,B". An empty string clears the field instead.
                        keeperName = keeperName.substring(0,keeperName.length() - 1);
                        tv_warehouse_keeper.setText(keeperName);
                    }else{
                        tv_warehouse_keeper.setText("");
                    }
                }
                if(data.getIntegerArrayListExtra("warehouseKeeperIdList") != null){
                    // The picker's id list replaces the current list completely, so deselected
                    // keepers are dropped.
                    keeperIds = data.getIntegerArrayListExtra("warehouseKeeperIdList");
                }
            }
        }else if(addressRequestCode == requestCode){
            if(data != null){
                if(data.getSerializableExtra("warehouseAddress") != null){
                    AddressVO vo = (AddressVO)data.getSerializableExtra("warehouseAddress");
                    addrId = vo.getId();
                    String addrDetail = "";
                    if(vo != null){
                        // The address text is built only when province, city and detail are all
                        // present. A missing district becomes empty, so "P", "C", null, "D" gives
                        // "PCD". Otherwise the field is cleared.
                        if(vo.getProvince() != null && vo.getCity() != null && vo.getAddressDetail() != null){
                            addrDetail = vo.getProvince() + vo.getCity() + DataUtil.nullToEmpty(vo.getDistrict()) + vo.getAddressDetail();
                            address_detail.setText(addrDetail);
                        }else{
                            address_detail.setText("");
                        }

                    }else{
                        address_detail.setText("");
                    }

                }

            }
        }
    }

    protected void submitWarehouse(){
        // Name is checked before keepers. The keeper error appears only when both the keeper text
        // is empty and no ids are held.
        if(TextUtils.isEmpty(tv_warehouse_name.getText().toString())){
            ToastUtil.showToast(activity,getResources().getString(R.string.edit_warehouse_name));
        }else if(TextUtils.isEmpty(tv_warehouse_keeper.getText().toString()) && keeperIds.size()==0){
            ToastUtil.showToast(activity,getResources().getString(R.string.warehouse_select_keeper));
        }else{
            String url = "";
            WarehouseVO vo = new WarehouseVO();
            vo.setName(tv_warehouse_name.getText().toString());
            vo.setRemark(et_remark.getText().toString());
            // Address, default flag and keeper ids are set only when present. Otherwise
            // WarehouseVO keeps its own defaults.
            if(addrId != null){
                vo.setAddrId(addrId);
            }
            if(defaultFlag){
               vo.setDefaultFlag(true);
            }
            if(keeperIds != null && keeperIds.size() >0){
                vo.setSysUserIdList(keeperIds);
            }

            // An update carries the id and the loaded availability, while a create is always
            // marked available.
            if(warehouseId != 0){
                // mode is switched here so handleResult shows the edit toast instead of the create
                // toast.
                mode = "update";
                url = "/prod/warehouse/update";
                vo.setId(warehouseId);
                vo.setAvailable(available);
            }else {
                vo.setAvailable(true);
                url = "/prod/warehouse/create";
            }
            TypeToken typeToken = new TypeToken<HttpResult<WarehouseVO>>() {
            };
            String strJson = gson.toJson(vo);
            Log.e("abc_wh_cre_up == ", strJson);
            httpClient.post(url, strJson, typeToken.getType(), flavor);
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records the URL before matching it. Accepts only the get for this warehouse id, update
        // and create.
        this.requestUrl = url;
        return url.contains(UrlUtils.fillPlaceholder("/prod/warehouse/{whId}/get",String.valueOf(warehouseId)))
                || url.contains("/prod/warehouse/update")
                || url.contains("/prod/warehouse/create");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if(requestUrl.contains(UrlUtils.fillPlaceholder("/prod/warehouse/{whId}/get",String.valueOf(warehouseId)))){
            WarehouseVO warehouseVO = (WarehouseVO)result.getData();
            addrId = warehouseVO.getAddrId();
            defaultFlag = warehouseVO.isDefaultFlag();
            available = warehouseVO.isAvailable();
            // addAll appends. In edit mode the list is still empty here, because only the create
            // branch of refreshYards fills it.
            keeperIds.addAll(warehouseVO.getSysUserIdList());
            fillForm(warehouseVO);

        }else if(requestUrl.contains("/prod/warehouse/update")||requestUrl.contains("/prod/warehouse/create")){
            WarehouseVO warehouseVO = (WarehouseVO)result.getData();
            // mode stays "create" unless submitWarehouse took the update branch.
            if(mode.equals("create")){
                ToastUtil.showToast(activity,getResources().getString(R.string.warehouse_create_ok));
            }else {
                ToastUtil.showToast(activity,getResources().getString(R.string.warehouse_edit_ok));
            }
            finishWithResult(warehouseVO);
        }
    }

    protected void fillForm(WarehouseVO warehouseVO){
        tv_warehouse_name.setText(warehouseVO.getName());
        et_remark.setText(warehouseVO.getRemark());
        // The address shown comes from the server's addrDetail text, not from province/city parts
        // as in onActivityResult.
        address_detail.setText(warehouseVO.getAddrDetail());
        showKeeperNames(warehouseVO.getSysUserNameList());
    }

    private void finishWithResult(WarehouseVO warehouseVO ) {
        Intent intent = new Intent();
        // The saved warehouse is returned under "key_warehouse_data". putExtra needs WarehouseVO
        // to be Serializable or Parcelable.
        intent.putExtra("key_warehouse_data", warehouseVO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Joins names with commas and removes the trailing one: ["A","B"] gives "A,B". An empty list
     * leaves "" and substring(0, -1) throws.
     */
    protected void showKeeperNames(List<String> names){
        String keepers = "";
        for(String name:names){
            keepers = keepers + name +",";
        }
        keepers = keepers.substring(0,keepers.length()-1);
        tv_warehouse_keeper.setText(keepers);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
