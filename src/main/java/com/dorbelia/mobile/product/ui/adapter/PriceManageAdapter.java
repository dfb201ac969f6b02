/*
 * Backs a product's price table, one row per entry of a ProdDimIndexMap, with each row showing a
 * spec-colour name, a unit line and sale and purchase price views. The map's dimension type
 * decides how a row position maps to data. Types 12 and 11 parse the row label into a dimension
 * index and a unit index, while type 10 uses the position as the dimension index with its first
 * unit. Every user action (price tap, delete or favourite) is encoded as a colon-separated tag
 * string. A single click listener decodes the tag and forwards it to ActionListener with the row
 * label. Flags set by setPriceVisibility decide whether each price column is shown and editable.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;
import com.dorbelia.mobile.bean.product.InDataListBean;
import com.dorbelia.mobile.product.dimension.ProdDimIndexMap;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;

import java.text.DecimalFormat;
import java.util.List;

public class PriceManageAdapter extends BaseAdapter {

    private Context context;
    private ProdDimIndexMap dataSource;
    private List<ProdDimVOSubmit> dimensions;
    private final int unitType = 3;
    private final int specType = 4;

    /**
     * Receives decoded row actions. While it is null, every tap is dropped after the tag is split.
     */
    private ActionListener actionListener = null;

    /**
     * The enabled flags decide whether a price column is editable. The visible flags apply only
     * when a column is not editable, and then choose between shown read-only and gone. All four
     * are read in getView, so a change appears only after the list redraws.
     */
    private boolean purchasePriceEnabled = true;
    private boolean purchaseVisible = true;
    private boolean salePriceEnabled = true;
    private boolean saleVisible = true;

    public void setPriceVisibility(boolean purchasePermission, boolean purchaseVisible, boolean salePermission, boolean saleVisible) {
        this.purchasePriceEnabled = purchasePermission;
        this.purchaseVisible = purchaseVisible;
        this.salePriceEnabled = salePermission;
        this.saleVisible = saleVisible;
    }

    /**
     * Base unit name, taken from the map's selected key at construction. A unit with this exact
     * name is labelled as the minimum unit, and every other unit as a multiple of it.
     */
    private String baseUnitName = "";

    private DecimalFormat priceFormat = new DecimalFormat("0.######");

    public PriceManageAdapter(Context context, ProdDimIndexMap inDataList) {
        this.context = context;
        this.dataSource = inDataList;
        // The dimension list and base unit are captured once here. If the map later returns a
        // different list or key, this adapter keeps the old ones, while getCount always asks the
        // map.
        dimensions = dataSource.getDimList();
        baseUnitName = dataSource.getSelectedKey();
        if (dimensions != null && dimensions.isEmpty()) {
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        // The row count comes from the map rather than from the dimension list. For type 10 it
        // must not exceed the dimension count, because getView indexes dimensions by row position.
        return dataSource.getCount();
    }

    public InDataListBean getInDataItem(int position) {
        return new InDataListBean();
    }

    @Override
    public Object getItem(int position) {
        return getInDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PriceManageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price_manage, null);
            holder = new PriceManageViewHolder();

            holder.commonSelectLayout = (RelativeLayout) convertView.findViewById(R.id.ll_common_select);
            holder.commonSelectIcon = (ImageView) convertView.findViewById(R.id.iv_common_select);

            holder.commonDeleteLayout = (RelativeLayout) convertView.findViewById(R.id.ll_common_delete);
            holder.commonDeleteIcon = (ImageView) convertView.findViewById(R.id.iv_common_delete);

            holder.unitNameLayout = (RelativeLayout) convertView.findViewById(R.id.ll_unit_name);
            holder.unitNameText = (TextView) convertView.findViewById(R.id.tv_unit_name);

            holder.specNameLayout = (RelativeLayout) convertView.findViewById(R.id.ll_spec_name);
            holder.specNameText = (TextView) convertView.findViewById(R.id.tv_spec_name);

            holder.salePriceView = (BaseMultiPriceView) convertView.findViewById(R.id.multi_sale_price);
            holder.purchasePriceView = (BaseMultiPriceView) convertView.findViewById(R.id.multi_purchase_price);

            convertView.setTag(holder);
        } else {
            holder = (PriceManageViewHolder) convertView.getTag();
        }

        // With no dimensions, the row is returned without rebinding.
        if (dimensions != null && !dimensions.isEmpty()) {
// setViewPermission
            if (!salePriceEnabled) {
                // Without edit permission, the sale view is read-only with no click listener, and
                // saleVisible chooses between shown and gone. With permission, the view is always
                // shown, knows its row position, and reports taps to salePriceListener.
                if (!saleVisible) {
                    holder.salePriceView.setVisibility(View.GONE);
                } else {
                    holder.salePriceView.setVisibility(View.VISIBLE);
                }
                holder.salePriceView.setViewPermission(false);
                holder.salePriceView.setPriceClickListener(null);
            } else {
                holder.salePriceView.setVisibility(View.VISIBLE);
                holder.salePriceView.setViewPermission(true);
                holder.salePriceView.setOutPosition(position);
                holder.salePriceView.setPriceClickListener(salePriceListener);
            }

            // The purchase column follows the same rules, driven by purchasePriceEnabled and
            // purchaseVisible and reporting to purchasePriceListener.
            if (!purchasePriceEnabled) {
                if (!purchaseVisible) {
                    holder.purchasePriceView.setVisibility(View.GONE);
                } else {
                    holder.purchasePriceView.setVisibility(View.VISIBLE);
                }
                holder.purchasePriceView.setViewPermission(false);
                holder.purchasePriceView.setPriceClickListener(null);
            } else {
                holder.purchasePriceView.setVisibility(View.VISIBLE);
                holder.purchasePriceView.setViewPermission(true);
                holder.purchasePriceView.setOutPosition(position);
                holder.purchasePriceView.setPriceClickListener(purchasePriceListener);
            }

            // Flagged maps show a delete button on the row. Its tag "3:label" is decoded by
            // clickListener into onDeleteUnit with this row's label.
            if (dataSource.isFlagged()) {
                holder.commonDeleteLayout.setVisibility(View.VISIBLE);
                holder.commonDeleteIcon.setTag("3:" + dataSource.getLabel(position));
                holder.commonDeleteIcon.setOnClickListener(clickListener);
            }

            // Type 12 rows cover each unit of each dimension. The label is parsed into a dimension
            // index and a unit index, and the row gets a favourite toggle tagged "4:label", a unit
            // line, and that unit's prices.
            if (dataSource.getDimType() == 12) {
                holder.commonSelectLayout.setVisibility(View.VISIBLE);

                holder.commonSelectIcon.setTag("4:" + dataSource.getLabel(position));
                holder.commonSelectIcon.setOnClickListener(clickListener);

                int[] inPosition = dataSource.parseKey(dataSource.getLabel(position));
                Log.e("product_trace", "--- inDataPosition == " + dataSource.getLabel(position) + ", position == " + position);

                int idx = inPosition[0];
                int unitPosition = inPosition[1];
                ProdDimVOSubmit dimVOSubmit = dimensions.get(idx);
                if (dimVOSubmit != null) {
                    ProdDimensionUnitVOSubmit unitVOSubmit = dimVOSubmit.getProdDimUnitList().get(unitPosition);


                    // Spec and colour are joined with a hyphen only when both are present: spec
                    // "L" with colour "Red" gives "L-Red", spec "L" alone gives "L", and neither
                    // gives an empty name.
                    String specs = TextUtils.isEmpty(dimVOSubmit.getSpec()) ? "" : dimVOSubmit.getSpec();
                    String colors = TextUtils.isEmpty(dimVOSubmit.getColor()) ? "" : dimVOSubmit.getColor();
                    String spec = (TextUtils.isEmpty(specs) || TextUtils.isEmpty(colors)) ? specs + colors : specs + "-" + colors;

                    holder.specNameText.setText(spec);
                    if (unitVOSubmit != null) {
                        bindPrices(unitVOSubmit, holder);

                        // The base unit reads as the min_unit text followed by its name. Any other
                        // unit reads as the sub_unit text, its name, " = ", its rate and the base
                        // name; for example, unit Box with rate 12 and base pc ends in "Box =
                        // 12pc". A null rate leaves the number out.
                        if (!TextUtils.isEmpty(unitVOSubmit.getName()) && unitVOSubmit.getName().equals(baseUnitName)) {
                            holder.unitNameText.setText(context.getString(R.string.min_unit) + baseUnitName);
                        } else {
                            String rateStr = unitVOSubmit.getRate() != null ? SpUtil.formatDecimal(String.valueOf(unitVOSubmit.getRate())) : "";
                            holder.unitNameText.setText(context.getString(R.string.sub_unit) + unitVOSubmit.getName() + " = " + rateStr + baseUnitName);
                        }

                        // The favourite icon mirrors the unit's common flag, selected or plain.
                        if (unitVOSubmit.isCommonFlag()) {
                            holder.commonSelectIcon.setImageResource(R.mipmap.icon_fav_selected);
                        } else {
                            holder.commonSelectIcon.setImageResource(R.mipmap.icon_fav);
                        }
                    }
                }
            } else if (dataSource.getDimType() == 11) {
                // Type 11 rows also resolve a dimension and unit from the label, but show only the
                // spec name and prices, with no unit line and no favourite toggle.
                int[] inPosition = dataSource.parseKey(dataSource.getLabel(position));
                int idx = inPosition[0];
                int unitPosition = inPosition[1];
                ProdDimVOSubmit dimVOSubmit = dimensions.get(idx);
                if (dimVOSubmit != null) {
                    ProdDimensionUnitVOSubmit unitVOSubmit = dimVOSubmit.getProdDimUnitList().get(unitPosition);
                    String specs = TextUtils.isEmpty(dimVOSubmit.getSpec()) ? "" : dimVOSubmit.getSpec();
                    String colors = TextUtils.isEmpty(dimVOSubmit.getColor()) ? "" : dimVOSubmit.getColor();
                    String spec = (TextUtils.isEmpty(specs) || TextUtils.isEmpty(colors)) ? specs + colors : specs + "-" + colors;

                    holder.specNameText.setText(spec);
                    if (unitVOSubmit != null) {
                        bindPrices(unitVOSubmit, holder);
                    }
                }
            } else if (dataSource.getDimType() == 10) {
                // Type 10 indexes dimensions by row position and shows only the first unit of each
                // dimension, so every dimension needs at least one unit.
                ProdDimVOSubmit dimVOSubmit = dimensions.get(position);
                if (dimVOSubmit != null) {
                    ProdDimensionUnitVOSubmit unitVOSubmit = dimVOSubmit.getProdDimUnitList().get(0);

                    if (unitVOSubmit != null) {
                        bindPrices(unitVOSubmit, holder);
                    }


                    String specs = TextUtils.isEmpty(dimVOSubmit.getSpec()) ? "" : dimVOSubmit.getSpec();
                    String colors = TextUtils.isEmpty(dimVOSubmit.getColor()) ? "" : dimVOSubmit.getColor();
                    String spec = (TextUtils.isEmpty(specs) || TextUtils.isEmpty(colors)) ? specs + colors : specs + "-" + colors;

                    holder.specNameText.setText(spec);
                }
            }
        }

        return convertView;
    }

    /**
     * Each price view is updated only when the unit has a price list for it. A null list leaves
     * that view's current contents in place.
     */
    private void bindPrices(ProdDimensionUnitVOSubmit unitVOSubmit, PriceManageViewHolder holder) {
        if (unitVOSubmit.getProdSalePriceVOList() != null) {
            holder.salePriceView.setPrices(unitVOSubmit.getProdSalePriceVOList());
        }
        if (unitVOSubmit.getProdPurchasePriceVOList() != null) {
            holder.purchasePriceView.setPrices(unitVOSubmit.getProdPurchasePriceVOList());
        }

    }

    public class PriceManageViewHolder {
        RelativeLayout commonSelectLayout;
        ImageView commonSelectIcon;

        RelativeLayout commonDeleteLayout;
        ImageView commonDeleteIcon;

        RelativeLayout unitNameLayout;
        TextView unitNameText;

        RelativeLayout specNameLayout;
        TextView specNameText;

        BaseMultiPriceView salePriceView;
        BaseMultiPriceView purchasePriceView;

    }


    /**
     * Parses the price view's key as rowPosition:currencyIndex, maps the position to its label,
     * and puts the tag "2:label:currencyIndex" on a throwaway View for clickListener. Price taps
     * therefore share one decoding path with the row buttons. A key that lacks two numeric fields
     * throws here.
     */
    private BaseMultiPriceView.PriceClickListener salePriceListener = new BaseMultiPriceView.PriceClickListener() {
        @Override
        public void onPriceClick(String key) {
            String[] keys = key.split(":");
            int inPosition = Integer.parseInt(keys[0]);
            int currencyIndex = Integer.parseInt(keys[1]);
            View view = new View(context);
            view.setTag("2" + ":" + dataSource.getLabel(inPosition) + ":" + currencyIndex);
            clickListener.onClick(view);
        }
    };

    // 1:key:currencyIndex
    private BaseMultiPriceView.PriceClickListener purchasePriceListener = new BaseMultiPriceView.PriceClickListener() {
        // Same decoding as the sale listener, but the tag it builds starts with kind 1.
        @Override
        public void onPriceClick(String key) {
            String[] keys = key.split(":");
            int inPosition = Integer.parseInt(keys[0]);
            int currencyIndex = Integer.parseInt(keys[1]);
            View view = new View(context);
            view.setTag("1" + ":" + dataSource.getLabel(inPosition) + ":" + currencyIndex);
            clickListener.onClick(view);
        }
    };


    /**
     * Decodes tags of the form kind:label or kind:label:currencyIndex. Kinds 1 and 2 rebuild
     * label:currencyIndex for the two price callbacks, kind 3 passes the label to onDeleteUnit,
     * and kind 4 passes it to onFavoriteToggle. Any other kind is ignored, and a non-numeric kind
     * throws.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            String[] tags = tag.split(":");
            if (actionListener != null) {
                switch (Integer.parseInt(tags[0])) {
                    case 1:
                        actionListener.onSalePriceChanged(tags[1] + ":" + tags[2]);// label:currencyIndex
                        break;
                    case 2:
                        actionListener.onPurchasePriceChanged(tags[1] + ":" + tags[2]);// label:currencyIndex
                        break;
                    case 3:
                        actionListener.onDeleteUnit(tags[1]);// label
                        break;
                    case 4:
                        actionListener.onFavoriteToggle(tags[1]);// label
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Each callback receives the row label produced by ProdDimIndexMap.getLabel, and the price
     * callbacks receive label:currencyIndex; the map's parseKey turns a label back into indexes.
     */
    public interface ActionListener {
        void onFavoriteToggle(String key);

        void onPurchasePriceChanged(String keys);

        void onSalePriceChanged(String keys);

        void onDeleteUnit(String key);
    }
}
