/*
 * Base activity for report screens that hands HTTP results and errors to a BaseReportViewBinding.
 * onCreate configures the binding with the report settings and this activity as its callback, then
 * binds views, then calls the onAfterBind hook. Result handling, error handling and teardown all
 * rely on the binding that onCreate creates or receives.
 */
package com.dorbelia.mobile.report.base2;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;

import com.zalvania.base.http.focus.bean.MZResponsePacking;

public abstract class BaseReportActivity_N extends BaseHttpActivity implements ReportCallback {
    protected ReportMarker bindingHelper;
    protected BaseReportViewBinding viewBinding;
    protected String reportType = "";
    protected String reportSubType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before ButterKnife.bind so the binding is configured before any view work. A
        // subclass that wants its own binding must call setViewBinding before this point, because
        // a new one is created only when the field is null, and it must set reportType and
        // reportSubType before this point too.
        refreshYards();
        ButterKnife.bind(this);
        onAfterBind();
    }

    public void setViewBinding(BaseReportViewBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    protected void refreshYards() {
        if (viewBinding == null) {
            viewBinding = new BaseReportViewBinding<>(this);
        }
        if (bindingHelper == null) {
            bindingHelper = new ReportMarker();
        }
        viewBinding.setActivityType(reportType);
        viewBinding.setTitle(reportSubType);
        viewBinding.setOwnerVO(ownerVO);
        viewBinding.setHttpRequester(httpClient);
        viewBinding.setKeyword(flavor);
        viewBinding.setCallback(this);
    }

    protected void onAfterBind() {

    }

    /**
     * Only requests whose event code the binding recognizes count as this screen's.
     */
    @Override
    protected boolean acceptsEventCode(String eventCode) {
        return viewBinding.matchesUrl(eventCode);
    }

    @Override
    protected void handleResult(HttpResult result) {
        viewBinding.handleHttpResult(result);
    }

    @Override
    protected void showResultError(MZResponsePacking resp) {
        // Server-reported errors always stop the refresh indicator, while request errors below
        // stop it only for events this binding accepts.
        super.showResultError(resp);
        viewBinding.finishRefresh();
    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        if (acceptsEventCode(event.getEventCode())) {
            viewBinding.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.release();
    }
}
