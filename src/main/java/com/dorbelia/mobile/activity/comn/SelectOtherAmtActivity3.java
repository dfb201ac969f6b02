/*
 * Keeps one list of fee types from the server, marks the ones the order already carries, and lets
 * the user set or clear an amount per type and choose who pays. It returns the entries and their
 * total. onCreate sets the paid-by state from the extras and starts the type list request;
 * handleResult later merges that list with the incoming PaymentProxyVO entries. Every edit changes
 * otherAmts and then calls showTotal, and acceptsEventCode and handleResult share requestUrl,
 * which tells a list response from a save response.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.lists.OtherAmtSwipeAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.sys.OwnerOtherAmtVO;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.swipedrag.ItemOperationListener;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 非产品费用（订单详情的"其它费用"）：按费用类型逐项录入金额，选本方/对方承担，返回合计。
 * In: extras otherAmtList (List<PaymentProxyVO>), otherAmt, payBy ("selfPay" or "partnerPay"), isReceiveOrder.
 * Out (RESULT_OK): amt (total, two decimals), payBy, otherAmtList (one PaymentProxyVO per entered type).
 * Types come from /sys/nonprodamt/type/list and new ones are saved with /sys/nonprodamt/type/save, as in
 * SelectOtherAmtActivity2.
 */
public class SelectOtherAmtActivity3 extends BaseHttpActivity implements ItemOperationListener {

    LinearLayout title_back_img;
    LinearLayout ll_submit;
    TextView title_txt;
    ImageView iv_app_selected_self;
    ImageView iv_app_selected_partner;
    TextView tv_other_pay_way;
    RelativeLayout rl_other_pay_way;
    ImageView iv_pay_type_add;
    TextView tv_total_amt;
    SwipeMenuRecyclerView recycler_other_type;
    TextView tv_order_num_label;
    TextView tv_order_num;
    View id_payment_view;

