/*
 * Login screen built on BaseLoginActivity2 that also binds the register-info button and hides it
 * each time a token is requested.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;

public class LoginActivity extends BaseLoginActivity2 {

    @BindView(R.id.registerinfoButton)
    protected TextView registerinfoButton; // 注册信息按钮

    @Override
    protected void requestToken() {
        super.requestToken();
        // Hidden after the base request runs, so the base method cannot leave it visible.
        registerinfoButton.setVisibility(View.GONE);
    }
}
