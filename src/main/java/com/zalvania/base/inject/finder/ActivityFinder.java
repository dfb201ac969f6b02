/*
 * Finds views for a target that must be an Activity: each method casts the object and calls
 * findViewById or the activity's resources. The typed finders catch a failed cast, print the stack
 * trace and return null, so callers get null both for a missing id and for a view of another type.
 */
package com.zalvania.base.inject.finder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Activity的视图查找器
 */
public class ActivityFinder implements Finder {

    public Context getContext(Object object) {
        return (Activity) object;
    }

    @Override
    public View findView(Object object, int id) {
        return ((Activity) object).findViewById(id);
    }

    @Override
    public TextView findTextView(Object object, int id) {
        TextView tv = null;
        View v = ((Activity) object).findViewById(id);
        try {
            tv = (TextView) v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tv;
    }

    @Override
    public int getColor2(Object object, int id) {
        return getContext(object).getResources().getColor(id);
    }

    @Override
    public ListView findListView(Object object, int id) {
        ListView listView = null;
        View v = ((Activity) object).findViewById(id);
        try {
            listView = (ListView) v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView;
    }
}
