/*
 * A ListView that measures itself tall enough to show every row, rather than scrolling them.
 */
package com.dorbelia.mobile.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MatchListView extends ListView {
    public MatchListView(Context context) {
        super(context);
    }

    public MatchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size inside MeasureSpec's size bits, and AT_MOST lets the rows
        // decide the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
