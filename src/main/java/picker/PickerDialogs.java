/*
 * The builder base of OptionsPicker and TimePicker. The constructor makes a title-less dialog from
 * the given layout, pins it to the bottom at full width and wires cancel to dismiss. Submit is
 * left to the picker that build() creates. B is the subclass itself, so every setter returns the
 * subclass and chains keep its own methods.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.online.ayorupiah.R;

/** The builder part both pickers share: the bottom dialog and its buttons (cancel dismisses). */
@SuppressWarnings("unchecked")
abstract class PickerDialogs<B extends PickerDialogs<B>> {
    final Dialog dialog;
    final TextView submit, cancel;

    PickerDialogs(Context context, int layoutId) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every layout passed in must contain both of these ids.
        submit = dialog.findViewById(R.id.btn_picker_submit);
        cancel = dialog.findViewById(R.id.btn_picker_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    public B setSubmitText(String text) {
        submit.setText(text);
        // The cast holds because each subclass names itself as B.
        return (B) this;
    }

    public B setCancelText(String text) {
        cancel.setText(text);
        return (B) this;
    }

    public B setSubmitColor(int color) {
        submit.setTextColor(color);
        return (B) this;
    }

    public B setCancelColor(int color) {
        cancel.setTextColor(color);
        return (B) this;
    }

    // The framework wheels have no setter for these three; kept for the callers' chains.
    public B setTextColorOut(int color) {
        return (B) this;
    }

    public B setLineSpacingMultiplier(float multiplier) {
        return (B) this;
    }

    public B setDividerColor(int color) {
        return (B) this;
    }
}
