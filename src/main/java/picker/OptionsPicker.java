/*
 * OptionsPickerBuilder creates the bottom dialog and its NumberPicker and holds the settings.
 * build() hands them to an OptionsPicker, which binds the submit button. setPicker fills the wheel
 * with each item's text, and show() moves the wheel to the stored position before opening. The
 * chosen position is reported as options1 and kept, so the next show() opens on it.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.online.ayorupiah.R;

import java.util.List;

/** A bottom dialog with one wheel; submit reports the chosen position as options1 (the others are 0). */
public class OptionsPicker {

    private final Dialog dialog;
    private final NumberPicker numberPicker;
    private int selectOption;

    private OptionsPicker(OptionsPickerBuilder b) {
        dialog = b.dialog;
        numberPicker = b.numberPicker;
        // Copied only once here, so calling the builder's setSelectOptions after build() has no
        // effect on this picker.
        selectOption = b.selectOption;
        b.submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The position is stored before the listener receives it, so the listener sees the
            // same position that show() will reopen on.
            b.listener.onOptionsSelect(selectOption = numberPicker.getValue(), 0, 0, v);
        });
    }

    /** The position the wheel shows when it opens. */
    public void setSelectOptions(int option) {
        selectOption = option;
    }

    public void setPicker(List<? extends IPickerViewData> items) {
        // The indices of texts match positions in items, so a reported position 2 means
        // items.get(2).
        int count = items.size();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = items.get(i).getPickerViewText();
        }
        // The old texts go first, since NumberPicker checks them against the new range.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(count - 1);
        numberPicker.setDisplayedValues(texts);
    }

    public void show() {
        // NumberPicker keeps the value within the range itself.
        numberPicker.setValue(selectOption);
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class OptionsPickerBuilder extends PickerDialogs<OptionsPickerBuilder> {
        private final OnOptionsSelectListener listener;
        private final NumberPicker numberPicker;
        private int selectOption;

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            super(context, R.layout.widget_options_picker);
            this.listener = listener;
            numberPicker = dialog.findViewById(R.id.np_picker_options);
            // Choosing is done on the wheel only, not by typing.
            numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        public OptionsPickerBuilder setContentTextSize(int sp) {
            // NumberPicker's setTextSize and setTextColor exist only from Android 10 (API 29). On
            // older systems both setters leave the wheel as the theme draws it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                numberPicker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                        numberPicker.getResources().getDisplayMetrics()));
            }
            return this;
        }

        public OptionsPickerBuilder setTextColorCenter(int color) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                numberPicker.setTextColor(color);
            }
            return this;
        }

        public OptionsPickerBuilder setCyclic(boolean cyclic) {
            // False stops the wheel at the first and last entries instead of wrapping round.
            numberPicker.setWrapSelectorWheel(cyclic);
            return this;
        }

        // The dialog has no title; kept for the callers' chains.
        public OptionsPickerBuilder setTitleSize(int size) {
            return this;
        }

        /**
         * Read only by build().
         */
        public OptionsPickerBuilder setSelectOptions(int selectOption) {
            this.selectOption = selectOption;
            return this;
        }

        public OptionsPicker build() {
            return new OptionsPicker(this);
        }
    }
}
