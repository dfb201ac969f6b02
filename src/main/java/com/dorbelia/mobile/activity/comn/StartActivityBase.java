/*
 * Splash screen that shows a welcome image and then tries to log in automatically with stored
 * credentials. It falls back to gotoNext, which logs out, when there are no credentials, when a
 * request fails, or when login takes too long. requestToken sets the layout and schedules message
 * 0 for 500 ms later, and StartHandler then sets up HTTP and dialogs, finishes the guide and
 * starts auth. Once syncing is done, onSyncDone either calls gotoNext at once or starts the login
 * together with a 6-second timeout message 1. Every error callback below also ends in gotoNext.
 */
package com.dorbelia.mobile.activity.comn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.codec.DesCipher;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.NetworkUtil;

import java.lang.ref.WeakReference;

public class StartActivityBase extends GuideActivity {
    private ImageView welcomeImage = null;
    public StartHandler handler = new StartHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These fields are set before super.onCreate so they already hold their values while the
        // parent's onCreate runs.
        flavor = StartActivityBase.class.getSimpleName();
        initialized = true;
        lastTick = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        Log.e("ch_tag11", "---MyApplication jpush stop push---");

        logStage("onCreate");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The background is applied only when focus is gained and guideReady is false, so focus
        // changes on a guide screen leave it alone.
        if (!hasFocus || guideReady) return;

        welcomeImage.setBackgroundResource(R.drawable.screen);
        logStage("onWindow");
    }

    @Override
    protected void requestToken() {
        setContentView(R.layout.activity_start);

        welcomeImage = (ImageView) findViewById(R.id.welcome_img);
        // Message 0 makes StartHandler run module setup 500 ms after the layout is set.
        handler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    protected void onDestroy() {
        // Removing both message kinds stops the handler from starting setup or calling gotoNext
        // after the screen is gone.
        handler.removeMessages(1);
        handler.removeMessages(0);

        super.onDestroy();

        if (welcomeImage != null) {
            // Resource 0 clears the image before the reference is dropped.
            welcomeImage.setImageResource(0);
            welcomeImage = null;
        }
        System.gc();
    }

    @Override
    protected void showResultError(MZResponsePacking packing) {
        super.showResultError(packing);
        gotoNext();
    }

    @Override
    protected void showUsernameLocked() {
        super.showUsernameLocked();
        gotoNext();
    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        gotoNext();
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        finish();
    }

    @Override
    protected void onSyncDone() {
        super.onSyncDone();

        String username = SpUtil.getString(activity, "SP_USER_NAME");
        String password = SpUtil.getString(activity, "SP_USER_PASSWORD");
        if (!TextUtils.isEmpty(password)) {
            try {
                // If decryption throws, password keeps its stored form and is still used for the
                // login below.
                password = DesCipher.decrypt(password, "chenname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing username or password skips the login and goes straight to gotoNext.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
            gotoNext();
        else {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                // If message 1 is still pending after 6000 ms, the handler calls gotoNext, which
                // acts as the login timeout.
                handler.sendEmptyMessageDelayed(1, 6000L);
                login(username, password, 3);
            } else {
                // With no network the screen shows a toast and finishes, without logging out.
                ToastUtil.showToast(this, getResources().getString(R.string.neterror));
                finish();
            }
        }
    }

    /**
     * 自动登录不成功（无账号、出错、超时）时转到登录页
     */
    protected void gotoNext() {
        logout();
    }

    /**
     * The handler is static and holds the activity only weakly, so delayed messages do not keep a
     * destroyed activity in memory.
     */
    private static class StartHandler extends Handler {
        WeakReference<StartActivityBase> activityRef;

        StartHandler(StartActivityBase activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            // Once the activity has been collected, late messages are ignored.
            if (activityRef == null || activityRef.get() == null) return;
            switch (what) {
            case 0:
                Log.e("ch_http", "--- start auto login ---");
                activityRef.get().logStage("initModule");
                activityRef.get().initHttpAndDialog();
                activityRef.get().onFinishGuide();

                // initialized is set to true in onCreate, so as far as this class goes startAuth
                // always runs here.
                if (activityRef.get().initialized)
                    activityRef.get().startAuth();

                activityRef.get().logStage("initModule2");
                break;
            case 1:
                activityRef.get().gotoNext();
                break;
            }
        }
    }
}
