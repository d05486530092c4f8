/*
 * Binds FirstTypeDateModel.ListBean items into item_firstgoods rows for the first goods list. Each
 * row shows title, current and struck-through prices, a monthly-sales count, commission, an
 * optional coupon label, a product image and a platform badge from the type code. A tap opens
 * GoodsDetailActivity with the item's num_iid when SharedPreferencesManager reports sign-in, and
 * LoginWechatActivity otherwise. Callers manage the rows through clearDatas, refreshDatas and
 * addDatas.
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
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

/*
*   一号界面商品listrecycleview的adapter
* */

public class FirstGoodsAdapter extends BaseQuickAdapter<FirstTypeDateModel.ListBean, BaseViewHolder> {

    private List<FirstTypeDateModel.ListBean> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * The constructor list becomes the base adapter's data, and every row uses the item_firstgoods
     * layout.
     */
    public FirstGoodsAdapter(List<FirstTypeDateModel.ListBean> dataBeans) {
        super(R.layout.item_firstgoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, FirstTypeDateModel.ListBean data) {
        super.setData(position, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FirstTypeDateModel.ListBean date) {

        TextView tv_oldprice = helper.getView(R.id.tv_oldprice);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgType = helper.getView(R.id.img_type);
        imgGoods.setType(1);

        // Volume passes through Double.parseDouble, so a null or non-numeric volume throws while
        // this row is bound.
        helper.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))
                .setText(R.id.tv_expendget, "¥" + date.getCommission_amount());
        //中划线
        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置优惠券显示
        if (EmptyUtil.isNotEmpty(date.getCoupon_amount())) {
            // Only the exact string "0" hides the coupon, while "20" shows "20元券". Visibility is
            // reset in every branch because recycled rows keep earlier state.
            if ("0".equals(date.getCoupon_amount())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText(date.getCoupon_amount() + "元券");
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        // The product image is fetched from pict_url through ImageGlideUtil.
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getPict_url());


        // Type 1 and type 2 pick their own badges, and 6 or 7 share ic_tianmao. Other codes clear
        // the drawable so a recycled row loses its old badge.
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
                // Sign-in is checked when the row is tapped, so the target changes as soon as the
                // user signs in. The detail screen gets only goodsId, with no pageType.
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getNum_iid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });


    }


    /* 清除数据*/
    public void clearDatas() {
        // Empties the current list in place and notifies a full data change.
        mData.clear();
        this.notifyDataSetChanged();
    }

    /* 上下拉刷新数据*/
    public void refreshDatas(List<FirstTypeDateModel.ListBean> dataBeans) {
        // Replaces every row with the new list through replaceData.
        this.dataBeans = dataBeans;
        super.replaceData(dataBeans);
    }

    /* 上拉加载更多数据*/
    public void addDatas(List<FirstTypeDateModel.ListBean> dateBeans) {
        // Appends a loaded page after the existing rows.
        super.addData(dateBeans);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }


    /**
     * Callback carrying an item id for a buy action.
     */
    public interface OnItemOnClickListener {
        /**
         * 立即购买
         */
        void onItemBuyClick(String id);
    }
}
