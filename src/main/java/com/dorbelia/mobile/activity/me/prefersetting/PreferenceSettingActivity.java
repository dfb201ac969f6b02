/*
 * Shows a tabbed editor for the owner's preferences and posts the edited object to the server.
 * onCreate builds a new OwnerPreferencesVO from the owner's stored preferences into the public
 * `preferences` field. refreshYards then sets the title, shows the submit button and builds a
 * pager with one tab per non-null preference section. Submit posts `preferences` as JSON to the
 * update endpoint. acceptsEventCode records the URL so that handleResult can match it, store the
 * returned object on the owner info, call saveChanges and finish.
 */
package com.dorbelia.mobile.activity.me.prefersetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseTabViewPagerActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesVO;
import com.dorbelia.mobile.fragment.me.company.perference.ClientPreferenceSettingFragment;
import com.dorbelia.mobile.fragment.me.company.perference.InventoryPreferenceSettingFragment;
import com.dorbelia.mobile.fragment.me.company.perference.OrderPreferenceSettingFragment;
import com.dorbelia.mobile.fragment.me.company.perference.ProdPreferenceSettingFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceSettingActivity extends BaseTabViewPagerActivity {
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    /**
     * Public so the tab fragments can reach it; this object, not the owner's stored preferences,
     * is what submitPreferences serializes.
     */
    public OwnerPreferencesVO preferences;

    private PreferencePagerAdapter pagerAdapter;
    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new OwnerPreferencesVO(getOwnerInfo().getPreferencesVO());

        // Page setup runs only after `preferences` has been assigned.
        refreshYards();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setupTitleAndSubmit();
        setupPlaceholder();
        setupViewPager();
    }

    private void setupTitleAndSubmit() {
        setTitleText(getResources().getString(R.string.preference_setting));
        ll_submit.setVisibility(View.VISIBLE);
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshList();
                // Sends the current state of `preferences`; the activity closes later in
                // handleResult, not here.
                submitPreferences();
            }
        });
    }

    private void setupPlaceholder() {
    }

    private void setupViewPager() {
        pagerAdapter = new PreferencePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Four is the most sections the adapter can add, so every tab stays alive while the user
        // swipes and none is rebuilt.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected boolean acceptsEventCode(String urlParam) {
        // Side effect: handleResult reads requestUrl, so it relies on this method being called
        // first for the same request.
        requestUrl = urlParam;
        return urlParam.contains("/crm/owner/settings/preferenceCfg/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/crm/owner/settings/preferenceCfg/update")) {
            // The cast holds because submitPreferences asks the client to parse the response as
            // HttpResult<OwnerPreferencesVO>; after this line `preferences` points at the stored
            // object itself.
            getOwnerInfo().setPreferencesVO((OwnerPreferencesVO) result.getData());
            preferences = getOwnerInfo().getPreferencesVO();
            saveChanges();
            finish();
        }
    }

    private void submitPreferences() {
        String jsonString = new Gson().toJson(preferences);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build OwnerPreferencesVO data.
        Type type = new TypeToken<HttpResult<OwnerPreferencesVO>>(){}.getType();
        httpClient.postJson("/crm/owner/settings/preferenceCfg/update", jsonString, type, flavor);
    }

    // adaptor
    class PreferencePagerAdapter extends FragmentPagerAdapter{
        /**
         * titles and fragments are parallel lists filled in the same order; getCount uses titles,
         * getItem uses fragments.
         */
        private ArrayList<String> titles;
        private ArrayList<Fragment> fragments;

        private PreferencePagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
            // Tabs are chosen from the owner's stored preferences, not from the `preferences`
            // copy.
            OwnerPreferencesVO preferencesVO = getOwnerInfo().getPreferencesVO();

            // Sections are checked in a fixed order: order, client, prod, inventory. A null
            // section is skipped. For example, with only client null there are three tabs: order
            // at 0, prod at 1 and inventory at 2.
            if(preferencesVO.getOwnerPreferencesOrderVO() != null){
                titles.add(activity.getString(R.string.str_prefer_setting_order));
                fragments.add(new OrderPreferenceSettingFragment());
            }
            if(preferencesVO.getOwnerPreferencesClientVO() != null ){
                titles.add(activity.getString(R.string.str_prefer_setting_client));
                fragments.add(new ClientPreferenceSettingFragment());
            }
            if(preferencesVO.getOwnerPreferencesProdVO() != null ){
                titles.add(activity.getString(R.string.str_prefer_setting_prod));
                fragments.add(new ProdPreferenceSettingFragment());
            }
            if(preferencesVO.getOwnerPreferencesInventoryVO() != null){
                titles.add(activity.getString(R.string.str_prefer_setting_inventory));
                fragments.add(new InventoryPreferenceSettingFragment());
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
