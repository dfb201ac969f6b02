/*
 * Looks up the header views of a sales entry row, covering client, date, product picker, scan and
 * add buttons, warehouse pickers and filter conditions, all from one item view. It then points a
 * second set of fields at the very same view objects, so code using either set of names drives the
 * same widgets. Last, it builds a small hidden progress spinner and attaches it to the product
 * row. Any view whose id the inflated layout lacks stays null, so callers must check before use.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.RowViewHolder;

public class SalesSearchHolder extends RowViewHolder {

    //客户layout
    public RelativeLayout clientLayout;
    //日期layout
    public RelativeLayout dateLayout;
    public TextView clientLabel, clientType, clientName, dateText;
    //产品layout
    public RelativeLayout productLayout;
    //选择产品图标、排序图标
    public ImageView productSelectIcon, productSortIcon;
    public TextView productSelectText;//选择产品
    //选择产品Layout
    public LinearLayout selectProductLayout, productSortLayout;
    //扫码、添加产品按钮
    public RelativeLayout scanLayout, addProductLayout;
    //调拨单中调出仓库、调入仓库Layout
    public RelativeLayout warehouseOutLayout, warehouseEnterLayout;
    //调拨单调出仓库导入按钮
    public ImageView warehouseOutImport;
    public TextView dateLabel;
    //调拨单调出仓库、调入仓库名称，仓库名称
    public TextView warehouseOutName, warehouseEnterName, warehouseName;
    //仓库layout
    public RelativeLayout warehouseLayout;
    //条件筛选Layout
    public LinearLayout conditionLayout;
    public LinearLayout conditionContainer;

    // The same views under the names the order product panel reads them by.
    public TextView clientLabelView, clientLevelView, clientNameView, dateLabelView, dateView;
    public TextView productTitleView, srcWarehouseView, tvOutWarehouse, tvEnterWarehouse, warehouseView;
    public RelativeLayout srcWarehouseLayout, destWarehouseLayout;
    public ImageView productArrowView, sortIconView;
    public LinearLayout sortLayout;
    //选择产品时的加载进度
    public ProgressBar productProgressView;

    /**
     * Binding runs eagerly here, so every field is set, or null when its id is missing, as soon as
     * the holder exists. The context is only needed to build and size the spinner.
     */
    public SalesSearchHolder(Context mContext, View itemView) {
        super(itemView);
        bindViews(itemView, mContext);
    }

    private void bindViews(View itemView, Context context) {
        clientLayout = (RelativeLayout) itemView.findViewById(R.id.rl_client);
        dateLayout = (RelativeLayout) itemView.findViewById(R.id.rl_date);
        clientLabel = (TextView) itemView.findViewById(R.id.tv_client_label);
        clientType = (TextView) itemView.findViewById(R.id.tv_client_type);
        clientName = (TextView) itemView.findViewById(R.id.tv_client_name);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);

        productSelectText = (TextView) itemView.findViewById(R.id.tv_product_select);
        productLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product);
        productSelectIcon = (ImageView) itemView.findViewById(R.id.iv_product_select);
        selectProductLayout = (LinearLayout) itemView.findViewById(R.id.ll_select_product);
        scanLayout = (RelativeLayout) itemView.findViewById(R.id.rl_scan);
        addProductLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add_product);
        productSortIcon = itemView.findViewById(R.id.iv_product_list_sort);
        productSortLayout = itemView.findViewById(R.id.ll_product_list_sort);
        warehouseOutLayout = (RelativeLayout) itemView.findViewById(R.id.rl_warehouse_out);
        warehouseEnterLayout = (RelativeLayout) itemView.findViewById(R.id.rl_warehouse_enter);
        dateLabel = (TextView) itemView.findViewById(R.id.tv_date_label);
        warehouseOutName = (TextView) itemView.findViewById(R.id.tv_warehouse_out_name);
        warehouseEnterName = (TextView) itemView.findViewById(R.id.tv_warehouse_enter_name);
        warehouseOutImport = (ImageView) itemView.findViewById(R.id.iv_warehouse_out_import);
        warehouseLayout = (RelativeLayout) itemView.findViewById(R.id.rl_warehouse);
        warehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
        conditionLayout = (LinearLayout) itemView.findViewById(R.id.rl_condition);
        conditionContainer = (LinearLayout) itemView.findViewById(R.id.ll_condition);

        // These are plain reference copies, not new lookups. Changing text or visibility through
        // an alias changes the same widget, and an alias is null whenever its source field is.
        clientLabelView = clientLabel;
        clientLevelView = clientType;
        clientNameView = clientName;
        dateLabelView = dateLabel;
        dateView = dateText;
        productTitleView = productSelectText;
        productArrowView = productSelectIcon;
        sortIconView = productSortIcon;
        sortLayout = productSortLayout;
        srcWarehouseLayout = warehouseOutLayout;
        destWarehouseLayout = warehouseEnterLayout;
        srcWarehouseView = warehouseOutName;
        // srcWarehouseView and tvOutWarehouse both hold the out-warehouse name text, so either
        // name reaches the same view.
        tvOutWarehouse = warehouseOutName;
        tvEnterWarehouse = warehouseEnterName;
        warehouseView = warehouseName;
        // The progress shown in place of the product arrow while products load sits beside it.
        productProgressView = new ProgressBar(context);
        // The spinner starts hidden and only shows once a caller makes it visible.
        productProgressView.setVisibility(View.GONE);
        // findViewById returns null when the layout has no product row. The spinner is then
        // created but never attached, so showing it has no visible effect.
        if (productLayout != null) {
            // Converts 20 dp to pixels. For example, density 3.0 gives a 60 x 60 px spinner; the
            // int cast drops any fraction.
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            // These rules centre the spinner vertically and pin it to the right edge of the
            // product row.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            productLayout.addView(productProgressView, lp);
        }
    }

}
