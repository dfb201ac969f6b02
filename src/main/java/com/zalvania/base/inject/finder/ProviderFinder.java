/*
 * Same lookups as the activity finder, but the object must be an ActivityProvider and every call
 * goes through its getActivity result. A provider returning null makes each method throw
 * NullPointerException, while a view of the wrong type in findTextView or findListView is caught,
 * logged and turned into null.
 */
package com.zalvania.base.inject.finder;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.base.inject.provider.ActivityProvider;

/**
 * 系统通用提供器的视图查找器
 */
public class ProviderFinder implements Finder {

    public Context getContext(Object object) {
        return ((ActivityProvider) object).getActivity();
    }

    @Override
    public View findView(Object object, int id) {
        return ((ActivityProvider) object).getActivity().findViewById(id);
    }

    @Override
    public TextView findTextView(Object object, int id) {
        TextView tv = null;
        View v = ((ActivityProvider) object).getActivity().findViewById(id);
        try {
            tv = (TextView) v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tv;
    }

    @Override
    public int getColor2(Object object, int id) {
        // The color is resolved through the activity's resources with the single-argument
        // getColor.
        return getContext(object).getResources().getColor(id);
    }

    @Override
    public ListView findListView(Object object, int id) {
        ListView listView = null;
        View v = ((ActivityProvider) object).getActivity().findViewById(id);
        try {
            listView = (ListView) v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView;
    }


}
