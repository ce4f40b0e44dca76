/*
 * Shows one contact per row: the user name, or "***" when the name is null or empty, and the phone
 * number as received.
 */
package adapter;

import com.lorlavel.sakudanarupiah.model.bean.share.ShareCountListResponseBean;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class FriendsAdapter extends BaseSingleItemAdapter<ShareCountListResponseBean.Items, BaseViewHolder> {
    public FriendsAdapter() {
        super(R.layout.item_friends, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareCountListResponseBean.Items item) {
        holder.setText(R.id.tv_friends_name,item.getUserName() != null && !item.getUserName().equals("") ? item.getUserName() : "***");
        holder.setText(R.id.tv_phonenumber,item.getUserPhoneNo());
    }
}
