/*
 * Shows a one-month cash and bank report for a month and year passed in the intent. onCreate binds
 * the views and runs initMonthReport, which reads the extras, posts the month to the matrix
 * endpoint and binds a PieChartHelper. The response returns through acceptsEventCode, which
 * records the request tag, and then handleResult. That method fills the totals, the income and
 * expense lists and the pie, or shows the no-data panel. PieChartHelper calls back through
 * onSliceSelected, getSliceLabel and getSliceValue, and these index pieItems by slice position.
 */
package com.dorbelia.mobile.activity.data.second;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.picker.PieChartHelper;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.data.InOutMonthAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.AnnualBalanceDetailsVO;
import com.dorbelia.mobile.bean.data2.AnnualBalanceMatrixVO;
import com.dorbelia.mobile.bean.data2.AnnualBalancePayWayVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.view.CustomListView;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * 现金银行月报表
 */

public class InOutYearMonthActivity extends BaseHttpActivity implements PieChartHelper.OnPieSliceListener {

    /**
     * Filled by InOutYearMonthActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ll_showData)
    LinearLayout ll_showData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_pie_nodata)
    RelativeLayout rl_pie_nodata;
    @BindView(R.id.pv_balancemonth)
    PieChartView pv_balancemonth;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_income_expense_percent)
    TextView tv_income_expense_percent;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.tv_cumulativeBalance)
    TextView tv_cumulativeBalance;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.listview_income)
    CustomListView listview_income;
    @BindView(R.id.listview_expense)
    CustomListView listview_expense;
    @BindView(R.id.im_updown_income)
    ImageView im_updown_income;
    @BindView(R.id.im_updown_expense)
    ImageView im_updown_expense;
    @BindView(R.id.sl_data)
    ScrollView sl_data;

    /**
     * Taken from the intent; handleResult shows the report only when its month balance is
     * non-zero.
     */
    private AnnualBalanceDetailsVO detailsData;
    /**
     * Both come from intent extras as strings; month goes into the title and, with year, into
     * buildMonthParam.
     */
    private String month;
    private String year;
    /**
     * Two fixed decimals and no grouping, so 1234.5 is shown as "1234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private InOutMonthAdapter incomeAdapter;
    private InOutMonthAdapter expenseAdapter;
    /**
     * These lists are rebuilt on each response; pieItems holds the same objects as
     * matrixData.getPie(), so its indexes match the slice positions used by the callbacks.
     */
    private List<AnnualBalancePayWayVO> incomeItems = new ArrayList<>();
    private List<AnnualBalancePayWayVO> expenseItems = new ArrayList<>();
    private List<AnnualBalancePayWayVO> pieItems = new ArrayList<>();

    /**
     * Set only in acceptsEventCode and read in handleResult, so a result is handled only after
     * acceptsEventCode has seen its tag.
     */
    private String requestUrl;

    private AnnualBalanceMatrixVO matrixData;

