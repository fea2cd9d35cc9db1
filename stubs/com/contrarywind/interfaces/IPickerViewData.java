/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView, not served): an
 * item that gives its own wheel text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
