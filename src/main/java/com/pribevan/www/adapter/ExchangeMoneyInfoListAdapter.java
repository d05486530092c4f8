/*
 * Shows a read-only history of money-side exchange records, using the same row layout as the
 * points history. Each row gives the record type text, its creation time and the amount from
 * getAction_integral_money. Taps on rows are received but have no effect. clearDatas, refreshDatas
 * and addDatas manage the list.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.ChangeMoneyInfoModel;

import java.util.List;

public class ExchangeMoneyInfoListAdapter extends BaseQuickAdapter<ChangeMoneyInfoModel.IntegralMoneyListBean, BaseViewHolder> {
    public ExchangeMoneyInfoListAdapter(List<ChangeMoneyInfoModel.IntegralMoneyListBean> list) {
        // This reuses item_exchangeinfo, so tv_price holds a money amount here rather than points.
        super(R.layout.item_exchangeinfo, list);
    }

    @Override
    public void setData(int position, ChangeMoneyInfoModel.IntegralMoneyListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ChangeMoneyInfoModel.IntegralMoneyListBean date) {
        TextView tv_price = viewHolder.getView(R.id.tv_price);

        viewHolder.setText(R.id.tv_title, date.getType_text())
                .setText(R.id.tv_data, date.getCreated_at());
        // The amount is shown exactly as the string supplies it, with no formatting or unit added.
        tv_price.setText(date.getAction_integral_money());

        //列表item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //清空数据
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshDatas(List<ChangeMoneyInfoModel.IntegralMoneyListBean> list) {
        super.replaceData(list);
    }

    //添加数据
    public void addDatas(List<ChangeMoneyInfoModel.IntegralMoneyListBean> list) {
        super.addData(list);
    }
}
