/*
 * Renders one cell per day of a sign-in calendar. convert colours the day title and, based on
 * whether the day is signed and whether it carries a gift, shows either a points label or an
 * image. It then fills the day label and the points value. refreshDatas, addDatas and clearDatas
 * change the rows the base adapter shows, and refreshDatas also repoints icons_tags at the new
 * list.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.TaskModel;

import java.util.List;

public class TaskDaySignAdapter extends BaseQuickAdapter<TaskModel.ListBean,BaseViewHolder> {

    private List<TaskModel.ListBean> icons_tags;
    private OnItemOnClickListener onItemOnClickListener;

    public TaskDaySignAdapter(List<TaskModel.ListBean> data) {
        super(R.layout.item_tasksign, data);
        this.icons_tags = data;
    }

    @Override
    public void setData(int position, TaskModel.ListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TaskModel.ListBean date) {
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        ImageView imgSign = viewHolder.getView(R.id.img_sign);
        TextView tvSign = viewHolder.getView(R.id.tv_sign);
        //签到状态 0：未签到 1：已签到
        if (date.getIs_signin() == 0){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_fafafa));
            //礼包状态(0:不是 1:是)
            if (date.getIs_gift_bag() == 1){
                imgSign.setVisibility(View.VISIBLE);
                // An unsigned gift day loads the raw resource through Glide, while the signed
                // branches below set drawables directly with setImageResource.
                Glide.with(mContext).load(R.raw.ic_todaynotopen).into(imgSign);
                tvSign.setVisibility(View.GONE);
            }else {
                tvSign.setVisibility(View.VISIBLE);
                imgSign.setVisibility(View.GONE);
            }
        }else {
            // Once signed, the points label is always hidden and the image always shown; the gift
            // flag only selects ic_signtodayopen over ic_signsel.
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_FFd22a));
            if (date.getIs_gift_bag() == 1){
                tvSign.setVisibility(View.GONE);
                imgSign.setVisibility(View.VISIBLE);
                imgSign.setImageResource(R.drawable.ic_signtodayopen);
            }else {
                tvSign.setVisibility(View.GONE);
                imgSign.setVisibility(View.VISIBLE);
                imgSign.setImageResource(R.drawable.ic_signsel);
            }
        }
        // Text is set on both views whatever their visibility, so for day 3 worth 10 points the
        // title reads 第3天 and the label holds 10. Prefixing the points with an empty string hands
        // setText text, not a bare int that could select the string-resource-id overload.
        viewHolder.setText(R.id.tv_title,"第"+date.getDay()+"天")
                .setText(R.id.tv_sign,""+date.getIntegral());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Empties the base adapter's list in place, then redraws every cell with notifyDataSetChanged.
     */
    public void clearDatas() {
        this.mData.clear();
        notifyDataSetChanged();
    }
    public void refreshDatas(List<TaskModel.ListBean> mData) {
        this.icons_tags = mData;
       super.replaceData(mData);
    }
    public void addDatas(List<TaskModel.ListBean> mData) {
        super.addData(mData);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String objId);
    }

}
