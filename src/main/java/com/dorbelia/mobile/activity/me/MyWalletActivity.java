/*
 * Hosts WalletBalanceFragment as the whole screen in a FrameLayout created in code; this activity
 * reads no extras itself.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.fragment.me.WalletBalanceFragment;

/**
 * 我的钱包：余额与扣费记录（fragment.me.WalletBalanceFragment）。extra "yue" 为上一页显示的余额。
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The generated id gives the fragment transaction a container to add into.
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction().add(container.getId(), new WalletBalanceFragment()).commit();
    }
}
