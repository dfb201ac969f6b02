/*
 * Shows product categories with a name, an optional remark, an arrow for entries that are not
 * leaves, and three selectable icons for the purchase, sale and shop-display flags. updateTypes is
 * how data comes in: it sorts the list with PinyinComparator, drops entries that the stored role
 * string rules out, adopts the list and refreshes. setShowRadioContainer, setShowCloudShop and
 * setSelectedId change how later binds look. Taps on the sale, purchase and shop areas are
 * forwarded by row position to ProdTypeListener.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.productTypeLayout.PinyinComparator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 货品分类的Adapter
 */
public class ProdTypeAdapter extends GenericListAdapter<ProdTypeVO> {

    /**
     * Kept as a string and parsed with Long.valueOf during each bind, so a value that is not
     * numeric throws NumberFormatException in getView.
     */
    private String selectedId;

    class ProdTypeViewHolder {
        TextView nameView;
        TextView remarkView;
        TextView openView;
        TextView forbidView;
        TextView cloudView;
        ImageView forbidIcon;
        ImageView openIcon;
        ImageView cloudIcon;
        ImageView arrowIcon;
        LinearLayout cloudShopLayout;
        LinearLayout purchaseLayout;
        LinearLayout saleLayout;
        View radioContainer;

    }

    /**
     * Both flags start false, which hides the radio container and the shop-display area. Their
     * setters do not refresh the list, so the change shows on the next bind.
     */
    private boolean showRadioContainer;
    private boolean showCloudShop;

    private ProdTypeListener actionListener;

    public ProdTypeAdapter(Context context, List<ProdTypeVO> items, int resLayout) {
        super(context, items, resLayout);
    }

    public void setShowRadioContainer(boolean showRadioContainer) {
        this.showRadioContainer = showRadioContainer;
    }

    public void setShowCloudShop(boolean showCloudShop) {
        this.showCloudShop = showCloudShop;
    }

