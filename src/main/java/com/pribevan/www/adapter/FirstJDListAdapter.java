/*
 * Binds a list of FirstJdListModel.ListBean goods to the shared goods-card layout, and every row
 * shows the same platform icon. convert maps this model's own field names onto the card's title,
 * prices, monthly sales, commission, coupon badge and picture, and formats monthly sales through
 * formatMonthSale. A tap opens the goods detail screen when the user is signed in, passing the
 * item id, a page type and the row's goods info as JSON; otherwise it opens the login screen.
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
import com.pribevan.www.model.FirstJdListModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstJDListAdapter extends BaseQuickAdapter<FirstJdListModel.ListBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private List<FirstJdListModel.ListBean> dataBeans;
    public FirstJDListAdapter(List<FirstJdListModel.ListBean> dataBeans) {
        // Every row uses this one layout, so convert never checks a view type.
        super(R.layout.item_firstgoods,dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int index, FirstJdListModel.ListBean data) {
        super.setData(index,data);
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, final FirstJdListModel.ListBean date) {

        final TextView tvOldPrice = viewHolder.getView(R.id.tv_oldprice);
        final TextView tvCoupon = viewHolder.getView(R.id.tv_coupon);
        final CornerImageView imgGoods = viewHolder.getView(R.id.img_goods);
        ImageView imgType = viewHolder.getView(R.id.img_type);
        imgGoods.setType(1);
        // itemsale is shown as a number; null, empty or non-numeric text shows no value.
        viewHolder.setText(R.id.tv_title, "\t  \t" + date.getItemtitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price()))) //优惠券后价格
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())))
                .setText(R.id.tv_monthsell, "月销" + formatMonthSale(date.getItemsale()))
                .setText(R.id.tv_expendget, "¥" + date.getTkmoney());

        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //优惠券
        if (EmptyUtil.isNotEmpty(date.getCouponmoney())) {
            // Only the exact text "0" hides the badge. A value such as "20" shows "20元券".
            if ("0".equals(date.getCouponmoney())) {
                tvCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getCouponmoney() + "元券");
            }
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        //图片
        ImageGlideUtil.loadGoodsImg(mContext,imgGoods,date.getItempic());
        // Set on every bind, so a reused view always shows this list's icon.
        imgType.setImageResource(R.drawable.ic_jingdongsmall);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SharedPreferencesManager.isSignIn()) { // 判断是否登录
                    intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getItemid());
                    // The page type "2" and the goods_info extra are added here and not in the
                    // other goods lists, so the detail screen gets this row's goods info along
                    // with the id.
                    intent.putExtra("pageType","2");
                    // Gson turns the goods info object into JSON text so it can travel as a string
                    // extra. A null goods info becomes the text "null".
                    intent.putExtra("goods_info",new Gson().toJson(date.getGoods_info()));
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }


            }
        });
    }

    /**
     * Returns "" instead of throwing: Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on "" or text such as "abc". A value such as "35" is parsed to 35.0
     * and passed to StringUtils.doubleDecimalTwo.
     */
    private static String formatMonthSale(String sale) {
        try {
            return StringUtils.doubleDecimalTwo(Double.parseDouble(sale));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Empties the shown rows in place, then redraws the whole list.
     */
    public void clearDatas() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Stores the new list and has the base adapter replace its rows with it.
     */
    public void refreshDatas(List<FirstJdListModel.ListBean> datas) {
        this.dataBeans = datas;
        super.replaceData(datas);
    }

    /**
     * Appends the given rows after the current ones, as a next page would be.
     */
    public void addDatas(List<FirstJdListModel.ListBean> datas) {
        super.addData(datas);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }


    public interface OnItemOnClickListener{
        void onItemBuyClick(String id);
    }

}
