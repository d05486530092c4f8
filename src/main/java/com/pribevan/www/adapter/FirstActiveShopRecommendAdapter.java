/*
 * Binds FirstCommonDateModel.BargainBuyBean.DataBean rows showing a title, current price and
 * image. Whether an item has an itemid decides both how its row looks and where a tap goes. With
 * an itemid, the price row shows and a signed-in tap opens GoodsDetailActivity for that item.
 * Without one, the price row is hidden and a signed-in tap opens FirstActiveShopRecommendActivity.
 * Signed-out taps open LoginWechatActivity, and the list methods wrap BaseQuickAdapter updates.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstActiveShopRecommendActivity;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class FirstActiveShopRecommendAdapter extends BaseQuickAdapter<FirstCommonDateModel.BargainBuyBean.DataBean, BaseViewHolder> {
    private List<FirstCommonDateModel.BargainBuyBean.DataBean> dataBeans;


    private OnItemOnClickListener onItemOnClickListener;

    public FirstActiveShopRecommendAdapter(List<FirstCommonDateModel.BargainBuyBean.DataBean> dataBeans) {
        super(R.layout.item_firstshoprecommend, dataBeans);
        this.dataBeans = dataBeans;
    }

    /**
     * Passes straight to BaseQuickAdapter, which replaces the item at position and refreshes that
     * row.
     */
    @Override
    public void setData(int position, FirstCommonDateModel.BargainBuyBean.DataBean data) {
        super.setData(position, data);
    }

    /**
     * Runs on every bind, including reused views, so the price row's visibility is set on each
     * pass.
     */
    @Override
    protected void convert(BaseViewHolder holder, FirstCommonDateModel.BargainBuyBean.DataBean date) {
        CornerImageView imagGoods = holder.getView(R.id.img_goods);
        LinearLayout rlPrice = holder.getView(R.id.rl_price);
        imagGoods.setType(1);
        holder.setText(R.id.tv_title, date.getItemtitle())  //标题
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())));
        ImageGlideUtil.loadGoodsImg(mContext, imagGoods, date.getItempic());

        // Example: an itemid such as "123" shows the price row, and an empty itemid hides it. Both
        // branches set visibility, so a reused row is reset either way.
        if (EmptyUtil.isNotEmpty(date.getItemid())) {
            rlPrice.setVisibility(View.VISIBLE);
        } else {
            rlPrice.setVisibility(View.GONE);
        }
        //跳转商品详情。
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on each bind and captures this bind's item, so the itemid test
            // runs against the item currently shown.
            @Override
            public void onClick(View v) {
                //登录状态
                if (SharedPreferencesManager.isSignIn()) {
                    //推荐商品
                    if (EmptyUtil.isNotEmpty(date.getItemid())) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", date.getItemid());
                        intent.putExtra("pageType", "1");
                        mContext.startActivity(intent);
                    } else {
                        //全部
                        Intent intent = new Intent(mContext, FirstActiveShopRecommendActivity.class);
                        intent.putExtra("goodsId", date.getItemid());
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

    // 清除数据集合并刷新
    public void clearDatas() {
        // Empties the backing list in place and redraws all rows; dataBeans is left unchanged.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新
     *
     * @param dataBeans
     */
    public void refreshDatas(List<FirstCommonDateModel.BargainBuyBean.DataBean> dataBeans) {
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
    public void addDatas(List<FirstCommonDateModel.BargainBuyBean.DataBean> list) {
        // Appends after the current items and notifies only the inserted range.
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
