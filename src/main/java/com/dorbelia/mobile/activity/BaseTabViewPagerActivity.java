/*
 * Lays out a tab strip over a view pager and passes HTTP results to hooks that subclasses fill in.
 * onCreate names flavor, inflates the layout and binds the two views through ButterKnife.
 * refreshYards then links the tabs to the pager. acceptsEventCode hands each request url to
 * isUpdateRequest, and handleResult forwards each result to onUpdateResult; by default both hooks
 * do nothing.
 */
package com.dorbelia.mobile.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;

import butterknife.ButterKnife;

/**
 * Settings screens made of tabs over a view pager (title, back and submit above). Subclasses set
 * up the pages in refreshYards and answer their save request through isUpdateRequest and
 * onUpdateResult.
 */
public abstract class BaseTabViewPagerActivity extends BaseHttpActivity {

    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor falls back to the simple class name. It is set before super.onCreate, so it is
        // already non-null while the superclass's onCreate runs.
        if (flavor == null) {
            flavor = getClass().getSimpleName();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_view_pager);
        // Binding must come after setContentView, because mTabLayout and mViewPager are looked up
        // in the inflated layout; refreshYards needs both.
        ButterKnife.bind(this);
    }

    /** Sets up the tabs and pages; subclasses call super first. */
    protected void refreshYards() {
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /** Role names of the logged-in user. */
    protected String getCurrentRole() {
        return getOrderType2();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        return isUpdateRequest(url);
    }

    @Override
    protected void handleResult(HttpResult result) {
        onUpdateResult(result);
    }

    /**
     * The default answers false for every url; a subclass overrides it to pick out its own save
     * request.
     */
    protected boolean isUpdateRequest(String url) {
        return false;
    }

    protected void onUpdateResult(HttpResult result) {
    }
}
