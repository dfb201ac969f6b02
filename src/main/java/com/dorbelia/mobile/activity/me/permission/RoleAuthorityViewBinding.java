/*
 * Holds the authority screen's views for an activity and turns user actions into PermissionAction
 * calls. A row tap becomes onItemClick with the row position, and a tap on the back image becomes
 * onBack. The owner calls create, bindToActivity, initTitle and onReady in that order, because
 * initTitle and onReady use view fields that stay null until binding. release is called when the
 * screen is done.
 */
package com.dorbelia.mobile.activity.me.permission;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.AuthorityAdapter;
import com.dorbelia.mobile.databinding.BaseBinding;

import java.util.List;

public class RoleAuthorityViewBinding extends BaseBinding {
    protected CallThrottle clickThrottle = new CallThrottle();

  private final PermissionAction callback;

  @BindView(R.id.title_txt)
  protected TextView title_txt;
  @BindView(R.id.ll_submit)
  protected LinearLayout ll_submit;
  @BindView(R.id.iv_submit)
  protected ImageView iv_submit;
  @BindView(R.id.list_authority)
  protected ListView list_authority;

  private AuthorityAdapter adapter;

  /**
   * This is the caller's own list reference, not a copy. onReady hands this same list to the
   * adapter.
   */
  private List<String> titles;

  public static RoleAuthorityViewBinding create(Activity activity, PermissionAction callback
          , List<String> titles) {
    return new RoleAuthorityViewBinding(activity, callback, titles);
  }

  public RoleAuthorityViewBinding(Activity activity, PermissionAction callback
          , List<String> titles) {
    this.activity = activity;
    this.callback = callback;
    this.titles = titles;
  }

  @Override
  public BaseBinding bindToActivity(Activity activity) {
    return super.bindToActivity(activity);
  }

  @Override
  public void release() {
    super.release();
  }

  @Override
  public void onReady() {
    super.onReady();
    adapter = new AuthorityAdapter(activity, titles);
    list_authority.setAdapter(adapter);
    list_authority.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is forwarded, and the callback decides what that row means.
        callback.onItemClick(position);
      }
    });
  }

  public void initTitle() {
    title_txt.setText(R.string.me_role_authority);
  }

  @OnClick({
          R.id.title_back_img,
          R.id.ll_submit,
  })
  protected void roleAuthorityClick(View view) {
    // Repeat taps on the same view id, as judged by clickThrottle, are ignored before the switch.
    if (clickThrottle.isRepeatedClick(view.getId())) {
      return;
    }
    switch (view.getId()) {
      case R.id.title_back_img:
        callback.onBack();
        break;
    }
  }
}
