/*
 * Full-screen page that shows the text passed in the "log" intent extra under a fixed title, with
 * a back button that closes the page.
 */
package com.dorbelia.mobile.activity.cloudShop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;

public class ShowUpdateLogActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_update_log)
    TextView tvUpdateLog;
    @BindView(R.id.title_back_img)
    LinearLayout titleBackImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_update_log);
        // Views must be bound after setContentView, since binding looks them up in the inflated
        // layout.
        ButterKnife.bind(this);
        // initStatusBar needs a client_header RelativeLayout in this layout.
        initStatusBar();
        showUpdateLog();
    }

    private void showUpdateLog() {
        String log = getIntent().getStringExtra("log");
        // A missing extra gives null, which TextView shows as empty text.
        tvUpdateLog.setText(log);
        titleTxt.setText(getString(R.string.cloud_shop_info_detail));
    }

    @OnClick(R.id.title_back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
