// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.builder.OptionsPickerBuilder), which
// Maven Central does not serve, with both the plain names and the obfuscated short names the
// callers use on it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    protected com.bigkoo.pickerview.c.a a;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        a = new com.bigkoo.pickerview.c.a(com.bigkoo.pickerview.c.a.TYPE_PICKER_OPTIONS);
        a.R_2 = context;
        a.a = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        return a(res, listener);
    }

    /** setLayoutRes(res, customListener) */
    public OptionsPickerBuilder a(int res, CustomListener listener) {
        a.O = res;
        a.g = listener;
        return this;
    }

    /** isDialog(dialog): centred dialog instead of a bottom sheet. */
    public OptionsPickerBuilder a(boolean isDialog) {
        a.ai = isDialog;
        return this;
    }

    /** setOutSideCancelable(cancelable) */
    public OptionsPickerBuilder b(boolean cancelable) {
        a.aj = cancelable;
        return this;
    }

    /** setSubmitText(text) */
    public OptionsPickerBuilder a(String text) {
        a.S = text;
        return this;
    }

    /** setTitleText(text) */
    public OptionsPickerBuilder b(String text) {
        a.U = text;
        return this;
    }

    /** setSubmitColor(color) */
    public OptionsPickerBuilder a(int color) {
        a.V = color;
        return this;
    }

    /** setCancelColor(color) */
    public OptionsPickerBuilder b(int color) {
        a.W = color;
        return this;
    }

    /** setTitleBgColor(color) */
    public OptionsPickerBuilder c(int color) {
        a.Z = color;
        return this;
    }

    /** setTitleColor(color) */
    public OptionsPickerBuilder d(int color) {
        a.X = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(a);
    }

    /** build() */
    public <T> com.bigkoo.pickerview.f.d<T> a() {
        return build();
    }
}
