/*
 * Hosts the staff screen and hands its work to StuffActivityViewBinding. onCreate builds the
 * binding with the activity's HTTP client, binds the views and calls onReady. Each HTTP response
 * is first checked by acceptsEventCode, which lets the binding record the URL, and then passed to
 * handleResult, which depends on that recorded URL. The list reloads on every resume, and row
 * actions from the adapter arrive here and are forwarded to the binding.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.utility.AccessLogUtils;

public class StuffActivity_N extends BaseHttpActivity implements StaffActionListener {
    private String currentUrl;
    StuffActivityViewBinding viewBinding;


    @Override
    protected boolean acceptsEventCode(String url) {
        this.currentUrl = url;
        return viewBinding.matchesUrl(url);
    }

    @Override
    protected void handleResult(HttpResult result) {
        viewBinding.handleResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate and is then passed to the binding as its request
        // tag.
        flavor = StuffActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_stuffs_container);
        viewBinding = StuffActivityViewBinding.create(activity, httpClient, this, flavor);
        viewBinding.bindToActivity(activity);
        viewBinding.onReady();
    }

    private long resumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        viewBinding.loadList();
    }

    @Override
    public void onDestroy() {
        viewBinding.release();
        // 增加访问记录
        long stayTime = System.currentTimeMillis() - resumeTime;
        AccessLogUtils.sendAccessLog(activity, stayTime, activity.getString(R.string.me_company_stuff), 8);
        super.onDestroy();
    }

    @Override
    public void onAddItem() {
        viewBinding.onAddItem();
    }

    @Override
    public void onEditItem(int position) {
        viewBinding.onEditItem(position);
    }

    @Override
    public void onUnlockItem(int position) {
        viewBinding.onUnlockItem(position);
    }

    @Override
    public void onLockItem(int position) {
        viewBinding.onLockItem(position);
    }
}
