/*
 * Drives the account ("me") tab: it binds the menu rows, fills them with user, company, wallet,
 * cloud-shop and language data, and opens the matching screens on tap. Each request goes out
 * through httpManager tagged with eventTag. Replies arrive through the EventBus subscribers, which
 * keep only events carrying that tag. acceptsEventCode stores the reply's code in currentUrl, and
 * onResult or onStringResult then branch on it. Logout is a chain (confirm dialog, push unbind,
 * server logout, local cleanup, login screen), and scrolling fades the header background in and
 * out.
 */
package com.dorbelia.mobile.fragment.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.email.EmailHistoryActivity;
import com.dorbelia.mobile.activity.me.AboutUsActivity;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.FreightActivity;
import com.dorbelia.mobile.activity.me.HelpActivity;
import com.dorbelia.mobile.activity.me.DorbeLiaCloudShopActivity;
import com.dorbelia.mobile.activity.me.ModifyPasswordActivity;
import com.dorbelia.mobile.activity.me.MyWalletActivity;
import com.dorbelia.mobile.activity.me.OrderHistoryActivity;
import com.dorbelia.mobile.activity.me.ShareActivity;
import com.dorbelia.mobile.activity.me.staffer.StuffActivity_N;
import com.dorbelia.mobile.activity.notify.InfoCenterActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.cloudShop.CloudShopVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.me.ServerVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.cache3.LogCacheManager;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.StorePermission;
import com.dorbelia.mobile.picker.ServerPicker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.UserDataCleaner;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.CustomScrollView;
import com.dorbelia.mobile.view.MeItemLayout;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.ActivityUtil;
import com.zalvania.base.util.AppPreferences;
import com.zalvania.base.util.activity.LocaleUtil;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the scroll callbacks that drive the header fade, and the picker callback that
 * receives the chosen language.
 */
public class BaseMeFragment extends BaseNetFragment implements CustomScrollView.ScrollListener, ServerPicker.OnServerSelectListener {

    @BindView(R.id.me_client_header)
    protected View me_client_header;

    @BindView(R.id.ll_me_top)
    protected LinearLayout ll_me_top;

    @BindView(R.id.view_hint)
    protected View view_hint;

    @BindView(R.id.iv_header_bg)
    protected ImageView iv_header_bg;

    @BindView(R.id.userimage)
    protected ImageView userimage;

