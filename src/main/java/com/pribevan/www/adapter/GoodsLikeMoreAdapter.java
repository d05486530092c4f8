/*
 * Binds each GoodsLikeMoreModel to a goods row showing title, current and struck-out prices,
 * monthly sales, commission, coupon badge and platform icon. A tap opens the goods detail screen
 * when the user is signed in, and the login screen otherwise. refreshDatas replaces the list,
 * addDatas appends to it and clearDatas empties it.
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
import com.google.gson.Gson;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.GoodsLikeMoreModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class GoodsLikeMoreAdapter extends BaseQuickAdapter<GoodsLikeMoreModel, BaseViewHolder> {

    /**
     * Updated by the constructor and refreshDatas only; addDatas and clearDatas change the base
     * adapter's list but not this field.
     */
    private List<GoodsLikeMoreModel> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;


    public GoodsLikeMoreAdapter(List<GoodsLikeMoreModel> data) {
        super(R.layout.item_firstgoods, data);
        this.dataBeans = data;
    }


    @Override
    public void setData(int position, GoodsLikeMoreModel data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsLikeMoreModel date) {

        TextView tvOldprice = helper.getView(R.id.tv_oldprice);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgType = helper.getView(R.id.img_type);
        imgGoods.setType(1);
        // The current price comes from end_price and the struck-out one from zk_final_price;
        // volume must be numeric for Double.parseDouble.
        helper.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))
                .setText(R.id.tv_expendget, "¥" + date.getCommission_amount());
        tvOldprice.getPaint().setFlags(tvOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // A coupon amount such as "10" shows the badge "10元券". Empty or "0" hides it. VISIBLE is
        // set explicitly because a recycled row may have been hidden by an earlier item.
        if(EmptyUtil.isNotEmpty(date.getCoupon_amount())){
            if ("0".equals(date.getCoupon_amount())) {
                tvCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getCoupon_amount() + "元券");
            }
        }else{
            tvCoupon.setVisibility(View.GONE);
        }


        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getPict_url());
        // Types other than 1, 2, 6 and 7 show no platform icon.
        if (date.getType() == 1) {
            imgType.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getType() == 2) {
            imgType.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (date.getType() == 6 || date.getType() == 7) {
            imgType.setImageResource(R.drawable.ic_tianmao);
        } else {
            // Clearing matters because a recycled row would otherwise keep the previous item's
            // icon.
            imgType.setImageDrawable(null);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in state is read at tap time, not at bind time.
                boolean isSignIn = SharedPreferencesManager.isSignIn();
                if (isSignIn) {
                    // Type 2 goods pass pageType "2" plus their goods_info serialized to JSON with
                    // Gson; all other types pass pageType "1" and the id only.
                    if(date.getType() == 2){
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", date.getNum_iid());
                        intent.putExtra("pageType", "2");
                        intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));
                        mContext.startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", date.getNum_iid());
                        intent.putExtra("pageType", "1");
                        mContext.startActivity(intent);
                    }


                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Empties the base adapter's list in place and redraws.
     */
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }


    public void refreshDatas(List<GoodsLikeMoreModel> dataBeans) {
        this.dataBeans = dataBeans;
        // replaceData swaps in the new list and refreshes the rows.
        super.replaceData(dataBeans);
    }

    public void addDatas(List<GoodsLikeMoreModel> dataBeans) {
        super.addData(dataBeans);
    }


    public interface OnItemOnClickListener {
        void onItemBuyClick(String id);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
}
