/*
 * Shows inventory log entries (stock in and out events) in a ListView using the layout id passed
 * in. The owner record is loaded once in the constructor, from the app cache or else from the JSON
 * saved in preferences. withPieceQty checks that record's yards flag to decide whether to add a
 * bracketed piece count to the row's quantity and stock texts. getView caches widgets in a
 * ViewHolder tag and colours the status by the log's in or out direction.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.FlavorHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class InventoryLogAdapter extends BaseAdapter {
    private List<InventoryLogVO> logs;
    private int layoutResId;
    private Context context;
    /**
     * Up to six decimals, HALF_UP: 3.1234567 shows as "3.123457" and 2.0 as "2".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private Gson gson = new Gson();
    /**
     * Read once in the constructor, so every row uses the same owner settings until a new adapter
     * is made.
     */
    private OwnerVO owner;

    public InventoryLogAdapter(Context context, List<InventoryLogVO> listviewId, int logs) {
        quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The list argument becomes the log list and the int argument becomes the row layout id.
        this.logs = listviewId;
        this.layoutResId = logs;
        this.context = context;

        owner = loadOwner();
    }


    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.infoText = (TextView) convertView.findViewById(R.id.list_churukuinfo);
            holder.statusView = (TextView) convertView.findViewById(R.id.list_churukustate);
            holder.sumText = (TextView) convertView.findViewById(R.id.list_churukusum);
            holder.dateText = (TextView) convertView.findViewById(R.id.list_churukusdate);
            holder.createByText = (TextView) convertView.findViewById(R.id.list_stock_createby);
            holder.stockText = (TextView) convertView.findViewById(R.id.tv_stock_qty);
            holder.thirdLayout = (LinearLayout) convertView.findViewById(R.id.ll_third);
            holder.bomText = (TextView) convertView.findViewById(R.id.tv_bom_prod);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Applied on every bind so recycled rows keep the "expense" style.
        FlavorHelper.applyStyle(context, (ViewGroup) convertView, "expense");

        InventoryLogVO log = logs.get(position);
        String orderOrMemo = "";
        String ioType = "";
        String name = "";
        String date = "";
        String sum = "";
        String code = "";
        // Each text falls back to "" so a null field never shows as "null".
        orderOrMemo = TextUtils.isEmpty(log.getShowEventType()) ? "" : log.getShowEventType();
        ioType = TextUtils.isEmpty(log.getIoType()) ? "" : log.getIoType();
        name = "" + (TextUtils.isEmpty(log.getCreateByName()) ? "" : log.getCreateByName());
        date = TextUtils.isEmpty(log.getEventDate()) ? "" : log.getEventDate();
        // Goes through the value's string form, so a double such as 0.1 formats as "0.1" rather
        // than its long binary expansion.
        BigDecimal bg = new BigDecimal(String.valueOf(log.getQty()));
        sum = quantityFormat.format(bg) + " " + (TextUtils.isEmpty(log.getShowUnitName()) ? "" : log.getShowUnitName());
        code = TextUtils.isEmpty(log.getOrderNumber()) ? "" : log.getOrderNumber();

        // Only "in" and "out" get a localized label and a coloured background; any other direction
        // is shown as its raw text with the background left unchanged.
        if ("in".equals(ioType)) {
            holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.stock_fragment_conner_in_storage));
            ioType = context.getString(R.string.in);
        } else if ("out".equals(ioType)) {
            holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.stock_fragment_corner_out_storage));
            ioType = context.getString(R.string.out);
        }

        holder.createByText.setText(name);
        holder.statusView.setText(orderOrMemo);
        // The direction label comes directly before the order number.
        holder.infoText.setText(ioType + code);
        holder.dateText.setText(date);
        holder.sumText.setText(withPieceQty(sum, log.getPieceQty()));

        // A null stock quantity shows "--", and withPieceQty adds no piece count to that
        // placeholder.
        String logInStockQty = log.getStockQty() == null ? "--" : log.getShowStockQty();
        holder.stockText.setText(context.getResources().getString(R.string.stock_has_qty) + withPieceQty(logInStockQty, log.getStockPieceQty()));

        String bomName = log.getBomProdName();
        // The BOM line is hidden when there is no BOM product name, so recycled rows do not show a
        // stale name.
        if (TextUtils.isEmpty(bomName)) {
            holder.bomText.setVisibility(View.GONE);
        } else {
            holder.bomText.setVisibility(View.VISIBLE);
            holder.bomText.setText(context.getString(R.string.bom_prod_name) + bomName);
        }

        return convertView;
    }

    /**
     * Appends "(N" plus the fine-code batch label plus ")" only when the owner has the yards flag
     * and the quantity is not "--"; otherwise the text is returned unchanged.
     */
    public String withPieceQty(String qty, double pieceQty) {
        if (!"--".equals(qty) && owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isYardsFlag()) {
            BigDecimal stockInPQty = new BigDecimal(String.valueOf(pieceQty));
            String pieceStr = "(" + quantityFormat.format(stockInPQty) + context.getString(R.string.product_fine_code_batch) + ")";
            qty += pieceStr;
        }

        return qty;
    }

    public class ViewHolder {
        TextView infoText;
        TextView statusView;
        TextView sumText;
        TextView dateText;
        TextView createByText;
        TextView stockText;
        LinearLayout thirdLayout;
        TextView bomText;

    }

    /**
     * The in-memory cache comes first; if it has no owner, the JSON under SP_OWNER_INFO is parsed
     * with Gson. The result is null when neither source has a value.
     */
    private OwnerVO loadOwner() {
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        if (owner == null && context != null) {
            String cache = SpUtil.getString(context, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(cache)) {
                owner = gson.fromJson(cache, OwnerVO.class);
            }
        }

        return owner;
    }
}
