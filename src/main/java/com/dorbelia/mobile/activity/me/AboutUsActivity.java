/*
 * Shows the app name and version in a header sized to sit below the status bar, and closes on the
 * back button. In a test environment it also marks the version as a test build. Tapping the
 * version then shows a toast with the current host and the logged-in account.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SharePrefs;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.ViewUtils;
import com.zalvania.base.util.ActivityUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout titleBackImg;
    private TextView versionView;
    /**
     * Holds this activity itself, and initHeader and the toast in onClick use it as their Context.
     */
    AboutUsActivity activity3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        activity3 = this;
        initHeader();
        refreshYards();
    }

    /**
     * Grows the header by the status bar height and sets the same params back so the new height
     * goes through layout. The height is added once for each call, so calling this twice would
     * grow the header twice.
     */
    private void initHeader() {
        RelativeLayout header = (RelativeLayout) findViewById(R.id.about_us_header);
        int statusHeight = ViewUtils.getStatusBarHeight(activity3);
        header.getLayoutParams().height += statusHeight;
        header.setLayoutParams(header.getLayoutParams());
    }

    /**
     * Finds the views, wires both click targets to onClick, and builds the version label. The
     * label joins the app name and the version name with no separator between them.
     */
    protected void refreshYards() {

        titleBackImg = (LinearLayout) findViewById(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);

        versionView = (TextView) findViewById(R.id.version);

        String currentText = getResources().getString(R.string.app_name) + ActivityUtil.getVersionName(this);
        // Only test environments get the extra test-version suffix on the label.
        if (ActivityUtil.isTestEnvironment(true, this)) {
            currentText += getString(R.string.about_test_version);
        }

        versionView.setText(currentText);
        versionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            // Outside a test environment a tap on the version does nothing. Inside one, it shows
            // the stored "currentUrl", or UrlConfig.getBaseUrl2() when nothing is stored. It then
            // shows the "env_username" value, or a placeholder string when that value is empty.
            case R.id.version:
                if (ActivityUtil.isTestEnvironment(true, this)) {
                    StringBuffer sb = new StringBuffer(getString(R.string.about_host_current));
                    String currentUrl = (String) SharePrefs.getValue(this, "currentUrl", UrlConfig.getBaseUrl2());

                    StringBuffer hostStr = sb.append(currentUrl).append(getString(R.string.abount_login_current_account));

                    String userName = SpUtil.getString(this, "env_username");
                    String sp = TextUtils.isEmpty(userName) ? getString(R.string.abount_three_point) : userName;
                    hostStr.append(sp);
                    String result = hostStr.toString();
                    Toast.makeText(activity3, result, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
