/*
 * Shows a goods detail page as three row types in one RecyclerView: type 1 is the header (banner,
 * prices, coupon, shop), type 2 is a foldable list of detail pictures and type 3 is a list of
 * recommended goods. setGoodsDate copies the model's parts into fields and calls
 * notifyDataSetChanged so that convert rebinds from them. It then pushes the images into the
 * banner and the lists into the two nested adapters, using views that convert cached from the rows
 * it bound. Coupon, shop, level-center and fold taps first report an action name through the
 * presenter. The host forwards onStart and onStop to start and stop banner autoplay.
 */
package com.pribevan.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.WebViewTitleBarMyGradeActivity;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.present.GoodsDetailPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.log.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {


    /**
     * Row views are cached in fields each time convert binds their row; they stay null until that
     * row has been bound once.
     */
    private TextView tv_title_name;
    private CheckBox checkbox_open;
    TextView tv_title_namemore;
    RelativeLayout rl_goodimgs_item;
    RelativeLayout rl_goodsmore;
    /**
     * Starts as an empty list; setGoodsDate replaces it with the model's image list.
     */
    private List<String> images = new ArrayList<>();
    private List<GoodsDetailModel.DetailPicsBean> detail_pics;
    private List<GoodsDetailModel.RecommandBean> recommand;
    /**
     * Both nested adapters are created once in the constructor and set again on each bind of rows
     * 2 and 3, so refreshDatas on them changes what those rows show.
     */
    private GoodsDetailImgTypeAdapter imgTypeAdapter;
    private GoodsDetailMoreAdapter goodsDetailMoreAdapter;
    private GoodsDetailModel.InfoBean info;
    /**
     * Each manager is set on its own row's RecyclerView; a LayoutManager can be attached to only
     * one RecyclerView at a time.
     */
    private LinearLayoutManager layoutManager_imgs;
    private LinearLayoutManager layoutManager_moregoods;
    private RelativeLayout rl_getcoupon;
    private OnItemClickListener listener;
    private GoodsDetailPresent mvpPresenter;
    private String fromActivity;
    /**
     * Called by the coupon and shop taps without a null check, so setCouponClick must run before
     * the user can tap either.
     */
    private GoodsDetailActivity.CouponClickListerer couponClickListerer;

    public void setCouponClick(GoodsDetailActivity.CouponClickListerer couponClickListerer) {
        this.couponClickListerer = couponClickListerer;
    }


    /**
     * The fields are assigned before notifyDataSetChanged so the rebinds it triggers read the new
     * model. The banner is only fed when there are images. With no detail pictures, the row-2
     * title and toggle are hidden if that row has already bound.
     */
    public void setGoodsDate(GoodsDetailModel model) {
        this.images = model.getImages();
        this.recommand = model.getRecommand();
        this.info = model.getInfo();
        this.detail_pics = model.getDetail_pics();

        notifyDataSetChanged();
        Logger.d("case setGoodsDate");
        if (EmptyUtil.isNotEmpty(images)) {
            Logger.d("case refreshDatas");
            banner.setImages(images);
            banner.start();
        }
        if(EmptyUtil.isNotEmpty(detail_pics)){
            imgTypeAdapter.refreshDatas(detail_pics);
        }else{
            if (tv_title_name != null) {
                tv_title_name.setVisibility(View.GONE);
            }
            if (checkbox_open != null) {
                checkbox_open.setVisibility(View.GONE);
            }
        }
        if (EmptyUtil.isNotEmpty(recommand)) {
            goodsDetailMoreAdapter.refreshDatas(recommand);
            // Checks the cached row-3 layout before touching it, so this only acts once that row
            // has bound; otherwise convert's case 3 applies the same visibility rule when it
            // binds.
            if (EmptyUtil.isNotEmpty(rl_goodsmore)) {
                rl_goodsmore.setVisibility(View.VISIBLE);
                tv_title_namemore.setVisibility(View.VISIBLE);
            }
        } else {
            if (EmptyUtil.isNotEmpty(rl_goodsmore)) {
                rl_goodsmore.setVisibility(View.GONE);
                tv_title_namemore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header views cached by case 1 of convert; onStart, onStop and setGoodsDate reach the banner
     * through this field.
     */
    Banner banner;
    ImageView ivBack;
    TextView tvPrice;
    TextView tvOldprice;
    TextView tvMonthsell;
    TextView tvTitle;
    TextView tvCouponprice;
    TextView tvCoupontitle;
    TextView tvCoupondata;
    ImageView ivShop;
    TextView tvShopName;
    RelativeLayout rlShop;
    RelativeLayout rlCoupon;
    TextView tv_shop_goodsdes;
    TextView tv_shop_service;
    TextView tv_shop_logic;
    ImageView img_type;
    RelativeLayout rlShopJD;
    ImageView ivShopJD;
    TextView tvShopNameJD;
    TextView tv_nowget;
    RelativeLayout rl_goshengji;
    TextView tv_getprice;
    TextView tv_fanxian;


    /**
     * View types 1, 2 and 3 map to the three layouts, so each MultipleItem must carry one of these
     * types. detail_pics and recommand are still null here; their data reaches the nested adapters
     * later through refreshDatas.
     */
    public GoodsDetailMultipleItemQuickAdapter(List data, GoodsDetailPresent mvpPresenter) {
        super(data);
        addItemType(1, R.layout.item_good_details_banner);
        addItemType(2, R.layout.item_good_details_imgs);
        addItemType(3, R.layout.item_good_details_more);
        this.mvpPresenter = mvpPresenter;
        layoutManager_imgs = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager_moregoods = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        imgTypeAdapter = new GoodsDetailImgTypeAdapter(detail_pics);
        goodsDetailMoreAdapter = new GoodsDetailMoreAdapter(recommand);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Chooses the binding by the view type registered in the constructor.
        switch (helper.getItemViewType()) {
            case 1:


                banner = helper.getView(R.id.banner_details);
                ivBack = helper.getView(R.id.iv_back);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back button does nothing until setListener has supplied a listener.
                        if (listener != null) {
                            listener.onFinsh();
                        }
                    }
                });
                tvPrice = helper.getView(R.id.tv_price);
                tvOldprice = helper.getView(R.id.tv_oldprice);
                tvMonthsell = helper.getView(R.id.tv_monthsell);
                tvTitle = helper.getView(R.id.tv_title);
                tvCouponprice = helper.getView(R.id.tv_couponprice);
                tvCoupontitle = helper.getView(R.id.tv_coupontitle);
                tvCoupondata = helper.getView(R.id.tv_coupondata);
                rl_getcoupon = helper.getView(R.id.rl_getcoupon);
                ivShop = helper.getView(R.id.iv_shop);
                tvShopName = helper.getView(R.id.tv_shop_name);
                rlShop = helper.getView(R.id.rl_shop);
                rlCoupon = helper.getView(R.id.rl_coupon);
                tv_shop_goodsdes = helper.getView(R.id.tv_shop_goodsdes);
                //星级描述   其实就是描述相符
                tv_shop_service = helper.getView(R.id.tv_shop_service);
                //卖家服务
                tv_shop_logic = helper.getView(R.id.tv_shop_logic);
                //物流服务
                img_type = helper.getView(R.id.img_type);

                rlShopJD = helper.getView(R.id.rl_shop_jd);
                ivShopJD = helper.getView(R.id.iv_shop_jd);
                tvShopNameJD = helper.getView(R.id.tv_shop_name_jd);

                tv_nowget = helper.getView(R.id.tv_nowget);
                rl_goshengji = helper.getView(R.id.rl_goshengji);
                tv_getprice = helper.getView(R.id.tv_getprice);
                tv_fanxian = helper.getView(R.id.tv_fanxian);

                // Banner style and loader are set again on every header bind; the images
                // themselves are set in setGoodsDate.
                initBanner();
                // Without info the header keeps its layout defaults, but the click listeners below
                // are still attached.
                if (EmptyUtil.isNotEmpty(info)) {
                    tvPrice.setText(info.getCoupon_price());
                    tvOldprice.setText(Html.fromHtml(StringUtil.initPriceGray(info.getZk_final_price())));
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags while drawing
                    // a line through the old price.
                    tvOldprice.getPaint().setFlags(tvOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    // volume must be a numeric string, since Double.parseDouble throws on anything
                    // else.
                    tvMonthsell.setText("月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(info.getVolume())));
                    tvTitle.setText("\t  \t" + info.getTitle());
                    if (EmptyUtil.isNotEmpty(info.getCommission_amount_maxlevel())) {
                        tv_nowget.setText(info.getCommission_amount_maxlevel());
                    }

                    // tv_fanxian first gets the max-level commission; when a nonzero coupon exists
                    // it is overwritten below with getCommission_amount.
                    tv_fanxian.setText(info.getCommission_amount_maxlevel());
                    tv_getprice.setText(info.getEnd_price());

                    rl_goshengji.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCountClick("detall_grade_click");
                            Intent intent = new Intent(mContext, WebViewTitleBarMyGradeActivity.class);
                            intent.putExtra("pageType", "等级中心");
                            mContext.startActivity(intent);
                        }
                    });

                    // Types 1, 2, 6 and 7 set a platform icon; any other type leaves whatever icon
                    // the view already had.
                    if (info.getType() == 1) {
                        img_type.setImageResource(R.drawable.ic_taobaosmall);
                    } else if (info.getType() == 2) {
                        img_type.setImageResource(R.drawable.ic_jingdongsmall);
                    } else if (info.getType() == 6 || info.getType() == 7) {
                        img_type.setImageResource(R.drawable.ic_tianmao);
                    }

                    // Type 2 uses the second shop layout, with name and picture only; every other
                    // type shows the shop layout with the three rating texts.
                    if (info.getType() == 2) {
                        rlShop.setVisibility(View.GONE);
                        rlShopJD.setVisibility(View.VISIBLE);
                        tvShopNameJD.setText(info.getShop_name());
                        ImageGlideUtil.loadGoodsImg(mContext, ivShopJD, info.getShop_pic());
                    } else {
                        rlShop.setVisibility(View.VISIBLE);
                        rlShopJD.setVisibility(View.GONE);
                        tvShopName.setText(info.getShop_name());
                        tv_shop_goodsdes.setText("宝贝描述" + info.getShop_desc_score());
                        //星级描述   其实就是描述相符
                        tv_shop_service.setText("卖家服务" + info.getShop_service_score());
                        //卖家服务
                        tv_shop_logic.setText("物流服务" + info.getShop_ship_score());
                        ImageGlideUtil.loadGoodsImg(mContext, ivShop, info.getShop_pic());
                    }

                    // Coupon amount is compared as a string: an empty value or exactly "0" hides
                    // the coupon block, while a value such as "5" shows 5 with the validity text.
                    if (EmptyUtil.isNotEmpty(info.getCoupon_amount())) {
                        if ("0".equals(info.getCoupon_amount())) {
                            rlCoupon.setVisibility(View.GONE);
                        } else {
                            tvCouponprice.setText(info.getCoupon_amount());
                            tvCoupondata.setText("有效期:" + info.getCoupon_time());
                            tv_fanxian.setText(info.getCommission_amount());
                        }
                    } else {
                        rlCoupon.setVisibility(View.GONE);
                    }
                }
                rl_getcoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCountClick("coupon_click");
                        // Reports "coupon_click" first, then hands the tap to the activity's
                        // callback.
                        couponClickListerer.onCouponClick();
                    }
                });
                rlShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads info at tap time, so it follows the latest model; for type 2 the
                        // tap is ignored and nothing is reported.
                        if (info.getType() == 2) {
                            return;
                        }
                        requestCountClick("enter_store_click");
                        couponClickListerer.onShopClick();

                    }
                });
                break;
            case 2:
                Logger.d("case 2");
                // Cached so that setGoodsDate can hide the title and toggle when the picture list
                // is empty.
                rl_goodimgs_item = helper.getView(R.id.rl_goodimgs_item);
                tv_title_name = helper.getView(R.id.tv_title_name);
                checkbox_open = helper.getView(R.id.checkbox_open);
                RecyclerView recyclerViewImg = helper.getView(R.id.recycle_imgs);

                recyclerViewImg.setLayoutManager(layoutManager_imgs);
                recyclerViewImg.setAdapter(imgTypeAdapter);
                if (EmptyUtil.isNotEmpty(detail_pics)) {
                    rl_goodimgs_item.setVisibility(View.VISIBLE);
                    tv_title_name.setVisibility(View.VISIBLE);
                    checkbox_open.setVisibility(View.VISIBLE);
                } else {
                    rl_goodimgs_item.setVisibility(View.GONE);
                }
                // checkboxOpen is the same view as checkbox_open; each bind starts unchecked
                // before the new listener is attached.
                CheckBox checkboxOpen = helper.getView(R.id.checkbox_open);
                checkboxOpen.setChecked(false);
                checkboxOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        requestCountClick("expand_close_click");
                        // Checked shows the picture list with the up arrow and "收起"; unchecked
                        // hides it with the down arrow and "展开".
                        if (isChecked) {
                            recyclerViewImg.setVisibility(View.VISIBLE);
                            checkbox_open.setText("收起");
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_openup);
                            // setCompoundDrawables draws with the drawable's own bounds, so they
                            // must be set first or the arrow is drawn with empty bounds.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            checkbox_open.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            checkbox_open.setText("展开");
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_opendown);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            checkbox_open.setCompoundDrawables(null, null, drawable, null);
                            recyclerViewImg.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case 3:
                Logger.d("case 3");
                RecyclerView recyclerViewMore = helper.getView(R.id.recycle_more);
                // Cached so that setGoodsDate can switch this row's visibility when
                // recommendations arrive later.
                rl_goodsmore = helper.getView(R.id.rl_goodsmore);
                tv_title_namemore = helper.getView(R.id.tv_title_namemore);
                recyclerViewMore.setLayoutManager(layoutManager_moregoods);
                recyclerViewMore.setAdapter(goodsDetailMoreAdapter);
                if (EmptyUtil.isNotEmpty(recommand)) {
                    rl_goodsmore.setVisibility(View.VISIBLE);
                    tv_title_namemore.setVisibility(View.VISIBLE);
                } else {
                    rl_goodsmore.setVisibility(View.GONE);
                    tv_title_namemore.setVisibility(View.GONE);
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
     * Forwarded from the host's lifecycle; the null check covers the header not yet being bound.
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
     * Each path is one entry of the images list given to the banner, and Glide loads it into that
     * banner page.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Autoplay is off here; it only starts when the host calls onStart. Banner taps are received
     * but ignored.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置动画
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(false);
        //监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * Wraps the action name under the key "action" and sends it through the presenter, for example
     * {"action": "coupon_click"} for a coupon tap.
     */
    private void requestCountClick(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", s);
        mvpPresenter.getCountClick(map);
    }
}
