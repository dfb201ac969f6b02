package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.data2.NumSubSelectItemModel;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.local.SortCondition;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache2.AppDataCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计报表筛选项处理工具
 */
public class ReportFilterFactory {
    /**
     * * 根据统计报表动态获取筛选项，生成动态的筛选
     * 并加入可客户和商品档案匹配项
     *
     * @param context            context
     * @param billType           购销流水、进销存、销售预览 etc.
     * @param isDetailStatement  对帐单和消耗品销售统计列表 是否切换到明细
     * @param defaultFilterItems (支持上层外置一部分指定的高级筛选选项)
     * @param statementType      对账统计，汇总 or 明细
     * @param isProduct          展示方式中是否包含汇总选项
     * @return list
     */
    public static List<SelectItemModel> buildFilterItems(
            Context context,
            String billType,
            boolean isDetailStatement,
            List<SelectItemModel> defaultFilterItems,
            String statementType,
            boolean isProduct) {
        // Items are appended in the order of the branch below, so a screen can rely on fixed
        // positions within one billType. A billType matching no branch, or the empty
        // FundFlowReportActivity branch, returns an empty list, never null.
        List<SelectItemModel> selectItemModels = new ArrayList<>();
        // 配备参数：
        boolean showYardsFlag = AppDataCache.getInstance().loadOwner(context).getOwnerBizVO().isYardsFlag();
        // Income and Expense share one branch; the billType is checked again inside it to pick the
        // labels and the last two items.
        if ("Income".equals(billType) || "Expense".equals(billType)) {// 收入，费用登记
            // A non-empty caller list replaces the whole generated set for this branch and nothing
            // else is appended; a null or empty list falls through to the five built items.
            if (defaultFilterItems != null && defaultFilterItems.size() > 0) {
                selectItemModels.addAll(defaultFilterItems);
            } else {
                // 费用方式0
                String clientLabel, feeTypeKey;
                // Income maps to the "customer" label and the "incomeTypeList" key, Expense to
                // "vendor" and "expensePaymentTypeList". The label selects the wording of the
                // pay-way title and the cash-flow options, and the key is handed to
                // createFeeTypeItem to choose which category list SortConfigs returns.
                if ("Income".equals(billType)) {
                    clientLabel = "customer";
                    feeTypeKey = "incomeTypeList";
                } else {
                    clientLabel = "vendor";
                    feeTypeKey = "expensePaymentTypeList";
                }
                // With "vendor" the title is the pay-account string, with "customer" the
                // receive-account string, because createPayWayItem treats every label other than
                // "account" and "vendor" as the receiving side.
                selectItemModels.add(createPayWayItem(context, clientLabel));

                // 费用类型1
                selectItemModels.add(createCashFlowTypeItem(context, clientLabel));

                // 费用类别2
                selectItemModels.add(createFeeTypeItem(context, feeTypeKey));

                // Income gets a customer-classification item and createCreatorFilterItem; Expense
                // passes an empty label, so createClientTypeItem uses the generic client_tip title
                // and asks SortConfigs with that empty label, and the creator comes from
                // createCreatorSelectItem, which builds the same createBy list.
                if ("Income".equals(billType)) {
                    // 客户3
                    selectItemModels.add(createClientTypeItem(context, clientLabel));

                    // 经办人4
                    selectItemModels.add(createCreatorFilterItem(context));
                } else {
                    // 客户分类3
                    selectItemModels.add(createClientTypeItem(context, ""));
                    // 经办人4
                    selectItemModels.add(createCreatorSelectItem(context));
                }
            }
        } else if ("SaleDebt".equals(billType) || "PurchaseArrears".equals(billType)) {// 销售欠款/采购欠款
            // Only "SaleDebt" counts as the customer side; "PurchaseArrears" falls to "vendor".
            // The branch has a single filter and no date, product or warehouse items.
            String clientLabel = "SaleDebt".equals(billType) ? "customer" : "vendor";
            // createClientTypeItem returns null when SortConfigs has no classification list, and
            // that null is added as an entry here, so the result may contain null elements.
            selectItemModels.add(createClientTypeItem(context, clientLabel));
        } else if ("SaleFlow".equals(billType) || "PurchaseFlow".equals(billType)) { // 销售流水/采购流水
            // The label decides both the date wording (sale or purchase, delivery or receiving)
            // and which classification list is loaded.
            String clientLabel = "SaleFlow".equals(billType) ? "customer" : "vendor";
            // 日期类型0
            selectItemModels.add(createOrderDateTypeItem(context, clientLabel));
            // 客户分类1
            selectItemModels.add(createClientTypeItem(context, clientLabel));
            // 商品分类2
            selectItemModels.add(createProductTypeItem(context));
            // 仓库3
            selectItemModels.add(createWarehouseItem(context, billType));
            // 经办人4
            selectItemModels.add(createCreatorItem(context));
            // 码单显示5
            if (showYardsFlag) {
                // The yards-detail switch only appears when the owner has the yards feature
                // enabled; without it this branch yields five items.
                selectItemModels.add(createShowYardsItem(context, billType));
            }

        } else if ("SalesPerformance".equals(billType)) {// 业务员业绩
            // A single item keyed "createBy" but titled as business staffer, filled from the same
            // user list as the creator items.
            selectItemModels.add(createBusinessStafferItem(context));

        } else if ("DeliveryDetailsReportActivity".equals(billType) || "ReceivingDetailsReportActivity".equals(billType)) { //按计划提货日期查询
            // Only the delivery screen is the customer side; the receiving screen gets receive
            // wording for the plan date and state items.
            String clientLabel = "DeliveryDetailsReportActivity".equals(billType) ? "customer" : "vendor";
            // 日期类型/计划交货日期，计划提货日期 0
            selectItemModels.add(createPlanDateTypeItem(context, clientLabel));

            // 交货提货状态1
            selectItemModels.add(createDeliveryStateItem(context, clientLabel, false));

            // 客户2
            selectItemModels.add(createClientTypeItem(context, clientLabel));
            // 商品分类3
            selectItemModels.add(createProductTypeItem(context));
            // 仓库所属4
            selectItemModels.add(createWarehouseItem(context, billType));

        } else if ("ProductSalesSum".equals(billType)) {// 商品销售统计
            // Product sales summary is always the customer side, so the classification list is
            // fixed to "customer"; it carries no date, state or creator filters.
            selectItemModels.add(createProductTypeItem(context));
            selectItemModels.add(createClientTypeItem(context, "customer"));
            selectItemModels.add(createWarehouseItem(context, billType));

        } else if ("clientAccount".equals(billType) || "supplierAccount".equals(billType)) {// 客户/供应商对账单
            // As in the Income/Expense branch, supplied defaults replace everything, including the
            // statement-type and yards items that would otherwise be built.
            if(defaultFilterItems != null && !defaultFilterItems.isEmpty()) {
                selectItemModels.addAll(defaultFilterItems);
            } else {
                // clientType drives both the paid/delivery wording and the classification list.
                String clientType = "clientAccount".equals(billType) ? "customer" : "vendor";

                // 展示方式0
                selectItemModels.add(createStatementTypeItem(context, statementType, isProduct));

                // The summary layout adds payment status (empty serviceType, so refund options are
                // included) and delivery state with isSalesPreview true, which adds the "stop"
                // option for customers only; the detail layout keeps just classification, product
                // type and warehouse.
                if (!isDetailStatement) {
                    // 收款/付款状态1
                    selectItemModels.add(createOrderPaidStatusItem(context, clientType, ""));
                    // 交货提货状态2
                    selectItemModels.add(createDeliveryStateItem(context, clientType, true));
                    // 客户3
                    selectItemModels.add(createClientTypeItem(context, clientType));
                    // 商品分类4
                    selectItemModels.add(createProductTypeItem(context));
                    // 仓库所属5
                    selectItemModels.add(createWarehouseItem(context, billType));
                } else {
                    // 客户
                    selectItemModels.add(createClientTypeItem(context, clientType));
                    // 商品分类
                    selectItemModels.add(createProductTypeItem(context));
                    // 仓库所属
                    selectItemModels.add(createWarehouseItem(context, billType));
                }

                // The yards item needs both the owner flag and a statementType other than
                // "sumStatement"; for example buildFilterItemsSimple passes "", so with the flag
                // on it is added even for a summary-capable screen.
                if (showYardsFlag) {
                    if (!"sumStatement".equals(statementType)) {
                        selectItemModels.add(createShowYardsItem(context, billType));
                    }
                }
            }
        } else if ("salesRefund".equals(billType) || "purchaseRefund".equals(billType)) {
            // Sales refunds are the customer side, purchase refunds the vendor side.
            String clientLabel = "salesRefund".equals(billType) ? "customer" : "vendor";
            // 客户 0
            selectItemModels.add(createClientTypeItem(context, clientLabel));
            // 商品分类1
            selectItemModels.add(createProductTypeItem(context));
            // 仓库所属2
            selectItemModels.add(createWarehouseItem(context, billType));
            // 码单显示
            if (showYardsFlag) {
                selectItemModels.add(createShowYardsItem(context, billType));
            }
        } else if ("deliveryDetail".equals(billType) || "ReceivingDetail".equals(billType)) {
            // "deliveryDetail" is the customer side and "ReceivingDetail" the vendor side; the
            // item set matches the refund branch.
            String clientLabel = "deliveryDetail".equals(billType) ? "customer" : "vendor";
            // 客户 0
            selectItemModels.add(createClientTypeItem(context, clientLabel));
            // 商品分类1
            selectItemModels.add(createProductTypeItem(context));
            // 仓库所属2
            selectItemModels.add(createWarehouseItem(context, billType));
            // 码单显示
            if (showYardsFlag) {
                selectItemModels.add(createShowYardsItem(context, billType));
            }
        } else if ("FundFlowReportActivity".equals(billType)) {

        } else if ("PayWayListActivity".equals(billType)) { // 资金账户
            // 收付账户
            selectItemModels.add(createPayWayItem(context, "account"));

        } else if ("LogisticsListOrderActivity".equals(billType)) {// 物流查询使用
            //查询状态01
            selectItemModels.add(createLogisticsStatusItem(context));
            //创建人02
            selectItemModels.add(createCreatorItem(context));
            // The cloud-shop source item is added only when owner info exists and its cloud-shop
            // flag is set; otherwise this branch yields the status and creator items only.
            if (SortConfigs.getOwnerInfo(context) != null && SortConfigs.getOwnerInfo(context).getOwnerOtherVO().isCloudShopFlag()) {
                selectItemModels.add(createLogisticsSourceItem(context));
            }
        } else if ("VendorPurchase".equals(billType) || "ClientSales".equals(billType)) { // 客户/供应商购销预览使用
            // The customer check is on "ClientSales", so "VendorPurchase" and nothing else falls
            // to "vendor".
            String clientLabel = "ClientSales".equals(billType) ? "customer" : "vendor";
            //客户类型/供应商类型00
            selectItemModels.add(createClientTypeItem(context, clientLabel));
            //商品分类01
            selectItemModels.add(createProductTypeItem(context));
            // 仓库所属
            selectItemModels.add(createWarehouseItem(context, billType));
        } else if ("ProcessListActivity".equals(billType)) {// 报工单列表
            //快速筛选0
            selectItemModels.add(createQuickFilterItem(context));
            //加工费状态1
            selectItemModels.add(createOrderPaidStatusItem(context, "vendor", "process"));
            // 订单进度2
            selectItemModels.add(createProcessStatusItem(context, "process"));
            //供应商分类3
            selectItemModels.add(createClientTypeItem(context, "vendor"));
            // 仓库所属4
            selectItemModels.add(createWarehouseItem(context, billType));
            //经办人5
            selectItemModels.add(createCreatorItem(context));
            //打印状态6
            selectItemModels.add(createPrintFilterItem(context));
        } else if ("processFlow".equals(billType)) {// 进销流水
            // The process-flow list starts with the received-state item, with no client, creator
            // or print filters.
            selectItemModels.add(createProcessStatusItem(context, "processFlow"));
            //商品分类01
            selectItemModels.add(createProductTypeItem(context));
            // 仓库所属02
            selectItemModels.add(createWarehouseItem(context, billType));
        } else if ("PurchaseAndSaleReport".equals(billType)) {// 产销存报表
            //商品分类0
            selectItemModels.add(createProductTypeItem(context));
            //数量筛选
            selectItemModels.add(createQuantityScreeningItem(context));
        }

        // The returned list is newly created per call, so callers may add to or reorder it without
        // touching other screens' lists.
        return selectItemModels;
    }



