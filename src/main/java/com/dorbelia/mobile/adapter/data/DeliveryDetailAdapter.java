/*
 * Lists the product lines of a delivery or receiving reminder, one row per DeliveryRemindDetailVO.
 * The row labels depend on sourceName: the delivery report screen keeps the layout's wording, and
 * any other source switches to purchase and receive wording. On each bind, display switches are
 * read from the owner's item settings (image, colour, spec, remark) and from the reminder order
 * (yards), and remark and warehouse lines are added to a fill layout. Tapping the this-time
 * quantity passes the row position to the DeliveryItemListener.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeliveryDetailAdapter extends BaseAdapter {
    private Context context;
    private List<DeliveryRemindDetailVO> details;
    private String sourceName;
    /**
     * Drops trailing zeros and keeps up to six decimals, so 2.500 shows as 2.5 and 3 shows as 3.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private OwnerVO ownerVO;
    private DeliveryRemindOrderVO remindOrderVO;
    /**
     * Set only through the setters, and read on every bind, so changing it affects rows drawn
     * afterwards; rows already on screen change only after the adapter is told its data changed.
     */
    private boolean warehouseFlag;
    /**
     * These four flags are overwritten from ownerVO at the start of each getView, so values set
     * elsewhere do not last past the next bind.
     */
    private boolean remarkFlag;
    private boolean colorFlag;
    private boolean imgFlag;
    private boolean specFlag;

    public DeliveryDetailAdapter(Context context, List<DeliveryRemindDetailVO> details, String sourceName, OwnerVO ownerVO, DeliveryRemindOrderVO remindOrderVO) {
        this.context = context;
        this.details = details;
        this.sourceName = sourceName;
        this.ownerVO = ownerVO;
        this.remindOrderVO = remindOrderVO;
    }

    public void setWarehouseFlag(boolean flag) {
        this.warehouseFlag = flag;
    }

    /**
     * Called from the click handler without a null check, so it must be set before any quantity is
     * tapped.
     */
    private DeliveryItemListener itemClickListener;

    public void setItemClickListener(DeliveryItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // The report screens' names for setWarehouseFlag / setItemClickListener.
    public void setSeparateWareFlag(boolean flag) {
        setWarehouseFlag(flag);
    }

    public void setItemListener(DeliveryItemListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    /**
     * Receives the adapter position of the row whose this-time quantity was tapped.
     */
    public interface DeliveryItemListener {
        void onThisNumberClick(int position);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryDetailViewHolder holder = null;
        if (convertView == null) {
            holder = new DeliveryDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_delivery_details, null);
            holder.productNameView = (TextView) convertView.findViewById(R.id.productName);
            holder.saleNumberView = (TextView) convertView.findViewById(R.id.sale_purchase_Number);
            holder.receivedNumberView = (TextView) convertView.findViewById(R.id.delivery_receive_Number);
            holder.noDeliveryNumberView = (TextView) convertView.findViewById(R.id.nodelivery_receive_Number);
            holder.thisNumberView = (TextView) convertView.findViewById(R.id.ed_delivery_receive_thisNumber);
            holder.productImage = (RoundAngleImageView) convertView.findViewById(R.id.iv_product);
            holder.saleNumberWord = (TextView) convertView.findViewById(R.id.sale_purchase_number_word);
            holder.receivedNumberWord = (TextView) convertView.findViewById(R.id.delivery_receive_Number_word);
            holder.noDeliveryNumberWord = (TextView) convertView.findViewById(R.id.nodelivery_receive_Number_word);
            holder.thisTimeWord = (TextView) convertView.findViewById(R.id.delivery_receive_thisTimeWord);
            holder.totalFillLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            // The labels are set only when a row is inflated. This works because sourceName is
            // assigned once in the constructor and does not change between binds.
            if (!"DeliveryDetailsReportActivity".equals(sourceName)) {
                holder.saleNumberWord.setText(context.getString(R.string.purchase_sum_tip));
                holder.receivedNumberWord.setText(context.getString(R.string.received_sum_tip));
                holder.noDeliveryNumberWord.setText(context.getString(R.string.displayNoInQty));
                holder.thisTimeWord.setText(context.getString(R.string.text_yards_receiver_this_number));
            }
            convertView.setTag(holder);
        } else {
            holder = (DeliveryDetailViewHolder) convertView.getTag();
        }
        DeliveryRemindDetailVO detailVO = details.get(position);
        // ownerVO, its item settings and remindOrderVO must all be non-null, because each bind
        // reads flags from them.
        remarkFlag = ownerVO.getOwnerItemVO().isRemarkFlag();
        imgFlag = ownerVO.getOwnerItemVO().isImgFlag();
        colorFlag = ownerVO.getOwnerItemVO().isColorFlag();
        specFlag = ownerVO.getOwnerItemVO().isSpecFlag();
        ownerVO.getOwnerItemVO().isBoxFlag();
        boolean yardsFlag = remindOrderVO.isYardsFlag();
        remindOrderVO.isBoxDeliveryReceiveFlag();
        // When images are turned off, the image view is removed from layout. Otherwise it loads
        // the product photo, using the noimage placeholder.
        if (!imgFlag) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImagePlaceholder(holder.productImage, detailVO.getProdPhoto(), R.mipmap.noimage);
        }
        String prodColorName = "";
        String prodSpecName = "";
        String productName = detailVO.getProductName();
        // Colour and spec stay empty unless their flags are on, and an empty part adds no dash.
        if (colorFlag) {
            prodColorName = detailVO.getProdColourName();
        }
        if (specFlag) {
            prodSpecName = detailVO.getProdSpecName();
        }
        // For example, name Shirt, spec L and colour Red give Shirt-L-Red; with the colour flag
        // off this becomes Shirt-L.
        holder.productNameView.setText(productName + (TextUtils.isEmpty(prodSpecName) ? "" : "-" + prodSpecName) + (TextUtils.isEmpty(prodColorName) ? "" : "-" + prodColorName));
        // In yards mode with both values present, the text is the display quantity, an opening
        // bracket, the piece count and the pi string; for example 10 and 3 give 10(3 followed by
        // that string.
        if (yardsFlag) {
            if (detailVO.getDisplayQty() != null && detailVO.getPieceQty() != null) {
                holder.saleNumberView.setText(detailVO.getDisplayQty() + "(" + detailVO.getPieceQty() + context.getString(R.string.pi));
            } else {
                holder.saleNumberView.setText(detailVO.getDisplayQty());
            }
        } else {
            holder.saleNumberView.setText(detailVO.getDisplayQty());
        }
        // BOM lines show the right arrow; other lines remove it from layout.
        if (detailVO.isBom()) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        if (yardsFlag) {
            // Unlike the ordered quantity above, only the piece count is checked for null here and
            // in the undelivered block below.
            if (detailVO.getDeldPieceQty() != null) {

                holder.receivedNumberView.setText(detailVO.getDisplayDeldQty() + "(" + detailVO.getDeldPieceQty() + context.getString(R.string.pi));
            } else {
                holder.receivedNumberView.setText(detailVO.getDisplayDeldQty());
            }
        } else {
            holder.receivedNumberView.setText(detailVO.getDisplayDeldQty());
        }


        if (yardsFlag) {
            if (detailVO.getNoDeldPieceQty()!=null) {
                holder.noDeliveryNumberView.setText(detailVO.getDisplayNoDeldQty() + "(" + detailVO.getNoDeldPieceQty() + context.getString(R.string.pi));
            } else {
                holder.noDeliveryNumberView.setText(detailVO.getDisplayNoDeldQty());
            }
        } else {
            holder.noDeliveryNumberView.setText(detailVO.getDisplayNoDeldQty());
        }


        // A null quantity shows a prompt instead of a number: the delivery wording for the report
        // screen, and the receive wording otherwise.
        BigDecimal deliveryNum = detailVO.getDelyQtyNow();
        if (detailVO.getDelyQtyNow() != null) {
            holder.thisNumberView.setText(quantityFormat.format(deliveryNum));
        } else {

            if ("DeliveryDetailsReportActivity".equals(sourceName)) {
                holder.thisNumberView.setText(context.getResources().getString(R.string.delivery_this));
            } else {

                holder.thisNumberView.setText(context.getResources().getString(R.string.this_receive));
            }

        }

        // The position is stored on the view and read back when it is clicked, so a recycled row
        // reports the position it shows now. A new listener replaces the old one on every bind.
        holder.thisNumberView.setTag(R.id.tag_first, Integer.valueOf(position));
        holder.thisNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onThisNumberClick((Integer) v.getTag(R.id.tag_first));
            }
        });

        // Rebuilt on every bind. The remark line comes before the warehouse line, and the layout
        // gets an empty list when both flags are off.
        List<ViewItemModel> mViewItemModels = new ArrayList<ViewItemModel>();

        if (remarkFlag) {
            // The remark label is always shown when the flag is on, followed by the remark or
            // nothing.
            String remark = context.getResources().getString(R.string.remark_tip) + (TextUtils.isEmpty(detailVO.getRemark()) ? "" : detailVO.getRemark());
            ViewItemModel mViewItemModel = new ViewItemModel();
            mViewItemModel.setSingleLine(false);
            mViewItemModel.setFillText(remark);
            mViewItemModels.add(mViewItemModel);
        }

        if (warehouseFlag) {

            String warehouseName = context.getString(R.string.warehouse_name_tip) + (TextUtils.isEmpty(detailVO.getProdWHName()) ? "" : detailVO.getProdWHName());
            ViewItemModel mViewItemModel = new ViewItemModel();
            mViewItemModel.setSingleLine(false);
            mViewItemModel.setReportName("remindDetail");
            mViewItemModel.setFillText(warehouseName);
            mViewItemModels.add(mViewItemModel);
        }

        // Right padding of 12 is in pixels, because setPadding takes raw pixel values.
        holder.totalFillLayout.setPadding(0, 0, 12, 0);
        holder.totalFillLayout.setFillItems(mViewItemModels, "expense");
        return convertView;
    }

    /**
     * Holds one inflated row's views and is kept as the row tag, so binding a recycled row skips
     * the lookups.
     */
    public class DeliveryDetailViewHolder {
        TextView productNameView;
        TextView saleNumberView;
        TextView receivedNumberView;
        TextView noDeliveryNumberView;
        TextView thisNumberView;
        RoundAngleImageView productImage;
        TextView saleNumberWord;
        TextView receivedNumberWord;
        TextView noDeliveryNumberWord;
        TextView thisTimeWord;
        CustomFillLayout totalFillLayout;
        ImageView rightIcon;
    }
}
