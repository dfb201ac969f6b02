/*
 * Holds the list settings for a client or supplier screen: type, title, keyword, sort type, chosen
 * filters and sort columns. loadDefaults fills in only the parts that are still empty, so values
 * already set are kept. Sort columns come from getColumnTitles, which picks three titles by type
 * and sort type. Filters come from ClientSelectItems. reset empties the title, sorts and filters
 * and then reloads the defaults.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.utility.OrderTitleUtils;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共客户或供应商状态
 */
public class ClientListState {
    public ConfigListener listener; // 监听器

    public String type = ""; // customer 客户 vendor 供应商
    public String title = ""; // 标题
    public String keyword = ""; // 关键字
    /**
     * Only the values 11 to 15 map to column titles in getColumnTitles; any other value yields no
     * sort columns.
     */
    public int sortType = 0; // 排序类型
    public List<SelectItemModel> selectItems = new ArrayList<>(); // 已选筛选列表
    public ArrayList<SortModel> sortModels = new ArrayList<>(); // 已选排序列表

    public interface ConfigListener {
        void onConfigChanged(ClientListState config); // 配置改变
        int getSortType(); // 获取排序类型
    }

    // 添加默认值
    public void loadDefaults(Activity activity) {
        // 标题
        if (TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.sort);
        }
        // 排序
        if (sortModels.isEmpty()) {
            // For example, type "customer" with sortType 12 gives the titles client name, phone
            // and delivered. Each resulting model's key is then taken from toSortField using its
            // name and "client".
            List<SortModel> models = SortPopupWindow.toSortModels(getColumnTitles(activity, sortType));
            for (SortModel sortModel : models) {
                sortModel.setKey(OrderTitleUtils.toSortField(sortModel.getName(), "client", activity));
            }
            sortModels.clear();
            sortModels.addAll(models);
        }
        // 筛选项
        if (selectItems.isEmpty()) {
            // initSelectItems acts only on an empty list, so this adds the state and classify
            // items.
            ClientSelectItems.initSelectItems(activity, type, selectItems);
        }
    }

    /**
     * The argument sortType is used here, not the field. Any type other than exactly "customer",
     * including the default "", gets the supplier titles. The first two columns are always a name
     * column and phone; the third depends on sortType. All ten arrays are built on every call.
     */
    public String[] getColumnTitles(Activity activity, int sortType) {
        String[] customers = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.contract_amt)};

        String[] customers2 = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.deliveried)};

        String[] customers3 = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.pr_btn_yushoukuan)};

        String[] customers4 = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.unreceivables)};

        String[] customers5 = {activity.getResources().getString(R.string.clientname), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.receivablesed)};


        String[] suppliers = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.contract_amt)};

        String[] suppliers2 = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.received)};

        String[] suppliers3 = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.pre_pay)};

        String[] suppliers4 = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.unpayAmt)};

        String[] suppliers5 = {activity.getResources().getString(R.string.supplier_name), activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.paidAmt)};

        if ("customer".equals(type)) {
            // 客户标题数组
            if (11 == sortType) {
                return customers;
            } else if (12 == sortType) {
                return customers2;
            } else if (15 == sortType) {
                return customers3;
            } else if (13 == sortType) {
                return customers4;
            } else if (14 == sortType) {
                return customers5;
            }
        } else {
            // 供应商标题数组
            if (11 == sortType) {
                return suppliers;
            } else if (12 == sortType) {
                return suppliers2;
            } else if (15 == sortType) {
                return suppliers3;
            }  else if (13 == sortType) {
                return suppliers4;
            } else if (14 == sortType) {
                return suppliers5;
            }
        }
        // An unknown sortType yields an empty array, so loadDefaults ends up with no sort models.
        return new String[0];
    }

    // 重置数据
    public void reset(Activity activity) {
        sortModels.clear();
        selectItems.clear();
        title = "";
        loadDefaults(activity);
    }
}
