/*
 * Keeps the app bar's coordinator behavior from ending its nested-scroll handling while a fling it
 * has seen is still under way. A fling sets a shared flag before the parent behavior handles it.
 * While the flag is set, stop-nested-scroll calls are dropped, and the next non-touch pre-scroll
 * clears the flag once the parent has handled that step.
 */
package com.dorbelia.mobile.process.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class CustomerBehavior extends AppBarLayout.Behavior {

  public CustomerBehavior() {
    super();
  }

  public CustomerBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Set by flingLocked and cleared only by a non-touch pre-scroll, so it stays true across any
   * number of calls in between.
   */
  private boolean flinging = false;

  @Override
  public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull
          AppBarLayout abl, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return flingLocked(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if(!flinging)
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Cleared after super has run, so the pre-scroll that ends the lock is still handled as
        // normal.
        if(type==ViewCompat.TYPE_NON_TOUCH)
            flinging =false;
    }

    public  boolean flingLocked(@NonNull CoordinatorLayout parent,@NonNull AppBarLayout child,
                                       @NonNull View target,float velocityX, float velocityY,boolean consumed){
        flinging =true;
        return super.onNestedFling(parent, child, target, velocityX, velocityY,consumed);
  }
}
