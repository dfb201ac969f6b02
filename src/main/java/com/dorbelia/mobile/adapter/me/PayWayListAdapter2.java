/*
 * Lists payment accounts in a ListView: each row shows the account, the remark, and the balance
 * with a currency symbol, plus an action button and an edit button. getView recycles rows through
 * a ViewHolder tag and chooses one of two row layouts by SDK level. It highlights the row whose id
 * matches selectedId and tags both buttons with the position and an action code. One shared click
 * listener reads those tags, scrolls the row back to 0,0 and forwards position and action to an
 * optional OnActionListener.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class PayWayListAdapter2 extends BaseAdapter {
    private Context context;
    private List<PayWayVO> payWays;

    public boolean enabled = true;

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    private String selectedId;

    /**
     * Width in pixels given to ll_right in getView; it stays 0 unless set on an SDK level above
     * KITKAT.
     */
    private int rightWidth = 0;

    /**
     * Always two decimals: a balance of 12.5 shows as 12.50, and 3 shows as 3.00.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * When false, getView hides the balance text but keeps its space (INVISIBLE).
     */
    private final boolean showBalance;

    public class ViewHolder{
        @BindView(R.id.tv_list_pay_title)
        TextView tv_list_pay_title;
        @BindView(R.id.tv_list_payaccount_remark)
        TextView tv_list_payaccount_remark;
        @BindView(R.id.tv_list_accountBalance)
        TextView tv_list_accountBalance;
        @BindView(R.id.deletBtn)
        TextView deletBtn;
        @BindView(R.id.editBtn)
        TextView editBtn;
        @BindView(R.id.ll_lay)
        LinearLayout ll_lay;
        @BindView(R.id.ll_item_container)
        LinearLayout ll_item_container;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public PayWayListAdapter2(Context context, List<PayWayVO> payWays, boolean showBalance) {
        this.context = context;
        this.payWays = payWays;
        this.showBalance = showBalance;
    }


    @Override
    public int getCount() {
        return payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRightWidth(int rightWidth) {
        // Ignored on KITKAT and below, where the other row layout is used and getView sets no
        // layout params.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.rightWidth = rightWidth;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {// 5.0在ListView上使用侧滑菜单的兼容处理
                convertView = LayoutInflater.from(context).inflate(R.layout.pay_account_menu2, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.pay_account_menu, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayWayVO vo = payWays.get(position);
        holder.tv_list_pay_title.setText(vo.getAccount());
        holder.tv_list_payaccount_remark.setText(vo.getRemark());
        holder.tv_list_accountBalance.setText(CurrencySymbols.getCurrencySymbol(context)+ amountFormat.format(vo.getAccountBalance()));


        // The row container fills the width and ll_right takes rightWidth, so with rightWidth 0
        // the right button area has no width.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {// 5.0在ListView上使用侧滑菜单的兼容处理
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.ll_item_container.setLayoutParams(lp);

            LinearLayout.LayoutParams lprl = new LinearLayout.LayoutParams(rightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.ll_right.setLayoutParams(lprl);
        }

        // Action codes carried in tag_second: 1 when the account is available (operate text, red),
        // 2 when it is not (yes text, green), and 3 for edit. The listener tells the buttons apart
        // only by this code.
        if(vo.isAvailable()) {
            holder.deletBtn.setText(context.getString(R.string.operate));// 可编辑
            holder.deletBtn.setBackgroundResource(R.color._red );
            holder.deletBtn.setTag(R.id.tag_first, position);
        holder.deletBtn.setTag(R.id.tag_second, 1);
        } else {// 不可编辑
            holder.deletBtn.setBackgroundResource(R.color.green_button );
            holder.deletBtn.setText(context.getString(R.string.yes));
            holder.deletBtn.setTag(R.id.tag_first, position);
            holder.deletBtn.setTag(R.id.tag_second, 2);
        }

        holder.deletBtn.setOnClickListener(this.actionClickListener);

        holder.editBtn.setTag(R.id.tag_first, position);
        holder.editBtn.setTag(R.id.tag_second, 3);
        holder.editBtn.setOnClickListener(this.actionClickListener);

        // Only the false case sets visibility; because showBalance is final, every row gets the
        // same result.
        if(false == showBalance) {
            holder.tv_list_payaccount_remark.setVisibility(View.VISIBLE);
            holder.tv_list_accountBalance.setVisibility(View.INVISIBLE);
        }

        // Highlights only when selectedId is non-empty, is not '0', and equals the account id as
        // text; for example, selectedId '5' matches getId() 5.
        if (!TextUtils.isEmpty(selectedId) && !"0".equals(selectedId) && selectedId.equals(String.valueOf(vo.getId()))) {
            holder.tv_list_pay_title.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            holder.tv_list_payaccount_remark.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            holder.tv_list_pay_title.setTextColor(context.getResources().getColor(R.color.product_list_name));
            holder.tv_list_payaccount_remark.setTextColor(context.getResources().getColor(R.color.product_list_price_unit));
        }

            return convertView;
    }

    public interface OnActionListener {
        void onAction(int position, int action);
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getView sets both tags before attaching this listener, so these casts read integers.
            int position = (int) v.getTag(R.id.tag_first);
            int action = (int) v.getTag(R.id.tag_second);
            // Expects the button to sit two levels below the view whose scroll is reset. The reset
            // happens before the listener runs, even when no listener is set.
            ViewGroup p = (ViewGroup) v.getParent().getParent();
            p.scrollTo(0, 0);
            if(listener != null) {
                listener.onAction(position, action);
            }
        }
    };

    private OnActionListener listener;

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }
}
