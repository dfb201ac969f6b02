/*
 * A RelativeLayout that adds nothing, offering the three standard constructors so it can be built
 * in code or inflated from XML.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MZAttachView extends RelativeLayout {
    public MZAttachView(Context context) {
        super(context);
    }

    public MZAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MZAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
