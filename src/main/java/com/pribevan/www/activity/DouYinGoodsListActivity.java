/*
 * Shows goods categories as a swipeable pager with a sliding tab strip. On init the presenter
 * fetches the categories. A successful reply builds one page fragment and one tab title per
 * category, in the same order. The category list mdatatype is shared by the titles, the pager
 * adapter and the page-change listener, so index i means the same category everywhere. The
 * selected category is posted on the default EventBus: once for index 0 after the first layout,
 * then on each page selection.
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
import com.pribevan.www.adapter.CommonPagerDouHaoHuoAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.DouHaoHuoTypeChangeEvent;
import com.pribevan.www.fragment.DouHaoHuoTypePageFragment;
import com.pribevan.www.model.DouHaoHuoCateModel;
import com.pribevan.www.model.DouHaoHuoListModel;
import com.pribevan.www.present.DouHaoHuoPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.DouHaoHuoView;
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DouYinGoodsListActivity extends BaseActivity implements DouHaoHuoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.slidTab)
    SlidingTabLayout slidTab;

    @BindView(R.id.vp_main_one)
    NoScrollViewPager vpMainOne;
    /**
     * Cast to RelativeLayout params, so llState's parent in the layout must be a RelativeLayout or
     * the cast throws ClassCastException.
     */
    private RelativeLayout.LayoutParams item_bar;

    private ArrayList<Fragment> mFragments;
    /**
     * Starts empty and is replaced by the list passed to getDouHaohuoCateSuccess.
     */
    private List<DouHaoHuoCateModel> mdatatype = new ArrayList<>();

    private CommonPagerDouHaoHuoAdapter mPagerAdapter;

    private DouHaoHuoPresent mvpPresenter;

    @Override
    protected boolean useEventBus() {
        // The activity declares no subscriber methods; it only posts category-change events to the
        // default bus.
        return false;
    }

    @Override
    public void initView() {
        // Sizes the status-bar spacer before the bar is made transparent, so content below it
        // starts under the system bar.
        initStateBarHigh();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mvpPresenter = new DouHaoHuoPresent(this);
        // The result arrives through getDouHaohuoCateSuccess or getDouHaohuoCateFail on this view.
        mvpPresenter.getDouHaohuoCate();
    }

    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        // For example, a 24 px status bar gives llState a height of 24 px.
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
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
    public int getLayoutId() {
        return R.layout.activity_douhaohuo_videoinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDouHaohuoCateSuccess(List<DouHaoHuoCateModel> data, String msg, int code) {
        // Only code 2000 with at least one category builds the tabs. Any other code just shows
        // the message.
        if (code == 2000 && EmptyUtil.isNotEmpty(data)) {
            mdatatype = data;
            initFragment();

            //通知当前选中的分类, once the pager has laid out its pages
            vpMainOne.post(new Runnable() {
                @Override
                public void run() {
                    // Index 0 exists because the branch checked that data is not empty, and
                    // cate_id is turned into a String by concatenation.
                    EventBus.getDefault().post(
                            new DouHaoHuoTypeChangeEvent(0, mdatatype.get(0).getCate_id() + ""));
                }
            });
        } else if (code != 2000) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getDouHaohuoCateFail(String error) {
    }

    @Override
    public void getDouHaohuoListSuccess(DouHaoHuoListModel data, String msg, int code) {

    }

    @Override
    public void getGoodsCollectionSuccess(Boolean success, String msg, int code) {

    }

    @Override
    public void getGoodsCancleCollectionSuccess(Boolean success, String msg, int code) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The handler is bound only to iv_back, so this check matches every click it receives.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Run only after mdatatype holds the categories, since it reads mdatatype's size and titles.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        String[] s = new String[mdatatype.size()];
        for (int i = 0; i < mdatatype.size(); i++) {
            // Each fragment gets only its position. For example, three categories give fragments
            // 0, 1 and 2 with titles s[0..2], matching the adapter's list order.
            mFragments.add(DouHaoHuoTypePageFragment.newInstance(i));
            s[i] = mdatatype.get(i).getCate_name();
        }

        mPagerAdapter =
                new CommonPagerDouHaoHuoAdapter(getSupportFragmentManager(), mdatatype, mFragments);
        vpMainOne.setAdapter(mPagerAdapter);
        // The title array must have one entry per pager page, which holds because both come from
        // the same loop.
        slidTab.setViewPager(vpMainOne, s);

        slidTab.setCurrentTab(0);
        slidTab.notifyDataSetChanged();

        slidTab.setOnTabSelectListener(
                new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

        // The listener is added after the adapter is set and the tab is reset to 0, and it posts
        // one event per selection.
        vpMainOne.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("vpMainOne", position + "=position");
                        EventBus.getDefault().post(
                                new DouHaoHuoTypeChangeEvent(
                                        position, mdatatype.get(position).getCate_id() + ""));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }
}
