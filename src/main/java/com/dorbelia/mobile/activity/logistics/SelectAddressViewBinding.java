/*
 * Runs the address-picking screen inside BetterSelectAddressActivity. onReady sets the title, list
 * layout, divider and a SelectAddressAdapter over the addresses list, and setAddresses later
 * refills that list. Button clicks and the adapter's per-row callbacks are forwarded to the host
 * activity. The default and select callbacks get back a new list, which is reloaded through
 * setAddresses. updateEmptyState switches between the list and the no-data view after each load.
 */
package com.dorbelia.mobile.activity.logistics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.logistics.SelectAddressAdapter;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.view.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressViewBinding extends BaseBinding implements SelectAddressAdapter.AddressActionListener {
    public static SelectAddressViewBinding newInstance() {
        return new SelectAddressViewBinding();
    }

    @BindColor(R.color.default_back)
    protected int color_default_back;


    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_bottom)
    protected LinearLayout ll_bottom;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.rv_address_container)
    protected RecyclerView rv_address_container;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    /**
     * Given to the adapter once in onReady; setAddresses clears and refills this same instance
     * rather than assigning a new one.
     */
    protected List<AddressVO> addresses = new ArrayList<>();

    private SelectAddressAdapter addressAdapter;


    @Override
    public void onReady() {
        // Must run before setAddresses or updateTitle, because both use the adapter created here.
        // activity is cast to BetterSelectAddressActivity throughout, so this binding only works
        // inside that host.
        super.onReady();
        title_txt.setText(activity.getString(R.string.select_delivery_address));
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_address_container.setLayoutManager(linearLayoutManager);
        SimpleDividerItemDecoration simpleDividerItemDecoration = new SimpleDividerItemDecoration(activity, 0, 4, color_default_back);
        rv_address_container.addItemDecoration(simpleDividerItemDecoration);
        addressAdapter = new SelectAddressAdapter(activity, addresses, this);
        rv_address_container.setAdapter(addressAdapter);
        // When the screen is opened with fromPage "logistic", the adapter's row menu is hidden.
        if ("logistic".equals(((BetterSelectAddressActivity) activity).fromPage)) {
            addressAdapter.setMenuVisible(false);
        }
        addressAdapter.setSwipeClickEnabled(true);
        // addresses is still empty at this point, so the no-data view shows until setAddresses is
        // called.
        updateEmptyState();
    }

    public void setAddresses(List<AddressVO> addresses) {
        // The base class gets the list first. Its items are then copied into addresses, every row
        // is redrawn and the empty-state views are updated.
        super.onDataReady(addresses);
        this.addresses.clear();
        this.addresses.addAll(addresses);
        addressAdapter.notifyDataSetChanged();
        updateEmptyState();
    }


    public void updateTitle(boolean isShip) {
        // The default-address menu is turned off whichever title is chosen.
        addressAdapter.setDefaultMenuEnabled(false);
        if (isShip) {
            title_txt.setText(activity.getString(R.string.select_delivery_address));
        } else {
            title_txt.setText(activity.getString(R.string.select_revice_address));
        }
    }

    @OnClick({R.id.title_back_img, R.id.tv_address_cancel, R.id.tv_address_save, R.id.ll_submit})
    protected void selectAddressClick(View view) {
        switch (view.getId()) {
            // Back and cancel both call returnResult with true. Save confirms the selection, and
            // the add button asks the host to refresh.
            case R.id.title_back_img:
                ((BetterSelectAddressActivity) activity).returnResult(true);
                break;
            case R.id.tv_address_cancel:
                ((BetterSelectAddressActivity) activity).returnResult(true);
                break;
            case R.id.tv_address_save:
                ((BetterSelectAddressActivity) activity).confirmSelection();
                break;
            case R.id.ll_submit:
                ((BetterSelectAddressActivity) activity).refreshYards();
                break;
        }

    }

    @Override
    public void onDefaultClick(int position) {
        // The host returns the updated list, and that list replaces the rows on screen.
        setAddresses(((BetterSelectAddressActivity) activity).setDefaultAddress(position));
    }

    @Override
    public void onUpdateClick(int position) {
        ((BetterSelectAddressActivity) activity).editAddress(position);
    }

    @Override
    public void onDeleteClick(int position) {
        ((BetterSelectAddressActivity) activity).confirmDelete(position);
    }

    @Override
    public void onSelectClick(int position) {
        setAddresses(((BetterSelectAddressActivity) activity).selectAddressAt(position));
    }

    @Override
    public void onSwipeClick(int position) {
        // A swipe click selects the row through the same host call as a plain select click.
        setAddresses(((BetterSelectAddressActivity) activity).selectAddressAt(position));
    }

    private void updateEmptyState() {
        // A null or empty list shows the placeholder and hides both the list and the bottom button
        // bar.
        if (addresses == null || addresses.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            rv_address_container.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            rv_address_container.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }
}
