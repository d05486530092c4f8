/*
 * Hosts two tabs of collected goods, each backed by a MyColllectionPageFragment built with its tab
 * index. initView sets the status-bar spacer height, fills cate with the two titles and calls
 * initFragment. initFragment builds one fragment per title, wraps them in a
 * CommonCollectionPagerAdapter, attaches it to the pager and links the tab layout to the pager
 * with the same titles. Fragments and titles share indices, so entry i of cate labels the page
 * made by newInstance(i).
 */
package com.pribevan.www.activity;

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
import com.pribevan.www.R;
import com.pribevan.www.adapter.CommonCollectionPagerAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.fragment.MyColllectionPageFragment;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public  class MyCollectionNewActivity extends BaseNotImmersiveActivity {
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    NoScrollViewPager viewpagerGoods;
    private RelativeLayout.LayoutParams item_bar;
    private CommonCollectionPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles; initFragment creates one page per entry, so adding a title here adds a page.
     */
    private List<String> cate = new ArrayList<>();

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollection_new;
    }

    /**
     * 布局中是否有Toolbar,如果有的话就需要对toolbar进行相应的设置
     */
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void initView() {
        initStateBarHigh();
        // cate must be filled before initFragment, which sizes tabTitles and the fragment list
        // from it.
        cate.add("淘宝");
        cate.add("京东");
        initFragment();
    }
    /**
     * 初始化状态的高度
     */
    private void initStateBarHigh() {
        // Sets the llState spacer to the status bar height so the header starts below the status
        // bar.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(this);
        llState.setLayoutParams(item_bar);
    }
    /**
     * 初始化Fragment,通过type区分页面
     */
    private void initFragment() {
        //初始化Fragment
        mFragments = new ArrayList<>();
        String[] tabTitles = new String[cate.size()];
        for (int i = 0; i < cate.size(); i++) {
            // The loop index is the fragment's argument: 0 for the first title and 1 for the
            // second.
            mFragments.add(MyColllectionPageFragment.newInstance(i));
            tabTitles[i] = cate.get(i);
        }
        mPagerAdapter = new CommonCollectionPagerAdapter(getSupportFragmentManager(), cate, mFragments);
        viewpagerGoods.setAdapter(mPagerAdapter);
        // The tabs are linked after the pager has its adapter, using the same titles in the same
        // order.
        tablayout.setViewPager(viewpagerGoods, tabTitles);

        tablayout.setCurrentTab(0);

        tablayout.notifyDataSetChanged();
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpagerGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                EmptyUtil.isNotEmpty(cate);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @OnClick({R.id.img_back,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

}
