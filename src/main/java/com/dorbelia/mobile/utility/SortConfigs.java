/*
 * Assembles the sort and filter options for order list screens from a type key, and reads the
 * cached lookup lists those options draw on. buildSortConfig picks one of seven branches by key
 * and fills a SortNameBean with localized sort labels and fixed filter groups. It then adds groups
 * whose option names come from the helpers below. Each helper reads a JSON string from SpUtil
 * under a fixed key and parses it with Gson on every call, while owner info comes from
 * AppDataCache instead. Several helpers return null when nothing is cached, and only some of the
 * groups built from them check for that.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.SortItemBean;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every method is static and rereads its cache on each call.
 */
public class SortConfigs {

	/**
	 * type is dereferenced, so it must not be null, and a key that matches no branch returns a
	 * bean with nothing set. Every label comes from string resources, so the text follows the
	 * device locale. The order of each array is the order in which the bean holds its options.
	 */
	public static SortNameBean buildSortConfig(Context context, String type) {

		SortNameBean sortNameBean = new SortNameBean();

		if (type.equals("sales")) {

			// Ten sort fields for sales orders, ending with the creator.
			sortNameBean.setSort(new String[]{context.getString(R.string.sale_order_number),
					context.getString(R.string.clientname),
					context.getString(R.string.sale_date),
					context.getString(R.string.contract_amt),
					context.getString(R.string.deliveried),
					context.getString(R.string.unreceivables),
					context.getString(R.string.receivablesed),
					context.getString(R.string.receive_amt_status),
					context.getString(R.string.delivery_stutas),
					context.getString(R.string.createBy_tip)});

			// Four fixed filter groups. Each gets a title and an option list, then is stored in
			// its own slot of the bean.
			SortItemBean quickItemBean = new SortItemBean();
			SortItemBean amountItemBean = new SortItemBean();
			SortItemBean deliveridItemBean = new SortItemBean();
			SortItemBean printItemBean = new SortItemBean();

			quickItemBean.setTitle(context.getString(R.string.quick_filter));
			amountItemBean.setTitle(context.getString(R.string.receive_amt_status));
			deliveridItemBean.setTitle(context.getString(R.string.delivery_stutas));
			printItemBean.setTitle(context.getString(R.string.print_info));

			quickItemBean.setName(new String[]{
					context.getString(R.string.str_order_wait),
					context.getString(R.string.str_unfinishedQuery),
					context.getString(R.string.str_noSalesPaid),
			});

			// The amount group starts with the same str_order_wait option as the quick group,
			// followed by four payment states.
			amountItemBean.setName(new String[]{
					context.getString(R.string.str_order_wait),
					context.getString(R.string.str_noSalesPaid),
					context.getString(R.string.str_someSalesPaid),
					context.getString(R.string.str_allSalesPaid),
					context.getString(R.string.str_overchargeSalesPaid),
			});

			deliveridItemBean.setName(new String[]{
					context.getString(R.string.str_order_wait),
					context.getString(R.string.str_unDelivered),
					context.getString(R.string.str_partialDelivered),
					context.getString(R.string.str_allDelivered),
					context.getString(R.string.str_stop)
			});

			// Printed and not printed: every branch except requisition uses this same pair.
			printItemBean.setName(new String[]{
					context.getString(R.string.print_already),
					context.getString(R.string.print_none)
			});

			sortNameBean.setQuick(quickItemBean);
			sortNameBean.setAmtState(amountItemBean);
			sortNameBean.setReceiveDeliviyState(deliveridItemBean);
			sortNameBean.setPrintState(printItemBean);

			// The classification group is attached only when customer classifications are cached.
			// setName parses the cache a second time instead of reusing clientClassifyNames.
			String[] clientClassifyNames = getClientClassifyNames(context, "customer");
			if (clientClassifyNames != null) {
				SortItemBean typeItemBean = new SortItemBean();
				typeItemBean.setTitle(context.getString(R.string.clientkindsname));
				typeItemBean.setClientType("customer");
				typeItemBean.setName(getClientClassifyNames(context, "customer"));
				sortNameBean.setType(typeItemBean);
			}

			// The creator filter is added only when cached creators exist. getCreateByNames runs
			// twice here and parses the JSON each time, and every branch below does the same.
			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));
				sortNameBean.setCreateBy(createByItemBean);
			}

			// The cloud-shop filter is added only when an owner is present and its cloud-shop flag
			// is set. getOwnerInfo is called twice, and both calls read the same AppDataCache.
			if(getOwnerInfo(context)!=null && getOwnerInfo(context).getOwnerOtherVO().isCloudShopFlag()){
				SortItemBean cloudShopItemBean = new SortItemBean();
				cloudShopItemBean.setTitle(context.getString(R.string.order_from));
				cloudShopItemBean.setName(
						new String[]{
								context.getString(R.string.cloud_shop_order),
								context.getString(R.string.str_cloud_shop_wait),
						});

				sortNameBean.setCloudShop(cloudShopItemBean);
			}

		} else if (type.equals("delivery")) {
			// Delivery orders get seven sort fields, including the address and the linked sale.
			sortNameBean.setSort(new String[]{context.getString(R.string.delivery_order_number),
					context.getString(R.string.clientname),
					context.getString(R.string.delivery_date),
					context.getString(R.string.str_delivery_amt),
					context.getString(R.string.delivery_address),
					context.getString(R.string.createBy_tip),
					context.getString(R.string.about_sale)});

			// Unlike the sales branch, this always attaches the customer classification group, so
			// its names are null when nothing is cached.
			SortItemBean typeItemBean = new SortItemBean();
			typeItemBean.setTitle(context.getString(R.string.clientkindsname));
			typeItemBean.setClientType("customer");
			typeItemBean.setName(getClientClassifyNames(context, "customer"));
			sortNameBean.setType(typeItemBean);

			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));
				sortNameBean.setCreateBy(createByItemBean);
			}

			// Delivery has no quick, amount or delivery-state groups, only the print filter.
			SortItemBean printItemBean = new SortItemBean();
			printItemBean.setTitle(context.getString(R.string.print_info));
			printItemBean.setName(new String[]{
					context.getString(R.string.print_already),
					context.getString(R.string.print_none)
			});

			sortNameBean.setPrintState(printItemBean);

		} else if (type.equals("purchase")) {
			// Purchase follows the sales layout with supplier labels. Payment status goes in the
			// amtState slot and receiving status in receiveDeliviyState, the same slots sales uses
			// for its amount and delivery groups.
			sortNameBean.setSort(new String[]{context.getString(R.string.purchase_number),
					context.getString(R.string.suppliername),
					context.getString(R.string.str_purchase_date),
					context.getString(R.string.contract_amt),
					context.getString(R.string.received),
					context.getString(R.string.unpayAmt),
					context.getString(R.string.paidAmt),
					context.getString(R.string.paid_status),
					context.getString(R.string.receive_status),
					context.getString(R.string.createBy_tip)});
			SortItemBean quickItemBean = new SortItemBean();
			SortItemBean paidItemBean = new SortItemBean();
			SortItemBean receivingstatusItemBean = new SortItemBean();
			SortItemBean printItemBean = new SortItemBean();

			quickItemBean.setTitle(context.getString(R.string.quick_filter));
			paidItemBean.setTitle(context.getString(R.string.paid_status));
			receivingstatusItemBean.setTitle(context.getString(R.string.receive_status));
			printItemBean.setTitle(context.getString(R.string.print_info));

			// Two quick options here against three for sales, and str_order_wait is not among
			// them.
			quickItemBean.setName(new String[]{
					context.getString(R.string.str_unfinishedQuery),
					context.getString(R.string.str_noPurchasePaid),
			});

			paidItemBean.setName(new String[]{
					context.getString(R.string.str_noPurchasePaid),
					context.getString(R.string.str_somePurchasePaid),
					context.getString(R.string.str_allPurchasePaid),
					context.getString(R.string.str_overchargePurchasePaid),

			});

			receivingstatusItemBean.setName(new String[]{
					context.getString(R.string.str_unReceived),
					context.getString(R.string.str_partialReceived),
					context.getString(R.string.str_allReceived)
			});

			printItemBean.setName(new String[]{
					context.getString(R.string.print_already),
					context.getString(R.string.print_none)
			});

			sortNameBean.setQuick(quickItemBean);
			sortNameBean.setAmtState(paidItemBean);
			sortNameBean.setReceiveDeliviyState(receivingstatusItemBean);
			sortNameBean.setPrintState(printItemBean);

			// Vendor classifications are attached even when none are cached, and setClientType
			// marks the group as vendor rather than customer.
			SortItemBean typeItemBean = new SortItemBean();
			typeItemBean.setTitle(context.getString(R.string.supplierkindsname));
			typeItemBean.setClientType("vendor");
			typeItemBean.setName(getClientClassifyNames(context, "vendor"));
			sortNameBean.setType(typeItemBean);


			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));
				sortNameBean.setCreateBy(createByItemBean);
			}

		} else if (type.equals("receive")) {
			// Receiving orders match the delivery branch: seven sort fields, an unconditional
			// vendor classification group, then creator and print filters.
			sortNameBean.setSort(new String[]{context.getString(R.string.receive_order_number),
					context.getString(R.string.suppliername),
					context.getString(R.string.receiving_date),
					context.getString(R.string.receivedAmt),
					context.getString(R.string.receive_address),
					context.getString(R.string.createBy_tip),
					context.getString(R.string.about_purchase)});


			SortItemBean typeItemBean = new SortItemBean();
			typeItemBean.setTitle(context.getString(R.string.supplierkindsname));
			typeItemBean.setClientType("vendor");
			typeItemBean.setName(getClientClassifyNames(context, "vendor"));
			sortNameBean.setType(typeItemBean);

			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));

				sortNameBean.setCreateBy(createByItemBean);
			}

			SortItemBean printItemBean = new SortItemBean();
			printItemBean.setTitle(context.getString(R.string.print_info));
			printItemBean.setName(new String[]{
					context.getString(R.string.print_already),
					context.getString(R.string.print_none)
			});

			sortNameBean.setPrintState(printItemBean);

		} else if (type.equals("salesRefund")) {

			// Sales refunds store their status group with setReturnState rather than setQuick.
			sortNameBean.setSort(new String[]{context.getString(R.string.order_number_sort),
					context.getString(R.string.clientname),
					context.getString(R.string.refund_date),
					context.getString(R.string.actual_retirement),
					context.getString(R.string.return_amt),
					context.getString(R.string.return_status),
					context.getString(R.string.createBy_tip)});

			SortItemBean quickItemBean = new SortItemBean();
			SortItemBean printItemBean = new SortItemBean();

			quickItemBean.setTitle(context.getString(R.string.return_status));
			printItemBean.setTitle(context.getString(R.string.print_info));

			// Only the last option differs from purchase refunds: to_payreceive here, to_payment
			// there.
			quickItemBean.setName(new String[]{
					context.getString(R.string.str_refund),
					context.getString(R.string.str_notRefund),
					context.getString(R.string.str_writeoff),
					context.getString(R.string.to_payreceive)
			});

			printItemBean.setName(new String[]{
					context.getString(R.string.print_already),
					context.getString(R.string.print_none)
			});

			sortNameBean.setReturnState(quickItemBean);
			sortNameBean.setPrintState(printItemBean);


			SortItemBean typeItemBean = new SortItemBean();
			typeItemBean.setTitle(context.getString(R.string.clientkindsname));
			typeItemBean.setClientType("customer");
			typeItemBean.setName(getClientClassifyNames(context, "customer"));
			sortNameBean.setType(typeItemBean);


			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));

				sortNameBean.setCreateBy(createByItemBean);
			}

		} else if (type.equals("purchaseRefund")) {

			// Purchase refunds match sales refunds except for the supplier labels, the vendor
			// classifications and the last status option.
			sortNameBean.setSort(new String[]{context.getString(R.string.order_number_sort),
					context.getString(R.string.suppliername),
					context.getString(R.string.refund_date),
					context.getString(R.string.actual_retirement),
					context.getString(R.string.return_amt),
					context.getString(R.string.return_status),
					context.getString(R.string.createBy_tip)});

			SortItemBean quickItemBean = new SortItemBean();
			SortItemBean printItemBean = new SortItemBean();

			quickItemBean.setTitle(context.getString(R.string.return_status));
			printItemBean.setTitle(context.getString(R.string.print_info));

			quickItemBean.setName(new String[]{
					context.getString(R.string.str_refund),
					context.getString(R.string.str_notRefund),
					context.getString(R.string.str_writeoff),
					context.getString(R.string.to_payment)
			});

			printItemBean.setName(new String[]{
					context.getString(R.string.print_already),
					context.getString(R.string.print_none)
			});

			sortNameBean.setReturnState(quickItemBean);
			sortNameBean.setPrintState(printItemBean);


			SortItemBean typeItemBean = new SortItemBean();
			typeItemBean.setClientType("vendor");
			typeItemBean.setTitle(context.getString(R.string.supplierkindsname));
			typeItemBean.setName(getClientClassifyNames(context, "vendor"));
			sortNameBean.setType(typeItemBean);


			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));

				sortNameBean.setCreateBy(createByItemBean);
			}

		} else if (type.equals("requisition")) {

			// Transfers get six sort fields and no client, print or status filters.
			sortNameBean.setSort(new String[]{context.getString(R.string.order_number_sort),
					context.getString(R.string.text_warehouse_date),
					context.getString(R.string.allot_out_store),
					context.getString(R.string.allot_in_store),
					context.getString(R.string.company_setting_item_remark),
					context.getString(R.string.createBy_tip)});

			// The out and in groups each take their own array from a separate getWarehouseNames
			// call, and both are null when the cached owner has no warehouses.
			SortItemBean outWarehouseItemBean = new SortItemBean();
			outWarehouseItemBean.setTitle(context.getString(R.string.allot_out_store));
			outWarehouseItemBean.setName(getWarehouseNames(context));
			sortNameBean.setWarehouseOut(outWarehouseItemBean);

			SortItemBean inWarehouseItemBean = new SortItemBean();
			inWarehouseItemBean.setTitle(context.getString(R.string.allot_in_store));
			inWarehouseItemBean.setName(getWarehouseNames(context));
			sortNameBean.setWarehouseEnter(inWarehouseItemBean);

			if (getCreateByNames(context) != null) {
				SortItemBean createByItemBean = new SortItemBean();
				createByItemBean.setTitle(context.getString(R.string.createBy_tip));
				createByItemBean.setName(getCreateByNames(context));

				sortNameBean.setCreateBy(createByItemBean);
			}

		}

		return sortNameBean;
	}

	/**
	 * 获取客户或供应商分类名称
	 *
	 * @param classifyType customer:客户;其他:供应商
	 */
	public static String[] getClientClassifyNames(Context context, String classifyType) {
		// customer reads SP_CLIENT_CUSTOMER, and any other value, null included, reads
		// SP_CLIENT_VENDOR. The result is null when the parse yields null or an empty list;
		// otherwise it holds one name per entry in cache order. Names are taken as stored, without
		// the default-name relabelling that getClientClassifies applies. Malformed JSON throws out
		// of Gson, since nothing here catches it.
		String[] clientClassifyNames = null;
		String clientClassifyString;

		Gson gson = new Gson();
		Type clientClassifyType = new TypeToken<List<ClientClassifyVO>>() {
		}.getType();
		if ("customer".equals(classifyType)) {
			clientClassifyString = SpUtil.getString(context, "SP_CLIENT_CUSTOMER");
			List<ClientClassifyVO> customerTypeTotal = gson.fromJson(clientClassifyString, clientClassifyType);

			if (customerTypeTotal != null && customerTypeTotal.size() > 0) {
				clientClassifyNames = new String[customerTypeTotal.size()];
				for (int i = 0; i < customerTypeTotal.size(); i++) {
					clientClassifyNames[i] = customerTypeTotal.get(i).getClientClassify();
				}
			}
		} else {
			clientClassifyString = SpUtil.getString(context, "SP_CLIENT_VENDOR");
			List<ClientClassifyVO> vendorTypeTotal = gson.fromJson(clientClassifyString, clientClassifyType);

			if (vendorTypeTotal != null && vendorTypeTotal.size() > 0) {
				clientClassifyNames = new String[vendorTypeTotal.size()];
				for (int i = 0; i < vendorTypeTotal.size(); i++) {
					clientClassifyNames[i] = vendorTypeTotal.get(i).getClientClassify();
				}
			}
		}

		return clientClassifyNames;
	}

	/**
	 * Parses both caches on every call, whatever classifyType is. customer or vendor returns just
	 * that list with the plain default label. Any other value returns customers then vendors with
	 * the flag set, so the two default entries get different labels. The result is never null and
	 * is empty when nothing is cached.
	 */
	public static List<ClientClassifyVO> getClientClassifies(Context context, String classifyType) {
		List<ClientClassifyVO> clientClassifyList = new ArrayList<>();
		List<ClientClassifyVO> customerTypeTotal;
		List<ClientClassifyVO> vendorTypeTotal;

		String clientClassifyString;

		Gson gson = new Gson();
		Type clientClassifyType = new TypeToken<List<ClientClassifyVO>>() {
		}.getType();

		clientClassifyString = SpUtil.getString(context, "SP_CLIENT_CUSTOMER");
		customerTypeTotal = gson.fromJson(clientClassifyString, clientClassifyType);

		clientClassifyString = SpUtil.getString(context, "SP_CLIENT_VENDOR");
		vendorTypeTotal = gson.fromJson(clientClassifyString, clientClassifyType);

		// 只取客户分类
		if ("customer".equals(classifyType)) {
			clientClassifyList.addAll(applyDefaultClassifyName(customerTypeTotal, "customer", context, false));

		// 只取供应商分类
		} else if ("vendor".equals(classifyType)) {
			clientClassifyList.addAll(applyDefaultClassifyName(vendorTypeTotal, "vendor", context, false));

		// 客户分类和供应商分类合并
		} else {
			clientClassifyList.addAll(applyDefaultClassifyName(customerTypeTotal, "customer", context, true));
			clientClassifyList.addAll(applyDefaultClassifyName(vendorTypeTotal, "vendor", context, true));
		}

		return clientClassifyList;
	}

	/**
	 * When classifyType is customer or vendor, every entry is kept, and the one whose name equals
	 * default_client_logic is relabelled. With is true, a customer entry becomes default_customer
	 * and a vendor entry becomes default_vendor; with is false, either becomes default_client. The
	 * objects are changed in place, so the caller's parsed list sees the new names too. Null or
	 * empty input, or any other classifyType, gives an empty list.
	 */
	private static List<ClientClassifyVO> applyDefaultClassifyName(List<ClientClassifyVO> clientClassifyList, String classifyType, Context context, boolean is) {
		List<ClientClassifyVO> classifyList = new ArrayList<>();
		if (clientClassifyList != null && clientClassifyList.size() > 0) {
			for (int i = 0; i < clientClassifyList.size(); i++) {
				ClientClassifyVO classifyVO = clientClassifyList.get(i);
				if ("customer".equals(classifyType)) {
					if (classifyVO.getClientClassify().equals(context.getString(R.string.default_client_logic))) {
						if (is) {
							classifyVO.setClientClassify(context.getString(R.string.default_customer));
						} else {
							classifyVO.setClientClassify(context.getString(R.string.default_client));
						}
					}
					classifyList.add(classifyVO);
				} else if ("vendor".equals(classifyType)) {
					if (classifyVO.getClientClassify().equals(context.getString(R.string.default_client_logic))) {
						if (is) {
							classifyVO.setClientClassify(context.getString(R.string.default_vendor));
						} else {
							classifyVO.setClientClassify(context.getString(R.string.default_client));
						}
					}
					classifyList.add(classifyVO);
				}
			}
		}
		return classifyList;
	}

	/**
	 * 获取仓库名称
	 */
	public static String[] getWarehouseNames(Context context) {
		// Parses SP_OWNER_INFO into an OwnerVO and lists every warehouse name in stored order,
		// whether the warehouse is available or not. Returns null when nothing is cached or the
		// list is empty. This reads the SpUtil copy of the owner, not the AppDataCache one that
		// getOwnerInfo returns.
		String[] warehouseNames = null;
		OwnerVO owner = null;
		String warehouseListtring = SpUtil.getString(context, "SP_OWNER_INFO");
		if (!TextUtils.isEmpty(warehouseListtring)) {
			Gson gson = new Gson();
			owner = gson.fromJson(warehouseListtring, OwnerVO.class);
		}

		if (owner != null && owner.getWarehouseList() != null && owner
				.getWarehouseList().size() > 0) {
			warehouseNames = new String[owner.getWarehouseList().size()];
			for (int i = 0; i < owner.getWarehouseList().size();
				 i++) {
				warehouseNames[i] = owner.getWarehouseList().get(i).getName();
			}
		}

		return warehouseNames;
	}

	/**
	 * 获取仓库列表
	 */
	public static List<WarehouseCacheVO> getWarehouseList(Context context, String mPrdOptUnit) {
		// Uses the same owner source as getWarehouseNames but returns warehouse objects. The
		// result is never null and is empty when nothing is cached.
		OwnerVO owner = null;
		String warehouseListString = SpUtil.getString(context, "SP_OWNER_INFO");
		if (!TextUtils.isEmpty(warehouseListString)) {
			Gson gson = new Gson();
			owner = gson.fromJson(warehouseListString, OwnerVO.class);
		}
		List<WarehouseCacheVO> warehouseListTotal = new ArrayList<>();

		if (owner != null && owner.getWarehouseList() != null && owner
				.getWarehouseList().size() > 0) {
			List<WarehouseCacheVO> warehouseList = owner.getWarehouseList();
			for (int i = 0; i < warehouseList.size(); i++) {
				// The listed screen keys get every warehouse, unavailable ones included. Any other
				// key, null included, gets only the available ones. With warehouse A available and
				// B not, SaleFlow returns [A, B] and sales returns [A].
				if ("salesRefund".equals(mPrdOptUnit) || "purchaseRefund".equals(mPrdOptUnit)
						|| "SaleFlow".equals(mPrdOptUnit)
						|| "PurchaseFlow".equals(mPrdOptUnit)
						|| "DeliveryDetailsReportActivity".equals(mPrdOptUnit)
						|| "ReceivingDetailsReportActivity".equals(mPrdOptUnit)
						|| "ProductSalesSum".equals(mPrdOptUnit)
						|| "clientAccount".equals(mPrdOptUnit)
						|| "supplierAccount".equals(mPrdOptUnit)
						|| "deliveryDetail".equals(mPrdOptUnit)
						|| "ReceivingDetail".equals(mPrdOptUnit)
						|| "VendorPurchase".equals(mPrdOptUnit)
						|| "ClientSales".equals(mPrdOptUnit)
						|| "ProcessListActivity".equals(mPrdOptUnit)
						|| "processFlow".equals(mPrdOptUnit)
						|| "PurchaseAndSaleReport".equals(mPrdOptUnit)
						) {
					warehouseListTotal.add(warehouseList.get(i));
				} else if (warehouseList.get(i).isAvailable()) {
					warehouseListTotal.add(warehouseList.get(i));
				}
			}
		}

		return warehouseListTotal;
	}

	/**
	 * Returns null when nothing is cached under prodTypeList, otherwise the parsed list as stored.
	 */
	public static List<ProdTypeVO> getProdTypes(Context context) {
		String prodTypeListString = SpUtil.getString(context, "prodTypeList");

		List<ProdTypeVO> prodTypeList = null;
		Gson gson = new Gson();
		Type prodTypeListType = new TypeToken<List<ProdTypeVO>>() {
		}.getType();
		if (!TextUtils.isEmpty(prodTypeListString)) {
			prodTypeList = gson.fromJson(prodTypeListString, prodTypeListType);
		}

		return prodTypeList;
	}

	/**
	 * 获取收入类型或支出类型
	 */
	public static List<CashFlowCategoryVO> getCashFlowCategories(Context context, String categoryType) {
		// incomeTypeList or expensePaymentTypeList is used directly as the SpUtil key, and its
		// parsed list is returned as is, even when empty. Any other value merges income
		// categories, then expense categories: two income and three expense entries give five,
		// income first. The result is null when the chosen key has nothing cached or the merged
		// list stays empty.
		List<CashFlowCategoryVO> categories;
		Gson gson = new Gson();
		Type type = new TypeToken<List<CashFlowCategoryVO>>() {
		}.getType();
		String categoryString;

		if ("incomeTypeList".equals(categoryType) || "expensePaymentTypeList".equals(categoryType)) {
			categoryString = SpUtil.getString(context, categoryType);
			if (!TextUtils.isEmpty(categoryString)) {
				categories = gson.fromJson(categoryString, type);
				return categories;
			}
		} else {
			categories = new ArrayList<>();
			categoryString = SpUtil.getString(context, "incomeTypeList");
			if (!TextUtils.isEmpty(categoryString)) {
				List<CashFlowCategoryVO> incomeTypeList = gson.fromJson(categoryString, type);
				if (incomeTypeList != null && !incomeTypeList.isEmpty()) {
					categories.addAll(incomeTypeList);
				}
			}

			categoryString = SpUtil.getString(context, "expensePaymentTypeList");
			if (!TextUtils.isEmpty(categoryString)) {
				List<CashFlowCategoryVO> expensePaymentTypeList = gson.fromJson(categoryString, type);
				if (expensePaymentTypeList != null && !expensePaymentTypeList.isEmpty()) {
					categories.addAll(expensePaymentTypeList);
				}
			}

			if (!categories.isEmpty()) {
				return categories;
			}
		}

		return null;
	}

	/**
	 * context is unused. The owner comes from the AppDataCache singleton, a different source from
	 * the SP_OWNER_INFO string that the warehouse helpers parse.
	 */
	public static OwnerVO getOwnerInfo(Context context) {
		return com.dorbelia.mobile.cache2.AppDataCache.getInstance().getOwner();
	}

	/**
	 * Reads the creators cached under SP_CREATEBY_NAME, and returns null when that string is
	 * empty.
	 */
	public static List<EmployUserVO> getCreateByUsers(Context context) {
		String employUserListString = SpUtil.getString(context, "SP_CREATEBY_NAME");

		List<EmployUserVO> employUserList = null;
		Gson gson = new Gson();
		Type employUserListType = new TypeToken<List<EmployUserVO>>() {
		}.getType();
		if (!TextUtils.isEmpty(employUserListString)) {
			employUserList = gson.fromJson(employUserListString, employUserListType);
		}

		return employUserList;
	}

	/**
	 * Returns one name per cached creator in stored order. When there are none it returns null,
	 * not an empty array, and that null is what buildSortConfig tests before adding its creator
	 * group.
	 */
	public static String[] getCreateByNames(Context context) {
		String[] employUserNames = null;

		List<EmployUserVO> employUserList = getCreateByUsers(context);

		if (employUserList != null && employUserList.size() > 0) {
			employUserNames = new String[employUserList.size()];
			for (int i = 0; i < employUserList.size(); i++) {
				employUserNames[i] = employUserList.get(i).getName();
			}
		}

		return employUserNames;
	}

}
