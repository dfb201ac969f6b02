/*
 * Finder for a root View: lookups search only that view's subtree through findViewById, and colors
 * come from the view's context resources. As in the other finders, a view of the wrong type in
 * findTextView or findListView yields null after its stack trace is printed.
 */
package com.zalvania.base.inject.finder;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * View的视图查找器
 */
public class ViewFinder implements Finder {

    public Context getContext(Object object) {
        return ((View) object).getContext();
    }

    @Override
    public View findView(Object object, int id) {
        return ((View) object).findViewById(id);
    }

    @Override
    public TextView findTextView(Object object, int id) {
        TextView tv = null;
        View v = ((View) object).findViewById(id);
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
        View v = ((View) object).findViewById(id);
        try {
            listView = (ListView) v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView;
    }
}
