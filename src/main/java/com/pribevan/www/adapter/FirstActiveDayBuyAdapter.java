/*
 * Binds rows of the "today worth buying" list, where each row holds up to two products from
 * getLine(). Slot one is filled from index 0 and slot two from index 1 when it exists. Each slot
 * shows a title, a new price, a struck-through old price, a "¥" commission, today's sales and a
 * coupon tag. A tap on either slot first checks sign-in through SharedPreferencesManager. A
 * signed-out user is sent to LoginWechatActivity, while for a signed-in user the FirstPresent
 * given to the constructor records a "good_buy_today" click and GoodsDetailActivity then opens for
 * that product.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日值得买的adapter
 */
public class FirstActiveDayBuyAdapter extends BaseQuickAdapter<FirstCommonDateModel.WorthPurchaseBean.DataBean, BaseViewHolder> {
    private FirstPresent mvpPresenter;
    private List<FirstCommonDateModel.WorthPurchaseBean.DataBean> worthListData;
    public void setOnItemGoBuyListener(FirstActiveDayBuyAdapter.OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
    private FirstActiveDayBuyAdapter.OnItemOnClickListener onItemOnClickListener;

    /**
     * The presenter is kept so that requestCountClick can report taps, and the list becomes the
     * adapter's data.
     */
    public FirstActiveDayBuyAdapter(List<FirstCommonDateModel.WorthPurchaseBean.DataBean> list, FirstPresent mPresenter) {
        super(R.layout.item_daybuyoods, list);
        this.worthListData = list;
        this.mvpPresenter = mPresenter;

    }

    @Override
    public void setData(int index, FirstCommonDateModel.WorthPurchaseBean.DataBean data) {
        super.setData(index, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FirstCommonDateModel.WorthPurchaseBean.DataBean date) {
        // The two slot containers are what the click listeners attach to, and slot two's container
        // is also shown or hidden further down.
        RelativeLayout rlItemOne = helper.getView(R.id.rl_itemone);
        RelativeLayout rlItemTwo = helper.getView(R.id.rl_itemtwo);

        TextView tvOldPrice = helper.getView(R.id.tv_oldprice);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgType = helper.getView(R.id.img_type);
        imgGoods.setType(1);

        TextView tvOldPriceTwo = helper.getView(R.id.tv_oldpricetwo);
        TextView tvCouponTwo = helper.getView(R.id.tv_coupontwo);
        CornerImageView imgGoodsTwo = helper.getView(R.id.img_goodstwo);
        ImageView imgTypeTwo = helper.getView(R.id.img_typetwo);
        imgGoodsTwo.setType(1);

        // Slot one reads getLine().get(0) without a size check, so every row needs at least one
        // product. The title is prefixed with tab, two spaces, tab.
        helper.setText(R.id.tv_title, "\t  \t" + date.getLine().get(0).getItemtitle());
        helper.setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getLine().get(0).getEnd_price())));

        helper.setText(R.id.tv_oldprice,Html.fromHtml(StringUtil.initPriceGray(date.getLine().get(0).getItemprice())));
        helper.setText(R.id.tv_expendget, "¥" + date.getLine().get(0).getTkmoney());
        // getTodaysale is parsed with Double.parseDouble before StringUtils.doubleDecimalTwo
        // formats it, so the text must be numeric.
        helper.setText(R.id.tv_dayhotsell, "今日热销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getLine().get(0).getTodaysale())) + "件");
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getLine().get(0).getItempic());
        // The strike-through flag is ORed into the paint's current flags, so the other flags stay
        // set.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The coupon tag shows only for a non-empty value other than "0". For example, "5" shows
        // "5元券", while "" or "0" hides the tag. Every branch sets visibility, so a recycled row
        // never keeps the previous row's tag.
        if (EmptyUtil.isNotEmpty(date.getLine().get(0).getCouponmoney())) {
            if ("0".equals(date.getLine().get(0).getCouponmoney())) {
                tvCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(date.getLine().get(0).getCouponmoney() + "元券");
            }
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        // With a single product, the second slot is hidden here, and taps on that slot
        // are ignored below.
        if (date.getLine().size()>1){
            // Slot two is set back to VISIBLE on each bind, because a recycled row may have been
            // hidden for a one-product row.
            rlItemTwo.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_titletwo, "\t  \t" + date.getLine().get(1).getItemtitle());
            helper.setText(R.id.tv_newpricetwo,  Html.fromHtml(StringUtil.initPrice(date.getLine().get(1).getEnd_price())));
            helper.setText(R.id.tv_oldpricetwo,  Html.fromHtml(StringUtil.initPriceGray(date.getLine().get(1).getItemprice())));
            helper.setText(R.id.tv_expendgettwo, "¥" + date.getLine().get(1).getTkmoney());
            helper.setText(R.id.tv_dayhotselltwo, "今日热销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getLine().get(1).getTodaysale())) + "件");
            ImageGlideUtil.loadGoodsImg(mContext, imgGoodsTwo, date.getLine().get(1).getItempic());
            tvOldPriceTwo.getPaint().setFlags(tvOldPriceTwo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Slot two uses the same coupon rule as slot one, applied to getLine().get(1).
            if (EmptyUtil.isNotEmpty(date.getLine().get(1).getCouponmoney())) {
                if ("0".equals(date.getLine().get(1).getCouponmoney())) {
                    tvCouponTwo.setVisibility(View.GONE);
                } else {
                    tvCouponTwo.setVisibility(View.VISIBLE);
                    tvCouponTwo.setText(date.getLine().get(1).getCouponmoney() + "元券");
                }
            } else {
                tvCouponTwo.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps slot two's space in the layout, which GONE would not.
            rlItemTwo.setVisibility(View.INVISIBLE);
        }

        // Only slot one's platform icon is set here, and it is always ic_taobaosmall.
        imgType.setImageResource(R.drawable.ic_taobaosmall);
        rlItemOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out tap returns after opening the login screen, so no click is counted.
                if (!SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The click is counted before the detail screen starts, and only for signed-in
                // users.
                requestCountClick("good_buy_today");
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", date.getLine().get(0).getItemid());
                intent.putExtra("pageType", "1");
                mContext.startActivity(intent);
            }
        });
        rlItemTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // a row may hold only one product
                if (date.getLine().size() < 2) {
                    return;
                }
                requestCountClick("good_buy_today");
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", date.getLine().get(1).getItemid());
                intent.putExtra("pageType", "1");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 商品点击事件
     */
    private void requestCountClick(String action) {
        // Builds a one-entry map, such as {action=good_buy_today}, and gives it to the presenter's
        // getCountClick.
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        mvpPresenter.getCountClick(map);
    }
    public void clearDatas(){
        // Empties the base adapter's list in place, then redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }
    public void refreshDatas( List<FirstCommonDateModel.WorthPurchaseBean.DataBean> list) {
        // worthListData is updated to the new list before replaceData swaps the rows.
        worthListData = list;
        super.replaceData(list);
    }
    public void addDatas(List<FirstCommonDateModel.WorthPurchaseBean.DataBean> list) {
        // Appends rows through the base adapter.
        super.addData( list);
    }

    /**
     * Declared with a string parameter named type, and set through setOnItemGoBuyListener.
     */
    public interface OnItemOnClickListener{
        void onItemBuyClick(String type);
    }
}
