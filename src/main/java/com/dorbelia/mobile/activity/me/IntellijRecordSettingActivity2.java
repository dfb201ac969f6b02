/*
 * Lets the user choose, separately for sales and for purchases, which of three price sources smart
 * recording uses, and saves that choice to the server. onCreate reads the cached owner settings
 * into two KeyValueObject entries, 0 for sales and 1 for purchase, then builds a two-tab pager
 * whose fragments each show one entry. A click in a fragment posts an EventObject on EventBus, and
 * handleDataFromFragment writes the picked index into the entry for the current tab and into
 * ownerOtherVo. Submit posts ownerOtherVo, and a successful update response shows a toast and
 * closes the screen. valueKeys, intellij_record_sale_price_array and each entry's valuePos all
 * share one 0..2 index.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseTabViewPagerActivity;
import com.dorbelia.mobile.adapter.me.IntellijRecordAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherUpdateVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.KeyValueObject;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.bus.EventObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能记录设置
 */
public class IntellijRecordSettingActivity2 extends BaseTabViewPagerActivity {
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    /**
     * 销售价格类型集合
     */
    @BindArray(R.array.intellij_record_sale_price_array)
    protected String[] intellij_record_sale_price_array;

    @BindColor(R.color.default_back)
    protected int color_default_back;

    private IntellijRecordAdapter recordAdapter;

    private IntellijRecordPagerAdapter pagerAdapter;

    /**
     * 接口地址
     */
    private String requestUrl;
    /**
     * 智能记录的价格设置
     */
    private OwnerOtherVO ownerOtherVo;

    /**
     * Server values for the three price sources. Index i here pairs with label i in
     * intellij_record_sale_price_array and with iv_checks[i] in the fragment; for example,
     * 'orderProductNewPrice' is index 2.
     */
    private String[] valueKeys = new String[]{"flowOrderPrice", "flowProductPrice", "orderProductNewPrice"};

    /**
     * 保存智能记录接口返回类型
     */
    private Type updateResultType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {
    }.getType();

    /**
     * Holds two entries once loadSettings succeeds, 0 for sales and 1 for purchase, and the
     * pager's page number indexes it directly. It stays empty when the cached owner or its
     * other-settings object is null.
     */
    private List<KeyValueObject> keyValueList = new ArrayList<>();

    /**
     * 销售和采购的选择项条目
     */
    private int[] valuePositions = new int[2];

    /**
     * Picks which keyValueList entry onActivityResult updates: 0 writes the sales setting, and any
     * other value writes the purchase setting.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // flavor tags the HTTP request posted in submitSettings with this class name.
        flavor = IntellijRecordSettingActivity2.class.getName();
        initStatusBar();
        // This must run before refreshYards, because the pager adapter's getItem reads
        // keyValueList entries by position.
        loadSettings();
        refreshYards();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void intellijRecordClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img: //返回键
                finish();
                break;
            case R.id.ll_submit:
                // Saving is skipped when getOrderType2() equals the role value from
                // RoleNames.investmentStaffRole; the back button is not affected.
                if (!RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {
                    //提交保存设置
                    submitSettings();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and a 'result' extra that is missing or
        // below 0 leaves everything unchanged.
        if (1 == requestCode && RESULT_OK == resultCode) {
            int valuePos = data.getIntExtra("result", -1);
            if (valuePos > -1) {
                // Position, label and server value all come from the one index; for example, 1
                // gives label entry 1 and 'flowProductPrice'.
                keyValueList.get(selectedIndex).setValuePos(valuePos);
                keyValueList.get(selectedIndex).setChineseValue(intellij_record_sale_price_array[valuePos]);
                keyValueList.get(selectedIndex).setValue(valueKeys[valuePos]);

                recordAdapter.notifyDataSetChanged();

                if (0 == selectedIndex) {
                    ownerOtherVo.setIntelligentRecordSales(keyValueList.get(selectedIndex).getValue());
                } else {
                    ownerOtherVo.setIntelligentRecordPurchase(keyValueList.get(selectedIndex).getValue());
                }
            }
        }
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        title_txt.setText(R.string.intellij_record);
        ll_submit.setVisibility(View.VISIBLE);

        // Fixed, filled tabs split the width between the two pages.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new IntellijRecordPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 提交保存设置
     */
    private void submitSettings() {
        refreshList();
        // Sends the whole ownerOtherVo, which events and activity results have already updated,
        // and the response is parsed as HttpResult<OwnerOtherUpdateVO> through updateResultType.
        OwnerOtherUpdateVO updateVO = new OwnerOtherUpdateVO();
        updateVO.setOwnerOtherVO(ownerOtherVo);
        updateVO.setOtherOwnerUpdateType("intelligentRecord");
        httpClient.post("/crm/owner/settings/ownerOther/update", gson.toJson(updateVO), updateResultType, flavor);
    }

