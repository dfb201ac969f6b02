/*
 * Shows a client's outstanding debt and advance amount, each prefixed with the currency symbol, in
 * a header view. The owner's order preferences decide whether both amounts appear in a two-row
 * layout, only one appears in a single-row layout, or neither appears. The owner comes from the
 * in-memory app cache, or failing that from JSON saved in shared preferences. The prePayMode flag
 * only picks the label text for the advance amount, and every render reads it.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

public class PayReceiveHeadView extends BaseComponentView<ClientAmt> {


    @BindView(R.id.total_lable)
    TextView totalLable;
    @BindView(R.id.total_arrearages)
    TextView totalArrearages;
    @BindView(R.id.pre_lable)

    TextView preLable;
    @BindView(R.id.pre_amt)
    TextView preAmt;
    @BindView(R.id.ll_show_two)
    LinearLayout ll_show_two;
    @BindView(R.id.ll_show_one)
    LinearLayout ll_show_one;
    @BindView(R.id.total_label_single)
    TextView total_label_single;
    @BindView(R.id.total_arrearages_single)
    TextView total_arrearages_single;

    /**
     * Read on every render; true shows the pre_amt label, false shows pre_pay_amt.
     */
    boolean prePayMode;

    public PayReceiveHeadView(Context context) {
        super(context);
    }

    public PayReceiveHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payreceive_head;
    }

    /**
     * Re-renders at once with a fresh ClientAmt, so any amounts shown earlier are replaced. To
     * keep real figures, call updateAmounts after this.
     */
    public void setPrePayMode(boolean prePayMode) {
        this.prePayMode = prePayMode;
        setShowContent(new ClientAmt());
    }

    /**
     * A null argument is ignored and leaves the current display unchanged.
     */
    public void updateAmounts(ClientAmt clientAmt) {
        if (clientAmt != null) {
            setShowContent(clientAmt);
        }
    }

    /**
     * Picks one of four layouts from the two owner preference flags; both flags true uses the
     * two-row block, exactly one true uses the single row, and both false hides everything.
     */
    private void setShowContent(ClientAmt clientAmt) {
        if (getOwnerVO() != null) {
            // Both flags come from the same preference chain; a missing preferences or
            // order-preferences object would fail here.
            boolean showSumDebtFlag = getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getShowSumDebtFlag();
            boolean showAdvanceFlag = getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getShowAdvanceFlag();

            if (showSumDebtFlag && showAdvanceFlag) {
                //显示欠款 + 预收、预付款
                ll_show_one.setVisibility(GONE);
                ll_show_two.setVisibility(VISIBLE);
                totalLable.setText(getContext().getString(R.string.total_arrearages));

                if (prePayMode) {
                    preLable.setText(getContext().getString(R.string.pre_amt));
                } else {
                    preLable.setText(getContext().getString(R.string.pre_pay_amt));
                }

                totalArrearages.setText(CurrencySymbols.getCurrencySymbol(getContext()) + decimalFormat.format(clientAmt.unpaidAmt));
                preAmt.setText(CurrencySymbols.getCurrencySymbol(getContext()) + decimalFormat.format(clientAmt.advanceAmt));
                // Builds a template by replacing the formatted amount in the shown text with "%s",
                // then hands the template and the amount to RichTextUtil. For example, if the
                // symbol is "$" and the amount formats as "12.50", the text "$12.50" becomes the
                // template "$%s" with the argument "12.50".
                RichTextUtil.setRichText(totalArrearages, true, totalArrearages.getText().toString().replace(decimalFormat.format(clientAmt.unpaidAmt), "%s"), decimalFormat.format(clientAmt.unpaidAmt));
                RichTextUtil.setRichText(preAmt, true, preAmt.getText().toString().replace(decimalFormat.format(clientAmt.advanceAmt), "%s"), decimalFormat.format(clientAmt.advanceAmt));

            } else if (showSumDebtFlag && !showAdvanceFlag) {
                //只显示欠款
                ll_show_one.setVisibility(VISIBLE);
                // The two blocks are exclusive, so showing one always hides the other.
                ll_show_two.setVisibility(GONE);
                total_label_single.setText(getContext().getString(R.string.total_arrearages));
                total_arrearages_single.setText(CurrencySymbols.getCurrencySymbol(getContext()) +decimalFormat.format(clientAmt.unpaidAmt));
                RichTextUtil.setRichText(total_arrearages_single, true, total_arrearages_single.getText().toString().replace(decimalFormat.format(clientAmt.unpaidAmt), "%s"), decimalFormat.format(clientAmt.unpaidAmt));

            } else if (!showSumDebtFlag && showAdvanceFlag) {
                //只显示预收、付款
                ll_show_one.setVisibility(VISIBLE);
                ll_show_two.setVisibility(GONE);
                if (prePayMode) {
                    total_label_single.setText(getContext().getString(R.string.pre_amt));
                } else {
                    total_label_single.setText(getContext().getString(R.string.pre_pay_amt));
                }
                total_arrearages_single.setText(CurrencySymbols.getCurrencySymbol(getContext()) +decimalFormat.format(clientAmt.advanceAmt));
                RichTextUtil.setRichText(total_arrearages_single, true, total_arrearages_single.getText().toString().replace(decimalFormat.format(clientAmt.advanceAmt), "%s"), decimalFormat.format(clientAmt.advanceAmt));

            } else {
                // With both flags off, no amount is visible at all.
                ll_show_one.setVisibility(GONE);
                ll_show_two.setVisibility(GONE);
            }

        } else {
            // With no owner found, the two-row fields are filled but no visibility is changed, so
            // the layout keeps whatever was visible before.
            totalLable.setText(getContext().getString(R.string.total_arrearages));
            if (prePayMode) {
                preLable.setText(getContext().getString(R.string.pre_amt));
            } else {
                preLable.setText(getContext().getString(R.string.pre_pay_amt));
            }
            totalArrearages.setText(CurrencySymbols.getCurrencySymbol(getContext()) + decimalFormat.format(clientAmt.unpaidAmt));
            preAmt.setText(CurrencySymbols.getCurrencySymbol(getContext()) + decimalFormat.format(clientAmt.advanceAmt));
            RichTextUtil.setRichText(totalArrearages, true, totalArrearages.getText().toString().replace(decimalFormat.format(clientAmt.unpaidAmt), "%s"), decimalFormat.format(clientAmt.unpaidAmt));
            RichTextUtil.setRichText(preAmt, true, preAmt.getText().toString().replace(decimalFormat.format(clientAmt.advanceAmt), "%s"), decimalFormat.format(clientAmt.advanceAmt));

        }

    }


    /**
     * Checks the app cache first and falls back to parsing the saved JSON only when the cache is
     * empty and a context exists. It returns null when neither source has an owner.
     */
    private OwnerVO getOwnerVO() {
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        if (owner == null && getContext() != null) {
            // The result is not written back to the cache, so each later call parses the JSON
            // again.
            String json = SpUtil.getString(getContext(), "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(json)) {
                owner = new Gson().fromJson(json, OwnerVO.class);
            }
        }
        return owner;
    }


}
