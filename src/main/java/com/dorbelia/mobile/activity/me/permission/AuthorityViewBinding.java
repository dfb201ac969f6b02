/*
 * View layer for a screen that lists permission names through AuthorityAdapter and reports row
 * taps, back and submit to a PermissionAction callback. Names start as an empty list and are
 * replaced through updateNames once onReady has created the adapter. Unlike
 * AuthoritySettingViewBinding, submit calls onSubmit and shows no toast itself; the caller decides
 * when to call showSubmitSuccess. Row taps only notify the callback, and the list is refreshed
 * only through updateNames.
 */
package com.dorbelia.mobile.activity.me.permission;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.AuthorityAdapter;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorityViewBinding extends BaseBinding {
    /**
     * Per-view-id throttle shared by the back and submit handlers.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

    //标题
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    //提交空间
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    //权限列表
    @BindView(R.id.list_authority)
    protected ListView list_authority;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    private AuthorityAdapter adapter;
    /**
     * Empty starting list handed to the adapter; later content arrives through setItems, not
     * through this field.
     */
    private List<String> names = new ArrayList<>();
    PermissionAction callback;

    public AuthorityViewBinding(Activity activity, PermissionAction callback) {
        // Stored in the base class's activity field, which onReady and showSubmitSuccess read.
        this.activity = activity;
        this.callback = callback;
    }

    public static AuthorityViewBinding create(Activity activity, PermissionAction callback) {
        return new AuthorityViewBinding(activity, callback);
    }

    @Override
    public BaseBinding bindToActivity(Activity activity) {
        return super.bindToActivity(activity);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Requires bindToActivity first, since ll_submit and list_authority are null before
        // binding.
        ll_submit.setVisibility(View.VISIBLE);
        adapter = new AuthorityAdapter(activity, names);
        list_authority.setAdapter(adapter);
        list_authority.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only notifies the callback; the callback must call updateNames if the rows are
                // to change.
                callback.onItemClick(position);
            }
        });
    }

    public void updateNames(List<String> names) {
        // Calls made before onReady are dropped because no adapter exists yet.
        if(adapter!=null){
            adapter.setItems(names);
        }
    }

    public void showSubmitSuccess() {
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.common_post_success));
    }

    public void setTitle(String title) {
        title_txt.setText(title);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void click(View view) {
        // A throttled tap reaches neither onBack nor onSubmit.
        if (clickThrottle.isRapidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                callback.onBack();
                break;
            case R.id.ll_submit:
                // Submit goes straight to the callback; any success message comes from
                // showSubmitSuccess, called by the caller.
                callback.onSubmit();
                break;
        }
    }
}
