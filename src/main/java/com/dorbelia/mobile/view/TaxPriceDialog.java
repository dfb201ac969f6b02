/*
 * Dialog for an OwnerBizVO in which the user chooses between pre-tax and after-tax pricing and a
 * VAT rate, reporting the result through TaxPriceConfirmListener. onCreate inflates the layout,
 * wires the clicks and shows the owner's default tax. It then builds the keyboard callback and
 * only afterwards the KeyboardPopup that uses it. The rate is picked in a VatDialog. An empty pick
 * hides this dialog and opens the KeyboardPopup with request code 10007, whose submit passes the
 * typed rate to setTaxRate, which shows the dialog again. The buttons hand the rate and the
 * defaultTax flag to the listener and toggle the host activity's adapter editability.
 */
package com.dorbelia.mobile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.view.dialog.VatDialog;

import java.text.DecimalFormat;

public class TaxPriceDialog extends Dialog implements View.OnClickListener, VatDialog.OnVatSelectedListener {
    /**
     * Created in initCallbacks and passed to loadingHelper, so it must exist before loadingHelper
     * is built in onCreate.
     */
    protected KeyboardCallback requestCallback;
    protected KeyboardPopup loadingHelper;
    private Button positiveButton;
    private Button negativeButton;
    private TextView tvTitle;
    private TextView tvPreTax;
    private TextView tvAfterTax;
    private TextView tvDefaultTax;
    private Context context;
    private ImageView ivPreTaxSelect;
    private ImageView ivAfterTaxSelect;
    private TaxPriceConfirmListener mListener;
    private OwnerBizVO owner;
    private LinearLayout llPreTax;
    private LinearLayout llAfterTax;
    /**
     * Per-row flags, used only after setTaxSelection has switched isInit on.
     */
    private boolean isPreTaxSelect = false;
    private boolean isAfterTaxSelect = false;
    private String extra;
    private int lastSelectPos = -1;
    protected String hintText = "";
    /**
     * Always two decimals: 5 formats as "5.00".
     */
    protected DecimalFormat moneyFormat = new DecimalFormat("################0.00");//填加格式化
    /**
     * Up to two decimals: 6.50 formats as "6.5" and 6 as "6".
     */
    protected DecimalFormat rateFormat = new DecimalFormat("###0.##");
    /**
     * The rate string that is shown and reported, without the % sign; "0" when the owner has none.
     */
    private String default_tax = "";
    private boolean isInit = false;
    /**
     * Passed as isAfterTax to the listener; true shows the pre-tax row's icon as selected and
     * false the after-tax row's, as set by setAfterTaxChecked.
     */
    private boolean defaultTax = false;
    /**
     * Set to "show" when the keyboard entry path starts and never reset in this class, so every
     * later setTaxRate calls show().
     */
    private String dialog_show = "";

    public TaxPriceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public TaxPriceDialog(Context context, OwnerBizVO owner) {
        // Only this constructor sets owner, which initDefaultTax reads in onCreate; with the
        // (context, theme) constructor owner stays null.
        this(context, R.style.Dialog);
        this.owner = owner;
    }

    public TaxPriceDialog setListener(TaxPriceConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tax_price);

        setCanceledOnTouchOutside(false);

        initViews();

        initDefaultTax();

