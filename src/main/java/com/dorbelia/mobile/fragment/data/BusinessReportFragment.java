/*
 * Shows the report menu. buildModelList fills businessModels with one entry for each report the
 * user may view, based on owner settings and per-report permission checks, and onActivityCreated
 * attaches that list to a ListView through BusinessModelAdapter. Tapping a row reads that row's
 * icon resource and starts the matching report activity, so the icon, not the position or the
 * numeric entry id, is what links a row to its screen. onResume records a start time, and
 * onDestroy sends an access log with the whole seconds elapsed since then.
 */
package com.dorbelia.mobile.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.ExpenseFundActivity;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.PurchaseRefundActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.activity.data.base.VendorPurchaseActivity;
import com.dorbelia.mobile.adapter.data.BusinessModelAdapter;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.fragment.BusinessListFragment;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.report.process_flow.base.ProcessFlowActivity_N2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.dorbelia.mobile.utility.AccessLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表列表
 */
public class BusinessReportFragment extends BusinessListFragment {
    private ListView listView;
    /**
     * The adapter is built on this list and the click listener reads rows from it by position;
     * buildModelList clears and refills this same instance rather than assigning a new one.
     */
    protected List<BusinessModel> businessModels = new ArrayList<>();
    private BusinessModelAdapter reportAdapter;
    /**
     * Wall-clock milliseconds of the latest onResume; stays zero until the first resume.
     */
    private long lastResumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the key is already set while the base class's onCreate
        // runs.
        this.busKey = BusinessReportFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. initView does nothing with it, so the list view is wired up
        // later in onActivityCreated.
        View rootView = View.inflate(getActivity(), R.layout.data_fragment, null);
        initView(rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Integer division drops the fraction: a visit of 12,500 ms since the last resume is
        // logged as 12 seconds.
        long time = (System.currentTimeMillis() - lastResumeTime) / 1000;
        // The report word string is passed for both label arguments, and the log is sent before
        // super.onDestroy runs.
        AccessLogUtils.sendAccessLog(getActivity(), time, getResources().getString(R.string.word_report),
                getResources().getString(R.string.word_report), 7L);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up through the activity rather than rootView, which needs the fragment's layout
        // to be attached to the activity by this callback.
        listView = (ListView) getActivity().findViewById(R.id.data_listview);
        reportAdapter = new BusinessModelAdapter(getActivity(), businessModels, R.layout.listview_data_fragment);
        listView.setAdapter(reportAdapter);
        listView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Empty hook, called from onCreateView with the inflated root.
     */
    public void initView(View rootView) {
    }

    /**
     * Row position indexes businessModels, which holds only the entries that passed their checks,
     * so the clicked model's icon decides which activity opens.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dispatches on the icon resource id, so any two entries that share an icon open the
            // same screen.
            switch (businessModels.get(position).getModelIcon()) {
                case R.mipmap.salereport:
                    startActivity(new Intent(getActivity(), SaleReportActivity_N.class));
                    break;
                case R.mipmap.purchasereport:
                    startActivity(new Intent(getActivity(), PurchaseReportActivity_N.class));
                    break;
                case R.mipmap.amtincomereport:
                    startActivity(new Intent(getActivity(), IncomeFundActivity.class));
                    break;
                case R.mipmap.amtoutreport:
                    startActivity(new Intent(getActivity(), ExpenseFundActivity.class));
                    break;
                case R.mipmap.clientaccount_pic:
                    startActivity(new Intent(getActivity(), ClientAccountActivity.class));
                    break;
                case R.mipmap.supplieraccount_pic:
                    startActivity(new Intent(getActivity(), SupplierAccountActivity.class));
                    break;
                case R.mipmap.saleflow:
                    startActivity(new Intent(getActivity(), SaleFlowReportActivity.class));
                    break;
                case R.mipmap.purchaseflow:
                    startActivity(new Intent(getActivity(), PurchaseFlowReportActivity.class));
                    break;
                case R.mipmap.saleresultreport:
                    startActivity(new Intent(getActivity(), SaleResultReportActivity_N2.class));
                    break;
                // Delivery-remind and receiving-remind rows share this branch and both pass
                // "deliveryDates"; only the row's display name in "activityType_cn" tells the
                // target screen which one was tapped.
                case R.mipmap.deliveryremind:
                case R.mipmap.receivingremind:
                    Intent intent = new Intent(getActivity(), DeliveryReceivingRemindReportActivity_N2.class);
                    intent.putExtra("dateType", "deliveryDates");
                    intent.putExtra("activityType_cn", businessModels.get(position).getModelName());
                    startActivity(intent);
                    break;
                case R.mipmap.productsalespreview:
                    startActivity(new Intent(getActivity(), ProductSalesPreviewReportActivity_N2.class));
                    break;
                // Delivery-list and receiving-list rows share this screen and are told apart only
                // by the display name passed in "activityType_cn".
                case R.mipmap.delivery:
                case R.mipmap.receiving:
                    Intent intent2 = new Intent(getActivity(), DeliveryReceivingReportActivity_N2.class);
                    intent2.putExtra("activityType_cn", businessModels.get(position).getModelName());
                    startActivity(intent2);
                    break;
                case R.mipmap.sale_refund_pic:
                    startActivity(new Intent(getActivity(), SaleRefundActivity.class));
                    break;
                case R.mipmap.purchase_refund_pic:
                    startActivity(new Intent(getActivity(), PurchaseRefundActivity.class));
                    break;
                case R.mipmap.v26_icon_report_income_orders:
                    startActivity(new Intent(getActivity(), FundFlowReportActivity_N2.class));
                    break;
                case R.mipmap.inoutyearreport:
                    startActivity(new Intent(getActivity(), InOutYearReportActivity.class));
                    break;
                case R.mipmap.v26_icon_report_customer_sales:
                    startActivity(new Intent(getActivity(), ClientSalesActivity.class));
                    break;
                case R.mipmap.v26_icon_report_supplier_purchase:
                    startActivity(new Intent(getActivity(), VendorPurchaseActivity.class));
                    break;
                case R.mipmap.v26_icon_report_process_flow:
                    startActivity(new Intent(getActivity(), ProcessFlowActivity_N2.class));
                    break;
                case R.mipmap.icon_purchase_and_sale:
                    startActivity(new Intent(getActivity(), PurchaseAndSaleReportActivity_N.class));
                    break;
                // An icon with no case here opens nothing.
                default:

                    break;
            }
        }
    };


    @Override
    protected void onRoleChanged(String action) {
        super.onRoleChanged(action);
        // Called after the base class handles the role change, so the ListView redraws from
        // whatever businessModels now holds.
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    protected void buildModelList() {
        // Cleared first so that calling this method again rebuilds the list instead of appending
        // duplicate rows.
        businessModels.clear();
        OwnerVO ownerVO = loadOwner();
        // These defaults apply when no owner is loaded: the delivery/receiving list entries (12,
        // 13) and the refund entries (16, 17) are then never added, and the process-flow entry
        // (20) depends only on its permission check.
        boolean logisticsFlag = false, cancelFlag = false, compositeProcessingFlag = true;
        if (null != ownerVO) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
            cancelFlag = ownerVO.getOwnerBizVO().isOrderCancelFlag();
            compositeProcessingFlag = ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
        }

        // Candidates are tried in a fixed order, numbered 0 to 21, and each is appended only if
        // its check passes, so positions close up. For example, if only "cashIncome" and
        // "SalesFlow" pass, entry 1 sits at position 0 and entry 6 at position 1.
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "inOutYear"))// 0
            businessModels.add(new BusinessModel(0, getResources().getString(R.string.report_inout_year), R.mipmap.inoutyearreport));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "cashIncome"))// 1
            businessModels.add(new BusinessModel(1, getResources().getString(R.string.report_incomefund), R.mipmap.amtincomereport));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "CashExpend"))// 2
            businessModels.add(new BusinessModel(2, getResources().getString(R.string.report_expensefund), R.mipmap.amtoutreport));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "capitalflow"))// 3
            businessModels.add(new BusinessModel(3, getResources().getString(R.string.report_fundflow), R.mipmap.v26_icon_report_income_orders));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "CustSaleSum"))// 4
            businessModels.add(new BusinessModel(4, getResources().getString(R.string.report_sale_sum), R.mipmap.salereport));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "PurchasePaySum"))// 5
            businessModels.add(new BusinessModel(5, getResources().getString(R.string.report_purchase_sum), R.mipmap.purchasereport));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "SalesFlow"))// 6
            businessModels.add(new BusinessModel(6, getResources().getString(R.string.report_saleflow), R.mipmap.saleflow));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "PurchaseFlow"))// 7
            businessModels.add(new BusinessModel(7, getResources().getString(R.string.report_purchaseflow), R.mipmap.purchaseflow));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "SalesPerformance"))// 8
            businessModels.add(new BusinessModel(8, getResources().getString(R.string.report_saleresult), R.mipmap.saleresultreport));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "delivery"))// 9
            businessModels.add(new BusinessModel(9, getResources().getString(R.string.report_delivery_remind), R.mipmap.deliveryremind));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "receiving"))// 10
            businessModels.add(new BusinessModel(10, getResources().getString(R.string.report_receiving_remind), R.mipmap.receivingremind));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "productSalesSum"))// 11
            businessModels.add(new BusinessModel(11, getResources().getString(R.string.report_productSalesPreview), R.mipmap.productsalespreview));

        // Delivery and receiving detail lists are offered only when the owner has logistics
        // enabled, and each still needs its own permission.
        if (logisticsFlag) {//物流
            if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "deliveryDetail"))// 12
                businessModels.add(new BusinessModel(12, getResources().getString(R.string.report_delivery_list), R.mipmap.delivery));
            if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "receivingDetail"))// 13
                businessModels.add(new BusinessModel(13, getResources().getString(R.string.report_receiving_list), R.mipmap.receiving));
        }
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "clientBill"))// 14
            businessModels.add(new BusinessModel(14, getResources().getString(R.string.order_clientaccount), R.mipmap.clientaccount_pic));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "supplierBill"))// 15
            businessModels.add(new BusinessModel(15, getResources().getString(R.string.order_supplieraccount), R.mipmap.supplieraccount_pic));

        // Refund reports need the owner's order-cancel flag as well as their own permissions.
        if (cancelFlag) {
            if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "salesreturn"))// 16
                businessModels.add(new BusinessModel(16, getResources().getString(R.string.report_salerefund), R.mipmap.sale_refund_pic));
            if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "purchasereturn"))// 17
                businessModels.add(new BusinessModel(17, getResources().getString(R.string.report_purchaserefund), R.mipmap.purchase_refund_pic));
        }
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "ClientSalesDetail"))// 18
            businessModels.add(new BusinessModel(18, getResources().getString(R.string.report_customer_sale), R.mipmap.v26_icon_report_customer_sales));
        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "VendorPurchaseDetailsList"))// 19
            businessModels.add(new BusinessModel(19, getResources().getString(R.string.report_supplier_purchase), R.mipmap.v26_icon_report_supplier_purchase));


        // Unlike the others, this one is checked by a permission key with a true argument, and it
        // also needs the composite-processing flag, which defaults to true.
        if (compositeProcessingFlag && ReportPermission.getInstance().canViewFmsReportKey(getActivity(), "stream:machining:report", true))// 20
            businessModels.add(new BusinessModel(20, getResources().getString(R.string.process_flow_report), R.mipmap.v26_icon_report_process_flow));

        if (ReportPermission.getInstance().canViewFmsReport(getActivity(), "PsiReport"))// 21
            businessModels.add(new BusinessModel(21, getResources().getString(R.string.report_purchaseAndSaleReport), R.mipmap.icon_purchase_and_sale));

    }
}
