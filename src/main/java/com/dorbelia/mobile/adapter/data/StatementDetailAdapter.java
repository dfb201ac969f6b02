/*
 * Renders each StatementDetailVO of a statement as a ListView row: a product title, a formatted
 * total amount and a CustomFillLayout of labelled facts. Which facts appear is decided per row
 * from the OwnerVO's item and business settings, plus the client-SKU and yards switches passed to
 * the constructor. The order in which models are added to the list fixes their order on screen.
 * getView recycles rows through a DetailViewHolder kept in the view tag, so every text and icon
 * visibility it manages is reassigned on each call.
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
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 对账单详情适配器
 */
public class StatementDetailAdapter extends BaseAdapter {

    private Context context;
    private List<StatementDetailVO> details;
    private int layoutRes;
    private OwnerVO owner;
    private String itemType;
    private boolean showClientSku; // 是否显示客户SKU
    private boolean showYards; // 是否显示码单
    /**
     * These three flags are overwritten from the owner's item settings on every getView call
     * before they are read, so they carry no state from one row to the next.
     */
    private boolean boxFlag;
    private boolean colorFlag;
    private boolean specFlag;
    /**
     * Drops trailing zeros and keeps up to six decimals with the default HALF_EVEN rounding:
     * 12.500 prints as 12.5, 3 as 3, and 0.1234567 as 0.123457.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Always two decimals: 5 prints as 5.00 and 1234.567 as 1234.57.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Recomputed for each row from itemType inside getView, so the value of the last row bound is
     * the one held.
     */
    private String priceLabel;

    /**
     * layoutRes is the row layout to inflate and must contain flow_productDetails, flow_totalAmt,
     * iv_right_icon and cfv_total. owner must carry both item and business settings, because
     * getView reads them for every row.
     */
    public StatementDetailAdapter(Context context, List<StatementDetailVO> details, int layoutRes, OwnerVO owner, String itemType, boolean showClientSku, boolean showYards) {
        this.context = context;
        this.details = details;
        this.layoutRes = layoutRes;
        this.owner = owner;
        this.itemType = itemType;
        this.showClientSku = showClientSku;
        this.showYards=showYards;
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
        DetailViewHolder holder;
        if (convertView == null) {
            // Only a fresh row is inflated and searched for its views; the holder is stored as the
            // tag so recycled rows reuse those lookups.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new DetailViewHolder();
            holder.productNameView = (TextView) convertView.findViewById(R.id.flow_productDetails); // 名称
            holder.amountView = (TextView) convertView.findViewById(R.id.flow_totalAmt); // 总金额
            holder.bomIcon = (ImageView) convertView.findViewById(R.id.iv_right_icon); // 右侧bom图标
            holder.fillLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        StatementDetailVO statementDetailVO = details.get(position);
        if (statementDetailVO == null) {
            return null;
        }
        // Both branches set the icon's visibility, because a recycled row may still show the icon
        // left by an earlier BOM item.
        if (statementDetailVO.isBom()) {
            holder.bomIcon.setVisibility(View.VISIBLE); // 显示bom图标
        }
        else {
            holder.bomIcon.setVisibility(View.GONE);
        }

        // 是否显示箱数
        boxFlag = owner.getOwnerItemVO().isBoxFlag();
        // 是否显示颜色
        colorFlag = owner.getOwnerItemVO().isColorFlag();
        // 是否显示规格
        specFlag = owner.getOwnerItemVO().isSpecFlag();

        // Color and spec default to empty, so a disabled flag or a blank value adds no suffix to
        // the title.
        String productColor = "";
        String standard = "";
        String productName = statementDetailVO.getProductName(); // 商品名称
        if (colorFlag) {
            productColor = statementDetailVO.getProdColourName(); // 颜色
        }
        if (specFlag) {
            standard = statementDetailVO.getProdSpecName(); // 规格
        }
        // The title is name, then spec, then color, each suffix prefixed by a dash only when
        // non-empty. Name Shirt, spec L and color Red give Shirt-L-Red; with an empty spec the
        // result is Shirt-Red.
        holder.productNameView.setText(productName + (TextUtils.isEmpty(standard) ? "" : ("-" + standard)) + (TextUtils.isEmpty(productColor) ? "" : ("-" + productColor)));

        BigDecimal totalAmt = statementDetailVO.getRawTotalAmt();
        // A null total prints as the currency symbol followed by 0.00.
        holder.amountView.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(totalAmt == null ? BigDecimal.ZERO : totalAmt)); // 总金额

        // 箱数
        ViewItemModel eachBoxModel = new ViewItemModel();
        // New models are built on every call, so nothing set for one row leaks into another.
        ViewItemModel totalBoxModel = new ViewItemModel();

        ViewItemModel totalAmtModel = new ViewItemModel();
        ViewItemModel qtyModel = new ViewItemModel();
        ViewItemModel priceModel = new ViewItemModel();
        ViewItemModel barCodeModel = new ViewItemModel();
        ViewItemModel yardsModel = new ViewItemModel();
        ViewItemModel remarkModel = new ViewItemModel();

        List<ViewItemModel> list = new ArrayList<>();

        // When enabled, the client SKU is the first entry in the fill layout, stored in
        // totalAmtModel. An empty SKU still shows the label and colon with nothing after them.
        if (showClientSku) {
            String clientSku = TextUtils.isEmpty(statementDetailVO.getClientSku()) ? "" : statementDetailVO.getClientSku(); // 客户SKU
            totalAmtModel.setFillText(context.getString(R.string.client_sku) + ":" + clientSku);
            totalAmtModel.setSingleLine(true);
            list.add(totalAmtModel); // 客户SKU
        }

        // When yards are on in the owner's business settings, the piece count is appended after an
        // opening parenthesis: display qty 20 and piece qty 3 give the sum label, then 20(3, then
        // the pi string. A blank display quantity shows a dash and no piece count.
        String pieces = "";
        if (!TextUtils.isEmpty(statementDetailVO.getDisplayQty())) {
            if (owner.getOwnerBizVO().isYardsFlag()) {
                pieces = "(" + statementDetailVO.getPieceQty() + context.getString(R.string.pi);
            }
            qtyModel.setFillText(context.getString(R.string.str_total_sum) + statementDetailVO.getDisplayQty()+pieces); // 总件数
        } else {
            qtyModel.setFillText(context.getString(R.string.str_total_sum) + "-"); // 总件数
        }

        list.add(qtyModel);

        // Any itemType other than clientAccountItem is labelled with the purchase price string.
        // itemType must be non-null, because equals is called on it.
        if (!itemType.equals("clientAccountItem")) {
            priceLabel = context.getString(R.string.me_setting_purchage_price); // 价格
        } else {
            priceLabel = context.getString(R.string.me_setting_sale_price); // 价格
        }

        if (statementDetailVO != null) {
            // The unit price uses the six-decimal quantity format, so 12.50 prints as 12.5 and a
            // null price as 0.
            priceModel.setFillText(priceLabel + ":" + CurrencySymbols
                    .getCurrencySymbol(context) + qtyFormat.format(statementDetailVO.getUnitPrice() == null ? BigDecimal.ZERO : statementDetailVO.getUnitPrice())); // 单价
        } else {
            priceModel.setFillText(priceLabel + ":-");
        }

        list.add(priceModel); // 单价
        // Yards and batch entries appear only when the owner has yards enabled. The yards entry
        // also needs the showYards switch, and the batch entry needs yards mode detailed.
        if (owner.getOwnerBizVO().isYardsFlag()) {
            if (showYards) {
                // A null yards value shows a dash; any other value is printed through
                // String.valueOf without formatting.
                String yard = statementDetailVO.getYards() == null ? "-" : String.valueOf(statementDetailVO.getYards());
                yardsModel.setFillText(context.getString(R.string.str_yards) + yard);
                yardsModel.setSingleLine(true);
                list.add(yardsModel);
            }
            if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
                String num = TextUtils.isEmpty(statementDetailVO.getInvBatchNumber()) ? "-" : statementDetailVO.getInvBatchNumber();
                barCodeModel.setFillText(context.getString(R.string.text_batch_dot) + num);
                barCodeModel.setSingleLine(true);
                list.add(barCodeModel); // 批次号
            }
        }

