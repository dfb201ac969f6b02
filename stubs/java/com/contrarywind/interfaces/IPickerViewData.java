// Stand-in for WheelView (com.contrarywind:wheelview, com.contrarywind.interfaces.IPickerViewData),
// which Maven Central does not serve: an item that names its own text in a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
