/*
 * Hosts one TutorialFragment in a FrameLayout built in code, titled with the "question" extra and
 * handed the "docUrl" extra. The container id is generated on first creation and carried through
 * saved state, so after recreation the fragment manager can put the restored fragment back into a
 * container with the same id.
 */
package com.dorbelia.mobile.activity.service;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.fragment.me.tutorial.TutorialFragment;

/**
 * 客服问题详情：显示帮助菜单中一个问题的文档（extras "question" 标题，"docUrl" 文档路径）。
 */
public class CustomerServiceDetailActivity extends BaseActivity {

    private static final String KEY_CONTAINER_ID = "containerId";
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fresh id is needed only on first creation; on restore the saved one must be reused,
        // since a restored fragment is re-attached by its container id and a new id would leave it
        // with no matching view.
        containerId = savedInstanceState == null
                ? View.generateViewId()
                : savedInstanceState.getInt(KEY_CONTAINER_ID, View.generateViewId());
        container.setId(containerId);
        setContentView(container);
        setTitle(getIntent().getStringExtra("question"));

        TutorialFragment fragment = new TutorialFragment();
        fragment.setDocUrl(getIntent().getStringExtra("docUrl"));
        // Adding only when there is no saved state avoids stacking a second fragment over the one
        // the fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        } else if (getSupportFragmentManager().findFragmentById(containerId) instanceof TutorialFragment) {
            // The restored fragment lost its document path; it loads the page once the activity starts.
            ((TutorialFragment) getSupportFragmentManager().findFragmentById(containerId)).setDocUrl(getIntent().getStringExtra("docUrl"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /**
     * 未解决原因弹窗（view.popupWindow.NosolvedPopWin）的选项回调
     */
    public void onFavoriteToggle(String option) {
        // Only logs the chosen option; no other action is taken.
        Log.e("ch_help", "--- not solved option == " + option);
    }
}
