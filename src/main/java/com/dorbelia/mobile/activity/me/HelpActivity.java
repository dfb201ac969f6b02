/*
 * Shows the online customer service fragment as the whole screen, inside a FrameLayout created in
 * code rather than inflated.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.fragment.customer.CustomerServiceOnlineFragment;

/**
 * 帮助文档：显示帮助问题列表（/sys/help/problem/menu/list），点一项打开它的文档。
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The frame gets a generated id because the fragment transaction needs a container id to
        // add into.
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction().add(container.getId(), new CustomerServiceOnlineFragment()).commit();
    }
}
