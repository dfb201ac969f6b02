/*
 * Binds product rows showing the name, reference price, unit, SKU, image and a stock count, plus
 * an action button whose width is set from outside. The owner's image, unit and SKU flags decide
 * which of these appear. The owner is read once at construction from the app cache, or else from
 * JSON in shared preferences. Every clickable part stores its position and an action code in two
 * tags, and one shared listener passes both to OnActionListener: 0 for the row, 1 or 2 for the
 * button depending on availability, and 3 for the image.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.NullSafeStrings;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * ListView adapter for products
 */
public class ProductListAdapter extends BaseAdapter {

    private List<ProdListVO> items;
    private Context context;
    /**
     * Maps a product id to the count shown on the badge or the rate view; while it is null no
     * count is bound. setCounts does not refresh the list, so the counts show on the next bind.
     */
    private HashMap<Long, Integer> counts;

    /**
     * A snapshot taken in the constructor; a later change to the cached owner does not reach this
     * adapter.
     */
    private OwnerVO owner;
    /**
     * Stays 0 on KitKat and below, because setDeleteBtnWidth ignores calls there.
     */
    private int deleteBtnWidth = 0;
    private OnActionListener listener;
    private Gson gson = new Gson();
    /**
     * Shows prices with at most six decimals and no trailing zeros. For example, 19.90 prints as
     * 19.9.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.######");
    private boolean showPrice = true;

    public ProductListAdapter(Context mContext, List<ProdListVO> items) {
        // Set before any formatting, so every price is rounded HALF_UP and not with the default
        // HALF_EVEN.
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.items = items;
        this.context = mContext;
        this.owner = loadOwner();
    }

    /**
     * Uses the cached owner first and reads the JSON copy from preferences only when the cache is
     * empty and a context exists. It may return null, and then every owner-dependent feature below
     * stays off.
     */
    private OwnerVO loadOwner() {
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        if (owner == null && context != null) {
            String ownerValue = SpUtil.getString(context, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(ownerValue)) {
                owner = gson.fromJson(ownerValue, OwnerVO.class);
            }
        }
        return owner;
    }

