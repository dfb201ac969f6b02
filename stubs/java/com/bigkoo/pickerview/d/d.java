// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: OnDismissListener.
package com.bigkoo.pickerview.d;

public interface d {
    /** onDismiss(pickerView) */
    void a(Object o);
}
