/*
 * Lists email attachment records as rows of listview_attachment, each with a type icon, the file
 * name, a delete icon and a clickable area. Views are found through ButterKnife when a row is
 * first inflated and are reused from the tag afterwards. Taps are not handled here; they are
 * passed with the row position to an OnAttachmentListener, which setListener must supply before
 * any row is tapped.
 */
package com.dorbelia.mobile.adapter.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.email.GetEmailFiles;

import java.util.List;

public class EmailAttachmentAdapter extends BaseAdapter {

    private Context context;
    private List<GetEmailFiles> files;
    private OnAttachmentListener listener = null;

    public EmailAttachmentAdapter(Context context, List<GetEmailFiles> mails){
        this.context = context;
        this.files = mails;
    }

    public void setListener(OnAttachmentListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_attachment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the exact kind "pdf" gets the PDF icon; every other kind shows the spreadsheet
        // icon.
        if (files.get(position).getKind().equals("pdf")){
            holder.iv_kind.setImageResource(R.drawable.pdf_2);
        } else {
            holder.iv_kind.setImageResource(R.drawable.excel_2);
        }

        holder.tv_name.setText(files.get(position).getFileName());
        // Listeners are replaced on each bind, so a recycled row reports its current position,
        // captured through the final parameter.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });

        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * Both callbacks receive the adapter position; the adapter itself does not remove or open
     * anything.
     */
    public interface OnAttachmentListener{
        void onDelete(int position);
        void onItemClick(int position);
    }

    class ViewHolder {
        @BindView(R.id.iv_kind)
        ImageView iv_kind;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.rl_click)
        RelativeLayout rl_click;

        public ViewHolder(View view) {
            // Fills the @BindView fields from the given row view; a missing view throws.
            ButterKnife.bind(this, view);
        }
    }
}
