/*
 * OptionsPicker.setPicker calls this once for each entry when the list is set.
 */
package picker;

/**
 * An entry of an OptionsPicker: the text shown for it in the wheel.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
