/*
 * Lists notification messages, choosing an icon and an optional action tag from each message type,
 * and coloring the tag and title for the repayment types. Row taps and swipe-menu deletes both go
 * to one OnNoticeListener set through setListener, and both are ignored while no listener is set.
 * Ids and types come from the item captured when the row was bound, while positions are read from
 * the holder at the moment of the tap.
 */
package adapter;

import android.view.View;

import com.lorlavel.sakudanarupiah.model.bean.message.MessageListResponseBean;
import com.lorlavel.sakudanarupiah.utils.FormatUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

/**
 * 通知列表适配器
 */

public class NoticeAdapter extends BaseSingleItemAdapter<MessageListResponseBean, BaseViewHolder> {

    /**
     * Kept across binds and checked on every tap, so it may be set after the list is already
     * shown.
     */
    private OnNoticeListener listener;

    public void setListener(OnNoticeListener listener) {
        this.listener = listener;
    }

    public NoticeAdapter() {
        super(R.layout.item_notice, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListResponseBean item) {
        // Every case, default included, sets both the icon and the tag's visibility, so a recycled
        // row never keeps the previous message's state. Only types 3, 13 and 14 show the tag: 3
        // with notice_again_attesta, and 13 and 14 with notice_repayment.
        switch (item.getType()) {//0系统 1 公告 2实名认证通过 3实名认证失败 4电信认证通过 5电信认证失败
            case 0:// 系统消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_system);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 1:// 公告消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_system);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 2:// 实名认证通过
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 3:// 实名认证失败
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_fail);
                holder.setVisible( R.id.tv_attesta,true );
                holder.setTextRes(R.id.tv_attesta,R.string.notice_again_attesta);
                break;
            case 4:// 电信验证通过
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 5:// 电信验证失败
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_fail);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 6:// 手机联系人验证通过
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 7:// 手机联系人验证失败
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_fail);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 8: // 社交通过
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 9:// 社交认证失败
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_fail);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 10:// 信用评估未通过
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_authentication_fail);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 11:// 贷款成功的消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_loan_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 12:// 贷款失败的消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.massage_loan_fail);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 13:// 即将还款消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_repayment);
                holder.setVisible( R.id.tv_attesta,true );
                holder.setTextRes(R.id.tv_attesta,R.string.notice_repayment);
                break;
            case 14:// 已逾期消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_repayment);
                holder.setVisible( R.id.tv_attesta,true );
                holder.setTextRes(R.id.tv_attesta,R.string.notice_repayment);
                break;
            case 15:// 放款成功消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_repayment);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 16:// 还款成功消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_repayment_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            case 17:// 续期成功消息
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_renew_success);
                holder.setVisible( R.id.tv_attesta,false );
                break;
            // A type outside 0 to 17, such as 18 or -1, gets the same icon and hidden tag as a
            // system message.
            default:
                holder.setImageResource( R.id.iv_notice_img,R.mipmap.message_system);
                holder.setVisible( R.id.tv_attesta,false );
                break;
        }
        // Types 13 and 14 give the tag color_ff5a60 text on color_fcebea. Every other type gets
        // color_2da4df on color_d8f2ff, even when its tag is hidden.
        holder.setTextColor( R.id.tv_attesta,context.getResources().getColor(item.getType() == 13 || item.getType() == 14 ?R.color.color_ff5a60:R.color.color_2da4df));
        holder.setBackgroundColor( R.id.tv_attesta,context.getResources().getColor(item.getType() == 13 || item.getType() == 14 ?R.color.color_fcebea:R.color.color_d8f2ff));
        // The title turns color_ff5a60 only for type 13. Type 14 keeps colorBlack, unlike the tag
        // colors above.
        holder.setTextColor( R.id.tv_notice_title,context.getResources().getColor(item.getType() == 13 ?R.color.color_ff5a60:R.color.colorBlack));

        holder.setText(R.id.tv_notice_title,item.getTitle());
        holder.setText(R.id.tv_notice_time,FormatUtils.format(item.getCreateTime(),16));
        holder.setText(R.id.tv_notice_content,item.getContent());

        // A tap always reports the type first, and the id-and-position call follows only when the
        // type allows it. For example, type 3 triggers both calls, but type 1 triggers only
        // onNoticeClick.
        holder.getView(R.id.ll_notice_item).setOnClickListener(view -> {
            if (listener != null) {
                listener.onNoticeClick(item.getType());// 通知公告
                if (item.getType() != 0 && item.getType() != 1) {  // 读取消息接口调用
                    listener.onNoticeAction(item.getMsgId(),holder.getItemPosition());
                }
            }
        });

        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The delete button acts only when a listener is set, which gets the message id and
                // position. The row's root view must be a SwipeMenuLayout, or the cast below throws
                // ClassCastException.
                if (listener != null){
                    ((SwipeMenuLayout)holder.getConvertView()).quickClose();
                    // The menu is already closed when the listener runs, and the position passed
                    // is the holder's current one.
                    listener.onNoticeDelete(item.getMsgId(),holder.getItemPosition());
                }
            }
        });
    }

    /**
     * onNoticeClick gets every tap. onNoticeAction gets only the types other than 0 and 1.
     * onNoticeDelete gets each tap on the delete button.
     */
    public interface OnNoticeListener {
        /**
         * Receives the raw message type of the tapped row.
         */
        void onNoticeClick(int noticeType);
        /**
         * Receives the message id and the row's position as read at tap time.
         */
        void onNoticeAction(int id, int position);
        /**
         * Receives the id and position of the row whose delete button was tapped, after its swipe
         * menu has closed.
         */
        void onNoticeDelete(int id, int position);
    }
}
