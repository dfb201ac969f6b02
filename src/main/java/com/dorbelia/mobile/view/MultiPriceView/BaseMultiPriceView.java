/*
 * A vertical LinearLayout that shows one inflated item_price row per price bean and passes row
 * clicks to a PriceClickListener. setPrices drives the work: it reuses or rebuilds the rows, then
 * bindItem sets each row's tag, click handler and enabled colours, and subclasses fill in the name
 * and value text. Permission, unit name and outer position are read only at bind time, so their
 * setters must be called before setPrices to show. The more-price flag is read once, at
 * construction, from the app data cache.
 */
package com.dorbelia.mobile.view.MultiPriceView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.cache2.AppDataCache;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:多价格
 */

public class BaseMultiPriceView extends LinearLayout {
    protected Context context;
    /**
     * Rows keyed by their index as a string, e.g. "0" or "1"; setPrices compares its size with the
     * size of the new list.
     */
    protected HashMap<String, View> itemViews = new HashMap<>();
    protected LinearLayout container;
    /**
     * Drops trailing zeros and keeps up to six decimals: 12.50 shows as "12.5" and 3.0 as "3".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.######");
    protected boolean viewPermission = true;
    protected String unitName = "";
    protected boolean morePriceFlag = false;
    /**
     * -1 means there is no outer position; any other value is put in front of each row tag and
     * each click result.
     */
    private int outPosition = -1;

    private PriceClickListener priceClickListener = null;

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tags come from bindItem: with outPosition 3 and row 1 the tag is "3:1" and the
            // listener receives "3:1"; with -1 the tag is "1" and it receives "1".
            String tags[] = ((String) view.getTag()).split(":");
            if (priceClickListener != null) {
                if (outPosition == -1) {
                    priceClickListener.onPriceClick(tags[0]);
                } else {
                    priceClickListener.onPriceClick(tags[0] + ":" + tags[1]);
                }
            }
        }
    };

    public BaseMultiPriceView(Context context) {
        super(context);
        init(context);
    }

    public BaseMultiPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Null is treated as an empty list. With 3 rows and 3 beans, each row is rebound in place;
     * with 2 beans, every row is removed and 2 new ones are inflated and bound.
     */
    public void setPrices(@NonNull List<ProdMultiPriceVOSubmit> prods) {
        if (prods == null) {
            prods = new ArrayList<>();
        }
        //数量不变，重新给已有控件设置值；
        //数量变化，销毁控件，重新创建并设置值
        if (itemViews == null || itemViews.size() == prods.size()) {
            for (int i = 0; i < prods.size(); i++) {
                if (itemViews.containsKey(String.valueOf(i))) {
                    bindItem(itemViews.get(String.valueOf(i)), prods.get(i), i);
                }
            }
        } else {
            itemViews.clear();
            container.removeAllViews();
            for (int i = 0; i < prods.size(); i++) {
                View view = createItemView();
                bindItem(view, prods.get(i), i);
                itemViews.put(String.valueOf(i), view);
                container.addView(view);
            }
        }
    }

    /** The product editor's name for setPrices. */
    public void setPriceList(@NonNull List<ProdMultiPriceVOSubmit> prods) {
        setPrices(prods);
    }

    public void setViewPermission(boolean permission) {
        viewPermission = permission;
    }

    /**
     * @param position 父页面中的位置，点击回调时与条目位置一起传出
     */
    public void setOutPosition(int position) {
        outPosition = position;
    }

    public void setPriceClickListener(@NonNull PriceClickListener listener) {
        this.priceClickListener = listener;
    }

    public void setUnitName(String unit) {
        unitName = unit;
    }

    public int getSize() {
        return itemViews.size();
    }

    /**
     * Subclasses call this first and then set the texts. Without permission the row is greyed,
     * disabled and made unfocusable, so taps no longer reach the listener.
     */
    protected void bindItem(View view, ProdMultiPriceVOSubmit bean, int i) {
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_value = (TextView) view.findViewById(R.id.tv_content);

        if (outPosition == -1) {
            view.setTag(String.valueOf(i));
        } else {
            view.setTag(outPosition + ":" + i);
        }
        view.setOnClickListener(itemClickListener);
        if (!viewPermission) {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_666));
            tv_value.setTextColor(context.getResources().getColor(R.color.color_666));
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setEnabled(false);
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.left_text_color));
            tv_value.setTextColor(context.getResources().getColor(R.color.left_text_color));
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setEnabled(true);
        }
    }

    private void init(Context context) {
        this.context = context;
        // The view itself is the container, so rows are added directly as its children.
        this.container = this;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(params);

        // Any failure while reading the cache is printed and leaves morePriceFlag false, so
        // subclasses fall back to their default row names.
        try {
            morePriceFlag = AppDataCache.getInstance().getOwner().getOwnerBizVO().isMorePriceFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View createItemView() {
        return LayoutInflater.from(context).inflate(R.layout.item_price, null);
    }

    public interface PriceClickListener {
        /**
         * positions is the row index, or "outer:row" when setOutPosition was given a value other
         * than -1.
         */
        void onPriceClick(String positions);
    }
}
