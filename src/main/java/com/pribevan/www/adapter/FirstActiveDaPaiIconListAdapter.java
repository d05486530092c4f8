/*
 * Displays a list of brand entries, each showing its brand name and logo. A tap opens the brand
 * page for signed-in users and the login screen for everyone else. The logo is scaled to the image
 * view's configured width. Data changes go through clearDatas, refreshDatas and addDatas.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstActiveDaPai_PinPaiActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.utils.ImageGlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstActiveDaPaiIconListAdapter extends BaseQuickAdapter<FirstActiveDaPaiModel.IconsBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    /**
     * The empty ArrayList is replaced in the constructor by the list passed in.
     */
    private List<FirstActiveDaPaiModel.IconsBean> icons = new ArrayList<>();

    public FirstActiveDaPaiIconListAdapter(List<FirstActiveDaPaiModel.IconsBean> icons) {
        super(R.layout.item_dapaiicon, icons);
        this.icons = icons;
    }

    @Override
    public void setData(int position, FirstActiveDaPaiModel.IconsBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final FirstActiveDaPaiModel.IconsBean date) {
        ImageView img_icon = viewHolder.getView(R.id.img_icons);

        viewHolder.setText(R.id.tv_title, date.getFq_brand_name());
        // The width passed is the layout-param value from the item layout, not a measured width.
        // If the layout used MATCH_PARENT or WRAP_CONTENT, this is a negative constant.
        ImageGlideUtil.showImageWidthRatioScaleTop(mContext, date.getBrand_logo(), img_icon, img_icon.getLayoutParams().width);

        //品牌列表item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, FirstActiveDaPai_PinPaiActivity.class);
                    // The brand page receives the bean's id under "brandId". The log line that
                    // follows prints getBrandcat, a different field, under that same tag.
                    intent.putExtra("brandId", date.getId());
                    Log.e("brandId", date.getBrandcat() + "==");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //清空数据
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshDatas(List<FirstActiveDaPaiModel.IconsBean> icons) {
        // icons keeps pointing at the latest list passed in, alongside the base adapter's own
        // data.
        this.icons = icons;
        super.replaceData(icons);
    }

    //添加数据
    public void addDatas(List<FirstActiveDaPaiModel.IconsBean> list) {
        super.addData(list);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String goodsId);
    }
}
