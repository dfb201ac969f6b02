/*
 * Base for screens that show a sorted list of business entries for the current user role and keep
 * that list across view recreation. The role is read from shared preferences in onActivityCreated,
 * and onResume or a locale-refresh bus event passes it to onRoleChanged, which rebuilds and sorts
 * modelList. The list and role are stored in the Bundle that SavedStateFragment keeps, and the
 * saved role drives a rebuild on restore.
 */
package com.dorbelia.mobile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.bus.EventObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 业务列表适配<br />
 * 有保存功能
 */
public abstract class BusinessListFragment extends SavedStateFragment {

    protected String roleName;

    private final Object lock = new Object();

    private Handler handler;

    /**
     * 非空时注册到事件总线
     */
    protected String busKey = null;

    protected Gson gson = new Gson();

    /**
     * 业务项列表，角色变化时排序
     */
    protected List<BusinessModel> modelList = new ArrayList<BusinessModel>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is built on the thread running onCreate, the main thread, and routes its
        // messages to handleMainMessage.
        handler = new Handler(mainCallback);
        // Subclasses must set busKey before super.onCreate for the fragment to receive bus events;
        // onDestroy repeats the same check to unregister.
        if (!TextUtils.isEmpty(busKey)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void onSaveViewState(Bundle outState) {
        super.onSaveViewState(outState);
        Log.e("ch_business", "---onSaveState textItems size == " + modelList.size());
        outState.putString("roleName", roleName);
        // modelList is created as an ArrayList, which is Serializable, so the cast holds unless a
        // subclass replaces the list.
        outState.putSerializable("businessModelList", (Serializable) modelList);
    }

    protected void onRestoreViewState(Bundle inState) {
        super.onRestoreViewState(inState);
        String roleName = inState.getString("roleName");
        List<BusinessModel> newList = (List<BusinessModel>) inState.getSerializable("businessModelList");
        // An empty or missing saved list keeps the current entries, and onRoleChanged then
        // rebuilds them either way.
        if (newList != null && !newList.isEmpty()) {
            modelList.clear();
            modelList.addAll(newList);
        }
        // The saved role goes straight to onRoleChanged without being written to the roleName
        // field.
        onRoleChanged(roleName);
        Log.e("ch_business", "---onRestoreState textItems size == " + modelList.size());
    }

    /**
     * 角色发生变化的时候调用
     */
    protected void onRoleChanged(String roleName) {
        buildModelList();
        // The sort relies on BusinessModel's natural ordering, so entries must be mutually
        // comparable.
        Collections.sort(modelList);
    }

    protected OwnerVO loadOwner() {
        // The in-memory cache is tried first, and the JSON copy in shared preferences is parsed
        // only when the cache is empty and an activity is attached.
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        if (owner == null && getActivity() != null) {
            String ownerJson = SpUtil.getString(getActivity(), "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(ownerJson)) {
                owner = gson.fromJson(ownerJson, OwnerVO.class);
            }
        }
        return owner;
    }

    protected abstract void buildModelList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after super.onActivityCreated, so a state restore there rebuilds the list with
        // the saved role before this preference value is loaded.
        roleName = SpUtil.getString(getActivity(), "roleName");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt and re-sorted on every resume, so role changes made elsewhere appear
        // when the screen returns.
        applyRole(roleName);
    }

    public void applyRole(String role) {
        onRoleChanged(role);
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(busKey)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private Handler.Callback mainCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return handleMainMessage(msg);
        }

    };

    protected boolean handleMainMessage(Message msg) {
        return false;
    }

    private Handler.Callback workerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return handleWorkerMessage(msg);
        }

    };

    protected boolean handleWorkerMessage(Message msg) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void refreshMainActivityByLocale(EventObject object) {
        if (object == null) {
            return;
        }
        String code = object.getEventCode();
        // Only the locale refresh code triggers a rebuild; other EventObject codes are ignored.
        if ("EVENT_REFRESH_BY_LOCALE".equals(code)) {
            applyRole(roleName);

        }
    }
}
