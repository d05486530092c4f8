/*
 * Binds collected goods rows for a RecyclerView through BaseQuickAdapter in the same way as the
 * collection adapter, but edit mode starts on, so checkboxes show from the first bind, and the
 * extra tv_daoshou label is coloured with the price. Each row greys out when status is not 1 and
 * takes a platform icon from its type code; user taps on a checkbox store the choice in the item's
 * check flag inside collectionList and report the position through OnItemOnClickListener. Tapping
 * a row opens a goods detail screen when signed in, a separate screen for inactive items, or the
 * login screen otherwise. collectionList must track the list the adapter shows, which the
 * constructor and refreshDatas maintain.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.GoodsDetailNoDateActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyCollectionModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class MyCollectionGoodsNewAdapter extends BaseQuickAdapter<MyCollectionModel, BaseViewHolder> {
    /**
     * References the base adapter's data list; setEdit and the checkbox handler read and write
     * items here by position.
     */
    private List<MyCollectionModel> collectionList;

    public MyCollectionGoodsNewAdapter(List<MyCollectionModel> myCollectionModels) {
        super(R.layout.item_collectiongoods,myCollectionModels);
        this.collectionList = myCollectionModels;
    }

    //单条刷新
    @Override
    public void setData(int index, MyCollectionModel data) {
        // Delegates to the base, which replaces the item at index and refreshes that single row.
        super.setData(index, data);
    }

    /**
     * Starts true, so checkboxes are visible until setEdit(false, ...) is called.
     */
    private boolean isedit = true;

    @Override
    protected void convert(final BaseViewHolder viewHolder, final MyCollectionModel date) {
        final CornerImageView imgGoods = (CornerImageView) viewHolder.getView(R.id.img_goods);
        final CheckBox cbSelect = (CheckBox) viewHolder.getView(R.id.checkbox_sel);
        ImageView imgType = (ImageView) viewHolder.getView(R.id.img_type);
        ImageView imgShixiao = (ImageView) viewHolder.getView(R.id.img_shixiao);
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tvNewPrice = (TextView) viewHolder.getView(R.id.tv_newprice);
        TextView tvMonthSell = (TextView) viewHolder.getView(R.id.tv_monthsell);
        TextView tvDaoshou = (TextView) viewHolder.getView(R.id.tv_daoshou);
        imgGoods.setType(1);

        // Double.parseDouble throws on a null or non-numeric volume, so such an item cannot bind;
        // the price text set here is replaced in the status branch below.
        viewHolder.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())));
        //商品图片
        ImageGlideUtil.loadGoodsImg(mContext,imgGoods,date.getPict_url());
        //商品类型(1：淘宝 2：京东 6、7：天猫)，失效商品显示灰色图标
        if (date.getType().equals("1")) {
            // Calling equals on the type requires it to be non-null; status 1 picks the coloured
            // icon, anything else the grey one, as for types 2, 6 and 7 below.
            if (date.getStatus() == 1){
                imgType.setImageResource(R.drawable.ic_taobaosmall);
            }else {
                imgType.setImageResource(R.drawable.ic_tbgray);
            }
        } else if (date.getType().equals("2")) {
            if (date.getStatus() == 1){
                imgType.setImageResource(R.drawable.ic_jingdongsmall);
            }else {
                imgType.setImageResource(R.drawable.ic_jdgray);
            }
        } else if (date.getType().equals("6")||date.getType().equals("7")) {
            if (date.getStatus() == 1){
                imgType.setImageResource(R.drawable.ic_tianmao);
            }else {
                imgType.setImageResource(R.drawable.ic_tmgray);
            }
        } else {
            // Unknown type codes clear the icon so a reused view does not show the previous item's
            // platform.
            imgType.setImageDrawable(null);
        }
        // Status 1 is an active item; any other value greys all text and shows the inactive
        // marker.
        if (date.getStatus() == 1){
            imgShixiao.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvNewPrice.setTextColor(mContext.getResources().getColor(R.color.c_E4211A));
            tvMonthSell.setTextColor(mContext.getResources().getColor(R.color.bg_999999));
            // Replaces the chained price text, so active items always use initPrice and inactive
            // ones initPriceC1.
            tvNewPrice.setText(Html.fromHtml(StringUtil.initPrice(date.getEnd_price())));
            // The tv_daoshou label follows the price colour: red when active, grey otherwise.
            tvDaoshou.setTextColor(mContext.getResources().getColor(R.color.c_E4211A));
        }else {
            imgShixiao.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            tvNewPrice.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            tvMonthSell.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            tvNewPrice.setText(Html.fromHtml(StringUtil.initPriceC1(date.getEnd_price())));
            tvDaoshou.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
        }

        // When edit mode is off the checkbox is hidden but its checked state is not reset.
        if (isedit){
            cbSelect.setVisibility(View.VISIBLE);
            // setChecked runs while a reused view may still hold the previous binding's listener;
            // the isPressed check below stops that listener from acting on it.
            cbSelect.setChecked(date.isIscheck());
        }else {
            cbSelect.setVisibility(View.GONE);
        }
        //复选框的回调
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores programmatic changes from binding and setEdit refreshes; only a user
                // touch updates the model.
                if (!buttonView.isPressed()) {
                    return;
                }else {
                    // Stores the choice at the current layout position before notifying, so the
                    // host sees the updated flag; the listener has no null check and must be
                    // registered first.
                    collectionList.get(viewHolder.getLayoutPosition()).setIscheck(isChecked);
                    onCheckListener.onItemCheckClick(viewHolder.getLayoutPosition());
                }

            }
        });


        //商品详情
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without sign-in the row always opens the login screen.
                if (SharedPreferencesManager.isSignIn()){
                    if (date.getStatus() == 1) {
                        // Type "2" sends pageType "2" and goods_info as Gson JSON; every other
                        // type sends pageType "1" with the id alone.
                        if (date.getType().equals("2")) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "2");
                            intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));//转为json传递
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "1");
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Inactive items go to GoodsDetailNoDateActivity with the same extras as
                        // active ones.
                        if (date.getType().equals("2")) {
                            Intent intent = new Intent(mContext, GoodsDetailNoDateActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "2");
                            intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));//转为json传递
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, GoodsDetailNoDateActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "1");
                            mContext.startActivity(intent);
                        }
                    }
                }else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    //清空
    public void clearDatas() {
        // Clears the shown list in place and redraws; since collectionList is the same list,
        // setEdit then has nothing to loop over.
        mData.clear();
        notifyDataSetChanged();
    }

    // 刷新数据
    public void refreshDatas(List<MyCollectionModel> data) {
        // collectionList is re-pointed at mData after replacement so position-based lookups match
        // the rows shown.
        super.replaceData(data);
        collectionList = mData;
    }

    // 添加数据
    public void addDatas(List<MyCollectionModel> data) {
        // Adds items to the end of the shown list; collectionList sees them while it still
        // references mData.
        super.addData(data);
    }

    //回调接口对象，rv每一行区域的点击的回调接口
    private MyCollectionGoodsNewAdapter.OnItemOnClickListener onCheckListener;

    /**
     * Callback that receives the layout position of a checkbox the user changed.
     */
    public interface OnItemOnClickListener {
        void onItemCheckClick(int i);//点击的回调接口，回调每一行num
    }

    public void setOnItemGoBuyListener(MyCollectionGoodsNewAdapter.OnItemOnClickListener itemOnClickListener) {
        // Registers the checkbox callback; it reports check changes only, not row clicks.
        this.onCheckListener = itemOnClickListener;
    }

    //是否显示选择框以及编辑状态下的选中状态
    public void setEdit(boolean isEdit, boolean ischeck) {
        // Every item's flag is set to ischeck before the full redraw, e.g. setEdit(true, true)
        // checks all rows and setEdit(false, false) hides the boxes and clears every selection.
        this.isedit = isEdit;
        for (int i = 0; i < collectionList.size(); i++) {
            collectionList.get(i).setIscheck(ischeck);
        }
        notifyDataSetChanged();
    }
}
