/*
 * Binds FirstSearchGoodsDateModel related-goods items into item_firstgoods rows with title,
 * prices, a monthly-sales count, commission, coupon, image and a badge picked from the type code.
 * A tap opens GoodsDetailActivity with goodsId when SharedPreferencesManager reports a signed-in
 * user, and LoginWechatActivity otherwise. After either branch the tap also reports num_iid to the
 * OnItemOnClickListener. Because every tap makes that call, setOnItemGoBuyListener must be called
 * before any row is tapped. The list changes through clearDatas, refreshDatas and addDatas.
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
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstBiJiaMoreGoodsAdapter extends BaseQuickAdapter<FirstSearchGoodsDateModel.RelatedDataBean.RelatedList, BaseViewHolder> {

    private List<FirstSearchGoodsDateModel.RelatedDataBean.RelatedList> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * The given list becomes the base adapter's data, rendered with the item_firstgoods layout.
     */
    public FirstBiJiaMoreGoodsAdapter(List<FirstSearchGoodsDateModel.RelatedDataBean.RelatedList> dataBeans) {
        super(R.layout.item_firstgoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, FirstSearchGoodsDateModel.RelatedDataBean.RelatedList data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FirstSearchGoodsDateModel.RelatedDataBean.RelatedList date) {
        TextView tv_oldprice = helper.getView(R.id.tv_oldprice);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgType = helper.getView(R.id.img_type);
        imgGoods.setType(1);

        // Volume is parsed with Double.parseDouble before formatting, so a null or non-numeric
        // value throws during binding.
        helper.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))
                .setText(R.id.tv_expendget, "¥" + date.getCommission_amount());
        //中划线
        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置优惠券显示
        if (EmptyUtil.isNotEmpty(date.getCoupon_amount())) {
            // A coupon of exactly "0" hides the label, while "10" shows "10元券". Each path sets
            // visibility explicitly because row views are reused.
            if ("0".equals(date.getCoupon_amount())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText(date.getCoupon_amount() + "元券");
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        // The image is loaded from pict_url through ImageGlideUtil.
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getPict_url());


        // Codes 1 and 2 get their own badges, and 6 and 7 share one. Anything else clears the
        // image so a reused row shows no stale badge.
        if (date.getType() == 1) {//淘宝
            imgType.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getType() == 2) {//京东
            imgType.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (date.getType() == 6 || date.getType() == 7) {//天猫
            imgType.setImageResource(R.drawable.ic_tianmao);
        } else {
            imgType.setImageDrawable(null);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in state is read at tap time, not at bind time, so signing in later changes
                // where the next tap goes without a rebind.
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getNum_iid());
                    // Unlike the other goods adapters, no pageType extra is sent here.
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
                // Runs after the activity is started, whether or not the user is signed in. A
                // listener that was never set makes this throw NullPointerException.
                onItemOnClickListener.onItemBuyClick(date.getNum_iid());
            }
        });


    }


    /* 清除数据*/
    public void clearDatas() {
        // Clears the current list in place and redraws all rows.
        mData.clear();
        this.notifyDataSetChanged();
    }

    /* 上下拉刷新数据*/
    public void refreshDatas(List<FirstSearchGoodsDateModel.RelatedDataBean.RelatedList> dataBeans) {
        this.dataBeans = dataBeans;
        // Replaces the whole list through replaceData.
        super.replaceData(dataBeans);
    }

    /* 上拉加载更多数据*/
    public void addDatas(List<FirstSearchGoodsDateModel.RelatedDataBean.RelatedList> dateBeans) {
        // Appends further results after the current ones.
        super.addData(dateBeans);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }


    /**
     * Receives the num_iid of every tapped row.
     */
    public interface OnItemOnClickListener {
        /**
         * 立即购买
         */
        void onItemBuyClick(String id);
    }
}
