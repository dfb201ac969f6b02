// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: OnOptionsSelectListener (confirmed choice).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface f {
    /** onOptionsSelect(options1, options2, options3, clickView) */
    void a(int options1, int options2, int options3, View v);
}
