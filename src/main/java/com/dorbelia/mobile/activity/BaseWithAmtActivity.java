/*
 * Base for order screens that show the chosen client's advance payment and debt. onCreate sets
 * activity, context and a tag taken from flavor. loadAmount builds one ClientAmtPresenter on first
 * use and asks it for the totals of a client or supplier. The presenter calls back onAmtLoaded,
 * which writes the amounts into id_payreceive_btn after the price-permission checks. isCustomer
 * decides both the party type sent to the presenter and how the button shows the amounts.
 */
package com.dorbelia.mobile.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.payreceive.controller.ClientAmtPresenter;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.view.PrePayReceiveBtn;

import java.math.BigDecimal;

/**
 * Host of the order-entry screens (sales, purchase, returns, processing): a cart fragment below a
 * button showing the chosen client's advance payment and total debt.
 */
public abstract class BaseWithAmtActivity extends BaseActivity implements ClientAmtPresenter.ClientAmtCallback {

    /** sales, purchase, ... : the order type the screen creates. */
    protected String bizType;
    /** true for a customer (receivables), false for a supplier (payables). */
    protected boolean isCustomer = true;
    /**
     * Name handed to the presenter when flavor is null.
     */
    protected String tag;
    protected Activity context;
    protected CallThrottle clickFilter = new CallThrottle();
    public PrePayReceiveBtn id_payreceive_btn;
    private ClientAmtPresenter amtPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // A subclass may set tag before onCreate; only a null tag is replaced with flavor.
        if (tag == null) {
            tag = flavor;
        }
    }

    protected void initBaseViews() {
        initStatusBar();
    }

    protected void initData() {
        initStatusBar();
    }

    /** Role names of the logged-in user, as the permission checks take them. */
    protected String getOwnerId() {
        return getOrderType2();
    }

    /** Loads advance payment and debt of the client (or supplier) with this id. */
    protected void loadAmount(long clientId) {
        // The presenter is made once and reused, keeping the flavor or tag value it got on that
        // first call; later calls only switch the client and request again.
        if (amtPresenter == null) {
            amtPresenter = new ClientAmtPresenter((Activity) this, this, flavor != null ? flavor : tag);
        }
        // isCustomer picks the party type, "customer" or "vendor", and the id goes as text, so 42
        // becomes "42".
        amtPresenter.setClient(String.valueOf(clientId), isCustomer ? "customer" : "vendor");
        amtPresenter.requestTotalAmts();
    }

    @Override
    public void onAmtLoaded(ClientAmt result) {
        // A layout without the button, or a null result, changes nothing on screen.
        if (id_payreceive_btn == null || result == null) {
            return;
        }
        // Amounts the user may not view are shown as zero.
        boolean canAdvance = PricePermission.getInstance().canViewReceivableBalance(this, "advance", "", getOwnerId());
        boolean canSumDebt = PricePermission.getInstance().canViewReceivableBalance(this, "sumDebt", "", getOwnerId());
        id_payreceive_btn.updateDisplay(isCustomer, canAdvance ? result.advanceAmt : BigDecimal.ZERO, canSumDebt ? result.unpaidAmt : BigDecimal.ZERO);
    }
}
