/*
 * Butter Knife view binding for ShowImageActivity2. The constructor looks up each bound view by
 * id, assigns it to the activity's field, and gives the five clickable views debouncing listeners
 * that all call showImageClick. References to those five views are kept so unbind can clear their
 * listeners along with the fields. unbind may run only once.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;

import uk.co.senab.photoview.PhotoView;

public class ShowImageActivity2_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
  private ShowImageActivity2 target;

  private View viewPhotoView;
  private View titleBackView;
  private View ignoreMessageView;
  private View takeAgainView;
  private View takeConfirmView;

  @UiThread
  public ShowImageActivity2_ViewBinding(ShowImageActivity2 target, View source) {
    // The base class binds its own views first, using the context of the source view.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these
    // views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.view_photo, "field 'view_photo' and method 'showImageClick'");
    target.view_photo = Utils.castView(view, R.id.view_photo, "field 'view_photo'", PhotoView.class);
    viewPhotoView = view;
    // The debouncing listener drops repeated clicks in quick succession before forwarding to
    // showImageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImageClick(v);
      }
    });
    // Views without click handlers are found and typed in one step, and no extra reference to them
    // is kept.
    target.client_header = Utils.findRequiredViewAsType(source, R.id.client_header, "field 'client_header'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'showImageClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'showImageClick'");
    target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
    ignoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImageClick(v);
      }
    });
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_again, "field 'tv_take_again' and method 'showImageClick'");
    target.tv_take_again = Utils.castView(view, R.id.tv_take_again, "field 'tv_take_again'", TextView.class);
    takeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_confirm, "field 'tv_take_confirm' and method 'showImageClick'");
    target.tv_take_confirm = Utils.castView(view, R.id.tv_take_confirm, "field 'tv_take_confirm'", TextView.class);
    takeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImageClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageActivity2 target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_photo = null;
    target.client_header = null;
    target.title_back_img = null;
    target.ll_ignore_message = null;
    target.tv_ignore = null;
    target.title_txt = null;
    target.tv_take_again = null;
    target.tv_take_confirm = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    viewPhotoView.setOnClickListener(null);
    viewPhotoView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ignoreMessageView.setOnClickListener(null);
    ignoreMessageView = null;
    takeAgainView.setOnClickListener(null);
    takeAgainView = null;
    takeConfirmView.setOnClickListener(null);
    takeConfirmView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
