// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.OnDismissListener), which
// Maven Central does not serve.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
