/*
 * Shows past search terms as tappable labels from item_searchhistory. Tapping a label passes its
 * text to the listener set by setItemClickListener. When the parent uses a Flexbox layout manager,
 * each label gets flex grow 1 so the labels on a line stretch to share the leftover width.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pribevan.www.R;

import java.util.List;

/**
 * adapter : 历史搜索
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private int oldPosition = -1;


    private List<String> labelBeans;

    public SearchHistoryAdapter(List<String> labelBeans) {
        super(R.layout.item_searchhistory, labelBeans);
        this.labelBeans = labelBeans;
    }
    @Override
    public void setData(int index, String data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String date) {
        TextView label = helper.getView(R.id.tv_lable);

        // The instanceof check applies flex grow only under FlexboxLayoutManager, avoiding a
        // ClassCastException under any other layout manager.
        if (label.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) label.getLayoutParams();
            layoutParams.setFlexGrow(1.0f);
        }

        label.setText(date);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the term text itself, not its position, so the receiver can search for it
                // directly.
                onItemOnClickListener.onItemClick(date);
            }
        });

    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // Clears all labels and redraws.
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