    @BindView(R.id.tv_title)
    protected TextView tv_title;

    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_enterpriseName)
    protected TextView tv_enterpriseName;

    @BindView(R.id.rl_info_me)
    protected RelativeLayout rl_info_me;

    @BindView(R.id.iv_vip)
    protected ImageView iv_vip;

    @BindView(R.id.rl_stuff)
    protected MeItemLayout rl_stuff;

    @BindView(R.id.rl_change_password)
    protected MeItemLayout rl_change_password;

    @BindView(R.id.rl_email_history)
    protected MeItemLayout rl_email_history;

    @BindView(R.id.rl_price)
    protected MeItemLayout rl_price;

    @BindView(R.id.rl_yundian)
    protected MeItemLayout rl_yundian;

    @BindView(R.id.rl_my_dorbelia)
    protected MeItemLayout rl_my_dorbelia;

    @BindView(R.id.rl_my_buy)
    protected MeItemLayout rl_my_buy;

    @BindView(R.id.rl_order_history)
    protected MeItemLayout rl_order_history;

    @BindView(R.id.rl_share_gift)
    protected MeItemLayout rl_share_gift;

    @BindView(R.id.rl_help_document)
    protected MeItemLayout rl_help_document;

    @BindView(R.id.rl_about_us)
    protected MeItemLayout rl_about_us;

    @BindView(R.id.rl_check_language)
    protected MeItemLayout rl_check_language;

    @BindView(R.id.btn_logout)
    protected Button btn_logout;

    @BindView(R.id.sv_me)
    protected CustomScrollView sv_me;

    /**
     * Created in initView. It is the only picker here and shows the two language options from
     * buildLanguageOptions.
     */
    protected ServerPicker localeManager;

    protected DecimalFormat moneyFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.

    /**
     * Measured pixel heights of the fixed header and the top info block, used by onScrolled for
     * the fade; zero means not measured yet.
     */
    private int headerHeight;//headerH

    private int topHeight;

    private BadgeView badgeView;

    private Type ownerType;

    /**
     * Role name read from preferences in initView. It decides whether the staff row shows and
     * whether the company row needs the store permission check.
     */
    private String roleName5;

    /**
     * Holds this same fragment; the logout dialog and logout() read resources and the activity
     * through it.
     */
    private BaseMeFragment fragment2;

    /**
     * Set once the session has been torn down, so later calls to clearSessionAndExit do nothing.
     */
    private boolean loggingOut = false;

    /**
     * Never assigned in this class, so the logout dialog uses the default cancel label.
     */
    private String cancelText;
    private TipDialog logoutDialog;

    private String jpushId = "";//极光推送id
    private String jpushUserId = "";//极光推送用户id
    /**
     * Reply type for the push-unbind post; its Boolean data decides whether logout goes on.
     */
    private Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Code of the reply being handled, written by acceptsEventCode and read by onResult and
     * onStringResult, so those two rely on acceptsEventCode having run first for the same reply.
     */
    private String currentUrl;
    /**
     * Either "zh" or "en". It fills the language-change URL, picks which option the picker
     * preselects, and lets onResult recognise the change reply.
     */
    private String language;

    /**
     * Null until the cloud-shop reply arrives; while it is null the cloud-shop row keeps whatever
     * value it had.
     */
    private Boolean cloudShopFlag;
    /**
     * Wallet balance already formatted with two decimals, or null when there is none; also passed
     * to the wallet screen.
     */
    private String balance;
    /**
     * Locale chosen in the picker, applied only after the server confirms the change.
     */
    private Locale selectedLocale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the tag is in place before any base-class work. Every
        // request here carries it, and the subscribers drop replies whose tag differs.
        eventTag = BaseMeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.me_fragment, null);
        fragment2 = this;
        // Binding must come before applyStatusBarPadding and initView, since both use the bound
        // views such as view_hint and the menu rows.
        ButterKnife.bind(this, view);
        applyStatusBarPadding((RelativeLayout) view.findViewById(R.id.me_client_header));
        initView(view);
        // The first owner request is sent here; onResume also refreshes it along with the wallet
        // and cloud shop.
        requestOwnerInfo();

        //仅非release版本显示版本号
        if (!"release".equals("release")) {
            ((TextView) view.findViewById(R.id.id_current_version)).setText(ActivityUtil.getVersionName(getContext()));
        }
        // Sets the window used by helper.isFastClick in onClick, so repeat taps on the same view
        // inside it are ignored.
        helper.setDebounceInterval(500);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String accountName = AppDataCache.getInstance().getAccountName();
        // The VIP badge shows only when the cached account name exists and contains "vip"; an
        // empty or null name hides it.
        if (TextUtils.isEmpty(accountName) || !accountName.contains("vip")) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grows both the given header and view_hint by the status bar height so their content sits
     * below the status bar. Each call adds the height again, so it must run once per inflated
     * view.
     */
    public void applyStatusBarPadding(View rlAll) {
        int statusHeight = ViewUtils.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams rlAllParams = rlAll.getLayoutParams();
        rlAllParams.height += statusHeight;
        rlAll.setLayoutParams(rlAllParams);

        ViewGroup.LayoutParams rlTabParams = view_hint.getLayoutParams();
        rlTabParams.height += statusHeight;
        view_hint.setLayoutParams(rlTabParams);
    }

    public void initView(View view) {
        // The unread badge is attached to the info-center entry and starts without a count;
        // updateBadge sets it later.
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(rl_info_me);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBackground(9, Color.WHITE);
        badgeView.setTextColor(Color.parseColor("#00A6F5"));
        badgeView.setSingleLine();

        tv_title.setText(getString(R.string.tab_user));

        roleName5 = SpUtil.getString(getContext(), "roleName");
        tv_name.setSelected(true);
        //非管理员或投资人角色隐藏员工入口
        if (!TextUtils.isEmpty(roleName5) && !roleName5.contains(RoleNames.administratorRole(getActivity())) && !roleName5.contains(RoleNames.investmentStaffRole(getActivity()))) {
            // Reached when a role name is stored but contains neither the administrator nor the
            // investment role; an empty role name keeps the staff row visible.
            rl_stuff.setVisibility(View.GONE);
        } else
            rl_stuff.setVisibility(View.VISIBLE);

        // Run here and again after each owner refresh, because the freight row depends on the
        // cached owner.
        updatePriceVisibility();

        sv_me.setOnScrollChangeListener(this);

        // The picker reports the choice back through onServerSelected because this fragment is its
        // listener.
        localeManager = ServerPicker.create();
        localeManager.init(getActivity());
        localeManager.setListener(this);

        if ("india".equals("expense")) {
            rl_help_document.setVisibility(View.GONE);
            rl_check_language.setVisibility(View.GONE);
            rl_yundian.setVisibility(View.GONE);
        }

        // Icons are set once; names go through setMenuNames so a language switch can reapply them.
        setMenuIcons();
        setMenuNames();
    }

    private void setMenuIcons() {
        rl_stuff.setIcon(R.mipmap.icon_me_yuangong);
        rl_change_password.setIcon(R.mipmap.icon_me_password);
        rl_email_history.setIcon(R.mipmap.icon_me_email);
        rl_price.setIcon(R.mipmap.icon_me_price);
        rl_yundian.setIcon(R.mipmap.v34_icon_cloudshop);
        rl_my_dorbelia.setIcon(R.mipmap.icon_me_dorbelia);
        rl_my_buy.setIcon(R.mipmap.icon_me_buy);
        rl_order_history.setIcon(R.mipmap.icon_me_history);
        rl_share_gift.setIcon(R.mipmap.icon_me_share);
        rl_help_document.setIcon(R.mipmap.icon_me_help);
        rl_about_us.setIcon(R.mipmap.icon_me_about);
        rl_check_language.setIcon(R.mipmap.v34_icon_language);
    }

    /**
     * 切换语言时多个item的文字都需要改变，统一做了处理
     */
    private void setMenuNames() {
        btn_logout.setText(getString(R.string.exit_login));
        rl_stuff.setName(getString(R.string.me_company_stuff));
        rl_change_password.setName(getString(R.string.fix_password));
        rl_email_history.setName(getString(R.string.me_emial_history));
        rl_price.setName(getString(R.string.me_price));
        rl_yundian.setName(getString(R.string.me_yundian));
        rl_my_dorbelia.setName(getString(R.string.my_dorbelia));
        rl_my_buy.setName(getString(R.string.mine_pay));
        rl_order_history.setName(getString(R.string.order_history));
        rl_share_gift.setName(getString(R.string.share_gift));
        rl_help_document.setName(getString(R.string.help_world));
        rl_about_us.setName(getString(R.string.about_us));
        rl_check_language.setName(getString(R.string.str_language));

        // The row values (balance, cloud shop, language) are also localised text, so they are
        // rebuilt together with the names.
        updateMyDorbeliaValue();

        updateYundianValue();

        updateLanguageValue();
    }

    /**
     * The freight row shows only when a cached owner exists, the "biz:logistic:view" permission
     * passes, and the owner's logistics flag is set; in all other cases it is hidden.
     */
    public void updatePriceVisibility() {
        owner = AppDataCache.getInstance().getOwner();
        if (null != owner
                && checkPermission(gson2, "biz:logistic:view", null)
                && owner.getOwnerMZServiceVO().isMzLogisticsFlag()) {
            rl_price.setVisibility(View.VISIBLE);
        } else {
            rl_price.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves every menu row, the info entry and the logout button, branching on the
     * view id.
     */
    @OnClick({R.id.rl_company, R.id.rl_stuff, R.id.rl_change_password, R.id.rl_email_history,
            R.id.rl_price, R.id.rl_yundian, R.id.rl_my_dorbelia, R.id.rl_my_buy,
            R.id.rl_order_history, R.id.rl_share_gift, R.id.rl_help_document, R.id.rl_about_us, R.id.btn_logout, R.id.rl_info_me, R.id.rl_check_language})
    public void onClick(View view) {
        if (helper.isFastClick(view.getId())) {
            //debounce
        } else
            switch (view.getId()) {
                case R.id.rl_company:
                    // A storekeeper opens the company screen only if StorePermission allows it and
                    // otherwise gets a no-permission toast; every other role opens it directly.
                    if (roleName5.equals(RoleNames.storekeeperRole(getActivity()))) {
                        if (StorePermission.getInstance().canAccessModule(getActivity(), "", "", false)) {
                            Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                            startActivity(intent);
                        } else
                            ToastUtil.showToast(getActivity(), getString(R.string.me_preview_own_no_auth));
                    } else {
                        Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_stuff:
                    Intent stuff_intent = new Intent(getActivity(), StuffActivity_N.class);
                    startActivity(stuff_intent);
                    break;
                case R.id.rl_change_password:
                    Intent pwd_intent = new Intent(getActivity(), ModifyPasswordActivity.class);
                    startActivity(pwd_intent);
                    break;
                case R.id.rl_email_history:
                    Intent email_history_intent = new Intent(getActivity(), EmailHistoryActivity.class);
                    startActivity(email_history_intent);
                    break;
                case R.id.rl_price:
                    Intent price_intent = new Intent(getActivity(), FreightActivity.class);
                    startActivity(price_intent);
                    break;
                case R.id.rl_yundian:
                    Intent intent = new Intent(getActivity(), DorbeLiaCloudShopActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_my_dorbelia:
                    Intent my_miao_intent = new Intent(getActivity(), MyWalletActivity.class);
                    // Passes the formatted balance under "yue"; it is null if the balance reply
                    // has not arrived.
                    my_miao_intent.putExtra("yue",balance);
                    startActivity(my_miao_intent);
                    break;
                case R.id.rl_my_buy:
                    PayActivity2.launch(getActivity(), null, -1);
                    break;
                case R.id.rl_order_history:
                    Intent order_intent = new Intent(getActivity(), OrderHistoryActivity.class);
                    startActivity(order_intent);
                    break;
                case R.id.rl_share_gift:
                    Intent share_intent = new Intent(getActivity(), ShareActivity.class);
                    startActivity(share_intent);
                    break;
                case R.id.rl_help_document:
                    Intent help_intent = new Intent(getActivity(), HelpActivity.class);
                    startActivity(help_intent);
                    break;
                case R.id.rl_about_us:
                    Intent about_intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(about_intent);
                    break;
                case R.id.rl_check_language:
                    // The preselected option matches the current language: id 3 for "zh",
                    // otherwise id 4.
                    localeManager.show(buildLanguageOptions(), "zh".equals(language) ? 3L : 4L, getActivity().getString(R.string.str_language));
                    break;
                case R.id.btn_logout:
                    // The dialog is built once and reused. Only a positive answer acts: it closes
                    // the dialog and starts the logout chain.
                    if (logoutDialog == null) {
                        logoutDialog = new TipDialog(getActivity())
                                .setPositiveText(fragment2.getResources().getString(R.string.ok))
                                .setNegativeText(TextUtils.isEmpty(cancelText) ? fragment2.getResources().getString(R.string.cancel) : cancelText)
                                .setListener(new TipDialog.TipCallback() {
                                    @Override
                                    public void onTipResult(Dialog dialog, boolean positive, String editText) {
                                        if (positive) {
                                            dialog.dismiss();
                                            logout();
                                        }
                                    }
                                });
                        // Not cancelable, so back or outside taps do not close it; only its
                        // buttons do.
                        logoutDialog.setCancelable(false);
                    }
                    // The text is set after show() on each opening; the isShowing check stops a
                    // second tap from showing it twice.
                    if (!logoutDialog.isShowing()) {
                        logoutDialog.show();
                        logoutDialog.setContentText(getString(R.string.me_confirm_login_out));
                    }
                    break;
                case R.id.rl_info_me:
                    startActivity(new Intent(getActivity(), InfoCenterActivity.class));
                    break;
                default:
                    break;
            }
    }

    //创建语言选择列表
    private List<ServerVO> buildLanguageOptions() {
        // The ids 3 and 4 given here are the only ones onServerSelected acts on; their labels come
        // from the current locale's strings.
        List<ServerVO> options = new ArrayList<>();

        ServerVO simpleChinese = new ServerVO();
        simpleChinese.setId(3L);
        simpleChinese.setName(getString(R.string.simplified_chinese));
        options.add(simpleChinese);

        ServerVO english = new ServerVO();
        english.setId(4L);
        english.setName(getString(R.string.english_language));
        options.add(english);

        return options;
    }

    /**
     * Called from onDestroy so a showing dialog is not left attached to an activity that is going
     * away.
     */
    private void dismissLogoutDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Each return to the tab refreshes balance, owner data and cloud-shop state, so changes
        // made on other screens show up here.
        super.onResume();
        //更新一下余额
        requestWalletBalance();
        requestOwnerInfo();
        requestCloudShop();
    }

    private void requestCloudShop() {
        Type type = new TypeToken<HttpResult<CloudShopVO>>() {
        }.getType();
        httpManager.get("/crm/cloudshop/get", type, eventTag);
    }

    /**
     * Accepts the six endpoints this screen sends and records the code in currentUrl as a side
     * effect. The language URL is rebuilt from the current language, so it matches the code
     * requestLanguageChange built just before sending.
     */
    @Override
    protected boolean acceptsEventCode(String eventCode) {
        currentUrl = eventCode;
        return (eventCode.contains("/crm/owner/get")
                || eventCode.contains("/sys/user/jpush/save")
                || eventCode.contains("/bss/account/wallet/balance/get")
                || eventCode.contains("/logout")
                || eventCode.contains("/crm/cloudshop/get")
                || eventCode.contains(UrlUtils.fillPlaceholder("/sys/common/{language}/change", language)));
    }

    /**
     * Branches on the stored code; matching uses contains, so each branch catches any code that
     * includes its path.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (currentUrl.contains("/sys/user/jpush/save")) {
            // Unboxing requires non-null data. A false result ends the chain here, so push is
            // already stopped on the device while the user stays logged in.
            if ((boolean) result.getData()) {
                // Overwrites the stored push user id with an empty value, then clears the log
                // cache before asking the server to log out.
                SpUtil.putString(getContext().getApplicationContext(), "", "SP_JPUSH_USER_ID");
                LogCacheManager.getInstance().clearAll();
                requestLogout();
            }
        } else if (currentUrl.contains("/bss/account/wallet/balance/get")) {
            // The balance response was requested as HttpResult<Double>. A null value means no
            // balance, shown as the zero-money text.
            Double money = (Double) result.getData();
            // 显示钱数
            balance = money == null ? null : moneyFormat.format(money);
            // For example, 12.5 is formatted as "12.50", and the row shows that text followed by
            // the unit string.
            updateMyDorbeliaValue();

        } else if (currentUrl.contains("/crm/owner/get")) {
            // A null payload leaves every cache and view unchanged.
            UserTokenVO userTokenVO = (UserTokenVO) result.getData();

            if (userTokenVO != null) {
                //缓存获取的userTokenVO
                AppDataCache.getInstance().saveUserToken(getActivity(), userTokenVO);
                //获取名字
                SpUtil.putString(getContext().getApplicationContext(), userTokenVO.getUserDetailName(), "userDetailName");
                // The user's detail name is cached and shown; onScrolled later copies this text
                // into the title.
                tv_name.setText(userTokenVO.getUserDetailName());

                OwnerVO ownerVO = userTokenVO.getOwnerVO();
                if (ownerVO != null) {
                    //缓存获取的owner
                    AppDataCache.getInstance().saveOwner(getActivity(), ownerVO);

                    if (ownerVO.getEnterpriseInfoVO() != null) {
                        //头像
                        String logoId = ownerVO.getEnterpriseInfoVO().getLogoId();
                        // The company logo id becomes the avatar, with the meuser image used as
                        // the placeholder.
                        ImageLoader.loadImageWithCrop(userimage, logoId, R.mipmap.meuser, true);
                        //公司名称
                        SpUtil.putString(getContext().getApplicationContext(), ownerVO.getEnterpriseInfoVO().getName(), "SP_USER_COMPANY_NAME");
                        tv_enterpriseName.setText(ownerVO.getEnterpriseInfoVO().getName());

                        //地址
                        if (ownerVO.getEnterpriseInfoVO().getAddressVOs() != null && !ownerVO.getEnterpriseInfoVO().getAddressVOs().isEmpty()) {
                            // Only the first address is saved. For province "A", city "B" and no
                            // district it stores "A-B-" followed by the no-select text; with
                            // district "C" it stores "A-B-C".
                            AddressVO addressVO = ownerVO.getEnterpriseInfoVO().getAddressVOs().get(0);
                            String defaultAddress = addressVO.getProvince() + "-" + addressVO.getCity();
                            if (!TextUtils.isEmpty(addressVO.getDistrict())) {
                                defaultAddress += "-" + addressVO.getDistrict();
                            } else
                                defaultAddress += "-" + getActivity().getResources().getString(R.string.no_select);
                            SpUtil.putString(getContext(), defaultAddress, "savedDefaultAddress");
                        }
                    }
                    // Re-evaluated because the freshly saved owner may switch the freight row on
                    // or off.
                    updatePriceVisibility();
                }

            }
        } else if (currentUrl.contains("/logout")) {
            // Reached on the server's logout reply; requestLogout has usually torn the session
            // down already, so the loggingOut guard makes this a no-op.
            clearSessionAndExit();
        } else if (currentUrl.contains("/crm/cloudshop/get")) {
            CloudShopVO cloudShopVO = (CloudShopVO) result.getData();
            // Storing the flag lets updateYundianValue switch the row from unknown to yes or no.
            cloudShopFlag = cloudShopVO.isCloudShopFlag();
            updateYundianValue();
        } else if (currentUrl.contains(UrlUtils.fillPlaceholder("/sys/common/{language}/change", language))) {
            // The language-change reply must carry a non-null Boolean to unbox; false leaves the
            // locale as it was.
            boolean success = (boolean) result.getData();
            if (success) {
                // Only when the locale is actually applied are the other fragments told to refresh
                // and the new locale saved, as "zh_CN" or "en" via Locale.toString().
                if (LocaleUtil.setLocale(getActivity(), selectedLocale)) {
                    //刷新当前所有已经初始化的Fragment
                    EventBus.getDefault().post(new EventObject("EVENT_REFRESH_BY_LOCALE", null));
                    //保存新的语言标识
                    AppPreferences.putString(getActivity(), "SP_CURRENT_LANG", selectedLocale.toString());
                    // setMenuNames also runs updateLanguageValue, which resets language from the
                    // applied locale before the check below.
                    setMenuNames();
                    if ("zh".equals(language)) {
                        rl_check_language.setValue(getString(R.string.simplified_chinese));
                    } else {
                        rl_check_language.setValue(getString(R.string.english_language));
                    }
                    Log.e("ch_ryy", "--- selectedLocale == " + selectedLocale.toString());
                }
            }
        }
    }

    /**
     * Handles replies delivered as raw text. Only the owner endpoint is checked; a body containing
     * "logInForMobile" ends the session here.
     */
    @Override
    protected void onStringResult(String result) {
        if (currentUrl.contains("/crm/owner/get")) {
            if (result.contains("logInForMobile")) {
                //其他地方登录，需要退出
                clearSessionAndExit();
            }
        }
    }

    /**
     * Runs on the main thread at priority 100. It passes on only replies with this fragment's tag
     * and a non-empty event code.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {
        if (responsePacking != null && responsePacking.getEventTag() != null
                && eventTag.equals(responsePacking.getEventTag()) && !TextUtils.isEmpty(responsePacking.getEventCode())) {
            handleResponse(responsePacking);
        }
    }

    /**
     * Applies the same tag and event-code filter to failures before handing them to
     * onRequestError.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent httpErrorEvent) {
        if (httpErrorEvent != null && httpErrorEvent.getEventTag() != null
                && eventTag.equals(httpErrorEvent.getEventTag()) && !TextUtils.isEmpty(httpErrorEvent.getEventCode())) {
            onRequestError(httpErrorEvent);
        }
    }

    /**
     * The reply is read as HttpResult<UserTokenVO>, which the owner branch of onResult casts to.
     */
    void requestOwnerInfo() {
        ownerType = new TypeToken<HttpResult<UserTokenVO>>() {
        }.getType();
        httpManager.get("/crm/owner/get", ownerType, eventTag);
    }

    /**
     * 显示红点
     */
    public void updateBadge(Integer unReadCnt) {
        // Does nothing before initView creates the badge. Null or a count of zero or less hides it
        // and keeps its space; 150 shows "99+", and 5 shows 5.
        if (badgeView != null)
            if (unReadCnt != null && unReadCnt > 0) {
                badgeView.setVisibility(View.VISIBLE);
                if (unReadCnt > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setBadgeCount(unReadCnt);
                }
            } else {
                badgeView.setVisibility(View.INVISIBLE);
            }

    }

    /**
     * Caches both heights and makes the header background fully transparent; any exception is
     * caught and printed.
     */
    public void measureHeader() {
        try {
            headerHeight = me_client_header.getHeight();
            topHeight = ll_me_top.getHeight();
            iv_header_bg.setAlpha(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        dismissLogoutDialog();
    }

    /**
     * 退出登录，取消推送服务，清除绑定用户
     */
    private void logout() {
        // Skipped when the fragment is detached. Otherwise it reads the registration id and the
        // stored user id, clears the push alias and notifications, then asks the server to unbind.
        if (null != getContext()) {
            jpushId = JPushInterface.getRegistrationID(fragment2.getActivity().getApplicationContext());
            jpushUserId = SpUtil.getString(fragment2.getActivity().getApplicationContext(), "SP_JPUSH_USER_ID");
            JPushInterface.deleteAlias(fragment2.getActivity().getApplicationContext(), 1);
            JPushInterface.clearLocalNotifications(fragment2.getActivity().getApplicationContext());
            JPushInterface.clearAllNotifications(fragment2.getActivity().getApplicationContext());
            Log.e("ch_tag11", "---logout jpush stop push---");
            unbindJpush();
        }
    }

    /**
     * Posts id, jpushId and actionType "delete" as JSON; the Boolean reply is handled in onResult.
     */
    private void unbindJpush() {
        Map map = new HashMap();
        map.put("id", jpushUserId);
        map.put("jpushId", jpushId);
        map.put("actionType", "delete");
        httpManager.post("/sys/user/jpush/save", gson2.toJson(map), boolResultType, eventTag);
    }

    /**
     * Sends the server logout but tears the session down at once without waiting for the reply.
     */
    private void requestLogout() {
        Type type = new TypeToken<String>() {
        }.getType();
        httpManager.get("/logout", type, eventTag);
        clearSessionAndExit();
    }

    private void clearSessionAndExit() {
        // The session cleanup, toast and login redirect run only once per fragment instance.
        if (!loggingOut) {
            //小能断开连接
            cn.xiaoneng.uiapi.Ntalker.getBaseInstance().logout();
            // With no context the flag stays false, so a later call runs the chat logout again and
            // then tries the cleanup.
            if (null != getContext()) {
                loggingOut = true;
                // Saved colors, specs, owner key, account name and related state are reset before
                // the user data is cleared.
                AppDataCache.getInstance().saveCommonColors(getActivity(), new ArrayList());
                //销毁当前登录状态
                AppDataCache.getInstance().setSourceTag("");
                AppDataCache.getInstance().setOwnerKey("");
                AppDataCache.getInstance().setDataState("");
                AppDataCache.getInstance().setAccountName("");
                AppDataCache.getInstance().saveCommonSpecs(getActivity(), new LinkedList());
                ToastUtil.showToast(getContext(), getActivity().getResources().getString(R.string.exit_ok));
                //清除用户登录数据
                UserDataCleaner.clearUserData(getActivity());
                //跳转登录界面
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity drops this screen from the back stack, so back from
                // login does not return here.
                getActivity().finish();
            }
        }
    }

    /**
     * The reply is typed as HttpResult<Double> so onResult can cast the data to Double.
     */
    private void requestWalletBalance() {
        final Type resultType = new TypeToken<HttpResult<Double>>() {
        }.getType();
        httpManager.get("/bss/account/wallet/balance/get", resultType, eventTag);
    }

    @Override
    public void onScrolled(CustomScrollView view, int x, int y, int oldx, int oldy) {
        // Measures the heights lazily if measureHeader has not run or ran before layout.
        if (headerHeight == 0 || topHeight == 0) {
            headerHeight = me_client_header.getHeight();
            topHeight = ll_me_top.getHeight();
        }

        Rect scrollBounds = new Rect();
        // The rectangle gives the part of the top block visible within its own coordinates, and
        // its top shows how much has scrolled off.
        ll_me_top.getLocalVisibleRect(scrollBounds);
        // A negative top makes the header fully opaque, while a top of zero, with the block fully
        // in view, makes it transparent.
        if (scrollBounds.top < 0) {
            iv_header_bg.setAlpha(255);
        } else if (scrollBounds.top == 0) {
            iv_header_bg.setAlpha(0);
        } else if (scrollBounds.top > 0) {
            // Visible height minus the header height is how far the block still extends below the
            // header.
            int scroll = scrollBounds.bottom - scrollBounds.top - headerHeight;
            if (scrollBounds.bottom - scrollBounds.top <= headerHeight) {
                tv_title.setText(tv_name.getText());
                iv_header_bg.setAlpha(255);
            } else {
                tv_title.setText(getString(R.string.tab_user));
                // With topHeight 600 and headerHeight 200, a visible height of 400 gives scroll
                // 200, a percent of 0.5 and alpha 128. A visible height of 600 gives alpha 0.
                float alphaPercent = Float.valueOf(scroll) / (topHeight - headerHeight);
                int alpha = Math.round(255 * (1 - alphaPercent));
                iv_header_bg.setAlpha(alpha);

            }
        }

    }

    @Override
    public void onScrollTop() {

    }

    @Override
    public void onScrollBottom() {

    }

    /**
     * 更新语言
     */
    @Override
    public void onServerSelected(String serverName, long serverId) {
        // Only ids 3 and 4 start a language change.
        if (serverId == 3L) {
            // The choice is kept in selectedLocale and applied only when the server accepts the
            // change.
            selectedLocale = Locale.SIMPLIFIED_CHINESE;
            requestLanguageChange(selectedLocale);
        } else if (serverId == 4L) {
            selectedLocale = Locale.ENGLISH;
            requestLanguageChange(selectedLocale);
        }
    }

    /**
     * Leaves the row untouched while the flag is still unknown.
     */
    private void updateYundianValue() {
        if (null != cloudShopFlag) {
            if (cloudShopFlag) {
                rl_yundian.setValue(getString(R.string.yundian_yes));
            } else {
                rl_yundian.setValue(getString(R.string.yundian_no));
            }
        }
    }

    /**
     * A null or empty balance shows the zero-money text instead of a number with its unit.
     */
    private void updateMyDorbeliaValue() {
        if (TextUtils.isEmpty(balance)) {
            rl_my_dorbelia.setValue(getString(R.string.me_zero_moeny));
        } else {
            rl_my_dorbelia.setValue(balance + getString(R.string.me_recharge_money_unit));
        }
    }

    /**
     * Any language LocaleUtil does not report as non-Chinese counts as Chinese ("zh"); all others
     * map to English ("en").
     */
    private void updateLanguageValue() {
        if (!LocaleUtil.isNonChineseLanguage(getActivity(), "expense")) {
            rl_check_language.setValue(getString(R.string.simplified_chinese));
            language = "zh";
        } else {
            rl_check_language.setValue(getString(R.string.english_language));
            language = "en";
        }
    }

    private void requestLanguageChange(Locale locale) {
        final Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        // Any locale other than simplified Chinese is sent as "en". language is set before the URL
        // is built, so acceptsEventCode recognises the reply.
        if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            language = "zh";
        } else {
            language = "en";
        }
        String requestUrl = UrlUtils.fillPlaceholder("/sys/common/{language}/change", language);
        httpManager.get(requestUrl, boolResultType, eventTag);
    }

}
