/*
 * Drives a goods-detail screen built from two row types. Type 1 holds the image banner, the back
 * button, the integral, the exchanged count, the title and a type icon. Type 2 holds a collapsible
 * list of detail pictures fed through GoodsDetailImgTypeAdapter. convert stores the views it binds
 * in fields, and setGoodsDate later uses those fields to push images into the banner and pictures
 * into the nested adapter, so the type-1 row must be bound before setGoodsDate is called. onStart
 * and onStop forward to the banner's auto-play, and the back button reports through
 * OnItemClickListener.onFinsh.
 */
package com.pribevan.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class JinDouGoodsDetailMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Banner image URLs, replaced by setGoodsDate.
     */
    private List<String> images = new ArrayList<>();
    private GoodsDetailModel.InfoBean info;
    /**
     * Detail pictures; when they are empty, the type-2 row is hidden.
     */
    private List<GoodsDetailModel.DetailPicsBean> detail_pics;
    private LinearLayoutManager layoutManager_imgs;
    /**
     * One nested adapter serves the type-2 row across all binds, and setGoodsDate feeds it new
     * pictures through refreshDatas.
     */
    private GoodsDetailImgTypeAdapter imgTypeAdapter;
    Banner banner;
    ImageView ivBack;
    TextView tv_jindounum, tv_changenum, tvTitle;
    ImageView img_type;

    private OnItemClickListener listener;
    private String fromActivity;


    public JinDouGoodsDetailMultipleItemQuickAdapter(List data) {
        super(data);
        // Maps item type 1 to the banner layout and type 2 to the picture-list layout; each
        // MultipleItem supplies its row's type.
        addItemType(1, R.layout.item_jindougood_details_banner);
        addItemType(2, R.layout.item_good_details_imgs);
        layoutManager_imgs = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        imgTypeAdapter = new GoodsDetailImgTypeAdapter(detail_pics);

    }

    /**
     * Stores the model's images, info and detail pictures, then rebinds all rows. banner is
     * assigned only in convert, so this must run after the type-1 row has been shown.
     */
    public void setGoodsDate(GoodsDetailModel dateModel) {
        this.images = dateModel.getImages();
        this.info = dateModel.getInfo();
        this.detail_pics = dateModel.getDetail_pics();
        notifyDataSetChanged();
        Logger.d("case setGoodsDate");
        //刷新数据
        if (EmptyUtil.isNotEmpty(images)) {
            Logger.d("case refreshDatas");
            // Calling setImages and then start reloads the banner pages with the new URLs.
            banner.setImages(images);
            banner.start();
        }
        if (EmptyUtil.isNotEmpty(detail_pics)) {
            imgTypeAdapter.refreshDatas(detail_pics);
        } else {
            // Both views stay null until a type-2 row has been bound, hence the checks; once
            // bound, they are hidden when there are no pictures to open.
            if (tv_title_name != null) {
                tv_title_name.setVisibility(View.GONE);
            }
            if (checkbox_open != null) {
                checkbox_open.setVisibility(View.GONE);
            }
        }
    }

    private CheckBox checkbox_open;
    RelativeLayout rl_goodimgs_item;
    private TextView tv_title_name;

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The type comes from the MultipleItem, as registered in the constructor; any other type
        // binds nothing.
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
                // Re-applies the banner settings on every bind of this row.
                initBanner();
                if (EmptyUtil.isNotEmpty(info)) {
                    // Integral and exchanged count must be numeric text for Double.parseDouble;
                    // for example an integral of "50" is shown as doubleDecimalTwo(50.0).
                    tv_jindounum.setText(StringUtils.doubleDecimalTwo(Double.parseDouble(info.getIntegral())));
                    tv_changenum.setText("已兑换" + StringUtils.doubleDecimalTwo(Double.parseDouble(info.getExchange())));
                    // The title is prefixed with tabs and spaces, which leaves blank room at its
                    // start.
                    tvTitle.setText("\t  \t" + info.getGoods_title());
                    // Type codes 1, 2, 6 and 7 each pick a small icon drawable; any other code
                    // leaves img_type as it was.
                    if (info.getType() == 1) {
                        img_type.setImageResource(R.drawable.ic_taobaosmall);
                    } else if (info.getType() == 2) {
                        img_type.setImageResource(R.drawable.ic_jingdongsmall);
                    } else if (info.getType() == 6 || info.getType() == 7) {
                        img_type.setImageResource(R.drawable.ic_tianmao);
                    }
                }
                break;
            case 2:
                Logger.d("case 2");
                rl_goodimgs_item = helper.getView(R.id.rl_goodimgs_item);
                tv_title_name = helper.getView(R.id.tv_title_name);
                checkbox_open = helper.getView(R.id.checkbox_open);
                RecyclerView recyclerViewImg = helper.getView(R.id.recycle_imgs);
                // The same layout manager and nested adapter are attached on every bind rather
                // than being recreated.
                recyclerViewImg.setLayoutManager(layoutManager_imgs);
                recyclerViewImg.setAdapter(imgTypeAdapter);
                if (EmptyUtil.isNotEmpty(detail_pics)) {
                    rl_goodimgs_item.setVisibility(View.VISIBLE);
                    tv_title_name.setVisibility(View.VISIBLE);
                    checkbox_open.setVisibility(View.VISIBLE);
                }else{
                    // With no pictures the whole row is hidden; the title and toggle become
                    // visible again only on a later bind that has pictures.
                    rl_goodimgs_item.setVisibility(View.GONE);
                }
                CheckBox checkboxOpen = helper.getView(R.id.checkbox_open);
                // Each bind starts the toggle collapsed, so the nested list shows only after the
                // toggle is checked.
                checkboxOpen.setChecked(false);
                checkboxOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // When checked, the picture list is shown with "收起" and an up arrow; when
                        // unchecked, it is hidden and the toggle shows "展开" with a down arrow.
                        if (b) {
                            recyclerViewImg.setVisibility(View.VISIBLE);
                            checkbox_open.setText("收起");
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_openup);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            checkbox_open.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            checkbox_open.setText("展开");
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_opendown);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            checkbox_open.setCompoundDrawables(null, null, drawable, null);
                            recyclerViewImg.setVisibility(View.GONE);
                        }
                    }
                });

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
     * Does nothing until the banner row has been bound, since banner is null before then.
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
        // Auto-play is off at setup; onStart and onStop toggle it afterwards.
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
            // Glide loads each banner page from the path given to setImages, here the image URL
            // strings.
            Glide.with(context).load(path).into(imageView);
        }
    }

}