        initCallbacks();
        // The cast requires an Activity context, and requestCallback must already be set, which is
        // why initCallbacks runs just before.
        loadingHelper = new KeyboardPopup((Activity) context, requestCallback, 1);
    }

    private void initViews() {
        llAfterTax = (LinearLayout) findViewById(R.id.ll_after_tax);
        tvTitle = (TextView) findViewById(R.id.title);
        tvPreTax = (TextView) findViewById(R.id.tv_pre_tax);
        tvAfterTax = (TextView) findViewById(R.id.tv_after_tax);

        tvDefaultTax = (TextView) findViewById(R.id.tv_default_tax);

        llPreTax = (LinearLayout) findViewById(R.id.ll_pre_tax);

        ivPreTaxSelect = (ImageView) findViewById(R.id.iv_pre_tax_select);
        ivAfterTaxSelect = (ImageView) findViewById(R.id.iv_after_tax_select);

        tvTitle.setText(context.getResources().getString(R.string.company_setting_biz_select_price_model));
        tvPreTax.setText(context.getResources().getString(R.string.company_setting_biz_pre_tex));
        tvAfterTax.setText(context.getResources().getString(R.string.company_setting_biz_after_tex));

        llAfterTax.setOnClickListener(this);
        llPreTax.setOnClickListener(this);
        tvDefaultTax.setOnClickListener(this);


        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    private void initDefaultTax() {
        ivPreTaxSelect.setImageResource(R.mipmap.radio_unselected);
        ivAfterTaxSelect.setImageResource(R.mipmap.radio_unselected);
        // An empty or null default becomes "0": null shows the label plus "0%", and "13" shows the
        // label plus "13%".
        default_tax = owner.getDefaultTax();
        if (TextUtils.isEmpty(default_tax)) {
            default_tax = "0";
            tvDefaultTax.setText(context.getString(R.string.company_setting_biz_tax_default) + "0%");
        } else {
            tvDefaultTax.setText(context.getString(R.string.company_setting_biz_tax_default) + default_tax + "%");

        }
    }

    public void initCallbacks() {
        requestCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                loadingHelper.dismiss();
            }

            @Override
            public void onSubmit(String name, String taxNum, int requestCode) {
                // Only results for request code 10007, the code used in onSelect, with non-empty
                // text update the rate; the popup is dismissed either way.
                if (!TextUtils.isEmpty(name) && requestCode == 10007) {
                    setTaxRate(name);
                }
                loadingHelper.dismiss();
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negativeButton:
                // Cancel reports isConfirm false, makes the host adapter editable again and
                // dismisses even when no listener is set.
                if (mListener != null) {
                    mListener.onConfirm(this, false, default_tax, defaultTax, extra);

                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(true);

                }
                dismiss();
                break;
            case R.id.positiveButton:
                // Confirm reports isConfirm true and locks the host adapter but does not dismiss;
                // closing is left to the listener, which receives this dialog.
                if (mListener != null) {
                    mListener.onConfirm(this, true, default_tax, defaultTax, extra);

                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(false);
                }
                break;
            case R.id.ll_pre_tax:
                selectTaxType(0);
                break;
            case R.id.ll_after_tax:
                selectTaxType(1);
                break;
            case R.id.tv_default_tax:
                // The VatDialog calls back into onSelect with the chosen rate.
                VatDialog.VatDialogBuilder builder = new VatDialog.VatDialogBuilder(context, this);
                builder.setTitle(context.getString(R.string.tip_select_vat));

                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * lastSelectPos is reset to -1 by setTaxSelection, so once that has run both rows still respond
     * to taps.
     */
    private void selectTaxType(int pos) {
        if (lastSelectPos == pos) {
            return;
        }
        // After setTaxSelection each row toggles its own flag, so both rows or neither may end up
        // selected.
        if (isInit) {
            if (pos == 0) {
                setTaxSelection(isPreTaxSelect ? false : true, isAfterTaxSelect);
            } else {
                setTaxSelection(isPreTaxSelect, isAfterTaxSelect ? false : true);
            }
        } else {
            // Before setTaxSelection the two rows act as one toggle and pos is ignored: starting
            // from false, the first tap marks the pre-tax icon and sets defaultTax true, and the
            // next marks the after-tax icon and sets it false.
            if (!defaultTax) {
                setAfterTaxChecked(!defaultTax ? true : false);
                defaultTax = true;
            } else {
                setAfterTaxChecked(defaultTax ? false : true);
                defaultTax = false;
            }
        }
    }

    /**
     * Sets defaultTax to the argument and swaps the two row icons: true marks the pre-tax row,
     * false the after-tax row.
     */
    public void setAfterTaxChecked(boolean isAfterTax) {
        defaultTax = isAfterTax;
        if (!isAfterTax) {
            ivPreTaxSelect.setImageResource(R.mipmap.radio_unselected);
            ivAfterTaxSelect.setImageResource(R.mipmap.staff_select);
        } else {
            ivPreTaxSelect.setImageResource(R.mipmap.staff_select);
            ivAfterTaxSelect.setImageResource(R.mipmap.radio_unselected);
        }
    }

    public void setTaxSelection(boolean isBeforeTaxSelect, boolean isAferTaxSelect) {
        isInit = true;
        lastSelectPos = -1;
        isPreTaxSelect = isBeforeTaxSelect;
        isAfterTaxSelect = isAferTaxSelect;
        if (isPreTaxSelect) {
            ivPreTaxSelect.setImageResource(R.mipmap.staff_select);
        } else {
            ivPreTaxSelect.setImageResource(R.mipmap.radio_unselected);
        }
        if (isAfterTaxSelect) {
            ivAfterTaxSelect.setImageResource(R.mipmap.staff_select);
        } else {
            ivAfterTaxSelect.setImageResource(R.mipmap.radio_unselected);
        }
    }

    @Override
    public void onSelect(String rate) {
        if (!TextUtils.isEmpty(rate)) {
            setTaxRate(rate);
        } else {
            // Flags the keyboard path so setTaxRate re-shows this dialog once a rate is typed;
            // this dialog stays hidden while the popup, anchored to the window's content view,
            // takes input.
            dialog_show = "show";
            dismiss();
            hintText = context.getString(R.string.hint_input_vat);
            loadingHelper.setAnchorView(getWindow().getDecorView().findViewById(android.R.id.content));
            // 10007 must match the code checked in the callback's onSubmit.
            loadingHelper.show3("", 10007, "", hintText, 8);
        }
    }

    private void setTaxRate(String value) {

        // Brings this dialog back when the keyboard path has run.
        if (!TextUtils.isEmpty(dialog_show)) {
            show();
        }
        default_tax = value;
        // The value is stored as given: "6" shows as the label plus "6%" and is reported as "6".
        tvDefaultTax.setText(context.getString(R.string.company_setting_biz_tax_default) + value + "%");
    }

    public interface TaxPriceConfirmListener {

        /**
         * vat is the rate string without %, and isAfterTax carries the defaultTax flag.
         */
        void onConfirm(Dialog dialog, boolean isConfirm, String vat, boolean isAfterTax, String extra);
    }
}
