/*
 * Inflates the coupon list layout in onCreateView and, through initViews, stores the ListView
 * found by the id coupon_list.
 */
package com.dorbelia.mobile.fragment.me.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.BaseBusinessFragment;

/**
 * 优惠劵列表页面
 */
public class CouponFragment extends BaseBusinessFragment implements View.OnClickListener {

    private ListView couponList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflating with a null root means the layout's root parameters are not resolved against
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_useable, null);
        initViews(view);
        return view;
    }

    @Override
    public void onClick(View v)
    {

    }

    public void initViews(View view)
    {
        couponList = (ListView) findView(view, R.id.coupon_list);
    }
}