    private PieChartHelper pieChartHelper;//饼状图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is the tag passed to httpClient.postJson; it is assigned before super.onCreate,
        // so it is in place from the start of the base class's setup.
        flavor = InOutYearMonthActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balancemonth);
        ButterKnife.bind(this);
        initStatusBar();
        initMonthReport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before this line; pieChartHelper is only set in initMonthReport, so
        // onDestroy needs initMonthReport to have run.
        pieChartHelper.unbind();
        pieChartHelper = null;
    }

    @OnClick({R.id.title_back_img, R.id.ll_income, R.id.ll_expense})
    public void onClick(View view) {
        // A repeated tap on the same id is ignored before any branch runs.
        if (screenHelper.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_income:
                // The list toggles only while the arrow is visible; handleResult hides the arrow
                // when the total is zero, so taps on an empty section do nothing.
                if (im_updown_income.getVisibility() == View.VISIBLE) {
                    if (listview_income.getVisibility() == View.GONE) {
                        listview_income.setVisibility(View.VISIBLE);
                        im_updown_income.setImageResource(R.mipmap.uparrow);
                    } else {
                        listview_income.setVisibility(View.GONE);
                        im_updown_income.setImageResource(R.mipmap.downarrow);
                    }
                }
                break;
            case R.id.ll_expense:
                if (im_updown_expense.getVisibility() == View.VISIBLE) {
                    if (listview_expense.getVisibility() == View.GONE) {
                        listview_expense.setVisibility(View.VISIBLE);
                        im_updown_expense.setImageResource(R.mipmap.uparrow);
                    } else {
                        listview_expense.setVisibility(View.GONE);
                        im_updown_expense.setImageResource(R.mipmap.downarrow);
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void initMonthReport() {
        // The intent must carry "month", "year" and the serialized AnnualBalanceDetailsVO; there
        // is no check for missing extras.
        Bundle bundle = getIntent().getExtras();
        month = bundle.getString("month");
        year = bundle.getString("year");
        detailsData = (AnnualBalanceDetailsVO) bundle.getSerializable("AnnualBalanceDetailsVO");
        title_txt.setText(month + getResources().getString(R.string.str_month_report));
        requestMatrix();
        pieChartHelper=PieChartHelper.create();
        pieChartHelper.bind(this,ll_showData,pv_balancemonth,rl_pie_nodata);
    }

    /**
     * 请求本月现金银行流水明细统计
     */
    public void requestMatrix() {
        Map<String, Object> map = new HashMap<>();
        // The server gets a single "month" key that holds year and month together, built by
        // buildMonthParam.
        map.put("month", buildMonthParam());
        String json = gson.toJson(map);

        Type type = new TypeToken<HttpResult<AnnualBalanceMatrixVO>>() {
        }.getType();
        httpClient.postJson("/report/account/annualBalance/matrix/list", json, type, flavor);
    }

    /**
     * 构造月份参数
     */
    public String buildMonthParam() {
        String monthParam;
        // The month is zero-padded to two digits: "3" becomes "-03" and "11" stays "-11". Longer
        // strings keep only their first two characters, and month must hold at least one
        // character.
        if (month.length() > 1) {
            monthParam = "-" + month.substring(0, 2);
        } else {
            monthParam = "-" + "0" + month.substring(0, 1);
        }

        return year + monthParam;
    }

    @Override
    protected boolean acceptsEventCode(String flavor) {
        // Records the tag of every event offered, whether or not it is accepted, for handleResult
        // to check next.
        requestUrl = flavor;
        return flavor.contains("/report/account/annualBalance/matrix/list");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/report/account/annualBalance/matrix/list")) {
            matrixData = (AnnualBalanceMatrixVO) result.getData();
            if (pieItems != null && pieItems.size() > -1) {

                if (matrixData.getTotal()!=null) {
                    // The report shows only when the matrix total is present and the month balance
                    // from detailsData is non-zero; otherwise the else branch shows the no-data
                    // panel.
                    if (matrixData.getTotal()!=null &&DataUtil.nullToZeroDecimal(detailsData.getMonthBalance()).compareTo(BigDecimal.ZERO) != 0) {
                        sl_data.setVisibility(View.VISIBLE);
                        rl_no_data.setVisibility(View.GONE);

                        // The totals are doubles, formatted through BigDecimal with the "0.00"
                        // pattern and prefixed with the currency symbol.
                        tv_cumulativeBalance.setText(getResources().getString(R.string.str_balance) + CurrencySymbols.getCurrencySymbol(activity)
                                + decimalFormat.format(new BigDecimal(matrixData.getTotal()))); // 累计余额

                        tv_income.setText(CurrencySymbols.getCurrencySymbol(activity)
                                + decimalFormat.format(new BigDecimal(matrixData.getIncomeTotal())));
                        // An income total of exactly 0.0 hides the arrow, and that hidden arrow
                        // turns off the toggle in onClick.
                        if (matrixData.getIncomeTotal()==0.0){
                            im_updown_income.setVisibility(View.GONE);
                        }

                        tv_expense.setText(CurrencySymbols.getCurrencySymbol(activity)
                                + decimalFormat.format(new BigDecimal(matrixData.getExpenseTotal())));


                        if (matrixData.getIncomes()==null||matrixData.getExpenseTotal()==0.0){
                            im_updown_expense.setVisibility(View.GONE);
                        }

                        // The lists are refilled only when their source lists are non-empty;
                        // otherwise the adapter from an earlier response stays in place.
                        if (matrixData.getIncomes() != null && matrixData.getIncomes().size() > 0) {
                            showIncomeList();
                        }
                        if (matrixData.getExpenses().size() > 0) {
                            showExpenseList();
                        }
                        // The fly-in animation is requested only when there is at least one slice.
                        boolean isNeedFlyIn =matrixData.getPie().size()>0;



                        // Ratios are collected in pie order, so slice i in the chart lines up with
                        // pieItems.get(i).
                        List ratios=new ArrayList<>();
                        ll_showData.setVisibility(View.VISIBLE);

                        for (AnnualBalancePayWayVO vo : matrixData.getPie()) {
                            ratios.add(vo.getRatio());
                        }
                        showPieSummary();
                        // The chart opens on slice 0, and the colour it returns for that slice
                        // also tints the headline percentage.
                        if (pieItems.size() > 0) {
                            int selectColor=pieChartHelper.show(
                                    isNeedFlyIn,
                                    pieItems.get(0).getPayWay()+getResources().getString(R.string.str_balance_cn),
                                    formatRatio(0),ratios);
                            tv_income_expense_percent.setTextColor(selectColor);
                        }

                    } else {
                        // A total is present, but the month balance is zero.
                        rl_no_data.setVisibility(View.VISIBLE);
                        sl_data.setVisibility(View.GONE);
                        ll_showData.setVisibility(View.GONE);
                    }
                }else {
                    // There is no matrix total.
                    rl_no_data.setVisibility(View.VISIBLE);
                    sl_data.setVisibility(View.GONE);
                    ll_showData.setVisibility(View.GONE);
                }

            }

        }

    }



    /**
     * 收入明细
     */
    public void showIncomeList() {
        if (incomeItems != null || incomeItems.size() > 0) {
            incomeItems.clear();
        }
        // Only entries whose income, passed through DataUtil.nullToZeroDecimal, is non-zero are
        // copied, and only pay way and income are carried over.
        for (AnnualBalancePayWayVO vo : matrixData.getIncomes()) {
            AnnualBalancePayWayVO item = new AnnualBalancePayWayVO();
            if (DataUtil.nullToZeroDecimal(vo.getIncome()).compareTo(BigDecimal.ZERO) != 0) {
                item.setPayWay(vo.getPayWay());
                item.setIncome(vo.getIncome());
                incomeItems.add(item);
            }
        }

        // A new adapter is made on each call; the last argument selects income (1) or expense (2)
        // display.
        incomeAdapter = new InOutMonthAdapter(activity, incomeItems, R.layout.listview_in_out_month, 1);
        listview_income.setAdapter(incomeAdapter);
        incomeAdapter.notifyDataSetChanged();
    }

    /**
     * 支出明细
     */
    public void showExpenseList() {
        if (expenseItems != null || expenseItems.size() > 0) {
            expenseItems.clear();
        }
        // Unlike the income list, every expense entry is copied, including zero amounts.
        for (AnnualBalancePayWayVO vo : matrixData.getExpenses()) {
            AnnualBalancePayWayVO item = new AnnualBalancePayWayVO();
            item.setPayWay(vo.getPayWay());
            item.setExpense(vo.getExpense());
            expenseItems.add(item);
        }

        expenseAdapter = new InOutMonthAdapter(activity, expenseItems, R.layout.listview_in_out_month, 2);
        listview_expense.setAdapter(expenseAdapter);
        expenseAdapter.notifyDataSetChanged();
    }

    /**
     * Refills pieItems from the matrix pie and sets the headline text to the first slice, or to a
     * placeholder when there are no slices.
     */
    public void showPieSummary() {
        if (pieItems != null && pieItems.size() > -1) {
            pieItems.clear();
        }
        List<AnnualBalancePayWayVO> items=matrixData.getPie();
        for (AnnualBalancePayWayVO vo : items) {
            vo.setPayWay(vo.getPayWay());
        }
        // addAll stores references to the matrix objects, not copies.
        pieItems.addAll(items);
        if (pieItems != null && pieItems.size() > 0) {
            tv_amt.setText(pieItems.get(0).getPayWay() + getResources().getString(R.string.str_balance_radio));
            tv_income_expense_percent.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(pieItems.get(0).getMonthBalance())
                    + "(" + formatRatio(0) + ")");
        } else {
            // With no slices the headline reads "-" with a zero amount and "(0)".
            tv_amt.setText("-" + getResources().getString(R.string.str_balance_radio));
            tv_income_expense_percent.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00" + "(0)");
        }
    }



    /**
     * Formats slice i's ratio to two decimals and appends "%" without scaling, so 25.5 becomes
     * "25.50%"; String.format uses the default locale's decimal separator.
     */
    private String formatRatio(int i){
        return String.format("%.2f", Float.valueOf((float) Double.valueOf(pieItems.get(i).getRatio().floatValue()).doubleValue()))+"%";

    }

    @Override
    public void onSliceSelected(int i,int selectColor) {
        tv_amt.setText(pieItems.get(i).getPayWay() + getResources().getString(R.string.str_balance_radio));
        tv_income_expense_percent.setText(CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(pieItems.get(i).getMonthBalance())
                + "(" + formatRatio(i) + ")");
        tv_income_expense_percent.setTextColor(selectColor);
    }

    @Override
    public String getSliceLabel(int position) {
        // The label is the slice's pay way followed by a balance suffix, the same text used for
        // slice 0 in handleResult.
        return pieItems.get(position).getPayWay()+getResources().getString(R.string.str_balance_cn);
    }

    @Override
    public String getSliceValue(int position) {
        // Shares formatRatio with the headline, so the chart and the text show the same
        // percentage.
        return formatRatio(position);
    }
}
