/*
 * Adapts BaseNetFragment to subclasses that work with a log tag and two abstract hooks. The base
 * asks acceptsEventCode whether a reply belongs here, which becomes isHandledUrl, and passes
 * accepted replies to onResult, which becomes handleResponse. onCreate copies the base's requester
 * and owner into httpClient and ownerHolder.
 */
package com.dorbelia.mobile.fragment;

import android.os.Bundle;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.http.HttpRequestClient;

/**
 * The network fragment (BaseNetFragment) under the names its product subclasses use: requests and
 * replies are tagged with logTag, isHandledUrl picks the replies, handleResponse takes them, and
 * showProgress/hideProgress drive the loading dialog.
 */
public abstract class BaseFragment extends BaseNetFragment {

    /**
     * Must be set by the subclass before onCreate, because that is the only point where it becomes
     * eventTag, and only when no tag was set.
     */
    protected String logTag;
    protected HttpRequestClient httpClient;
    protected OwnerVO ownerHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag must be known before the base registers with the event bus.
        if (eventTag == null) {
            eventTag = logTag;
        }
        super.onCreate(savedInstanceState);
        // Copied after super.onCreate, so these fields are null until onCreate has run.
        httpClient = httpManager;
        ownerHolder = owner;
    }

    protected void showProgress() {
        prepareRequest();
    }

    protected void hideProgress() {
        hideLoading();
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        return isHandledUrl(eventCode);
    }

    @Override
    protected void onResult(HttpResult data) {
        handleResponse(data);
    }

    protected abstract boolean isHandledUrl(String url);

    protected abstract void handleResponse(HttpResult httpResult);
}