    public void setDeleteBtnWidth(int width) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.deleteBtnWidth = width;
        }
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductListAdapter.ProductListViewHolder holder;
        if (convertView == null) {
            holder = new ProductListAdapter.ProductListViewHolder();
            // Only the newer layout has unit2View. On older devices it stays null, which is why it
            // is only touched under the same SDK check further down.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_product, null);
                holder.unit2View = (TextView) convertView.findViewById(R.id.list_product_unit2);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_product2, null);
            }

            holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_container);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_product_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.list_product_price);
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_product_img);
            holder.deleteBtn = (TextView) convertView.findViewById(R.id.deletBtn);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_lay);
            holder.unitView = (TextView) convertView.findViewById(R.id.list_product_unit);
            holder.skuView = (TextView) convertView.findViewById(R.id.sku);
            holder.rateView = (TextView) convertView.findViewById(R.id.tv_rate);
            // A badge is only created if the image flag is on when the row is inflated; the badge
            // code below runs under the same flag.
            if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isImgFlag()) {
                holder.badge = createBadge(holder.imageView);
            }
            convertView.setTag(holder);
        } else {
            holder = (ProductListAdapter.ProductListViewHolder) convertView.getTag();
        }

        // Code 0 marks a tap on the whole row.
        holder.layout.setTag(R.id.tag_first, position);
        holder.layout.setTag(R.id.tag_second, 0);
        holder.layout.setOnClickListener(itemClickListener);
        ProdListVO prodListVO = items.get(position);
        String unitString = "";
        // When the unit flag is on, the text is the unit prefix plus the unit, with a null unit
        // becoming an empty string; otherwise it stays empty.
        if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isUnitFlag()) {
            String unit = TextUtils.isEmpty(prodListVO.getUnit()) ? "" : prodListVO.getUnit();
            unitString = context.getString(R.string.unit_dot) + unit;
        }


        // Resets the container to full width and the button to deleteBtnWidth on every bind, so
        // recycled rows take up the current width.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.itemContainer.setLayoutParams(itemParams);

            LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(deleteBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.deleteBtn.setLayoutParams(deleteParams);

            // With images on, the unit goes in unitView; with images off it goes in unit2View, and
            // the other view is hidden.
            if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isImgFlag()) {
                holder.unitView.setVisibility(View.VISIBLE);
                holder.unit2View.setVisibility(View.GONE);
                holder.unitView.setText(unitString);
            } else {
                holder.unit2View.setVisibility(View.VISIBLE);
                holder.unitView.setVisibility(View.GONE);
                holder.unit2View.setText(unitString);
            }
        } else {
            holder.unitView.setText(unitString);
        }

        // An available product gets the operate label and code 1; any other product gets the yes
        // label, a blue background and code 2.
        if (prodListVO.isAvailable()) {
            holder.deleteBtn.setBackgroundResource(R.color.delete_btn);
            holder.deleteBtn.setText(context.getString(R.string.operate));
            holder.deleteBtn.setTag(R.id.tag_first, position);
            holder.deleteBtn.setTag(R.id.tag_second, 1);
        } else {
            holder.deleteBtn.setText(context.getString(R.string.yes));
            holder.deleteBtn.setBackgroundResource(R.color.blue_word);
            holder.deleteBtn.setTag(R.id.tag_first, position);
            holder.deleteBtn.setTag(R.id.tag_second, 2);
        }

        holder.deleteBtn.setOnClickListener(itemClickListener);

        String priceString = "";
        double priceDouble = items.get(position).getSalePrice();
        priceString = priceFormat.format(priceDouble);
        if (TextUtils.isEmpty(priceString)) {
            priceString = CurrencySymbols.getCurrencySymbol(context) + "0";
        }

        // INVISIBLE keeps the price's space in the layout, so hiding prices does not move the
        // other views in the row.
        if (showPrice) {
            holder.priceView.setText(context.getString(R.string.reference_price) + CurrencySymbols.getCurrencySymbol(context) + priceString);
            holder.priceView.setVisibility(View.VISIBLE);
        } else {
            holder.priceView.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(items.get(position).getName());

        // 如果老闄开启了 货品图片功能，则显示。否则过滤掉
        if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isImgFlag()) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImagePlaceholder(holder.imageView, NullSafeStrings.longToString(items.get(position).getPhoto()), R.mipmap.noimage);
            holder.imageView.setTag(R.id.tag_first, position);
            holder.imageView.setTag(R.id.tag_second, 3);
            holder.imageView.setOnClickListener(itemClickListener);
            // The count is looked up by product id. A count of 0 hides the badge; a count of 5
            // shows "5".
            if (null != counts) {
                int inventory = counts.get(prodListVO.getId());
                if (0 != inventory) {
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setText(String.valueOf(inventory));
                } else {
                    holder.badge.setVisibility(View.GONE);
                }
            }
        } else {
            // Without images, the same count goes into rateView.
            holder.imageView.setVisibility(View.GONE);
            if (null != counts) {
                int inventory = counts.get(prodListVO.getId());
                if (0 != inventory) {
                    holder.rateView.setVisibility(View.VISIBLE);
                    holder.rateView.setText(String.valueOf(inventory));
                } else {
                    holder.rateView.setVisibility(View.GONE);
                }
            }
        }

        String skuString = "";
        skuString = TextUtils.isEmpty(prodListVO.getSku()) ? "" : prodListVO.getSku();
        // The SKU text is always built, but it is shown with its prefix only when the owner's SKU
        // flag is on.
        if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isSkuFlag()) {
            holder.skuView.setVisibility(View.VISIBLE);
            holder.skuView.setText(context.getResources().getString(R.string.stock_sku) + skuString);
        } else {
            holder.skuView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setCounts(HashMap<Long, Integer> counts) {
        this.counts = counts;
    }

    /**
     * Places the badge at the top-left of the image with small margins, a red rounded background
     * and white single-line text. It starts hidden until a count is bound.
     */
    private BadgeView createBadge(final View view) {
        BadgeView badge = new BadgeView(context);
        badge.setTargetView(view);
        badge.setBadgeMargin(0, 6, 5, 0);
        badge.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
        badge.setBackground(9, Color.RED);
        badge.setTextColor(Color.parseColor("#FFFFFF"));
        badge.setSingleLine();
        badge.setVisibility(View.GONE);
        return badge;
    }

    /**
     * UI holder
     */
    public static class ProductListViewHolder {
        LinearLayout itemContainer;
        TextView nameView;
        TextView priceView;
        ImageView imageView;
        TextView deleteBtn;
        LinearLayout layout;
        TextView unitView;
        TextView unit2View;

        TextView skuView;
        TextView rateView;
        BadgeView badge;
    }

    /**
     * One listener is shared by every row and view; it finds out what was tapped only from the two
     * tags written in getView.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int itemIndex = (Integer) v.getTag(R.id.tag_first);
            int actionType = (Integer) v.getTag(R.id.tag_second);
            // For code 1 the parent is scrolled back to its origin before the callback runs, which
            // closes the swiped row first.
            if (1 == actionType) {
                ((ViewGroup) v.getParent()).scrollTo(0, 0);
            }
            if (null != listener) {
                listener.onItemAction(itemIndex, actionType);
            }
            // For code 2 the parent is scrolled back only after the callback has returned.
            if (2 == actionType) {
                ((ViewGroup) v.getParent()).scrollTo(0, 0);
            }
        }
    };

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * viewType receives the action code: 0 for the row, 1 or 2 for the button, 3 for the image.
     */
    public static interface OnActionListener {
        public void onItemAction(int itemIndex, int viewType);
    }

}
