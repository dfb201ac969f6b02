/*
 * Declares the views shared by pull-to-refresh list screens, which ButterKnife fills in: a refresh
 * container, a list and a no-data layout. Only the list may be missing from the layout.
 */
package com.dorbelia.mobile.databinding;

import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class BaseRefreshListViewBinding<T> extends BaseBinding {

    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;

    @Nullable
    @BindView(R.id.lv_data)
    protected ListView lv_data;

    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
}
