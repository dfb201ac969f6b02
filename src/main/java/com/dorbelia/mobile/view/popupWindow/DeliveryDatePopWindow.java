/*
 * Shows a bottom sheet with two labelled choices and a cancel row, and passes the chosen label to
 * the hosting Context when that Context implements TypeSelectListener. The constructor inflates
 * the layout and builds both label pairs. initViews then binds the rows and shows the primary
 * pair. setDeliveryMode later swaps which pair the two rows display and which pair onClick
 * reports, so the mode flag and the visible text stay in step. A release above the pop_layout
 * panel dismisses the window.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.productsalespreview.base.TypeSelectListener;

/**
 * 金额类型选择框
 */

public class DeliveryDatePopWindow extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private RelativeLayout planDeliveryLayout;
    private RelativeLayout deliveryDateLayout;
    private RelativeLayout cancelLayout;
    private TextView deliveryAmtView;
    private TextView salesAmtView;
    /**
     * Picks the label pair that both setDeliveryMode's text and onClick's reported value come
     * from; true selects primaryLabels.
     */
    private boolean deliveryMode = true;
    /**
     * Null when the Context does not implement TypeSelectListener; taps on the two choice rows
     * then only dismiss.
     */
    private TypeSelectListener callback;
    /**
     * Index 0 belongs to the planDeliveryDate row shown in deliveryAmtView, and index 1 to the
     * deliveryDate row shown in salesAmtView; alternateLabels uses the same order.
     */
    private String[] primaryLabels;
    private String[] alternateLabels;

    public DeliveryDatePopWindow(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_win_deliverydateselect, null);
        if (context instanceof TypeSelectListener) {
            callback = (TypeSelectListener) context;
        }
        // Both arrays must exist before initViews runs, because initViews calls setDeliveryMode,
        // which reads them.
        primaryLabels = new String[]{context.getString(R.string.profit_to_sale_amt), context.getString(R.string.str_gross_profit_by_deliveryAmt)};
        alternateLabels = new String[]{context.getString(R.string.str_no_subproduct_sales), context.getString(R.string.str_subproduct_sales)};
        initViews();
        setOutsideTouchable(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The event Y is relative to rootView, so a release above the top edge of
                // pop_layout (the empty area over the visible panel) closes the window; returning
                // true consumes every touch on the root.
                int height = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(rootView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(drawable);
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * Must run after initViews, since it writes to the TextViews found there. Example:
     * setDeliveryMode(false) shows alternateLabels[0] and [1], and a later tap on planDeliveryDate
     * reports alternateLabels[0].
     */
    public void setDeliveryMode(boolean mode) {
        deliveryMode = mode;
        if (mode) {
            deliveryAmtView.setText(primaryLabels[0]);
            salesAmtView.setText(primaryLabels[1]);
        } else {
            deliveryAmtView.setText(alternateLabels[0]);
            salesAmtView.setText(alternateLabels[1]);
        }
    }

    public void initViews() {
        deliveryAmtView = (TextView) rootView.findViewById(R.id.deliveryAmt);
        salesAmtView = (TextView) rootView.findViewById(R.id.salesAmt);
        planDeliveryLayout = (RelativeLayout) rootView.findViewById(R.id.planDeliveryDate);
        planDeliveryLayout.setOnClickListener(this);
        deliveryDateLayout = (RelativeLayout) rootView.findViewById(R.id.deliveryDate);
        deliveryDateLayout.setOnClickListener(this);
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.cancel);
        cancelLayout.setOnClickListener(this);
        setDeliveryMode(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliveryDate:
                if (callback != null) {
                    // Reports the same string the row currently shows, so the listener receives
                    // display text rather than an id.
                    callback.onFavoriteToggle(deliveryMode ? primaryLabels[1] : alternateLabels[1]);
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.planDeliveryDate:
                if (callback != null) {
                    callback.onFavoriteToggle(deliveryMode ? primaryLabels[0] : alternateLabels[0]);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

}
