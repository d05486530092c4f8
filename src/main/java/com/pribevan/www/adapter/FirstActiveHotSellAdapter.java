/*
 * Binds hot-sale ranking rows, one product per row. Each row shows a title, prices, a commission,
 * a coupon tag and an image, plus a platform icon and a today's-sales line chosen by getType(). A
 * tap on a type 5 row sends the item id to the listener set through setOnItemGoBuyListener, and a
 * tap on any other type opens GoodsDetailActivity with "goodsId" and pageType "1". refreshDatas,
 * addDatas and clearDatas replace, append to or empty the list.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

/**
 * 热销榜单
 */
public class FirstActiveHotSellAdapter extends BaseQuickAdapter<FirstHotSellModel.ListBean, BaseViewHolder> {

    private List<FirstHotSellModel.ListBean> dataBeans;
    public void setOnItemGoBuyListener(FirstActiveHotSellAdapter.OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
    private FirstActiveHotSellAdapter.OnItemOnClickListener onItemOnClickListener;

    public FirstActiveHotSellAdapter(List<FirstHotSellModel.ListBean> dataBeans) {
        // Every row inflates item_hotsellgoods, and the list is also kept in dataBeans.
        super(R.layout.item_hotsellgoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int index, FirstHotSellModel.ListBean data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstHotSellModel.ListBean date) {
        TextView tvOldPrice = helper.getView(R.id.tv_oldprice);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgType = helper.getView(R.id.img_type);
        imgGoods.setType(1);

        // The title gets a tab, two spaces, tab prefix, the same as the day-buy rows.
        helper.setText(R.id.tv_title, "\t  \t" + date.getItemtitle());
        helper.setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())));
        helper.setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())));
        helper.setText(R.id.tv_expendget, "¥" + date.getTkmoney());
        // Adds the strike-through flag to the old price while keeping the paint's other flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The tag is shown only for a non-empty coupon value other than "0", and "8" shows as
        // "8元券". Visibility is set in every branch so that recycled rows are reset.
        if (EmptyUtil.isNotEmpty(date.getCouponmoney())) {
            if ("0".equals(date.getCouponmoney())) {
                tvCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getCouponmoney() + "元券");
            }
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getItempic());
       // The icon and sales line depend on type: 1 uses ic_taobaosmall, 2 ic_jingdongsmall, 6 or 7
       // ic_tianmao, and 5 ic_pddsmall. Type 2 and unlisted types show an empty tv_dayhotsell,
       // and unlisted types also show no icon.
       helper.setText(R.id.tv_dayhotsell, "");
       imgType.setImageDrawable(null);
       if (date.getType()==1){
           imgType.setImageResource(R.drawable.ic_taobaosmall);
           // Types 1, 6 and 7 parse the sales value as a double before formatting, so it must be
           // numeric text.
           helper.setText(R.id.tv_dayhotsell, "今日热销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getTodaysale())) + "件");
       } else if (date.getType()==2){
           imgType.setImageResource(R.drawable.ic_jingdongsmall);
       }else if (date.getType()==6||date.getType()==7){
           imgType.setImageResource(R.drawable.ic_tianmao);
           helper.setText(R.id.tv_dayhotsell, "今日热销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getTodaysale())) + "件");
       } else if (date.getType()==5){
           imgType.setImageResource(R.drawable.ic_pddsmall);
           // Type 5 shows the raw string unparsed, so "30" becomes "今日热销30件".
           helper.setText(R.id.tv_dayhotsell, "今日热销" + date.getTodaysale() + "件");
       }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 rows call the listener set through setOnItemGoBuyListener with the item
                // id and do not open the detail screen.
                if (date.getType() == 5) {
                    onItemOnClickListener.onItemBuyClick(date.getItemid());
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // The item id and fixed page type "1" are passed as extras to
                    // GoodsDetailActivity.
                    intent.putExtra("goodsId", date.getItemid());
                    intent.putExtra("pageType", "1");
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void clearDatas() {
        // Clears the base adapter's list in place and redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }

    public void refreshDatas(List<FirstHotSellModel.ListBean> list) {
        // Stores the new list in dataBeans, then replaceData swaps the adapter's contents.
        dataBeans = list;
        super.replaceData(list);
    }

    public void addDatas(List<FirstHotSellModel.ListBean> list) {
        // Appends the given rows after the existing ones.
        super.addData(list);
    }

    /**
     * Called with the item id of a tapped type 5 row.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String type);
    }
}
