/*
 * Base activity for delivery and receive yards screens. It reads an order detail and its yards
 * from the launching intent, builds its view binding from the subclass's generic type argument,
 * and shows totals for the order's yards and for the selectable logistics list. The three lists
 * are shared state: `detailYards` holds the order's yards, `logisticsYards` is the list handed to
 * the binding, and `pendingYards` is copied into the result first. Confirming rebuilds
 * `detailYards` from `pendingYards` plus the group-type-1 logistics entries, then returns the
 * order detail as the activity result. Subclasses plug in through four empty hooks that run during
 * setup, on list taps and before the result is returned.
 */
package com.dorbelia.mobile.activity.order;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.OrderYards.BaseOrderYardsDeliverReceiverViewBinding;
import com.dorbelia.mobile.activity.OrderYards.YardsCallback;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.adapter.sales.DeliverYardsAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseOrderYardsDeliverReceiverActivity<T extends BaseOrderYardsDeliverReceiverViewBinding> extends BaseHttpActivity implements YardsCallback {

    protected String orderType;
    protected OrderDetailVO orderDetail;
    protected OrderProductFlags orderProductFlags;

    /**
     * Prints up to six decimal places with no trailing zeros and no grouping; for example 12.500
     * prints as "12.5".
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    protected List<OrderDetailYardsVO> detailYards = new ArrayList<>();
    /**
     * The same list instance is passed to the binding in `initData` and is then changed in place
     * by subclasses and `updateFirstLogistics`.
     */
    protected List<OrderDetailYardsListVO> logisticsYards = new ArrayList<>();
    protected List<OrderDetailYardsVO> pendingYards = new ArrayList<>();

    protected T viewBinding;

    protected DeliverYardsAdapter.DeliverYardsActionListener itemChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before `super.onCreate` so the value is already set while the base class's
        // `onCreate` runs.
        flavor = SaleActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The binding must exist before `bindOrderData` and `initData`, which both call into it.
        viewBinding = createViewBinding();
        viewBinding.bindToActivity(this);
        viewBinding.setPresenter(this);

        activity = this;
        // Extras are read first because `bindOrderData` and `initData` use `orderDetail` and
        // `orderType`.
        loadIntentExtras();
        bindOrderData();
        initData();
    }

    protected void loadIntentExtras() {
        orderType = getIntent().getStringExtra("orderType");
        // Null when the extra is absent; `initData` guards against that, while `bindOrderData`
        // passes it on unchanged.
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("orderDetail");
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlag");
    }

    protected void bindOrderData() {
        viewBinding.bindOrderDetail(orderDetail, orderType);
    }

    // Instantiates the view binding class given as the generic type argument of the subclass.
    private T createViewBinding() {
        // Walks up the superclass chain until it finds a parameterized supertype. For `class X
        // extends BaseOrderYardsDeliverReceiverActivity<XBinding>`, the first step already yields
        // it.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = null;
        while (pt == null) {
            if (type instanceof ParameterizedType) {
                pt = (ParameterizedType) type;
            }else{
                type = ((Class) type).getGenericSuperclass();
            }
        }

        //返回表示此类型实际类型参数的 Type 对象的数组  ✔
        Type[] types = pt.getActualTypeArguments();
        // Only the first type argument is used, and it must be a concrete class with an accessible
        // no-argument constructor.
        Class<T> clazz = (Class<T>) types[0];
        T viewBinding = null;
        // If instantiation fails, the exception is printed and null is returned.
        try {
            viewBinding = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return viewBinding;
    }

    protected void initData() {

        // Yards are copied only when the order has at least one; otherwise `detailYards` stays
        // empty and the summary shows zero.
        if (null != orderDetail && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            detailYards.addAll(orderDetail.getDetailYards());
        }
        updateYardsSummary();
        initItemChangeListener();
        viewBinding.setYardsList(logisticsYards, orderType, orderProductFlags, itemChangeListener);

        // Subclasses fill `logisticsYards` here, so the first-entry flag and the logistics totals
        // below see the prepared list.
        onPrepareData();
        updateFirstLogistics();
        updateLogisticsSummary();
    }

    protected void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("orderProductDetail", orderDetail);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean acceptsEventCode(String tag) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    @Override
    public void refreshYards() {
        finish();
    }

    @Override
    public void clearYards() {
        confirmSelection();
    }

    protected void initItemChangeListener() {
        // Selecting a group adds an item and selecting a child removes one, through the subclass
        // hooks. In both cases the logistics totals are recomputed before the list is redrawn.
        itemChangeListener = new DeliverYardsAdapter.DeliverYardsActionListener() {

            @Override
            public void onGroupSelected(int group) {
                onItemAdded(group);
                updateLogisticsSummary();
                viewBinding.refreshList();
            }

            @Override
            public void onChildSelected(int child) {
                onItemRemoved(child);
                updateLogisticsSummary();
                viewBinding.refreshList();
            }
        };
    }

    /**
     * The count includes only uncut entries. The quantity uses the cut detail quantity for cut
     * entries and the yards quantity otherwise. Example: one uncut entry of 10 and one cut entry
     * with a detail quantity of 2.5 give count 1 and quantity 12.5.
     */
    protected void updateYardsSummary() {
        BigDecimal yardsCount = BigDecimal.ZERO;
        BigDecimal yardsQty = BigDecimal.ZERO;
        for (OrderDetailYardsVO yards : detailYards) {
            if (!yards.getCut()) {
                yardsCount = yardsCount.add(BigDecimal.ONE);
            }
            yardsQty = yards.getCut() ? yardsQty.add(yards.getCutDetailQty()) : yardsQty.add(yards.getYardsQty());
        }
        viewBinding.setSumQuantities(qtyFormat, yardsCount, yardsQty);
    }

    protected void updateLogisticsSummary() {
        BigDecimal yardscount = BigDecimal.ZERO;
        BigDecimal yardsqty = BigDecimal.ZERO;
        for (OrderDetailYardsListVO yardsListVO : logisticsYards) {
            // Only group-type-1 entries whose logistics flag is set contribute; the same cut/uncut
            // rule as `updateYardsSummary` then applies.
            if (yardsListVO.getLogistics() && yardsListVO.getGroupType() == 1) {
                if (!yardsListVO.getCut()) {
                    yardscount = yardscount.add(BigDecimal.ONE);
                }
                if (yardsListVO.getCut()) {
                    yardsqty = yardsqty.add(yardsListVO.getCutDetailQty());
                } else {
                    yardsqty = yardsqty.add(yardsListVO.getYardsQty());
                }
            }
        }
        viewBinding.setSalesQuantities(qtyFormat, yardscount, yardsqty);
    }

    // True when the list has more than one entry and no group-type 1 entry is left without logistics.
    protected boolean isLogisticsUniform() {
        // Lists with zero or one entry count as not uniform, so a single entry always has its
        // logistics flag cleared by `updateFirstLogistics`.
        if (logisticsYards == null || logisticsYards.size() <= 1) {
            return false;
        } else {
            for (OrderDetailYardsListVO yardsListVO : logisticsYards) {
                if (!yardsListVO.getLogistics() && 1 == yardsListVO.getGroupType()) {
                    return false;
                }
            }
            return true;
        }
    }

    protected void updateFirstLogistics() {
        if (null != logisticsYards && logisticsYards.size() > 0) {
            OrderDetailYardsListVO firstYards = logisticsYards.get(0);
            // The first entry's flag is set only when no group-type-1 entry lacks logistics, the
            // first entry included.
            if (isLogisticsUniform()) {
                firstYards.setLogistics(true);
            } else {
                firstYards.setLogistics(false);
            }
        }
    }

    public OrderDetailYardsListVO toLogisticsYards(OrderDetailYardsVO yardsVO) {
        // Copies the entry through a Gson JSON round trip, so only properties whose names match
        // carry over. The copy is tagged group type 1, which is what the logistics totals and
        // `confirmSelection` filter on.
        String json = gson.toJson(yardsVO);
        OrderDetailYardsListVO yardsList = gson.fromJson(json, OrderDetailYardsListVO.class);
        yardsList.setGroupType(1);
        return yardsList;
    }

    protected void confirmSelection() {
        // `detailYards` is rebuilt with the pending yards first, then every group-type-1 logistics
        // entry converted back by JSON round trip. Entries of any other group type are left out.
        detailYards.clear();
        detailYards.addAll(pendingYards);
        for (OrderDetailYardsListVO logistics : logisticsYards) {
            if (logistics.getGroupType() == 1) {
                String json = gson.toJson(logistics);
                OrderDetailYardsVO yards = gson.fromJson(json, OrderDetailYardsVO.class);
                detailYards.add(yards);
            }
        }
        // The hook runs before `returnResult`, so a subclass can write the rebuilt list into
        // `orderDetail` before it is put into the result intent.
        onDataChanged();
        returnResult();
    }

    /**
     * Empty hooks for subclasses; the base class does nothing at these points.
     */
    protected void onPrepareData() {}

    protected void onDataChanged() {}

    protected void onItemAdded(int position) {}

    protected void onItemRemoved(int position) {}

}
