/*
 * Shows a list of menu labels, choosing each row's icon and click action from its text. A first
 * switch turns the label into a type code 0 to 5, and a second switch turns that code into a
 * drawable. An unknown label gets -1 and no icon is set, so a recycled row keeps its earlier
 * image. Clicks switch on the label itself: most labels start an activity, while "我的金豆" posts a
 * MainEvent on the default EventBus.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.MyCollectionNewActivity;
import com.pribevan.www.activity.MyFollowActivity;
import com.pribevan.www.activity.MyOrderActivity;
import com.pribevan.www.activity.MyTeamActivity;
import com.pribevan.www.activity.MyTeamOrderActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnItemOnClickListener onItemOnClickListener;

    public MyFunctionAdapter( List<String> data) {
        super(R.layout.item_myfunction, data);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final String date) {
        ImageView img_pic = viewHolder.getView(R.id.img_function);
        viewHolder.setText(R.id.tv_title, date);


        // Example: "团队订单" gives type 2, which selects ic_myteamorder. Both this switch and the
        // click switch must know a label before it works fully.
        int type;
        switch (date) {
            case "我的订单":
                type = 0;
                break;
            case "我的团队":
                type = 1;
                break;
            case "团队订单":
                type = 2;
                break;
            case "我的金豆":
                type = 3;
                break;
            case "我的收藏":
                type = 4;
                break;
            case "我的足迹":
                type = 5;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
               img_pic.setImageResource(R.drawable.ic_myorder);
               break;
            case 1:
               img_pic.setImageResource(R.drawable.ic_myteam);
               break;
            case 2:
               img_pic.setImageResource(R.drawable.ic_myteamorder);
               break;
            case 3:
               img_pic.setImageResource(R.drawable.ic_myjifen);
               break;
            case 4:
               img_pic.setImageResource(R.drawable.ic_mycollection);
               break;
            case 5:
               img_pic.setImageResource(R.drawable.ic_myfollow);
               break;
           // Nothing is set here, so the ImageView keeps whatever drawable it last showed.
           default:
               break;
        }


        //监听方法
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Matches the label text again rather than the type code, so a new label needs a
               // case here as well as in both switches above.
               switch (date) {
                   case "我的订单":
                       Intent intent = new Intent(mContext, MyOrderActivity.class);
                       mContext.startActivity(intent);
                        break;
                   case "我的团队":
                       Intent intent2 = new Intent(mContext, MyTeamActivity.class);
                       mContext.startActivity(intent2);
                       break;
                   case "团队订单":
                       Intent intent21 = new Intent(mContext, MyTeamOrderActivity.class);
                       mContext.startActivity(intent21);
                       break;
                   case "我的金豆":
                       // No screen is opened here. The MainEvent carrying MainEnum.TWO is left to
                       // whatever subscribes to it on the default bus.
                       EventBus.getDefault().post(new MainEvent(MainEnum.TWO));
                       break;
                   case "我的收藏":
                       Intent intent3 = new Intent(mContext, MyCollectionNewActivity.class);
                       mContext.startActivity(intent3);
                       break;
                   case "我的足迹":
                       Intent intent4 = new Intent(mContext, MyFollowActivity.class);
                       mContext.startActivity(intent4);
                       break;
                   default:
                       break;
               }
            }
        });
    }

    /**
     * Replaces the labels through the base adapter, which redraws the list.
     */
    public void refreshDatas(List<String> dataBean) {
        super.replaceData(dataBean);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    /**
     * Callback type accepted by setOnItemGoBuyListener.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String bean);
    }
}
