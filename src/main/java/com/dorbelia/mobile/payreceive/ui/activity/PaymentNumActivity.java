/*
 * Shows, fetches and edits a receipt or payment order number. The receive flag chooses the label
 * text and the "SK" or "FK" prefix. requestOrderNumber posts a number request, acceptsEventCode
 * records the URL and accepts only that endpoint, and handleResult stores the returned number and
 * displays it. setPaymentVisible toggles the payment panel and fetches a number only when none is
 * held. Tapping the number opens an edit dialog, but only when the owner's isCustNoFlag is set.
 */
package com.dorbelia.mobile.payreceive.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.utility.DialogUtils2;

public class PaymentNumActivity extends BaseHttpActivity {
    @BindView(R.id.tv_order_num_label)
    TextView tv_order_num_label;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.id_payment_view)
    View id_payment_view;

    /**
     * True means a receipt (num_receive label, SK prefix) and false a payment (num_pay, FK). Set
     * it before initOrderNumView or requestOrderNumber, since both read it when called.
     */
    protected boolean receive = true;
    /**
     * The last URL given to acceptsEventCode; handleResult reads it to tell which request a result
     * belongs to.
     */
    protected String requestUrl;

    public void initOrderNumView() {
        if (!receive) {
            tv_order_num_label.setText(getString(R.string.num_pay));
        } else {
            tv_order_num_label.setText(getString(R.string.num_receive));
        }
        tv_order_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditOrderNumberDialog();
            }
        });
    }

    /**
     * Holds the server-issued number or one typed into the edit dialog.
     */
    protected String orderNumber;

    protected void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        // A null number clears the field but leaves the displayed text unchanged.
        if (null != orderNumber)
            tv_order_num.setText(orderNumber);
    }

    /**
     * Copy of the last server-issued number; edits through setOrderNumber do not change it.
     */
    protected String savedOrderNumber;

    public void requestOrderNumber() {
        NumberGetVO getVO = new NumberGetVO();
        // The body carries length "4" and a prefix chosen by receive. The reply comes back through
        // acceptsEventCode and handleResult.
        getVO.setLength("4");
        if (receive) {
            getVO.setPrefix("SK");
        } else {
            getVO.setPrefix("FK");
        }
        httpClient.post("/sys/common/number/get",
                gson.toJson(getVO),
                new TypeToken<HttpResult<String>>() {
                }.getType(), flavor);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // The URL is stored as a side effect for handleResult; only the number endpoint is
        // accepted.
        requestUrl = url;
        return url.contains("/sys/common/number/get");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/sys/common/number/get")) {
            orderNumber = (String) result.getData();
            savedOrderNumber = orderNumber;
            // An empty reply still overwrites orderNumber and savedOrderNumber, but the old text
            // stays on screen.
            if (!TextUtils.isEmpty(orderNumber)) {
                tv_order_num.setText(orderNumber);
            }
        }
    }

    public void setPaymentVisible(boolean b) {
        id_payment_view.setVisibility(b ? View.VISIBLE : View.GONE);
        // A number is fetched only when none is held, so showing the panel again reuses a fetched
        // or edited number.
        if (TextUtils.isEmpty(orderNumber)) {
            requestOrderNumber();
        } else {
            tv_order_num.setText(orderNumber);
        }
    }

    void showEditOrderNumberDialog() {
        try {
            // Any exception here, such as a null owner or business object, is logged and the tap
            // does nothing.
            if (ownerVO.getOwnerBizVO().isCustNoFlag()) {
                DialogUtils2.showOrderNumberDialog(tv_order_num.getText().toString(),
                        getString(R.string.please_fix_order_number),
                        new DialogUtils2.OrderNumberCallback() {
                            @Override
                            public void onConfirm(String result) {
                                // Blank input is ignored, so the previous number stays.
                                if (!TextUtils.isEmpty(result)) {
                                    setOrderNumber(result);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Log.i(flavor, ">>>>>>  showEditOrderNemberDialog() ERROR");
        }
    }
}
