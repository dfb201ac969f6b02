/*
 * Shows a RecyclerView of addresses. Each row is a swipe layout with a select icon, the address
 * text and up to three menu actions: set as default, edit and delete. Flags set before binding
 * control which menus appear, whether a tap on the swipe layout is reported, and whether an
 * address-type prefix is shown. Each click goes to AddressActionListener with the position stored
 * in the clicked view's tag at bind time, and the menu clicks also close the swipe layout. The
 * adapter changes no data itself: the caller updates the list or its check flags and then notifies
 * the adapter.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.view.SwipeItemLayout;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter {
    /**
     * When true, rows whose flag is not "default" show the set-default menu.
     */
    private boolean defaultMenuEnabled = false;
    /**
     * Changed only together with the list, through setAddressList.
     */
    private boolean addressTypeShown = false;
    /**
     * Controls the edit and delete menus together; they are shown by default.
     */
    private boolean menuVisible = true;
    private Context context;
    private List<AddressVO> addresses;
    /**
     * When true, taps on the row's swipe layout are reported through onSwipeClick.
     */
    private boolean swipeClickEnabled = false;
    private AddressActionListener listener;

    public SelectAddressAdapter(Context context, List<AddressVO> addressList, AddressActionListener listener) {
        this.context = context;
        this.addresses = addressList;
        this.listener = listener;
    }

    /**
     * Like the other setters, this takes effect on rows only when they are next bound.
     */
    public void setDefaultMenuEnabled(boolean defaultMenuEnabled) {
        this.defaultMenuEnabled = defaultMenuEnabled;
    }

    public void setSwipeClickEnabled(boolean swipeClickEnabled) {
        this.swipeClickEnabled = swipeClickEnabled;
    }

    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    /**
     * Replaces the list reference and the type-prefix flag together; the caller must notify the
     * adapter afterwards.
     */
    public void setAddressList(List<AddressVO> addressList, boolean addressTypeShown) {
        this.addressTypeShown = addressTypeShown;
        this.addresses = addressList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_swipe_select_address, parent, false);
        // This is the only holder type created, which makes the casts in onBindViewHolder hold.
        return new LogisticsDealerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LogisticsDealerViewHolder dealerHolder = (LogisticsDealerViewHolder) holder;

        // The row flagged "default" never shows the set-default menu. For example, with
        // defaultMenuEnabled true and flag "default", the else branch hides it.
        if (defaultMenuEnabled && !"default".equals(addresses.get(position).getFlag())) {
            ((LogisticsDealerViewHolder) holder).tv_default_menu.setVisibility(View.VISIBLE);
            ((LogisticsDealerViewHolder) holder).tv_default_menu.setTag(R.id.tag_first, position);
            ((LogisticsDealerViewHolder) holder).tv_default_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position comes from the tag rather than a captured variable, and
                        // every bind rewrites the tag, so it names the row this view was last
                        // bound to.
                        listener.onDefaultClick((Integer) v.getTag(R.id.tag_first));
                    }
                    dealerHolder.swipe_layout.close();
                }
            });
        } else {
            ((LogisticsDealerViewHolder) holder).tv_default_menu.setVisibility(View.GONE);
        }


        // Edit and delete are always shown or hidden as a pair.
        if (menuVisible) {
            ((LogisticsDealerViewHolder) holder).tv_update_menu.setVisibility(View.VISIBLE);
            ((LogisticsDealerViewHolder) holder).tv_delete_menu.setVisibility(View.VISIBLE);
        } else {
            ((LogisticsDealerViewHolder) holder).tv_update_menu.setVisibility(View.GONE);
            ((LogisticsDealerViewHolder) holder).tv_delete_menu.setVisibility(View.GONE);
        }

        // Row taps are wired only when the flag is on, with the position kept in the swipe
        // layout's tag like the menus.
        if (swipeClickEnabled) {
            dealerHolder.swipe_layout.setTag(R.id.tag_first, position);
            dealerHolder.swipe_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSwipeClick((Integer) v.getTag(R.id.tag_first));
                    }
                    dealerHolder.swipe_layout.close();
                }
            });
        }

        ((LogisticsDealerViewHolder) holder).tv_update_menu.setTag(R.id.tag_first, position);
        ((LogisticsDealerViewHolder) holder).tv_update_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpdateClick((Integer) v.getTag(R.id.tag_first));
                }
                dealerHolder.swipe_layout.close();
            }
        });

        ((LogisticsDealerViewHolder) holder).tv_delete_menu.setTag(R.id.tag_first, position);
        ((LogisticsDealerViewHolder) holder).tv_delete_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick((Integer) v.getTag(R.id.tag_first));
                }
                dealerHolder.swipe_layout.close();
            }
        });
        // The check flag is a Boolean, so null is treated as unchecked; testing for null first
        // avoids an unboxing exception.
        if (addresses.get(position).getLocalIsCheckFlag() != null && addresses.get(position).getLocalIsCheckFlag()) {
            ((LogisticsDealerViewHolder) holder).iv_address_select.setImageResource(R.mipmap.batch_selected);
        } else {
            ((LogisticsDealerViewHolder) holder).iv_address_select.setImageResource(R.mipmap.batch_noselected);
        }

        ((LogisticsDealerViewHolder) holder).iv_address_select.setTag(R.id.tag_first, position);
        ((LogisticsDealerViewHolder) holder).iv_address_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Unlike the menu actions, a select click does not close the swipe layout.
                    listener.onSelectClick((Integer) v.getTag(R.id.tag_first));

                }
            }
        });
        AddressVO addressVO = addresses.get(position);
        // Parts are joined with no separator, and a null part shows as nothing.
        String mAddress = DataUtil.nullToEmpty(addressVO.getProvince()) +
                DataUtil.nullToEmpty(addressVO.getCity()) +
                DataUtil.nullToEmpty(addressVO.getDistrict()) +
                DataUtil.nullToEmpty(addressVO.getAddressDetail());
        // The type is prefixed in parentheses only when enabled and non-empty. For example, type
        // "Home" with address "X" gives "(Home)X".
        if (addressTypeShown && !TextUtils.isEmpty(addressVO.getAddressType())) {
            mAddress = "(" + addressVO.getAddressType() + ")" + mAddress;
        }
        // A default address shows the label and is wrapped by a string resource that takes the
        // address text as its format argument; other rows hide the label and show the plain text.
        if ("default".equals(addresses.get(position).getFlag())) {
            ((LogisticsDealerViewHolder) holder).tv_order_logistics_send_address_default_label.setVisibility(View.VISIBLE);
            ((LogisticsDealerViewHolder) holder).tv_order_logistics_send_address.setText(
                    context.getString(R.string.default_address_info_sub_activity, mAddress));
        } else {
            ((LogisticsDealerViewHolder) holder).tv_order_logistics_send_address_default_label.setVisibility(View.GONE);
            ((LogisticsDealerViewHolder) holder).tv_order_logistics_send_address.setText(mAddress);
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * The seven annotated fields are filled by the generated binding when the holder is built.
     */
    public class LogisticsDealerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_default_menu)
        protected TextView tv_default_menu;
        @BindView(R.id.tv_update_menu)
        protected TextView tv_update_menu;
        @BindView(R.id.tv_delete_menu)
        protected TextView tv_delete_menu;
        @BindView(R.id.swipe_layout)
        protected SwipeItemLayout swipe_layout;
        @BindView(R.id.iv_address_select)
        protected ImageView iv_address_select;
        @BindView(R.id.tv_order_logistics_send_address_default_label)
        protected TextView tv_order_logistics_send_address_default_label;
        @BindView(R.id.tv_order_logistics_send_address)
        protected TextView tv_order_logistics_send_address;


        public LogisticsDealerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the adapter position that was stored in the clicked view's tag when
     * the row was last bound.
     */
    public interface AddressActionListener {
        void onDefaultClick(int position);

        void onUpdateClick(int position);

        void onDeleteClick(int position);

        void onSelectClick(int position);

        void onSwipeClick(int position);

    }

}
