/*
 * Shows each log entry as its prize description and creation time in item_winnlog. It keeps no
 * list field of its own, so clearDatas, refreshDatas and addDatas act only on the base adapter's
 * data.
 */
package com.pribevan.www.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.WinnLogModel;

import java.util.List;

public class WinnLogAdapter extends BaseQuickAdapter<WinnLogModel,BaseViewHolder> {

    public WinnLogAdapter(List<WinnLogModel> data) {
        super(R.layout.item_winnlog, data);
    }

    @Override
    public void setData(int position, WinnLogModel data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WinnLogModel date) {
        viewHolder.setText(R.id.tv_title,date.getPrize_desc())
                .setText(R.id.tv_data,date.getCreated_at());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Clears the backing list in place, then notifyDataSetChanged redraws every row, since no
     * single changed range is reported.
     */
    public void clearDatas() {
        this.mData.clear();
        notifyDataSetChanged();
    }
    public void refreshDatas(List<WinnLogModel> mData) {
        super.replaceData(mData);
    }
    public void addDatas(List<WinnLogModel> mData) {
        super.addData(mData);
    }

}
