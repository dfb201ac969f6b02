/*
 * Adapts a list of inventory rows into list-item views, with an optional delete button and product
 * photo on each row. getView inflates or recycles a row, then reads the owner settings through
 * loadOwner (in-memory cache first, then JSON stored in shared preferences) and uses its flags to
 * decide which lines appear. Those lines are built in order into a list and handed to
 * bindItemLines, which fills up to ten fixed slots. Clicks on the delete button go through one
 * shared listener, which reads the row position from view tags and forwards it to the registered
 * OnDeleteListener. The constructor's context must be an Activity, and setDeleteBtnWidth must run
 * before rows are drawn for the button to get a width.
 */
package com.dorbelia.mobile.adapter.stock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.InventoryWarningVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.FlavorHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each call to getView re-reads the owner settings, so changes to them show up the next time rows
 * are redrawn.
 */
public class StockListAdapter extends BaseAdapter {

    /**
     * index is the row's adapter position; option is the value stored under tag_second, which this
     * adapter always sets to 1.
     */
    public interface OnDeleteListener {
        public void onDelete(int index, int option);
    }

    private Context context;
    private boolean showPrice;
    /**
     * Only read on SDK levels up to KITKAT, where the delete button is hidden instead of given an
     * explicit width.
     */
    private boolean hideDeleteOnOldSdk = false;
    /**
     * The cast in the constructor makes passing a non-Activity context fail with
     * ClassCastException.
     */
    private final Activity hostActivity;
    private List<InventoryListVO> items;
    /**
     * Prints up to six decimals with no trailing zeros, rounding HALF_UP (set in the constructor):
     * 12.50 gives "12.5" and 3.1234567 gives "3.123457".
     */
    private DecimalFormat numberFormat = new DecimalFormat("0.######");
    private OnDeleteListener deleteListener;
    private Gson gson = new Gson();

    /**
     * When set together with the owner's yards flag, the batch line shows the status instead of
     * the piece count, the batch number replaces the warning limits, and the red quantity
     * highlight is turned off.
     */
    private boolean pieceMode;
    /**
     * Width in pixels given to the delete button on SDK levels above KITKAT; it stays 0 until
     * setDeleteBtnWidth is called.
     */
    private int deleteBtnWidth = 0;

    public StockListAdapter(Context context, List<InventoryListVO> items, boolean showPrice, boolean hideDeleteOnOldSdk) {
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.items = items;
        this.context = context;
        this.showPrice = showPrice;
        this.hideDeleteOnOldSdk = hideDeleteOnOldSdk;
        hostActivity = (Activity) context;
    }

