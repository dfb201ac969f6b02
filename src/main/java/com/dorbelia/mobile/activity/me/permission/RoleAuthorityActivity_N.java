/*
 * The same role authority screen, split into a presenter and a view binding, with the activity
 * only forwarding lifecycle, HTTP and click events. In onCreate the presenter is set up first,
 * then the view binding is created and bound. Next presenter.loadAuthorityNames runs, and only
 * after that does onReady build the list adapter over titles. Responses, resume requests, row taps
 * and back taps are all handed to the presenter.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class RoleAuthorityActivity_N extends BaseHttpActivity implements PermissionAction {

  RolePermissionLoader presenter;
  RoleAuthorityViewBinding viewBinding;
  /**
   * This one list is shared by the presenter and the view binding, and the adapter built in
   * onReady is given this same list.
   */
  List<String> titles = new ArrayList<>();

  @Override
  protected boolean acceptsEventCode(String url) {
    return presenter.isMatrixGetUrl(url);
  }

  @Override
  protected void handleResult(HttpResult result) {
    presenter.handleGetResult(result);
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.requestMatrix();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    flavor = RoleAuthorityActivity_N.class.getSimpleName();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_authority);

    presenter = RolePermissionLoader.newInstance();
    presenter.init(activity, titles, httpClient, flavor);

    viewBinding = RoleAuthorityViewBinding.create(activity, this, titles);
    viewBinding.bindToActivity(activity);

    presenter.loadAuthorityNames();

    viewBinding.initTitle();
    viewBinding.onReady();
  }

  @Override
  protected void onDestroy() {
    presenter.release();
    viewBinding.release();
    super.onDestroy();
  }

  @Override
  public void onItemClick(int position) {
    presenter.onItemClick(position);
  }

  @Override
  public void onBack() {
    presenter.onBack();
  }

  @Override
  public void onSubmit() {
  }
}
