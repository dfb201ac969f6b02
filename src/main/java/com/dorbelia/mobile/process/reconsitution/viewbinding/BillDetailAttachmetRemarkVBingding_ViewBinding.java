/*
 * Looks up the attachment view and the remark editor in the source view and assigns them to the
 * binding's fields, failing if either id is missing or has the wrong type. unbind nulls both
 * fields and the stored target, and throws if it is called a second time.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MZAttachmentView;

public class BillDetailAttachmetRemarkVBingding_ViewBinding implements Unbinder {
  private BillDetailAttachmetRemarkVBingding target;

  @UiThread
  public BillDetailAttachmetRemarkVBingding_ViewBinding(BillDetailAttachmetRemarkVBingding target,
      View source) {
    this.target = target;

    target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailAttachmetRemarkVBingding target = this.target;
    // The null target marks a binding that was already cleared, so a repeated unbind throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzav_attachment = null;
    target.et_remark = null;
  }
}
