/*
 * Shows key/value records in a RecyclerView, one LogisticsDealerViewHolder per row, and reports
 * row taps by position. onBindViewHolder fills the key text and puts a client or supplier label
 * into the value text. It also stores the position on the row so the click path can read it back.
 * The listener passed to the constructor receives each tap.
 */
package com.dorbelia.mobile.adapter.me;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.KeyValueObject;

import java.util.List;

public class IntellijRecordAdapter extends RecyclerView.Adapter{

    private List<KeyValueObject> records;
    private OnRecordSelectedListener listener;

    private final String INTELLIGENT_RECORD_SALES = "intelligentRecordSales"; // key为intelligentRecordSales时, 等于客户;否则为供应商

    public IntellijRecordAdapter(List<KeyValueObject> records, OnRecordSelectedListener listener) {
        this.records = records;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_intellij_record, parent, false);
        return new LogisticsDealerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogisticsDealerViewHolder mHolder = (LogisticsDealerViewHolder) holder;
        mHolder.tv_intellij_record_key.setText(records.get(position).getChineseKey());

        // Every literal %1$s in the value becomes the client label when the record's key equals
        // INTELLIGENT_RECORD_SALES, and the supplier label otherwise. For example, '%1$s name'
        // with key intelligentRecordSales becomes the client string followed by ' name'. A null
        // value fails at replace.
        String chineseValue = records.get(position).getChineseValue();
        chineseValue = chineseValue.replace("%1$s",
                mHolder.tv_intellij_record_value.getContext().getString(INTELLIGENT_RECORD_SALES.equals(records.get(position).getKey()) ? R.string.client : R.string.supplier));
        mHolder.tv_intellij_record_value.setText(chineseValue);

        // The click handler reads the position from this tag instead of capturing it, so a rebound
        // row reports the position it was last bound to.
        mHolder.ll_intellij_record_item.setTag(R.id.tag_first, position);
        mHolder.ll_intellij_record_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_first);
                // Called with no null check, so the constructor must receive a non-null listener.
                listener.onRecordSelected(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class LogisticsDealerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_intellij_record_key)
        protected TextView tv_intellij_record_key;
        @BindView(R.id.tv_intellij_record_value)
        protected TextView tv_intellij_record_value;
        @BindView(R.id.ll_intellij_record_item)
        protected LinearLayout ll_intellij_record_item;

        public LogisticsDealerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecordSelectedListener {
        void onRecordSelected(int position);
    }
}
