/*
 * Shows a history of sent mail records in a list whose row layout is chosen by the caller. Each
 * row holds the recipients, the send date, content rendered from HTML, and an email address set
 * off by two bracket views. Rows are recycled through a holder kept in each view's tag, so
 * findViewById runs once per inflated row.
 */
package com.dorbelia.mobile.adapter.email;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.SendMailVO;

import java.util.List;

public class SendHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<SendMailVO> sendMails;
    /**
     * Any layout passed here must contain all six ids looked up in getView, or the matching holder
     * fields stay null.
     */
    private int layoutRes;

    /**
     * The list is kept by reference; getCount and getView read it live.
     */
    public SendHistoryAdapter(Context context, List<SendMailVO> mails, int res){
        this.sendMails = mails;
        this.layoutRes = res;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sendMails.size();
    }

    @Override
    public Object getItem(int position) {
        return sendMails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SendHistoryViewHolder sendHistoryViewHolder = null;
        if (convertView == null) {
            sendHistoryViewHolder = new SendHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            sendHistoryViewHolder.recipientsText = ((TextView) convertView
                    .findViewById(R.id.history_jieshou));
            sendHistoryViewHolder.dateText = ((TextView) convertView
                    .findViewById(R.id.email_date));
            sendHistoryViewHolder.contentText = ((TextView) convertView
                    .findViewById(R.id.history_zhuti));
            sendHistoryViewHolder.leftBracket = ((TextView) convertView
                    .findViewById(R.id.kuohu_left));
            sendHistoryViewHolder.emailText = ((TextView) convertView
                    .findViewById(R.id.emailAddress));
            sendHistoryViewHolder.rightBracket = ((TextView) convertView
                    .findViewById(R.id.kuohu_right));

            convertView.setTag(sendHistoryViewHolder);
        } else {
            sendHistoryViewHolder = (SendHistoryViewHolder) convertView.getTag();
        }

        sendHistoryViewHolder.recipientsText.setText(sendMails.get(position).getRecipients());
        sendHistoryViewHolder.dateText.setText(sendMails.get(position).getSendDateGongLi());
        // Html.fromHtml turns the stored content markup into styled text, so tags are rendered
        // rather than shown literally.
        CharSequence charSequence = Html.fromHtml(sendMails.get(position).getContent());
        sendHistoryViewHolder.contentText.setText(charSequence);
        sendHistoryViewHolder.emailText.setText(sendMails.get(position).getEmail());
        // Checks the text the view now holds and makes both brackets visible once the address just
        // set is non-empty; this branch never hides them.
        if(!TextUtils.isEmpty(sendHistoryViewHolder.emailText.getText())){
            sendHistoryViewHolder.leftBracket.setVisibility(View.VISIBLE);
            sendHistoryViewHolder.rightBracket.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's six views; the two bracket views only frame the email address.
     */
    class SendHistoryViewHolder {
        TextView recipientsText;  //接收邮箱
        TextView dateText;  //日期
        TextView contentText;  //主题
        TextView leftBracket;
        TextView emailText;//邮箱地址
        TextView rightBracket;
    }
}
