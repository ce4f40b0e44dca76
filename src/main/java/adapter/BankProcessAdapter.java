/*
 * Binds each transfer entry to a row that holds its title, a nested vertical list of its content
 * strings and an arrow icon tied to an expandable section. Each bind builds a new
 * BankProcessBodyAdapter for the inner list and fills it from the entry's content, so the inner
 * rows come from that adapter's own convert. The arrow changes only through the expandable
 * layout's open-state callback, never at bind time.
 */
package adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorlavel.sakudanarupiah.model.bean.repayment.RepaymentDisplayResponseBean;
import com.lorlavel.sakudanarupiah.widget.expandablelayout.ExpandableLayout;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class BankProcessAdapter extends BaseSingleItemAdapter<RepaymentDisplayResponseBean.Transfer, BaseViewHolder> {
    public BankProcessAdapter() {
        super(R.layout.item_bank_process, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepaymentDisplayResponseBean.Transfer item) {
        holder.setText(R.id.bank_title, item.getTitle());
        RecyclerView rv = holder.getView(R.id.rv_bank_process_body);
        // With nested scrolling off, drags inside the inner list are not handed to it as a
        // separate scroller within the outer list.
        rv.setNestedScrollingEnabled(false);
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        BankProcessBodyAdapter adapter = new BankProcessBodyAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(item.getContent());
        ExpandableLayout expandLayout = holder.getView(R.id.expand_Layout);
        ImageView bankImg = holder.getView(R.id.iv_bank_arrow);
        expandLayout.setOnIsOpenedListener(isOpen -> {
            // An open section shows arrow_down and a closed one shows arrow_left.
            if (isOpen){
                bankImg.setImageResource(R.mipmap.arrow_down);
            }else {
                bankImg.setImageResource(R.mipmap.arrow_left);
            }
        });

    }
}
