/*
 * Contract injectors use to fetch views and color resources by id from an untyped host object.
 */
package com.zalvania.base.inject.finder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 视图查找器
 */
public interface Finder {

    View findView(Object object, int id);

    TextView findTextView(Object object, int id);

    /**
     * 获取资源中的颜色值
     */
    int getColor2(Object object, int id);

    ListView findListView(Object object, int id);
}
