/*
 * Shows the product list sort order as a two-row radio choice backed by one setting, listOrderWay,
 * in the product preferences object on activity9. Both rows get the same current value as their
 * tag and differ only by the ".1" or ".2" suffix in their code. The adapter marks the row whose
 * value matches as selected and leaves it unclickable. The other row, on a permitted click,
 * switches the setting to the other value and calls refreshList().
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesProdVO;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.zalvania.base.bus.EventObject;

import java.util.ArrayList;

public class ProdPreferenceSettingFragment extends PreferenceSettingFragment {

    @Override
    public ArrayList<EventObject> createPreferenceItems() {

        OwnerPreferencesProdVO ownerPreferencesProdVO = activity9.preferences.getOwnerPreferencesProdVO();

        ArrayList<EventObject> syncObjs = new ArrayList<>();

        EventObject listNewOrderObj = new EventObject();
        // The ".1" and ".2" suffixes are what onBindViewHolder uses to tell the rows apart; ".1"
        // stands for listNewOrder and ".2" for listNameOrder.
        listNewOrderObj.setEventCode("listOrderWay.1");
        // Both rows carry the same string value, and each row decides its own selected state by
        // comparing it with its own expected value.
        listNewOrderObj.setEventTag(ownerPreferencesProdVO.getListOrderWay());
        listNewOrderObj.setEventParam(activity.getString(R.string.str_prefer_setting_prod_list_new_order));
        syncObjs.add(listNewOrderObj);

        EventObject listNameOrderObj = new EventObject();
        listNameOrderObj.setEventCode("listOrderWay.2");
        listNameOrderObj.setEventTag(ownerPreferencesProdVO.getListOrderWay());
        listNameOrderObj.setEventParam(activity.getString(R.string.str_prefer_setting_prod_list_name_order));
        syncObjs.add(listNameOrderObj);

        return syncObjs;
    }

    @Override
    protected PreferenceAdapter createAdapter() {
        return new ProdPreferenceAdapter();
    }

    private class ProdPreferenceAdapter extends PreferenceAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the style2 layout, with a name text and a radio image.
            return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_preference_setting_style2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final EventObject eventObject = items.get(position);
            final Object tag = eventObject.getEventTag();
            String param = eventObject.getEventParam();
            // Only keys containing "listOrderWay" get an image and click handling. Any other row
            // gets just its label.
            String key = eventObject.getEventCode();


            ((PreferenceSettingViewHolder2) holder).name.setText(param);
            // 列表排序方式
            if (key.contains("listOrderWay")) {
                // The prefix "listOrderWay" holds no digits, so the "1"/"2" test only sees the
                // suffix.
                if (key.contains("1")) {
                    if (tag.equals("listNewOrder")) {
                        ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.select);
                        // The selected row clears any listener left by a recycled holder and
                        // returns. Clicking the current choice therefore does nothing.
                        holder.itemView.setOnClickListener(null);
                        return;
                    } else {
                        ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.radio_unselected);
                    }
                } else if (key.contains("2")) {
                    if (tag.equals("listNameOrder")) {
                        ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.select);
                        holder.itemView.setOnClickListener(null);
                        return;
                    } else {
                        ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.radio_unselected);
                    }
                }

                // Reached only by a row whose value is not its own, so it is shown unselected. If
                // the value matches neither string, both rows end up here and are clickable.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean checkUpdate = PermissionChecker.checkPermission(
                                activity, null, gson2, "base:company:preferenceset:update", "", true, true, false, "", "");

                        // Without the update permission the click is ignored and the setting stays
                        // as it was.
                        if (!checkUpdate) return;
                        // The setting is set to the value other than the current one. Example:
                        // current "listNameOrder" makes row 1 clickable, and a click sets
                        // "listNewOrder". A value matching neither string also becomes
                        // "listNewOrder".
                        if (tag.equals("listNewOrder")) {
                            activity9.preferences.getOwnerPreferencesProdVO().setListOrderWay("listNameOrder");
                        } else {
                            activity9.preferences.getOwnerPreferencesProdVO().setListOrderWay("listNewOrder");
                        }

                        // Row tags are not changed here; only the preference is written before
                        // refreshList() is called.
                        refreshList();
                    }
                });
            }
        }
    }
}
