/*
 * Shows a company's settings in four groups (industry, business, product and service) and opens a
 * settings screen for each group. The hosting CompanyInfoActivity delivers an OwnerVO through
 * updateOwner. populateSelections turns that owner into two lists per group: the keys of the
 * options that are switched on, for display, and one bean per option with its on/off state, for
 * editing. fillIndustryContainer lays the switched-on keys out as labels, three per row. Tapping a
 * group header hands that group's bean list and the owner's matching sub-object to the matching
 * settings activity. The views from onCreateView must exist before updateOwner fills the
 * containers.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyIndustrySettingActivity;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyProductSettingActivity;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.activity.me.CompanyServiceSettingActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerIndustryVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerItemVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerMZServiceVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.BaseBusinessFragment;
import com.dorbelia.mobile.utility.CompanySettingText;
import com.dorbelia.mobile.utility.PermissionChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyIndustryFragment extends BaseBusinessFragment implements View.OnClickListener, CompanyInfoActivity.OwnerUpdateListener {
    private LinearLayout industryContainer;
    private LinearLayout businessContainer;
    private LinearLayout productContainer;
    private LinearLayout serviceContainer;
    /**
     * Keys of the industry options that are switched on, in display order. fillIndustryContainer
     * reads them, and CompanySettingText turns each one into a label. The other three name lists
     * follow the same rule.
     */
    private List<String> industryNames = new ArrayList<>();
    /**
     * One bean per industry option with its current state, whether on or off. onClick sends it as
     * "allSelectedTypes". The other three bean lists follow the same rule.
     */
    private List<CompanyIndustryBean> industryBeans = new ArrayList<>();
    private List<String> businessNames = new ArrayList<>();
    private List<CompanyIndustryBean> businessBeans = new ArrayList<>();
    private List<String> productNames = new ArrayList<>();
    private List<CompanyIndustryBean> productBeans = new ArrayList<>();
    private List<String> serviceNames = new ArrayList<>();
    private List<CompanyIndustryBean> serviceBeans = new ArrayList<>();

    /**
     * Owner from the last populateSelections call. While it is null, or lacks the sub-object for a
     * group, tapping that group's header does nothing.
     */
    private OwnerVO owner;

    @Override
    public void updateOwner(OwnerVO owner) {
        // The lists are rebuilt and the owner is cached even when the fragment is detached. Only
        // the view work below is skipped in that case.
        populateSelections(owner);
        if (getActivity() != null && isAdded()) {
            businessContainer.setVisibility(View.VISIBLE);
            industryContainer.setVisibility(View.VISIBLE);
            productContainer.setVisibility(View.VISIBLE);
            serviceContainer.setVisibility(View.VISIBLE);
            // The last argument is the group tag passed to CompanySettingText.getSettingLabel.
            // Each container pairs with its own tag: "industry", "biz", "item" and "service".
            fillIndustryContainer(industryContainer, industryNames, "industry");
            fillIndustryContainer(businessContainer, businessNames, "biz");
            fillIndustryContainer(productContainer, productNames, "item");
            fillIndustryContainer(serviceContainer, serviceNames, "service");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.fragment_company_industry2, null);
        initViews(contentView);
        return contentView;
    }

    /**
     * Binds the four label containers and registers this fragment as the click listener of the
     * four group headers. It then sets each header's title and shows or hides the service group.
     */
    public void initViews(View contentView) {
        industryContainer = (LinearLayout) findView(contentView, R.id.ll_containner_hangye);
        businessContainer = (LinearLayout) findView(contentView, R.id.ll_containner_yewu);
        productContainer = (LinearLayout) findView(contentView, R.id.ll_containner_huopin);
        serviceContainer = (LinearLayout) findView(contentView, R.id.ll_container_mz_service);

        findView(contentView, R.id.industry_property).setOnClickListener(this);
        findView(contentView, R.id.inventory_property).setOnClickListener(this);
        findView(contentView, R.id.yewu_property).setOnClickListener(this);
        findView(contentView, R.id.ll_root_mz_service).setOnClickListener(this);


        // Each header holds its own txt_name_stuff view. The lookup is therefore scoped to the
        // header's own view, so each title goes to the right header.
        TextView tv1 = (TextView) findView(contentView, R.id.ll_industry).findViewById(R.id.txt_name_stuff);
        TextView tv2 = (TextView) findView(contentView, R.id.ll_property).findViewById(R.id.txt_name_stuff);
        TextView tv3 = (TextView) findView(contentView, R.id.ll_huopin).findViewById(R.id.txt_name_stuff);
        TextView tv4 = (TextView) findView(contentView, R.id.ll_mz_service).findViewById(R.id.txt_name_stuff);

        tv1.setText(getResources().getString(R.string.industry_attributes));
        tv2.setText(getResources().getString(R.string.business_attribute));
        tv3.setText(getResources().getString(R.string.pro_attribute));
        tv4.setText(getResources().getString(R.string.company_setting_service));

        // The service group is shown only when PermissionChecker grants the
        // "logistics:permission:open" permission. When it is hidden, its header can't be tapped,
        // so the ll_root_mz_service case in onClick can't be reached from the screen.
        if (PermissionChecker.checkPermission(getActivity(), "", gson, "logistics:permission:open", "", false, false, false, "", "")) {
            findView(contentView, R.id.ll_root_mz_service).setVisibility(View.VISIBLE);
        } else {
            findView(contentView, R.id.ll_root_mz_service).setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the container from scratch on each call, one inflated row per three names. Removing
     * the old views first keeps repeated updates from stacking rows.
     */
    private void fillIndustryContainer(LinearLayout container, List<String> attrNames, String which) {
        container.removeAllViews();
        int attrCount = attrNames.size();
        if (attrCount > 0) {
            // Rounds up so that a partial last row still gets a row. For example, 7 names give 7 %
            // 3 = 1, so 7 / 3 + 1 = 3 rows, while 6 names give exactly 2 rows. With no names, no
            // row is added and the container stays empty.
            int rowCount = attrCount % 3 == 0 ? attrCount / 3 : attrCount / 3 + 1;

            for (int i = 0; i < rowCount; i++) {
                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_company_industry_attr, null);
                if (i > 0) {
                    // Every row after the first gets a top padding of dip_10 to space it from the
                    // row above. The other paddings are kept as inflated.
                    rl.setPadding(rl.getPaddingLeft(), (int) getResources().getDimension(R.dimen.dip_10), rl.getPaddingRight(), rl.getPaddingBottom());
                }
                TextView tv1 = (TextView) rl.findViewById(R.id.imageView1);
                // The first slot is always filled: since i < rowCount, i * 3 is always below
                // attrCount.
                showTextView(tv1, CompanySettingText.getSettingLabel(getActivity(), attrNames.get(i * 3), which));

                TextView tv2 = (TextView) rl.findViewById(R.id.imageView2);
                TextView tv3 = (TextView) rl.findViewById(R.id.imageView3);
                // With 7 names, the last row has i = 2. Index 6 fills the first slot, while 7 and
                // 8 fall outside the list, so the second and third slots become INVISIBLE.
                // INVISIBLE, unlike GONE, keeps their space, so the columns stay lined up with the
                // rows above.
                if ((i * 3) + 1 < attrCount) {
                    tv2.setVisibility(View.VISIBLE);
                    showTextView(tv2, CompanySettingText.getSettingLabel(getActivity(), attrNames.get((i * 3) + 1), which));
                    if ((i * 3) + 2 < attrCount) {
                        tv3.setVisibility(View.VISIBLE);
                        showTextView(tv3, CompanySettingText.getSettingLabel(getActivity(), attrNames.get((i * 3) + 2), which));
                    } else {
                        tv3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv2.setVisibility(View.INVISIBLE);
                    tv3.setVisibility(View.INVISIBLE);
                }
                container.addView(rl);
            }
        }
    }

    /**
     * Forces the label visible and sets its size to 11. TextView.setTextSize(float) reads that
     * number as scaled pixels.
     */
    private void showTextView(TextView text, String textName) {
        text.setVisibility(View.VISIBLE);
        text.setText(textName);
        text.setTextSize(11);
    }

    /**
     * Clears all eight lists before parsing, so calling it again replaces the old selections
     * instead of adding to them. A null owner leaves every list empty and stores null in the owner
     * field.
     */
    private void populateSelections(OwnerVO owner) {
        industryNames.clear();
        industryBeans.clear();
        businessNames.clear();
        businessBeans.clear();
        productNames.clear();
        productBeans.clear();
        serviceNames.clear();
        serviceBeans.clear();

        this.owner = owner;
        if (this.owner != null) {
            // The non-null owner is saved to AppDataCache before any group is parsed.
            AppDataCache.getInstance().saveOwner(getActivity(), this.owner);
            if (this.owner.getOwnerIndustryVO() != null) {
                OwnerIndustryVO industry = owner.getOwnerIndustryVO();
                // Each of the 18 industry options always gets a bean, but its key joins the names
                // only when its flag is true. The bean order therefore stays fixed whatever the
                // flags are.
                industryBeans.add(new CompanyIndustryBean("metalMachineryFlag", industry.isMetalMachineryFlag()));
                if (industry.isMetalMachineryFlag())
                    industryNames.add("metalMachineryFlag");
                industryBeans.add(new CompanyIndustryBean("plasticFlag", industry.isPlasticFlag()));
                if (industry.isPlasticFlag())
                    industryNames.add("plasticFlag");
                industryBeans.add(new CompanyIndustryBean("toyFlag", industry.isToyFlag()));
                if (industry.isToyFlag())
                    industryNames.add("toyFlag");
                industryBeans.add(new CompanyIndustryBean("scarfDressFlag", industry.isScarfDressFlag()));
                if (industry.isScarfDressFlag())
                    industryNames.add("scarfDressFlag");
                industryBeans.add(new CompanyIndustryBean("hatBoxFlag", industry.isHatBoxFlag()));
                if (industry.isHatBoxFlag())
                    industryNames.add("hatBoxFlag");
                industryBeans.add(new CompanyIndustryBean("glassClockFlag", industry.isGlassClockFlag()));
                if (industry.isGlassClockFlag())
                    industryNames.add("glassClockFlag");
                industryBeans.add(new CompanyIndustryBean("stationeryFlag", industry.isStationeryFlag()));
                if (industry.isStationeryFlag())
                    industryNames.add("stationeryFlag");
                industryBeans.add(new CompanyIndustryBean("packagePaperFlag", industry.isPackagePaperFlag()));
                if (industry.isPackagePaperFlag())
                    industryNames.add("packagePaperFlag");
                industryBeans.add(new CompanyIndustryBean("rainGearFlag", industry.isRainGearFlag()));
                if (industry.isRainGearFlag())
                    industryNames.add("rainGearFlag");
                industryBeans.add(new CompanyIndustryBean("beautyFlag", industry.isBeautyFlag()));
                if (industry.isBeautyFlag())
                    industryNames.add("beautyFlag");
                industryBeans.add(new CompanyIndustryBean("beddingFlag", industry.isBeddingFlag()));
                if (industry.isBeddingFlag())
                    industryNames.add("beddingFlag");
                industryBeans.add(new CompanyIndustryBean("electronicFlag", industry.isElectronicFlag()));
                if (industry.isElectronicFlag())
                    industryNames.add("electronicFlag");
                industryBeans.add(new CompanyIndustryBean("homeApplianceFlag", industry.isHomeApplianceFlag()));
                if (industry.isHomeApplianceFlag())
                    industryNames.add("homeApplianceFlag");
                industryBeans.add(new CompanyIndustryBean("dailyArticlesFlag", industry.isDailyArticlesFlag()));
                if (industry.isDailyArticlesFlag())
                    industryNames.add("dailyArticlesFlag");
                industryBeans.add(new CompanyIndustryBean("textileFlag", industry.isTextileFlag()));
                if (industry.isTextileFlag())
                    industryNames.add("textileFlag");
                industryBeans.add(new CompanyIndustryBean("lightAccessFlag", industry.isLightAccessFlag()));
                if (industry.isLightAccessFlag())
                    industryNames.add("lightAccessFlag");
                industryBeans.add(new CompanyIndustryBean("furnitDecoratFlag", industry.isFurnitDecoratFlag()));
                if (industry.isFurnitDecoratFlag())
                    industryNames.add("furnitDecoratFlag");
                industryBeans.add(new CompanyIndustryBean("otherFlag", industry.isOtherFlag()));
                if (industry.isOtherFlag())
                    industryNames.add("otherFlag");

            }
            if (this.owner.getOwnerBizVO() != null) {
                OwnerBizVO bizVO = owner.getOwnerBizVO();

                // Exactly one of the two amount keys is named. "contractAmount" selects itself,
                // and any other arrears type, including null, selects "deliveryAmount". Both beans
                // are added below with opposite states, so exactly one of them is on.
                boolean useCreditAmount = false;
                if ("contractAmount".equals(bizVO.getArrearsType())) {
                    businessNames.add("contractAmount");
                    useCreditAmount = true;
                } else {
                    businessNames.add("deliveryAmount");
                    useCreditAmount = false;
                }
                businessBeans.add(new CompanyIndustryBean("contractAmount", useCreditAmount));
                businessBeans.add(new CompanyIndustryBean("deliveryAmount", !useCreditAmount));

                // Each remaining business option follows the industry pattern: a bean is always
                // added, and the key is added only when the flag is on.
                if (bizVO.isYardsFlag())
                    businessNames.add("yardsFlag");
                businessBeans.add(new CompanyIndustryBean("yardsFlag", bizVO.isYardsFlag()));
                if (bizVO.isCustNoFlag())
                    businessNames.add("custNoFlag");
                businessBeans.add(new CompanyIndustryBean("custNoFlag", bizVO.isCustNoFlag()));
                if (bizVO.isLogisticsFlag())
                    businessNames.add("logisticsFlag");
                businessBeans.add(new CompanyIndustryBean("logisticsFlag", bizVO.isLogisticsFlag()));
                if (bizVO.isAutomaticRecDelFlag())
                    businessNames.add("automaticRecDelFlag");
                businessBeans.add(new CompanyIndustryBean("automaticRecDelFlag", bizVO.isAutomaticRecDelFlag()));
                if (bizVO.isOrderCancelFlag())
                    businessNames.add("orderCancelFlag");
                businessBeans.add(new CompanyIndustryBean("orderCancelFlag", bizVO.isOrderCancelFlag()));
                if (bizVO.isFastPurchaseFlag())
                    businessNames.add("fastPurchaseFlag");
                businessBeans.add(new CompanyIndustryBean("fastPurchaseFlag", bizVO.isFastPurchaseFlag()));
                if (bizVO.isSeparateWareFlag())
                    businessNames.add("separateWareFlag");
                businessBeans.add(new CompanyIndustryBean("separateWareFlag", bizVO.isSeparateWareFlag()));
                if (bizVO.isStrictModeFlag())
                    businessNames.add("strictModeFlag");
                businessBeans.add(new CompanyIndustryBean("strictModeFlag", bizVO.isStrictModeFlag()));

                if (bizVO.isSalesAbovePurchaseFlag())
                    businessNames.add("salesAbovePurchaseFlag");
                businessBeans.add(new CompanyIndustryBean("salesAbovePurchaseFlag", bizVO.isSalesAbovePurchaseFlag()));
                if (bizVO.isCompositeProcessingFlag())
                    businessNames.add("compositeProcessingFlag");
                businessBeans.add(new CompanyIndustryBean("compositeProcessingFlag", bizVO.isCompositeProcessingFlag()));
                if (bizVO.isMorePriceFlag())
                    businessNames.add("morePriceFlag");
                businessBeans.add(new CompanyIndustryBean("morePriceFlag", bizVO.isMorePriceFlag()));
                // taxPriceType and customDigitsFlag are added as on and always shown, whatever the
                // bizVO holds.
                businessBeans.add(new CompanyIndustryBean("taxPriceType",true));
                businessNames.add("taxPriceType");

                businessBeans.add(new CompanyIndustryBean("customDigitsFlag",true));
                businessNames.add("customDigitsFlag");
                // inventoryWarningFlag is named after the two always-on keys. Display order
                // follows the order in which keys are added, not the order of the beans.
                if (bizVO.isInventoryWarningFlag() )
                    businessNames.add("inventoryWarningFlag");
                businessBeans.add(new CompanyIndustryBean("inventoryWarningFlag", bizVO.isInventoryWarningFlag()));
            }
            if (this.owner.getOwnerItemVO() != null) {
                OwnerItemVO itemVO = owner.getOwnerItemVO();
                if (itemVO.isSpecFlag())
                    productNames.add("specFlag");
                productBeans.add(new CompanyIndustryBean("specFlag", itemVO.isSpecFlag()));
                if (itemVO.isBoxFlag())
                    productNames.add("boxFlag");
                // The boxFlag bean uses the four-argument constructor with true and false only
                // when the business group exists and its yardsFlag is on. Otherwise it uses the
                // two-argument form like the other options.
                if (this.owner.getOwnerBizVO() != null && this.owner.getOwnerBizVO().isYardsFlag()) {
                    productBeans.add(new CompanyIndustryBean("boxFlag", itemVO.isBoxFlag(), true, false));
                } else {
                    productBeans.add(new CompanyIndustryBean("boxFlag", itemVO.isBoxFlag()));
                }
                if (itemVO.isSkuFlag())
                    productNames.add("skuFlag");
                productBeans.add(new CompanyIndustryBean("skuFlag", itemVO.isSkuFlag()));
                if (itemVO.isColorFlag())
                    productNames.add("colorFlag");
                productBeans.add(new CompanyIndustryBean("colorFlag", itemVO.isColorFlag()));
                if (itemVO.isRemarkFlag())
                    productNames.add("remarkFlag");
                productBeans.add(new CompanyIndustryBean("remarkFlag", itemVO.isRemarkFlag()));

                if (itemVO.isWeightFlag())
                    productNames.add("weightFlag");
                productBeans.add(new CompanyIndustryBean("weightFlag", itemVO.isWeightFlag()));
                if (itemVO.isUnitFlag()) {
                    productNames.add("unitFlag");
                    if ("showSelectAndDeputyUnit".equals(itemVO.getShowUnitType())) {
                    }

                }
                productBeans.add(new CompanyIndustryBean("unitFlag", itemVO.isUnitFlag()));
                if (itemVO.isBarcodeFlag())
                    productNames.add("barcodeFlag");
                productBeans.add(new CompanyIndustryBean("barcodeFlag", itemVO.isBarcodeFlag()));

                // colorUnifyFlag is shown only while colorFlag is also on. The bean still carries
                // the raw unify flag, so the settings screen sees its stored value even while it
                // is hidden here. specUnifyFlag, boxCustFlag and unitUnifyFlag below follow the
                // same rule with their parent flags.
                if (itemVO.isColorFlag() && itemVO.isColorUnifyFlag())
                    productNames.add("colorUnifyFlag");
                productBeans.add(new CompanyIndustryBean("colorUnifyFlag", itemVO.isColorUnifyFlag()));
                if (itemVO.isSpecFlag() && itemVO.isSpecUnifyFlag())
                    productNames.add("specUnifyFlag");
                productBeans.add(new CompanyIndustryBean("specUnifyFlag", itemVO.isSpecUnifyFlag()));

                if (itemVO.isMeasFlag())
                    productNames.add("measFlag");
                productBeans.add(new CompanyIndustryBean("measFlag", itemVO.isMeasFlag()));
                if (itemVO.isBoxFlag() && itemVO.isBoxCustFlag())
                    productNames.add("boxCustFlag");
                productBeans.add(new CompanyIndustryBean("boxCustFlag", itemVO.isBoxCustFlag()));
                if (itemVO.isDisInvCountFlag())
                    productNames.add("disInvCountFlag");
                productBeans.add(new CompanyIndustryBean("disInvCountFlag", itemVO.isDisInvCountFlag()));

                // 本地新增的选项
                boolean size = true;
                boolean volume = false;
                // The measType string itself becomes a displayed key when measFlag is on, and it
                // is looked up with the "item" tag. "size" leaves size on and volume off. Any
                // other non-empty value turns size off and volume on. An empty or null type turns
                // both off and adds no key.
                if (!TextUtils.isEmpty(itemVO.getMeasType())) {
                    if (itemVO.isMeasFlag()) {
                        productNames.add(itemVO.getMeasType());
                    }
                    if (!"size".equals(itemVO.getMeasType())) {
                        size = false;
                        volume = true;
                    }
                } else {
                    size = false;
                }
                // size and volume exist only as beans. Neither key is added to the names by this
                // step, apart from the measType key above.
                productBeans.add(new CompanyIndustryBean("size", size));
                productBeans.add(new CompanyIndustryBean("volume", volume));

                if (itemVO.isImgFlag())
                    productNames.add("imgFlag");
                productBeans.add(new CompanyIndustryBean("imgFlag", itemVO.isImgFlag()));
                if (itemVO.isProductTypeFlag())
                    productNames.add("productTypeFlag");
                productBeans.add(new CompanyIndustryBean("productTypeFlag", itemVO.isProductTypeFlag()));

                if (itemVO.isUnitFlag() && itemVO.isUnitUnifyFlag())
                    productNames.add("unitUnifyFlag");
                productBeans.add(new CompanyIndustryBean("unitUnifyFlag", itemVO.isUnitUnifyFlag()));
                // nultiUnitFlag is carried as a bean for the settings screen, but its key is never
                // added to the names, so it is never shown here.
                productBeans.add(new CompanyIndustryBean("nultiUnitFlag", itemVO.isNultiUnitFlag()));
                if (itemVO.isDiscountFlag())
                    productNames.add("discountFlag");
                productBeans.add(new CompanyIndustryBean("discountFlag", itemVO.isDiscountFlag()));
            }
            // Hands the product names to the host as its tab names, so the host must be a
            // CompanyInfoActivity for the cast to hold. This runs even when itemVO is null, in
            // which case the list is empty.
            if (getActivity() != null) {
                ((CompanyInfoActivity) getActivity()).setTabNames(productNames);
            }

            if (this.owner.getOwnerMZServiceVO() != null) {
                OwnerMZServiceVO service = this.owner.getOwnerMZServiceVO();
                // The one service option follows the same rule: the key is shown only when the
                // flag is on, and the bean is always added.
                if (service.isMzLogisticsFlag())
                    serviceNames.add("mzLogisticsFlag");


                serviceBeans.add(new CompanyIndustryBean("mzLogisticsFlag", service.isMzLogisticsFlag()));

            }
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is built per tap. Each case fills it only when the owner and that group's
        // sub-object are both non-null, so a tap before updateOwner does nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.industry_property:
                if (owner != null && owner.getOwnerIndustryVO() != null) {
                    Intent industrySettingActivity = new Intent(getActivity(), CompanyIndustrySettingActivity.class);
                    // The bean list goes in as a single Serializable extra under
                    // "allSelectedTypes", next to the industry sub-object. The other three cases
                    // use the same key for their own bean lists.
                    bundle.putSerializable("allSelectedTypes", (Serializable) industryBeans);
                    bundle.putSerializable("industryVO", owner.getOwnerIndustryVO());
                    industrySettingActivity.putExtras(bundle);
                    startActivity(industrySettingActivity);
                }
                break;
            case R.id.yewu_property:
                if (owner != null && owner.getOwnerBizVO() != null) {
                    Intent propertySettingActivity = new Intent(getActivity(), CompanyPropertySettingActivity.class);
                    bundle.putSerializable("allSelectedTypes", (Serializable) businessBeans);
                    // The business settings screen gets the business bean list together with the
                    // owner's bizVO.
                    bundle.putSerializable("bizVO", owner.getOwnerBizVO());
                    propertySettingActivity.putExtras(bundle);
                    startActivity(propertySettingActivity);

                }
                break;
            case R.id.inventory_property:
                if (owner != null && owner.getOwnerItemVO() != null) {
                    Intent productSettingActivity = new Intent(getActivity(), CompanyProductSettingActivity.class);
                    bundle.putSerializable("allSelectedTypes", (Serializable) productBeans);
                    // The product bean list includes the size and volume beans, which have no
                    // matching flag in itemVO.
                    bundle.putSerializable("itemVO", owner.getOwnerItemVO());
                    productSettingActivity.putExtras(bundle);
                    startActivity(productSettingActivity);
                }
                break;
            case R.id.ll_root_mz_service:
                if (owner != null && owner.getOwnerMZServiceVO() != null) {
                    Intent serviceSettingActivity = new Intent(getActivity(), CompanyServiceSettingActivity.class);
                    // Reached only when the service header is visible, which requires the
                    // permission check in initViews to pass.
                    bundle.putSerializable("allSelectedTypes", (Serializable) serviceBeans);
                    bundle.putSerializable("serviceVO", owner.getOwnerMZServiceVO());
                    serviceSettingActivity.putExtras(bundle);
                    startActivity(serviceSettingActivity);
                }
                break;
        }
    }
}
