/*
 * Shows a paged set of categories for the DaPai screen. initView asks the presenter for the
 * category list. The success callback keeps that list in cate, builds one
 * FirstActiveDaPaiPageFragment per category, and fills the pager and tab strip with them. Each
 * later page change posts a FirstActiveDaPaiTypeChangeEvent with the page index and that
 * category's brandcat on the default EventBus, so page fragments learn which category is current.
 * Of the FirstActiveView callbacks, only the category success callback does anything here. The
 * presenter is created in initView and detached in onDestroy.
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
import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.adapter.CommonActiveDaPaiPagerAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.FirstActiveDaPaiTypeChangeEvent;
import com.pribevan.www.fragment.FirstActiveDaPaiPageFragment;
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
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页主业务大拍
 *
 */

public class FirstActiveDaPaiActivity extends BaseActivity implements FirstActiveView {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    NoScrollViewPager viewpagerGoods;

    private String TAG = "FirstActiveYouXuanActivity";
    private FirstActivePresent mvpPresenter;
    private ArrayList<Fragment> mFragments;
    private CommonActiveDaPaiPagerAdapter mPagerAdapter;
    /**
     * Starts empty and is replaced by the server's list. onPageSelected reads it by pager index,
     * so it must keep the same order as mFragments and the tab titles.
     */
    private List<FirstActiveDaPaiModel.CateListBean> cate = new ArrayList<>();
    private RelativeLayout.LayoutParams item_bar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstdapai;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent, then sizes llState to the status bar's height so the
        // content below clears it.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initStateBarHigh();
        mvpPresenter = new FirstActivePresent(FirstActiveDaPaiActivity.this);
        // The answer to this request arrives in getDaPaiTypeDateSuccess, which builds the pager.
        mvpPresenter.getDaPaiTypeDate("0", "1");
    }

    @BindView(R.id.ll_state )
    LinearLayout llState;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private void initStateBarHigh() {
        // The cast requires llState's parent to be a RelativeLayout; any other layout type throws
        // ClassCastException here.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    private void requestGoodsList() {
        showLoading();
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
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel data, String desc, int resultCode) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> data, String desc, int resultCode) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel data, String desc, int resultCode) {

    }

    @Override
    public void getFirstActiveDateFail(String error) {

    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel data, String desc, int resultCode) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel data, String desc, int resultCode) {

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> data, String desc, int resultCode) {

    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel data, String desc, int resultCode) {
        // Only result code 2000 uses the data, and any other code shows desc as a toast. A 2000
        // response with no data or no categories leaves the screen unchanged and shows nothing.
        if (resultCode == 2000) {
            if (EmptyUtil.isNotEmpty(data) && EmptyUtil.isNotEmpty(data.getCateList())) {
                cate = data.getCateList();
                initFragment();
                // ViewPager does not call onPageSelected for the initial page, so the first
                // category's event is posted here by hand. For example, brandcat 12 posts (0,
                // "12"), once the pager has laid out its pages and they listen.
                viewpagerGoods.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FirstActiveDaPaiTypeChangeEvent(0, cate.get(0).getBrandcat() + ""));
                    }
                });
            }
        } else {
            ToastUtil.showShortToast(desc);
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // ss collects tab titles in the same index order as the fragments. For example, categories
        // [A, B] give fragments for indices 0 and 1 and titles {A's name, B's name}.
        String[] ss = new String[cate.size()];
        for (int i = 0; i < cate.size(); i++) {
            mFragments.add(FirstActiveDaPaiPageFragment.newInstance(i, cate.get(i).getBrandcat() + ""));
            ss[i] = cate.get(i).getName();
        }
        // The adapter gets both the category list and the fragment list, which share one index
        // order.
        mPagerAdapter = new CommonActiveDaPaiPagerAdapter(getSupportFragmentManager(), cate, mFragments);
        viewpagerGoods.setAdapter(mPagerAdapter);
        // Binds the tab strip to the pager with the ss titles, so tab taps and page swipes stay in
        // step. setCurrentTab(0) starts on the first category.
        tablayout.setViewPager(viewpagerGoods, ss);
        tablayout.setCurrentTab(0);
        tablayout.notifyDataSetChanged();
        // Tab selection needs no handling here, because a tab tap changes the pager page and
        // onPageSelected posts the event.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        viewpagerGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The guard skips posting while cate is empty. The index i comes from the pager
                // and indexes cate directly.
                if (EmptyUtil.isNotEmpty(cate)) {
                    EventBus.getDefault().post(new FirstActiveDaPaiTypeChangeEvent(i, cate.get(i).getBrandcat() + ""));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel data, String desc, int resultCode) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
