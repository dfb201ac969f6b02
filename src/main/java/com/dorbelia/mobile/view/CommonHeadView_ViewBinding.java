/*
 * Connects a CommonHeadView to the child views of a given source view. The constructor looks up
 * six required views by id and stores them in the target's fields. It also gives the three
 * clickable containers a debouncing click listener that forwards each click to
 * target.onViewClicked. Those three views are kept in this binder's own fields so unbind can
 * detach their listeners later. unbind may run only once; it clears the target's fields and the
 * listeners in one pass.
 */
package com.dorbelia.mobile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CommonHeadView_ViewBinding implements Unbinder {
  private CommonHeadView target;

  /**
   * Kept only so unbind can remove the click listener; the two fields below serve the same
   * purpose.
   */
  private View titleBackView;

  private View headLeftView;

  private View headRightView;

  @UiThread
  public CommonHeadView_ViewBinding(CommonHeadView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a lookup failure points
    // at what needed this id.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    titleBackView = view;
    // All three listeners call the same onViewClicked, so the target has to tell the sources apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivHeadBtnLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_btn_left, "field 'ivHeadBtnLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_btn_left, "field 'headBtnLeft' and method 'onViewClicked'");
    target.headBtnLeft = Utils.castView(view, R.id.head_btn_left, "field 'headBtnLeft'", LinearLayout.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadBtnRight = Utils.findRequiredViewAsType(source, R.id.iv_head_btn_right, "field 'ivHeadBtnRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_btn_right, "field 'headBtnRight' and method 'onViewClicked'");
    target.headBtnRight = Utils.castView(view, R.id.head_btn_right, "field 'headBtnRight'", LinearLayout.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHeadView target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleTxt = null;
    target.ivHeadBtnLeft = null;
    target.headBtnLeft = null;
    target.ivHeadBtnRight = null;
    target.headBtnRight = null;

    // Each anonymous listener holds target, so removing it stops the view from keeping the target
    // reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
