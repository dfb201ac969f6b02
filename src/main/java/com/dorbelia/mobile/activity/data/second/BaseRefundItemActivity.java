/*
 * Shows one refund order passed in through the intent: its client, order number and date in the
 * header, its detail lines in a list, and a totals strip with returned quantity, amounts and
 * cartons. onCreate binds the views, then refreshYards reads the permission and owner flags, fills
 * the header and totals from the intent's RefundFlowOrderVO and attaches the adapter. onResume
 * separately reads the search extras, of which only orderId is used here. Tapping the linked-order
 * row opens the sales or purchase return bill detail for orderId, subject to module permission,
 * and tapping a BOM line opens its product group.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.adapter.data.RefundItemAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseRefundItemActivity extends BaseHttpActivity {

    /**
     * Read from the intent extra "RefundFlowOrderVO" in bindOrderData; its detail list feeds the
     * list view and its sum row feeds the totals strip.
     */
    RefundFlowOrderVO refundOrder;
    @BindView(R.id.title_txt)
    TextView tv_title_txt;
    @BindView(R.id.ll_account_associate_business)
    LinearLayout ll_account_associate_business;
    @BindView(R.id.tv_associate_business_cn)
    TextView tv_associate_business_cn;
    @BindView(R.id.tv_associate_business_number)
    TextView tv_associate_business_number;
    @BindView(R.id.tv_accountDate_cn)
    TextView tv_accountDate_cn;
    @BindView(R.id.tv_accountDate)
    TextView tv_accountDate;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;//无数据
    @BindView(R.id.ll_data)
    LinearLayout ll_data;//有数据
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;// 总计

    private String mobileSearch;
    private String beginDate; //订单查询开始日期
    private String endDate; //订单查询结束日期
    private String orderId; //订单ID

    private String filterText;
    private String keyword; //判断变量

    private RefundItemAdapter adapter;
    private boolean salesPriceFlag; //是否查看销售价格
    /**
     * Read from the intent extra "showYardsFlag" and passed to the adapter.
     */
    private boolean yardsFlag;
    private List<RefundFlowDetailVO> detailVOs;
    private String bizType; //当前订单类型
    protected String bizTypeLabel;

    /**
     * Amounts always show two decimals, e.g. 3.5 becomes "3.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Quantities drop trailing zeros and keep up to six decimals, e.g. 12.500 becomes "12.5".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    // 总箱数
    private boolean boxFlag;

    @Override
    protected boolean acceptsEventCode(String s) {
        // Keeps the event code in keyword and accepts it only when it contains filterText.
        keyword = s;
        return keyword.contains(filterText);
    }

    @Override
    protected void handleResult(HttpResult httpResult) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set while the base class's onCreate
        // runs.
        flavor = BaseRefundItemActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_supplier_account_detail);
        // Views must be bound before refreshYards writes to them, and activity is set before it
        // too because the permission check and the adapter take it.
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        refreshYards();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Search extras are re-read on each resume; orderId is the one jumpToBillDetail sends on.
        readIntentExtras();
    }

    /**
     * loadOwnerFlags must run before bindOrderData because boxFlag decides whether the cartons
     * total is added, and bindOrderData must run before the adapter is built because it sets
     * detailVOs and yardsFlag.
     */
    public void refreshYards() {

        salesPriceFlag = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);
        loadOwnerFlags();

        tv_associate_business_cn.setText(getResources().getString(R.string.link_refund_order));
        tv_accountDate_cn.setText(getResources().getString(R.string.refund_date));
        bindOrderData();
        adapter = new RefundItemAdapter(activity, detailVOs, R.layout.listview_flow_detail, getOwnerInfo(),yardsFlag);
        lv_data.setAdapter(adapter);

        lv_data.setOnItemClickListener(itemClickListener);
    }

    private void bindOrderData() {
        yardsFlag=getIntent().getBooleanExtra("showYardsFlag",false);
        // The intent must carry a RefundFlowOrderVO with a non-null sum, since both are used
        // directly below.
        refundOrder = (RefundFlowOrderVO) getIntent().getSerializableExtra("RefundFlowOrderVO");
        detailVOs = refundOrder.getDetailVOs();

        //数据
        if (detailVOs != null && detailVOs.size() > 0) {
            // Only the non-empty case switches views; with a null or empty list the views keep
            // whatever visibility the layout gives them.
            ll_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        tv_title_txt.setText(refundOrder.getClientName());
        tv_associate_business_number.setText(refundOrder.getOrderNumber());
        tv_accountDate.setText(refundOrder.getDate());
        bizType = refundOrder.getBizType();

        // 数量泳道文字
        RefundFlowDetailVO sum = refundOrder.getSum();
        List<String> strings = new ArrayList<>();
        String displayQty = sum.getDisplayQty();
        // A missing piece count shows as 0.
        BigDecimal pieceQty = sum.getPieceQty() == null ? BigDecimal.ZERO : sum.getPieceQty();
        if (displayQty != null) {
            // displayQty is a numeric string, e.g. "12.500" shows as the tip followed by "12.5";
            // in yards mode the piece count and the pi string follow after an opening parenthesis.
            String qtyStr = getResources().getString(R.string.return_qty_tip) + qtyFormat.format(new BigDecimal(displayQty));
            if (getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                qtyStr += "(" + pieceQty + getResources().getString(R.string.pi);
            }
            strings.add(qtyStr);
        } else {
            // Without a displayQty the quantity shows as a dash.
            strings.add(getResources().getString(R.string.return_qty_tip) + "-");
        }
        // 退货金额
        String returnAmt;
        // A zero refund amount skips formatting and prints "0.00" directly; otherwise e.g. 3.5
        // prints as the currency symbol plus "3.50".
        if (refundOrder.getRefundAmt() != 0) {
            returnAmt = getResources().getString(R.string.return_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(new BigDecimal(refundOrder.getRefundAmt()));
        } else {
            returnAmt = getResources().getString(R.string.return_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + "0.00";
        }
        // 原单销售金额
        String rawTotalAmt;
        // The raw total is shown as the string it arrives as, without reformatting; a null or
        // empty value becomes "0.00".
        if (!TextUtils.isEmpty(sum.getRawTotalAmt())) {
            rawTotalAmt = getResources().getString(R.string.raw_total_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + sum.getRawTotalAmt();
        } else {
            rawTotalAmt = getResources().getString(R.string.raw_total_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + "0.00";
        }

        // Both money lines appear only when the user may view sales prices, while the quantity
        // line is always shown.
        if (salesPriceFlag) {
            strings.add(returnAmt);
            strings.add(rawTotalAmt);
        }

        String title = getResources().getString(R.string.str_total_cartons);
        // Owners with a custom box title use it followed by a colon instead of the default
        // total-cartons label.
        if (getOwnerInfo().getOwnerItemVO().isBoxCustFlag()) {
            title = getOwnerInfo().getOwnerItemVO().getTittltNameCn() + ":";
        }
        // The cartons line appears only when the owner's box flag is on; a null carton count shows
        // as a dash.
        if (boxFlag) {
            strings.add(title + (sum.getCartons() == null ? "-" : qtyFormat.format(new BigDecimal(sum.getCartons()))));
        }
        cfv_total.setData(strings, "expense");

    }

    public void loadOwnerFlags() {
        // Leaves boxFlag false when there is no owner record.
        if (ownerVO != null) {
            ownerVO.getOwnerBizVO().isLogisticsFlag();
            boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
        }
    }

    public void readIntentExtras() {
        mobileSearch = getIntent().getStringExtra("mobileSearch");
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        orderId = getIntent().getStringExtra("orderId");
    }


    @OnClick({R.id.title_back_img, R.id.ll_account_associate_business})
    public void onClick(View v) {
        // Rapid repeat taps on the same view are dropped.
        if (screenHelper.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;

            case R.id.ll_account_associate_business:
                jumpToBillDetail();
                break;

        }
    }

    /**
     * A null bizType does nothing. "salesRefund" opens the sales return bill and every other value
     * opens the purchase return bill. Each needs its matching module permission; without it a
     * no-permission toast shows and this screen stays. On success this screen finishes, so going
     * back skips it.
     */
    public void jumpToBillDetail() {
        boolean salesRefundAllowed = OrderPermission.getInstance().canAccessModule(activity, "", "salesRefund", false);
        boolean purchaseRefundAllowed = OrderPermission.getInstance().canAccessModule(activity, "", "purchaseRefund", false);
        if (bizType != null) {
            Intent startIntent = new Intent();
            Bundle extras = new Bundle();
            extras.putString("orderId", orderId);
            if (bizType.equals("salesRefund")) {
                if (salesRefundAllowed) {
                    startIntent.setClass(activity, SalesReturnBillDetailActivity.class);
                    startIntent.putExtras(extras);
                    startActivity(startIntent);
                    finish();
                } else {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                }

            } else {
                if (purchaseRefundAllowed) {
                    startIntent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                    startIntent.putExtras(extras);
                    startActivity(startIntent);
                    finish();
                } else {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                }
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            if (screenHelper.isFastDoubleClick(view.getId()))
                return;
            // Only BOM lines react to taps; position indexes detailVOs directly, so the adapter
            // rows must match that list one to one.
            if (detailVOs.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle extitle = new Bundle();
                // ProductGroupActivity receives the line's detail id, the order's bizType and the
                // product name.
                extitle.putLong("orderDetailId", detailVOs.get(position).getOrderDetailId());
                extitle.putString("bizType", bizType);
                extitle.putString("productName", detailVOs.get(position).getProductName());
                intent.putExtras(extitle);
                startActivity(intent);
            }
        }
    };
}
