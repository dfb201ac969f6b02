// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.OptionsPickerView), which Maven
// Central does not serve: the plain-named face of the app's own options picker f/d.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.f.d<T> {

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        a(options1Items);
    }

    public void setSelectOptions(int option1) {
        b(option1);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        a(option1, option2, option3);
    }

    public void show() {
        d();
    }

    public void dismiss() {
        f();
    }

    public boolean isShowing() {
        return e();
    }

    public void returnData() {
        m();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        a(listener);
    }
}
