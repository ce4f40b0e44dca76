/*
 * The callback a BaseSingleItemAdapter invokes, passing itself and the tapped row's view.
 */
package listener;

import android.view.View;

import baseadapter.BaseSingleItemAdapter;

/**
 * Tap on a data row of a BaseSingleItemAdapter; position is the row's index in the data.
 */
public interface OnItemClickListener {
    void onItemClick(BaseSingleItemAdapter adapter, View view, int position);
}
