/*
 * Renders one numbered step per string and shows a connecting line under every step except the
 * last.
 */
package adapter;

import android.view.View;

import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class BankProcessBodyAdapter extends BaseSingleItemAdapter<String,BaseViewHolder> {
    public BankProcessBodyAdapter() {
        super(R.layout.item_bank_process_body, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Numbering starts at one, so display position 0 shows "1" and position 2 shows "3".
        holder.setText(R.id.tv_number,holder.getDisplayPosition()+1+"");
        holder.setText(R.id.tv_process_content,item);
        // the last step hides its connecting line
        if (holder.getDisplayPosition()+1 == getDataCount()){
            holder.getView(R.id.tv_bankLine).setVisibility(View.INVISIBLE);
        }else {
            // The explicit VISIBLE resets a recycled row that was last bound as the final step.
            holder.getView(R.id.tv_bankLine).setVisibility(View.VISIBLE);
        }
    }
}
