/*
 * Fills each list row with one sub-product part: its name, per-carton count, spec, color, rate,
 * unit, photo and two multi-price views. The owner settings loaded once in the constructor decide
 * which of those fields are visible. The ProdDisplayConfig from setPriceControl decides whether
 * the price views accept clicks or are hidden, and whether the add, delete and field rows respond
 * to taps at all. getView only reads the items. Every tap is passed to the PartActionListener,
 * either as the row position or as a price JSON string. setList swaps in a new list and redraws.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdBomPartVOSubmit;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.utility.NullSafeStrings;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ProdBomPartAdapter extends GenericListAdapter<ProdBomPartVOSubmit> {

    /**
     * Shared formatter for carton counts, rates and unit ratios; it keeps up to six decimals and
     * drops trailing zeros, so 12.0 shows as "12" and 0.3333333 as "0.333333".
     */
    protected DecimalFormat format = new DecimalFormat("0.######");

    private PartActionListener listener;
    /**
     * Starts as a default instance so getView can read the display rules even if setPriceControl
     * is never called.
     */
    private ProdDisplayConfig priceControl = new ProdDisplayConfig();
    /**
     * Owner settings whose flags switch the carton, spec, color, photo and unit rows on or off;
     * null when no owner could be loaded.
     */
    private OwnerVO owner;

    public ProdBomPartAdapter(Context context, List<ProdBomPartVOSubmit> items, int layoutId) {
        super(context, items, layoutId);
        // HALF_UP makes a seventh decimal of 5 round away from zero, e.g. 1.0000005 becomes
        // "1.000001".
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Loaded once here, so later changes to the cached owner do not reach this adapter.
        owner = loadOwner();
    }


    public void setListener(PartActionListener listener) {
        this.listener = listener;
    }

    public void setPriceControl(ProdDisplayConfig priceControl) {
        this.priceControl = priceControl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard view-holder reuse: a new row looks up all its child views once and keeps them
        // in its tag, and a recycled row just reads them back.
        PartViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_prod_group, null);
            holder = new PartViewHolder();
            holder.rateLayout = convertView.findViewById(R.id.rl_rate);
            holder.specLayout = convertView.findViewById(R.id.rl_spec);
            holder.colorLayout = convertView.findViewById(R.id.rl_color);
            holder.unitLayout = convertView.findViewById(R.id.rl_unit);
            holder.salePriceView = convertView.findViewById(R.id.multi_sale_price);
            holder.purchasePriceView = convertView.findViewById(R.id.multi_purchase_price);
            holder.addImage = convertView.findViewById(R.id.iv_add);
            holder.deleteImage = convertView.findViewById(R.id.iv_delete);
            holder.photoImage = convertView.findViewById(R.id.iv_product_photo);
            holder.rateText = convertView.findViewById(R.id.tv_rate);
            holder.specText = convertView.findViewById(R.id.tv_spec);
            holder.colorText = convertView.findViewById(R.id.tv_color);
            holder.rateTitleText = convertView.findViewById(R.id.tv_rate_title);
            holder.unitLayout = convertView.findViewById(R.id.rl_unit);
            holder.unitText = convertView.findViewById(R.id.tv_unit);
            holder.nameText = convertView.findViewById(R.id.tv_title_name);
            holder.eachCartonLayout = convertView.findViewById(R.id.rl_each_carton);
            holder.eachCartonText = convertView.findViewById(R.id.tv_each_carton);
            holder.eachCartonTitleText = convertView.findViewById(R.id.tv_each_carton_title);
            holder.photoLayout = convertView.findViewById(R.id.ll_product_photo);
            convertView.setTag(holder);
        } else {
            holder = (PartViewHolder) convertView.getTag();
        }
        // With no list or a null entry, the row is returned without being bound.
        if (items == null || items.get(position) == null) {
            return convertView;
        }

        ProdBomPartVOSubmit item = items.get(position);

        //部件名称
        holder.nameText.setText(TextUtils.isEmpty(item.getSubProdName()) ? "" : item.getSubProdName());

        //装箱件数
        if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isBoxFlag()) {
            holder.eachCartonLayout.setVisibility(View.VISIBLE);
            String text = item.getSubProdEachCarton() == null ? "" : this.format.format(item.getSubProdEachCarton());
            String title = context.getString(R.string.every_boxsum);
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                title = TextUtils.isEmpty(owner.getOwnerItemVO().getDetailNameCn()) ?
                        context.getString(R.string.every_boxsum) : owner.getOwnerItemVO().getDetailNameCn();
            }
            holder.eachCartonTitleText.setText(title);
            holder.eachCartonText.setText(text);
        } else {
            holder.eachCartonLayout.setVisibility(View.GONE);
        }
        //规格
        if (owner != null && owner.getOwnerItemVO() != null) {
            // Visibility is only changed when owner data exists; otherwise the layout keeps
            // whatever visibility the view already had.
            holder.specLayout.setVisibility(owner.getOwnerItemVO().isSpecFlag() ? View.VISIBLE : View.GONE);
        }
        holder.specText.setText(TextUtils.isEmpty(item.getSubProdSpec()) ? "" : item.getSubProdSpec());

        //颜色
        if (owner != null && owner.getOwnerItemVO() != null) {
            holder.colorLayout.setVisibility(owner.getOwnerItemVO().isColorFlag() ? View.VISIBLE : View.GONE);
        }
        holder.colorText.setText(TextUtils.isEmpty(item.getSubProdColor()) ? "" : item.getSubProdColor());

        //比例
        holder.rateText.setText(item.getPartRate() == null ? "" : format.format(item.getPartRate()));


        //零售单价
        holder.salePriceView.setOutPosition(position);
        // Both price views get the row position and the raw price JSON; they do the parsing and
        // display themselves.
        holder.salePriceView.setPrices(item.getSalePriceJson());

        //采购单价
        holder.purchasePriceView.setOutPosition(position);
        holder.purchasePriceView.setPrices(item.getPurchasePriceJson());

        // 显示产品图片
        if (owner != null && owner.getOwnerItemVO() != null && owner.getOwnerItemVO().isImgFlag()) {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.rateTitleText.setVisibility(View.GONE);
            String url = NullSafeStrings.longToString(item.getColorPhoto());
            String url2 = NullSafeStrings.longToString(item.getPhoto());
            // The color photo id wins; the plain product photo is used only when the color photo
            // string is empty. With neither, the empty URL shows the noimage placeholder.
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(url2)) {
                    url = url2;
                } else {
                    url = "";
                }
            }
            ImageLoader.loadImagePlaceholder(holder.photoImage, url, R.mipmap.noimage);
        } else {
            holder.photoLayout.setVisibility(View.GONE);
            holder.rateTitleText.setVisibility(View.VISIBLE);
        }

        //计量单位
        if (owner != null && owner.getOwnerItemVO() != null) {
            holder.unitLayout.setVisibility(owner.getOwnerItemVO().isUnitFlag() ? View.VISIBLE : View.GONE);
        }
        String unitStr;
        String unitSubStr = "";
        if (TextUtils.isEmpty(item.getSubProdUnitName())) {
            unitStr = "";
        } else {
            unitStr = item.getSubProdUnitName();
        }

        // For multi-unit parts the ratio to the main unit is appended, e.g. unit "box", main unit
        // "pcs", rate 12 gives "box(12pcs)". When the names match or either is empty, only the
        // unit name shows. A null rate prints as "0".
        if (item.getMultiUnitFlag()) {
            if (TextUtils.isEmpty(item.getMainUnitName())) {
                unitSubStr = "";
            } else {
                unitSubStr = item.getMainUnitName();
            }
            double rate;
            if (item.getSubProdUnitRate() == null) {
                rate = 0;
            } else {
                rate = item.getSubProdUnitRate().doubleValue();
            }
            if (!TextUtils.isEmpty(unitSubStr) && !TextUtils.isEmpty(unitStr)) {
                if (!unitStr.equals(unitSubStr)) {
                    unitStr = unitStr + "(" + format.format(rate) + unitSubStr + ")";
                }
            }
        }
        holder.unitText.setText(unitStr);

        // 设置零售单价(或采购单价)是否能点击和单价显示的优先级
        if (priceControl.isShowImage()) {
            if (priceControl.isShowSku()) {
                holder.salePriceView.setOutPosition(position);
                holder.salePriceView.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
                    @Override
                    public void onPriceClick(String json) {
                        if (listener != null) {
                            listener.onSalePriceChanged(json);
                        }
                    }
                });
            }
        } else if (!priceControl.isShowUnit()) {
            holder.salePriceView.setVisibility(View.GONE);
        }

        // The purchase price follows the same rule using isShowMeasure, isShowSku and isShowBox.
        if (priceControl.isShowMeasure()) {
            if (priceControl.isShowSku()) {
                holder.purchasePriceView.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
                    @Override
                    public void onPriceClick(String json) {
                        if (listener != null) {
                            listener.onPurchasePriceChanged(json);
                        }
                    }
                });
            }
        } else if (!priceControl.isShowBox()) {
            holder.purchasePriceView.setVisibility(View.GONE);
        }

        // 设置点击事件
        if (priceControl.isShowSku()) {
            holder.addImage.setTag(position);
            holder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick((Integer) v.getTag());
                    }
                }
            });

            holder.deleteImage.setTag(position);
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick((Integer) v.getTag());
                    }
                }
            });

            holder.specLayout.setTag(position);
            holder.specLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSpecClick((Integer) v.getTag());
                    }
                }
            });

            holder.colorLayout.setTag(position);
            holder.colorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorClick((Integer) v.getTag());
                    }
                }
            });

            holder.rateLayout.setTag(position);
            holder.rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRateClick((Integer) v.getTag());
                    }
                }
            });

            holder.unitLayout.setTag(position);
            holder.unitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUnitClick((Integer) v.getTag());
                    }
                }
            });

            holder.eachCartonLayout.setTag(position);
            holder.eachCartonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCartonClick((Integer) v.getTag());
                    }
                }
            });

            holder.photoLayout.setTag(position);
            holder.photoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick((Integer) v.getTag());
                    }
                }
            });

        }

        return convertView;
    }


    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void setList(List<ProdBomPartVOSubmit> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Prefers the in-memory owner from AppDataCache. Otherwise it parses the JSON saved in shared
     * preferences under "SP_OWNER_INFO" with Gson. Returns null when neither source has data.
     */
    private OwnerVO loadOwner() {
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        if (owner == null && this.context != null) {
            String ownerBean = SpUtil.getString(context, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(ownerBean)) {
                owner = new Gson().fromJson(ownerBean, OwnerVO.class);
            }
        }
        return owner;
    }

    class PartViewHolder {
        RelativeLayout specLayout, colorLayout, rateLayout, unitLayout, eachCartonLayout;
        ImageView addImage, deleteImage, photoImage;
        TextView specText, colorText, rateText, rateTitleText, unitText, nameText, eachCartonText, eachCartonTitleText;
        BaseMultiPriceView salePriceView, purchasePriceView;
        LinearLayout photoLayout;
    }

    /**
     * Callbacks for row interactions: most receive the tapped row position, and the two price
     * callbacks receive the JSON string from the price view.
     */
    public interface PartActionListener {
        void onAddClick(int position);

        void onSalePriceChanged(String salePrice);

        void onDeleteClick(int position);

        void onPurchasePriceChanged(String purchasePrice);

        void onColorClick(int position);

        void onSpecClick(int position);

        void onRateClick(int position);

        void onUnitClick(int position);

        void onCartonClick(int position);

        void onPhotoClick(int position);
    }

}
