/*
 * Feeds a FragmentPagerAdapter from a list of fragments given at construction, one per tab:
 * getItem returns the fragment at the tab index and getCount is the list size.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;// 每个Fragment对应一个Tab
	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	/**
	 * 根据位置得到对应的 Fragment
	 */
	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
