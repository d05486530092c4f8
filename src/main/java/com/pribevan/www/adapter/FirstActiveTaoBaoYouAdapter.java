/*
 * Binds FirstTaobaoBaoyouModel.ListBean items into item_firstgoods rows showing title, prices,
 * commission, coupon, image, a platform badge and a monthly-sales line that varies by type code. A
 * tap on a type 5 item is handed to the OnItemOnClickListener with its itemid. Taps on every other
 * type open GoodsDetailActivity with goodsId and pageType "1". So setOnItemGoBuyListener has to be
 * called before any type 5 row can be tapped. List changes go through clearDatas, refreshDatas and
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
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstActiveTaoBaoYouAdapter extends BaseQuickAdapter<FirstTaobaoBaoyouModel.ListBean, BaseViewHolder> {

    private List<FirstTaobaoBaoyouModel.ListBean> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * Every row uses item_firstgoods, and the given list becomes the base adapter's data.
     */
    public FirstActiveTaoBaoYouAdapter(List<FirstTaobaoBaoyouModel.ListBean> dataBeans) {
        super(R.layout.item_firstgoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, FirstTaobaoBaoyouModel.ListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FirstTaobaoBaoyouModel.ListBean date) {

        TextView tv_oldprice = helper.getView(R.id.tv_oldprice);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgType = helper.getView(R.id.img_type);
        imgGoods.setType(1);

        // Title, prices and commission are set here for every type; the sales line is set further
        // down per type.
        helper.setText(R.id.tv_title, "\t  \t" + date.getItemtitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())))
                .setText(R.id.tv_expendget, "¥" + date.getTkmoney());
        //中划线
        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置优惠券显示
        if (EmptyUtil.isNotEmpty(date.getCouponmoney())) {
            // Only the exact string "0" hides the label; "3" shows "3元券". Visibility is set in
            // every branch because row views are reused.
            if ("0".equals(date.getCouponmoney())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText(date.getCouponmoney() + "元券");
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        // The product image comes from itempic, loaded through ImageGlideUtil.
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getItempic());


        // tv_monthsell is set only for types 1, 5, 6 and 7, and cleared for type 2. Unknown types
        // leave the text the view already holds.
        if (date.getType() == 1) {//淘宝
            imgType.setImageResource(R.drawable.ic_taobaosmall);
            // For types 1, 6 and 7 itemsale must parse as a double, otherwise binding throws; the
            // parsed value is passed through doubleDecimalTwo.
            helper.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getItemsale())));
        } else if (date.getType() == 2) {//京东
            imgType.setImageResource(R.drawable.ic_jingdongsmall);
            helper.setText(R.id.tv_monthsell, "");
        } else if (date.getType() == 6 || date.getType() == 7) {//天猫
            imgType.setImageResource(R.drawable.ic_tianmao);
            helper.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getItemsale())));
        } else if (date.getType() == 5) {//拼多多
            imgType.setImageResource(R.drawable.ic_pddsmall);
            // Type 5 shows itemsale as raw text without parsing, so a non-numeric value does not
            // throw here.
            helper.setText(R.id.tv_monthsell, "月销" + date.getItemsale());
        } else {
            // Clearing the badge stops a reused row from showing the previous item's platform.
            imgType.setImageDrawable(null);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 items call the stored listener with itemid instead of starting an
                // activity. The listener is read at tap time, so it must already be set.
                if (date.getType() == 5) {
                    onItemOnClickListener.onItemBuyClick(date.getItemid());
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getItemid());
                    intent.putExtra("pageType", "1");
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
    public void refreshDatas(List<FirstTaobaoBaoyouModel.ListBean> dataBeans) {
        // Replaces all rows with the new list through replaceData.
        this.dataBeans = dataBeans;
        super.replaceData(dataBeans);
    }

    /* 上拉加载更多数据*/
    public void addDatas(List<FirstTaobaoBaoyouModel.ListBean> dateBeans) {
        // Appends more items after the existing rows.
        super.addData(dateBeans);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }


    /**
     * Receives the itemid of a tapped type 5 item.
     */
    public interface OnItemOnClickListener {
        /**
         * 立即购买
         */
        void onItemBuyClick(String pddid);
    }
}
