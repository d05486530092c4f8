/*
 * Binds profit summary entries to item_myprofit rows. Each row shows a title and three amounts:
 * own money, team money and integral money. Data changes go through clearDatas (empty),
 * refreshDatas (replace) and addDatas (append).
 */
package com.pribevan.www.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.MyNewProfitModel;
import com.pribevan.www.utils.StringUtil;

import java.util.List;

public class MyProfitAdapter extends BaseQuickAdapter<MyNewProfitModel.StatMoneyBean, BaseViewHolder> {

    private List<MyNewProfitModel.StatMoneyBean> data_list;

    public MyProfitAdapter(List<MyNewProfitModel.StatMoneyBean> data_list) {
        super(R.layout.item_myprofit, data_list);
        this.data_list = data_list;
    }

    @Override
    public void setData(int index, MyNewProfitModel.StatMoneyBean data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNewProfitModel.StatMoneyBean date) {

        // All three amounts take the same StringUtil.initPrice then Html.fromHtml path, so they
        // render in one shared price style.
        helper.setText(R.id.tv_title, date.getTitle())
                .setText(R.id.tv_myorderprofit, Html.fromHtml(StringUtil.initPrice(date.getMy_money())))
                .setText(R.id.tv_teamorderprofit, Html.fromHtml(StringUtil.initPrice(date.getTeam_money())))
                .setText(R.id.tv_otherprofit, Html.fromHtml(StringUtil.initPrice(date.getIntegral_money())));

    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // Clears the shown rows and redraws the whole list.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshDatas(List<MyNewProfitModel.StatMoneyBean> dataBeans) {
        // Keeps data_list in step with the list that replaceData is about to show.
        this.data_list = dataBeans;
        super.replaceData(dataBeans);
    }

    /**
     * 加载更多
     */
    public void addDatas(List<MyNewProfitModel.StatMoneyBean> dataBeans) {
        // Appends a page after the existing rows.
        super.addData(dataBeans);
    }


}
