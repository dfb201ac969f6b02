/*
 * ButterKnife binder for BaseCustomerServiceFragment: the constructor fills list_view from the
 * source view, and unbind releases it.
 */
package com.dorbelia.mobile.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseCustomerServiceFragment_ViewBinding implements Unbinder {
  private BaseCustomerServiceFragment target;

  @UiThread
  public BaseCustomerServiceFragment_ViewBinding(BaseCustomerServiceFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a ListView.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCustomerServiceFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
  }
}
