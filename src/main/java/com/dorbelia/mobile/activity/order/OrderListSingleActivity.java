/*
 * Hosts a single order list fragment chosen by the "orderType" intent extra and sets the matching
 * title. The back button returns `RESULT_OK`. `applyOrderQuery` builds a query that filters by the
 * order id from the intent and pushes it to the hosted fragment.
 */
package com.dorbelia.mobile.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.fragment.order.DeliveryReceiveOrderFragment;
import com.dorbelia.mobile.fragment.order.SalesPurchaseOrderFragment;
import com.dorbelia.mobile.process.fragment.ProcessOrderListFragment;

public class OrderListSingleActivity extends BaseHttpActivity{

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.rl_order_container)
    protected RelativeLayout rl_order_container;

    private String orderType;
    private long orderId;
    private String title;
    protected OrderQueryVO orderQuery = new OrderQueryVO();
    private BaseNormalRefreshListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before `super.onCreate` so the value is in place while the base class's
        // `onCreate` runs.
        flavor = OrderListSingleActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_single);
        // Binding has to follow `setContentView`, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        activity = this;

        initStatusBar();

        // Arguments are read before `setupFragment`, which branches on `orderType`.
        readIntentArgs();

        setupFragment();
    }

    @OnClick({R.id.title_back_img})
    public void onClick(View v) {
        // Repeated taps on the same view are ignored by the screen helper.
        if (!screenHelper.isRepeatClick(v.getId())) {
            switch (v.getId()) {
                case R.id.title_back_img:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String tag) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    protected void readIntentArgs() {
        orderType = getIntent().getStringExtra("orderType");
        // The id arrives as text and is parsed. When the extra is missing or empty, `orderId`
        // stays 0, which `applyOrderQuery` treats as no filter.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = Long.valueOf(getIntent().getStringExtra("orderId"));
        }
    }

    protected void setupFragment() {
        // The exact matches are tested before the "Process" substring check. "delivery" and
        // "receive" share a fragment class and differ only in the type passed and the title.
        if ("purchase".equals(orderType)) {
            title = getString(R.string.menu_caigoudan);
            listFragment = SalesPurchaseOrderFragment.newInstance(orderType);
        } else if ("delivery".equals(orderType)) {
            title = getString(R.string.print_send_order);
            listFragment = DeliveryReceiveOrderFragment.newInstance(orderType);
        } else if ("receive".equals(orderType)) {
            title = getString(R.string.print_receive_order);
            listFragment = DeliveryReceiveOrderFragment.newInstance(orderType);
        } else if (orderType.contains("Process")) {
            title = getString(R.string.menu_process);
            listFragment = ProcessOrderListFragment.newInstance(0, orderType, "");
        }
        title_txt.setText(title);
        getSupportFragmentManager().beginTransaction().add(R.id.rl_order_container, listFragment).commit();
    }

    public void applyOrderQuery() {
        // When there is no id or no type, the current `orderQuery` is sent unchanged: the initial
        // empty one, or the last one built.
        if (orderId > 0 && !TextUtils.isEmpty(orderType)) {
            // A fresh query each time keeps an id set on a previous query from carrying over.
            orderQuery = new OrderQueryVO();
            if (orderType.equals("purchase")) {
                orderQuery.setSalesOrderId(orderId);
            } else if (orderType.equals("delivery")) {
                orderQuery.setSalesOrderId(orderId);
            } else if (orderType.equals("receive")) {
                orderQuery.setPurchaseOrderId(orderId);
            } else if (orderType.contains("Process")) {
                if (orderType.contains("purchase")) {
                    orderQuery.setPurchaseOrderId(orderId);
                } else {
                    orderQuery.setSalesOrderId(orderId);
                }
            }

        }

        listFragment.onQueryChanged(orderQuery);
    }
}
