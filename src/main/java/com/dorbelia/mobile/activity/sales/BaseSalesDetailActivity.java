/*
 * Adds logistics and change-log sections to the sales/purchase detail screen. refreshOrderView
 * copies the order's update log and its logistic ids. When the logistics flag and the view
 * permission both hold, it posts the logistics page request through onColorRowsLoaded. The reply
 * comes back through handleResult, which acceptsEventCode lets through, and handleResult rebuilds
 * shownLogisticOrders for logisticsAdapter. toggleMore switches each section between a short
 * preview and the full list. A SalesLogisticsRechargeData event replaces the ids and requests
 * again. initLists must run before any logistics reply or toggle, because the adapters are created
 * there.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.cloudShop.ShowUpdateLogActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.adapter.logistics.SalesDetailLogisticsListOrderAdapter;
import com.dorbelia.mobile.adapter.sales.OrderUpdateLogAdapter;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.SalesLogisticsRechargeData;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderQueryVO;
import com.dorbelia.mobile.bean.order2.OrderUpdateLogVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CustomListView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BaseSalesDetailActivity extends BaseSalesPurchaseDetailActivity {

    /**
     * Whether the full logistics list is shown. handleResult reads it to decide how many rows to
     * rebuild, and toggleMore flips it.
     */
    protected boolean logisticsExpanded = false;
    /**
     * Whether the full change log is shown. When collapsed, only the first two entries are
     * displayed.
     */
    protected boolean logExpanded = false;
    private boolean initialized = false;
    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;
    protected Type logisticsResultType = new TypeToken<HttpResult<List<LogisticOrderListVO>>>() {
    }.getType();
    /**
     * ocrLogList is the displayed subset and ocrLogAllList the complete list. toggleMore copies
     * entries from the second into the first.
     */
    protected List<OCRLogVO> ocrLogList = new ArrayList<>(), ocrLogAllList = new ArrayList<>();
    protected OcrLogAdapter ocrLogAdapter;
    /**
     * updateLogList is the list given to updateLogAdapter, so it is only cleared and refilled,
     * never reassigned. updateLogAllList is replaced with a fresh copy on each order refresh.
     */
    private List<OrderUpdateLogVO> updateLogList = new ArrayList<>(), updateLogAllList = new ArrayList<>();
    protected OrderUpdateLogAdapter updateLogAdapter;
    @BindView(R.id.tv_logistics_label_tip)
    protected TextView tv_logistics_label_tip;
    @BindView(R.id.tv_logistics)
    protected TextView tv_logistics;
    @BindView(R.id.rl_more_logistics)
    protected RelativeLayout rl_more_logistics;
    @BindView(R.id.tv_more_logistics)
    protected TextView tv_more_logistics;
    @BindView(R.id.lv_logistics_msg)
    protected CustomListView lv_logistics_msg;
    @BindView(R.id.iv_open_close_logistics)
    protected ImageView iv_open_close_logistics;
    @BindView(R.id.ll_log)
    protected LinearLayout ll_log;
    @BindView(R.id.tv_log)
    protected TextView tv_log;
    @BindView(R.id.tv_more_log)
    protected TextView tv_more_log;
    @BindView(R.id.lv_log)
    protected ListView lv_log;
    @BindView(R.id.iv_open_close_log)
    protected ImageView iv_open_close_log;
    @BindView(R.id.rl_logistics)
    protected RelativeLayout rl_logistics;

    @BindView(R.id.rl_more)
    RelativeLayout rl_more;

    /**
     * Widens the parent's URL filter so the logistics page reply also reaches handleResult.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return super.acceptsEventCode(url) || url.contains("/order/logistic/pageList");
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        // Routes on errorMsg, which assumes it still holds the URL of the response now being
        // handled.
        if (errorMsg.contains("/order/logistic/pageList")) {
            // This is an unchecked cast. The request in onColorRowsLoaded declares PageVO as the
            // reply type, which is what makes this cast hold.
            PageVO<LogisticOrderListVO> logisticOrderListVOPage = (PageVO<LogisticOrderListVO>) httpResult.getData();
            logisticOrders = logisticOrderListVOPage.getList();
            // Cleared before refilling so that repeated replies do not append duplicate rows.
            shownLogisticOrders.clear();
            // A null page list is treated as self-delivery. The adapter is still notified so the
            // now-empty list is redrawn.
            if (logisticOrders == null) {
                tv_logistics.setText(getResources().getString(R.string.logistics_self));
                tv_logistics_label_tip.setVisibility(View.VISIBLE);
                deliveryWay = "selfLogistic";
                this.logisticsAdapter.notifyDataSetChanged();
            } else {
                tv_logistics.setText(getResources().getString(R.string.logistics_mz));
                lv_logistics_msg.setVisibility(View.VISIBLE);
                tv_logistics_label_tip.setVisibility(View.INVISIBLE);
                deliveryWay = "ydcfoLogistic";

                // With more than one order the "more" row appears. Expanded shows them all;
                // collapsed shows only the first. For example, three orders while collapsed gives
                // one visible row.
                if (logisticOrders.size() > 1) {
                    rl_more_logistics.setVisibility(View.VISIBLE);
                    if (logisticsExpanded) {
                        shownLogisticOrders.addAll(logisticOrders);
                    } else {
                        if (logisticOrders.size() > 0) {
                            shownLogisticOrders.add(logisticOrders.get(0));
                        }
                    }
                } else if (logisticOrders.size() == 1) {
                    shownLogisticOrders.addAll(logisticOrders);

                }
                this.logisticsAdapter.notifyDataSetChanged();
            }
        } else {
            super.handleResult(httpResult);
        }
    }

    @Override
    protected void initLists() {
        // Each adapter wraps the displayed list directly. That is why every later update mutates
        // these lists in place and then notifies the adapter.
        super.initLists();
        updateLogAdapter = new OrderUpdateLogAdapter(activity, updateLogList);
        lv_log.setAdapter(updateLogAdapter);

        lv_log.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A change-log row opens its change brief only for non-OCR orders. position
                // indexes updateLogList, which is the list the adapter shows.
                if (!isOcrOrder) {
                    Intent intent = new Intent(activity, ShowUpdateLogActivity.class);
                    intent.putExtra("log", updateLogList.get(position).getChangeBrief());
                    startActivity(intent);
                }
            }
        });

        // The clicked position is passed to openLogisticsDetail, which uses it as an index into
        // logisticOrderIds, not into shownLogisticOrders.
        logisticsAdapter = new SalesDetailLogisticsListOrderAdapter(activity, shownLogisticOrders);
        lv_logistics_msg.setAdapter(logisticsAdapter);
        lv_logistics_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (order == null) {
                    ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));

                } else {
                    openLogisticsDetail(position);
                }

            }
        });
    }

    @OnClick({R.id.rl_more_logistics, R.id.rl_logistics, R.id.ll_delete_2, R.id.rl_more})
    protected void baseSalesDetailActivityClick(View v) {
        // clickGuard ignores a repeat click on the same view id.
        if (clickGuard.isRepeatedClick(v.getId())) {
            return;
        }
        // OCR orders may go ahead without order. Every other order needs the loaded data.
        if (order == null && !isOcrOrder) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return;
        }
        switch (v.getId()) {

            case R.id.rl_more_logistics:
                toggleMore(true);
                break;
            case R.id.rl_logistics:
                // OCR orders pass the earlier guard even when order is null, so this branch checks
                // again because openLogisticsDetail dereferences order.
                if (order == null) {
                    ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
                    break;
                }
                // -1 means no specific logistic order id is set on the parameters.
                openLogisticsDetail(-1);
                break;
            case R.id.rl_more:
                toggleMore(false);
                break;
            case R.id.ll_delete_2:
                deleteOrder();
                break;
            default:
                break;
        }
    }

    /**
     * @param index position in the logistic order list, -1 for none
     */
    protected void openLogisticsDetail(int index) {
        Intent intent = null;
        // Builds a serializable parameter bundle for the logistics detail screen and starts it
        // with request code 10012.
        intent = new Intent(activity, LogisticsDetailActivity.class);
        LocalLogisticsParam localLogisticsParam = new LocalLogisticsParam();
        localLogisticsParam.setDelyWay(deliveryWay);
        if (!skipSalesOrderId) {
            // order is dereferenced from here on. Callers from the click handler have already
            // checked it.
            localLogisticsParam.setSalesOrderId(order.getId());
        }
        // An index outside 0..size-1, including -1, leaves the logistic order id unset.
        if (index > -1 && index < logisticOrderIds.size()) {
            //物流订单id
            localLogisticsParam.setOrderId(String.valueOf(logisticOrderIds.get(index)));
        }


        localLogisticsParam.setSalesOrderNumber(orderNumber);
        localLogisticsParam.setProdWHId(order.getProdWHId());
        localLogisticsParam.setClientInfoVO(order.getClient());
        localLogisticsParam.setFromTag(fromTag);
        localLogisticsParam.setDisplayBoxText(orderProductFlags.getTittltNameCn());
        localLogisticsParam.setTotalBox(order.getLocalTotalBox());
        // The total weight is divided by 1000, so 2500 becomes 2.5. Dividing a BigDecimal by 1000
        // always terminates, so the divide call without a scale does not throw.
        localLogisticsParam.setTotalWeight(order.getLocalTotalWeight().divide(new BigDecimal(1000)));
        localLogisticsParam.setTotalVolume(order.getLocalTotalVolume());
        // The full id list is passed along as well as the single selected id.
        localLogisticsParam.setLogisticOrderIds(logisticOrderIds);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LocalLogisticsParam", localLogisticsParam);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10012);

    }

    /**
     * With a non-empty id list, the view switches to the logistics_mz label, shows the list, and
     * re-requests the page. Otherwise it shows the self-delivery label and hides both the list and
     * the "more" row. rl_logistics itself is left unchanged.
     */
    private void updateLogisticsView() {
        if (logisticOrderIds != null && logisticOrderIds.size() > 0) {
            tv_logistics.setText(getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
            lv_logistics_msg.setVisibility(View.VISIBLE);
            onColorRowsLoaded(logisticOrderIds);

        } else {
            tv_logistics.setText(getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more_logistics.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshOrderView() {
        super.refreshOrderView();

        // The ids are taken from the order on every refresh, replacing any set by an earlier
        // event.
        logisticOrderIds = order.getLogisticOrderIds();
        // 订单修改日志：商城单和分享页面
        if ((!TextUtils.isEmpty(order.getSource()) && "cloudShop".equals(order.getSource())) || order.isShared()) {
            if (order.getOrderUpdateLog() != null && order.getOrderUpdateLog().size() > 0) {
                ll_log.setVisibility(View.VISIBLE);
                lv_log.setVisibility(View.VISIBLE);

                // The old list is cleared before the reference is replaced with a copy of the
                // order's list. The displayed list is then rebuilt from that new source.
                updateLogAllList.clear();
                updateLogList.clear();
                updateLogAllList = new ArrayList<>(order.getOrderUpdateLog());

                // With more than two entries, collapsed mode shows the first two. For example,
                // five entries while collapsed gives two rows. Two or fewer are always shown in
                // full.
                if (updateLogAllList.size() > 2) {
                    if (logExpanded) {
                        updateLogList.addAll(updateLogAllList);

                    } else {
                        updateLogList.add(updateLogAllList.get(0));
                        updateLogList.add(updateLogAllList.get(1));
                    }
                } else {
                    updateLogList.addAll(updateLogAllList);
                }
                updateLogAdapter.notifyDataSetChanged();
            }
        }


        if (orderProductFlags.isMzLogisticsFlag()) {
            // The logistics section needs both the order flag and a true result from
            // sendRequestDefault for "biz:logistic:view". Without them the section, its list and
            // its "more" row are hidden.
            boolean hasPermission = sendRequestDefault(gson, "biz:logistic:view", null);
            if (hasPermission) {
                rl_logistics.setVisibility(View.VISIBLE);
                if (logisticOrderIds != null && logisticOrderIds.size() > 0 && orderProductFlags.isMzLogisticsFlag()
                ) {
                    // deliveryWay is set before the request is sent, and handleResult sets it
                    // again from the reply.
                    deliveryWay = "ydcfoLogistic";
                    onColorRowsLoaded(logisticOrderIds);
                }
            } else {
                rl_logistics.setVisibility(View.GONE);
                lv_logistics_msg.setVisibility(View.GONE);
                rl_more_logistics.setVisibility(View.GONE);
            }

        } else {
            //do not show logistics
            rl_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more_logistics.setVisibility(View.GONE);
        }
        // Page state is refreshed last, after the log and logistics visibility have been decided.
        refreshPageState();


    }

    @Override
    protected void onColorRowsLoaded(List<Long> logisticIds) {
        // The declared reply type must stay PageVO to match the cast in handleResult.
        java.lang.reflect.Type type = new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType();
        LogisticOrderQueryVO logisticOrderQueryVO = new LogisticOrderQueryVO();
        logisticOrderQueryVO.setIdList(logisticIds);
        // The request is asynchronous. Its reply is matched by this URL in acceptsEventCode and
        // handleResult.
        httpClient.postRequest("/order/logistic/pageList", gson.toJson(logisticOrderQueryVO), type, fromTag);
    }

    @Override
    protected void recalcTotals(boolean modify) {
        // After the parent recomputes totals, the cost and gross-profit entries are rebuilt from
        // order each time.
        super.recalcTotals(modify);
        // Gross profit is recalculated from order each time the totals refresh.
        setTotalInfo(amountFormat.format(order.getTotalCost()), amountFormat.format(AmountCalculator.calcGrossProfit(order)), true);
    }

    public void setTotalInfo(String curCost, String curProfit, boolean edit) {
        // Both lists are rebuilt from empty, with cost/profit entries first and then
        // otherTotalInfoList. Without "purchase" price permission, only the other entries remain.
        totalInfoList.clear();
        costProfitInfoList.clear();
        if (PricePermission.getInstance().canViewPrice(activity, "purchase")) {
            TotalInfoBean costMoney = new TotalInfoBean();
            TotalInfoBean grossProfit = new TotalInfoBean();

            costMoney.setLabel(getString(R.string.str_cost_money_colon));
            grossProfit.setLabel(getString(R.string.str_gross_profit_money_colon));
            costMoney.setType("order_cost_type");
            grossProfit.setType("order_profit_type");
            // Both entries follow the cost flag for visibility. Cost is editable only when edit is
            // true, and gross profit is never editable.
            costMoney.setVisible(orderProductFlags.isCostFlag());
            grossProfit.setVisible(orderProductFlags.isCostFlag());
            costMoney.setEditEnable(edit);
            grossProfit.setEditEnable(false);
            costMoney.setAmountSymbol(true);
            grossProfit.setAmountSymbol(true);
            costMoney.setIcon(R.drawable.show_cost);
            costMoney.setContent(curCost);
            grossProfit.setContent(curProfit);
            costProfitInfoList.add(costMoney);
            costProfitInfoList.add(grossProfit);
        }
        totalInfoList.addAll(costProfitInfoList);
        totalInfoList.addAll(otherTotalInfoList);
        // The total-info view may be absent, in which case the lists are still rebuilt but nothing
        // is shown.
        if (view_total_edit_info != null) {
            view_total_edit_info.setListData(totalInfoList);
        }


    }

    @Subscribe
    public void onEvent(SalesLogisticsRechargeData salesLogisticsRechargeData) {
        // Events with no id list are ignored. Otherwise the ids replace the current ones and the
        // logistics section is refreshed and requested again.
        if (salesLogisticsRechargeData != null && salesLogisticsRechargeData.getLogisticOrderIds() != null) {
            logisticOrderIds = salesLogisticsRechargeData.getLogisticOrderIds();
            updateLogisticsView();

        }
    }

    @Override
    protected void toggleMore(boolean isLogistics) {
        if (isLogistics) {
            if (!logisticsExpanded) {
                iv_open_close_logistics.setImageResource(R.mipmap.v26_icon_order_close);
                tv_more_logistics.setText(getResources().getString(R.string.list_more_close));
                shownLogisticOrders.clear();
                if (logisticOrders != null) {
                    shownLogisticOrders.addAll(logisticOrders);
                }
                logisticsAdapter.notifyDataSetChanged();


            } else {
                iv_open_close_logistics.setImageResource(R.mipmap.v26_icon_order_open);
                tv_more_logistics.setText(getResources().getString(R.string.list_more_open));
                if (logisticOrders != null && logisticOrders.size() > 1) {
                    shownLogisticOrders.clear();
                    shownLogisticOrders.add(logisticOrders.get(0));
                    logisticsAdapter.notifyDataSetChanged();
                }


            }

            logisticsExpanded = !logisticsExpanded;
        } else {
            if (!logExpanded) {
                iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_close);
                tv_more_log.setText(getResources().getString(R.string.list_more_close));

                // OCR orders toggle the OCR log lists, and other orders toggle the update-log
                // lists.
                if (isOcrOrder) {
                    ocrLogList.clear();
                    ocrLogList.addAll(ocrLogAllList);
                    ocrLogAdapter.notifyDataSetChanged();
                } else {
                    updateLogList.clear();
                    updateLogList.addAll(updateLogAllList);
                    updateLogAdapter.notifyDataSetChanged();
                }


            } else {
                iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_open);
                tv_more_log.setText(getResources().getString(R.string.list_more_open));
                if (isOcrOrder) {
                    if (ocrLogAllList != null && ocrLogAllList.size() > 2) {
                        ocrLogList.clear();
                        ocrLogList.add(ocrLogAllList.get(0));
                        ocrLogList.add(ocrLogAllList.get(1));
                        ocrLogAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (updateLogAllList != null && updateLogAllList.size() > 2) {
                        updateLogList.clear();
                        updateLogList.add(updateLogAllList.get(0));
                        updateLogList.add(updateLogAllList.get(1));
                        updateLogAdapter.notifyDataSetChanged();
                    }
                }

            }
            logExpanded = !logExpanded;
        }

    }

    /**
     * Delegates to the parent only. It is called at the end of refreshOrderView.
     */
    @Override
    protected void refreshPageState() {
        super.refreshPageState();

    }

}
