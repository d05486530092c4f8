/*
 * Draws a horizontal strip of text tabs and marks one of them as selected. The selection is the
 * single index currentPosition: convert compares each row's layout position with it, and
 * refreshItem changes it and redraws every row. Taps only report their position to the registered
 * listener. A tab becomes marked only when refreshItem is called with its position.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;

import java.util.ArrayList;
import java.util.List;

public class FirstHorGoodsTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private List<String> dataBeans = new ArrayList<>();
    /**
     * Starts at 0, so the first tab shows as selected until refreshItem is called.
     */
    private int currentPosition;

    public FirstHorGoodsTypeAdapter(List<String> dataBeans) {
        super(R.layout.item_firstgoodstype, dataBeans);
        this.dataBeans = dataBeans;
    }
    @Override
    public void setData(int index, String data) {
        super.setData(index,data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, String date) {
        viewHolder.setText(R.id.tv_title, date);
        View viewLine = viewHolder.getView(R.id.viewline);
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        if (viewHolder.getLayoutPosition() == currentPosition) {//当前选中项
            viewLine.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_common));
        } else {
            // INVISIBLE rather than GONE keeps the underline's space in the layout, so unselected
            // tabs take up the same room.
            viewLine.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tab is tapped rather than captured at bind time,
                // so it matches the row's current place in the list.
                onItemOnClickListener.onItemClick(viewHolder.getLayoutPosition());
            }
        });
    }

    public void clearDatas() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    public void refreshDatas(List<String> datas) {
        this.dataBeans = datas;
        super.replaceData(datas);
    }

    /**
     * Redraws the whole list so that both the previously selected tab and the new one are
     * restyled.
     */
    public void refreshItem(int position) {
        currentPosition = position;
        this.notifyDataSetChanged();
    }

    public void addDatas(List<String> datas) {
        super.addData(datas);
    }

    public void setOnItemClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }


    public interface OnItemOnClickListener{
        void onItemClick(int position);
    }

}
