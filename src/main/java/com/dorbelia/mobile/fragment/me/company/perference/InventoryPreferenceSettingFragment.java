/*
 * Shows the inventory preferences: one switch for showing the stock of all warehouses and two
 * radio rows choosing how the product list is ordered, by newness or by name. Rows come from the
 * host activity's shared inventory preference object. The ordering rows write a new value and
 * rebuild the whole list with refreshList, while the switch updates only its own row with
 * notifyItemChanged. All three rows use the same checkbox layout.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesInventoryVO;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.zalvania.base.bus.EventObject;

import java.util.ArrayList;

/**
 * @describe :库存偏好设置
 */
public class InventoryPreferenceSettingFragment extends PreferenceSettingFragment {
    @Override
    public ArrayList<EventObject> createPreferenceItems() {
        OwnerPreferencesInventoryVO ownerPreferencesInventoryVO = activity9.preferences.getOwnerPreferencesInventoryVO();
        ArrayList<EventObject> items = new ArrayList<>();

        //是否显示所有仓库的库存
        EventObject showAllWarehouseInventoryEvent = new EventObject();
        showAllWarehouseInventoryEvent.setEventCode("showAllWarehouseInvFlag");
        showAllWarehouseInventoryEvent.setEventTag(ownerPreferencesInventoryVO.getShowAllWarehouseInvFlag());
        showAllWarehouseInventoryEvent.setEventParam(activity9.getString(R.string.str_prefer_setting_inventory_show_all_warehouse));
        items.add(showAllWarehouseInventoryEvent);
        //商品列表排列有两种方式（根据新旧来，根据名称来）
        EventObject listStyleEvent1 = new EventObject();
        // Both ordering rows carry the same tag, the current ordering value; only the suffix of
        // the code tells the rows apart, and each row decides for itself whether that value means
        // it is selected.
        listStyleEvent1.setEventCode("listInvWay.1");
        listStyleEvent1.setEventTag(ownerPreferencesInventoryVO.getListInvWay());
        listStyleEvent1.setEventParam(activity9.getString(R.string.str_prefer_setting_prod_list_new_order));
        items.add(listStyleEvent1);
        EventObject listStyleEvent2 = new EventObject();
        listStyleEvent2.setEventCode("listInvWay.2");
        listStyleEvent2.setEventTag(ownerPreferencesInventoryVO.getListInvWay());
        listStyleEvent2.setEventParam(activity9.getString(R.string.str_prefer_setting_prod_list_name_order));
        items.add(listStyleEvent2);

        return items;
    }

    @Override
    protected PreferenceAdapter createAdapter() {
        return new InventoryPreferenceAdapter();
    }

    private class InventoryPreferenceAdapter extends PreferenceAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          // getItemViewType is not overridden, so every row has the same type and this one layout
          // serves all three.
          View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false);
          return  new PreferenceSettingViewHolder2(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final EventObject item = items.get(position);
            String title = item.getEventParam();
            final Object tag = item.getEventTag();
            String eventCode = item.getEventCode();
            ((PreferenceSettingViewHolder2)holder).name.setText(title);

            // The ordering check comes first; the contains tests work because the switch code
            // holds no "listInvWay", and the two ordering codes differ only in their last digit.
            if (eventCode.contains("listInvWay")) {
                if (eventCode.contains("1")) {
                    // The selected row clears its click listener and returns, so clicking the
                    // option already chosen does nothing; clearing also removes a listener left by
                    // an earlier bind of a recycled view.
                    if(tag.equals("listNewOrder")) {
                        ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.select);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }else {
                        ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.radio_unselected);
                    }
                } else if (eventCode.contains("2")) {
                    if(tag.equals("listNameOrder")) {
                        ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.select);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }else {
                        ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.radio_unselected);
                    }
                }
                // Reached only for an unselected ordering row. Because the row is unselected, the
                // tag names the other option, so flipping the tag selects this row: with tag
                // "listNameOrder", clicking the new-order row stores "listNewOrder". A tag
                // matching neither option makes the click store "listNewOrder".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionChecker.checkPermission(activity9, null, gson2, "base:company:preferenceset:update", "", true, true, false, "", "")) {
                            if(tag.equals("listNewOrder")) {
                                activity9.preferences.getOwnerPreferencesInventoryVO().setListInvWay("listNameOrder");
                            }else {
                                activity9.preferences.getOwnerPreferencesInventoryVO().setListInvWay("listNewOrder");
                            }
                            refreshList();
                        }
                    }
                });
            } else if (eventCode.contains("showAllWarehouseInvFlag")) {
                if ((Boolean)tag) {
                    ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.select);
                } else {
                    ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.radio_unselected);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionChecker.checkPermission(activity9, null, gson2, "base:company:preferenceset:update", "", true, true, false, "", "")) {
                            // The tag captured at bind time is the current flag; the icon, the
                            // row's tag and the preference are all set to its negation.
                            boolean toggle = !(Boolean)tag;
                            if(toggle) {
                                ((PreferenceSettingViewHolder2)holder).image.setImageResource(R.mipmap.select);
                                item.setEventTag(true);
                            }else {
                                ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.radio_unselected);
                                item.setEventTag(false);
                            }
                            activity9.preferences.getOwnerPreferencesInventoryVO().setShowAllWarehouseInvFlag(toggle);
                            // Rebinding this row reads the updated tag, so the fresh listener
                            // toggles from the new state on the next click.
                            notifyItemChanged(position);
                        }
                    }
                });
            }
        }


    }
}
