/*
 * Binds a list of dimension rows to ListView items. getView reuses or inflates
 * listview_product_dim, writes the spec-color title and the formatted quantities, and shows the
 * piece-count, limit and box columns only when the owner's flags ask for them. The owner and the
 * edit right arrive later through setOwner, and they reach a row only on its next getView, so a
 * caller that changes them refreshes the list. Every column of a row shares one click handler,
 * which drops throttled taps and routes the rest to the ItemActionListener by view id.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.utility.CallThrottle;

import java.util.List;

/**
 * 产品属性（规格×颜色）列表：每行显示期初库存、件数和库存上下限，点击交给 ItemActionListener。
 */
public class ProductDimAdapter extends BaseAdapter {

    private Activity activity;
    private List<ProdDimVOSubmit> dims;
    /**
     * Set once at construction; false hides the title column in every row.
     */
    private boolean hasColorOrSpec;
    /**
     * Null until setOwner is called; while it is null, the piece-count, limit and box columns stay
     * hidden.
     */
    private OwnerVO owner;
    /**
     * Defaults to true, so stock taps reach the listener before setOwner is called. It is read
     * when the tap happens, so a later setOwner takes effect on existing rows without rebinding.
     */
    private boolean canEditStock = true;
    private ItemActionListener listener;
    /**
     * One throttle serves the whole adapter and is asked with the view id only. That id is the
     * same for a column in every row, so taps on the same column of two rows share one check.
     */
    private CallThrottle fastClickChecker = new CallThrottle();

    public ProductDimAdapter(Activity activity, List<ProdDimVOSubmit> dims, boolean hasColorOrSpec) {
        this.activity = activity;
        this.dims = dims;
        this.hasColorOrSpec = hasColorOrSpec;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * @param canEditStock 是否有修改期初库存的权限
     */
    public void setOwner(OwnerVO owner, boolean canEditStock) {
        this.owner = owner;
        this.canEditStock = canEditStock;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never reached for it.
        return dims == null ? 0 : dims.size();
    }

    @Override
    public Object getItem(int position) {
        return dims.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent but not attached, so the ListView adds it itself. A recycled
            // view keeps its old texts, visibility and listeners until they are overwritten below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_product_dim, parent, false);
        }
        ProdDimVOSubmit dim = dims.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_dim_name);
        TextView stock = (TextView) convertView.findViewById(R.id.tv_dim_stock);
        TextView batch = (TextView) convertView.findViewById(R.id.tv_dim_batch);
        TextView high = (TextView) convertView.findViewById(R.id.tv_dim_limit_high);
        TextView low = (TextView) convertView.findViewById(R.id.tv_dim_limit_low);
        TextView box = (TextView) convertView.findViewById(R.id.tv_dim_box);

        StringBuilder title = new StringBuilder();
        // Spec and color are joined by a hyphen only when both are present: spec M and color Red
        // give "M-Red", Red alone gives "Red", and neither gives an empty title.
        if (!TextUtils.isEmpty(dim.getSpec())) {
            title.append(dim.getSpec());
        }
        if (!TextUtils.isEmpty(dim.getColor())) {
            if (title.length() > 0) {
                title.append("-");
            }
            title.append(dim.getColor());
        }
        name.setText(title);
        name.setVisibility(hasColorOrSpec ? View.VISIBLE : View.GONE);
        stock.setText(NumberFormatter.format(dim.getInitQty()));
        // A null piece count shows as empty text rather than "null".
        batch.setText(dim.getInitPieceQty() == null ? "" : String.valueOf(dim.getInitPieceQty()));
        high.setText(NumberFormatter.format(dim.getWarnMaxQty()));
        low.setText(NumberFormatter.format(dim.getWarnMinQty()));

        // Each flag is false when the owner or its business or item part is missing. Visibility is
        // set both ways on every bind because a recycled row may carry the previous row's state.
        boolean yards = owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isYardsFlag();
        boolean warning = owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isInventoryWarningFlag();
        boolean boxing = owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isBoxFlag();
        batch.setVisibility(yards ? View.VISIBLE : View.GONE);
        high.setVisibility(warning ? View.VISIBLE : View.GONE);
        low.setVisibility(warning ? View.VISIBLE : View.GONE);
        box.setVisibility(boxing ? View.VISIBLE : View.GONE);

        // Built anew on every bind so that it captures this row's position; the recycled view's
        // old listener would report the row it was bound to before.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set, or when the throttle reports a fast
                // repeat of the same view id.
                if (listener == null || fastClickChecker.isFastClick(v.getId())) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.tv_dim_name) {
                    listener.onExpandClick(position);
                } else if (id == R.id.tv_dim_stock) {
                    // Without the edit right, a tap on opening stock does nothing; the other
                    // columns are not gated.
                    if (canEditStock) {
                        listener.onStockClick(position, 0);
                    }
                } else if (id == R.id.tv_dim_batch) {
                    listener.onBatchClick(position, 0);
                } else if (id == R.id.tv_dim_limit_high) {
                    listener.onHighLimitClick(position);
                } else if (id == R.id.tv_dim_limit_low) {
                    listener.onLowLimitClick(position);
                } else if (id == R.id.tv_dim_box) {
                    listener.onBoxClick(position);
                }
            }
        };
        name.setOnClickListener(click);
        stock.setOnClickListener(click);
        batch.setOnClickListener(click);
        high.setOnClickListener(click);
        low.setOnClickListener(click);
        box.setOnClickListener(click);
        return convertView;
    }

    /**
     * Callbacks that receive the row position; from this adapter, the type argument of the stock
     * and batch callbacks is always 0.
     */
    public interface ItemActionListener {
        void onExpandClick(int position);

        void onStockClick(int position, int type);

        void onWarnClick(int position);

        void onLengthClick(int position);

        void onWidthClick(int position);

        void onHeightClick(int position);

        void onVolumeClick(int position);

        void onBoxClick(int position);

        void onBatchClick(int position, int type);

        void onHighLimitClick(int position);

        void onLowLimitClick(int position);
    }
}
