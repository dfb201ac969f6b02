/*
 * GridView that measures to the full height of all its items instead of scrolling, for use inside
 * a container that does the scrolling itself.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with a huge size lets the grid report its whole content height. The value is
        // shifted right by 2 because MeasureSpec keeps the mode in the top two bits, leaving 30
        // bits for the size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
