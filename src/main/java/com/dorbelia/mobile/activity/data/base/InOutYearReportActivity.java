/*
 * Shows one year's income-and-expense balance month by month, and lets the user change the year,
 * open a full-screen view, or print, email or share the report. Picking a year stores it in
 * selectedYear and calls requestAnnualBalance, which posts that year to the annual balance path.
 * handleResult copies the returned months into balanceDetails, shows the last month's cumulative
 * balance as the total, turns each month into a bar percentage in progressList, then animates the
 * bars. BalanceAdapter reads balanceDetails and progressList at the same position, so the two
 * lists must keep the same length and order.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity;
import com.dorbelia.mobile.activity.data.second.InOutYearMonthActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.AnnualBalanceDetailsVO;
import com.dorbelia.mobile.bean.data2.AnnualBalanceVO;
import com.dorbelia.mobile.bean.data2.ProgressBean;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.activity.ThreadPoolManager;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 收支年报表
 */
public class InOutYearReportActivity extends BaseHttpActivity {

    /**
     * The "more" row in the title bar, made visible in onResume; it anchors the share popup, and
     * taps on it reach onClick.
     */
    @BindView(R.id.ll_submit)
    LinearLayout balance_more;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.listview)
    ListView mlistview;
    @BindView(R.id.tv_totalBalance)
    TextView tv_totalBalance;
    @BindView(R.id.tv_year)
    TextView tv_year;
    /**
     * Row that opens the full-screen report; taps are routed to onClick.
     */
    @BindView(R.id.ll_full_look)
    LinearLayout ll_full_look;
    //PopWindow分享
    private CustomPopupWindow popupWindow;
    /**
     * Adapter for the month list; it is built in initYearReport and refreshed after each response
     * and on each animation tick.
     */
    private BalanceAdapter balanceAdapter;
    /**
     * base64Data is rewritten by buildQueryParams before each use, and requestPath holds the path
     * that acceptsEventCode last checked.
     */
    private String reportName, base64Data, reportTitle, requestPath;

    /**
     * Query object that buildQueryParams fills with the selected year; it is also passed as-is to
     * the email screen.
     */
    private ReportQueryVO queryVO;
    //进度条动画最大的数量
    private final int pollLimit = 50;
    /**
     * Eight-digit year-month-day stamp used as the prefix of the printed PDF's file name.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Month rows from the last response, kept in server order; the list and the item clicks both
     * index into it by position.
     */
    private List<AnnualBalanceDetailsVO> balanceDetails = new ArrayList<AnnualBalanceDetailsVO>();
    /**
     * Always two decimals and no grouping, e.g. 1234.5 prints as 1234.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Set in each onResume, so the logged duration counts from the latest resume and not from
     * creation.
     */
    private long startTime;

    /**
     * Year labels for the picker's middle column, filled once by loadYears.
     */
    private ArrayList<String> yearList = new ArrayList<String>();
    private OptionsPickerView yearPicker;

    /**
     * Placeholder only; initYearReport replaces it with the current year before the first request
     * is sent.
     */
    private String selectedYear = "2000";
    /**
     * This same list instance is handed to BalanceAdapter, so updateProgress clears and refills it
     * in place instead of replacing it.
     */
    private List<ProgressBean> progressList = new ArrayList<ProgressBean>();


    /**
     * Builds the screen, loads the current year's data and prepares the year picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate, so the base class already sees this screen's tag; the
        // same tag goes with every httpClient.send call.
        flavor = InOutYearReportActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        this.activity = this;
        // Views must be bound before initYearReport, which writes to tv_year, title_txt and
        // mlistview straight away.
        ButterKnife.bind(this);
        initStatusBar();

        queryVO = new ReportQueryVO();
        // initYearReport must run before setupYearPicker, because it fills yearList, selectedYear
        // and reportTitle, which the picker reads for its rows, its first selection and its title.
        initYearReport();
        // 初始化年份
        setupYearPicker();
    }


    /**
     * Sets the title and the current year, wires the list to its adapter and click handler, then
     * sends the first request.
     */
    protected void initYearReport() {
        if ("india".equals("expense")) {
            ll_full_look.setVisibility(View.GONE);
        }

        // Starts on the current calendar year, which the picker later preselects through
        // yearList.indexOf.
        selectedYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        tv_year.setText(selectedYear);

        reportName = "AnnualBalance";
        reportTitle = getString(R.string.report_inout_year);
        title_txt.setText(reportTitle);
        // yearList has to be filled here so that setupYearPicker can find the preselected year.
        loadYears();

        // Sharing progressList with the adapter lets later refills and animation ticks show up
        // after notifyDataSetChanged.
        balanceAdapter = new BalanceAdapter(activity, progressList);
        mlistview.setAdapter(balanceAdapter);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(activity, InOutYearMonthActivity.class);
                Bundle b = new Bundle();
                // The tapped position indexes balanceDetails, so the month screen gets that row's
                // month, its detail object and the year on screen.
                b.putString("month", balanceDetails.get(position).getMonth().toString());
                b.putSerializable("AnnualBalanceDetailsVO", balanceDetails.get(position));
                b.putString("year", selectedYear);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // Sent with the year set just above; once the response arrives, handleResult fills the
        // list.
        requestAnnualBalance();
    }

    /**
     * Fills yearList with 201 labels, 1900 through 2100, so a year y sits at index y - 1900 (1950
     * is index 50).
     */
    public void loadYears() {
        yearList.clear();
        for (int i = 1900; i < 2101; i++) {
            yearList.add(Integer.toString(i));
        }
    }

    private void setupYearPicker() {
        // The picker is built with three columns but only the middle one holds years, so only
        // option2 carries the chosen index.
        yearPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (option2 > yearList.size() || option2 < 0) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.str_select_year));
                } else {
                    // A new year updates the label and re-sends the request, which then reloads
                    // the list and the total.
                    selectedYear = yearList.get(option2);
                    tv_year.setText(selectedYear);
                    requestAnnualBalance();
                }
            }
        }).setTitleBgColor(activity.getResources().getColor(R.color.statusBar_bg)).setTitleColor(activity.getResources().getColor(R.color.white))
                .setTitleText(reportTitle).setCancelColor(activity.getResources().getColor(R.color.white))
                .setSubmitColor(activity.getResources().getColor(R.color.white)).setSubmitText(activity.getString(R.string.ok)).setOutSideCancelable(false).build();

        // The first and third columns are empty lists, which leaves the year list in the middle
        // column.
        yearPicker.setNPicker(new ArrayList<String>(), yearList, new ArrayList<String>());

        // Preselects the year on screen; if the year is not in 1900 to 2100, indexOf returns -1
        // and the picker keeps its default.
        int indexY = yearList.indexOf(selectedYear);
        if (indexY >= 0) {
            yearPicker.setSelectOptions(0, indexY, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Whole seconds since the last onResume; integer division drops the rest, so 90 500 ms
        // logs as 90.
        long currentTime = System.currentTimeMillis();
        long dur = (currentTime - startTime) / 1000;
        AccessLogUtils.sendAccessLog(activity, dur, "收支年报表", "收支年报表", 7L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Restarts the timer that onDestroy reads for the access log.
        startTime = System.currentTimeMillis();
        // Shows the "more" button and sets its icon on each resume, before the base class resumes.
        balance_more.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
        super.onResume();
        LocaleUtil.applySavedLocale(activity);
    }

    /**
     * Accepts only responses for the annual balance path, and stores the path so handleResult can
     * check it again.
     */
    @Override
    protected boolean acceptsEventCode(String requestParama) {
        requestPath = requestParama;
        return requestParama.contains("/report/account/annualBalance/list");
    }

    @Override
    protected void handleResult(HttpResult requestResult) {
        if (requestPath.contains("/report/account/annualBalance/list")) {
            // The data is cast to AnnualBalanceVO, matching the TypeToken that
            // requestAnnualBalance gives for this path.
            List<AnnualBalanceDetailsVO> annualBalanceDetailsVOs = ((AnnualBalanceVO) requestResult.getData()).getAnnualBalanceDetailsVOs();
            if (balanceDetails != null || balanceDetails.size() > 0) balanceDetails.clear();
            // Copies only month, month balance and cumulative balance into new objects, so the
            // list holds its own rows with just those three fields.
            for (AnnualBalanceDetailsVO profitlistVO : annualBalanceDetailsVOs) {
                AnnualBalanceDetailsVO profitlistVOTemp = new AnnualBalanceDetailsVO();
                profitlistVOTemp.setMonth(profitlistVO.getMonth());
                profitlistVOTemp.setMonthBalance(profitlistVO.getMonthBalance());
                profitlistVOTemp.setCumulativeBalance(profitlistVO.getCumulativeBalance());
                balanceDetails.add(profitlistVOTemp);
            }
            // The year total is taken from the last month's cumulative balance. For example, if
            // December's cumulative balance is 1200.00, the label shows the symbol followed by
            // 1200.00. An empty result list shows a total of 0.00.
            BigDecimal totalBlance = balanceDetails.isEmpty() ? BigDecimal.ZERO
                    : balanceDetails.get(balanceDetails.size() - 1).getCumulativeBalance();
            // Currency symbol plus the two-decimal total, e.g. a symbol followed by 1200.00.
            String money = CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(totalBlance);
            tv_totalBalance.setText(getResources().getString(R.string.str_cumulative_balance) + money);

            // updateProgress has to fill progressList before the animation starts, because each
            // tick steps the beans in that list.
            updateProgress(totalBlance);
            startProgressAnimation();

            balanceAdapter.notifyDataSetChanged();

            // Restyles the total label around the currency symbol once its text has been set.
            ReportUtils.splitLabelStyle(tv_totalBalance, CurrencySymbols.getCurrencySymbol(activity));
        }
    }

    /**
     * Builds one bar per month in balanceDetails, in the same order. Each bar's target is the
     * month balance as a share of the year total, in percent: 300 of 1200 divides to 0.25 at two
     * decimals, giving 25. A month of 100 gives 0.0833, which rounds to 0.08 and so 8. A negative
     * month or a zero total gives 0.
     */
    private void updateProgress(BigDecimal totalBalance) {
        progressList.clear();

        for (AnnualBalanceDetailsVO data : balanceDetails) {
            double result = 0d;
            // A null month balance counts as zero, and any negative month gets an empty bar.
            if (DataUtil.nullToZeroDecimal(data.getMonthBalance()).compareTo(BigDecimal.ZERO) < 0) {
                result = 0f;
            } else if (DataUtil.nullToZeroDecimal(totalBalance).compareTo(BigDecimal.ZERO) != 0) {
                // The division keeps two decimals before the scale to 100, so targets move in
                // whole-percent steps.
                result = DataUtil.nullToZeroDecimal(data.getMonthBalance()).divide(totalBalance, 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"))
                        .doubleValue();
            } else {
                result = 0f;
            }

            // Keeps the target within 0 to 100. For example, a positive month against a negative
            // total yields a negative share and ends up at 0.
            if (result <= 0f) result = 0f;
            if (result >= 100f) result = 100f;

            ProgressBean progressBean = new ProgressBean();
            progressBean.setTotalValue(result);
            // Each bar starts empty, and percent serves as the divisor for the step size in the
            // animation.
            progressBean.setCurrentValue(0f);
            progressBean.setPercent(50);

            progressList.add(progressBean);
        }

    }


    private void startProgressAnimation() {
        // Ticks every 20 ms on the shared thread pool and handles each tick on the main thread,
        // where the list can be changed.
        Observable.interval(20L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                onTick((Long) o);
            }

            public void onTick(Long result) {
                // Ticks carry indexes 0, 1, 2 and so on. Once the index passes pollLimit, the
                // subscription ends and the bars stop growing.
                if (result > pollLimit) unsubscribe();
                else {
                    for (ProgressBean progressBean : progressList) {
                        // Step size is target divided by percent: a target of 40 with percent 50
                        // grows by 0.8 on each tick.
                        double x = progressBean.getTotalValue() / progressBean.getPercent();
                        double y = progressBean.getCurrentValue();
                        progressBean.setCurrentValue(x + y);
                    }
                    // Redraws the list so that each row reads its bar's new current value.
                    balanceAdapter.notifyDataSetChanged();
                }
            }

        });

    }

    //数据请求
    protected void requestAnnualBalance() {

        refreshList();
        // The request body holds only the year, e.g. {"year":"1950"}.
        Map<String, String> dateMap = new HashMap<String, String>();
        dateMap.put("year", selectedYear);
        String json = gson.toJson(dateMap);
        Log.e("----json===", json);
        // 响应数据解析用的泛型类型
        Type type = new TypeToken<HttpResult<AnnualBalanceVO>>() {
        }.getType();
        // The path sent here must match the one checked in acceptsEventCode and handleResult, or
        // the result is ignored.
        httpClient.send("/report/account/annualBalance/list", json, type, flavor);
    }

    @OnClick({R.id.title_back_img, R.id.ll_full_look, R.id.ll_year, R.id.ll_submit})
    public void onClick(View v) {

        // A repeated tap on the same view within the helper's window is dropped.
        if (screenHelper.isFastClick(v.getId())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_year:
                // Hides the keyboard once the picker is showing, so the keyboard does not cover
                // it.
                yearPicker.show();
                //隐藏键盘

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.ll_full_look:
                openFullLook();
                break;
            case R.id.ll_submit:
                showSharePopup();
                break;
        }
    }


    private void openFullLook() {
        // Called first so that base64Data holds the current year; without it the full-screen view
        // would get null or a previous year.
        buildQueryParams();
        Intent intent = new Intent();
        intent.setClass(activity, FullScreenLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityType", reportName);
        bundle.putString("base64Data", base64Data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showSharePopup() {
        // Each tap inflates and wires a new popup view; popupWindow keeps only the latest one.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_printemail_2, null);
        bindPopupClicks(contentView);

        // The email and share-picture rows and their dividers are made visible explicitly here.
        contentView.findViewById(R.id.view_sperate_line_0).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);

        // Shows the popup under the "more" button, shifted by -90 and -30 pixels.
        popupWindow = new CustomPopupWindow.Builder(activity)
                .setContentView(contentView)
                .setDimAmount(.7f)
                .setDimBackground(true)
                .build().showAsDropDown(balance_more, -90, -30);

    }

    private void bindPopupClicks(View contentView) {
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before any action, so it is gone by the time another
                // screen opens.
                if (popupWindow != null) popupWindow.dismiss();
                Map<String, String> dateMap = new HashMap<String, String>();
                dateMap.put("year", selectedYear);

                // Encodes the year-only JSON as Base64, then swaps "/", "+" and "=" for "_a", "_b"
                // and "_c" and removes line breaks; e.g. a tail of "==" becomes "_c_c".
                String baseData = Base64.encodeToString(gson.toJson(dateMap).getBytes(), 0)
                        .replace("/", "_a")
                        .replace("+", "_b")
                        .replace("=", "_c")
                        .replace("\n", "");
                Log.e("=====baseData----", baseData);
                switch (v.getId()) {
                    case R.id.ll_print:
                        // Prints with the year-only payload; the file name is the date stamp,
                        // "&&", the report title and ".pdf".
                        PrintPdfHelper.downloadAndOpenPdf(dateFormat.format(new Date()) + "&&" + getResources().getString(R.string.inoutyear_report) + ".pdf", "InandOutBank", baseData, getApplicationContext());
                        break;
                    case R.id.ll_email:
                        // Email uses base64Data built from the full queryVO, which is not the
                        // year-only baseData used for printing.
                        buildQueryParams();
                        EmailData email = new EmailData();
                        email.setOrderNumber(reportTitle);
                        email.setTheme(reportTitle);
                        email.setSendType("report");
                        email.setBaseData(base64Data);
                        email.setReportName("InandOutBank");

                        Intent intent = new Intent();
                        intent.setClass(activity, SendEmailActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("emailData", email);
                        b.putSerializable("param", queryVO);
                        intent.putExtras(b);
                        startActivity(intent);
                        break;
                    case R.id.ll_share_picture:
                        Intent intentGraphic = new Intent(InOutYearReportActivity.this.activity, ShowImageActivity.class);
                        // Index 0 holds the report name and index 1 the print URL.
                        String[] args = buildPrintArgs();
                        intentGraphic.putExtra("printName", args[0]);
                        intentGraphic.putExtra("printUrl", args[1]);
                        InOutYearReportActivity.this.startActivity(intentGraphic);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.ll_print).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.ll_email).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.ll_share_picture).setOnClickListener(itemClickListener);
    }

    // 设置queryVO并生成base64Data
    private void buildQueryParams() {
        // Page size and page number are cleared, so the encoded query covers the whole year rather
        // than one page.
        String year = selectedYear;
        queryVO.setYear(year);
        queryVO.setReportName("AnnualBalance");
        queryVO.setPageSize(null);
        queryVO.setPageNum(null);

        // Uses the same Base64 substitutions as the print payload, but applied to the whole
        // queryVO JSON.
        base64Data = Base64.encodeToString(gson.toJson(queryVO).getBytes(), 0)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
    }

    // 分享图片用的报表名和打印地址
    protected String[] buildPrintArgs() {
        // Refreshes base64Data so that the URL carries the current year.
        buildQueryParams();

        return new String[]{
                getString(R.string.report_inout_year),
                UrlConfig.getBaseUrl2()
                        + "page/print/printHtml.jsp?reportName=InandOutBank" +
                        "&searchJson="
                        + base64Data
                        + "&printType=pdf&access_token="
                        + SpUtil.getString(activity, "SP_USER_TOKEN")
        };

    }

    /**
     * Rows come from balanceDetails, and the progress list passed in is read at the same position,
     * so both must have the same length and order.
     */
    private class BalanceAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ProgressBean> progressList;
        private Context context;

        public BalanceAdapter(Context context, List<ProgressBean> progressList) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.progressList = progressList;
        }

        @Override
        public int getCount() {
            // The count follows balanceDetails, not progressList; getView depends on
            // updateProgress having built one bean per row.
            return balanceDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return balanceDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Reuses a recycled row and its holder when one is given, and inflates a new row only
            // when needed.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_balance, null);
                holder = new ViewHolder();
                holder.monthText = (TextView) convertView.findViewById(R.id.month);
                holder.balanceText = (TextView) convertView.findViewById(R.id.monthBalance);
                holder.progressLayout = convertView.findViewById(R.id.progress);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBarHorizontal);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AnnualBalanceDetailsVO data = balanceDetails.get(position);

            if (data != null) {
                String type = data.getMonth();

                // Picks the bar colour from the month string before the text and progress are set.
                setMonthDrawable(holder.progressBar, type);

                holder.monthText.setText(balanceDetails.get(position).getMonth().toString());
                String money = CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(balanceDetails.get(position).getMonthBalance());
                holder.balanceText.setText(money);
                if (progressList != null && !progressList.isEmpty()) {
                    // The current value is truncated to an int, so 24.9 shows as 24; an empty
                    // progressList leaves the bar as it was.
                    holder.progressBar.setProgress((int) progressList.get(position).getCurrentValue());
                }
            }
            return convertView;
        }


        /**
         * 为progressbar按不同月份设置颜色。
         *
         * @param progressBar
         * @param month
         */
        private void setMonthDrawable(ProgressBar progressBar, String month) {
            // Matches month strings "1" to "12" only; any other value leaves the bar's current
            // drawable as it is.
            if ("1".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_january));
            } else if ("2".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_february));
            } else if ("3".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_march));
            } else if ("4".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_april));
            } else if ("5".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_may));
            } else if ("6".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_june));
            } else if ("7".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_july));
            } else if ("8".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_august));
            } else if ("9".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_september));
            } else if ("10".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_october));
            } else if ("11".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_november));
            } else if ("12".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_december));
            }
        }
    }


    /**
     * Caches the row's views in the row's tag, so that getView does not look them up again.
     */
    public class ViewHolder {
        public TextView monthText;
        public TextView balanceText;
        public View progressLayout;
        public ProgressBar progressBar;
    }


}
