/*
 * Runs the first registration screen, where the user enters a phone number or email, a country
 * calling prefix, a four-character picture code and a four-character verification code. A device
 * id held in uuidModel is used both for the picture-code image fetched by refreshPicCode and for
 * the send request built in sendCode. sendCode and submitCode validate the inputs through
 * isContactValid and post JSON through the inherited httpClient. acceptsEventCode records which
 * endpoint answered, and handleResult then either starts the 60-second resend countdown or opens
 * RegisterTwoActivity with the checked contact. contactType and contactKey are set during
 * validation and read later by the request builders and the result handler.
 */
package com.dorbelia.mobile.activity.reg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.ValidCodeVO;
import com.dorbelia.mobile.bean.uuid.UuidModel;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.codec.DeviceIdHelper;
import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册第一步
 */

public class RegisterOneActivity extends BaseHttpActivity {
	@BindView(R.id.title_back_img)
	LinearLayout title_back_img;
	@BindView(R.id.title_txt)
	TextView title_txt;
	@BindView(R.id.btn_submit)
	TextView btn_submit;
	@BindView(R.id.tv_regone_picturecode)
	TextView tv_regone_picturecode;
	@BindView(R.id.im_regone_picturecode)
	ImageView im_regone_picturecode;
	// 获取邮箱/手机号
	@BindView(R.id.tv_reg_telephone_email)
	TextView tv_reg_telephone_email;
	@BindView(R.id.ll_register_phone_email)
	LinearLayout ll_register_phone_email;
	//国家区号
	@BindView(R.id.ll_register_call_prefix)
	LinearLayout ll_register_call_prefix;
	@BindView(R.id.tv_register_call_prefix)
	TextView tv_register_call_prefix;
	@BindView(R.id.edit_reg_code)
	EditText edit_reg_code;
	@BindView(R.id.btn_getCode)
	Button btn_getCode;

	/**
	 * Refreshed from the views at the start of each validation or request, so these only hold the
	 * latest input after one of those has run.
	 */
	private String contact;
	private String validCode;
	private UuidModel uuidModel;
	private DeviceIdHelper uuidHelper;
	/**手机区号*/
	private static String callPrefix = "86";
	private InputStream inputStream;
	private String contactKey;
	private String requestUrl;
	private String picCode;
	/**倒计时*/
	private Disposable countdownDisposable;
	/**生成的验证码发送次数*/
	private int codeCount = 1;
	/**手机号或者邮箱的标志*/
	private int contactType = 0;

	@Override
	protected boolean acceptsEventCode(String url) {
		// handleResult has no other way to tell the endpoints apart, so it branches on the URL
		// saved here.
		this.requestUrl = url;
		return url.contains("/direct/sys/common/validcode/sms/send") ||
				url.contains("/direct/sys/common/validcode/sms/check") ||
				url.contains("/direct/sys/common/validcode/email/check") ||
				url.contains("/direct/sys/common/validcode/email/send/");
	}

	@Override
	protected void handleResult(HttpResult result) {
		// Both endpoint families answer with HttpResult<Boolean>, matching the TypeToken used when
		// posting.
		Boolean data = (Boolean) result.getData();
		if (requestUrl.contains("/direct/sys/common/validcode/sms/send") ||
				requestUrl.contains("/direct/sys/common/validcode/email/send/")
				) {
			// A true send result starts the resend countdown; false re-enables the button, reports
			// a picture-code error and fetches a new image.
			if (data) {
				ToastUtil.showToast(activity, getString(R.string.code_send));
				startCountdown();
			} else {
				resetCountdown();
				ToastUtil.showToast(activity, getString(R.string.jpg_code_error));
				refreshPicCode();
			}
		}


		if (requestUrl.contains("/direct/sys/common/validcode/sms/check") ||
				requestUrl.contains("/direct/sys/common/validcode/email/check")) {
			// On a successful check the fields are re-read so the next screen gets the current
			// text, and contactKey ('phone' or 'email', set in submitCode) tells it which kind of
			// contact it holds; onBackPressed then stops the countdown and finishes this screen.
			if (data) {
				contact = tv_reg_telephone_email.getText().toString().trim();
				validCode = edit_reg_code.getText().toString().trim();
				Intent intent = new Intent();
				intent.putExtra("phone_email", contactKey);//邮箱/手机号
				intent.putExtra("telephoneemail", contact);//邮箱/手机号
				intent.putExtra("targetValue", validCode);//验证码
				intent.putExtra("nationalCode", callPrefix);//国际电话区号
				intent.setClass(this, RegisterTwoActivity.class);
				startActivity(intent);
				onBackPressed();
			}
		}
	}

