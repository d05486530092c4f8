/*
 * Lists the options for exchanging 金豆 for money as single-choice tiles, each showing the cash
 * amount and the 金豆 it costs. The selection lives in each bean's check flag, which picks a
 * bordered or a plain background. oldPosition tracks the index selected last. A tap on a different
 * tile moves the flag and reports that tile's position and id to the listener set with
 * setOnItemCheckListener.
 */
package com.pribevan.www.adapter;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.ChangeModel;
import com.pribevan.www.utils.StringUtil;

import java.util.List;

public class ExchangeListAdapter extends BaseQuickAdapter<ChangeModel.IntegralMoneyBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    /**
     * Starts at 0, so item 0 counts as already selected and tapping it first does nothing. The
     * check flags in the incoming list are not adjusted to match this.
     */
    private int oldPosition = 0;
    private List<ChangeModel.IntegralMoneyBean> integral_money;

    public ExchangeListAdapter(List<ChangeModel.IntegralMoneyBean> integral_money) {
        super(R.layout.item_exchange, integral_money);
        this.integral_money = integral_money;
    }

    @Override
    public void setData(int position, ChangeModel.IntegralMoneyBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ChangeModel.IntegralMoneyBean date) {
        RelativeLayout rl_item = viewHolder.getView(R.id.rl_item);

        // getMoney is turned into a string by concatenation before formatting, so a numeric 10
        // becomes "10".
        viewHolder.setText(R.id.tv_price, Html.fromHtml(StringUtil.initPriceSmallUnit("" + date.getMoney())))
                .setText(R.id.tv_jindou, date.getIntegral() + "金豆");

        if (date.isCheck()) {
            rl_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffefef5border));
        } else {
            rl_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffefef5));
        }

        //列表item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with oldPosition 0, tapping row 2 checks row 2, unchecks row 0, sets
                // oldPosition to 2 and calls the listener with (2, id of row 2). Tapping row 2
                // again is ignored. Only the check flags change here, so the backgrounds update
                // when the rows are bound again.
                if (oldPosition != viewHolder.getLayoutPosition()) {
                    integral_money.get(viewHolder.getLayoutPosition()).setCheck(true);
                    if (oldPosition >= 0) {
                        integral_money.get(oldPosition).setCheck(false);
                    }
                    oldPosition = viewHolder.getLayoutPosition();
                    // The id is sent as a string. onItemOnClickListener must be set before the
                    // first tap on a different tile.
                    onItemOnClickListener.onItemCheck(viewHolder.getLayoutPosition(), "" + integral_money.get(viewHolder.getLayoutPosition()).getId());
                }
            }
        });
    }

    //清空数据
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshDatas(List<ChangeModel.IntegralMoneyBean> integral_money) {
        // oldPosition goes back to 0, as for a newly created adapter.
        oldPosition = 0;
        // integral_money is indexed by layout position in the click handler, so it must hold the
        // same items, in the same order, as the displayed list.
        this.integral_money = integral_money;
        super.replaceData(integral_money);
    }

    public void setOnItemCheckListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemCheck(int position, String id);
    }
}
