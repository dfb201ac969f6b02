/*
 * Builds a themed StyledDialog from the dialog_add_other_amt layout with a title, one text input
 * and up to two buttons. Callers chain the Builder setters, call create(), show the returned
 * dialog, and read what was typed through the same Builder's getInputText(). A button is shown
 * only when its text was set. Its click is passed to the caller's DialogInterface.OnClickListener
 * together with the dialog, so closing the dialog is left to that listener.
 */
package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;

public class AddOtherAmtDialog2 extends Dialog {

    protected AddOtherAmtDialog2() {
        super(null);
    }

    /**
     * Holds the settings until create() turns them into views. The Builder also keeps the input
     * field it created, so it must stay reachable for as long as the input is read.
     */
    public static class Builder {
        private Context context;
        private String title; // 标题
        private String message; // 内容
        /**
         * Opaque black, applied to the input text in create(); none of the shown setters change
         * it.
         */
        private int textColor = Color.parseColor("#FF000000");
        private String positiveText; // 提交按钮文字
        private String negativeText; // 取消按钮文字
        private OnClickListener positiveListener; // 提交按钮监听器
        private OnClickListener negativeListener; // 取消按钮监听器
        /**
         * Set only by create(), so it points at the input of the most recent dialog this Builder
         * built.
         */
        private EditText editText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 获取输入文字
         */
        public String getInputText() {
            // Must be called after create(), because editText is null until then. It reads the
            // live text, so calling it inside a button listener returns what is typed at that
            // moment.
            return editText.getText().toString();
        }

        /**
         * 设置提交按钮
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 设置取消按钮
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 生成自定义通用Dialog
         */
        public StyledDialog create() {
            // The layout is inflated with no parent, so the LayoutParams given to the dialog
            // decide its size: full width, with the height wrapping the content.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final StyledDialog dialog = new StyledDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_add_other_amt, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            /**
             * 设置对话框标题
             */
            ((TextView) layout.findViewById(R.id.title)).setText(title);

            editText = (EditText) layout.findViewById(R.id.edit_info);
            editText.setTextColor(textColor);
            /**
             * 设置提交按钮
             */
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // A button with text but no listener stays visible, and its clicks do nothing
                // here.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is passed so the listener can dismiss it; the
                                    // click itself does not close the dialog.
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // 如果不设置提交按钮，则隐藏该按钮
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // Same rules as the positive button: null text hides the button with GONE, so it takes
            // no space in the layout.
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
