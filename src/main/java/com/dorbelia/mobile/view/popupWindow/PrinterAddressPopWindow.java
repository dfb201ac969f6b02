/*
 * Shows a full-screen form for creating or editing a receiver address with contact, phone and
 * address-detail fields. Given a PrinterAddressVO, it prefills the fields and shows the edit
 * title; otherwise it shows the new-address title. setAddress can load an address later. Submit
 * reads the three fields as typed, hands them to the AddressSubmitListener registered through
 * setSubmitListener, and then dismisses; the close icon dismisses without reporting anything.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.PrinterAddressVO;

public class PrinterAddressPopWindow extends PopupWindow {
    private Activity activity;
    private TextView titleView;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText addressInput;
    /**
     * Only read to prefill the inputs; submit reports the field text rather than this object, so
     * edits are never written back into it.
     */
    private PrinterAddressVO printerAddress;
    private AddressSubmitListener listener;

    public PrinterAddressPopWindow(Activity activity, PrinterAddressVO address) {
        printerAddress = address;
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.pop_printer_address, null);
        titleView = (TextView) view.findViewById(R.id.tv_title_pop_printer_address);
        nameInput = (EditText) view.findViewById(R.id.et_receiver_name);
        phoneInput = (EditText) view.findViewById(R.id.et_receiver_phone);
        addressInput = (EditText) view.findViewById(R.id.et_receiver_address);
        // A null address means create mode: the fields stay empty and only the title differs.
        if (printerAddress != null) {
            titleView.setText(this.activity.getString(R.string.edit_shouhuo_address));
            nameInput.setText(printerAddress.getContact());
            phoneInput.setText(printerAddress.getTelephone());
            addressInput.setText(printerAddress.getAddressDetail());
        } else {
            titleView.setText(this.activity.getString(R.string.new_shouhuo_address));
        }
        view.findViewById(R.id.iv_close_pop_printer_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are passed as typed, neither trimmed nor checked, so empty fields arrive
                // as empty strings.
                String contact = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String address = addressInput.getText().toString();
                // Without a registered listener the input is discarded, but the window still
                // closes.
                if (listener != null) {
                    listener.onAddressSubmit(contact, phone, address);
                }
                dismiss();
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
     * Passing null changes nothing, leaving the current title and field text in place rather than
     * clearing them.
     */
    public void setAddress(PrinterAddressVO address) {
        printerAddress = address;
        if (printerAddress != null) {
            titleView.setText(this.activity.getString(R.string.edit_shouhuo_address));
            nameInput.setText(printerAddress.getContact());
            phoneInput.setText(printerAddress.getTelephone());
            addressInput.setText(printerAddress.getAddressDetail());
        }
    }

    /**
     * Can be set before or after the window is shown, because the submit handler reads this field
     * at click time.
     */
    public void setSubmitListener(AddressSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the three raw field texts in contact, telephone, address order.
     */
    public interface AddressSubmitListener {
        void onAddressSubmit(String contact, String telephone, String address);
    }
}
