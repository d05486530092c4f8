/*
 * Binds brand-recommendation rows. Each row shows a brand's name, introduction and logo, and nests
 * a three-column grid of that brand's items, which FirstActiveDaPaiShopGoodsAdapter renders.
 * Tapping the brand header opens FirstActiveDaPai_PinPaiActivity with the brand id under
 * "brandId", and tapping elsewhere in the row opens GoodsDetailActivity. refreshDatas replaces the
 * rows, addDatas appends to them, and clearDatas empties them and redraws.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstActiveDaPai_PinPaiActivity;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.utils.ImageGlideUtil;

import java.util.List;

/**
 * 大牌推荐
 */
public class FirstActiveDaPaiShopAdapter extends BaseQuickAdapter<FirstActiveDaPaiModel.BrandRecListBean, BaseViewHolder> {
    private GridLayoutManager gridLayoutManager;
    private List<FirstActiveDaPaiModel.BrandRecListBean> brandRecList;
    public void setOnItemGoBuyListener(FirstActiveDaPaiShopAdapter.OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
    private FirstActiveDaPaiShopAdapter.OnItemOnClickListener onItemOnClickListener;

    public FirstActiveDaPaiShopAdapter(List<FirstActiveDaPaiModel.BrandRecListBean> list) {
        // Every row inflates item_dapaituijian, and the given list becomes the adapter's data and
        // is also kept in brandRecList.
        super(R.layout.item_dapaituijian, list);
        this.brandRecList = list;
    }
    @Override
    public void setData(int index, FirstActiveDaPaiModel.BrandRecListBean data) {
        super.setData(index, data);
    }
    private FirstActiveDaPaiShopGoodsAdapter shopGoodsAdapter;
    @Override
    protected void convert(BaseViewHolder helper, FirstActiveDaPaiModel.BrandRecListBean date) {
        RelativeLayout rlDaPaiTop =  helper.getView(R.id.rl_dapaitop);
        ImageView imgShopIcon =  helper.getView(R.id.img_shopicon);
        helper.setText(R.id.tv_shoptitle, date.getFq_brand_name());
        helper.setText(R.id.tv_shopsubtitle, date.getIntroduce());
        // The logo view's layout-param width is passed to the helper as the width the image is
        // scaled against.
        ImageGlideUtil.showImageWidthRatioScale(mContext,date.getBrand_logo(),imgShopIcon,imgShopIcon.getLayoutParams().width);

        RecyclerView rvShopGoods =  helper.getView(R.id.rv_dapaishopgoods);
        // A new grid manager and goods adapter are built on every bind, so a recycled row always
        // shows the items of the brand it is now bound to.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvShopGoods.setLayoutManager(gridLayoutManager);
        shopGoodsAdapter = new FirstActiveDaPaiShopGoodsAdapter(date.getItemList());
        rvShopGoods.setAdapter(shopGoodsAdapter);

        rlDaPaiTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FirstActiveDaPai_PinPaiActivity.class);
                // The brand id is the only extra, keyed "brandId".
                intent.putExtra("brandId",date.getId());
                mContext.startActivity(intent);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("pageType","1");
                mContext.startActivity(intent);
            }
        });
    }

    public void clearDatas(){
        // Clears the base adapter's list in place, then notifyDataSetChanged makes the
        // RecyclerView drop every row.
        mData.clear();
        notifyDataSetChanged();
    }
    public void refreshDatas(List<FirstActiveDaPaiModel.BrandRecListBean> list) {
        // The new list is stored in brandRecList before replaceData gives it to the base adapter.
        brandRecList = list;
        super.replaceData(list);
    }
    public void addDatas(List<FirstActiveDaPaiModel.BrandRecListBean> list) {
        // Appends the given rows after the existing ones through the base adapter's addData.
        super.addData( list);
    }
    public interface OnItemOnClickListener{
        void onItemBuyClick(String type);
    }
}
