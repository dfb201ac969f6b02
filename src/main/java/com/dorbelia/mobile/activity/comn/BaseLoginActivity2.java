/*
 * Runs the login screen: it fills the username and password fields from saved preferences, lets
 * the user pick between two servers through ServerPicker, and starts a login through an animated
 * button. A tap on that button locks the surrounding views and starts the button's animation. 300
 * ms later it calls validateAndLogin, which either rejects the input and unlocks everything or
 * hands the cleaned credentials to the inherited login method. The base class calls back through
 * onRequestDone and onLoginFinished, which stop the spinner and restore the button. The selected
 * server is kept in AppPreferences and shown in the check_server label by updateServerText.
 */
package com.dorbelia.mobile.activity.comn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.cache3.LogCacheManager;
import com.dorbelia.mobile.activity.reg.RegisterForgetActivity;
import com.dorbelia.mobile.activity.reg.RegisterOneActivity;
import com.dorbelia.mobile.bean.me.ServerVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.picker.ServerPicker;
import com.dorbelia.mobile.utility.ClearEditText;
import com.dorbelia.mobile.utility.SharePrefs;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.codec.DesCipher;
import com.dorbelia.mobile.view.AnimationButton;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.activity.AppContextHolder;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.AppPreferences;
import com.zalvania.base.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaseLoginActivity2 extends BaseLoginActivity implements ServerPicker.OnServerSelectListener {


    @BindView(R.id.username)
    protected ClearEditText username;
    @BindView(R.id.passworld)
    protected CursorLocationEdit passworld;
    @BindView(R.id.check_server)
    protected TextView check_server;
    @BindView(R.id.rl_check_server)
    protected RelativeLayout rl_check_server;
    @BindView(R.id.registerforgetButton)
    TextView registerforgetButton;
    @BindView(R.id.cszhButton)
    TextView cszhButton;
    @BindView(R.id.registerinfoButton)
    TextView registerinfoButton;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until the
     * first press, so the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    RotateAnimation loadingAnimation;
    AnimationButton loginButton;


    private Spinner envSpinner;
    private ArrayAdapter envAdapter;

    /**
     * Container whose children setViewsClickable locks during a login attempt and unlocks
     * afterwards; it is looked up in requestToken, and a null value makes setViewsClickable do
     * nothing.
     */
    private ViewGroup popMainView;

    /**
     * Created and wired to this activity in requestToken; the user's choices arrive in
     * onServerSelected.
     */
    protected ServerPicker serverManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        flavor = BaseLoginActivity2.class.getSimpleName();
        // Posted before this screen registers on the bus (BaseActivity.onCreate), so "101" closes the
        // other screens and not the login screen itself.
        EventBus.getDefault().post(new EventObject("101", "quitApp"));
        super.onCreate(savedInstanceState);
        // The saved locale is reapplied only when the screen is opened from PushVersionsActivity,
        // and it happens before setContentView inflates the layout.
        if ("PushVersionsActivity".equals(getIntent().getStringExtra("jumpFrom"))) {
            LocaleUtil.applySavedLocale(activity);
        }
        setContentView(R.layout.activity_login);
        // Binding must come before requestToken, since requestToken ends in updateServerText,
        // which writes to the bound check_server field.
        ButterKnife.bind(this);
        requestToken();
        initEnvSpinner();

        // Stores the value "phone" under a key equal to the device brand string.
        SpUtil.putString(this, Build.BRAND, "phone");

        updateServerText();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        return super.acceptsEventCode(url);
    }

    /**
     * Cleared by the button's onCancel and read in onFinish: true means the next onFinish starts
     * the endless spin, false means it stops the spin and sets this back to true.
     */
    boolean animationFlag = true;

    @OnClick({R.id.registerinfoButton, R.id.cszhButton, R.id.rl_check_server, R.id.registerforgetButton, R.id.LoginButton})
    protected void loginClick(View v) {

        Intent intent;
        // LoginButton clicks reach this switch but match no case; the login itself starts from the
        // AnimationButton listener set up in requestToken.
        switch (v.getId()) {
            case R.id.rl_check_server:
                // Both entries come from buildServerList; the preselected id is 1 when the default
                // URL equals getBaseUrl2 and 2 otherwise, the same test updateServerText uses for
                // the label.
                serverManager.show(buildServerList(), UrlConfig.getDefaultUrl().equals(UrlConfig.getBaseUrl2()) ? 1L : 2L,
                        getString(R.string.server_internet));
                break;

            case R.id.registerforgetButton:
                intent = new Intent(this, RegisterForgetActivity.class);
                startActivity(intent);
                break;

            case R.id.registerinfoButton:
                intent = new Intent(this, RegisterOneActivity.class);
                startActivity(intent);
                break;
            // Logs in with a fixed demo account and mode 1, where validateAndLogin passes 0; none
            // of the input checks run on this path.
            case R.id.cszhButton:
                LogCacheManager.getInstance().clearAll();
                String account = "india".equals("expense") ? "demo_biz" : "demo_user";
                login(account, "<DEMO_PASSWORD>", 1);
                break;
        }

    }

    /**
     * Whitespace is stripped at the ends and inside, and the cleaned text is written back, so " ab
     * c_1 " becomes "abc_1". Checks run in order: both empty, name empty, password empty, then the
     * name pattern, which needs a letter or digit first and only letters, digits or underscores
     * after it; "abc_1" passes and "_abc" fails. Every rejection unlocks the views, stops the
     * spinner and shows one toast; only valid input clears the log cache and calls login with mode
     * 0.
     */
    private void validateAndLogin() {
        String loginName = username.getText().toString().trim().replaceAll("\\s*", "");
        String password = passworld.getText().toString().trim().replaceAll("\\s*", "");
        username.setText(loginName);
        passworld.setText(password);
        if (loginName.length() <= 0 && password.length() <= 0) {
            restoreLoginButton();
            onLoginFinished();
            ToastUtil.showToast(BaseLoginActivity2.this, getResources().getString(R.string.username_password_null));

        } else if (loginName.length() <= 0) {
            restoreLoginButton();
            onLoginFinished();
            ToastUtil.showToast(BaseLoginActivity2.this, getResources().getString(R.string.username_null));
        } else if (password.length() <= 0) {
            restoreLoginButton();
            onLoginFinished();
            ToastUtil.showToast(BaseLoginActivity2.this, getResources().getString(R.string.password_null));

        } else if (!loginName.matches("^[a-zA-Z0-9][a-zA-Z0-9_]*$")) {
            restoreLoginButton();
            onLoginFinished();
            ToastUtil.showToast(BaseLoginActivity2.this, getResources().getString(R.string.username_char_null));

        } else {
            LogCacheManager.getInstance().clearAll();
            login(loginName, password, 0);
        }
    }

    /**
     * Hook from the base class; it only unlocks the views and resets the button, leaving the spin
     * to onLoginFinished.
     */
    @Override
    protected void onRequestDone() {
        restoreLoginButton();
    }

    /**
     * Stops the endless spin started in onFinish and makes the button tappable again;
     * validateAndLogin also calls it on every rejection.
     */
    @Override
    protected void onLoginFinished() {
        loadingAnimation.cancel();
        loginButton.clearAnimation();
        loginButton.setClickable(true);
    }

    /**
     * Undoes the locking done in onClick2: any state other than "forbid" re-enables the views
     * under popMainView, and the button is reset and made tappable.
     */
    private void restoreLoginButton() {
        setViewsClickable(popMainView, "click");
        loginButton.resetState();
        loginButton.setClickable(true);
    }

    /**
     * Ids 1 and 2 here must match the ids onServerSelected handles and the preselection in
     * loginClick; the names are the same strings updateServerText shows.
     */
    private List<ServerVO> buildServerList() {
        List<ServerVO> list = new ArrayList<>();
        ServerVO server = new ServerVO();
        server.setId(1L);
        server.setName(getString(R.string.china_space));
        list.add(server);

        server = new ServerVO();
        server.setId(2L);
        server.setName(getString(R.string.internation_space));
        list.add(server);
        return list;
    }

    /**
     * The back key never reaches super, so the default back handling doesn't run;
     * exitOnSecondBackPress decides instead, and false is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnSecondBackPress();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Needs two presses within 2000 ms. A press at t=10000 shows the toast and stores 10000. A
     * press at 11500 (gap 1500) finishes the screen and exits the app. A press at 13000 (gap 3000)
     * would only show the toast again and store the new time.
     */
    public void exitOnSecondBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast(BaseLoginActivity2.this, getResources().getString(R.string.exit_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            MyApplication.getInstance().exitApp();
        }
    }

    /**
     * Sets up the views: it restores saved credentials, creates the server picker, builds the spin
     * animation and installs the login button listener. It runs after ButterKnife.bind, so the
     * findViewById calls here assign username and passworld a second time.
     */
    @SuppressLint("WrongViewCast")
    protected void requestToken() {
        popMainView = (ViewGroup) BaseLoginActivity2.this.findViewById(R.id.pop_main_view);
        username = (ClearEditText) findViewById(R.id.username);
        Drawable drawable_userPic = getResources().getDrawable(R.mipmap.user_pic);
        // The bounds give the icon a 51×54 pixel box starting 3 pixels in; setCompoundDrawables
        // needs bounds already set, or the drawable has no size.
        drawable_userPic.setBounds(3, 0, 54, 54);
        username.setCompoundDrawables(drawable_userPic, null, null, null);

        passworld = (CursorLocationEdit) findViewById(R.id.passworld);
        Drawable drawable_passwordPic = getResources().getDrawable(R.mipmap.password_pic);
        // The password icon gets a 46×57 pixel box starting 2 pixels in.
        drawable_passwordPic.setBounds(2, 0, 48, 57);
        passworld.setCompoundDrawables(drawable_passwordPic, null, null, null);

        String name = SpUtil.getString(activity, "saved_username");
        String pwd = SpUtil.getString(activity, "saved_password");
        if (!TextUtils.isEmpty(name)) {
            username.setText(name);
        }
        // The saved password is stored encrypted and decrypted with DesCipher here; if decryption
        // throws, pwd still holds the stored text, and that text goes into the field.
        if (!TextUtils.isEmpty(pwd)) {
            try {
                pwd = DesCipher.decrypt(pwd, "chenname");
            } catch (Exception e) {
                e.printStackTrace();
            }
            passworld.setText(pwd);
        }
        serverManager = ServerPicker.create();
        serverManager.init(activity);
        serverManager.setListener(this);
        updateServerText();

        // The pivot is half the width and half the height, so the button turns around its centre.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        loadingAnimation.setDuration(1000);//设置动画持续周期
        loadingAnimation.setRepeatCount(-1);//设置重复次数
        loadingAnimation.setFillAfter(false);//动画执行完后是否停留在执行完的状态
        loginButton = (AnimationButton) findViewById(R.id.animation_btn);
        loginButton.setAnimationButtonListener(new AnimationButton.AnimationButtonListener() {
            @Override
            public void onClick2() {
                // The button and the views under popMainView are locked before the 300 ms delay,
                // so no second tap or navigation can start while validateAndLogin is pending.
                loginButton.setClickable(false);
                setViewsClickable(popMainView, "forbid");
                loginButton.startAnimation();

                // A Handler built without a Looper uses the current thread's Looper, here the UI
                // thread's, so validateAndLogin runs there after 300 ms and can touch the views.
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        validateAndLogin();
                        return true;
                    }
                });
                handler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onFinish() {
                // See animationFlag: after a cancel, the next finish stops the spin; otherwise the
                // endless spin starts and the button is drawn on a hardware layer while it turns.
                if (!animationFlag) {
                    loadingAnimation.cancel();
                    loginButton.clearAnimation();
                    animationFlag = true;
                } else {
                    loginButton.startAnimation(loadingAnimation);
                    loginButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }

            @Override
            public void onCancel() {
                animationFlag = false;
            }
        });
    }

    /**
     * Any state other than "forbid" enables. Direct TextView and RelativeLayout children are
     * toggled. For a LinearLayout child, it finds ll_login_main and, for each RelativeLayout child
     * there, toggles the TextViews inside rl_login_forget.
     */
    protected void setViewsClickable(ViewGroup viewGroup, String state) {
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof TextView || view instanceof RelativeLayout) {
                    if ("forbid".equals(state)) {
                        view.setClickable(false);
                    } else {
                        view.setClickable(true);
                    }
                } else if (view instanceof LinearLayout) {
                    ViewGroup linearLayout = (ViewGroup) view.findViewById(R.id.ll_login_main);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        if (linearLayout.getChildAt(j) instanceof RelativeLayout) {
                            ViewGroup relativeLayout = (ViewGroup) view.findViewById(R.id.rl_login_forget);
                            for (int k = 0; k < relativeLayout.getChildCount(); k++) {
                                View relativeView = relativeLayout.getChildAt(k);
                                if (relativeView instanceof TextView) {
                                    if ("forbid".equals(state)) {
                                        relativeView.setClickable(false);
                                    } else {
                                        relativeView.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The spinner stays hidden unless ActivityUtil.isEnvEnabled(false, this) allows it.
     */
    private void initEnvSpinner() {
        envSpinner = (Spinner) findViewById(R.id.sp_env);
        if (!ActivityUtil.isEnvEnabled(false, this)) {
            envSpinner.setVisibility(View.GONE);
        } else {
            envSpinner.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();

            envAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);

            envAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            envSpinner.setAdapter(envAdapter);

            String defaultUrl = (String) SharePrefs.getValue(this, "currentUrl", UrlConfig.getBaseUrl2());
            envSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    envSpinner.setSelection(i);
                    SharePrefs.putValue(BaseLoginActivity2.this, "currentUrl", UrlConfig.getBaseUrl2());
                    parent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    adapterView.setVisibility(View.VISIBLE);
                }
            });

            envSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * Besides setting the label, it writes getCxfUrl under "CUR_BASE_URL" on every call;
     * onServerSelected calls it after each server change.
     */
    private void updateServerText() {
        if (UrlConfig.getDefaultUrl().equals(UrlConfig.getBaseUrl2())) {
            check_server.setText(getString(R.string.china_space));
        } else {
            check_server.setText(getString(R.string.internation_space));
        }

        AppPreferences.putString(activity, "CUR_BASE_URL", UrlConfig.getCxfUrl());
    }

    /**
     * Only ids 1 and 2 have an effect. Id 1 stores getDefaultUrl and id 2 the fixed international
     * address under "SP_BASE_URL" in the application context's preferences, then the label is
     * refreshed. Any other id is ignored.
     */
    @Override
    public void onServerSelected(String tag, long id) {
        if (id == 1) {
            AppPreferences.putString(AppContextHolder.getInstance().getAppContext(), "SP_BASE_URL", UrlConfig.getDefaultUrl());
            updateServerText();
        } else if (id == 2) {
            AppPreferences.putString(AppContextHolder.getInstance().getAppContext(), "SP_BASE_URL", "https://intl-server.example/");
            updateServerText();
        }
    }
}