    /**
     * 根据统计报表动态获取筛选项，生成动态的筛选
     * 并加入可客户和商品档案匹配项
     */
    public static List<SelectItemModel> buildFilterItemsSimple(
            Context context,
            String billType,
            boolean isDetailStatement,
            boolean isProduct) {
        // No default items and an empty statementType are passed, so the Income/Expense and
        // statement branches always generate their items, and the statement display type
        // preselects detail when isProduct is true.
        return buildFilterItems(context, billType, isDetailStatement, null, "", isProduct);
    }

    public static List<SelectItemModel> buildFilterItemsWithList(
            Context context,
            String billType,
            boolean isDetailStatement,
            List<SelectItemModel> defaultFilterItems,
            String statementType,
            boolean isProduct) {
        // Passes every argument through unchanged; behaviour is identical to calling
        // buildFilterItems directly.
        return buildFilterItems(context, billType, isDetailStatement, defaultFilterItems, statementType, isProduct);
    }

    /**
     * 显示方式
     */
    public static SelectItemModel createStatementTypeItem(Context context, String statementType, boolean isProduct) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        returnModel[0] = new SelectItemModel("statementType",
                context.getString(R.string.report_filter_display_type));
        List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
        // When isProduct is true the summary option goes first, pushing detail to index 1;
        // otherwise detail is the only option, at index 0.
        if (isProduct) {
            subSelectItemModels.add(
                    new SubSelectItemModel("sumStatement", context.getString(R.string.str_report_filter_display_total)));
        }

