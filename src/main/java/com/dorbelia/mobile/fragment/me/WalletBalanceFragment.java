/*
 * Shows the wallet balance together with a paged list of deduction records. The balance first
 * comes from the "yue" argument, then every onResume requests the current value, and every resume
 * after the first resets and reloads the list. Replies and errors arrive as EventBus events; only
 * those with this fragment's eventTag and a non-empty event code pass on. onResult then splits
 * them by path into list data for the base class or a new formatted balance. The recharge link
 * opens RechargeActivity when the purchase flag is "true", and otherwise shows a dialog leading to
 * PayActivity2.
 */
package com.dorbelia.mobile.fragment.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.adapter.me.RecordAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.bss.DeductFlowVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.global.AccountState;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletBalanceFragment extends BaseNormalRefreshListFragment<DeductFlowVO> {

    private TextView tvTotalMoney;
    private ImageView ivYueTip;
    private TextView tvRecharge;
    private TipDialog yueTipDialog;
    private TipDialog rechargeDialog;
    /**
     * Always gives two decimals, e.g. 3 becomes "3.00" and 0.5 becomes "0.50".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private String yue;
    /**
     * True only between onCreate and the first onResume, so the first resume requests the balance
     * but does not reload the list.
     */
    private boolean skipFirstResume;

    /**
     * The "yue" key must match the one read back in initView.
     */
    public static WalletBalanceFragment newInstance(String yue) {
        WalletBalanceFragment fragment = new WalletBalanceFragment();
        Bundle args = new Bundle();
        args.putString("yue", yue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs; the event handlers below compare incoming tags against
        // it, so replies meant for other screens are dropped.
        eventTag = WalletBalanceFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        url = "/bss/account/wallet/deduct/pageList";
        responseType2 = new TypeToken<HttpResult<PageVO<DeductFlowVO>>>() {
        }.getType();
        skipFirstResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestBalance();
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            // Resets to the first page before reloading, e.g. after returning from
            // RechargeActivity, so earlier pages are fetched again rather than continued.
            pageIndex  = 0;
            loadData();
        }
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        adapter = new RecordAdapter(getActivity(), dataList, R.layout.item_dorbelia_record);
        return inflater.inflate(R.layout.fg_my_money_account, null);
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Matches with contains, so an event code only has to include one of the two paths to be
        // accepted.
        return super.acceptsEventCode(eventCode) ||
                eventCode.contains("/bss/account/wallet/deduct/pageList") ||
                eventCode.contains("/bss/account/wallet/balance/get");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // A null packing, null tag, different tag or empty event code is ignored; priority 100
        // puts this subscriber ahead of lower-priority ones on the main thread.
        if (packing != null && packing.getEventTag() != null && eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                handleResponse(packing);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {
        if (errorEvent != null && errorEvent.getEventTag() != null && eventTag.equals(errorEvent.getEventTag())) {
            if (!TextUtils.isEmpty(errorEvent.getEventCode())) {
                onRequestError(errorEvent);
            }
        }
    }

    @Override
    protected void onResult(HttpResult data) {
        // The branch is chosen by which path errorMessage contains; a reply matching neither path
        // is ignored.
        if (errorMessage.contains("/bss/account/wallet/deduct/pageList")) {
            super.onResult(data);
        } else if (errorMessage.contains("/bss/account/wallet/balance/get")) {
            // The balance response is typed HttpResult<Double>, so data.getData() is cast to
            // Double. A null balance is ignored and the shown value is kept. The value is
            // formatted to two decimals, e.g. 12.5 becomes "12.50".
            Object balance = data.getData();
            if (balance != null) {
                double total = (Double) balance;
                yue = decimalFormat.format(total);
                showTotalMoney();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open tip dialog when the view goes away, so no dialog is left showing over
        // a destroyed view.
        dismissYueTip();
        dismissRechargeTip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // 总金额
        tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        // 余额小图标提示
        ivYueTip = (ImageView) view.findViewById(R.id.iv_yue_tip);
        ivYueTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYueTip();
            }
        });

        // 充值
        tvRecharge = (TextView) view.findViewById(R.id.tv_chongzhi);
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "true" counts; a null flag or any other value shows the
                // recharge tip instead.
                if ("true".equals(AccountState.getInstance().getPurchaseFlag())) {
                    dismissYueTip();
                    RechargeActivity.launch(getActivity(), null, 1);
                } else {
                    showRechargeTip();
                }

            }
        });

        // With no arguments, yue stays null and showTotalMoney displays "0.00".
        if (getArguments() != null) {
            yue = getArguments().getString("yue");
        }
        showTotalMoney();
    }


    /**
     * Requests only the current balance. The reply arrives in onResult.
     */
    private void requestBalance() {
        httpManager.get("/bss/account/wallet/balance/get",
                new TypeToken<HttpResult<Double>>() {
                }.getType(), eventTag);
    }

    private void showTotalMoney() {
        if (TextUtils.isEmpty(yue)) {
            tvTotalMoney.setText("0.00");
        } else {
            tvTotalMoney.setText(yue);
        }
    }

    private void showYueTip () {
        // Created once and reused. It is not cancelable, so only its buttons close it, and both
        // results simply dismiss it.
        if (yueTipDialog == null) {
            yueTipDialog = new TipDialog(getActivity());
            yueTipDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean result, String value) {
                    if (result) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            yueTipDialog.setCancelable(false);
        }
        if (!yueTipDialog.isShowing()) {
            yueTipDialog.show();
            yueTipDialog.setContentText(getString(R.string.amt_used_buy_more_service));
        }
    }

    private void dismissYueTip() {
        if (yueTipDialog != null && yueTipDialog.isShowing()) {
            yueTipDialog.dismiss();
        }
    }

    private void showRechargeTip() {
        // The confirm result opens PayActivity2 before dismissing; cancel only dismisses.
        if (rechargeDialog == null) {
            rechargeDialog = new TipDialog(getActivity());
            rechargeDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean result, String value) {
                    if (result) {
                        PayActivity2.launch(getActivity(), null, -1);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            rechargeDialog.setCancelable(false);
        }
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
            rechargeDialog.setContentText(getString(R.string.please_buy_mz));
        }
    }

    private void dismissRechargeTip() {
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
    }
}
