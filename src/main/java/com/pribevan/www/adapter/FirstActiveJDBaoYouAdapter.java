/*
 * Binds FirstJDBaoyouModel goods rows. Each row shows the title, current and struck-through
 * prices, formatted monthly sales, tkmoney with a ¥ sign, a coupon badge and the fixed
 * ic_jingdongsmall icon. A signed-in tap opens GoodsDetailActivity with pageType "2" and the
 * item's goods_info serialized to JSON by Gson, so the detail screen receives the item data as a
 * string extra. A signed-out tap opens LoginWechatActivity. The list methods at the end wrap
 * BaseQuickAdapter's own update calls.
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
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstActiveJDBaoYouAdapter extends BaseQuickAdapter<FirstJDBaoyouModel, BaseViewHolder> {
    private List<FirstJDBaoyouModel> dataBeans;

    private OnItemOnClickListener onItemOnClickListener;

    public FirstActiveJDBaoYouAdapter(List<FirstJDBaoyouModel> dataBeans) {
        super(R.layout.item_firstgoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    /**
     * Passes straight to BaseQuickAdapter, which replaces the item at position and refreshes that
     * row.
     */
    @Override
    public void setData(int position, FirstJDBaoyouModel data) {
        super.setData(position, data);
    }

    /**
     * Runs on every bind, including reused views, so the coupon visibility and icon are set on
     * every pass instead of only when they change.
     */
    @Override
    protected void convert(BaseViewHolder holder, FirstJDBaoyouModel date) {
        TextView tvOldPrice = holder.getView(R.id.tv_oldprice);
        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        CornerImageView imagGoods = holder.getView(R.id.img_goods);
        ImageView imgType = holder.getView(R.id.img_type);
        imagGoods.setType(1);
        // itemsale must parse as a double: a non-numeric value throws NumberFormatException and a
        // null value throws NullPointerException during the bind. The parsed number goes through
        // StringUtils.doubleDecimalTwo before 月销 is prefixed.
        holder.setText(R.id.tv_title, "\t  \t" + date.getItemtitle())  //标题
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getItemsale())))
                .setText(R.id.tv_expendget, "¥" + date.getTkmoney());

        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: couponmoney "5" shows "5元券", while "0" or a value EmptyUtil reports as empty
        // hides the badge. Both hiding paths set GONE explicitly, so a reused row never keeps an
        // earlier item's badge.
        if (EmptyUtil.isNotEmpty(date.getCouponmoney())) {
            if ("0".equals(date.getCouponmoney())) {
                tvCoupon.setVisibility(View.GONE);             //无优惠券不展示
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getCouponmoney() + "元券");
            }
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        ImageGlideUtil.loadGoodsImg(mContext, imagGoods, date.getItempic());
        // The icon is the same for every row here, whereas the PinPai adapters choose it by the
        // item's type.
        imgType.setImageResource(R.drawable.ic_jingdongsmall);


        //跳转商品详情。
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // A fresh listener is attached on each bind and captures that bind's item, so the tap
            // always acts on the item the row currently shows.
            @Override
            public void onClick(View v) {
                //登录状态
                if (SharedPreferencesManager.isSignIn()) {                  //已登录，跳转详情
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getItemid());
                    intent.putExtra("pageType", "2");
                    // goods_info is serialized at tap time, so the extra holds the item's state at
                    // that moment; of the adapters in this package, only this one sends it.
                    intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 清除数据集合并刷新
    public void clearDatas() {
        // Empties the backing list in place and redraws all rows; dataBeans is not updated.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新
     *
     * @param dataBeans
     */
    public void refreshDatas(List<FirstJDBaoyouModel> dataBeans) {
        this.dataBeans = dataBeans;
        // dataBeans is reassigned before replaceData swaps the shown items for the new list and
        // refreshes.
        super.replaceData(dataBeans);
    }

    /**
     * 加载
     *
     * @param list
     */
    public void addDatas(List<FirstJDBaoyouModel> list) {
        // Appends to the end and notifies only the inserted range.
        super.addData(list);
    }


    /**
     * Single-method callback type; setOnItemGoBuyListener stores an instance in the field.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String id);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

}
