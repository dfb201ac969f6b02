/*
 * Supplies list rows for refund flow detail lines, turning each RefundFlowDetailVO into a name
 * line and a set of labelled fields. getView reuses a recycled row through the ViewHolder stored
 * in its tag. It then reads the owner's item and business settings, plus a sales-price permission,
 * to decide which fields appear. The fields are collected as ViewItemModel objects in a fixed
 * order (quantity, amount, yards, cartons, per-carton, warehouse, batch) and passed to the row's
 * CustomFillLayout in one call. The owner must be non-null when getView runs.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundItemAdapter extends BaseAdapter {
    private List<RefundFlowDetailVO> flowDetails;
    private Context context;
    private OwnerVO owner;
    private int layoutId;
    /**
     * The constructor does not set boxFlag or showSalesPrice. getView reassigns both on every
     * call, so they reflect the owner setting and the permission at the moment a row is drawn.
     */
    private boolean boxFlag, showSalesPrice, showYards;
    /**
     * Always two decimals and no grouping, so 1234.5 shows as 1234.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Trailing zeros are dropped and up to six decimals are kept, so 2.500000 shows as 2.5 and 3
     * stays 3.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");

    /**
     * layoutId is the row layout inflated for new rows. showYards gates the yards field, but only
     * when the owner's business settings also turn yards on.
     */
    public RefundItemAdapter(Context context, List<RefundFlowDetailVO> flowDetails, int layoutId, OwnerVO ownerVO, boolean
            showYards) {
        super();
        this.context = context;
        this.flowDetails = flowDetails;
        this.layoutId = layoutId;
        this.owner = ownerVO;
        this.showYards = showYards;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return flowDetails == null ? 0 : flowDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return flowDetails.get(position) == null ? null : flowDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder bound once, then kept in the view's tag so that
        // recycled rows skip the id lookups.
        if (convertView == null) {
            // With a null parent, the layout's root layout_* attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boxFlag = owner.getOwnerItemVO().isBoxFlag();
        showSalesPrice = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice", true);
        RefundFlowDetailVO item = flowDetails.get(position);
        // Both branches set visibility because a recycled row may still carry the previous item's
        // state; only BOM items show the right icon.
        if (item.isBom()) {
            holder.iv_right_icon.setVisibility(View.VISIBLE);
        } else {
            holder.iv_right_icon.setVisibility(View.GONE);
        }
        String unitStr = "";
        String prodName = "";
        String spect = item.getProductName();
        boolean color = owner.getOwnerItemVO().isColorFlag();
        boolean spec = owner.getOwnerItemVO().isSpecFlag();
        // yard comes from isSeparateWareFlag and gates the warehouse field. yardIsOpen comes from
        // isYardsFlag and gates yards, batch and the piece count.
        boolean yard = owner.getOwnerBizVO().isSeparateWareFlag();
        boolean yardIsOpen = owner.getOwnerBizVO().isYardsFlag();
        if (color) {
            unitStr = item.getProdColourName();
        }
        if (spec) {
            prodName = item.getProdSpecName();
        }
        // Name, spec and colour are joined with hyphens, and any part that is switched off or
        // empty is skipped. For example, name Shirt with spec L and the colour flag off gives
        // Shirt-L.
        holder.tv_productDetails.setText(spect + (TextUtils.isEmpty(prodName) ? "" : "-" +
                prodName) + (TextUtils.isEmpty(unitStr) ? ""
                : "-" +
                unitStr));

        // A model reaches the row only when it is added to orderItemModels, so a model whose
        // condition fails is built and then dropped.
        ViewItemModel total_cartons_model = new ViewItemModel();
        ViewItemModel eachcartonsum_model = new ViewItemModel();
        ViewItemModel qty_model = new ViewItemModel();
        ViewItemModel amount_model = new ViewItemModel();
        ViewItemModel ware_model = new ViewItemModel();
        ViewItemModel batch_model = new ViewItemModel();
        ViewItemModel yards_model = new ViewItemModel();
        List<ViewItemModel> orderItemModels = new ArrayList<>();

        String qty = item.getDisplayQty();
        // A missing piece quantity is treated as zero.
        BigDecimal buliQty = item.getPieceQty()==null?BigDecimal.ZERO:item.getPieceQty();
        if (qty != null) {
            String q = context.getString(R.string.str_raw_total_number) + qty;
            qty_model.setFillText(yardIsOpen ? q + "(" + buliQty + context.getString(R.string.pi) : q);
        }
        else {
            // The quantity field is added in every case and shows - when there is no display
            // quantity.
            qty_model.setFillText(context.getString(R.string.str_raw_total_number) + "-");
        }
        orderItemModels.add(qty_model);

        if (item.getRawTotalAmt() != null) {
            // The raw amount is turned into a BigDecimal and formatted to two decimals, so 88.5
            // shows as the currency symbol followed by 88.50. A null amount shows 0.00.
            amount_model.setFillText(context.getString(R.string.str_raw_total_amt) + CurrencySymbols
                    .getCurrencySymbol(context) + amountFormat.format(new BigDecimal(item.getRawTotalAmt())));
        }
        else {
            amount_model.setFillText(context.getString(R.string.str_raw_total_amt) + CurrencySymbols
                    .getCurrencySymbol(context) + "0.00");
        }
        // The amount text is built either way but is added only when the sales-price permission is
        // held.
        if (showSalesPrice) {
            orderItemModels.add(amount_model);
        }

        if (yardIsOpen) {
            if (showYards) {
                yards_model.setFillText(context.getString(R.string.str_yards) + (item.getYards() == null ? "-" : item.getYards()));
                yards_model.setSingleLine(true);
                orderItemModels.add(yards_model);
            }
            // Batch text is filled only in detailed yards mode. Otherwise batch_model keeps empty
            // text, and the check before the final call leaves it out.
            if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
                batch_model.setFillText(context.getString(R.string.text_batch_dot) +
                        (item.getInvBatchNumber() == null ? "-" : item.getInvBatchNumber()));
            }
        }

        if (boxFlag) {
            String total_cartons = context.getString(R.string.str_total_cartons);
            String each_carton_sum = context.getString(R.string.str_each_carton_sum);
            // Custom labels need both box flags. The owner's own title and detail names, each
            // followed by a colon, then replace the default carton labels.
            if (owner.getOwnerItemVO().isBoxFlag() && owner.getOwnerItemVO().isBoxCustFlag()) {
                total_cartons = owner.getOwnerItemVO().getTittltNameCn() + ":";
                each_carton_sum = owner.getOwnerItemVO().getDetailNameCn() + ":";
            }
            if (item.getCartons() != null) {
                // Cartons and per-carton counts go through quantityFormat, so a value of 10.000
                // appears as 10. A null value shows -.
                total_cartons_model.setFillText(total_cartons + quantityFormat.format(new BigDecimal(item.getCartons())));
            } else {
                total_cartons_model.setFillText(total_cartons + "-");
            }
            orderItemModels.add(total_cartons_model);
            if (item.getEachCarton() != null) {
                eachcartonsum_model.setFillText(each_carton_sum + quantityFormat.format(new BigDecimal(item
                        .getEachCarton())));
            } else {
                eachcartonsum_model.setFillText(each_carton_sum + "-");
            }
            orderItemModels.add(eachcartonsum_model);
        }
        // With separate warehouses on, the warehouse field is always added and shows - when the
        // name is empty.
        if (yard) {
            if (!TextUtils.isEmpty(item.getProdWHName())) {
                ware_model.setFillText(context.getString(R.string.allot_ware_house_name) + item.getProdWHName());
            } else {
                ware_model.setFillText(context.getString(R.string.allot_ware_house_name) + "-");
            }
            orderItemModels.add(ware_model);
        }
        // TextUtils.isEmpty treats null as empty too, so batch is appended last and only when it
        // was filled above.
        if (!TextUtils.isEmpty(batch_model.getFillText())) {
            orderItemModels.add(batch_model);
        }
        holder.cfv_total.b(orderItemModels, "expense");
        return convertView;
    }


    /**
     * Caches the row's views. ButterKnife.bind fills the annotated fields by id from the given
     * view, so each id must exist in the inflated layout.
     */
    public class ViewHolder {
        @BindView(R.id.flow_productDetails)
        TextView tv_productDetails;//货品名称、规格、颜色
        @BindView(R.id.cfv_total)
        CustomFillLayout cfv_total;

        @BindView(R.id.flow_totalAmt)
        TextView tv_deliveiedAmt_total;
        @BindView(R.id.iv_right_icon)
        ImageView iv_right_icon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