    public void setActionListener(ProdTypeListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProdTypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_classify, null);
            holder = new ProdTypeViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.openView = (TextView) convertView.findViewById(R.id.tv_open);
            holder.forbidView = (TextView) convertView.findViewById(R.id.tv_forbid);
            holder.forbidIcon = (ImageView) convertView.findViewById(R.id.iv_forbid);
            holder.openIcon = (ImageView) convertView.findViewById(R.id.iv_open);
            holder.cloudView = (TextView) convertView.findViewById(R.id.tv_cloud);
            holder.cloudIcon = (ImageView) convertView.findViewById(R.id.iv_cloud);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
            holder.cloudShopLayout = (LinearLayout) convertView.findViewById(R.id.ll_showcloud_shop);
            holder.purchaseLayout = (LinearLayout) convertView.findViewById(R.id.ll_purchase_radiobutton);
            holder.saleLayout = (LinearLayout) convertView.findViewById(R.id.ll_sale_radiobutton);
            holder.radioContainer = convertView.findViewById(R.id.radio_container);
            convertView.setTag(holder);
        } else {
            holder = (ProdTypeViewHolder) convertView.getTag();
        }

        // A null list or a null entry skips binding entirely, and a recycled view then keeps its
        // previous content.
        if (items != null && items.get(position) != null) {
            if (!TextUtils.isEmpty(items.get(position).getName())) {
                holder.nameView.setText(items.get(position).getName());
            } else {
                holder.nameView.setText("");
            }

            // With no selection the text colour is left alone, so a row keeps whatever colour the
            // layout or an earlier bind gave it.
            if (!TextUtils.isEmpty(selectedId)) {
                // For example, a selectedId of "42" and an item id of 42 give the highlight
                // colour; any other id gets the plain dark text colour.
                long select = Long.valueOf(selectedId);
                long typeId = items.get(position).getId();
                if (select == typeId) {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.colortab));
                } else {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
            }

            if (TextUtils.isEmpty(items.get(position).getRemark())) {
                holder.remarkView.setVisibility(View.GONE);
            } else {
                holder.remarkView.setVisibility(View.VISIBLE);
                holder.remarkView.setText(items.get(position).getRemark());
            }

            // Leaf categories hide the arrow; all others show it.
            holder.arrowIcon.setVisibility(items.get(position).isLeaf() ? View.GONE : View.VISIBLE);

            // Each tappable area is given the current position on every bind, so a recycled row
            // reports the row it shows now.
            holder.saleLayout.setTag(position);
            holder.saleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onSaleClick((int) view.getTag());
                    }
                }
            });

            holder.purchaseLayout.setTag(position);
            holder.purchaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onPurchaseClick((int) view.getTag());
                    }
                }
            });

            holder.cloudShopLayout.setTag(position);
            holder.cloudShopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onCloudClick((int) view.getTag());
                    }
                }
            });

            // Visibility is set on both branches, so recycled rows follow the current flags.
            if (showRadioContainer) {
                holder.radioContainer.setVisibility(View.VISIBLE);
            } else {
                holder.radioContainer.setVisibility(View.GONE);
            }

            if (showCloudShop) {
                holder.cloudShopLayout.setVisibility(View.VISIBLE);
            } else {
                holder.cloudShopLayout.setVisibility(View.GONE);
            }

            // The purchase flag drives forbidIcon, the sale flag drives openIcon, and the
            // shop-display flag drives cloudIcon. Each shows the selected image when its flag is
            // true and the unselected image otherwise.
            if (items.get(position).isCanPurchase()) {
                holder.forbidIcon.setBackgroundResource(R.mipmap.staff_select);
            } else {
                holder.forbidIcon.setBackgroundResource(R.mipmap.stuff_unselected);
            }

            if (items.get(position).isCanSale()) {
                holder.openIcon.setBackgroundResource(R.mipmap.staff_select);
            } else {
                holder.openIcon.setBackgroundResource(R.mipmap.stuff_unselected);
            }

            if (items.get(position).isCanShopDisplay()) {
                holder.cloudIcon.setBackgroundResource(R.mipmap.staff_select);
            } else {
                holder.cloudIcon.setBackgroundResource(R.mipmap.stuff_unselected);
            }
        }
        return convertView;
    }

    public interface ProdTypeListener {
        void onSaleClick(int position);

        void onPurchaseClick(int position);

        void onCloudClick(int position);
    }

    /**
     * Sorts and filters pList in place with Collections.sort and Iterator.remove, then keeps that
     * same list as items. The caller's list therefore ends up sorted and filtered too.
     */
    public void updateTypes(List<ProdTypeVO> pList) {
        boolean isSaleStaff = false;
        boolean isPurchaseStaff = false;
        // Role checks are substring tests on one stored role name string, not comparisons against
        // a list of separate roles.
        String roleName = SpUtil.getString(context, "roleName");
        // A role string that contains the administrator role leaves both flags false, so every
        // entry is kept.
        if (!roleName.contains(RoleNames.administratorRole(context))) {
            // When the string contains either purchase role, isSaleStaff is set, and later every
            // entry whose canSale flag is false is removed.
            if (roleName.contains(RoleNames.superPurchaseStaffRole(context)) || roleName.contains(RoleNames.purchaseStaffRole(context))) {
                //采购存在并且(admin不存在)
              isSaleStaff = true;
            }

            // The procurement role sets isPurchaseStaff, which removes entries whose canPurchase
            // flag is false. Both flags can be true at once.
            if (roleName.contains(RoleNames.procurementStaffRole(context))) {
              isPurchaseStaff = true;
            }
        }
        // Sorting only happens when there are at least two entries; a null, empty or one-entry
        // list is left as it is.
        if (pList != null && pList.size() > 1) {
            Collections.sort(pList, new PinyinComparator());
        }
        if (null != pList) {
            Iterator<ProdTypeVO>  it = pList.iterator();
            while (it.hasNext()){
                ProdTypeVO prodTypeVO = it.next();
                // The else-if removes each entry at most once. With both flags set, an entry with
                // canSale true and canPurchase false fails the second test and is removed.
                if (isSaleStaff && !prodTypeVO.isCanSale()) {
                    it.remove();
                } else if (isPurchaseStaff && !prodTypeVO.isCanPurchase()) {
                    it.remove();
                }
            }
        }

        // A null pList is stored as is; getView checks items for null before binding.
        this.items = pList;
        notifyDataSetChanged();
    }
}
