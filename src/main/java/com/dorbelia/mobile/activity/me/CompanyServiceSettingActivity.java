/*
 * Lets the user switch extra company services on or off in the list screen of the base
 * industry-settings activity, and saves the result to the server. loadIndustries picks the
 * "service" list type and reads the current OwnerMZServiceVO from the intent. fillIndustries and
 * onItemClick keep the shown list in step with allSelectedIndustries. submit copies the selection
 * into the VO and posts it, and handleResult stores the returned VO in the app cache and closes
 * the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerMZServiceVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.ToastUtil;

/**
 * 企业设置-设置其他服务
 */
public class CompanyServiceSettingActivity extends BaseCompanyIndustrySettingActivity {

    private OwnerMZServiceVO serviceVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor and resultType are assigned before super.onCreate, so any use of them during the
        // base setup already sees this screen's values; resultType makes the response parse as an
        // OwnerMZServiceVO.
        flavor = CompanyServiceSettingActivity.class.getSimpleName();
        resultType = new TypeToken<HttpResult<OwnerMZServiceVO>>() {
        }.getType();

        super.onCreate(savedInstanceState);
        title_txt.setText(getString(R.string.select_company_setting_service));
    }

    @Override
    protected void loadIndustries() {
        industryAdapter.setType("service");
        super.loadIndustries();
        // Without this extra, serviceVO stays null and submit skips copying the selection.
        if (getIntent().getSerializableExtra("serviceVO") != null) {
            serviceVO = (OwnerMZServiceVO) getIntent().getSerializableExtra("serviceVO");
        }
    }

    @Override
    protected void fillIndustries(boolean isAdd) {
        // An empty selection list leaves industries unchanged; isAdd is not consulted.
        if (!allSelectedIndustries.isEmpty()) {
            industries.clear();
            for (CompanyIndustryBean obj : allSelectedIndustries) {
                industries.add(obj);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        CompanyIndustryBean item = industries.get(position);
        // The clicked row is matched by name in allSelectedIndustries, and -1 means no match, so
        // the click changes nothing. Because fillIndustries copies references, both lists usually
        // share the same bean, and its state is flipped to the opposite of the row's current one.
        int selectedIndex = findIndustryIndex(item.getCompanyIndustryName());
        if (selectedIndex > -1) {
            allSelectedIndustries.get(selectedIndex).setSelected(!item.isSelected());
            industryAdapter.setData(industries);
        }
    }

    @Override
    protected void submit() {
        if (serviceVO != null) {
            for (CompanyIndustryBean bean : allSelectedIndustries) {
                // Only the entry named "mzLogisticsFlag" maps onto the VO; other selections are
                // not sent.
                if ("mzLogisticsFlag".equals(bean.getCompanyIndustryName())){
                    serviceVO.setMzLogisticsFlag(bean.isSelected());
                }
            }
        }
        refreshList();
        httpClient.postJson("/crm/owner/settings/mzService/update", gson.toJson(serviceVO), resultType, flavor);
    }

    @Override
    protected boolean acceptsEventCode(String requestUrl) {
        // Adds the update URL to the base's handled URLs so its response reaches handleResult.
        return super.acceptsEventCode(requestUrl) || requestUrl.contains("/crm/owner/settings/mzService/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Other responses are ignored here; a successful update replaces the cached owner
        // services, shows a confirmation and finishes the activity.
        if (requestUrl.contains("/crm/owner/settings/mzService/update")) {
            OwnerMZServiceVO data = (OwnerMZServiceVO) result.getData();
            AppDataCache.getInstance().updateOwnerService(data);
            ToastUtil.showToast(activity, getString(R.string.operation_ok));
            finish();
        }
    }
}