    private void loadSettings() {
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        // If either the owner or its other-settings object is null, keyValueList stays empty.
        if (ownerVO != null) {
            ownerOtherVo = ownerVO.getOwnerOtherVO();
            if (ownerOtherVo != null) {
                // An empty or null setting defaults to 'orderProductNewPrice', which is position
                // 2.
                if (TextUtils.isEmpty(ownerOtherVo.getIntelligentRecordSales())) {
                    ownerOtherVo.setIntelligentRecordSales("orderProductNewPrice");
                }
                if (TextUtils.isEmpty(ownerOtherVo.getIntelligentRecordPurchase())) {
                    ownerOtherVo.setIntelligentRecordPurchase("orderProductNewPrice");
                }
                // Java evaluates arguments left to right, so findPriceLabel runs before
                // valuePositions[0] is read as the next argument, and the entry gets the position
                // just found.
                keyValueList.add(new KeyValueObject("intelligentRecordSales", ownerOtherVo.getIntelligentRecordSales(), getString(R.string.me_setting_sale_price), findPriceLabel("intelligentRecordSales", ownerOtherVo.getIntelligentRecordSales()), valuePositions[0]));
                keyValueList.add(new KeyValueObject("intelligentRecordPurchase", ownerOtherVo.getIntelligentRecordPurchase(), getString(R.string.me_setting_purchage_price), findPriceLabel("intelligentRecordPurchase", ownerOtherVo.getIntelligentRecordPurchase()), valuePositions[1]));
            }
        }
    }

    /**
     * 从配置项中取值
     */
    private String findPriceLabel(String key, String value) {
        // key picks the valuePositions slot: purchase uses 1 and anything else uses 0. For
        // example, value 'flowProductPrice' matches i=1, stores 1 and returns label 1, while an
        // unmatched value returns "" and leaves the slot unchanged.
        int index = 0;
        String chineseValue = "";
        if ("intelligentRecordPurchase".equals(key)) {
            index = 1;
        }
        for (int i = 0; i < valueKeys.length; i++) {
            if (valueKeys[i].equals(value)) {
                valuePositions[index] = i;
                chineseValue = intellij_record_sale_price_array[i];
            }
        }
        return chineseValue;
    }

    /**
     * Receives on the main thread the index that a fragment's updateChecks posts; priority 100
     * puts it ahead of lower-priority EventObject subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void handleDataFromFragment(EventObject eventObject) {
        // Any other tag is ignored. The tag only filters events: the entry that changes is chosen
        // by the pager's current page, not by the tag.
        String eventTag = (String) eventObject.getEventTag();
        if ("intelligentRecordSales".equals(eventTag) || "intelligentRecordPurchase".equals(eventTag)) {
            // eventCode holds the index 0..2 as a string, and that index is used in both parallel
            // arrays.
            int typeCode = Integer.valueOf(eventObject.getEventCode());
            int currentIndex = mViewPager.getCurrentItem();
            keyValueList.get(currentIndex).setValuePos(typeCode);
            keyValueList.get(currentIndex).setChineseValue(intellij_record_sale_price_array[typeCode]);
            keyValueList.get(currentIndex).setValue(valueKeys[typeCode]);
            if (0 == currentIndex) {
                ownerOtherVo.setIntelligentRecordSales(keyValueList.get(currentIndex).getValue());
            } else if (1 == currentIndex) {
                ownerOtherVo.setIntelligentRecordPurchase(keyValueList.get(currentIndex).getValue());
            }
        }
    }

    /**
     * Stores every url it is asked about, which onUpdateResult then reads, and returns true only
     * for the owner-other update endpoint.
     */
    @Override
    protected boolean isUpdateRequest(String url) {
        requestUrl = url;
        return url.contains("/crm/owner/settings/ownerOther/update");
    }

    @Override
    protected void onUpdateResult(HttpResult result) {
        // requestUrl is assigned only in isUpdateRequest, so that method must already have run for
        // this request.
        if (requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            ToastUtil.showToast(activity, getResources().getString(R.string.save_ok));
            finish();
        }
    }

    /**
     * Two fixed pages, 0 for sales and 1 for purchase, each backed by the keyValueList entry at
     * the same position.
     */
    public class IntellijRecordPagerAdapter extends FragmentPagerAdapter {
        Activity hostActivity;
        private ArrayList<IntellijRecordSettingFragment> fragments = new ArrayList<>();

