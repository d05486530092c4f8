/*
 * Binds the home screen's platform-entry icons, showing each entry's name, icon and a recommended
 * badge, and routes taps by the entry's type. Type 7 entries are matched by their path string to
 * an in-app screen, each one opened only for a signed-in user and otherwise replaced by the WeChat
 * login screen. Types 1, 2 and 3 report a click and hand the path, with a platform code, to the
 * listener registered through setOnItemGoBuyListener. That listener must therefore be set before
 * any such entry can be tapped. Click statistics go through the shared presenter's getCountClick.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.DouYinGoodsListActivity;
import com.pribevan.www.activity.FirstActiveBaoKuanActivity;
import com.pribevan.www.activity.FirstActiveBaoYouActivity;
import com.pribevan.www.activity.FirstActiveDaPaiActivity;
import com.pribevan.www.activity.FirstActiveYouXuanActivity;
import com.pribevan.www.activity.FirstHighCommissionActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.WaimaiActivity;
import com.pribevan.www.activity.WebViewNoTitleBarActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 首页 平台入口列表适配器
 */
public class FirstPlatformAdapter extends BaseQuickAdapter<FirstCommonDateModel.IconsTagsBean, BaseViewHolder> {
    private List<FirstCommonDateModel.IconsTagsBean> icons_tags;
    /**
     * Receives the type 1, 2 and 3 taps; it is only assigned by setOnItemGoBuyListener and is
     * called without a null check.
     */
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * Used only by requestCountClick, so it must be non-null before any counted entry is tapped.
     */
    private FirstPresent mvpPresenter;

    /**
     * The given list becomes the adapter's backing data, bound with the item_firstplatform row
     * layout.
     */
    public FirstPlatformAdapter(List<FirstCommonDateModel.IconsTagsBean> data, FirstPresent presenter) {
        super(R.layout.item_firstplatform, data);
        this.icons_tags = data;
        this.mvpPresenter = presenter;
    }

    @Override
    public void setData(int index, @Nullable FirstCommonDateModel.IconsTagsBean data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FirstCommonDateModel.IconsTagsBean date) {
        CornerImageView imgGoods = helper.getView(R.id.img_goods);
        ImageView imgTuijian = helper.getView(R.id.img_tuijian);

        imgGoods.setType(0);

        helper.setText(R.id.tv_title, date.getName());
        ImageGlideUtil.loadGoodsImg(mContext, imgGoods, date.getIcon());
        // An is_recommend of 1 shows the badge, and any other value hides it with INVISIBLE, which
        // keeps its layout space. Both branches set visibility because a recycled holder keeps the
        // badge state of the item it showed last.
        if (date.getIs_recommend() == 1) {
            //是否为推荐
            imgTuijian.setVisibility(View.VISIBLE);
        } else {
            imgTuijian.setVisibility(View.INVISIBLE);
        }

        // The listener captures the item bound now, and each rebind of a recycled holder installs
        // a new listener for its new item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 7 entries are matched by exact path string, and a path that matches no
                // branch does nothing. Every branch checks sign-in first and sends a signed-out
                // user to LoginWechatActivity.
                if (date.getType() == 7) {
                    //自定义icon
                    if (date.getPath().equals("weimai")) {
                        //外卖
                        if (SharedPreferencesManager.isSignIn()) {
                            Intent intent = new Intent(mContext, WaimaiActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("jingxuan")) {
                        //高佣精选
                        if (SharedPreferencesManager.isSignIn()) {
                            Intent intent = new Intent(mContext, FirstHighCommissionActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("xinshoujiaocheng")) {
                        //新手教程
                        if (SharedPreferencesManager.isSignIn()) {
                            // The click is counted only for signed-in users, before the web screen
                            // opens; a signed-out tap is not counted.
                            requestCountClick("beginner_guide_click");
                            Intent intent3 = new Intent(mContext, WebViewNoTitleBarActivity.class);
                            // The screen to open is chosen by this pageType extra, not by a URL.
                            intent3.putExtra("pageType", "新手教程");
                            mContext.startActivity(intent3);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("qiandao")) {
                        //每日签到
                        if (SharedPreferencesManager.isSignIn()) {
                            // Unlike the other branches, this one starts no activity but posts a
                            // MainEvent carrying MainEnum.TWO on the default EventBus, leaving the
                            // response to whichever subscriber is registered.
                            EventBus.getDefault().post(new MainEvent(MainEnum.TWO));
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("douhaohuo")) {
                        //抖音商品列表
                        if (SharedPreferencesManager.isSignIn()) {
                            requestCountClick("douhaohuo_click");
                            Intent intent = new Intent(mContext, DouYinGoodsListActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("9_9baoyou")) {
                        //9.9包邮
                        if (SharedPreferencesManager.isSignIn()) {
                            requestCountClick("9_9free_shipping_click");
                            Intent intent = new Intent(mContext, FirstActiveBaoYouActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("baokuan")) {
                        //优惠爆款
                        if (SharedPreferencesManager.isSignIn()) {
                            requestCountClick("recommend_click");
                            Intent intent = new Intent(mContext, FirstActiveBaoKuanActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("haohuoyouxuan")) {
                        //好货优选
                        if (SharedPreferencesManager.isSignIn()) {
                            requestCountClick("good_selection_click");
                            Intent intent = new Intent(mContext, FirstActiveYouXuanActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (date.getPath().equals("dapaizhuanhchang")) {
                        //大牌专场
                        if (SharedPreferencesManager.isSignIn()) {
                            requestCountClick("big_night_click");
                            Intent intent = new Intent(mContext, FirstActiveDaPaiActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginWechatActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                } else if (date.getType() == 1) {
                    //淘宝商品
                    requestCountClick("taobao_click");
                    onItemOnClickListener.onItemBuyClick("1", date.getPath());
                } else if (date.getType() == 2) {
                    //京东商品
                    requestCountClick("jingdong_click");
                    onItemOnClickListener.onItemBuyClick("2", date.getPath());
                } else if (date.getType() == 3) {
                    //拼多多商品
                    requestCountClick("pinduoduo_click");
                    // Type 3 maps to platform code "4", not "3".
                    onItemOnClickListener.onItemBuyClick("4", date.getPath());
                    Log.e("platId", date.getPath() + "==");
                }

            }
        });

    }

    //统计
    private void requestCountClick(String action) {
        // Each call sends a one-entry map, for example {"action": "recommend_click"}, to the
        // presenter.
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        mvpPresenter.getCountClick(params);
    }

    /**
     * Empties the backing list in place and then redraws every row.
     */
    public void clearDatas() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public void refreshDatas(List<FirstCommonDateModel.IconsTagsBean> data) {
        // Remembers the new list and lets replaceData swap the displayed rows and refresh.
        icons_tags = data;
        super.replaceData(data);
    }

    public void addDatas(List<FirstCommonDateModel.IconsTagsBean> data) {
        // Appends the items after the existing rows.
        super.addData(data);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * The first argument is the platform code string built in the click handler, and the second is
     * the entry's path.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String type, String plateType);

    }

}