        subSelectItemModels.add(
                new SubSelectItemModel("detailStatement", context.getString(R.string.str_report_filter_display_detail)));
        returnModel[0].setValues(subSelectItemModels);

        // 设置默认的值：
        Map<Integer, Boolean> selectedMap = new HashMap<>();
        // The selection indexes depend on the option list built above. Without products only index
        // 0 (detail) exists and is selected. With products and statementType "sumStatement", index
        // 0 (summary) is true and position 0 is the default; any other value, including "",
        // selects index 1 (detail).
        if (!isProduct) {
            selectedMap.put(0, true);
            returnModel[0].setDefaultPositions(new int[]{0});
        } else {
            if ("sumStatement".equals(statementType)) {
                selectedMap.put(0, true);
                selectedMap.put(1, false);
                returnModel[0].setDefaultPositions(new int[]{0});
            } else {
                selectedMap.put(0, false);
                selectedMap.put(1, true);
                returnModel[0].setDefaultPositions(new int[]{1});
            }
        }


        // The selection map and default positions are set together so they describe the same
        // chosen index.
        returnModel[0].setSelectedMap(selectedMap);
        return returnModel[0];
    }

    /**
     * The second argument is a category-list key such as "incomeTypeList", not a customer/vendor
     * label; it is passed straight to SortConfigs.getCashFlowCategories.
     */
    public static SelectItemModel createFeeTypeItem(Context context, String clientLabel) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.fee_type);
        returnModel[0] = new SelectItemModel("categoryIds", title);
        List<CashFlowCategoryVO> cashFlowCategoryVOs = SortConfigs.getCashFlowCategories(context, clientLabel);
        // With a null or empty category list setValues is never called, so the item is returned
        // with only its key and title.
        if (cashFlowCategoryVOs != null && !cashFlowCategoryVOs.isEmpty()) {
            List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
            for (int i = 0; i < cashFlowCategoryVOs.size(); i++) {
                // The id is turned into text with toString, so every category must carry an id;
                // the name is passed twice, followed by that id.
                String categoryId = cashFlowCategoryVOs.get(i).getId().toString();
                String categoryName = cashFlowCategoryVOs.get(i).getName();
                subSelectItemModels.add(new SubSelectItemModel(categoryName, categoryName, categoryId));
            }
            returnModel[0].setValues(subSelectItemModels);
        }
        return returnModel[0];
    }

    /**
     * 获取可配置的客户/供应商分类选项，匹配接口的类型
     *
     * @param context
     * @param clientLabel 客户，供应商，''(所有)
     * @return 没有分类数据时返回 null
     */
    public static SelectItemModel createClientTypeItem(Context context, String clientLabel) {
        // Always returns a fresh item keyed "clientType" unless SortConfigs gives null, in which
        // case the method returns null instead of an empty item.
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.client_tip);

        // The first title assignment is always overwritten: an empty label gives client_tip,
        // "customer" gives the client-kinds title, and any other non-empty label, such as
        // "vendor", gives the supplier-kinds title.
        if (TextUtils.isEmpty(clientLabel)) {
            title = context.getString(R.string.client_tip);
        } else {
            title = clientLabel.equals("customer") ? context.getString(R.string.clientkindsname) : context.getString(R.string.supplierkindsname);
        }
        List<ClientClassifyVO> clientClassifyVOs = SortConfigs.getClientClassifies(context, clientLabel);
        // A non-null but empty list still yields an item, with an empty option list; only null
        // yields no item.
        if (clientClassifyVOs != null) {
            returnModel[0] = new SelectItemModel("clientType", title);
            List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
            if (clientClassifyVOs != null && clientClassifyVOs.size() > 0) {
                for (int i = 0; i < clientClassifyVOs.size(); i++) {
                    String groupName = clientClassifyVOs.get(i).getClientClassify();
                    String groupId = String.valueOf(clientClassifyVOs.get(i).getId());
                    // Each option takes the classification name twice and the id converted with
                    // String.valueOf.
                    subSelectItemModels.add(new SubSelectItemModel(groupName, groupName, groupId));
                }
            }
            returnModel[0].setValues(subSelectItemModels);
            return returnModel[0];
        }
        return null;
    }

    /**
     * 仓库
     */
    public static SelectItemModel createWarehouseItem(Context context, String billType) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.company_setting_repertory);
        // The item is always created; whether it has options depends on the multi-warehouse owner
        // setting below.
        returnModel[0] = new SelectItemModel("warehouse", title);

        // When the owner does not use separate warehouses setValues is skipped, so the item
        // carries only its key and title.
        boolean isSeparateWareFlag = AppDataCache.getInstance().loadOwner(context).getOwnerBizVO().isSeparateWareFlag();
        if (isSeparateWareFlag) { // 启用多仓库
            // billType is forwarded so SortConfigs can return the warehouse list for that report;
            // a null or empty result gives an empty option list.
            List<WarehouseCacheVO> warehouseCacheVOs = SortConfigs.getWarehouseList(context, billType);

            List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
            if (warehouseCacheVOs != null && warehouseCacheVOs.size() > 0) {
                for (int i = 0; i < warehouseCacheVOs.size(); i++) {
                    String warehouseName = warehouseCacheVOs.get(i).getName();
                    String warehouseId = String.valueOf(warehouseCacheVOs.get(i).getId());
                    subSelectItemModels.add(new SubSelectItemModel(warehouseName, warehouseName, warehouseId));
                }
            }
            returnModel[0].setValues(subSelectItemModels);
        }
        return returnModel[0];
    }

    /**
     * 日期类型
     */
    public static SelectItemModel createPlanDateTypeItem(Context context, String clientLabel) {
        String deliveryType = context.getString(R.string.str_report_filter_plan_receive);
        String deliveryDate = context.getString(R.string.str_report_filter_receive);

        // Defaults are the receiving wording; only "customer" switches both labels to delivery, so
        // any other label, including "vendor", reads as receiving.
        if ("customer".equals(clientLabel)) {
            deliveryType = context.getString(R.string.str_report_filter_plan_delivery);
            deliveryDate = context.getString(R.string.str_report_filter_delivery);
        }

        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.text_date_type);
        returnModel[0] = new SelectItemModel("dateType", title);

        List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
        // The two options are keyed "planDeldDate" and "deldDate", each label being the chosen
        // wording followed by the date string.
        subSelectItemModels.add(new SubSelectItemModel("planDeldDate", deliveryType + context.getString(R.string.date)));
        subSelectItemModels.add(new SubSelectItemModel("deldDate", deliveryDate + context.getString(R.string.date)));

        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 商品分类
     */
    public static SelectItemModel createProductTypeItem(Context context) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.product_classify_name);
        returnModel[0] = new SelectItemModel("productType", title);

        // The product-type options depend on the owner's product-type flag; with it off the item
        // is returned without setValues.
        boolean isProductTypeFlag = AppDataCache.getInstance().loadOwner(context).getOwnerItemVO().isProductTypeFlag();
        if (isProductTypeFlag) {
            List<ProdTypeVO> list = SortConfigs.getProdTypes(context);
            List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String productName = list.get(i).getName();
                    String productTypeId = String.valueOf(list.get(i).getId());
                    subSelectItemModels.add(new SubSelectItemModel(productName, productName, productTypeId));
                }
            }
            returnModel[0].setValues(subSelectItemModels);
        }
        return returnModel[0];
    }

    /**
     * 交货提货状态
     */
    public static SelectItemModel createDeliveryStateItem(Context context, String clientLabel, boolean isSalesPreview) {
        // Title and option keys are chosen by the same "customer" test, so a non-customer label
        // gets receiving wording and received-state keys.
        String onDelivery = context.getString(R.string.receiving);
        if ("customer".equals(clientLabel)) {
            onDelivery = context.getString(R.string.delivery);
        }

        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = onDelivery + context.getString(R.string.state);
        returnModel[0] = new SelectItemModel("type", title);

        List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();

        // Customers get three delivery states, plus "stop" when isSalesPreview is true, so four in
        // the statement summary and three on the delivery-details screen; vendors always get three
        // receive states and ignore the flag.
        if ("customer".equals(clientLabel)) {
            subSelectItemModels.add(new SubSelectItemModel("unDelivered", context.getString(R.string.str_unDelivered)));
            subSelectItemModels.add(new SubSelectItemModel("partialDelivered", context.getString(R.string.str_partialDelivered)));
            subSelectItemModels.add(new SubSelectItemModel("allDelivered", context.getString(R.string.str_allDelivered)));

            if (isSalesPreview) {
                subSelectItemModels.add(new SubSelectItemModel("stop", context.getString(R.string.str_stop)));
            }

        } else {
            subSelectItemModels.add(new SubSelectItemModel("unReceived", context.getString(R.string.str_unReceived)));
            subSelectItemModels.add(new SubSelectItemModel("partialReceived", context.getString(R.string.str_partialReceived)));
            subSelectItemModels.add(new SubSelectItemModel("allReceived", context.getString(R.string.str_allReceived)));
        }

        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 码单显示
     */
    public static SelectItemModel createShowYardsItem(Context context, String billType) {
        List<SubSelectItemModel> subSelectItemModels;
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.str_yards_show);
        // A single toggle option keyed "showYardsFlag" under the "showYards" item; callers add it
        // only when the owner's yards flag allows it.
        returnModel[0] = new SelectItemModel("showYards", title);

        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("showYardsFlag", context.getString(R.string.str_show_yards_detail)));
        returnModel[0].setValues(subSelectItemModels);

        return returnModel[0];
    }

    /**
     * 物流状态
     */
    public static SelectItemModel createLogisticsStatusItem(Context context) {
        List<SubSelectItemModel> subSelectItemModels;
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.state);
        // The title reuses the plain state string, which createLogisticsSourceItem also uses.
        returnModel[0] = new SelectItemModel("logisticsStatus", title);

        subSelectItemModels = new ArrayList<>();
        // Twenty options follow; each key joins pipe-separated parts, the payment side (unpaid,
        // paid or refund) first, then the logistics state, and for some a third "differ" part with
        // a separate label.
        subSelectItemModels.add(new SubSelectItemModel("unpaid|undispatch", context.getString(R.string.str_un_paid_un_dispatch)));
        subSelectItemModels.add(new SubSelectItemModel("unpaid|undelivery", context.getString(R.string.str_un_paid_un_delivery)));
        subSelectItemModels.add(new SubSelectItemModel("unpaid|cancel", context.getString(R.string.str_un_paid_cancel)));
        subSelectItemModels.add(new SubSelectItemModel("unpaid|reject", context.getString(R.string.str_un_paid_stop)));
        subSelectItemModels.add(new SubSelectItemModel("unpaid|delivering", context.getString(R.string.str_un_paid_delivering)));
        subSelectItemModels.add(new SubSelectItemModel("paid|undispatch", context.getString(R.string.str_paid_un_dispatch)));
        subSelectItemModels.add(new SubSelectItemModel("paid|undispatch|differ", context.getString(R.string.str_paid_un_dispatch_balance)));
        subSelectItemModels.add(new SubSelectItemModel("paid|undelivery", context.getString(R.string.str_paid_non_delivery)));
        subSelectItemModels.add(new SubSelectItemModel("paid|undelivery|differ", context.getString(R.string.str_paid_un_delivery_balance)));
        subSelectItemModels.add(new SubSelectItemModel("paid|cancel", context.getString(R.string.str_paid_canceled)));
        subSelectItemModels.add(new SubSelectItemModel("refund|cancel", context.getString(R.string.str_refund_canceled)));
        subSelectItemModels.add(new SubSelectItemModel("paid|reject", context.getString(R.string.str_paid_stop)));
        subSelectItemModels.add(new SubSelectItemModel("refund|reject", context.getString(R.string.str_refund_stop)));
        subSelectItemModels.add(new SubSelectItemModel("paid|delivering", context.getString(R.string.str_paid_delivering)));
        subSelectItemModels.add(new SubSelectItemModel("paid|delivering|differ", context.getString(R.string.str_paid_delivering_balance)));
        subSelectItemModels.add(new SubSelectItemModel("paid|normalSign", context.getString(R.string.str_paid_normal_get)));
        subSelectItemModels.add(new SubSelectItemModel("paid|normalSign|differ", context.getString(R.string.str_paid_normal_get_balance)));
        subSelectItemModels.add(new SubSelectItemModel("paid|abnormalSign", context.getString(R.string.str_paid_except_get)));
        subSelectItemModels.add(new SubSelectItemModel("paid|abnormalSign|differ", context.getString(R.string.str_paid_except_get_balance)));
        subSelectItemModels.add(new SubSelectItemModel("unpaid|wait", context.getString(R.string.str_order_wait)));

        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 云商店物流片单
     */
    public static SelectItemModel createLogisticsSourceItem(Context context) {
        List<SubSelectItemModel> subSelectItemModels;
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.state);
        // Keyed "logisticsSource" with the single "cloudShop" option; the list branch adds it only
        // for cloud-shop owners.
        returnModel[0] = new SelectItemModel("logisticsSource", title);

        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("cloudShop", context.getString(R.string.cloud_shop_order)));
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 收/付款状态
     */
    public static SelectItemModel createOrderPaidStatusItem(Context context, String clientLabel, String serviceType) {
        // "customer" switches the title to the collected wording; any other label uses the paid
        // wording and the purchase-side keys below.
        String onPaid = context.getString(R.string.str_report_filter_paid);
        if ("customer".equals(clientLabel)) {
            onPaid = context.getString(R.string.str_report_filter_get);
        }

        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = onPaid + context.getString(R.string.state);
        returnModel[0] = new SelectItemModel("orderPaidStatus", title);

        List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();

        if ("customer".equals(clientLabel)) {
            // Both sides offer four payment states in the same order: none, partial, all and
            // overcharged.
            subSelectItemModels.add(new SubSelectItemModel("noSalesPaid", context.getString(R.string.str_noSalesPaid)));
            subSelectItemModels.add(new SubSelectItemModel("someSalesPaid", context.getString(R.string.str_someSalesPaid)));
            subSelectItemModels.add(new SubSelectItemModel("allSalesPaid", context.getString(R.string.str_allSalesPaid)));
            subSelectItemModels.add(new SubSelectItemModel("overchargeSalesPaid", context.getString(R.string.str_overchargeSalesPaid)));
        } else {
            subSelectItemModels.add(new SubSelectItemModel("noPurchasePaid", context.getString(R.string.str_noPurchasePaid)));
            subSelectItemModels.add(new SubSelectItemModel("somePurchasePaid", context.getString(R.string.str_somePurchasePaid)));
            subSelectItemModels.add(new SubSelectItemModel("allPurchasePaid", context.getString(R.string.str_allPurchasePaid)));
            subSelectItemModels.add(new SubSelectItemModel("overchargePurchasePaid", context.getString(R.string.str_overchargePurchasePaid)));
        }

        // 未指定业务类型时才加入退货相关的筛选项
        if (TextUtils.isEmpty(serviceType)) {
            // The three refund/write-off options are added only when serviceType is empty. For
            // example the statement summary passes "" with "customer", giving seven options, while
            // ProcessListActivity passes "process" with "vendor", giving four.
            subSelectItemModels.add(new SubSelectItemModel("notRefund", context.getString(R.string.str_notRefund)));
            subSelectItemModels.add(new SubSelectItemModel("refund", context.getString(R.string.str_refund)));
            subSelectItemModels.add(new SubSelectItemModel("writeoff", context.getString(R.string.str_writeoff)));
        }

        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 订单日期
     */
    public static SelectItemModel createOrderDateTypeItem(Context context, String clientType) {
        // Defaults are purchase order date and receiving date; only "customer" switches to sales
        // and delivery wording.
        String orderDate = context.getString(R.string.menu_caigou);;
        String deliveryDate = context.getString(R.string.receiving);
        if ("customer".equals(clientType)) {
            orderDate = context.getString(R.string.menu_xiaoshou);
            deliveryDate = context.getString(R.string.delivery);
        }

        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.text_date_type);
        returnModel[0] = new SelectItemModel("dateType", title);

        List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
        // Keys are "orderDate" and "deldDate"; the second key matches the one used by
        // createPlanDateTypeItem.
        subSelectItemModels.add(new SubSelectItemModel("orderDate", orderDate + context.getString(R.string.str_report_filter_date)));
        subSelectItemModels.add(new SubSelectItemModel("deldDate", deliveryDate + context.getString(R.string.str_report_filter_date)));

        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    public static SelectItemModel createCashFlowTypeItem(Context context, String clientType) {
        // "customer" gives the income wording; every other label, including "vendor", gives
        // expense.
        String payType = context.getString(R.string.expense);
        if ("customer".equals(clientType)) {
            payType = context.getString(R.string.income);
        }
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.moduleKind_tip);
        // The key "type" is also used by createDeliveryStateItem, but no billType branch adds both
        // items.
        returnModel[0] = new SelectItemModel("type", title);
        List<SubSelectItemModel> subSelectItemModels;

        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("cashFlow", context.getString(R.string.fee_model) + payType));
        subSelectItemModels.add(new SubSelectItemModel("businessModule", context.getString(R.string.business_model) + payType));
        returnModel[0].setValues(subSelectItemModels);

        // Both options start selected: default positions, original default positions and the
        // selection map all name indexes 0 and 1, so the filter initially includes fee-mode and
        // business-module entries.
        returnModel[0].setDefaultPositions(new int[]{0, 1});
        returnModel[0].setOriginalDefaultPositions(new int[]{0, 1});

        Map<Integer, Boolean> selectedMap = new HashMap<>();
        selectedMap.put(0, true);
        selectedMap.put(1, true);
        returnModel[0].setSelectedMap(selectedMap);

        return returnModel[0];
    }

    /**
     * 收付账户
     */
    public static SelectItemModel createPayWayItem(Context context, String clientType) {
        // This string becomes the title only for "account"; otherwise it is replaced below.
        String payAccount = context.getString(R.string.pay_way_other);

        SelectItemModel[] returnModel = new SelectItemModel[1];
        if ("account".equals(clientType)) {
            returnModel[0] = new SelectItemModel("payWay", payAccount);
        } else {
            // "vendor" gives the pay-account title and every other label, "customer" included,
            // gives the receive-account title.
            payAccount = "vendor".equals(clientType) ? context.getString(R.string.str_pay_account) : context.getString(R.string.str_receive_account);
            returnModel[0] = new SelectItemModel("payWay", payAccount);
        }
        Type itemListType = new TypeToken<List<PayWayVO>>() {
        }.getType();
        // The options come from JSON saved under "PayWayVoList"; when nothing is stored setValues
        // is skipped and the item has only its key and title.
        String orderPayType = SpUtil.getString(context, "PayWayVoList");
        if (!TextUtils.isEmpty(orderPayType)) {
            // Gson parses into List<PayWayVO> using the TypeToken above; malformed JSON makes Gson
            // throw, which propagates to the caller.
            List<PayWayVO> paywayList = new Gson().fromJson(orderPayType, itemListType);
            List<SubSelectItemModel> subSelectItemModels = new ArrayList<>();
            if (paywayList != null && paywayList.size() > 0) {
                for (int i = 0; i < paywayList.size(); i++) {
                    String payType = paywayList.get(i).getAccount();
                    String payWayId = String.valueOf(paywayList.get(i).getId());
                    // Each option takes the account name twice and the id converted with
                    // String.valueOf.
                    subSelectItemModels.add(new SubSelectItemModel(payType, payType, payWayId));
                }
            }
            returnModel[0].setValues(subSelectItemModels);
        }
        return returnModel[0];
    }

    public static SelectItemModel createCreatorItem(Context context) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.createBy_tip);
        // Keyed "createBy" with the creator title; the option list is always set, empty when
        // SortConfigs returns null or nothing.
        returnModel[0] = new SelectItemModel("createBy", title);

        List<SubSelectItemModel> subSelectItemModels;
        List<EmployUserVO> employUserVOs = SortConfigs.getCreateByUsers(context);
        subSelectItemModels = new ArrayList<>();

        if (employUserVOs != null && employUserVOs.size() > 0) {
            for (int i = 0; i < employUserVOs.size(); i++) {
                String userName = employUserVOs.get(i).getName();
                // The option value is the user-info id, not a separate user id, so the filter
                // matches on that id.
                String userId = String.valueOf(employUserVOs.get(i).getUserInfoId());
                subSelectItemModels.add(new SubSelectItemModel(userName, userName, userId));
            }
        }
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 经办人
     */
    public static SelectItemModel createCreatorFilterItem(Context context) {
        // Builds the same "createBy" item as createCreatorItem, from the same SortConfigs user
        // list; the Income branch uses this one.
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.createBy_tip);
        returnModel[0] = new SelectItemModel("createBy", title);

        List<SubSelectItemModel> subSelectItemModels;
        List<EmployUserVO> employUserVOs = SortConfigs.getCreateByUsers(context);
        subSelectItemModels = new ArrayList<>();

        if (employUserVOs != null && employUserVOs.size() > 0) {
            for (int i = 0; i < employUserVOs.size(); i++) {
                String userName = employUserVOs.get(i).getName();
                String userId = String.valueOf(employUserVOs.get(i).getUserInfoId());
                subSelectItemModels.add(new SubSelectItemModel(userName, userName, userId));
            }
        }
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 经办人
     */
    public static SelectItemModel createCreatorSelectItem(Context context) {
        // Builds the same "createBy" item again; the Expense branch uses this one.
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.createBy_tip);
        returnModel[0] = new SelectItemModel("createBy", title);

        List<SubSelectItemModel> subSelectItemModels;
        List<EmployUserVO> employUserVOs = SortConfigs.getCreateByUsers(context);
        subSelectItemModels = new ArrayList<>();

        if (employUserVOs != null && employUserVOs.size() > 0) {
            for (int i = 0; i < employUserVOs.size(); i++) {
                String userName = employUserVOs.get(i).getName();
                String userId = String.valueOf(employUserVOs.get(i).getUserInfoId());
                subSelectItemModels.add(new SubSelectItemModel(userName, userName, userId));
            }
        }
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 快速筛选
     */
    private static SelectItemModel createQuickFilterItem(Context context) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.str_quick_sort);
        // Two fixed shortcuts: unfinished orders and unpaid purchases, the latter sharing its key
        // with the vendor payment-status option.
        returnModel[0] = new SelectItemModel("quickFilter", title);
        List<SubSelectItemModel> subSelectItemModels;
        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("unfinishedQuery", context.getString(R.string.str_unfinishedQuery)));
        subSelectItemModels.add(new SubSelectItemModel("noPurchasePaid", context.getString(R.string.str_noPurchasePaid)));
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }


    private static SelectItemModel createProcessStatusItem(Context mContext, String serviceType) {
        SelectItemModel[] model = new SelectItemModel[1];
        // Keyed "process" with the three receive states in unreceived, partial, all order; the
        // same list is returned for every serviceType value.
        model[0] = new SelectItemModel("process", mContext.getString(R.string.str_order_status));

        List<SubSelectItemModel> subSelectItemModels;
        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("unReceived", mContext.getString(R.string.str_unReceived)));
        subSelectItemModels.add(new SubSelectItemModel("partialReceived", mContext.getString(R.string.str_partialReceived)));
        subSelectItemModels.add(new SubSelectItemModel("allReceived", mContext.getString(R.string.str_allReceived)));
        model[0].setValues(subSelectItemModels);
        return model[0];
    }

    /**
     * 打印状态
     */
    private static SelectItemModel createPrintFilterItem(Context context) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        // A print-status item with two options, printed and not printed, in that order.
        String title = context.getString(R.string.print_info);
        returnModel[0] = new SelectItemModel("printFilter", title);
        List<SubSelectItemModel> subSelectItemModels;
        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("", context.getString(R.string.print_already)));
        subSelectItemModels.add(new SubSelectItemModel("", context.getString(R.string.print_none)));
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }

    /**
     * 业务员
     */
    public static SelectItemModel createBusinessStafferItem(Context context) {
        SelectItemModel[] returnModel = new SelectItemModel[1];
        String title = context.getString(R.string.business_staffer);
        // Uses the "createBy" key with a business-staffer title, filled from the same user list as
        // the creator items.
        returnModel[0] = new SelectItemModel("createBy", title);
        List<SubSelectItemModel> subSelectItemModels;
        List<EmployUserVO> employUserVOs = SortConfigs.getCreateByUsers(context);
        subSelectItemModels = new ArrayList<>();
        if (employUserVOs != null && employUserVOs.size() > 0) {
            for (int i = 0; i < employUserVOs.size(); i++) {
                String userName = employUserVOs.get(i).getName();
                String userId = String.valueOf(employUserVOs.get(i).getUserInfoId());
                subSelectItemModels.add(new SubSelectItemModel(userName, userName, userId));
            }
        }
        returnModel[0].setValues(subSelectItemModels);
        return returnModel[0];
    }


    /**
     * 数量筛选
     */
    public static SelectItemModel createQuantityScreeningItem(Context context) {
        SelectItemModel[] model = new SelectItemModel[1];
        // Five fixed quantity fields, then a NumSubSelectItemModel appended last, so it always
        // sits at index 5 after the fixed choices.
        model[0] = new SelectItemModel("quantityScreening", context.getString(R.string.quantity_screening));

        List<SubSelectItemModel> subSelectItemModels;
        subSelectItemModels = new ArrayList<>();
        subSelectItemModels.add(new SubSelectItemModel("inInvQty", context.getString(R.string.in_qty)));
        subSelectItemModels.add(new SubSelectItemModel("salesQty", context.getString(R.string.sale_sum)));
        subSelectItemModels.add(new SubSelectItemModel("outInvQty", context.getString(R.string.print_out_own_product_number)));
        subSelectItemModels.add(new SubSelectItemModel("profitsQty", context.getString(R.string.volume_of_inventory)));
        subSelectItemModels.add(new SubSelectItemModel("lossQty", context.getString(R.string.quantity_of_inventory_losses)));
        subSelectItemModels.add(new NumSubSelectItemModel("", "", "", ""));
        model[0].setValues(subSelectItemModels);

        return model[0];
    }

    // The names the report list screens call the builders by.

    public static List<SelectItemModel> getSelectItems(Context context, String billType, boolean isDetailStatement,
                                                       List<SelectItemModel> defaultFilterItems, String statementType, boolean isProduct) {
        // Reaches buildFilterItems through buildFilterItemsWithList; no argument is changed on the
        // way.
        return buildFilterItemsWithList(context, billType, isDetailStatement, defaultFilterItems, statementType, isProduct);
    }

    public static List<SelectItemModel> getSelectItemsByType(Context context, String billType, boolean isDetailStatement,
                                                             List<SelectItemModel> defaultFilterItems, String statementType, boolean isProduct) {
        // Calls buildFilterItems directly with the same arguments, so it returns the same result
        // as getSelectItems.
        return buildFilterItems(context, billType, isDetailStatement, defaultFilterItems, statementType, isProduct);
    }

    public static List<SortModel> getSortModels(Context context, String billType) {
        // Sort options with a default SortCondition, so flag-dependent entries follow that
        // object's initial flags.
        return createDefaultSortModels(context, billType);
    }

    public static List<SortModel> createStatementSortModelList(Context context, String billType, String statementType) {
        // Sort options chosen by statement type rather than by report.
        return createSortModelsForType(context, billType, statementType);
    }

    /**
     * 创建排序项：
     */
    public static List<SortModel> createDefaultSortModels(Context context, String billType) {
        // A new SortCondition is created each time; callers that need the combination or delivery
        // flags must call createSortModelList with their own condition.
        return createSortModelList(context, billType, new SortCondition());
    }

    /**
     * 按展示方式创建排序项
     */
    public static List<SortModel> createSortModelsForType(final Context context, String billType, String statementType) {
        // Passes a new SortCondition; only statementType affects the result.
        return createTypedSortModels(context, billType, new SortCondition(), statementType);
    }

    public static List<SortModel> createTypedSortModels(
            final Context context,
            String billType,
            SortCondition conditon,
            String statementType) {
        List<SortModel> model = new ArrayList<>();
        // Only the summary display type offers a date sort; any other statementType, including
        // null, gives an empty list.
        if ("sumStatement".equals(statementType)) {
            model.add(new SortModel("date", context.getString(R.string.date)));
        }
        return model;
    }

    public static List<SortModel> createSortModelList(
            final Context context,
            String billType,
            SortCondition conditon) {
        // An unmatched billType, and the branches marked as having none, return an empty list
        // rather than null.
        List<SortModel> model = new ArrayList<>();
        if ("Income".equals(billType) || "Expense".equals(billType)) {
            // 无
        } else if ("SaleDebt".equals(billType) || "PurchaseArrears".equals(billType)) {
            // 无
        } else if ("SaleFlow".equals(billType) || "PurchaseFlow".equals(billType)) {
            // Sales use sale and delivery date labels, purchases use purchase and receiving date
            // labels; both add "orderDate" then "deldDate".
            SortModel orderDate = null;
            String deld_date = "";
            if ("SaleFlow".equals(billType)) {
                orderDate = new SortModel("orderDate", context.getString(R.string.sale_date));
                deld_date = context.getString(R.string.delivery_date);
            } else {
                orderDate = new SortModel("orderDate", context.getString(R.string.str_purchase_date));
                deld_date = context.getString(R.string.receiving_date);
            }
            model.add(orderDate);
            model.add(new SortModel("deldDate", deld_date));
        } else if ("ProductSalesPreviewReportActivity".equals(billType)) {
            // This report offers only a salesperson sort on "userInfoIds".
            model.add(new SortModel("userInfoIds", context.getString(R.string.str_yewuyuan)));
        } else if ("DeliveryDetailsReportActivity".equals(billType) || "ReceivingDetailsReportActivity".equals(billType)) {
            // 无
        } else if ("ProductSalesSum".equals(billType)) {// 商品销售统计
            // The list depends on two flags. With neither flag set it holds six fields: ratio,
            // avgCostPrice, displayQty, rawTotalAmt, refundQty and actualSalesQty. With both set
            // it holds nine: groupSalesQty after displayQty, deldQty and rawDeldAmt after
            // rawTotalAmt, and actualDeldQty at the end in place of actualSalesQty.
            model.add(new SortModel("ratio", context.getString(R.string.str_ratio)));
            model.add(new SortModel("avgCostPrice", context.getString(R.string.str_price_cost)));

            // The combination flag keeps the same "displayQty" key but relabels it as direct sales
            // and adds the group sales quantity.
            if (conditon.isCombinationFlag()) { // 组合商品
                model.add(new SortModel("displayQty", context.getString(R.string.str_direct_sales_cn)));
                model.add(new SortModel("groupSalesQty", context.getString(R.string.str_group_sales_cn)));
            } else {
                model.add(new SortModel("displayQty", context.getString(R.string.sale_sum)));
            }
            model.add(new SortModel("rawTotalAmt", context.getString(R.string.str_sales_amt)));

            if (conditon.isDeliveryFlag()) {
                model.add(new SortModel("deldQty", context.getString(R.string.delivery_sum)));
                model.add(new SortModel("rawDeldAmt", context.getString(R.string.str_delivery_amt_cn_)));
            }
            model.add(new SortModel("refundQty", context.getString(R.string.return_qty)));

            if (conditon.isDeliveryFlag()) {
                model.add(new SortModel("actualDeldQty", context.getString(R.string.str_actual_delivery_qty)));
            } else {
                model.add(new SortModel("actualSalesQty", context.getString(R.string.str_actual_sales_cn)));
            }
        } else if ("clientAccount".equals(billType) || "supplierAccount".equals(billType)) {
            // Both statements sort on the single "date" key; only the label changes, picking
            // delivery or receiving wording when the delivery flag is set and sale or purchase
            // wording otherwise.
            if ("clientAccount".equals(billType)) {
                model.add(new SortModel("date", conditon.isDeliveryFlag() ?
                        context.getString(R.string.delivery_date) :
                        context.getString(R.string.sale_date)));
            } else {
                model.add(new SortModel("date", conditon.isDeliveryFlag() ?
                        context.getString(R.string.receiving_date) :
                        context.getString(R.string.str_purchase_date)));
            }


        } else if ("salesRefund".equals(billType) || "purchaseRefund".equals(billType)) {
            // 无
        } else if ("deliveryDetail".equals(billType) || "ReceivingDetail".equals(billType)) {
            // 无
        } else if ("StuffActivity".equals(billType)) {
            // These sorts exist only here; buildFilterItems has no filter branch for this
            // billType.
            model.add(new SortModel("locked", context.getString(R.string.is_nose)));
            model.add(new SortModel("createDate", context.getString(R.string.str_create_date)));
        } else if ("FundFlowReportActivity".equals(billType)) {
            // 创建日期
            model.add(new SortModel("date", context.getString(R.string.date)));
        } else if ("PayWayListActivity".equals(billType)) {
            // The account list sorts by account name, balance and remark.
            model.add(new SortModel("account", context.getString(R.string.company_setting_pay_account)));
            model.add(new SortModel("accountBalance", context.getString(R.string.str_zm_balance)));
            model.add(new SortModel("remark", context.getString(R.string.company_setting_item_remark)));
        } else if ("LogisticsListOrderActivity".equals(billType)) {
            // Eight logistics columns, from order number to creator name, in display order.
            model.add(new SortModel("orderNo", context.getString(R.string.logistics_order_no_cn)));
            model.add(new SortModel("enterpriseName", context.getString(R.string.str_logistics_company)));
            model.add(new SortModel("orderDate", context.getString(R.string.create_order_date)));
            model.add(new SortModel("consignee", context.getString(R.string.receiver_consignee)));
            model.add(new SortModel("consigneeContactNo", context.getString(R.string.telephone)));
            model.add(new SortModel("orderStatus", context.getString(R.string.state)));
            model.add(new SortModel("deliveryNo", context.getString(R.string.logistics_transport_number_)));
            model.add(new SortModel("createByName", context.getString(R.string.str_operator_man)));
        } else if ("ProcessListActivity".equals(billType)) {
            // Ten processing-order columns; "orderPaidStatus" and "orderStatus" match the keys
            // used in the process filters.
            model.add(new SortModel("orderNumber", context.getString(R.string.process_order_number)));
            model.add(new SortModel("clientName", context.getString(R.string.str_me_print_process_company)));
            model.add(new SortModel("orderDate", context.getString(R.string.process_date)));
            model.add(new SortModel("contractAmt", context.getString(R.string.actualPaid)));
            model.add(new SortModel("deldAmt", context.getString(R.string.received)));

            model.add(new SortModel("unpaidAmt", context.getString(R.string.unpayAmt)));
            model.add(new SortModel("paidAmt", context.getString(R.string.paidAmt)));
            model.add(new SortModel("orderPaidStatus", context.getString(R.string.str_pay_status)));
            model.add(new SortModel("orderStatus", context.getString(R.string.str_order_status)));
            model.add(new SortModel("createByName", context.getString(R.string.createBy_tip)));
        } else if ("PurchaseAndSaleReport".equals(billType)) {
            // The product columns come first, then inbound, outbound and sales figures, then the
            // stock gain and loss fields.
            model.add(new SortModel("prodLabelName", context.getString(R.string.company_setting_product_classify)));
            model.add(new SortModel("productName", context.getString(R.string.company_setting_product_name)));
            model.add(new SortModel("prodSpecName", context.getString(R.string.prod_group_spec)));
            model.add(new SortModel("prodColourName", context.getString(R.string.color)));
            model.add(new SortModel("unitName", context.getString(R.string.prod_group_unit)));

            // Each group lists quantity first, then amount and then a price or profit figure.
            model.add(new SortModel("invInQty", context.getString(R.string.in_qty)));
            model.add(new SortModel("invInAmt", context.getString(R.string.in_money)));
            model.add(new SortModel("invInPrice", context.getString(R.string.in_order_purchase_price)));

            model.add(new SortModel("invOutQty", context.getString(R.string.print_out_own_product_number)));
            model.add(new SortModel("salesQty", context.getString(R.string.sale_sum)));
            model.add(new SortModel("salesAmt", context.getString(R.string.sale_money)));

            model.add(new SortModel("salesCost", context.getString(R.string.sale_cost)));
            model.add(new SortModel("salesProfits", context.getString(R.string.sale_gross_profit)));
            model.add(new SortModel("salesAvePrice", context.getString(R.string.sale_order_purchase_price)));

            model.add(new SortModel("profitsQty", context.getString(R.string.volume_of_inventory)));
            model.add(new SortModel("lossQty", context.getString(R.string.quantity_of_inventory_losses)));
            model.add(new SortModel("lossAmt", context.getString(R.string.loss_amount)));

        }
        // Each call returns a new list, so callers may change it freely.
        return model;
    }
}
