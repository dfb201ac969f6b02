/*
 * Shows a list of delivery or receive orders in a fragment and lets the user filter that list
 * through a popup search window. onCreate picks the title and builds the fragment from queryType,
 * which this class never assigns, so it must already be non-null when the title check runs. It
 * also reads an optional "ids" extra. Filter text from the popup is stored and passed to the
 * fragment's search, and the window is dimmed while the popup is open.
 */
package com.dorbelia.mobile.activity.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.fragment.order.DeliveryReceiveOrderFragment;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;

public class BaseDeliveryDetailListActivity extends BaseHttpActivity {

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    protected String queryType;
    private DeliveryReceiveOrderFragment listFragment;
    private SearchPopWindow filterPopup = null;
    private String selectedFilter = "";
    private boolean resultChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // logTag is set before super.onCreate so that the value is already in place while the base
        // class's onCreate runs.
        logTag = BaseDeliveryDetailListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail_list);


        // Binding has to come after setContentView, because the views are looked up in that
        // layout.
        ButterKnife.bind(this);

        context = this;
        initBaseView();

        // Any queryType containing "sales" is treated as the delivery side. Every other value,
        // including one with different letter case, is treated as the receive side.
        if (queryType.contains("sales")) {
            title_txt.setText(getString(R.string.str_list_devilery));
        } else {
            title_txt.setText(getString(R.string.str_list_receiver));
        }

        String ids = getIntent().getStringExtra("ids");
        // With ids, the fragment gets those ids and queryType as arguments, and the filter button
        // is not made visible.
        if (!TextUtils.isEmpty(ids)) {
            listFragment = new DeliveryReceiveOrderFragment();
            Bundle data = new Bundle();
            data.putString("ids", ids);
            data.putString("queryType", queryType);
            listFragment.setArguments(data);
        } else {
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
            // For example, a queryType of "salesOut" creates the fragment for "delivery", and
            // "purchaseIn" creates it for "receive".
            listFragment = DeliveryReceiveOrderFragment.newInstance(queryType.contains("sales") ? "delivery" : "receive");
        }
        // The fragment is added, not replaced, into rl_delivery_container on each run of onCreate.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.rl_delivery_container, listFragment)
                .commit();
    }

    @Override
    protected boolean acceptsEventCode(String type) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    @Override
    protected void onDestroy() {
        // A popup that is still showing when the activity is destroyed would outlive its window,
        // so it is dismissed first.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned to the caller only when resultChanged is true; otherwise the
        // default result stands.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showFilterPopup();
                break;
        }
    }

    private void showFilterPopup() {
        // The popup is created once and then reused, and its listeners are attached only at
        // creation.
        if (filterPopup == null) {
            String type = queryType.contains("sales") ? "deliveryList" : "receiveList";
            filterPopup = new SearchPopWindow(context, type);

            filterPopup.setOnDismissListener(() -> {
                // When the popup closes, the window is set back to full opacity, undoing the
                // dimming applied in showFilterPopup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            });

            filterPopup.setSearchListener(filter -> {
                // The filter is kept so the popup can show it again on the next open; the fragment
                // is searched only if it exists.
                selectedFilter = filter;
                if (listFragment != null) {
                    listFragment.search(selectedFilter);
                }
            });
        }
        // On the first open this is the empty initial filter; after that it is the last submitted
        // filter.
        filterPopup.setSearchText(selectedFilter);
        filterPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 40% opacity behind the popup until the dismiss listener restores
        // 1.0.
        lp.alpha = 0.4F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
