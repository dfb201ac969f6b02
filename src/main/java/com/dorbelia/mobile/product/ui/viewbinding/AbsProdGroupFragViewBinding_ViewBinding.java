/*
 * Connects and releases the list view field of AbsProdGroupFragViewBinding. The constructor looks
 * up lv_prod_group in the given root as a ListView and fails if it is absent, and unbind clears
 * the field, throwing if it is called a second time.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AbsProdGroupFragViewBinding_ViewBinding implements Unbinder {
  private AbsProdGroupFragViewBinding target;

  @UiThread
  public AbsProdGroupFragViewBinding_ViewBinding(AbsProdGroupFragViewBinding target, View source) {
    this.target = target;

    target.prodGroupListView = Utils.findRequiredViewAsType(source, R.id.lv_prod_group, "field 'prodGroupListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsProdGroupFragViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prodGroupListView = null;
  }
}