	/**
	 * Disposing the subscription stops further ticks; the label and clickability are restored even
	 * when no countdown is running.
	 */
	private void resetCountdown() {
		if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
			countdownDisposable.dispose();
		}
		btn_getCode.setText(R.string.get_verification_code);
		btn_getCode.setClickable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// flavor is passed as the last argument of each httpClient.post in this class.
		flavor = RegisterOneActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_one);
		ButterKnife.bind(this);
		activity = this;
		initStatusBar();
		// refreshYards must run before refreshPicCode, because the picture request URL is built
		// from uuidModel's id.
		refreshYards();
		refreshPicCode();
	}
	
	@OnClick({R.id.title_back_img, R.id.btn_submit,R.id.ll_register_call_prefix, R.id.im_regone_picturecode, R.id.btn_getCode})
	protected void onPick(View view) {
		switch (view.getId()) {
			case R.id.title_back_img://返回
				onBackPressed();
				break;
			case R.id.btn_submit://提交获取验证码
				submitCode();
				break;
			case R.id.ll_register_call_prefix://区号
				Intent intentcall = new Intent(this, InternationalCallPrefixActivity.class);
				// 1010 is the request code matched in onActivityResult.
				startActivityForResult(intentcall, 1010);
				break;
			case R.id.im_regone_picturecode://图片验证码
				refreshPicCode();
				break;
			case R.id.btn_getCode://获取验证码
				btn_getCode.setClickable(true);
				btn_getCode.setFocusable(true);
				sendCode();
				break;
		}
	}

	/**
	 * 生成唯一标示
	 */
	protected void refreshYards() {
		readInputs();
		uuidModel = new UuidModel();
		uuidHelper = new DeviceIdHelper(this);
		// The same id is later sent as code in sendCode and used in the picture-code URL, so both
		// requests carry it.
		uuidModel.setUuid("" + DeviceIdHelper.getDeviceId());
		title_txt.setText(getString(R.string.new_user_regist));
		initDrawables();
		tv_reg_telephone_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ll_register_phone_email.setBackgroundResource(R.drawable.bg_edittext_focused);
				}else {
					ll_register_phone_email.setBackgroundResource(R.drawable.bg_edittext_normal);
				}
			}
		});
	}

	private void readInputs() {
		contact = tv_reg_telephone_email.getText().toString().trim();
		validCode = edit_reg_code.getText().toString().trim();
		picCode = tv_regone_picturecode.getText().toString().trim();
	}

	/**
	 * 设置验证码输入框左侧的图标
	 */
	private void initDrawables() {
		Drawable drawable = getResources().getDrawable(R.mipmap.validate_pic);
		// setCompoundDrawables draws nothing unless bounds are set; this one 54 by 60 pixel
		// drawable is shared by both input fields.
		drawable.setBounds(0, 0, 54, 60);
		edit_reg_code.setCompoundDrawables(drawable, null, null, null);
		tv_regone_picturecode.setCompoundDrawables(drawable, null, null, null);
	}


	@Override
	public void onBackPressed() {
		resetCountdown();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			//区号
			case 1010:
				// A cancelled pick or an empty or missing prefix leaves the previous prefix in
				// place.
				if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("call_prefix"))) {
					callPrefix=data.getStringExtra("call_prefix");
					tv_register_call_prefix.setText(callPrefix);
				}
				break;
		}
	}

	/* 判断是否符合本地验证规则（中国：手机号码 & 邮箱地址）*/
	public boolean isContactValid() {
		// The views are re-read and contactType is set before any check, so callers can read
		// contactType after this returns, even when it returns false.
		contact = tv_reg_telephone_email.getText().toString().trim();
		validCode = edit_reg_code.getText().toString().trim();
		Pattern pattern;
		Matcher matcher;
		// Any '@' selects the email pattern; everything else, including empty input, is treated as
		// a phone number.
		if (contact.contains("@")) {
			pattern = Pattern
					.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
			matcher = pattern.matcher(contact);
			contactType = 1;
		} else {
			pattern = Pattern.compile("^1\\d{10}$");
			matcher = pattern.matcher(contact);
			contactType = 2;
		}

		if (TextUtils.isEmpty(contact)) {
			ToastUtil.showToast(activity, getString(R.string.phone_email_not_null));
			return false;
		}else if (contactType == 2) {
			// substring(0, length) yields the whole prefix. With 86 the number must be 1 followed
			// by ten digits, 11 digits in all; any other prefix goes to libphonenumber, which
			// checks the number against that country code's rules.
			String parameter=callPrefix.substring(0, callPrefix.length());
			if(parameter.equals("86")){
				//验证手机号码合法性
				if(!matcher.matches()){//如果不合法提示错误
					ToastUtil.showToast(activity, getString(R.string.phone_email_format_error));
					return false;
				}
			}else {
				if(!isPhoneNumberValid(contact, parameter)) {
					ToastUtil.showToast(activity, getString(R.string.phone_email_format_error));
					return false;
				}
			}
		}else if (!matcher.matches()){
			ToastUtil.showToast(activity, getString(R.string.phone_email_format_error));
			return false;
		}
		return true;
	}

	/**
	 * Returns false without calling the library when either string is not a whole number, such as
	 * a number written with spaces or dashes; parsing to long drops leading zeros from the
	 * national number before validation.
	 */
	public static boolean isPhoneNumberValid(String phoneNumber, String countryCode ) {
		System.out.println("isPhoneNumberValid: " + phoneNumber + "/" + countryCode);
		PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
		boolean isValid = false;
		int countryCodeI;
		long phoneNumberL;
		try {
			countryCodeI = Integer.valueOf(countryCode);
			phoneNumberL = Long.valueOf(phoneNumber);
		} catch (Exception e) {
			return isValid;
		}
		Phonenumber.PhoneNumber numberProto = new Phonenumber.PhoneNumber();
		numberProto.setCountryCode(countryCodeI);
		numberProto.setNationalNumber(phoneNumberL);
		isValid = phoneNumberUtil.isValidNumber(numberProto);
	    return isValid;
	}

	/*发送短信验证码*/
	public void sendCode() {
		// picCode is read here because isPicCodeValid uses it, and only this method and readInputs
		// update it.
		contact = tv_reg_telephone_email.getText().toString().trim();
		validCode = edit_reg_code.getText().toString().trim();
		picCode = tv_regone_picturecode.getText().toString().trim();

        if (isContactValid()) {
			String url ;
			if (contactType ==2) {
				url = "/direct/sys/common/validcode/sms/send";
			}else if(contactType ==1) {
				url = "/direct/sys/common/validcode/email/send/";
			}else {
				return;
			}

			// The picture code is checked only after the contact, so an invalid contact shows its
			// own message first; the code must be exactly four characters.
			if(!isPicCodeValid()) {
				return;
			}

			if (!TextUtils.isEmpty(url)) {
				final Type type = new TypeToken<HttpResult<Boolean>>() {}.getType();
				ValidCodeVO validCodeVO = new ValidCodeVO();
				if (contactType ==1) {
					validCodeVO.setEmail(contact);
				}else if(contactType ==2){
					validCodeVO.setPhone(contact);
				}
				validCodeVO.setAreacode(callPrefix);//区号 :中国"86"
				// code carries the device id from refreshYards, the same id the picture image was
				// fetched with.
				validCodeVO.setCode(uuidModel.getUuid());
				validCodeVO.setCount(codeCount);//第几次发送验证码
				validCodeVO.setPic(picCode);
				String json = gson.toJson(validCodeVO);
				Log.i("0000-0-", json);
				// handleResult picks up the Boolean reply by matching this URL.
				httpClient.post(url, json, type, flavor);
			}
		}
	}

	/** 判断图片验证码 是否合法 */
	private boolean isPicCodeValid() {
		if (TextUtils.isEmpty(picCode)) {
			ToastUtil.showToast(activity, getString(R.string.jpg_code_not_null));
			return false;
		} else if (picCode.length() != 4) {
			ToastUtil.showToast(activity, getString(R.string.jpg_code_error));
			return false;
		}
		return true;
	}

	/**
	 * 开启倒计时
	 */
	private void startCountdown() {
		// interval emits 0, 1, 2, ... once a second starting at once; take(61) keeps 0 through 60
		// and the map turns them into 60 down to 0, so the button reads 60s first and 0s after
		// sixty seconds, then onComplete restores it.
		Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(61)
				.map(new Function<Long, Long>() {
					@Override
					public Long apply(Long aLong) throws Exception {
						return 60 - aLong;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						btn_getCode.setClickable(false);
					}
				})
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Stored so resetCountdown, and through it onBackPressed, can stop the
						// timer early.
						countdownDisposable = d;
					}

					@Override
					public void onNext(Long aLong) {
						btn_getCode.setText(aLong + "s");
					}

					@Override
					public void onError(Throwable e) {
						resetCountdown();
					}

					@Override
					public void onComplete() {
						resetCountdown();
					}
				});
	}


	/*提交填写的验证码*/
	public void submitCode() {
		readInputs();
		// Checks run in order: empty code, a length other than four, then the contact; each
		// failure shows one toast and sends nothing.
		if(TextUtils.isEmpty(validCode)) {
			ToastUtil.showToast(activity, getString(R.string.verification_code_not_null));
			return;
		}else if (validCode.length() != 4) {
			ToastUtil.showToast(activity, getString(R.string.code_need_four_digital));
			return;
		}else if (isContactValid()) {
			String url ;
			if (contactType ==2) {
				url = "/direct/sys/common/validcode/sms/check";//短信验证码
				// contactKey is both the JSON key for the contact here and the phone_email extra
				// handed to RegisterTwoActivity.
				contactKey = "phone";
			}else if(contactType ==1) {
				url = "/direct/sys/common/validcode/email/check";//邮箱验证码
				contactKey = "email";
			}else {
				return;
			}
			if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(contactKey)) {
				final Type type = new TypeToken<HttpResult<Boolean>>() {}.getType();
				Map<String, String> map = new HashMap<>();
				map.put("validcode", validCode);
				map.put(contactKey, contact);
				map.put("checkPasswordType","onlyThefront");
				String json = gson.toJson(map);
				httpClient.post(url, json, type, flavor);
			}
			return;
		}
	}


	/**
	 * 更新验证码图片
	 */
	private void refreshPicCode() {
		// The Handler binds to the thread calling this method, which is the main thread from
		// onCreate and from clicks, so the decoded bitmap is set on the UI thread.
		final Handler handler = new Handler();
		Runnable runnableTask = new Runnable() {
			@Override
			public void run() {
				try {
					// The device id from refreshYards selects which picture code the server
					// serves.
					String urlPath = UrlConfig.getCxfUrl() + "/direct/sys/common/validcode/pic/get/" + uuidModel.getUuid();
					URL url = new URL(urlPath);
					HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
					urlc.setDoInput(true);
					urlc.setRequestMethod("GET");
					urlc.setConnectTimeout(6000);
					// For an error status getInputStream throws an IOException, which the catch
					// below logs, and the current image stays in place.
					InputStream connectionStream = urlc.getInputStream();
					int responseCode = urlc.getResponseCode();
					if (responseCode == 200) {
						final byte[] data = readStream(connectionStream);
						if (data != null) {
							// decodeByteArray returns null for bytes that are not an image, and
							// setting null clears the ImageView.
							final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
							handler.post(new Runnable() {
								@Override
								public void run() {
									im_regone_picturecode.setImageBitmap(bitmap);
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
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// The nanoTime suffix gives each refresh its own task key.
		String taskKey = getClass().getSimpleName() + "-" + System.nanoTime();
		ThreadPoolManager.getInstance().execute(taskKey, runnableTask);
	}

	/**
	 * 读取输入流中的数据
	 */
	public static byte[] readStream(InputStream inStream) {
		// Copies in 1024-byte chunks until read returns -1, so 2500 bytes arrive as 1024, 1024 and
		// 452. A read error stops the loop and returns the bytes gathered so far, and the input
		// stream is closed afterwards.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] data = outStream.toByteArray();

		try {
			inStream.close();
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}
}
