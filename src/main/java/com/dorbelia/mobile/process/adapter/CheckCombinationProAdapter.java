/*
 * Backs a ListView of processing-order lines, one row per OrderDetailVO in the list passed in,
 * from which component products are picked. getView recycles rows through a ViewHolder kept in the
 * view's tag and fills in the name, quantity, checkbox state and image. It also wires clicks: the
 * image opens ShowImageActivity, while the checkbox and the quantity text only report the row
 * position to the CheckListener given to setListener. The adapter does not change an item's
 * selection itself; the checkbox click passes the item's stored flag on to the listener.
 */
package com.dorbelia.mobile.process.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.utility.SpUtil;

import java.text.DecimalFormat;
import java.util.List;

public class CheckCombinationProAdapter extends BaseAdapter {

    private final Activity activity;
    private List<OrderDetailVO> orderItems;
    /**
     * Prints up to six decimals and drops trailing zeros: 2.500 shows as 2.5 and 3 shows as 3.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Scratch value, set in the checkbox click from the item's stored flag just before it is
     * handed to the listener.
     */
    private boolean selectedFlag;
    private CheckListener listener;
    private String stockSumText;
    /**
     * 1 labels rows with process_out_label; any other value uses process_in_label.
     */
    private int processType;

    public CheckCombinationProAdapter(Activity activity, List<OrderDetailVO> orderItems, int processType) {
        this.activity = activity;
        this.orderItems = orderItems;
        this.processType = processType;
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return orderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates a row only when the list has none to recycle; the holder is cached in the tag
        // so later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_check_combination_pro, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderDetailVO vo = orderItems.get(position);
        OwnerVO owner = getOwner();

        //面料名称
        holder.check_combination_name.setText(vo.getProdDimUnitVO().getProdDimAttrVO().getProdName());

        //库存量
        stockSumText = quantityFormat.format(vo.getLocalUseQty());
        holder.check_combination_stock_sum.setText(stockSumText);

        //选择的checkBox
        holder.check_combination_box.setChecked(vo.isLocalProductSelected());

        //领用 耗用
        holder.check_pro_title.setText(processType == 1 ? activity.getString(R.string.process_out_label) : activity.getString(R.string.process_in_label));

        //单头设置是否有图
        boolean isImg = owner.getOwnerItemVO().isImgFlag();
        //面料图片
        final Long photoId = vo.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId();

        // The photo id is turned into a string, so a null id becomes "null"; the same string goes
        // to the image screen when the image is tapped.
        ImageLoader.loadImagePlaceholder(holder.check_combination_img,String.valueOf(photoId), R.mipmap.noimage);
        holder.check_combination_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowImageActivity.class);
                intent.putExtra("prodPhoto", String.valueOf(photoId));
                activity.startActivity(intent);
                // Zero animation resources make the image screen appear without a transition.
                activity.overridePendingTransition(0, 0);
            }
        });
        // Visibility is set on every bind from the owner's image flag, so a recycled row that was
        // hidden shows again when the flag allows it.
        if (vo.getProdDimUnitVO() != null && vo.getProdDimUnitVO().getProdDimAttrVO() != null) {
            if (isImg) {
                holder.check_combination_img.setVisibility(View.VISIBLE);
            } else {
                holder.check_combination_img.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on each bind so that the captured position matches the item now
        // shown in a recycled row.
        holder.check_combination_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the flag stored on the item, which the checkbox's own toggle does not
                    // change, so the listener receives the state from before the click.
                    selectedFlag = orderItems.get(position).isLocalProductSelected();
                    listener.onCheckChanged(position, selectedFlag);
                }
            }
        });
        holder.check_combination_stock_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onStockClick(position);
            }
        });
        return convertView;

    }

    /**
     * Takes the owner from AppDataCache; if that is null, it parses the JSON saved under
     * SP_OWNER_INFO. Returns null when both are absent or empty.
     */
    private OwnerVO getOwner() {
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        if (owner == null && activity != null) {
            String s = SpUtil.getString(activity, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(s)) {
                owner = new Gson().fromJson(s, OwnerVO.class);
            }
        }
        return owner;
    }

    /**
     * Both callbacks receive the list position; onCheckChanged also gets the item's stored
     * selection, and onStockClick fires on a tap on the quantity text.
     */
    public interface CheckListener {
        void onCheckChanged(int position, boolean isChecked);

        void onStockClick(int position);
    }


    public class ViewHolder {

        @BindView(R.id.check_combination_name)
        TextView check_combination_name;
        @BindView(R.id.check_combination_box)
        CheckBox check_combination_box;
        @BindView(R.id.check_combination_img)
        ImageView check_combination_img;

        @BindView(R.id.check_combination_stock_sum)
        TextView check_combination_stock_sum;
        @BindView(R.id.check_pro_title)
        TextView check_pro_title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
