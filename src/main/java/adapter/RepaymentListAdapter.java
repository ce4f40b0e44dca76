/*
 * Shows each repayment entry with its total due, its last pay date, and a late-fee section that
 * appears only when fees are non-zero. Two buttons, repay and renew, report the row's position to
 * an OnRepaymentListener. The position is read at tap time, and nothing happens while no listener
 * is set.
 */
package adapter;

import android.view.View;

import com.lorlavel.sakudanarupiah.model.bean.repayment.RepaymentListResponseBean;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class RepaymentListAdapter extends BaseSingleItemAdapter<RepaymentListResponseBean, BaseViewHolder> {
    private OnRepaymentListener listener;

    public void setListener(OnRepaymentListener listener) {
        this.listener = listener;
    }

    public RepaymentListAdapter() {
        super(R.layout.item_repayment_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepaymentListResponseBean item) {
        holder.setText(R.id.tv_should_also,item.getReqMoney()+item.getLateFees()+ "");
        // The last pay date is shown as its raw value, without FormatUtils.
        holder.setText(R.id.tv_overdue_day,item.getLastPayDate()+"");
        // Both branches set visibility, so a recycled row's late-fee section always follows the
        // current item.
        if (item.getLateFees() == 0){
            holder.setVisible(R.id.rl_latefee_display,false);
        }else {
            holder.setVisible(R.id.rl_latefee_display,true);
        }
        holder.getView(R.id.btn_repayment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The position comes from the holder when the button is tapped, not from when
                    // the row was bound.
                    listener.onRepaymentClick(holder.getItemPosition());
                }
            }
        });
        holder.getView(R.id.btn_Renew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRenewClick(holder.getItemPosition());
                }
            }
        });

    }

    /**
     * Both callbacks receive the adapter position of the tapped row, not the item, so callers look
     * the item up themselves.
     */
    public interface OnRepaymentListener{
        void onRepaymentClick(int position);
        void onRenewClick(int position);
    }
}
