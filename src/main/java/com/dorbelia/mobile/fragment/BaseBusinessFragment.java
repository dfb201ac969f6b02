/*
 * Abstract base for business fragments that holds the current role name, read through SpUtil under
 * the key roleName, along with optional EventBus registration, an owner lookup with a fallback,
 * and wrappers around PermissionChecker. onCreate reads the role name and registers with EventBus
 * when eventTag is non-empty, and onDestroy unregisters under the same test, so eventTag has to be
 * set before onCreate and left unchanged afterward. onResume passes the stored role name to
 * onRoleReady, and each check method forwards it to PermissionChecker.
 */
package com.dorbelia.mobile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.container.YCBaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBusinessFragment extends YCBaseFragment {

    /**
     * Null by default, so nothing is registered with EventBus unless a subclass assigns a
     * non-empty tag before onCreate runs.
     */
    protected String eventTag = null;
    protected BaseActivity activity;
    protected Gson gson = new Gson();
    protected AtomicBoolean loading = new AtomicBoolean(false);
    protected BaseBusinessFragment fragment = null;
    private String roleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(eventTag))
            EventBus.getDefault().register(this);
        fragment = this;
        if (getActivity() instanceof BaseActivity) activity = (BaseActivity) getActivity();
        // Read only here; onResume and every permission check reuse this value, so a role stored
        // later is not seen by this instance.
        roleName = SpUtil.getString(getActivity(), "roleName");

        putExtra("FLAVOR", "expense");

    }

    public String getSortField() {
        return roleName;
    }

    public <T extends View> T findView(View parent, int viewId) {
        return (T) parent.findViewById(viewId);
    }

    protected OwnerVO getOwnerVO() {
        // Prefers the in-memory cache; only when it holds no owner and the fragment is attached
        // does it parse the JSON stored under SP_OWNER_INFO, and it returns null when both are
        // absent.
        OwnerVO mOwnerVO = AppDataCache.getInstance().getOwner();

        if (mOwnerVO == null && getActivity() != null) {
            String ownerJson = SpUtil.getString(getActivity(), "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(ownerJson)) {
                mOwnerVO = gson.fromJson(ownerJson, OwnerVO.class);
            }
        }
        return mOwnerVO;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRoleReady(roleName);
    }

    /**
     * Called on resume with the stored role name; subclasses may override.
     *
     * @param roleName 工号名称
     */
    public void onRoleReady(String roleName) {
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(eventTag))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 带有是否弹出权限 dialog 的校验权限方法
     */
    public boolean checkPermissionWithFlag(Gson gson, String beName, String right, boolean showPermDlg) {
        // Passes false for isClickBillDtl, so only the dialog flag varies between this and
        // checkPermissionFull.
        return checkPermissionFull(gson, beName, right, showPermDlg, false);
    }

    public boolean checkPermission(Gson gson, String beName, String right) {
        return checkPermissionWithFlag(gson, beName, right, false);
    }

    public boolean validateParams(Gson gson, String beName, String right, boolean showPermDlg) {
        return PermissionChecker.checkPermission(getActivity(), roleName, gson, beName, right, showPermDlg, false, false, "", "");
    }

    /**
     * 校验权限
     */
    public boolean checkPermissionFull(Gson ownerPO, String beName, String right,
                                       boolean showPermDlg, boolean isClickBillDtl) {
        boolean check = PermissionChecker.checkPermission(getActivity(), roleName, ownerPO, beName, right, isClickBillDtl,
                showPermDlg, false, "", "");
        return check;
    }
}
