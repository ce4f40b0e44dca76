/*
 * Shows one row per invite-list item with its date, its amount followed by the loan_yuan_nbsp
 * string, and an exchange status text colored by the item's down status.
 */
package adapter;

import com.lorlavel.sakudanarupiah.model.bean.share.InviteFriendListResponseBean;
import com.lorlavel.sakudanarupiah.utils.FormatUtils;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class PointsAdapter extends BaseSingleItemAdapter<InviteFriendListResponseBean.Items, BaseViewHolder> {
    public PointsAdapter() {
        super(R.layout.item_points, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteFriendListResponseBean.Items item) {
        holder.setText( R.id.tv_points_time, FormatUtils.format(item.getTime(), 10));
        holder.setText( R.id.tv_points_money,FormatUtils.format(item.getMoney(),3) + context.getString(R.string.loan_yuan_nbsp));
        // Status 2 shows remitted in color_31CE4F, and 3 shows exchange_fail in colorDarkGrey.
        switch (item.getDownStatus()) {
            case 2:
                holder.setText( R.id.tv_exchange,context.getString(R.string.remitted));
                holder.setTextColor( R.id.tv_exchange,context.getResources().getColor(R.color.color_31CE4F));
                break;
            case 3:
                holder.setText( R.id.tv_exchange,context.getString(R.string.exchange_fail));
                holder.setTextColor( R.id.tv_exchange,context.getResources().getColor(R.color.colorDarkGrey));
                break;
            // Every other value, including 0, 1 and unknown codes, shows exchanged in
            // color_e99900, so each bind sets both text and color.
            default:
                holder.setText( R.id.tv_exchange,context.getString(R.string.exchanged));
                holder.setTextColor( R.id.tv_exchange, context.getResources().getColor(R.color.color_e99900));
                break;
        }
    }
}
