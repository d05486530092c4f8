/*
 * Binds team order records to item_myteamorder rows: member avatar and name, commission, order
 * time and a tip text. The tip text's color follows the order status. The order type picks both a
 * platform title and an icon. clearDatas, refreshDatas and addDatas manage the rows the same way
 * as the other list adapters.
 */
package com.pribevan.www.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.MyTeamOrderModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class MyTeamOrderAdapter extends BaseQuickAdapter<MyTeamOrderModel, BaseViewHolder> {

    private List<MyTeamOrderModel> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    public MyTeamOrderAdapter(List<MyTeamOrderModel> dataBeans) {
        super(R.layout.item_myteamorder, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int index, MyTeamOrderModel data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamOrderModel date) {

        // Views are fetched on each bind because holders are reused across records.
        CornerImageView img_head = helper.getView(R.id.img_head);
        ImageView img_type = helper.getView(R.id.img_type);
        TextView tv_orderstate = helper.getView(R.id.tv_orderstate);


        img_head.setType(1);

        // The commission is formatted by StringUtil.initPrice and rendered through Html.fromHtml.
        // The tip text is shown as given, and only its color is chosen below.
        helper.setText(R.id.tv_expendget, Html.fromHtml(StringUtil.initPrice(date.getCommisson())))
                .setText(R.id.tv_ordertime, "下单时间: " + date.getOrder_create_time())
                .setText(R.id.tv_username,  date.getUser_name())
                .setText(R.id.tv_orderstate,  date.getTip_text());


        // Avatars use loadTeamHeadImg, a different loader from the one used for goods images.
        ImageGlideUtil.loadTeamHeadImg(mContext, img_head, date.getUser_avatar());
        //1是淘宝2-京东3-美团4-饿了么5-拼多多6-淘宝7-淘宝
        if (date.getOrder_type() == 1 || date.getOrder_type() == 6 || date.getOrder_type() == 7) {
            //淘宝
            helper.setText(R.id.tv_title, "\t  \t淘宝");
            // Each branch sets both the title text and the icon. Codes 1, 6 and 7 share both, and
            // an unmatched code sets no title and shows no icon.
            img_type.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getOrder_type() == 2) {
            //京东
            helper.setText(R.id.tv_title, "\t  \t京东");
            img_type.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (date.getOrder_type() == 3) {
            //美团
            helper.setText(R.id.tv_title, "\t  \t美团");
            img_type.setImageResource(R.drawable.ic_ordermt);
        } else if (date.getOrder_type() == 4) {
            //饿了么
            helper.setText(R.id.tv_title, "\t  \t饿了么");
            img_type.setImageResource(R.drawable.ic_orderelm);
        } else if (date.getOrder_type() == 5) {
            //拼多多
            helper.setText(R.id.tv_title, "\t  \t拼多多");
            img_type.setImageResource(R.drawable.ic_pddsmall);

        } else {
            // Clearing the icon stops a reused row from showing the platform of its previous
            // order.
            img_type.setImageDrawable(null);
        }

        // Status 12 uses c_F87, status 13 uses c_c1c1c1, and statuses 14 or 3 use c_4BB317. For
        // example, status 13 turns the tip gray. Any other status sets no color, so the view keeps
        // the color it already had.
        if (date.getOrder_status() == 12) {
            //订单状态付款
            tv_orderstate.setTextColor(mContext.getResources().getColor(R.color.c_F87));

        } else if (date.getOrder_status() == 13) {
            //订单状态失效
            tv_orderstate.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
        } else if (date.getOrder_status() == 14 || date.getOrder_status() == 3) {
            //订单状态结算
            tv_orderstate.setTextColor(mContext.getResources().getColor(R.color.c_4BB317));
        }

        //点击Item回调
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // Clears the rows and redraws the whole list.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshDatas(List<MyTeamOrderModel> dataBeans) {
        // Updates the field before replaceData so the two stay in step.
        this.dataBeans = dataBeans;
        super.replaceData(dataBeans);
    }

    /**
     * 加载更多
     */
    public void addDatas(List<MyTeamOrderModel> dataBeans) {
        // Appends a page after the existing rows.
        super.addData(dataBeans);
    }


    public void setOnItemGoBuyListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String downPath);

    }
}
