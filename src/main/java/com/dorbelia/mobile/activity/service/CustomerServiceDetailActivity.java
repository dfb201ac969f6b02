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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        setTitle(getIntent().getStringExtra("question"));

        TutorialFragment fragment = new TutorialFragment();
        fragment.setDocUrl(getIntent().getStringExtra("docUrl"));
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }

    /**
     * 未解决原因弹窗（view.popupWindow.NosolvedPopWin）的选项回调
     */
    public void onFavoriteToggle(String option) {
        Log.e("ch_help", "--- not solved option == " + option);
    }
}
