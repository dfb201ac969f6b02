/*
 * Renders order detail lines as report rows: each OrderDetailVO becomes a product image, a name
 * line, a quantity line, a warehouse line and an optional remark. remindType decides whether
 * images may appear, and orderType picks the label in front of the quantity. The owner's item and
 * business flags switch individual parts on or off. Rows are recycled through a ViewHolder kept in
 * the view tag. The owner, the list, and each detail's ProdDimUnitVO and ProdDimAttrVO must be
 * non-null when getView runs.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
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
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.RoundAngleImageView;

import java.text.DecimalFormat;
import java.util.List;

public class ReportProductGroupAdapter extends BaseAdapter {
    private List<OrderDetailVO> orders;
    private Context context;
    private OwnerVO owner;
    /**
     * Up to seven decimals with trailing zeros dropped, so 4.50 shows as 4.5.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.#######");
    /**
     * Both values are compared as plain strings in getView; a null or unrecognised value takes the
     * default branches.
     */
    private String remindType;
    private String orderType;


    public ReportProductGroupAdapter(Context context, List<OrderDetailVO> orders, OwnerVO owner, String orderType,
                                     String remindType) {
        this.context = context;
        this.orders = orders;
        this.owner = owner;
        this.remindType = remindType;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        // orders is dereferenced here, in getItem and in getView without a null check, so it must
        // be non-null.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_report_product_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailVO orderDetailVO = orders.get(position);

        //发货/收货提醒时显示图片
        if (!TextUtils.isEmpty(remindType)) {
            // Only the two reminder types set the image's visibility in this branch. Any other
            // non-empty remindType leaves it as the recycled row had it.
            if ("DeliveryRemind".equals(remindType) ||
                    "ReceiveRemind".equals(remindType)) {
                if (owner.getOwnerItemVO().isImgFlag()) {
                    holder.iv_product.setVisibility(View.VISIBLE);
                    String photoId = "";
                    // The colour photo wins when the line has a positive colorId and that photo id
                    // is positive; otherwise the product photo is used if its id is positive. If
                    // neither applies, photoId stays empty and the noimage placeholder is passed.
                    // For example, colorId 5 with colour photo 0 and product photo 42 gives 42.
                    if (orderDetailVO.getColorId() > 0 && orderDetailVO.getProdDimUnitVO().getProdDimAttrVO()
                            .getColorPhotoId() > 0) {
                        photoId = String.valueOf(orderDetailVO.getProdDimUnitVO()
                                .getProdDimAttrVO()
                                .getColorPhotoId());
                    } else if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId() > 0) {
                        photoId = String.valueOf(orderDetailVO.getProdDimUnitVO()
                                .getProdDimAttrVO()
                                .getProdPhotoId());
                    }
                    ImageLoader.loadImagePlaceholder(holder.iv_product, photoId, R.mipmap.noimage);
                } else {
                    holder.iv_product.setVisibility(View.GONE);
                }
            }
        } else {
            holder.iv_product.setVisibility(View.GONE);
        }

        //仓库
        if (owner.getOwnerBizVO().isSeparateWareFlag()) {
            holder.tv_warehouse.setVisibility(View.VISIBLE);
        } else {
            holder.tv_warehouse.setVisibility(View.GONE);
        }

        String unitStr = "";
        String prodName = "";
        String spect = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName();
        if (owner.getOwnerItemVO().isColorFlag()) {
            unitStr = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName();
        }
        if (owner.getOwnerItemVO().isSpecFlag()) {
            prodName = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
        }

        // Hyphens join name, spec and colour, and empty or disabled parts are skipped. For
        // example, name Cup with spec 300ml and colour Red gives Cup-300ml-Red.
        holder.tv_productDetail.setText(spect + (TextUtils.isEmpty(prodName) ? "" : "-" +
                prodName) + (TextUtils.isEmpty(unitStr) ? ""
                : "-" +
                unitStr));

        String sum = context.getString(R.string.str_sum_cn);
        // Delivery and receive orders each get their own label, and both refund types share the
        // raw-total-number label. Any other orderType, including null, keeps str_sum_cn.
        if ("deliveryOrder".equals(orderType)) {
            sum = context.getString(R.string.str_delivery_sum);
        } else if ("receiveOrder".equals(orderType)) {
            sum = context.getString(R.string.displayInQty);
        } else if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            sum = context.getString(R.string.str_raw_total_number);
        }

        // With the unit flag on, a non-empty unit name is appended straight after the number with
        // no space. For example, 12 and pcs give the label followed by 12pcs.
        if (owner.getOwnerItemVO().isUnitFlag()) {
            holder.tv_qty.setText(sum + quantityFormat.format(orderDetailVO.getDisplayQty()) + (TextUtils.isEmpty
                    (orderDetailVO.getProdDimUnitVO().getUnitName()) ? "" : orderDetailVO.getProdDimUnitVO()
                    .getUnitName()));
        } else {
            holder.tv_qty.setText(sum + quantityFormat.format(orderDetailVO.getDisplayQty()));
        }


        // An empty warehouse description leaves only the label.
        holder.tv_warehouse.setText(context.getString(R.string.allot_ware_house_name) + (TextUtils.isEmpty
                (orderDetailVO.getProdWHDescr()) ? "" : orderDetailVO.getProdWHDescr()));

        // The remark row needs both the owner's remark flag and a non-empty remark. Otherwise it
        // is hidden so that a recycled row does not show a stale remark.
        if (owner.getOwnerItemVO().isRemarkFlag() && !TextUtils.isEmpty(orderDetailVO.getRemark())) {
            holder.ll_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(orderDetailVO.getRemark());
        } else {
            holder.ll_remark.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the inflated
     * listview_report_product_group layout.
     */
    public class ViewHolder {
        //图片
        @BindView(R.id.iv_product)
        RoundAngleImageView iv_product;
        @BindView(R.id.productDetail)
        TextView tv_productDetail;
        @BindView(R.id.tv_qty)
        TextView tv_qty;   //数量
        @BindView(R.id.tv_warehouse)
        TextView tv_warehouse;   //仓库
        @BindView(R.id.tv_remark)
        TextView tv_remark;   //备注
        @BindView(R.id.ll_remark)
        LinearLayout ll_remark;   //备注布局


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
