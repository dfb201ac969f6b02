/*
 * Shows the order history title string in a single TextView that is the entire content view, built
 * in code with no layout file; no data is loaded.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;

/**
 * 订购记录。The tree holds no page of its own for it (the Me row is hidden by SimpleMeFragment);
 * this screen shows only its title.
 */
public class OrderHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.start_order_history_title);
        setContentView(title);
    }
}
