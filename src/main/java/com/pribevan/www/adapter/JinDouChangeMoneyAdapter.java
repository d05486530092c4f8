/*
 * Binds each exchange-goods row from JinDouChangeMoneyModel.ListBean. convert fills the title, the
 * integral and the exchanged count, picks a gray or yellow icon by stock, loads the goods image
 * and wires a row tap. The tap reads sign-in state at click time: signed-in users go to
 * GoodsDetailMoneyChangeActivity with the item's id as "goodsId", and everyone else goes to the
 * login screen. Callers replace the list with refreshDatas, append a page with addDatas and empty
 * it with clearDatas.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailMoneyChangeActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class JinDouChangeMoneyAdapter extends BaseQuickAdapter<JinDouChangeMoneyModel.ListBean, BaseViewHolder> {
    private List<JinDouChangeMoneyModel.ListBean> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    public JinDouChangeMoneyAdapter(List<JinDouChangeMoneyModel.ListBean> dataBeans) {
        // The row layout is item_jindouchange, and the passed list becomes the adapter's backing
        // data.
        super(R.layout.item_jindouchange, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, JinDouChangeMoneyModel.ListBean data) {
        // Delegates unchanged to BaseQuickAdapter, which replaces the item at position.
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinDouChangeMoneyModel.ListBean date) {
        TextView tvJindounum = helper.getView(R.id.tv_jindounum);
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        imgGoods.setType(1);
        // getExchange must hold numeric text, since Double.parseDouble throws
        // NumberFormatException otherwise; for example "12" is parsed to 12.0 and passed to
        // doubleDecimalTwo, and the "已兑换" prefix is added before it.
        helper.setText(R.id.tv_title, date.getGoods_title())
                .setText(R.id.tv_jindounum, date.getIntegral())
                .setText(R.id.tv_changenum, "已兑换" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getExchange())));
        Drawable drawable;
        // Stock is compared as the exact string "0", so only that text shows the gray icon; "00"
        // or "0.0" count as in stock.
        if (date.getStock().equals("0")) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_jindougray);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_jindouyellow);
        }
        // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used;
        // without bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvJindounum.setCompoundDrawables(drawable, null, null, null);
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getGoods_image());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-in is read when the row is tapped, not when it is bound, so a login made
                // after binding takes effect without a rebind.
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mContext, GoodsDetailMoneyChangeActivity.class);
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
        // Clears the adapter's own list in place and redraws, leaving no rows.
        mData.clear();
        notifyDataSetChanged();
    }

    public void refreshDatas(List<JinDouChangeMoneyModel.ListBean> list) {
        this.dataBeans = list;
        // replaceData swaps in the new items and redraws the whole list, whereas addDatas appends
        // after the current rows.
        super.replaceData(list);
    }

    public void addDatas(List<JinDouChangeMoneyModel.ListBean> list) {
        super.addData(list);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String url);
    }
}
