/*
 * Base screen for the authority list. onCreate inflates activity_authority, binds its views and
 * sets up the status bar. Taps on the back image and the submit row go through authorityClick into
 * the refreshYards and onSubmitClick hooks, which do nothing here. Subclasses supply behavior by
 * overriding those hooks together with acceptsEventCode and handleResult.
 */
package com.dorbelia.mobile.activity.me.permission;

import com.dorbelia.mobile.utility.CallThrottle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @desription：[权限设置]
 */
public class BaseAuthorityActivity extends BaseHttpActivity {
    protected CallThrottle clickThrottle = new CallThrottle();

  @BindView(R.id.title_back_img)
  protected LinearLayout title_back_img;

  @BindView(R.id.title_txt)
  protected TextView title_txt;

  @BindView(R.id.ll_submit)
  protected LinearLayout ll_submit;

  @BindView(R.id.iv_submit)
  protected ImageView iv_submit;

  @BindView(R.id.list_authority)
  protected ListView list_authority;

  protected List<String> titles = new ArrayList<>();
  protected String requestUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_authority);
    ButterKnife.bind(this);
    initStatusBar();
  }

  @OnClick({
          R.id.title_back_img,
          R.id.ll_submit,
  })
  protected void authorityClick(View view) {
    // A tap that the throttle reports as a repeat for the same view id is dropped before any hook
    // runs.
    if (clickThrottle.isRepeatedClick(view.getId())) {
      return;
    }
    switch (view.getId()) {
      case R.id.title_back_img:
        refreshYards();
        break;
      case R.id.ll_submit:
        onSubmitClick();
        break;
    }
  }

  protected void refreshYards() {
  }

  protected void onSubmitClick() {

  }

  @Override
  protected boolean acceptsEventCode(String url) {
    return false;
  }

  @Override
  protected void handleResult(HttpResult result) {

  }
}
