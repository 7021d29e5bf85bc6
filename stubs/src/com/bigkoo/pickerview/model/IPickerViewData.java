/** Stand-in for Android-PickerView 2.x's IPickerViewData: an option that supplies its own wheel text. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