        public IntellijRecordPagerAdapter(FragmentManager fm, Activity activity) {
            super(fm);
            this.hostActivity = activity;
            // Two null slots, so that getItem can index by position.
            for (int i = 0; i < 2; i++) {
                fragments.add(null);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A null slot gets a new fragment whose arguments hold the keyValueList entry under
            // 'data'; the cast requires KeyValueObject to be Serializable.
            IntellijRecordSettingFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = new IntellijRecordSettingFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) keyValueList.get(position));
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return hostActivity.getResources().getString(R.string.me_setting_sale_price);
                case 1:
                    return hostActivity.getResources().getString(R.string.me_setting_purchage_price);
            }
            // Any other position falls back to the base class title.
            return super.getPageTitle(position);
        }
    }

    /**
     * One tab's page: it shows the three price choices for the entry passed in its 'data' argument
     * and reports each selection to the activity through EventBus.
     */
    public static class IntellijRecordSettingFragment extends BaseNetFragment {

        @BindViews({R.id.iv_follow_order_price, R.id.iv_flow_product_price, R.id.iv_order_product_new_price})
        protected ImageView[] iv_checks;

        @BindView(R.id.tv_attr_desc)
        protected TextView tv_attr_desc;

        @BindView(R.id.tv_follow_order_price_desc)
        protected TextView tv_follow_order_price_desc;

        @BindView(R.id.tv_order_product_new_price_desc)
        protected TextView tv_order_product_new_price_desc;

        private KeyValueObject itemData;

        /**
         * The current choice, 0..2, used as the index into iv_checks.
         */
        protected int selectedIndex = 0;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_sub_intellij_record, container, false);
            initView(view);
            return view;
        }

        /**
         * Network results are ignored.
         */
        @Override
        protected void onResult(HttpResult result) {

        }

        /**
         * Returns false for every event code.
         */
        @Override
        protected boolean acceptsEventCode(String eventCode) {
            return false;
        }

        public void initView(View view) {
            ButterKnife.bind(this, view);

            // Requires the 'data' argument that the pager adapter sets; the labels use supplier
            // wording for the purchase key and client wording otherwise.
            itemData = (KeyValueObject) getArguments().getSerializable("data");
            if ("intelligentRecordPurchase".equals(itemData.getKey())) {
                tv_attr_desc.setText(getResources().getString(R.string.intellij_record_purchase_desc));
                tv_follow_order_price_desc.setText(getResources().getString(R.string.follow_order_price, getString(R.string.supplier)));
                tv_order_product_new_price_desc.setText(getResources().getString(R.string.order_product_new_price, getString(R.string.supplier)));
            } else {
                tv_attr_desc.setText(getResources().getString(R.string.intellij_record_sales_desc));
                tv_follow_order_price_desc.setText(getResources().getString(R.string.follow_order_price, getString(R.string.client)));
                tv_order_product_new_price_desc.setText(getResources().getString(R.string.order_product_new_price, getString(R.string.client)));
            }
            // Restoring the saved position also posts an event, so the activity hears from each
            // page when its view is created.
            selectedIndex = itemData.getValuePos();
            updateChecks(selectedIndex);
        }

        @OnClick({R.id.iv_follow_order_price, R.id.iv_flow_product_price, R.id.iv_order_product_new_price})
        protected void subSelectClick(View v) {
            // A choice is accepted only when getSortField() differs from the investment-staff role
            // value.
            if (R.id.title_back_img == v.getId() || !RoleNames.investmentStaffRole(getActivity()).equals(getSortField())) {
                switch (v.getId()) {
                    case R.id.iv_follow_order_price:
                        selectedIndex = 0;
                        break;
                    case R.id.iv_flow_product_price:
                        selectedIndex = 1;
                        break;
                    case R.id.iv_order_product_new_price:
                        selectedIndex = 2;
                        break;
                }
                updateChecks(selectedIndex);
            }
        }

        /**
         * index must be 0..2. Clears all three images, marks one, then posts the key as tag and
         * the index as code; for example, choosing the third image on the purchase page posts
         * ('intelligentRecordPurchase', '2').
         */
        private void updateChecks(int index) {
            for (int i = 0; i < 3; i++) {
                iv_checks[i].setImageResource(R.drawable.unselected);
            }
            iv_checks[index].setImageResource(R.drawable.ocr_select);

            EventObject eventObject = new EventObject();
            eventObject.setEventTag(itemData.getKey());
            eventObject.setEventCode(String.valueOf(index));
            EventBus.getDefault().post(eventObject);
        }
    }

}
