/*
 * Hosts the app's main screen, a four-page tab pager, and warms local caches that other screens
 * read back from SpUtil and AppDataCache. onCreate binds the views, asks for permissions,
 * registers a local broadcast receiver, builds the tabs and starts the version checker. Each
 * onResume then requests the message count, product types, client classifications, employees, pay
 * ways and cash-flow categories. Every request is tagged with flavor. acceptsEventCode records the
 * URL in requestUrl, and handleResult then branches on that field to cast the data and store it.
 * Address and nation-code files download in a chain through onDownloadFile and handleAddressFile,
 * which also depend on requestUrl.
 */
package com.dorbelia.mobile.activity.comn;

import com.dorbelia.mobile.utility.CallThrottle;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.lzy.imagepicker.bean.DownImageEvent;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.me.SimpleMeFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.picker.ScanReceiverHelper;
import com.dorbelia.mobile.picker.VersionChecker;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.AreaAddress;
import com.dorbelia.mobile.bean.local.NationCodeListVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.MessageListVO;
import com.dorbelia.mobile.bean.sys.MsgQueryVO;
import com.dorbelia.mobile.bean.sys.PayWayQueryVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.bean.sys.direct.VersionVO;
import com.dorbelia.mobile.bean.util.City;
import com.dorbelia.mobile.bean.util.Province;
import com.dorbelia.mobile.bean.util.ProvinceBean;
import com.dorbelia.mobile.bean.util.Region;
import com.dorbelia.mobile.bean.util.SelectAddress;
import com.dorbelia.mobile.receiver.MyReceiver;
import com.dorbelia.mobile.service.MyService;
import com.dorbelia.mobile.utility.FileUtils;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zalvania.base.bus.BusState;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.http.focus.bean.DownloadResult;
import com.zalvania.base.util.ActivityUtil;
import com.zalvania.base.util.DensityUtil;
import com.zalvania.base.util.image.ImageCacheCleaner;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseMainActivity extends BaseHttpActivity {
    /**
     * Debounces taps in mainClick by view id, so a quick second tap on the same tab or on the
     * message icon is dropped.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

    @BindView(R.id.container_main_activity)
    protected CustomViewPager container_main_activity;
    @BindView(R.id.id_tab_home_img)
    protected ImageView id_tab_home_img;
    @BindView(R.id.id_tab_home_text)
    protected TextView id_tab_home_text;
    @BindView(R.id.id_tab_thumbnails_text)
    protected TextView id_tab_thumbnails_text;
    @BindView(R.id.id_tab_thumbnails_img)
    protected ImageView id_tab_thumbnails_img;
    @BindView(R.id.id_tab_speech_bubble_img)
    protected ImageView id_tab_speech_bubble_img;
    @BindView(R.id.id_tab_speech_bubble_text)
    protected TextView id_tab_speech_bubble_text;
    @BindView(R.id.id_tab_user_img)
    protected ImageView id_tab_user_img;
    @BindView(R.id.id_tab_user_text)
    protected TextView id_tab_user_text;
    @BindView(R.id.id_tab_thumbnails)
    protected LinearLayout id_tab_thumbnails;
    @BindView(R.id.headbar_title)
    protected TextView headbar_title;
    @BindView(R.id.rl_info)
    protected RelativeLayout rl_info;
    @BindView(R.id.client_header)
    protected View client_header;

    private BadgeView badgeView;
    private boolean logisticsFlag;//是否开通物流版
    private Context context;
    private List<Fragment> fragments;
    /**
     * Index of the selected page, 0 to 3, in the order the fragments are added in initFragments;
     * updateHeaderVisibility hides the client header when it is 3.
     */
    private int currentTab = 0;
    /**
     * Time of the previous back press in milliseconds. Starting at 0 means the first press always
     * counts as the first of the two presses handleBackExit needs.
     */
    private long lastBackPressTime = 0;
    private SimpleMeFragment mineFragment;//个人中心
    /**
     * Gson generic types for the response envelopes; handleResult casts result.getData() to the
     * matching element type, here an Integer message count.
     */
    private Type countType = new TypeToken<HttpResult<Integer>>() {
    }.getType();
    protected Type ownerPrintType = new TypeToken<HttpResult<OwnerALLPrintVO>>() {
    }.getType();
    private String roleName2;
    private Type clientClassifyType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();
    private com.dorbelia.mobile.fragment.data.BusinessReportFragment dataFragment = new com.dorbelia.mobile.fragment.data.BusinessReportFragment();
    private VersionChecker serviceHelper;

    private boolean firstResume = true;
    /**
     * Starts true so that onWindowFocusChanged measures the personal-center header only on the
     * first focus gain.
     */
    private Boolean focusHandled = true;

    /**
     * 当前请求的地址
     */
    private String requestUrl;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private TipDialog cacheUpdateDialog = null;//缓存更新提示对话框
    /**
     * Message groups passed in with the launching intent; showRenewDialog and markMessageRead read
     * the first message of the first group, and markMessageRead empties the list afterwards.
     */
    List<MessageListVO> messageList = new ArrayList<>();
    /**
     * Created lazily and reused, so repeat calls to showRenewDialog never stack two renewal
     * dialogs.
     */
    private MultiTipDialog renewDialog;

    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    /**
     * 屏幕方向变化时调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //横竖屏切换
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setContentView(R.layout.activity_main2);
        } else {
            setContentView(R.layout.activity_main2);//竖屏
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate because it tags every HTTP and download request;
        // onDownloadFile also filters results by it.
        flavor = MainActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Binding must follow setContentView, because all the @BindView fields are null until then
        // and initViews uses them.
        ButterKnife.bind(this);
        initStatusBar();
        requestPermissions();
        registerReceiver2();
        // context has to be assigned before initViews, which builds the BadgeView from it.
        context = this;
        roleName2 = SpUtil.getString(activity, "roleName");

        // When no role is stored, the administrator role is both used for this session and saved,
        // so later reads of "roleName" find it.
        if (roleName2 == null || roleName2.equals("")) {
            roleName2 = RoleNames.administratorRole(activity);
            SpUtil.save(activity, RoleNames.administratorRole(activity), "roleName");
        }

        SpUtil.save(this, Build.BRAND, "phone");
        String cache = getIntent().getStringExtra("REQ_UPDATE_CACHE");
        if (!TextUtils.isEmpty(cache)) {
            if ("REQ_UPDATE_CACHE".equals(cache)) {
            }
        }

        // The logistics flag stays false when there is no owner info or no business info.
        OwnerVO ownerVO = getOwnerInfo();
        if (ownerVO != null && ownerVO.getOwnerBizVO() != null) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        // Order matters: initViews fills messageList from the intent and initCustomerService reads
        // it to decide on the renewal dialog. refreshYards creates serviceHelper, which every
        // onResume uses.
        initViews();
        initCustomerService();
        initLocalData();
        refreshYards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ch_business", "--- MainActivity2 onResume ---");
        MobclickAgent.onResume(this);
        if (firstResume) {
            firstResume = false;
        }

        // Refreshing the unread count on every resume keeps the badge current after returning from
        // the info center; handleResult updates the badge and the personal-center fragment.
        httpClient.get("/sys/msg/count", countType, flavor);
        String areaAddress = SpUtil.getString(activity, "SP_AREA_ADDRESS");
        String nationCode = SpUtil.getString(activity, "SP_NATION_CODE");
        // The region data is downloaded only when either cached value is missing. When that
        // download finishes, handleAddressFile chains the nation-code download.
        if (TextUtils.isEmpty(areaAddress) || TextUtils.isEmpty(nationCode)) {
            //查询行政地区
            httpClient.downloadFile(UrlUtils.getAddressDataUrl(this), flavor);
        }
        updateHeaderVisibility();
        loadProdTypes();
        //缓存客户
        SpUtil.save(this, "", "SP_CLIENT_CUSTOMER");
        //缓存供应商
        SpUtil.save(this, "", "SP_CLIENT_VENDOR");

        // Both client caches were emptied just above, so if a classification response comes back
        // empty, the stored value stays "" and no stale list remains.
        loadClientClassify("customer");
        loadClientClassify("vendor");

        loadEmployees();
        loadPayWays();
        loadCashFlowCategories(true);//收入类型
        loadCashFlowCategories(false);//支出类型

        serviceHelper.check(true, false);
    }

    public void refreshYards() {
        // Builds a fresh checker bound to this activity's HTTP client; releaseHelper detaches it
        // again on destroy.
        serviceHelper = VersionChecker.create();
        serviceHelper.attach(this, httpClient);
    }

    /**
     * Detaches and drops the checker; the null check lets it run safely when the checker was never
     * created.
     */
    private void releaseHelper() {
        if (serviceHelper != null) {
            serviceHelper.detach();
            serviceHelper = null;
        }
    }

    private void initLocalData() {
        ScanReceiverHelper.startScan(activity);
    }

    private void loadProdTypes() {
        ProdTypeQueryVO vo = new ProdTypeQueryVO();
        vo.setShowDefaultType(true);
        vo.setPageNum(0);
        // A single page from index 0 with a large fixed size, meant to fetch every top-level type
        // (parent 0) at once; handleResult stores the list under "prodTypeList".
        vo.setPageSize(0x1388);
        vo.setParentId(0);
        Type type = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
        }.getType();
        httpClient.post("/prod/type/pageList", gson.toJson(vo), type, flavor);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the local receiver that registerReceiver2 added, then releases the checker,
        // stops the scan receiver, closes any cache-update dialog and resets the RxBus instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
        releaseHelper();
        ScanReceiverHelper.stopScan(activity);
        dismissCacheDialog();
        RxBus.getInstance().reset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // For the back key, super is not called and false is returned, so the default back
        // handling of the superclass does not run; exiting is left to handleBackExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackExit();
            b = false;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick({R.id.id_tab_home, R.id.id_tab_speech_bubble, R.id.id_tab_thumbnails, R.id.id_tab_user, R.id.rl_info})
    public void mainClick(View v) {
        // The throttle is keyed by view id, so taps on different tabs are throttled separately.
        if (clickThrottle.isFastClick(v.getId()))
            return;
        int id = v.getId();
        switch (id) {
            case R.id.id_tab_home:
                selectTab(0);
                break;
            case R.id.id_tab_thumbnails:
                selectTab(1);
                break;
            case R.id.id_tab_speech_bubble:
                selectTab(2);
                break;
            case R.id.id_tab_user:
                selectTab(3);
                break;
            case R.id.rl_info:
                startActivity(new Intent(this, InfoCenterActivity.class));
                break;
        }
    }

    protected void initFragments() {
        // The list order sets the tab index used by selectTab and mainClick: 0 business, 1 data
        // report, 2 online customer service, 3 personal center.
        fragments = new ArrayList<>();
        //首页
        fragments.add(new com.dorbelia.mobile.fragment.MainBusinessFragment());
        //数据统计
        fragments.add(dataFragment);
        //客服
        fragments.add(new com.dorbelia.mobile.fragment.customer.CustomerServiceOnlineFragment());
        //个人中心
        mineFragment = new SimpleMeFragment();
        fragments.add(mineFragment);
        Log.e("ch_test222", "--- BuildConfig.FLAVOR == expense");
    }

    protected void initViews() {

        // May be null when the intent carries no "msgList" extra; initCustomerService checks for
        // null before using it.
        messageList = (List<MessageListVO>) getIntent().getSerializableExtra("msgList");
        badgeView = new BadgeView(context);
        badgeView.setTargetView(rl_info);
        badgeView.setBackground(9, Color.WHITE);
        badgeView.setTextColor(Color.parseColor("#00A6F5"));
        badgeView.setSingleLine();
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        //主界面
        initFragments();

        // Swiping is disabled, so pages change only through selectTab calling setCurrentItem.
        container_main_activity.setPagingEnabled(false);//不能滑动
        container_main_activity.setOnPageChangeListener(new PageChangeListener());
        container_main_activity.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        //设置缓存数
        container_main_activity.setOffscreenPageLimit(fragments.size());
        // Must run after the adapter is set, so that setCurrentItem has pages to select and the
        // title and colors start on the business tab.
        selectTab(0);

        // Without report permission only the tab button is hidden; the data fragment is still in
        // the pager at index 1.
        if (!ReportPermission.getInstance().canViewReports(context)) {
            id_tab_thumbnails.setVisibility(View.GONE);
        }
    }

    protected void initCustomerService() {
        String companyUserName = SpUtil.getString(this, "env_username");
        String userId = SpUtil.getString(this, "userId");
        // With no stored user id, the chat login uses a fixed fallback id.
        if (TextUtils.isEmpty(userId)) userId = "android1001";
        cn.xiaoneng.uiapi.Ntalker.getBaseInstance().login(userId, companyUserName, 0);
        // The "{orderType}" placeholder is filled with "ALL"; acceptsEventCode and handleResult
        // build the same string to recognise the response.
        String url = UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL");
        httpClient.get(url, ownerPrintType, flavor);
        // The dialog shows only when the first group exists and has a non-zero count, which also
        // guarantees showRenewDialog can read that group's first message.
        if (messageList != null && !messageList.isEmpty() && messageList.get(0) != null && messageList.get(0).getCount() != 0) {
            showRenewDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the chat login and the print-settings request when the activity is reused. The
        // renewal check runs against the messageList already held.
        initCustomerService();
    }

    protected void showRenewDialog(){
        if (renewDialog == null){
            renewDialog = new MultiTipDialog(activity);
            renewDialog.setPositiveText(activity.getResources().getString(R.string.str_renew))
                    .setNegativeText(activity.getResources().getString(R.string.str_i_know))
                    .setListener(new MultiTipDialog.MultiTipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean result, String tag, boolean ckFlag1, boolean ckFlag2) {
                            if (result){
                                goPay();
                                dialog.dismiss();
                            }else {
                                dialog.dismiss();
                            }
                            // Runs after either button, so choosing to renew or only acknowledging
                            // both mark the reminder as read and clear messageList.
                            markMessageRead();
                        }
                    });
            // Not cancelable, so the user has to choose a button, and that is what triggers
            // markMessageRead.
            renewDialog.setCancelable(false);

        }
        if (!renewDialog.isShowing()){
            renewDialog.show();
            // The text is the first message's time value followed by the "days" string.
            renewDialog.showRenewTip(messageList.get(0).getMessageVOs().get(0).getTime()+getString(R.string.str_days));
            renewDialog.setTitleText(activity.getString(R.string.title_alert));
        }
    }

    //已读提醒请求
    private void markMessageRead(){
        MsgQueryVO msgQueryVO = new MsgQueryVO();
        // Reads the id before the clear below. Clearing first would leave no message to read.
        msgQueryVO.setId(messageList.get(0).getMessageVOs().get(0).getId());
        msgQueryVO.setMessageType("systemRemind");
        String queryParam = gson.toJson(msgQueryVO);
        httpClient.post("/sys/msg/status/read/update",queryParam,booleanResultType,flavor);
        messageList.clear();
    }
    //去续费
    protected void goPay(){
        // Opens the payment screen with no item and -1 as its numeric argument.
        PayActivity2.launch(activity, null, -1);
    }

    /**
     * 请求支付方式
     */
    private void loadPayWays() {
        Type payType = new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType();
        PayWayQueryVO payParamVO = new PayWayQueryVO();
        // handleResult saves the returned page's list under "PayWayVoList".
        payParamVO.setMeasureAmtFlag(false);
        String param = gson.toJson(payParamVO);
        httpClient.post("/sys/payWay/pageList", param, payType, flavor);
    }

    /**
     * 请求收入类型、支出类型
     */
    private void loadCashFlowCategories(boolean inOrOut) {
        CashFlowCategoryByCashFlowTypeVO vo = new CashFlowCategoryByCashFlowTypeVO();
        // true asks for "feeIncome" categories and false for "expensePayment". handleResult tells
        // the two responses apart by looking for "feeIncome" in the request parameters.
        if (inOrOut) {
            vo.setCashFlowType("feeIncome");
        } else {
            vo.setCashFlowType("expensePayment");
        }
        String param = gson.toJson(vo);
        Type incomeType = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        httpClient.post("/sys/cashFlow/category/list", param, incomeType, flavor);
    }

    /**
     * 退出app
     */
    private void handleBackExit() {
        // Example: first press at t=0 ms shows the toast and stores 0. A second press at t=1500
        // gives 1500 ≤ 2000 and exits. A press at t=2500 instead shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast(activity, getResources().getString(R.string.exit_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {     //彻底退出
            // Before exiting, logs out of the chat service and resets the cached colors, specs,
            // source tag, owner key, data state, account name and saved company and user names, so
            // the next launch starts without them.
            cn.xiaoneng.uiapi.Ntalker.getBaseInstance().logout();
            AppDataCache.getInstance().saveCommonColors(BaseMainActivity.this, new ArrayList<>());
            AppDataCache.getInstance().setSourceTag("");
            SpUtil.save(activity, null, "SP_USER_COMPANY_NAME");
            SpUtil.save(activity, null, "userDetailName");
            AppDataCache.getInstance().setOwnerKey("");
            AppDataCache.getInstance().setDataState("");
            AppDataCache.getInstance().setAccountName("");
            AppDataCache.getInstance().saveCommonSpecs(BaseMainActivity.this, new LinkedList<>());
            finish();
            MyApplication.getInstance().exitApp();
            // Ends the process after the application-level exit, so nothing of this session stays
            // in memory.
            System.exit(0);
        }
    }

    /**
     * 选中某个选项卡
     */
    private void selectTab(int resultCode) {
        // Called from the tab clicks and from initViews with 0 to 3; any other value keeps the
        // business title and no tab highlight.
        currentTab = resultCode;
        updateTabColors(currentTab);
        container_main_activity.setCurrentItem(currentTab);
        // Tab 0 and out-of-range values keep this default business title.
        String titleText = getResources().getString(R.string.tab_business);
        switch (resultCode) {
            case 0:
                break;
            case 1:
                titleText = getResources().getString(R.string.tab_data);
                break;
            case 2:
                titleText = getResources().getString(R.string.tab_customeservice);
                break;
            case 3:
                titleText = getResources().getString(R.string.tab_user);
                break;
            default:
                break;

        }

        updateHeaderVisibility();
        headbar_title.setText(titleText);
        // Each tab switch also refreshes the unread count and the product types.
        httpClient.get("/sys/msg/count", countType, flavor);
        loadProdTypes();
    }

    private void updateHeaderVisibility() {
        if (client_header != null) {
            // The shared client header is shown on every tab except the personal center (index 3).
            if (currentTab == 3) {
                client_header.setVisibility(View.GONE);
            } else {
                client_header.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据选中的id， 更新颜色及状态
     */
    private void updateTabColors(int r) {
        // Every tab is greyed first so that exactly one tab, the chosen one, is highlighted
        // afterwards.
        resetTabs();
        switch (r) {
            case 0:
                id_tab_home_text.setTextColor(getResources().getColor(R.color.colortab));
                id_tab_home_img.setSelected(true);
                break;
            case 1:
                id_tab_thumbnails_text.setTextColor(getResources().getColor(R.color.colortab));
                id_tab_thumbnails_img.setSelected(true);
                break;
            case 2:
                id_tab_speech_bubble_text.setTextColor(getResources().getColor(R.color.colortab));
                id_tab_speech_bubble_img.setSelected(true);
                break;
            case 3:
                id_tab_user_text.setTextColor(getResources().getColor(R.color.colortab));
                id_tab_user_img.setSelected(true);
                break;
        }
    }

    /**
     * 重置选项卡图标/文字颜色
     */
    private void resetTabs() {
        // Deselects every icon and greys every label; updateTabColors then highlights one tab.
        id_tab_home_img.setSelected(false);
        id_tab_thumbnails_img.setSelected(false);
        id_tab_speech_bubble_img.setSelected(false);
        id_tab_user_img.setSelected(false);

        id_tab_home_text.setTextColor(getResources().getColor(R.color.text_hint));
        id_tab_thumbnails_text.setTextColor(getResources().getColor(R.color.text_hint));
        id_tab_speech_bubble_text.setTextColor(getResources().getColor(R.color.text_hint));
        id_tab_user_text.setTextColor(getResources().getColor(R.color.text_hint));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The header is measured after the window first gains focus, when the fragment's views
            // have been laid out; later focus changes skip this.
            if (focusHandled) {
                if (mineFragment != null) {
                    mineFragment.measureHeader();
                }
                focusHandled = false;
            }
        }
    }

    /**
     * 判断请求是否由本界面处理
     *
     * @param url 请求地址
     * @return 是否由本界面处理
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        // Records the URL in requestUrl as a side effect. handleResult branches on it, so it
        // reflects the last URL this method checked.
        requestUrl = url;

        // Only these paths are handled here, matched by substring. Each must have a branch in
        // handleResult, and isAddressUrl covers the two downloads.
        return url.contains("/direct/sys/common/version/app/get")
                || url.contains("/sys/msg/count")
                || url.contains("/sys/user/jpush/save")
                || url.contains("/crm/client/classify/list")
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL"))
                || url.contains("/sys/payWay/pageList")
                || url.contains("/prod/type/pageList")
                || url.contains("/sys/user/cacheList")
                || url.contains("/sys/cashFlow/category/list")
                || url.contains("/sys/msg/status/read/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The branches are tested in order and matched by substring, so a URL containing two of
        // these paths goes to the first one listed.
        if (requestUrl.contains("/direct/sys/common/version/app/get")) {
            VersionVO versionVO = (VersionVO) result.getData();
            String versionCode = versionVO.getAndroid();
            //当前应用版本号
            String localVersionCode = SpUtil.getString(activity, "versionCode");
            // With no stored local version, the server version counts as newer. Otherwise both are
            // parsed as doubles: local "3.1" and server "3.2" give 3.1 < 3.2, so onFavoriteToggle
            // shows the update dialog.
            boolean isServerVersionNumberLarger = true;
            if (!TextUtils.isEmpty(localVersionCode)) {
                isServerVersionNumberLarger = Double.valueOf(localVersionCode) < Double.valueOf(versionCode);
            }
            String versionText = versionVO.getText(); // 更新输出文本
            if (isServerVersionNumberLarger) {
                onFavoriteToggle(versionText);
            }
        } else if (requestUrl.contains("/sys/msg/count")) {

            // Counts above 99 show "99+", counts from 1 to 99 show the number, and null, zero or
            // negative hide the badge.
            Integer msgCount = (Integer) result.getData();
            if (msgCount != null && msgCount > 0) {
                badgeView.setVisibility(View.VISIBLE);
                if (msgCount > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setBadgeCount(msgCount);//设置消息的条数
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
            //将msg count 传给mine fragment
            if (mineFragment != null) {
                // The personal-center fragment gets the same count, which may be null.
                mineFragment.updateBadge(msgCount);
            }
        } else if (requestUrl.contains("/sys/user/jpush/save")) {
        } else if (requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL"))) {
            // The print settings for all order types go into AppDataCache for later use by other
            // screens.
            OwnerALLPrintVO ownerPrintVO = (OwnerALLPrintVO) result.getData();
            AppDataCache.getInstance().saveAllPrint(activity, ownerPrintVO);
        } else if (requestUrl.contains("/crm/client/classify/list")) {
            List<ClientClassifyVO> ownerPrintVO = (List<ClientClassifyVO>) result.getData();
            if (ownerPrintVO != null && ownerPrintVO.size()>0 ) {
                ClientClassifyVO clientClassifyVO = ownerPrintVO.get(0);
                // The cache key is chosen from the first element's client type; if that element
                // has neither type, nothing is saved.
                if ("customer".equals(clientClassifyVO.getClientType())) {
                    SpUtil.save(this, gson.toJson(ownerPrintVO), "SP_CLIENT_CUSTOMER");
                } else if ("vendor".equals(clientClassifyVO.getClientType())) {
                    SpUtil.save(this, gson.toJson(ownerPrintVO), "SP_CLIENT_VENDOR");
                }
            }
        } else if (requestUrl.contains("/prod/type/pageList")) {
            // Only the page's list is kept, stored as JSON under "prodTypeList".
            PageVO pageVO = (PageVO) result.getData();
            List<ProdTypeVO> prodTypeVOList = pageVO.getList();
            SpUtil.save(activity, gson.toJson(prodTypeVOList), "prodTypeList");
        } else if (requestUrl.contains("/sys/payWay/pageList")) {
            // Unlike the neighbouring branches, this one skips saving when the result or its data
            // is null.
            if (result != null) {
                if (result.getData() != null) {
                    PageVO pageVO = (PageVO) result.getData();
                    List<PayWayVO> payWayVoList = pageVO.getList();
                    SpUtil.save(activity, gson.toJson(payWayVoList), "PayWayVoList");
                }
            }
        } else if (requestUrl.contains("/sys/user/cacheList")) {
            // The employee list is stored as JSON under "SP_CREATEBY_NAME".
            List<EmployUserVO> userVOList = (List<EmployUserVO>) result.getData();
            SpUtil.save(activity, gson.toJson(userVOList), "SP_CREATEBY_NAME");
        } else if (requestUrl.contains("/sys/cashFlow/category/list")) {
            List<CashFlowCategoryVO> cashFlowCategoryVOList = (List<CashFlowCategoryVO>) result.getData();
            // Each category is copied into a new object carrying only its cash-flow type, id and
            // name, so only those three fields are saved.
            List<CashFlowCategoryVO> cashFlowTypeList = new ArrayList<>();
            if (!cashFlowCategoryVOList.equals("[]") || cashFlowCategoryVOList.size() > 0) {
                for (CashFlowCategoryVO vo : cashFlowCategoryVOList) {
                    CashFlowCategoryVO vo1 = new CashFlowCategoryVO();
                    //保存单据类型，和分类的id，name
                    vo1.setCashFlowType(vo.getCashFlowType());
                    vo1.setId(vo.getId());
                    vo1.setName(vo.getName());
                    cashFlowTypeList.add(vo1);
                }
            }
            // The request parameters decide the key: any text containing "feeIncome" goes to
            // "incomeTypeList", and everything else, including empty parameters, goes to
            // "expensePaymentTypeList".
            String requestParam = result.getEventParam();
            Log.e("ch_http", "--- requestParam == " + requestParam);
            if (!TextUtils.isEmpty(requestParam) && requestParam.contains("feeIncome")) {
                SpUtil.save(activity, gson.toJson(cashFlowTypeList), "incomeTypeList");
            } else {
                //保存"支出单据类型，和分类的id/name"的列表
                SpUtil.save(activity, gson.toJson(cashFlowTypeList), "expensePaymentTypeList");
            }
        }else if (requestUrl.contains("/sys/msg/status/read/update")){

        }

    }



    /**
     * 提示有新版本，点击后跳转下载并退出应用
     */
    public void onFavoriteToggle(String version) {
        // Builds a non-cancelable update prompt whose only action opens the download page and then
        // exits the app.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Update);
        final View dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        builder.setView(dialogview);
        final AlertDialog dialog = builder.create();
        LinearLayout lin = (LinearLayout) dialogview.findViewById(R.id.ll_update_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lin.getLayoutParams();
        // A fresh 598-pixel-wide params object is only applied when the ratio check below passes.
        if (params == null) {
            params = new LinearLayout.LayoutParams(598, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Screens with an aspect ratio above 2.1 get a wider, 897-pixel content area that is
        // centered.
        if (DensityUtil.getScreenRatio(activity) > 2.1f) {
            params.width = 897;
            params.gravity = Gravity.CENTER;
            lin.setLayoutParams(params);
        }
        TextView update = (TextView) dialogview.findViewById(R.id.tv_update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the base URL with the VIEW action so the system picks a handler, then
                // closes the dialog and exits the app.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(UrlConfig.getBaseUrl2());
                intent.setData(content_url);
                startActivity(intent);
                dialog.dismiss();
                MyApplication.getInstance().exitApp();
            }
        });
        TextView tv_version = (TextView) dialogview.findViewById(R.id.tv_version);
        tv_version.setText(version);
        // Not cancelable, so the user can leave only through the update button.
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * RxPermission方式获取权限
     */
    private void requestPermissions() {
        //申请相机、存储、电话、蓝牙、通讯录、位置权限
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The combined request gives true only when every requested permission is
                        // granted; then the region data file is downloaded.
                        if (granted) {
                            if (httpClient != null) {
                                httpClient.downloadFile(UrlUtils.getAddressDataUrl(activity), flavor);
                            } else {
                                Log.e("ch_http", "--- exception http not init ---");
                            }

                        }
                    }
                });
    }

    private MyReceiver receiver = null;

    /**
     * 注册广播
     */
    private void registerReceiver2() {

        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it;
        // onDestroy unregisters it.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * 加载客户分类列表
     */
    public void loadClientClassify(String clientType) {
        // Only available classifications are requested; the response is saved under the customer
        // or vendor key by the first item's type.
        ClientInParamVO clientInParamVO = new ClientInParamVO();
        clientInParamVO.setAvaliable(true);
        clientInParamVO.setClientType(clientType);
        httpClient.post("/crm/client/classify/list", gson.toJson(clientInParamVO), clientClassifyType, flavor);
    }

    /**
     * 加载员工
     */
    private void loadEmployees() {
        Type empType = new TypeToken<HttpResult<List<EmployUserVO>>>() {
        }.getType();
        // An empty map is serialised to "{}" as the request body.
        HashMap<String, String> param = new HashMap<>();
        httpClient.post("/sys/user/cacheList", gson.toJson(param), empType, flavor);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Syncs the index and tab colors when the pager page changes; the title is set only by
            // selectTab.
            currentTab = position;
            updateTabColors(currentTab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //极光
    public class MessageReceiver extends BroadcastReceiver {
        BaseMainActivity activity;
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reacts only to the message-received action. A non-empty "extras" value starts
                // the service and the app's launch activity, and any exception is swallowed.
                if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                        context.startService(new Intent(context, MyService.class));
                        Log.v("TAG", "\u5f00\u673a\u81ea\u52a8\u670d\u52a1\u81ea\u52a8\u542f\u52a8.....");

                        // 启动app
                        Intent newIntent = activity.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        context.startActivity(newIntent);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 处理行政区域数据
     */
    private void handleAddressFile(boolean isSuccess, String filePath) {
        // Parsing runs only after a successful download; the next download in the chain is
        // requested either way.
        if (isSuccess) {
            Observable.from(new String[]{filePath})
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            // Paths without "storage" are dropped, so nothing is parsed for them.
                            return s.contains("storage");
                        }
                    })
                    .map(new Func1<String, Boolean>() {
                        // A path containing "addressData" is parsed as region data and any other
                        // as nation codes; the returned flag is ignored by the subscriber.
                        @Override
                        public Boolean call(String s) {
                            // 保存行政区域或国家区号的数据到SharedPreferences
                            if (s.contains("addressData"))
                                return saveAreaAddress(s);
                            else
                                return saveNationCodes(s);
                        }
                    })
                    .subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        // Reading and parsing run on the shared thread pool and the result is
                        // delivered on the main thread; parse errors, including ones thrown inside
                        // the save methods, are logged by the error callback.
                        @Override
                        public void call(Boolean aBoolean) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("ch_http", "--- parse address file error", throwable);
                        }
                    });
        }
        // requestUrl was set by isAddressUrl in onDownloadFile. If the finished download was the
        // region file, the nation-code file is fetched next; when that one finishes the URL no
        // longer matches, so the chain ends.
        if (requestUrl.contains(UrlUtils.getAddressDataUrl(this))) {
            httpClient.downloadFile(UrlUtils.getNationalCodeUrl(this), flavor);
        }
    }

    public boolean saveNationCodes(String filePath) {
        // Reads the downloaded file, parses it as a list and stores it again as JSON under
        // "SP_NATION_CODE", the key onResume checks.
        String nationCodeInfo = FileUtils.readFileToString(filePath);
        Type nationCodeType = new TypeToken<List<NationCodeListVO>>() {
        }.getType();
        List<NationCodeListVO> nationCodeList = gson.fromJson(nationCodeInfo, nationCodeType);
        SpUtil.save(this, gson.toJson(nationCodeList), "SP_NATION_CODE");
        // An empty list makes get(0) throw; inside handleAddressFile's stream this reaches the
        // error callback.
        Log.e("ch_http", "--- nationalCode == " + nationCodeList.get(0).getLetter());
        return true;
    }

    /**
     * 保存行政区域的数据到SharedPreferences
     */
    public boolean saveAreaAddress(String filePath) {
        String content = FileUtils.readFileToString(filePath);
        Type adressType = new TypeToken<SelectAddress>() {
        }.getType();
        SelectAddress address = null;
        try {
            // A parse failure is printed and leaves address null, which returns false.
            address = gson.fromJson(content, adressType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (address == null) {
            return false;
        } else {
            List<Province> provinces = address.getProvince();
            List<City> cities = address.getCity();
            List<Region> regions = address.getRegion();
            List<ProvinceBean> pListName = new ArrayList<>();
            List<List<String>> cListName = new ArrayList<>();
            List<List<List<String>>> dListName = new ArrayList<>();
            // Builds three parallel lists indexed by province, then city. Example: province P
            // (proID 1), cities A (cityID 10) and B (cityID 11), regions r1 and r2 in city 10. The
            // result is provinces [P], cities [[A, B]], districts [[[none, r1, r2], [none]]],
            // where "none" is the no_select string.
            for (Province province : provinces) {
                pListName.add(new ProvinceBean(province.getName()));
                List<String> cityTemp = new ArrayList<>();
                List<List<String>> cityTempD = new ArrayList<>();
                for (City city : cities) {
                    // Every city is scanned for every province, and every region for every
                    // matching city.
                    if (province.getProID() == city.getProID()) {
                        cityTemp.add(city.getName());
                        List<String> regionTemp = new ArrayList<>();
                        // 过滤 国际区域
                        if (!activity.getResources().getString(R.string.international_zone).equals(province.getName())) {
                            // Each district list begins with the no_select entry. For the
                            // international-zone province the list stays empty, but it is still
                            // added so the indexes line up with the cities.
                            regionTemp.add(activity.getResources().getString(R.string.no_select));
                            for (Region region : regions) {
                                if (region.getCityID() == city.getCityID()) {
                                    regionTemp.add(region.getDisName());
                                }
                            }
                        }
                        cityTempD.add(regionTemp);
                    }
                }
                dListName.add(cityTempD);
                cListName.add(cityTemp);
            }
            AreaAddress areaAddress = new AreaAddress();
            areaAddress.setProvinceBeanList(pListName);
            areaAddress.setCityList(cListName);
            areaAddress.setDistrictList(dListName);
            // Stored under "SP_AREA_ADDRESS", the key onResume checks to decide whether to
            // download again.
            SpUtil.save(activity, areaAddress, "SP_AREA_ADDRESS");
            return true;
        }
    }

    public boolean isAddressUrl(String url) {
        // Also records the URL in requestUrl, which handleAddressFile uses to decide whether to
        // chain the nation-code download.
        requestUrl = url;
        return requestUrl.contains(UrlUtils.getAddressDataUrl(this)) || requestUrl.contains(UrlUtils.getNationalCodeUrl(this));
    }

    /**
     * 刷新公司信息事件，提示缓存更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onRefreshCompanyInfo(EventObject event) {
        // The event tag is cast to CacheVersionVO, whose change history becomes the dialog
        // message.
        if (event != null && "REFRESH_COMPANY_INFO".equals(event.getEventCode())) {
            CacheVersionVO cacheVersionVO = (CacheVersionVO) event.getEventTag();
            showUpdateDialog(cacheVersionVO);
        }
    }

    /**
     * 图片缓存清理/下载回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDownImage(DownImageEvent event) {
        if (event != null) {
            // "clearImageCache" clears the image cache and "downImage" passes the image path to
            // shareScreenshot; other tags are ignored.
            if ("clearImageCache".equals(event.getEventTag())) {
                ImageCacheCleaner.clear();
            } else if ("downImage".equals(event.getEventTag())) {

                shareScreenshot(event.getImagePath());

            }
        }
    }

    /**
     * 行政区域缓存文件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDownloadFile(DownloadResult downloadResult) {
        if (downloadResult != null) {
            // Only downloads tagged with this screen's flavor and whose event code is the region
            // or nation-code URL are handled.
            if (!TextUtils.isEmpty(downloadResult.getEventTag()) && downloadResult.getEventTag().equals(flavor)) {
                // Success parses and stores the file, and failure skips parsing; both still reach
                // the chaining step in handleAddressFile.
                if (!TextUtils.isEmpty(downloadResult.getEventCode()) && isAddressUrl(downloadResult.getEventCode())) {
                    switch (downloadResult.getDownloadCode()) {
                        case DownloadResult.STATE_DOWN_SUCCESS:
                            Log.e("ch_http", "---down address file success");
                            handleAddressFile(true, downloadResult.getFilePath());
                            break;
                        case DownloadResult.STATE_DOWN_FAIL:
                            Log.e("ch_http", "---down address file fail");
                            handleAddressFile(false, null);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showUpdateDialog(CacheVersionVO cacheVersionVO) {
        Log.e("ch_update", "--- showCacheUpdateTipDialog ---");
        // The dialog and its listeners are built once and reused until dismissCacheDialog drops
        // them.
        if (cacheUpdateDialog == null) {
            cacheUpdateDialog = new TipDialog(this);
            cacheUpdateDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean isConfirm, String tag) {
                    if (isConfirm) {

                        String clazz = ActivityUtil.getTopActivityName(activity);
                        // 当前activity不是MainActivity2的话则跳转到MainActivity2并刷新缓存
                        if (TextUtils.isEmpty(clazz) || !clazz.contains("MainActivity2")) {
                            // If the top activity is not the main screen, the held activity starts
                            // a new main screen flagged "REQ_UPDATE_CACHE" and finishes itself. If
                            // nothing is held, the dialog stays open.
                            if (ActivityHolder.getInstance().getActivity() != null) {
                                Intent intent = new Intent(activity, MainActivity2.class);
                                intent.putExtra("REQ_UPDATE_CACHE", "REQ_UPDATE_CACHE");
                                ActivityHolder.getInstance().getActivity().startActivity(intent);
                                ActivityHolder.getInstance().getActivity().finish();
                                dialog.dismiss();
                            }
                        } else {
                            // Already on the main screen, so the same cache requests that onResume
                            // makes are sent again in place.
                            loadProdTypes();
                            loadClientClassify("customer");
                            loadClientClassify("vendor");
                            loadEmployees();
                            loadPayWays();
                            loadCashFlowCategories(true);
                            loadCashFlowCategories(false);
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            })
            .setPositiveText(getResources().getString(R.string.refresh_right_now))
            .setNegativeText(getResources().getString(R.string.ignore_infos))
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, by button or by dismissCacheDialog, turns the bus state off
                    // again.
                    BusState.instance.setEnabled(false);
                }
            });
        }
        // Showing only when hidden keeps repeated refresh events from re-showing the dialog;
        // BusState stays enabled while it is visible.
        if (cacheUpdateDialog != null && !cacheUpdateDialog.isShowing()) {
            cacheUpdateDialog.show();
            BusState.instance.setEnabled(true);
            cacheUpdateDialog.setMessage(cacheVersionVO.getCacheVersionChangeHist());

        }
    }
    public void dismissCacheDialog() {
        if (cacheUpdateDialog != null && cacheUpdateDialog.isShowing()) {
            cacheUpdateDialog.dismiss();
        }
        // Dropping the reference makes the next showUpdateDialog build a new dialog bound to the
        // current activity.
        cacheUpdateDialog = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void refreshMainActivityByLocale(EventObject event){
        if (event != null){
            // Only the four tab labels are reloaded from the new locale's resources; headbar_title
            // keeps its text until selectTab runs again.
            if ("EVENT_REFRESH_BY_LOCALE".equals(event.getEventCode())){
                id_tab_home_text.setText(getString(R.string.tab_business));
                id_tab_thumbnails_text.setText(getString(R.string.tab_data));
                id_tab_speech_bubble_text.setText(getString(R.string.tab_customeservice));
                id_tab_user_text.setText(getString(R.string.tab_user));
            }
        }
    }

}
