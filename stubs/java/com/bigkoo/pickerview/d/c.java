// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: the app fork's date-range listener (start and end as yyyy-MM-dd).
package com.bigkoo.pickerview.d;

public interface c {
    void a(String startDate, String endDate);
}
