// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.builder.OptionsPickerBuilder), which
// Maven Central does not serve, with both the plain names and the obfuscated short names the
// callers use on it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    protected PickerOptions a;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        a = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        a.context = context;
        a.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        return a(res, listener);
    }

    /** setLayoutRes(res, customListener) */
    public OptionsPickerBuilder a(int res, CustomListener listener) {
        a.layoutRes = res;
        a.customListener = listener;
        return this;
    }

    /** isDialog(dialog): centred dialog instead of a bottom sheet. */
    public OptionsPickerBuilder a(boolean isDialog) {
        a.isDialog = isDialog;
        return this;
    }

    /** setOutSideCancelable(cancelable) */
    public OptionsPickerBuilder b(boolean cancelable) {
        a.cancelable = cancelable;
        return this;
    }

    /** setSubmitText(text) */
    public OptionsPickerBuilder a(String text) {
        a.textContentConfirm = text;
        return this;
    }

    /** setTitleText(text) */
    public OptionsPickerBuilder b(String text) {
        a.textContentTitle = text;
        return this;
    }

    /** setSubmitColor(color) */
    public OptionsPickerBuilder a(int color) {
        a.textColorConfirm = color;
        return this;
    }

    /** setCancelColor(color) */
    public OptionsPickerBuilder b(int color) {
        a.textColorCancel = color;
        return this;
    }

    /** setTitleBgColor(color) */
    public OptionsPickerBuilder c(int color) {
        a.bgColorTitle = color;
        return this;
    }

    /** setTitleColor(color) */
    public OptionsPickerBuilder d(int color) {
        a.textColorTitle = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(a);
    }

    /** build() */
    public <T> OptionsPickerView<T> a() {
        return build();
    }
}
