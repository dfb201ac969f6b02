/*
 * Shows the company-assistant settings entries as a list and opens the matching settings screen
 * when one is tapped. updateOwner, the CompanyInfoActivity.OwnerUpdateListener callback, stores
 * the owner and rebuilds the entries. An entry is added only when its permission check passes and,
 * for some entries, an owner flag is also set. The entries are then sorted by sequence number and
 * copied into the list handed to the adapter. The click handler reads the tapped entry's name to
 * choose the target screen. initViews must have run before a rebuild reaches the adapter refresh,
 * because industryAdapter is created there.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.IntellijRecordSettingActivity2;
import com.dorbelia.mobile.activity.me.MultiPriceSettingActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.activity.me.prefersetting.PreferenceSettingActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListActivity;
import com.dorbelia.mobile.adapter.me.CompanyIndustryAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.fragment.BaseBusinessFragment;
import com.dorbelia.mobile.permission.FunctionPermission;
import com.dorbelia.mobile.product.ui.activity.ProductClassifyActivity;
import com.dorbelia.mobile.utility.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Desc: 公司设置 - 企业小助手
 */

public class CompanyAssistantFragment extends BaseBusinessFragment implements CompanyInfoActivity.OwnerUpdateListener {

    protected ListView industryListView;

    /**
     * Rows the adapter displays. rebuildIndustryList clears and refills this list in place only at
     * its end, so the adapter keeps working with the same list object.
     */
    private List<CompanyIndustryBean> industries = new ArrayList<>();
    /**
     * Scratch list that is filled on each rebuild and then copied into industries, so the
     * displayed rows change only while the fragment is still attached.
     */
    private List<CompanyIndustryBean> visibleIndustries = new ArrayList<>();
    private CompanyIndustryAdapter industryAdapter;
    private OwnerVO ownerVO;
    /**
     * Gson instance passed to every PermissionChecker.checkPermission call in this class.
     */
    protected Gson gson3 = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_print_list,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initViews(View contentView) {

        industryListView = (ListView) contentView.findViewById(R.id.lv_all_print_setting);

        industryAdapter = new CompanyIndustryAdapter(getActivity(), industries);
        // No listener is set on the adapter; row taps are handled by the list's item-click
        // listener below.
        industryAdapter.setListener(null);
        industryListView.setAdapter(industryAdapter);

        industryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatch uses the entry name at the tapped position in industries, so it follows
                // the sorted display order. The warehouse entry also requires the bean's isHide()
                // flag.
                if (industries.get(i).isHide() && "repertory".equals(industries.get(i).getCompanyIndustryName())) {
                    Intent intent = new Intent(getActivity(), WarehouseListActivity.class);
                    startActivity(intent);

                } else if ("payAccount".equals(industries.get(i).getCompanyIndustryName())) {
                    Intent payAccountIntent = new Intent(getActivity(), PayWayListActivity.class);
                    payAccountIntent.putExtra("CompanyAssistant", "CompanyAssistant");
                    startActivity(payAccountIntent);
                } else if ("productClassify".equals(industries.get(i).getCompanyIndustryName())) {
                    Intent productIntent = new Intent(getActivity(), ProductClassifyActivity.class);
                    productIntent.putExtra("From", 11);
                    startActivity(productIntent);
                } else if ("intelligentRecord".equals(industries.get(i).getCompanyIndustryName())) {//智能记录设置
                    Intent printSettingIntent = new Intent(getActivity(), IntellijRecordSettingActivity2.class);
                    startActivity(printSettingIntent);
                } else if ("morePriceFlag".equals(industries.get(i).getCompanyIndustryName())) {//多价设置
                    MultiPriceSettingActivity.start(getActivity());
                } else if ("preferenceSetting".equals(industries.get(i).getCompanyIndustryName())) {//偏好设置
                    FragmentActivity activity = getActivity();
                    boolean isPreferenceAuth = PermissionChecker.checkPermission(activity, null, gson3,
                          "base:company:preferenceset:view", "", true, true, false, "", "");
                    // The preference screen opens only when the activity still exists and the
                    // owner from getOwnerVO() carries preferences; otherwise the tap does nothing.
                    if (activity != null && getOwnerVO().getPreferencesVO() != null) {
                        activity.startActivity(new Intent(activity, PreferenceSettingActivity.class));

                    }
                }
            }
        });
    }

    /**
     * A null owner is stored, but rebuildIndustryList then returns early, so the entries on screen
     * stay as they were.
     */
    @Override
    public void updateOwner(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
        rebuildIndustryList();
    }

    /**
     * 重建行业列表
     */
    private void rebuildIndustryList() {
        if (ownerVO == null) {
            return;
        }
        visibleIndustries.clear();

        // 根据配置显示对应的条目
        OwnerVO ownerVO = getOwnerVO();
        // The warehouse entry needs the owner's separate-warehouse flag; a missing biz VO counts
        // as off.
        boolean wareHouseSwitch = false;
        if (ownerVO!=null && ownerVO.getOwnerBizVO() != null){
            wareHouseSwitch = ownerVO.getOwnerBizVO().isSeparateWareFlag();
        }
        // 仓库
        if (FunctionPermission.getInstance().canViewWarehouse(getActivity()) && wareHouseSwitch) {
            // The last constructor argument is the sort sequence; values 0 to 5 follow the order
            // of the checks in this method.
            visibleIndustries.add(new CompanyIndustryBean("repertory", true, true, 0));
        }
        // 账户
        if (FunctionPermission.getInstance().canViewPayAccount(getActivity())) {
            visibleIndustries.add(new CompanyIndustryBean("payAccount", true, true, 1));
        }
        // 商品分类
        if (FunctionPermission.getInstance().canViewProductClassify(getActivity()) && ownerVO.getOwnerItemVO().isProductTypeFlag()) {
            visibleIndustries.add(new CompanyIndustryBean("productClassify", true, true, 2));
        }
        // 智能记录
        if (FunctionPermission.getInstance().canViewIntelligentRecord(getActivity())) {
            visibleIndustries.add(new CompanyIndustryBean("intelligentRecord", true, true, 3));
        }

        // 多价设置
        if (FunctionPermission.getInstance().canViewMultiPrice(getActivity())&&ownerVO.getOwnerBizVO() != null&&ownerVO.getOwnerBizVO().isMorePriceFlag()) {
            visibleIndustries.add(new CompanyIndustryBean("morePriceFlag", true, true, 4));
        }

        // 偏好设置
        boolean isPreferenceAuth = PermissionChecker.checkPermission(getActivity(), null, gson3, "base:company:preferenceset:view", "", true, false, false, "", "");
        // The preference entry needs both the permission and a preferences object on the owner,
        // the same pair the click handler checks before opening the screen.
        if (isPreferenceAuth && getOwnerVO().getPreferencesVO() != null) {
            visibleIndustries.add(new CompanyIndustryBean("preferenceSetting", true, true, 5));
        }

        // Sorts by seq in ascending order. Each seq used here is distinct, so entries added with
        // 0, 1 and 3 come out as 0, 1, 3.
        Collections.sort(visibleIndustries, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareBeans((CompanyIndustryBean) o, (CompanyIndustryBean) t1);
            }

            public int compareBeans(CompanyIndustryBean company, CompanyIndustryBean company1) {
                return company.getSeq() > company1.getSeq() ? 1 : -1;
            }
        });

        // If the fragment is detached, stop here: industries and the adapter keep their old rows
        // even though visibleIndustries already holds the new entries.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Cleared and refilled rather than reassigned, because the adapter was built with this
        // list object and must see the new rows through it.
        industries.clear();
        if (!visibleIndustries.isEmpty()) {
            industries.addAll(visibleIndustries);
        }
        industryAdapter.notifyDataSetChanged();

    }
}
