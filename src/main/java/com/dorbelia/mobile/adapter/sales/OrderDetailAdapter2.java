/*
 * Binds order detail rows for a load-more list. setOrderFlags stores the product flags and the two
 * display switches, derives a type label from orderType, and builds quantity and price formats
 * from the flags' custom digits. bindItemView then reads those flags to show or hide the product
 * picture and to fill in the name. bindSwipeButtons picks which swipe menu buttons a row holder
 * shows from a mode code. orderType must be assigned before setOrderFlags, and setOrderFlags must
 * run before bindItemView, because bindItemView reads productFlags with no null check.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.utility.swipedrag.SwipeBaseHolder;
import com.dorbelia.mobile.utility.swipedrag.SwipeProductHolder;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.util.List;

public class OrderDetailAdapter2 extends LoadMoreAdapter<OrderDetailVO> {

    /**
     * Read by setOrderFlags to pick typeLabel, so assign it before that call; changing it
     * afterwards does not update the label.
     */
    public String orderType;
    public OrderProductFlags productFlags;
    /**
     * Stays empty until setOrderFlags matches a known order type; an unmatched type keeps whatever
     * label was set before.
     */
    public String typeLabel = "";

    public boolean showAmounts = true;
    public boolean showQuantities = true;
    protected YCDecimalFormat quantityFormat;
    protected YCDecimalFormat priceFormat;
    public int swipePosition = 0;
    public boolean highlighted = false;

    public OrderDetailAdapter2(Context context, List<OrderDetailVO> orderDetails) {
        super(context, orderDetails);
    }

    public void setSwipePosition(int position) {
        swipePosition = position;
    }

    /** The rows' pictures changed: bind them again. */
    public void resetImages() {
        notifyDataSetChanged();
    }

    /** The product fragments' name for replaceItems. */
    public void setData(List<OrderDetailVO> details, boolean hasMore) {
        replaceItems(details, hasMore);
    }

    /** The requisition screen's name for setSwipePosition: which swipe buttons the rows show. */
    public void setMode(int position) {
        setSwipePosition(position);
    }

    /**
     * Delegates unchanged to setOrderFlags with the same three arguments.
     */
    public void setFlags(OrderProductFlags productFlags, boolean showAmts, boolean showQty) {
        setOrderFlags(productFlags, showAmts, showQty);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Sets the swipe menu for one row from a mode code. -2 hides copy, delete and the child
     * product button. -1 hides copy and delete but leaves the child product button as it was. 0
     * shows only a grey delete. 1 shows copy and a red delete, with copy in the primary colour
     * when highlighted and grey otherwise. Any other code changes nothing, so a recycled holder
     * keeps its earlier buttons.
     */
    public void bindSwipeButtons(Context context, int expanded, SwipeBaseHolder viewHolder) {
        switch (expanded) {
            case -2:
                viewHolder.copyMenu.setVisibility(View.GONE);
                viewHolder.deleteMenu.setVisibility(View.GONE);
                viewHolder.childProductMenu.setVisibility(View.GONE);
                break;

            case -1:
                viewHolder.copyMenu.setVisibility(View.GONE);
                viewHolder.deleteMenu.setVisibility(View.GONE);
                break;
            case 0:
                //此时不出现拷贝按钮
                viewHolder.copyMenu.setVisibility(View.GONE);
                viewHolder.deleteMenu.setVisibility(View.VISIBLE);
                viewHolder.deleteMenu.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                break;
            case 1:

                viewHolder.copyMenu.setVisibility(View.VISIBLE);
                viewHolder.deleteMenu.setVisibility(View.VISIBLE);
                if (highlighted) {
                    viewHolder.copyMenu.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    viewHolder.copyMenu.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                }
                viewHolder.deleteMenu.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));
                break;
        }
    }

    /**
     * Refund is checked first, by a case-sensitive substring match, so any type containing
     * "Refund", such as "purchaseRefund", gets the refund label; the other types need an exact
     * match. Both formats take their digit settings from productFlags.getCustomDigitsVO(), so
     * productFlags must not be null here.
     */
    public void setOrderFlags(OrderProductFlags productFlags, boolean showAmts, boolean showQty) {
        Log.e("ch_ttt", "---orderType == " + orderType);
        if (!TextUtils.isEmpty(orderType) && orderType.contains("Refund")) {
            typeLabel = context.getString(R.string.str_refund_colon);
        } else if ("delivery".equals(orderType)) {
            typeLabel = context.getString(R.string.str_delivery_colon);
        } else if ("receive".equals(orderType)) {
            typeLabel = context.getString(R.string.str_receiver_colon);
        } else if ("purchase".equals(orderType)) {
            typeLabel = context.getString(R.string.str_purchase_colon);
        } else if ("sales".equals(orderType)) {
            typeLabel = context.getString(R.string.str_sale_colon);
        }
        this.productFlags = productFlags;
        showAmounts = showAmts;
        showQuantities = showQty;

        quantityFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(productFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        priceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(productFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    /**
     * Shows or hides the picture from the image flag. The badge is attached to the picture's
     * layout, or to the name-number view with a right margin of 6 when pictures are hidden.
     */
    public void bindItemView(SwipeProductHolder item, OrderDetailVO orderDetailVO) {
        ProdVO product = orderDetailVO.getProduct();
        String photoId = null;
        if (productFlags.isImgFlag()) {
            item.productImage.setVisibility(View.VISIBLE);
            item.productImageLayout.setVisibility(View.VISIBLE);
            item.badge.setTargetView(item.productImageLayout);
        } else {
            item.productImage.setVisibility(View.GONE);
            item.productImageLayout.setVisibility(View.GONE);
            item.badge.setTargetView(item.productNameNumber);
            item.badge.setBadgeMargin(0, 0, 6, 0);
        }
        // Photo choice: the colour photo when the row has a colour and that colour has a photo,
        // else the product-dimension photo, else empty. For example, colour id 3, colour photo 0
        // and product photo 12 give "12".
        if (orderDetailVO.getColorId() > 0 && orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
            photoId = String.valueOf(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
        } else if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId() > 0) {
            photoId = String.valueOf(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId());
        } else {
            photoId = "";
        }
        if (null != product) {
            // The product's own photo value is used only when both dimension photos are missing.
            if (TextUtils.isEmpty(photoId)) {
                photoId = String.valueOf(product.getPhoto());
            }
            // Visibility was set just above from the image flag, so a picture loads only when
            // images are on, with the no-image resource passed along.
            if (item.productImage.getVisibility() == View.VISIBLE) {
                ImageLoader.loadRoundedImage(item.productImage, photoId
                        , R.mipmap.noimage);
            }
            // The product's name is shown when it is non-empty; otherwise the dimension
            // attribute's product name is shown.
            if (TextUtils.isEmpty(product.getChenName())) {
                item.productName.setText(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName());
            } else {
                item.productName.setText(product.getChenName());
            }
        } else {
            // Without a product, the row shows the no-image picture and a blank name, whatever the
            // image flag says.
            item.productImage.setImageResource(R.mipmap.noimage);
            item.productName.setText("");
        }
    }
}
