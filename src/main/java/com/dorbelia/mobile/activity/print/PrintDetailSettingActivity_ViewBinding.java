/*
 * Connects PrintDetailSettingActivity's fields and click handler to its views, on top of the base
 * class's bindings. The constructor resolves three fields by id and registers debounced click
 * listeners on three views, all forwarding to printClick. unbind reverses this and then calls the
 * base unbind.
 */
package com.dorbelia.mobile.activity.print;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideItemView;

public class PrintDetailSettingActivity_ViewBinding extends BasePrintCheckActivity_ViewBinding {
  /**
   * This is cleared by unbind, so a second unbind finds it null and throws.
   */
  private PrintDetailSettingActivity target;

  private View viewRemotePrint;

  private View viewTitleBack;

  private View viewSubmit;

  @UiThread
  public PrintDetailSettingActivity_ViewBinding(final PrintDetailSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.print_layout = Utils.findRequiredViewAsType(source, R.id.print_layout1, "field 'print_layout'", LinearLayout.class);
    target.ll_print_remote = Utils.findRequiredViewAsType(source, R.id.ll_print_remote, "field 'll_print_remote'", LinearLayout.class);
    // One view supplies both a field and a click target. It is looked up once and then cast to
    // SlideItemView.
    view = Utils.findRequiredView(source, R.id.siv_remote_print, "field 'siv_remote_print' and method 'printClick'");
    target.siv_remote_print = Utils.castView(view, R.id.siv_remote_print, "field 'siv_remote_print'", SlideItemView.class);
    viewRemotePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printClick(v);
      }
    });
    // The back and submit views are click targets only. They get listeners, but no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'printClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'printClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrintDetailSettingActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.print_layout = null;
    target.ll_print_remote = null;
    target.siv_remote_print = null;

    // Listeners are removed so the views no longer hold references to the activity. Then the
    // stored views are released.
    viewRemotePrint.setOnClickListener(null);
    viewRemotePrint = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base class bindings are released after this class's own bindings.
    super.unbind();
  }
}