    /**
     * One response type serves both endpoints, since list and save both return a list of types.
     */
    protected Type resultType = new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
    }.getType();
    private OtherAmtSwipeAdapter adapter;
    /**
     * Backs the adapter; each entry's local select flag and amount are the working state that
     * total and submit read.
     */
    private List<OwnerOtherAmtVO> otherAmts = new ArrayList<>();
    /**
     * The order's existing fees from the caller; they are only consulted when the type list
     * arrives.
     */
    private List<PaymentProxyVO> paymentProxies = new ArrayList<>();
    /**
     * US symbols force a dot as the decimal separator whatever the device locale; with HALF_UP set
     * in onCreate, 12.345 prints as 12.35 and a zero total as 0.00.
     */
    private DecimalFormat amtFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Null, "selfPay" or "partnerPay"; null is shown and submitted as selfPay.
     */
    private String payBy;
    /**
     * The last URL seen by acceptsEventCode; handleResult reads it to decide how to merge.
     */
    protected String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and passed as the tag of both requests this screen sends.
        flavor = SelectOtherAmtActivity3.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_other_amt3);
        amtFormat.setRoundingMode(RoundingMode.HALF_UP);
        ButterKnife.bind(this);
        initStatusBar();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getSerializable("otherAmtList") != null) {
                paymentProxies = (List<PaymentProxyVO>) extras.getSerializable("otherAmtList");
            }
            payBy = extras.getString("payBy");
        }
        title_txt.setText(getResources().getString(R.string.no_product_fee));
        ll_submit.setVisibility(View.VISIBLE);
        // Draws the paid-by choice from the extra alone, before any response arrives.
        showPayBy();

        adapter = new OtherAmtSwipeAdapter(activity, otherAmts, this);
        recycler_other_type.setLayoutManager(new LinearLayoutManager(activity));
        recycler_other_type.setAdapter(adapter);
        refreshList();
        // The list fills in when this response reaches handleResult; until then otherAmts is empty
        // and submitting returns no entries.
        httpClient.get("/sys/nonprodamt/type/list", resultType, flavor);
    }

    @Override
    protected boolean acceptsEventCode(String requestUrl) {
        // handleResult depends on this having been called for the same response, since it branches
        // on the stored URL.
        this.requestUrl = requestUrl;
        return requestUrl.contains("/sys/nonprodamt/type/list") || requestUrl.contains("/sys/nonprodamt/type/save");
    }

    @Override
    protected void handleResult(HttpResult result) {
        List<OwnerOtherAmtVO> types = (List<OwnerOtherAmtVO>) result.getData();
        // A response with no data leaves the list and the total as they were.
        if (types == null) return;
        if (requestUrl.contains("/sys/nonprodamt/type/list")) {
            otherAmts.clear();
            otherAmts.addAll(types);
            // 订单已有的费用：勾上并填入金额
            for (OwnerOtherAmtVO type : otherAmts) {
                for (PaymentProxyVO proxy : paymentProxies) {
                    // Ids are matched by their text form, so type id 5 matches a proxy with
                    // amtTypeId 5 whatever the numeric types; every matching proxy overwrites the
                    // amount, so the last match wins.
                    if (String.valueOf(type.getId()).equals(String.valueOf(proxy.getAmtTypeId()))) {
                        type.setLocalSelectFlag(true);
                        type.setAmt(proxy.getAmt());
                    }
                }
            }
        } else {
            // A save response's types are appended after those already shown, keeping the existing
            // selections and amounts.
            otherAmts.addAll(types);
        }
        adapter.notifyDataSetChanged();
        showTotal();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Tapping a row and its swipe action both open the same amount editor.
        editAmount(position);
    }

    @Override
    public void onItemAction(int position) {
        editAmount(position);
    }

    @Override
    public void onItemSelect(int position) {
        // 清除这一项
        otherAmts.get(position).setAmt(null);
        // Clearing the flag as well drops the row from both the total and the submitted list.
        otherAmts.get(position).setLocalSelectFlag(false);
        adapter.notifyDataSetChanged();
        showTotal();
    }

    private void editAmount(final int position) {
        final AddOtherAmtDialog2.Builder builder = new AddOtherAmtDialog2.Builder(activity);
        builder.setTitle(otherAmts.get(position).getTypeValue());
        builder.setMessage(getResources().getString(R.string.other_amt_hint));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BigDecimal amt;
                try {
                    // Blank or non-numeric input throws here; the handler then shows the hint and
                    // returns before dismiss, leaving the entry unchanged.
                    amt = new BigDecimal(builder.getInputText().trim());
                } catch (Exception e) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.other_amt_hint));
                    return;
                }
                otherAmts.get(position).setAmt(amt);
                // An amount of zero is stored but leaves the row unselected, so it counts in
                // neither the total nor the result; negative amounts stay selected and lower the
                // total.
                otherAmts.get(position).setLocalSelectFlag(amt.compareTo(BigDecimal.ZERO) != 0);
                adapter.notifyDataSetChanged();
                showTotal();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /** 新增费用类型 */
    private void showAddDialog() {
        final AddOtherAmtDialog2.Builder builder = new AddOtherAmtDialog2.Builder(activity);
        builder.setTitle(getResources().getString(R.string.add_not_product_fee));
        builder.setMessage(getResources().getString(R.string.zdy_notice_dialog));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = builder.getInputText();
                // Names made only of spaces are rejected, though the untrimmed text is what gets
                // compared and sent.
                if (TextUtils.isEmpty(name.trim())) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.name_no_null));
                    return;
                }
                // Exact text match against the types already listed; names that differ only in
                // case or spacing are not duplicates.
                for (OwnerOtherAmtVO vo : otherAmts) {
                    if (name.equals(vo.getTypeValue())) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.noproduct_fee_not_repeat));
                        return;
                    }
                }
                // gson.toJson quotes and escapes the name, so input like a"b becomes "a\"b" inside
                // the body.
                httpClient.post("/sys/nonprodamt/type/save", "{\"addList\":[{\"amtTypeName\":" + gson.toJson(name) + "}]}", resultType, flavor);
                // The dialog closes as soon as the request is sent; the new type appears when
                // handleResult sees the save response.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sums only rows that are selected and have an amount: 10 and 2.50 selected with 7 unselected
     * gives 12.50.
     */
    private BigDecimal total() {
        BigDecimal total = BigDecimal.ZERO;
        for (OwnerOtherAmtVO vo : otherAmts) {
            if (Boolean.TRUE.equals(vo.getLocalSelectFlag()) && vo.getAmt() != null) {
                total = total.add(vo.getAmt());
            }
        }
        return total;
    }

    private void showTotal() {
        tv_total_amt.setText(amtFormat.format(total()));
    }

    private void showPayBy() {
        // Anything other than "partnerPay", including null, shows the self-paid choice.
        boolean partner = "partnerPay".equals(payBy);
        iv_app_selected_self.setImageResource(partner ? R.mipmap.batch_noselected : R.mipmap.batch_selected);
        iv_app_selected_partner.setImageResource(partner ? R.mipmap.batch_selected : R.mipmap.batch_noselected);
        tv_other_pay_way.setText(getResources().getString(partner ? R.string.other_amt_partner : R.string.other_amt_self));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.rl_other_pay_way:
                id_payment_view.setVisibility(id_payment_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.rl_other_self:
                payBy = "selfPay";
                showPayBy();
                break;
            case R.id.rl_other_partner:
                payBy = "partnerPay";
                showPayBy();
                break;
            case R.id.iv_pay_type_add:
                showAddDialog();
                break;
            case R.id.ll_submit:
                // Builds one PaymentProxyVO per row that counts in the total, so the entries
                // always add up to the returned amt.
                List<PaymentProxyVO> proxies = new ArrayList<>();
                for (OwnerOtherAmtVO vo : otherAmts) {
                    if (Boolean.TRUE.equals(vo.getLocalSelectFlag()) && vo.getAmt() != null) {
                        PaymentProxyVO proxy = new PaymentProxyVO();
                        proxy.setAmtTypeId(Long.valueOf(String.valueOf(vo.getId())));
                        proxy.setAmtTypeName(vo.getTypeValue());
                        proxy.setAmt(vo.getAmt());
                        proxy.setPayBy(TextUtils.isEmpty(payBy) ? "selfPay" : payBy);
                        proxies.add(proxy);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("amt", amtFormat.format(total()));
                // An empty payer is returned when no fee is entered; otherwise a null choice
                // becomes selfPay.
                intent.putExtra("payBy", proxies.isEmpty() ? "" : (TextUtils.isEmpty(payBy) ? "selfPay" : payBy));
                intent.putExtra("otherAmtList", (Serializable) proxies);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
