/*
 * Shows hot search terms as numbered rows from item_searchhot. Tapping a row passes its term to
 * the listener set by setItemClickListener. The number is the row position plus one. The first
 * four numbers get one background and the rest get another, and the divider view is hidden on the
 * first row only.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;

import java.util.List;

/**
 * adapter : 热门搜索
 */
public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private int oldPosition = -1;


    private List<String> labelBeans;

    public SearchHotAdapter(List<String> labelBeans) {
        super(R.layout.item_searchhot, labelBeans);
        this.labelBeans = labelBeans;
    }

    @Override
    public void setData(int index, String data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String date) {

        TextView tv_label = helper.getView(R.id.tv_lable);
        View view_line = helper.getView(R.id.viewline);
        TextView tv_sort = helper.getView(R.id.tv_sort);

        // Every branch sets visibility, so a recycled first row does not keep a hidden divider at
        // a later position.
        if (helper.getLayoutPosition() == 0) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        // Positions 0 to 3 (numbers 1 to 4) use the text_color_ff8000 background. Position 4
        // (number 5) and later use shape_dcaea04.
        if (helper.getLayoutPosition() < 4) {
            tv_sort.setBackground(mContext.getResources().getDrawable(R.drawable.text_color_ff8000));
        } else {
            tv_sort.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dcaea04));
        }

        tv_sort.setText("" + (helper.getLayoutPosition() + 1));

        tv_label.setText(date);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the term text of the row bound on this pass.
                onItemOnClickListener.onItemClick(date);
            }
        });

    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // Clears all rows and redraws.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshDatas(List<String> labelBeans) {
        // Shows the new terms, then keeps the field pointing at that same list.
        super.replaceData(labelBeans);
        this.labelBeans = labelBeans;
    }


    public void setItemClickListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(String str);

    }
}
