// Stand-in for WheelView (com.contrarywind:wheelview): IPickerViewData under the obfuscated name
// com.contrarywind.b.a that some callers implement.
package com.contrarywind.b;

import com.contrarywind.interfaces.IPickerViewData;

public interface a extends IPickerViewData {
}
