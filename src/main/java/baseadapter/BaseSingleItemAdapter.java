/*
 * Shows items that all use one layout, optionally framed by one header row and one footer row,
 * each counted as a single row. setNewData replaces the adapter's copy of the data, setData
 * appends to it, and both redraw the whole list. Subclasses fill item rows in convert, and clicks
 * report the data index, which holders compute from the header offset of the adapter that created
 * them.
 */
package baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** Rows of one layout plus an optional header and footer row; positions given out are data positions. */
public abstract class BaseSingleItemAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_ITEM = 0, TYPE_HEADER = 1, TYPE_FOOTER = 2;

    protected Context context;
    private final int layoutResId;
    /**
     * A private copy: the constructor adds the caller's items, so later changes to the caller's
     * list do not show here.
     */
    private final List<T> data = new ArrayList<>();
    private LinearLayout header, footer;
    private OnItemClickListener onItemClickListener;

    public BaseSingleItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(VH holder, T item);

    public void setNewData(List<T> newData) {
        data.clear();
        setData(newData);
    }

    /** Appends; null adds nothing. */
    public void setData(List<T> moreData) {
        if (moreData != null) {
            data.addAll(moreData);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        setNewData(null);
    }

    public int getDataCount() {
        return data.size();
    }

    /** Adds a view to the header row; several headers stack vertically. */
    public void addHeaderView(View view) {
        header = addToRow(header, view);
    }

    /** Sets the single view of the footer row. */
    public void setFooterView(View view) {
        // Emptying the old row keeps the footer to one view, and reusing the row keeps an already
        // bound footer holder showing the new view.
        if (footer != null) {
            footer.removeAllViews();
        }
        footer = addToRow(footer, view);
    }

    /**
     * Creates the row on first use, taking its context from view, so view must not be null then;
     * every call redraws the whole list.
     */
    private LinearLayout addToRow(LinearLayout row, View view) {
        if (row == null) {
            row = new LinearLayout(view.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.addView(view);
        notifyDataSetChanged();
        return row;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, three items and a footer: position 0 gives index -1 (header), positions 1
        // to 3 give 0 to 2 (items), and position 4 gives 3 (footer).
        int index = position - getHeaderCount();
        return index < 0 ? TYPE_HEADER : index >= data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for subclasses to use in convert; it stays null until the first holder is
        // created.
        context = parent.getContext();
        BaseViewHolder holder = new BaseViewHolder(viewType == TYPE_HEADER ? header : viewType == TYPE_FOOTER ? footer
                : LayoutInflater.from(context).inflate(layoutResId, parent, false));
        holder.adapter = this;
        return (VH) holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and footer views are built already, so only item rows are bound.
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (onItemClickListener != null) {
            // The position is read at tap time, so it follows later changes to the list.
            holder.itemView.setOnClickListener(v -> {
                int dataPosition = holder.getItemPosition();
                if (dataPosition >= 0) {
                    onItemClickListener.onItemClick(this, v, dataPosition);
                }
            });
        }
        convert(holder, data.get(position - getHeaderCount()));
    }
}
