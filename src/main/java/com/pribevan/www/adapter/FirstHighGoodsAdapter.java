/*
 * Binds a single-layout list of FirstTypeDateNewModel goods, using the same goods-card layout as
 * the home list. For each visible row the base adapter calls convert, which fills in the title,
 * prices, monthly sales, commission, coupon badge, picture and a platform icon. It then sets a tap
 * handler that opens the goods detail screen when the user is signed in and the login screen
 * otherwise. The constructor keeps the caller's list in both the base adapter and dataBeans,
 * refreshDatas swaps both, and clearDatas and addDatas work on the base adapter's rows.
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
import com.pribevan.www.model.FirstTypeDateNewModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstHighGoodsAdapter extends BaseQuickAdapter<FirstTypeDateNewModel, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private List<FirstTypeDateNewModel> dataBeans;
    public FirstHighGoodsAdapter(List<FirstTypeDateNewModel> dataBeans) {
        // Every row uses this one layout, so convert never checks a view type.
        super(R.layout.item_firstgoods,dataBeans);
        this.dataBeans = dataBeans;
    }

    /**
     * Passes straight through to the base adapter with no extra work.
     */
    @Override
    public void setData(int index, FirstTypeDateNewModel data) {
        super.setData(index,data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final FirstTypeDateNewModel date) {

        final TextView tvOldPrice = viewHolder.getView(R.id.tv_oldprice);
        final TextView tvCoupon = viewHolder.getView(R.id.tv_coupon);
        final CornerImageView imgGoods = viewHolder.getView(R.id.img_goods);
        ImageView imgType = viewHolder.getView(R.id.img_type);
        imgGoods.setType(1);
        // Prices go through StringUtil into HTML text, which Html.fromHtml renders. Volume text is
        // parsed as a double before formatting; for example, "88" is passed on as 88.0.
        viewHolder.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price()))) //优惠券后价格
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))
                .setText(R.id.tv_expendget, "¥" + date.getCommission_amount());

        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //优惠券
        if (EmptyUtil.isNotEmpty(date.getCoupon_amount())) {
            // Only the exact text "0" hides the badge. A value such as "10" shows "10元券".
            if ("0".equals(date.getCoupon_amount())) {
                tvCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getCoupon_amount() + "元券");
            }
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        //图片
        ImageGlideUtil.loadGoodsImg(mContext,imgGoods,date.getPict_url());
        // Only types 1 and 2 set an icon. For other types the icon is cleared so a reused view
        // does not keep the one from its previous row.
        if (date.getType() == 1) {
            imgType.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getType() == 2) {
            imgType.setImageResource(R.drawable.ic_jingdongsmall);
        } else {
            imgType.setImageDrawable(null);
        }

        // A new listener is set on every bind and replaces the previous row's listener, so a
        // reused view opens the goods it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Sign-in is read when the row is tapped, so a sign-in that happens after binding
                // is picked up without a redraw.
                if (SharedPreferencesManager.isSignIn()) { // 判断是否登录
                    intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getNum_iid());
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }


            }
        });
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
    public void refreshDatas(List<FirstTypeDateNewModel> datas) {
        this.dataBeans = datas;
        super.replaceData(datas);
    }

    /**
     * Appends the given rows after the current ones.
     */
    public void addDatas(List<FirstTypeDateNewModel> datas) {
        super.addData(datas);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }


    public interface OnItemOnClickListener{
        void onItemBuyClick(String id);
    }

}
