/*
 * Holds FirstTypeDateModel rows for the item_firstgoods layout and gives callers helpers to clear,
 * replace or append them, each followed by a list refresh.
 */
package com.pribevan.www.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.FirstTypeDateModel;

import java.util.List;

/**
 * Description: 商品详情 商品列表
 */
public class GoodsDetailAdapter extends BaseQuickAdapter<FirstTypeDateModel, BaseViewHolder> {
    private List<FirstTypeDateModel> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    public GoodsDetailAdapter(List<FirstTypeDateModel> data) {
        super(R.layout.item_firstgoods, data);
        this.dataBeans = data;
    }

    @Override
    public void setData(int index, @Nullable FirstTypeDateModel data) {
        super.setData(index, data);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FirstTypeDateModel date) {

    }

    public void clearDatas() {
        // Empties the backing list in place, then redraws every row.
        this.mData.clear();
        notifyDataSetChanged();
    }

    public void refreshDatas(List<FirstTypeDateModel> data) {
        // Keeps a reference to the new list and lets replaceData swap the shown rows.
        dataBeans = data;
        super.replaceData(data);
    }

    public void addDatas(List<FirstTypeDateModel> data) {
        // Appends the new items after the current ones.
        super.addData(data);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String path);

    }

}
