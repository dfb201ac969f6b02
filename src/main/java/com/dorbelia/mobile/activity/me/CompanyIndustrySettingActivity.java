/*
 * Lets the user toggle between one and five industries taken from the intent. On submit it writes
 * each selected flag into the intent's OwnerIndustryVO by industry name and posts it to the update
 * URL. On a successful response it stores the returned VO in AppDataCache and closes the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerIndustryVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.ToastUtil;

public class CompanyIndustrySettingActivity extends BaseCompanyIndustrySettingActivity {

    OwnerIndustryVO industryVO;

    /**
     * flavor and resultType are set before super.onCreate because the base onCreate runs the
     * loading path, and submit later posts with both values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initFlavor();
        resultType = new TypeToken<HttpResult<OwnerIndustryVO>>() {
        }.getType();
        super.onCreate(savedInstanceState);
    }

    protected void initFlavor() {
        flavor = CompanyIndustrySettingActivity.class.getSimpleName();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        title_txt.setText(getResources().getString(R.string.select_industry_attributes));
    }

    /**
     * Always false here. When it returns true, submit validates the count but posts nothing.
     */
    protected boolean isReadOnly() {
        return false;
    }

    /**
     * The selected key is set before super.loadIndustries, which hands the list to the adapter.
     * Without an "industryVO" extra, industryVO stays null and submit posts nothing.
     */
    @Override
    protected void loadIndustries() {
        industryAdapter.setSelectedKey("industry");
        super.loadIndustries();
        if (getIntent().getSerializableExtra("industryVO") != null) {
            industryVO = (OwnerIndustryVO) getIntent().getSerializableExtra("industryVO");
        }
    }

    /**
     * Copies the same bean objects, not copies of them. Toggling a bean in industries is therefore
     * seen by the loop in submit, which reads allSelectedIndustries. An empty source leaves
     * industries as the already-cleared list.
     */
    @Override
    protected void fillIndustries(boolean allFlag) {
        if (!allSelectedIndustries.isEmpty()) {
            industries.clear();
            for (CompanyIndustryBean bean : allSelectedIndustries) {
                industries.add(bean);
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        boolean selected = industries.get(position).isSelected();
        industries.get(position).setSelected(!selected);
        industryAdapter.setIndustries(industries);
    }

    @Override
    protected void submit() {
        // Counts of 1 to 5 proceed. For example, 6 selected gives the too-many toast and 0 gives
        // the at-least-one toast.
        final int selectedCount = countSelected();
        if (selectedCount > 5) {
            ToastUtil.showToast(activity, getResources().getString(R.string.most_select_five_items));
        } else if (selectedCount == 0) {
            ToastUtil.showToast(activity, getResources().getString(R.string.least_select_one_items));
        } else {
            if (!isReadOnly() && industryVO != null) {
                // vo is the same object as industryVO, so the flags are written into it directly.
                OwnerIndustryVO vo = industryVO;
                vo.setId(industryVO.getId());
                for (CompanyIndustryBean bean : allSelectedIndustries) {
                    // Each bean name sets its matching flag to its current selection, so
                    // deselected industries are sent as false. Names not listed here are ignored.
                    if ("metalMachineryFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setMetalMachineryFlag(bean.isSelected());
                    } else if ("plasticFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setPlasticFlag(bean.isSelected());
                    } else if ("toyFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setToyFlag(bean.isSelected());
                    } else if ("scarfDressFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setScarfDressFlag(bean.isSelected());
                    } else if ("hatBoxFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setHatBoxFlag(bean.isSelected());
                    } else if ("glassClockFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setGlassClockFlag(bean.isSelected());
                    } else if ("stationeryFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setStationeryFlag(bean.isSelected());
                    } else if ("packagePaperFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setPackagePaperFlag(bean.isSelected());
                    } else if ("rainGearFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setRainGearFlag(bean.isSelected());
                    } else if ("otherFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setOtherFlag(bean.isSelected());
                    } else if ("beautyFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setBeautyFlag(bean.isSelected());
                    } else if ("beddingFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setBeddingFlag(bean.isSelected());
                    } else if ("electronicFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setElectronicFlag(bean.isSelected());
                    } else if ("homeApplianceFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setHomeApplianceFlag(bean.isSelected());
                    } else if ("dailyArticlesFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setDailyArticlesFlag(bean.isSelected());
                    } else if ("textileFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setTextileFlag(bean.isSelected());
                    } else if ("lightAccessFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setLightAccessFlag(bean.isSelected());
                    } else if ("furnitDecoratFlag".equals(bean.getCompanyIndustryName())) {
                        vo.setFurnitDecoratFlag(bean.isSelected());
                    }

                }
                refreshList();
                httpClient.post("/crm/owner/settings/industry/update", gson.toJson(vo), resultType, flavor);
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Calling super first also records requestUrl, so both the password-check URL and the
        // update URL are accepted.
        return super.acceptsEventCode(url) || url.contains("/crm/owner/settings/industry/update");
    }


    @Override
    protected void handleResult(HttpResult result) {
        // Only the update response is handled here, because this override does not delegate to the
        // base handleResult.
        if (requestUrl.contains("/crm/owner/settings/industry/update")) {
            AppDataCache.getInstance().updateOwnerIndustry((OwnerIndustryVO) result.getData());
            ToastUtil.showToast(activity, getResources().getString(R.string.operation_ok));
            finish();
        }
    }

    /**
     * Counts selected beans in industries. With 3 of 10 selected, it returns 3.
     */
    protected int countSelected() {
        int selectedCount = 0;
        for (CompanyIndustryBean bean : industries) {
            selectedCount = bean.isSelected() ? (selectedCount + 1) : selectedCount;
        }
        return selectedCount;
    }
}
