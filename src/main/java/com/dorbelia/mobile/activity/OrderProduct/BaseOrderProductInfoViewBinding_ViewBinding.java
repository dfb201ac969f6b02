/*
 * ButterKnife binder for BaseOrderProductInfoViewBinding. It runs the parent binder first, then
 * looks up the optional cart badge and attaches debounced click listeners to six views. Each
 * listener forwards to target.clickHandler, cast to OrderProductActions, and picks the method by a
 * fixed action number. unbind clears the badge and target before calling the parent's unbind,
 * which also turns the listeners into no-ops.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds BaseOrderProductInfoViewBinding: the common line editor views plus the optional cart badge.
 */
public class BaseOrderProductInfoViewBinding_ViewBinding extends BaseOrderProductViewBinding_ViewBinding {
  private BaseOrderProductInfoViewBinding target;

  @UiThread
  public BaseOrderProductInfoViewBinding_ViewBinding(BaseOrderProductInfoViewBinding target, View source) {
    super(target, source);
    this.target = target;
    // An optional lookup: the field stays null when the layout has no tv_cart_badge.
    target.tv_cart_badge = Utils.findOptionalViewAsType(source, R.id.tv_cart_badge, "field 'tv_cart_badge'", TextView.class);
    // The line screens answer these views through OrderProductActions: the colour and spec "more"
    // links, commit (save and close), continue (save and add another), the cart and the yards row.
    bindClick(source, R.id.tv_color_more, 0);
    bindClick(source, R.id.tv_spec_more, 1);
    bindClick(source, R.id.tv_commit, 2);
    bindClick(source, R.id.tv_continue_add, 3);
    bindClick(source, R.id.ll_chart, 4);
    bindClick(source, R.id.ll_yards, 5);
  }

  /**
   * Missing views are skipped, so a layout may leave out any of the six ids.
   */
  private void bindClick(View source, int id, final int action) {
    View view = source.findViewById(id);
    if (view == null) {
      return;
    }
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is read at click time, so clicks after unbind, or with a handler that is not an
        // OrderProductActions, do nothing.
        if (target == null || !(target.clickHandler instanceof OrderProductActions)) {
          return;
        }
        OrderProductActions handler = (OrderProductActions) target.clickHandler;
        // The action numbers map in order: 0 onBackClick, 1 onSubmitClick, 2 onNormalTypeClick, 3
        // onCopyClick, 4 onDivisionTypeClick; any other number, here 5, goes to
        // onMultiplicationTypeClick.
        switch (action) {
          case 0:
            handler.onBackClick();
            break;
          case 1:
            handler.onSubmitClick();
            break;
          case 2:
            handler.onNormalTypeClick();
            break;
          case 3:
            handler.onCopyClick();
            break;
          case 4:
            handler.onDivisionTypeClick();
            break;
          default:
            handler.onMultiplicationTypeClick();
            break;
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderProductInfoViewBinding target = this.target;
    // A null target is tolerated here. The listeners stay on the views but return early once
    // target is null.
    if (target != null) {
      target.tv_cart_badge = null;
    }
    this.target = null;
    super.unbind();
  }
}
