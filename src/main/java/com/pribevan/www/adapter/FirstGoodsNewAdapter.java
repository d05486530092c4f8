/*
 * Binds a mixed home-page list in which each FirstTypeDateModel.ListBean row is drawn either as a
 * goods card (view type 0) or as a header (view type 1), with both layouts registered in the
 * constructor. The base adapter calls convert for each visible row, and the switch on the holder's
 * view type picks which binding runs. A goods card gets its title, prices, monthly sales,
 * commission, coupon badge, picture and platform icon, and opens the detail screen on tap. The
 * clear, refresh and add methods change the rows the base adapter shows.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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

public class FirstGoodsNewAdapter extends BaseMultiItemQuickAdapter<FirstTypeDateModel.ListBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private List<FirstTypeDateModel.ListBean> dataBeans;

    public FirstGoodsNewAdapter(List<FirstTypeDateModel.ListBean> dataBeans) {
        super(dataBeans);
        // 0: goods item, 1: header
        addItemType(0, R.layout.item_firstgoods);
        // These type numbers have to match the item type each row reports, because convert
        // switches on the same numbers to choose a binding.
        addItemType(1, R.layout.fragment_firsttypepage_head);

    }

    /**
     * Passes straight through to the base adapter with no extra work.
     */
    @Override
    public void setData(int index, FirstTypeDateModel.ListBean data) {
        super.setData(index, data);
    }

    /**
     * Only types 0 and 1 are bound. Any other type falls to the default branch, and its views keep
     * whatever they showed before.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, final FirstTypeDateModel.ListBean date) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                final TextView tvOldPrice = viewHolder.getView(R.id.tv_oldprice);
                final TextView tvCoupon = viewHolder.getView(R.id.tv_coupon);
                final CornerImageView imgGoods = viewHolder.getView(R.id.img_goods);
                ImageView imgType = viewHolder.getView(R.id.img_type);
                imgGoods.setType(1);
                // Prices go through StringUtil into HTML text, which Html.fromHtml renders. Volume
                // text is parsed as a double before StringUtils.doubleDecimalTwo formats it; for
                // example, "1234" is passed on as 1234.0.
                viewHolder.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                        .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price()))) //优惠券后价格
                        .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price())))
                        .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))
                        .setText(R.id.tv_expendget, "¥" + date.getCommission_amount());

                // Strike-through is added to the paint's existing flags, so anti-aliasing and the
                // other flags are kept.
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //优惠券
                if (EmptyUtil.isNotEmpty(date.getCoupon_amount())) {
                    // Only the exact text "0" hides the badge. A value such as "5" shows "5元券".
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
                ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getPict_url());
                // Types 6 and 7 share one icon. Any other type clears the icon, so a reused view
                // does not keep the one from its previous row.
                if (date.getType() == 1) {
                    imgType.setImageResource(R.drawable.ic_taobaosmall);
                } else if (date.getType() == 2) {
                    imgType.setImageResource(R.drawable.ic_jingdongsmall);
                } else if (date.getType() == 6 || date.getType() == 7) {
                    imgType.setImageResource(R.drawable.ic_tianmao);
                } else {
                    imgType.setImageDrawable(null);
                }

                // A new listener is set on every bind and replaces the one from the view's
                // previous row, so the captured date always belongs to the row now shown.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // Sign-in is checked at tap time, not at bind time, so signing in after
                        // the list is drawn takes effect on the next tap.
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
                break;

            case 1:
                final ImageView imgSearch = viewHolder.getView(R.id.img_firstsearchpro);
                final ImageView imgFirstBuy = viewHolder.getView(R.id.img_firstbuy);
                // The header shows at most one of its two images: 0 hides both, 1 shows only the
                // search image and 2 shows only the first-buy image. Any other value leaves both
                // visibilities as the previous bind set them.
                if (date.getImgType() == 0) {
                    imgSearch.setVisibility(View.GONE);
                    imgFirstBuy.setVisibility(View.GONE);
                } else if (date.getImgType() == 1) {
                    imgSearch.setVisibility(View.VISIBLE);
                    imgFirstBuy.setVisibility(View.GONE);

                } else if (date.getImgType() == 2) {
                    imgSearch.setVisibility(View.GONE);
                    imgFirstBuy.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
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
     * Keeps the new list in dataBeans and has the base adapter replace its rows with it.
     */
    public void refreshDatas(List<FirstTypeDateModel.ListBean> datas) {
        this.dataBeans = datas;
        super.replaceData(datas);
    }

    /**
     * Appends the given rows after the current ones.
     */
    public void addDatas(List<FirstTypeDateModel.ListBean> datas) {
        super.addData(datas);
    }


    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String id);
    }
}
