/*
 * A bottom popup listing logistics coupons that the user toggles on and off and then saves as a
 * list of chosen coupons. The constructor copies the given coupons into its own list and binds the
 * views through ButterKnife. It then fills a DiscountCouponAdapter that reads that same list, so a
 * tap or markSelected only changes each coupon's local-select flag and refreshes the adapter. Save
 * collects every coupon whose flag is TRUE and passes them to the CouponConfirmListener. release
 * undoes the binding and drops the Activity.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.logistics.DiscountCouponAdapter;
import com.dorbelia.mobile.bean.logistic.DiscountVO;
import com.zalvania.base.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectLogisticsCouponPopWin extends PopupWindow {

    @BindView(R.id.lv_logistics_coupon_list)
    protected ListView lv_logistics_coupon_list;

    /**
     * A list owned by the popup. Adding or removing here leaves the caller's list alone, but the
     * DiscountVO objects are the caller's, and their flags are set in place.
     */
    private List<DiscountVO> coupons = new ArrayList();
    private DiscountCouponAdapter adapter;

    protected Unbinder unbinder = null;

    /**
     * Taken from the activity holder when the popup is built. Inflation, the adapter and
     * fitListHeight all use it, and release sets it to null.
     */
    private Context context = ContextUtil.ActivityHolder.getInstance().getActivity();

    private CouponConfirmListener listener;

    public SelectLogisticsCouponPopWin(List<DiscountVO> coupons) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pop_select_logistics_coupon, null);
        // 绑定
        unbinder = ButterKnife.bind(this, contentView);

        // Clearing first keeps the list empty when null or an empty list is passed.
        this.coupons.clear();
        if (coupons != null && !coupons.isEmpty()) {
            this.coupons.addAll(coupons);
        }

        adapter = new DiscountCouponAdapter(context, this.coupons);
        lv_logistics_coupon_list.setAdapter(adapter);
        lv_logistics_coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null flag counts as unselected, so the first tap on a fresh coupon sets it to
                // true and the second sets it back to false.
                boolean status = SelectLogisticsCouponPopWin.this.coupons.get(position).getLocalSelect() != null ? SelectLogisticsCouponPopWin.this.coupons.get(position).getLocalSelect().booleanValue() : false;
                SelectLogisticsCouponPopWin.this.coupons.get(position).setLocalSelect(!status);
                adapter.notifyDataSetChanged();
            }
        });

        // This has to follow setAdapter, because fitListHeight does nothing while the list has no
        // adapter.
        fitListHeight(lv_logistics_coupon_list);

        setOutsideTouchable(true);
        // A release above pop_layout's top edge dismisses, the same as a tap outside the sheet;
        // the listener returns true for every event, so touches on the content view never pass
        // through.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.take_photo_anim);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    public void setListener(CouponConfirmListener listener) {
        this.listener = listener;
    }

    private void confirmSelection() {
        List<DiscountVO> selectedCoupons = new ArrayList();
        // List order is kept, and only Boolean.TRUE counts, so coupons with a null flag are left
        // out. setListener must have been given a listener before save is tapped.
        for (DiscountVO logisticsCouponVO : coupons) {
            if (Boolean.TRUE.equals(logisticsCouponVO.getLocalSelect())) {
                selectedCoupons.add(logisticsCouponVO);
            }
        }
        listener.onCouponsConfirmed(selectedCoupons);
        dismiss();
    }

    /**
     * @method description  根据已选的优惠券信息更新优惠券选择状态
     * @param selectedCouponIds
     */
    public void markSelected(List<Long> selectedCouponIds) {
        // A null or empty id list returns without touching any flag, so it cannot clear earlier
        // picks. Otherwise each coupon is reset and then set only if its id is in the list.
        // Example: coupons 5, 7 and 9 with ids [7, 9] leave 5 false and 7 and 9 true.
        if (coupons.isEmpty() || selectedCouponIds == null || selectedCouponIds.size() == 0) {
            return;
        }
        for (DiscountVO coupon : coupons) {
            coupon.setLocalSelect(false);
            for (Long id : selectedCouponIds) {
                // Null entries in the id list are skipped.
                if (id != null && id.equals(coupon.getId())) {
                    coupon.setLocalSelect(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The list is measured again after the adapter has been told about the change.
        fitListHeight(lv_logistics_coupon_list);
    }

    /**
     * Unbinding clears the list view field through the binding's unbind, and the Activity
     * reference is dropped. A second call throws from unbind.
     */
    public void release() {
        unbinder.unbind();
        context = null;
    }

    /**
     * Both buttons share this handler; the view id decides between closing and saving.
     */
    @OnClick({R.id.rl_close, R.id.tv_save})
    protected void onLogisticsGoodsInfoClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.tv_save:
                confirmSelection();
                break;
        }
    }

    public interface CouponConfirmListener {
        void onCouponsConfirmed(List<DiscountVO> coupons);
    }

    /** The logistics screen's form of CouponConfirmListener. */
    public interface OnCouponSelectListener extends CouponConfirmListener {
        void onCouponsSelected(List<DiscountVO> coupons);

        @Override
        default void onCouponsConfirmed(List<DiscountVO> coupons) {
            onCouponsSelected(coupons);
        }
    }

    /**
     * Sums each row's natural height plus the dividers, then caps the result at dip_100 so longer
     * lists scroll inside. Example: 3 rows of 60px and a 2px divider give 3*60 + 2*2 = 184 pixels.
     * The lv parameter is not read; the field is used.
     */
    private void fitListHeight(ListView lv) {
        ListAdapter ma = lv_logistics_coupon_list.getAdapter();
        if (ma != null) {
            int listH = 0;
            for (int i = 0; i < ma.getCount(); i++) {
                // Each row is built by getView with no recycled view and measured with unspecified
                // constraints, so every call inflates one view per coupon.
                View listItem = ma.getView(i, null, lv);
                listItem.measure(0, 0);
                // 计算子项View 的宽高
                listH += listItem.getMeasuredHeight();
            }
            // 计算整个list 的高度
            listH = listH + (lv_logistics_coupon_list.getDividerHeight() * (ma.getCount() - 1));
            // With no rows, count minus one is -1, so listH becomes minus one divider height; that
            // is below fixH and is used as the height.
            int fixH = context.getResources().getDimensionPixelOffset(R.dimen.dip_100);

            ViewGroup.LayoutParams mPara = lv_logistics_coupon_list.getLayoutParams();
            //判断是否超过固定高度 超过height = 固定高度 并内部滑动
            if (listH > fixH) {
                mPara.height = fixH;
            } else {
                mPara.height = listH;
            }
            lv_logistics_coupon_list.setLayoutParams(mPara);
        }
    }


}
