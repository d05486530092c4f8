/*
 * Binds search result goods to item_firstgoods rows. Each row shows the title, final price,
 * struck-through original price, commission, an optional coupon badge, the image, a platform icon
 * and monthly sales. A tap first checks sign-in, and signed-out users are sent to
 * LoginWechatActivity. Signed-in users open GoodsDetailActivity for types 1, 6 and 7 with pageType
 * "1". Type 2 opens it with pageType "2" and goods_info as JSON. Type 5 is passed to the listener
 * set by setOnItemClickListener.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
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
import com.pribevan.www.model.HomeSearchModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<HomeSearchModel.ListBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private List<HomeSearchModel.ListBean> dataBeans;

    public SearchGoodsAdapter(List<HomeSearchModel.ListBean> dataBeans) {
        super(R.layout.item_firstgoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int index, HomeSearchModel.ListBean data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchModel.ListBean date) {
        TextView tv_old_price = helper.getView(R.id.tv_oldprice);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        CornerImageView imageView = helper.getView(R.id.img_goods);
        ImageView img_type = helper.getView(R.id.img_type);

        imageView.setType(1);
        // The new price uses initPrice and the old price uses initPriceGray, each rendered through
        // Html.fromHtml. The commission is shown raw after a ¥ sign.
        helper.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getZk_final_price())))
                .setText(R.id.tv_expendget, "¥" + date.getCommission_amount());

        // The badge is hidden when the coupon amount is empty or is exactly the string "0". For
        // example, "5" shows "5元券", but "0.0" would still show because only the exact string "0"
        // is matched.
        if (EmptyUtil.isEmpty(date.getCoupon_amount())) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            if ("0".equals(date.getCoupon_amount())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText(date.getCoupon_amount() + "元券");
            }
        }

        // OR-ing in the strike-through flag keeps the paint's other flags. It is applied on every
        // bind, so recycled rows stay struck through.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageGlideUtil.loadGoodsImg(mContext, imageView, date.getPict_url());

        if (date.getType() == 1) {
            img_type.setImageResource(R.drawable.ic_taobaosmall);
            // For types 1, 2, 6 and 7, volume is parsed with Double.parseDouble and formatted by
            // doubleDecimalTwo. A volume that is not numeric throws NumberFormatException here.
            // Type 5 shows the raw string.
            helper.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())));
        } else if (date.getType() == 2) {
            img_type.setImageResource(R.drawable.ic_jingdongsmall);
            helper.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())));
        } else if (date.getType() == 6 || date.getType() == 7) {
            img_type.setImageResource(R.drawable.ic_tianmao);
            helper.setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())));
        } else if (date.getType() == 5) {
            img_type.setImageResource(R.drawable.ic_pddsmall);
            helper.setText(R.id.tv_monthsell, "月销" + date.getVolume());
        } else {
            // Unmatched types show no icon and leave the monthly sales text untouched.
            img_type.setImageDrawable(null);
        }

        //点击Item回调
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("getType", date.getType()+"==");
                // Sign-in state comes from SharedPreferencesManager, and the check runs at tap
                // time, not at bind time.
                if (SharedPreferencesManager.isSignIn()) {
                    // When signed in, a type other than 1, 2, 5, 6 or 7 does nothing on tap.
                    if (date.getType() == 1 || date.getType() == 6 || date.getType() == 7) {
                        //点击Item去看详情
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", date.getNum_iid());
                        // pageType tells GoodsDetailActivity which source branch it was opened
                        // from. goodsId carries num_iid.
                        intent.putExtra("pageType", "1");
                        mContext.startActivity(intent);
                    } else if(date.getType() == 2){
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", date.getNum_iid());
                        // goods_info is serialized to a JSON string with Gson so it can travel as
                        // a String extra.
                        intent.putExtra("goods_info",new Gson().toJson(date.getGoods_info()));
                        intent.putExtra("pageType", "2");
                        mContext.startActivity(intent);
                    } else if(date.getType() == 5){
                       //跳转到拼多多
                        onItemOnClickListener.onItemClick(date.getNum_iid());
                    }
                }else {
                    // Signed-out taps go to login, whatever the goods type.
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshDatas(List<HomeSearchModel.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        super.replaceData(dataBeans);
    }

    /**
     * 加载更多
     */
    public void addDatas(List<HomeSearchModel.ListBean> dataBeans) {
        super.addData(dataBeans);
    }

    /**
     * The listener is called only for type-5 rows, with the row's num_iid.
     */
    public void setOnItemClickListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(String item_id);

    }
}
