/*
 * A relative layout that swallows all touch events while its flag is true, so its children never
 * receive taps. With the flag false, events go through normal RelativeLayout dispatch. Only touch
 * dispatch is guarded; key events and focus are not.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 无法获取焦点的相对布局
 *
 */

public class ForbiddenRelativeLayout extends RelativeLayout {

    // 如果需要让该布局下所有孩子都不获取焦点，则设置为true
    protected boolean forbidAllChildFocused = false;

    public ForbiddenRelativeLayout(Context context) {
        super(context);
    }

    public ForbiddenRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super marks the event handled here, so children and this
        // view's own touch listeners are skipped.
        if (forbidAllChildFocused) {
            return true;
        }
        else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Can be toggled at any time. The new value applies to the very next touch event, including
     * ones from a gesture already under way.
     */
    public void setForbidAllChildFocused(boolean forbidAllChildFocused) {
        this.forbidAllChildFocused = forbidAllChildFocused;
    }
}
