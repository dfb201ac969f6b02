/*
 * A frame layout that, once a set of spared ids is given, walks its children 380 ms later and
 * switches off their interaction. The back button and the listed ids are left untouched, together
 * with their whole subtrees. A clickable group loses clickability without being descended. A
 * non-clickable group is searched recursively. Among leaf views, SlideSwitch and AppCompatEditText
 * are disabled and the others made non-clickable. Nothing in the class turns interaction back on.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideSwitch;

/**
 * 禁止点击组合布局
 *
 */

public class ForbiddenFrameView extends FrameLayout {

    private ViewGroup rootGroup;
    /**
     * Ids whose views, with their subtrees, escape locking. Null or empty spares nothing but the
     * back button.
     */
    private int[] forbiddenIds;

    public ForbiddenFrameView(Context context) {
        this(context, null);
    }

    public ForbiddenFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rootGroup = this;
    }

    //region 禁止点击功能
    public void lockChildrenDelayed() {
        // new Handler() binds to the calling thread's Looper, so this must be called on the UI
        // thread. Children added within the delay are locked too, and each call posts another
        // pass.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lockChildren(rootGroup);
            }
        }, 380);
    }

    /**
     * Replaces the spared ids and schedules a lock pass, so every call locks the tree again.
     */
    public void setForbiddenIds(int[] forbiddenids) {
        this.forbiddenIds = forbiddenids;
        lockChildrenDelayed();
    }

    /**
     * Only positive ids match, so View.NO_ID children are never spared. With {5, -1}, id 5 returns
     * true and id -1 returns false.
     */
    private boolean isForbiddenId(int id) {
        if (forbiddenIds == null || forbiddenIds.length <= 0) return false;
        boolean result = false;
        for (int forbiddenId : forbiddenIds) {
            if (forbiddenId > 0 && forbiddenId == id) {
                return true;
            }
        }
        return result;
    }

    void lockChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // 排除返回键
            if (R.id.title_back_img == child.getId()) continue;
            if (isForbiddenId(child.getId())) continue;
            if (child instanceof ViewGroup) {
                // A clickable group is treated as one control: only it loses clickability, and its
                // children keep their state.
                if (child.isClickable()) {
                    child.setClickable(false);
                    continue;
                }
                lockChildren((ViewGroup) child);
            }
            else {
                // setEnabled(false) is used for these two types. Other leaves only lose
                // clickability, so long-click and focus behaviour stay as they were.
                if (child instanceof SlideSwitch || child instanceof AppCompatEditText) {
                    child.setEnabled(false);
                }
                else {
                    child.setClickable(false);
                }
            }
        }
    }
    //endregion
}
