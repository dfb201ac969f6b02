/*
 * Shows a paged list of sales arrears or purchase payables, with the sum above the list. onCreate
 * uses businessType to choose the endpoint path, the permission keys and the flow screen, sets a
 * default date range and reads three permission flags. createCustomView gives the flow flag to the
 * adapter, and a tapped row opens the matching flow report for that client. searchWithParams
 * stores the JSON filter in searchContent and sends it to the same path. Replies pass the tag and
 * event-code checks in the event-bus handlers, and onResult acts only when the URL last seen by
 * acceptsEventCode contains url.
 */
package com.dorbelia.mobile.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.adapter.data.SalesArrearsDetailAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.bean.data2.SalesArrearsVO;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.salereport_purchasereport.base.ChartRefreshable;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentDelinquentBaseFragment extends BaseNormalRefreshListFragment<SalesArrearsDetailVO> {

    /**
     * Compared only against "sale": that value selects the sales side, and any other value,
     * including null, selects the purchase side. It must be set before onCreate runs, since
     * onCreate reads it.
     */
    protected String businessType;
    private boolean hasOwnViewPermission;
    private boolean hasViewPermission;
    private boolean hasFlowPermission;
    /**
     * Last filter JSON given to searchWithParams, kept even when no request is sent; the row
     * listener takes its beginDate and endDate. It is null until the first search.
     */
    protected String searchContent;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @BindView(R.id.tv_totalAmt)
    TextView totalAmt;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate so it is already in place while the base onCreate
        // runs; both event-bus handlers drop events whose tag differs.
        eventTag = PaymentDelinquentBaseFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        if ("sale".equals(businessType)) {
            url = "/report/account/salesArrears/pageList";
        } else {
            url = "/report/account/purchasePay/pageList";
        }

        // Gson target type for the reply: an HttpResult wrapping SalesArrearsVO, which is the type
        // onResult casts result.getData() to.
        responseType2 = new TypeToken<HttpResult<SalesArrearsVO>>() {
        }.getType();
        pageParams = new ReportQueryVO();

        // The default range runs from a fixed start to today's date in yyyy-MM-dd, and stays until
        // searchWithParams sends its own filter.
        String today = dateFormat.format(new Date());
        ((ReportQueryVO) pageParams).setBeginDate("2000-01-01");
        ((ReportQueryVO) pageParams).setEndDate(today);


        // The flags are read once, so a permission change takes effect only in a new fragment. A
        // row tap needs either view flag and also the flow flag.
        hasOwnViewPermission = ReportPermission.getInstance().canViewFmsReportKey(
                getActivity(),
                "sale".equals(businessType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);
        hasViewPermission = ReportPermission.getInstance().canViewFmsReportKey(
                getActivity(),
                "sale".equals(businessType) ? "biz:sales:view" : "biz:purchase:view", true);
        hasFlowPermission = ReportPermission.getInstance().canViewFmsReport(
                getActivity(),
                "sale".equals(businessType) ? "SalesFlow" : "PurchaseFlow");
    }

    @Override
    protected View createCustomView(LayoutInflater layoutInflater) {
        // The adapter shares dataList with the base list and gets hasFlowPermission, which
        // onCreate has already read.
        adapter = new SalesArrearsDetailAdapter(getActivity(),
                dataList,
                R.layout.listview_saledebt_purchasepay_report,
                businessType,
                hasFlowPermission);

        return layoutInflater.inflate(R.layout.activity_saledebt_purchasepay_report, null);
    }

    @Override
    protected void initSwipeRefresh() {
        super.initSwipeRefresh();
        // Row taps go through itemClickListener, which checks permissions before it opens a flow
        // report.
        lv_data.setOnItemClickListener(itemClickListener);
    }

    private String lastRequestUrl;

    @Override
    protected boolean acceptsEventCode(String url) {
        // Every offered URL is recorded, rejected ones included, so onResult can check the latest
        // one again; only URLs containing this fragment's path are accepted.
        lastRequestUrl = url;
        return url.contains(this.url);
    }

    @Override
    protected void onResult(HttpResult result) {
        if (lastRequestUrl.contains(this.url)) {
            SalesArrearsVO data = (SalesArrearsVO) result.getData();

            // An exact zero prints a fixed 0.00. Other sums go through Double.toString into
            // BigDecimal, so the formatter works on the decimal text; for example 1234.5 prints as
            // the contains_tip text, then the currency symbol, then 1234.50.
            if (data.getSumAmt() == 0) {
                totalAmt.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(getActivity()) + "0.00");
            } else {
                totalAmt.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(getActivity()) + amountFormat.format(new BigDecimal(Double.toString(data.getSumAmt()))));
            }
            ReportUtils.highlightSeparator(totalAmt);
            pageIndex = 0;
            onListLoaded(data.getDetailVOs());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Besides the base reload, asks the host activity to redraw its chart when it implements
     * ChartRefreshable; other hosts are left alone.
     */
    @Override
    public void reload() {
        super.reload();
        if (getActivity() instanceof ChartRefreshable) {
            ((ChartRefreshable) getActivity()).refreshChart();
        }
    }

    /**
     * With ignoreRequest set, this only stores the filter for later row taps. Otherwise it sends
     * json unchanged to url under this fragment's tag, so the reply comes back through the
     * handlers below.
     */
    public void searchWithParams(String json, boolean ignoreRequest) {
        searchContent = json;
        if (!ignoreRequest) {
            httpManager.sendRequest(url, json, responseType2, eventTag);
        }
    }

    /**
     * The handler runs on the main thread at priority 100. Null packages, other tags and empty
     * event codes are ignored; everything else goes to handleResponse.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {
        if (responsePacking == null || responsePacking.getEventTag() == null || !eventTag.equals(responsePacking.getEventTag()))
            return;
        if (TextUtils.isEmpty(responsePacking.getEventCode()))
            return;

        handleResponse(responsePacking);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent httpErrorEvent) {
        // Failures are filtered the same way as successes before onRequestError is called.
        if (httpErrorEvent == null || httpErrorEvent.getEventTag() == null || !eventTag.equals(httpErrorEvent.getEventTag()))
            return;
        if (TextUtils.isEmpty(httpErrorEvent.getEventCode()))
            return;

        onRequestError(httpErrorEvent);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each failed check shows a toast worded for the client or supplier side and stops
            // before any intent is built.
            if (!hasViewPermission && !hasOwnViewPermission) {
                //nopermission
                ToastUtil.showToast(getActivity(), "sale".equals(businessType) ? getString(R.string.str_has_no_view_client) : getString(R.string.str_has_no_view_supplier));
                return;
            }

            if (!hasFlowPermission) {
                //nopermission
                ToastUtil.showToast(getActivity(), "sale".equals(businessType) ? getString(R.string.str_has_no_view_sale_flow) : getString(R.string.str_has_no_view_purchase_flow));
                return;
            }

            Intent intent = new Intent();
            if ("sale".equals(businessType)) {
                intent.setClass(getActivity(), SaleFlowReportActivity.class);
            } else {
                intent.setClass(getActivity(), PurchaseFlowReportActivity.class);
            }
            // Dates come from the last search JSON. A missing endDate becomes today, and a missing
            // beginDate becomes the first of endDate's month: the yyyy-MM prefix plus -01.
            String beginDate = null;
            String endDate = null;
            if (!TextUtils.isEmpty(searchContent)) {
                Map params = gson2.fromJson(searchContent, Map.class);
                if (params != null) {
                    beginDate = (String) params.get("beginDate");
                    endDate = (String) params.get("endDate");
                }
            }
            if (TextUtils.isEmpty(endDate)) {
                endDate = dateFormat.format(new Date());
            }
            if (TextUtils.isEmpty(beginDate)) {
                beginDate = endDate.substring(0, 7) + "-01";
            }
            Bundle bundle = new Bundle();
            // position indexes dataList directly, so this list has no header row; clientId is
            // passed as a string.
            bundle.putString("clientId", String.valueOf(dataList.get(position).getClientId()));
            bundle.putString("beginDate", beginDate);
            bundle.putString("endDate", endDate);
            intent.putExtras(bundle);
            startActivity(intent);


        }
    };
}
