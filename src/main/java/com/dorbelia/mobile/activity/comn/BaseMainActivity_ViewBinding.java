/*
 * Binds BaseMainActivity's pager, tab bar and header views into its fields and sends taps on five
 * views to mainClick. The three tab image/text pairs, the home tab's pair, the header title and
 * client_header are bound without click handling. The thumbnails tab and rl_info have both a field
 * and a handler; the home, speech bubble and user tabs have only a handler. A missing id throws
 * during construction, with the quoted field name in the message. unbind nulls every field,
 * detaches the five listeners and throws if called a second time.
 */
package com.dorbelia.mobile.activity.comn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;

public class BaseMainActivity_ViewBinding implements Unbinder {
  private BaseMainActivity target;

  /**
   * The clickable views are held apart from the activity fields so unbind can still reach them
   * after nulling those fields; the home, speech bubble and user tabs are held only here.
   */
  private View id_tab_thumbnailsView;

  private View rl_infoView;

  private View id_tab_homeView;

  private View id_tab_speech_bubbleView;

  private View id_tab_userView;

  @UiThread
  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the class, so a layout with another view type under this
    // id fails here rather than at first use.
    target.container_main_activity = Utils.findRequiredViewAsType(source, R.id.container_main_activity, "field 'container_main_activity'", CustomViewPager.class);
    target.id_tab_home_img = Utils.findRequiredViewAsType(source, R.id.id_tab_home_img, "field 'id_tab_home_img'", ImageView.class);
    target.id_tab_home_text = Utils.findRequiredViewAsType(source, R.id.id_tab_home_text, "field 'id_tab_home_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tab_thumbnails, "field 'id_tab_thumbnails' and method 'mainClick'");
    target.id_tab_thumbnails = Utils.castView(view, R.id.id_tab_thumbnails, "field 'id_tab_thumbnails'", LinearLayout.class);
    id_tab_thumbnailsView = view;
    // The debouncing listener drops taps that follow the previous one too quickly, so a fast
    // double tap reaches mainClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainClick(p0);
      }
    });
    target.id_tab_thumbnails_img = Utils.findRequiredViewAsType(source, R.id.id_tab_thumbnails_img, "field 'id_tab_thumbnails_img'", ImageView.class);
    target.id_tab_thumbnails_text = Utils.findRequiredViewAsType(source, R.id.id_tab_thumbnails_text, "field 'id_tab_thumbnails_text'", TextView.class);
    target.id_tab_speech_bubble_img = Utils.findRequiredViewAsType(source, R.id.id_tab_speech_bubble_img, "field 'id_tab_speech_bubble_img'", ImageView.class);
    target.id_tab_speech_bubble_text = Utils.findRequiredViewAsType(source, R.id.id_tab_speech_bubble_text, "field 'id_tab_speech_bubble_text'", TextView.class);
    target.id_tab_user_img = Utils.findRequiredViewAsType(source, R.id.id_tab_user_img, "field 'id_tab_user_img'", ImageView.class);
    target.id_tab_user_text = Utils.findRequiredViewAsType(source, R.id.id_tab_user_text, "field 'id_tab_user_text'", TextView.class);
    target.headbar_title = Utils.findRequiredViewAsType(source, R.id.headbar_title, "field 'headbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rl_info' and method 'mainClick'");
    target.rl_info = Utils.castView(view, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    rl_infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainClick(p0);
      }
    });
    // client_header is bound as a plain View, so its class is never checked.
    target.client_header = Utils.findRequiredView(source, R.id.client_header, "field 'client_header'");
    view = Utils.findRequiredView(source, R.id.id_tab_home, "method 'mainClick'");
    id_tab_homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_speech_bubble, "method 'mainClick'");
    id_tab_speech_bubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_user, "method 'mainClick'");
    id_tab_userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainActivity target = this.target;
    // The first call cleared target, so a second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_main_activity = null;
    target.id_tab_home_img = null;
    target.id_tab_home_text = null;
    target.id_tab_thumbnails = null;
    target.id_tab_thumbnails_img = null;
    target.id_tab_thumbnails_text = null;
    target.id_tab_speech_bubble_img = null;
    target.id_tab_speech_bubble_text = null;
    target.id_tab_user_img = null;
    target.id_tab_user_text = null;
    target.headbar_title = null;
    target.rl_info = null;
    target.client_header = null;

    // Detaching the listeners stops the old views from calling mainClick on an activity that has
    // been unbound.
    id_tab_thumbnailsView.setOnClickListener(null);
    id_tab_thumbnailsView = null;
    rl_infoView.setOnClickListener(null);
    rl_infoView = null;
    id_tab_homeView.setOnClickListener(null);
    id_tab_homeView = null;
    id_tab_speech_bubbleView.setOnClickListener(null);
    id_tab_speech_bubbleView = null;
    id_tab_userView.setOnClickListener(null);
    id_tab_userView = null;
  }
}
