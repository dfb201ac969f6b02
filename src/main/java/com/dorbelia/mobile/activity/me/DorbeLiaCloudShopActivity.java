/*
 * Shows and edits the company's cloud shop on two ViewPager pages, an information page and a
 * permissions page, plus a popup for sharing the shop. On creation it binds views, uses the user's
 * roles and the cloud-shop view permission to decide whether the submit button and the tab bar
 * appear, and sends a GET for the shop. The reply is kept in cloudShop and handed to both
 * fragments. Submitting merges both fragments' output with the stored id and share URL and posts a
 * full update. A successful update copies the returned shop flag into the cached owner data.
 * Replies are routed by the URL that acceptsEventCode last recorded in requestUrl.
 */
package com.dorbelia.mobile.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.cloudShop.CloudShopVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopInformationFragment;
import com.dorbelia.mobile.fragment.me.cloudshop.CloudShopPermissionsFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.ShareUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CustomPopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 功  能： 云店
 */
public class DorbeLiaCloudShopActivity extends BaseHttpActivity {
    @BindView(R.id.ll_pageChange)
    LinearLayout ll_pageChange;
    @BindView(R.id.left_button)
    TextView left_info;
    @BindView(R.id.right_button)
    TextView right_permission;
    @BindView(R.id.vp_change)
    ViewPager vp_change;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    protected CustomPopupWindow popupWindow;
    /**
     * Holds the two pages in a fixed order, information at index 0 and permissions at index 1;
     * submitCloudShop, handleResult and onPageSelected cast by these indices, so reordering the
     * list breaks those casts.
     */
    protected ArrayList<Fragment> fragments;
    private long resumeTime;
    /**
     * Used for both the get and the update request, so both replies decode to a CloudShopVO.
     */
    private Type cloudShopResultType = new TypeToken<HttpResult<CloudShopVO>>() {
    }.getType();
    /**
     * Set by the get response; submitCloudShop reads its id and share URL, so submitting before
     * the get returns does nothing.
     */
    private CloudShopVO cloudShop;
    private boolean cloudShopFlag;
    private CloudShopInformationFragment informationFragment = new CloudShopInformationFragment();
    private CloudShopPermissionsFragment permissionFragment = new CloudShopPermissionsFragment();
    private String shareUrl;
    /**
     * Index of the page last selected in the ViewPager, kept up to date by PageChangeListener.
     */
    private int currentPage = 0;
    private boolean hasPermission;
    protected String requestUrl;
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>(){}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = DorbeLiaCloudShopActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_cloud_shop);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        initCloudShopViews();
    }

    @Override
    protected void onResume() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    @SuppressLint("ResourceAsColor")
    private void initCloudShopViews() {
        // Submit starts visible here, but the role check below decides its final visibility.
        ll_submit.setVisibility(View.VISIBLE);
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_more);
        left_info.setText(R.string.str_cloud_shop_info);
        left_info.setOnClickListener(new TabClickListener(0));
        right_permission.setOnClickListener(new TabClickListener(1));
        right_permission.setText(R.string.str_cloud_shop_permission);
        fragments = new ArrayList<Fragment>();
        fragments.add(informationFragment);
        fragments.add(permissionFragment);

        // Submit stays visible only for the administrator or super purchase staff role; any other
        // role set hides it.
        if (getOrderType2().contains(RoleNames.administratorRole(activity)) || getOrderType2().contains(RoleNames.superPurchaseStaffRole(activity))) {
            ll_submit.setVisibility(View.VISIBLE);
        } else {
            ll_submit.setVisibility(View.GONE);
        }

        //权限设置-云店查看权限
        hasPermission = PermissionChecker.checkPermission(activity, getOrderType2(), new Gson(), "base:company:cloudshop:view", null, false, false, false, "", "");
        // The tab bar needs both the view permission and the administrator or investment staff
        // role; without it only the first page is reachable, since swiping is the only other way
        // to change pages.
        if (hasPermission) {
            if (getOrderType2().contains(RoleNames.administratorRole(activity)) || getOrderType2().contains(RoleNames.investmentStaffRole(activity))) {
                ll_pageChange.setVisibility(View.VISIBLE);
            } else {
                ll_pageChange.setVisibility(View.GONE);
            }
        } else {
            ll_pageChange.setVisibility(View.GONE);
        }

        title_txt.setText(R.string.str_cloud_shop_info);
        setupViewPager();
        refreshList();
        // Starts the load; the reply fills cloudShop in handleResult, and until then submit does
        // nothing and the share URL is empty.
        httpClient.get("/crm/cloudshop/get", cloudShopResultType, flavor);
    }

    private void setupViewPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        vp_change.setAdapter(adapter);
        // With a limit equal to the page count (2), neither fragment is destroyed when the user
        // moves between pages, so both can still be read at submit time.
        vp_change.setOffscreenPageLimit(fragments.size());
        vp_change.setCurrentItem(0);
        resetTabStyles();
        vp_change.setOnPageChangeListener(new PageChangeListener());

    }

    /**
     * Applies the look of the information tab as selected and the permissions tab as unselected;
     * used for the initial state and at the start of each page change.
     */
    private void resetTabStyles() {
        left_info.setTextColor(getResources().getColor(R.color.colorPrimary));
        left_info.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
        right_permission.setTextColor(getResources().getColor(R.color.white));
        right_permission.setBackground(null);
    }

    @OnClick({R.id.ll_print, R.id.title_back_img,  R.id.left_button, R.id.right_button, R.id.ll_submit})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                this.onBackPressed();
                break;
            case R.id.ll_print:
                showSharePopup(ll_print);
                break;
            case R.id.ll_submit:
                submitCloudShop();
                break;
        }
    }

    /**
     * Merges the information page (name, contact, logo, description, addresses, legal person) and
     * the permission page (permissions, code, flag) into one full update. Nothing happens if
     * either page returns null or the shop has not been loaded.
     */
    private void submitCloudShop() {
        CloudShopVO shopVO = new CloudShopVO();
        // The information page's output is taken from shutdownExecutor and the permission page's
        // from buildCloudShopVO; a null from either skips the whole submit with no message.
        CloudShopVO infoVO = ((CloudShopInformationFragment) fragments.get(0)).shutdownExecutor();
        CloudShopVO permissionVO = ((CloudShopPermissionsFragment) fragments.get(1)).buildCloudShopVO();
        if (infoVO != null && permissionVO != null && cloudShop != null) {
            shopVO.setName(infoVO.getName());
            shopVO.setContactNo(infoVO.getContactNo());
            shopVO.setLogoId(infoVO.getLogoId());
            shopVO.setDescription(infoVO.getDescription());
            shopVO.setAddressVOs(infoVO.getAddressVOs());
            shopVO.setLegalPerson(infoVO.getLegalPerson());
            shopVO.setClientPermissionVO(permissionVO.getClientPermissionVO());
            shopVO.setProductPermissionVO(permissionVO.getProductPermissionVO());
            shopVO.setCode(permissionVO.getCode());
            shopVO.setCloudShopFlag(permissionVO.isCloudShopFlag());
            shopVO.setId(cloudShop.getId());
            shopVO.setShareUrl(cloudShop.getShareUrl());
            shopVO.setUpdateType("all");
            // The JSON is built before validation but posted only if every check passes.
            String productJson = gson.toJson(shopVO);
            // Checks apply only when the shop flag is on. Example: flag true and an empty contact
            // number gives the phone toast and no request; flag false posts even with no contact
            // or addresses.
            if (permissionVO.isCloudShopFlag() && TextUtils.isEmpty(infoVO.getContactNo())) {
                ToastUtil.showToast(activity, getString(R.string.str_phone_not_null));
            } else if (permissionVO.isCloudShopFlag() && infoVO.getAddressVOs().size() < 1) {
                ToastUtil.showToast(activity, getString(R.string.str_address_less_one));
            } else {
                refreshList();
                httpClient.post("/crm/cloudshop/update", productJson, cloudShopResultType, flavor);
            }
        }
    }

    protected void showSharePopup(View parent) {
        // Reuses a generic popup layout: the search row is hidden, the picture-share row is shown,
        // and the two entries are relabelled for QR code and shop sharing.
        View copyView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindSharePopupClicks(copyView);
        copyView.findViewById(R.id.ll_search).setVisibility(View.GONE);
        copyView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        ((TextView) copyView.findViewById(R.id.tv_share)).setText(R.string.str_share_two_dimension_code);
        ((TextView) copyView.findViewById(R.id.tv_print)).setText(R.string.str_share_shop);
        ((ImageView) copyView.findViewById(R.id.iv_print)).setImageResource(R.mipmap.v26_icon_share_shop);
        // Stored in popupWindow so the entry listener can dismiss it; the drop-down is shifted
        // -250 px horizontally and -30 px vertically from the anchor.
        popupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(copyView)
                .setDimAmount(0.7f)
                .setDimBackground(true)
                .build().showAsDropDown(parent, -250, -30);
    }

    protected void bindSharePopupClicks(View copyView) {
        // One listener serves both popup entries: it first dismisses the popup, then dispatches on
        // the clicked id. These ids refer to views inside the inflated popup, not the activity's
        // own views.
        View.OnClickListener onclicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switch (v.getId()) {
                    case R.id.ll_print:
                        // shareUrl is set only from a successful get reply, so before that reply,
                        // or if it carries no URL, the user gets the failure toast.
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareShopMiniProgram(shareUrl);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.share_url_fail));
                        }
                        break;
                    case R.id.ll_share_picture:
                        openShareTwoCode();
                        break;
                }
            }
        };
        copyView.findViewById(R.id.ll_print).setOnClickListener(onclicks);
        copyView.findViewById(R.id.ll_share_picture).setOnClickListener(onclicks);
    }

    private void shareShopMiniProgram(String mUrl) {
        ShareUtils.shareMiniProgram(activity, "", "", "http://www.shop.example/share.jpg", mUrl, ShareUtils.buildMiniProgramPath(mUrl));
    }

    //二位码分享
    private void openShareTwoCode() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Passes the loaded shop under the key shopVO; if the get has not returned, cloudShop is
        // null and that is what is passed.
        bundle.putSerializable("shopVO", cloudShop);
        intent.putExtras(bundle);
        intent.setClass(activity, ShareTwoCodeActivity.class);
        startActivity(intent);
    }

    @Override
    protected boolean acceptsEventCode(String subUrl) {
        // Records the URL as a side effect; handleResult branches on this field, so it must
        // reflect the request whose result is being handled.
        requestUrl = subUrl;
        return subUrl.contains("/crm/cloudshop/get") || subUrl.contains("/crm/cloudshop/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // A null shop in the get reply leaves the fragments untouched. On non-null data the
        // information page is filled, the permission page bound, and then the information page
        // gets the flag state from the same shop.
        if (requestUrl.contains("/crm/cloudshop/get")) {
            cloudShop = (CloudShopVO) result.getData();
            if (cloudShop != null) {
                cloudShopFlag = cloudShop.isCloudShopFlag();
                shareUrl = cloudShop.getShareUrl();
                ((CloudShopInformationFragment) fragments.get(0)).showCloudShop(cloudShop);
                ((CloudShopPermissionsFragment) fragments.get(1)).bindCloudShop(cloudShop);
                ((CloudShopInformationFragment) fragments.get(0)).applyCloudShopFlag(cloudShop);
            }
        }
        // On a non-null update reply the returned flag is written into the owner's extra data and
        // saved through AppDataCache, so other screens reading that cache see the new state.
        if (requestUrl.contains("/crm/cloudshop/update") && result.getData() != null) {
            CloudShopVO resultData = (CloudShopVO) result.getData();
            ToastUtil.showToast(activity, getString(R.string.commit_sucess));
            OwnerOtherVO ownerOtherVO = getOwnerInfo().getOwnerOtherVO();
            ownerOtherVO.setCloudShopFlag(resultData.isCloudShopFlag());
            AppDataCache.getInstance().updateOwnerOther(ownerOtherVO);
        }
    }


    @SuppressLint("ResourceAsColor")
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @SuppressLint("ResourceAsColor")
        public void onPageSelected(int position) {
            // onPageSelected runs for swipes and for tab taps, since TabClickListener changes the
            // current item.
            currentPage = position;
            switch (position) {
                case 0:
                    resetTabStyles();
                    left_info.setTextColor(getResources().getColor(R.color.colorPrimary));
                    left_info.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
                    right_permission.setTextColor(getResources().getColor(R.color.white));
                    // Unlike resetTabStyles, which clears the permissions tab background, this
                    // gives it the unselected right-button shape.
                    right_permission.setBackgroundResource(R.drawable.right_button_click_white_shape);
                    // When returning to the information page, the flag currently set on the
                    // permissions page is read and applied to the information page, so changes
                    // made there show without a submit.
                    CloudShopVO cloudShopVo = ((CloudShopPermissionsFragment) fragments.get(1)).buildCloudShopVO();
                    ((CloudShopInformationFragment) fragments.get(0)).applyCloudShopFlag(cloudShopVo);
                    break;

                case 1:
                    resetTabStyles();
                    right_permission.setTextColor(getResources().getColor(R.color.colorPrimary));
                    right_permission.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
                    left_info.setBackground(null);
                    left_info.setTextColor(getResources().getColor(R.color.white));
                    break;
            }

        }

    }

    /**
     * Installed on both tab texts in initCloudShopViews; that setOnClickListener call replaces the
     * forwarding listener ButterKnife attached to the same views.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public void onClick(View v) {
            vp_change.setCurrentItem(tabIndex);
        }

    }
}
