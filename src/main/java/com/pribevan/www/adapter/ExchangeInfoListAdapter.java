/*
 * Shows a read-only list of points records. Each row gives the record's type text, its creation
 * time and the points change taken from IntegralListBean. Row taps are received but do nothing,
 * and the list is managed only through clearDatas, refreshDatas and addDatas.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.ChangeInfoModel;

import java.util.List;

public class ExchangeInfoListAdapter extends BaseQuickAdapter<ChangeInfoModel.IntegralListBean, BaseViewHolder> {
    public ExchangeInfoListAdapter(List<ChangeInfoModel.IntegralListBean> list) {
        super(R.layout.item_exchangeinfo, list);
    }

    @Override
    public void setData(int position, ChangeInfoModel.IntegralListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ChangeInfoModel.IntegralListBean date) {
        TextView tv_price = viewHolder.getView(R.id.tv_price);

        viewHolder.setText(R.id.tv_title, date.getType_text())
                .setText(R.id.tv_data, date.getCreated_at());
        // action_integral is shown exactly as given, with no sign or unit added, so any plus or
        // minus must already be in the string.
        tv_price.setText(date.getAction_integral());

        //列表item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //清空数据
    public void clearDatas() {
        // mData is cleared directly rather than through the base adapter's removal methods, so
        // notifyDataSetChanged is what redraws the now empty list.
        mData.clear();
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshDatas(List<ChangeInfoModel.IntegralListBean> list) {
        super.replaceData(list);
    }

    //添加数据
    public void addDatas(List<ChangeInfoModel.IntegralListBean> list) {
        super.addData(list);
    }
}
