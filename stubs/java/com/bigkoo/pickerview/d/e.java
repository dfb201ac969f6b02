// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: OnOptionsSelectChangeListener (an option wheel moved).
package com.bigkoo.pickerview.d;

public interface e {
    /** onOptionsSelectChanged(options1, options2, options3) */
    void a(int options1, int options2, int options3);
}
