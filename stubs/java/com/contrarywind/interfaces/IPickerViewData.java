package com.contrarywind.interfaces;

/**
 * Stand-in for the picker item interface of Android-PickerView's wheel (see
 * com.bigkoo.pickerview.view.OptionsPickerView): the text an item shows in the picker.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
