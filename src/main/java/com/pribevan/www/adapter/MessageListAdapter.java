/*
 * Binds message rows for a RecyclerView through BaseQuickAdapter: convert fills each row from a
 * MessageListBean, showing an unread dot when status is 0 and a link area when is_link is
 * non-zero. Tapping a row opens a screen chosen by the message type, marks the message read in
 * message_list, reports its id through OnItemOnClickListener and rebinds that row. message_list
 * must reference the list the adapter displays, which the constructor and refreshDatas keep true,
 * so that view holder positions index the right item.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.JindouinfoActivity;
import com.pribevan.www.activity.MyJinDouChangeOrderActivity;
import com.pribevan.www.activity.MyOrderActivity;
import com.pribevan.www.activity.MyTeamActivity;
import com.pribevan.www.activity.MyTeamOrderActivity;
import com.pribevan.www.activity.TxActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.model.MessageModel;

import java.util.List;

//消息列表适配器
public class MessageListAdapter extends BaseQuickAdapter<MessageModel.MessageListBean, BaseViewHolder> {
    /**
     * Same list the base adapter shows; the click handler indexes it by layout position, so it
     * must not drift from mData.
     */
    private List<MessageModel.MessageListBean> message_list;

    public MessageListAdapter(List<MessageModel.MessageListBean> data) {
        super(R.layout.item_messagelist, data);
        this.message_list = data;
    }

    //单条刷新
    @Override
    public void setData(int index, MessageModel.MessageListBean data) {
        // Delegates to the base, which swaps the item at index and refreshes only that row; the
        // click handler relies on this to redraw the unread dot after the status changes.
        super.setData(index, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final MessageModel.MessageListBean date) {
        final TextView tvNoReadPoint = (TextView) viewHolder.getView(R.id.tv_noreadpoint);
        final RelativeLayout rlClick = (RelativeLayout) viewHolder.getView(R.id.rl_click);
        // Status 0 means unread; any other value hides the dot.
        if (date.getStatus() == 0){
            tvNoReadPoint.setVisibility(View.VISIBLE);
        }else {
            tvNoReadPoint.setVisibility(View.GONE);
        }
        // is_link 0 hides the link area; any other value shows it.
        if (date.getIs_link() == 0){
            rlClick.setVisibility(View.GONE);
        }else {
            rlClick.setVisibility(View.VISIBLE);
        }
//        1: 审核成功提醒
//        2: 审核失败提醒
//        3: 提现处理中提醒
//        4: 提现成功提醒
//        5: 新手教程提醒
//        6: 自购订单奖励提醒
//        7: 提现审核失败提醒
//        8: 兑换成功提醒
//        9: 下级注册奖励金豆提醒
//        10: 下级自购订单提醒
//        11: 帐号异常提醒(提现申请处理中)
//        12: 金豆获取
//        13: 金豆使用
//        14: 奖励金豆获取
//        15: 奖励金豆使用
//        16:下级订单已结算提醒
//        17:下级下下级订单已结算通知
//        18:下级成为城市合伙人
//        19:异常提现审核失败
//        20:充值审核失败
//        21:提现微信号不存在
//        22:礼包领取成功，金豆获取
//        23:下级获取到下级订单预估收益的赠送金豆 ，奖励金豆获取
//        24:下级获取到下级下级订单预估收益的赠送金豆 ，奖励金豆获取
//        25:向老用户赠送的金豆，金豆获取
//        26:向下级用户赠送的金豆，赠送金豆使用
//        27:老用户赠送的金豆，金豆获取
//        28:邀请畅销商品奖励的金豆，金豆获取
//        29:邀请爆款商品奖励的金豆，金豆获取
//        30:后台减豆，金豆使用
        viewHolder.setText(R.id.tv_title,date.getTitle())
                .setText(R.id.tv_content,Html.fromHtml(date.getContent()))
                .setText(R.id.tv_time,date.getMessage_time());

        //点击跳转
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type codes not listed here, such as 1, 2, 3, 18 and 29, start no activity but
                // still fall through to the read-marking steps after the switch.
                switch (date.getType()){
                    case 4://提现成功
                    case 7://提现失败
                    case 11://提现审核中
                    case 19://异常提现审核失败
                    case 20://充值失败
                    case 21://提现微信号不存在
                        // The shared intent field is overwritten on each click and only used to
                        // start the chosen activity.
                        intent = new Intent(mContext, TxActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 5://新手教程
                        intent = new Intent(mContext, WebViewTitleBarActivity.class);
                        // Passes a fixed pageType string as an extra for the web view screen to
                        // read.
                        intent.putExtra("pageType","新手教程");
                        mContext.startActivity(intent);
                        break;
                    case 6://自购已付款
                    case 16://自购已结算
                        intent = new Intent(mContext, MyOrderActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 8://兑换
                    case 30://管理后台减豆
                        intent = new Intent(mContext, MyJinDouChangeOrderActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 9://我的团队
                        intent = new Intent(mContext, MyTeamActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 10://下级订单
                    case 17://下级下级订单
                        intent = new Intent(mContext, MyTeamOrderActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 12://金豆获取
                    case 13://金豆使用
                    case 14://奖励金豆获取
                    case 15://奖励金豆使用
                    case 22://礼包金豆获取
                    case 23://下级获取到下级订单预估收益的赠送金豆 ，奖励金豆获取
                    case 24://下级获取到下级下级订单预估收益的赠送金豆 ，奖励金豆获取
                    case 25://向老用户赠送的金豆，金豆获取
                    case 26://向下级用户赠送的金豆，赠送金豆使用
                    case 27://老用户赠送的金豆，金豆获取
                    case 28://邀请畅销商品奖励的金豆，金豆获取
                        intent = new Intent(mContext, JindouinfoActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
                // Status is set to 1 before setData so the rebind below sees the message as read;
                // for example, an unread message at position 3 becomes status 1 and row 3 redraws
                // without the dot.
                message_list.get(viewHolder.getLayoutPosition()).setStatus(1);
                // The listener is called without a null check, so it must be registered through
                // setOnItemGoBuyListener before any row is tapped; the numeric id is passed as a
                // string.
                onItemOnClickListener.onItemBuyClick(date.getId()+"");
                setData(viewHolder.getLayoutPosition(),message_list.get(viewHolder.getLayoutPosition()));
            }
        });
    }

    //清空
    public void clearDatas() {
        // Empties the shown list in place, then redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }

    // 刷新数据
    public void refreshDatas(List<MessageModel.MessageListBean> data) {
        // After the contents are replaced, message_list is re-pointed at mData so later clicks
        // read the list actually shown.
        super.replaceData(data);
        message_list = mData;
    }

    // 添加数据
    public void addDatas(List<MessageModel.MessageListBean> data) {
        // Appends to the shown list; message_list sees the new items as long as it still
        // references mData.
        super.addData(data);
    }

    //回调接口对象，rv每一行区域的点击的回调接口
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * Callback a host implements to learn which message was opened.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String id);//点击的回调接口，回调消息id
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener itemOnClickListener) {
        this.onItemOnClickListener = itemOnClickListener;
    }
    /**
     * Reused by every click in this adapter instead of a fresh local per click.
     */
    private Intent intent;


}