        // Both counts go through qtyFormat, so a null or zero count becomes the string 0 and is
        // shown as a dash below. A tiny count such as 0.0000001 also rounds to 0 and shows a dash.
        if (boxFlag) { // 箱数
            String totalBox = qtyFormat.format(statementDetailVO.getCartons() != null ? statementDetailVO.getCartons() : BigDecimal.ZERO); // 总箱数
            String eachBox = qtyFormat.format(statementDetailVO.getEachCarton() != null ? statementDetailVO.getEachCarton() : BigDecimal.ZERO); // 每箱支数

            String titleCn = context.getString(R.string.totalboxsum); // 总箱数
            String detailCn = context.getString(R.string.eachbox); // 每箱支数
            // Custom labels from the owner's item settings replace the defaults only when box
            // customization is on and the custom name is non-empty.
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                if (TextUtils.isEmpty(owner.getOwnerItemVO().getTittltNameCn())) { // 大箱
                    titleCn = context.getString(R.string.totalboxsum);
                } else {
                    titleCn = owner.getOwnerItemVO().getTittltNameCn();
                }

                if (TextUtils.isEmpty(owner.getOwnerItemVO().getDetailNameCn())) { // 大箱中单位
                    detailCn = context.getString(R.string.eachbox);
                } else {
                    detailCn = owner.getOwnerItemVO().getDetailNameCn();
                }
            }

            if ("0".equals(totalBox)) {
                totalBoxModel.setFillText(titleCn + ":" + "-");
            }
            else {
                totalBoxModel.setFillText(titleCn + ":" + totalBox); // 总箱数
            }
            list.add(totalBoxModel);

            if ("0".equals(eachBox)) {
                eachBoxModel.setFillText(detailCn + ":" + "-");
            }
            else {
                eachBoxModel.setFillText(detailCn + ":" + eachBox); // 每箱支数
            }
            list.add(eachBoxModel);
        }

        // The remark is added last, and only when the owner's remark flag is set and the remark
        // text is non-empty.
        if (owner.getOwnerItemVO().isRemarkFlag() && !TextUtils.isEmpty(statementDetailVO.getRemark())) {
            String remark = statementDetailVO.getRemark();
            remarkModel.setFillText(context.getString(R.string.remark_tip) + remark);
            remarkModel.setSingleLine(true);
            list.add(remarkModel);
        }

        // The list order built above is the order handed to the fill layout: client SKU, quantity,
        // price, yards, batch, boxes and remark.
        holder.fillLayout.fillItems(list, "expense");
        return convertView;
    }

    public class DetailViewHolder {
        TextView productNameView;
        TextView amountView;
        ImageView bomIcon; // bom图标
        CustomFillLayout fillLayout;
    }
}
