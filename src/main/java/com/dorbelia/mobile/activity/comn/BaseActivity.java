/*
 * Base for the app's screens. onCreate sets up the window, registers with EventBus, caches the
 * role name and builds the loading dialog. onResume sends a page-route event once per instance,
 * and pageRouteChange closes other open instances that share the same route name. Global events
 * close screens on quit or show a cache-update dialog. The operating flag is set by debounced,
 * reflection-invoked clicks and cleared by hideLoading, so loading state and click blocking are
 * linked. Helpers cover permission-checked requests, screenshot sharing, owner info from cache or
 * shared preferences, and payment-way lookup.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.event.PageRouteEvent;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.onekeyshare.ShareDialogBuilder;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ImageDownloader;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.photo.ShareImageUtils;
import com.dorbelia.mobile.view.StatusBarUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.tencent.mm.opensdk.utils.Log;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalvania.base.bus.BusState;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.container.YCBaseActivity;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.activity.ThreadPoolManager;
import com.zalvania.base.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public abstract class BaseActivity extends YCBaseActivity {
    /** 当前活动实例。 */
    protected Activity activity;
    /** 当前上下文（同 activity）。 */
    protected Context context;
    /** 角色名。 */
    private String roleName;

    /**
     * getOwnerInfo works with a local variable and does not fill this field.
     */
    protected OwnerVO ownerVO;
    /** 进度框。 */
    protected LoadingDialog loadingDialog;
    /**
     * Filled by setStatusBar with the measured status bar height.
     */
    protected int statusBarHeight;

    /**
     * True from the moment a debounced callback starts until hideLoading or clearOperating runs;
     * while true, further debounced clicks are ignored.
     */
    protected AtomicBoolean operating = new AtomicBoolean(false);
    protected Gson gson = new Gson();
    protected CallThrottle screenHelper = new CallThrottle();

    /**
     * Built lazily on first showUpdateDialog and reset to null by dismissUpdateDialog.
     */
    protected TipDialog updateCacheDialog = null;

    /**
     * Limits the route event and forbidden-view setup in onResume to the first resume of each
     * instance.
     */
    protected boolean forbiddenViewInited = false;

    protected LifecycleProvider<Lifecycle.Event> lifecycleSubject = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; both subscriber methods below get events only
        // between these two calls.
        EventBus.getDefault().register(this);

        // Read once here; later resumes pass this cached value to onRoleNameChanged, even if the
        // stored value changes.
        roleName = SpUtil.getString(this, "roleName");
        activity = this;
        context = this;
        loadingDialog = new LoadingDialog(BaseActivity.this, R.layout.dialog_layout, R.style.DialogTheme);
    }

    /**
     * 转跳页面。
     *
     * @param activity 父活动实例。
     * @param fragment 父片段实例。
     * @param params 传参数据。
     * @param targetClass 目标类。
     * @param type 请求码。
     */
    public static void startPage(Activity activity, Fragment fragment, Map<String, String> params, Class targetClass, int type) {
        // With both null nothing starts; when both are given, the activity is used and the
        // fragment is ignored.
        if (activity == null && fragment == null) {
            return;
        }

        Intent intent = new Intent();
        // 填充参数。
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
        }

        if (activity != null) {
            intent.setClass(activity, targetClass);
            // 转跳页面。
            if (-1 == type) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, type);
            }
        } else {
            intent.setClass(fragment.getContext(), targetClass);
            // 转跳页面。
            if (-1 == type) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, type);
            }
        }
    }

    public String getOrderType2() {
        return roleName;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, not only when the name actually changes.
        onRoleNameChanged(roleName);

        if (!forbiddenViewInited) {
            if (!TextUtils.isEmpty(getPageRouteName())) {
                // After 500 ms the route name is broadcast; any other open instance with the same
                // name receives it in pageRouteChange and finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PageRouteEvent(getPageRouteName()));
                    }
                }, 500);
            }
            // Falls back to id_ForbiddenFrameView when the layout has no pop_main_view.
            View view = activity.findViewById(R.id.pop_main_view);
            if (view == null) {
                view = activity.findViewById(R.id.id_ForbiddenFrameView);
            }
            FlavorHelper.initForbiddenView(activity, (ViewGroup) view, "expense");
            forbiddenViewInited = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageRouteChange(PageRouteEvent mPageRouteEvent) {
        // Only posted with a non-empty name; with the default null route, equals never matches, so
        // screens that do not override it are never closed this way. The instance that
        // ActivityHolder returns as current stays open.
        if (mPageRouteEvent.activityName.equals(getPageRouteName()) && !(this == ActivityHolder.getInstance().getActivity())) {
            finish();
        }
    }

    /**
     * Subclasses return a name to take part in page-route closing.
     */
    protected String getPageRouteName(){
        return null;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissUpdateDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        View view = activity.findViewById(R.id.pop_main_view);
        if (FlavorHelper.checkForbiddenView(activity, (ViewGroup) view)) {
            LocaleUtil.applySavedLocale(activity);
        }
    }

    //配置全局事件
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onGlobalEvent(EventObject event) {
        if (event != null) {
            if ("quitApp".equals(event.getEventTag())) {
                boolean closeAll = false;
                // Event code "101" closes every screen; any other code leaves LoginActivity open.
                if (!TextUtils.isEmpty(event.getEventCode()) && event.getEventCode().equals("101")) {
                    closeAll = true;
                }
                if (!(activity instanceof LoginActivity) || closeAll) {
                    finish();
                }
            } else if ("REFRESH_COMPANY_INFO".equals(event.getEventCode())) {
                if (activity != null) {
                    Activity activity1 = ActivityHolder.getInstance().getActivity();
                    // The tag carries the CacheVersionVO here; only the instance whose class
                    // simple name matches the current activity shows the dialog, so one screen
                    // shows it.
                    if (activity1 != null && activity.getClass().getSimpleName().equals(activity1.getClass().getSimpleName()))
                        showUpdateDialog((CacheVersionVO) event.getEventTag());
                }
            }
        }
    }

    /**
     * Hook for subclasses, called from onResume; does nothing by default.
     */
    public void onRoleNameChanged(String roleName) {
    }

    public void initStatusBar() {
        // Needs a RelativeLayout with id client_header in the current layout.
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.client_header);
        setStatusBar(relativeLayout);
    }

    public void setStatusBar(View client_header) {
        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Each call adds the status bar height again, e.g. a 144 px header with a 72 px status bar
        // becomes 216 px, then 288 px on a second call; setTitleText also calls this.
        client_header.getLayoutParams().height = client_header.getLayoutParams().height + statusBarHeight;
        client_header.setLayoutParams(client_header.getLayoutParams());
    }

    public void setTitleText(String title) {
        TextView tv = (TextView) findViewById(R.id.title_txt);
        if (tv != null) tv.setText(title);
        View view = findViewById(R.id.title_back_img);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        initStatusBar();
    }

    /**
     * 获得当前店主信息。
     */
    protected OwnerVO getOwnerInfo() {
        // The in-memory cache comes first; the JSON saved in shared preferences is parsed only
        // when the cache is empty. The result can still be null.
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        if (ownerVO == null && activity != null) {
            String json = SpUtil.getString(activity, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(json)) {
                ownerVO = gson.fromJson(json, OwnerVO.class);
            }
        }
        return ownerVO;
    }


    /**
     * 发起权限触发的请求。
     *
     * @param gson       JSON 工具。
     * @param key        键值。
     * @param jsonString JSON 映射。
     */
    public boolean sendRequest(Gson gson, String key, String jsonString, boolean one) {
        // Every wrapper calls PermissionChecker.checkPermission with the cached role name and
        // fixed flags. Only sendRequestWithTips passes all three flags true plus two tip texts;
        // the others pass empty tips.
        return sendRequestWithOptions(gson, key, jsonString, one, false);
    }
    public boolean sendRequestDefault(Gson gson, String key, String jsonString) {
        return sendRequest(gson, key, jsonString, false);
    }
    public boolean sendRequestNoTip(Gson gson, String key, String jsonString, boolean isClientApi) {
        return PermissionChecker.checkPermission(activity, roleName, gson, key, jsonString, isClientApi, false, false, "", "");
    }
    public boolean sendRequestWithProgress(Gson gson, String key, String jsonString, boolean isClientApi) {
        return PermissionChecker.checkPermission(activity, roleName, gson, key, jsonString, isClientApi, true, false, "", "");
    }
    public boolean sendRequestWithOptions(Gson gson, String key, String jsonString, boolean isClientApi, boolean progress) {
        return PermissionChecker.checkPermission(activity, roleName, gson, key, jsonString, progress, isClientApi, false, "", "");
    }
    public boolean sendRequestWithTips(Gson gson, String key, String jsonString, String tip1, String tip2) {
        return PermissionChecker.checkPermission(activity, roleName, gson, key, jsonString, true, true, true, tip1, tip2);
    }

    /**
     * 判断是否为当前用户。
     */
    public boolean isCurrentUser(String checkUser) {
        // Compares with both sides lower-cased, so "Admin" matches a stored "admin"; an empty name
        // or a missing activity gives false.
        if (!TextUtils.isEmpty(checkUser) && activity != null) {
            String userName = SpUtil.getString(activity, "env_username");
            if (checkUser.toLowerCase().equals(userName.toLowerCase())) {
                return true;
            }
        }
        return false;
    }


    protected boolean isOperating() {
        return operating.get();
    }

    protected void clearOperating() {
        operating.set(false);
    }

    /**
     * 防抖动点击事件。
     */
    protected void setDebouncedClick(View v, String callBack) {
        // callBack must name a public no-argument method of the activity's class, because
        // getMethod finds only public methods.
        invokeMethodAfterDelay(RxView.clicks(v), callBack);
    }

    /**
     * 通过链式调用 Reactive 机制实现（延迟启动、防止晃动）。
     *
     * @param observable 响应式调用对象。
     * @param callBack 反射成员方法。
     */
    private void invokeMethodAfterDelay(rx.Observable observable, String callBack) {
        // throttleFirst passes the first click and drops the rest for 2 seconds; the operating
        // flag then blocks more clicks until hideLoading or clearOperating runs.
        observable.throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isOperating()) return;
                operating.set(true);
                try {
                    // The log line is written only after the invoked method returns without
                    // throwing.
                    activity.getClass().getMethod(callBack).invoke(activity);
                    Log.e("ch_http", "--- activity(" + activity.getClass().getSimpleName() + ") start execute operate---" + callBack);
                } catch (Exception e) {
                    // Reflection and callback exceptions are printed and swallowed here.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载图片并进行分享。
     */
    protected void shareScreenshot(final String imageUrl) {
        showLoadingDialog();
        // The image loads on the shared thread pool, and the share dialog is built on the main
        // thread; loading is hidden on complete or on error.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(loadBitmap(imageUrl));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Bitmap bitmap) {
                ShareDialogBuilder builder = new ShareDialogBuilder();

                builder.setPlatform("WechatMoments");
                if (bitmap != null) {
                    // The bitmap is saved to a file for the share path and is also passed directly
                    // as image data.
                    builder.setImagePath(ShareImageUtils.saveBitmap(activity, bitmap, true));
                    builder.setImageData(bitmap);
                }
                builder.setCustomButton(BitmapFactory.decodeResource(getResources(), R.mipmap.commn_share_save_to_photo),
                        getResources().getString(R.string.save_to_album), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The extra button downloads the image again from its URL rather
                                // than saving the bitmap already loaded.
                                ImageDownloader.downloadImage(BaseActivity.this,imageUrl);
                            }
                        });
                builder.show(activity);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    private Bitmap loadBitmap(String url) {
        Bitmap thumbBmp = null;
        try {
            // A blocking get at original size; it runs on the pool thread that shareScreenshot
            // uses, and any failure returns null.
            thumbBmp = Glide.with(activity).asBitmap().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbBmp;
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing operating here lets the next debounced click through once loading ends.
        clearOperating();
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** 展示缓存更新对话框。 */
    protected void showUpdateDialog(CacheVersionVO cacheVersionVO) {
        if (updateCacheDialog == null) {
            // 设置提示对话框。
            updateCacheDialog = new TipDialog(activity)
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean isSure, String cacheVersion) {
                            // Confirming goes to MainActivity2 with REQ_UPDATE_CACHE and closes
                            // this screen, unless this already is MainActivity2. Declining stores
                            // the offered version with SP_OWNER_CONFIG_CACHE through SpUtil.
                            if (isSure) {
                                if (!(activity instanceof MainActivity2)) {
                                    Intent intent = new Intent(activity, MainActivity2.class);
                                    intent.putExtra("REQ_UPDATE_CACHE", "REQ_UPDATE_CACHE");
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            } else {
                                SpUtil.putString(activity, cacheVersion, "SP_OWNER_CONFIG_CACHE");
                            }
                        }
                    })
                    .setPositiveText(getString(R.string.refresh_right_now))
                    .setNegativeText(getString(R.string.ignore_infos));
            updateCacheDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // BusState is enabled while the dialog is showing and disabled again on any
                    // dismissal.
                    BusState.instance.setEnabled(false);
                }
            });
        }
        try {
            if (updateCacheDialog != null && !updateCacheDialog.isShowing()) {
                updateCacheDialog.show();
                BusState.instance.setEnabled(true);
                // Content and version are set after show on each call, so a reused dialog shows
                // the latest values.
                updateCacheDialog.setContentText(cacheVersionVO.getCacheVersionChangeHist());
                updateCacheDialog.setRawTip(cacheVersionVO.getCacheVersion());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void dismissUpdateDialog() {
        if (updateCacheDialog != null && updateCacheDialog.isShowing()) {
            updateCacheDialog.dismiss();
        }
        // Reset so that the next showUpdateDialog builds a new dialog.
        updateCacheDialog = null;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The forbidden view is set up every time a layout is set, as well as once in onResume.
        super.setContentView(layoutResID);
        View view = activity.findViewById(R.id.pop_main_view);
        if (view == null) {
            view = activity.findViewById(R.id.id_ForbiddenFrameView);
        }
        FlavorHelper.initForbiddenView(activity, (ViewGroup) view, "expense");
    }

    /**
     * 获得当前店主的全部付款方式。
     * @return 返回全部付款方式。
     */
    protected List<PayWayVO> getPayWayList2() {
        // Requires owner info from getOwnerInfo to be non-null.
        return getOwnerInfo().getPayWayList();
    }

    /**
     * 查找指定（或第一个）的付款方式。
     */
    protected PayWayVO findPayWay(long id, boolean findFirst) {
        PayWayVO payWayVO = null;

        // An empty list gives null. findFirst returns index 0 whatever the id. Otherwise the loop
        // runs to the end, so the last match wins: with ids [3, 5, 5], id 5 returns index 2, and
        // no match returns null.
        if (getPayWayList2().size() > 0) {
            /* 取付款方式列表中的第一条记录。 */
            if (findFirst) {
                payWayVO = getPayWayList2().get(0);
            } else {
                for (int i = 0; i < getPayWayList2().size(); i++) {
                    payWayVO = id == getPayWayList2().get(i).getId() ? getPayWayList2().get(i) : payWayVO;
                }
            }
        }
        return payWayVO;
    }

    /** 返回生命周期提供者。 */
    public LifecycleProvider<Lifecycle.Event> getLifecycleSubject() {
        return lifecycleSubject;
    }
}
