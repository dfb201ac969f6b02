/*
 * Shows one process flow order passed in by intent: the client and order number in the header, its
 * fund totals, and its detail rows in a list, with no paging request made here. initSearchView
 * reads the order, fills the header and fund block through showFundAmounts, and replaces dataList
 * with the order's own detail list before handing off to the base implementation. The fund block
 * is visible only when the caller sets showFundFlag. The header link opens the linked process
 * order after a permission check.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.data.ProcessFlowProductAdapter;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderFundVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderVO;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 流水商品页面
 */
public class ProcessFlowProductActivity extends BaseRefreshListActivity<ProcessFlowDetailVO> {
    @BindView(R.id.title_txt)
    TextView title_txt;            //当前客户
    @BindView(R.id.tv_process_no)
    TextView tv_process_no;

    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;
    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;

    @BindView(R.id.tv_delivery_receiving_Amt)
    TextView tv_deldAmt;
    @BindView(R.id.tv_delivery_receiving_Amt_cn)
    TextView tv_deldAmt_cn;

    @BindView(R.id.tv_pay_received_Amt)
    TextView tv_paidAmt;            //已付款
    @BindView(R.id.tv_pay_received_Amt_cn)
    TextView tv_paidAmt_cn;

    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;

    @BindView(R.id.tv_debt_due_Amt)
    TextView tv_unpaidAmt;          //尚欠款
    @BindView(R.id.tv_debt_due_Amt_cn)
    TextView tv_unpaidAmt_cn;

    @BindView(R.id.ll_account_detail)
    LinearLayout ll_account_detail;

    /**
     * Set in initSearchView from the "processFlowOrderVO" extra and read again by openProcessOrder
     * for the order id.
     */
    private ProcessFlowOrderVO processOrder;
    private boolean showFundFlag = false;
    /**
     * The pattern 0.00 always prints two decimals and no grouping, so 1234.5 shows as 1234.50 and
     * 7 as 7.00.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = ProcessFlowProductActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every view looked up for the @BindView fields must exist
        // in the content view by then.
        ButterKnife.bind(this);
        initStatusBar();
        activity = this;
        // The rows come straight from the intent, so the refresh container is disabled.
        srv_list_container.setEnabled(false);
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.pro_activity_process_flow_vendor);
    }

    @Override
    protected void initSearchView() {
        // Requires the "processFlowOrderVO" extra, since its getters are called with no null
        // check, and its detail list must be non-null for the size test below; showFundFlag
        // defaults to false when absent.
        showFundFlag = getIntent().getBooleanExtra("showFundFlag",false);
        processOrder = (ProcessFlowOrderVO)getIntent().getSerializableExtra("processFlowOrderVO");
        title_txt.setText(processOrder.getClientName());
        tv_process_no.setText(processOrder.getOrderNumber());
        // Amounts are written before the visibility choice, so a hidden fund block still holds the
        // values.
        showFundAmounts(processOrder.getFund());

        if(showFundFlag){
            ll_account_detail.setVisibility(View.VISIBLE);
        }else{
            ll_account_detail.setVisibility(View.GONE);
        }


        // dataList is replaced by the order's own list object, so the adapter and the base class
        // work on that same list.
        dataList = processOrder.getProcessFlowDetailVOS();
        listAdapter = new ProcessFlowProductAdapter(activity, dataList,ownerVO);
        lv_data.setAdapter(listAdapter);
        if(dataList.size()>0){
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }else{
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
        lv_data.setOnItemClickListener(itemClickListener);
        // The base implementation runs last, after dataList and the adapter are in place.
        super.initSearchView();
    }

    /**
     * Created as a field initializer, so it exists before initSearchView attaches it; tapping a
     * row has no effect.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Fills the fund block. With no fund, every amount is the currency symbol plus 0.00 under the
     * debt caption; otherwise the last row shows either the unpaid or the overpaid amount, chosen
     * as traced below.
     */
    private void showFundAmounts(ProcessFlowOrderFundVO fund) {
        // These three captions are set the same way whatever the fund holds.
        tv_contractAmt_cn.setText(getResources().getString(R.string.actualPaid));
        tv_deldAmt_cn.setText(getResources().getString(R.string.receivedAmt));
        tv_paidAmt_cn.setText(getResources().getString(R.string.paidAmt));


        if (fund != null) {
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(fund.getContractAmt()));
            tv_deldAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(fund.getDeldAmt()));
            //已付款
            tv_paidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(fund.getPaidAmt
                    ()));
            // BigDecimal.equals compares scale too, so "0.00" matches only a zero with two decimal
            // places. 0, 0.0 and 0.000 count as non-zero here, except in the unpaid test, which
            // uses compareTo.
            BigDecimal no_Amount = new BigDecimal("0.00");

            //往来费用预付款
            if (!no_Amount.equals(fund.getPartnerExpensesAmt())) {
                // Partner expenses of 120.5 show as the tip text, symbol and 120.50; a value equal
                // to 0.00 hides the line.
                tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                tv_partnerExpensesAmt.setText(getResources().getString(R.string.fee_advance_pay_tip) +
                        CurrencySymbols.getCurrencySymbol(activity) +
                        decimalFormat.format(fund.getPartnerExpensesAmt()));

            } else {
                tv_partnerExpensesAmt.setVisibility(View.GONE);
            }

            // Examples: overpaid 0.00 shows the unpaid amount; overpaid 50.00 with unpaid 0.00
            // shows the overpaid caption and 50.00; overpaid 50.00 with unpaid 10.00 shows the
            // unpaid caption and 10.00.
            if (!no_Amount.equals(fund.getOverPaidAmt())) {
                // A scale-0 zero, such as one parsed from "0", fails the 0.00 test above and is
                // caught here, so it also falls back to the unpaid amount.
                if (fund.getOverPaidAmt().equals(new BigDecimal("0"))) {
                    tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
                    //欠款
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format
                            (fund.getUnpaidAmt()));

                } else if (fund.getUnpaidAmt() == null || no_Amount.compareTo(fund.getUnpaidAmt()) != 0) {
                    tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
                    //欠款
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format
                            (fund.getUnpaidAmt()));
                } else {
                    tv_unpaidAmt_cn.setText(getResources().getString(R.string.overPaidAmt));
                    //多付款
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format
                            (fund.getOverPaidAmt()));
                }
            } else {
                tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
                //欠款
                tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(fund
                        .getUnpaidAmt()));
            }

        } else {
            // tv_partnerExpensesAmt keeps the visibility the layout gave it on this path.
            tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_deldAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_paidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
        }
    }

    @OnClick({R.id.title_back_img, R.id.rl_associate_processOrder})
    public void onClick(View v) {
        // Both clicks pass the fast-double-click guard first; a view id not listed in the switch
        // does nothing.
        if (screenHelper.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.rl_associate_processOrder:
                openProcessOrder();
                break;
        }
    }

    // Opens the linked process order when the user has permission
    private void openProcessOrder() {

        // Requires the process module permission; the order id is sent as a string, so
        // processOrder and its id must already be set, which initSearchView does.
        if (OrderPermission.getInstance().canAccessModule(activity, "", "process", false)) {
            Intent intent = new Intent();
            intent.setClass(activity, ProcessDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", processOrder.getId().toString());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
