/*
 * Binds each free-goods row from JinDouFreeGoodsModel.ListBean. convert fills the title, the
 * integral and the exchanged count, then styles the row by stock: out-of-stock rows get gray text,
 * the no-stock image and a gray icon, and in-stock rows get normal colors and a yellow icon. Rows
 * are recycled, and both branches set every view they touch, so no style carries over from an
 * earlier item. A tap checks sign-in first and then stock; a signed-in user on an out-of-stock
 * item gets a short toast, and otherwise GoodsDetailJinDouActivity opens with the item id as
 * "goodsId". refreshDatas, addDatas and clearDatas replace, append or empty the list.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailJinDouActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class JinDouFreeGoodsAdapter extends BaseQuickAdapter<JinDouFreeGoodsModel.ListBean, BaseViewHolder> {
    private List<JinDouFreeGoodsModel.ListBean> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    public JinDouFreeGoodsAdapter(List<JinDouFreeGoodsModel.ListBean> dataBeans) {
        super(R.layout.item_jindoufreegoods, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, JinDouFreeGoodsModel.ListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinDouFreeGoodsModel.ListBean date) {
        // Logs the row's layout position on every bind under the "getList" tag.
        Log.e("getList","getList=="+helper.getLayoutPosition());
        TextView tvJindounum = helper.getView(R.id.tv_jindounum);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvChangenum = helper.getView(R.id.tv_changenum);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgNostoke = helper.getView(R.id.img_nostoke);
        imgGoods.setType(1);
        helper.setText(R.id.tv_title, date.getGoods_title())
                .setText(R.id.tv_jindounum, date.getIntegral())
                .setText(R.id.tv_changenum, "已兑换" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getExchange())));
        Drawable drawable;
        // Only the exact string "0" counts as out of stock; any other text, such as "0.0", takes
        // the in-stock branch.
        if (date.getStock().equals("0")) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_jindougray);
            imgNostoke.setVisibility(View.VISIBLE);
            tvJindounum.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            tvChangenum.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_jindouyellow);
            imgNostoke.setVisibility(View.GONE);
            tvJindounum.setTextColor(mContext.getResources().getColor(R.color.c_E4211A));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvChangenum.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // Bounds taken from the drawable's minimum size are needed for setCompoundDrawables to
        // draw it to the left of the integral text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvJindounum.setCompoundDrawables(drawable, null, null, null);
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getGoods_image());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferencesManager.isSignIn()) {
                    // Stock is checked only after sign-in, so a signed-out user is sent to login
                    // even for an out-of-stock item.
                    if (date.getStock().equals("0")) {
                        ToastUtil.showShortToast("库存不足");
                        return;
                    }
                    Intent intent = new Intent(mContext, GoodsDetailJinDouActivity.class);
                    intent.putExtra("goodsId", date.getId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void refreshDatas(List<JinDouFreeGoodsModel.ListBean> list) {
        super.replaceData(list);
        // Logs the row count after the replacement.
        Log.e("getList","refreshDatas=="+mData.size());
    }

    public void addDatas(List<JinDouFreeGoodsModel.ListBean> list) {
        // Appends a further page after the current rows without clearing them.
        super.addData(list);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String url);
    }
}
