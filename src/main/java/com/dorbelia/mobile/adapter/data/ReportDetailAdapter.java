/*
 * Binds ReportDetailVO records to report detail rows in a layout chosen by the caller. Each bind
 * sets the product title from the owner's spec and colour flags, toggles the arrow for BOM items,
 * and builds an ordered list of ViewItemModel lines for a CustomFillLayout: quantity, amount,
 * yards, cartons, warehouse and batch. The order type picks delivery or receipt wording, while
 * showAmount and showYards from the constructor control whether the amount and yards lines appear.
 */
package com.dorbelia.mobile.adapter.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {
	public class ReportDetailViewHolder {
		TextView productView;
		LinearLayout arrowLayout;
		CustomFillLayout fillLayout;
	}

	private Context context;
	private List<ReportDetailVO> reports;
	/**
	 * The layout must hold tv_productDetails, ll_rightarrow and cfv_total, since the holder looks
	 * them up by these ids.
	 */
	private int layoutId;
	/**
	 * Only "deliveryOrder" selects the delivery wording for the quantity and amount lines; any
	 * other value uses the receipt wording.
	 */
	private String orderType;
	/**
	 * Refreshed from ownerVO on every getView call, so they match the owner settings at bind time.
	 */
	private boolean specFlag, colorFlag,boxFlag;
	/**
	 * Always two decimals; used for the amount line.
	 */
	private DecimalFormat amountFormat = new DecimalFormat("0.00");
	/**
	 * Up to six decimals with trailing zeros dropped; formats the total carton count.
	 */
	private DecimalFormat qtyFormat = new DecimalFormat("0.######");
	/**
	 * Up to four decimals with trailing zeros dropped; used for the per-carton count, so 2.5
	 * prints as 2.5 and 6.0 prints as 6.
	 */
	private DecimalFormat cartonFormat = new DecimalFormat("0.####");
	private boolean showAmount,showYards;
	private OwnerVO ownerVO;

	public ReportDetailAdapter(Context context, List<ReportDetailVO> reports,int layoutId,String orderType,OwnerVO ownerVO,boolean showAmount,boolean showYards) {
		this.context = context;
		this.reports = reports;
		this.layoutId = layoutId;
		this.orderType = orderType;
		this.ownerVO = ownerVO;
		this.showAmount = showAmount;
		this.showYards = showYards;
	}

	@Override
	public int getCount() {
		return reports.size();
	}

	@Override
	public Object getItem(int position) {
		return reports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ReportDetailViewHolder holder;
		if (view == null) {
			holder = new ReportDetailViewHolder();
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder.productView = (TextView) view.findViewById(R.id.tv_productDetails);
			holder.arrowLayout = (LinearLayout) view.findViewById(R.id.ll_rightarrow);
			holder.fillLayout = (CustomFillLayout) view.findViewById(R.id.cfv_total);
			view.setTag(holder);
		} else {
			holder = (ReportDetailViewHolder) view.getTag();
		}

		ReportDetailVO reportVO = reports.get(position);
		// The arrow is shown for BOM items and hidden otherwise, so a recycled row does not keep
		// it from an earlier BOM item.
		if(reportVO.isBom()){
			holder.arrowLayout.setVisibility(View.VISIBLE);
		}else{
			holder.arrowLayout.setVisibility(View.GONE);
		}
		boxFlag= ownerVO.getOwnerItemVO().isBoxFlag();
		colorFlag = ownerVO.getOwnerItemVO().isColorFlag();
		specFlag = ownerVO.getOwnerItemVO().isSpecFlag();
		
		
		// Colour and spec default to empty strings and are read only when their flag is on, so a
		// disabled part never shows; the title puts spec before colour, as in Shirt-L-Red.
		String prodColourName = "",prodSpecName = "",productName="";
		productName=reportVO.getProductName();
		if (colorFlag) {
			prodColourName = reportVO.getProdColourName();
		}
		if (specFlag) {
			prodSpecName = reportVO.getProdSpecName();
		}
		holder.productView.setText(productName
				+ (TextUtils.isEmpty(prodSpecName) ? "" : "-" + prodSpecName)
				+ (TextUtils.isEmpty(prodColourName) ? "" : "-" + prodColourName));

		ViewItemModel viewItemModel = new ViewItemModel(), viewItemModel1 = new ViewItemModel(),
				viewItemModel2 = new ViewItemModel(), viewItemModel3 = new ViewItemModel(),
				viewItemModel4 = new ViewItemModel();
		ViewItemModel viewItemModel5 = new ViewItemModel(),viewItemModel6 = new ViewItemModel();
		List<ViewItemModel> viewModelList = new ArrayList<ViewItemModel>();
		
		// With yards on, the quantity is followed by an opening parenthesis, the piece count and
		// the pi string.
		if(ownerVO.getOwnerBizVO().isYardsFlag()){
			viewItemModel.setFillText((("deliveryOrder").equals(orderType) ? context.getString(R.string.str_delivery_sum)
					: context.getString(R.string.displayInQty))+ reportVO.getDisplayQty()+"("+reportVO.getPieceQty()+context.getString(R.string.pi));
		}else{
			viewItemModel.setFillText((("deliveryOrder").equals(orderType) ? context.getString(R.string.str_delivery_sum)
					: context.getString(R.string.displayInQty))+ reportVO.getDisplayQty());
		}
		
		viewModelList.add(viewItemModel);
		
		if(showAmount){
			// An empty total becomes "0.00" before it is parsed as a BigDecimal, so 1234.5 shows
			// as 1234.50 after the currency symbol.
			String totalAmt = reportVO.getRawTotalAmt();
			totalAmt = TextUtils.isEmpty(totalAmt) ? "0.00" : totalAmt;
			viewItemModel1.setFillText((("deliveryOrder").equals(orderType) ? context.getString(R.string.delivery_amt_tip)
					+ CurrencySymbols.getCurrencySymbol(context)
					: context.getString(R.string.receive_amt_tip)
							+ CurrencySymbols.getCurrencySymbol(context)) + amountFormat.format(new BigDecimal(totalAmt)));
			viewModelList.add(viewItemModel1);
		}
		
		if(ownerVO.getOwnerBizVO().isYardsFlag()){
			// The yards line needs both the owner's yards setting and showYards; a null yards
			// value shows as "-".
			if(showYards&&reportVO!=null){
				viewItemModel2.setFillText(context.getString(R.string.str_yards)+(reportVO.getYards()!=null?reportVO.getYards():"-"));
				viewItemModel2.setSingleLine(true);
				viewModelList.add(viewItemModel2);
			}
		}
        
		// A per-carton value of exactly 0.0 and a null carton count both show as "-"; the total
		// carton line is added before the per-carton line.
		if (boxFlag) {
			// Custom carton titles come from the owner settings when isBoxCustFlag is set;
			// otherwise the built-in strings are used.
			if(ownerVO.getOwnerItemVO().isBoxCustFlag()){
				viewItemModel4.setFillText(ownerVO.getOwnerItemVO().getDetailNameCn()+":"+ (reportVO.getEachCarton() == 0.0 ? "-" : cartonFormat.format(new BigDecimal(reportVO.getEachCarton()))));
				viewItemModel3.setFillText(ownerVO.getOwnerItemVO().getTittltNameCn()+":"+ (reportVO.getCartons() == null ? "-" : qtyFormat.format(reportVO.getCartons())));
			}else{
				viewItemModel4.setFillText(context.getString(R.string.str_each_carton_sum)+ (reportVO.getEachCarton() == 0.0 ? "-" : cartonFormat.format(new BigDecimal(reportVO.getEachCarton()))));
				viewItemModel3.setFillText(context.getString(R.string.totalboxsum_tip)+ (reportVO.getCartons() == null ? "-" : qtyFormat.format(reportVO.getCartons())));	
			}
			viewModelList.add(viewItemModel3);
			viewModelList.add(viewItemModel4);
		}
		
		// The warehouse name line appears only when the owner keeps separate warehouses, with "-"
		// for an empty name.
		if(ownerVO.getOwnerBizVO().isSeparateWareFlag()){
			viewItemModel5.setFillText(context.getString(R.string.allot_ware_house_name)+ (TextUtils.isEmpty(reportVO.getProdWHName())?"-":reportVO.getProdWHName()));
			viewModelList.add(viewItemModel5);
		}
		
		if(ownerVO.getOwnerBizVO().isYardsFlag()){
			// The batch number line is shown only in the "detailed" yards mode, with "-" when the
			// batch number is null.
			if("detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())){
				viewItemModel6.setFillText(context.getString(R.string.text_batch_dot)+(reportVO.getInvBatchNumber()!=null?reportVO.getInvBatchNumber():"-"));
				viewModelList.add(viewItemModel6);
			}

		}
		holder.fillLayout.fillItems(viewModelList, "expense");
		return view;
	}
}
