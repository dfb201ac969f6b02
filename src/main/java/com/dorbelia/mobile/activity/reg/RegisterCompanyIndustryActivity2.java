/*
 * Registration step where a new company enters its name and picks industries before it reaches the
 * main screen. loadIndustries builds a fixed list of flag keys, all unselected, for the inherited
 * adapter. submit checks the selection count and the name, copies each key's selection into an
 * OwnerIndustryVO and posts it. handleResult then chains two requests: it caches the update
 * response, fetches the owner record, saves the token and owner, and opens MainActivity2. The
 * loading lock set in submit is released only when the second response arrives.
 */
package com.dorbelia.mobile.activity.reg;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyIndustrySettingActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.EnterpriseInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerIndustryVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类的功能描述：注册公司类别页面
 */

public class RegisterCompanyIndustryActivity2 extends CompanyIndustrySettingActivity {

    // 匹配表情符号
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @BindView(R.id.name_txt)
    protected EditText name_txt;

    private List<CompanyIndustryBean> industryBeans;

    @Override
    protected void initFlavor() {
        // flavor tags this screen's HTTP calls, and the same tag is passed with each request in
        // submit and handleResult.
        flavor = RegisterCompanyIndustryActivity2.class.getSimpleName();
    }

    @Override
    protected void refreshYards() {
        // Swaps in this screen's own layout, which must contain name_txt for the binding to
        // succeed.
        setContentView(R.layout.activity_register_company_industry2);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        title_txt.setText(getResources().getString(R.string.setting_industry_info));

        Drawable drawable = getResources().getDrawable(R.drawable.login_user);
        // setCompoundDrawables needs explicit bounds, so this sizes the icon to 40 by 40 pixels at
        // the start of the name field.
        drawable.setBounds(0, 0, 40, 40);
        name_txt.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * In spite of its name, this is the name check: true means submit must stop, and a toast has
     * already said why. A name that passes all three checks defers to the base class.
     */
    @Override
    protected boolean isReadOnly() {

        String name = name_txt.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.industry_not_null));
            return true;
        }

        // find() flags an emoji anywhere in the name, not only a whole-name match, so "Acme☀" is
        // rejected.
        Matcher emojiMatcher = emojiPattern.matcher(name);
        if (emojiMatcher.find()){
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.edit_fine_words));
            return true;
        }

        // Length counts the UTF-16 units of the trimmed name, so 50 is allowed and 51 is rejected.
        if (name.length() > 50) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.sory_industry_too_lenght));
            return true;
        }

        return super.isReadOnly();
    }

    @Override
    protected void loadIndustries() {
        industryAdapter.setSelectedKey("industry");
        industries.clear();
        industryBeans = new ArrayList<>();
        // These key strings are matched by name in submit, and a key added here without a branch
        // there is left out of the request.
        industryBeans.add(new CompanyIndustryBean("metalMachineryFlag",false));
        industryBeans.add(new CompanyIndustryBean("plasticFlag",false));
        industryBeans.add(new CompanyIndustryBean("toyFlag",false));
        industryBeans.add(new CompanyIndustryBean("scarfDressFlag",false));
        industryBeans.add(new CompanyIndustryBean("hatBoxFlag",false));
        industryBeans.add(new CompanyIndustryBean("glassClockFlag",false));
        industryBeans.add(new CompanyIndustryBean("stationeryFlag",false));
        industryBeans.add(new CompanyIndustryBean("packagePaperFlag",false));
        industryBeans.add(new CompanyIndustryBean("rainGearFlag",false));
        industryBeans.add(new CompanyIndustryBean("beautyFlag",false));
        industryBeans.add(new CompanyIndustryBean("beddingFlag",false));
        industryBeans.add(new CompanyIndustryBean("electronicFlag",false));
        industryBeans.add(new CompanyIndustryBean("homeApplianceFlag",false));
        industryBeans.add(new CompanyIndustryBean("dailyArticlesFlag",false));
        industryBeans.add(new CompanyIndustryBean("textileFlag",false));

        industryBeans.add(new CompanyIndustryBean("otherFlag",false));

        industryBeans.add(new CompanyIndustryBean("lightAccessFlag",false));
        industryBeans.add(new CompanyIndustryBean("furnitDecoratFlag",false));

        // allSelectedIndustries and industryBeans are the same list object, so submit reads
        // whatever selection state is stored in these beans.
        allSelectedIndustries = industryBeans;
        fillIndustries(true);

        industryAdapter.setIndustries(industries);

        // The POST in submit is parsed with this type, which matches the cast in handleResult.
        resultType = new TypeToken<HttpResult<EnterpriseInfoVO>>() {
        }.getType();
    }

    @Override
    protected void submit() {

        // The count is checked before the name. With 6 selected the five-item limit appears, with
        // 0 the one-item minimum appears, and 1 to 5 go on to isReadOnly.
        int count = countSelected();

        if (count > 5) {
            ToastUtil.showToast(activity, getResources().getString(R.string.most_select_five_items));
            return;
        } else if (count == 0) {
            ToastUtil.showToast(activity, getResources().getString(R.string.least_select_one_items));
            return;
        }

        if (isReadOnly()) return;

        EnterpriseInfoVO param = new EnterpriseInfoVO();
        OwnerIndustryVO ownerIndustryVO = new OwnerIndustryVO();
        // Each bean is copied to its setter by key, and keys with no branch are not copied.
        for (CompanyIndustryBean bean : industryBeans) {
            if ("metalMachineryFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setMetalMachineryFlag(bean.isSelected());
            } else if ("plasticFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setPlasticFlag(bean.isSelected());
            } else if ("toyFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setToyFlag(bean.isSelected());
            } else if ("scarfDressFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setScarfDressFlag(bean.isSelected());
            } else if ("hatBoxFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setHatBoxFlag(bean.isSelected());
            } else if ("glassClockFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setGlassClockFlag(bean.isSelected());
            } else if ("stationeryFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setStationeryFlag(bean.isSelected());
            } else if ("packagePaperFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setPackagePaperFlag(bean.isSelected());
            } else if ("rainGearFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setRainGearFlag(bean.isSelected());
            } else if ("otherFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setOtherFlag(bean.isSelected());

            } else if ("beautyFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setBeautyFlag(bean.isSelected());
            } else if ("beddingFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setBeddingFlag(bean.isSelected());
            } else if ("electronicFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setElectronicFlag(bean.isSelected());
            } else if ("homeApplianceFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setHomeApplianceFlag(bean.isSelected());
            } else if ("dailyArticlesFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setDailyArticlesFlag(bean.isSelected());
            } else if ("textileFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setTextileFlag(bean.isSelected());
            } else if ("lightAccessFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setLightAccessFlag(bean.isSelected());
            } else if ("furnitDecoratFlag".equals(bean.getCompanyIndustryName())) {
                ownerIndustryVO.setFurnitDecoratFlag(bean.isSelected());
            }
        }

        param.setOwnerIndustryVO(ownerIndustryVO);
        param.setName(name_txt.getText().toString().trim());

        // Locking and refreshing before the POST keeps the screen busy until the owner fetch in
        // handleResult unlocks it.
        setLoadingLocked(true);
        refreshList();

        httpClient.post("/crm/owner/settings/firstLogin/update", gson.toJson(param), resultType, flavor);
    }

    @Override
    protected boolean acceptsEventCode(String interfacename) {
        // Matching is by substring, so any interface name that contains these paths is accepted.
        return super.acceptsEventCode(interfacename)
                || interfacename.contains("/crm/owner/settings/firstLogin/update")
                || interfacename.contains("/crm/owner/get");
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        if (requestUrl.contains("/crm/owner/settings/firstLogin/update")) {
            EnterpriseInfoVO vo = (EnterpriseInfoVO) httpResult.getData();
            AppDataCache.getInstance().updateEnterpriseInfo(vo);
            // The fetched owner record is parsed as UserTokenVO, so both the token and the owner
            // can be saved from one response.
            Type type = new TypeToken<HttpResult<UserTokenVO>>() {
            }.getType();
            httpClient.get("/crm/owner/get", type, flavor);
        } else if (requestUrl.contains("/crm/owner/get")) {
            setLoadingLocked(false);
            hideLoading();
            UserTokenVO userTokenVO = (UserTokenVO) httpResult.getData();
            if (userTokenVO != null && userTokenVO.getOwnerVO() != null) {
                AppDataCache.getInstance().saveUserToken(activity, userTokenVO);
                OwnerVO ownerVO = userTokenVO.getOwnerVO();
                AppDataCache.getInstance().saveOwner(activity, ownerVO);
            }
            // The main screen opens even when the response carries no owner; only the caching is
            // skipped.
            startActivity(new Intent(this, MainActivity2.class));
            finish();
        }
    }


}
