/*
 * Wraps one row view and offers setters that find a child by id, change it and return the holder,
 * so several can be chained in one statement. Its position methods turn RecyclerView positions
 * into data indexes by subtracting the header row of the adapter that set the adapter field.
 */
package baseadapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Row holder with chainable setters. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    // Set by the adapter that made this holder, to leave its header out of positions.
    BaseSingleItemAdapter<?, ?> adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The caller's target type picks V; a view of another type fails with ClassCastException, and
     * an id not in the row gives null, so the setters below then throw.
     */
    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setTextRes(int viewId, int strId) {
        this.<TextView>getView(viewId).setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        this.<TextView>getView(viewId).setTextColor(color);
        return this;
    }

    /** Shows the view, or removes it from the layout (GONE). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        this.<ImageView>getView(viewId).setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        this.<ImageView>getView(viewId).setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public View getConvertView() {
        return itemView;
    }

    /** The row's current index in the data, or RecyclerView.NO_POSITION. */
    public int getItemPosition() {
        return dataPosition(getAdapterPosition());
    }

    /** The data index of the row as laid out, also while it is being bound. */
    public int getDisplayPosition() {
        return dataPosition(getLayoutPosition());
    }

    /**
     * With a header, adapter position 3 becomes data index 2; NO_POSITION (-1) passes through
     * unchanged so callers can test for it, and without an adapter the position is used as is.
     */
    private int dataPosition(int position) {
        return position == RecyclerView.NO_POSITION || adapter == null ? position : position - adapter.getHeaderCount();
    }
}
