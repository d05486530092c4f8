/*
 * Binds FirstActiveDaPaiPinPaiModel.ListBean rows with the item_pinpaigoods layout, following the
 * same binding and tap routing as FirstActivePinPaiGoodsAdapter. The difference is that tkmoney is
 * shown as plain text with no ¥ sign. The type code picks the row icon and sales text. A type 5
 * tap hands the id to the listener set through setOnItemGoBuyListener, so that listener must be
 * registered before such a row can be tapped. Other types open GoodsDetailActivity with pageType
 * "1", with no sign-in check.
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
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstActivePinPaiIconAdapter extends BaseQuickAdapter<FirstActiveDaPaiPinPaiModel.ListBean, BaseViewHolder> {
    private List<FirstActiveDaPaiPinPaiModel.ListBean> dataBeans;

    /**
     * Read only by the type 5 click path; null until setOnItemGoBuyListener is called.
     */
    private OnItemOnClickListener onItemOnClickListener;

    public FirstActivePinPaiIconAdapter(List<FirstActiveDaPaiPinPaiModel.ListBean> dataBeans) {
        super(R.layout.item_pinpaigoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    /**
     * Passes straight to BaseQuickAdapter, which replaces the item at position and refreshes that
     * row.
     */
    @Override
    public void setData(int position, FirstActiveDaPaiPinPaiModel.ListBean data) {
        super.setData(position, data);
    }

    /**
     * Called for every bind, including reused views, so the badge visibility and icon are set on
     * each pass.
     */
    @Override
    protected void convert(BaseViewHolder holder, FirstActiveDaPaiPinPaiModel.ListBean date) {
        TextView tvOldPrice = holder.getView(R.id.tv_oldprice);
        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        CornerImageView imagGoods = holder.getView(R.id.img_goods);
        ImageView imgType = holder.getView(R.id.img_type);
        imagGoods.setType(1);
        // tkmoney is turned into text by concatenation with an empty string, with no currency
        // prefix.
        holder.setText(R.id.tv_title, "\t  \t" + date.getItemtitle())  //标题
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())))
                .setText(R.id.tv_expendget, date.getTkmoney() + "");

        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: couponmoney "3" shows "3元券", while "0" or an empty value hides the badge. Both
        // hidden cases set GONE so a reused row loses the old badge.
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
        // Types 1, 6 and 7 parse itemsale, so it must be numeric or the bind throws. Type 5 shows
        // it raw. Type 2 clears the sales text.
        if (date.getType() == 1) {
            imgType.setImageResource(R.drawable.ic_taobaosmall);
            holder.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getItemsale())));
        } else if (date.getType() == 2) {
            imgType.setImageResource(R.drawable.ic_jingdongsmall);
            holder.setText(R.id.tv_monthsell, "");
        } else if (date.getType() == 6 || date.getType() == 7) {
            // Types 6 and 7 share one icon and the same parsed sales format as type 1.
            imgType.setImageResource(R.drawable.ic_tianmao);
            holder.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getItemsale())));
        } else if (date.getType() == 5) {
            imgType.setImageResource(R.drawable.ic_pddsmall);
            holder.setText(R.id.tv_monthsell, "月销" + date.getItemsale());
        } else {
            // A type outside 1, 2, 5, 6 and 7 clears the icon so the previous item's image does
            // not stay on a reused row.
            imgType.setImageDrawable(null);
        }

        //跳转商品详情。
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Replaced on each bind and capturing this bind's item, so the tap routes by the type
            // of the item currently shown.
            @Override
            public void onClick(View v) {
                // Type 5 bypasses GoodsDetailActivity and leaves the action to the registered
                // listener.
                if (date.getType() == 5) {              //拼多多
                    onItemOnClickListener.onItemBuyClick(date.getItemid());
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getItemid());
                    intent.putExtra("pageType", "1");
                    // All non-5 types, including type 2, open the detail screen with pageType "1".
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 清除数据集合并刷新
    public void clearDatas() {
        // Clears the backing list in place and redraws all rows; dataBeans keeps its old
        // reference.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新
     *
     * @param dataBeans
     */
    public void refreshDatas(List<FirstActiveDaPaiPinPaiModel.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        // dataBeans is reassigned before replaceData swaps the shown items for the new list.
        super.replaceData(dataBeans);
    }

    /**
     * 加载
     *
     * @param list
     */
    public void addDatas(List<FirstActiveDaPaiPinPaiModel.ListBean> list) {
        // Appends at the end and notifies only the inserted range.
        super.addData(list);
    }


    /**
     * Callback that receives the itemid of a tapped type 5 item.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String id);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
}
