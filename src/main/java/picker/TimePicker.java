/*
 * TimePickerBuilder wraps the bottom dialog around a DatePicker and passes the start day and range
 * on to it; its other style setters change nothing. build() binds submit, which closes the dialog
 * and reports the picked day as a Date at 00:00 in the default time zone.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.online.ayorupiah.R;

import java.util.Calendar;
import java.util.Date;

/** A bottom dialog with a date wheel; submit reports the chosen day at midnight. */
public class TimePicker {

    private final Dialog dialog;

    private TimePicker(TimePickerBuilder b) {
        dialog = b.dialog;
        b.submit.setOnClickListener(v -> {
            dialog.dismiss();
            Calendar selected = Calendar.getInstance();
            // clear() zeroes every field, so the hours, minutes, seconds and milliseconds are 0
            // rather than the current time.
            selected.clear();
            // DatePicker's month is 0-based like Calendar's, so it passes through unchanged;
            // picking 5 March gives month 2.
            selected.set(b.datePicker.getYear(), b.datePicker.getMonth(), b.datePicker.getDayOfMonth());
            b.listener.onTimeSelect(selected.getTime(), v);
        });
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class TimePickerBuilder extends PickerDialogs<TimePickerBuilder> {
        private final OnTimeSelectListener listener;
        private final DatePicker datePicker;

        /**
         * The listener is held here for the submit binding that build() makes.
         */
        public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
            super(context, R.layout.widget_time_picker);
            this.listener = listener;
            datePicker = dialog.findViewById(R.id.dp_picker_date);
        }

        /** Opens on this day; a range set later clamps it. */
        public TimePickerBuilder setDate(Calendar date) {
            // Only the year, month and day are read; the time of day in date is ignored.
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            return this;
        }

        public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
            // Both Calendars are read only here, so changing them later does not move the range.
            datePicker.setMinDate(startDate.getTimeInMillis());
            datePicker.setMaxDate(endDate.getTimeInMillis());
            return this;
        }

        // The date wheel always shows year, month and day in the theme's look; the rest is kept
        // for the callers' chains.
        public TimePickerBuilder setType(boolean[] type) {
            return this;
        }

        public TimePickerBuilder setLabel(String... labels) {
            return this;
        }

        public TimePickerBuilder setContentTextSize(int sp) {
            return this;
        }

        public TimePickerBuilder setTextColorCenter(int color) {
            return this;
        }

        public TimePickerBuilder setCyclic(boolean cyclic) {
            return this;
        }

        public TimePickerBuilder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePicker build() {
            return new TimePicker(this);
        }
    }
}
