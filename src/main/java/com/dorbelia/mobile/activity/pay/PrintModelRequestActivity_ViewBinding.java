/*
 * Wires PrintModelRequestActivity's three input fields and its two click targets from a source
 * view, and undoes that wiring in unbind. Both the close and save views call the same
 * target.onClick, which tells them apart by view id. unbind clears the activity fields and
 * listeners and then lets the parent binding clean up its own part.
 */
package com.dorbelia.mobile.activity.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.dorbelia.mobile.view.CursorLocationEdit;

public class PrintModelRequestActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
  /**
   * Set to null by unbind; it doubles as the flag that unbinding has already happened.
   */
  private PrintModelRequestActivity target;
  private android.view.View closeView;
  private android.view.View saveView;

  @UiThread
  public PrintModelRequestActivity_ViewBinding(PrintModelRequestActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    // Each findRequired call fails at bind time if the layout lacks the id, naming the field or
    // method in the message.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_request = Utils.findRequiredViewAsType(source, R.id.et_request, "field 'et_request'", CursorLocationEdit.class);
    android.view.View view;
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    closeView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the current one
    // has been handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintModelRequestActivity target = this.target;
    // A second unbind call throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.et_request = null;

    // Listeners are removed before the view references are dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
