/*
 * Binds the bottom operation bar of a process detail screen to a ProDetailBottomOperateVBinding.
 * The constructor looks up each child view by id in source, stores it in a field of the target,
 * and sends clicks on eleven of those views to the same target.onViewClicked method. The views are
 * in three button groups (common, update and continue), each inside its own LinearLayout, plus the
 * outer bar container. The eleven clickable views are also kept in this object, so unbind can
 * remove their listeners after it has nulled the target's fields. The binding is made once on the
 * UI thread and can be unbound only once.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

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

public class ProDetailBottomOperateVBinding_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind. A null value marks the binding as already cleared.
   */
  private ProDetailBottomOperateVBinding target;

  /**
   * Each clickable view is held here as well as in the target, because unbind first nulls the
   * target's fields and still needs these references to remove the listeners.
   */
  private View cancelView;
  private View saveView;
  private View deleteView;
  private View copyAddView;
  private View overGetView;
  private View updateSaveView;
  private View processDeleteView;
  private View processCopyAddView;
  private View processOverGetView;
  private View processContinueView;
  private View continueSaveView;

  @UiThread
  public ProDetailBottomOperateVBinding_ViewBinding(final ProDetailBottomOperateVBinding target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, if the id is
    // not under source. castView throws if the view has the wrong type. A layout missing any of
    // these ids therefore fails while binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tvCommonCancel' and method 'onViewClicked'");
    target.tvCommonCancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tvCommonCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
    // a double tap reaches onViewClicked once. All eleven views share that handler and are told
    // apart only by the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onViewClicked'");
    target.tvCommonSave = Utils.castView(view, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group containers get no listener, so the target can show or hide a whole button group
    // through them.
    target.llNormalOperate = Utils.findRequiredViewAsType(source, R.id.ll_common_operate, "field 'llNormalOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_update_delete, "field 'ivUpdateDelete' and method 'onViewClicked'");
    target.ivUpdateDelete = Utils.castView(view, R.id.iv_update_delete, "field 'ivUpdateDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_coppyadd, "field 'ivUpdateCoppyadd' and method 'onViewClicked'");
    target.ivUpdateCoppyadd = Utils.castView(view, R.id.iv_update_coppyadd, "field 'ivUpdateCoppyadd'", ImageView.class);
    copyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_over_get, "field 'ivOverGet' and method 'onViewClicked'");
    target.ivOverGet = Utils.castView(view, R.id.iv_over_get, "field 'ivOverGet'", ImageView.class);
    overGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_save, "field 'tvUpdateSave' and method 'onViewClicked'");
    target.tvUpdateSave = Utils.castView(view, R.id.tv_update_save, "field 'tvUpdateSave'", TextView.class);
    updateSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpdateOperate = Utils.findRequiredViewAsType(source, R.id.ll_update_operate, "field 'llUpdateOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_process_delete, "field 'ivProcessDelete' and method 'onViewClicked'");
    target.ivProcessDelete = Utils.castView(view, R.id.iv_process_delete, "field 'ivProcessDelete'", ImageView.class);
    processDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_process_copyadd, "field 'ivProcessCopyadd' and method 'onViewClicked'");
    target.ivProcessCopyadd = Utils.castView(view, R.id.iv_process_copyadd, "field 'ivProcessCopyadd'", ImageView.class);
    processCopyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_process_over_get, "field 'ivProcessOverGet' and method 'onViewClicked'");
    target.ivProcessOverGet = Utils.castView(view, R.id.iv_process_over_get, "field 'ivProcessOverGet'", ImageView.class);
    processOverGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_process_continue, "field 'ivProcessContinue' and method 'onViewClicked'");
    target.ivProcessContinue = Utils.castView(view, R.id.iv_process_continue, "field 'ivProcessContinue'", TextView.class);
    processContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_save, "field 'tvContinueSave' and method 'onViewClicked'");
    target.tvContinueSave = Utils.castView(view, R.id.tv_continue_save, "field 'tvContinueSave'", TextView.class);
    continueSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContinueOperate = Utils.findRequiredViewAsType(source, R.id.ll_continue_operate, "field 'llContinueOperate'", LinearLayout.class);
    // The outer bar is looked up last, but order does not matter because every lookup searches the
    // same source.
    target.proDetailBottomOperate = Utils.findRequiredViewAsType(source, R.id.pro_detail_bottom_operate, "field 'proDetailBottomOperate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailBottomOperateVBinding target = this.target;
    // this.target is cleared before any field is touched, so a second call always reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views. Any access to them after
    // unbind returns null.
    target.tvCommonCancel = null;
    target.tvCommonSave = null;
    target.llNormalOperate = null;
    target.ivUpdateDelete = null;
    target.ivUpdateCoppyadd = null;
    target.ivOverGet = null;
    target.tvUpdateSave = null;
    target.llUpdateOperate = null;
    target.ivProcessDelete = null;
    target.ivProcessCopyadd = null;
    target.ivProcessOverGet = null;
    target.ivProcessContinue = null;
    target.tvContinueSave = null;
    target.llContinueOperate = null;
    target.proDetailBottomOperate = null;

    // Every one of these fields is non-null here, because findRequiredView would have thrown while
    // binding. Removing the listeners stops the views from calling back into the released target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    copyAddView.setOnClickListener(null);
    copyAddView = null;
    overGetView.setOnClickListener(null);
    overGetView = null;
    updateSaveView.setOnClickListener(null);
    updateSaveView = null;
    processDeleteView.setOnClickListener(null);
    processDeleteView = null;
    processCopyAddView.setOnClickListener(null);
    processCopyAddView = null;
    processOverGetView.setOnClickListener(null);
    processOverGetView = null;
    processContinueView.setOnClickListener(null);
    processContinueView = null;
    continueSaveView.setOnClickListener(null);
    continueSaveView = null;
  }
}
