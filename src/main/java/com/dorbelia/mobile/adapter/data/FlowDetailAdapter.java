/*
 * Builds the rows of a sales or purchase flow detail list from SalesFlowDetailVO records. Each
 * bind composes the product title from the owner's colour and spec settings, shows the total only
 * when the sales-price permission allows it, and fills a CustomFillLayout with ViewItemModel lines
 * in the order they are added: quantity, unit price, yards, batch, cartons, then purchase price
 * and gross profit for non-purchase flows. The owner settings, the flow type and the status field
 * decide which lines appear; setStatus changes status and redraws the list.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FlowDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SalesFlowDetailVO> flowDetails;
	/**
	 * Up to six decimals with trailing zeros dropped, so 12.50 prints as 12.5 and 3 prints as 3.
	 */
	private DecimalFormat qtyFormat = new DecimalFormat("0.######");
	/**
	 * Always two decimals, so 12.5 prints as 12.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * Only the value "isOpened" shows the purchase price and gross profit lines; the five-argument
	 * constructor leaves it null until setStatus is called.
	 */
	private String status;
	private OwnerVO ownerVO;
	private Context context;
	private String flowType;
	private boolean showYards;
	/**
	 * Both permission flags are read again from ReportPermission on every getView call, so they
	 * follow permission changes without rebuilding the adapter.
	 */
	private boolean salesPriceEnabled;
	private boolean avePriceEnabled;
	
	class FlowDetailViewHolder {
		public TextView productView, totalView;
		CustomFillLayout fillLayout;
		ImageView iconView;
	}

	/**
	 * Status is set only here and in setStatus; showYards affects the yards line only when the
	 * owner also has yards turned on.
	 */
	public FlowDetailAdapter(Context context, String status,OwnerVO ownerVO,List<SalesFlowDetailVO> flowDetails,String flowType,boolean showYards) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.ownerVO = ownerVO;
		this.flowDetails = flowDetails;
		this.status = status;
		this.flowType = flowType;
		this.showYards = showYards;
	}
	public FlowDetailAdapter(Context context, OwnerVO ownerVO,List<SalesFlowDetailVO> flowDetails,String flowType,boolean showYards) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.ownerVO = ownerVO;
		this.flowDetails = flowDetails;
		this.flowType = flowType;
		this.showYards = showYards;
	}
	
	/**
	 * Calls notifyDataSetChanged so that visible rows are rebound and the purchase price and gross
	 * profit lines appear or disappear at once.
	 */
	public void setStatus(String status){
		this.status = status;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return flowDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return flowDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FlowDetailViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.listview_flow_detail,null);
			holder = new FlowDetailViewHolder();
			holder.productView = (TextView) view.findViewById(R.id.flow_productDetails);
			holder.totalView = (TextView) view.findViewById(R.id.flow_totalAmt);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_right_icon);
			holder.fillLayout = (CustomFillLayout) view.findViewById(R.id.cfv_total);
			view.setTag(holder);
		} else {
			holder = (FlowDetailViewHolder) view.getTag();
		}
		avePriceEnabled=ReportPermission.getInstance().canViewFmsReportKey(context, "biz:inventory:view:avePrice",true);
		salesPriceEnabled=ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice",true);
		SalesFlowDetailVO flowDetail = flowDetails.get(position);
		String prodSpecName,prodColourName,productName;
		prodSpecName = flowDetail.getProdSpecName();
		prodColourName = flowDetail.getProdColourName();
		productName = flowDetail.getProductName();
		
		// Spec comes before colour and empty parts are dropped, so a product Shirt with spec L and
		// colour Red reads Shirt-L-Red when both flags are on, and Shirt-Red if the spec is empty.
		if (ownerVO.getOwnerItemVO().isColorFlag() && ownerVO.getOwnerItemVO().isSpecFlag()) {
			holder.productView.setText(productName+(TextUtils.isEmpty(prodSpecName) ? "" : "-"+ prodSpecName)+ (TextUtils.isEmpty(prodColourName) ? "" : "-"+ prodColourName));
		} else if (ownerVO.getOwnerItemVO().isColorFlag() && !ownerVO.getOwnerItemVO().isSpecFlag()) {
			holder.productView.setText(productName+ (TextUtils.isEmpty(prodColourName) ? "" : "-"+ prodColourName));
		} else if (ownerVO.getOwnerItemVO().isSpecFlag() && !ownerVO.getOwnerItemVO().isColorFlag()) {
			holder.productView.setText(productName + (TextUtils.isEmpty(prodSpecName) ? "" : "-" + prodSpecName));
		} else {
			holder.productView.setText(productName);
		}
		
		if(salesPriceEnabled){
			holder.totalView.setVisibility(View.VISIBLE);
		    // The raw total string is shown as given after the currency symbol, with "0.00" when
		    // it is empty.
		    holder.totalView.setText(CurrencySymbols.getCurrencySymbol(context)+ (TextUtils.isEmpty(flowDetail.getRawTotalAmt()) ? "0.00" : flowDetail.getRawTotalAmt()));
		}else{
			holder.totalView.setVisibility(View.GONE);
		}

		// A new model is built for each line on every bind; only the models added to viewModelList
		// are shown, in the order they are added.
		ViewItemModel viewItemModel = new ViewItemModel(), viewItemModel1 = new ViewItemModel(),
				viewItemModel2 = new ViewItemModel(), viewItemModel3 = new ViewItemModel(), 
				viewItemModel4 = new ViewItemModel(),viewItemModel5=new ViewItemModel(),
				viewItemModel6=new ViewItemModel(),viewItemModel7=new ViewItemModel();
		
		List<ViewItemModel> viewModelList = new ArrayList<ViewItemModel>();
		if (!TextUtils.isEmpty(flowDetail.getDisplayQty())) {
			String piString="";
			// When yards are on, the quantity is followed by an opening parenthesis, the piece
			// count and the pi string.
			if (ownerVO.getOwnerBizVO().isYardsFlag()) {
				piString="("+flowDetail.getPieceQty()+context.getString(R.string.pi);
			}
			viewItemModel2.setFillText(context.getString(R.string.totalSum)+ flowDetail.getDisplayQty()+piString);
		} else {
			viewItemModel2.setFillText(context.getString(R.string.str_total_count_0));
		}
		
		viewModelList.add(viewItemModel2);
		// The label depends on the flow type, but the price line is added only when the
		// sales-price permission is granted.
		if ("PurchaseFlow".equals(flowType)) {
			viewItemModel3.setFillText(context.getString(R.string.str_purchase_price)+ CurrencySymbols.getCurrencySymbol(context)+ qtyFormat.format(flowDetail.getUnitPrice()));
		}else{
			viewItemModel3.setFillText(context.getString(R.string.str_sales_price)+ CurrencySymbols.getCurrencySymbol(context)+ qtyFormat.format(flowDetail.getUnitPrice()));
		}
		if(salesPriceEnabled){
			viewModelList.add(viewItemModel3);
		}
		
		// The yards line also needs showYards from the constructor, and the batch line needs the
		// owner's yards mode to be "detailed"; an empty value shows as "-".
		if(ownerVO.getOwnerBizVO().isYardsFlag()){
			if(showYards){
				viewItemModel6.setFillText(context.getString(R.string.str_yards)+(TextUtils.isEmpty(flowDetail.getYards()) ? "-" : flowDetail.getYards()));
				viewItemModel6.setSingleLine(true);
				viewModelList.add(viewItemModel6);
			}
			if("detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())){
				viewItemModel7.setFillText(context.getString(R.string.text_batch_dot)+(TextUtils.isEmpty(flowDetail.getInvBatchNumber()) ? "-" : flowDetail.getInvBatchNumber()));
				viewItemModel7.setSingleLine(true);
				viewModelList.add(viewItemModel7);
			}
		}
		
		// Carton lines use the owner's custom titles when isBoxCustFlag is set and the built-in
		// strings otherwise; the total carton count is added before the per-carton count.
		if(ownerVO.getOwnerItemVO().isBoxFlag()){
			if(ownerVO.getOwnerItemVO().isBoxCustFlag()){
				viewItemModel.setFillText(ownerVO.getOwnerItemVO().getDetailNameCn()+":"+
					qtyFormat.format(new BigDecimal(flowDetail.getEachCarton())));
				viewItemModel1.setFillText(ownerVO.getOwnerItemVO().getTittltNameCn()+":"+
					qtyFormat.format(new BigDecimal(flowDetail.getCartons())));
			}else{
				viewItemModel.setFillText(context.getString(R.string.str_each_carton_sum)+
					qtyFormat.format(new BigDecimal(flowDetail.getEachCarton())));
			    viewItemModel1.setFillText(context.getString(R.string.totalboxsum_tip)+
					qtyFormat.format(new BigDecimal(flowDetail.getCartons())));
			}
				
			viewModelList.add(viewItemModel1);
			viewModelList.add(viewItemModel);
		}

		// Purchase flows never show the purchase price or gross profit lines.
		if (!"PurchaseFlow".equals(flowType)) {
			if (flowDetails == null) {
				return null;
			}
	        SalesFlowDetailVO detailVO = flowDetails.get(position);
	        if(detailVO==null){
	        	return null;
	        }
	        double rawGrossProfitAmt = detailVO.getRawGrossProfitAmt();
	        double purchasePrice = detailVO.getPurchasePrice();
	        if("isOpened".equals(status)){
	            viewItemModel4.setFillText(context.getString(R.string.str_purchase_price)+ CurrencySymbols.getCurrencySymbol(context)+ qtyFormat.format(new BigDecimal(purchasePrice)));
	        	viewModelList.add(viewItemModel4);
	        }
	        
	        // Gross profit also needs the average-price permission and is rounded to two decimals
	        // by priceFormat, so 10.5 shows as 10.50.
	        if(avePriceEnabled&&"isOpened".equals(status)){
	            viewItemModel5.setFillText(context.getString(R.string.str_gross_profit)+CurrencySymbols.getCurrencySymbol(context)+priceFormat.format(new BigDecimal(rawGrossProfitAmt)));
		        viewModelList.add(viewItemModel5);
	        }
        }
		holder.fillLayout.fillItems(viewModelList, "expense");
		// The icon is set on every bind, so a recycled row does not keep it from an earlier
		// BOM item.
		if (flowDetail.isBom()) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.GONE);
		}
		
		return view;
	}
}
