/*
 * Shows a hot-sell ranking screen. The presenter first fetches the category list, and on success
 * builds one ViewPager page and one sliding-tab title per category. Three time tabs (two-hour,
 * day, yesterday) map to type values 1, 2 and 3. The activity loads no goods itself: it only posts
 * EventBus events carrying the selected type, page index and category id. It posts a type-change
 * event when the page changes and a time-change event when the time range changes. The fields
 * type, currentFragment and cateList hold the current selection, which the click handler and the
 * page listener share.
 */
package com.pribevan.www.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.adapter.CommonActiveHotSellPagerAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.FirstActiveHotSellTimeChangeEvent;
import com.pribevan.www.event.FirstActiveHotSellTypeChangeEvent;
import com.pribevan.www.fragment.FirstActiveHotSellPageFragment;
import com.pribevan.www.model.DouHaoHuoCateModel;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;
import com.pribevan.www.widget.CheckableTextView;
import com.pribevan.www.widget.CustomPanAnimation_HoeSellView;
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FirstActiveHotSellActivity extends BaseActivity implements FirstActiveView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.slidTab)
    SlidingTabLayout slidTab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.customPanel)
    CustomPanAnimation_HoeSellView customPanel;
    private FirstActivePresent mvpPresenter;
    private RelativeLayout.LayoutParams item_bar;
    /**
     * Index of the time tab the panel last animated to; publicPlatset animates from here to
     * currentPosition.
     */
    private int oldPosition;
    private List<DouHaoHuoCateModel> mdatatype = new ArrayList<>();
    private CommonActiveHotSellPagerAdapter mPagerAdapter;
    /**
     * After publicPlatset exactly one of these three flags is true; they mirror the checked time
     * tab and let a click on the already selected tab be ignored.
     */
    private boolean isTwoHour = true;
    /**
     * Selected time tab index, 0 to 2; every place that sets it also sets type to this value plus
     * one.
     */
    private int currentPosition;
    private boolean isDay = false;
    private boolean isYestday = false;
    /**
     * Time-range code passed to the presenter and carried in every event: 1 for two-hour, 2 for
     * day, 3 for yesterday.
     */
    private int type = 1;
    @BindView(R.id.tv_twohour)
    CheckableTextView tvTwohour;
    @BindView(R.id.tv_day)
    CheckableTextView tvDay;
    @BindView(R.id.tv_yestday)
    CheckableTextView tvYestday;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    /**
     * Categories from the last successful response; list index equals tab index and pager
     * position, so cateList.get(position) is the category of the page on screen.
     */
    private List<FirstHotSellModel.CateListBean> cateList = new ArrayList<>();
    /**
     * Pager position last reported by onPageSelected, 0 until the user changes page; time-change
     * events use it to pick the category.
     */
    private int currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotsell;
    }

    @Override
    public void initView() {
        initStateBarHigh();
        StatusBarUtil.setTransparentForImageViewInFragment(FirstActiveHotSellActivity.this, null);
        mvpPresenter = new FirstActivePresent(this);
        // The initial request uses the two-hour type; goods are not requested here but only after
        // the categories arrive in getHotSellSuccess.
        mvpPresenter.getHotSell(type, "0", "1");

        // Three animation positions, one per time tab; publicPlatset(0) then checks the two-hour
        // tab while oldPosition and currentPosition are both 0.
        customPanel.setAnimatorCount(3);
        publicPlatset(0);
    }

    /**
     * Gives the llState spacer the status bar's height, so content starts below the transparent
     * status bar.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> list, String msg, int code) {

    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel firstTaobaoBaoyouModel, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel firstTaobaoBaoyouModel, String msg, int code) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> srarchBannerList, String msg, int code) {

    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel firstHotSellModel, String msg, int code) {
        // 2000 is the success code; any other code only shows the server message, and a success
        // with no categories does nothing, so rlSort is made visible on this path alone.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(firstHotSellModel) && EmptyUtil.isNotEmpty(firstHotSellModel.getCateList())) {
                rlSort.setVisibility(View.VISIBLE);
                cateList = firstHotSellModel.getCateList();
                initFragment();//加载fragment
                //加载fragment完成后（页面排好之后），开始请求商品列表
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FirstActiveHotSellTypeChangeEvent(type, 0, cateList.get(0).getCateId()));
                    }
                });

            }


        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel pddDateModel, String msg, int code) {

    }


    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel firstActiveDaPaiModel, String msg, int code) {

    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel firstActiveDaPaiModel, String msg, int code) {

    }

    @Override
    public void getFirstActiveDateFail(String msg) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    /**
     * Each time tab sets currentPosition and type as a pair (0 and 1, 1 and 2, 2 and 3), updates
     * the checks and animation, then sends a time-change event for the page now shown.
     */
    @OnClick({R.id.iv_back, R.id.tv_twohour, R.id.tv_day, R.id.tv_yestday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_twohour:
                // Clicking the tab that is already selected does nothing. The time tabs are shown
                // only once the categories have loaded, so the cateList reads below have a category.
                if (!isTwoHour) {
                    currentPosition = 0;
                    type = 1;
                    publicPlatset(currentPosition);
                    EventBus.getDefault().post(new FirstActiveHotSellTimeChangeEvent(type,currentFragment,cateList.get(currentFragment).getCateId()));
                }

                break;
            // Example: on page 2 with two-hour selected, tapping day gives currentPosition 1, type
            // 2 and an event of (2, 2, cateList.get(2).getCateId()).
            case R.id.tv_day:
                if (!isDay) {
                    currentPosition = 1;
                    type = 2;
                    publicPlatset(currentPosition);
                    EventBus.getDefault().post(new FirstActiveHotSellTimeChangeEvent(type,currentFragment,cateList.get(currentFragment).getCateId()));
                }
                break;
            case R.id.tv_yestday:
                if (!isYestday) {
                    currentPosition = 2;
                    type = 3;
                    publicPlatset(currentPosition);
                    EventBus.getDefault().post(new FirstActiveHotSellTimeChangeEvent(type,currentFragment,cateList.get(currentFragment).getCateId()));
                }
                break;
        }
    }

    /**
     * 切换时间选项卡时，更新选中状态并执行动画
     */
    private void publicPlatset(int position) {
        // A position outside 0 to 2 leaves the flags unchanged but still reapplies the checks and
        // the animation.
        if (position == 0) {
            isTwoHour = true;
            isDay = false;
            isYestday = false;
        } else if (position == 1) {
            isTwoHour = false;
            isDay = true;
            isYestday = false;

        } else if (position == 2) {
            isTwoHour = false;
            isDay = false;
            isYestday = true;
        }
        tvTwohour.setChecked(isTwoHour);
        tvDay.setChecked(isDay);
        tvYestday.setChecked(isYestday);
        // Called before oldPosition is updated, so it receives the previous and the new tab, for
        // example (0, 2) when moving from two-hour to yesterday; on the first call from initView
        // both are 0.
        customPanel.toAnimPan(oldPosition, currentPosition);
        // After this, oldPosition always equals currentPosition, ready for the next switch.
        if (oldPosition != currentPosition) {
            oldPosition = currentPosition;
        }
    }

    // 初始化SlidTabLayout和内部Fragment
    private void initFragment() {
        // Rebuilt from cateList on each call; fragment i and title i come from the same category,
        // so tabs and pages stay aligned.
        mFragments = new ArrayList<>();
        //显示tab标题
        String[] str1 = new String[cateList.size()];
        for (int i = 0; i < cateList.size(); i++) {
            // Each fragment gets only its index; the events pair that index with the category id.
            mFragments.add(FirstActiveHotSellPageFragment.newInstance(i));
            str1[i] = cateList.get(i).getName();
        }
        //绑定适配器
        mPagerAdapter = new CommonActiveHotSellPagerAdapter(getSupportFragmentManager(), cateList, mFragments);
        viewPager.setAdapter(mPagerAdapter);
        //绑定标题栏
        slidTab.setViewPager(viewPager, str1);

        //设置第一页选中
        slidTab.setCurrentTab(0);
        slidTab.notifyDataSetChanged();

        // Tab taps need no handling here, because the strip moves the pager when a tab is tapped,
        // which fires onPageSelected below.
        slidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("vpMainOne", position + "=position");

                // Stored so a later time-tab click targets this page; the event carries the
                // current type, so a newly shown page gets the range already selected.
                currentFragment = position;
                EventBus.getDefault().post(new FirstActiveHotSellTypeChangeEvent(type, position,cateList.get(position).getCateId()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
