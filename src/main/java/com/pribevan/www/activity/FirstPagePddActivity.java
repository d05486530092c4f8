/*
 * Shows a category-tabbed goods screen: on creation it asks the presenter for a category list, and
 * the success callback builds one FirstPddPageFragment per category and binds them to the
 * non-swiping pager and the sliding tab strip. The cate list is the shared state. Tab titles,
 * fragment indices and the category id carried in each FirstPddListChangeEvent are all read from
 * it by position, so tab i, page i and cate.get(i) stay aligned. The first change event is posted
 * once the pager has laid out its pages, and later ones come from page changes. The search bar
 * opens HomeSearchNewActivity.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.CommonActiveYouXuanPagerAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.FirstPddListChangeEvent;
import com.pribevan.www.fragment.FirstPddPageFragment;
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

public class FirstPagePddActivity extends BaseNotImmersiveActivity implements FirstJdPddView {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    NoScrollViewPager viewpagerGoods;
    @BindView(R.id.ll_home_search)
    LinearLayout ll_home_search;

    private CommonActiveYouXuanPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private FirstpagePlatPresent mvpPresenter;

    private String TAG = "FirstPageJDActivity";
    /**
     * Categories from the latest successful response. It starts empty, so the page listener's
     * isNotEmpty check fails until data arrives. It is replaced as a whole rather than appended
     * to, which keeps its positions matching the fragments built from it.
     */
    private List<FirstTaobaoBaoyouModel.CateBean> cate = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstpagejd;
    }

    @Override
    protected void initView() {
        setActionBarTitle("拼多多");
        // The presenter is handed this activity as its view, so results come back through
        // getFirstPddDateSuccess or getFirstPlatDateFail. The two arguments are passed on
        // unchanged.
        mvpPresenter = new FirstpagePlatPresent(this);
        mvpPresenter.getFirstPddList(1, "20100");
    }

    private void requestGoodsList() {
        showLoading();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    public void getFirstJDDateSuccess(FirstJdListModel model, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel date, String msg, int code) {

    }

    @Override
    public void getFirstPddDateSuccess(FirstTaobaoBaoyouModel dateModel, String msg, int code) {
        // Only code 2000 is treated as success. Any other code shows the server's message as a
        // short toast and leaves the pager without pages.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(dateModel)) {
                // cate must be replaced before initFragment runs, because initFragment sizes the
                // titles array and fragment list from it. An empty list gives zero tabs and no
                // event is posted.
                cate = dateModel.getCate();

                initFragment();//数据获取成功后
                //加载商品数据
                if (EmptyUtil.isNotEmpty(cate)) {
                    // after the pager has laid out its pages, so that they listen
                    viewpagerGoods.post(new Runnable() {
                        @Override
                        public void run() {
                            // This posts position 0 with the first category's id, matching the tab
                            // selected in initFragment. The page listener is added after page 0 is
                            // already current, so it never reports that page itself.
                            EventBus.getDefault().post(new FirstPddListChangeEvent(0, cate.get(0).getCateId()));
                        }
                    });
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    public void getFirstPlatDateFail(String msg) {

    }

    @OnClick(R.id.ll_home_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_search:
                Intent intent = new Intent(mActivity, HomeSearchNewActivity.class);
                intent.putExtra("pageType", 3);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the pages from cate. Fragment i is created with index i and tab i is titled
     * cate.get(i).getName(), so both lists have cate.size() entries in the same order.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();

        final String[] mTitles = new String[cate.size()];
        for (int i = 0; i < cate.size(); i++) {
            mFragments.add(FirstPddPageFragment.newInstance(i));
            mTitles[i] = cate.get(i).getName();
        }
        // 创建ViewPager适配器
        mPagerAdapter = new CommonActiveYouXuanPagerAdapter(getSupportFragmentManager(), cate, mFragments);
        viewpagerGoods.setAdapter(mPagerAdapter);

        // The titles array has the same length as the fragment list, which setViewPager relies on
        // to label every page.
        tablayout.setViewPager(viewpagerGoods, mTitles);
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has cate.size() pages, so cate.get(position) is in range as long as
                // cate is unchanged. For example, selecting the third tab posts (2,
                // cate.get(2).getCateId()).
                if (EmptyUtil.isNotEmpty(cate)) {
                    EventBus.getDefault().post(new FirstPddListChangeEvent(position, cate.get(position).getCateId()));
                    Log.e("materialId", cate.get(position).getType() + "=====" + position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
