/*
 * Binds each MyCollectionModel to a goods row with a date header, platform icon, price and monthly
 * volume, and handles taps and edit-mode check boxes. Rows whose status is not 1 are drawn in grey
 * with the img_result overlay and open a different detail screen. collectionList is read by
 * position in convert, the checkbox listener and setEdit, so it has to hold the same rows in the
 * same order as the adapter's data; refreshDatas points it back at mData. Check changes made by a
 * user are written to the model and the row's position is reported to the listener set through
 * setOnItemGoBuyListener.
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

public class MyFollowGoodsAdapter extends BaseQuickAdapter<MyCollectionModel, BaseViewHolder> {

    /**
     * Gets the layout position of a row after the user presses its check box. It is assigned only
     * through setOnItemGoBuyListener.
     */
    private OnItemOnClickListener onCheckListener;
    /**
     * Whether rows show their check box. It changes only in setEdit, which rebinds every row.
     */
    private boolean isedit;
    /**
     * Indexed by layout position, so a position can only find the right model while this list
     * matches the adapter's rows.
     */
    private List<MyCollectionModel> collectionList;

    public MyFollowGoodsAdapter(List<MyCollectionModel> collectionList) {
        super(R.layout.item_followgoods, collectionList);
        this.collectionList = collectionList;
    }

    @Override
    public void setData(int position, MyCollectionModel data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final MyCollectionModel date) {
        CornerImageView img_pic = viewHolder.getView(R.id.img_goods);
        CheckBox ckb_select = viewHolder.getView(R.id.checkbox_sel);
        ImageView img_itemType = viewHolder.getView(R.id.img_type);
        ImageView img_result = viewHolder.getView(R.id.img_shixiao);
        TextView txt_txt = viewHolder.getView(R.id.tv_title);
        TextView txt_price = viewHolder.getView(R.id.tv_newprice);
        TextView txt_expected = viewHolder.getView(R.id.tv_monthsell);
        TextView txt_staged = viewHolder.getView(R.id.tv_data);
        TextView tv_daoshou = viewHolder.getView(R.id.tv_daoshou);

        img_pic.setType(1);

        // The first row always shows a header. A later row shows one only when its history_time
        // differs from the row above. With times A, A, B, headers appear on rows 0 and 2 and row 1
        // joins A's group. The lookup goes through collectionList by position, not through date.
        if (viewHolder.getLayoutPosition() > 0) {
            if (collectionList.get(viewHolder.getLayoutPosition()).getHistory_time().equals(collectionList.get(viewHolder.getLayoutPosition() - 1).getHistory_time())) {
                txt_staged.setVisibility(View.GONE);
            } else {
                txt_staged.setVisibility(View.VISIBLE);
                // A header whose history_time equals the model's day_time reads "今天". Any other
                // header shows the history_time string as it is.
                if (date.getHistory_time().equals(date.getDay_time())) {
                    txt_staged.setText("今天");
                } else {
                    txt_staged.setText(date.getHistory_time());
                }
            }
        } else {
            txt_staged.setVisibility(View.VISIBLE);
            if (date.getHistory_time().equals(date.getDay_time())) {
                txt_staged.setText("今天");
            } else {
                txt_staged.setText(date.getHistory_time());
            }
        }
        // Volume is parsed as a double before doubleDecimalTwo formats it, so a null or
        // non-numeric volume throws here. The price set here is set again below in the colour
        // chosen by status.
        viewHolder.setText(R.id.tv_title, "\t  \t" + date.getTitle())
                .setText(R.id.tv_newprice, Html.fromHtml(StringUtil.initPrice(date.getEnd_price())))
                .setText(R.id.tv_monthsell, "月销" + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getVolume())));

        ImageGlideUtil.loadGoodsImg(mContext, img_pic, date.getPict_url());

        // The platform icon is chosen by type and greyed when status is not 1. Types other than
        // "1", "2", "6" and "7" show no icon.
        if (date.getType().equals("1")) {
            if (date.getStatus() == 1) {
                img_itemType.setImageResource(R.drawable.ic_taobaosmall);
            } else {
                img_itemType.setImageResource(R.drawable.ic_tbgray);
            }
        } else if (date.getType().equals("2")) {
            if (date.getStatus() == 1) {
                img_itemType.setImageResource(R.drawable.ic_jingdongsmall);
            } else {
                img_itemType.setImageResource(R.drawable.ic_jdgray);
            }
        } else if (date.getType().equals("6") || date.getType().equals("7")) {
            if (date.getStatus() == 1) {
                img_itemType.setImageResource(R.drawable.ic_tianmao);
            } else {
                img_itemType.setImageResource(R.drawable.ic_tmgray);
            }
        } else {
            img_itemType.setImageDrawable(null);
        }

        // Status 1 shows the normal colours and a price from initPrice. Any other status shows
        // img_result, greys all four texts and formats the price with initPriceC1.
        if (date.getStatus() == 1) {
            img_result.setVisibility(View.GONE);
            txt_txt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            txt_price.setTextColor(mContext.getResources().getColor(R.color.c_E4211A));
            txt_expected.setTextColor(mContext.getResources().getColor(R.color.bg_999999));
            txt_price.setText(Html.fromHtml(StringUtil.initPrice(date.getEnd_price())));
            tv_daoshou.setTextColor(mContext.getResources().getColor(R.color.c_E4211A));
        } else {
            img_result.setVisibility(View.VISIBLE);
            txt_txt.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            txt_price.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            txt_expected.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
            txt_price.setText(Html.fromHtml(StringUtil.initPriceC1(date.getEnd_price())));
            tv_daoshou.setTextColor(mContext.getResources().getColor(R.color.c_c1c1c1));
        }

        // In edit mode each row shows its own model flag, which setEdit sets for every row at
        // once. Outside edit mode the model flag is left untouched.
        if (isedit) {
            ckb_select.setVisibility(View.VISIBLE);
            ckb_select.setChecked(date.isIscheck());
        } else {
            ckb_select.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row reports its current holder.
        // The setChecked call above runs while the previous binding's listener is still attached,
        // and the isPressed guard keeps that call from being treated as a user change.
        ckb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // The position is read when the box changes, not when the row was bound. The flag
                // goes onto the model at that position in collectionList.
                collectionList.get(viewHolder.getLayoutPosition()).setIscheck(isChecked);
                onCheckListener.onItemCheckClick(viewHolder.getLayoutPosition());
            }
        });


        //监听方法
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // A user who is not signed in is sent to the login screen. A signed-in user goes to
            // GoodsDetailActivity when status is 1 and to GoodsDetailNoDateActivity otherwise.
            // Type "2" passes pageType "2" plus goods_info as JSON. Every other type passes
            // pageType "1" and only the goods id.
            @Override
            public void onClick(View v) {
                if (SharedPreferencesManager.isSignIn()) {
                    if (date.getStatus() == 1) {
                        if (date.getType().equals("2")) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "2");
                            intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "1");
                            mContext.startActivity(intent);
                        }
                    } else {
                        if (date.getType().equals("2")) {
                            Intent intent = new Intent(mContext, GoodsDetailNoDateActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "2");
                            intent.putExtra("goods_info", new Gson().toJson(date.getGoods_info()));
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, GoodsDetailNoDateActivity.class);
                            intent.putExtra("goodsId", date.getNum_iid());
                            intent.putExtra("pageType", "1");
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginWechatActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }


    /**
     * Empties the backing list in place and redraws. collectionList is not reassigned here.
     */
    public void clearDatas() {
        super.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps collectionList on the adapter's data list so the position lookups in convert read the new rows.
     */
    public void refreshDatas(List<MyCollectionModel> dataBean) {
        super.replaceData(dataBean);
        this.collectionList = mData;
    }

    /**
     * Appends through the base adapter. collectionList is not reassigned, so position lookups see
     * the new rows only if it refers to the same list.
     */
    public void addDatas(List<MyCollectionModel> dataBeen) {
        super.addData(dataBeen);
    }

    /**
     * Despite its name, this registers the check-box callback.
     */
    public void setOnItemGoBuyListener(OnItemOnClickListener listener) {
        onCheckListener = listener;
    }

    /**
     * The first flag toggles edit mode and the second checks or unchecks every row: it is written
     * to each model, and all rows are rebound to show it.
     */
    public void setEdit(boolean bln, boolean bln_) {
        isedit = bln;
        for (int i = 0; i < collectionList.size(); i++) {
            collectionList.get(i).setIscheck(bln_);
        }
        // Rebinding runs convert again, so each visible box picks up the new model flag and
        // visibility.
        notifyDataSetChanged();
    }

    /**
     * Receives the layout position of the row whose check box the user changed.
     */
    public interface OnItemOnClickListener {
        void onItemCheckClick(int i);
    }
}
