/*
 * Binds one list row per stock report entry. Each row shows an optional photo, a product name
 * extended by spec and colour, optional type and unit lines, and four stock quantity lines in a
 * fill layout. The owner's item settings control each optional part, and the hidden flag masks the
 * opening and ending stock figures. formatQty turns every quantity into text with up to six
 * decimals.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.SkinUtil;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PurchaseSaleReportAdapter extends BaseAdapter {
    private Context context;
    private List<PSIReportVO> reports;
    private OwnerVO owner;

    /**
     * When true, opening and ending stock show as "- -" while the in and out quantities stay
     * visible. setHidden does not refresh, so notifyDataSetChanged is needed to apply it.
     */
    private boolean hidden = false;

    public PurchaseSaleReportAdapter(Context context, OwnerVO owner, List<PSIReportVO> reports) {
        this.context = context;
        this.owner = owner;
        this.reports = reports;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseSaleReportHolder holder;
        if (convertView == null) {
            holder = new PurchaseSaleReportHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_purchase_and_sale_report, null);
            holder.productImage = (RoundAngleImageView) convertView.findViewById(R.id.image_listProductSales);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_productDetails);
            holder.productType = (TextView) convertView.findViewById(R.id.tv_productType);
            holder.productCompany = (TextView) convertView.findViewById(R.id.tv_productCompany);
            holder.totalLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseSaleReportHolder) convertView.getTag();
        }
        SkinUtil.applySkin(context, (ViewGroup) convertView, "expense");

        PSIReportVO report = reports.get(position);
        if (!owner.getOwnerItemVO().isImgFlag()) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImagePlaceholder(holder.productImage, report.getProdPhoto(), R.mipmap.noimage);
        }
        // 对产品名称特殊处理
        String productName = report.getProductName();
        String prodSpecName = report.getProdSpecName();
        String prodColourName = report.getProdColourName();
        // Spec goes before colour, each only when its flag is on and its value is non-empty.
        // "Cup", "500ml" and "Blue" give "Cup-500ml-Blue".
        if (owner.getOwnerItemVO().isSpecFlag()) {
            productName += (TextUtils.isEmpty(prodSpecName) ? "" : "-" + prodSpecName);
        }
        if (owner.getOwnerItemVO().isColorFlag()) {
            productName += (TextUtils.isEmpty(prodColourName) ? "" : "-" + prodColourName);
        }
        holder.productName.setText(productName);

        String prodLabelName = report.getProdLabelName();
        // Type and unit lines show "-" for empty values. Their visibility is set both ways for
        // recycled rows.
        if (!owner.getOwnerItemVO().isProductTypeFlag()) {
            holder.productType.setVisibility(View.GONE);
        } else {
            holder.productType.setVisibility(View.VISIBLE);
            holder.productType.setText(context.getString(R.string.product_classify_name) + ":" + (TextUtils.isEmpty(prodLabelName) ? "-" : prodLabelName));
        }

        String unitName = report.getUnitName();
        if (!owner.getOwnerItemVO().isUnitFlag()) {
            holder.productCompany.setVisibility(View.GONE);
        } else {
            holder.productCompany.setVisibility(View.VISIBLE);
            holder.productCompany.setText(context.getString(R.string.unit) + ":" + (TextUtils.isEmpty(unitName) ? "-" : unitName));
        }

        List<CharSequence> totalList = new ArrayList<>();
        BigDecimal qtyBegin = report.getInvQtyBegin();
        BigDecimal qtyIn = report.getInvInQty();
        BigDecimal qtyEnd = report.getInvQtyEnd();
        BigDecimal qtyOut = report.getInvOutQty();
        // Four lines in a fixed order: opening stock, in, ending stock, out. Only the opening line
        // adds a colon after its label.
        totalList.add(context.getString(R.string.init_stock) + ":" + (hidden ? "- -" : formatQty(qtyBegin)));
        totalList.add(context.getString(R.string.display_in_qty) + formatQty(qtyIn));
        totalList.add(context.getString(R.string.display_end_stock) + (hidden ? "- -" : formatQty(qtyEnd)));
        totalList.add(context.getString(R.string.displayOutQty) + formatQty(qtyOut));
        holder.totalLayout.setTexts(totalList, "expense");
        return convertView;
    }

    /**
     * A null quantity is treated as zero, so it prints as "0".
     */
    private static String formatQty(BigDecimal qty) {
        if (qty == null) {
            qty = new BigDecimal(0);
        }
        DecimalFormat qtyFormat = new DecimalFormat("0.######");
        // ROUND_UP rounds away from zero at six places before the formatter sees the value. So
        // 1.0000001 becomes 1.000001 and -1.0000001 becomes -1.000001, while 2.5 still prints as
        // 2.5.
        qty = qty.setScale(6, BigDecimal.ROUND_UP);
        return qtyFormat.format(qty);
    }

    /**
     * Caches the row's views so a recycled row skips the lookups.
     */
    public class PurchaseSaleReportHolder {
        RoundAngleImageView productImage;
        TextView productName;
        TextView productType;
        TextView productCompany;
        CustomFillLayout totalLayout;
    }
}
