package com.dorbelia.mobile.picker;

import android.app.Activity;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.http.HttpRequestClient;

/**
 * Shared base class that makes requests through a given HttpRequestClient or through its own
 * HttpRequestManager.
 */
public class BasePicker {
    protected Activity activity;
    protected String tag = null;
    protected HttpRequestClient httpHelper = null;
    protected HttpRequestManager presenter;
    private boolean usePresenter = false;

    /**
     * A presenter is created only if usePresenter was set before this call.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        if (usePresenter) {
            presenter = HttpRequestManager.create();
            presenter.attach(this.activity);
        }
    }

    /**
     * 未传入httpHelper时改用presenter
     *
     * @param activity
     */
    public void attach(Activity activity, HttpRequestClient httpHelper) {
        // A null client turns on presenter mode, so attachActivity then creates and attaches one.
        if (httpHelper != null) {
            this.httpHelper = httpHelper;
        } else {
            setUsePresenter(true);
        }
        attachActivity(activity);
    }

    /**
     * The httpHelper reference is kept; only the presenter is detached and the activity dropped.
     */
    public void detach() {
        if (presenter != null) {
            presenter.detach();
        }
        activity = null;
    }

    public void setUsePresenter(boolean usePresenter) {
        this.usePresenter = usePresenter;
    }

    /**
     * With an httpHelper the host activity hands each reply url here; a picker that sent the
     * request answers true and then gets the result in handleResult.
     */
    public boolean matchesVersionUrl(String url) {
        return false;
    }

    public boolean handleResult(HttpResult result) {
        return false;
    }

}
