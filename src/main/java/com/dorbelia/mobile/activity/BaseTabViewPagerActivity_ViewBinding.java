/*
 * ButterKnife binder that sets BaseTabViewPagerActivity's tab strip and pager from the source view
 * and nulls both again on unbind.
 */
package com.dorbelia.mobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the tab strip and the pager of BaseTabViewPagerActivity.
 */
public class BaseTabViewPagerActivity_ViewBinding implements Unbinder {
  private BaseTabViewPagerActivity target;

  @UiThread
  public BaseTabViewPagerActivity_ViewBinding(BaseTabViewPagerActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if tab_layout or view_pager is missing or is of another class,
    // so the layout must contain both.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabViewPagerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
