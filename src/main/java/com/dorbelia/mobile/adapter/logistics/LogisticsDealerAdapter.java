/*
 * Fills a RecyclerView list of unload dealers for logistics, one row per entry of the held dealers
 * list. Each row shows the quoted fee, a unit price, a combined name, the address, the distance
 * and the estimated time, plus a select icon. onCreateViewHolder inflates a row whose views are
 * bound through ButterKnife, and onBindViewHolder resets and refills the views on each bind
 * because holders are reused. Selection is reported to the OnDealerSelectListener as a position
 * only. The selected icon is read from each entry's local select flag, so the caller must update
 * those flags and notify the adapter to move the checkmark.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.LogisticFeeVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.DataUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class LogisticsDealerAdapter extends RecyclerView.Adapter {

    private LogisticsDealerAdapter.OnDealerSelectListener selectListener;
    private List<EnterpriseSpeciallineUnloadVO> dealers;
    /**
     * Shared formatter that prints at most two decimals and no trailing zeros: 12.5 prints as
     * "12.5", 3.00 as "3" and 2.456 as "2.46".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * True shows the volume and weight prices side by side; false shows one price picked by goods
     * type. It is read during binding, so rows already on screen keep the old layout until they
     * are rebound.
     */
    private boolean showWeightPrice;
    private Context context;

    public LogisticsDealerAdapter(Context context, List<EnterpriseSpeciallineUnloadVO> dealers, LogisticsDealerAdapter.OnDealerSelectListener selectListener) {
        this.context = context;
        this.dealers = dealers;
        this.selectListener = selectListener;
    }

    public void setShowWeightPrice(boolean showWeightPrice) {
        this.showWeightPrice = showWeightPrice;
    }

    public interface OnDealerSelectListener {
        void onDealerSelected(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_logistics_dealer1, parent, false);
        return new LogisticsDealerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogisticsDealerViewHolder dealerViewHolder = (LogisticsDealerViewHolder) holder;

        // Reset to visible first, because a recycled holder may still carry GONE from a row that
        // had no fee.
        dealerViewHolder.tv_logistics_dealer_amt.setVisibility(View.VISIBLE);

        //物流报价
        LogisticFeeVO feeVO = dealers.get(position).getLocalFeeVO();
        Log.e("TAG", "--- feeVO == " + feeVO);
        if (feeVO != null) {
            // A missing minimum cost becomes a non-null decimal before formatting, so the amount
            // text is written whenever a fee object exists.
            BigDecimal dealerAmt = DataUtils.nonNullDecimal(feeVO.getMinCost());//金额为最低收费
            dealerViewHolder.tv_logistics_dealer_amt.setText(CurrencySymbols.getCurrencySymbol(context) + decimalFormat.format(dealerAmt));
            //物流单价
            Log.e("TAG", "--- priceVO == " + feeVO.getPriceVO());
            // With a fee but no price object, ll_logistic_price is hidden.
            if (feeVO.getPriceVO() != null) {
                dealerViewHolder.ll_logistic_price.setVisibility(View.VISIBLE);
                dealerViewHolder.tv_logistics_volume_price.setVisibility(View.VISIBLE);
                BigDecimal logisticsVolumePrice = DataUtils.nonNullDecimal(feeVO.getPriceVO().getCostPerVolume());
                BigDecimal logisticsWeightPrice = DataUtils.nonNullDecimal(feeVO.getPriceVO().getCostPerWeight());
                if (showWeightPrice) {
                    dealerViewHolder.tv_logistics_weight_price.setVisibility(View.VISIBLE);
                    dealerViewHolder.tv_logistics_volume_price.setText(CurrencySymbols.getCurrencySymbol(context) + decimalFormat.format(logisticsVolumePrice) + "/m³");
                    dealerViewHolder.tv_logistics_weight_price.setText(CurrencySymbols.getCurrencySymbol(context) + decimalFormat.format(logisticsWeightPrice) + context.getString(R.string.per_ton));
                } else {
                    dealerViewHolder.tv_logistics_weight_price.setVisibility(View.GONE);
                    String logisticsVolumePriceStr = CurrencySymbols.getCurrencySymbol(context) + decimalFormat.format(logisticsVolumePrice) + "/m³";
                    String logisticsWeightPriceStr = CurrencySymbols.getCurrencySymbol(context) + decimalFormat.format(logisticsWeightPrice) + context.getString(R.string.per_ton);
                    String costMode = feeVO.getSysGoodsType();
                    // Goods type "heavy" selects the per-ton weight price. Any other value,
                    // including null, falls back to the per-cubic-metre volume price, and either
                    // one is shown in the volume text view.
                    String costText = "heavy".equals(costMode) ? logisticsWeightPriceStr : logisticsVolumePriceStr;
                    dealerViewHolder.tv_logistics_volume_price.setText(costText);
                }
            } else {
                dealerViewHolder.ll_logistic_price.setVisibility(View.GONE);
            }

        } else {
            // Without any fee, both the amount and the whole price block are hidden.
            dealerViewHolder.tv_logistics_dealer_amt.setVisibility(View.GONE);
            dealerViewHolder.ll_logistic_price.setVisibility(View.GONE);
        }




        // 选择
        dealerViewHolder.iv_select_logistics_dealer.setVisibility(View.VISIBLE);
        // The click handler reads back the position set in the tag on this bind. With a null
        // listener, clicks are ignored.
        dealerViewHolder.iv_select_logistics_dealer.setTag(R.id.tag_first, position);
        dealerViewHolder.iv_select_logistics_dealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onDealerSelected((Integer) v.getTag(R.id.tag_first));
                }
            }
        });

        // 经销商
        StringBuffer unloadEnteprisetName = new StringBuffer("");
        // The name is the enterprise name and the address type, joined by "-" only when both are
        // non-empty. "A" and "B" give "A-B", only "B" gives "B", and neither gives an empty
        // string.
        if (!TextUtils.isEmpty(dealers.get(position).getLocalEnterpriseName())) {
            unloadEnteprisetName.append(dealers.get(position).getLocalEnterpriseName());
        }
        if (dealers.get(position).getUnloadAddressVO() != null && !TextUtils.isEmpty(dealers.get(position).getUnloadAddressVO().getAddressType())) {
            if (unloadEnteprisetName.length() > 0) {
                unloadEnteprisetName.append("-");
            }
            unloadEnteprisetName.append(dealers.get(position).getUnloadAddressVO().getAddressType());
        }
        dealerViewHolder.tv_logistics_dealer_name.setText(unloadEnteprisetName.toString());

        // 卸货地
        AddressVO address = dealers.get(position).getUnloadAddressVO();
        if (address != null) {
            dealerViewHolder.tv_logistics_dealer_address.setText(address.getFullAddress());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous dealer's address.
            dealerViewHolder.tv_logistics_dealer_address.setText("");
        }

        // 距离
        String unloadDistanceUnit = "--km";
        BigDecimal distance = dealers.get(position).getDistance();
        if (distance != null) {
            unloadDistanceUnit = decimalFormat.format(distance) + "km";
        }
        String distanceText = context.getString(R.string.str_logistics_unload_address_distance) + unloadDistanceUnit;
        SpannableString distanceSpan = new SpannableString(distanceText);
        // Only the value after the label is coloured, because the span starts at the label's
        // length and runs to the end. With a 6-character label and "12.5km", characters 6 to 12
        // get the colour; a null distance shows "--km" instead.
        distanceSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chuku)), context.getString(R.string.str_logistics_unload_address_distance).length(), distanceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealerViewHolder.tv_logistics_dealer_distance.setText(distanceSpan);


        // 时间
        String spentTimeUnit = "--h";
        double spendTime = dealers.get(position).getEstimateTime();
        // Zero or negative estimates print "--h"; 1.5 prints "1.5h".
        if (spendTime > 0) {
            spentTimeUnit = decimalFormat.format(spendTime) + "h";
        }
        String timeText = context.getString(R.string.str_logistics_unload_address_time) + spentTimeUnit;
        SpannableString timeSpan = new SpannableString(timeText);
        timeSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chuku)), context.getString(R.string.str_logistics_unload_address_time).length(), timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealerViewHolder.tv_logistics_dealer_time.setText(timeSpan);

        // A null select flag counts as unselected.
        if (dealers.get(position).getLocalSelectFlag() != null && dealers.get(position).getLocalSelectFlag()) {
            dealerViewHolder.iv_select_logistics_dealer.setImageResource(R.drawable.ocr_select);
        } else {
            dealerViewHolder.iv_select_logistics_dealer.setImageResource(R.drawable.unselected);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list reference stored by the constructor, so changes the caller makes to that
        // list show after a notify call.
        return dealers.size();
    }

    /**
     * Non-static inner holder. ButterKnife.bind fills its fields through
     * LogisticsDealerAdapter$LogisticsDealerViewHolder_ViewBinding, which assigns them directly,
     * so they must stay non-private. A view missing from the row layout makes that bind throw.
     */
    public class LogisticsDealerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_logistics_dealer)
        protected ImageView iv_select_logistics_dealer;

        @BindView(R.id.tv_logistics_dealer_name)
        protected TextView tv_logistics_dealer_name;

        @BindView(R.id.tv_logistics_dealer_address)
        protected TextView tv_logistics_dealer_address;

        @BindView(R.id.tv_logistics_dealer_distance)
        protected TextView tv_logistics_dealer_distance;

        @BindView(R.id.tv_logistics_dealer_time)
        protected TextView tv_logistics_dealer_time;

        @BindView(R.id.tv_logistics_dealer_amt)
        protected TextView tv_logistics_dealer_amt;

        @BindView(R.id.tv_logistics_volume_price)
        protected TextView tv_logistics_volume_price;

        @BindView(R.id.tv_logistics_weight_price)
        protected TextView tv_logistics_weight_price;

        @BindView(R.id.ll_logistic_price)
        protected LinearLayout ll_logistic_price;

        public LogisticsDealerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
