/*
 * Creates or edits a staff member, handing nearly all work to an EditStaffsViewBinding. onCreate
 * reads the "type" and "userId" extras, builds and binds the binding, sets the title and username
 * field for the mode, then calls onReady. Request matching, results, raw string results, loading
 * indicators and release on destroy all delegate to the binding. Only the call-prefix activity
 * result is handled here.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;

/**
 * 概述：员工编辑界面
 */
public class EditStaffsActivity_N extends BaseHttpActivity implements StaffListView {

    EditStaffsViewBinding viewBinding;
    protected String type;
    protected String userId;
    private String callPrefix;

    @Override
    protected boolean acceptsEventCode(String urlParam) {
        return viewBinding.isApiUrl(urlParam);
    }

    @Override
    protected void handleResult(HttpResult result) {
        viewBinding.onHttpResult(result);
    }

    private void initPage() {
        // Any type other than "edit", including a missing extra, takes the create branch; equals
        // on the literal avoids a null dereference.
        if ("edit".equals(type)) {
            viewBinding.setTitle(activity.getResources().getString(R.string.stuff_details));
            viewBinding.setUsernameEnabled(false);
            // TYPE_NULL together with the disabled field keeps the username read-only while
            // editing.
            viewBinding.setUsernameInputType(InputType.TYPE_NULL);
        } else {
            viewBinding.setTitle(activity.getResources().getString(R.string.create_stuff));
            viewBinding.setUsernameEnabled(true);
            viewBinding.setUsernameInputType(InputType.TYPE_CLASS_TEXT);
        }
        viewBinding.setupMode(type, userId);
        viewBinding.loadRoleList();
    }

    @Override
    protected void onDestroy() {
        // Binding resources are released before the base activity tears down.
        viewBinding.release();
        super.onDestroy();
    }

    @Override
    protected void onHttpResultStr(String result) {
        viewBinding.handleLoginCheck(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // flavor must be set before newInstance, which receives it.
        flavor = this.getClass().getSimpleName();
        setContentView(R.layout.activity_edit_stuffs);
        type = activity.getIntent().getStringExtra("type");
        userId = activity.getIntent().getStringExtra("userId");
        viewBinding = EditStaffsViewBinding.newInstance(activity, httpClient, flavor, type, this);
        // Binding to the activity comes before initPage, which configures the binding's title and
        // username field, and before onReady.
        viewBinding.bindToActivity(activity);
        initPage();
        viewBinding.onReady();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request code 1020 returns a call prefix. It is applied only on RESULT_OK with a
            // non-null intent and a non-empty "call_prefix" extra; otherwise the current prefix
            // stays.
            case 1020:
                if(resultCode == Activity.RESULT_OK && intent != null &&!TextUtils.isEmpty(intent.getStringExtra("call_prefix"))) {
                    callPrefix = intent.getStringExtra("call_prefix");
                    viewBinding.setCallPrefix(callPrefix);
                }
                break;
        }
    }

    @Override
    public void hideLoading2() {
        viewBinding.hideLoading2();
    }

    @Override
    public void showLoading() {
        viewBinding.showLoading();
    }


}
