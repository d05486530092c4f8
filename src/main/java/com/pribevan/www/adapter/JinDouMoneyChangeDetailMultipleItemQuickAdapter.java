/*
 * Drives a single-row goods-detail screen for money exchange. Its one registered row type shows a
 * banner, the back button, the integral, the exchanged count, the title and a type icon. convert
 * keeps the bound views in fields, and setGoodsDate then rebuilds the banner from the goods'
 * single image and rebinds. Because banner is set only in convert, the row must be bound before
 * setGoodsDate runs. onStart and onStop forward to the banner's auto-play, and the back button
 * reports through OnItemClickListener.onFinsh.
 */
package com.pribevan.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.log.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JinDouMoneyChangeDetailMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    private List<String> images = new ArrayList<>();
    private GoodsDetailModel.InfoBean info;
    private LinearLayoutManager layoutManager_imgs;
    private GoodsDetailImgTypeAdapter imgTypeAdapter;
    Banner banner;
    ImageView ivBack;
    TextView tv_jindounum, tv_changenum, tvTitle;
    ImageView img_type;
    private CheckBox checkbox_open;
    RelativeLayout rl_goodimgs_item;
    private TextView tv_title_name;

    private OnItemClickListener listener;
    private String fromActivity;


    public JinDouMoneyChangeDetailMultipleItemQuickAdapter(List data) {
        super(data);
        // Only type 1 is registered, so every MultipleItem is expected to carry type 1.
        addItemType(1, R.layout.item_jindougood_details_banner);
        layoutManager_imgs = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

    }

    /**
     * Replaces the banner list with exactly one entry, the goods image from info; info must be
     * non-null, since it is dereferenced right away.
     */
    public void setGoodsDate(GoodsDetailModel dateModel) {
        this.images.clear();
        this.info = dateModel.getInfo();
        images.add(info.getGoods_image());
        // Rebinds the row so that convert reads the new info fields.
        notifyDataSetChanged();
        //刷新数据
        Logger.d("case setGoodsDate");
        if (EmptyUtil.isNotEmpty(images)) {
            Logger.d("case refreshDatas");
            // banner is assigned only in convert, so the row must be bound before data arrives.
            banner.setImages(images);
            banner.start();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Only type 1 is handled; any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                banner = helper.getView(R.id.banner_details);
                ivBack = helper.getView(R.id.iv_back);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onFinsh();
                        }
                    }
                });
                tv_jindounum = helper.getView(R.id.tv_jindounum);
                tv_changenum = helper.getView(R.id.tv_changenum);
                img_type = helper.getView(R.id.img_type);
                tvTitle = helper.getView(R.id.tv_title);
                // Banner settings are re-applied on each bind of the row.
                initBanner();
                if (EmptyUtil.isNotEmpty(info)) {
                    // Both values must be numeric text, since Double.parseDouble throws
                    // NumberFormatException otherwise; for example "8.5" is formatted by
                    // doubleDecimalTwo(8.5).
                    tv_jindounum.setText(StringUtils.doubleDecimalTwo(Double.parseDouble(info.getIntegral())));
                    tv_changenum.setText("已兑换" + StringUtils.doubleDecimalTwo(Double.parseDouble(info.getExchange())));
                    // Tabs and spaces lead the title, leaving blank room at its start.
                    tvTitle.setText("\t  \t" + info.getGoods_title());
                    // Codes 1, 2, 6 and 7 pick a small icon drawable; other codes leave img_type
                    // unchanged.
                    if (info.getType() == 1) {
                        img_type.setImageResource(R.drawable.ic_taobaosmall);
                    } else if (info.getType() == 2) {
                        img_type.setImageResource(R.drawable.ic_jingdongsmall);
                    } else if (info.getType() == 6 || info.getType() == 7) {
                        img_type.setImageResource(R.drawable.ic_tianmao);
                    }
                }
                break;

        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onFinsh();
    }

    /**
     * Does nothing until the row has been bound and banner is set.
     */
    public void onStart() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void onStop() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setBannerAnimation(Transformer.Default);
        // Auto-play starts off; onStart and onStop control it afterwards.
        banner.isAutoPlay(false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * 图片加载类
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads each page from the path passed to setImages, here the goods image URL.
            Glide.with(context).load(path).into(imageView);
        }
    }

}
