/*
 * Connects an EmailAttachmentAdapter.ViewHolder to its row's views by id and later releases them,
 * following the ButterKnife Unbinder contract.
 */
package com.dorbelia.mobile.adapter.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class EmailAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmailAttachmentAdapter.ViewHolder target;

  @UiThread
  public EmailAttachmentAdapter$ViewHolder_ViewBinding(EmailAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks that id or holds a view of
    // another type there.
    target.iv_kind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'iv_kind'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.rl_click = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailAttachmentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referencing the row's views.
    target.iv_kind = null;
    target.tv_name = null;
    target.iv_del = null;
    target.rl_click = null;
  }
}