    public void setPieceMode(boolean pieceMode) {
        this.pieceMode = pieceMode;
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
        return position;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        View view = null;

        if (convertView == null) {

            // Newer SDK levels use the standard row layout, whose delete button is sized below;
            // older ones use the compat layout.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                view = LayoutInflater.from(context).inflate(R.layout.listview_stock, null);
            else
                view = LayoutInflater.from(context).inflate(R.layout.listview_stock_compat, null);
            // The holder caches the findViewById results so recycled rows skip the lookups.
            holder = new ViewHolder();

            holder.container = (LinearLayout) view.findViewById(R.id.ll_item_container);
            holder.photo = (RoundAngleImageView) view.findViewById(R.id.liststock_image);
            holder.deleteBtn = (TextView) view.findViewById(R.id.deleteBtn);
            holder.titleText = (TextView) view.findViewById(R.id.tv_stock_title);
            holder.perPriceText = (TextView) view.findViewById(R.id.tv_per_price);

            //数据行余数据
            holder.text21 = (TextView) view.findViewById(R.id.tv_2_1);
            holder.text22 = (TextView) view.findViewById(R.id.tv_2_2);
            holder.text31 = (TextView) view.findViewById(R.id.tv_3_1);
            holder.text32 = (TextView) view.findViewById(R.id.tv_3_2);
            holder.text41 = (TextView) view.findViewById(R.id.tv_4_1);
            holder.text42 = (TextView) view.findViewById(R.id.tv_4_2);
            holder.text51 = (TextView) view.findViewById(R.id.tv_5_1);
            holder.text52 = (TextView) view.findViewById(R.id.tv_5_2);

            //数据行容器
            holder.row21 = (LinearLayout) view.findViewById(R.id.ll_2_1);
            holder.row22 = (LinearLayout) view.findViewById(R.id.ll_2_2);
            holder.row31 = (LinearLayout) view.findViewById(R.id.ll_3_1);
            holder.row32 = (LinearLayout) view.findViewById(R.id.ll_3_2);
            holder.row41 = (LinearLayout) view.findViewById(R.id.ll_4_1);
            holder.row42 = (LinearLayout) view.findViewById(R.id.ll_4_2);
            holder.row51 = (LinearLayout) view.findViewById(R.id.ll_5_1);
            holder.row52 = (LinearLayout) view.findViewById(R.id.ll_5_2);
            holder.row61 = (LinearLayout) view.findViewById(R.id.ll_6_1);
            holder.row62 = (LinearLayout) view.findViewById(R.id.ll_6_2);


            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled view carries the holder set by setTag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        // Without owner settings none of the flags can be read, so the view is returned without
        // binding this row's data.
        OwnerVO ownerVO = loadOwner();
        if (ownerVO == null || ownerVO.getOwnerItemVO() == null) {
            return view;
        }

        // The content fills the row and the delete button takes deleteBtnWidth beside it, so the
        // button only shows once the parent is scrolled sideways.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams contentLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.container.setLayoutParams(contentLL);

            LinearLayout.LayoutParams deleteLl = new LinearLayout.LayoutParams(deleteBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.deleteBtn.setLayoutParams(deleteLl);
        } else {
            if (hideDeleteOnOldSdk)
                holder.deleteBtn.setVisibility(View.GONE);
        }

        InventoryListVO vo = items.get(position);

        holder.deleteBtn.setBackgroundResource(R.color.delete_btn);
        holder.deleteBtn.setText(context.getString(R.string.str_remove));
        // The position and option are stored on the button itself, because the single shared click
        // listener has no other way to know which row was tapped.
        holder.deleteBtn.setTag(R.id.tag_first, position);
        holder.deleteBtn.setTag(R.id.tag_second, 1);
        holder.deleteBtn.setOnClickListener(deleteClickListener);

        // Lines are added in display order, and their index decides which slot in bindItemLines
        // shows them.
        List<String> titleList = new ArrayList<>();

        //SKU
        boolean skuFlag = ownerVO.getOwnerItemVO().isSkuFlag();

        //箱
        boolean boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();

        //分仓
        boolean wharehouseFlag = ownerVO.getOwnerBizVO().isSeparateWareFlag();

        //前端配置 颜色
        boolean showColorFlag = ownerVO.getOwnerItemVO().isColorFlag();

        //前端配置 规格
        boolean showSepcFlag = ownerVO.getOwnerItemVO().isSpecFlag();

        //前端配置 图片
        boolean showImgFlag = ownerVO.getOwnerItemVO().isImgFlag();

        //后台配置-批号/匹/件
        boolean yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        // Only the exact yards mode "detailed" enables the batch-number line further down.
        boolean piecesFlag = "detailed".equals(ownerVO.getOwnerBizVO().getYardsMode());

        //前端配置 产品分类
        boolean productTypeFlag = ownerVO.getOwnerItemVO().isProductTypeFlag();

        //前端配置 单位组件
        boolean unitFlag = ownerVO.getOwnerItemVO().isUnitFlag();

        //后台配置-库存预警
        boolean inventoryWarningFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag();
        InventoryWarningVO warningVO = ownerVO.getOwnerBizVO().getInventoryWarningVO();


        // Both limits are formatted up front, but they are only shown when the warning branch
        // further down is taken.
        String limitLowValue = numberFormat.format(new BigDecimal(vo.getWarnMinQty()));                 //库存下限
        String limitHighValue = numberFormat.format(new BigDecimal(vo.getWarnMaxQty()));                //库存上限


        //产品名称
        String title = buildProductTitle(showColorFlag, showSepcFlag, vo);

        holder.titleText.setText(title);
        //单价
        if (!showPrice) {
            holder.perPriceText.setVisibility(View.GONE);
        } else {
            holder.perPriceText.setVisibility(View.VISIBLE);
            String price = "";
            // A full-width yen sign in the cost string is swapped for the half-width one; an empty
            // cost leaves only the label.
            if (!TextUtils.isEmpty(vo.getShowAvgCost())) {
                price = vo.getShowAvgCost().contains("￥") ?
                        vo.getShowAvgCost().replaceAll("￥", "¥") :
                        vo.getShowAvgCost();
            }
            holder.perPriceText.setText(context.getResources().getString(R.string.stock_perprice) + price);
        }

        //第二数据行
        if (yardsFlag) {
            //有批号
            String sumStr = null;
            // With batches on, the first line is either the status value (piece mode) or the
            // formatted piece quantity, followed by the piece unit.
            if (pieceMode) {
                sumStr = String.valueOf(vo.getInvStatus());
            } else {
                sumStr = NumberFormatter.format(vo.getPieceQty());
            }

            titleList.add(context.getString(R.string.batch_name_tip) + sumStr + context.getString(R.string.text_piece_unit));
        } else {
            // The box line only applies when batches are off; it reads as "title:total(per box)",
            // for example "Total boxes:12(24)".
            if (boxFlag) {
                //总箱数(换算系数)
                String totalboxs = SpUtil.formatNumber(String.valueOf(items.get(position).getTotalCartons()));
                String eachBox = SpUtil.formatNumber(String.valueOf(items.get(position).getEachCarton()));

                String tittlteName = context.getString(R.string.totalboxsum);
                // A custom box title is used only when the custom flag is on and the title is
                // non-empty; otherwise the default string resource is kept.
                if (ownerVO.getOwnerItemVO().isBoxCustFlag())
                    tittlteName = TextUtils.isEmpty(ownerVO.getOwnerItemVO().getTittltNameCn())  //箱自定义标题
                            ? context.getString(R.string.totalboxsum) : ownerVO.getOwnerItemVO().getTittltNameCn();
                titleList.add(tittlteName + ":" + totalboxs + "(" + eachBox + ")");
            }
        }

        //总数量
        boolean isLackInventory = false; //是否低于或高于设置的库存上下限
        // The plain formatted quantity is used when the unit component is off; otherwise the
        // item's own display quantity is shown.
        String stockSum = numberFormat.format(new BigDecimal(vo.getQty()));
        // The checks run in order and stop at the first that flags the quantity: zero or negative
        // stock, then the upper limit, then the lower. With qty 5, a lower limit of 10 and the
        // below-min flag on, the quantity is shown in red.
        if (vo.getQty() <= 0) {           //判断是否缺货
            isLackInventory = true;
        }

        if (!isLackInventory && warningVO != null && warningVO.isAboveMaxWarningFlag()) {
            //高于设置的上限
            if (vo.getQty() >= vo.getWarnMaxQty()) {
                isLackInventory = true;
            }
        }

        if (!isLackInventory && warningVO != null && warningVO.isBelowMinWarningFlag()) {
            //低于设置的下限
            if (vo.getQty() <= vo.getWarnMinQty())
                isLackInventory = true;
        }

        // 库存包含多个批号时，原始数量不显示红色字体
        if (yardsFlag && pieceMode) {
            // In batch piece mode the quantity is never highlighted, even after the checks above.
            isLackInventory = false;
        }

        String inventeryText = "";
        // The red font tag is only rendered because setLineText runs Html.fromHtml on lines that
        // contain the stock_sum label.
        if (unitFlag) {
            inventeryText = isLackInventory ? context.getResources().getString(R.string.stock_sum) + "<font color='#FF0000'>" + vo.getShowQty() + "</font>" : context.getResources().getString(R.string.stock_sum) + vo.getShowQty();
        } else
            inventeryText = isLackInventory ? context.getResources().getString(R.string.stock_sum) + "<font color='#FF0000'>" + stockSum + "</font>" : context.getResources().getString(R.string.stock_sum) + stockSum;

        // The quantity line is always added, so the list is never empty when it reaches
        // bindItemLines.
        titleList.add(inventeryText);

        //仓库名称
        if (wharehouseFlag)
            titleList.add(context.getString(R.string.warehouse_name_tip) + (TextUtils.isEmpty(vo.getProdWHName()) ? "" : vo.getProdWHName()));

        //产品分类
        if (productTypeFlag)
            titleList.add(context.getString(R.string.type_name_tip) + (TextUtils.isEmpty(vo.getProdTypeName()) ? "" : vo.getProdTypeName()));

        // Each optional field line keeps its label and leaves the value blank when the field is
        // empty.
        if (skuFlag)
            titleList.add(context.getString(R.string.sku_name_tip) + (TextUtils.isEmpty(vo.getSku()) ? "" : vo.getSku()));

        //查看批号
        if (yardsFlag && piecesFlag && pieceMode) {
            // Batch details and warning limits are exclusive: batch piece mode shows the batch
            // number, and the lower and upper limits appear only otherwise, each behind its own
            // warning flag.
            String batchNumber = vo.getNumber();
            titleList.add(context.getString(R.string.batch_number_tip) + (TextUtils.isEmpty(batchNumber) ? "" : batchNumber));
        } else if (inventoryWarningFlag && warningVO != null) {
            //库存下限
            if (warningVO.isBelowMinWarningFlag())
                titleList.add(context.getString(R.string.stock_limit_low_dot) + limitLowValue);

            //库存上限
            if (warningVO.isAboveMaxWarningFlag())
                titleList.add(context.getString(R.string.stock_limit_high_dot) + limitHighValue);
        }

        // Must run on every bind, because it resets every slot on the recycled view before filling
        // it.
        bindItemLines(titleList, holder);


        //图片
        if (showImgFlag) {
            holder.photo.setVisibility(View.VISIBLE);
            // The photo's String.valueOf form is both the load key and the extra passed to the
            // viewer, and the noimage placeholder is shown while it loads.
            ImageLoader.loadImagePlaceholder(holder.photo, String.valueOf(items.get(position).getProdPhoto()), R.mipmap.noimage);

            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putExtra("prodPhoto", String.valueOf(items.get(position).getProdPhoto()));
                    context.startActivity(intent);
                    // Passing zero for both animations opens the image viewer without a
                    // transition.
                    hostActivity.overridePendingTransition(0, 0);
                }
            });
        } else {
            holder.photo.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * The cached owner comes first; the JSON stored under SP_OWNER_INFO is parsed only when the
     * cache is empty and a context exists, and null is returned if both are missing.
     */
    private OwnerVO loadOwner() {
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        if (ownerVO == null && context != null) {
            String ownerStr = SpUtil.readString(context, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(ownerStr))
                ownerVO = gson.fromJson(ownerStr, OwnerVO.class);
        }
        return ownerVO;
    }

    /**
     * 构造产品标题
     *
     * @param showColorFlag  是否显示颜色
     * @param showSpecFlag   是否显示规格
     * @param item           产品
     */
    private String buildProductTitle(boolean showColorFlag, boolean showSpecFlag, InventoryListVO item) {
        // Builds name, then "-spec", then "-color", each part only if its flag is on and the value
        // is non-empty: "Shirt", "XL" and "Red" with both flags give "Shirt-XL-Red".
        String prodName = TextUtils.isEmpty(item.getProdName()) ? "" : item.getProdName();
        String specName = TextUtils.isEmpty(item.getSpecName()) ? "" : "-" +item.getSpecName();
        String colorName = TextUtils.isEmpty(item.getColorName()) ? "" : "-"+item.getColorName();

        if (showSpecFlag)
            prodName += specName;

        if (showColorFlag)
            prodName += colorName;

        return prodName;
    }


    /**
     * 绑定产品描述行
     */
    private void bindItemLines(List<String> lineList, ViewHolder holder) {
        // Every slot is hidden first, so a recycled row never keeps lines from its previous item.
        if (lineList == null)
            return;

        holder.row21.setVisibility(View.GONE);
        holder.row22.setVisibility(View.GONE);
        holder.row31.setVisibility(View.GONE);
        holder.row32.setVisibility(View.GONE);
        holder.row41.setVisibility(View.GONE);
        holder.row42.setVisibility(View.GONE);
        holder.row51.setVisibility(View.GONE);
        holder.row52.setVisibility(View.GONE);
        holder.row61.setVisibility(View.GONE);
        holder.row62.setVisibility(View.GONE);

        // Slots are filled in pairs per row, from row 2 to row 6; entries beyond the tenth have no
        // slot and are dropped.
        for (int index = 0; index < lineList.size(); index++) {
            String text = lineList.get(index);
            if (index == 0) {
                holder.row21.setVisibility(View.VISIBLE);
                setLineText(holder.text21, text);
            } else if (index == 1) {
                holder.row22.setVisibility(View.VISIBLE);
                setLineText(holder.text22, text);
            } else if (index == 2) {
                holder.row31.setVisibility(View.VISIBLE);
                setLineText(holder.text31, text);
            } else if (index == 3) {
                holder.row32.setVisibility(View.VISIBLE);
                setLineText(holder.text32, text);
            } else if (index == 4) {
                holder.row41.setVisibility(View.VISIBLE);
                setLineText(holder.text41, text);
            } else if (index == 5) {
                holder.row42.setVisibility(View.VISIBLE);
                setLineText(holder.text42, text);
            } else if (index == 6) {
                holder.row51.setVisibility(View.VISIBLE);
                setLineText(holder.text51, text);
            } else if (index == 7) {
                holder.row52.setVisibility(View.VISIBLE);
                setLineText(holder.text52, text);
            } else if (index == 8) {
                holder.row61.setVisibility(View.VISIBLE);
                setLineText(holder.text61, text);
            } else if (index == 9) {
                holder.row62.setVisibility(View.VISIBLE);
                setLineText(holder.text62, text);
            }
        }
    }



    /**
     * 设置描述行内容
     */
    private void setLineText(TextView textView, String text) {
        // A missing view or empty text returns without touching the text, leaving whatever was
        // shown before.
        if (textView == null || TextUtils.isEmpty(text))
            return;
        
        // Only the quantity line is parsed as HTML, so other lines show their text as-is,
        // including any angle brackets.
        if (text.contains(context.getString(R.string.stock_sum)))
            textView.setText(Html.fromHtml(text));
        else
            textView.setText(text);
    }


    public void setDeleteBtnWidth(int deleteBtnWidth) {
        // Ignored on KITKAT and below, matching getView, which only applies the width on newer SDK
        // levels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            this.deleteBtnWidth = deleteBtnWidth;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Fields are filled once at inflation and stored as the row view's tag, then reused for every
     * later bind of that view.
     */
    public class ViewHolder {
        LinearLayout container;
        LinearLayout row21, row22, row31, row32, row41, row42, row51, row52, row61, row62;
        TextView deleteBtn;
        RoundAngleImageView photo;
        TextView titleText, perPriceText;
        TextView text21, text22, text31, text32, text41, text42, text51, text52, text61, text62;
    }


    /**
     * A single instance is shared by every row; the row comes from the tags set in getView, not
     * from the listener.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (Integer) view.getTag(R.id.tag_first);
            int option = (Integer) view.getTag(R.id.tag_second);

            ViewGroup parent = (ViewGroup) view.getParent();
            // Scrolling the parent back to the origin slides the row content back over the delete
            // button before the listener runs.
            parent.scrollTo(0, 0);

            // With no listener registered, the tap only resets the scroll.
            if (deleteListener != null) {
                deleteListener.onDelete(index, option);
            }
        }
    };

}
