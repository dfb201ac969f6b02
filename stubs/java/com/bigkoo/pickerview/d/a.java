// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: CustomListener (fills a custom layout).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a {
    /** customLayout(view) */
    void a(View v);
}
