/*
 * Forwards every ResponseListener callback to a BaseHttpPresenter only while the host it was built
 * for is still alive. A response that arrives after the screen has closed is dropped and never
 * reaches a dead UI. Each callback method first calls isAlive and does nothing if it returns
 * false.
 */
package com.dorbelia.mobile.presenter.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.ref.WeakReference;

/**
 * 根据activity 或者 fragment的销毁情况转发请求的回调
 */
public class ListenerProxy implements ResponseListener {

    private BaseHttpPresenter presenter;
    /**
     * Held weakly so that this proxy does not keep a closed activity reachable.
     */
    private WeakReference<Activity> activityRef;
    /**
     * No constructor here assigns this private field, so it stays null and isAlive depends on the
     * activity alone.
     */
    private WeakReference<Fragment> fragmentRef;

    public ListenerProxy(BaseHttpPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Alive means the presenter is non-null and the host is usable. For the activity, that means
     * it is neither finishing nor destroyed. For the fragment, it means the fragment is added. A
     * cleared weak reference counts as dead.
     */
    private boolean isAlive() {
        //activity 存在且未销毁
        boolean activityAlive = null != activityRef && null != activityRef.get() && !activityRef.get().isFinishing()
                && !activityRef.get().isDestroyed();
        //fragment 存在且已添加
        boolean fragmentAlive = null != fragmentRef && null != fragmentRef.get() && fragmentRef.get().isAdded();

        return presenter != null && (activityAlive || fragmentAlive);
    }

    @Override
    public void hideLoading(boolean db) {
        if (isAlive()) {
            presenter.hideLoading(db);
        }
    }

    @Override
    public void onEventReceived(String tag, String content) {
        if (isAlive()) {
            presenter.onEventReceived(tag, content);
        }
    }

    @Override
    public void onResult(HttpResult bean) {
        if (isAlive()) {
            android.util.Log.i("tag", ">>>>>>>>>  CommonRequestListener  " + bean.toString());
            presenter.onResult(bean);
        }
    }

    @Override
    public void showMessage(String message) {
        if (isAlive()) {
            presenter.showMessage(message);
        }
    }


    @Override
    public void onResultList(HttpResultList3 list) {
        if (isAlive()) {
            presenter.onResultList(list);
        }
    }

    @Override
    public void onResponsePacking(MZResponsePacking packing) {
        if (isAlive()) {
            presenter.onResponsePacking(packing);
        }
    }

    @Override
    public void onError(HttpErrorEvent event) {
        if (isAlive()) {
            presenter.onError(event);
        }
    }
}
