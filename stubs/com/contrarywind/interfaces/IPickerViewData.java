// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind, not served by Maven Central):
// an option that names its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
