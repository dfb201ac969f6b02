// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener),
// which Maven Central does not serve: an option wheel moved.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
