/*
 * Binds one product cell in a brand's goods grid. Each cell shows a title, a final price and a
 * struck-through original price, both formatted by StringUtil and rendered as HTML, plus the
 * product image. A tap either opens GoodsDetailActivity with the item id and pageType "1", or, for
 * type 5, passes the item id to the listener set through setOnItemGoBuyListener. refreshDatas,
 * addDatas and clearDatas replace, append to or empty the backing list.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

/**
 *大牌
 */
public class FirstActiveDaPaiShopGoodsAdapter extends BaseQuickAdapter<FirstActiveDaPaiModel.BrandRecListBean.ItemListBean, BaseViewHolder> {

    private List<FirstActiveDaPaiModel.BrandRecListBean.ItemListBean> brandRecList;
    public void setOnItemGoBuyListener(FirstActiveDaPaiShopGoodsAdapter.OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
    private FirstActiveDaPaiShopGoodsAdapter.OnItemOnClickListener onItemOnClickListener;

    public FirstActiveDaPaiShopGoodsAdapter(List<FirstActiveDaPaiModel.BrandRecListBean.ItemListBean> list) {
        // Every cell inflates item_dapaituijian_shopgoods, and the list is also kept in
        // brandRecList.
        super(R.layout.item_dapaituijian_shopgoods, list);
        this.brandRecList = list;
    }
    @Override
    public void setData(int index, FirstActiveDaPaiModel.BrandRecListBean.ItemListBean data) {
        super.setData(index, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FirstActiveDaPaiModel.BrandRecListBean.ItemListBean date) {
        TextView tvOldPrice = helper.getView(R.id.tv_oldprice);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        // The CornerImageView type is set to 1 on every bind, so each recycled cell gets the same
        // setting before its image loads.
        imgGoods.setType(1);
        helper.setText(R.id.tv_title,date.getItemtitle());
        // StringUtil.initPrice returns markup that Html.fromHtml turns into styled text, and
        // initPriceGray does the same for the old price on the next line.
        helper.setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())));
        helper.setText(R.id.tv_oldprice,Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())));
        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The image is loaded into the cell's CornerImageView from the item's picture address.
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods,date.getItempic());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 items go to the buy listener with their item id instead of the detail
                // page; if setOnItemGoBuyListener was never called, tapping such a row does nothing.
                if (date.getType()==5){
                    if (onItemOnClickListener != null) {
                        onItemOnClickListener.onItemBuyClick(date.getItemid());
                    }
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // GoodsDetailActivity gets the item id under "goodsId" and the fixed page type
                    // "1" as intent extras.
                    intent.putExtra("goodsId",date.getItemid());
                    intent.putExtra("pageType","1");
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void clearDatas(){
        // Empties the base adapter's list in place, then redraws so every cell is removed.
        mData.clear();
        notifyDataSetChanged();
    }
    public void refreshDatas(List<FirstActiveDaPaiModel.BrandRecListBean.ItemListBean> list) {
        // Stores the new list in brandRecList, then replaceData swaps the adapter's contents.
        brandRecList = list;
        super.replaceData(list);
    }
    public void addDatas(List<FirstActiveDaPaiModel.BrandRecListBean.ItemListBean> list) {
        // Appends the given items after the current ones.
        super.addData( list);
    }
    /**
     * Receives the item id of a tapped type 5 product, although the parameter is named type.
     */
    public interface OnItemOnClickListener{
        void onItemBuyClick(String type);
    }
}
