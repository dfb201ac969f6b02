/*
 * Turns a list of client or partner summary records into list rows that show a name, a telephone
 * number and one amount picked by a numeric mode. The label for that amount depends on whether the
 * partner type is "customer". getView inflates a row or reuses one through a holder stored in the
 * view tag. It fills the label and the formatted amount, then may show one action button; the
 * source fragment name and a permission check decide which button, if any. Taps on that button go
 * to the optional OnClientActionListener with the row position and its record. The partner type is
 * read at bind time, so rows already on screen keep their old labels until the list binds them
 * again.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.util.List;

public class ClientInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ClientInfoPageVO> clientList;
    private int layoutResId;
    private int mode;  //金额类型：11 合同金额，12 已交付/已收货，13 未收/未付，14 已收/已付，15 预收/预付

    /**
     * Compared by exact string with four fragment names in getView; null or any other value sets
     * up no action button.
     */
    private String sourceFragment;

    /**
     * Label and amount text are fields shared by every row, not locals; getView rewrites both on
     * each bind when mode is 11 to 15.
     */
    private String tipMoney = "";
    private String moneyStr = "";
    /**
     * Only the exact value "customer" is tested; null or any other value selects the supplier-side
     * labels and permission keys.
     */
    private String partnerType;
    /**
     * May be null; button taps then do nothing.
     */
    private OnClientActionListener actionListener;
    private boolean showAction = false;

    public ClientInfoAdapter(Context context, List<ClientInfoPageVO> clientList, int layoutResId, String sourceFragment, String type, int mode) {
        super();
        this.clientList = clientList;
        this.layoutResId = layoutResId;
        this.context = context;
        this.sourceFragment = sourceFragment;
        this.mode = mode;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public void setActionListener(OnClientActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 保存对象
     */
    public class ClientInfoHolder {
        /**
         * Caches the row's child views so that recycled rows skip findViewById.
         */
        TextView moneyText, nameText, phoneText, paidText, actionButton, symbolText;
    }

    /**
     * 设置客户属性
     *
     * @param clientList  ClientInfoPageVO
     * @param layoutResId ResId
     */
    public ClientInfoAdapter(Context context, List<ClientInfoPageVO> clientList, int layoutResId, int mode) {
        super();
        this.clientList = clientList;
        this.layoutResId = layoutResId;
        this.context = context;
        this.mode = mode;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    @Override
    public int getCount() {
        // The adapter keeps the caller's list reference, so changes to that list show once the
        // list view is told to refresh.
        return clientList.size();
    }

    @Override
    public Object getItem(int position) {
        return clientList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClientInfoHolder holder = null;
        // A null view means nothing can be recycled, so the layout is inflated and its views are
        // looked up once and stored in the tag.
        if (view == null) {
            holder = new ClientInfoHolder();
            view = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.moneyText = (TextView) view.findViewById(R.id.client_title_money);

            holder.nameText = (TextView) view.findViewById(R.id.client_txt_name);
            holder.phoneText = (TextView) view.findViewById(R.id.client_txt_phone);
            holder.paidText = (TextView) view.findViewById(R.id.client_getmoney);
            holder.actionButton = (TextView) view.findViewById(R.id.button_client);
            holder.symbolText = (TextView) view.findViewById(R.id.tv_item_money_symbol);
            view.setTag(holder);
        } else {
            holder = (ClientInfoHolder) view.getTag();
        }

        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");
        // Set on every bind, so a recycled row always gets the current currency symbol.
        holder.symbolText.setText(CurrencySymbols.getCurrencySymbol(context));

        // Each mode picks a label and one amount getter, and "%.2f" rounds to two decimals: 1234.5
        // becomes "1234.50". String.format uses the default locale, so the decimal separator may
        // be a comma.
        if (mode == 11) {
            tipMoney = context.getResources().getString(R.string.contract_amt) + ":";
            moneyStr = String.format("%.2f", this.clientList.get(position).getContractAmt());
        } else if (mode == 12) {
            if("customer".equals(partnerType)){
                tipMoney = context.getResources().getString(R.string.deliveried) + ":";
            }else{
                tipMoney = context.getResources().getString(R.string.received) + ":";
            }
            moneyStr = String.format("%.2f", this.clientList.get(position).getDeldAmt());
        } else if (mode == 13) {
            if("customer".equals(partnerType)){
                // Modes 13 and 14 use the tip string as it is, while modes 11, 12 and 15 append
                // ":" to their label.
                tipMoney = context.getResources().getString(R.string.unreceivables_tip);
            }else{
                tipMoney = context.getResources().getString(R.string.unpayAmt_tip);
            }
            moneyStr = String.format("%.2f", this.clientList.get(position).getUnpaidAmt());
        } else if (mode == 14) {
            if("customer".equals(partnerType)){
                tipMoney = context.getResources().getString(R.string.receivablesed_tip);
            }else{
                tipMoney = context.getResources().getString(R.string.paidAmt_tip);
            }
            moneyStr = String.format("%.2f", this.clientList.get(position).getPaidAmt());
        } else if (mode == 15) {
            if("customer".equals(partnerType)){
                tipMoney = context.getResources().getString(R.string.prereceivables) + ":";
            }else{
                tipMoney = context.getResources().getString(R.string.pre_pay) + ":";
            }
            moneyStr = String.format("%.2f", this.clientList.get(position).getAdvanceAmt());
        }
        holder.moneyText.setText(tipMoney);
        holder.paidText.setText(moneyStr);
        holder.nameText.setText(this.clientList.get(position).getName());
        String phone = TextUtils.isEmpty(this.clientList.get(position).getTelephone()) ? this.clientList.get(position).getTelephone() : this.clientList.get(position).getTelephone();
        holder.phoneText.setText(phone);


        // The listeners capture the position, and the record is read from the list again at click
        // time, so a click gets whatever sits at that index then.
        final int finalPosition = position;

        // The four fragment names differ, so at most one of these blocks runs per bind. For the
        // customer no-delivery list, a delivery button fires the primary action.
        if ("ClientNoDeliveryFragment".equals(sourceFragment) && hasReceivePermission()) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(context.getResources().getString(R.string.delivery));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onPrimaryAction(finalPosition, clientList.get(finalPosition));
                    }
                }
            });
        }

        // For the customer receivables list, a collect-payment button fires the secondary action
        // when payment creation is allowed.
        if ("ClientNOReceivablesFragment".equals(sourceFragment) && hasPayPermission()) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(context.getResources().getString(R.string.shoukuan));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onSecondaryAction(finalPosition, clientList.get(finalPosition));
                    }
                }
            });
        }

        // For the supplier not-received list, a receiving button fires the primary action, gated
        // by the same receive check as the delivery button.
        if ("SupplierNoReceivedFragment".equals(sourceFragment) && hasReceivePermission()) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(context.getResources().getString(R.string.receiving));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onPrimaryAction(finalPosition, clientList.get(finalPosition));
                    }
                }
            });
        }

        // For the supplier payment list, a paid button fires the secondary action when payment
        // creation is allowed.
        if ("SupplierNOPaymentFragment".equals(sourceFragment) && hasPayPermission()) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(context.getResources().getString(R.string.paid));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onSecondaryAction(finalPosition, clientList.get(finalPosition));
                    }
                }
            });
        }

        return view;
    }

    private boolean hasPayPermission() {
        // The purchase-payment check runs first; for customers its result is replaced by the
        // sales-payment check.
        boolean hasPermission = OrderPermission.getInstance().canCreate(context, "purchasepay", false);
        if ("customer".equals(partnerType)) {
            hasPermission = OrderPermission.getInstance().canCreate(context, "salespay", false);
        }
        return hasPermission;
    }

    private boolean hasReceivePermission() {
        // Checks the "receiving" report key by default and the "delivery" key for customers.
        boolean hasPermission = ReportPermission.getInstance().canViewFmsReport(context, "receiving");
        if ("customer".equals(partnerType)) {
            hasPermission = ReportPermission.getInstance().canViewFmsReport(context, "delivery");
        }
        return hasPermission;
    }

    /**
     * The primary action is used by the delivery and receiving buttons, and the secondary action
     * by the collect-payment and paid buttons.
     */
    public interface OnClientActionListener {
        void onPrimaryAction(int position, ClientInfoPageVO clientInfo);
        void onSecondaryAction(int position, ClientInfoPageVO clientInfo);
    }
}
