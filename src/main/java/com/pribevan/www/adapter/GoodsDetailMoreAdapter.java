/*
 * Binds a grid of recommended goods in the item_firstgoods layout, showing title, final and
 * original price, monthly sales, estimated earning, coupon and a platform badge. A tap opens
 * GoodsDetailActivity for signed-in users, passing the goods id and a pageType. Type 2 items also
 * pass their goods_info serialised to JSON, while other types pass only the id. A signed-out user
 * is sent to the WeChat login screen instead. Helper methods clear, replace or append the rows.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

/**
 * Description: 商品详情 更多列表
 */
public class GoodsDetailMoreAdapter extends BaseQuickAdapter<GoodsDetailModel.RecommandBean, BaseViewHolder> {
    private List<GoodsDetailModel.RecommandBean> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    public GoodsDetailMoreAdapter(List<GoodsDetailModel.RecommandBean> data) {
        // Uses the same row layout as the home goods list.
        super(R.layout.item_firstgoods, data);
        this.dataBeans = data;
    }

    @Override
    public void setData(int index, @Nullable GoodsDetailModel.RecommandBean data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetailModel.RecommandBean date) {
        TextView tvOldPrice = helper.getView(R.id.tv_oldprice); //商品原价
        TextView tvCoupon = helper.getView(R.id.tv_coupon); //商品优惠券
        CornerImageView imgGoods = helper.getView(R.id.img_goods);//商品图片
        ImageView imgType = helper.getView(R.id.img_type);//商城类型（淘宝、京东）

        // The same view is given type 0 in the platform entry adapter.
        imgGoods.setType(1);

        // The title is prefixed with a tab, two spaces and another tab. The volume must be a
        // numeric string, because Double.parseDouble throws on null or on text. For example "1234"
        // becomes 1234.0, which doubleDecimalTwo then formats. The commission is shown after a "¥"
        // sign.
        helper.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price()))) //商品最终售价
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price()))) //商品原价
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))//月销量
                .setText(R.id.tv_expendget, "¥" + String.valueOf(date.getCommission_amount())); //预估赚钱


        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The coupon is hidden when it is empty and also when it is exactly "0". Otherwise a value
        // such as "5" is shown as "5元券".
        if (EmptyUtil.isNotEmpty(date.getCoupon_amount())) {
            if ("0".equals(date.getCoupon_amount())) {
                tvCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getCoupon_amount() + "元券");
            }
        } else {
            tvCoupon.setVisibility(View.GONE);
        }

        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getPict_url());

        // Type 1 and type 2 each get their own small icon, and types 6 and 7 share one. Any other
        // type clears the drawable so that a recycled row drops the previous item's badge.
        if (date.getType() == 1) {
            imgType.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getType() == 2) {
            imgType.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (date.getType() == 6 || date.getType() == 7) {
            imgType.setImageResource(R.drawable.ic_tianmao);
        } else {
            imgType.setImageDrawable(null);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesManager.isSignIn()) {
                    // Only type 2 sends pageType "2" together with the goods_info JSON; every
                    // other type sends pageType "1" and the id alone.
                    if (date.getType() == 2) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", date.getNum_iid());
                        intent.putExtra("pageType", "2");
                        intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));
                        mContext.startActivity(intent);
                    } else {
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

    public void clearDatas() {
        // Empties the backing list in place and redraws all rows.
        this.mData.clear();
        notifyDataSetChanged();
    }

    public void refreshDatas(List<GoodsDetailModel.RecommandBean> data) {
        // Keeps the new list and lets replaceData swap and refresh the rows.
        dataBeans = data;
        super.replaceData(data);
    }

    public void addDatas(List<GoodsDetailModel.RecommandBean> data) {
        // Appends the items after the existing ones.
        super.addData(data);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String path);

    }

}
