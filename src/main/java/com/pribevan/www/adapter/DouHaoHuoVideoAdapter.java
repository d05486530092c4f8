/*
 * Renders each product as a full-height page for a vertically paged feed, holding a looping
 * TikTok-style video player above its product panel. Each bind routes the video URL through the
 * app's caching proxy, preloads it and loads a poster frame with Glide. It then fills price,
 * sales, commission, coupon, platform icon and collect state. Collect, copy-text and share taps
 * are forwarded to the OnItemOnClickListener given to setOnItemTypeListener, which must be set
 * before any of them fire. A tap on the product panel itself opens goods detail or login directly.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.DouHaoHuoListModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;
import com.pribevan.www.widget.tiktokvideo.JzvdStdTikTok;

import java.util.List;

public class DouHaoHuoVideoAdapter extends BaseQuickAdapter<DouHaoHuoListModel.ListBean, BaseViewHolder> {
    private int currentPosition;
    private OnItemOnClickListener onItemOnClickListener;
    private List<DouHaoHuoListModel.ListBean> dataBeans;

    public DouHaoHuoVideoAdapter(List<DouHaoHuoListModel.ListBean> dataBeans, int currentPosition) {
        super(R.layout.item_douhaohuovideo, dataBeans);
        this.dataBeans = dataBeans;
        this.currentPosition = currentPosition;
    }

    @Override
    public void setData(int position, DouHaoHuoListModel.ListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final DouHaoHuoListModel.ListBean date) {
        // Forces each item to fill the parent's height so one video occupies the whole page. This
        // mutates the existing layout params, so the item view must already have them when it is
        // bound.
        viewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        final FrameLayout frame_bottom = viewHolder.getView(R.id.frame_bottom);
        TextView tv_coupon = viewHolder.getView(R.id.tv_coupon);
        TextView tv_videocoll = viewHolder.getView(R.id.tv_videocoll);
        TextView tv_videowenan = viewHolder.getView(R.id.tv_videowenan);
        TextView tv_videoshare = viewHolder.getView(R.id.tv_videoshare);
        TextView tv_oldprice = viewHolder.getView(R.id.tv_oldprice);
        ImageView img_type = viewHolder.getView(R.id.img_type);

        JzvdStdTikTok jzvd = viewHolder.getView(R.id.videoplayer);

        //缓存视频
        String proxyUrl = FishKingApp.getVideoCacheProxy(mContext).getProxyUrl(mData.get(viewHolder.getLayoutPosition()).getVideo_url());
        JZDataSource jzDataSource = new JZDataSource(proxyUrl);

        // Looping is set on the data source before setUp hands it to the player, and preloading
        // begins immediately after setup.
        jzDataSource.looping = true;
        jzvd.setUp(jzDataSource, 0);
        jzvd.startPreloading();
        //视频加载时候显示封面帧
        Glide.with(mContext).
                setDefaultRequestOptions(new RequestOptions().frame(4000000L)).
                load(mData.get(viewHolder.getLayoutPosition()).getVideo_url()).into(jzvd.posterImageView);

        CornerImageView img_goods = viewHolder.getView(R.id.img_goods);
        img_goods.setType(1);

        // volume and like_count must both parse as doubles, or Double.parseDouble throws and
        // binding stops. The title is prefixed with tabs and spaces before the short title.
        viewHolder.setText(R.id.tv_title, "\t  \t" + date.getShorttitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())))
                .setText(R.id.tv_expendget, "¥" + date.getCommission_amount())
                .setText(R.id.tv_videozan, StringUtils.doubleDecimalTwoW(Double.parseDouble(date.getLike_count())));

        ImageGlideUtil.loadGoodsImg(mContext, img_goods, date.getItem_pic());

        // The strike-through is added to the paint's existing flags, which are kept.
        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The badge shows only for non-empty values other than the exact string "0". Each branch
        // sets visibility because the view may come from a recycled row.
        if (EmptyUtil.isNotEmpty(date.getCoupon_amount())) {
            if ("0".equals(date.getCoupon_amount())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText(date.getCoupon_amount() + "元券");
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        //图标
        if (date.getType().equals("1")) {
            img_type.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getType().equals("2")) {
            img_type.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (date.getType().equals("6") || date.getType().equals("7")) {
            img_type.setImageResource(R.drawable.ic_tianmao);
        } else {
            img_type.setImageDrawable(null);
        }


        Drawable drawable;
        // Only the exact string "0" means not collected; any other value, including an empty
        // string, shows the collected icon. getIs_concern() must be non-null here.
        if (date.getIs_concern().equals("0")) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_videoinfo_nocoll);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_videoinfo_coll);
        }

        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables places the icon above the text and relies on the bounds set just
        // before it.
        tv_videocoll.setCompoundDrawables(null, drawable, null, null);

        tv_videocoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isClickQuckily returns true the tap is dropped. The copy and share buttons
                // use the same guard, but the product panel does not.
                if (StringUtils.isClickQuckily())
                    return;
                // Position and is_concern are read at tap time, and the TextView itself is handed
                // over with them. onItemOnClickListener is dereferenced without a null check.
                onItemOnClickListener.onItemCollectionClick(viewHolder.getLayoutPosition(), date.getNum_iid(), date.getIs_concern(), tv_videocoll);
            }
        });

        tv_videowenan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isClickQuckily())
                    return;
                onItemOnClickListener.onItemWenanClick(date.getGuide_article());
            }
        });

        tv_videoshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isClickQuckily())
                    return;
                // Share passes the bean's original video URL, not the proxy URL used for playback.
                onItemOnClickListener.onItemShareClick(date.getVideo_url(), date.getGuide_article());
            }
        });

        //商品区域点击事件
        frame_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-in users go to goods detail keyed by num_iid; everyone else is sent to
                // the login screen.
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getNum_iid());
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
    public void refreshDatas(List<DouHaoHuoListModel.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        super.replaceData(dataBeans);
    }

    //添加数据
    public void addDatas(List<DouHaoHuoListModel.ListBean> list) {
        super.addData(list);
    }

    public void setOnItemTypeListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemCollectionClick(int position, String num_iid, String is_concern, TextView tv_videocoll);

        void onItemWenanClick(String contents);

        void onItemShareClick(String video_Url, String contents);
    }
}
