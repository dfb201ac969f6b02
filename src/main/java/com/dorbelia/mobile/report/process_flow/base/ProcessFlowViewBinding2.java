/*
 * Drives the process-flow report screen. onReady points the base paging machinery at the
 * process-flow page-list endpoint with a ReportQueryVO, then hands off to the base. Filter, sort
 * and state changes each write into that query and reload page zero. Each response fills the
 * quantity, carton and money summaries through bindSummaryAmounts. Tapping a child row opens a
 * product screen carrying that order and the fund-switch state. The same Base64-encoded query
 * feeds PDF download, print info and email.
 */
package com.dorbelia.mobile.report.process_flow.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.ProcessFlowProductActivity;
import com.dorbelia.mobile.adapter.data.ProcessFlowAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDetailVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.PagingReportBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideSwitch;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each list row is a ProcessFlowDateVO, and the response packet also carries ProcessFlowDetailVO
 * sum and fund totals.
 */
public class ProcessFlowViewBinding2 extends PagingReportBinding<ProcessFlowDateVO, PacketPagingReportList<ProcessFlowDetailVO, ProcessFlowDateVO>> {

    @BindView(R.id.tv_takeDelQty)
    TextView tv_takeDelQty;

    @BindView(R.id.tv_delStockQty)
    TextView tv_delStockQty;

    @BindView(R.id.tv_takeDelCarton)
    TextView tv_takeDelCarton;

    @BindView(R.id.tv_delStockCarton)
    TextView tv_delStockCarton;

    @BindView(R.id.tv_noDelQty)
    TextView tv_noDelQty;

    @BindView(R.id.tv_wastageQty)
    TextView tv_wastageQty;

    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;

    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;

    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;

    @BindView(R.id.tv_delivery_receiving_Amt_cn)
    TextView tv_deldAmt_cn;

    @BindView(R.id.tv_delivery_receiving_Amt)
    TextView tv_deldAmt;

    @BindView(R.id.tv_pay_received_Amt_cn)
    TextView tv_paidAmt_cn;

    @BindView(R.id.tv_pay_received_Amt)
    TextView tv_paidAmt;

    @BindView(R.id.tv_debt_due_Amt_cn)
    TextView tv_unpaidAmt_cn;

    @BindView(R.id.tv_debt_due_Amt)
    TextView tv_unpaidAmt;

    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;

    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;

    @BindView(R.id.ll_account_detail)
    LinearLayout ll_accountDetail;

    @BindView(R.id.ll_carton)
    LinearLayout ll_carton;

    /**
     * Two-decimal pattern with no grouping; for example, 1234.5 formats as "1234.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Mirrors the slide switch: true after it opens and false after it closes. It is passed as the
     * showFundFlag extra to every product screen opened from a child click.
     */
    private boolean showFundFlag = false;

    ProcessFlowViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        // This override replaces the host activity's whole content view with the process-flow
        // drawer layout; it does not toggle any title.
        ac.setContentView(R.layout.pro_drawer_activity_data_process_flow);
    }

    /**
     * Called from the activity's onResume, so every return to the screen restarts at page zero.
     */
    public void refresh() {
        reloadFirstPage();
    }

    @Override
    public void onReady() {
        requestUrl = "/report/flow/process/pageList";
        // The anonymous TypeToken subclass keeps the full nested generic type, so the JSON
        // response can be rebuilt as HttpResult of the paging packet.
        responseType = new TypeToken<HttpResult<PacketPagingReportList<ProcessFlowDetailVO, ProcessFlowDateVO>>>() {
        }.getType();

        pageParams = new ReportQueryVO();
        reportName = "processFlow";
        ((ReportQueryVO) pageParams).setReportName(reportName);

        title = ac.getResources().getString(R.string.process_flow_report);
        title_txt.setText(ac.getResources().getString(R.string.process_flow));
        slideSwitch.setSlideListener(new SlideSwitchListener());
        // The carton row is visible only when the owner's box flag is on.
        ll_carton.setVisibility(ownerVO.getOwnerItemVO().isBoxFlag() ? View.VISIBLE : View.GONE);
        // Sorting is switched off for this report before the base setup runs in super.onReady().
        sortEnabled = false;
        super.onReady();
    }


    @Override
    protected void onListViewReady() {
        // The adapter is given the same dataList that the child-click handler indexes into.
        ProcessFlowAdapter flowAdapter = new ProcessFlowAdapter(ac, dataList, ownerVO);
        extendListView.setAdapter(flowAdapter);
        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                Intent intent = new Intent();
                intent.setClass(ac, ProcessFlowProductActivity.class);
                Bundle bundle = new Bundle();
                // groupPosition selects a date group in dataList, and childPosition selects an
                // order inside that group's order list.
                bundle.putSerializable("processFlowOrderVO", (Serializable) dataList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition));
                bundle.putBoolean("showFundFlag", showFundFlag);
                intent.putExtras(bundle);
                ac.startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    public void reloadFirstPage() {
        // Resetting the page number first makes every reload start from the first page.
        extendListView.setPageNumber(0);
        requestData();
    }

    /**
     * Copies the current search text into the query just before each request.
     */
    @Override
    protected void prepareRequest() {
        ((ReportQueryVO) pageParams).setMobileSearch(mobileSearch);
    }

    @Override
    protected void resetFilters() {
        // Nulls the three list filters in the query. The key lists held here are not cleared, but
        // applyFilters clears each one it uses before refilling it.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setOrderStatuses(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
    }

    @Override
    public void onStateReset(String color, String value) {
        super.onStateReset(color, value);
        reloadFirstPage();
    }

    /**
     * 应用筛选条件并刷新
     */
    @Override
    public void onProdTypeChanged() {
        // Reads the current selections, writes the order-status and warehouse filters into
        // pageParams, then reloads page zero.
        ProcessFlowFilters.applyFilters(pageParams, switchHelper.getSelectItems(), orderStatusKeys, productTypeKeys, warehouseKeys);
        reloadFirstPage();
    }

    /**
     * Buffers shared with applyFilters, which clears and refills the first and last on each call;
     * productTypeKeys is passed but never filled.
     */
    private List<String> orderStatusKeys = new ArrayList<>();
    private List<String> productTypeKeys = new ArrayList<>();
    private List<String> warehouseKeys = new ArrayList<>();

    /**
     * 刷新排序
     */
    @Override
    public void onSortApplied(List<QuerySortVO> sortList) {
        // super runs with the original argument. Afterwards a null or empty list falls back to a
        // single date-descending sort; for example, clearing all sorts sends [date desc].
        super.onSortApplied(sortList);
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) pageParams).setSortList(sortList);
        reloadFirstPage();
    }

    @Override
    protected void onListReceived(PacketPagingReportList<ProcessFlowDetailVO, ProcessFlowDateVO> responseVO) {
        // Only the sum and fund parts of the packet are read here.
        bindSummaryAmounts(responseVO.getSum(), responseVO.getFund());
    }

    /**
     * 金额统计
     */
    private void bindSummaryAmounts(ProcessFlowDetailVO processFlowDetailVO, ProcessFlowDetailVO fund) {

        // These three captions are reset on every bind, whatever the data.
        tv_contractAmt_cn.setText(ac.getResources().getString(R.string.actualPaid));
        tv_deldAmt_cn.setText(ac.getResources().getString(R.string.receivedAmt));
        tv_paidAmt_cn.setText(ac.getResources().getString(R.string.paidAmt));

        if (fund != null) {
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(ac) +
                    moneyFormat.format(fund.getContractAmt()));
            tv_deldAmt.setText(CurrencySymbols.getCurrencySymbol(ac) +
                    moneyFormat.format(fund.getDeldAmt()));
            tv_paidAmt.setText(CurrencySymbols.getCurrencySymbol(ac) +
                    moneyFormat.format(fund.getPaidAmt()));


            // BigDecimal.equals also compares scale, so only a zero written with two decimals
            // matches. A zero such as 0 or 0.0 counts as nonzero and shows the partner-expenses
            // line with a zero amount.
            BigDecimal zero = new BigDecimal("0.00");
            if (!zero.equals(fund.getPartnerExpensesAmt())) {
                tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                String feeAdvancePayTip = ac.getResources().getString(R.string.fee_advance_pay_tip);
                tv_partnerExpensesAmt.setText(feeAdvancePayTip +
                        CurrencySymbols.getCurrencySymbol(ac) +
                        moneyFormat.format(fund.getPartnerExpensesAmt()));
                ReportUtils.highlightKeywords(tv_partnerExpensesAmt,
                        new String[]{moneyFormat.format(fund.getPartnerExpensesAmt())});
                ReportUtils.clearForegroundColor(tv_partnerExpensesAmt);
            } else {
                tv_partnerExpensesAmt.setVisibility(View.GONE);
            }


            // With a nonzero overpaid amount, the unpaid figure still wins when it is also
            // nonzero; overpaid shows only when unpaid is zero, whatever its scale.
            if (!zero.equals(fund.getOverPaidAmt())) {
                if (fund.getUnpaidAmt() == null || zero.compareTo(fund.getUnpaidAmt()) != 0) {
                    tv_unpaidAmt_cn.setText(ac.getResources().getString(R.string.unpayAmt)); // 未付款
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(ac) +
                            moneyFormat.format(fund.getUnpaidAmt()));
                } else {
                    tv_unpaidAmt_cn.setText(ac.getResources().getString(R.string.overPaidAmt));
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(ac) +
                            moneyFormat.format(fund.getOverPaidAmt()));
                }
            } else {
                tv_unpaidAmt_cn.setText(ac.getResources().getString(R.string.unpayAmt)); // 未付款
                tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(ac) +
                        moneyFormat.format(fund.getUnpaidAmt()));
            }

        } else {
            // Without fund data, all four amounts show the currency symbol plus 0.00, and the last
            // caption reverts to unpaid. The partner-expenses line keeps whatever visibility it
            // had before.
            tv_unpaidAmt_cn.setText(ac.getResources().getString(R.string.unpayAmt));
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(ac) + "0.00");
            tv_deldAmt.setText(CurrencySymbols.getCurrencySymbol(ac) + "0.00");
            tv_paidAmt.setText(CurrencySymbols.getCurrencySymbol(ac) + "0.00");
            tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(ac) + "0.00");
        }
        ReportUtils.highlightSeparator(tv_contractAmt);
        ReportUtils.highlightSeparator(tv_deldAmt);
        ReportUtils.highlightSeparator(tv_paidAmt);
        ReportUtils.highlightSeparator(tv_unpaidAmt);

        ReportUtils.clearForegroundColor(tv_contractAmt);
        ReportUtils.clearForegroundColor(tv_deldAmt);
        ReportUtils.clearForegroundColor(tv_paidAmt);
        ReportUtils.clearForegroundColor(tv_unpaidAmt);

        if (processFlowDetailVO != null) {
            // Quantities are appended exactly as the sum object supplies them.
            tv_takeDelQty.setText(ac.getResources().getString(R.string.displayInQty) + processFlowDetailVO.getDisplayInQty());
            tv_delStockQty.setText(ac.getResources().getString(R.string.displayOutQty) + processFlowDetailVO.getDisplayOutQty());
            // With the custom-box flag, the in/out captions embed the owner's carton name and a
            // colon. Otherwise the fixed inCartons/outCartons captions are used. A null carton
            // count shows "0.00", while the no-sum branch below shows "0".
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                if (processFlowDetailVO.getInCartons() != null) {
                    tv_takeDelCarton.setText(ac.getResources().getString(R.string.in) + ownerVO.getOwnerItemVO().getTittltNameCn()
                            + ":" + processFlowDetailVO.getInCartons().toString());
                } else {
                    tv_takeDelCarton.setText(ac.getResources().getString(R.string.in) + ownerVO.getOwnerItemVO().getTittltNameCn()
                            + ":" + "0.00");
                }
                if (processFlowDetailVO.getOutCartons() != null) {
                    tv_delStockCarton.setText(ac.getResources().getString(R.string.out) + ownerVO.getOwnerItemVO().getTittltNameCn()
                            + ":" + processFlowDetailVO.getOutCartons().toString());
                } else {
                    tv_delStockCarton.setText(ac.getResources().getString(R.string.out) + ownerVO.getOwnerItemVO().getTittltNameCn()
                            + ":" + "0.00");
                }
            } else {
                if (processFlowDetailVO.getInCartons() != null) {
                    tv_takeDelCarton.setText(ac.getResources().getString(R.string.inCartons) + processFlowDetailVO.getInCartons().toString());
                } else {
                    tv_takeDelCarton.setText(ac.getResources().getString(R.string.inCartons) + "0.00");
                }
                if (processFlowDetailVO.getOutCartons() != null) {
                    tv_delStockCarton.setText(ac.getResources().getString(R.string.outCartons) + processFlowDetailVO.getOutCartons().toString());
                } else {
                    tv_delStockCarton.setText(ac.getResources().getString(R.string.outCartons) + "0.00");
                }
            }

            tv_noDelQty.setText(ac.getResources().getString(R.string.displayNoInQty) + processFlowDetailVO.getDisplayNoInQty());
            tv_wastageQty.setText(ac.getResources().getString(R.string.displayLossQty) + processFlowDetailVO.getDisplayLossQty());

            // The full total string is shown verbatim after the label and currency symbol;
            // showTotalAmount only decides which parts of it are highlighted.
            tv_totalAmt.setText(ac.getResources().getString(R.string.other_total_amt) + CurrencySymbols.getCurrencySymbol(ac)
                    + processFlowDetailVO.getFullRawTotalAmt());
            // 总金额
            showTotalAmount(processFlowDetailVO);
        } else {
            tv_takeDelQty.setText(ac.getResources().getString(R.string.displayInQty) + "0");
            tv_delStockQty.setText(ac.getResources().getString(R.string.displayOutQty) + "0");
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                tv_takeDelCarton.setText(ac.getResources().getString(R.string.in) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + "0" );
                tv_delStockCarton.setText(ac.getResources().getString(R.string.out) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + "0");

            } else {
                tv_takeDelCarton.setText(ac.getResources().getString(R.string.inCartons) + "0");
                tv_delStockCarton.setText(ac.getResources().getString(R.string.outCartons) + "0");

            }
            tv_noDelQty.setText(ac.getResources().getString(R.string.displayNoInQty) + "0");
            tv_wastageQty.setText(ac.getResources().getString(R.string.displayLossQty) + "0");
            tv_totalAmt.setText(ac.getResources().getString(R.string.other_total_amt) + CurrencySymbols.getCurrencySymbol(ac) + "0.00");
            ReportUtils.highlightKeywords(tv_totalAmt, new String[]{"0.00"});
        }
        ReportUtils.highlightSeparator(tv_takeDelQty);
        ReportUtils.highlightSeparator(tv_delStockQty);
        ReportUtils.highlightSeparator(tv_takeDelCarton);
        ReportUtils.highlightSeparator(tv_delStockCarton);
        ReportUtils.highlightSeparator(tv_noDelQty);
        ReportUtils.highlightSeparator(tv_wastageQty);
    }

    /**
     * If the whole total parses as a number, it is highlighted as one keyword. If it does not, or
     * it is null (parseDouble then throws and is caught), the raw total is highlighted along with
     * any nonzero discount and tax amounts. For example, raw 100, discount 0 and tax 5 give
     * keywords for 100 and 5 only.
     */
    private void showTotalAmount(ProcessFlowDetailVO vo) {
        String fullRawTotalAmt = vo.getFullRawTotalAmt();
        boolean allNumber = true;
        try {
            Double.parseDouble(fullRawTotalAmt);
        } catch (Exception e) {
            allNumber = false;
        }
        if (allNumber) {
            ReportUtils.highlightKeywords(tv_totalAmt, new String[]{vo.getFullRawTotalAmt()});
        } else {
            List<String> allNumbers = new ArrayList<>();
            if (vo.getRawTotalAmt() != null) {
                allNumbers.add(String.valueOf(vo.getRawTotalAmt().toString()));
            }
            if (vo.getCheapAmt() != null) {
                if (vo.getCheapAmt().doubleValue() != 0.0) {
                    allNumbers.add(String.valueOf(vo.getCheapAmt().toString()));
                }
            }
            if (vo.getTaxAmt() != null) {
                if (vo.getTaxAmt().doubleValue() != 0.0) {
                    allNumbers.add(String.valueOf(vo.getTaxAmt().toString()));
                }
            }
            ReportUtils.highlightKeywords(tv_totalAmt, allNumbers.toArray(new String[]{}));
        }
    }

    @Override
    protected String getDefaultFilter() {
        // The query is serialised to JSON and Base64-encoded. Then '/', '+' and '=' become "_a",
        // "_b" and "_c", and the line breaks that DEFAULT mode inserts are removed; for example, a
        // tail "ab==" becomes "ab_c_c". Whatever decodes this must reverse the same mapping.
        String searchJson = gson.toJson(pageParams);
        String base64 = Base64.encodeToString(searchJson.getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b").replace("=", "_c").
                replace("\n", "");

        return base64;
    }

    @Override
    public void onPrint() {
        // The file name is the compact current date, then "&&", then the title. The server report
        // name is "processOrderFlow", as in print and email, not the "processFlow" name set on the
        // query.
        PrintPdfHelper.downloadAndOpenPdf(ReportUtils.compactDayFormat.format(new Date()) + "&&" + title + ".pdf",
                "processOrderFlow", getDefaultFilter(), ac);
    }

    @Override
    protected String[] getPrintInfo() {
        // Returns the title plus a print-page URL that carries the encoded query and the stored
        // user token as access_token.
        String[] printInfo = {title, UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=processOrderFlow" +
                "&searchJson=" + getDefaultFilter() +
                "&printType=pdf&access_token=" + SpUtil.getString(ac, "SP_USER_TOKEN")};
        return printInfo;
    }

    @Override
    public void onEmail() {
        // The order number and theme both use the same report-title string, and the encoded query
        // goes in as base data.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(ac.getResources().getString(R.string.report_process_flow));
        emailData.setTheme(ac.getResources().getString(R.string.report_process_flow));
        emailData.setReportName("processOrderFlow");
        emailData.setSendType("report");
        emailData.setBaseData(getDefaultFilter());
        ReportUtils.startSendEmail(ac, emailData, pageParams);
    }

    /**
     * The null checks cover the period after unbind has cleared ll_accountDetail; showFundFlag is
     * still updated.
     */
    private class SlideSwitchListener implements SlideSwitch.SlideListener {

        @Override
        public void onSwitchOpen(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.VISIBLE);
            }
            showFundFlag = true;
        }

        @Override
        public void onSwitchClose(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.GONE);
            }
            showFundFlag = false;
        }
    }

}
