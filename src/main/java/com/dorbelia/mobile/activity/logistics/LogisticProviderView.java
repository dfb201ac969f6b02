/*
 * Shows one line-matching result as a row: the provider name with its unload address type, the
 * unload address, the distance and the estimated time, with each value coloured after its label.
 * Every constructor ends in initView, which inflates the row layout into this view and binds the
 * fields, so bindData may be called only after construction. Labels come from the activity held by
 * ActivityHolder.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.zalvania.base.util.activity.ActivityHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class LogisticProviderView extends RelativeLayout {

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

    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 3.5 gives "3.5" and 2.00 gives
     * "2".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.##");

    public LogisticProviderView(Context context) {
        this(context, null);
    }

    public LogisticProviderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticProviderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    void initView() {
        inflate(getContext(), R.layout.adapter_logistics_dealer1, this);
        ButterKnife.bind(this);
    }

    public void bindData(EnterpriseSpeciallineUnloadVO vo) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        // Joins name and address type with "-" only when both are present, e.g. "X-Y"; either one
        // alone is shown without a dash.
        StringBuffer sb_dealer_name = new StringBuffer("");
        if (!TextUtils.isEmpty(vo.getLocalEnterpriseName())) {
            sb_dealer_name.append(vo.getLocalEnterpriseName());
        }

        if (vo.getUnloadAddressVO() != null && !TextUtils.isEmpty(vo.getUnloadAddressVO().getAddressType())) {
            if (sb_dealer_name.length() > 0) {
                sb_dealer_name.append("-");
            }
            sb_dealer_name.append(vo.getUnloadAddressVO().getAddressType());
        }
        tv_logistics_dealer_name.setText(sb_dealer_name.toString());

        AddressVO unloadAddressVO = vo.getUnloadAddressVO();
        if (unloadAddressVO != null) {
            tv_logistics_dealer_address.setText(unloadAddressVO.getFullAddress());
        } else {
            tv_logistics_dealer_address.setText("");
        }
        BigDecimal distance = vo.getDistance();
        String distance_num;
        // A missing distance is shown as "--km".
        if (distance != null) {
            distance_num = decimalFormat.format(distance) + "km";
        } else {
            distance_num = "--km";
        }
        String distance_text = activity.getString(R.string.str_logistics_unload_address_distance) + distance_num;
        SpannableString distance_ssb = new SpannableString(distance_text);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(getContext().getResources().getColor(R.color.chuku));
        // The span starts at the label's length, so only the value after the label is coloured;
        // e.g. label "Distance " followed by "3.5km" colours "3.5km".
        distance_ssb.setSpan(fcsRed, activity.getString(R.string.str_logistics_unload_address_distance).length(), distance_ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_logistics_dealer_distance.setText(distance_ssb);

        double estimateTime = vo.getEstimateTime();
        String time_num;
        // Zero or negative estimates are shown as "--h".
        if (estimateTime > 0) {
            time_num = decimalFormat.format(estimateTime) + "h";
        } else {
            time_num = "--h";
        }
        String duration_text = activity.getString(R.string.str_logistics_unload_address_time) + time_num;
        SpannableString duration_ssb = new SpannableString(duration_text);
        duration_ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.chuku)), activity.getString(R.string.str_logistics_unload_address_time).length(), duration_ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_logistics_dealer_time.setText(duration_ssb);
    }
}
