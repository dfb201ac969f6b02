/*
 * Builds and reads the filter items for client and supplier lists. initSelectItems fills an empty
 * list with a state item (yes/no) and a classify item. The classify choices are read from a cached
 * JSON list, or a single default entry is used when the cache yields nothing. Later, isYesSelected
 * and getSelectedClassifyIds read the user's choices back from the same list, finding items by
 * their keys "state" and "clientClassifyId".
 */
package com.dorbelia.mobile.client_supplier.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.utility.SpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClientSelectItems {

    /**
     * 初始化所有筛选Item
     * @param clientType customer 客户 vendor 供应商
     */
    public static void initSelectItems(Activity activity, String clientType, List<SelectItemModel> selectItems) {
        // The list is only filled when empty. It then holds the state item followed by the
        // classify item, and each lookup inside finds nothing.
        if (selectItems.isEmpty()) {
            // 状态
            SelectItemModel saleItem = findSelectItem(selectItems, "state");
            if (saleItem == null) {
                saleItem = new SelectItemModel("state", activity.getResources().getString(R.string.state));
                selectItems.add(saleItem);
            }
            initStateSubItems(activity, saleItem);
            // 客户分类
            SelectItemModel typeItem = findSelectItem(selectItems, "clientClassifyId");
            if (typeItem == null) {
                String name = activity.getResources().getString(R.string.supplierkindsname);
                // Any type containing "customer" gets the client label; all other types get the
                // supplier label.
                if (clientType.contains("customer")) {
                    name = activity.getResources().getString(R.string.clientkindsname);
                }
                typeItem = new SelectItemModel("clientClassifyId", name);
                selectItems.add(typeItem);
            }
            initClassifySubItems(activity, clientType, typeItem);
        }
    }

    /**
     * 查找指定Item
     */
    public static SelectItemModel findSelectItem(List<SelectItemModel> selectItems, String key) {
        // Returns the first item whose key matches, or null. Every item's key must be non-null,
        // since equals is called on it.
        for (SelectItemModel item : selectItems) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 是、否Item
     */
    private static void initStateSubItems(Activity activity, SelectItemModel saleItem) {
        List<SubSelectItemModel> subSelectItemModels = saleItem.getValues();
        // Values are only added when none exist. The yes entry comes first and the no entry
        // second, each using its label for the first two arguments and an empty third argument.
        if (subSelectItemModels == null || subSelectItemModels.isEmpty()) {
            subSelectItemModels = new ArrayList<>();
            saleItem.setValues(subSelectItemModels);
            // 是
            String name = activity.getResources().getString(R.string.yes);
            SubSelectItemModel subItem = new SubSelectItemModel(name, name, "");
            subSelectItemModels.add(subItem);
            // 否
            name = activity.getResources().getString(R.string.noes);
            subItem = new SubSelectItemModel(name, name, "");
            subSelectItemModels.add(subItem);
        }
    }

    /**
     * 客户分类子菜单
     */
    private static void initClassifySubItems(Activity activity, String clientType, SelectItemModel typeItem) {
        List<SubSelectItemModel> subSelectItemModels = typeItem.getValues();
        if (subSelectItemModels == null || subSelectItemModels.isEmpty()) {
            subSelectItemModels = new ArrayList<>();
            typeItem.setValues(subSelectItemModels);

            // 从缓存中获取数据
            Type listType = new TypeToken<List<ClientClassifyVO>>() {}.getType();
            // Only an exact "customer" reads the customer cache; every other type reads the vendor
            // cache.
            String str = "customer".equals(clientType) ? "SP_CLIENT_CUSTOMER" : "SP_CLIENT_VENDOR";
            List<ClientClassifyVO> clientClassifyVOS = new Gson().fromJson(SpUtil.getString(activity, str), listType);
            // When the cache yields null or an empty list, the single default entry is used
            // instead.
            if (clientClassifyVOS != null && !clientClassifyVOS.isEmpty()) {
                SubSelectItemModel subItem = null;
                for (ClientClassifyVO vo :clientClassifyVOS) {
                    String classify = vo.getClientClassify();
                    // Each classify becomes one choice whose third argument is the id as text; for
                    // example, id 7 becomes "7".
                    subItem = new SubSelectItemModel(classify, classify, String.valueOf(vo.getId()));
                    subSelectItemModels.add(subItem);
                }
            } else {
                String defaultClient = activity.getResources().getString(R.string.default_client);
                // The default entry has an empty id, which getSelectedClassifyIds skips when it is
                // selected.
                SubSelectItemModel subItem = new SubSelectItemModel(defaultClient, defaultClient, "");
                subSelectItemModels.add(subItem);
            }
        }
    }

    /**
     * 状态未选或选中的第一项为“是”
     */
    public static boolean isYesSelected(Activity activity, List<SelectItemModel> selectItems) {
        SelectItemModel stateItem = findSelectItem(selectItems, "state");
        if (stateItem != null) {
            List<SubSelectItemModel> subSelectItems = stateItem.getSelectedSub();
            // Only the first selected choice is checked. A selection of [no] gives false, while
            // [yes, no] gives true. An empty selection counts as yes.
            return subSelectItems.isEmpty() || subSelectItems.get(0).getName().equals(activity.getResources().getString(R.string.yes));
        }
        // Missing state item counts as yes.
        return true;
    }

    /**
     * 获取选中客户分类Ids
     */
    public static List<Long> getSelectedClassifyIds(List<SelectItemModel> selectItems) {
        List<Long> ids = new ArrayList<>();
        SelectItemModel classifyItem = findSelectItem(selectItems, "clientClassifyId");
        if (classifyItem != null) {
            List<SubSelectItemModel> subSelectItems = classifyItem.getSelectedSub();
            for (SubSelectItemModel subItem :subSelectItems) {
                // Choices with an empty id are skipped. Any other id must parse as a long, or
                // parseLong throws. For example, selected ids "7" and "" give [7].
                if (!"".equals(subItem.getId())) {
                    ids.add(Long.parseLong(subItem.getId()));
                }
            }
        }
        return ids;
    }
}
