/*
 * Keeps cached cash-flow category and fee-detail lists and uses them to build and read the filter
 * panel of an income report. handleResponse fills the caches from HTTP results picked out by URL.
 * buildFilters makes sure the pay way, category, fee detail, client type and creator entries exist
 * in the shared filters list and rebuilds the category and detail options from the caches.
 * applyFilters copies the checked ids into a ReportQueryVO. Options appear only once their list
 * has arrived, so handleResponse must run before buildFilters for them to show.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;

import java.util.ArrayList;
import java.util.List;

public class IncomeOrderFilter {

    /**
     * Both caches start empty and are changed only by handleResponse or, for details,
     * clearDetails; each is replaced independently of the other.
     */
    private List<CashFlowCategoryVO> categoryVOs = new ArrayList<>();
    private List<CashFlowDetailVO> detailVOs = new ArrayList<>();

    /**
     * Missing entries are appended in a fixed order and existing ones stay where they are. Only
     * the category and detail entries get new options on every call; the other three keep theirs
     * once created.
     */
    public void buildFilters(Activity activity, String clientType, List<SelectItemModel> filters) {
        SelectItemModel payWayItem = findItem(filters, "payWay");
        if (payWayItem == null) {
            payWayItem = ReportFilterFactory.createPayWayItem(activity, clientType);
            filters.add(payWayItem);
        }

        SelectItemModel categoryItem = findItem(filters, "categoryIds");
        if (categoryItem == null) {
            categoryItem = new SelectItemModel("categoryIds", activity.getString(R.string.fee_type));
            filters.add(categoryItem);
        }
        this.fillCategoryValues(categoryItem);

        SelectItemModel detailItem = findItem(filters, "feeDetail");
        if (detailItem == null) {
            detailItem = new SelectItemModel("feeDetail", activity.getResources().getString(R.string.fee_detail));
            filters.add(detailItem);
        }
        this.fillDetailValues(detailItem);

        SelectItemModel clientTypeItem = findItem(filters, "clientType");
        if (clientTypeItem == null) {
            clientTypeItem = ReportFilterFactory.createClientTypeItem(activity, "");
            filters.add(clientTypeItem);
        }

        SelectItemModel creatorItem = findItem(filters, "createBy");
        if (creatorItem == null) {
            creatorItem = ReportFilterFactory.createCreatorItem(activity);
            filters.add(creatorItem);
        }
    }

    /**
     * Linear search that returns the first entry with the key, or null; every entry needs a
     * non-null key or equals throws.
     */
    private SelectItemModel findItem(List<SelectItemModel> filters, String key) {
        SelectItemModel item = null;
        for (SelectItemModel filter : filters) {
            if (filter.getKey().equals(key)) {
                item = filter;
                break;
            }
        }
        return item;
    }

    private void fillCategoryValues(SelectItemModel categoryItem) {
        List<SubSelectItemModel> checkboxes = categoryItem.getValues();
        if (checkboxes == null) {
            checkboxes = new ArrayList<>();
            categoryItem.setValues(checkboxes);
        }

        List<SubSelectItemModel> tempItems = new ArrayList<>();
        // Each category becomes an option with its name in the first two constructor arguments and
        // its id as text in the third; a category with a null id throws here.
        for (CashFlowCategoryVO categoryVO : categoryVOs) {
            String id = categoryVO.getId().toString();
            String name = categoryVO.getName();
            tempItems.add(new SubSelectItemModel(name, name, id));
        }

        // carry the checked state of previously shown items over to the rebuilt list
        for (SubSelectItemModel temp : checkboxes) {
            for (SubSelectItemModel tempItem : tempItems) {
                // An old option matches by id or by key, and if several old options match one new
                // option, the last one's state wins. Example: if id 3 was checked and the new list
                // still has id 3, it stays checked; an old id no longer listed is dropped.
                if (temp.getId().equals(tempItem.getId()) || temp.getKey().equals(tempItem.getKey())) {
                    tempItem.setState(temp.isChecked());
                }
            }
        }

        // The rebuilt list replaces the old one, so an empty cache leaves the entry with no
        // options and clears all its selections.
        categoryItem.setValues(tempItems);
    }

    /**
     * Same rebuild and checked-state carry-over as fillCategoryValues, but fed from the fee-detail
     * cache.
     */
    private void fillDetailValues(SelectItemModel detailItem) {
        List<SubSelectItemModel> checkboxes = detailItem.getValues();
        if (checkboxes == null) {
            checkboxes = new ArrayList<>();
            detailItem.setValues(checkboxes);
        }

        List<SubSelectItemModel> tempItems = new ArrayList<>();
        for (CashFlowDetailVO detailVO : detailVOs) {
            String id = detailVO.getId().toString();
            String name = detailVO.getName();
            tempItems.add(new SubSelectItemModel(name, name, id));
        }

        // carry the checked state of previously shown items over to the rebuilt list
        for (SubSelectItemModel temp : checkboxes) {
            for (SubSelectItemModel tempItem : tempItems) {
                if (temp.getId().equals(tempItem.getId()) || temp.getKey().equals(tempItem.getKey())) {
                    tempItem.setState(temp.isChecked());
                }
            }
        }

        detailItem.setValues(tempItems);
    }

    /**
     * After this the next buildFilters call gives the fee detail entry no options until a new
     * detail list arrives.
     */
    public void clearDetails() {
        detailVOs.clear();
    }

    /**
     * A response whose data is null leaves the matching cache unchanged, and a URL matching
     * neither path is ignored.
     */
    public void handleResponse(String url, HttpResult result) {
        if (url.contains("/sys/cashFlow/category/detail/list")) {
            List<CashFlowDetailVO> list = (List<CashFlowDetailVO>) result.getData();
            if (list != null) {
                detailVOs.clear();
                detailVOs.addAll(list);
            }
        } else if (url.contains("/sys/cashFlow/category/list")) {
            List<CashFlowCategoryVO> list = (List<CashFlowCategoryVO>) result.getData();
            if (list != null) {
                categoryVOs.clear();
                categoryVOs.addAll(list);
            }
        }
    }

    /**
     * Only the five known keys are read and others are skipped; params must be a ReportQueryVO. An
     * empty selection sets the field to null rather than an empty list, dropping that condition.
     * Example: pay way options "1" and "4" checked give setPayWayIds with a list holding "1" and
     * "4".
     */
    public void applyFilters(PageParams params, List<SelectItemModel> filters) {
        for (SelectItemModel model : filters) {
            switch (model.getKey()) {
                case "payWay":
                    List<String> payWayIds = new ArrayList<>();
                    for (SubSelectItemModel checkbox : model.getSelectedSub()) {
                        payWayIds.add(checkbox.getId());
                    }
                    if (payWayIds.isEmpty()) {
                        ((ReportQueryVO) params).setPayWayIds(null);
                    } else {
                        ((ReportQueryVO) params).setPayWayIds(payWayIds);
                    }
                    break;
                case "categoryIds":
                    List<String> categoryIds = new ArrayList<>();
                    for (SubSelectItemModel checkbox : model.getSelectedSub()) {
                        categoryIds.add(checkbox.getId());
                    }
                    if (categoryIds.isEmpty()) {
                        ((ReportQueryVO) params).setCategoryIds(null);
                    } else {
                        ((ReportQueryVO) params).setCategoryIds(categoryIds);
                    }
                    break;
                case "feeDetail":
                    List<String> detailIds = new ArrayList<>();
                    for (SubSelectItemModel checkbox : model.getSelectedSub()) {
                        detailIds.add(checkbox.getId());
                    }
                    if (detailIds.isEmpty()) {
                        ((ReportQueryVO) params).setDetailIds(null);
                    } else {
                        ((ReportQueryVO) params).setDetailIds(detailIds);
                    }
                    break;
                // The clientType entry writes the client classify ids and createBy writes the user
                // info ids, so filter keys and query fields differ in name.
                case "clientType":
                    List<String> clientTypeIds = new ArrayList<>();
                    for (SubSelectItemModel checkbox : model.getSelectedSub()) {
                        clientTypeIds.add(checkbox.getId());
                    }
                    if (clientTypeIds.isEmpty()) {
                        ((ReportQueryVO) params).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) params).setClientClassifyIds(clientTypeIds);
                    }
                    break;
                case "createBy":
                    List<String> creatorIds = new ArrayList<>();
                    for (SubSelectItemModel checkbox : model.getSelectedSub()) {
                        creatorIds.add(checkbox.getId());
                    }
                    if (creatorIds.isEmpty()) {
                        ((ReportQueryVO) params).setUserInfoIds(null);
                    } else {
                        ((ReportQueryVO) params).setUserInfoIds(creatorIds);
                    }
                    break;
            }
        }
    }
}
