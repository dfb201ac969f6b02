/*
 * Shows a one-line summary of an owner's total arrears and prepaid amount, and hides itself when
 * neither part applies. updateDisplay reads two display flags from the owner's preferences. Both
 * flags default to true when no owner or preferences are found. It then builds the text from
 * whichever amounts pass their checks. getOwnerVO looks first in the in-memory AppDataCache and
 * falls back to owner JSON stored in SharedPreferences under "SP_OWNER_INFO".
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.SpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PrePayReceiveBtn extends LinearLayout {

    TextView textView ;
    /**
     * Formats with no grouping, at least one integer digit and exactly two decimals, e.g. 12.5
     * becomes "12.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("################0.00");

    public PrePayReceiveBtn(Context context) {
        this(context,null);

    }

    public PrePayReceiveBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.payreceive_btn,this);
        textView = (TextView) findViewById(R.id.pre_payreceive_btn);
    }

    public void updateDisplay(boolean isReceive,  BigDecimal preAmt,BigDecimal totalArrears) {
        String preAmountText = "";
        boolean isShowArrears = true ;
        boolean isShowPreAmount = true ;
        if (getOwnerVO()!=null &&getOwnerVO().getPreferencesVO()!=null){
            isShowArrears = getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getShowSumDebtFlag() ;
            isShowPreAmount = getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getShowAdvanceFlag();
        }


        // Null amounts are treated as zero, which then fails both display checks below.
        if(null==preAmt){
            preAmt = BigDecimal.ZERO;
        }
        if (null==totalArrears){
            totalArrears = BigDecimal.ZERO;
        }
        // Arrears are rounded to cents before the test, so 0.004 is hidden, while a negative
        // balance that rounds to nonzero is still shown.
        if ( isShowArrears && totalArrears.setScale(2, RoundingMode.HALF_UP).doubleValue() != 0) {
            preAmountText += getContext().getString(R.string.total_arrearages) + ":" + MyApplication.getInstance().getResources().getString(R.string.str_money_symbol)+decimalFormat.format(totalArrears);
        }
        // Unlike arrears, the prepaid amount shows only when positive; isReceive picks the
        // received label over the paid label.
        if (isShowPreAmount && preAmt.setScale(2, RoundingMode.HALF_UP).doubleValue() > 0) {
            if (isReceive) {
                preAmountText += "  "+getContext().getString(R.string.pre_amt) + ":"+ MyApplication.getInstance().getResources().getString(R.string.str_money_symbol)+ decimalFormat.format(preAmt);
            } else {
                preAmountText += "  "+getContext().getString(R.string.pre_pay_amt) + ":" +MyApplication.getInstance().getResources().getString(R.string.str_money_symbol)+ decimalFormat.format(preAmt);
            }
        }
        // The parts are joined by two spaces, and trim drops the leading ones when only the
        // prepaid part exists. Empty text means both parts failed, so the view becomes GONE.
        if (TextUtils.isEmpty(preAmountText) ){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            textView.setText(preAmountText.trim());
        }
    }

    private OwnerVO getOwnerVO(){
        OwnerVO ownerVO=AppDataCache.getInstance().getOwner();
        if(ownerVO==null && getContext()!=null){
            // Only a non-empty stored string is parsed; otherwise null is returned and
            // updateDisplay keeps its default flags.
            String owner=SpUtil.getString(getContext(), "SP_OWNER_INFO");
            if(!TextUtils.isEmpty(owner)){
                ownerVO=new Gson().fromJson(owner,OwnerVO.class);
            }
        }
        return ownerVO;
    }
}
