/*
 * Binds each log row's amount text, creation time, status text and account name into item_txlog,
 * with the name placed after a fixed label prefix. refreshDatas, addDatas and clearDatas change
 * the rows the base adapter shows.
 */
package com.pribevan.www.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.TxLogListModel;

import java.util.List;

public class TxLogAdapter extends BaseQuickAdapter<TxLogListModel.DataListBean,BaseViewHolder> {

    /**
     * Reassigned only by refreshDatas; convert reads each item from the base adapter, not from
     * this field.
     */
    private List<TxLogListModel.DataListBean> data_list;

    public TxLogAdapter(List<TxLogListModel.DataListBean> data) {
        super(R.layout.item_txlog, data);
        this.data_list = data;
    }

    @Override
    public void setData(int position, TxLogListModel.DataListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TxLogListModel.DataListBean date) {
        viewHolder.setText(R.id.tv_money, date.getMoney_text())
                .setText(R.id.tv_time, date.getCreated_at())
                .setText(R.id.tv_state, date.getStatus_text())
                .setText(R.id.tv_name, "支付宝姓名: " + date.getAccount_name());
    }

    public void clearDatas() {
        this.mData.clear();
        notifyDataSetChanged();
    }
    /**
     * Repoints data_list at the new list before replaceData updates the rows shown.
     */
    public void refreshDatas(List<TxLogListModel.DataListBean> mData) {
        this.data_list = mData;
       super.replaceData(mData);
    }
    /**
     * Appends rows through the base adapter's addData without touching data_list.
     */
    public void addDatas(List<TxLogListModel.DataListBean> mData) {
        super.addData(mData);
    }

}
