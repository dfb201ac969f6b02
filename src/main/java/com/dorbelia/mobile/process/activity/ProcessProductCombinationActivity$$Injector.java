/*
 * Applies permission-driven visibility to the combination screen once its views are bound. The
 * submit bar ll_submit is hidden when the target says sub-products cannot be edited, or when
 * isOcrRestricted returns false.
 */
package com.dorbelia.mobile.process.activity;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

/**
 * Binding Injector
 */
public class ProcessProductCombinationActivity$$Injector implements Injector<ProcessProductCombinationActivity> {

    @Override
    public void inject(ProcessProductCombinationActivity target, Object view, Finder finder) {
        // The view is looked up again before each change, so a layout without ll_submit is simply
        // skipped.
        if (!target.canEditSubProduct() && finder.findView(view, R.id.ll_submit) != null) {
            finder.findView(view, R.id.ll_submit).setVisibility(View.GONE);
        }
        if (!target.isOcrRestricted() && finder.findView(view, R.id.ll_submit) != null) {
            finder.findView(view, R.id.ll_submit).setVisibility(View.GONE);
        }
        // checks without a bound view action
        if (!target.canEditSubProduct()) {}
        if (!target.isOcrRestricted()) {}
    }
}
