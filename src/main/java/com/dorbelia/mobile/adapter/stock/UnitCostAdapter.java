/*
 * Lists the average cost of each product unit, one row per ProdDimensionUnitVO. It can be
 * read-only or editable. When read-only, showCost decides whether the cost is visible and which
 * colour the texts use. When editable, tapping the cost opens a dialog, and confirming writes the
 * typed value into the row's text and into that unit's avgCost in the list. The label also names
 * the unit when the owner record, read on each bind from the app cache or saved preferences, has
 * units enabled.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.SpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class UnitCostAdapter extends BaseAdapter {

    /**
     * Six optional decimals with HALF_UP rounding, which the constructor sets: 2.50 shows as
     * "2.5".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private Context context;
    private List<ProdDimensionUnitVO> units;
    private int layoutResId;
    /**
     * Chooses between the edit dialog and the read-only display.
     */
    private boolean editable;
    /**
     * Used only when editable is false: it shows or hides the cost.
     */
    private boolean showCost;

    private Gson gson = new Gson();

    /**
     * The list and layout id are stored as given; the list is edited directly when a cost is
     * confirmed.
     */
    public UnitCostAdapter(Context context, List<ProdDimensionUnitVO> stockList, int listviewId, boolean editable, boolean showCost) {
        quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.context = context;
        this.units = stockList;
        this.layoutResId = listviewId;
        this.editable = editable;
        this.showCost = showCost;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.costEdit = (TextView) convertView.findViewById(R.id.stock_costavg_edit);
            holder.costLabel = (TextView) convertView.findViewById(R.id.stock_costavg_txt);
            holder.costContainer = (LinearLayout) convertView.findViewById(R.id.editstock_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProdDimensionUnitVO stock = units.get(position);

        holder.costEdit.setText(SpUtil.formatNumber(String.valueOf(stock.getAvgCost())));
        final ViewHolder finalHolder = holder;
        // Read-only rows are not clickable, and showCost switches both the visibility and the text
        // colours.
        if (!editable) {
            holder.costEdit.setClickable(false);
            if (showCost) {
                holder.costEdit.setVisibility(View.VISIBLE);
                holder.costLabel.setTextColor(context.getResources().getColor(R.color.addressee));
                holder.costEdit.setTextColor(context.getResources().getColor(R.color.addressee));
            } else {
                holder.costEdit.setVisibility(View.GONE);
                holder.costLabel.setTextColor(context.getResources().getColor(R.color.content_font_bg));
                holder.costEdit.setTextColor(context.getResources().getColor(R.color.content_font_bg));
            }
        } else {
            holder.costEdit.setTextColor(context.getResources().getColor(R.color.content_font_bg));
            holder.costEdit.setVisibility(View.VISIBLE);
            holder.costEdit.setClickable(true);
            // A new listener is set on each bind; it captures this row's position and holder, so a
            // confirmed value goes to that list entry and that holder's text.
            holder.costEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog dialog = new AlertDialog.Builder(context).create();
                    LinearLayout input_LinerLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.input_deliveryqtynow_dialog, null);
                    dialog.setView(input_LinerLayout);

                    dialog.setCancelable(false);
                    // The content view is set after show(), and the widgets are then looked up
                    // through the window rather than through the view given to setView.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.input_deliveryqtynow_dialog);
                    TextView title = (TextView) window.findViewById(R.id.title);
                    title.setText(R.string.order_purchase_price);
                    final EditText deliveryqtynow = (EditText) window.findViewById(R.id.dialog_deliveryqtynow);
                    // The hint shows the current cost in the same six-decimal format.
                    deliveryqtynow.setHint(quantityFormat.format(stock.getAvgCost()));
                    Button confirm = (Button) window.findViewById(R.id.confirm);
                    Button cancel = (Button) window.findViewById(R.id.cancel);

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Qty = deliveryqtynow.getText().toString().trim();
                            // Empty input and a lone sign are rejected with a toast, and the
                            // dialog stays open.
                            if (Qty.length() > 0 && !"-".equals(Qty) && !"+".equals(Qty)) {
                                try {
                                    BigDecimal value = new BigDecimal(Qty);
                                    finalHolder.costEdit.setText(quantityFormat.format(value));
                                    // The stored cost is rounded like the text so the model
                                    // matches the display, e.g. 1.23456789 becomes 1.234568.
                                    units.get(position).setAvgCost(value.setScale(6, RoundingMode.HALF_UP).doubleValue());
                                } catch (Exception e) {
                                    // Text that BigDecimal cannot parse, such as "1.2.3", sets
                                    // both the display and the stored cost to zero and still
                                    // closes the dialog.
                                    finalHolder.costEdit.setText(quantityFormat.format(BigDecimal.ZERO));
                                    units.get(position).setAvgCost(0D);
                                }
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, R.string.content_cant_none, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            holder.costLabel.setTextColor(context.getResources().getColor(R.color.content_font_bg));
        }

        // The owner is looked up again on every bind. When none is found, the label keeps its
        // current text.
        OwnerVO ownerVO = loadOwner();
        if (ownerVO != null) {
            // With units enabled and a unit name, the label reads as the price text followed by
            // the name in brackets, for example "price(box)".
            if (ownerVO.getOwnerItemVO().isUnitFlag() && (!TextUtils.isEmpty(stock.getName()))) {
                String unit = context.getString(R.string.order_purchase_price) + "(" + stock.getName() + ")";
                holder.costLabel.setText(unit);
            } else {
                holder.costLabel.setText(R.string.order_purchase_price);
            }

        }


        return convertView;
    }


    public class ViewHolder {
        TextView costEdit;
        TextView costLabel;
        LinearLayout costContainer;
    }

    /**
     * 获取企业相关信息
     */
    private OwnerVO loadOwner() {
        OwnerVO ownerVO = null;
        ownerVO = AppDataCache.getInstance().getOwner();
        if (ownerVO == null && context != null) {
            String cache = SpUtil.getString(context, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(cache)) {
                ownerVO = gson.fromJson(cache, OwnerVO.class);
            }
        }
        return ownerVO;
    }


}
