/*
 * Fills one row per late-fee record with its formatted creation time, a signed and colored amount,
 * and a divider that shows on every row except the first.
 */
package adapter;

import com.lorlavel.sakudanarupiah.model.bean.loan.LoanListDetailResponseBean;
import com.lorlavel.sakudanarupiah.utils.FormatUtils;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class LateFeeAdapter extends BaseSingleItemAdapter<LoanListDetailResponseBean.Items, BaseViewHolder> {
    public LateFeeAdapter() {
        super(R.layout.item_late_fee, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoanListDetailResponseBean.Items item) {
        holder.setText(R.id.tv_latefee_time, FormatUtils.format(item.getCreate_time(), 10));
        // Type 1 gets a "+" prefix and colorExit, and any other type gets "-" and color_19ad69.
        // The color goes on both the amount and its idr label, so a recycled row never keeps the
        // previous sign's color.
        if (item.getType() == 1){
            // The raw money value is divided by 100 before it is passed to FormatUtils.
            holder.setText(R.id.tv_latefee_money,"+"+FormatUtils.format(item.getMoney() / 100,3));
            holder.setTextColor(R.id.tv_latefee_money,context.getResources().getColor(R.color.colorExit));
            holder.setTextColor(R.id.tv_latefee_money_idr,context.getResources().getColor(R.color.colorExit));
        }else {
            holder.setText(R.id.tv_latefee_money,"-"+FormatUtils.format(item.getMoney() / 100,3));
            holder.setTextColor(R.id.tv_latefee_money,context.getResources().getColor(R.color.color_19ad69));
            holder.setTextColor(R.id.tv_latefee_money_idr,context.getResources().getColor(R.color.color_19ad69));
        }
        // Only position 0 hides view_latefee. Every later row shows it.
        holder.setVisible(R.id.view_latefee,holder.getItemPosition() != 0);

    }
}
