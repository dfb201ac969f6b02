/*
 * ListView that lays out all of its rows at full height instead of scrolling them, for use inside
 * a scrolling parent.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 适配ScrollView内显示问题
 */
public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //heightMeasureSpec:控件高度值
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The height spec is replaced with AT_MOST Integer.MAX_VALUE >> 2. This size fits in the
        // spec's size bits and no real list reaches it, so ListView measures every row.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
