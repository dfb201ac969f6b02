/*
 * Lets a user view and edit company settings on up to four permission-gated tabs: basic info,
 * industry, print settings and print assistant. setupFragments adds a fragment per permitted tab
 * and records its pager index under a string tag, and every later tab lookup and click goes
 * through that tag map. onResume loads the owner and the full print list, and updatePrintFlag
 * sends one switch change at a time. acceptsEventCode stores each incoming URL in requestUrl, and
 * the result and error handlers pick a branch by matching that URL against templates filled with
 * the current flag fields. Owner data is cached and pushed to fragments that implement
 * OwnerUpdateListener.
 */
package com.dorbelia.mobile.activity.me;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.EnterpriseInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.FlagResult1;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.me.company.CompanyAssistantFragment;
import com.dorbelia.mobile.fragment.me.company.CompanyBasicFragment2;
import com.dorbelia.mobile.fragment.me.company.CompanyIndustryFragment;
import com.dorbelia.mobile.fragment.me.company.PrintSettingListFragment;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.FunctionPermission;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoActivity extends BaseHttpActivity {


    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.tv_left_basic)
    protected TextView tv_left_basic;

    @BindView(R.id.tv_middle_industry)
    protected TextView tv_middle_industry;

    @BindView(R.id.tv_right_print)
    protected TextView tv_right_print;

    @BindView(R.id.tv_right_assistant)
    protected TextView tv_right_assistant;

    /**
     * 快速打印开关标识
     */
    protected String quickPrintFlag = "true";

    /**
     * Holds the last URL seen by acceptsEventCode. Result and error handlers test it, so the
     * handler they run depends on whichever request went through most recently.
     */
    protected String requestUrl;

    /**
     * 一键打板开启标志
     */
    protected String pinBtFlag = "true";


    /**
     * 超级快速打开标志
     */
    protected String superQuickPrintFlag = "true";

    /**
     * 打印助手标志
     */
    protected String printAsstFlag = "true";

    /**
     * 远程打印标志
     */
    protected String remotePrintFlag = "true";


    @BindView(R.id.vPager)
    protected ViewPager mViewPager;

    private long startTime;
    private List<String> tabNames;

    @BindView(R.id.rl_navigator_company_setting)
    RelativeLayout rl_navigator_company_setting;

    /**
     * Stores the list as given; no code here reads tabNames except the getter.
     */
    public void setTabNames(List<String> tabNames) {
        this.tabNames = tabNames;
    }

    public List<String> getTabNames() {
        return tabNames;
    }

    /**
     * Returns true for the owner fetch, the basic-info update, the five print-switch updates and
     * the "ALL" print list. Each switch URL is built from the current flag field, so a switch
     * response matches only while that field still holds the value it was sent with. For example,
     * after updatePrintFlag("pinBtFlag", "false"), only the pin URL built with "false" is
     * accepted.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        return url.contains("/crm/owner/get") || url.contains("/crm/owner/settings/base/update")
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || url.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL"));
    }

    /**
     * On a server-side error for any print-switch update, the print tab is refreshed after the
     * base handling.
     */
    @Override
    protected void showResultError(MZResponsePacking result) {
        super.showResultError(result);
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))) {
            refreshPrintFragment();
        }
    }

    /**
     * Same switch check as showResultError, applied to transport-level failures.
     */
    @Override
    protected void handleRequestError(HttpErrorEvent errorEvent) {
        super.handleRequestError(errorEvent);
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))) {
            refreshPrintFragment();
        }
    }

    /**
     * 刷新打印开关
     */
    private void refreshPrintFragment() {
        // findPrintFragment is called twice. The null check keeps the cast from running when no
        // print tab was added.
        if (findPrintFragment("fragment_print") != null) {
            ((PrintSettingListFragment) findPrintFragment("fragment_print")).updateSelectedItem(true);
        }
        // Only the heat-preview switch triggers saveChanges here; the other switches refresh the
        // print tab and stop.
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))) {
            saveChanges();
        }
    }

    /**
     * Dispatches on the last accepted URL. Switch updates only refresh the print tab, the owner
     * fetch updates caches and fragments, the basic-info update stores the result and closes the
     * screen, and the print list feeds the print tab.
     */
    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag))
                || requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag))) {
            refreshPrintFragment();
        } else if (requestUrl.contains("/crm/owner/get")) {
            saveChanges();
            // The cast relies on userTokenType being the type sent with "/crm/owner/get" in
            // onResume.
            UserTokenVO tokenVO = ((UserTokenVO) result.getData());
            // The owner and token are cached and broadcast only when both are present; a null data
            // or owner skips all three steps.
            if (tokenVO != null && tokenVO.getOwnerVO() != null) {
                AppDataCache.getInstance().saveUserToken(activity, tokenVO);
                OwnerVO owner = tokenVO.getOwnerVO();
                AppDataCache.getInstance().saveOwner(activity, owner);
                notifyOwnerChanged(owner);
            }
        } else if (requestUrl.contains("/crm/owner/settings/base/update")) {
            saveChanges();
            EnterpriseInfoVO enterpriseInfo = (EnterpriseInfoVO) result.getData();

            // Runs before the null check, so the cache update receives whatever the server
            // returned, including null.
            AppDataCache.getInstance().updateEnterpriseInfo(enterpriseInfo);

            if (enterpriseInfo != null) {
                // Name and email are written to preferences only when non-empty, so a blank field
                // keeps the previously stored value.
                if (!TextUtils.isEmpty(enterpriseInfo.getName())) {
                    SpUtil.saveString(activity, enterpriseInfo.getName(), "SP_USER_COMPANY_NAME");
                }

                if (!TextUtils.isEmpty(enterpriseInfo.getEmail())) {
                    SpUtil.saveString(activity, enterpriseInfo.getEmail(), "SP_USER_EMAIL");
                }
            }
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.toupdate_ok));
            // Closing the screen here means a successful basic-info save always ends the activity.
            finish();
        } else if (requestUrl.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL"))) {
            // 获取全部的打印方式
            OwnerALLPrintVO allPrintVO = (OwnerALLPrintVO) result.getData();
            // The print list is cached even when no print tab exists; the tab only receives it if
            // it was added.
            AppDataCache.getInstance().saveAllPrint(activity, allPrintVO);
            if (findPrintFragment("fragment_print") != null) {
                ((PrintSettingListFragment) findPrintFragment("fragment_print")).setAllPrintVO(allPrintVO);
            }
        }
    }

    /**
     * Implemented by tab fragments that want the owner refreshed after "/crm/owner/get" succeeds.
     */
    public interface OwnerUpdateListener {
        void updateOwner(OwnerVO owner);
    }

    /**
     * These Gson TypeTokens keep the generic parameter of HttpResult at runtime so the response
     * data can be parsed to the right class: userTokenType for the owner fetch, ownerPrintType for
     * the print list.
     */
    private Type userTokenType = new TypeToken<HttpResult<UserTokenVO>>() {
    }.getType();
    private Type ownerPrintType = new TypeToken<HttpResult<OwnerALLPrintVO>>() {

    }.getType();

    /**
     * Used for all five print-switch updates.
     */
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Used for the basic-info update in saveCompanyInfo.
     */
    private Type enterpriseInfoType = new TypeToken<HttpResult<EnterpriseInfoVO>>() {
    }.getType();

    private Type flagResultType = new TypeToken<FlagResult1>() {
    }.getType();

    private void notifyOwnerChanged(OwnerVO owner) {
        // The fragments list is filled inside addFragment. If no tab was permitted, this list
        // is empty.
        for (Fragment frag : fragments) {
            // Fragments that do not implement the listener are skipped without error.
            if (frag instanceof OwnerUpdateListener) {
                ((OwnerUpdateListener) frag).updateOwner(owner);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate and is the last argument of every request this class
        // sends.
        flavor = CompanyInfoActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since the pager and tab views it uses are the bound
        // fields.
        initFragmentPager();
    }

    /**
     * 构造FragmentViewPager内容的方法
     */
    protected void initFragmentPager() {
        // Order matters: fragments must exist before the adapter is built, and fragmentIndexes
        // must be filled before tab visibility is read.
        setupFragments();
        setupViewPager();
        updateTabVisibility();
    }

    /**
     * Each tab and its divider view are shown only when the matching tag was added. The first
     * divider follows the industry tab, so basic alone shows no divider.
     */
    private void updateTabVisibility() {
        tv_left_basic.setVisibility(fragmentIndexes.containsKey("fragment_basic") ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_1).setVisibility(fragmentIndexes.containsKey("fragment_industry") ? View.VISIBLE : View.GONE);
        tv_middle_industry.setVisibility(fragmentIndexes.containsKey("fragment_industry") ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_2).setVisibility(fragmentIndexes.containsKey("fragment_industry") ? View.VISIBLE : View.GONE);
        tv_right_print.setVisibility(fragmentIndexes.containsKey("fragment_print") ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_3).setVisibility(fragmentIndexes.containsKey("fragment_print") ? View.VISIBLE : View.GONE);
        tv_right_assistant.setVisibility(fragmentIndexes.containsKey("fragment_ass") ? View.VISIBLE : View.GONE);
    }

    /**
     * 按权限添加各页签的Fragment
     */
    private void setupFragments() {
        setTitleText(getResources().getString(R.string.company_setting));

        boolean isMangerMode = FunctionPermission.getInstance().canUpdateBasicInfo(activity, false);
        // The submit button appears only for users who may update basic info, even if they can
        // view it.
        ll_submit.setVisibility(isMangerMode ? View.VISIBLE : View.GONE);
        if (hasBasicPermission()) {
            addFragment("fragment_basic", new CompanyBasicFragment2());
        }
        if (hasIndustryPermission()) {
            addFragment("fragment_industry", new CompanyIndustryFragment());
        }
        if (hasPrintPermission()) {
            // 打印
            addFragment("fragment_print", new PrintSettingListFragment());
        }
        if (hasAssistantPermission()) {
            addFragment("fragment_ass", new CompanyAssistantFragment());
        }
    }

    /**
     * View or update permission is enough for the tab to appear.
     */
    private boolean hasBasicPermission() {
        return FunctionPermission.getInstance().canViewBasicInfo(activity, false) || FunctionPermission.getInstance().canUpdateBasicInfo(activity, false);
    }

    private boolean hasIndustryPermission() {
        return FunctionPermission.getInstance().canViewIndustry(activity, false) || FunctionPermission.getInstance().canUpdateIndustry(activity, false);
    }

    private boolean hasPrintPermission() {
        // Print permission also depends on the owner record from the base class, not only on the
        // user's rights.
        OwnerVO owner = getOwnerInfo();
        return FunctionPermission.getInstance().canViewPrintSettings(activity, owner);
    }

    private boolean hasAssistantPermission() {
        return FunctionPermission.getInstance().canViewPrintAssistant(activity);
    }

    /**
     * fragmentCount is post-incremented, so each tag maps to its position in fragments: 0 for the
     * first add, 1 for the second, and so on.
     */
    private void addFragment(String tag, Fragment fragment) {
        if (fragmentIndexes == null) {
            fragmentIndexes = new HashMap();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(fragment);
        fragmentIndexes.put(tag, fragmentCount++);
    }

    /**
     * 为FragmentViewPager设置Adapter. 并设置相关方法。
     */
    private void setupViewPager() {
        // The adapter receives the same list that fragments refers to, so positions in it match
        // the indices in fragmentIndexes.
        mViewPager.setAdapter(new FragmentTabAdapter(
                        getSupportFragmentManager(),
                        fragments)
        );
        // All tabs are kept alive, so the print fragment that findPrintFragment looks up stays the
        // same instance while paging.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0); //默认显示第一个
        // Styled by hand because the listener is attached afterward and would not fire for the
        // initial page.
        updateTabStyle(0);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Resets all four tabs to the plain style, then highlights the selected one. Index 0 gets the
     * left-rounded shape and the last index the right-rounded one; anything between gets a flat
     * fill. With one tab, page 0 takes the left shape because that check comes first. With three
     * tabs, page 1 gets the flat fill.
     */
    private void updateTabStyle(int page) {
        tv_left_basic.setTextColor(getResources().getColor(R.color.statusBar_bg));
        tv_left_basic.setBackground(null);
        tv_middle_industry.setTextColor(getResources().getColor(R.color.statusBar_bg));
        tv_middle_industry.setBackground(null);
        tv_right_print.setTextColor(getResources().getColor(R.color.statusBar_bg));
        tv_right_print.setBackground(null);
        tv_right_assistant.setTextColor(getResources().getColor(R.color.statusBar_bg));
        tv_right_assistant.setBackground(null);

        TextView tabView = findTabView(page);
        if (tabView != null) {
            tabView.setTextColor(getResources().getColor(R.color.white));
            if (page == 0) {
                tabView.setBackgroundResource(R.drawable.left_button_click_shape);
            } else if (fragments.size() - 1 == page) {
                tabView.setBackgroundResource(R.drawable.right_button_click_shape);
            } else {
                tabView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /**
     * Reverse lookup from pager index to tag; returns null when no tag has that index.
     */
    private TextView findTabView(int page) {
        for (Map.Entry<String, Integer> entry : fragmentIndexes.entrySet()) {
            String tag = entry.getKey();
            int index = entry.getValue();
            if (page != index) {
                continue;
            }
            if (tag.equals("fragment_ass")) {
                return tv_right_assistant;
            } else if (tag.equals("fragment_print")) {
                return tv_right_print;
            } else if (tag.equals("fragment_basic")) {
                return tv_left_basic;
            } else if (tag.equals("fragment_industry")) {
                return tv_middle_industry;
            }
        }
        return null;
    }

    /**
     * 监听FragmentVieoPager 翻页行为
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // curPage keeps the selected index; the tab highlight is recomputed on every page
            // change.
            curPage = position;
            updateTabStyle(curPage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onResume() {
        // Forces portrait each time the screen resumes, only if it is not already set.
        int orientation = getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Measured from the latest resume, so the duration logged in onDestroy counts from the
        // last return to this screen.
        startTime = System.currentTimeMillis();
        super.onResume();
        refreshList();
        // Two requests are sent back to back; each response is routed by its URL through
        // acceptsEventCode into handleResult.
        httpClient.sendRequest("/crm/owner/get", userTokenType, flavor);
        // 获取所有
        httpClient.sendRequest(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL"), ownerPrintType, flavor);
    }

    public void saveCompanyInfo() {
        // Index 0 holds CompanyBasicFragment2 whenever the basic tab was added, because
        // setupFragments adds it first; the submit button that calls this shows only with update
        // rights, which also grant that tab.
        CompanyBasicFragment2 fragment = (CompanyBasicFragment2) fragments.get(0);
        EnterpriseInfoVO enterpriseInfo = fragment.uploadImages();
        // A null result from uploadImages sends nothing and leaves the screen open.
        if (enterpriseInfo != null) {
            refreshList();
            httpClient.sendJsonRequest("/crm/owner/settings/base/update", gson.toJson(enterpriseInfo), enterpriseInfoType, flavor);
        }
    }

    /**
     * 修改打印相关开关
     */
    public void updatePrintFlag(String flagName, String flagValue) {
        if ("quickPrintFlag".equals(flagName)) {
            quickPrintFlag = flagValue;
            httpClient.sendRequest(UrlUtils.fillPlaceholder("/crm/owner/settings/{fastFlag}/print/fast/update", quickPrintFlag), booleanResultType, flavor);
        } else if ("pinBtFlag".equals(flagName)) {
            pinBtFlag = flagValue;
            httpClient.sendRequest(UrlUtils.fillPlaceholder("/crm/owner/settings/{pinFlag}/print/pin/update", pinBtFlag), booleanResultType, flavor);
        } else if ("superQuickPrintFlag".equals(flagName)) {
            refreshList();
            superQuickPrintFlag = flagValue;
            httpClient.sendRequest(UrlUtils.fillPlaceholder("/crm/owner/settings/{heatPreviewFlag}/print/heat/preview/update", superQuickPrintFlag), booleanResultType, flavor);
        } else if ("remotePrintFlag".equals(flagName)) {
            refreshList();
            remotePrintFlag = flagValue;
            httpClient.sendRequest(UrlUtils.fillPlaceholder("/crm/owner/settings/{remotePrint}/print/remote/update", remotePrintFlag), booleanResultType, flavor);
        } else if ("printAsstFlag".equals(flagName)) {
            refreshList();
            printAsstFlag = flagValue;
            httpClient.sendRequest(UrlUtils.fillPlaceholder("/crm/owner/settings/{asstFlag}/print/asst/update", printAsstFlag), booleanResultType, flavor);
        }
    }

    @Override
    protected void onDestroy() {
        // Integer division drops the remainder: for example, 65400 ms is logged as 65 seconds.
        long deltaTime = System.currentTimeMillis() - startTime;
        long seconds = deltaTime / 1000;
        AccessLogUtils.sendAccessLog(activity,
                seconds,
                getResources().getString(R.string.company_setting),
                getResources().getString(R.string.company_setting),
                9L);
        super.onDestroy();
        saveChanges();
    }


    /**
     * Bound to the submit button and four tab labels; the tab cases jump the pager to the index
     * stored for that tag.
     */
    @OnClick({R.id.ll_submit, R.id.tv_left_basic, R.id.tv_middle_industry, R.id.tv_right_print, R.id.tv_right_assistant})
    protected void companyInfoActivityClick(View v) {
        // A click the screen helper marks as repeated for this view id is dropped.
        if (screenHelper.isRepeatedClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_left_basic:
                // A tab label is visible only when its tag is in fragmentIndexes (see
                // updateTabVisibility), and each lookup relies on that.
                mViewPager.setCurrentItem(fragmentIndexes.get("fragment_basic"));
                break;
            case R.id.tv_middle_industry:
                mViewPager.setCurrentItem(fragmentIndexes.get("fragment_industry"));
                break;
            case R.id.tv_right_print:
                mViewPager.setCurrentItem(fragmentIndexes.get("fragment_print"));
                break;
            case R.id.tv_right_assistant:
                mViewPager.setCurrentItem(fragmentIndexes.get("fragment_ass"));
                break;
            case R.id.ll_submit:
                saveCompanyInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Tag-to-index map shared by the tab visibility, styling, click and print-tab lookup code;
     * filled only by addFragment.
     */
    private HashMap<String, Integer> fragmentIndexes = new HashMap();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int fragmentCount = 0;
    /**
     * Updated on each page selection.
     */
    private int curPage = 0;


    // 只要存在该标签，返回的总是打印设置页
    private Fragment findPrintFragment(String fragmentTag) {

        // Only the presence of fragmentTag is checked. The fragment returned is always the one
        // stored under "fragment_print".
        if (fragmentIndexes.containsKey(fragmentTag)) {
            return fragments.get(fragmentIndexes.get("fragment_print"));
        }
        return null;
    }
}
