/*
 * Edits one role's permission categories. onCreate passes the title and the flag map from the
 * intent to RolePermissionUpdater, then builds AuthorityViewBinding and shows the names the
 * updater left in operateTypes. Taps, back and submit reach the updater through the
 * PermissionAction methods, and a network answer is taken only when the updater knows its URL.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One role's permission categories (extras "title" and "mapData" from the role list): the
 * RolePermissionUpdater fills and submits them, the AuthorityViewBinding shows them; this activity
 * forwards calls between the two.
 */
public class AuthorityActivity_N extends BaseHttpActivity implements PermissionAction {

    RolePermissionUpdater presenter;
    AuthorityViewBinding viewBinding;
    /**
     * One list instance is shared by both sides: it is given to the updater in init, then shown by
     * updateNames once fillRolePermissions has run.
     */
    List<String> operateTypes = new ArrayList<>();

    @Override
    protected boolean acceptsEventCode(String url) {
        return presenter.isMatrixUpdateUrl(url);
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Success is shown only when the updater accepts the result and its data is exactly
        // Boolean true.
        if (presenter.handleUpdateResult(result) && Boolean.TRUE.equals(result.getData())) {
            viewBinding.showSubmitSuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate and handed to the updater along with httpClient, so
        // the updater's requests carry this screen's tag.
        flavor = AuthorityActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority);

        String title = getIntent().getStringExtra("title");
        Map<String, Boolean> flags = (Map<String, Boolean>) getIntent().getSerializableExtra("mapData");
        presenter = RolePermissionUpdater.newInstance();
        presenter.init(activity, operateTypes, title, httpClient, flavor);
        // An absent map becomes an empty one, so the updater never receives null.
        presenter.fillRolePermissions(title, flags != null ? flags : new HashMap<String, Boolean>());

        viewBinding = AuthorityViewBinding.create(activity, this);
        viewBinding.bindToActivity(activity);
        viewBinding.setTitle(title);
        viewBinding.onReady();
        viewBinding.updateNames(operateTypes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onBack();
            // Back is consumed here and left to the updater; super never sees the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        presenter.onSubmit();
    }
}
