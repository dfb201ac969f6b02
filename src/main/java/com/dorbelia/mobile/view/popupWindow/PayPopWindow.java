/*
 * Shows a full-screen payment chooser with three method rows and a cancel button. The caller's
 * single click listener handles all three rows and must tell them apart by view id (wechat,
 * alipay, rl_mz). Cancel and releases above pop_layout only dismiss; the rows leave dismissal to
 * the caller's listener. setPaymentEnabled and setMzVisible adjust the rows after construction.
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

public class PayPopWindow extends PopupWindow {
    private View rootView;
    private RelativeLayout wechatLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout mzLayout;
    private TextView cancelView;

    public PayPopWindow(Context context, View.OnClickListener listener) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pay_pop, null);
        wechatLayout = (RelativeLayout) rootView.findViewById(R.id.wechat);
        alipayLayout = (RelativeLayout) rootView.findViewById(R.id.alipay);
        mzLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mz);
        cancelView = (TextView) rootView.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The rows do not dismiss the window themselves, so the passed listener decides whether
        // and when it closes.
        wechatLayout.setOnClickListener(listener);
        alipayLayout.setOnClickListener(listener);
        mzLayout.setOnClickListener(listener);
        this.setOutsideTouchable(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout, measured relative to rootView, counts as
                // a tap on the empty area and closes the window; every touch on the root is
                // consumed.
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
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    private boolean deliveryEnabledFlag = false;

    /**
     * Disabling blocks clicks on all three method rows but leaves the cancel button active.
     */
    public void setPaymentEnabled(boolean flag) {
        wechatLayout.setEnabled(flag);
        alipayLayout.setEnabled(flag);
        mzLayout.setEnabled(flag);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the row's space collapses when hidden; a call made
     * before mzLayout exists does nothing.
     */
    public void setMzVisible(boolean visible) {
        if (mzLayout != null) {
            if (visible) {
                mzLayout.setVisibility(View.VISIBLE);
            } else {
                mzLayout.setVisibility(View.GONE);
            }
        }
    }
}
