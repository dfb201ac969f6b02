/*
 * Runs a password-reset screen: onCreate makes a uuid for this screen and loads a picture code for
 * it on a pool thread, and the get-code button then chains server calls through handleResult. A
 * username check leads to a phone lookup, whose answer picks SMS or email and asks for
 * confirmation in the shared TipDialog. Confirming sends the code and starts a once-a-second
 * countdown that blocks repeat taps. Submit posts the new password with the received code.
 * acceptsEventCode stores each URL in requestUrl so handleResult can tell which request a result
 * belongs to, and the uuid goes with every code request.
 */
package com.dorbelia.mobile.activity.reg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.FlagResult1;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.uuid.UuidModel;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.codec.DeviceIdHelper;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码
 */
public class RegisterForgetActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.btn_getCodeBtn)
    Button btn_getCodeBtn;
    @BindView(R.id.btn_submitBtn)
    Button btn_submitBtn;
    @BindView(R.id.edit_regfor_picturecode)
    EditText edit_regfor_picturecode;
    @BindView(R.id.im_regfor_picturecode)
    ImageView im_regfor_picturecode;
    @BindView(R.id.tv_customTel)
    TextView tv_customTel;
    @BindView(R.id.edit_regfor_username)
    EditText edit_regfor_username;
    @BindView(R.id.edit_regfor_password)
    EditText edit_regfor_password;
    @BindView(R.id.edit_regfor_code)
    EditText edit_regfor_code;
    /**
     * Holds the uuid made in setupResetForm; it names the picture code in the image URL and is
     * sent as "code" with the phone lookup and code-send requests, so the typed picture code is
     * matched to the image shown.
     */
    private UuidModel uuidModel;
    private DeviceIdHelper uuidHelper;
    private InputStream picStream;

    /**
     * Static, so the remaining seconds are shared by every instance of this screen; the handler
     * decrements it and sets it back to 60 after it reaches 0.
     */
    private static int countdownSeconds = 60;
    /**
     * Label for the get-code button; it equals the get_verification_code string only while no
     * countdown runs, which onClick relies on. The timer thread writes it and the handler copies
     * it to the button.
     */
    String getCodeText;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Sent as "count" with each code request and raised by one after every send, so the first
     * request carries 1 and the second 2.
     */
    private int sendCount = 1;
    /**
     * Stays 0 until the phone lookup answers; handleResult then sets 1 for SMS or 2 for email, and
     * sendVerificationCode reads it.
     */
    private int sendType = 0;
    private String phoneOrEmail = "phone";
    /**
     * Sent unchanged as "areacode" with every code request.
     */
    private String areaCode = "86";
    /**
     * One TipDialog shared by the service-call and code-confirmation prompts; the default branch
     * of handleDialogChoice clears it so the next prompt builds a new one.
     */
    private TipDialog dialog;
    /* 记录当前请求路径 */
    private String requestUrl;
    private String usernamePattern = "^[a-zA-Z0-9][a-zA-Z0-9_]*$";
    //主线程Handler
    private Handler uiHandler;

    /**
     * Stores every URL passed in, accepted or not, so handleResult routes by the latest one;
     * returns true only for the five reset-flow paths: password reset, email send, SMS send,
     * username check and phone lookup.
     */
    @Override
    protected boolean acceptsEventCode(final String url) {
        requestUrl = url;
        if (url.contains("/direct/sys/user/pwd/reset/") ||
                url.contains("/direct/sys/common/validcode/email/send/") ||
                url.contains("/direct/sys/common/validcode/sms/send") ||
                url.contains("/direct/sys/user/exist/check/")||
                url.contains("/direct/sys/user/phone/get")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Responses are routed by substring match on the last URL recorded in acceptsEventCode.
        // The branches are independent ifs, so their order matters only if one path contains
        // another.
        if (requestUrl.contains("/direct/sys/user/pwd/reset/")) {
            // The reset reply carries a Boolean; only true shows the success message and leaves
            // the screen, while false does nothing here.
            if ((Boolean) result.getData()) {
                ToastUtil.showToast(activity, getString(R.string.password_fix_ok_relogin_used_new_password));
                onBackPressed();
            }
        }

        if (requestUrl.contains("/direct/sys/common/validcode/sms/send") || requestUrl.contains("/direct/sys/common/validcode/email/send/")) {
            // A false send reply shows the picture-code error and loads a new image; true confirms
            // the send and starts the countdown.
            if (!((Boolean) result.getData())) {
                ToastUtil.showToast(activity, getString(R.string.jpg_code_error));
                loadPictureCode();
            } else {
                ToastUtil.showToast(activity, getString(R.string.code_send));
                startCountdown();
            }
        }
        if (requestUrl.contains("/direct/sys/user/phone/get")) {
            // The lookup returns the address on file, kept in phoneOrEmail to build the
            // confirmation text.
            phoneOrEmail = ((String) result.getData());
            Pattern pattern = Pattern.compile(usernamePattern);
            Matcher matcher = pattern.matcher(phoneOrEmail);
            // An address containing "@" is treated as email (sendType 2). Anything else is
            // treated as a phone number (sendType 1).
            if (phoneOrEmail.contains("@")) {
                sendType = 2;
                showCodeDialog(getString(R.string.send_code_to) + phoneOrEmail + getString(R.string.check_email), getString(R.string.sure_email), sendType);
            }
            else {
                sendType = 1;
                // The first and last three digits are shown. For example, "13812345678" is shown
                // as "138*****678" and a 10-digit "7911123456" as "791*****456".
                showCodeDialog(getString(R.string.send_code_to) + phoneOrEmail.substring(0, 3) + "*****" + phoneOrEmail.substring(phoneOrEmail.length() - 3) + getString(R.string.check_phone), getString(R.string.sure_phone), sendType);
            }
        }
        if (requestUrl.contains("/direct/sys/user/exist/check/")) {

            // A false check result continues to the phone lookup; true shows the
            // username_not_exist message and the flow stops there.
            if (!(Boolean) result.getData()) {
                requestPhoneNumber();

            } else {
                ToastUtil.showToast(activity, getString(R.string.username_not_exist));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveChanges();
        // 对话框销毁
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before super.onCreate runs, and each httpClient call in this screen
        // passes it along.
        flavor = RegisterForgetActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_forget);
        // Fills the annotated view fields through RegisterForgetActivity_ViewBinding; it has to
        // come before setupResetForm, which uses those views.
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        setupResetForm();
        // Fetches the first picture code for the uuid made in setupResetForm, which therefore has
        // to run first.
        loadPictureCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void setupResetForm() {
        //更新验证码
        uuidModel = new UuidModel();
        uuidHelper = new DeviceIdHelper(this);
        // One uuid per screen instance; reloading the picture keeps it, so the image and the later
        // requests share the same key.
        uuidModel.setUuid("" + DeviceIdHelper.createUuid());
        getCodeText = getString(R.string.get_verification_code);
        uuidModel.getUuid();
        title_txt.setText(getString(R.string.forget_password));
        initDrawables();
        // Built on the main thread. Message 0 arrives from the countdown timer once a second,
        // copies getCodeText to the button and counts countdownSeconds down. Trace: the tick at 60
        // shows "60s" and leaves 59; the tick at 0 shows the default label, sets 61 and decrements
        // to 60, ready for the next countdown.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        /* 倒计时60秒，一次1秒 */
                        if (countdownSeconds == 0) {
                            countdownSeconds = 61;
                        }
                        btn_getCodeBtn.setText(getCodeText);

                        countdownSeconds--;
                        break;
                }
            }
        };
        setClickListeners();
    }

    private void setClickListeners() {
        im_regfor_picturecode.setOnClickListener(this);
        btn_getCodeBtn.setOnClickListener(this);
        title_back_img.setOnClickListener(this);
        btn_submitBtn.setOnClickListener(this);
        tv_customTel.setOnClickListener(this);
    }

    protected void initDrawables() {
        Drawable dr = getResources().getDrawable(R.mipmap.user_pic);
        // setCompoundDrawables uses the bounds as they are set, so they must be given first; a
        // drawable without bounds would draw at zero size.
        dr.setBounds(3, 0, 54, 54);
        edit_regfor_username.setCompoundDrawables(dr, null, null, null);
        Drawable dr1 = getResources().getDrawable(R.mipmap.password_pic);
        dr1.setBounds(3, 0, 48, 57);
        edit_regfor_password.setCompoundDrawables(dr1, null, null, null);
        //验证码
        Drawable dr2 = getResources().getDrawable(R.mipmap.validate_pic);
        dr2.setBounds(0, 0, 54, 60);
        edit_regfor_code.setCompoundDrawables(dr2, null, null, null);
        // The same drawable object, with the same bounds, serves both code fields.
        edit_regfor_picturecode.setCompoundDrawables(dr2, null, null, null);
    }

    /**
     * The dialog field is shared with showCodeDialog and built only once. Each call that shows it
     * sets its listener and text.
     */
    private void showCallServiceDialog(String content) {
        if (dialog == null) {
            dialog = new TipDialog(activity);
            dialog.setCancelable(false);
        }

        if (!dialog.isShowing()) {
            // The listener and text are replaced only while the dialog is hidden; a call made
            // while it is showing changes nothing.
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirmed, String text) {
                    if (confirmed) {
                        dialog.dismiss();
                        // Placing a call needs CALL_PHONE at run time, so the permission is
                        // requested first; a refusal shows a permission hint instead of dialling.
                        new RxPermissions(RegisterForgetActivity.this)
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer() {
                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void accept(Object o) throws Exception {
                                        onPermissionResult((Boolean) o);
                                    }

                                    @SuppressLint("MissingPermission")
                                    public void onPermissionResult(Boolean granted) throws Exception {
                                        if (granted) {
                                            Intent intent = new Intent(Intent.ACTION_CALL);  //用意图发起打电话请求
                                            Uri data = Uri.parse("tel:" + "400-0123-456");   // 设置号码
                                            intent.setData(data);
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(RegisterForgetActivity.this, getString(R.string.str_permission_tip));
                                        }
                                    }
                                });
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
            dialog.setContentText(content);
        }
    }

    private void showCodeDialog(String content, String title, int value) {
        if (dialog == null) {
            dialog = new TipDialog(activity);
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            // value is captured from the call, so confirming passes the channel chosen in
            // handleResult on to handleDialogChoice.
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(final Dialog dialog, final boolean confirmed, String text) {
                    if (confirmed) {
                        dialog.dismiss();
                        handleDialogChoice(value);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
            dialog.setContentText(content);
            dialog.setTitleText(title);
        }
    }

    /**
     * Values 1 and 2 send the code on the channel held in the sendType field; any other value
     * closes the dialog and drops it.
     */
    private void handleDialogChoice(int sendType) {
        switch (sendType) {
            default:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                this.dialog = null;
                break;
            case 1:
            case 2:
                this.sendVerificationCode();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img: {
                onBackPressed();
                break;
            }
            case R.id.im_regfor_picturecode: {
                loadPictureCode();
                break;
            }
            case R.id.btn_getCodeBtn:
                // Only the default label lets a tap start the flow; during a countdown the label
                // reads like "42s" and taps are ignored.
                if (getCodeText.equals(getString(R.string.get_verification_code))) {
                    checkUsernameExists();
                }
                break;
            case R.id.btn_submitBtn:
                submitReset();
                break;
            case R.id.tv_customTel:
                showCallServiceDialog("400-012-3456");
                break;
        }
    }

    private void loadPictureCode() {
        // 后台线程加载图片验证码
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // 拼装URL
                    final String lastUrl = UrlConfig.getCxfUrl() + "/direct/sys/common/validcode/pic/get/" + uuidModel.getUuid();
                    URL url = new URL(lastUrl);
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(6000);
                    // 获取数据流
                    InputStream inputStream = conn.getInputStream();
                    // getInputStream already throws IOException for error statuses, which the
                    // catch below logs; only a 200 response is decoded, and any other outcome
                    // leaves the old image in place.
                    int net = conn.getResponseCode();
                    if (net == 200) {
                        // 流转为bytes
                        byte[] bytesByStream = readStream(inputStream);
                        if (bytesByStream != null) {
                            final Bitmap bitMap = BitmapFactory.decodeByteArray(bytesByStream, 0, bytesByStream.length);
                            // The bitmap is decoded on the pool thread but set on the view through
                            // the main-thread handler, since views may only be changed on that
                            // thread.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    im_regfor_picturecode.setImageBitmap(bitMap);
                                }
                            });
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (picStream != null) {
                            picStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // nanoTime gives each submitted task its own key, so repeated reloads do not share one.
        String key = this.getClass().getSimpleName() + "-" + System.nanoTime();
        ThreadPoolManager
                .getInstance()
                .execute(key, runnable);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it. A read error is
     * logged and the bytes read so far are returned, so the result can be partial; an empty stream
     * gives an empty array.
     */
    public static byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
            bout.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] datas = bout.toByteArray();
        try {
            inStream.close();
            bout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 检查用户名是否存在
     */
    public void checkUsernameExists() {
        String username = edit_regfor_username.getText().toString().trim();
        // 判空
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(activity, getString(R.string.edit_username));
            return;
        }
        String url = "/direct/sys/user/exist/check/" + username;

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        // The Boolean reply reaches handleResult under the exist/check path.
        httpClient.get(url, type, flavor);
    }

    // 此方法中填写的用户名用来获取电话号码
    protected void requestPhoneNumber() {
        // The typed picture code goes as "pic" with the uuid as "code", tying the lookup to the
        // image shown.
        String username = edit_regfor_username.getText().toString().trim();
        String picturecode = edit_regfor_picturecode.getText().toString().trim();
        String url = "/direct/sys/user/phone/get";
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("pic", picturecode);
        map.put("code", uuidModel.getUuid());
        httpClient.post(url, gson.toJson(map), type, flavor);
    }

    /**
     * Ticks first after 100 ms, then every second on the Timer thread. Each tick sets getCodeText
     * to the remaining seconds and messages the handler, which updates the button; at 0 the label
     * reverts and the timer is cancelled. Each call makes a fresh Timer.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                /* 倒计时推出 */
                if (countdownSeconds == 0) {
                    //退出定时器
                    getCodeText = getString(R.string.get_verification_code);
                    countdownTimer.cancel();
                } else {
                    getCodeText = countdownSeconds + "s";
                }
                uiHandler.sendEmptyMessage(0);
            }

        };
        countdownTimer.schedule(countdownTask, 100, 1000);
    }

    /**
     * Posts to the SMS or email send path chosen by sendType and sends nothing while it is 0. The
     * body repeats username and picture code with the uuid, adds sendCount and areaCode, and the
     * Boolean reply is handled in handleResult.
     */
    public void sendVerificationCode() {
        String url = "";
        String username = edit_regfor_username.getText().toString().trim();
        String picturecode = edit_regfor_picturecode.getText().toString().trim();
        //发送短信验证码
        if (sendType == 1) {
            url = "/direct/sys/common/validcode/sms/send";
        }
        //发送邮箱验证码
        else if (sendType == 2) {
            url = "/direct/sys/common/validcode/email/send/";
        } else {
            return;
        }
        if (sendType != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("username", username);
            map.put("count", sendCount);
            map.put("areacode", areaCode);
            map.put("pic", picturecode);
            map.put("code", uuidModel.getUuid());
            Type type = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            httpClient.post(url, gson.toJson(map), type, flavor);

            sendCount += 1;
        }
    }

    /**
     * Posts the trimmed new password, username and received code to the reset path; handleResult
     * reads the reply data as a Boolean.
     */
    protected void submitReset() {
        Map<String, String> map = new HashMap<>();

        String newPwd = edit_regfor_password.getText().toString().trim();
        String username = edit_regfor_username.getText().toString().trim();
        String validcode = edit_regfor_code.getText().toString().trim();
        map.put("newPwd", newPwd);
        map.put("username", username);
        map.put("validcode", validcode);
        String json = gson.toJson(map);
        Type type = new TypeToken<FlagResult1>() {
        }.getType();
        httpClient.post("/direct/sys/user/pwd/reset/", json, type, flavor);

    }
}
