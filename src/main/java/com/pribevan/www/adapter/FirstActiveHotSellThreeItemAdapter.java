/*
 * Binds hot-selling goods rows into a RecyclerView through BaseQuickAdapter. convert fills each
 * row's title, current price, struck-through old price and image, then attaches a click handler. A
 * signed-in tap first reports a click count through the FirstPresent given to the constructor,
 * then opens GoodsDetailActivity for the item. A signed-out tap opens LoginWechatActivity instead.
 * clearDatas, refreshDatas and addDatas change the list and let the library redraw the affected
 * rows.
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
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstActiveHotSellThreeItemAdapter extends BaseQuickAdapter<FirstCommonDateModel.RxBean.DataBeanXX, BaseViewHolder> {
    private List<FirstCommonDateModel.RxBean.DataBeanXX> dataBeans;


    private OnItemOnClickListener onItemOnClickListener;
    /**
     * Presenter held from construction and read only by the click handler, to send the click-count
     * request.
     */
    private FirstPresent mvpPresenter;

    public FirstActiveHotSellThreeItemAdapter(List<FirstCommonDateModel.RxBean.DataBeanXX> dataBeans,
                                              FirstPresent mPresenter) {
        super(R.layout.item_firsthotsellgoods, dataBeans);
        this.dataBeans = dataBeans;
        this.mvpPresenter = mPresenter;
    }

    /**
     * Passes straight to BaseQuickAdapter, which puts data at position and refreshes that one row.
     */
    @Override
    public void setData(int position, FirstCommonDateModel.RxBean.DataBeanXX data) {
        super.setData(position, data);
    }

    /**
     * The library calls this on every bind, including rows whose views are being reused, so each
     * value set here overwrites whatever the previous item left in the row.
     */
    @Override
    protected void convert(BaseViewHolder holder, FirstCommonDateModel.RxBean.DataBeanXX date) {
        TextView tvOldPrice = holder.getView(R.id.tv_oldprice);
        CornerImageView imagGoods = holder.getView(R.id.img_goods);
        imagGoods.setType(1);
        // The StringUtil price strings are parsed with Html.fromHtml, so any markup they hold is
        // rendered as styling instead of being shown as text.
        holder.setText(R.id.tv_title, date.getItemtitle())  //标题
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_oldprice, Html.fromHtml(StringUtil.initPriceGray(date.getItemprice())));
        // The strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageGlideUtil.loadGoodsImg(mContext, imagGoods, date.getItempic());


        //跳转商品详情。
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on each bind and captures that bind's item, so a reused row
            // opens the item it currently shows.
            @Override
            public void onClick(View v) {
                //登录状态
                if (SharedPreferencesManager.isSignIn()) {
                    //点击量
                    Map<String, String> map = new HashMap<>();
                    // Only signed-in taps are counted, and the count request is sent before the
                    // detail screen starts; getCountClick receives this single action entry.
                    map.put("action", "sell_like_hot_cakes_ranking");
                    mvpPresenter.getCountClick(map);

                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", date.getItemid());
                    // This list sends pageType "1"; FirstActiveJDBaoYouAdapter sends "2" together
                    // with a goods_info extra.
                    intent.putExtra("pageType", "1");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    // 清除数据集合并刷新
    public void clearDatas() {
        // Empties the adapter's backing list in place and redraws every row; the dataBeans field
        // is left as it was.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新
     *
     * @param dataBeans
     */
    public void refreshDatas(List<FirstCommonDateModel.RxBean.DataBeanXX> dataBeans) {
        this.dataBeans = dataBeans;
        // dataBeans is pointed at the new list first, then replaceData swaps the shown items for
        // it and refreshes.
        super.replaceData(dataBeans);
    }

    /**
     * 加载
     *
     * @param list
     */
    public void addDatas(List<FirstCommonDateModel.RxBean.DataBeanXX> list) {
        // Appends after the current items and notifies only the inserted range, so rows already on
        // screen are not rebound.
        super.addData(list);
    }

    /**
     * Callback with a single item-id method; setOnItemGoBuyListener stores an instance in the
     * field.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String id);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
}
