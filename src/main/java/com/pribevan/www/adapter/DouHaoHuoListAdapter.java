/*
 * Binds each short-video product into a list row and turns a row tap into either the login screen
 * or the video pager. Each row shows the title, a white-styled price, the like count, a coupon
 * badge and the video's first frame. On a signed-in tap, the intent carries the whole dataBeans
 * list, the tapped position, the video URL and the materialId/min_id pair stored by setMinId.
 * Those two extras are null until setMinId has been called. clearDatas, refreshDatas and addDatas
 * change the backing list through the base adapter.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.DouYinVideoListActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.DouHaoHuoListModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.io.Serializable;
import java.util.List;

public class DouHaoHuoListAdapter extends BaseQuickAdapter<DouHaoHuoListModel.ListBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;
    private List<DouHaoHuoListModel.ListBean> dataBeans;
    /**
     * Both stay null until setMinId is called, and they are read only when a row is clicked, not
     * while binding.
     */
    private String min_id, materialId;

    public DouHaoHuoListAdapter(List<DouHaoHuoListModel.ListBean> dataBeans) {
        super(R.layout.item_douhaohuoilist, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, DouHaoHuoListModel.ListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final DouHaoHuoListModel.ListBean date) {
        TextView tv_coupon = viewHolder.getView(R.id.tv_coupon);
        CornerImageView img_goods = viewHolder.getView(R.id.img_goods);
        img_goods.setType(1);

        // like_count must be a numeric string. Double.parseDouble throws NumberFormatException on
        // other text and NullPointerException on null, which aborts binding of the row.
        viewHolder.setText(R.id.tv_title, date.getShorttitle())
                .setText(R.id.tv_buyprice, Html.fromHtml(StringUtil.initPriceWhite(date.getEnd_price())))
                .setText(R.id.tv_videozan, StringUtils.doubleDecimalTwoW(Double.parseDouble(date.getLike_count())));
        // The badge shows only for a non-empty amount other than the exact string "0". For
        // example, "5" gives "5元券", while "0.00" is not equal to "0" and would still show. Every
        // branch sets visibility because a recycled row may still carry an earlier VISIBLE or GONE
        // state.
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

        //加载显示产品图片
        ImageGlideUtil.loadGoodsImg(mContext, img_goods, date.getFirst_frame());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, DouYinVideoListActivity.class);
                    intent.putExtra("videoUrl",date.getVideo_url());
                    // The list travels as a Serializable extra, so its concrete type and every
                    // ListBean in it must be serializable. The receiver gets the full list plus
                    // currentPosition so it can start at the tapped item.
                    intent.putExtra("dataBeans",(Serializable) dataBeans);
                    // The layout position is read when the tap happens, not when the row was
                    // bound, so it reflects any moves since binding.
                    intent.putExtra("currentPosition",viewHolder.getLayoutPosition());

                    intent.putExtra("materialId", materialId);
                    intent.putExtra("min_id", min_id);

                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //设置materialId和min_id
    public void setMinId(String materialId, String min_id) {
        this.min_id = min_id;
        this.materialId = materialId;
    }

    //清空数据
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshDatas(List<DouHaoHuoListModel.ListBean> dataBeans) {
        // dataBeans is pointed at mData, the adapter's own list, not at the argument. The list
        // sent on a click is therefore whatever mData holds after replaceData has run.
        this.dataBeans = mData;
        super.replaceData(dataBeans);
    }

    //添加数据
    public void addDatas(List<DouHaoHuoListModel.ListBean> list) {
        super.addData(list);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String goodsId);
    }
}
