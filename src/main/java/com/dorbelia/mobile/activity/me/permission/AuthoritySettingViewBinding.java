/*
 * View layer for AuthoritySettingActivity_N that holds the activity's own detailList reference and
 * displays it through AuthoritySettingAdapter once onReady has run. Row taps go to the
 * PermissionAction callback and then the list is pushed to the adapter again. The back image and
 * the submit button both end in callback.onBack; submit first shows the success toast and does not
 * call onSubmit.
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
import com.dorbelia.mobile.adapter.me.AuthoritySettingAdapter;
import com.dorbelia.mobile.bean.role.PermissionBean2;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.List;

public class AuthoritySettingViewBinding extends BaseBinding {
    /**
     * Per-view-id throttle; a tap that isRapidClick rejects reaches no callback.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
    //标题
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    //提交空间
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    //提交按钮图标
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    //权限列表
    @BindView(R.id.list_authoritysetting)
    protected ListView list_authoritysetting;

    //适配器
    private AuthoritySettingAdapter adapter;

    /**
     * Kept apart from the base class state and used for the adapter and the toast.
     */
    private Activity activity4;
    PermissionAction callback;
    /**
     * The caller's list is stored as given, so rows reflect edits made through that same instance.
     */
    private List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailList;

    public static AuthoritySettingViewBinding create(Activity activity, PermissionAction callback, List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> list) {
        return new AuthoritySettingViewBinding(activity, callback, list);
    }

    public AuthoritySettingViewBinding(Activity activity, PermissionAction callback, List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> list) {
        this.activity4 = activity;
        this.callback = callback;
        this.detailList = list;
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
        // Needs bindToActivity to have run first; otherwise ll_submit and the list view are still
        // null.
        super.onReady();
        ll_submit.setVisibility(View.VISIBLE);
        adapter = new AuthoritySettingAdapter(activity4, detailList);
        list_authoritysetting.setAdapter(adapter);

        list_authoritysetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onItemClick(position);
                // Re-pushes the list after the callback so that a flag toggled by the controller
                // shows up straight away.
                updateList(detailList);
            }
        });
    }

    public void setTitle(String title) {
        title_txt.setText(title);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void authoritySettingActivityClick(View view) {
        // A throttled tap returns before any callback or toast.
        if (clickThrottle.isRapidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                callback.onBack();
                break;
            case R.id.ll_submit:
                // Submit only confirms with a toast and then leaves through the same onBack path
                // as the back image.
                ToastUtil.showToast(activity4, activity4.getResources().getString(R.string.common_post_success));
                callback.onBack();
                break;
        }
    }

    /**
     * Ignored until onReady has created the adapter, so an earlier call leaves the list blank.
     */
    public void updateList(List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> list) {
        if (adapter != null) {
            adapter.setDetails(list);
        }
    }
}
