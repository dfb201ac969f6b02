/*
 * Builds the order-related preference rows and lets the user toggle each one.
 * createPreferenceItems turns six boolean flags from the order preferences object on activity9
 * into EventObject rows. Each row carries a key, the current flag and a label.
 * OrderPreferenceAdapter draws each row as a checked or unchecked image. On a permitted click it
 * flips the row's flag, writes it back to the preferences object by key, and rebinds that row.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesOrderVO;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.zalvania.base.bus.EventObject;

import java.util.ArrayList;

public class OrderPreferenceSettingFragment extends PreferenceSettingFragment {

    @Override
    public ArrayList<EventObject> createPreferenceItems() {

        // Every flag read here becomes a row tag, and onBindViewHolder casts that tag to boolean,
        // so each getter must return a non-null Boolean.
        OwnerPreferencesOrderVO ownerPreferencesOrderVO = activity9.preferences.getOwnerPreferencesOrderVO();

        ArrayList<EventObject> syncObjs = new ArrayList<>();

        EventObject clientSkuFlagObj = new EventObject();
        // The event code is the key that the click handler's switch matches, so each code string
        // here must equal one case label there.
        clientSkuFlagObj.setEventCode("clientSkuFlag");
        clientSkuFlagObj.setEventTag(ownerPreferencesOrderVO.getClientSkuFlag());
        // The event param holds only the localized label shown as the row name.
        clientSkuFlagObj.setEventParam(activity.getString(R.string.str_prefer_setting_order_client_sku));
        syncObjs.add(clientSkuFlagObj);

        EventObject dealRecordFlagObj = new EventObject();
        dealRecordFlagObj.setEventCode("dealRecordFlag");
        dealRecordFlagObj.setEventTag(ownerPreferencesOrderVO.getDealRecordFlag());
        dealRecordFlagObj.setEventParam(activity.getString(R.string.str_prefer_setting_order_deal_record));
        syncObjs.add(dealRecordFlagObj);

        EventObject showAdvanceFlagObj = new EventObject();
        showAdvanceFlagObj.setEventCode("showAdvanceFlag");
        showAdvanceFlagObj.setEventTag(ownerPreferencesOrderVO.getShowAdvanceFlag());
        showAdvanceFlagObj.setEventParam(activity.getString(R.string.str_prefer_setting_order_show_advance));
        syncObjs.add(showAdvanceFlagObj);

        EventObject showSumDebtFlagObj = new EventObject();
        showSumDebtFlagObj.setEventCode("showSumDebtFlag");
        showSumDebtFlagObj.setEventTag(ownerPreferencesOrderVO.getShowSumDebtFlag());
        showSumDebtFlagObj.setEventParam(activity.getString(R.string.str_prefer_setting_order_show_sum_debt));
        syncObjs.add(showSumDebtFlagObj);

        EventObject autoUseAdvanceFlagObj = new EventObject();
        autoUseAdvanceFlagObj.setEventCode("autoUseAdvanceFlag");
        autoUseAdvanceFlagObj.setEventTag(ownerPreferencesOrderVO.getAutoUseAdvanceFlag());
        autoUseAdvanceFlagObj.setEventParam(activity.getString(R.string.str_prefer_setting_order_auto_use_advance));
        syncObjs.add(autoUseAdvanceFlagObj);

        EventObject priceSynEmptyOrderFlagObj = new EventObject();
        priceSynEmptyOrderFlagObj.setEventCode("priceSynEmptyOrderFlag");
        priceSynEmptyOrderFlagObj.setEventTag(ownerPreferencesOrderVO.getPriceSynEmptyOrderFlag());
        priceSynEmptyOrderFlagObj.setEventParam(activity.getString(R.string.str_prefer_setting_order_price_sync_empty_order));
        syncObjs.add(priceSynEmptyOrderFlagObj);

        // The order of adds is the row order, and adapter positions index into this list.
        return syncObjs;
    }

    @Override
    protected PreferenceAdapter createAdapter() {
        // Supplies the adapter that reads the list built above.
        return new OrderPreferenceAdapter();
    }

    /**
     * Renders each row with the style2 item layout, showing its name and a selected/unselected
     * image that follows the boolean tag.
     */
    private class OrderPreferenceAdapter extends PreferenceAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_preference_setting_style2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The tag, param and key are captured at bind time; the click listener below uses
            // these captured values, not a re-read of the item.
            final EventObject eventObject = items.get(position);
            final Object tag = eventObject.getEventTag();
            final String param = eventObject.getEventParam();
            final String key = eventObject.getEventCode();

            ((PreferenceSettingViewHolder2) holder).name.setText(param);

            // Example: tag true shows the select image, tag false shows radio_unselected.
            if ((boolean) tag) {
                ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.select);
            } else {
                ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.radio_unselected);
            }

            // A new listener is set on every bind, replacing whatever a recycled holder had, so a
            // click always acts on the item bound last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // If the update permission check fails, the click returns before anything
                    // changes, so neither the image nor the stored preference moves.
                    boolean checkUpdate = PermissionChecker.checkPermission(
                            activity, null, gson2, "base:company:preferenceset:update", "", true, true, false, "", "");

                    if (!checkUpdate) return;

                    // The new value is the opposite of the tag captured at bind time. This keeps
                    // toggling correct because notifyItemChanged below rebinds the row and
                    // captures the updated tag. Example: bound with true, a click gives false, and
                    // the next click after rebinding gives true.
                    Boolean tagBoolean = !(Boolean) tag;
                    if (tagBoolean) {
                        ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.select);
                        // Updating the item's tag keeps the list in step with the preference, so
                        // the rebind shows the new state.
                        eventObject.setEventTag(true);
                    } else {
                        ((PreferenceSettingViewHolder2) holder).image.setImageResource(R.mipmap.radio_unselected);
                        eventObject.setEventTag(false);
                    }

                    // Writes the new value into the matching field of the order preferences object
                    // held by activity9. An unknown key only flips the row's own tag.
                    switch (key) {
                        case "clientSkuFlag": {
                            activity9.preferences.getOwnerPreferencesOrderVO().setClientSkuFlag(tagBoolean);
                        }
                        break;
                        case "dealRecordFlag": {
                            activity9.preferences.getOwnerPreferencesOrderVO().setDealRecordFlag(tagBoolean);
                        }
                        break;
                        case "showAdvanceFlag": {
                            activity9.preferences.getOwnerPreferencesOrderVO().setShowAdvanceFlag(tagBoolean);
                        }
                        break;
                        case "showSumDebtFlag": {
                            activity9.preferences.getOwnerPreferencesOrderVO().setShowSumDebtFlag(tagBoolean);
                        }
                        break;
                        case "autoUseAdvanceFlag": {
                            activity9.preferences.getOwnerPreferencesOrderVO().setAutoUseAdvanceFlag(tagBoolean);
                        }
                        break;
                        case "priceSynEmptyOrderFlag": {
                            activity9.preferences.getOwnerPreferencesOrderVO().setPriceSynEmptyOrderFlag(tagBoolean);
                        }
                        break;
                        default:
                            break;
                    }

                    // Rebinds just this row, which redraws the image and installs a listener
                    // holding the new tag.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
