/*
 * Same permission-detail screen as AuthoritySettingActivity, split into a view layer
 * (AuthoritySettingViewBinding) and a data controller (PermissionDetailEditor). The activity acts
 * as the PermissionAction both parts talk through, and forwards row taps, back and submit to the
 * controller. onCreate reads the extras, binds the views, initialises the controller with the
 * shared detailList, sets the header, builds the adapter, filters the "datas" groups into
 * detailList and pushes the result to the adapter, in that order.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.role.PermissionBean2;

import java.util.ArrayList;
import java.util.List;

public class AuthoritySettingActivity_N extends BaseHttpActivity implements PermissionAction {
    //权限列表
    private List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailList = new ArrayList<>();
    //标题
    private String title;
    //操作类型
    private String operateType;
    private String authorityList;

    protected AuthoritySettingViewBinding binding;
    protected PermissionDetailEditor controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = AuthoritySettingActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoritysetting);
        // Must run before controller.init, which receives title, operateType and authorityList as
        // values; called later, it would leave the controller with nulls.
        refreshYards();
        // The binding and the controller get the same detailList instance, so changes the
        // controller makes are what the adapter shows.
        binding = AuthoritySettingViewBinding.create(activity, this, detailList);
        binding.bindToActivity(activity);
        controller = PermissionDetailEditor.newInstance();
        controller.init(activity, detailList, title, operateType, authorityList);
        //标题
        String newTitle = title + "-" + (activity.getString(R.string.finance_staffer).equals(title) &&
                        operateType.contains(activity.getString(R.string.role_permission_finance_detai_title))
                        ? activity.getString(R.string.role_permission_finance_detai_title) : operateType);
        binding.setTitle(newTitle);
        // onReady creates the adapter; it must follow bindToActivity because it uses the bound
        // views, and it must come before updateList, which does nothing while no adapter exists.
        binding.onReady();
        List<PermissionBean2.AuthorityArrayBean> authorityList_JSON = (List<PermissionBean2.AuthorityArrayBean>) getIntent().getSerializableExtra("datas");
        controller.filterAuthorities(authorityList_JSON);
        binding.updateList(detailList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the controller's onBack and does not fall through to
            // super.
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void refreshYards() {
        operateType = getIntent().getStringExtra("operateType");
        title = getIntent().getStringExtra("title");
        // The order-type string from the base class; it is handed to the controller as
        // authorityList.
        authorityList = getOrderType2();
    }

    @Override
    protected boolean acceptsEventCode(String requestTag) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    public void onItemClick(int position) {
        controller.onItemClick(position);
    }

    @Override
    public void onBack() {
        controller.onBack();
    }

    @Override
    public void onSubmit() {
        controller.onSubmit();
    }

    @Override
    protected void onDestroy() {
        // Releases the view layer and the controller before the base class tears down the
        // activity.
        binding.release();
        controller.release();
        super.onDestroy();
    }
}
