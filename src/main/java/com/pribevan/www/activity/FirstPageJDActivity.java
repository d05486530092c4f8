/*
 * Shows JD goods by category. The presenter returns a category list, and one page fragment is
 * built per category in a pager linked to a sliding tab strip. Each page change is posted on the
 * default EventBus as a list-change event with the position and category id, and category 0 is
 * posted once the pages are built. Tapping the search bar opens the search screen. Only
 * getFirstJDDateSuccess acts on presenter replies; the other callbacks are empty.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.CommonFirstJdPagerAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.FirstJdListChangeEvent;
import com.pribevan.www.fragment.FirstJDPageFragment;
import com.pribevan.www.model.FirstJdListModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstpagePlatPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstJdPddView;
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FirstPageJDActivity extends BaseNotImmersiveActivity implements FirstJdPddView {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    NoScrollViewPager viewpagerGoods;
    @BindView(R.id.ll_home_search)
    LinearLayout ll_home_search;
    private CommonFirstJdPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private String TAG = "FirstPageJDActivity";
    /**
     * Kept non-null (an empty list) so the onPageSelected guard and cate.size() work before data
     * arrives.
     */
    private List<FirstJdListModel.CateBean> cate = new ArrayList<>();
    private FirstpagePlatPresent mvpPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstpagejd;
    }

    @Override
    protected void initView() {
        setActionBarTitle("京东");
        mvpPresenter = new FirstpagePlatPresent(this);
        // Only starts the request; tabs and pages are built in getFirstJDDateSuccess.
        mvpPresenter.getFirstJdList("1","0");
    }

    @Override
    protected boolean useEventBus() {
        // The activity posts events on EventBus but declares no subscriber methods.
        return false;
    }
    private void requestGoodsList() {
        showLoading();
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @OnClick({R.id.ll_home_search})
    public void onViewClicked(View view) {
        // Checks the id, although only ll_home_search is wired to this handler.
        if (view.getId() == R.id.ll_home_search) {
            Intent intent = new Intent(mActivity, HomeSearchNewActivity.class);
            // The search screen receives page type 2 and decides its meaning there.
            intent.putExtra("pageType", 2);
            startActivity(intent);
        }
    }

    @Override
    public void getFirstPddDateSuccess(FirstTaobaoBaoyouModel date, String message, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel date, String message, int code) {

    }

    @Override
    public void getFirstJDDateSuccess(FirstJdListModel dates, String message, int code) {
        // Only code 2000 with a non-empty category list builds pages. A success with no categories
        // leaves the screen empty, and other codes show the server message.
        if(code == 2000){
            if(EmptyUtil.isNotEmpty(dates) && EmptyUtil.isNotEmpty(dates.getCate())){
                cate = dates.getCate();
                initFragment();
                // The page listener, added after tab 0 is already current, does not report the
                // starting page, so category 0 is posted here, once the pager has laid out its
                // pages and they listen.
                viewpagerGoods.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FirstJdListChangeEvent(0,cate.get(0).getCateId()));
                    }
                });
            }
        }else{
            ToastUtil.showShortToast(message);
        }
    }

    /**
     * Failures are ignored: no message, and the pager stays empty.
     */
    @Override
    public void getFirstPlatDateFail(String errorMessage) {

    }
    /**
     * Fragment i, titles[i] and cate.get(i) share one index. For example, 4 categories give 4
     * fragments numbered 0 to 3 and 4 titles, which keeps positions valid as indexes into cate.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        String[] titles = new String[cate.size()];
        for (int i=0; i< cate.size(); i++){
            mFragments.add(FirstJDPageFragment.newInstance(i));
            titles[i] = cate.get(i).getName();
        }

        mPagerAdapter = new CommonFirstJdPagerAdapter(getSupportFragmentManager(),cate,mFragments);
        // The adapter is set first because the tab strip reads the pager's adapter when
        // setViewPager links them.
        viewpagerGoods.setAdapter(mPagerAdapter);
        tablayout.setViewPager(viewpagerGoods, titles);
        tablayout.setCurrentTab(0);
        tablayout.notifyDataSetChanged();
        // Tab clicks reach the pager through setViewPager; this listener is empty and selection is
        // reported by the page listener below.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // There is no event while cate is empty. Otherwise position is within cate,
                // because the page count equals cate.size().
                if (!EmptyUtil.isNotEmpty(cate)) {
                    return;
                }
                EventBus.getDefault().post(new FirstJdListChangeEvent(position,cate.get(position).getCateId()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
