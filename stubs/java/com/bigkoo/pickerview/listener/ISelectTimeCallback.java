// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.ISelectTimeCallback), which
// Maven Central does not serve: a time wheel moved.
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
