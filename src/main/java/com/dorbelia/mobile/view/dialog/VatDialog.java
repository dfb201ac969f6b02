/*
 * Builds a dialog that lists fixed VAT rates plus a custom option; picking any row sends a string
 * value to OnVatSelectedListener and closes the dialog. VatDialog itself only adds the theme
 * constructor, and all setup happens in VatDialogBuilder. setTitle stores the title, and create
 * inflates the layout, wires one click handler per row and returns the dialog without showing it.
 * The listener comes from the builder's constructor and may be null, in which case the rows simply
 * close the dialog.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * @desc 选择VAT的dialog
 */
public class VatDialog extends Dialog {

    public VatDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builder class for creating the dialog.
     */
    public static class VatDialogBuilder {

        private Context context;
        private OnVatSelectedListener listener;

        /**
         * Applied in create, so setTitle must come before create.
         */
        private String title;
        /**
         * Row views kept on the builder; each create call rebinds them to the new layout.
         */
        private LinearLayout zeroLayout;
        private LinearLayout threeLayout;
        private LinearLayout fiveLayout;
        private LinearLayout sixLayout;
        private LinearLayout tenLayout;
        private LinearLayout twelveLayout;
        private LinearLayout sixteenLayout;
        private LinearLayout customizeLayout;

        /**
         * Constructor.
         *
         * @param context  The context for creating the dialog
         * @param listener The listener handles the user's confirmation result
         */
        public VatDialogBuilder(Context context, OnVatSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public VatDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Create the custom dialog.
         */
        public VatDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the shared Dialog style rather than a theme chosen by the caller.
            final VatDialog dialog = new VatDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_vat_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            TextView dialogTitle = (TextView) layout.findViewById(R.id.title);
            dialogTitle.setText(title);

            zeroLayout = (LinearLayout) layout.findViewById(R.id.zero);
            threeLayout = (LinearLayout) layout.findViewById(R.id.three);
            fiveLayout = (LinearLayout) layout.findViewById(R.id.five);
            sixLayout = (LinearLayout) layout.findViewById(R.id.six);
            tenLayout = (LinearLayout) layout.findViewById(R.id.ten);
            twelveLayout = (LinearLayout) layout.findViewById(R.id.twelve);
            sixteenLayout = (LinearLayout) layout.findViewById(R.id.sixteen);
            customizeLayout = (LinearLayout) layout.findViewById(R.id.ll_customize);

            // Each row reports before it dismisses, so the listener runs while the dialog is still
            // showing.
            zeroLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported value is the literal string given in each row's handler.
                    notifySelected("0");
                    dialog.dismiss();
                }
            });

            threeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifySelected("3");
                    dialog.dismiss();
                }
            });

            fiveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifySelected("5");
                    dialog.dismiss();
                }
            });

            sixLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifySelected("6");
                    dialog.dismiss();
                }
            });

            tenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifySelected("9");
                    dialog.dismiss();
                }
            });

            twelveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifySelected("12");
                    dialog.dismiss();
                }
            });

            sixteenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifySelected("13");
                    dialog.dismiss();
                }
            });

            customizeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The custom row sends an empty string instead of a rate, which lets the
                    // listener tell it apart from the preset values.
                    notifySelected("");
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);

            // Returned without being shown; the caller calls show.
            return dialog;
        }

        /**
         * A null listener is allowed, and the row then only closes the dialog.
         */
        private void notifySelected(String value) {
            if (listener != null) {
                listener.onSelect(value);
            }
        }
    }

    public interface OnVatSelectedListener {

        /**
         * value is the chosen rate as text, or an empty string for the custom row.
         */
        void onSelect(String value);

    }
}
