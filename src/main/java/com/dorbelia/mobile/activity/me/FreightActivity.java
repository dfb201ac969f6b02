/*
 * Shows the freight title string in a single TextView that is the entire content view, built in
 * code with no layout file; nothing is loaded and nothing reacts to taps.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;

/**
 * 运费查询。The tree holds no page of its own for it (the Me row is hidden by SimpleMeFragment);
 * this screen shows only its title.
 */
public class FreightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.start_freight_title);
        setContentView(title);
    }
}
