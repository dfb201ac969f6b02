// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.CustomListener), which Maven
// Central does not serve.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
