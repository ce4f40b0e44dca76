/*
 * Lists loan orders one per row, with the requested amount, the request and end dates, and a
 * status label styled from the loan status. A listener set through setListener gets the loan id
 * when a row is tapped. Because the field is read at tap time, it can be set or replaced after the
 * rows are bound.
 */
package adapter;

import android.view.View;

import com.lorlavel.sakudanarupiah.model.bean.loan.LoanListResponseBean;
import com.lorlavel.sakudanarupiah.utils.FormatUtils;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class LoanOrderAdapter extends BaseSingleItemAdapter<LoanListResponseBean, BaseViewHolder> {
    /**
     * May stay null. Row taps then do nothing.
     */
    private OnOrderClickListener listener;

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    public LoanOrderAdapter() {
        super(R.layout.item_loan_order, null);
    }

    @Override
    protected void convert(BaseViewHolder holder,  LoanListResponseBean item) {
        // The requested amount is divided by 100 before formatting.
        holder.setText(R.id.tv_loan_money,FormatUtils.format(item.getReqMoney() / 100,3));
        holder.setText(R.id.tv_apply_date,FormatUtils.format(item.getReqTime(),10));
        holder.setText(R.id.tv_reapyment_date,FormatUtils.format(item.getEndTime(),10));
        // Each status from 0 to 6 sets the text, background and text color together, so a reused
        // row keeps none of the old styling. Statuses 2 and 4 render the same, and 3 shares their
        // background and color but shows loan_secured.
        switch (item.getLoanStatus()) {
            case 0:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_in_audit);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_examine);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.color_4c9eff));
                break;
            case 1:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_failure);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_fail_end);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.colorSix));
                break;
            case 2:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_in);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_secured);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.color_19ad69));
                break;
            case 3:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_secured);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_secured);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.color_19ad69));
                break;
            case 4:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_in);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_secured);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.color_19ad69));
                break;
            case 5:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_normal_end);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_fail_end);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.colorDarkGrey));
                break;
            case 6:
                holder.setTextRes(R.id.tv_order_staus,R.string.loan_overdue);
                holder.setBackgroundResource(R.id.tv_order_staus,R.drawable.loan_overdue);
                holder.setTextColor(R.id.tv_order_staus,context.getResources().getColor(R.color.colorExit));
                break;
            // A status outside 0 to 6 leaves the label's text, background and color as the reused
            // view last had them.
            default:
                break;
        }
        // Only status 6 colors the repayment date with colorExit, and every other status uses
        // colorSix. Setting it on each bind also resets recycled rows.
        holder.setTextColor(R.id.tv_reapyment_date,context.getResources().getColor(item.getLoanStatus() == 6?R.color.colorExit:R.color.colorSix));
        holder.getView(R.id.ll_loanorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Passing the loan id, not the position, lets the callback identify the loan
                    // wherever its row now sits.
                    listener.onOrderClick(item.getLoanId());
                }
            }
        });
    }

    /**
     * Row-tap callback. It receives getLoanId() of the item that was bound to the tapped row.
     */
    public interface OnOrderClickListener{
        void onOrderClick(int loanId);
    }
}
