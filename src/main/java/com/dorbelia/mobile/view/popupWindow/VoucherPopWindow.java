/*
 * Shows a full-screen coupon chooser made of a VoucherVO list rendered through CouponAdapter, a
 * code box with a validate button, and a cancel button. Tapping a usable voucher marks it
 * unavailable, refreshes the list and hands it to the VoucherSelectListener before dismissing;
 * overdue or unavailable ones only show a toast. The validate button passes the trimmed code to
 * the hosting activity, which must be a PayActivity2. setVouchers and refreshVouchers replace the
 * list that both the adapter and the item click handler read.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.adapter.me.CouponAdapter;
import com.dorbelia.mobile.bean.bss.VoucherVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VoucherPopWindow extends PopupWindow {
    private Activity activity;
    private VoucherSelectListener listener;
    private CouponAdapter voucherAdapter;
    /**
     * Starts empty and is shared with the adapter; the item click indexes whichever list was set
     * last, so it has to be the same list the adapter is showing.
     */
    private List<VoucherVO> vouchers = new ArrayList<>();
    private EditText codeInput;

    public VoucherPopWindow(final Activity activity, HttpRequestClient httpRequestClient, Gson gson) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lingquanpay_pop, null);
        this.activity = activity;
        TextView tvCancel = (TextView) view.findViewById(R.id.btn_cancel);
        codeInput = (EditText) view.findViewById(R.id.vouchercode);
        Button btnValidateCode = (Button) view.findViewById(R.id.validatecode);
        ListView lvCoupon = (ListView) view.findViewById(R.id.pop_coupon_list);
        voucherAdapter = new CouponAdapter(activity);
        // The adapter receives this same list instance, so positions in the click handler line up
        // with rows.
        voucherAdapter.setVouchers(vouchers);
        lvCoupon.setAdapter(voucherAdapter);
        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VoucherVO voucher = vouchers.get(position);
                // An overdue or unavailable voucher stays in the list and the window stays open,
                // showing only a toast.
                if (voucher.isOverdue() || !voucher.isAvailable()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.str_no_use));
                    return;
                }
                if (voucher.isAvailable() && !voucher.isOverdue()) {
                    // Marking the voucher unavailable means a later tap on it hits the guard
                    // above. The listener must be set through setSelectListener before any usable
                    // voucher is tapped.
                    voucher.setAvailable(false);
                    voucherAdapter.notifyDataSetChanged();
                    listener.onVoucherSelected(voucher);
                } else {
                    listener.onVoucherSelected(null);
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout, measured relative to the root view,
                // dismisses the window; every touch on the root is consumed.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // The cast requires the hosting activity to be a PayActivity2; the code is trimmed, and an
        // empty code is still sent.
        btnValidateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PayActivity2) activity).onFavoriteToggle(codeInput.getText().toString().trim());
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * Points both the adapter and the click handler at the new list; refreshVouchers does the same
     * but turns null into an empty list first.
     */
    public void setVouchers(List<VoucherVO> vouchers) {
        this.vouchers = vouchers;
        voucherAdapter.setVouchers(vouchers);
    }

    public void setSelectListener(VoucherSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Example: refreshVouchers(null) leaves an empty ArrayList, so the adapter and the item click
     * handler share a list with no entries.
     */
    public void refreshVouchers(List<VoucherVO> vouchers) {
        this.vouchers = vouchers;
        if (this.vouchers == null) {
            this.vouchers = new ArrayList<VoucherVO>();
        }
        voucherAdapter.setVouchers(this.vouchers);
    }

    /**
     * Called with the chosen voucher after it has been marked unavailable and the list refreshed.
     */
    public interface VoucherSelectListener {
        public void onVoucherSelected(VoucherVO voucher);
    }
}
